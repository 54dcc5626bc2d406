/*
 * Builds a deprecated client request that extends the uniform request type and adds a serialized
 * auth field. One constructor sets every field from its arguments; the other fills the base fields
 * from a Context, then sets the serial number and app id.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.domain;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * 客户端请求数据结构实体
 * <p/>此类已被标记为弃用类，请使用uniform包中的同类进行替代
 */
@Deprecated
public class RequestData extends com.iflytek.uniform.domain.RequestData {


    public RequestData(String requestSn, String method, JsonObject requestParams, String appId, String appVersion, DeviceInfo deviceInfo, String auth){
        setRequestSn(requestSn);
        setMethod(method);
        // A null params object is stored as an empty JsonObject instead.
        if (requestParams!=null){
            setRequestParams(requestParams);
        }else{
            setRequestParams(new JsonObject());
        }
        setAppId(appId);
        setAppVersion(appVersion);
        setDeviceInfo(deviceInfo);
        this.auth = auth;
    }

    public RequestData(String requestSn, String method, JsonObject requestParams, String appId, Context context){
        // Runs first so the requestSn and appId set next override anything createRequestData
        // assigned.
        createRequestData(context,method,requestParams);
        setRequestSn(requestSn);
        setAppId(appId);
    }


    @SerializedName("auth")
    private String auth;

}
