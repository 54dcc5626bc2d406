/*
 * Wraps the app's HTTP POST client so a screen can send a named API method with string parameters
 * and get back a SoapResult in a Handler Message, with the caller's code as what and the result as
 * obj. The init overloads save the method, parameters, code and dialog text in fields, can show a
 * LoadingDialog, and then call the four-argument sendRequest. That sendRequest adds osType and the
 * stored login token, posts the request, and maps replies and Volley errors to a flag, an error
 * code and a message. On error code 2000 it runs sendRefresh, which posts a refresh through a
 * second instance and, on success, stores the new tokens and replays the saved request from the
 * fields; code 2001 logs the user out. The one- and two-argument sendRequest variants read
 * parameters, code and JS method from fields set by the long constructors or initNoAuth, and they
 * take the token from the account DAO.
 */
package com.iflytek.cip.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.PreferencesUtils;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.activity.squser.squserbean.LoginResult;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.mobilex.uniform.ServerAPI;
import com.iflytek.mobilex.uniform.VolleyWrapper;
import com.iflytek.mobilex.uniform.domain.RequestData;
import com.iflytek.mobilex.uniform.domain.ResponseData;
import com.iflytek.mobilex.volley.NetworkError;
import com.iflytek.mobilex.volley.ServerError;
import com.iflytek.mobilex.volley.TimeoutError;
import com.iflytek.mobilex.volley.VolleyError;
import com.squareup.otto.BasicBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
  用户中心volley封装类
 */

public class NewUserVolleyUtil {

    private static final java.lang.String TAG = "NewUserVolleyUtil";
    /**
     * Created in the two-argument constructor, in the long constructor only when isShowDialog is
     * true, or lazily in init2; initNoAuth replaces it with a fresh dialog whenever it shows one.
     */
    private LoadingDialog pDialog;
    private Context context;
    /**
     * Each sendRequest obtains its Message from this handler before the network check, so it must
     * be set before any request is made.
     */
    public Handler mHandler;
    private String content = ""; // 载入框文字
    /**
     * Method of the most recent init call, which sendRefresh replays after a token refresh.
     */
    private String questMethod;
    private String url;
    /**
     * The one- and two-argument sendRequest write osType and token into this map, and sendRefresh
     * replays it.
     */
    private Map<String, String> paramsMap;
    /**
     * Default what code for the field-based sendRequest variants; sendHandleMessage(sr, msg) reads
     * it when the reply arrives, not when the request was sent.
     */
    private int msgWhat;

    /**
     * Copied into every SoapResult from the field-based sendRequest variants; the six-argument
     * init also forwards it as the JS method.
     */
    private String jsMethod = "";

    /**
     * Built with HTML escaping off, so toJson keeps characters such as < and = literal in result
     * data; initNoAuth swaps in a default Gson.
     */
    private Gson gson;
    /**
     * Changed only through addShowCount and subShowCount, which lock on this.
     */
    private int mShowCount = 0; // 加载框显示个数
    /**
     * When false, the next sendHandleMessage drops its result and sets this back to true, so only
     * one delivery at a time is suppressed.
     */
    private boolean isHanlerBack = true; // 加载框消失之后，是否返回handler

    private CIPApplication app;

    private String requestMethod;

    /**
     * Stays null unless a non-empty userId was decoded; while it is null, the one- and
     * two-argument sendRequest skip the account lookup and send no DAO token.
     */
    public CIPAccountDao cipAccountDao;
    private String uuid;

    private boolean isCanCancel = true;

    /**
     * What codes, stored as strings, of dialog-showing requests still in flight; a code is added
     * once per request, so duplicates are counted.
     */
    private List<String> mRequestKey = new ArrayList<String>();
    /**
     * Lock object that guards mRequestKey in addRequestKey and removeRequestKey.
     */
    private Object requestKey = new Object();

    /**
     * Set in init2 only when a dialog is shown; the back-press callback copies it into
     * mCancelWhat.
     */
    private int mCurrentWhat = -1;  //正在请求中的消息what(判断是否是同一个handler处理)
    /**
     * Stays -1 until the user backs out of the dialog built by the two-argument constructor; after
     * that it holds the code that was current at that moment.
     */
    private int mCancelWhat = -1;
    public BasicBus mBasicBus = MessageBus.getBusInstance();

