/*
 * Shows a web page in one of two renderers, chosen by the URL's content and by serviceName: the
 * inherited hybrid container (mAppView) or a plain system WebView (mWebView). onCreate reads the
 * URL from the intent, or from the decoded `url` query parameter of a VIEW intent, and rebuilds
 * the signed-in account from application storage. It then either loads at once or marks a location
 * permission request, whose PermissionSuccess and PermissionFailed callbacks both call
 * loadCrossUrl. Engine events reach onMessage, which arms an 8-second timeout and switches between
 * the page and the status view; header updates from the page go through mhandler to handleMessage
 * on the main thread. Downloads reported by the system WebView go to a bound download service
 * behind a storage permission check; EventBus events pause or resume them and install the finished
 * file.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.bean.DownloadSuccess;
import com.iflytek.cip.bean.NetConnectEvent;
import com.iflytek.cip.customview.ConfirmPopWindow;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.CustomDialog;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.customview.QrCodePopWindow;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.download.MyDownloadService;
import com.iflytek.cip.props.SystemBarTintManager;
import com.iflytek.cip.util.BaiDuLocationService;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.MyWebChromeClient;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.PermissionJudgeUtil;
import com.iflytek.cip.util.PermissionsResultCallback;
import com.iflytek.cip.util.TimeUtil;
import com.iflytek.cip.util.ToastUtil;
import com.iflytek.cip.util.frameconfig.CrossLadder;
import com.iflytek.cip.util.frameconfig.CrossVersionHandler;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.hybrid.plugin.CrossFileChooser;
import com.iflytek.mobilex.utils.PreferencesUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * Implements Handler.Callback so that mhandler, built as new Handler(this), sends every message to
 * handleMessage below. Implements PermissionInter so the inherited permission flow set up in
 * initPermission can report its result back here.
 */
public class OldShowActivity extends MyBaseActivity implements Handler.Callback, MyBaseFragmentActivity.PermissionInter {

