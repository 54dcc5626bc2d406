package com.iflytek.cip.plugins;

import com.google.gson.JsonObject;

/**
 * 插件回调工具
 */
public class PluginUtil {

    /**
     * 把提示信息包装成回调给页面的 JSON 串：{"errMsg":"..."}
     */
    public static String getCallbackString(String errMsg) {
        // Gson escapes the text, so a"b becomes {"errMsg":"a\"b"} and page scripts can parse the
        // reply.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("errMsg", errMsg);
        return jsonObject.toString();
    }
}
