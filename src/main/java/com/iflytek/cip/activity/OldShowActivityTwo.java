/*
 * Hosts a hybrid web page inside a single activity. It resolves a target address from the
 * launching intent or from a deep-link query parameter. It then shows that address either in a
 * plain WebView or in the hybrid container inherited from the base activity, adding the user's
 * token where allowed. A Handler whose callback is this activity drives work on the UI thread:
 * load timeouts, dismissing the loading dialog, title text, and right-side buttons that the page
 * pushes through getRightInfo. Downloads go through a bound MyDownloadService and are steered by
 * EventBus events. File-chooser and camera results come back through onActivityResult. As written,
 * onCreate ends by starting OldShowActivity with a fixed portal address and finishing itself.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.annotation.TargetApi;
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
import android.support.annotation.NonNull;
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
 * 主工程页面
 */
public class OldShowActivityTwo extends MyBaseActivity implements Handler.Callback, MyBaseFragmentActivity.PermissionInter {
    /**
     * Intent extra key. launch writes it and onCreate reads it back into url.
     */
    private static final String EXTRA_URL = "extra_url";

    /**
     * Request code for the unknown-sources settings screen. When that screen returns RESULT_OK,
     * onActivityResult restarts the download of downLoadUrl.
     */
    private static final int REQUEST_CODE_APP_INSTALL = 1031;

    /**
     * Created only by initUpdateReceiver, and only when the APK_INSTALL preference is set.
     * onDestroy unregisters it and resets it to null.
     */
    private BroadcastReceiver mUpdateReceiver = null;
    private RelativeLayout mRLContainer;

    /**
     * Plain WebView used for the named services and "googlewv" addresses. Every other address goes
     * to the inherited hybrid container (mAppView), and the two are shown one at a time by
     * swapping their visibility.
     */
    private WebView mWebView;
    /**
     * Loading dialog. Message 77777 dismisses it, and so does the 66666 timeout, but the timeout
     * only acts while the dialog is still showing.
     */
    private LoadingDialog pDialog;
    /**
     * Cancelled in onFinished and in onDestroy whenever it is non-null.
     */
    private Timer timer;

    /**
     * Default address only. onCreate overwrites it with the EXTRA_URL extra, which is null when
     * that extra is absent, before the deep-link fallback runs.
     */
    private String url = "http://gov-portal.example:8800/lsb-h5/luoyang/shilaomoshi/index.html#/home";

    /**
     * Set only when url came from an ACTION_VIEW deep link. It makes appendToken leave non-portal
     * addresses without the user token.
     */
    private boolean isFromDeepLink = false;

    private CIPApplication application;

    public static final String WAKE_UP_BUS_REMIND = "wake_up_bus_remind";
    /**
     * Handler whose callback is this activity. onDestroy clears its queue and sets it to null;
     * onFinished and reFreshData create a new one if it is null.
     */
    private Handler mhandler;
    /**
     * Title text taken from the intent. loadCrossUrl and the refresh button compare it with three
     * service labels to choose the plain WebView.
     */
    private String serviceName = "";
    /**
     * Only the exact value "1" makes onCreate show the title bar.
     */
    private String isAddHeader = "";
    /**
     * Last address reported by onPageFinished. It decides whether the header switches to the
     * payment-record layout.
     */
    private String currentUrl;
    public static boolean isToPubWeb = false;
    /**
     * Single-file and multi-file upload callbacks, answered in onActivityResult for request codes
     * 24578 and 24579. Each one is set to null after it has received its one value.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> uploadMessage;
    private Vibrator mVibrator;
    /**
     * Install path from the latest DownloadSuccess event. It is static, so it outlives this
     * activity instance.
     */
    public static String localPath;
    /**
     * Address captured by the WebView download listener. It is reused to restart the download when
     * the network comes back and when install permission is granted.
     */
    private String downLoadUrl;
    private MyWebChromeClient webChromeClient;
    private RelativeLayout cross_title;

