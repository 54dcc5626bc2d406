/*
 * Opens the url passed as the "thirdUrl" extra in a web view placed in the cross layout's
 * container, with the floating back view hidden. Each page start applies the user's stored font
 * size as text zoom unless it is 0. A load error shows a dialog in place of the base handling.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.slideScroll.XCMoveView;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.croods.cross.core.webcore.SystemWebView;

public class ThirdMapActivity extends MyBaseActivity {

    private XCMoveView moveiv;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross);
        moveiv = (XCMoveView) findViewById(R.id.moveback_iv);
        // The shared cross layout includes a floating back view that this screen does not use.
        moveiv.setVisibility(View.GONE);
        Intent intent = getIntent();
        loadUrl(intent.getStringExtra("thirdUrl"));
    }

    @Override
    protected ViewGroup buildWebContainer() {
        return findViewById(R.id.cross_container);
    }


    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        CommUtil.getInstance(this);
        float fontSize = CommUtil.getFontSize();
        // A font size of 0 leaves the default zoom.
        if (fontSize == 0) {
            return;
        }
        int exchangeFontSize = CommUtil.exchangeFontSize(fontSize);
        SystemWebView webView = (SystemWebView) mAppView.getView();
        webView.getSettings().setTextZoom(exchangeFontSize);
    }

    @Override
    public Object onMessage(String id, Object data) {
        if ("onReceivedError".equals(id)) {
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }
        // Messages other than onReceivedError go to the base activity unchanged.
        return super.onMessage(id, data);
    }
}
