/*
 * Shows the user's saved items in an embedded web page. onCreate builds a login URL from the
 * stored user token and user type plus an encoded redirect path and loads it into the container
 * that buildWebContainer supplies. Each page start applies the user's font-size setting as WebView
 * text zoom, and load errors are replaced with a dialog.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.slideScroll.XCMoveView;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.croods.cross.core.webcore.SystemWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 我的收藏
 */

public class MyCollectionActivity extends MyBaseActivity {

    @ViewInject(id = R.id.moveback_iv)
    private XCMoveView moveiv;

    private CIPApplication application;
    private String token = "";
    private String userType = "";
    private String reUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        application = (CIPApplication) getApplication();
        token = application.getString("user_token");
        userType = application.getString("new_login_user_type");
        moveiv = (XCMoveView) findViewById(R.id.moveback_iv);
        try {
            // Encoding keeps the redirect's own query inside the redirectUrl parameter:
            // "bsdt-mycollection?mode=app" becomes "bsdt-mycollection%3Fmode%3Dapp", so its ? and
            // = do not split the outer query.
            reUrl = URLEncoder.encode("bsdt-mycollection?mode=app", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The stored user token is sent as the userId parameter.
        String url = "http://service-portal.example:8800/bsdt-h5/user/appLoginForLy.do?userId=" + token + "&userType=" + userType + "&redirectUrl=" + reUrl;
        loadUrl(url);
    }

    @Override
    protected ViewGroup buildWebContainer() {
        return (ViewGroup) findViewById(R.id.collction_web_view);
    }

    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        CommUtil.getInstance(this);
        float fontSize = CommUtil.getFontSize();
        // A font size of 0 means no setting is stored, so the WebView keeps its default zoom.
        if (fontSize != 0) {
            // The stored size is converted to the percentage value that setTextZoom expects.
            int size = CommUtil.exchangeFontSize(fontSize);
            SystemWebView systemWebView = (SystemWebView) mAppView.getView();
            WebSettings settings = systemWebView.getSettings();
            settings.setTextZoom(size);
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        // Load failures arrive as an onReceivedError message; they are answered with a dialog and
        // returning null, and every other message goes to the base class.
        if ("onReceivedError".equals(id)) {
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }
        return super.onMessage(id, data);
    }
}
