/*
 * Shows a web page in one of two views: the hybrid framework's web view (mAppView, placed into the
 * cross_container layout by buildWebContainer) or the plain WebView mWebView, chosen by URL and
 * service name in loadCrossUrl. onCreate reads the URL, title and flags from the intent, rebuilds
 * the signed-in account from stored JSON, then either loads at once or, for location-dependent
 * pages, hands the location permissions to the base class and loads later from PermissionSuccess
 * or PermissionFailed. Page events arrive through onMessage and ServicePlugin, and the UI changes
 * they or getRightInfo cause are posted as numeric codes to mhandler, which runs them in
 * handleMessage. Downloads started by the plain WebView go to a bound MyDownloadService; EventBus
 * events pause or resume them on network changes and open the installer when one finishes.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
 * Implements Handler.Callback so that mhandler, built with this activity as its callback, routes
 * message codes to handleMessage; implements PermissionInter so the base class can report the
 * outcome of the location permission request set up in initPermission.
 */
public class CrossActivityTwo extends MyBaseActivity implements Handler.Callback,MyBaseFragmentActivity.PermissionInter {
    private CIPApplication application;
    /**
     * Intent extra key written by launch and read back in onCreate as the page address.
     */
    private final static String EXTRA_URL = "extra_url";
    /**
     * Request code for the unknown-app-sources settings screen; a RESULT_OK return under this code
     * restarts the pending download in onActivityResult.
     */
    private final static int REQUEST_CODE_APP_INSTALL = 1031;
    /**
     * Last address reported by the onPageFinished message; used to recognise the payment result
     * pages.
     */
    private String currentUrl;
    /**
     * Labels of the long-press popup; itemClickListener reads the entry at the clicked position,
     * so it must be the same list the popup shows.
     */
    private List<String> list;
    /**
     * Address of the last download caught by the plain WebView; reused after storage permission is
     * granted, after returning from the install-permission settings, and when the network comes
     * back.
     */
    private String downLoadUrl;
    /**
     * When true, appendToken leaves addresses that OldShowActivityTwo.isPortalUrl rejects without
     * a token.
     */
    private boolean fromExternalLink;
    /**
     * 创建一个activity并且跳转到activity
     *
     * @param context
     * @param url
     */
    public static void launch(Context context, String url) {
        // Only the address is passed; the title bar stays hidden and serviceName is null because
        // the serviceName and isAddHeader extras are not set here.
        final Intent intent = new Intent(context, CrossActivityTwo.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Created and registered at most once per instance by initUpdateReceiver, and only while the
     * APK_INSTALL preference is set; onDestroy unregisters it when it exists.
     */
    private BroadcastReceiver mUpdateReceiver = null;
    public static final String WAKE_UP_BUS_REMIND = "wake_up_bus_remind";
    /**
     * Replaced in onCreate by the intent extra, which can be null; the blank checks in
     * needShowPermissionDialog and loadCrossUrl cover that case.
     */
    private String url = "";
    private String serviceName = "";
    private String isAddHeader = "";
    private WebView mWebView;
    private LoadingDialog pDialog;
    /**
     * Static, so the install path of the most recent successful download is shared by every
     * instance of this activity.
     */
    public static String localPath;
    private Timer timer;
    /**
     * Set when a load error is reported and cleared when the status view is tapped; onFinished
     * uses it to choose between the error view and the web container, and the back button
     * installed by message 4444 finishes instead of asking the page to go back while it is true.
     */
    private boolean isError = false;
    private CustomDataStatusView statusView;
    private LinearLayout webLayout;
    private LinearLayout webViewParent;
    private CIPAccount cipAccount;
    private String token;
    private ImageView refreshText;
    private TextView managerText;
    private LinearLayout cross_back;
    private TextView title_txt;
    private RelativeLayout cross_title;
    public static boolean isToPubWeb = false;

    /**
     * Right-hand title buttons last sent by the page through getRightInfo; handleMessage replaces
     * it on code 8888 and the more-menu builds its entries from it.
     */
    private JsonArray jsonArray = new JsonArray();
    /**
     * Created in onCreate with this activity as callback and nulled in onDestroy; onFinished
     * recreates it if a page finishes after that.
     */
    private Handler mhandler;
    private CIPAccountDao cipAccountDao;
    private String mId;
    private ImageView questionImg;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Display settings for the icon shown in questionImg: the default head image stands in for an
     * empty or failing icon address, and the bitmap is cached in memory and on disk as RGB_565.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_head_default)
            .showImageOnFail(R.drawable.icon_head_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();
    private ImageView moreImage;
    private RelativeLayout mRLContainer;
    private QrCodePopWindow<String> qrCodePopWindow;
    // 定位相关
    private BaiDuLocationService locationService;
    private Vibrator mVibrator;
    private String mUsername;
    /**
     * Coarse and fine location, handed to the base class through callPermissions when the page
     * needs a location.
     */
    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Image address taken from the web view hit test when an image is long-pressed.
     */
    private String qrUrl = "";
    private String qrDecodeUrl = "";
    private PermissionsResultCallback mPermissionCallBack;
    /**
     * Single-file upload callback consumed by onActivityResult under request code 24578 below
     * Lollipop and nulled after one use so each picker result is delivered only once.
     */
    private ValueCallback<Uri> mUploadMessage;
    private MyWebChromeClient webChromeClient;
    /**
     * Multi-file upload callback consumed by onActivityResult under request code 24579 on Lollipop
     * and later, also nulled after one use.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Set in onPause and cleared in onResume; getRightInfo drops title updates while it is true.
     */
    private boolean isOnPause;
    /**
     * The popup is dismissed first, then the clicked label is matched by its text, so the case
     * strings must equal the labels added to list.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            qrCodePopWindow.dismiss();
            String itemStr = list.get(position);
            switch (itemStr) {
                case "保存图片":
                    //保存图片
                    PermissionJudgeUtil.create(CrossActivityTwo.this).setShowDialog(true).setDialogTitle("获取存储权限").setDialogContent("洛快办需要您的存储权限")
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
                case "识别二维码":
                    //识别二维码
                    if (qrDecodeUrl.contains("weixin.qq.com")) {
                        BaseToast.showToastNotRepeat(CrossActivityTwo.this, "请打开微信关注公众号", SysCode.TOAST_TIME);
                    } else if (qrDecodeUrl.startsWith("http")) {
                        Uri uri = Uri.parse(qrDecodeUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Order matters here: the window feature is requested before the layout is set, the views
     * exist before the intent values are shown in them, and the account is rebuilt before the page
     * loads because the URL routing reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.getInstance().i("执行了onCreate"+jsonArray.size());
        super.onCreate(savedInstanceState);
        // setStatusBarColor may call requestWindowFeature, which Android only accepts before
        // setContentView, so this call must stay above the layout inflation.
        setStatusBarColor(getStatusBarColor());
        setContentView(R.layout.activity_cross);
        // Subscribes onDowanloadSuccess and onNetConnectEventMsg; onDestroy unregisters, so every
        // onCreate is matched by one unregister.
        EventBus.getDefault().register(this);
        application = (CIPApplication) this.getApplication();
        // 取消按返回键
        pDialog = new LoadingDialog(CrossActivityTwo.this, "");
        pDialog.setCancelable(true);
        // Must run before cross_title and title_txt are used below, otherwise those fields are
        // still null.
        initView();
        initUpdateReceiver();
        // The binder arrives asynchronously in connection, so download calls made before it
        // connects find downloadBinder null and do nothing.
        bindDownloadService();
        Intent intent = getIntent();
        mhandler = new Handler(CrossActivityTwo.this);
        url = intent.getStringExtra(EXTRA_URL);
        LogUtil.getInstance().i("CrossActivity加载的网页地址url=" + url);
        serviceName = intent.getStringExtra("serviceName");
        isAddHeader = intent.getStringExtra("isAddHeader");
        fromExternalLink = intent.getBooleanExtra("fromExternalLink", false);

        if (TextUtils.isEmpty(url)
                && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                url = uri.getQueryParameter("url");
            }
        }

        // The title bar is shown only when the extra is exactly "1"; setMyWebViewOnKeydown and
        // message 8888 can show it later regardless.
        if (StringUtils.isNotBlank(isAddHeader) && "1".equals(isAddHeader)) {
            cross_title.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(serviceName)) {
            title_txt.setText(serviceName);
        } else {
            title_txt.setText("");
        }
        // Must precede the load, because appendToken and the portal login redirects read
        // cipAccount and skip the token when it is null.
        initCipAccount();
        // Either loads now or defers the load until the location permission outcome is known.
        needShowPermissionDialog();
    }

    private void initCipAccount() {
        // Reads the user JSON stored under "new_user_bean"; when it is missing Gson yields null
        // and cipAccount stays null, so pages load without a token.
        final String userStr = application.getString("new_user_bean");
        NewUserBean newUserBean = new Gson().fromJson(userStr, new TypeToken<NewUserBean>() {
        }.getType());
        if (newUserBean != null) {
            if (cipAccount == null) {
                cipAccount = new CIPAccount();
            }
            cipAccount.setId(newUserBean.getBaseInfo().getUserId());
            cipAccount.setLoginName(newUserBean.getBaseInfo().getAccount());
            cipAccount.setName(newUserBean.getBaseInfo().getRealName());
            cipAccount.setNickName(newUserBean.getBaseInfo().getAccount());
            cipAccount.setUSER_TYPE(newUserBean.getBaseInfo().getUserType());
            // The token comes from a separate "user_token" entry rather than from the stored user
            // JSON.
            cipAccount.setToken(application.getString("user_token"));
            cipAccount.setMOBILE_PHONE(newUserBean.getBaseInfo().getMobile());
            cipAccount.setSfzh(newUserBean.getBaseInfo().getIdCode());
        }
    }

    private void bindDownloadService() {
        Intent downIntent = new Intent(this, MyDownloadService.class);
        // BIND_AUTO_CREATE starts the service if it is not running; onDestroy calls unbindService
        // to balance this bind.
        bindService(downIntent, connection, BIND_AUTO_CREATE);
    }

    private void loadCrossUrl() {
        if (StringUtils.isNotBlank(url)) {
            // The pay servlet address forces the rain-monitoring service name so that, unless a
            // hall check below also matches, it reaches the plain WebView branch; the same address
            // is also excluded from cache clearing further down.
            if (url.contains("http://service-portal.example:8800/cms-pay-rest/openPayServlet.do?accNo")) {
                serviceName = "降雨监测";
            }
            // A signed-in user opening the hall goes through the login endpoint, which receives
            // the token as userId, the user type, and a fixed redirect; URLEncoder turns
            // ywt-hall?mode=app into ywt-hall%3Fmode%3Dapp.
            if (url.contains("http://service-portal.example:8800/bsdt-h5/ywt-hall")) {
                if (application.isLogin() && cipAccount != null) {
                    String enUrl = null;
                    try {
                        enUrl = URLEncoder.encode("ywt-hall?mode=app", "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    loadUrl("http://service-portal.example:8800/bsdt-h5/user/appLoginForLy.do" + "?userId=" + cipAccount.getToken() + "&" +
                            "userType=" + cipAccount.getUSER_TYPE() + "&" + "redirectUrl=" + enUrl);
                } else {
                    loadUrl(url);
                }
            } else if (url.contains("http://service-portal.example:8800/bsdt-h5/bsdt-details")) {
                if (application.isLogin() && cipAccount != null) {
                    String enUrl = null;
                    try {
                        enUrl = URLEncoder.encode(url, "utf-8");
                        loadUrl("http://service-portal.example:8800/bsdt-h5/user/appLoginForLy.do" + "?userId=" + cipAccount.getToken() + "&" +
                                "userType=" + cipAccount.getUSER_TYPE() + "&" + "redirectUrl=" + enUrl);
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
            } else if (url.contains("googlewv") || url.contains("hotline-portal.example/wechat/appindex.html")) {
                webViewParent.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                setMyWebViewOnKeydown();
                mWebView.loadUrl(url);
                LogUtil.getInstance().i("采用google-webview加载serviceName=" + serviceName + "url=" + url);
            } else {
                // Every other address goes to the framework web view with the token appended and
                // the result passed through ConfigParser.parseUrl.
                webViewParent.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                url = appendToken(url);
                loadUrl(ConfigParser.parseUrl(url));
                LogUtil.getInstance().i("采用croods-webview加载serviceName=" + serviceName);
            }
            // Clears the framework view's cookies, cache and history after the load was issued,
            // for every address except the pay servlet.
            if (null != mAppView && !url.contains("http://service-portal.example:8800/cms-pay-rest/openPayServlet.do?accNo")) {
                clearCache();
            }
            if (mAppView != null) {
                // Hides the keyboard when a touch begins on the page; returning false leaves the
                // touch to the web view, so scrolling and taps still work.
                mAppView.getView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            hideSoftKeyboard(CrossActivityTwo.this);
                        }
                        return false;
                    }
                });
            }

        }
        // Runs whenever the framework view exists, even when url is blank or the plain WebView was
        // chosen, so its zoom settings are always applied.
        if (mAppView != null) {
            SystemWebView systemWebView = (SystemWebView) mAppView.getView();
            if (systemWebView != null) {
                WebSettings webSettings = systemWebView.getSettings();
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setTextZoom(100);
                webSettings.setSupportZoom(true);//允许缩放
                // Build.VERSION.SDK is the API level as a string; level 11 and above hide zoom
                // controls through settings, older levels through the view itself.
                if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                    MyWebChromeClient.setZoomControlGoneX(systemWebView.getSettings(), new Object[]{false});
                } else {
                    MyWebChromeClient.setZoomControlGone(systemWebView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    systemWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
            }
            // A progress of 100 is set on the view for every service except the three named ones.
            if (!("公厕查询".equals(serviceName)) && !("医疗健康".equals(serviceName)) && !"提出诉求".equals(serviceName)) {
                systemWebView.setProgress(100);
            }

        }
    }

    /**
     * Since && binds tighter than ||, the address is returned as is when there is no account, or
     * when it came from an external link and is not a portal address.
     */
    private String appendToken(String url) {
        if (cipAccount == null || fromExternalLink && !OldShowActivityTwo.isPortalUrl(url)) {
            return url;
        }
        if (!url.contains("?")) {
            return url + "?token=" + cipAccount.getToken();
        } else {
            if (url.contains("token")) {
                return url;
            } else {
                return url + "&token=" + cipAccount.getToken();
            }
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }
    /**
     * Uses the focused view's window token to close the keyboard; when nothing has focus the
     * keyboard is left alone.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void needShowPermissionDialog() {
        // A blank address loads nothing at all, neither view.
        if (StringUtils.isBlank(url)) {
            return;
        }
        // Pages whose address contains one of these markers need the location first, so loading
        // waits; all other pages load immediately.
        if (url.contains("find-police-index") || url.contains("toilet-search") || url.contains("appointed-medical-index")
                || url.contains("dist/sq/index.htm")) {
            initPermission();
        } else {
            loadCrossUrl();
        }

    }

    /**
     * Only sets inherited fields describing which permissions to ask for and with what notice; the
     * load then waits for PermissionSuccess or PermissionFailed, and both end up calling
     * loadCrossUrl.
     */
    private void initPermission() {
        isNeedPermissions = true;
        callPermissions = permissions;
        permissionInter = this;
        permissionDialogNotice = "定位";
    }

    /**
     * Adds ServicePlugin to the plugin entries so the framework web view sends URL overrides and
     * page messages to it.
     */
    @Override
    protected void loadConfig(IFlyPreferences preferences, List<PluginEntry> entries) {
        super.loadConfig(preferences, entries);
        entries.add(new PluginEntry("ServicePlugin", new ServicePlugin()));
    }

    private void loadWebImage(final WebView webView) {
        // Returns false in every path so the web view's own long-press handling still runs after
        // the popup opens.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult == null) {
                    return false;
                }
                int type = hitTestResult.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                // 长按图片时弹出保存图片的选项
                if (type == WebView.HitTestResult.IMAGE_TYPE) {
                    qrUrl = hitTestResult.getExtra();
                    list = new ArrayList<>();
                    list.add("保存图片");
                    // The popup is created once and reused; later long presses only show it again
                    // at the centre of mRLContainer.
                    if (qrCodePopWindow == null) {
                        int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                                .getDefaultDisplay().getWidth();
                        qrCodePopWindow = new QrCodePopWindow<>(CrossActivityTwo.this, list, itemClickListener);
                        qrCodePopWindow.setWidth(width / 3);
                        qrCodePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        qrCodePopWindow.showAtLocation(mRLContainer, Gravity.CENTER, 0, 10);
                    } else {
                        qrCodePopWindow.showAtLocation(mRLContainer, Gravity.CENTER, 0, 10);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Clears through the engine, the view and the global CookieManager; removeAllCookie affects
     * every web view in the process, and CookieSyncManager.createInstance is called first because
     * older platform versions require it before CookieManager is used.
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
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Framework plugin that takes over non-web URL schemes and replaces the error page with
     * displayError.
     */
    private class ServicePlugin extends AbsPlugin {

        /**
         * Returning true means the web view does not try to load the address itself; only the
         * final branch returns false and lets ordinary pages load.
         */
        @Override
        public boolean onOverrideUrlLoading(String url) {
            // Payment-app links open only when the app's package is installed, otherwise a toast
            // asks for it; the link is consumed either way.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                if (CommUtil.isMobileApp(CrossActivityTwo.this, "com.eg.android.AlipayGphone")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    BaseToast.showToastNotRepeat(CrossActivityTwo.this, "请先安装支付宝!", SysCode.TOAST_TIME);
                }
                return true;
            } else if (url.startsWith("weixin://")) {
                // ACTION_VIEW with no app that handles the scheme makes startActivity throw, which
                // is what routes to the install toast.
                try {
                    // 如果手机没有安装微信，会进入异常分支
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    BaseToast.showToastNotRepeat(CrossActivityTwo.this, "请先安装微信!", SysCode.TOAST_TIME);
                    return true;
                }
            } else if (url.startsWith("msxlyb://")) {
                // For this scheme failures are only logged, and the link is still consumed.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public boolean execute(String action, String rawArgs,
                               CallbackContext callbackContext) throws JSONException {
            // No JavaScript actions are handled by this plugin.
            return false;
        }

        @Override
        public Object onMessage(String action, Object data) {
            if ("onReceivedError".equals(action)) {
                String text1 = "";
                String text2 = "抱歉，加载失败，请退出此页面重新进入";
                String text3 = "好的";
                CrossActivityTwo.this.displayError(text1, text2, text3, false);
                return null;
            }
            return super.onMessage(action, data);
        }
    }

    /**
     * File chooser for pages: legacy openFileChooser overloads start a system picker for images
     * under request code 24578, and onShowFileChooser offers gallery, camera or any file and
     * reports the result through the page's callback.
     */
    private class FileChooserPlugin extends CrossFileChooser {

        private ValueCallback<Uri> mUploadMessage;
        private ValueCallback<Uri[]> mValueCallback;
        private ProgressDialog progressDialog;

        /**
         * Creates the compression progress dialog and caches the host activity; the camera branch
         * needs activity for FileProvider, so this must run before onShowFileChooser is used.
         */
        @Override
        protected void pluginInitialize() {
            super.pluginInitialize();
            progressDialog = new ProgressDialog(activityInterface.getActivity());
            progressDialog.setMessage("图片压缩中...");
            progressDialog.setCancelable(true);
            activity = activityInterface.getActivity();
        }

        /**
         * Each overload keeps the callback and starts an ACTION_GET_CONTENT chooser of openable
         * items; the result arrives with request code 24578.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image");
            CrossActivityTwo.this.startActivityForResult(Intent.createChooser(i, "File Browser"), 24578);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image");
            CrossActivityTwo.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), 24578);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image");
            CrossActivityTwo.this.startActivityForResult(Intent.createChooser(i, "File Browser"), 24578);
        }

        /**
         * Target path for the compressed photo; set before capture and replaced by the path
         * bitmapToFile returns.
         */
        private String CAMERA_IMAGE_SAVE_PATH = "";
        private Uri imageUri;
        private Activity activity;
        private Bitmap bitmap = null;
        /**
         * Message codes the worker thread sends to mHandler after compressing a photo.
         */
        public static final int PHOTO_SUCCESS = 10021;
        public static final int PHOTO_FAILD = 10022;

        /**
         * Any callback still waiting from an earlier chooser first gets null so that page is not
         * left pending; returning true tells the web view the app will call filePathCallback,
         * which is why every branch and the dialog cancel deliver a value.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
            mValueCallback = filePathCallback;
            AlertDialog.Builder alert = new AlertDialog.Builder(activityInterface.getActivity());

            alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    filePathCallback.onReceiveValue(null);
                }
            });
            alert.setTitle(R.string.options);
            alert.setItems(R.array.options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dialog item 0 picks from the gallery, item 1 takes a photo, and any other
                    // index opens the general file picker.
                    switch (which) {
                        case 0: {
                            Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            try {
                                activityInterface.startActivityForResult(new AbsPlugin() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                                        Uri[] results = new Uri[]{};
                                        // Below Lollipop the page receives an empty array, because
                                        // parseResult only exists from that level.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                                        }
                                        filePathCallback.onReceiveValue(results);
                                    }
                                }, gallery, 1);
                            } catch (Exception e) {
                                filePathCallback.onReceiveValue(null);
                            }
                            break;
                        }
                        case 1: {
                            //先检测是否获取了相机权限
                            if (activityInterface.getActivity() instanceof HallWebActivity) {
                                if (!((HallWebActivity) activityInterface.getActivity()).isPerSuccess) {
                                    if (activityInterface.getActivity() instanceof HallWebActivity) {
                                        ((HallWebActivity) activityInterface.getActivity()).isNeedPermissions = true;
                                        ((HallWebActivity) activityInterface.getActivity()).isShowPerDialog = true;
                                        ((HallWebActivity) activityInterface.getActivity()).checkPermission();
                                        filePathCallback.onReceiveValue(null);
                                    }
                                    return;
                                }
                            }


                            // The compressed copy goes under the image folder, in a directory
                            // named after TimeUtil.getDate, as userHead.jpg.
                            CAMERA_IMAGE_SAVE_PATH = CommUtil.getImgFilePath() + TimeUtil.getDate() + "/userHead.jpg";
                            //创建File对象，用于存储拍照后的图片
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                            // The raw photo is written to DCIM as suishou_pai followed by the
                            // yyyyMMddHHmmss time and .jpg; any file of that name is deleted and
                            // recreated empty.
                            String filename = "suishou_pai" + formatter.format(new Date(System.currentTimeMillis()));
                            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                            final File outputImage = new File(path, filename + ".jpg");
                            if (outputImage.exists()) {
                                outputImage.delete();
                            }
                            try {
                                outputImage.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imageUri = FileProvider.getUriForFile(activity, activity.getPackageName(), outputImage);
                                capture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            } else {
                                imageUri = Uri.fromFile(outputImage);
                            }
                            capture.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            try {
                                activityInterface.startActivityForResult(new AbsPlugin() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                                        // The result is judged by the output file and URI path,
                                        // not by resultCode; a missing file sends null to the
                                        // page.
                                        if (StringUtils.isEmpty(imageUri.getPath())
                                                || !outputImage.exists()) {
                                            filePathCallback.onReceiveValue(null);
                                            return;
                                        }
                                        if (progressDialog != null && !progressDialog.isShowing()) {
                                            progressDialog.show();
                                        }
                                        progressDialog.show();
                                        // Decoding, rotating by the EXIF degree and writing happen
                                        // off the main thread; the result goes through mHandler so
                                        // the callback and dialog are handled on the thread
                                        // mHandler belongs to.
                                        new Thread(new Runnable() {
                                            public void run() {
                                                Uri parse = imageUri;
                                                try {
                                                    int degree = ImageUtil.getBitmapDegree(outputImage.getAbsolutePath());
                                                    Bitmap bitmap = ImageUtil.getBitmapFormUri(FileChooserPlugin.this.activity, parse);
                                                    CrossActivityTwo.FileChooserPlugin.this.bitmap = ImageUtil.rotateBitmapByDegree(bitmap, degree);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    LogUtil.getInstance().i("压缩图片出错message==" + e.getMessage());
                                                }
                                                // Outside the try the name bitmap refers to the
                                                // plugin field set by the rotation step, so a failed
                                                // decode or rotation reports PHOTO_FAILD.
                                                if (bitmap == null || bitmap.getByteCount() <= 0) {
                                                    mHandler.sendEmptyMessage(PHOTO_FAILD);
                                                    return;
                                                }
                                                ImageUtil imageUtil = new ImageUtil();
                                                CAMERA_IMAGE_SAVE_PATH = imageUtil.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                                                Uri uri = Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH));
                                                Message message = new Message();
                                                message.what = PHOTO_SUCCESS;
                                                message.obj = uri;
                                                mHandler.sendMessage(message);
                                                // The bitmap is recycled only after bitmapToFile has
                                                // written it and the URI was sent, and the field is
                                                // reset for the next photo.
                                                if (!bitmap.isRecycled()) {
                                                    bitmap.recycle();
                                                }
                                                bitmap = null;
                                            }
                                        }).start();
                                    }

                                }, capture, 1);
                            } catch (Exception e) {
                                filePathCallback.onReceiveValue(null);
                            }
                            break;
                        }
                        default: {
                            // Accepts any type; failure to start the chooser sends null and asks
                            // the user to install a file manager.
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            try {
                                activityInterface.startActivityForResult(new AbsPlugin() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                                        if (intent == null) {
                                            filePathCallback.onReceiveValue(null);
                                            return;
                                        }
                                        // Only request code 1, the code used to start this picker,
                                        // delivers a result.
                                        if (requestCode == 1) {
                                            Uri uri = intent.getData();
                                            File file = new File(uri.getPath());
                                            // The size check only applies when the URI path names
                                            // an existing file; the limit is 10*1024*1024 =
                                            // 10485760 bytes, so an 11 MB file is refused with a
                                            // toast and null.
                                            if (file.exists()) {
                                                long length = file.length();
                                                LogUtil.getInstance().i("选择的文件大小==" + length);
                                                if (length > 10 * 1024 * 1024) {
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
                            } catch (Exception e) {
                                filePathCallback.onReceiveValue(null);
                                ToastUtil.show(activityInterface.getActivity(), "请安装文件管理器");
                            }
                        }
                    }
                }
            });
            alert.show();
            return true;
        }

        /**
         * Cancels a visible progress dialog so it does not outlive its window.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();

            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
        }


        /**
         * Results are dropped when no chooser callback is waiting; otherwise the dialog is
         * dismissed and the page gets either null or a one-element array with the saved file URI.
         */
        public Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (mValueCallback == null) return;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                switch (msg.what) {
                    case PHOTO_FAILD:
                        mValueCallback.onReceiveValue(null);
                        break;
                    case PHOTO_SUCCESS:
                        Uri uri = (Uri) msg.obj;
                        mValueCallback.onReceiveValue(new Uri[]{uri});
                        break;
                }
            }
        };
    }

    /**
     * One-shot location listener holding the activity weakly so a pending location callback does
     * not keep the activity alive.
     */
    public class MyListener extends BDAbstractLocationListener {
        private final WeakReference<CrossActivityTwo> weakReference;

        public MyListener(CrossActivityTwo cinemaFragment) {
            weakReference = new WeakReference<>(cinemaFragment);
        }


        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null location or one without a city only shows a toast asking to enable location;
            // only a fix with a city is stored on the application.
            if (bdLocation == null || StringUtils.isEmpty(bdLocation.getCity())) {
                Toast.makeText(weakReference.get(), "请到设置里面开启定位权限", Toast.LENGTH_SHORT).show();
            } else {
                weakReference.get().application.setBdLocation(bdLocation);

            }
            // 定位一次后停止定位服务
            if (weakReference.get().locationService != null) {
                weakReference.get().locationService.stop(); //关闭一次性定位
                weakReference.get().locationService.unregisterListener(this); //取消注册监听
            }
        }
    }

    /**
     * One listener per activity instance, registered in initBaiduLocation and removed by the
     * listener itself after its first result.
     */
    private MyListener myListener = new MyListener(this);

    /**
     * Uses the application's shared location service; the listener must be registered before start
     * so the first result is not missed.
     */
    private void initBaiduLocation() {
        locationService = application.locationService;
        //注册监听
        locationService.registerListener(myListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());

        // 开启服务，定位成功之后在监听里调用stop（）方法关闭服务
        locationService.start();
    }

    /**
     * Lets another component receive the raw permission results before this activity handles them.
     */
    public void setPermissionCallBack(PermissionsResultCallback mPermissionCallBack) {
        this.mPermissionCallBack = mPermissionCallBack;
    }

    /**
     * Forwards to the external callback first, then handles request code 1, then calls super so
     * the base class can also react.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (mPermissionCallBack != null) {
            mPermissionCallBack.permissionCallBack(requestCode, permissions, grantResults);
        }
        if (1 == requestCode) {
            // Request code 1 is the storage request from initDownload; a denial of the first
            // permission closes the activity.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //用户拒绝了权限
                Toast.makeText(this, "拒绝权限将无法正常使用", Toast.LENGTH_SHORT).show();
                finish();
            } else if (grantResults.length > 0 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])
                    && !StringUtils.isEmpty(downLoadUrl)) {
                initDownload(downLoadUrl);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Also called again from handleMessage code 8888, which re-finds every view, re-attaches these
     * listeners and hides the status view once more.
     */
    private void initView() {
        cross_title = (RelativeLayout) findViewById(R.id.cross_title);
        webViewParent = (LinearLayout) findViewById(R.id.cross_container);
        mRLContainer = (RelativeLayout) findViewById(R.id.container);
        refreshText = (ImageView) findViewById(R.id.refreshData);
        // The three named services switch back to the plain WebView and reconfigure it before
        // reloading; otherwise each view that is present is reloaded.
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
                    if (null != mWebView && mWebView.getVisibility() == View.VISIBLE) {
                        mWebView.reload();
                    }

                    if (null != mAppView) {
                        mAppView.reload();
                    }
                }
            }
        });
        managerText = (TextView) findViewById(R.id.managerData);
        // Sends the first right-hand action to the page, running
        // javascript:window.rightAction("1").
        managerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppView.loadUrl("javascript:window.rightAction(\"" + 1 + "\")");
            }
        });
        questionImg = (ImageView) findViewById(R.id.questionImg);
        questionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppView.loadUrl("javascript:window.rightAction(\"" + 1 + "\")");
            }
        });
        moreImage = (ImageView) findViewById(R.id.moreData);
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh reloads the framework view; any other label is matched against each
                // item's quote-stripped name, and the page receives the 1-based index as a JSON
                // string, so the second item runs window.rightAction("2").
                new ConfirmPopWindow(CrossActivityTwo.this, jsonArray, new ConfirmPopWindow.GetMessage() {
                    @Override
                    public void getClickItem(String itemStr) {
                        if ("刷新".equals(itemStr)) {
                            mAppView.reload();
                        } else {
                            // The loop does not stop at the first match, so items sharing a name
                            // each trigger their own index.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonElement jsonElement = jsonArray.get(i);
                                JsonParser jsonParser = new JsonParser();
                                JsonObject asJsonObject = jsonParser.parse(jsonElement.toString()).getAsJsonObject();
                                String nameStr = jsonParser.parse(asJsonObject.get("name").toString().replace("\"", "")).toString().replace("\"", "");
                                if (itemStr.equals(nameStr)) {
                                    String index = (i + 1) + "";
                                    mAppView.loadUrl("javascript:window.rightAction(" + new Gson().toJson(index) + ")");


                                }
                            }

                        }
                    }
                }).showAtBottom(v);
            }
        });
        cross_back = (LinearLayout) findViewById(R.id.cross_back);
        // Closes the page; handleMessage code 4444 later replaces this listener with one that asks
        // the page to go back.
        cross_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title_txt = (TextView) findViewById(R.id.cross_title_txt);
        statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
        statusView.setVisibility(View.GONE);
        // Same layout as webViewParent, both found by cross_container; buildWebContainer also
        // returns it for the framework web view.
        webLayout = (LinearLayout) findViewById(R.id.cross_container);
        // Tapping the error view clears the error flag and reloads the framework view.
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
     * Configures the plain WebView before each load or reload; a new MyWebChromeClient bound to
     * the title view is created on every call and kept in webChromeClient for onActivityResult and
     * onDestroy.
     */
    private void setMyWebViewOnKeydown() {
        webChromeClient = new MyWebChromeClient(CrossActivityTwo.this, title_txt);
        if (mWebView == null)
            return;
        cross_title.setVisibility(View.VISIBLE);
        if (StringUtils.isNotBlank(serviceName)) {
            title_txt.setText(serviceName);
        } else {
            title_txt.setText("");
        }
        // Returning false keeps every navigation inside the plain WebView; a certificate error
        // cancels the load.
        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.getInstance().i("网银支付界面的h5地址view.getUrl=" + view.getUrl() + "=====url==" + url);
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                //证书校验失败时不继续加载
                handler.cancel();
            }
        };
        // Geolocation permissions are stored in the app's private "database" directory.
        String dir = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setGeolocationDatabasePath(dir);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Pages are always fetched from the network, never from the cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A non-empty address without googlewv, or one containing the listed download page, only
        // gets 100% text zoom and zoom support; other cases, including an empty address, also get
        // wide viewport, overview mode, built-in zoom and single-column layout.
        if ((!StringUtils.isEmpty(url) && !url.contains("googlewv")) || (!StringUtils.isEmpty(url)&&url.contains("mobile.abchina.com/download/clientDownload/zh_CN/MB_Index.aspx"))) {
            webSetting.setTextZoom(100);
            webSetting.setSupportZoom(true);
        } else {
            webSetting.setTextZoom(100);
            webSetting.setUseWideViewPort(true);
            webSetting.setLoadWithOverviewMode(true);
            webSetting.setBuiltInZoomControls(true);
            webSetting.setSupportZoom(true);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
            MyWebChromeClient.setZoomControlGoneX(webSetting, new Object[]{false});
        } else {
            MyWebChromeClient.setZoomControlGone(mWebView);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebViewClient(mWebViewClient);// 置WebViewClient
        // Any download offered by the page is remembered in downLoadUrl and passed to
        // initDownload, which checks storage permission first.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent,
                                        final String contentDisposition, final String mimetype,
                                        final long contentLength) {
                LogUtil.getInstance().i("webview捕捉到下载任务url=" + url + "\nuserAgent=" + userAgent + "\ncontentDisposition=" + contentDisposition
                        + "\nmimetype=" + mimetype + "\ncontentLength=" + contentLength);
                downLoadUrl = url;
                install08_0();
            }
        });
        if (mWebView != null) {
            mWebView.setWebChromeClient(webChromeClient);
        }
        // Any key event while the title reads the checked bank name closes the activity; false
        // still lets the WebView handle the key.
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

    /** 下载服务 */
    private MyDownloadService.DownloadBinder downloadBinder;
    /**
     * Stores the binder once the service connects; until then downloadBinder is null and download
     * requests are skipped.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (MyDownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * 下载成功的消息
     *
     * @param downloadSuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDowanloadSuccess(DownloadSuccess downloadSuccess) {
        // Runs on the main thread; keeps the install path in the static localPath and opens the
        // installer for it.
        if (downloadSuccess != null && !StringUtils.isEmpty(downloadSuccess.getInstallPath())) {
            localPath = downloadSuccess.getInstallPath();
            installMyAPP(downloadSuccess.getInstallPath());
        }
    }

    /**
     * 监听网络请求
     *
     * @param netConnectEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEventMsg(NetConnectEvent netConnectEvent) {
        // When the network returns, a known download is restarted after confirming connectivity;
        // when it drops, the running download is paused. Any exception here is swallowed.
        try {
            boolean netStatus = netConnectEvent.isNetConnected();
            LogUtil.getInstance().i("netstatus=" + netStatus + "url=" + downLoadUrl);
            if (netStatus) {
                if (StringUtils.isEmpty(downLoadUrl) || !NetStateUtil.isNetworkConnected(CrossActivityTwo.this)) {
                    return;
                }
                if (downloadBinder != null) {
                    downloadBinder.startDownload(downLoadUrl);
                }
            } else {
                if (downloadBinder != null) {
                    downloadBinder.pauseDownload();
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.getInstance().i("执行了onResume"+jsonArray.size());
        // Lets getRightInfo apply title updates again.
        isOnPause=false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The handler's pending messages, including the 8-second timeout, are removed before it is
        // nulled so none reach a destroyed activity; unbindService balances the bind made in
        // onCreate.
        if (mUpdateReceiver != null) {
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
        // When the help-return flag is set, records which activity should come next.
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
    protected ViewGroup buildWebContainer() {
        // The base class puts the framework web view into this container, the same layout shown or
        // hidden as webViewParent and webLayout.
        return (ViewGroup) findViewById(R.id.cross_container);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.getInstance().i("执行了onPause"+jsonArray.size()+String.valueOf(this.getClass()));
        isOnPause=true;
    }

    /**
     * Overridable hook; the default transparent color is resolved in onCreate before the layout is
     * set.
     */
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }

    /**
     * Overridable hook; with false, setStatusBarColor always takes the no-title branch here.
     */
    protected boolean openStatusBar() {
        return false;
    }

    /**
     * Handles framework page events before passing them to the base class; onReceivedError returns
     * early, so the base class never sees it.
     */
    @Override
    public Object onMessage(String id, Object data) {
        // Shows the timeout status view, hides the web container and sets isError, which
        // onFinished and the back button read later.
        if ("onReceivedError".equals(id)) {
            statusView.setTextViewText("网络超时，请重试~");
            statusView.setTextViewTextTwo("轻点屏幕重试");
            statusView.setImageViewResource(R.drawable.search_no);
            statusView.setVisibility(View.VISIBLE);
            webLayout.setVisibility(View.GONE);
            isError = true;
            String text1 = "";
            String text2 = "抱歉，加载失败，请退出此页面重新进入";
            String text3 = "好的";
            displayError(text1, text2, text3, false);
            return null;
        } else if ("onPageFinished".equals(id)) {
            currentUrl = (String) data;
            LogUtil.getInstance().i("当前银联支付加载完成的url=" + currentUrl);
            if (!isError) {
                isError = false;
            }
            // Each clause pairs the non-empty check with one substring, and the patterns are
            // matched literally as written.
            if (!StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://service-portal.example:8800/fwdt/fwdt-water-result-static?")
                    || !StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://service-portal.example:8800//fwdt/fwdt-heating-result-static?data=")
                    || !StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://service-portal.example:8800//fwdt/fwdt-gas-result-static?data=")
                    || !StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://service-portal.example:8800//fwdt/wire-television-result?data=")) {
                // On a payment result page the right side becomes a text button and the title
                // names the bill type; the text button then calls window.rightAction("1").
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
            // Decides the error view and dismisses the loading dialog for every finished page, not
            // only the result pages.
            onFinished();
        } else if ("onPageStarted".equals(id)) {
            if (!isError) {
                isError = false;
            }
            if (mhandler != null) {
                // Loading timeout: after 8000 ms code 66666 stops the load and shows the error
                // view, but only if the loading dialog is still showing, so a page that finished
                // earlier and dismissed it is unaffected.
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
     * Runs for every finished page; the handler is recreated if onDestroy already nulled it, so
     * the dismiss message can still be sent.
     */
    private void onFinished() {
        //网页加载完成时根据是否出错切换 statusView 的显示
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
            mhandler = new Handler(CrossActivityTwo.this);
        }
        // Code 77777 is posted with no delay, so the loading dialog is dismissed on a later pass
        // of the message loop rather than inside this callback.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mhandler == null) {
                    mhandler = new Handler(CrossActivityTwo.this);
                }
                mhandler.sendEmptyMessage(77777);
            }
        }, 0);
    }

    /**
     * The checks below are independent, so one result can trigger more than one; an early return
     * for a missing chrome client skips all later checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.getInstance().i("界面回调requestCode=" + requestCode + "resultCode=" + resultCode);
        // An OK result for request 1001 reloads the framework view through code 12420.
        if (RESULT_OK == resultCode && 1001 == requestCode) {
            LogUtil.getInstance().i("回调重复加载");
            mhandler.sendEmptyMessage(12420);

        }
        // Result code 1009 refreshes the page whatever the request code was.
        if (resultCode == 1009) {
            refresh();
        }

        // Request 28679 notifies the page through window.callBackFromNative for any result code.
        if (requestCode == 28679) {
            loadUrl("javascript:window.callBackFromNative()");
        }

        // Requests 111, 112 and 113 are forwarded to the chrome client in the same way whether or
        // not the result is OK; only the install-permission case depends on RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 111: {
                    if (webChromeClient == null) {
                        return;
                    }
                    webChromeClient.chooseTakePhotoCallBack();
                }
                break;
                case 112: {
                    if (webChromeClient == null) {
                        return;
                    }
                    webChromeClient.choosePhotoCallBack(requestCode, resultCode, data);
                    break;
                }
                case 113: {
                    if (webChromeClient == null) {
                        return;
                    }
                    webChromeClient.chooseFileCallBack(data);
                    break;
                }
                // The user came back from the install-permission settings with OK, so the
                // remembered download is started again.
                case REQUEST_CODE_APP_INSTALL:
                    //用户允许安装,重新下载
                    if (!StringUtils.isEmpty(downLoadUrl)) {
                        initDownload(downLoadUrl);
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case 111: {
                    if (webChromeClient == null) {
                        return;
                    }
                    webChromeClient.chooseTakePhotoCallBack();
                }
                break;
                case 112: {
                    if (webChromeClient == null) {
                        return;
                    }
                    webChromeClient.choosePhotoCallBack(requestCode, resultCode, data);
                    break;
                }
                case 113: {
                    if (webChromeClient == null) {
                        return;
                    }
                    webChromeClient.chooseFileCallBack(data);
                    break;
                }
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Request 24579 on Lollipop and later: a single pick arrives in getData, a multi-pick
            // in ClipData, so three picked items give an array of three URIs.
            if (requestCode == 24579) {
                if (uploadMessage == null) return;
                if (data == null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                    return;
                }
                if (data.getData() != null) {
                    uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                } else if (data.getClipData() != null) {
                    Uri[] uris = new Uri[data.getClipData().getItemCount()];
                    for (int i = 0; i < data.getClipData().getItemCount(); i++)
                        uris[i] = data.getClipData().getItemAt(i).getUri();
                    uploadMessage.onReceiveValue(uris);
                }
                uploadMessage = null;
            }
        } else {
            // Below Lollipop request 24578 passes a single URI, or null when the result was not
            // OK.
            if (requestCode == 24578) {
                if (mUploadMessage == null) return;
                if (data == null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                    return;
                }
                Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
        // A cancelled result for request 2 closes this activity.
        if (resultCode == 0 && requestCode ==2) {
            finish();
        }
    }

    /**
     * 接收升级下载完成广播，并检查框架版本更新
     */
    private void initUpdateReceiver() {
        // Runs at most once per activity and only while the APK_INSTALL preference is true;
        // resetting it to false means only the first activity opened after it was set handles the
        // upgrade.
        if (mUpdateReceiver != null) {
            return;
        }
        if (!PreferencesUtils.getBoolean(CrossActivityTwo.this, "APK_INSTALL")) {
            return;
        }
        PreferencesUtils.putBoolean(CrossActivityTwo.this, "APK_INSTALL", false);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null)
                    return;
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    // A missing download id extra reads as -1 and a missing saved id as -2, so a
                    // missing value never matches and nothing is installed.
                    long downloadId = intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    long savedId = PreferencesUtils.getLong(context, "croods.upgrade.download.id", -2);
                    if (downloadId == savedId) {
                        installAPP(context, savedId);
                    }
                }

            }
        };
        registerReceiver(mUpdateReceiver, intentFilter);
        // Starts the framework version check; its handler message 111 refreshes the page.
        new CrossLadder().upgrade(CrossActivityTwo.this, new CrossVersionHandler(this, new Handler.Callback() {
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
     * Opens the package installer for the file DownloadManager stored under that id; NEW_TASK is
     * set because the given context may not be an activity.
     */
    private void installAPP(Context context, long downLoadId) {
        DownloadManager downloadManager = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(downloadManager.getUriForDownloadedFile(downLoadId),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }



    private void setStatusBarColor(int statusColor) {
        // Integer.valueOf returns an Integer, so this call resolves to the Integer overload below
        // instead of calling itself again.
        setStatusBarColor(Integer.valueOf(getResources().getColor(statusColor)));
    }
    private boolean isSpecPhone() {
        // Exact model match after trimming; this model always gets the no-title branch.
        String model = Build.MODEL.trim();
        String phone1 = "Redmi Note 2";
        if (phone1.equals(model)) {
            return true;
        }
        return false;
    }

    private void setStatusBarColor(Integer statusColor) {
        // Without a status bar, below KitKat or on that model the window only drops its title;
        // otherwise the status bar is made translucent and tinted with the given color.
        if (!openStatusBar() || (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) || isSpecPhone()) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(statusColor);
            tintManager.setStatusBarTintEnabled(true);
        }
    }


    /**
     * Returns false in every case; nothing runs once the activity is finishing, which covers
     * messages that arrive after finish.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (isFinishing()) {
            return false;
        }
        if (msg.what == 12420) {
            mAppView.reload();
        } else if (msg.what == 66666) {
            // Timeout case: acts only while the loading dialog is visible, then stops the load,
            // clears history and shows the retry view.
            if (pDialog != null && pDialog.isShow()) {
                pDialog.dismiss();
                mAppView.stopLoading();
                mAppView.clearHistory();
                statusView.setTextViewText("网络超时，请重试~");
                statusView.setTextViewTextTwo("轻点屏幕重试");
                statusView.setImageViewResource(R.drawable.search_no);
                statusView.setVisibility(View.VISIBLE);
                webLayout.setVisibility(View.GONE);
            }
        } else if (msg.what == 77777) {
            if (null != pDialog) {
                pDialog.dismiss();
            }
        } else if (msg.what == 8888) {
            // Title-button update from getRightInfo: initView runs again, so the back listener
            // installed earlier is reset and message 4444, sent after this one, installs it again.
            initView();
            cross_title.setVisibility(View.VISIBLE);
            jsonArray = (JsonArray) msg.obj;
            // No items show only the refresh icon; one item shows its name as text or, when the
            // name is blank, its icon; two or more show only the more-menu icon.
            if (jsonArray == null || jsonArray.size() == 0) {
                refreshText.setVisibility(View.VISIBLE);
                managerText.setVisibility(View.GONE);
                questionImg.setVisibility(View.GONE);
                moreImage.setVisibility(View.GONE);
            } else {
                if (jsonArray.size() == 1) {
                    refreshText.setVisibility(View.GONE);
                    // Names are read with toString and quotes stripped, so a name field "办理" is
                    // shown as 办理 and an empty string counts as blank.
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

            }
        } else if (msg.what == 9999) {
            mAppView.reload();
        } else if (msg.what == 2100) {
            // Sets the title text sent by getRightInfo.
            String itemStr = (String) msg.obj;
            title_txt.setText(itemStr);
        } else if (msg.what == 4444) {
            // Back in the title asks the page to go back through window.backClick, except after a
            // load error, when it closes the activity.
            cross_back = (LinearLayout) findViewById(R.id.cross_back);
            cross_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

    /**
     * Android N and later need a FileProvider URI with the package name as authority and read and
     * write grants; older versions use a plain file URI.
     */
    private void installMyAPP(String realPath) {
        Intent installAPP = new Intent();
        installAPP.setAction(Intent.ACTION_VIEW);
        File file = new File(realPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installAPP.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installAPP.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installAPP.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(CrossActivityTwo.this, getPackageName(), file);
            installAPP.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            installAPP.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            installAPP.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(installAPP);
    }

    /**
     * 是否具有安装未知安装包的权限（Android 8.0+有用）
     *
     * @param context Context
     */
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        // Only meaningful on Android 8.0 and above, where canRequestPackageInstalls exists; a null
        // context gives false.
        return context.getPackageManager().canRequestPackageInstalls();
    }
    private void install08_0() {
        // Passes the remembered download address straight to initDownload.
        initDownload(downLoadUrl);
    }
    private void initDownload(String downLoadUrl) {
        // Without storage permission the request is made with code 1 and this call returns;
        // onRequestPermissionsResult retries once permission is granted.
        if (ContextCompat.checkSelfPermission(CrossActivityTwo.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CrossActivityTwo.this, new String[]{Manifest.permission.
                    WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        // Starts only if the download service is already connected; otherwise the request is
        // dropped.
        if (downloadBinder != null) {
            downloadBinder.startDownload(downLoadUrl);
        }
    }

    private void showRequestPermissionDialog() {
        CustomDialog dialog = new CustomDialog(CrossActivityTwo.this, "请开启应用内安装权限");
        dialog.setCanceledOnTouchOutside(false);
        // Confirm opens the install-permission settings; cancel reports failure to
        // permissionInter, warns the user and clears isShowPerDialog so the dialog is not shown
        // again.
        dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                startInstallPermissionSettingActivity(CrossActivityTwo.this);
            }

            @Override
            public void doCancel() {
                permissionInter.PermissionFailed();
                ToastUtil.show(CrossActivityTwo.this, "关闭了权限，会影响洛快办的使用");
                isShowPerDialog = false;
            }
        });
        if (!dialog.isShowing() && isShowPerDialog) {
            dialog.show();
        }
    }
    /**
     * 打开安装权限设置界面
     *
     * @param context Context
     */
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent;
        // Opens the system screen for allowing installs from unknown sources; the return is
        // handled under REQUEST_CODE_APP_INSTALL in onActivityResult.
        intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
        /*
          跳转到app安装权限界面
         */
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Expects JSON with a "right" array and a "title" value, for example
     * {"title":"办事","right":[{"name":"A"}]}, which shows title 办事 and a single text button A.
     */
    public void getRightInfo(String data) {
        LogUtil.getInstance().i("调用了crossactivity界面的更新头部信息方法=" + isOnPause);
        if (isOnPause) {//如果当前界面执行了onPause生命周期，就不调用这个方法了
            return;
        }
        // A missing "right" or "title" key, or data that is not a JSON object, makes these lines
        // throw.
        JsonArray right = new JsonParser().parse(data).getAsJsonObject().get("right").getAsJsonArray();
        String titileValue = new JsonParser().parse(data).getAsJsonObject().get("title").toString().replace("\"", "");
        Message message = new Message();
        message.what = 8888;//更新头部信息
        message.obj = right;
        // The three messages go to the same handler and run in this order: rebuild the buttons,
        // set the title, then install the back listener after initView has reset it.
        mhandler.sendMessage(message);
        Message message2 = new Message();
        message2.what = 2100;//更新title
        message2.obj = titileValue;
        mhandler.sendMessage(message2);
        LogUtil.getInstance().i("执行了前端方法之后" + right.size() + titileValue);
        mhandler.sendEmptyMessage(4444);
    }

    /**
     * Sends code 9999 to reload the framework view; a new Handler is made only when mhandler is
     * null.
     */
    public void reFreshData() {
        if (mhandler == null) {
            mhandler = new Handler();
        }

        mhandler.sendEmptyMessage(9999);
    }

    @Override
    public void PermissionSuccess() {
        LogUtil.getInstance().i("正常申请权限成功，重新刷新界面");
        loadCrossUrl();
        initBaiduLocation();
    }


    @Override
    public void PermissionFailed() {
        loadCrossUrl();
    }

    @Override
    public void displayError(final String title, final String message, final String button, final boolean exit) {
    }

}
