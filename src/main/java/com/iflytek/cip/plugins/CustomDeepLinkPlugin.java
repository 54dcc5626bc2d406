/*
 * Opens URLs from the web page in outside activities and routes some results back into the
 * WebView. openExternal builds a browsable VIEW intent, adding a MIME type for file URIs, and
 * picks how to launch it from the URI's last path segment. Launches made with REQUEST_CODE return
 * through onActivityResult, which reads a callback name and arguments from the returned intent and
 * passes them to loadJavaScript to run in the WebView.
 */
package com.iflytek.cip.plugins;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.croods.cross.core.controller.IFlyResourceAPI;
import com.iflytek.mobilex.hybrid.plugin.CrossDeepLink;

import org.json.JSONArray;
import org.json.JSONException;

public class CustomDeepLinkPlugin extends CrossDeepLink {

    public static final String PLUGIN_NAME = "PluginDeepLink";
    /**
     * Public so other code can match login launches; onActivityResult here does nothing with this
     * code beyond calling super.
     */
    public static final int REQUEST_CODE_LOGIN = 1001;

    private static final String SEGMENT_END_PAGE = "endp";
    private static final String SEGMENT_FOR_RESULT = "hook";
    private static final String SEGMENT_FOR_RESULT_LOGIN = "login";

    private static final int REQUEST_CODE = 1000;

    @Override
    public boolean openExternal(final String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri data = Uri.parse(url);
            // File URIs get an explicit MIME type from the content resolver so that a viewer can
            // be matched; other schemes rely on the URI alone.
            if ("file".equals(data.getScheme())) {
                ContentResolver cR = activityInterface.getActivity().getContentResolver();
                String mime = IFlyResourceAPI.getMimeType(cR, data);
                intent.setDataAndType(data, mime);
            } else {
                intent.setData(data);
            }
            Activity activity = activityInterface.getActivity();
            String lastSeg = data.getLastPathSegment();
            // Example: a URL ending in /endp starts the target and finishes the current activity,
            // so going back does not return here; /hook and /login launch for a result with
            // different request codes.
            if (SEGMENT_END_PAGE.equals(lastSeg)) {
                activity.startActivity(intent);
                activity.finish();
            } else if (SEGMENT_FOR_RESULT.equals(lastSeg)) {
                activityInterface.startActivityForResult(this, intent, REQUEST_CODE);
            } else if (SEGMENT_FOR_RESULT_LOGIN.equals(lastSeg)) {
                activityInterface.startActivityForResult(this, intent, REQUEST_CODE_LOGIN);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // All three checks must hold, so a cancelled result, a login result or a null intent
        // leaves the page untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE && intent != null) {
            String method = intent.getStringExtra("callback");
            String argus = intent.getStringExtra("arguments");

            loadJavaScript(method, argus);
        }
    }

    /**
     * 执行javascript脚本，刷新webView。方法名须是脚本中的名字，参数须是JSON值（可用逗号分隔多个），
     * 按JSON重新写出后传入，其余内容不会作为脚本执行
     *
     * @param jsMethod js方法名
     * @param params   参数
     */
    private void loadJavaScript(String jsMethod, String params) {
        // The name must start with a letter, underscore or dollar and continue with word
        // characters, dollars or dots, for example app.refresh; any other name is ignored without
        // a message.
        if (!TextUtils.isEmpty(jsMethod) && jsMethod.matches("[A-Za-z_$][\\w$.]*")) {
            try {
                // Wrapping params in brackets parses them as a JSON array: params 1,"a" become
                // [1,"a"], and stripping the brackets back off gives 1,"a" as the argument list.
                // Null params give [null], so the function receives null; an empty string gives no
                // arguments.
                String args = new JSONArray("[" + params + "]").toString();
                webView.loadUrl(String.format("javascript:%s(%s);", jsMethod, args.substring(1, args.length() - 1)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