    /**
     * Used only by the four-argument sendRequest; the other two variants pass a fixed 300000 ms.
     */
    private int mTimeOut = 30000; //http接口请求超时时间设置

    /**
     * Handler-only form, where later init calls supply the method, parameters and code; the dialog
     * is created now with empty text and gets a back-press callback.
     */
    public NewUserVolleyUtil(Context context, Handler handler) {
        this.context = context;
        this.mHandler = handler;
        app = (CIPApplication) context.getApplicationContext();
        //创建Gson
        gson = new GsonBuilder().disableHtmlEscaping().create();
        pDialog = new LoadingDialog(context, content);
        pDialog.setClickBack(new LoadingDialog.cancelDialogByBack() {
            @Override
            public void onClickBack() {
                // Records which request was showing the dialog when back was pressed, for
                // getmCancelWhat to report.
                mCancelWhat = mCurrentWhat;
            }
        });

        // The stored userId is AES-decoded; a failure is ignored and leaves uuid null.
        try {
            uuid = AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId", ""));
        } catch (Exception e) {
        }
        if (!com.iflytek.android.framework.util.StringUtils.isEmpty(uuid)) {
            cipAccountDao = new CIPAccountDao(app);
        }
    }

    /**
     * Fully described form: it stores url, parameters, handler, code, request method and dialog
     * text for the field-based sendRequest variants, and it sends nothing by itself.
     */
    public NewUserVolleyUtil(Context context, String url,
                             Map<String, String> paramsMap, Handler mHandler,
                             int msgWhat, String requestMethod, boolean isShowDialog,
                             String content) {
        this.context = context;
        app = (CIPApplication) context.getApplicationContext();
        this.url = url;

        // A null or empty map is replaced with a new one; a non-empty caller map is kept by
        // reference, so the osType and token added later also appear in the caller's map.
        if (paramsMap == null || paramsMap.size() == 0) {
            this.paramsMap = new HashMap<String, String>();
        } else {
            this.paramsMap = paramsMap;
        }

        this.mHandler = mHandler;
        this.msgWhat = msgWhat;

        this.requestMethod = requestMethod;

        this.content = content;

        //创建Gson
        gson = new GsonBuilder().disableHtmlEscaping().create();

        // Without a dialog, pDialog stays null; init2 creates one on demand and dismiss checks for
        // null. No back-press callback is registered in this form.
        if(isShowDialog){
            pDialog = new LoadingDialog(context, content);
        }

        try {
            uuid = AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId", ""));
        } catch (Exception e) {
        }
        // Same userId decoding as the handler-only constructor; the DAO exists only for a
        // non-empty result.
        if (!com.iflytek.android.framework.util.StringUtils.isEmpty(uuid)) {
            cipAccountDao = new CIPAccountDao(app);
        }
    }

    /**
     * 设置接口请求超时时间
     *
     * @param timeOut
     */
    public void setHttpTimeOut(int timeOut) {
        // Read when the four-argument sendRequest posts, so it affects requests started after this
        // call.
        this.mTimeOut = timeOut;
    }

    /**
     * @param method
     * @param params
     * @param msgWhat
     * @param isShowDialog   是否显示加载框
     * @param isCanCancel    再次请求是否可以取消
     * @param content
     */
    public void init(String method, Map<String, String> params, int msgWhat,
                     boolean isShowDialog, boolean isCanCancel, String content) {
        // These fields are what sendRefresh replays after a token refresh. The field jsMethod,
        // which is empty unless the nine-argument constructor or initNoAuth set it, is forwarded
        // as the JS method.
        questMethod = method;
        this.msgWhat = msgWhat;
        // A null map is replaced, but unlike in the constructor an empty caller map is kept, so
        // osType and token are written into it.
        if (params == null) {
            params = new HashMap<String, String>();
        }
        this.paramsMap = params;
        this.content = content;
        init2(method, params, msgWhat, isShowDialog, isCanCancel, content, jsMethod);
    }

    /**
     * Same as the six-argument init but with an explicit JS method; that value is not saved to
     * jsMethod, so a refresh replay carries the field value instead.
     */
    public void init(String method, Map<String, String> params, int msgWhat,
                     boolean isShowDialog, boolean isCanCancel, String content, String methodJs) {
        questMethod = method;
        this.msgWhat = msgWhat;
        if (params == null) {
            params = new HashMap<String, String>();
        }
        this.paramsMap = params;
        this.content = content;
        init2(method, params, msgWhat, isShowDialog, isCanCancel, content, methodJs);
    }

