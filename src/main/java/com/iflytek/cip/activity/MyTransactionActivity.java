/*
 * Opens the user's transaction handling web page through a server login endpoint. onCreate reads
 * the stored user token and user type and URL-encodes the handling page path as the redirect
 * target. It then loads the login URL into the transaction layout's web container. Each page start
 * applies the saved font size, and a page load error shows a fixed dialog instead of the base
 * handling.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.slideScroll.XCMoveView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.croods.cross.core.webcore.SystemWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MyTransactionActivity extends MyBaseActivity {

    private CIPApplication application;
    private CIPAccountDao cipAccountDao;
    private CIPAccount cipAccount;

    private String token = "";
    private String userType = "";
    private String reUrl = "";

    @ViewInject(id = R.id.moveback_iv)
    private XCMoveView moveiv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_transaction);
        this.application = (CIPApplication) getApplication();
        this.token = this.application.getString("user_token");
        this.userType = this.application.getString("new_login_user_type");

        moveiv = (XCMoveView) findViewById(R.id.moveback_iv);
        try{
            // Encoding "bsdt-handle?mode=app" keeps its "?" and "=" from splitting the login URL's
            // own query.
            reUrl = URLEncoder.encode("bsdt-handle?mode=app","utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The token is sent under the userId parameter. An encoding failure leaves reUrl as "", so
        // the redirect is empty.
        loadUrl("http://service.example:8800/bsdt-h5/user/appLoginForLy.do?userId=" + this.token + "&userType=" + this.userType + "&redirectUrl=" + reUrl);
    }
    @Override
    protected ViewGroup buildWebContainer() {
        // Must match the container id in activity_my_transaction, the layout set in onCreate.
        return (ViewGroup)findViewById(R.id.transaction_web_view);
    }

    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        // A saved size of 0 keeps the WebView's default text zoom.
        float size = CommUtil.getInstance(this).getFontSize();
        if (size != 0) {
            SystemWebView systemWebView = (SystemWebView) mAppView.getView();
            systemWebView.getSettings().setTextZoom(CommUtil.exchangeFontSize(size));
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        // Returning null after the dialog stops the base class from also handling the error.
        if("onReceivedError".equals(id)){

            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }
        return super.onMessage(id, data);
    }
}
