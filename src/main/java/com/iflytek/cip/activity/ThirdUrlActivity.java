/*
 * Loads the "thirdUrl" page in a web view with an optional title bar and its own error screen. An
 * onReceivedError message sets isError and swaps the web container for the status view at once.
 * onPageFinished then applies the flag again, so a load that ends after an error keeps the error
 * screen while a clean load shows the page. Tapping the status view or the refresh image clears
 * the flag and reloads, and the title back button steps through web history before finishing.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.slideScroll.XCMoveView;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.croods.cross.core.webcore.SystemWebView;

/**
 * 打开第三方链接h5
 */
public class ThirdUrlActivity extends MyBaseActivity{

    private XCMoveView moveiv;
    private RelativeLayout relativeLayoutl;
    private LinearLayout linearLayout;
    private LinearLayout webLayout;
    private CustomDataStatusView statusView;
    /**
     * Set only by onReceivedError and cleared before each manual reload; without the reset, the
     * next finished load would show the error screen again even on success.
     */
    private boolean isError = false;
    private ImageView freshImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross);
        moveiv = (XCMoveView) findViewById(R.id.moveback_iv);
        relativeLayoutl = (RelativeLayout) findViewById(R.id.cross_title);
        linearLayout = (LinearLayout) findViewById(R.id.cross_back);
        webLayout = (LinearLayout) findViewById(R.id.cross_container);
        statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isError = false;
                mAppView.reload();
            }
        });
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back within the web view's history first, and finishes the activity only
                // when there is nothing to go back to.
                if (mAppView.canGoBack()) {
                    mAppView.backHistory();
                } else {
                    finish();
                }
            }
        });
        freshImg = findViewById(R.id.refreshData);
        freshImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isError = false;
                mAppView.reload();
            }
        });
        Intent intent = getIntent();
        loadUrl(intent.getStringExtra("thirdUrl"));
        // showHead defaults to false, so the title bar is hidden unless the caller asks for it.
        if (intent.getBooleanExtra("showHead",false)){
            relativeLayoutl.setVisibility(View.VISIBLE);
        }else {
            relativeLayoutl.setVisibility(View.GONE);
        }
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
        if (fontSize == 0) {
            return;
        }
        int exchangeFontSize = CommUtil.exchangeFontSize(fontSize);
        SystemWebView webView = (SystemWebView) mAppView.getView();
        webView.getSettings().setTextZoom(exchangeFontSize);
    }

    @Override
    protected void onPageFinished(String url) {
        super.onPageFinished(url);
        // onPageFinished also fires after a failed load, so this branch keeps the error screen
        // instead of showing the web container again.
        if (isError){
            statusView.setTextViewText("网络超时，请重试~");
            statusView.setTextViewTextTwo("轻点屏幕重试");
            statusView.setImageViewResource(R.drawable.search_no);
            statusView.setVisibility(View.VISIBLE);
            webLayout.setVisibility(View.GONE);
        }else {
            statusView.setVisibility(View.GONE);
            webLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        if ("onReceivedError".equals(id)) {
            // The flag is recorded before returning so that the later onPageFinished keeps the
            // error state; returning null skips the base handling.
            isError = true;
            statusView.setTextViewText("网络超时，请重试~");
            statusView.setTextViewTextTwo("轻点屏幕重试");
            statusView.setImageViewResource(R.drawable.search_no);
            statusView.setVisibility(View.VISIBLE);
            webLayout.setVisibility(View.GONE);
            return null;
        }
        return super.onMessage(id, data);
    }


}