    /**
     * A dialog-showing call also registers its code in mRequestKey, so the three-argument
     * sendHandleMessage can tell when the last such request has answered.
     */
    private void init2(String method, Map<String, String> params, int msgWhat,
                       boolean isShowDialog, boolean isCanCancel, String content, String methodJs) {
        //将内容先存入
        if (isShowDialog) {
            if (pDialog == null) {
                pDialog = new LoadingDialog(context, content);
            }
            // The dialog is shared, so the cancelable value of the most recent call applies to
            // whatever request is showing it.
            this.isCanCancel = isCanCancel;
            pDialog.setCancelable(isCanCancel);
            addRequestKey(msgWhat);
            mCurrentWhat = msgWhat;
        }
        // pDialog is non-null here whenever isShowDialog is true; if the dialog is already visible
        // its text is left unchanged, so overlapping calls keep the first text.
        if (isShowDialog && !pDialog.isShow()) {
            pDialog.setText(content).show();
        }
        // The params map itself is sent, so the osType and token added there persist in
        // this.paramsMap.
        sendRequest(method, methodJs, msgWhat, params);
    }

    /**
     * 增加不鉴权的接口请求-
     *
     * @param method
     * @param params
     * @param msgWhat
     * @param isShowDialog
     * @param isCanCancel  再次请求是否可以取消
     * @param content
     * @param methodJs
     */
    public void initNoAuth(String method, Map<String, String> params, int msgWhat,
                           boolean isShowDialog, boolean isCanCancel, String content, String methodJs) {
        // Sends without a token by running the two-argument sendRequest with isTocken false; it
        // does not set questMethod or mRequestKey. gson is replaced with a default instance, which
        // escapes HTML characters in later toJson output from this object.
        app = (CIPApplication) context.getApplicationContext();
        if (params == null || params.size() == 0) {
            this.paramsMap = new HashMap<String, String>();
        } else {
            this.paramsMap = params;
        }

        this.msgWhat = msgWhat;

        this.content = content;

        //创建Gson
        gson = new Gson();

        // Any old dialog is dismissed and a new one is shown, so an earlier visible dialog is
        // replaced rather than reused.
        if(isShowDialog){
            dismiss();
            pDialog = new LoadingDialog(context, content);
            pDialog.show();
        }

        try {
            uuid = AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId", ""));
        } catch (Exception e) {
        }
        if (!com.iflytek.android.framework.util.StringUtils.isEmpty(uuid)) {
            cipAccountDao = new CIPAccountDao(app);
        }
        // An empty methodJs keeps the current jsMethod value.
        if (!StringUtils.isEmpty(methodJs)) {
            this.jsMethod = methodJs;
        }
        // With isTocken false the DAO token is not added, even for a stored account.
        sendRequest(method,false);

    }

    public NewUserVolleyUtil(Context context, String url,
                             Map<String, String> paramsMap, Handler mHandler,
                             int msgWhat, String requestMethod, boolean isShowDialog,
                             String content, String jsMethod) {
        // Adds a JS method to the eight-argument form; it is copied into each result from the
        // field-based sendRequest variants.
        this(context, url, paramsMap, mHandler, msgWhat, requestMethod, isShowDialog, content);
        this.jsMethod = jsMethod;
    }

