/*
 * Holds a decoded router reply for ServerAPI.parseResponse. Gson fills the fields by reflection,
 * there are no setters, and any field absent from the reply JSON stays null.
 */
package com.iflytek.mobilex.uniform.domain;

/**
 * 服务端响应数据结构实体。
 * status："1" 成功；result：业务结果（JSON 文本）；errCode/errMsg：路由层错误。
 */
public class ResponseData {

    private String status;

    private String method;

    private String result;

    private String errCode;

    private String errMsg;

    public String getStatus() {
        return status;
    }

    public String getMethod() {
        return method;
    }

    public String getResult() {
        return result;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
