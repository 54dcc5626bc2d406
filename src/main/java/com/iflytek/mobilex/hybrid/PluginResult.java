/*
 * Holds the fixed status and message for one plugin reply, plus a keepCallback flag that
 * CallbackContext reads to decide whether the page callback stays open.
 */
package com.iflytek.mobilex.hybrid;

/**
 * 插件返回给页面的结果.
 * <p>
 * status为结果码(10000成功, 其他见Result), message为结果数据或错误说明.
 * keepCallback为true时页面的回调在本次结果后仍保留, 可继续接收结果.
 */
public class PluginResult {

    private final int status;
    private final String message;
    /**
     * False by default, so a result closes its callback unless the plugin sets this before
     * sending.
     */
    private boolean keepCallback = false;

    public PluginResult(int status) {
        this(status, null);
    }

    public PluginResult(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }
}
