/*
 * Sends the app's JSON requests and delivers each outcome to the caller's Handler. Parameters are
 * gathered in a map, given osType and possibly a token, copied into a JsonObject and posted
 * through ServerAPI. Each reply or Volley error becomes a SoapResult holding a flag, data or an
 * error code and name, and the jsMethod, which is sent as a Message. init and init2 feed the
 * per-call sendRequest, which tracks request keys for a shared LoadingDialog. initNoAuth and the
 * request constructors set instance fields that the field-driven sendRequest(String, boolean)
 * reads.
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
import com.iflytek.android.framework.util.PreferencesUtils;
import com.iflytek.android.framework.util.StringUtils;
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

public class VolleyUtil {
    private static final String TAG = "VolleyUtil";
    private Context context;
    private String url, requestMethod;
    private Gson gson;
    public Handler mHandler;
    private Map<String, String> paramsMap;
    private CIPApplication app;

    /**
     * Message.what for the field-driven path; set by the request constructor or initNoAuth and
     * read when the reply arrives.
     */
    private int msgWhat;

    private LoadingDialog pDialog;

    /**
     * Changed only through addShowCount and subShowCount, under this instance's monitor.
     */
    private int mShowCount = 0;

    /**
     * When false, the next result is dropped instead of being sent to the Handler, and the flag
     * goes back to true so later results are delivered again.
     */
    private boolean isHanlerBack = true;

    private boolean isCanCancel = true;

    /**
     * Holds the what codes of requests started with progress in init2, as strings; the keyed
     * sendHandleMessage dismisses the dialog once this list is empty.
     */
    private List<String> mRequestKey = new ArrayList<String>();

    /**
     * Lock object guarding every change to mRequestKey.
     */
    private Object requestKey = new Object();

    private String content = "";

    /**
     * The what of the latest request that showed progress; pressing back on the dialog copies it
     * into mCancelWhat.
     */
    private int mCurrentWhat = -1;

    /**
     * -1 until the dialog is backed out of; read and written through the synchronized getter and
     * setter.
     */
    private int mCancelWhat = -1;

    /**
     * The stored userId after AES decoding; a non-empty value is what causes cipAccountDao to be
     * created.
     */
    private String uuid;
    public CIPAccountDao cipAccountDao;
    private String jsMethod = "";

    public BasicBus mBasicBus = MessageBus.getBusInstance();

    /**
     * Timeout in milliseconds, read only by the per-call sendRequest; the field-driven path passes
     * a fixed 300000 instead.
     */
    private int mTimeOut = 30000;

    /**
     * Takes effect for requests sent after the call, because the value is read when httpPost is
     * invoked.
     */
    public void setHttpTimeOut(int timeOut) {
        mTimeOut = timeOut;
    }

    /**
     * This constructor always creates pDialog; the request-specific constructor creates it only
     * when isLoading is true, and init2 creates it when a request shows progress without one.
     */
    public VolleyUtil(Context context, Handler mHandler) {
        super();
        this.context = context;
        this.mHandler = mHandler;
        // The application object must be a CIPApplication, otherwise this cast throws
        // ClassCastException.
        this.app = (CIPApplication) context.getApplicationContext();
        gson = new GsonBuilder().disableHtmlEscaping().create();
        pDialog = new LoadingDialog(context, content);
        pDialog.setClickBack(new LoadingDialog.cancelDialogByBack() {

            @Override
            public void onClickBack() {
                mCancelWhat = mCurrentWhat;
            }
        });
        // If decoding throws, uuid stays null and cipAccountDao is not created, so
        // sendRequest(String, boolean) later skips the account lookup.
        try {
            this.uuid = AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId", ""));
        } catch (Exception e) {

        }
        if (!StringUtils.isEmpty(uuid)) {
            cipAccountDao = new CIPAccountDao(app);
        }
    }

    /**
     * 初始化请求参数，方法
     */
    public VolleyUtil(Context context, String url,
                      Map<String, String> requestParam, Handler handler, int msgWhat, String requestMethod,
                      boolean isLoading, String progressMsg) {
        this.context = context;
        this.app = (CIPApplication) context.getApplicationContext();
        this.url = url;
        // A null or empty map is replaced by a new HashMap, so osType and token can be put into
        // it; a non-empty caller map is used as given and receives those puts.
        if (requestParam == null || requestParam.size() == 0) {
            this.paramsMap = new HashMap<String, String>();
        } else {
            this.paramsMap = requestParam;
        }
        this.mHandler = handler;
        this.msgWhat = msgWhat;
        this.requestMethod = requestMethod;
        this.content = progressMsg;
        gson = new GsonBuilder().disableHtmlEscaping().create();
        // Without isLoading, pDialog stays null until init2 or initNoAuth creates one; dismiss
        // checks for null.
        if (isLoading) {
            pDialog = new LoadingDialog(context, progressMsg);
        }
        try {
            this.uuid = AESEncryptorUtils
                    .decode(CIPApplication.sApp.getString("userId", ""));
        } catch (Exception e) {
        }
        if (!StringUtils.isEmpty(uuid)) {
            cipAccountDao = new CIPAccountDao(app);
        }
    }

    /**
     * 初始化请求参数，方法
     */
    public VolleyUtil(Context context, String url,
                      Map<String, String> requestParam, Handler handler, int msgWhat,
                      String requestMethod, boolean isLoading, String progressMsg, String jsMethod) {
        this(context, url, requestParam, handler, msgWhat, requestMethod,
                isLoading, progressMsg);
        // Set after delegating, so results of the field-driven path and of the short init overload
        // carry this jsMethod.
        this.jsMethod = jsMethod;
    }

    /**
     * 初始化，方法
     */
    public void init(String method,
                     final Map<String, String> paramsMap, final int what,
                     boolean isShowProgress, boolean isCancel, String progressMsg) {
        // Uses the stored jsMethod field, which stays empty unless the nine-argument constructor
        // or initNoAuth set it.
        init2(method, paramsMap, what, isShowProgress, isCancel, progressMsg,
                this.jsMethod);

    }

    /**
     * 初始化，方法
     */
    public void init(String method,
                     final Map<String, String> paramsMap, final int what,
                     boolean isShowProgress, boolean isCancel,
                     String progressMsg, String jsMethod) {
        init2(method, paramsMap, what, isShowProgress, isCancel, progressMsg,
                jsMethod);
    }

    /**
     * 初始化，方法
     */
    private void init2(String method,
                       final Map<String, String> paramsMap, final int what,
                       boolean isShowProgress, boolean isCancel,
                       String progressMsg, String jsMethod) {
        // Only requests that show progress are keyed; for the others, removeRequestKey in the
        // keyed sendHandleMessage finds nothing to remove.
        if (isShowProgress) {
            if (pDialog == null) {
                pDialog = new LoadingDialog(context, progressMsg);
            }
            isCanCancel = isCancel;
            // The dialog is shared, so the latest call's isCancel governs it for every outstanding
            // request.
            pDialog.setCancelable(isCancel);
            addRequestKey(what);
            mCurrentWhat = what;
        }
        // If an earlier request already shows the dialog, its text is kept and this request only
        // adds its key.
        if (isShowProgress && !pDialog.isShow()) {
            pDialog.setText(progressMsg).show();
        }

        sendRequest(method, jsMethod, what, paramsMap);
    }
    

    /**
     * 初始化，方法
     */
    public void initNoAuth(String method, final Map<String, String> requestParam,
    		final int what, boolean isShowProgress, boolean isCancel, String progressMsg, String jsMethod) {
    	// paramsMap, msgWhat, content and jsMethod are instance fields, and the field-driven
    	// callbacks read msgWhat and jsMethod only when a reply arrives, so the values present at
    	// that moment are used.
    	this.app = (CIPApplication) context.getApplicationContext();
    	if (requestParam == null || requestParam.size() == 0) {
            this.paramsMap = new HashMap<String, String>();
        } else {
            this.paramsMap = requestParam;
        }
    	this.msgWhat = what;
        this.content = progressMsg;
        this.jsMethod = jsMethod;
        // Plain Gson escapes HTML characters when data is written back to JSON, unlike the
        // disableHtmlEscaping instance built by the constructors.
        gson = new Gson();
        if (isShowProgress) {
            // Any showing dialog is closed before pDialog is replaced, because the old instance
            // would no longer be reachable through the field.
            dismiss();
            pDialog = new LoadingDialog(context, progressMsg);
            pDialog.setText(progressMsg).show();
         }
        try {
            this.uuid = AESEncryptorUtils
                    .decode(CIPApplication.sApp.getString("userId", ""));
        } catch (Exception e) {
        }
        if (!StringUtils.isEmpty(uuid)) {
            cipAccountDao = new CIPAccountDao(app);
        }
    	// Goes through the token-free path, so no token is added. Results carry the given
    	// jsMethod.
    	sendRequest(method,false);
    }

    /**
     * Reads paramsMap, jsMethod and msgWhat from the instance, so a request constructor or
     * initNoAuth must run first; isCanshu decides whether the stored account's token is added.
     */
    public void sendRequest(String method, boolean isCanshu) {
        final SoapResult sr = new SoapResult();
        // The Message is taken before any branch, so the early network failure and the
        // asynchronous callbacks all fill and send this one object.
        final Message msg = mHandler.obtainMessage();

        // check internet
        if (!NetStateUtil.isNetworkConnected(context)) {// 网络未连接
            // With no connection, code 100004 is sent right away and no HTTP call is made.
            sr.setFlag(false);
            sr.setErrorCode("100004");
            sr.setErrorName("网络未连接，请先连接网络！");
            sr.setJsMethod(jsMethod);
            sendHandleMessage(sr, msg);
            return;
        }

        // osType is filled only when missing or blank, so a value the caller supplied is kept.
        if (StringUtils.isBlank(paramsMap.get("osType"))) {
            paramsMap.put("osType", "Android");
        }
        CIPAccount account = null;
        // The lookup runs only when a DAO exists; any failure leaves account null, which means no
        // token is added.
        if (cipAccountDao != null) {
            try {
                account = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(PreferencesUtils.getString(context, "userId", "")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (isCanshu) {
            if (account != null && StringUtils.isNotBlank(account.getToken())) {
                paramsMap.put("token", account.getToken());
            }
        }
        // Each entry becomes a string property; a null map value is stored as JSON null.
        JsonObject jo = new JsonObject();
        for (String key : paramsMap.keySet()) {
            jo.addProperty(key, paramsMap.get(key));
        }
        RequestData requestData = RequestData.createRequestData(context, method, jo);
        // The token is removed only from the logged copy; jo still carries it to the server.
        LogUtil.getInstance().i("城市令接口参数=="+withoutToken(jo));
        ServerAPI.getInstance().httpPost(requestData, 300000, new VolleyWrapper.IResponseListener() {
            @Override
            public void onResponse(String respons) {
                try {
                    // ServerAPI unwraps the transport reply, and its result string holds the JSON
                    // read into VolleyNewResult; any exception here, such as a null result object,
                    // ends as 100002.
                    ResponseData responseData = ServerAPI.getInstance().parseResponse(respons);
                    LogUtil.getInstance().i("method="+responseData.getMethod()+"=====城市令结果====result="+responseData.getResult()+"errMsg="+responseData.getErrMsg()+"errCode="+responseData.getErrCode()+"status="+responseData.getStatus());
                    if (com.iflytek.mobilex.utils.StringUtils.isNotBlank(responseData.getResult())) {
                        VolleyNewResult vnr = gson.fromJson(responseData.getResult(), VolleyNewResult.class);
                        // On success the data object is written back to a JSON string for
                        // SoapResult.
                        if (vnr.isFlag()) {
                            sr.setFlag(true);
                            sr.setData(gson.toJson(vnr.getData()));
                            sr.setJsMethod(jsMethod);
                        } else {
                            // Failure keeps the server's errCode as text; this path sets no data
                            // and does not trigger logout.
                            sr.setFlag(false);
                            sr.setErrorCode(String.valueOf(vnr.getErrCode()));
                            sr.setErrorName(vnr.getErrMsg());
                            sr.setJsMethod(jsMethod);
                        }
                    } else {
                        // A blank result is reported as the generic code 100000.
                        sr.setFlag(false);
                        sr.setErrorCode("100000");
                        sr.setErrorName("未知的错误，请联系管理员！");
                        sr.setJsMethod(jsMethod);
                    }
                } catch (Exception e) {
                    sr.setFlag(false);
                    sr.setErrorCode("100002");
                    sr.setErrorName("服务器地址无法访问！");
                    sr.setJsMethod(jsMethod);
                }
                // The result is posted before dismissal; dismiss acts only when the context is an
                // Activity that is not finishing.
                sendHandleMessage(sr, msg);
                dismiss();
            }

            @Override
            public void onError(VolleyError error) {
                // The error's class picks the code: NetworkError 100002, TimeoutError 100003,
                // ServerError 100001, any other 100000.
                if (error instanceof NetworkError) {
                    sr.setFlag(false);
                    sr.setErrorCode("100002");
                    sr.setErrorName("服务器地址无法访问！");
                } else if (error instanceof TimeoutError) {
                    sr.setFlag(false);
                    sr.setErrorCode("100003");
                    sr.setErrorName("服务器连接超时，请检查网络！");
                } else if (error instanceof ServerError) {
                    sr.setFlag(false);
                    sr.setErrorCode("100001");
                    sr.setErrorName("服务端连接错误！");
                } else {
                    sr.setFlag(false);
                    sr.setErrorCode("100000");
                    sr.setErrorName("未知的错误，请联系管理员！");
                }
                sr.setJsMethod(jsMethod);
                sendHandleMessage(sr, msg);
                dismiss();
            }
        });
    }

    // copy of the request parameters for logging, without the token
    private static JsonObject withoutToken(JsonObject jo) {
        // Copies every entry except the key token; values are the same JsonElement instances, not
        // clones.
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : jo.entrySet()) {
            if (!"token".equals(entry.getKey())) {
                copy.add(entry.getKey(), entry.getValue());
            }
        }
        return copy;
    }

    /**
     * Field-driven variant: uses the msgWhat field and does not touch request keys or the dialog.
     */
    private void sendHandleMessage(SoapResult sr, Message msg) {
        if (isHanlerBack) {
            msg.what = msgWhat;
            msg.obj = sr;
            mHandler.sendMessage(msg);
        } else {
            isHanlerBack = true;
        }
    }

    /**
     * Keyed variant: posts with the request's own what, removes one matching key, and dismisses
     * only when no keyed request remains, e.g. keys ["5","7"]: finishing 5 leaves ["7"]; the HTTP
     * callbacks also call dismiss() right after this.
     */
    private void sendHandleMessage(int msgCode, SoapResult sr, Message msg) {
        if (isHanlerBack) {
            msg.what = msgCode;
            msg.obj = sr;
            mHandler.sendMessage(msg);
        } else {
            isHanlerBack = true;
        }
        removeRequestKey(msgCode);
        if (mRequestKey.size() == 0) {
            dismiss();
        }
    }

    /**
     * what, jsMethod and paramsMap come from the arguments and are captured by the callbacks, so
     * each request reports its own values; paramsMap must be non-null because it is read and
     * written.
     */
    public void sendRequest(String method, final String jsMethod,
                            final int msgWhat, final Map<String, String> paramsMap) {
        final SoapResult sr = new SoapResult();
        final Message msg = mHandler.obtainMessage();

        // check internet
        if (!NetStateUtil.isNetworkConnected(context)) {// 网络未连接
            sr.setFlag(false);
            sr.setErrorCode("100004");
            sr.setErrorName("网络未连接，请先连接网络！");
            sr.setJsMethod(jsMethod);
            // Going through the keyed sender releases this request's key even though nothing was
            // sent.
            sendHandleMessage(msgWhat, sr, msg);
            return;
        }

        if (StringUtils.isBlank(paramsMap.get("osType"))) {
            paramsMap.put("osType", "Android");
        }

        // While the app reports a login, the stored user_token is written into the caller's map,
        // replacing any token already there.
        if (app.isLogin()) {
            paramsMap.put("token", app.getString("user_token"));
        }
        JsonObject jo = new JsonObject();
        for (String key : paramsMap.keySet()) {
            jo.addProperty(key, paramsMap.get(key));
        }
        RequestData requestData = RequestData.createRequestData(context, method, jo);
        LogUtil.getInstance().i("=====params===城市令接口参数=jo="+withoutToken(jo)+"===method=="+method);
        LogUtil.getInstance().i("http报文接口请求超时时间设置timeOut = "+mTimeOut);
        // Unlike the field-driven path, this uses the adjustable mTimeOut.
        ServerAPI.getInstance().httpPost(requestData, mTimeOut, new VolleyWrapper.IResponseListener() {
            @Override
            public void onResponse(String s) {
                try {
                    ResponseData responseData = ServerAPI.getInstance().parseResponse(s);
                    LogUtil.getInstance().i("result==接口请求=result="+responseData.getResult()+"method=="+responseData.getMethod());
                    if (com.iflytek.mobilex.utils.StringUtils.isNotBlank(responseData.getResult())) {
                        VolleyNewResult vnr = gson.fromJson(responseData.getResult(), VolleyNewResult.class);
                        if (vnr.isFlag()) {
                            sr.setFlag(true);
                            sr.setData(gson.toJson(vnr.getData()));
                            sr.setJsMethod(jsMethod);
                        } else {
                            sr.setFlag(false);
                            sr.setErrorCode(String.valueOf(vnr.getErrCode()));
                            sr.setErrorName(vnr.getErrMsg());
                            // The failure result still carries the server's data as JSON text.
                            sr.setData(gson.toJson(vnr.getData()));
                            sr.setJsMethod(jsMethod);
                            // 登录失效或者认证不通过处理
                            if (20008 == vnr.getErrCode() ||
                                    20014 == vnr.getErrCode()) {
                                // Logout runs before the failure is posted to the Handler.
                                AccountUtil.getInstance(context).exitLogin();
                            }
                        }
                    } else {
                        sr.setFlag(false);
                        sr.setErrorCode("100000");
                        sr.setErrorName("未知的错误，请联系管理员！");
                        sr.setJsMethod(jsMethod);
                    }
                } catch (Exception e) {
                    sr.setFlag(false);
                    sr.setErrorCode("100002");
                    sr.setErrorName("服务器地址无法访问！");
                    sr.setJsMethod(jsMethod);
                }
                sendHandleMessage(msgWhat, sr, msg);
                dismiss();
            }

            @Override
            public void onError(VolleyError error) {
                if (error instanceof NetworkError) {
                    sr.setFlag(false);
                    sr.setErrorCode("100002");
                    sr.setErrorName("服务器地址无法访问！");
                } else if (error instanceof TimeoutError) {
                    sr.setFlag(false);
                    sr.setErrorCode("100003");
                    sr.setErrorName("服务器连接超时，请检查网络！");
                } else if (error instanceof ServerError) {
                    sr.setFlag(false);
                    sr.setErrorCode("100001");
                    sr.setErrorName("服务端连接错误！");
                } else {
                    sr.setFlag(false);
                    sr.setErrorCode("100000");
                    sr.setErrorName("未知的错误，请联系管理员！");
                }
                sr.setJsMethod(jsMethod);
                sendHandleMessage(msgWhat, sr, msg);
                dismiss();
            }
        });
    }

    /**
     * Only an Activity context that is not finishing lets the dialog be dismissed; with any other
     * context this does nothing.
     */
    public void dismiss() {
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
            if (pDialog != null && pDialog.isShow()) {
                pDialog.dismiss();
            }
        }
    }

    /**
     * Both counters use this instance's monitor, the same one held by getmCancelWhat and
     * setmCancelWhat.
     */
    private int addShowCount() {
        synchronized (this) {
            return ++mShowCount;
        }
    }

    private int subShowCount() {
        synchronized (this) {
            return --mShowCount;
        }
    }

    /**
     * Sets isHanlerBack; false makes the next result be dropped once.
     */
    private void setisShowDialog(boolean isShowDialogs) {
        this.isHanlerBack = isShowDialogs;
    }

    /**
     * Keys are strings so List.remove(Object) removes by value rather than by index; a what added
     * twice is stored twice and each removal takes one.
     */
    private void addRequestKey(int key) {
        synchronized (requestKey) {
            mRequestKey.add(String.valueOf(key));
        }
    }

    public void removeRequestKey(int key) {
        synchronized (requestKey) {
            mRequestKey.remove(String.valueOf(key));
        }
    }

    /**
     * Getter and setter share this instance's monitor with the counter methods.
     */
    public synchronized int getmCancelWhat() {
        return mCancelWhat;
    }

    public synchronized void setmCancelWhat(int cancelWhat) {
        this.mCancelWhat = cancelWhat;
    }

    /**
     * 处理请求结果
     */
    private void resolutionJson2(SoapResult sr, ResponseData rd) {
        String success = "false";
        String errorName = "";
        String bodyData = "";
        if (com.iflytek.mobilex.utils.StringUtils.isNotBlank(rd.getResult())) {
            JsonParser jp = new JsonParser();
            // Non-object text, a missing responseHead or a missing code throws here and is not
            // caught in this method.
            JsonObject data = jp.parse(rd.getResult().toString()).getAsJsonObject();
            JsonObject header = data.getAsJsonObject("responseHead");
            if ("100100".equals(header.get("code").getAsString())) {
                success = "true";
            }
            try {
                // A missing body makes get return null, so toString throws and bodyData stays
                // empty.
                bodyData = data.get("body").toString();
            } catch (Exception e) {
            }

            try {
                // A missing message is forced into the catch, so errorName stays empty.
                JsonElement elm = header.get("message");
                if (elm == null) {
                    throw new RuntimeException();
                }
                errorName = elm.getAsString();
            } catch (Exception e) {
            }
        } else { //请求错误
            success = "false";
            errorName = "请求错误";
        }


        if ("true".equals(success)) {
            sr.setFlag(true);

            try {
                sr.setData(bodyData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sr.setJsMethod(jsMethod);

        } else {
            sr.setFlag(false);
            // The error code carries the success string, which is false on this branch.
            sr.setErrorCode(success);
            sr.setErrorName(errorName);
            sr.setJsMethod(jsMethod);
        }
    }
}
