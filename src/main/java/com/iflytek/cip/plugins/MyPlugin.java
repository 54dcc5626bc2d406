/*
 * Handles several page requests for the "my" and about screens of the hybrid app. getMessage
 * answers with an about JSON object built from a fixed asset path, the installed version name and
 * string resources. The other actions store request parameters on the application, open a download
 * link in the browser, or pass the raw arguments to an activity chosen by a stored activity key.
 * Only getMessage returns true; every other path falls through to return false.
 */
package com.iflytek.cip.plugins;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.CrossActivity;
import com.iflytek.cip.activity.HelpFeedbackActivity;
import com.iflytek.cip.activity.InfoWithCommentDetailActivity;
import com.iflytek.cip.activity.NewInformationListActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.JsRequest;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.Util;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPlugin extends AbsPlugin {


    public static final String WEB_DOWN_LOAD_ACTION = "webDwonLoad";
    public Gson gson;

    public CIPApplication application;

    public CrossActivity crossActivity;

    /**
     * The static field is shared by every instance of this plugin. refreshMyView replaces it and
     * hands the same map to application.params.
     */
    private static Map<String, String> params = new HashMap<>();

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        gson = new Gson();
        application = (CIPApplication) activityInterface.getActivity().getApplication();
        crossActivity = new CrossActivity();
    }

    @Override
    public boolean execute(final String action, final String rawArgs, final CallbackContext callbackContext) throws JSONException {
        if ("getMessage".equals(action)) {

            try {
                //关于页获取内容
                JsonObject jsonObject = new JsonObject();
                // shareUrl is a fixed asset path. The version comes from PackageManager for this
                // app's own package.
                jsonObject.addProperty("shareUrl", "file:///android_asset/url.png");
                jsonObject.addProperty("version", activityInterface.getActivity().getPackageManager().getPackageInfo(activityInterface.getActivity().getPackageName(), 0).versionName);
                jsonObject.addProperty("describe", activityInterface.getActivity().getResources().getString(R.string.txt_about_describe));
                jsonObject.addProperty("phone", activityInterface.getActivity().getResources().getString(R.string.txt_about_phone));
                // If any lookup throws, the exception is caught and the call returns true without
                // answering the callback.
                callbackContext.success(jsonObject.toString());
            } catch (Exception e
                    ) {
            }
            return true;
        } else if ("refreshMyView".equals(action)) {

            // A missing params object makes both the static field and application.params null.
            params = new Gson().fromJson(rawArgs, JsRequest.class).getParams();
            application.params = params;
        } else if (WEB_DOWN_LOAD_ACTION.equals(action)) {
            JSONObject jsonObject = new JSONObject(rawArgs);
            // optString gives an empty string when downLoadUrl is missing, and the blank check
            // then skips the browser.
            String downLoadUrl = jsonObject.optString("downLoadUrl");
            if (!StringUtils.isBlank(downLoadUrl)) {
                Util.goToBrowser(activityInterface.getActivity(), downLoadUrl);
            }
        } else if ("showTitleInfo".equals(action)) {
            LogUtil.getInstance().i("执行了前端方法");
            // The activity key is read from the application's stored strings, and each value
            // routes the raw arguments to a different activity's getTitle. bannerAc reuses the
            // same target as infoAc, and an unknown key does nothing.
            if ("infoAc".equals(application.getString("GO_T0_WHICH_ACTIVITY"))) {
                InfoWithCommentDetailActivity.getTitle(rawArgs);
            } else if ("newInfoAc".equals(application.getString("GO_T0_WHICH_ACTIVITY"))) {
                NewInformationListActivity.getTitle(rawArgs);
            } else if ("croAc".equals(application.getString("GO_T0_WHICH_ACTIVITY"))) {
                if (!(activityInterface.getActivity() == null) && activityInterface.getActivity() instanceof CrossActivity) {
                    // isToPubWeb works as a one-shot skip flag: when set, this call only clears it
                    // and getRightInfo is not called.
                    if (!CrossActivity.isToPubWeb) {
                        ((CrossActivity) activityInterface.getActivity()).getRightInfo(rawArgs);
                    } else {
                        CrossActivity.isToPubWeb = false;
                    }
                }
            } else if ("helpAc".equals(application.getString("GO_T0_WHICH_ACTIVITY"))) {
                HelpFeedbackActivity.getTitle(rawArgs);
            } else if ("bannerAc".equals(application.getString("GO_T0_WHICH_ACTIVITY"))) {
                InfoWithCommentDetailActivity.getTitle(rawArgs);
            }
        } else if ("refreshData".equals(action)) {
            // The same static flag is used here. Whichever of showTitleInfo or refreshData runs
            // first after it is set clears it and skips its own work.
            if (!CrossActivity.isToPubWeb) {
                // reFreshData is called only when the plugin's current activity is a
                // CrossActivity.
                if (!(activityInterface.getActivity() == null) && activityInterface.getActivity() instanceof CrossActivity) {
                    ((CrossActivity) activityInterface.getActivity()).reFreshData();
                }
            } else {
                CrossActivity.isToPubWeb = false;
            }
        }
        return false;

    }

}
