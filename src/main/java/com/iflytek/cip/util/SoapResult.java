/*
 * Plain holder for a request result, filled through setters. Every field stays false or null until
 * it is set, and the class does no parsing or validation of data or jsMethod.
 */
package com.iflytek.cip.util;

/**
 * 接口请求结果：flag 成功标志，errorCode/errorName 错误码和提示，data 业务数据（JSON 文本），jsMethod 回调的 JS 方法
 */
public class SoapResult {

    private boolean flag;

    private String errorCode;

    private String errorName;

    private String data;

    private String jsMethod;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getJsMethod() {
        return jsMethod;
    }

    public void setJsMethod(String jsMethod) {
        this.jsMethod = jsMethod;
    }


}