    /**
     * 网络请求（携带token）
     *
     * @param method
     */
    public void sendRequest(final String method) {
        // Works from field state: paramsMap, jsMethod, and msgWhat as read at reply time. The
        // result object and Message are created up front and filled either by the offline check or
        // by a callback.
        final SoapResult sr = new SoapResult();
        final Message msg = mHandler.obtainMessage();
        //判断网络
        if (!NetStateUtil.isNetworkConnected(context)) {
            sr.setFlag(false);
            sr.setErrorCode("100004");
            sr.setErrorName("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u5148\u8fde\u63a5\u7f51\u7edc\uff01");
            sr.setJsMethod(jsMethod);
            sendHandleMessage(sr, msg);
            return;
        }

        // 添加公共参数
        if (StringUtils.isBlank(paramsMap.get("osType"))) {
            paramsMap.put("osType", "Android");
        }

        CIPAccount account = null;
        // The token comes from the stored account whose id is the AES-decoded userId preference;
        // any lookup failure is printed and the request goes out without a DAO token.
        if (cipAccountDao != null) {
            try {
                String userId = AESEncryptorUtils.decode(PreferencesUtils.getString(context, "userId",
                        ""));
                account = cipAccountDao.getAccountByUserId(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (account != null && StringUtils.isNotBlank(account.getToken())) {
            paramsMap.put("token", account.getToken());
        }
        // Every parameter becomes a string property of one JSON object, which is passed with the
        // method name to RequestData.createRequestData.
        JsonObject jo = new JsonObject();
        Set<String> keySet = paramsMap.keySet();
        for (String key : keySet) {
            jo.addProperty(key, paramsMap.get(key));
        }
        RequestData data = RequestData.createRequestData(context, method, jo);
        // withoutTokens keeps token values out of the log.
        LogUtil.getInstance().i("\u62a5\u6587\u8bf7\u6c42\u53c2\u6570==" + withoutTokens(jo));

        // Posts with a fixed 300000 ms timeout, ignoring mTimeOut.
        ServerAPI.getInstance().httpPost(data, 300000, new VolleyWrapper.IResponseListener() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // A nonblank result is read as VolleyNewResult. Flag true gives data
                            // re-serialized by gson; flag false gives the server's error code and
                            // message.
                            ResponseData rd = ServerAPI.getInstance().parseResponse(response);
                            LogUtil.getInstance().i("method=" + rd.getMethod() + "=====\u57ce\u5e02\u4ee4\u7ed3\u679c====result=" + rd.getResult() + "errMsg=" + rd.getErrMsg() + "errCode=" + rd.getErrCode()
                                    + "status=" + rd.getStatus());
                            if (com.iflytek.mobilex.utils.StringUtils.isNotBlank(rd.getResult())) {
                                VolleyNewResult result = gson.fromJson(rd.getResult(), VolleyNewResult.class);
                                if (result.isFlag()) {
                                    sr.setFlag(true);
                                    sr.setData(gson.toJson(result.getData()));
                                    sr.setJsMethod(jsMethod);
                                } else {
                                    sr.setFlag(false);
                                    sr.setErrorCode(String.valueOf(result.getErrCode()));
                                    sr.setErrorName(result.getErrMsg());
                                    sr.setJsMethod(jsMethod);
                                }
                            } else {
                                // A blank result maps to code 100000.
                                sr.setFlag(false);
                                sr.setErrorCode("100000");
                                sr.setErrorName("\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
                                sr.setJsMethod(jsMethod);
                            }
                        } catch (Exception e) {
                            // Any exception while parsing, including a result that decodes to
                            // null, maps to code 100002.
                            sr.setFlag(false);
                            sr.setErrorCode("100002");
                            sr.setErrorName("\u670d\u52a1\u5668\u5730\u5740\u65e0\u6cd5\u8bbf\u95ee\uff01");
                            sr.setJsMethod(jsMethod);
                        }
                        // The handler receives the result before the dialog is closed.
                        sendHandleMessage(sr, msg);
                        dismiss();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Volley errors are mapped by type, and the first match wins: NetworkError
                        // gives 100002, TimeoutError 100003, ServerError 100001, and anything else
                        // 100000.
                        if (error instanceof NetworkError) {
                            sr.setFlag(false);
                            sr.setErrorCode("100002");
                            sr.setErrorName("\u670d\u52a1\u5668\u5730\u5740\u65e0\u6cd5\u8bbf\u95ee\uff01");
                        } else if (error instanceof TimeoutError) {
                            sr.setFlag(false);
                            sr.setErrorCode("100003");
                            sr.setErrorName("\u670d\u52a1\u5668\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
                        } else if (error instanceof ServerError) {
                            sr.setFlag(false);
                            sr.setErrorCode("100001");
                            sr.setErrorName("\u670d\u52a1\u7aef\u8fde\u63a5\u9519\u8bef\uff01");
                        } else {
                            sr.setFlag(false);
                            sr.setErrorCode("100000");
                            sr.setErrorName("\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
                        }
                        sr.setJsMethod(jsMethod);
                        sendHandleMessage(sr, msg);
                        dismiss();
                    }
                });
    }

    /**
     * Same as the one-argument form, except that the account token is added only when isTocken is
     * true; initNoAuth calls this with false.
     */
    public void sendRequest(final String method, boolean isTocken) {
        final SoapResult sr = new SoapResult();
        final Message msg = mHandler.obtainMessage();
        //判断网络
        if (!NetStateUtil.isNetworkConnected(context)) {
            sr.setFlag(false);
            sr.setErrorCode("100004");
            sr.setErrorName("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u5148\u8fde\u63a5\u7f51\u7edc\uff01");
            sr.setJsMethod(jsMethod);
            sendHandleMessage(sr, msg);
            return;
        }

        // 添加公共参数
        if (StringUtils.isBlank(paramsMap.get("osType"))) {
            paramsMap.put("osType", "Android");
        }

        CIPAccount account = null;
        if (cipAccountDao != null) {
            try {
                String userId = AESEncryptorUtils.decode(PreferencesUtils.getString(context, "userId",
                        ""));
                account = cipAccountDao.getAccountByUserId(userId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // isTocken gates only this put, so a token already left in paramsMap by an earlier call is
        // still sent.
        if (isTocken && account != null && StringUtils.isNotBlank(account.getToken())) {
            paramsMap.put("token", account.getToken());
        }
        JsonObject jo = new JsonObject();
        Set<String> keySet = paramsMap.keySet();
        for (String key : keySet) {
            jo.addProperty(key, paramsMap.get(key));
        }
        RequestData data = RequestData.createRequestData(context, method, jo);
        LogUtil.getInstance().i("\u57ce\u5e02\u4ee4\u63a5\u53e3\u53c2\u6570==" + withoutTokens(jo));

        // Also posts with the fixed 300000 ms timeout.
        ServerAPI.getInstance().httpPost(data, 300000, new VolleyWrapper.IResponseListener() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            ResponseData rd = ServerAPI.getInstance().parseResponse(response);
                            LogUtil.getInstance().i("method=" + rd.getMethod() + "=====\u57ce\u5e02\u4ee4\u7ed3\u679c====result=" + rd.getResult() + "errMsg=" + rd.getErrMsg() + "errCode=" + rd.getErrCode()
                                    + "status=" + rd.getStatus());
                            if (com.iflytek.mobilex.utils.StringUtils.isNotBlank(rd.getResult())) {
                                VolleyNewResult result = gson.fromJson(rd.getResult(), VolleyNewResult.class);
                                if (result.isFlag()) {
                                    sr.setFlag(true);
                                    sr.setData(gson.toJson(result.getData()));
                                    sr.setJsMethod(jsMethod);
                                } else {
                                    sr.setFlag(false);
                                    sr.setErrorCode(String.valueOf(result.getErrCode()));
                                    sr.setErrorName(result.getErrMsg());
                                    sr.setJsMethod(jsMethod);
                                }
                            } else {
                                sr.setFlag(false);
                                sr.setErrorCode("100000");
                                sr.setErrorName("\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
                                sr.setJsMethod(jsMethod);
                            }
                        } catch (Exception e) {
                            sr.setFlag(false);
                            sr.setErrorCode("100002");
                            sr.setErrorName("\u670d\u52a1\u5668\u5730\u5740\u65e0\u6cd5\u8bbf\u95ee\uff01");
                            sr.setJsMethod(jsMethod);
                        }
                        sendHandleMessage(sr, msg);
                        dismiss();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        if (error instanceof NetworkError) {
                            sr.setFlag(false);
                            sr.setErrorCode("100002");
                            sr.setErrorName("\u670d\u52a1\u5668\u5730\u5740\u65e0\u6cd5\u8bbf\u95ee\uff01");
                        } else if (error instanceof TimeoutError) {
                            sr.setFlag(false);
                            sr.setErrorCode("100003");
                            sr.setErrorName("\u670d\u52a1\u5668\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
                        } else if (error instanceof ServerError) {
                            sr.setFlag(false);
                            sr.setErrorCode("100001");
                            sr.setErrorName("\u670d\u52a1\u7aef\u8fde\u63a5\u9519\u8bef\uff01");
                        } else {
                            sr.setFlag(false);
                            sr.setErrorCode("100000");
                            sr.setErrorName("\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
                        }
                        sr.setJsMethod(jsMethod);
                        sendHandleMessage(sr, msg);
                        dismiss();
                    }
                });
    }

    /**
     * Delivers with the field msgWhat as what and does not touch mRequestKey.
     */
    private void sendHandleMessage(SoapResult sr, final Message msg) {
        if (isHanlerBack) {
            msg.what = msgWhat;
            msg.obj = sr;
            mHandler.sendMessage(msg);
        } else {
            isHanlerBack = true;
        }
    }

    /**
     * Delivers with the code captured at send time, removes one occurrence of that code, and
     * within this method closes the dialog only once the list is empty. For example, two dialog
     * calls with code 7 add "7" twice, and the first reply leaves one "7" in the list.
     */
    private void sendHandleMessage(int what, SoapResult sr, final Message msg) {
        if (isHanlerBack) {
            msg.what = what;
            msg.obj = sr;
            mHandler.sendMessage(msg);
        } else {
            isHanlerBack = true;
        }

        removeRequestKey(what);
        int size = mRequestKey.size();
        if (size == 0) {
            dismiss();
        }
    }

    /**
     * 发送网络链接
     *
     * @param method
     * @param methodJs
     * @param params
     */

    public void sendRequest(final String method, final String methodJs,
                            final int msgWhat, final Map<String, String> params) {
        // Path used by init: parameters, code and JS method arrive as arguments, and msgWhat is
        // captured, so each reply keeps its own code even if a later init changes the field.
        final SoapResult sr = new SoapResult();
        final Message msg = mHandler.obtainMessage();
        //判断网络
        if (!NetStateUtil.isNetworkConnected(context)) {
            sr.setFlag(false);
            sr.setErrorCode("100004");
            sr.setErrorName("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u5148\u8fde\u63a5\u7f51\u7edc\uff01");
            sr.setJsMethod(methodJs);
            sendHandleMessage(msgWhat, sr, msg);
            return;
        }
        // 添加公共参数
        if (StringUtils.isBlank(params.get("osType"))) {
            params.put("osType", "Android");
        }

        //自动添加token到所有接口
        if (app.isLogin()) {
            params.put("token", app.getString("user_token"));
        }

        JsonObject jo = new JsonObject();
        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            jo.addProperty(key, params.get(key));
        }
        RequestData data = RequestData.createRequestData(context, method, jo);
        LogUtil.getInstance().i("=====params===\u57ce\u5e02\u4ee4\u63a5\u53e3\u53c2\u6570=jo=" + withoutTokens(jo)
                + "===method==" + method);
        LogUtil.getInstance().i("http\u62a5\u6587\u63a5\u53e3\u8bf7\u6c42\u8d85\u65f6\u65f6\u95f4\u8bbe\u7f6etimeOut = " + mTimeOut);
        // Uses mTimeOut, which is 30000 ms unless setHttpTimeOut changed it.
        ServerAPI.getInstance().httpPost(data, mTimeOut,
                new VolleyWrapper.IResponseListener() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            ResponseData rd = ServerAPI.getInstance().parseResponse(response);
                            LogUtil.getInstance().i("result==\u63a5\u53e3\u8bf7\u6c42=result=" + rd.getResult() + "method==" + rd.getMethod());
                            if (com.iflytek.mobilex.utils.StringUtils.isNotBlank(rd.getResult())) {
                                VolleyNewResult result = gson.fromJson(rd.getResult(), VolleyNewResult.class);
                                if (result.isFlag()) {
                                    sr.setFlag(true);
                                    // Data is the string form of the result data, or empty when
                                    // there is none; unlike the field-based variants, it is not
                                    // re-serialized by gson.
                                    sr.setData(result.getData() == null ? "" : result.getData().toString());
                                    sr.setJsMethod(methodJs);
                                } else {
                                    sr.setFlag(false);
                                    sr.setErrorCode(String.valueOf(result.getErrCode()));
                                    sr.setErrorName(result.getErrMsg());
                                    // On failure the data is kept as well, as null when absent.
                                    sr.setData(result.getData() == null ? null : result.getData().toString());
                                    sr.setJsMethod(methodJs);
                                    // Code 2001 logs the user out if logged in, and code 2000
                                    // starts a token refresh. Either way this failure is still
                                    // delivered to the handler below, after the refresh request
                                    // has been started.
                                    if (2001 == result.getErrCode()) {
                                        if (app.isLogin()){
                                            AccountUtil.getInstance(context).exitLogin("\u7528\u6237token\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                                        }

                                    } else if (2000 == result.getErrCode()) {
                                        //发送刷新Token最新结果
                                        sendRefresh();
                                    }
                                }
                            } else {
                                sr.setFlag(false);
                                sr.setErrorCode("100000");
                                sr.setErrorName("\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
                                sr.setJsMethod(methodJs);
                            }
                        } catch (Exception e) {
                            sr.setFlag(false);
                            sr.setErrorCode("100002");
                            sr.setErrorName("\u670d\u52a1\u5668\u5730\u5740\u65e0\u6cd5\u8bbf\u95ee\uff01");
                            sr.setJsMethod(methodJs);
                        }
                        // dismiss runs after delivery whatever mRequestKey still holds, though
                        // only for an Activity context.
                        sendHandleMessage(msgWhat, sr, msg);
                        dismiss();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Same type-to-code mapping as the other variants, carrying methodJs.
                        if (error instanceof NetworkError) {
                            sr.setFlag(false);
                            sr.setErrorCode("100002");
                            sr.setErrorName("\u670d\u52a1\u5668\u5730\u5740\u65e0\u6cd5\u8bbf\u95ee\uff01");
                        } else if (error instanceof TimeoutError) {
                            sr.setFlag(false);
                            sr.setErrorCode("100003");
                            sr.setErrorName("\u670d\u52a1\u5668\u8fde\u63a5\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\uff01");
                        } else if (error instanceof ServerError) {
                            sr.setFlag(false);
                            sr.setErrorCode("100001");
                            sr.setErrorName("\u670d\u52a1\u7aef\u8fde\u63a5\u9519\u8bef\uff01");
                        } else {
                            sr.setFlag(false);
                            sr.setErrorCode("100000");
                            sr.setErrorName("\u672a\u77e5\u7684\u9519\u8bef\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\uff01");
                        }
                        sr.setJsMethod(methodJs);
                        sendHandleMessage(msgWhat, sr, msg);
                        dismiss();
                    }
                });
    }

    /**
     * 复制请求参数用于日志输出，去掉token类字段
     */
    private static JsonObject withoutTokens(JsonObject jo) {
        // Builds a new object and leaves the original untouched; element values are shared, not
        // copied, since the copy is only logged.
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : jo.entrySet()) {
            // Both token and refreshToken are skipped, because the refresh request sends
            // refreshToken as a parameter.
            if (!"token".equals(entry.getKey()) && !"refreshToken".equals(entry.getKey())) {
                copy.add(entry.getKey(), entry.getValue());
            }
        }
        return copy;
    }


    /**
     * Posts a token refresh through a new instance, then replays the failed request; refreshToken
     * and type come from app storage.
     */
    private void sendRefresh() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("refreshToken", app.getString("user_refresh_token"));
        paramsMap.put("type", app.getString("new_login_user_type"));

        // The inner Handler is bound to the Looper of the thread that runs sendRefresh and reports
        // through this callback.
        final com.iflytek.cip.util.NewUserVolleyUtil nuvu = new com.iflytek.cip.util.NewUserVolleyUtil(context,
                new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        final SoapResult sr = (SoapResult) msg.obj;
                        // On success both stored tokens are replaced, and init replays
                        // questMethod, paramsMap, msgWhat and content from this object without a
                        // dialog; the four-argument sendRequest then adds the new user_token when
                        // logged in.
                        if (sr.isFlag()) {
                            LoginResult result = new Gson().fromJson(sr.getData(), LoginResult.class);
                            if (result != null) {
                                app.setString("user_token", result.getAccessToken());
                                app.setString("user_refresh_token", result.getRefreshToken());
                                //刷新token完成后再次请求之前的接口数据
                                init(questMethod, NewUserVolleyUtil.this.paramsMap, msgWhat, false, false, content);
                            } else {
                                // A null LoginResult shows a toast and skips the replay.
                                BaseToast.showToastNotRepeat(context, "\u5237\u65b0token\u5931\u8d25", SysCode.TOAST_TIME);
                            }
                        } else if ("2001".equals(sr.getErrorCode())) {
                            // A refresh rejected with 2001 logs the user out; any other failure
                            // ends here without a replay.
                            AccountUtil.getInstance(context).exitLogin("\u7528\u6237token\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                        }
                        // Returning false lets the Handler's own handleMessage run as well.
                        return false;
                    }
                }));
        // The refresh itself goes through init and the four-argument sendRequest, so its own 2000
        // and 2001 replies are handled there too, and it shows a cancelable dialog under its fixed
        // code.
        nuvu.init("811d0bb7bd084ea38a264c99bb516e7a", paramsMap, 24603, true, true, "\u767b\u5f55\u72b6\u6001\u5931\u6548\uff0c\u91cd\u65b0\u8bf7\u6c42\u4e2d...");
    }

    /**
     * 关闭加载框
     */
    public void dismiss() {
        // The dialog is closed only for an Activity context; a finishing Activity is skipped, so
        // the dialog of a closing screen is left alone.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
            if (pDialog != null) {
                if (pDialog.isShow()) {
                    pDialog.dismiss();
                }
            }
        }
    }


    /**
     * 自增 && 返回最新数据
     *
     * @return
     */
    private int addShowCount() {
        // Locks on this, the same monitor used by getmCancelWhat and setmCancelWhat, and returns
        // the count after the change.
        synchronized (this) {
            mShowCount++;
            return mShowCount;
        }
    }

    /**
     * 自减 && 返回最新数据
     *
     * @return
     */
    private int subShowCount() {
        synchronized (this) {
            mShowCount--;
            return mShowCount;
        }
    }

    /**
     * 加载框消失之后是否返回handler
     *
     * @param isShow
     */
    private void setisShowDialog(boolean isShow) {
        this.isHanlerBack = isShow;
    }

    /**
     * The code is stored as a string so that removeRequestKey calls remove(Object), which removes
     * one matching entry instead of treating the int as an index.
     */
    private void addRequestKey(int key) {
        synchronized (requestKey) {
            mRequestKey.add(String.valueOf(key));
        }
    }

    /**
     * Removing a code that was never added leaves the list unchanged.
     */
    public void removeRequestKey(int key) {
        synchronized (requestKey) {
            mRequestKey.remove(String.valueOf(key));
        }
    }

    /**
     * Reads under the instance lock; the back-press callback writes the field directly.
     */
    public synchronized int getmCancelWhat() {
        return mCancelWhat;
    }

    public synchronized void setmCancelWhat(int mCancelWhat) {
        this.mCancelWhat = mCancelWhat;
    }

    /**
     * Reads a result whose JSON carries responseHead and body: success requires responseHead.code
     * to be the string 100100, and then data is the raw JSON text of body. Malformed JSON and a
     * missing responseHead or code are not caught here and reach the caller.
     */
    private void resolutionJson2(SoapResult sr, ResponseData rd) {
        String result = rd.getResult();
        String code = "false";
        String errormsg = "";
        String body = "";
        if (com.iflytek.mobilex.utils.StringUtils.isNotBlank(result)) {
            JsonParser jp = new JsonParser();
            JsonObject jo = jp.parse(rd.getResult().toString())
                    .getAsJsonObject();
            JsonObject responseHead = jo
                    .getAsJsonObject("responseHead");
            // 判断是否成功
            if ("100100".equals(responseHead.get("code").getAsString())) {
                code = "true";
            }
            // A missing body makes get return null, so toString throws and body stays empty.
            try {
                body = jo.get("body").toString();
            } catch (Exception e) {
            }
            // A missing message is turned into an exception, so errormsg stays empty.
            try {
                JsonElement element = responseHead.get("message");
                if (element == null) {
                    throw (new RuntimeException());
                }
                errormsg = responseHead.get("message").getAsString();
            } catch (Exception e) {
            }
        } else {
            // A blank result keeps code false and uses a fixed message.
            errormsg = "\u8bf7\u6c42\u9519\u8bef";
        }
        if ("true".equals(code)) {
            sr.setFlag(true);
            sr.setData(body);
            sr.setJsMethod(jsMethod);

        } else {
            // On failure the error code set is the literal string false, not a server code.
            sr.setFlag(false);
            sr.setErrorCode(code);
            sr.setErrorName(errormsg);
            sr.setJsMethod(jsMethod);
        }
    }
}
