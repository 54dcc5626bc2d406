/*
 * Handles the result of a Tencent login UI call. A non-null response whose JSON "ret" is zero or
 * more, with the action set to "1", is read into a QQLoginDto. doComplete stores the token, expiry
 * and openid on the shared Tencent instance and then posts the openid to the handler. Errors and
 * cancellations are ignored.
 */
package com.iflytek.cip.props;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.cip.domain.QQLoginDto;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class BaseUiListener implements IUiListener {
    private Context mContext;
    //为"1"时执行登录
    private String mAction;
    private Tencent mTencent;
    private Handler mHandler;

    public BaseUiListener(Context mContext, String mAction, Tencent mTencent, Handler handler) {
        this.mContext = mContext;
        this.mAction = mAction;
        this.mTencent = mTencent;
        this.mHandler = handler;
    }

    @Override
    public void onComplete(Object response) {
        if (null == response) {
            return;
        }
        JsonObject jsonResponse = new JsonParser().parse(response.toString()).getAsJsonObject();
        // A response without "ret" does nothing, even when the action is "1".
        if (null != jsonResponse && null != jsonResponse.get("ret")) {
            //判断ret如果小于0 则执行失败
            if (jsonResponse.get("ret").getAsInt() < 0) {
                return;
            }
            if ("1".equals(mAction)) {
                doComplete(response);
                return;
            }
        }
    }


    protected void doComplete(Object values) {
        Gson gson = new Gson();
        QQLoginDto qQLoginDto = gson.fromJson(values.toString(), QQLoginDto.class);
        mTencent.setAccessToken(qQLoginDto.getAccess_token(), qQLoginDto.getExpires_in());
        mTencent.setOpenId(qQLoginDto.getOpenid());
        if (mHandler != null) {
            // The receiving handler gets what 12289 with the openid string in obj; with no
            // handler, only the Tencent instance is updated.
            Message message = mHandler.obtainMessage(12289);
            message.obj = qQLoginDto.getOpenid();
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onError(UiError e) {

    }

    @Override
    public void onCancel() {

    }
}
