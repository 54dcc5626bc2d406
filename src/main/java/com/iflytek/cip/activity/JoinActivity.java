/*
 * Shows the recommend page in a web view. An area-specific copy from the app files directory is
 * used when it exists, and the font zoom and a load-error dialog are applied the same way the
 * speech assistant screen applies them.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.croods.cross.core.webcore.SystemWebView;

import java.io.File;

public class JoinActivity extends MyBaseActivity {
	private LinearLayout back;
	private TextView inviteView, shareView;
	private String token = "";
	private String shareStr;
	private Handler mHandler;
	private CIPAccountDao cipAccountDao;
	private CIPApplication application;
	private VolleyUtil mVolleyUtil;

    private LinearLayout webLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        webLayout = (LinearLayout) findViewById(R.id.web_view_join);
        application = (CIPApplication) getApplication();
        refreshHtml();
    }

    @Override
    protected ViewGroup buildWebContainer() {
        // The web view is placed inside the same LinearLayout stored in webLayout.
        return (ViewGroup) findViewById(R.id.web_view_join);
    }

    private void refreshHtml() {
        String areaCode = application.getString("area_encode", "");
        if (!TextUtils.isEmpty(areaCode)) {
            String filePath = getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + areaCode + "";
            File file = new File(filePath);
            if (file.exists()) {
                loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + areaCode + "/page/recommend.html");
            } else {
                loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/recommend.html");
            }
        } else {
            loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/recommend.html");
        }
	}

    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        CommUtil.getInstance(this);
        float textZoom = CommUtil.getFontSize();
        if (textZoom != 0) {
            SystemWebView systemWebView = ((SystemWebView) mAppView.getView());
            WebSettings settings = systemWebView.getSettings();
            int JS_translate = CommUtil.exchangeFontSize(textZoom);
            settings.setTextZoom(JS_translate);
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        // A received load error shows a dialog and returns null instead of going to the base
        // handler; other ids go to super.
        if ("onReceivedError".equals(id)) {
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }

        return super.onMessage(id, data);
    }
}
