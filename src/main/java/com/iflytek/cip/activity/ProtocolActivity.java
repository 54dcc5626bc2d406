/*
 * Shows a web page in a WebView under a header, both taken from the title and url extras the
 * caller sets, as the two privacy screens do. Text zoom follows the app font size read through
 * CommUtil. The back button and system back both go through onBackPressed, which destroys the
 * WebView before the base class closes the screen.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.VolleyUtil;

public class ProtocolActivity extends MyBaseActivity implements View.OnClickListener, Handler.Callback {

    private CIPApplication application;
    private Handler mHandler;
    private VolleyUtil mVolleyUtil;
    private LinearLayout back;
    private TextView title;
    private WebView webView;

    private String titleStr;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        application = (CIPApplication) getApplicationContext();
        mHandler = new Handler(this);
        initView();

        Intent intent = getIntent();
        if (intent != null) {
            titleStr = intent.getStringExtra("title");
            url = intent.getStringExtra("url");
        }

        // A blank or missing title keeps the layout's default header text.
        if (StringUtils.isNotBlank(titleStr)) {
            title.setText(titleStr);
        }

        CommUtil.getInstance(this);
        float size = CommUtil.getFontSize();
        // A size of 0 keeps the WebView's default zoom; any other size is converted by
        // exchangeFontSize into the percentage that setTextZoom takes.
        if (size != 0) {
            webView.getSettings().setTextZoom(CommUtil.exchangeFontSize(size));
        }

        // A blank url loads nothing; the searchBoxJavaBridge_ interface is removed before any page
        // loads.
        if (StringUtils.isNotBlank(url)) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.loadUrl(url);
        }
    }

    // 简单的初始化UI
    private void initView() {
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        webView = findViewById(R.id.web_view);

        if (mVolleyUtil == null) {
            mVolleyUtil = new VolleyUtil(getApplicationContext(), mHandler);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // onBackPressed destroys the WebView and lets the base class close the screen;
                // finish is then called as well.
                ProtocolActivity.this.onBackPressed();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The WebView is emptied and destroyed before super closes the activity; the null check
        // covers a layout without web_view.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }

        super.onBackPressed();
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

}
