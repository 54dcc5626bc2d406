/*
 * Shows a locally stored about-us page in a web container, using an area-specific copy under the
 * app's files directory when the saved area code names an existing folder, and the shared page
 * otherwise. The back button finishes the activity. Each page start reapplies the user's saved
 * font size as text zoom, and a load error reported through onMessage brings up a fixed prompt
 * asking the user to leave and reopen the page.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.croods.cross.core.webcore.SystemWebView;

import java.io.File;

public class AboutActivity extends MyBaseActivity {
    private static final String TAG = "AboutActivity";
    private LinearLayout backbutton;
    private CIPApplication application;
    private Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        gson = new Gson();
        application= (CIPApplication) getApplication();
        backbutton = (LinearLayout)findViewById(R.id.about_back);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshHtml();
    }

    @Override
    protected ViewGroup buildWebContainer() {
        return (ViewGroup)findViewById(R.id.about_webview);
    }

    /**
     * Uses the area folder only when area_encode is non-empty and that folder exists. For area
     * "abc" the page is .../wcportal/0.0.1/abc/page/about-us.html; otherwise it is
     * .../wcportal/0.0.1/page/about-us.html.
     */
    private void refreshHtml() {
        String code ="";
        String area_code = application.getString("area_encode", "");
        if(!TextUtils.isEmpty(area_code)){
            File file = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/"+area_code);
            if (file.exists()) {
                code = area_code+"/";
                loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/"+code+"page/about-us.html");
            } else {
                loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/about-us.html");
            }

        }else {
            loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/about-us.html");
        }
    }

    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        CommUtil util = CommUtil.getInstance(this);
        float fontSize = util.getFontSize();
        // A stored size of 0 leaves the WebView's default zoom untouched; any other value is
        // converted by CommUtil into the percentage passed to setTextZoom.
        if (fontSize != 0)
            ((SystemWebView) mAppView.getView()).getSettings()
                    .setTextZoom(util.exchangeFontSize(fontSize));
    }

    @Override
    public Object onMessage(String id, Object data) {
        // Load errors are consumed here and return null instead of reaching the base class
        // handler.
        if ("onReceivedError".equals(id)) {
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的",false);
            return null;
        }
        return super.onMessage(id, data);
    }
}
