/*
 * Builds the form parameters for the home screen's weather, banner, operation-log and
 * saved-service requests, and hands each map to the caller's VolleyUtil through init. Each call
 * passes its own identifier string and numeric code, with the same false, true and empty-string
 * trailing arguments. The helper holds no per-request state, so one shared instance from
 * getInstance serves every caller, and each caller supplies the VolleyUtil that will run the
 * request.
 */
package com.iflytek.cip.http;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页加载请求接口
 */

public class HomeRequestHelper {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static HomeRequestHelper homeRequestHelper;

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test under the class lock stops two racing threads from each building one.
     */
    public static HomeRequestHelper getInstance() {
        if (homeRequestHelper==null){
            synchronized (HomeRequestHelper.class){
                if (homeRequestHelper==null){
                    homeRequestHelper=new HomeRequestHelper();
                }
            }
        }
        return homeRequestHelper;
    }

    /**
     * 获取天气情况
     */
    public void requestHomeWeather(VolleyUtil volleyUtil) {
        Map<String, String> params = new HashMap<>();
        params.put("areaName", "洛阳市");
        params.put("osType", "Android");
        volleyUtil.init("9bb6ddce800d492ab2f727b8db5422d5", params, 12358, false, true, "");
    }

    /**
     * 获取首页banner
     */
    public void requestHomeBanner(VolleyUtil volleyUtil) {
        Map<String, String> params = new HashMap<>();
        params.put("areaId", "2c9f81985a7e35ee015a83dce2360001");
        params.put("osType", "Android");
        volleyUtil.init("05f22992df4f44409d4d6dc0f29a3fde", params, 12293, false, true, "");
    }

    /**
     * 用户操作日志记录
     */
    public void userOperationRecord(VolleyUtil volleyUtil, String token, String operationType, String logDmsnVal, String operationModel) {
        Map<String, String> params = new HashMap<>();
        // Each null argument is sent as an empty string, so every key is always present in the
        // map.
        params.put("token", token == null ? "" : token);
        params.put("osType", "1");
        params.put("operationType", operationType == null ? "" : operationType);
        params.put("logDmsnVal", logDmsnVal == null ? "" : logDmsnVal);
        params.put("operationModel", operationModel == null ? "" : operationModel);
        volleyUtil.init("37f1aa75f3564f27b2c10b44e41bbe98", params, 24595, false, true, "");
    }

    public void userOperationNew(VolleyUtil volleyUtil, String serviceId, String serviceName, String serviceType, String isConfig, String channelName, String isMyServer) {
        String userId = "";
        try {
            // The stored userId is kept encoded in application storage; if decoding throws, the
            // exception is swallowed and the request goes out with an empty userId.
            userId = AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId", ""));
        } catch (Exception e) {

        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId == null ? "" : userId);
        params.put("serviceId", serviceId == null ? "" : serviceId);
        params.put("serviceName", serviceName == null ? "" : serviceName);
        params.put("serviceType", serviceType == null ? "" : serviceType);
        params.put("isConfig", isConfig == null ? "" : isConfig);
        params.put("channelName", channelName == null ? "" : channelName);
        params.put("isMyServer", isMyServer == null ? "" : isMyServer);
        volleyUtil.init("c092152de36d415fa166326cf02de954", params, 24596, false, true, "");
    }

    public void saveMyService(VolleyUtil volleyUtil, String userId, String serviceId){
        // A blank userId ends the call with no request sent; serviceId is put in as given, without
        // the null-to-empty mapping used above.
        if (StringUtils.isBlank(userId)){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("serviceId", serviceId);
        volleyUtil.init("fe673a1232284fe2876544bde8bc4218", params, 24613, false, true, "");
    }

    public void userOperationRecord(NewUserVolleyUtil volleyUtil, String token, String operationType, String logDmsnVal, String operationModel) {
    }
}
