/*
 * Opens a web page in the base activity's web container. The address comes from the url extra,
 * falling back to extra_url; if neither is present the screen closes before loading anything. On
 * each page start, the user's font size setting, when non-zero, is converted into the WebView text
 * zoom. An onReceivedError message shows a fixed dialog instead of the default handling.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.croods.cross.core.webcore.SystemWebView;

/**
 * 通用网页：打开路由 CommonWebUrl 给出的 url，或 CommonWeb 给出的页面（extra_url）
 */
public class CommonWebActivity extends MyBaseActivity {

    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonweb);
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("extra_url");
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        loadUrl(url);
    }

    @Override
    protected ViewGroup buildWebContainer() {
        return (ViewGroup) findViewById(R.id.commonweb_linearlayout);
    }

    @Override
    protected void onPageStarted(String s) {
        super.onPageStarted(s);
        CommUtil.getInstance(this);
        float fontSize = CommUtil.getFontSize();
        // A stored size of 0 leaves the WebView's default text zoom unchanged.
        if (fontSize != 0) {
            ((SystemWebView) mAppView.getView()).getSettings().setTextZoom(CommUtil.exchangeFontSize(fontSize));
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        if ("onReceivedError".equals(id)) {
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }
        return super.onMessage(id, data);
    }
}
