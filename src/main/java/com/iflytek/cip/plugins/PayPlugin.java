/*
 * Starts a payment with the Alipay SDK for a page request and sends back a simplified result.
 * execute reads outTradeNo and payStr from the arguments and stores the trade number and callback
 * in fields. It then runs the blocking payV2 call on a new thread, which posts the result map to
 * mHandler. handleMessage turns the SDK status into a payState code and answers whichever callback
 * and trade number the latest execute stored.
 */
package com.iflytek.cip.plugins;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.PayResult;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.util.Map;

import org.json.JSONException;

/**
 * 阿里支付插件 Plugin
 */

public class PayPlugin extends AbsPlugin implements Handler.Callback {

    /**
     * This value only marks payment messages so that handleMessage can tell them apart.
     */
    private static final int SDK_PAY_FLAG = 24615;

    public Gson gson;
    public CIPApplication application;

    /**
     * The handler is created with the plugin and bound to that thread's looper, so handleMessage
     * runs there, not on the payment thread.
     */
    private Handler mHandler = new Handler(this);
    CallbackContext mCallbackContext;
    String mOutTradeNo;

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        gson = new Gson();
        application = (CIPApplication) activityInterface.getActivity().getApplication();

    }

    @Override
    public boolean execute(final String action, final String rawArgs, final CallbackContext callbackContext) throws JSONException {

        // The callback is stored before parsing, so the error reply and the later payment result
        // both use the latest request's callback.
        mCallbackContext = callbackContext;
        if ("toAlipay".equals(action)) {
            String payStr;
            try {
                JsonObject object = new JsonParser().parse(rawArgs).getAsJsonObject();
                mOutTradeNo = object.get("outTradeNo").getAsString();
                payStr = object.get("payStr").getAsString();
            } catch (RuntimeException e) {
                // Malformed JSON, a missing key or a non-string value all raise a
                // RuntimeException. The reply goes through success with an error string built by
                // PluginUtil.
                mCallbackContext.success(PluginUtil.getCallbackString("参数错误"));
                return true;
            }
            toAlipay(activityInterface.getActivity(), payStr);
            return true;

        }
        return false;
    }


    public void toAlipay(final Activity activity, final String paylParams) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread. The true argument asks the SDK to show its loading indicator.
                Map<String, String> result = alipay.payV2(paylParams, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The result map is handed back to the handler's thread for the callback.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultStatus = payResult.getResultStatus();
                String result = payResult.getResult();//同步返回需要验证的信息

                LogUtil.getInstance().i("支付宝支付完成result=" + result);
                String payState;
                // 判断resultStatus 为9000则代表支付成功，6001为用户取消
                if (TextUtils.equals(resultStatus, "6001")) {
                    payState = "2";
                } else if (TextUtils.equals(resultStatus, "9000")) {
                    payState = "1";
                } else {
                    payState = "0";
                }
                JSONObject json = new JSONObject();

                json.put("payState", payState);
                // mOutTradeNo comes from the latest execute, so the reply echoes that trade
                // number.
                json.put("outTradeNo", mOutTradeNo);
                json.put("alipayResult", payResult.toString());

                // The reply is a fastjson object with payState, outTradeNo and the PayResult text,
                // sent through success for every status.
                mCallbackContext.success(json.toJSONString());
                break;
            }
        }
        return false;
    }
}
