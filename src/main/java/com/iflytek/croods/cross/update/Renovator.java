/*
 * Asks the server for upgrade information by posting method "SYS0001" to "/rest/ms/sys" through
 * ServerAPI's synchronous request path. It then parses the response's result string into an
 * UpgradeVO, and returns null if no response arrives.
 */
package com.iflytek.croods.cross.update;

import android.content.Context;

import com.google.gson.JsonObject;
import com.iflytek.croods.cross.update.vo.UpgradeVO;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.uniform.ServerAPI;
import com.iflytek.mobilex.uniform.domain.RequestData;
import com.iflytek.mobilex.uniform.domain.ResponseData;
import com.iflytek.mobilex.utils.JsonUtil;
import com.iflytek.mobilex.volley.toolbox.RequestFuture;

/**
 * 应用升级模块.
 */

public class Renovator {

    private final static String TAG = "Renovator";

    private final static String PARAM_TIMESTAMP = "updatetime";

    private final static String CHECK_METHOD_ID = "SYS0001";

    /**
     * Uses a default timeout of 30 seconds.
     */
    public UpgradeVO checkFromServer(Context context, long timeMillis) {
        return checkFromServer(context, timeMillis, 30);
    }

    public UpgradeVO checkFromServer(Context context, long timeMillis, int timeoutSec) {
        JsonObject argumentJson = new JsonObject();
        // -1 is a sentinel that omits "updatetime" from the request; any other value, including 0,
        // is sent.
        if (-1L != timeMillis) {
            argumentJson.addProperty(PARAM_TIMESTAMP, timeMillis);
        }
        RequestData requestData = RequestData.createRequestData(context, CHECK_METHOD_ID, argumentJson);
        requestData.setRequestPath("/rest/ms/sys");
        RequestFuture requestFuture = ServerAPI.getInstance().syncHttpPost(requestData);
        ResponseData response = ServerAPI.getInstance().getSyncResponse(requestFuture, timeoutSec);
        // A null response is logged and returned as null, so callers must handle a null result.
        if (null == response) {
            UnicLog.w(TAG, "Cannot fetch data from server.");
            return null;
        } else {
            String resultStr = response.getResult();
            return JsonUtil.fromJson(resultStr, UpgradeVO.class);
        }
    }

}
