/*
 * Sends one network request through a shared request queue to ConfigUtil.PORTAL_IP and reports the
 * outcome to a Handler, along with the ImageView, TextView and object given at construction. The
 * constructor stores these settings and may create a loading dialog; sendRequest then builds an
 * ImageData carrying the views and a SoapResult. Each path fills that SoapResult, attaches it to
 * ImageData as msg.obj with the caller's what value, and posts it: no network, a decoded server
 * reply, or a request error. The two request callbacks also close the dialog through dismiss.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.android.framework.base.SingleRequestQueen;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.android.framework.volley.DefaultRetryPolicy;
import com.iflytek.android.framework.volley.NetworkError;
import com.iflytek.android.framework.volley.Response;
import com.iflytek.android.framework.volley.ServerError;
import com.iflytek.android.framework.volley.TimeoutError;
import com.iflytek.android.framework.volley.VolleyError;
import com.iflytek.android.framework.volley.toolbox.StringRequest;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionService;
import com.iflytek.mobileXCorebusiness.base.utils.security.EncryptionVO;
import com.iflytek.mobilex.uniform.domain.ResponseData;

import java.util.HashMap;
import java.util.Map;

public class VolleyImageUtil {

    private static final String TAG = "VolleyImageUtil";
    private Context context;
    private CIPApplication app;
    private String url;
    private Map<String, String> paramsMap;
    public Handler mHandler;
    private String content;
    private LoadingDialog pDialog;
    // 消息的what值
    private int msgWhat;

    private int requestMethod;
    private Gson gson;

    private ImageView mIv;
    private TextView mTv;
    /**
     * Opaque value that is handed back to the Handler inside ImageData so the receiver can tell
     * which request a result belongs to.
     */
    private Object obj;

    /**
     * Copied into every SoapResult on every path, so the receiver always gets a non-null jsMethod.
     */
    private String jsMethod="";

    /**
     * A null or empty paramsMap is swapped for a new empty HashMap, so getParams never returns
     * null. The application context must be a CIPApplication or the cast throws. When isShow is
     * false, pDialog stays null, and the show and dismiss steps check for that.
     */
    public VolleyImageUtil(Context context, String url, Map<String, String> paramsMap, Handler mHandler, int msgWhat, int requestMethod, boolean isShow, String content,ImageView mIv,TextView mTv,Object obj) {
        this.context = context;
        app = (CIPApplication) context.getApplicationContext();
        this.url = url;
        if (paramsMap != null && paramsMap.size() != 0) {
            this.paramsMap = paramsMap;
        } else {
            this.paramsMap = new HashMap<String, String>();
        }

        this.mHandler = mHandler;
        this.msgWhat = msgWhat;
        this.requestMethod = requestMethod;
        this.content = content;
        this.mIv=mIv;
        this.mTv=mTv;
        this.obj=obj;

        this.gson = new Gson();
        if (isShow) {
            this.pDialog = new LoadingDialog(context,content);
        }
    }

    /**
     * The message and result objects are created once and captured by the callbacks, so the
     * no-network branch and the callbacks all post the same Message instance.
     */
    public void sendRequest() {
        final ImageData imageData =new ImageData();
        imageData.setmIv(mIv);
        imageData.setmTv(mTv);
        imageData.setmObj(obj);
        final SoapResult sr = new SoapResult();
        final Message msg = mHandler.obtainMessage();
        // Returns before any request is queued or dialog is shown, so nothing needs dismissing on
        // this path.
        if (!NetStateUtil.isNetworkConnected(context)) {// 网络未连接
            sr.setFlag(false);
            sr.setErrorCode("100001");
            sr.setErrorName("网络未连接，请先连接网络！");
            sr.setJsMethod(jsMethod);
            msg.what = msgWhat;
            imageData.setResult(sr);
            msg.obj=imageData;
            mHandler.sendMessage(msg);
            return;
        }

        // 只接受 0~3 的请求方式，其余按 0 处理
        int method = 0;
        // The chosen value is passed to StringRequest as its method code; for example,
        // requestMethod 7 matches no case and is sent as 0.
        switch (requestMethod) {
            case 1:
                method = 1;
                break;
            case 0:
                method = 0;
                break;
            case 3:
                method = 3;
                break;
            case 2:
                method = 2;
                break;
        }
        // Shown before the request is queued so it covers the whole wait; both callbacks close it.
        if (pDialog != null) {
            pDialog.show();
        }
        StringRequest request = new StringRequest(method, ConfigUtil.PORTAL_IP,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply goes through three decoding steps: JSON into EncryptionVO,
                        // decryption with the context into a string, and JSON into ResponseData,
                        // whose result field is itself JSON for VolleyNewResult. Any exception in
                        // that chain, such as malformed JSON or a null rd, falls to the catch and
                        // gives code 100000.
                        try {
                        EncryptionVO evo = gson.fromJson(response, EncryptionVO.class);
                        String result = EncryptionService.decrypt(evo,context);
                        ResponseData rd = gson.fromJson(result, ResponseData.class);
                        if(StringUtils.isNotBlank(rd.getResult())){
                            VolleyNewResult vr = gson.fromJson(rd.getResult(), VolleyNewResult.class);
                            if(vr.isFlag()){
                                sr.setFlag(true);
                                // The payload is serialized back to a JSON string, so the receiver
                                // gets text rather than a parsed object.
                                sr.setData(gson.toJson(vr.getData()));
                                sr.setJsMethod(jsMethod);
                            }else{
                                sr.setFlag(false);
                                // The numeric server error code is turned into a string to match
                                // the other SoapResult error codes.
                                sr.setErrorCode(String.valueOf(vr.getErrCode()));
                                sr.setErrorName(vr.getErrMsg());
                                sr.setJsMethod(jsMethod);
                            }
                        }else{
                            sr.setFlag(false);
                            sr.setErrorCode("100000");
                            sr.setErrorName("未知的错误，请联系管理员！");
                            sr.setJsMethod(jsMethod);
                        }
                        } catch (Exception e) {
                            sr.setFlag(false);
                            sr.setErrorCode("100000");
                            sr.setErrorName("未知的错误，请联系管理员！");
                            sr.setJsMethod(jsMethod);
                        }
                        // The message is posted before the dialog is dismissed, and this runs
                        // after both the success branch and the catch branch.
                        msg.what = msgWhat;
                        imageData.setResult(sr);
                        msg.obj=imageData;
                        mHandler.sendMessage(msg);
                        dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Maps each error type to its own code: 100002 for network, 100003 for
                        // timeout, 100001 for server, and 100000 for anything else.
                        if (volleyError instanceof NetworkError) {// 网络异常，请检查网络
                            sr.setFlag(false);
                            sr.setErrorCode("100002");
                            sr.setErrorName("服务器地址无法访问！");
                        } else if (volleyError instanceof TimeoutError) {// 网络连接超时，请重试
                            sr.setFlag(false);
                            sr.setErrorCode("100003");
                            sr.setErrorName("服务器连接超时，请检查网络！");
                        } else if (volleyError instanceof ServerError) {// 服务器连接错误
                            sr.setFlag(false);
                            sr.setErrorCode("100001");
                            sr.setErrorName("服务端连接错误！");
                        } else {// 未知错误
                            sr.setFlag(false);
                            sr.setErrorCode("100000");
                            sr.setErrorName("未知的错误，请联系管理员！");
                        }
                        // Set after the branches so that each of the four error cases carries
                        // jsMethod.
                        msg.what = msgWhat;
                        sr.setJsMethod(jsMethod);
                        imageData.setResult(sr);
                        msg.obj=imageData;
                        mHandler.sendMessage(msg);
                        dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Returns the map prepared in the constructor, which is never null.
                return paramsMap;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Builds a fresh header map on each call, asking for and declaring JSON in UTF-8.
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                String contentType = "application/json; charset=UTF-8";
                params.put("Content-Type", contentType);
                return params;
            }

        };
        // Makes a single attempt with a 10-second timeout; because the retry count is 0, the
        // backoff multiplier never applies.
        request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, -1.0F));// 设定超时时间
        request.setTag(context);
        // This replaces the tag set just above, so the request ends up tagged with the context's
        // simple class name, for example "MainActivity".
        request.setTag(context.getClass().getSimpleName());
        SingleRequestQueen.getInstance(context).getRequestQueue().add(request);
    }


    /**
     * The isShow check makes this a no-op when the dialog was never shown or is already closed.
     */
    private void dismiss() {
        if (pDialog != null && pDialog.isShow()) {
            pDialog.dismiss();
        }
    }
}
