/*
 * Copies a parsed ResponseData into a plain object whose status, result, method, errorCode and
 * errorMessage fields mirror the server reply, so it can be serialized back to the caller.
 */
package com.iflytek.mobilex.plugin.uniform;

import com.iflytek.mobilex.uniform.domain.ResponseData;

/**
 * 内部response
 */
public class LaterResponse {
    /**
     * 成功
     */
    public static final String SUCCESS = "1";

    /**
     * 操作结果状态。 1:成功 	 0:失败
     */
    private String status;
    /**
     * 返回结果：json格式，内容为服务操作返回的json
     */
    private String result;
    private String method;
    /**
     * 错误代码
     */
    private String errorCode;
    /**
     * 错误描述信息
     */
    private String errorMessage;

    public static LaterResponse format(ResponseData data) {
        // A null input yields null rather than an empty response.
        if (data == null)
            return null;
        LaterResponse response = new LaterResponse();
        response.errorCode = data.getErrCode();
        response.errorMessage = data.getErrMsg();
        response.method = data.getMethod();
        response.result = data.getResult();
        response.status = data.getStatus();
        return response;
    }

}