    private LinearLayout cross_back;
    private TextView title_txt;
    private CustomDataStatusView statusView;
    /**
     * Set by onReceivedError and cleared by tapping the status view. onFinished reads it to show
     * either the error view or the web container, and the 4444 back handler reads it to choose
     * between finishing and calling the page's backClick.
     */
    private boolean isError = false;
    private LinearLayout webLayout, webViewParent;
    private CIPAccount cipAccount;
    private CIPAccountDao cipAccountDao;
    private ImageView refreshText, questionImg, moreImage;//刷新
    private TextView managerText;
    /**
     * Right-side buttons pushed by the page, replaced by each 8888 message. The item at index i
     * triggers window.rightAction with i + 1.
     */
    private JsonArray jsonArray = new JsonArray();
    /**
     * Set to true in onPause and false in onResume. getRightInfo ignores page updates while it is
     * true.
     */
    private boolean isOnPause;
    private String mUsername;
    private String mId;
    private String token;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Options for the single right-side icon. Empty or failed loads show the default head icon,
     * and images are cached in memory and on disk as RGB_565.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_head_default)
            .showImageOnFail(R.drawable.icon_head_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();

    /**
     * Optional external listener. onRequestPermissionsResult calls it before this activity handles
     * the result itself.
     */
    private PermissionsResultCallback mPermissionCallBack;
    /**
     * 申请权限
     */
    String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,};
    /**
     * Address of the image that was last long-pressed, taken from the hit-test extra.
     */
    private String qrUrl = "";
    /**
     * Read by the "识别二维码" menu entry to decide between a toast and opening the address.
     */
    private String qrDecodeUrl = "";
    private QrCodePopWindow<String> qrCodePopWindow;
    /**
     * Menu entries for the image popup. itemClickListener uses the clicked position as an index
     * into this list.
     */
    private List<String> list;
    private BaiDuLocationService locationService;
    /**
     * Location listener created once per activity. It reaches the activity through a weak
     * reference.
     */
    private MyListener myListener = new MyListener(this);

    /**
     * Starts this activity with the given address under EXTRA_URL. A null address makes onCreate
     * fall back to the deep-link query parameter.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, OldShowActivityTwo.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Logs the size of jsonArray, which is still the empty initial array at this point.
        LogUtil.getInstance().i("执行了onCreate"+jsonArray.size());
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the fallback branch calls requestWindowFeature,
        // which Android only accepts before content is added.
        setStatusBarColor(getStatusBarColor());

        setContentView(R.layout.activity_cross);
        //注册eventBus
        EventBus.getDefault().register(this);
        application = (CIPApplication) this.getApplication();
        pDialog = new LoadingDialog(this, "");
        pDialog.setCancelable(true);

        //初始化注册的view
        initView();
        //升级广播
        initUpdateReceiver();
        // 绑定服务
        bindDownloadService();
        // initView has already bound cross_title and title_txt, so the header code below can use
        // them.
        Intent intent = getIntent();
        mhandler = new Handler(this);
        // Replaces the default address. With no EXTRA_URL this becomes null, which triggers the
        // deep-link check next.
        url = intent.getStringExtra(EXTRA_URL);
        LogUtil.getInstance().i("CrossActivity加载的网页地址url=" + url);
        serviceName = intent.getStringExtra("serviceName");
        isAddHeader = intent.getStringExtra("isAddHeader");
        // Deep-link fallback, used only when the action is ACTION_VIEW with data. The "url" query
        // value is URL-decoded as UTF-8, so a%2Fb becomes a/b. A missing parameter leaves url
        // null.
        if (TextUtils.isEmpty(url)) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    try {
                        String urlParam = uri.getQueryParameter("url");
                        if (urlParam != null) {
                            url = URLDecoder.decode(urlParam, "UTF-8");
                            isFromDeepLink = true;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Only the exact value "1" shows the header; any other value leaves its visibility as the
        // layout defines it.
        if (StringUtils.isNotBlank(isAddHeader) && "1".equals(isAddHeader)) {
            cross_title.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isNotBlank(serviceName)) {
            title_txt.setText(serviceName);
        } else {
            title_txt.setText("");
        }

        // Must run before needShowPermissionDialog, because loadCrossUrl and appendToken read
        // cipAccount.
        initCipAccount();
        //系统权限处理
        needShowPermissionDialog();

        // Whatever address was resolved above, the activity always hands off to OldShowActivity
        // with a fixed portal address and finishes itself. onDestroy then unregisters EventBus,
        // unbinds the service and clears the handler.
        Intent mIntent = new Intent(this, OldShowActivity.class);
        mIntent.putExtra(EXTRA_URL, "http://gov-portal.example:8800/lsb-h5/luoyang/shilaomoshi/index.html#/home");
        startActivity(mIntent);
        finish();


    }

    /**
     * 初始化用户信息
     */
    private void initCipAccount() {
        // Parses the stored JSON under "new_user_bean". Gson returns null for null input, so a
        // missing entry leaves cipAccount null and appendToken leaves addresses unchanged.
        String userInfo = application.getString("new_user_bean");
        Gson gson = new Gson();
        NewUserBean newUserBean = gson.fromJson(userInfo, new TypeToken<NewUserBean>() {
        }.getType());
        if (newUserBean != null) {
            // Reuses an existing account object, so repeated calls overwrite its fields instead of
            // replacing it.
            if (cipAccount == null){
                cipAccount = new CIPAccount();
            }
            cipAccount.setId(newUserBean.getBaseInfo().getUserId());
            cipAccount.setLoginName(newUserBean.getBaseInfo().getAccount());
            cipAccount.setName(newUserBean.getBaseInfo().getRealName());
            cipAccount.setNickName(newUserBean.getBaseInfo().getAccount());
            cipAccount.setUSER_TYPE(newUserBean.getBaseInfo().getUserType());
            // The token comes from a separate "user_token" entry, not from the parsed bean.
            cipAccount.setToken(application.getString("user_token"));
            cipAccount.setMOBILE_PHONE(newUserBean.getBaseInfo().getMobile());
            cipAccount.setSfzh(newUserBean.getBaseInfo().getIdCode());

        }

    }

    /**
     * 下载服务
     */
    private MyDownloadService.DownloadBinder downloadBinder;

    /**
     * Binding is asynchronous, so downloadBinder stays null until onServiceConnected has run. The
     * disconnect callback leaves the old binder in place.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (MyDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    private void bindDownloadService() {
        Intent downIntent = new Intent(this, MyDownloadService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running. onDestroy undoes this
        // with unbindService(connection).
        bindService(downIntent, connection, BIND_AUTO_CREATE);//绑定服务
    }

    /**
     * 加载url
     */
    private void loadCrossUrl() {
        // A blank url skips the routing below. The hybrid WebView settings after this block are
        // still applied whenever mAppView exists.
        if (StringUtils.isNotBlank(url)) {
            // The payment-servlet address forces the rainfall label into serviceName. Unless an
            // earlier branch matches first, that label routes the address to the plain WebView
            // below.
            if (url.contains("http://gov-portal.example:8800/cms-pay-rest/openPayServlet.do?accNo")) {
                serviceName = "降雨监测";
            }
            // Hall address while logged in: loads the app-login endpoint with the token as userId
            // and the user type. The redirect "ywt-hall?mode=app" is encoded to
            // ywt-hall%3Fmode%3Dapp. If not logged in, or there is no account, the original
            // address loads as-is.
            if (url.contains("http://gov-portal.example:8800/bsdt-h5/ywt-hall")) {
                if (!application.isLogin() || cipAccount == null) {
                    loadUrl(url);
                } else {
                    String mobileModel = null;
                    String format = "ywt-hall?mode=app";
                    try {
                        mobileModel = URLEncoder.encode(format, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String urlb = "http://gov-portal.example:8800/bsdt-h5/user/appLoginForLy.do?userId=" + cipAccount.getToken() + "&userType=" + cipAccount.getUSER_TYPE() + "&redirectUrl=" + mobileModel;
                    loadUrl(urlb);
                }
            } else if (url.contains("http://gov-portal.example:8800/bsdt-h5/bsdt-details")) {
                if (!application.isLogin() || cipAccount == null) {
                    loadUrl(url);
                } else {
                    String format = url;
                    try {
                        String mobileModel = URLEncoder.encode(format, "utf-8");
                        String urlb = "http://gov-portal.example:8800/bsdt-h5/user/appLoginForLy.do?userId=" + cipAccount.getToken() + "&userType=" + cipAccount.getUSER_TYPE() + "&redirectUrl=" + mobileModel;
                        loadUrl(urlb);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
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
                LogUtil.getInstance().i("采用google-webview加载serviceName=" + serviceName + "url=" + url);
            } else {
                webViewParent.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
                url = appendToken(url);
                loadUrl(ConfigParser.parseUrl(url));
                LogUtil.getInstance().i("采用croods-webview加载serviceName=" + serviceName + "url=" + url);
            }

            // Wipes cookies, cache and history after the load has been issued. Per the code's own
            // note, clearing cookies logs the user out; payment-servlet addresses skip this step.
            if (mAppView != null && !url.contains("http://gov-portal.example:8800/cms-pay-rest/openPayServlet.do?accNo")) {//缴费时不用清除
                clearCache();
            }
            if (mAppView != null) {
                // Hides the keyboard on ACTION_DOWN. Returning false lets the page still receive
                // the touch.
                mAppView.getView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            hideSoftKeyboard(OldShowActivityTwo.this);
                        }
                        return false;
                    }
                });
            }
        }
        if (mAppView != null) {
            SystemWebView systemWebView = (SystemWebView) mAppView.getView();
            if (systemWebView != null) {
                // Wide viewport with overview mode fits the page to the screen. setTextZoom(100)
                // ignores the system font scaling.
                systemWebView.getSettings().setUseWideViewPort(true);  //将图片调整到适合webView的大小
                systemWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小
                systemWebView.getSettings().setBuiltInZoomControls(true);
                systemWebView.getSettings().setTextZoom(100);
                systemWebView.getSettings().setSupportZoom(true);
                // Build.VERSION.SDK is the API level as a string, parsed here. On HONEYCOMB and
                // later the settings-based helper hides the zoom buttons.
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                    MyWebChromeClient.setZoomControlGoneX(systemWebView.getSettings(), new Object[]{false});
                } else {
                    MyWebChromeClient.setZoomControlGone(systemWebView);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    systemWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
            }
            // Sets the progress to 100 for every service except the three listed.
            if (!"公厕查询".equals(serviceName) && !"医疗健康".equals(serviceName) && !"提出诉求".equals(serviceName)) {
                systemWebView.setProgress(100);
            }

        }

    }

    /**
     * Worked examples, with token T: a/page becomes a/page?token=T, and a/page?x=1 becomes
     * a/page?x=1&token=T. An address that already has a query containing the text "token" anywhere
     * is returned unchanged. With no account, or a deep-linked address off the portal, nothing is
     * added.
     */
    private String appendToken(String url) {
        if (cipAccount == null) {
            return url;
        }
        if (isFromDeepLink && !isPortalUrl(url)) {
            return url;
        }
        if (!url.contains("?")) {
            url = url + "?token=" + cipAccount.getToken();
        } else {
            if (url.contains("token")) {
                return url;
            }
            url = url + "&token=" + cipAccount.getToken();
        }

        return url;
    }

    /**
     * Scheme and host are compared case-insensitively and the port exactly. Uri.getPort returns -1
     * when no port is written, so the portal host without its explicit port does not match. An
     * address with no scheme also fails, because equalsIgnoreCase(null) is false.
     */
    static boolean isPortalUrl(String target) {
        Uri portal = Uri.parse("http://gov-portal.example:8800/");
        Uri uri = Uri.parse(target);
        return portal.getScheme().equalsIgnoreCase(uri.getScheme())
                && portal.getHost().equalsIgnoreCase(uri.getHost())
                && portal.getPort() == uri.getPort();
    }


    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
    }

    /**
     * 强制隐藏输入法键盘
     *
     * @param context
     */
    public static void hideSoftKeyboard(final Activity context) {
        // Does nothing when no view has focus or the input manager is unavailable. HIDE_NOT_ALWAYS
        // leaves a keyboard that was opened explicitly.
        View view = context.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * 是否需要显示权限请求提示
     */
    private void needShowPermissionDialog() {
        // Location-related pages wait for the location permission before loading. Every other
        // address loads at once.
        if (StringUtils.isBlank(url)) {
            return;
        }
        if (url.contains("find-police-index") || url.contains("toilet-search") || url.contains("appointed-medical-index") || url.contains("dist/sq/index.htm")) {
            initPermission();
        } else {
            loadCrossUrl();
        }
    }

    /**
     * 初始化权限请求参数
     */
    private void initPermission() {
        // Sets request fields inherited from the base activity. With permissionInter pointing at
        // this activity, PermissionSuccess here is where those pages get loaded and where location
        // starts.
        isNeedPermissions = true;
        callPermissions = permissions;
        permissionInter = OldShowActivityTwo.this;
        permissionDialogNotice = "定位";
    }
    @Override
    protected void loadConfig(IFlyPreferences preferences, List<PluginEntry> pluginList) {
        // Adds ServicePlugin after the entries the base class registers, so its URL and message
        // hooks apply to the hybrid view.
        super.loadConfig(preferences, pluginList);
        PluginEntry serviceEntry = new PluginEntry("ServicePlugin",
                new ServicePlugin());
        pluginList.add(serviceEntry);
    }

    /**
     * 图片的长按监听
     *
     * @param webview 我们要监听的wbview控件
     */
    private void loadWebImage(final WebView webview) {
        // Long-pressing an image stores its address and shows a centred popup a third of the
        // screen wide. The popup is built only once and reused after that. Returning false leaves
        // the default long-press behaviour in place.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                WebView.HitTestResult result = webview.getHitTestResult();
                if (null == result)
                    return false;
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE)
                    return false;

                if (type == WebView.HitTestResult.IMAGE_TYPE) // 处理长按图片的菜单项
                {
                    // 获取图片的路径
                    qrUrl = result.getExtra();
                    list = new ArrayList<String>();
                    list.add("保存图片");
                    if (qrCodePopWindow == null) {
                        WindowManager wm = (WindowManager) OldShowActivityTwo.this.getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        qrCodePopWindow = new QrCodePopWindow<String>(OldShowActivityTwo.this, list, itemClickListener);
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
     * Clears cookies, cache, history and form data in the hybrid engine, on the view itself, and
     * in the process-wide CookieManager.
     */
    private void clearCache() {
        // 清除cookie即退出登录
        mAppView.getEngine().getCookieManager().clearCookies();

        // 清除缓存
        mAppView.getEngine().clearCache();
        // 清除历史记录
        mAppView.getEngine().clearHistory();
        ((SystemWebView) mAppView.getView()).clearCache(true);
        ((SystemWebView) mAppView.getView()).clearHistory();
        ((SystemWebView) mAppView.getView()).clearFormData();
        mAppView.getCookieManager().clearCookies();
        mAppView.clearCache();
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    /**
     * Loads the deferred address first, then starts location.
     */
    @Override
    public void PermissionSuccess() {
        LogUtil.getInstance().i("正常申请权限成功，重新刷新界面");
        loadCrossUrl();
        initBaiduLocation();
    }

    @Override
    public void PermissionFailed() {
    }

    @Override
    public void displayError(String title, String message, String button, final boolean exit) {

    }

       /**
        * Registers the listener, applies the default options and starts the service. The listener
        * stops and unregisters itself after its first result.
        */
       private void initBaiduLocation() {
        locationService = application.locationService;
        locationService.registerListener(myListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    //定位请求回去到位置信息
    public class MyListener extends BDAbstractLocationListener {
        /**
         * Weak reference, so the location service holding this listener does not keep the activity
         * alive.
         */
        private final WeakReference<OldShowActivityTwo> weakReference;

        public MyListener(OldShowActivityTwo cinemaFragment) {
            weakReference = new WeakReference<>(cinemaFragment);
        }

        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            // A result with a non-empty city is stored on the application. Anything else shows a
            // toast asking the user to enable location.
            if (bdLocation != null && !StringUtils.isEmpty(bdLocation.getCity())) {
                weakReference.get().application.setBdLocation(bdLocation);
            } else {
                Toast.makeText(weakReference.get(), "请到设置里面开启定位权限", Toast.LENGTH_SHORT).show();
            }

            // Stops and unregisters after the first callback, whether it succeeded or not, so at
            // most one result is handled per start.
            if (weakReference.get().locationService != null) {
                weakReference.get().locationService.stop();
                weakReference.get().locationService.unregisterListener(this); //注销掉监听
            }
        }
    }

    public void setPermissionCallBack(PermissionsResultCallback permissionCallBack) {
        this.mPermissionCallBack = permissionCallBack;
    }


    /**
     * Request code 1 is the storage request sent by initDownload. If the first result was denied,
     * a toast is shown and the activity finishes. An empty result array is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (mPermissionCallBack != null) {
            mPermissionCallBack.permissionCallBack(requestCode, permissions, grantResults);
        }

        if (requestCode == 1) {
            if (grantResults.length > 0 && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "拒绝权限将无法正常使用", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 请求相关的初始化
     */
    private  void initView() {

        // Also called again by the 8888 message, which re-binds every view and replaces its
        // listeners. cross_container is bound both as webViewParent and as webLayout.
        cross_title = (RelativeLayout) findViewById(R.id.cross_title);
        webViewParent = (LinearLayout) findViewById(R.id.cross_container);

        mRLContainer = (RelativeLayout) findViewById(R.id.container);
        refreshText = (ImageView) findViewById(R.id.refreshData);
        // The named services reload the plain WebView after reconfiguring it. Otherwise the
        // visible plain WebView is reloaded and the hybrid view is always reloaded.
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
                    if (mWebView != null && mWebView.getVisibility() == View.VISIBLE) {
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
                // Both the text and the icon trigger the page's first right action, passing the
                // string "1".
                mAppView.loadUrl("javascript:window.rightAction(\"1\")");
            }
        });
        questionImg = (ImageView) findViewById(R.id.questionImg);
        questionImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAppView.loadUrl("javascript:window.rightAction(\"1\")");
            }
        });
        moreImage = (ImageView) findViewById(R.id.moreData);
        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "刷新" reloads the hybrid view. Any other choice is matched by name against
                // jsonArray, and the page is told the 1-based position as a JSON string. For
                // example, picking the second item sends rightAction("2").
                ConfirmPopWindow confirmPopWindow = new ConfirmPopWindow(OldShowActivityTwo.this, jsonArray, new ConfirmPopWindow.GetMessage() {
                    @Override
                    public void getClickItem(String s) {
                        //点击事件中的返回
                        if ("刷新".equals(s)) {
                            mAppView.reload();
                        } else {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JsonParser jsonParser = new JsonParser();
                                // Calling toString on the name element gives quoted JSON such as
                                // "x". The quotes are stripped before comparing with the clicked
                                // label.
                                String asString = jsonParser.parse(jsonArray.get(i).toString()).getAsJsonObject().get("name").toString();
                                JsonParser jsonParser1 = new JsonParser();
                                String asString1 = jsonParser1.parse(asString.replace("\"", "")).toString();
                                if (s.equals(asString1.replace("\"", ""))) {
                                    int i1 = 1 + i;
                                    String s1 = "" + i1 + "";
                                    String formInfo = new Gson().toJson(s1);
                                    mAppView.loadUrl("javascript:window.rightAction(" + formInfo + ")");

                                }
                            }
                        }

                    }
                });
                confirmPopWindow.showAtBottom(v);

            }
        });
        //返回键的点击事件
        cross_back = (LinearLayout) findViewById(R.id.cross_back);
        // Default back behaviour. The 4444 message later replaces this listener with one that asks
        // the page to handle back.
        cross_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();

            }
        });
        title_txt = (TextView) findViewById(R.id.cross_title_txt);
        //加载错误的view
        statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
        statusView.setVisibility(View.GONE);
        webLayout = (LinearLayout) findViewById(R.id.cross_container);
        //点击屏幕重试
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isError = false;
                mAppView.reload();
            }
        });
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setDomStorageEnabled(true);    //enable DOM storage API
    }

    /**
     * 设置加载url的基本处理，以及下载的一些处理
     */
    private void setMyWebViewOnKeydown() {
        // Builds a new chrome client on every call, tied to title_txt. The title bar is then
        // forced visible.
        webChromeClient = new MyWebChromeClient(OldShowActivityTwo.this, title_txt);
        if (mWebView == null) {
            return;
        }
        cross_title.setVisibility(View.VISIBLE);
        if (StringUtils.isNotBlank(serviceName)) {
            title_txt.setText(serviceName);
        } else {
            title_txt.setText("");
        }

        // Returning false lets the WebView load every navigation itself. SSL errors cancel the
        // load.
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.getInstance().i("网银支付界面的h5地址view.getUrl=" + view.getUrl() + "=====url==" + url);
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时不继续加载
            }

        };
        //enable navigator.geolocation
        String appCachePath = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(appCachePath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // LOAD_NO_CACHE makes every load go to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // && binds tighter than ||. The first branch is taken when url is non-empty and lacks
        // "googlewv", or contains the bank download path. A "googlewv" address without that path
        // gets the wide-viewport, single-column layout instead.
        if (!StringUtils.isEmpty(url) && !url.contains("googlewv") || !StringUtils.isEmpty(url) && url.contains("mobile.abchina.com/download/clientDownload/zh_CN/MB_Index.aspx")) {
            settings.setTextZoom(100);
            settings.setSupportZoom(true);
        } else {
            settings.setTextZoom(100);
            settings.setUseWideViewPort(true); // 关键点
            settings.setLoadWithOverviewMode(true); // 自适应屏幕
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
            MyWebChromeClient.setZoomControlGoneX(settings, new Object[]{false});
        } else {
            MyWebChromeClient.setZoomControlGone(mWebView);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebViewClient(webViewClient);
        // Remembers the download address, then starts it through install08_0 and initDownload.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogUtil.getInstance().i("webview捕捉到下载任务url=" + url + "\nuserAgent=" + userAgent + "\ncontentDisposition=" + contentDisposition + "\nmimetype=" + mimetype + "\ncontentLength=" + contentLength);
                downLoadUrl = url;
                install08_0();

            }
        });
        //设置webChromeClient
        if (mWebView != null) {
            mWebView.setWebChromeClient(webChromeClient);
        }
        // While the title shows a specific payment label, any key event finishes the activity.
        // Returning false keeps normal key handling.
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

    /**
     * 通知系统下载安装事件
     *
     * @param downloadSuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDowanloadSuccess(DownloadSuccess downloadSuccess) {
        // Delivered on the main thread by EventBus. A null event or an empty path is ignored;
        // otherwise the path is saved and installation starts.
        if (downloadSuccess != null) {
            if (!StringUtils.isEmpty(downloadSuccess.getInstallPath())) {
                localPath = downloadSuccess.getInstallPath();
                installMyAPP(downloadSuccess.getInstallPath());
            }
        }
    }

    /**
     * 网络环境
     *
     * @param netConnectEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEventMsg(NetConnectEvent netConnectEvent) {
        // On reconnect, the remembered download restarts, but only if an address exists and the
        // device also reports a connection. On disconnect the download pauses. Any exception is
        // swallowed.
        try {
            LogUtil.getInstance().i("netstatus=" + netConnectEvent.isNetConnected() + "url=" + downLoadUrl);
            boolean isNetConnected = netConnectEvent.isNetConnected();
            if (isNetConnected) {
                if (!StringUtils.isEmpty(downLoadUrl) && NetStateUtil.isNetworkConnected(this)) {
                    if (downloadBinder != null) {
                        downloadBinder.startDownload(downLoadUrl);
                    }
                } else {
                    return;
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
        isOnPause = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 销毁方法
     */
    @Override
    public void onDestroy() {
        // Unregisters the receiver, drops pending handler messages such as the 66666 timeout, and
        // cancels the timer. This happens before super.onDestroy.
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
        // When the help-back flag is set, records which activity to go to next.
        if (application.getBoolean("IS_FROM_HELP_BACK")) {
            application.setString("GO_T0_WHICH_ACTIVITY", "helpAc");
        }
        if (webChromeClient != null) {
            webChromeClient.recycleRunnable();
        }
        super.onDestroy();
        LogUtil.getInstance().i("执行了onDestroy"+jsonArray.size());
        //解注册
        EventBus.getDefault().unregister(this);
        // Unbinding after the EventBus unregister matches the bind made in onCreate.
        unbindService(connection);

    }

    @Override
    protected ViewGroup buildWebContainer() {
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
        isOnPause = true;
    }

    /**
     * @param id The message id
     * @param data The message data
     */
    @Override
    public Object onMessage(String id, Object data) {
        // A load error shows the timeout view, hides the web container and sets isError. It
        // returns null without passing the message to super.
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
            currentUrl = (String) data;
            LogUtil.getInstance().i("当前银联支付加载完成的url=" + currentUrl);
            if (!isError) {
                isError = false;
            }
            // The four payment-result paths switch the header from the refresh icon to a "缴费记录"
            // text button. The title then follows the path, for example fwdt-gas-result-static
            // selects the gas title.
            if (!StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://gov-portal.example:8800/fwdt/fwdt-water-result-static?")
                    || !StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://gov-portal.example:8800//fwdt/fwdt-heating-result-static?data=")
                    || !StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://gov-portal.example:8800//fwdt/fwdt-gas-result-static?data=")
                    || !StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://gov-portal.example:8800//fwdt/wire-television-result?data=")
                    ) {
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
            // Runs for every finished page, so the error or web view and the dialog dismissal are
            // refreshed each time.
            onFinished();
        } else if ("onPageStarted".equals(id)) {
            if (!isError) {
                isError = false;
            }
            //网页加载到某个页面的时候，发送延时消息，超过8秒进行超时处理
            if (mhandler != null) {
                // Queues a timeout 8000 ms after each page start. It is not removed on finish;
                // instead, handleMessage acts only if the loading dialog is still showing.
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
     * 刷新界面
     */
    private void onFinished() {
        // Shows the error view when isError is set; otherwise shows the web container.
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
        if (timer != null)
            timer.cancel();
        //关闭loading
        if (mhandler == null) {
            mhandler = new Handler(this);
        }
        // Posted with zero delay, so the 77777 dismissal runs after the current message. If
        // mhandler was cleared in the meantime, a new one is created.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mhandler == null) {
                    mhandler = new Handler(OldShowActivityTwo.this);
                }
                mhandler.sendEmptyMessage(77777);
            }
        }, 0);

    }


    /**
     * 接受Activity请求返回事件
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtil.getInstance().i("界面回调requestCode=" + requestCode + "resultCode=" + resultCode);

        // Returning RESULT_OK from request 1001 reloads the hybrid view via message 12420. A
        // result code of 1009 calls refresh, and request 0x7007 calls the page's
        // callBackFromNative.
        if (Activity.RESULT_OK == resultCode && 1001 == requestCode) {
            LogUtil.getInstance().i("回调重复加载");
            mhandler.sendEmptyMessage(12420);
        }
        if (resultCode == 1009) {
            refresh();
        }
        if (requestCode == 0x7007) {
            loadUrl("javascript:window.callBackFromNative()");
        }
        if (resultCode == RESULT_OK) {
            // The install-settings screen returning OK restarts the remembered download.
            if (requestCode == REQUEST_CODE_APP_INSTALL) {
                if (!StringUtils.isEmpty(downLoadUrl)) {
                    initDownload(downLoadUrl);
                }
            } else {
                // Requests 111, 112 and 113 are passed to the chrome client in the same way
                // whatever the result code. If the client is null, the method returns before the
                // upload-callback handling below.
                switch (requestCode) {
                    case 111://拍照完成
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
        } else {
            switch (requestCode) {
                case 111://拍照完成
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
        // On Lollipop and later, request 24579 answers uploadMessage. A single pick uses
        // parseResult; a multi-pick builds an array from ClipData, so two chosen items give a
        // two-element array. A null intent sends null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 24579) {
                if (null == uploadMessage)
                    return;
                if (intent == null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                    return;
                }
                if (intent.getData() != null) {
                    uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                } else if (intent.getClipData() != null) {
                    Uri[] uris = new Uri[intent.getClipData().getItemCount()];
                    for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                        ClipData.Item item = intent.getClipData().getItemAt(i);
                        uris[i] = item.getUri();
                    }
                    uploadMessage.onReceiveValue(uris);
                }
                uploadMessage = null;
            }
        } else {
            // Before Lollipop, request 24578 delivers a single Uri, but only for RESULT_OK; any
            // other result sends null.
            if (requestCode == 24578) {
                if (null == mUploadMessage)
                    return;
                if (intent == null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                    return;
                }
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent
                        .getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    /**
     * 初始化升级广播
     */
    private void initUpdateReceiver() {
        // Runs at most once per activity, and only if the APK_INSTALL preference is true. The flag
        // is cleared right away, so later launches skip this block until something sets it again.
        if (mUpdateReceiver != null) {
            return;
        }
        if (!PreferencesUtils.getBoolean(this, "APK_INSTALL")) {
            return;
        }
        PreferencesUtils.putBoolean(this, "APK_INSTALL", false);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE
                        .equals(intent.getAction())) {
                    // The default values differ (-1 for the intent, -2 for the stored id), so if
                    // either is missing the ids never match and no install starts.
                    long downloadId = intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    long refernece = PreferencesUtils.getLong(context,
                            "croods.upgrade.download.id", -2);
                    if (downloadId == refernece) {
                        installAPP(context, refernece);
                    }
                }

            }
        };
        registerReceiver(mUpdateReceiver, intentFilter);
        CrossLadder crossLadder = new CrossLadder();
        //自动更新检查
        crossLadder.upgrade(this, new CrossVersionHandler(this, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (111 == message.what) {
                    refresh();
                }
                return false;
            }
        }));
    }

    /**
     * 安装更新包
     *
     * @param context
     * @param refernece
     */
    private void installAPP(Context context, long refernece) {
        // Builds an install intent from the DownloadManager file Uri. FLAG_ACTIVITY_NEW_TASK is
        // needed because the receiver's context may not be an activity.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(downloadManager.getUriForDownloadedFile(refernece), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }


    /**
     * 设置状态栏颜色
     *
     * @param backgroundId
     */
    private void setStatusBarColor(int backgroundId) {
        // Resolves the colour resource, then boxes the value with Integer.valueOf. The boxing
        // selects the Integer overload below instead of calling this method again.
        setStatusBarColor(Integer.valueOf(getResources().getColor(backgroundId)));
    }

    /**
     * Matches one device model exactly, after trimming the reported model name.
     */
    private boolean isSpecPhone() {
        String model = Build.MODEL;
        model = model.trim();
        if ("Redmi Note 2".equals(model)) {
            return true;
        }
        return false;
    }

    /**
     * 设置状态栏颜色
     *
     * @param backgroundId 背景颜色
     */
    private void setStatusBarColor(Integer backgroundId) {
        // openStatusBar returns false in this class, so the FEATURE_NO_TITLE branch runs unless a
        // subclass overrides it.
        if (openStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isSpecPhone()) {
            //透明状态栏沉浸式
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(backgroundId);
            tintManager.setStatusBarTintEnabled(true);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * 业务相关的handle消息处理
     *
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Ignores every message once the activity is finishing. Codes used: 12420 and 9999 reload,
        // 66666 timeout, 77777 dismiss the dialog, 8888 right buttons, 2100 title, 4444 back
        // handling.
        if (isFinishing()) {
            return false;
        }
        //接受到刷新的消息，webview进行刷新
        if (msg.what == 12420) {
            mAppView.reload();

        } else if (msg.what == 66666) {//超时的检测
            // Acts only while the loading dialog is still showing; then it stops loading, clears
            // history and shows the timeout view. A page that finished earlier has already
            // dismissed the dialog, so the timeout does nothing.
            if (pDialog != null && pDialog.isShow()) {
                pDialog.dismiss();
                mAppView.stopLoading();
                mAppView.clearHistory();
                statusView.setTextViewText("网络超时，请重试~");
                statusView.setTextViewTextTwo("轻点屏幕重试");
                statusView.setImageViewResource(R.drawable.search_no);
                statusView.setVisibility(View.VISIBLE);
                webLayout.setVisibility(View.GONE);
                return false;
            }

        } else if (msg.what == 77777) {
            if (pDialog != null)
                pDialog.dismiss();

        } else if (msg.what == 8888) {
            // Re-binds the views before applying the new buttons. Empty array: only the refresh
            // icon. One item with a name: a text button. One item without a name: an icon loaded
            // from "icon". More than one item: the "more" menu.
            initView();
            cross_title.setVisibility(View.VISIBLE);
            jsonArray = (JsonArray) msg.obj;
            if (jsonArray != null && jsonArray.size() != 0) {
                if (jsonArray.size() == 1) {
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

            } else {
                refreshText.setVisibility(View.VISIBLE);
                managerText.setVisibility(View.GONE);
                questionImg.setVisibility(View.GONE);
                moreImage.setVisibility(View.GONE);
            }
        } else if (msg.what == 9999) {
            mAppView.reload();
        } else if (msg.what == 2100) {
            String title = (String) msg.obj;
            title_txt.setText(title);
        } else if (msg.what == 4444) {
            // Replaces the back listener. On error it finishes the activity; otherwise it calls
            // the page's backClick and lets the page decide.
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

    /**
     * 安装更新包
     *
     * @param installPath
     */
    private void installMyAPP(String installPath) {
        // Opens the package installer for a local file.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        File file = new File(installPath);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this, getPackageName(), file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        startActivity(intent);

    }


    /**
     * 判断是否拥有安装未知来源app的权限
     * 只有在 8.0 以上的机器才会有此权限,在之前的版本,没有此权限也会正常安装
     * 如果有权限返回true
     *
     * @param context
     */
    @TargetApi(26)
    private boolean isHasInstallPermissionWithO(Context context) {
        // Returns false for a null context. canRequestPackageInstalls exists only from API 26,
        // which is the reason for @TargetApi.
        if (context == null) {
            return false;
        }

        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Starts the remembered download directly.
     */
    private void install08_0() {
        initDownload(downLoadUrl);
    }

    private void initDownload(String downLoadUrl) {

        // Asks for storage permission with request code 1 when it is missing, but starts the
        // download right after without waiting. A denial then finishes the activity in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        downloadBinder.startDownload(downLoadUrl);
    }

    /**
     * Confirm opens the unknown-sources settings screen. Cancel reports failure through
     * permissionInter and sets isShowPerDialog to false, so the dialog is not shown again.
     */
    private void showRequestPermissionDialog() {
        CustomDialog oldDialog = new CustomDialog(this, "请开启应用内安装权限");
        oldDialog.setCanceledOnTouchOutside(false);
        oldDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                startInstallPermissionSettingActivity(OldShowActivityTwo.this);
            }

            @Override
            public void doCancel() {
                permissionInter.PermissionFailed();
                ToastUtil.show(OldShowActivityTwo.this, "关闭了权限，会影响洛快办的使用");
                isShowPerDialog = false;
            }
        });
        if (!oldDialog.isShowing() && isShowPerDialog) {
            oldDialog.show();
        }
    }


    /**
     * 跳转到设置-允许安装未知来源-页面
     *
     * @param context
     */
    private void startInstallPermissionSettingActivity(Context context) {
        // Returns without doing anything for a null context. Otherwise the screen is started for
        // REQUEST_CODE_APP_INSTALL, which leads back to onActivityResult.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    /**
     * Ends the activity with RESULT_OK instead of navigating back in the web history.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * File-chooser plugin for the hybrid view. The legacy overloads open an image picker under
     * request code 24578. onShowFileChooser offers a gallery, a camera and a general file option,
     * and each one answers the page's callback exactly once.
     */
    private class FileChooserPlugin extends CrossFileChooser {

        /**
         * Message codes posted from the camera worker thread to mHandler.
         */
        public static final int PHOTO_SUCCESS = 10021;
        public static final int PHOTO_FAILD = 10022;
        private ProgressDialog progressDialog;
        private String CAMERA_IMAGE_SAVE_PATH = "";
        private Uri imageUri;
        private Bitmap bitmap = null;
        private ValueCallback<Uri> mUploadMessage;
        private ValueCallback<Uri[]> mValueCallback;
        private  Activity activity;

        @Override
        protected void pluginInitialize() {
            super.pluginInitialize();
            // The dialog and the activity reference both come from activityInterface, which exists
            // only after pluginInitialize has run.
            progressDialog = new ProgressDialog(activityInterface.getActivity());
            progressDialog.setMessage("图片压缩中...");
            progressDialog.setCancelable(true);
            activity = activityInterface.getActivity();
        }

        /**
         * 旧版WebView的文件选择回调
         *
         * @param uploadMsg
         * @param acceptType
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // Stores the callback on this plugin and opens a single image chooser under request
            // code 24578.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image");
            OldShowActivityTwo.this.startActivityForResult(Intent.createChooser(i, "File Browser"),
                    24578);

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String s, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image");
            OldShowActivityTwo.this.startActivityForResult(Intent.createChooser(i, "File Browser"),
                    24578);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image");
            OldShowActivityTwo.this.startActivityForResult(Intent.createChooser(i, "File Chooser"),
                    24578);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fetchType) {
            // Completes any earlier pending callback with null before replacing it, so a previous
            // request is not left waiting.
            if (mValueCallback != null) { // 首先对ValueCallback对象初始化
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
            mValueCallback = filePathCallback;
            AlertDialog.Builder builder = new AlertDialog.Builder(activityInterface.getActivity());
            // Dismissing the options dialog sends null to the page.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    filePathCallback.onReceiveValue(null);
                }
            });
            builder.setTitle(R.string.options);
            builder.setItems(R.array.options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Gallery: before Lollipop the page receives an empty array, because
                    // parseResult is only used on Lollipop and later.
                    if (which == 0) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        try {
                            activityInterface.startActivityForResult(new AbsPlugin() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    Uri[] results = new Uri[]{};
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                                    }
                                    filePathCallback.onReceiveValue(results);
                                }
                            }, intent, 1);
                        } catch (Exception e) {
                            filePathCallback.onReceiveValue(null);
                        }
                    } else if (which == 1) {//调取相机
                        // When the host is a HallWebActivity whose isPerSuccess is false, the
                        // permission check runs again and the page gets null, so no camera is
                        // opened.
                        boolean isSpecManufacturer = false;

                        if (activityInterface.getActivity() instanceof HallWebActivity) {
                            isSpecManufacturer = !((HallWebActivity) activityInterface.getActivity()).isPerSuccess;
                        } 
                        if (isSpecManufacturer) {
                            if (activityInterface.getActivity() instanceof HallWebActivity) {
                                ((HallWebActivity) activityInterface.getActivity()).isNeedPermissions = true;
                                ((HallWebActivity) activityInterface.getActivity()).isShowPerDialog = true;
                                //重新检查权限
                                ((HallWebActivity) activityInterface.getActivity()).checkPermission();
                                filePathCallback.onReceiveValue(null);
                            }

                            return;
                        }
                        // The compressed copy goes to a date folder under the image path. The raw
                        // capture goes to DCIM as suishou_pai followed by yyyyMMddHHmmss and
                        // ".jpg", and any file with that name is replaced.
                        CAMERA_IMAGE_SAVE_PATH = CommUtil.getImgFilePath() + TimeUtil.getDate() + "/userHead" + ".jpg";
                        String filename = "suishou_pai"
                                + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System
                                .currentTimeMillis()));
                        File storageDir =
                                Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DCIM);
                        final File outputImage = new File(storageDir, filename + ".jpg");
                        if (outputImage.exists()) {
                            outputImage.delete();
                        }
                        try {
                            outputImage.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // From Android N on, the camera gets a FileProvider Uri with read and
                        // write grants; older versions get a plain file Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName(), outputImage);
                            //将Uri的读写权限传递过去
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } else {
                            imageUri = Uri.fromFile(outputImage);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        try {
                            activityInterface.startActivityForResult(new AbsPlugin() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    // If the capture file exists, a worker thread rotates the
                                    // image by its recorded angle and writes it to the save path.
                                    // It posts PHOTO_SUCCESS with the file Uri, or PHOTO_FAILD
                                    // when no bitmap was produced.
                                    if (!StringUtils.isEmpty(imageUri.getPath()) && outputImage.exists()) {
                                        if (progressDialog != null && !progressDialog.isShowing()) {
                                            progressDialog.show();
                                        }
                                        progressDialog.show();
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Uri imageUri2 = imageUri; // 图片路径

                                                Bitmap bitmapFormUri = null;
                                                try {
                                                    int degree = ImageUtil.getBitmapDegree(outputImage.getAbsolutePath());
                                                    bitmapFormUri = ImageUtil.getBitmapFormUri(activity, imageUri2);
                                                    bitmap = ImageUtil.rotateBitmapByDegree(bitmapFormUri, degree);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    LogUtil.getInstance().i("压缩图片出错message==" + e.getMessage());
                                                }
                                                if (bitmap != null && bitmap.getByteCount() > 0) {
                                                    //将Bitmap转换为本地路径
                                                    ImageUtil imageUtil = new ImageUtil();
                                                    CAMERA_IMAGE_SAVE_PATH = imageUtil.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                                                    Uri uri = Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH));
                                                    Message msg = new Message();
                                                    msg.what = PHOTO_SUCCESS;
                                                    msg.obj = uri;
                                                    mHandler.sendMessage(msg);
                                                    // The bitmap is recycled and cleared after it has
                                                    // been written, since the page only needs the saved
                                                    // file.
                                                    if (!bitmap.isRecycled()) {
                                                        bitmap.recycle();
                                                    }
                                                    bitmap = null;

                                                } else {
                                                    mHandler.sendEmptyMessage(PHOTO_FAILD);
                                                }

                                            }
                                        }).start();
                                    } else {
                                        filePathCallback.onReceiveValue(null);
                                    }
                                }
                            }, intent, 1);
                        } catch (Exception e) {
                            filePathCallback.onReceiveValue(null);
                        }

                    } else {
                        // General picker for any MIME type. The result is answered with a single
                        // Uri, or null when there is no data.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        try {
                            activityInterface.startActivityForResult(new AbsPlugin() {
                                @Override
                                public void onActivityResult(int RequestCode, int ResultCode, Intent data) {
                                    if (data == null) {
                                        filePathCallback.onReceiveValue(null);
                                        return;
                                    }
                                    if (RequestCode == 1) {
                                        Uri uri = data.getData();
                                        File file = new File(uri.getPath());
                                        if (file.exists()) {
                                            long length = file.length();
                                            LogUtil.getInstance().i("选择的文件大小==" + length);
                                            // The limit is 10 × 1024 × 1024 = 10485760 bytes. The
                                            // check runs only when the Uri path names an existing
                                            // local file; other Uris are passed on without a size
                                            // check.
                                            if (length > (10 * 1024 * 1024)) {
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
            });
            builder.show();
            return true;
        }

        /**
         * Runs on the looper of the thread that builds the plugin. If no chooser callback is
         * pending, it returns before closing the dialog. Otherwise it closes the dialog and sends
         * either a one-element array or null.
         */
        public Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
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
            // Cancels a dialog that is still showing so it does not outlive the plugin.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }

        }
    }


    //定制自己的插件
    private class ServicePlugin extends AbsPlugin {
        /**
         * No JavaScript actions are handled; returning false reports every action as unknown.
         */
        @Override
        public boolean execute(String action, String jsonArgs,
                               CallbackContext callbackContext) throws JSONException {
            //js接口扩展，@param jsonArgs
            return false;
        }

        @Override
        public Object onMessage(String id, Object data) {
            // On a load error it calls displayError, which is empty in this activity, and returns
            // null without calling super.
            if ("onReceivedError".equals(id)) {
                displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
                return null;
            }
            return super.onMessage(id, data);
        }

        @Override
        public boolean onOverrideUrlLoading(String url) {
            // 支付宝支付配置
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                String scheme = "com.eg.android.AlipayGphone";
                if (CommUtil.isMobileApp(OldShowActivityTwo.this, scheme)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    BaseToast.showToastNotRepeat(OldShowActivityTwo.this, "请先安装支付宝!", SysCode.TOAST_TIME);
                }
                return true;
            } else if (url.startsWith("weixin://")) {// 微信支付配置
                // startActivity throws when no app handles the scheme. That case is caught and
                // shown as a toast; both paths consume the address.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    BaseToast.showToastNotRepeat(OldShowActivityTwo.this, "请先安装微信!", SysCode.TOAST_TIME);
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Overridable hook. Here it returns a transparent colour resource and keeps openStatusBar
     * false.
     */
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }

    protected boolean openStatusBar() {
        return false;
    }


    /**
     * Ignored while paused. For {"title":"A","right":[{"name":"x"}]} it sends 8888 with the
     * one-item array, then 2100 with A, then 4444, so the view changes run on the handler's thread
     * in that order.
     */
    public void getRightInfo(String string) {
        LogUtil.getInstance().i("调用了crossactivity界面的更新头部信息方法=" + isOnPause);
        if (isOnPause) {
            return;
        }

        JsonParser parser = new JsonParser();
        JsonObject jsonObject = parser.parse(string).getAsJsonObject();
        JsonArray asJsonArray = jsonObject.get("right").getAsJsonArray();
        JsonParser jsonParser = new JsonParser();
        // Calling toString on the title element gives quoted JSON; stripping the quotes leaves the
        // bare text shown in the header.
        String title = jsonParser.parse(string).getAsJsonObject().get("title").toString();
        String replace = title.replace("\"", "");
        Message messageX = new Message();
        messageX.what = 8888;
        messageX.obj = asJsonArray;
        mhandler.sendMessage(messageX);
        Message message2 = new Message();
        message2.what = 2100;
        message2.obj = replace;
        mhandler.sendMessage(message2);
        LogUtil.getInstance().i("执行了前端方法之后" + asJsonArray.size() + replace);
        mhandler.sendEmptyMessage(4444);

    }

    /**
     * Asks the handler for message 9999, which reloads the hybrid view.
     */
    public void reFreshData() {
        if (mhandler == null) {
            mhandler = new Handler();
        }
        mhandler.sendEmptyMessage(9999);
    }

    /**
     * Dismisses the popup, then acts on the chosen label. "保存图片" requests storage permission with
     * empty success and failure callbacks. The QR entry shows a toast for one social-app domain,
     * or opens addresses starting with http in a viewer.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            qrCodePopWindow.dismiss();

            String qrEntry = list.get(position);
            switch (qrEntry) {
                case "保存图片":
                    PermissionJudgeUtil.create(OldShowActivityTwo.this).setShowDialog(true).setDialogTitle("获取存储权限").setDialogContent("洛快办需要您的存储权限").requestPermission(new PermissionJudgeUtil.Success() {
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
                    if (qrDecodeUrl.contains("weixin.qq.com")) {
                        BaseToast.showToastNotRepeat(OldShowActivityTwo.this, "请打开微信关注公众号", SysCode.TOAST_TIME);
                    } else if (qrDecodeUrl.startsWith("http")) {
                        Uri parse = Uri.parse(qrDecodeUrl);

                        Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };


}
