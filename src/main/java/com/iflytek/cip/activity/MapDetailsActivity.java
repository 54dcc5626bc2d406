/*
 * Shows the web page given by the "url" extra, with the "name" extra as title, in a WebView with
 * JavaScript and DOM storage enabled. Text zoom follows the app's stored font size when one is
 * set. The back button and the hardware Back key step back through WebView history in cache-first
 * mode and finish only when there is no history; the close button finishes at once.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.CommUtil;

public class MapDetailsActivity extends MyBaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.btn_detail_back)
    private LinearLayout mBack;
    @ViewInject(id = R.id.btn_detail_close)
    private ImageButton mCloseBtn;
    @ViewInject(id = R.id.title_detail_name)
    private TextView mTitleName;
    @ViewInject(id = R.id.web_view)
    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_details);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String name = intent.getStringExtra("name");
        mBack.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        mTitleName.setText(name);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);

        // The cache mode is reset to LOAD_DEFAULT on each navigation, so the cache-first mode set
        // for going back does not carry over to new links.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // Only plain "http:" links with no hit-test result are loaded explicitly; https
                // and other links fall through to the default handling at the end.
                if (url.startsWith("http:") && hitTestResult == null) {
                    view.loadUrl(url);
                    return false;
                }
                // tel: links open the dialer instead of loading, and intent: links are consumed
                // without loading anything.
                if(url.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("intent:")) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // getInstance is called before getFontSize; a size of 0 means none is stored, so the
        // default zoom is kept.
        CommUtil.getInstance(MapDetailsActivity.this);
        // webview应加载指定字号
        float fontSize = CommUtil.getFontSize();
        if (fontSize != 0) {
            mWebView.getSettings().setTextZoom(CommUtil.exchangeFontSize(fontSize));
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_detail_back:
                if (mWebView.canGoBack()) {
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                    mWebView.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.btn_detail_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (KeyEvent.KEYCODE_BACK == keyCode) && mWebView.canGoBack()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            mWebView.goBack(); // goBack()表示返回WebView的上一页
            return true;
        }
        // With no WebView history, Back finishes the screen, and the event is still passed on to
        // the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
