/*
 * Answers the bdLocation action from the H5 page. It reads the application's location and replies
 * with a JSON object of latitude, longitude and address text. Any other action returns false,
 * marking it as not handled here.
 */
package com.iflytek.cip.plugins;

import com.baidu.location.BDLocation;
import com.google.gson.JsonObject;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import org.json.JSONException;

/**
 * @fileName BDLocationPlugin.java
 * @des 调用百度定位 获取地理位置
 */
public class BDLocationPlugin extends AbsPlugin {

    private static final String BD_LOCATION = "bdLocation";
    private CIPApplication application;

    @Override
    public boolean execute(String action, String data, CallbackContext clxt) throws JSONException {
        if (BD_LOCATION.equals(action)) {
            application = (CIPApplication) activityInterface.getActivity().getApplication();
            // The result is used without a null check, so the application must return a location
            // object here.
            BDLocation bdLocation = application.getBdLocation(true);
            JsonObject addjsonObject = new JsonObject();
            addjsonObject.addProperty("lat", bdLocation.getLatitude());
            addjsonObject.addProperty("lng", bdLocation.getLongitude());
            addjsonObject.addProperty("addr", bdLocation.getAddrStr());
            clxt.success(addjsonObject.toString());
            return true;
        }
        return false;
    }
}
