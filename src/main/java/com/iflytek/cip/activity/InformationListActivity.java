/*
 * Shows a hybrid web page loaded from local HTML in the app files directory, choosing an
 * area-specific copy when its folder exists. The "params" intent extra is kept and handed to the
 * page through a registered plugin when the page calls the "getTitle" action. Request results
 * posted to mHandler arrive in handleMessage: success injects a JavaScript call carrying the data,
 * a no-network code swaps the page for a status panel, and any other error shows a toast. Tapping
 * the status panel hides it and reloads the page. Page starts apply the saved font zoom, and load
 * errors show a dialog.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.io.File;
import java.util.List;

import org.json.JSONException;

public class InformationListActivity extends MyBaseActivity implements
        View.OnClickListener, Handler.Callback {
    private Gson gson;
    private VolleyUtil mVolleyUtil;
    private Handler mHandler;
    private String token = "";
    private CIPApplication application;
    private CIPAccountDao cipAccountDao;
    private String isAuth;
    private String params;
    private LinearLayout webLayout;
    private CustomDataStatusView statusView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_list);

        webLayout = (LinearLayout) findViewById(R.id.web_view);
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);
        gson = new Gson();
        cipAccountDao = new CIPAccountDao(this);
        application = (CIPApplication) getApplication();

        // May be null; the plugin passes whatever is stored here straight to the page callback.
        params = getIntent().getStringExtra("params");

        String userID = "";
        try {
            userID = AESEncryptorUtils.decode(application.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
            // A failed decode resets the id to empty, so no token is read below.
            userID = "";
        }

        CIPAccount account = cipAccountDao.getAccountByUserId(userID);
        // The lookup still runs with an empty id, but the token is only taken when the id is
        // non-empty and an account was found; otherwise token stays "".
        if (!TextUtils.isEmpty(userID) && account != null) {
            token = account.getToken();
        }

        // 初始化加载HTML
        initWebView();
    }

    @Override
    protected ViewGroup buildWebContainer() {
        // Returns the same layout held in webLayout, so hiding webLayout hides the whole page.
        return (ViewGroup) findViewById(R.id.web_view);
    }

    private void initWebView() {
        statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
        statusView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Swaps the status panel back for the page and loads it again from disk.
                statusView.setVisibility(View.GONE);
                webLayout.setVisibility(View.VISIBLE);
                refreshHtml();
            }
        });
        refreshHtml();
    }

    private void refreshHtml() {
        // Example: with area_encode "abc" and a folder files/cip/public/wcportal/0.0.1/abc
        // present, the page is .../0.0.1/abc/page/list-common.html; with no folder or an empty
        // area code, the shared .../0.0.1/page/list-common.html is loaded.
        String area_encode = application.getString("area_encode", "");
        if (!TextUtils.isEmpty(area_encode)) {
            if (new File(getApplicationContext().getFilesDir().getAbsolutePath()
                    + "/cip/public/wcportal/0.0.1/" + area_encode).exists()) {
                loadUrl("file://"
                        + getApplicationContext().getFilesDir().getAbsolutePath()
                        + "/cip/public/wcportal/0.0.1/" + area_encode + "/page/list-common.html");
            } else {
                loadUrl("file://"
                        + getApplicationContext().getFilesDir().getAbsolutePath()
                        + "/cip/public/wcportal/0.0.1/page/list-common.html");
            }
        } else {
            loadUrl("file://"
                    + getApplicationContext().getFilesDir().getAbsolutePath()
                    + "/cip/public/wcportal/0.0.1/page/list-common.html");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        SoapResult result = (SoapResult) msg.obj;
        if (result.isFlag()) {
            // Builds a JavaScript call from the result's method name and data and runs it in the
            // web view, so the page's callback receives the response.
            mAppView.loadUrl(CommUtil.formatJsMethod(result.getJsMethod(),
                    result.getData()));
        } else {
            // "100004" shows the offline panel in place of the page until the user taps it.
            if ("100004".equals(result.getErrorCode())) {
                statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
                statusView.setTextViewTextTwo("轻点屏幕重试");
                statusView.setImageViewResource(R.drawable.no_network);
                statusView.setVisibility(View.VISIBLE);
                webLayout.setVisibility(View.GONE);
            } else {
                JsonParser p = new JsonParser();
                int errorCode = p.parse(result.getErrorCode()).getAsInt();
                // The server's error text is shown when it is non-blank, otherwise a generic
                // server-error message.
                String msgError = result.getErrorName();
                if (StringUtils.isNotBlank(msgError)) {
                    BaseToast.showToastNotRepeat(this, msgError, SysCode.TOAST_TIME);
                } else {
                    BaseToast.showToastNotRepeat(this, "服务端错误", SysCode.TOAST_TIME);
                }
            }
        }
        return false;
    }

    @Override
    protected void loadConfig(IFlyPreferences preferences,
                              List<PluginEntry> pluginEntries) {
        super.loadConfig(preferences, pluginEntries);
        // Registers the plugin under the name the page's scripts call it by, in addition to the
        // entries the base config adds.
        pluginEntries
                .add(new PluginEntry("InformationPlugin", new InformationPlugin()));
    }

    public class InformationPlugin extends AbsPlugin {

        @Override
        public boolean execute(String action, String inputParameters,
                               CallbackContext callbackContext) throws JSONException {
            // Only "getTitle" is handled; returning false for any other action reports it as not
            // handled.
            if (StringUtils.isEquals("getTitle", action)) {
                callbackContext.success(params);
                return true;
            }
            return false;
        }

    }

    @Override
    public void onDestroy() {
        // Dismisses the request helper before the activity is torn down.
        if (mVolleyUtil != null)
            mVolleyUtil.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        // 字体设置
        CommUtil.getInstance(this);
        float sizes = CommUtil.getFontSize();
        // A saved size of 0 leaves the web view's default text zoom; any other size is converted
        // to a zoom percentage.
        if (sizes != 0) {
            ((SystemWebView) mAppView.getView()).getSettings().setTextZoom(CommUtil.exchangeFontSize(sizes));
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        // Load errors show a dialog asking the user to leave and re-enter; every other message
        // goes to the base class.
        if ("onReceivedError".equals(id)) {
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }
        return super.onMessage(id, data);
    }
}
