/*
 * Shows the web page named by the "extra_url" extra in the base activity's web view and bridges
 * server replies into the page's JavaScript. onCreate takes a token from the stored account, left
 * empty when no one is signed in, then loads the URL. VolleyUtil replies reach handleMessage:
 * success runs a JavaScript call built from the reply, and the network-error code swaps in a
 * status view that reloads the page when tapped. After a login screen returns, the account is
 * pushed into the page as JSON. showCustomView and hideCustomView lay a black full-screen holder
 * over the decor view and switch the status bar and screen orientation with it.
 */
package com.iflytek.cip.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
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

import java.util.ArrayList;

/**
 * Banner详情网页
 */
public class BannerDetailActivity extends MyBaseActivity implements Handler.Callback {


    /**
     * Request code for the login screen; onActivityResult also requires result code 12307.
     */
    private static final int LOGINED = 1;

    private LinearLayout webLayout;

    private Handler mHandler;
    private VolleyUtil mVolleyUtil;
    private String imageUrl;
    private String url;
    /**
     * Stays "" unless a decoded userId and a stored account are both found.
     */
    private String token = "";
    private String areaId;
    private String areaAlias;

    private Gson gson;

    private ArrayList<String> imageList = new ArrayList<String>();

    private boolean isShowVideo = false;
    private String pageURl = "";
    private CIPApplication application;
    private CustomDataStatusView statusView;
    private CIPAccountDao cipAccountDao;
    private CIPAccount cipAccount;
    /**
     * Non-null only while a full-screen view is shown; showCustomView uses it to refuse a second
     * one.
     */
    public View customView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        webLayout = (LinearLayout) findViewById(R.id.web_view);
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);
        gson = new Gson();
        cipAccountDao = new CIPAccountDao(this);
        application = (CIPApplication) getApplication();
        CIPAccount account = null;
        String userId = null;
        try {
            userId = AESEncryptorUtils.decode(application.getString("userId"));
            account=cipAccountDao.getAccountByUserId(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both the decoded id and the account must be present before the token is read.
        if (!TextUtils.isEmpty(userId)&&account!=null) {
            token=account.getToken();
        }
        // String.replace removes every "url=" in the extra; for example "url=page.html" becomes
        // "page.html".
        url = getIntent().getStringExtra("extra_url").replace("url=", "");
        statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
        webLayout = (LinearLayout) findViewById(R.id.web_view);
        // Tapping the status view hides it, shows the web layout again and reloads the same URL.
        statusView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				statusView.setVisibility(View.GONE);
				webLayout.setVisibility(View.VISIBLE);
                loadUrl(url);
			}
		});
        loadUrl(url);
    }

    @Override
    protected ViewGroup buildWebContainer() {
        return (ViewGroup) findViewById(R.id.web_view);
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        SoapResult result = (SoapResult) msg.obj;
        if (result.isFlag()) {
            // Turns the reply's JavaScript method name and data into a script string and runs it
            // in the page.
            mAppView.loadUrl(CommUtil.formatJsMethod(result.getJsMethod(), result.getData()));
        } else {
            if (result.getErrorCode() == "100004") {
            	statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
	            statusView.setTextViewTextTwo("轻点屏幕重试");
	            statusView.setImageViewResource(R.drawable.no_network);
	            statusView.setVisibility(View.VISIBLE);
	            webLayout.setVisibility(View.GONE);
            } else {
                int errorCode = new JsonParser().parse(result.getErrorCode()).getAsInt();
                String errorName = result.getErrorName();
                // Shows the server's error name when one is given, otherwise a generic
                // server-error message.
                if (StringUtils.isNotBlank(errorName)) {
                    BaseToast.showToastNotRepeat(this, errorName, SysCode.TOAST_TIME);
                } else {
                    BaseToast.showToastNotRepeat(this, "服务端错误", SysCode.TOAST_TIME);
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 12307 && requestCode == LOGINED) {
            // 登陆后webview加载
        	 try {
     			// Reads the account again, because the login may have stored a different user.
     			cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
     		} catch (Exception e) {
     			e.printStackTrace();
     		}
        	// Gson serialises the account into the newInfo call; a null account is written as
        	// null.
        	mAppView.loadUrl("javascript: newInfo(" + gson.toJson(cipAccount) + ")");
        }
    }

    @Override
    public void onDestroy() {
        if (mVolleyUtil != null)
            mVolleyUtil.dismiss();
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back key's key-up, so Activity's default key-up handling does not run for
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return super.onKeyUp(keyCode, event);
    }

    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Makes both the holder and the full-screen view fill their parent in both dimensions.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(this);
        // The holder is added to the window's decor view, so it covers all of the activity's
        // content.
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        // Kept so that hideCustomView can tell the web view the full-screen view is gone.
        customViewCallback = callback;
        // Rotate with the sensor
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    /**
     * Black container for full-screen web content. Its onTouchEvent returns true, so touches it
     * receives are not passed on to views beneath it.
     */
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    public void hideCustomView() {
        // Nothing is shown, so there is nothing to undo.
        if (customView == null) {
            return;
        }
        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The callback is told only after the holder is removed and the state is cleared.
        customViewCallback.onCustomViewHidden();
        // Back to portrait
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void setStatusBarVisibility(boolean visible) {
        // visible=false sets FLAG_FULLSCREEN under the FLAG_FULLSCREEN mask; visible=true writes 0
        // under the same mask, which clears it.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        CommUtil.getInstance(this);
        // A value of 0 means no font size is stored, so the page keeps its default text zoom.
        float scaleNum = CommUtil.getFontSize();
        if (scaleNum != 0) {
            ((SystemWebView) mAppView.getView()).getSettings().setTextZoom(CommUtil.exchangeFontSize(scaleNum));
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        // A page load error shows a dialog and returns null instead of passing the message to the
        // base class.
        if ("onReceivedError".equals(id)) {
            this.displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }
        return super.onMessage(id, data);
    }
}
