/*
 * Receives doPay from the H5 page, reads the business data and transport parameter from its JSON
 * payload, and hands them to PayLogic to open the payment web view. doPay itself sends no reply.
 * The stored callback is answered only from onActivityResult, which returns scan text under
 * request code 24580 as a JSON object with a result field. The permission callbacks are empty.
 */
package com.iflytek.cip.plugins;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cip.logic.PayLogic;
import com.iflytek.cip.util.PermissionUtils;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import org.json.JSONException;

/**
 * @fileName CBBPayPlugin.java
 * @des 建行支付h5 插件
 */
public class CBBPayPlugin extends AbsPlugin implements PermissionUtils.PermissionGrant {
    private static final String DOPAY = "doPay";
    private Gson mGson = new Gson();
    private CallbackContext mCallback;

    @Override
    public boolean execute(String action, String data, CallbackContext clxt) throws JSONException {
        mCallback = clxt;
        if (DOPAY.equals(action)) { // 建行支付
            JsonParser jsonParser = new JsonParser();
            // Both keys must be present: a missing key makes get return null, and getAsString then
            // throws.
            JsonObject jsonObject = jsonParser.parse(data).getAsJsonObject();
            final String bsnData = jsonObject.get("Bsn_Data").getAsString();
            final String tprtParm = jsonObject.get("Tprt_Parm").getAsString();
            new PayLogic(activityInterface.getActivity()).doPay(bsnData, tprtParm);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data closes the host activity instead of replying.
        if (data == null) {
            activityInterface.getActivity().finish();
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
