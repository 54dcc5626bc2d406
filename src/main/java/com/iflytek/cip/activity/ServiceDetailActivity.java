/*
 * Hosts a web page for a service URL passed in the "extra_url" intent extra and links it to the
 * app's account state. onCreate decrypts the stored user id, looks up the account to get a token,
 * loads the URL into the web container, and posts UPDATE_SERVICE_DETAIL_BACK on the shared message
 * bus. Results posted to mHandler arrive in handleMessage, which forwards their data to the
 * JavaScript method named in each result. Error 100004 replaces the page with a no-network view
 * that reloads when tapped. Bus events keep token current: a CIPAccount event sets it and calls
 * the page's callback, and "exit_login" clears it.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;

/**
 * 这是web界面
 */
public class ServiceDetailActivity extends MyBaseActivity implements Handler.Callback{
    private LinearLayout webLayout;
    private Handler mHandler;
    private VolleyUtil mVolleyUtil;
    private Gson gson;
    private CIPAccountDao cipAccountDao;
    private CIPApplication application;
    private CIPAccount cip;
    private CustomDataStatusView statusView;
    /**
     * Empty until an account is found in onCreate or posted on the bus, and reset to empty on
     * logout.
     */
    private String token = "";
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    public static final String UPDATE_SERVICE_DETAIL_BACK = "update_service_detail_back";
    private String mCallBackMethod = "";
    private String saveJSBackMethod = "";
    String url="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        webLayout=(LinearLayout)findViewById(R.id.web_view);
        // Registration lets the @Subscribe methods receive bus events and is paired with
        // unregister in onDestroy.
        mBasicBus.register(this);
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);
        gson = new Gson();
        cipAccountDao = new CIPAccountDao(this);
        application=(CIPApplication)getApplication();
        String user_id =null;
        try {
            // If decoding fails, user_id becomes "", so the lookup below still runs but its result
            // is never used as a token.
            user_id = AESEncryptorUtils.decode(application.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
            user_id="";
        }
         cip = cipAccountDao.getAccountByUserId(user_id);
        if (!TextUtils.isEmpty(user_id)&&cip!=null) {
            token = cip.getToken();
        }
        url=getIntent().getStringExtra("extra_url");
        webLayout=(LinearLayout)findViewById(R.id.web_view);
        statusView=(CustomDataStatusView)findViewById(R.id.cdsv_data);
        // Tapping the error view hides it, shows the web layout again and reloads the same URL.
        statusView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                statusView.setVisibility(View.GONE);
                webLayout.setVisibility(View.VISIBLE);
                loadUrl(url);
            }
        });
        loadUrl(url);
        // The same event is posted again when the back key is pressed.
        mBasicBus.post(UPDATE_SERVICE_DETAIL_BACK);
    }

    @Override
    protected ViewGroup buildWebContainer() {
        // The base activity builds its web view inside this container, the same R.id.web_view
        // layout held in webLayout.
        return (ViewGroup)findViewById(R.id.web_view);
    }

    /**
     * Called when a CIPAccount is posted on the bus. It takes the new token and calls
     * mCallBackMethod with a JSON argument such as {"id":"1","areaId":"<area_code>"}, where the
     * area code comes from the application. It then marks the account isShow "false" and saves it.
     */
    @Subscribe
    public void excuteAction1(CIPAccount cip) {
        token = cip.getToken();
        mAppView.loadUrl(CommUtil.formatJsMethod(mCallBackMethod, "{\"id\":\"1\",\"areaId\":" + "\"" + application.getString("area_code") + "\"}"));
        cip.setIsShow("false");
        cipAccountDao.saveOrUpdateAccount(cip);
    }
    @Subscribe
    public void excuteAction3(String str) {

        // Only the "exit_login" string changes state here; other String events are ignored.
        if ("exit_login".equals(str)) {
           token = "";
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Messages with what 12372 are ignored; every other code is treated as a SoapResult
            // reply.
            case 12372:
                break;
            default:
                SoapResult result = (SoapResult) msg.obj;
                // Success and failure both pass non-empty data to the JavaScript method named in
                // the result, so the page sees error payloads too.
                if (result.isFlag()) {
                    if (result.getData() != null && !TextUtils.isEmpty(result.getData())) {
                        mAppView.loadUrl(CommUtil.formatJsMethod(result.getJsMethod(), result.getData()));
                    }
                } else {
                    if (result.getData() != null && !TextUtils.isEmpty(result.getData())) {
                        mAppView.loadUrl(CommUtil.formatJsMethod(result.getJsMethod(), result.getData()));
                    }
                    // Error code 100004 hides the web layout and shows the no-network view;
                    // tapping that view reloads the URL.
                    if ("100004".equals(result.getErrorCode())) {
                        statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
                        statusView.setTextViewTextTwo("轻点屏幕重试");
                        statusView.setImageViewResource(R.drawable.no_network);
                        statusView.setVisibility(View.VISIBLE);
                        webLayout.setVisibility(View.GONE);
                    } else {
                        new JsonParser().parse(result.getErrorCode()).getAsInt();
                        String errStr = result.getErrorName();
                        // The server's error name is shown when present; otherwise a generic
                        // server-error message is shown.
                        if (StringUtils.isNotBlank(errStr)) {
                            BaseToast.showToastNotRepeat(this, errStr, SysCode.TOAST_TIME);
                        } else {
                            BaseToast.showToastNotRepeat(this, "服务端错误", SysCode.TOAST_TIME);
                        }
                    }
                }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (mVolleyUtil != null) {
            // Pending request UI is dismissed before the bus subscription is removed.
            mVolleyUtil.dismiss();
        }
        mBasicBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key notifies bus subscribers and then continues with the default back
            // handling.
            mBasicBus.post(UPDATE_SERVICE_DETAIL_BACK);
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPageStarted(String s) {
        super.onPageStarted(s);
        // getInstance is called before getFontSize is read; a size of 0 leaves the web view's text
        // zoom unchanged.
        CommUtil.getInstance(this);
        float fontSize = CommUtil.getFontSize();
        if(fontSize!=0){
            ((SystemWebView)mAppView.getView()).getSettings().setTextZoom(CommUtil.exchangeFontSize(fontSize));
        }
    }
    @Override
    public Object onMessage(String id, Object data) {
        // Intercept some messages
        if ("onReceivedError".equals(id)) {
            // A load error shows a dialog in place of the default handling, and returning null
            // stops the message here.
            displayError("","抱歉，加载失败，请退出此页面重新进入","好的",false);
            return null;
        }
        return super.onMessage(id, data);
    }
}
