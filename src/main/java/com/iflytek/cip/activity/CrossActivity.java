/*
 * Hosts a hybrid web page inside an Android activity: onCreate reads the page address, service
 * name and header flag from the launching intent, or from the url query parameter of a VIEW deep
 * link, and restores the signed-in account from stored JSON. It then forwards the same extras to
 * CrossActivityTwo and finishes itself. Before that hand-off, needShowPermissionDialog either
 * records a location permission request or calls loadCrossUrl, which sends the address to the
 * plain WebView or to the base class's hybrid view (mAppView), adding a login redirect or a token
 * parameter. Page events reach onMessage, getRightInfo and reFreshData, which post numbered
 * messages that handleMessage turns into title-bar, button and error-view updates. Downloads from
 * the plain WebView go through a bound MyDownloadService, which EventBus network events pause and
 * resume, and a finished package is opened with an install intent.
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

public class CrossActivity extends MyBaseActivity implements Handler.Callback, MyBaseFragmentActivity.PermissionInter {
    /**
     * Static, so every instance shares it; onDowanloadSuccess stores the path of the last
     * downloaded package here just before launching the installer.
     */
    public static String localPath;
    public static boolean isToPubWeb;
    /**
     * Key under which launch stores the page address; onCreate reads the same literal "extra_url"
     * and forwards the value under that key to CrossActivityTwo.
     */
    private static final String EXTRA_URL = "extra_url";
    public static final String WAKE_UP_BUS_REMIND = "wake_up_bus_remind";

    /**
     * Filled by initCipAccount from the stored user JSON and left null when nothing is stored;
     * appendToken and both login-redirect branches in loadCrossUrl check it, and leave the address
     * unchanged when it is null.
     */
    private CIPAccount cipAccount;
    private CIPAccountDao cipAccountDao;
    private LinearLayout cross_back;
    //特殊交易跳转使用webview
    private WebView mWebView;
    private CIPApplication application;
    private TextView title_txt;
    private ImageView refreshText;

    private TextView managerText;
    private ImageView moreImage;
    private ImageView questionImg;
    private RelativeLayout cross_title;
    private RelativeLayout mRLContainer;
    private BaiDuLocationService locationService;
    private Timer timer;
    private CustomDataStatusView statusView;
    /**
     * Uses this activity as its Handler.Callback, so every message lands in handleMessage on the
     * main thread. onDestroy clears and nulls it, and onFinished recreates it when it is null.
     */
    private Handler mhandler;
    /**
     * Looked up from R.id.cross_container, the same view webLayout holds and buildWebContainer
     * returns, so toggling either field shows or hides the hybrid page.
     */
    private LinearLayout webViewParent;
    private LinearLayout webLayout;
    /**
     * Upload callback for platforms below 5.0. onActivityResult answers it under request 24578 and
     * nulls it right after, so each callback receives at most one value.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Upload callback for 5.0 and later. onActivityResult answers it under request 24579 with one
     * URI or a ClipData list, then nulls it.
     */
    private ValueCallback<Uri[]> uploadMessage;
    //可以触发选择文件的webview
    private MyWebChromeClient webChromeClient;
    /**
     * True between onPause and onResume; getRightInfo drops header updates that arrive while it is
     * set.
     */
    private boolean isOnPause;
    private Vibrator mVibrator;


    /**
     * 接收注册广播
     */
    private BroadcastReceiver mUpdateReceiver = null;
    /**
     * Cancelable loading dialog. Message 77777 dismisses it after a page finishes, and message
     * 66666 treats it still being shown as a load timeout.
     */
    private LoadingDialog pDialog;
    /**
     * May be overwritten inside loadCrossUrl with the token-appended address, so the later checks
     * in that method see the extended string.
     */
    private String url = "";
    private String serviceName = "";
    /**
     * Only the exact value "1" forces the title bar visible; null or any other value keeps the
     * layout's own visibility.
     */
    private String isAddHeader = "";
    /**
     * Set true only by the onReceivedError branch of onMessage and set back to false only when the
     * status view is tapped; onFinished and the back button wired by message 4444 read it.
     */
    private boolean isError = false;
    /**
     * Right-side title-bar actions sent by the page. It starts empty and is replaced by message
     * 8888, which reads each element's "name" member and, when the element is alone, its "icon"
     * member; the more menu searches it by name.
     */
    private JsonArray jsonArray = new JsonArray();
    private String currentUrl;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Used for the single right-side icon. The default head drawable shows for an empty or failing
     * address, images are cached in memory and on disk, and RGB_565 stores two bytes per pixel
     * instead of four.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_head_default)
            .showImageOnFail(R.drawable.icon_head_default)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();
    private String token;
    private static final int REQUEST_CODE_APP_INSTALL = 1031;
    /**
     * Address of the last download requested by the plain WebView. It is retried after storage
     * permission is granted, after the network returns, and after the install-sources settings
     * screen returns RESULT_OK.
     */
    private String downLoadUrl;
    /**
     * Null until onServiceConnected delivers the binder of the bound MyDownloadService; the
     * permission and network handlers check it for null before starting or pausing.
     */
    private MyDownloadService.DownloadBinder downloadBinder;
    private String mUsername;
    private String mId;
    private QrCodePopWindow<String> qrCodePopWindow;
    /**
     * Coarse and fine location, handed to the inherited permission flow by initPermission for the
     * location-based page types.
     */
    String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};


    /**
     * Entries of the image long-press popup; itemClickListener looks up the tapped label here by
     * position, so the popup and this list must keep the same order.
     */
    private List<String> list;
    private String qrUrl = "";
    private PermissionsResultCallback mPermissionCallBack;
    /**
     * Read by the recognize entry of itemClickListener: an address containing the chat-service
     * domain only shows a toast, and one starting with "http" is handed to an external viewer.
     */
    private String qrDecodeUrl = "";
    /**
     * True only when the address came from the url query parameter of a VIEW intent. appendToken
     * then adds the token only to addresses that OldShowActivityTwo.isPortalUrl accepts, and
     * onCreate forwards the flag.
     */
    private boolean fromExternalLink;

    /**
     * 长按二维码的监听
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        // Handles taps in the image popup. The popup is closed first, then the tapped label picks
        // the action, so matching depends on the exact label text.
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // 隐藏窗口
            qrCodePopWindow.dismiss();

            // 参数position代表item项的位置
            switch (list.get(position)) {
                case "保存图片":
                    // Requests WRITE_EXTERNAL_STORAGE through PermissionJudgeUtil, which shows a
                    // titled explanation dialog before the system prompt.
                    PermissionJudgeUtil.create(CrossActivity.this)
                            .setShowDialog(true)
                            .setDialogTitle("获取存储权限")
                            .setDialogContent("便民通需要您的存储权限")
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
                    // Returning here skips the http test below, so such a code never opens in a
                    // viewer even though its address starts with http.
                    if (qrDecodeUrl.contains("weixin.qq.com")) {
                        BaseToast.showToastNotRepeat(CrossActivity.this, "请打开微信关注公众号", SysCode.TOAST_TIME);
                        return;
                    }
                    // Only addresses with an http prefix, which also covers https, are opened with
                    // ACTION_VIEW; any other decoded text does nothing.
                    if (qrDecodeUrl.startsWith("http")) {
                        Uri uri = Uri.parse(qrDecodeUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    /**
     * Holds the activity through a WeakReference; initBaiduLocation registers it with the location
     * service.
     */
    private MyListener myListener = new MyListener(this);

    /**
     * Convenience starter that puts only the address under EXTRA_URL, so the started activity sees
     * no service name, header flag or external-link flag.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, CrossActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // jsonArray still holds the empty field initializer at this point, so this logs size 0.
        LogUtil.getInstance().i("执行了onCreate" + jsonArray.size());
        super.onCreate(savedInstanceState);
        // Runs before setContentView because setStatusBarColor may call requestWindowFeature,
        // which the platform rejects once content has been set.
        setStatusBarColor(getStatusBarColor());
        setContentView(R.layout.activity_cross);
        // Registers the @Subscribe methods for download-complete and network events. onDestroy
        // unregisters them, so an instance receives events only while alive.
        EventBus.getDefault().register(this);
        application = (CIPApplication) getApplication();

        pDialog = new LoadingDialog(this, "");
        pDialog.setCancelable(true);
        initView();
        // Registers the download-complete receiver and runs the upgrade check only when the
        // APK_INSTALL preference is set; see initUpdateReceiver.
        initUpdateReceiver();
        // Binding is asynchronous, so downloadBinder is still null when onCreate returns and is
        // filled later in onServiceConnected.
        bindDownloadService();
        Intent intent = this.getIntent();
        mhandler = new Handler(this);
        url = intent.getStringExtra("extra_url");
        LogUtil.getInstance().i("CrossActivity加载的网页地址url=" + url);
        serviceName = intent.getStringExtra("serviceName");
        isAddHeader = intent.getStringExtra("isAddHeader");
        // Fallback for deep links. With no extra_url and a VIEW action, the address comes from the
        // data URI's url query parameter, which getQueryParameter returns already percent-decoded,
        // and the link is marked as external.
        if (TextUtils.isEmpty(url) && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                url = data.getQueryParameter("url");
                fromExternalLink = true;
            }
        }


        if (StringUtils.isNotBlank(isAddHeader) && "1".equals(isAddHeader)) {
            cross_title.setVisibility(View.VISIBLE);
        }
        // An empty or missing service name clears the title instead of leaving the layout's text.
        if (StringUtils.isNotBlank(serviceName)) {
            title_txt.setText(serviceName);
        } else {
            title_txt.setText("");
        }

        // Must run before needShowPermissionDialog, because loadCrossUrl and appendToken read
        // cipAccount to decide on login redirects and the token parameter.
        initCipAccount();

        // Either records a location permission request or loads the page right away through
        // loadCrossUrl; a blank address does neither.
        needShowPermissionDialog();

        // Hands the page to CrossActivityTwo with the same four extras, including the resolved
        // deep-link address and fromExternalLink. It then finishes, so this instance leaves the
        // back stack and onDestroy releases the receiver, handler, EventBus registration and
        // service binding.
        Intent intent1 = new Intent(this,CrossActivityTwo.class);
        intent1.putExtra("extra_url", url);
        intent1.putExtra("serviceName", serviceName);
        intent1.putExtra("isAddHeader", isAddHeader);
        intent1.putExtra("fromExternalLink", fromExternalLink);
        startActivity(intent1);
        finish();
    }

    /**
     * Rebuilds the account from the JSON stored under "new_user_bean". Gson returns null for null
     * input, so without stored data cipAccount keeps its previous value, which is null on the
     * first call. The token comes from the separate "user_token" entry, and the nickname copies
     * the account name.
     */
    private void initCipAccount() {
        String userBean = application.getString("new_user_bean");
        Gson gson = new Gson();
        NewUserBean userInfoBean = gson.fromJson(userBean, new TypeToken<NewUserBean>() {}.getType());
        if (userInfoBean != null) {
            if (cipAccount == null) {
                cipAccount = new CIPAccount();
            }
        /*
         * 用户id
         */
            cipAccount.setId(userInfoBean.getBaseInfo().getUserId());
        /*
        * 登陆名
        */
            cipAccount.setLoginName(userInfoBean.getBaseInfo().getAccount());
        /*
          姓名
         */
            cipAccount.setName(userInfoBean.getBaseInfo().getRealName());
        /*
          昵称
         */
            cipAccount.setNickName(userInfoBean.getBaseInfo().getAccount());
        /*
          用户类型
         */
            cipAccount.setUSER_TYPE(userInfoBean.getBaseInfo().getUserType());
            cipAccount.setToken(application.getString("user_token"));
            cipAccount.setMOBILE_PHONE(userInfoBean.getBaseInfo().getMobile());
            cipAccount.setSfzh(userInfoBean.getBaseInfo().getIdCode());
        }
    }

    /**
     * BIND_AUTO_CREATE starts MyDownloadService if it is not running; unbindService in onDestroy
     * releases the binding.
     */
    private void bindDownloadService() {
        Intent intent = new Intent(this, MyDownloadService.class);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    /**
     * Chooses how to load url, and the first matching test wins. Two portal paths get a login
     * redirect, three service names and two address markers use the plain WebView without a token,
     * and every other address goes to the hybrid view with a token. Afterwards the hybrid view's
     * cache is cleared, a touch listener hides the keyboard, and zoom and mixed-content settings
     * are applied.
     */
    private void loadCrossUrl() {
        if (StringUtils.isNotBlank(url)) {
            // Forces the service name for this payment address, so it skips the two portal tests
            // and lands in the plain-WebView branch for that name; the cache clearing below also
            // skips it.
            if (url.contains("http://portal.example:8800/cms-pay-rest/openPayServlet.do?accNo")) {
                serviceName = "降雨监测";
            }
            // For a logged-in user with an account, the page is reached through the portal login
            // address, which carries the token as userId plus a fixed relative target. URLEncoder
            // turns "ywt-hall?mode=app" into "ywt-hall%3Fmode%3Dapp", so the target stays a single
            // parameter value.
            if (url.contains("http://portal.example:8800/bsdt-h5/ywt-hall")) {
                if (application.isLogin() && cipAccount != null) {
                    String newurl = "ywt-hall?mode=app";
                    String token = cipAccount.getToken();
                    String userType = cipAccount.getUSER_TYPE();
                    String encodeUrl = null;
                    try {
                        // UTF-8 is a charset every Java platform must support, so this catch is
                        // not expected to run.
                        encodeUrl = URLEncoder.encode(newurl, "utf-8");

                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    String redirectUrl = "http://portal.example:8800/bsdt-h5/user/appLoginForLy.do?userId=" + token + "&userType=" + userType + "&redirectUrl=" + encodeUrl;
                    loadUrl(redirectUrl);
                } else {
                    loadUrl(url);
                }
            } else if (url.contains("http://portal.example:8800/bsdt-h5/bsdt-details")) {
                if (application.isLogin() && cipAccount != null) {
                    try {
                        String encodeUrl = URLEncoder.encode(url, "utf-8");
                        String token = cipAccount.getToken();
                        String userType = cipAccount.getUSER_TYPE();
                        String redirectUrl = "http://portal.example:8800/bsdt-h5/user/appLoginForLy.do?userId=" + token + "&userType=" + userType + "&redirectUrl=" + encodeUrl;
                        loadUrl(redirectUrl);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    loadUrl(url);
                }

            }else if("降雨监测".equals(serviceName)){
                webViewParent.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                setMyWebViewOnKeydown();
                mWebView.loadUrl(url);
                LogUtil.getInstance().i("降雨监测=" + url);
            } else if("一键缴费".equals(serviceName)){
                webViewParent.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                setMyWebViewOnKeydown();
                mWebView.loadUrl(url);
                LogUtil.getInstance().i("一键缴费=" + url);
            }else if("ETC信用卡申请".equals(serviceName)){
                webViewParent.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
                setMyWebViewOnKeydown();
                mWebView.loadUrl(url);
                LogUtil.getInstance().i("ETC信用卡申请=" + url);
            }else if (url.contains("googlewv") || url.contains("hotline.example/wechat/appindex.html")) {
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
                LogUtil.getInstance().i("采用croods-webview加载serviceName=" + serviceName);

            }

            // Cookies, cache, history and form data of the hybrid view are cleared for every
            // address except the payment one; this happens after the load call above.
            if (mAppView != null) {
                if(!url.contains("http://portal.example:8800/cms-pay-rest/openPayServlet.do?accNo")){
                    clearCache();
                }
            }

            // The listener returns false, so the WebView still receives the touch after
            // ACTION_DOWN hides the keyboard.
            if (mAppView != null) {
                //触摸键盘消失或者隐藏
                mAppView.getView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // 隐藏当前的输入法软键盘
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            hideSoftKeyboard(CrossActivity.this);
                        }
                        return false;
                    }
                });
            }
        }
        // Runs even when url is blank, as long as the base class created mAppView.
        if (mAppView != null) {
            SystemWebView systemWebView = (SystemWebView) mAppView.getView();
            if (systemWebView != null) {
                WebSettings setting3 = systemWebView.getSettings();
                setting3.setUseWideViewPort(true);
                setting3.setLoadWithOverviewMode(true);
                setting3.setBuiltInZoomControls(true);
                setting3.setTextZoom(100);
                setting3.setSupportZoom(true);

                // Build.VERSION.SDK is the API level as a string. From level 11 the zoom controls
                // are hidden through the settings object, and below that through the view.
                int sdk = Integer.parseInt(Build.VERSION.SDK);
                if (sdk >= 11) {
                    MyWebChromeClient.setZoomControlGoneX(systemWebView.getSettings(), new Object[]{false});
                } else {
                    MyWebChromeClient.setZoomControlGone(systemWebView);
                }

                // From 5.0 the WebView blocks http content on https pages by default;
                // MIXED_CONTENT_ALWAYS_ALLOW lets such content load.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    systemWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
        }

            // For every service name except the three listed, the progress is set to 100 right
            // after loading starts.
            if (!"公厕查询".equals(serviceName) && !"医疗健康".equals(serviceName) && !"提出诉求".equals(serviceName)) {
                systemWebView.setProgress(100);
            }

        }
    }

    /**
     * 累计拼接token
     */
    private String appendToken(String url) {
        // Worked rules with token T: "page.html" becomes "page.html?token=T", and "page.html?a=1"
        // becomes "page.html?a=1&token=T". An address that already has "?" and contains "token"
        // anywhere is left as is. Because && binds tighter than ||, the address is also returned
        // unchanged when there is no account, or when it came from an external link and is not a
        // portal address.
        if (cipAccount == null || fromExternalLink && !OldShowActivityTwo.isPortalUrl(url)) {
            return url;
        }
        if (!url.contains("?")) {
            url += "?token=" + cipAccount.getToken();
        } else {
            if (!url.contains("token")) {
                url += "&token=" + cipAccount.getToken();
            }
        }
        return url;
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);

    }

    /**
     * Uses the focused view's window token; with no focused view or no input service, nothing
     * happens. HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Pages with any of the four address markers need location, so they are not loaded here and
     * load later from PermissionSuccess. Every other non-blank address loads immediately.
     */
    private void needShowPermissionDialog() {
        if (StringUtils.isBlank(url)) {
            return;
        }
        if (url.contains("find-police-index")) {
            initPermission();
        } else if (url.contains("toilet-search")) {
            initPermission();
        } else if (url.contains("appointed-medical-index")) {
            initPermission();
        } else if (url.contains("dist/sq/index.htm")) {
            initPermission();
        } else {
            loadCrossUrl();
        }
    }

    /**
     * Records the request in inherited fields: the permissions to ask for, this activity as
     * permissionInter so PermissionSuccess and PermissionFailed receive the outcome, and the name
     * shown in the notice.
     */
    private void initPermission() {

        isNeedPermissions = true;
        callPermissions = this.permissions;
        permissionInter = this;
        permissionDialogNotice = "定位";
    }

    /**
     * Adds ServicePlugin, under the name "ServicePlugin", after the base class has loaded its own
     * plugin entries.
     */
    @Override
    protected void loadConfig(IFlyPreferences preference, List<PluginEntry> entries) {
        super.loadConfig(preference, entries);
        entries.add(new PluginEntry("ServicePlugin", new ServicePlugin()));
    }

    /**
     * Installs a long-press handler that reacts only to images. It stores the image address in
     * qrUrl and shows the popup centered over mRLContainer, offset by 10 pixels. The popup is a
     * third of the screen wide, so 360 pixels on a 1080-pixel display. Returning false lets the
     * WebView run its default long-press handling too.
     */
    private void loadWebImage(final WebView webview) {
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = webview.getHitTestResult();

                if (hitTestResult == null) {
                    return false;
                }

                int hitType = hitTestResult.getType();

                if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }

                if (hitType == WebView.HitTestResult.IMAGE_TYPE) {
                    qrUrl = hitTestResult.getExtra();
                    list = new ArrayList<String>();
                    list.add("保存图片");
                    // The popup is created once. Later presses show it again with the list it was
                    // built with, while the list field is replaced with equal contents.
                    if (qrCodePopWindow == null) {
                        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        int width = wm.getDefaultDisplay().getWidth();
                        qrCodePopWindow = new QrCodePopWindow<String>(CrossActivity.this, list, itemClickListener);
                        qrCodePopWindow.setWidth(width / 3);
                        qrCodePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                        qrCodePopWindow.showAtLocation(mRLContainer,
                                Gravity.CENTER, 0, 10);
                    } else {
                        qrCodePopWindow.showAtLocation(mRLContainer,
                                Gravity.CENTER, 0, 10);
                    }
                }

                return false;
            }
        });
    }

    /**
     * Clears state at every layer: the engine's cookies, cache and history; the underlying
     * WebView's cache (including disk files), history and form data; the view's cookie manager and
     * cache; and finally the process-wide CookieManager.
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
        // Older platform levels require a CookieSyncManager instance before CookieManager is used,
        // so the instance is created before removeAllCookie.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();

    }

    @Override
    public void PermissionSuccess() {
        LogUtil.getInstance().i("正常申请权限成功，重新刷新界面");
        // Called once location permission is granted. The page load comes first and the location
        // request second; for the permission-gated addresses, both run only from here.
        loadCrossUrl();
        initBaiduLocation();
    }

    /**
     * Uses the location service owned by the application. MyListener stops it and unregisters
     * itself after the first result, so each call yields one fix.
     */
    private void initBaiduLocation() {
        locationService = application.locationService;

        locationService.registerListener(myListener);

        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    /**
     * No page is loaded when location is refused, because for these addresses loadCrossUrl runs
     * only from PermissionSuccess.
     */
    @Override
    public void PermissionFailed() {

    }


    /**
     * @param permissionCallBack
     */
    public void setPermissionCallBack(PermissionsResultCallback permissionCallBack) {
        // The registered callback receives every permission result before this class's own
        // handling and before the base class.
        mPermissionCallBack = permissionCallBack;
    }


    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        if (mPermissionCallBack != null) {
            mPermissionCallBack.permissionCallBack(requestCode, permissions, grantResults);
        }
        // Request code 1 is the storage request from initDownload. A denial finishes the activity,
        // and a grant starts the waiting download if the service is connected. An empty results
        // array, as for a cancelled request, does neither.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "拒绝权限将无法正常使用", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (!StringUtils.isEmpty(downLoadUrl) && downloadBinder != null) {
                    downloadBinder.startDownload(downLoadUrl);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Looks up the title-bar views and binds their listeners. Message 8888 calls it again, which
     * re-finds every view and replaces each listener, including the back button's.
     */
    private void initView() {
        cross_title = (RelativeLayout) findViewById(R.id.cross_title);
        webViewParent = (LinearLayout) findViewById(R.id.cross_container);
        mRLContainer = (RelativeLayout) findViewById(R.id.container);
        refreshText = (ImageView) findViewById(R.id.refreshData);
        // For the three service names the plain WebView is reconfigured and reloaded. Otherwise
        // the plain WebView is reloaded only if it is visible, and the hybrid view whenever it
        // exists.
        refreshText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("降雨监测".equals(serviceName)){
                    webViewParent.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    setMyWebViewOnKeydown();
                    mWebView.reload();
                }else if ("一键缴费".equals(serviceName)) {
                    webViewParent.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    setMyWebViewOnKeydown();
                    mWebView.reload();
                }else if ("ETC信用卡申请".equals(serviceName)) {
                    webViewParent.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    setMyWebViewOnKeydown();
                    mWebView.reload();
                } else {
                    if (mWebView != null) {
                        if (mWebView.getVisibility() == View.VISIBLE) {
                            mWebView.reload();
                        }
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
                // The text button and the icon button both stand for the single right-side action,
                // so both call the page's rightAction with index "1".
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
                // Opens a menu built from jsonArray. The "刷新" item reloads the hybrid view; any
                // other title is matched against each element's name, and the matching element's
                // 1-based index is sent to the page's rightAction.
                new ConfirmPopWindow(CrossActivity.this, jsonArray, new ConfirmPopWindow.GetMessage() {
                    @Override
                    public void getClickItem(String itemTitle) {
                        if ("刷新".equals(itemTitle)) {
                            mAppView.reload();
                        } else {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                // Each element's name is read as JSON text, stripped of quotes,
                                // parsed again and stripped again before the comparison. Every
                                // matching element sends its own call, so duplicate names send
                                // several.
                                if (itemTitle.equals(new JsonParser().parse(new JsonParser()
                                        .parse(jsonArray.get(i).toString()).getAsJsonObject()
                                        .get("name").toString().replace("\"", ""))
                                        .toString().replace("\"", ""))) {
                                    String index = "" + (i + 1);
                                    // Gson turns the string "2" into the JSON literal "\"2\"", so
                                    // tapping the second item runs
                                    // javascript:window.rightAction("2").
                                    mAppView.loadUrl("javascript:window.rightAction(" + new Gson()
                                            .toJson(index) + ")");
                                }
                            }
                        }
                    }
                }).showAtBottom(v);
            }
        });
        cross_back = (LinearLayout) findViewById(R.id.cross_back);
        // Default back action; message 4444 replaces it with one that asks the page to go back
        // unless an error is shown.
        cross_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_txt = (TextView) findViewById(R.id.cross_title_txt);
        statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
        statusView.setVisibility(View.GONE);
        webLayout = (LinearLayout) findViewById(R.id.cross_container);
        // Tapping the error view clears isError and reloads the hybrid view; when the reload
        // finishes, onFinished hides the error view and shows the page again.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isError = false;
                mAppView.reload();
            }
        });
        mWebView = (WebView) this.findViewById(R.id.web_view);
        mWebView.getSettings().setDomStorageEnabled(true);


    }

    /**
     * Configures the plain WebView, and is called again on each load or refresh. It creates a new
     * chrome client that updates title_txt, shows the title bar with the service name, and
     * installs a client that lets the WebView follow every link itself. It also wires downloads
     * and key handling.
     */
    private void setMyWebViewOnKeydown() {
        WebViewClient webViewClient;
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

        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.getInstance().i("网银支付界面的h5地址view.getUrl=" + view.getUrl() + "=====url==" + url);
                // Returning false lets the WebView load the address itself, so links stay inside
                // this view.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of continuing it.
                handler.cancel();
            }
        };


        // getDir creates the private "database" directory if it is missing; the WebView keeps
        // geolocation permissions at that path.
        String dir = this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();


        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dir);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // The second test already implies a non-empty address, so the first branch covers every
        // non-empty address without "googlewv", plus any address containing the client-download
        // path. Only googlewv addresses without that path, or an empty address, get wide viewport,
        // overview mode, zoom controls and single-column layout.
        if ((!StringUtils.isEmpty(url) && !url.contains("googlewv")) || (!StringUtils.isEmpty(url) && url.contains("mobile.abchina.com/download/clientDownload/zh_CN/MB_Index.aspx"))) {
            webSettings.setTextZoom(100);
            webSettings.setSupportZoom(true);
        } else {
            webSettings.setTextZoom(100);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);  //支持缩放
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //重新渲染页面
        }

        // Same zoom-control hiding as in loadCrossUrl, chosen by the API level string.
        int sdk = Integer.parseInt(Build.VERSION.SDK);
        if (sdk >= 11) {
            MyWebChromeClient.setZoomControlGoneX(webSettings, new Object[]{false});
        } else {
            MyWebChromeClient.setZoomControlGone(mWebView);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        mWebView.setWebViewClient(webViewClient);


        // The WebView hands downloads here instead of starting them itself. The address is kept in
        // downLoadUrl so it can be retried after a permission grant or a reconnection.
        mWebView.setDownloadListener(new DownloadListener() {
            /**
             * @param url  下载链接
             * @param userAgent   浏览器的标识
             * @param contentDisposition   //Content-Disposition响应标头
             * @param mimetype    资源的媒体类型
             * @param contentLength   文件长度
             */
            @Override
            public void onDownloadStart(final String url, final String userAgent,
                    final String contentDisposition, final String mimetype,
                    final long contentLength) {
                LogUtil.getInstance().i("webview捕捉到下载任务url=" + url + "\n" +
                        "userAgent=" + userAgent + "\n" +
                        "contentDisposition=" + contentDisposition + "\n" +
                        "mimetype=" + mimetype + "\n" +
                        "contentLength=" + contentLength);
                downLoadUrl = url;
                // install08_0 only forwards to initDownload, which checks storage permission
                // first.
                install08_0();

            }
        });
        if (mWebView != null) {
            mWebView.setWebChromeClient(webChromeClient);
        }


        // Runs for every key event, down and up, while the plain WebView has focus; when the title
        // reads the listed text, the activity finishes. Returning false keeps normal key handling.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (title_txt != null) {
                    if ("中国银联".equals(title_txt.getText())) {
                        finish();
                    }
                }
                return false;
            }
        });
    }

    /**
     * 下载成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDowanloadSuccess(DownloadSuccess downloadSuccess) {
        // Delivered on the main thread. An empty install path is ignored; otherwise the path is
        // stored in localPath and the installer is launched.
        if (downloadSuccess != null) {
            if (!StringUtils.isEmpty(downloadSuccess.getInstallPath())) {
                localPath = downloadSuccess.getInstallPath();
                installMyAPP(downloadSuccess.getInstallPath());
            }
        }
    }

    /**
     * 断网监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetConnectEventMsg(NetConnectEvent netConnectEvent) {
        // On reconnect, the pending download restarts only if NetStateUtil also reports a
        // connection; on disconnect, any active download is paused. Any exception in either path
        // is swallowed.
        try {
            LogUtil.getInstance().i("netstatus=" + netConnectEvent.isNetConnected() + "url=" + downLoadUrl);
            if (netConnectEvent.isNetConnected()) {//有网
                //开始下载
                if (!StringUtils.isEmpty(downLoadUrl)) {
                    if (NetStateUtil.isNetworkConnected(this)) {
                        if (downloadBinder != null) {
                            downloadBinder.startDownload(downLoadUrl);
                        }
                    }
                }
            } else {
                //暂停下载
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
        LogUtil.getInstance().i("执行了onResume" + jsonArray.size());
        // Cleared here so getRightInfo accepts header updates again.
        isOnPause = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The receiver exists only when initUpdateReceiver registered it, so it is unregistered
        // only in that case.
        if (mUpdateReceiver != null) {
            unregisterReceiver(mUpdateReceiver);
            mUpdateReceiver = null;
        }
        if (mhandler != null) {
            // Removing all callbacks and messages drops pending timeout, dismiss and header
            // messages before the views go away.
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // When the help flag is set, the application records "helpAc" under GO_T0_WHICH_ACTIVITY.
        if (application.getBoolean("IS_FROM_HELP_BACK")) {
            application.setString("GO_T0_WHICH_ACTIVITY", "helpAc");
        }
        if (webChromeClient != null) {
            webChromeClient.recycleRunnable();
        }
        super.onDestroy();
        LogUtil.getInstance().i("执行了onDestroy" + jsonArray.size());
        EventBus.getDefault().unregister(this);

        // Pairs with bindDownloadService in onCreate: every instance binds there, so every
        // instance unbinds here.
        unbindService(connection);

    }

    @Override
    protected ViewGroup buildWebContainer() {
        // The base class hosts its hybrid view in cross_container, the same layout that
        // webViewParent and webLayout point at.
        return (ViewGroup) findViewById(R.id.cross_container);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * Transparent by default; subclasses can override it to change the color that onCreate passes
     * to setStatusBarColor.
     */
    protected int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.getInstance().i("执行了onPause" + jsonArray.size() + String.valueOf(this.getClass()));
        isOnPause = true;
    }


    /**
     * With false, setStatusBarColor takes the no-title branch unless a subclass returns true.
     */
    protected boolean openStatusBar() {
        return false;
    }


    /**
     * 检测网络加载情况
     */
    @Override
    public Object onMessage(String id, Object data) {
        // Handles events from the hybrid view. A load error shows the error view and returns null
        // without calling super. A finished page may switch the header to a fees-record button and
        // then runs onFinished. A started page schedules message 66666 eight seconds later as a
        // timeout check, and every event other than a load error also goes to super.
        if ("onReceivedError".equals(id)) {
            statusView.setTextViewText("网络超时，请重试~");
            statusView.setTextViewTextTwo("轻点屏幕重试");
            statusView.setImageViewResource(R.drawable.search_no);
            statusView.setVisibility(View.VISIBLE);
            webLayout.setVisibility(View.GONE);
            isError = true;
            // displayError is overridden with an empty body, so only the status view gives
            // feedback.
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        } else if ("onPageFinished".equals(id)) {
            //data为web加载的地址
            currentUrl = (String) data;
            // data is the loaded address, stored in currentUrl.
            LogUtil.getInstance().i("当前银联支付加载完成的url=" + currentUrl);
            if (!isError) {
                isError = false;
            }

            //判断那些自带刷新和其他功能的显示情况
            if ((!StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://portal.example:8800/fwdt/fwdt-water-result-static?"))
                    ||
                    (!StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://portal.example:8800//fwdt/fwdt-heating-result-static?data="))
                    ||
                    (!StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://portal.example:8800//fwdt/fwdt-gas-result-static?data="))
                    ||
                    (!StringUtils.isEmpty(currentUrl) && currentUrl.contains("http://portal.example:8800//fwdt/wire-television-result?data="))) {
                // On the four fee result pages, the header shows a single text button and the
                // title follows the page type; for example, an address containing
                // fwdt-gas-result-static gets the gas-fee title.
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
            // Runs for every finished page, whether or not a result page matched.
            onFinished();
        } else if ("onPageStarted".equals(id)) {
            if (!isError) {
                isError = false;
            }
            if (mhandler != null) {
                // A page that starts at 0 ms gets message 66666 at 8000 ms. handleMessage acts on
                // it only while pDialog.isShow() is true, treating a still-visible loading dialog
                // as a timeout.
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
     * Shows either the error view or the page, depending on isError. It cancels the timer if one
     * exists and posts a zero-delay runnable that sends 77777 to dismiss the loading dialog.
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
        // Posting with delay 0 defers the dismissal until the current message finishes; the
        // runnable recreates the handler if onDestroy nulled it in the meantime.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mhandler == null) {
                    mhandler = new Handler(CrossActivity.this);
                }
                mhandler.sendEmptyMessage(77777);
            }
        }, 0);
    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        // Several independent checks follow, and more than one can apply to the same result.
        super.onActivityResult(requestCode, resultCode, intent);
        LogUtil.getInstance().i("界面回调requestCode=" + requestCode + "resultCode=" + resultCode);
        if (RESULT_OK == resultCode) {
            // A successful 1001 result reloads the hybrid view through message 12420.
            if (1001 == requestCode) {
                LogUtil.getInstance().i("回调重复加载");
                mhandler.sendEmptyMessage(12420);
            }
        }
        // 1009 is checked as a result code, not a request code, so any screen returning it
        // triggers refresh().
        if (resultCode == 1009) {
            refresh();

        }

        // Tells the page through callBackFromNative whatever the result code is.
        if (requestCode == 28679) {
            loadUrl("javascript:window.callBackFromNative()");
        }
        if (resultCode == RESULT_OK) {


            // Photo, gallery and file results (111, 112, 113) go to the chrome client on success
            // and on cancel alike; only the install-settings result needs RESULT_OK before the
            // download is retried.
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
                default:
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
                default:
                    break;
            }
        }
        // On 5.0 and later, 24579 answers the file chooser. A single data URI is parsed by
        // FileChooserParams.parseResult, several picked files arrive as ClipData and are copied
        // into an array, and a null intent delivers null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0以上
            if (requestCode == 24579) {
                if (uploadMessage == null) {
                    return;
                }
                if (null == intent) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                    return;
                }

                if (null != intent.getData()) {
                    uploadMessage.onReceiveValue(
                            WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                } else if (null != intent.getClipData()) {
                    // For example, three picked files give a ClipData with three items and a
                    // three-element array in the same order.
                    ClipData clipData = intent.getClipData();
                    Uri[] uris = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        uris[i] = uri;
                    }
                    uploadMessage.onReceiveValue(uris);
                }
                // Cleared after use, including when the intent had neither data nor ClipData; in
                // that case nothing was delivered.
                uploadMessage = null;
            }


        } else if (requestCode == 24578) {
            // Below 5.0, 24578 delivers one URI, or null when the result was not OK or the intent
            // was null.
            if (mUploadMessage == null) {
                return;
            }

            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }

            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        // 0 is RESULT_CANCELED; a cancelled request 2 closes the activity.
        if (resultCode == 0) {
            if (requestCode == 2) {
                finish();
            }
        }
    }

    /**
     * Runs at most once per instance, and only while the APK_INSTALL preference is set. The flag
     * is cleared immediately, so only the first activity created after it was set registers the
     * receiver and starts the upgrade check.
     */
    private void initUpdateReceiver() {

        if (mUpdateReceiver != null) {
            return;
        }

        // 是否应该检查更新
        boolean shouldCheckUpdate = PreferencesUtils.getBoolean(this, "APK_INSTALL");

        if (!shouldCheckUpdate) {
            return;
        }

        PreferencesUtils.putBoolean(this, "APK_INSTALL", false);
        // 注册下载广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent == null) {
                    return;
                }

                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    // The defaults differ, -1 for a missing extra and -2 for a missing stored id,
                    // so a broadcast without an id never matches when no id was stored.
                    long downloadID = intent
                            .getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    long downloadId = PreferencesUtils
                            .getLong(context, "croods.upgrade.download.id", -2);
                    // Only the download whose id the upgrade flow stored under
                    // croods.upgrade.download.id is installed; other completed downloads are
                    // ignored.
                    if (downloadID == downloadId) {
                        installAPP(context, downloadId);
                    }
                }
            }
        };
        registerReceiver(mUpdateReceiver, intentFilter);

        // CrossLadder runs the upgrade check; a 111 message from CrossVersionHandler refreshes the
        // page.
        new CrossLadder().upgrade(this, new CrossVersionHandler(this, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (111 == msg.what) {
                    CrossActivity.this.refresh();
                }
                return false;
            }
        }));
    }

    /**
     * Opens the package installer for a DownloadManager entry, using the URI the manager reports
     * and the package-archive MIME type.
     */
    private void installAPP(Context context, long downloadId) {

        DownloadManager downloader = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);

        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(downloader.getUriForDownloadedFile(downloadId),
                "application/vnd.android.package-archive");
        // NEW_TASK lets the start succeed from whichever Context the receiver was given.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }

    /**
     * Location callback. A fix with a city name is stored in the application; otherwise it toasts
     * a hint to enable location. Either way it stops the service and unregisters itself.
     */
    public class MyListener extends BDAbstractLocationListener {
        private final WeakReference<CrossActivity> weakReference;

        public MyListener(CrossActivity cinemaFragment) {
            weakReference = new WeakReference<>(cinemaFragment);
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A location without a city name counts as a failure, so only fixes with a city reach
            // the application.
            if (location != null && !StringUtils.isEmpty(location.getCity())) {
                weakReference.get().application.setBdLocation(location);
            } else {
                Toast.makeText(weakReference.get(), "请到设置里面开启定位权限", Toast.LENGTH_SHORT).show();
            }
            if (weakReference.get().locationService != null) {
                weakReference.get().locationService.stop();
                weakReference.get().locationService.unregisterListener(this);
            }
        }
    }

    /**
     * Resolves a color resource and boxes the value. Integer.valueOf makes the call pick the
     * Integer overload; a plain int would call this same method again and recurse without end.
     */
    private void setStatusBarColor(int colorId) {
        setStatusBarColor(Integer.valueOf(getResources().getColor(colorId)));
    }

    /**
     * Compares the trimmed device model with one exact model string.
     */
    private boolean isSpecPhone() {
        final String model = Build.MODEL.trim();
        if ("Redmi Note 2".equals(model)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tints the status bar only when openStatusBar is true, the API level is at least KitKat and
     * the model is not the excluded one; otherwise it just removes the window title. onCreate
     * calls this before setContentView.
     */
    private void setStatusBarColor(Integer color) {

        if (openStatusBar() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isSpecPhone() == false) {
            //注意：一定要放在setContentView前面
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(color);
            tintManager.setStatusBarTintEnabled(true);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive while the activity is finishing are dropped; every path returns
        // false.
        if (isFinishing()) {
            return false;
        }
        // Message codes: 12420 and 9999 reload the hybrid view, 66666 is the load timeout, 77777
        // dismisses the loading dialog, 8888 sets the right-side buttons, 2100 sets the title, and
        // 4444 rewires the back button.
        if (msg.what == 12420) {
            mAppView.reload();
        } else if (msg.what == 66666) {
            if (pDialog != null) {
                if (pDialog.isShow()) {
                    pDialog.dismiss();
                    mAppView.stopLoading();
                    mAppView.clearHistory();
                    statusView.setTextViewText("网络超时，请重试~");
                    statusView.setTextViewTextTwo("轻点屏幕重试");
                    statusView.setImageViewResource(R.drawable.search_no);
                    statusView.setVisibility(View.VISIBLE);
                    webLayout.setVisibility(View.GONE);
                }
            }
        } else if (msg.what == 77777) {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        } else if (msg.what == 8888) {
            // Re-running initView rebinds every title-bar listener before the buttons are set from
            // the page data.
            initView();
            cross_title.setVisibility(View.VISIBLE);
            jsonArray = (JsonArray) msg.obj;
            // No actions shows only the refresh icon. One action shows its name as text or, when
            // the name is blank, its icon. Two or more show the more menu. For example,
            // right=[{"name":"","icon":"a.png"}] loads a.png into questionImg.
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
            // From here on, the back button finishes only when an error is shown and otherwise
            // asks the page to handle back through backClick. getRightInfo sends this message
            // last, so this listener replaces the one initView bound during 8888.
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
     * 安装应用的流程
     *
     * @param path apk 的保存路径
     */
    private void installMyAPP(String path) {
        // Builds an install intent for the file at path; the content-URI branch adds read and
        // write grants, and the other branch passes the file URI as is.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        File file = new File(path);
        //版本在7.0以上是不能直接通过uri访问的
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // setFlags comes first in this branch, so the grant flags added after it are kept.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this, getPackageName(), file);//在AndroidManifest中的android:authorities值
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * 8.0以上安装应用
     * return
     */
    private boolean isHasInstallPermissionWithO(Context context) {
        // canRequestPackageInstalls exists from API 26, so this must only run on 8.0 or later; a
        // null context returns false.
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }

    private void install08_0() {
        initDownload(downLoadUrl);
    }

    /**
     * Without storage permission it requests it under code 1 and returns, and
     * onRequestPermissionsResult starts the download once it is granted. With permission it starts
     * the download at once, which needs the download service to be connected.
     */
    private void initDownload(String url) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        downloadBinder.startDownload(url);
    }


    /**
     * Asks the user to allow installs from this app. Confirm opens the settings screen; cancel
     * reports failure through permissionInter, shows a toast and clears isShowPerDialog so later
     * calls stay silent. The dialog shows only while isShowPerDialog is true.
     */
    private void showRequestPermissionDialog() {
        final CustomDialog dialog = new CustomDialog(this, "请开启应用内安装权限");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                startInstallPermissionSettingActivity(CrossActivity.this);
            }

            @Override
            public void doCancel() {
                permissionInter.PermissionFailed();
                ToastUtil.show(CrossActivity.this, "关闭了权限，会影响便民通的使用");
                isShowPerDialog = false;
            }
        });
        if (!dialog.isShowing()) {
            if (isShowPerDialog) {
                dialog.show();
            }
        }
    }

    /**
     * 8.0跳转安装权限设置
     *
     * @param context 上下文
     */
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        // The result returns to onActivityResult under REQUEST_CODE_APP_INSTALL, where RESULT_OK
        // retries the pending download.
        startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast requires the service to return a MyDownloadService.DownloadBinder from its
            // binding.
            downloadBinder = (MyDownloadService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    public void onBackPressed() {
        // Back closes the activity instead of going back in web history.
        finish();
    }

    /**
     * Plugin added in loadConfig. It offers no native actions, forwards load errors to the empty
     * displayError, and hands payment-app links to other apps.
     */
    private class ServicePlugin extends AbsPlugin {

        @Override
        public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
            // Returns false for every action, so no bridge action is handled here.
            return false;
        }

        @Override
        public Object onMessage(String id, Object data) {
            if ("onReceivedError".equals(id)) {
                displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
                return null;
            }

            return super.onMessage(id, data);
        }


        @Override
        public boolean onOverrideUrlLoading(String url) {
            // A link with the first prefix also starts with the second, so the second test alone
            // decides.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                // The app is opened only if its package is installed; otherwise a toast asks for
                // it. Either way the link is consumed by returning true, which keeps the web view
                // from loading it.
                if (CommUtil.isMobileApp(CrossActivity.this, "com.eg.android.AlipayGphone")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    BaseToast.showToastNotRepeat(CrossActivity.this, "请先安装支付宝!", SysCode.TOAST_TIME);
                }
                return true;
            } else if (url.startsWith("weixin://")) {
                // Without a handling app, startActivity throws ActivityNotFoundException, which is
                // caught here to show the install toast.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    BaseToast.showToastNotRepeat(CrossActivity.this, "请先安装微信!", SysCode.TOAST_TIME);
                }
                return true;
            }
            // Every other link returns false and loads normally.
            return false;
        }
    }


    /**
     * File chooser for the hybrid view. The legacy openFileChooser overloads start an image picker
     * under 24578. onShowFileChooser offers a dialog to pick a stored image, take a photo that is
     * rotated and re-saved on a worker thread, or pick any file up to 10 MB, and answers the
     * WebView's callback with the result or null.
     */
    private class FileChooserPlugin extends CrossFileChooser {
        /**
         * Shadows the activity's field of the same name; the openFileChooser overloads write to
         * this one.
         */
        private ValueCallback<Uri> mUploadMessage;
        private ValueCallback<Uri[]> mValueCallback;
        private Activity activity;
        private ProgressDialog progressDialog;

        private Uri imageUri;
        /**
         * Rebuilt for every photo, then replaced with the path that bitmapToFile returns.
         */
        private String CAMERA_IMAGE_SAVE_PATH = "";
        /**
         * Filled on the worker thread, and recycled and cleared there after saving.
         */
        private Bitmap bitmap = null;

        @Override
        protected void pluginInitialize() {
            super.pluginInitialize();
            // Built from the plugin's host activity; it shows a cancelable message while a photo
            // is processed.
            progressDialog = new ProgressDialog(activityInterface.getActivity());
            progressDialog.setMessage("图片压缩中...");
            progressDialog.setCancelable(true);
            activity = activityInterface.getActivity();
        }

        /**
         * Legacy entry point; the result comes back through the activity's onActivityResult under
         * request 24578.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image");
            CrossActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), 24578);

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image");
            CrossActivity.this.startActivityForResult(Intent.createChooser(i, "File Browser"), 24578);
        }

        /**
         * Message codes the photo worker sends to mHandler.
         */
        public static final int PHOTO_SUCCESS = 10021;
        public static final int PHOTO_FAILD = 10022;


        /**
         * Created with the default constructor, so it uses the Looper of the thread that builds
         * the plugin. It hides the progress dialog and answers mValueCallback, ignoring messages
         * when no callback is stored.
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
                        //拍照成功
                        Uri uri = (Uri) msg.obj;
                        mValueCallback.onReceiveValue(new Uri[]{uri});
                        break;
                    case PHOTO_FAILD:
                        //拍照失败
                        mValueCallback.onReceiveValue(null);
                        break;
                    default:
                        break;
                }
            }

        };

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image");
            CrossActivity.this.startActivityForResult(Intent.createChooser(i, "File Chooser"), 24578);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                final ValueCallback<Uri[]> valueCallback,
                final WebChromeClient.FileChooserParams fileChooserParams) {

            // A still-pending earlier callback is answered with null first, since the WebView
            // expects every file chooser callback to receive a value before it opens another.
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
            mValueCallback = valueCallback;

            // Create OnCancelListener
            final DialogInterface.OnCancelListener cancelListener =
                    new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            valueCallback.onReceiveValue(null);
                        }
                    };

            // Create AlertDialog
            AlertDialog.Builder dialog = new AlertDialog.Builder(activityInterface.getActivity());
            // Dismissing the dialog with back or an outside tap answers the callback with null.
            dialog.setOnCancelListener(cancelListener);
            dialog.setTitle(R.string.options);
            // Option 0 picks a stored image, option 1 takes a photo, and any other index picks a
            // file of any type.
            dialog.setItems(R.array.options, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        // Choose existed picture
                        Intent pickerIntent =
                                new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        try {
                            activityInterface.startActivityForResult(new AbsPlugin() {
                                @Override
                                public void onActivityResult(int requestCode, final int resultCode,
                                        Intent intent) {
                                    // Below 5.0 the result stays an empty array; from 5.0
                                    // parseResult reads the chosen URI from the result.
                                    Uri[] result = new Uri[0];
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                                    }
                                    valueCallback.onReceiveValue(result);
                                }
                            }, pickerIntent, 1);
                        } catch (Exception e) {
                            valueCallback.onReceiveValue(null);
                        }
                    } else if (which == 1) {

                        // When the host is HallWebActivity and its permissions are not granted,
                        // the permission check starts and the callback receives null right away,
                        // so the user must choose again after granting.
                        if (activityInterface.getActivity() instanceof HallWebActivity) {
                            if (!(((HallWebActivity) activityInterface.getActivity()).isPerSuccess)) {
                                if (activityInterface.getActivity() instanceof HallWebActivity) {
                                    ((HallWebActivity) activityInterface.getActivity()).isNeedPermissions = true;
                                    ((HallWebActivity) activityInterface.getActivity()).isShowPerDialog = true;
                                    ((HallWebActivity) activityInterface.getActivity()).checkPermission();
                                    valueCallback.onReceiveValue(null);
                                }
                                return;
                            }
                        }


                        CAMERA_IMAGE_SAVE_PATH = CommUtil.getImgFilePath() + TimeUtil.getDate() + "/userHead.jpg";
                        // The name carries a 14-digit timestamp down to the second, so two photos
                        // taken in the same second share a name; an existing file is deleted first
                        // so createNewFile starts from an empty file.
                        String imageFileName = "suishou_pai" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File outputImage = new File(storageDir, imageFileName + ".jpg");
                        if (outputImage.exists()) {
                            outputImage.delete();
                        }
                        try {
                            outputImage.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Intent captureIntent =
                                new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // From 7.0 a file URI cannot be handed to the camera app, so a
                        // FileProvider URI with read and write grants is used; below 7.0 the file
                        // URI is passed directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //申请临时访问权限
                            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName(), outputImage);
                            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        } else {
                            imageUri = Uri.fromFile(outputImage);
                        }
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                        try {

                            activityInterface.startActivityForResult(new AbsPlugin() {

                                @Override
                                public void onActivityResult(int requestCode, final int resultCode,
                                        Intent intent) {
                                    // The result code is not consulted; the photo path is used
                                    // whenever the URI has a path and the output file exists.
                                    if (StringUtils.isEmpty(imageUri.getPath()) || !outputImage.exists()) {
                                        valueCallback.onReceiveValue(null);
                                        return;
                                    }
                                    if (progressDialog != null && !progressDialog.isShowing()) {
                                        progressDialog.show();
                                    }
                                    progressDialog.show();
                                    // Decoding, rotating and saving the bitmap run on a new
                                    // thread; the result returns through mHandler, which answers
                                    // the callback on its own thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Uri uri = imageUri;
                                            try {
                                                //处理图片旋转角度问题！！
                                                String path = outputImage.getAbsolutePath();
                                                // The rotation degree read from the file at path is
                                                // applied, so the saved image stands upright.
                                                int degree = ImageUtil.getBitmapDegree(path);
                                                Bitmap mBitmap = ImageUtil.getBitmapFormUri(activity, uri);
                                                bitmap = ImageUtil.rotateBitmapByDegree(mBitmap, degree);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                LogUtil.getInstance().i("压缩图片出错message==" + e.getMessage());
                                            }

                                            // A missing or empty bitmap, for example after a
                                            // decode exception, sends PHOTO_FAILD, which answers
                                            // the callback with null.
                                            if (bitmap != null && bitmap.getByteCount() > 0) {
                                                ImageUtil imageUtil = new ImageUtil();
                                                CAMERA_IMAGE_SAVE_PATH = imageUtil.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                                                Uri uri2 = Uri.fromFile(new File(CAMERA_IMAGE_SAVE_PATH));
                                                Message message = new Message();
                                                message.what = PHOTO_SUCCESS;
                                                message.obj = uri2;
                                                mHandler.sendMessage(message);
                                                // Recycled after saving, because only the saved file
                                                // is passed on.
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
                            }, captureIntent, 1);
                        } catch (Exception e) {
                            valueCallback.onReceiveValue(null);
                        }

                    } else {
                        // Any MIME type is allowed, and the chooser title asks for a file to
                        // upload.
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.setType("*/*");
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        try {
                            activityInterface.startActivityForResult(new AbsPlugin() {
                                @Override
                                public void onActivityResult(int requestCode, final int resultCode,
                                        Intent intent) {
                                    // A null intent, as from a cancelled chooser, answers the
                                    // callback with null.
                                    if (intent == null) {
                                        valueCallback.onReceiveValue(null);
                                        return;
                                    }

                                    if (requestCode == 1) {
                                        Uri uri = intent.getData();
                                        String path = uri.getPath();

                                        File file = new File(path);
                                        // The size limit is checked only when the URI path names
                                        // an existing file; otherwise the URI is passed on without
                                        // a size check. 10 * 1024 * 1024 is 10485760 bytes, so a
                                        // file of 10485761 bytes is rejected.
                                        if (file.exists()) {
                                            long length = file.length();
                                            LogUtil.getInstance().i("选择的文件大小==" + length);
                                            if (length > 10 * 1024 * 1024) {
                                                ToastUtil.show(activityInterface.getActivity(), "请上传小于10MB的文件");
                                                valueCallback.onReceiveValue(null);
                                                return;
                                            }
                                        }

                                        LogUtil.getInstance().i("选择的文件的uri==" + uri.getPath());
                                        valueCallback.onReceiveValue(new Uri[]{uri});
                                    }
                                }
                            }, Intent.createChooser(i, "请选择一个要上传的文件"), 1);
                        } catch (Exception e) {
                            // When no activity can handle the chooser, the callback gets null and
                            // a toast asks for a file manager.
                            valueCallback.onReceiveValue(null);
                            ToastUtil.show(activityInterface.getActivity(), "请安装文件管理器");
                        }
                    }
                }
            });
            dialog.show();

            // Returning true tells the WebView that this chooser will answer the callback.
            return true;
        }


        @Override
        public void onDestroy() {
            // Cancelling a showing progress dialog before the activity goes away keeps its window
            // from leaking.
            super.onDestroy();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
        }
    }


    /**
     * Empty override, so every displayError call in this class shows nothing; load errors are
     * signalled only by the status view.
     */
    @Override
    public void displayError(final String title, final String message, final String button,
            final boolean exit) {
    }

    /**
     * Expects a JSON object with a "right" array and a "title" member, for example
     * {"title":"T","right":[{"name":"A"}]}. It posts 8888 with the array, 2100 with T, and 4444,
     * in that order. The main looper runs them in sequence, so the back-button rewiring comes
     * after initView has rebound the listeners. Calls made while paused are dropped.
     */
    public void getRightInfo(String data) {
        LogUtil.getInstance().i("调用了crossactivity界面的更新头部信息方法="+isOnPause);
        if (isOnPause) {
            return;
        }

        JsonArray jsonArray = new JsonParser()
                .parse(data).getAsJsonObject().get("right").getAsJsonArray();
        // toString on a JSON string includes its quotes, and replace removes every quote
        // character, including escaped ones inside the text.
        String title = new JsonParser()
                .parse(data).getAsJsonObject().get("title").toString().replace("\"", "");
        Message message = new Message();
        message.what = 8888;
        message.obj = jsonArray;
        mhandler.sendMessage(message);

        Message message2 = new Message();
        message2.what = 2100;
        message2.obj = title;
        mhandler.sendMessage(message2);
        LogUtil.getInstance().i("执行了前端方法之后" + jsonArray.size()+title);
        mhandler.sendEmptyMessage(4444);
    }

    public void reFreshData() {
        if (mhandler == null) {
            mhandler = new Handler();
        }
        // Only posts message 9999; with the callback handler created in onCreate, handleMessage
        // reloads the hybrid view on the main thread.
        mhandler.sendEmptyMessage(9999);
    }

}
