/*
 * Handles the "request" action by posting a named server method through ServerAPI and answering
 * asynchronously. Arguments arrive as a JSON string with keys m (required method), t (timeout) and
 * p (parameters); the listener later sends either the reply converted to JSON or a numeric result
 * code.
 */
package com.iflytek.mobilex.plugin.uniform;

import android.content.Context;

import com.google.gson.JsonObject;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.uniform.ServerAPI;
import com.iflytek.mobilex.uniform.VolleyWrapper;
import com.iflytek.mobilex.uniform.domain.RequestData;
import com.iflytek.mobilex.uniform.domain.ResponseData;
import com.iflytek.mobilex.utils.JsonUtil;
import com.iflytek.mobilex.volley.NoConnectionError;
import com.iflytek.mobilex.volley.TimeoutError;
import com.iflytek.mobilex.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 协同组件接口
 */
public class PluginUniform extends AbsPlugin {

    public static final String PLUGIN_NAME = "RoutePlugin";
    // 方法
    private static final String METHOD_REQUEST = "request";
    // 参数
    private static final String PARAM_METHOD = "m";
    private static final String PARAM_TIMEOUT = "t";
    private static final String PARAM_PARAMETERS = "p";

    public PluginUniform() {
    }

    @Override
    public boolean execute(String action, String rawArgs,
                           final CallbackContext callbackContext) throws JSONException {
        if (METHOD_REQUEST.equals(action)) {
            Context context = activityInterface.getActivity().getApplicationContext();
            // Malformed rawArgs make this constructor throw JSONException, which leaves execute
            // through its throws clause.
            final JSONObject args = new JSONObject(rawArgs);
            // isNull is true when m is missing or JSON null; the caller gets code 20004 with the
            // key name, and true is still returned because the action was recognized.
            if (args.isNull(PARAM_METHOD)) {
                callbackContext.result(20004, new Object[]{PARAM_METHOD});
                return true;
            }
            final String method = args.getString(PARAM_METHOD);
            // Defaults to 15 * 1000 = 15000 when t is absent or null; a non-numeric t makes getInt
            // throw.
            final int timeout = args.isNull(PARAM_TIMEOUT) ? 15 * 1000
                    : args.getInt(PARAM_TIMEOUT);// 超时时间

            JsonObject parameter = null;
            // A missing p is tolerated: the exception is logged as a warning and the request is
            // built with a null parameter.
            try {
                parameter = JsonUtil.parseJsonObject(args.getString(PARAM_PARAMETERS));
            } catch (JSONException e) {
                UnicLog.w(PLUGIN_NAME, "No value for p");
            }

            RequestData requestData = RequestData.createRequestData(context,
                    method, parameter);

            // This returns before the reply arrives, which is why callbackContext is final and
            // captured by the listener.
            ServerAPI.getInstance().httpPost(requestData, timeout, new VolleyWrapper.IResponseListener() {

                @Override
                public void onResponse(String response) {
                    ResponseData data = ServerAPI.getInstance()
                            .parseResponse(response);
                    // An unparseable body is reported as code 20005 instead of a success payload.
                    if (data == null) {
                        callbackContext.result(20005);
                        UnicLog.e(PLUGIN_NAME, "parse response fail");
                        return;
                    }
                    LaterResponse later = LaterResponse.format(data);
                    callbackContext.success(JsonUtil.toJson(later));
                }

                @Override
                public void onError(VolleyError error) {
                    UnicLog.e(PLUGIN_NAME, error.getMessage(), error);
                    // 超时或无连接
                    if (error instanceof TimeoutError
                            || error instanceof NoConnectionError) {
                        callbackContext.result(40001);
                        return;
                    }
                    callbackContext.result(99999, new Object[]{error.toString()});
                }
            });
            return true;
        }
        // Any other action is left unhandled.
        return false;
    }

}
