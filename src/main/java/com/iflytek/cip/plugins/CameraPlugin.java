/*
 * For the scan action, opens the QR scanning activity with request code 24580 and returns the
 * scanned text to the H5 page as a JSON object with a result field. The latest execute callback is
 * saved and answered in onActivityResult, where a null scanContent is sent as an empty string. The
 * permission callbacks are empty.
 */
package com.iflytek.cip.plugins;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.activity.HomeQRcodeActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.util.PermissionUtils;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import org.json.JSONException;

public class CameraPlugin extends AbsPlugin implements PermissionUtils.PermissionGrant {
    private static final String SCAN = "scan";
    private Gson mGson = new Gson();
    private CallbackContext mCallback;
    public CIPApplication application;

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        application = (CIPApplication) activityInterface.getActivity().getApplication();
    }
    @Override
    public boolean execute(String action, String data, CallbackContext clxt) throws JSONException {
        // Replaced on every execute call, so a second scan started before the first returns
        // answers only the second callback.
        mCallback = clxt;
        if (SCAN.equals(action)) {
            Intent intent = new Intent(activityInterface.getActivity(), HomeQRcodeActivity.class);
            activityInterface.startActivityForResult(this, intent, 24580);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, the host activity closes only if the stored "old" value is blank;
        // either way the H5 callback gets no reply.
        if (data == null) {
            String old = application.getString("old");
            if (StringUtils.isBlank(old)) {
                activityInterface.getActivity().finish();
            }
            return;
        }
        if (24580 == requestCode) {
            if (data.getStringExtra("scanContent") == null) {
                callbackToJs("");
                return;
            }
            callbackToJs(data.getStringExtra("scanContent"));
        }
    }

    private void callbackToJs(String str) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("result", str);
        mCallback.success(jsonObject.toString());
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public void onPermissionFailed() {

    }
}
