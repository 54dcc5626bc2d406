/*
 * Opens a local H5 page whose relative path arrives in the linkUrl intent extra, resolving it
 * against the same area-specific or shared page directory as the about screen. Before loading, the
 * path is checked so it cannot resolve outside that directory; a missing or rejected path leaves
 * the web view empty. A refresh icon reloads the current page, and font-size zoom and load-error
 * handling match the about screen.
 */
package com.iflytek.cip.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.croods.cross.core.webcore.SystemWebView;

import java.io.File;
import java.io.IOException;

public class AboutForH5Activity extends MyBaseActivity {
    private static final String TAG = AboutActivity.class.getSimpleName();
    private LinearLayout backbutton;
    private LinearLayout backLin;
    private ImageView refreshData;
    private CIPApplication application;
    private Gson gson;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        gson = new Gson();
        application= (CIPApplication) getApplication();
        backLin = (LinearLayout)findViewById(R.id.about_back);
        backLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshData = findViewById(R.id.refreshData);
        refreshData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppView.reload();
            }
        });

        // Read before refreshHtml because both isInsideDir and the loaded URL depend on it.
        url=getIntent().getStringExtra("linkUrl");
        refreshHtml();
    }

    @Override
    protected ViewGroup buildWebContainer() {
        return (ViewGroup)findViewById(R.id.about_webview);
    }

    private void refreshHtml() {
        String code ="";
        String area_code = application.getString("area_encode", "");
        String pageDir;
        if(!TextUtils.isEmpty(area_code)){
            File file = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/"+area_code);
            if (file.exists()) {
                code = area_code+"/";
                pageDir = getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/"+code+"page/";
            } else {
                pageDir = getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/";
            }

        }else {
            pageDir = getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/";
        }
        // The check validates only the path part, but the original url, with its query and
        // fragment, is what gets appended to pageDir.
        if (!isInsideDir(pageDir, url)) {
            return;
        }
        loadUrl("file://" + pageDir + url);
    }

    /**
     * Returns true only when relative, after dropping any query and fragment and URL-decoding,
     * names a file strictly below dir. Example: "news.html?id=3" becomes news.html and resolves to
     * dir/news.html, so true. "../x.html" or "%2e%2e/x.html" canonicalizes to a path beside dir,
     * so false.
     */
    private boolean isInsideDir(String dir, String relative) {
        if (relative == null) {
            return false;
        }
        String path = relative;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        path = Uri.decode(path);
        // Backslashes are rejected outright rather than left to File to interpret.
        if (path.indexOf('\\') >= 0) {
            return false;
        }
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(dir, path).getCanonicalPath();
            // Appending the separator stops a sibling such as page2 from matching a base of page,
            // and it makes an empty path, which resolves to dir itself, fail.
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        CommUtil util = CommUtil.getInstance(this);
        float fontSize = util.getFontSize();
        if (fontSize != 0)
            ((SystemWebView) mAppView.getView()).getSettings()
                    .setTextZoom(util.exchangeFontSize(fontSize));
    }

    @Override
    public Object onMessage(String id, Object data) {
        if ("onReceivedError".equals(id)) {
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的",false);
            return null;
        }
        return super.onMessage(id, data);
    }
}