    /**
     * Intent extra key that launch writes and onCreate reads back.
     */
    private static final String EXTRA_URL = "extra_url";
    /**
     * Request code for the unknown-app-sources settings screen opened by
     * startInstallPermissionSettingActivity; onActivityResult restarts the pending download only
     * when this request returns RESULT_OK.
     */
    private static final int REQUEST_CODE_APP_INSTALL = 1031;
    public static boolean isToPubWeb;
    /**
     * Static, so it keeps the install path of the last finished download across instances;
     * onDowanloadSuccess overwrites it each time.
     */
    public static String localPath;
    public static final String WAKE_UP_BUS_REMIND = "wake_up_bus_remind";
    private RelativeLayout cross_title;
    private TextView title_txt;
    private LinearLayout cross_back;
    private BroadcastReceiver mUpdateReceiver = null;//下载完成的广播
    private String url = "";
    private boolean isFromOutside = false;//是否通过外部链接打开
    private String serviceName = "";
    private boolean isError = false;//是否是错误跳转
    /**
     * Holds the right-hand header menu entries sent by the page, replaced on each 8888 message. It
     * starts as an empty array so the size() calls in the lifecycle logs and the more-popup loop
     * never see null.
     */
    private JsonArray jsonArray = new JsonArray();
    private String currentUrl;//支付的url
    /**
     * Also carries header updates, reloads and loading-dialog dismissal; onFinished recreates it
     * if it has been cleared.
     */
    private Handler mhandler;//控制超时的handler
    private CustomDataStatusView statusView;//错误跳转时候显示
    private LinearLayout webLayout;//放web的父容器
    private String isAddHeader = "";//控制标题的显示和隐藏
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Used only for the single icon button in handleMessage: an empty or failing icon URL falls
     * back to the default head drawable, cached in memory and on disk as RGB_565.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_head_default)
            .showImageOnFail(R.drawable.icon_head_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();
    private TextView managerText;
    private ImageView moreImage, refreshText, questionImg;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessage;
    private MyWebChromeClient webChromeClient;
    private Timer timer;
    private LoadingDialog pDialog;
    private LinearLayout webViewParent;//父容器
    private String token;
    /**
     * Coarse and fine location, handed to the inherited permission flow by initPermission for
     * pages that need a position.
     */
    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Created on the first image long press and reused afterwards, so its width is computed once
     * from the display width at that moment.
     */
    private QrCodePopWindow<String> qrCodePopWindow;
    private RelativeLayout mRLContainer;
    private String qrUrl = "";
    private String qrDecodeUrl = "";
    /**
     * Backs the popup rows; itemClickListener reads the clicked label from it by position.
     */
    private List<String> list;
    /**
     * Only one listener is kept; a later call replaces it. It receives every permission result
     * before this class handles request code 1.
     */
    private PermissionsResultCallback mPermissionCallBack;
    private CIPApplication application;
    private CIPAccount cipAccount;
    private CIPAccountDao cipAccountDao;
    private String mId;
    private String mUsername;

    private BaiDuLocationService locationService;

    private Vibrator mVibrator;
    private WebView mWebView;//系统webview

    /**
     * 加载指定的URL
     *
     * @param context
     * @param url
     */
    public static void launch(Context context, String url) {

        // Opens this screen for url; onCreate reads it back from EXTRA_URL.
        Intent intent = new Intent(context, OldShowActivity.class);
        intent.putExtra(EXTRA_URL, url);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.getInstance().i("执行了onCreate"+jsonArray.size());
        super.onCreate(savedInstanceState);
        setStatusBarColor(getStatusBarColor());
        setContentView(R.layout.activity_cross);
        // Registration is needed for the two @Subscribe methods below and is undone in onDestroy.
        EventBus.getDefault().register(this);//添加eventbus监听
        application = (CIPApplication) getApplication();
        // Cancelable loading dialog; handler message 77777 dismisses it and message 66666 acts
        // only while it is showing.
        pDialog = new LoadingDialog(this, "");
        pDialog.setCancelable(true);
        //初始化控件
        initView();
        //注册广播
        initUpdateReceiver();
        //绑定下载的服务
        bindDownloadService();
        // 需要加载的URL
        Intent intent = getIntent();
        // Built on the main thread with this as callback, so messages posted from any thread run
        // handleMessage on the main thread.
        mhandler = new Handler(this);
        url = intent.getStringExtra(EXTRA_URL);
        LogUtil.getInstance().i("CrossActivity加载的网页地址url=" + url);
        serviceName = intent.getStringExtra("serviceName");
        isAddHeader = intent.getStringExtra("isAddHeader");
        // 通过外部链接打开时，从参数中取出url
        if (TextUtils.isEmpty(url) && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null && uri.getQueryParameter("url") != null) {
                isFromOutside = true;
                try {
                    url = URLDecoder.decode(uri.getQueryParameter("url"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // The header is forced visible only for the exact value "1"; otherwise it keeps its layout
        // visibility until the page sends menu data or the system WebView path shows it.
        if (StringUtils.isNotBlank(isAddHeader) && "1".equals(isAddHeader)) {
            cross_title.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(serviceName)) {
            title_txt.setText(serviceName);
        } else {
            title_txt.setText("");
        }
        // Must run before loading, because loadCrossUrl reads cipAccount for the login redirect
        // and appendToken.
        initCipAccount();//初始化用户信息
        // 定位相关的页面先申请定位权限，其余直接加载
        needShowPermissionDialog();
        // Flags kept in application storage; onDestroy clears "old" but leaves "old_status" set.
        application.setString("old","1");
        application.setString("old_status","1");
    }

    /**
     * Rebuilds cipAccount from the JSON stored under "new_user_bean". Gson returns null for a
     * missing value, so with no stored user cipAccount stays null and loadCrossUrl skips the login
     * redirect and the token. When the bean is present its base info must be non-null. The token
     * comes from the separate "user_token" key, not from the bean.
     */
    private void initCipAccount() {
        NewUserBean newUserBean = new Gson().fromJson(application.getString("new_user_bean"),new TypeToken<NewUserBean>(){}.getType());
        if (newUserBean != null) {
            if (cipAccount == null) {
                cipAccount = new CIPAccount();
            }
            cipAccount.setId(newUserBean.getBaseInfo().getUserId());
            cipAccount.setLoginName(newUserBean.getBaseInfo().getAccount());
            cipAccount.setName(newUserBean.getBaseInfo().getRealName());
            cipAccount.setNickName(newUserBean.getBaseInfo().getAccount());
            cipAccount.setUSER_TYPE(newUserBean.getBaseInfo().getUserType());
            cipAccount.setToken(application.getString("user_token"));
            cipAccount.setMOBILE_PHONE(newUserBean.getBaseInfo().getMobile());
            cipAccount.setSfzh(newUserBean.getBaseInfo().getIdCode());
        }
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed. The binder arrives later in connection, which
     * starts any download URL recorded before binding finished; onDestroy unbinds.
     */
    private void bindDownloadService() {
        //启动服务并绑定
        Intent intent = new Intent(this, MyDownloadService.class);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    /**
     * 加载CrossUrl
     */
    private void loadCrossUrl() {
        // A blank url loads nothing but still applies the hybrid WebView settings below when
        // mAppView exists.
        if (StringUtils.isNotBlank(url)) {
            // The payment servlet prefix forces serviceName to the label tested by the first
            // system WebView branch below, so that page is rendered by mWebView.
            if (url.contains("http://portal.example:8800/cms-pay-rest/openPayServlet.do?accNo")) {
                serviceName = "降雨监测";
            }

            // Hall page: when logged in with an account loaded, it loads the login endpoint
            // instead, passing the token as userId, the user type, and the fixed redirect
            // "ywt-hall?mode=app", which encodes to "ywt-hall%3Fmode%3Dapp". The original url's
            // own query is not forwarded.
            if (url.contains("http://portal.example:8800/bsdt-h5/ywt-hall")) {//全程网办跳转
                if (application.isLogin() && cipAccount != null) {
                    //统一登录代码
                    String redirectUrl = null;
                    try {
                        redirectUrl = URLEncoder.encode("ywt-hall?mode=app", "utf-8");
                    } catch (java.io.UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String mUrl = "http://portal.example:8800/bsdt-h5/user/appLoginForLy.do?userId=" + cipAccount.getToken() + "&userType=" + cipAccount.getUSER_TYPE() + "&redirectUrl=" + redirectUrl;
                    loadUrl(mUrl);
                } else {
                    loadUrl(url);
                }
            } else if (url.contains("http://portal.example:8800/bsdt-h5/bsdt-details")) { //全程网办中办事进度跳转
                if (application.isLogin() && cipAccount != null) {
                    //统一登录代码
                    try {
                        String redirectUrl = URLEncoder.encode(url, "utf-8");
                        String mUrl = "http://portal.example:8800/bsdt-h5/user/appLoginForLy.do?userId=" + cipAccount.getToken() + "&userType=" + cipAccount.getUSER_TYPE() + "&redirectUrl=" + redirectUrl;
                        loadUrl(mUrl);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    loadUrl(url);
                }
            } else if ("降雨监测".equals(serviceName)) {
                webViewParent.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                setMyWebViewOnKeydown();
                mWebView.loadUrl(url);
                LogUtil.getInstance().i("降雨监测=" + url);
            } else if ("一键缴费".equals(serviceName)) {
                webViewParent.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                setMyWebViewOnKeydown();
                mWebView.loadUrl(url);
                LogUtil.getInstance().i("一键缴费=" + url);
            } else if ("ETC信用卡申请".equals(serviceName)) {
                webViewParent.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                setMyWebViewOnKeydown();
                mWebView.loadUrl(url);
                LogUtil.getInstance().i("ETC信用卡申请=" + url);
            } else if (url.contains("googlewv") || url.contains("hotline.example/wechat/appindex.html")) {
                webViewParent.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                setMyWebViewOnKeydown();
                mWebView.loadUrl(url);
                LogUtil.getInstance().i("采用google-webview加载" + "serviceName=" + serviceName + "url=" + url);
            } else {
                // Default path through the hybrid container. A token is added for internal
                // launches always, and for external launches only when
                // OldShowActivityTwo.isPortalUrl accepts the URL; ConfigParser.parseUrl is applied
                // before loading.
                webViewParent.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                if (!isFromOutside || OldShowActivityTwo.isPortalUrl(url)) {
                    url = appendToken(url);//手动拼接token
                }
                loadUrl(ConfigParser.parseUrl(url));
                LogUtil.getInstance().i("采用croods-webview加载" + "serviceName=" + serviceName + "url=" + url);
            }
            // Cookies, cache and history of the hybrid view are wiped for every URL except the
            // payment servlet prefix; the wipe runs after the load call above has been issued.
            if (mAppView != null) {
                if (!url.contains("http://portal.example:8800/cms-pay-rest/openPayServlet.do?accNo")) {//说明不是降雨监测的链接
                    clearCache();
                }
            }
            if (mAppView != null) {
                // Hides the keyboard on each finger-down; returning false leaves the touch for the
                // page.
                mAppView.getView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            hideSoftKeyboard(OldShowActivity.this);
                        }
                        return false;
                    }
                });
            }
        }
        if (mAppView != null) {
            SystemWebView pvw = (SystemWebView) mAppView.getView();
            if (pvw != null) {
                WebSettings settings = pvw.getSettings();
                settings.setUseWideViewPort(true);
                // 缩放至屏幕的大小
                settings.setLoadWithOverviewMode(true);
                settings.setBuiltInZoomControls(true);
                settings.setTextZoom(100); //防止系统改变字体后网页布局混乱
                // 设置支持缩放
                settings.setSupportZoom(true);
                // 去掉下方的放大缩小控制条
                if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                    MyWebChromeClient.setZoomControlGoneX(pvw.getSettings(), new Object[]{false});
                } else {
                    MyWebChromeClient.setZoomControlGone(pvw);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // From API 21 WebView blocks http subresources on https pages by default; this
                    // allows them.
                    pvw.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
            }
            //公厕查询、医疗健康、提出诉求忽略进度条的做法
            if (!"公厕查询".equals(serviceName) && !"医疗健康".equals(serviceName) && !"提出诉求".equals(serviceName)) {
                pvw.setProgress(100);
            }
        }
    }

    //手动拼接token
    private String appendToken(String url) {
        if (cipAccount == null) {
            return url;
        }
        String newUrl = url;
        if (!url.contains("?")) {
            newUrl = url + "?token=" + cipAccount.getToken();
        } else if (!url.contains("token")) {
            newUrl = url + "&token=" + cipAccount.getToken();
        }

        return newUrl;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    /**
     * 收缩键盘
     *
     * @param act
     */
    public static void hideSoftKeyboard(Activity act) {
        View view = act.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Pages whose URL contains one of four location-related fragments defer loading until the
     * permission result arrives; all others load at once. A blank url loads nothing.
     */
    private void needShowPermissionDialog() {
        if (StringUtils.isBlank(url)) {
            return;
        }
        if (url.contains("find-police-index") || url.contains("toilet-search")
                || url.contains("appointed-medical-index") || url.contains("dist/sq/index.htm")) {
            initPermission();
        } else {
            loadCrossUrl();
        }
    }

    /**
     * Only sets inherited fields: the permissions to ask for, this as the result receiver, and the
     * dialog label. The page then loads from PermissionSuccess or PermissionFailed.
     */
    private void initPermission() {
        //标记需要申请定位权限，结果回调到PermissionSuccess/PermissionFailed
        isNeedPermissions = true;
        callPermissions = permissions;
        this.permissionInter = this;
        permissionDialogNotice = "定位";
    }

    @Override
    protected void loadConfig(final IFlyPreferences preferences, final List<PluginEntry> plugins) {
        super.loadConfig(preferences, plugins);
        plugins.add(new PluginEntry("ServicePlugin", new ServicePlugin()));
    }

    private void loadWebImage(final WebView webview) {
        // A long press on an image reads the image URL into qrUrl and shows the one-item popup
        // centered in mRLContainer; returning false in every case leaves the press for the
        // WebView's own handling.
        webview.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                final WebView.HitTestResult hitTestResult = webview.getHitTestResult();

                if (hitTestResult == null) {

                    return false;

                }

                int type = hitTestResult.getType();

                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }

                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    qrUrl = hitTestResult.getExtra();
                    list = new ArrayList<>();
                    list.add("保存图片");
                    if (qrCodePopWindow != null) {
                        qrCodePopWindow.showAtLocation(mRLContainer, Gravity.CENTER, 0, 10);
                    } else {
                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        qrCodePopWindow = new QrCodePopWindow<String>(OldShowActivity.this, list, itemClickListener);
                        qrCodePopWindow.setWidth(width / 3);
                        qrCodePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        qrCodePopWindow.showAtLocation(mRLContainer, Gravity.CENTER, 0, 10);
                    }
                }
                return false;

            }

        });


    }

    /**
     * Clears the engine, the underlying SystemWebView including form data, and the container. It
     * then removes every cookie from the process-wide system CookieManager, so sessions in
     * mWebView lose their cookies too.
     */
    private void clearCache() {
        mAppView.getEngine().getCookieManager().clearCookies();
        mAppView.getEngine().clearCache();
        mAppView.getEngine().clearHistory();
        ((SystemWebView) mAppView.getView()).clearCache(true);
        ((SystemWebView) mAppView.getView()).clearHistory();
        ((SystemWebView) mAppView.getView()).clearFormData();
        mAppView.getCookieManager().clearCookies();
        mAppView.clearCache();
        CookieSyncManager.createInstance(this);
        android.webkit.CookieManager.getInstance().removeAllCookie();
    }

    @Override
    public void PermissionSuccess() {
        LogUtil.getInstance().i("正常申请权限成功，重新刷新界面");
        //加载crossurl
        loadCrossUrl();
        initBaiduLocation();
    }

    /**
     * Uses the application's shared location service. myListener stops the service and unregisters
     * itself after the first result, so each call gives one fix.
     */
    private void initBaiduLocation() {
        locationService = application.locationService;
        //注册监听
        locationService.registerListener(myListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();// 定位SDK
    }

    public void setPermissionCallBack(PermissionsResultCallback permissionCallBack) {

        this.mPermissionCallBack = permissionCallBack;

    }

    /**
     * Forwards every result to mPermissionCallBack first. Request code 1 is the storage request
     * made by initDownload: a denial shows a toast and closes the whole screen, and a grant
     * retries the pending download. The super call runs last for all codes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (mPermissionCallBack != null) {

            mPermissionCallBack.permissionCallBack(requestCode, permissions, grantResults);

        }
        //权限被拒绝时退出
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(OldShowActivity.this, "拒绝权限将无法正常使用", Toast.LENGTH_SHORT).show();
                finish();
            } else if (grantResults.length > 0 && !StringUtils.isEmpty(downLoadUrl)) {
                initDownload(downLoadUrl);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * 定位结果的监听
     */
    public class MyListener extends BDAbstractLocationListener {
        private final WeakReference<OldShowActivity> weakReference;

        public MyListener(OldShowActivity cinemaFragment) {
            weakReference = new WeakReference<>(cinemaFragment);
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null result or an empty city counts as failure and only shows a toast; a good
            // result is stored in the application for other screens. In both cases the service is
            // stopped and this listener removed.
            if (bdLocation == null || StringUtils.isEmpty(bdLocation.getCity())) {
                Toast.makeText(weakReference.get(), "请到设置里面开启定位权限", Toast.LENGTH_SHORT).show();
            } else {
                weakReference.get().application.setBdLocation(bdLocation);
            }
            if (weakReference.get().locationService != null) {
                weakReference.get().locationService.stop();
                weakReference.get().locationService.unregisterListener(this);
            }

        }

    }

    /**
     * Binding is asynchronous: the WebView may report a download before the binder exists, so
     * onServiceConnected starts a download already waiting in downLoadUrl.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (MyDownloadService.DownloadBinder) service;
            if (!StringUtils.isEmpty(downLoadUrl)) {
                initDownload(downLoadUrl);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Created at field initialization, holding this activity weakly.
     */
    private MyListener myListener = new MyListener(this);
    private boolean isOnPause;
    private MyDownloadService.DownloadBinder downloadBinder;
    private String downLoadUrl;


    /**
     * Runs from onCreate and again on every 8888 message, re-finding the same views and replacing
     * their listeners. The back arrow's default finish listener is therefore restored each time,
     * until a 4444 message replaces it.
     */
    private void initView() {
        cross_title = (RelativeLayout) findViewById(R.id.cross_title);
        webViewParent = (LinearLayout) findViewById(R.id.cross_container);
        mRLContainer = (RelativeLayout) findViewById(R.id.container);
        refreshText = (ImageView) findViewById(R.id.refreshData);
        // For the three system WebView services it reapplies mWebView's settings and reloads it;
        // otherwise it reloads whichever renderer is in use.
        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("降雨监测".equals(serviceName)) {
                    webViewParent.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    setMyWebViewOnKeydown();
                    mWebView.reload();
                } else if ("一键缴费".equals(serviceName)) {
                    webViewParent.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    setMyWebViewOnKeydown();
                    mWebView.reload();
                } else if ("ETC信用卡申请".equals(serviceName)) {
                    webViewParent.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    setMyWebViewOnKeydown();
                    mWebView.reload();
                } else {
                    if (mWebView != null && mWebView.getVisibility() == View.VISIBLE) {//说明是加载的google响应的webview
                        mWebView.reload();
                    }
                    if (mAppView != null) {
                        mAppView.reload();
                    }
                }
            }
        });
        managerText = (TextView) findViewById(R.id.managerData);
        managerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "1", the 1-based index of the only menu entry, matching the index scheme
                // of the more popup.
                mAppView.loadUrl("javascript:window.rightAction(\"" + "1" + "\")");
            }
        });
        questionImg = (ImageView) findViewById(R.id.questionImg);
        questionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppView.loadUrl("javascript:window.rightAction(\"" + "1" + "\")");
            }
        });
        moreImage = (ImageView) findViewById(R.id.moreData);
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示窗口
                new ConfirmPopWindow(OldShowActivity.this, jsonArray, new ConfirmPopWindow.GetMessage() {
                    @Override
                    public void getClickItem(String title) {
                        if ("刷新".equals(title)) {
                            mAppView.reload();
                        } else {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                //name字段需要再解析一次
                                String temp = new JsonParser().parse(new JsonParser().parse(jsonArray.get(i).toString()).getAsJsonObject().get("name").toString().replace("\"", "")).toString();
                                if (title.equals(temp.replace("\"", ""))) {
                                    int clickId = i + 1;
                                    String json = new Gson().toJson(clickId + "");
                                    mAppView.loadUrl("javascript:window.rightAction(" + json + ")");
                                }
                            }
                        }
                    }
                }).showAtBottom(v);
            }
        });
        cross_back = (LinearLayout) findViewById(R.id.cross_back);
        cross_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default back arrow: returns RESULT_OK and closes. A 4444 message later sends
                // taps to the page instead.
                setResult(RESULT_OK);
                finish();
            }
        });
        title_txt = (TextView) findViewById(R.id.cross_title_txt);
        statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
        statusView.setVisibility(View.GONE);
        webLayout = (LinearLayout) findViewById(R.id.cross_container);
        // Tapping the error view clears isError and reloads; onFinished restores the page
        // container once that load completes.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isError = false;
                mAppView.reload();
            }
        });
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setDomStorageEnabled(true);

    }

    /**
     * Configures mWebView for direct rendering and is called before each mWebView load or reload,
     * so each call builds new clients. It shows the header with serviceName, enables DOM storage
     * and geolocation, turns off caching, sets zoom, and attaches the download and key listeners.
     */
    private void setMyWebViewOnKeydown() {//使用系统webview加载
        // Created before the null check and kept in a field, so onActivityResult can route photo
        // and file results (111 to 113) to it and onDestroy can release it.
        webChromeClient = new MyWebChromeClient(this, title_txt);
        if (mWebView == null) {
            return;
        }
        cross_title.setVisibility(View.VISIBLE);
        if (StringUtils.isNotBlank(serviceName)) {
            title_txt.setText(serviceName);
        } else {
            title_txt.setText("");
        }

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.getInstance().i("网银支付界面的h5地址view.getUrl=" + view.getUrl() + "=====url==" + url);
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error; the page is not shown.
                handler.cancel();
            }
        };
        // getDir creates the app-private "database" directory if needed; geolocation permissions
        // granted by pages are stored there.
        String databasePath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        android.webkit.WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);//如果不设置没有数据，容器支持
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(databasePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // LOAD_NO_CACHE fetches every resource from the network.
        settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        // && binds tighter than ||, so the short branch runs for any non-empty URL without
        // "googlewv", or a non-empty URL containing the bank download path. A "googlewv" URL
        // without that path takes the wide-viewport, single-column branch.
        if (!StringUtils.isEmpty(url) && !url.contains("googlewv")
                || !StringUtils.isEmpty(url) && url.contains("mobile.abchina.com/download/clientDownload/zh_CN/MB_Index.aspx")) {
            settings.setTextZoom(100); //防止系统改变字体后网页布局混乱
            // 设置支持缩放
            settings.setSupportZoom(true);
        } else {
            settings.setTextZoom(100); //防止系统改变字体后网页布局混乱
            settings.setUseWideViewPort(true);
            // 缩放至屏幕的大小
            settings.setLoadWithOverviewMode(true);
            settings.setBuiltInZoomControls(true);
            // 设置支持缩放
            settings.setSupportZoom(true);
            // 设置此属性，可任意比例缩放
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        // 去掉下方的放大缩小控制条
        if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
            MyWebChromeClient.setZoomControlGoneX(settings, new Object[]{false});
        } else {
            MyWebChromeClient.setZoomControlGone(mWebView);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebViewClient(webViewClient);

        // Records the URL and tries to start at once. If storage permission or the binder is
        // missing, the start is retried from the permission result, the service connection, an
        // install-permission return, or a network reconnect event.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
                LogUtil.getInstance().i("webview捕捉到下载任务url=" + url + "\nuserAgent=" + userAgent + "\ncontentDisposition=" + contentDisposition + "\nmimetype=" + mimetype + "\ncontentLength=" + contentLength);
                downLoadUrl = url;
                install08_0();
            }
        });
        if (mWebView != null) {
            mWebView.setWebChromeClient(webChromeClient);
        }
        // Any key event while the title equals one specific label closes the screen; returning
        // false still lets the WebView handle the key.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (title_txt != null && "中国银联".equals(title_txt.getText())) {
                    finish();
                }
                return false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDowanloadSuccess(DownloadSuccess downloadSuccess) {
        if (downloadSuccess != null && !StringUtils.isEmpty(downloadSuccess.getInstallPath())) {
            localPath = downloadSuccess.getInstallPath();
            installMyAPP(downloadSuccess.getInstallPath());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEventMsg(NetConnectEvent netConnectEvent) {

        try {
            LogUtil.getInstance().i("netstatus=" + netConnectEvent.isNetConnected() + "url=" + downLoadUrl);
            if (netConnectEvent.isNetConnected()) {
                if (!StringUtils.isEmpty(downLoadUrl)) {
                    if (NetStateUtil.isNetworkConnected(this)) {
                        if (downloadBinder != null) {
                            downloadBinder.startDownload(downLoadUrl);
                        }
                    }
                }
            } else {
                if (downloadBinder != null) {
                    downloadBinder.pauseDownload();
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Expects JSON with a "title" value and a "right" array, for example
     * {"title":"Pay","right":[{"name":"Help"}]}. That input queues 8888 with a one-entry array,
     * 2100 with "Pay" and then 4444, which run in that order on the main thread. Calls are ignored
     * while paused; the base flag is reset in onResume.
     */
    public void getRightInfo(String titileInfo) {
        LogUtil.getInstance().i("调用了crossactivity界面的更新头部信息方法=" + isOnPause);
        if (isOnPause) {
            return;
        }
        final JsonArray json = new JsonParser().parse(titileInfo).getAsJsonObject().get("right").getAsJsonArray();
        final String title = new JsonParser().parse(titileInfo).getAsJsonObject().get("title").toString().replace("\"", "");
        Message message = new Message();
        message.what = 8888;
        message.obj = json;
        mhandler.sendMessage(message);
        //更新title
        Message message1 = new Message();
        message1.what = 2100;
        message1.obj = title;
        mhandler.sendMessage(message1);
        LogUtil.getInstance().i("执行了前端方法之后" + json.size() + title);
        mhandler.sendEmptyMessage(4444);
    }

    /**
     * Queues 9999, which reloads the hybrid view through handleMessage.
     */
    public void reFreshData() {
        if (mhandler == null) {
            mhandler = new Handler();
        }
        mhandler.sendEmptyMessage(9999);
    }

    /**
     * 截图菜单下拉内容点击的监听
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The popup is dismissed first, then the clicked label from list picks the action. A
            // decoded QR link opens in an external viewer only when it starts with "http".
            qrCodePopWindow.dismiss();
            String txt = list.get(position);
            switch (txt) {
                case "识别二维码":
                    if (qrDecodeUrl.contains("weixin.qq.com")) {//提醒打开关注公众号
                        BaseToast.showToastNotRepeat(OldShowActivity.this, "请打开微信关注公众号", SysCode.TOAST_TIME);
                    } else {
                        if (qrDecodeUrl.startsWith("http")) {
                            Uri uri = Uri.parse(qrDecodeUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                    break;

                case "保存图片":
                    PermissionJudgeUtil.create(OldShowActivity.this)
                            .setShowDialog(true)
                            .setDialogTitle("获取存储权限")
                            .setDialogContent("本应用需要您的存储权限")
                            .requestPermission(new PermissionJudgeUtil.Success() {
                                @Override
                                public void onSuccess() {
                                }
                            }, new PermissionJudgeUtil.Failed() {
                                @Override
                                public void onFailed() {
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 处理appview的页面跳转与错误回调
     */
    private class ServicePlugin extends AbsPlugin {

        @Override
        public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {

            return false;
        }

        @Override
        public boolean onOverrideUrlLoading(String url) {
            // The first scheme checks that its package is installed before starting it; otherwise
            // a toast is shown. In both cases true is returned, so the WebView never tries to load
            // the scheme itself.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {//支付宝支付
                //判断是否安装支付宝客户端
                if (CommUtil.isMobileApp(OldShowActivity.this, "com.eg.android.AlipayGphone")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    OldShowActivity.this.startActivity(intent);
                } else {
                    BaseToast.showToastNotRepeat(OldShowActivity.this, "请先安装支付宝!", SysCode.TOAST_TIME);
                }
                return true;
            } else if (url.startsWith("weixin://")) {//微信支付
                // Here no install check is made: startActivity throws when no app handles the
                // scheme, and the catch turns that into a toast. True is returned either way.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    OldShowActivity.this.startActivity(intent);
                } catch (Exception e) {
                    BaseToast.showToastNotRepeat(OldShowActivity.this, "请先安装微信!", SysCode.TOAST_TIME);
                    return true;
                }
                return true;
            }
            return false;
        }

        @Override
        public Object onMessage(String key, Object data) {
            // Load errors go to displayError, which this class leaves empty; other keys go to the
            // base plugin.
            if ("onReceivedError".equals(key)) {
                OldShowActivity.this.displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
                return null;
            }
            return super.onMessage(key, data);
        }
    }

    /**
     * File chooser plugin for pages: the legacy openFileChooser overloads start an image chooser
     * under request code 24578, and onShowFileChooser offers gallery, camera or any file. Camera
     * photos are rotated and re-saved on a worker thread, and mHandler hands the result back.
     */
    private class FileChooserPlugin extends CrossFileChooser {
        public static final int PHOTO_SUCCESS = 10021;
        public static final int PHOTO_FAILD = 10022;
        private Activity activity;
        private Uri imageUri;
        private ValueCallback<Uri> mUploadMessage;
        private ValueCallback<Uri[]> mValueCallback;
        private String CAMERA_IMAGE_SAVE_PATH = "";
        private ProgressDialog progressDialog;
        private Bitmap bitmap = null;

        @Override
        protected void pluginInitialize() {
            super.pluginInitialize();
            progressDialog = new ProgressDialog(activityInterface.getActivity());
            progressDialog.setMessage("图片压缩中...");
            progressDialog.setCancelable(true);
            activity = activityInterface.getActivity();
        }

        /**
         * The three overloads differ only in signature; each keeps the callback and starts a
         * GET_CONTENT chooser with type "image".
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image");
            OldShowActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"),
                    24578);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image");
            OldShowActivity.this.startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    24578);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image");
            OldShowActivity.this.startActivityForResult(
                    Intent.createChooser(i, "File Chooser"),
                    24578);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         final ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
            // Any earlier callback is answered with null first. WebView does not open a new
            // chooser until the previous callback has been answered once.
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
            mValueCallback = filePathCallback;
            final AlertDialog.Builder builder = new AlertDialog.Builder(activityInterface.getActivity());
            DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Dismissing the dialog answers with null so the page is not left waiting.
                    filePathCallback.onReceiveValue(null);
                }
            };
            builder.setOnCancelListener(cancelListener);
            builder.setTitle(R.string.options);
            builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Option 0 opens the gallery. Below API 21 parseResult is unavailable, so an
                    // empty array is returned instead.
                    if (which == 0) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        try {
                            activityInterface.startActivityForResult(new AbsPlugin() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                                    Uri[] uris = new Uri[0];
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        uris = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                                    }
                                    filePathCallback.onReceiveValue(uris);
                                }
                            }, intent, 1);
                        } catch (Exception e) {
                            filePathCallback.onReceiveValue(null);
                        }

                    } else if (which == 1) {
                        //在HallWebActivity中拍照前需要先获得权限
                        boolean preIsSuccessFromDownLoad = true;
                        // When the host is HallWebActivity and its permission flag is false, that
                        // activity's permission check is started, the page is answered with null,
                        // and no camera is launched.
                        if (activityInterface.getActivity() instanceof HallWebActivity) {
                            preIsSuccessFromDownLoad = ((HallWebActivity) activityInterface.getActivity()).isPerSuccess;
                        }
                        if (!preIsSuccessFromDownLoad) {//没有成功
                            if (activityInterface.getActivity() instanceof HallWebActivity) {
                                ((HallWebActivity) activityInterface.getActivity()).isNeedPermissions = true;
                                ((HallWebActivity) activityInterface.getActivity()).isShowPerDialog = true;
                                ((HallWebActivity) activityInterface.getActivity()).checkPermission();
                                filePathCallback.onReceiveValue(null);
                            }
                            return;
                        }

                        // Final destination of the compressed photo: a date folder under the app
                        // image path, file userHead.jpg.
                        CAMERA_IMAGE_SAVE_PATH = CommUtil.getImgFilePath() +
                                TimeUtil.getDate() + "/userHead.jpg";

                        //创建File对象，用于存储拍摄的照片
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                        String date = df.format(new Date(System.currentTimeMillis()));
                        String img_date = "suishou_pai" + date;
                        // The raw photo goes into the public DCIM folder under a yyyyMMddHHmmss
                        // timestamp name. Any same-named file is deleted and an empty one created,
                        // so the camera writes into a known file.
                        final File outputImage = new File(Environment.getExternalStoragePublicDirectory
                                (Environment.DIRECTORY_DCIM), img_date + ".jpg");
                        if (outputImage.exists()) {
                            outputImage.delete();
                        }
                        try {
                            outputImage.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(activity,
                                    activity.getPackageName(),
                                    outputImage);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } else {
                            imageUri = Uri.fromFile(outputImage);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        try {
                            activityInterface.startActivityForResult(new AbsPlugin() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                                    if (StringUtils.isEmpty(imageUri.getPath()) || !outputImage.exists()) {
                                        filePathCallback.onReceiveValue(null);
                                    } else {
                                        if (progressDialog != null && !progressDialog.isShowing()) {
                                            progressDialog.show();
                                        }
                                        progressDialog.show();
                                        // Decoding and rotating run off the main thread. Success
                                        // posts PHOTO_SUCCESS with a file URI to the compressed
                                        // copy and recycles the bitmap; a missing or empty bitmap
                                        // posts PHOTO_FAILD.
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Uri uri = imageUri;
                                                try {
                                                    // The EXIF rotation of the saved photo is read
                                                    // first, so the bitmap is turned upright before
                                                    // being written again.
                                                    int degree = ImageUtil.getBitmapDegree(outputImage.getAbsolutePath());
                                                    Bitmap bit = ImageUtil.getBitmapFormUri(activity, uri);
                                                    bitmap = ImageUtil.rotateBitmapByDegree(bit, degree);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    LogUtil.getInstance().i("压缩图片出错message==" + e.getMessage());
                                                }
                                                if (bitmap != null && bitmap.getByteCount() > 0) {
                                                    CAMERA_IMAGE_SAVE_PATH = new ImageUtil().bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                                                    uri = Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH));
                                                    Message msg = new Message();
                                                    msg.what = PHOTO_SUCCESS;
                                                    msg.obj = uri;
                                                    mHandler.sendMessage(msg);
                                                    if (!bitmap.isRecycled()) {
                                                        bitmap.recycle();
                                                    }
                                                    bitmap = null;
                                                } else {
                                                    mHandler.sendEmptyMessage(PHOTO_FAILD);
                                                }
                                            }
                                        }).start();
                                    }
                                }
                            }, intent, 1);
                        } catch (Exception e) {
                            filePathCallback.onReceiveValue(null);
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        try {
                            activityInterface.startActivityForResult(new AbsPlugin() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                                    // A null intent means nothing was chosen, so the page gets
                                    // null.
                                    if (intent == null) {
                                        filePathCallback.onReceiveValue(null);
                                        return;
                                    }
                                    if (requestCode == 1) {
                                        Uri uri = intent.getData();
                                        // The size check only works when the URI path names an
                                        // existing local file; other URIs skip it and are passed
                                        // through as chosen.
                                        File mFile = new File(uri.getPath());
                                        //获取文件大小
                                        if (mFile.exists()) {
                                            long fileS = mFile.length();
                                            LogUtil.getInstance().i("选择的文件大小==" + fileS);
                                            // 10485760 is 10 * 1024 * 1024 bytes; anything larger
                                            // is rejected with a toast and a null answer.
                                            if (fileS > 10485760) {//小10MB的文件可以上传
                                                ToastUtil.show(activityInterface.getActivity(), "请上传小于10MB的文件");
                                                filePathCallback.onReceiveValue(null);
                                                return;
                                            }
                                        }
                                        LogUtil.getInstance().i("选择的文件的uri==" + uri.getPath());
                                        filePathCallback.onReceiveValue(new Uri[]{uri});
                                    }
                                }
                            }, Intent.createChooser(intent, "请选择一个要上传的文件"), 1);
                        } catch (Exception ex) {
                            filePathCallback.onReceiveValue(null);
                            ToastUtil.show(activityInterface.getActivity(), "请安装文件管理器");
                        }
                    }
                }
            });
            builder.show();
            return true;
        }

        /**
         * Answers the pending camera callback after the worker finishes: the progress dialog is
         * dismissed, then the page gets the new file URI or null. It does nothing when no callback
         * is pending.
         */
        public Handler mHandler = new Handler() {

            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(android.os.Message msg) {
                if (mValueCallback == null) {
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                switch (msg.what) {
                    case PHOTO_SUCCESS:
                        Uri uri = (Uri) msg.obj;
                        mValueCallback.onReceiveValue(new Uri[]{uri});
                        break;
                    case PHOTO_FAILD:
                        mValueCallback.onReceiveValue(null);
                        break;
                }
            }
        };

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
        }
    }

    @Override
    protected ViewGroup buildWebContainer() {
        return (ViewGroup) findViewById(R.id.cross_container);
    }

    @Override
    protected void onResume() {
        // Clearing the pause flag lets getRightInfo update the header again.
        super.onResume();
        LogUtil.getInstance().i("执行了onResume" + jsonArray.size());
        isOnPause = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        //置空缓存数据
        application.setString("old", "");
        if (null != mUpdateReceiver) {
            unregisterReceiver(mUpdateReceiver);
            mUpdateReceiver = null;
        }
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // When the help-back flag is set, it records which screen should be opened next.
        if (application.getBoolean("IS_FROM_HELP_BACK")) {
            application.setString("GO_T0_WHICH_ACTIVITY", "helpAc");
        }
        if (webChromeClient != null) {
            webChromeClient.recycleRunnable();
        }
        super.onDestroy();
        LogUtil.getInstance().i("执行了onDestroy"+jsonArray.size());
        EventBus.getDefault().unregister(this);
        unbindService(connection);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected void onPause() {
        // While paused, getRightInfo returns early, so header updates from a background page are
        // ignored.
        super.onPause();
        LogUtil.getInstance().i("执行了onPause" + jsonArray.size() + String.valueOf(getClass()));
        isOnPause = true;
    }

    @Override
    public void PermissionFailed() {
        loadCrossUrl();
    }

    @Override
    public void displayError(final String title, final String message, final String button, final boolean exit) {
    }

    //初始化upDate广播
    private void initUpdateReceiver() {
        // Runs at most once per pending upgrade: it only registers when the APK_INSTALL preference
        // is true and clears that preference at once, so later screens do not register again.
        if (null != mUpdateReceiver) {
            return;
        }
        if (!PreferencesUtils.getBoolean(this, "APK_INSTALL")) {
            return;
        }
        PreferencesUtils.putBoolean(this, "APK_INSTALL", false);
        //新建监听并注册
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                //接受来自下载组件的信息
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    long extraDownId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    long saveId = PreferencesUtils.getLong(context, "croods.upgrade.download.id", -2L);
                    // The defaults differ (-1 for a missing extra, -2 for a missing stored ID), so
                    // a broadcast without an ID can never match a missing stored ID. Only the
                    // stored upgrade download triggers installation.
                    if (extraDownId == saveId) {
                        installAPP(context, saveId);
                    }
                }
            }
        };
        registerReceiver(mUpdateReceiver, filter);
        //手动调一次
        new CrossLadder().upgrade(this, new CrossVersionHandler(this, new android.os.Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (111 == msg.what) {
                    refresh();
                }
                return false;
            }
        }));
    }

    /**
     * Opens the package installer for the content URI that DownloadManager gives for the finished
     * download. NEW_TASK is needed because the context may be the receiver's rather than an
     * activity.
     */
    private void installAPP(Context context, long downId) {
        DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri downUri = downloader.getUriForDownloadedFile(downId);
        install.setDataAndType(downUri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }

    @Override
    public Object onMessage(String id, Object data) {
        if ("onReceivedError".equals(id)) {
            statusView.setTextViewText("网络超时，请重试~");
            statusView.setTextViewTextTwo("轻点屏幕重试");
            statusView.setImageViewResource(R.drawable.search_no);
            statusView.setVisibility(View.VISIBLE);
            webLayout.setVisibility(View.GONE);
            isError = true;
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        } else if ("onPageFinished".equals(id)) {
            //可以拿到支付的url
            currentUrl = (String) data;
            LogUtil.getInstance().i("当前银联支付加载完成的url=" + currentUrl);
            if (!isError) {
                isError = false;
            }
            // For four fee result pages the header becomes a single text button labelled with the
            // records label, and the title is chosen by which result path the URL contains.
            // Matching is plain substring search on currentUrl.
            if (!StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://portal.example:8800/fwdt/fwdt-water-result-static?") ||
                    !StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://portal.example:8800//fwdt/fwdt-heating-result-static?data=") ||
                    !StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://portal.example:8800//fwdt/fwdt-gas-result-static?data=") ||
                    !StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://portal.example:8800//fwdt/wire-television-result?data=")) {
                refreshText.setVisibility(View.GONE);
                managerText.setVisibility(View.VISIBLE);
                managerText.setText("缴费记录");
                questionImg.setVisibility(View.GONE);
                moreImage.setVisibility(View.GONE);
                if (currentUrl.contains("fwdt-water-result-static")) {
                    title_txt.setText("水费缴纳");
                } else if (currentUrl.contains("fwdt-heating-result-static")) {
                    title_txt.setText("供暖费查缴");
                } else if (currentUrl.contains("fwdt-gas-result-static")) {
                    title_txt.setText("燃气费查缴");
                } else if (currentUrl.contains("wire-television-result")) {
                    title_txt.setText("有线电视缴费");
                }
            }
            onFinished();
        } else if ("onPageStarted".equals(id)) {
            if (!isError) {
                isError = false;
            }
            //加载超时检测
            if (null != mhandler) {
                // If the page starts at t=0 and finishes at t=3 s, onFinished dismisses the
                // loading dialog, so at t=8 s message 66666 finds it hidden and does nothing. Only
                // a load still showing the dialog at 8 s is stopped and replaced by the timeout
                // view.
                mhandler.sendEmptyMessageDelayed(66666, 8000);
            }
        } else {
            if (!isError) {
                isError = false;
            }
        }
        return super.onMessage(id, data);
    }

    /**
     * Chooses the error view or the page container from isError, cancels the timer, then posts
     * 77777 with zero delay to dismiss the loading dialog.
     */
    private void onFinished() {
        if (isError) {
            statusView.setTextViewText("网络超时，请重试~");
            statusView.setTextViewTextTwo("轻点屏幕重试");
            statusView.setImageViewResource(R.drawable.search_no);
            statusView.setVisibility(View.VISIBLE);
            webLayout.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.GONE);
            webLayout.setVisibility(View.VISIBLE);
        }
        if (timer != null) {
            timer.cancel();
        }
        if (mhandler == null) {
            mhandler = new Handler(this);
        }
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mhandler == null) {
                    mhandler = new Handler(OldShowActivity.this);
                }
                mhandler.sendEmptyMessage(77777);
            }
        }, 0);
    }

    /**
     * Subclass hook; with transparent here and openStatusBar false, setStatusBarColor always takes
     * the no-title branch in this class.
     */
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }

    protected boolean openStatusBar() {
        return false;
    }

    private void setStatusBarColor(int color) {
        // Resolves the color resource, then boxes it as Integer so the call picks the Integer
        // overload instead of calling itself again.
        setStatusBarColor(Integer.valueOf(getResources().getColor(color)));
    }

    /**
     * 适应红米Note2泛型适配
     *
     * @return
     */
    private boolean isSpecPhone() {
        // The model string is trimmed and compared exactly, so only that one model name opts out
        // of the tinted status bar.
        if (Build.MODEL.trim().equals("Redmi Note 2")) {
            return true;
        }
        return false;
    }


    private void setStatusBarColor(Integer color) {
        // A tinted translucent status bar needs openStatusBar true, API 19 or higher and a device
        // other than that model; otherwise the title bar is removed. Both paths must run before
        // setContentView.
        if (openStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isSpecPhone()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(color);
            tintManager.setStatusBarTintEnabled(true);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        LogUtil.getInstance().i("界面回调requestCode=" + requestCode + "resultCode=" + resultCode);
        //重新加载页面
        if (RESULT_OK == resultCode && 1001 == requestCode) {
            LogUtil.getInstance().i("回调重复加载");
            mhandler.sendEmptyMessage(12420);
        }

        if (resultCode == 1009) {
            refresh();
        }

        if (requestCode == 28679) {
            loadUrl("javascript:window.callBackFromNative()");
        }

        // Codes 111 to 113 go to the system WebView's chrome client whether or not the result is
        // OK. When that client is null the method returns here and also skips the file upload
        // handling below. The install-settings return restarts the download only on RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111:
                    if (webChromeClient == null) {
                        return;
                    }
                    webChromeClient.chooseTakePhotoCallBack();
                    break;
                case 112:
                    if (webChromeClient == null) {
                        return;
                    }
                    webChromeClient.choosePhotoCallBack(requestCode, resultCode, intent);
                    break;
                case 113:
                    if (webChromeClient == null) {
                        return;
                    }
                    webChromeClient.chooseFileCallBack(intent);
                    break;
                case REQUEST_CODE_APP_INSTALL:
                    if (!StringUtils.isEmpty(downLoadUrl)) {
                        initDownload(downLoadUrl);
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case 111:
                    if (webChromeClient == null) {
                        return;
                    }
                    webChromeClient.chooseTakePhotoCallBack();
                    break;
                case 112:
                    if (webChromeClient == null) {
                        return;
                    }
                    webChromeClient.choosePhotoCallBack(requestCode, resultCode, intent);
                    break;
                case 113:
                    if (webChromeClient == null) {
                        return;
                    }
                    webChromeClient.chooseFileCallBack(intent);
                    break;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and up: a single pick goes through parseResult, a multi-select builds one URI
            // per ClipData item, and a null intent answers null. If neither data nor ClipData is
            // present, the callback is dropped without an answer.
            if (requestCode == 24579) {
                if (uploadMessage == null) {
                    return;
                } else {
                    if (intent == null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                        return;
                    } else if (intent.getData() != null) {
                        uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    } else {
                        if (intent.getClipData() != null) {
                            ClipData clipData = intent.getClipData();
                            Uri[] uris = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                uris[i] = clipData.getItemAt(i).getUri();
                            }
                            uploadMessage.onReceiveValue(uris);
                        }
                    }
                }
                uploadMessage = null;
            }
        } else {
            // Below API 21 the page gets the picked URI only for RESULT_OK; any other result sends
            // null, and the callback is always cleared afterwards.
            if (requestCode == 24578) {
                if (mUploadMessage == null) {
                    return;
                }

                if (intent == null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                    return;
                }

                Uri result = null;

                if (intent != null && resultCode == RESULT_OK) {
                    result = intent.getData();
                }
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }

    }

    /**
     * From API 24 the APK is shared through FileProvider with the package name as authority.
     * setFlags runs first because it replaces all flags; calling it after the grants would remove
     * them. Older versions use a file URI.
     */
    private void installMyAPP(String path) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //适配android N访问文件的方式
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName(), file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        }
        startActivity(intent);
    }

    /**
     * canRequestPackageInstalls exists only from API 26; a null context counts as not allowed.
     */
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }

        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Starts the download recorded by the WebView's download listener.
     */
    private void install08_0() {
        initDownload(downLoadUrl);
    }

    /**
     * Storage permission is checked first. Without it, request code 1 is sent and
     * onRequestPermissionsResult retries. With no binder yet the call does nothing, and
     * onServiceConnected retries.
     */
    private void initDownload(String downloadUrl) {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }

        if (downloadBinder != null) {
            downloadBinder.startDownload(downloadUrl);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages arriving while the activity is finishing are ignored; false is returned for
        // every message.
        if (isFinishing()) {
            return false;
        }
        if (msg.what == 12420) {
            mAppView.reload();
        } else if (msg.what == 66666) {//定时时间到
            if (null != pDialog && pDialog.isShow()) {
                pDialog.dismiss();
                mAppView.stopLoading();
                mAppView.clearHistory();
                statusView.setTextViewText("网络超时，请重试~");
                statusView.setTextViewTextTwo("轻点屏幕重试");
                statusView.setImageViewResource(R.drawable.search_no);
                statusView.setVisibility(View.VISIBLE);
                webLayout.setVisibility(View.GONE);
            }
        } else if (msg.what == 77777) {//定时到dismiss loadding弹框
            if (null != pDialog) {
                pDialog.dismiss();
            }
        } else if (msg.what == 8888) {
            // Re-runs initView and shows the header. No entries shows the refresh icon. One entry
            // shows its name as text, or its icon when the name is blank. Two or more show the
            // more button, whose popup lists all entries.
            initView();
            cross_title.setVisibility(View.VISIBLE);
            JsonArray json = (JsonArray) msg.obj;
            jsonArray = json;
            if (jsonArray == null || jsonArray.size() == 0) {
                refreshText.setVisibility(View.VISIBLE);
                managerText.setVisibility(View.GONE);
                questionImg.setVisibility(View.GONE);
                moreImage.setVisibility(View.GONE);
            } else if (jsonArray.size() == 1) {
                refreshText.setVisibility(View.GONE);
                if (StringUtils.isNotBlank(jsonArray.get(0).getAsJsonObject().get("name").toString().replace("\"", ""))) {
                    managerText.setVisibility(View.VISIBLE);
                    questionImg.setVisibility(View.GONE);
                    managerText.setText(jsonArray.get(0).getAsJsonObject().get("name").toString().replace("\"", ""));
                } else {
                    managerText.setVisibility(View.GONE);
                    questionImg.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(jsonArray.get(0).getAsJsonObject().get("icon").toString().replace("\"", ""), questionImg, options);
                }
                moreImage.setVisibility(View.GONE);
            } else {
                refreshText.setVisibility(View.GONE);
                managerText.setVisibility(View.GONE);
                questionImg.setVisibility(View.GONE);
                moreImage.setVisibility(View.VISIBLE);
            }
        } else if (msg.what == 9999) {
            mAppView.reload();
        } else if (msg.what == 2100) {
            String txt = (String) msg.obj;
            title_txt.setText(txt);
        } else if (msg.what == 4444) {
            // Replaces the back arrow listener that initView reinstalled during 8888. On an error
            // page it closes the screen; otherwise it asks the page to handle back with backClick.
            cross_back = (LinearLayout) findViewById(R.id.cross_back);
            cross_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isError) {
                        finish();
                    } else {
                        mAppView.loadUrl("javascript:window.backClick()");
                    }
                }
            });
        }
        return false;
    }

    private void showRequestPermissionDialog() {

        // Confirm opens the install-permission settings and waits for REQUEST_CODE_APP_INSTALL.
        // Cancel reports PermissionFailed to permissionInter and turns off isShowPerDialog, so the
        // dialog is not shown again.
        final CustomDialog dialog = new CustomDialog(this, "请开启应用内安装权限");

        dialog.setCanceledOnTouchOutside(false);
        dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                startInstallPermissionSettingActivity(OldShowActivity.this);
            }

            @Override
            public void doCancel() {
                permissionInter.PermissionFailed();
                ToastUtil.show(OldShowActivity.this, "关闭了权限，会影响本应用的使用");
                isShowPerDialog = false;
            }
        });

        if (!dialog.isShowing() && isShowPerDialog) {

            dialog.show();

        }
    }

    private void startInstallPermissionSettingActivity(Context context) {

        if (context == null) {
            return;
        }

        // This settings action exists only from API 26; the result comes back to onActivityResult
        // under REQUEST_CODE_APP_INSTALL.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);

    }
}
