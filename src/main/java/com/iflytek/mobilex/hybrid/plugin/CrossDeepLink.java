/*
 * Opens URLs in other apps with a browsable ACTION_VIEW intent, both for the page's "open" action
 * and for direct callers of openExternal. execute answers 20004 when url is missing, 20003 when no
 * app can take it, and success otherwise; any other action is declined.
 */
package com.iflytek.mobilex.hybrid.plugin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.iflytek.mobilex.hybrid.CallbackContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 容器与外部应用之间的链接插件: 容器不加载而允许外部打开的地址, 以及页面的"open"调用
 * ({"url": 地址}), 都交给openExternal.
 */
public class CrossDeepLink extends AbsPlugin {

    private static final String TAG = "CrossDeepLink";

    private static final String METHOD_OPEN = "open";

    private static final String PARAM_URL = "url";

    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        if (METHOD_OPEN.equals(action)) {
            // Malformed JSON throws a JSONException out of execute to its caller.
            JSONObject args = new JSONObject(rawArgs);
            // isNull is true both for a missing key and for an explicit null.
            if (args.isNull(PARAM_URL)) {
                callbackContext.result(20004, PARAM_URL);
                return true;
            }
            if (!openExternal(args.getString(PARAM_URL))) {
                callbackContext.result(20003, PARAM_URL);
                return true;
            }
            callbackContext.success();
            return true;
        }
        return false;
    }

    /**
     * 以外部应用打开地址
     */
    public boolean openExternal(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // CATEGORY_BROWSABLE limits targets to activities that accept links opened from a
            // browser.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            activityInterface.getActivity().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Only a missing handler is caught and reported as false; other failures propagate.
            Log.w(TAG, "No activity for " + url);
            return false;
        }
    }
}
