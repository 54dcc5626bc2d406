/*
 * Holds a business-level result: success flag, error code, message and an untyped JSON payload
 * left for the caller to parse; with getters only, values arrive through field-level
 * deserialization.
 */
package com.iflytek.cip.util;

import com.google.gson.JsonElement;

/**
 * 业务结果（ResponseData.result 的内容）：{flag, errCode, errMsg, data}
 */
public class VolleyNewResult {

    private boolean flag;

    private int errCode;

    private String errMsg;

    private JsonElement data;

    public boolean isFlag() {
        return flag;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public JsonElement getData() {
        return data;
    }
}
