/*
 * Extends WebView into a page container whose pages call native components through JavaScript
 * prompt() instead of an added JavaScript interface. Each constructor runs initView, which sets up
 * the settings and installs the inner WebViewClient, WebChromeClient and download listener. Those
 * clients pass most events to an optional BrowserCoreListener first, and otherwise handle them
 * here, for example by opening an external intent or showing a fullscreen custom view. A prompt
 * message starting with RPEFIX is parsed and routed through exec to the ComponentsManager. The
 * result goes back to the page either at once through the prompt or later through loadJavaScript
 * on the UI thread. onDestroy frees drawables and components and then sets isDestroy, which stops
 * further script injection.
 */
package com.iflytek.mobileXCorebusiness.webcoreFramework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.mobileXCorebusiness.base.utils.CommonUtil;
import com.iflytek.mobileXCorebusiness.base.utils.LogUtil;
import com.iflytek.mobileXCorebusiness.browserFramework.components.Components;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsManager;
import com.iflytek.mobileXCorebusiness.component.image.IImageManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 浏览器内核，通过prompt调用组件，无JavaScript Interface
 */ 
public class BrowserCore extends WebView {

    /**
     * Prefix that marks a prompt() message as a component call rather than an ordinary page
     * prompt; onJsPrompt strips it before parsing the rest as a JSON array.
     */
    public static final String RPEFIX = "iflytek:";
    /**
     * Appended, after a space, to the default user agent in initView so the page can tell it runs
     * inside this container.
     */
    public static final String MMP_UA_FLAG = "iflytek_mmp";
    private static long lastClickTime = -1;
    private static final String tag = "BrowserCore";
    /**
     * Read by onFocusChanged; only the three-argument constructor can set it before initView runs.
     */
    protected boolean isHandleFocusChange = true;
    /**
     * When false, onKeyDown hands the back key straight to WebView and skips the page/history
     * handling.
     */
    protected boolean isListenBackKeyEvent = true;
    /**
     * When true, shouldOverrideUrlLoading swallows tel: links instead of opening them with an
     * intent.
     */
    protected boolean isSkipTelNumber = false;
    /**
     * Starts from the image manager's global setting; onPageFinished lifts the network image block
     * only while this is false.
     */
    public boolean isBlockImage = IImageManager.getInstance().isBlockImage();
    /**
     * Must be true before initView runs for the progress bar to be created, so only the
     * three-argument constructor can turn it on.
     */
    private boolean mProgressEnable = false;
    protected Context context;
    protected BrowserCoreListener browserCoreListener;
    protected IFlyWebViewClient webViewClient;
    protected IFlyWebChromeClient chromeClient;
    protected ComponentsManager componentsManager;
    // 当前页面url
    protected String currentUrl;
    /**
     * 应用是否接管返回键
     */
    protected boolean appHandleBackEvent;

    // 是否销毁当前实例
    protected boolean isDestroy;
    // 自定义的视图
    public View customView;
    // 对应customView的布局容器
    private FrameLayout fullscreenContainer;
    // 自定义的回调
    private WebChromeClient.CustomViewCallback customViewCallback;
    // 进度条
    private ProgressBar mProgressView;
    // webview的Drawable，销毁的时候需要回收
    private List<Drawable> mDrawableListForRecycle;
    // 全屏视图的LayoutParams
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(-1, -1);
    private static final String ASSET_IMAGE_PATH = "image/";

    /**
     * Stores the context before initView, because later calls such as loadJavaScript and
     * showCustomView cast this field to Activity.
     */
    public BrowserCore(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public BrowserCore(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView works from its own context parameter, so it runs correctly here even though the
        // field is assigned on the next line.
        initView(context);
        this.context = context;
    }

    /**
     * Both flags are assigned before initView because initView reads mProgressEnable to decide
     * whether to add the progress bar.
     */
    public BrowserCore(Context context, boolean isHandleFocusChange, boolean progressEnable) {
        super(context);
        this.context = context;
        this.isHandleFocusChange = isHandleFocusChange;
        this.mProgressEnable = progressEnable;
        initView(context);
    }

    /**
     * 是否阻塞图片的加载
     *
     * @param isBlockImage
     */
    public void setIsBlockImage(boolean isBlockImage) {
        this.isBlockImage = isBlockImage;
    }

    /**
     * 设置浏览器内核监听器
     *
     * @param listener
     */
    public void setBrowserCoreListenerListener(BrowserCoreListener listener) {
        this.browserCoreListener = listener;
    }

    /**
     * Runs once per instance. It fills the layout, applies WebSettings, installs the clients and
     * ComponentsManager, and appends the user-agent marker; each later event handler depends on
     * these clients being set here.
     */
    private void initView(Context context) {
        setId(100);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
        this.setLayoutParams(param);
        this.setInitialScale(100);
        this.requestFocusFromTouch();
        this.setVerticalScrollbarOverlay(true);
        this.setHorizontalScrollbarOverlay(true);

        WebSettings settings = this.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setPluginState(WebSettings.PluginState.ON);
        this.setBackgroundColor(Color.parseColor("#FFFFFF"));
        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(false); // 不显示缩放按钮
        settings.setSavePassword(false); // 不保持密码
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        int sdkVersion = CommonUtil.getAndroidSDKVersion();
        // Storage, database, geolocation and AppCache are all configured only from API level 7 up;
        // geolocation shares the database directory, and the AppCache is capped at 8 * 1024 * 1024
        // = 8,388,608 bytes.
        if (sdkVersion >= 7) {
            // 开启DOM storage API 功能
            settings.setDomStorageEnabled(true);
            // 开启数据库
            settings.setDatabaseEnabled(true);
            // 获取应用数据库路径
            String dbPath = this.getContext().getDir("database", Context.MODE_PRIVATE).getPath();
            settings.setDatabasePath(dbPath);
            settings.setGeolocationEnabled(true); // 开启定位，定位数据库与应用数据库同路径
            settings.setGeolocationDatabasePath(dbPath);
            // 设置AppCache最大缓存值
            settings.setAppCacheMaxSize(8 * 1024 * 1024);
            // 开启 Application Caches 功能
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            String appCachePath = this.getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
            settings.setAppCachePath(appCachePath);
        }
        // The setter is looked up by reflection, so a missing method or a failed invoke is only
        // logged and construction goes on.
        if (sdkVersion >= 16) { // 通过反射允许file URL跨域访问
            try {
                Method setAllow = settings.getClass()
                        .getMethod("setAllowUniversalAccessFromFileURLs", Boolean.TYPE);
                if (setAllow != null) {
                    setAllow.invoke(settings, true);
                }
            } catch (Exception e) {
                LogUtil.w(tag, "reflect setAllowUniversalAccessFromFileURLs fail", e);
            }
        }

        // A 5-pixel-high horizontal bar is added as a child of the WebView; setProgress drives it
        // and does nothing when it was never created.
        if (mProgressEnable) {
            mProgressView = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            mProgressView.setPadding(0, 0, 0, 0);
            mProgressView.setProgressDrawable(
                    this.getResources().getDrawable(android.R.drawable.progress_horizontal));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 5);
            mProgressView.setLayoutParams(lp);
            this.addView(mProgressView);
        }

        // The clients are kept in fields so the inner classes can share state with the outer view,
        // such as currentUrl, isBlockImage and browserCoreListener.
        this.webViewClient = new IFlyWebViewClient();
        this.chromeClient = new IFlyWebChromeClient();
        this.setWebViewClient(webViewClient);
        this.setWebChromeClient(chromeClient);
        // Created with this view so components can reach the page; exec and onDestroy both rely on
        // this instance.
        this.componentsManager = new ComponentsManager(this.getContext(), this);
        // Only on releases whose version string starts with "3." the hardware-acceleration window
        // flag is read by reflection; if that fails a fixed constant is used instead. Both paths
        // cast the context to Activity.
        if (Build.VERSION.RELEASE.startsWith("3.")) {
            try {
                Field hardwareInt = WindowManager.LayoutParams.class
                        .getDeclaredField("FLAG_HARDWARE_ACCELERATED");
                hardwareInt.setAccessible(true);
                int value = hardwareInt.getInt(null);
                ((Activity) context).getWindow().setFlags(value, value);
            } catch (Exception e) {
                LogUtil.w(tag, "reflect FLAG_HARDWARE_ACCELERATED fail, so set default value");
                ((Activity) context).getWindow().setFlags(0x01000000, 0x01000000);
            }
        }
        // Downloads go to IFlyWebViewDownLoadListener, which asks the listener first and otherwise
        // opens the URL with an external activity.
        this.setDownloadListener(new IFlyWebViewDownLoadListener());
        // 设置ua
        settings.setUserAgentString(this.getSettings().getUserAgentString() + " " + MMP_UA_FLAG);
        LogUtil.i(tag, "browserCore ua is " + settings.getUserAgentString());
    }

    /**
     * Wraps WebView.loadUrl so an exception during loading is logged instead of reaching the
     * caller; loadJavaScript also goes through this override.
     */
    @Override
    public void loadUrl(String url) {
        try {
            LogUtil.i(tag, "loadUrl :" + url);
            super.loadUrl(url);
        } catch (Exception e) {
            LogUtil.w(tag, "loadUrl error", e);
        }
    }

    @Override
    public void reload() {
        LogUtil.i(tag, "reload, url is " + this.getUrl());
        super.reload();
    }

    /** 加载进度条 */
    public void setProgress(int progress) {
        if (mProgressView == null) { // 没有打开进度条开关，或者有view已经被销毁了即为空，这个时候需要停止
            return;
        }
        if (progress >= 100) {
            mProgressView.setVisibility(View.GONE);
        } else {
            if (View.GONE == mProgressView.getVisibility()) {
                mProgressView.setVisibility(View.VISIBLE);
            }
            mProgressView.setProgress(progress);
        }
    }

    /**
     * 主动调用js
     *
     * @param javascriptCode js代码
     */
    public void loadJavaScript(final String javascriptCode) {
        LogUtil.i(tag,
                "loadJavaScript:" + javascriptCode + " ,current thread is " + Thread.currentThread()
                        .getName());
        if (isDestroy) { // destroy了的web这个时候不应该再loadJs
            LogUtil.w(tag, "webview is destroyed, so not loadJavaScript");
            return;
        } else if (context == null || !(context instanceof Activity)) {
            // context是空，或者context不是activity的子类，那么不行
            LogUtil.w(tag, "context is null or is not activity context");
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BrowserCore.this.loadUrl("javascript:" + javascriptCode);
                } catch (Throwable t) {
                    LogUtil.w(tag, "loadUrl error", t);
                }
            }
        });
    }

    /**
     * 浏览器内核，回调web的返回值，web的返回值包含 code以及message，callbacks
     *
     * @param code 错误码
     * @param message 错误信息
     * @param callbackId 回调callbackId
     */
    public void loadFrameJavaScript(String code, String message, String callbackId) {
        String errorCode = StringUtils.isBlank(code) ? "\"OK\"" : code;
        String codeMsg = StringUtils.isBlank(message) ? "\"\"" : message;
        String result = "{code:" + errorCode + ",message:" + codeMsg + "}";
        this.loadJavaScript(callbackId + "(" + result + ");");
    }

    /**
     * 注册组件
     *
     * @param serviceName 服务名
     * @param component 服务实例
     */
    public void registerComponents(String serviceName, Components component) {
        LogUtil.i(tag, "registerComponents, serviceName is: " + serviceName);
        componentsManager.addComponents(serviceName, component);
    }

    /**
     * 反注册组件
     *
     * @param serviceName 服务名
     */
    public void unRegisterComponents(String serviceName) {
        LogUtil.i(tag, "unRegisterComponents, serviceName is: " + serviceName);
        componentsManager.removeComponents(serviceName);
    }

    /**
     * 获取全部服务
     *
     * @return 服务列表
     */
    public ConcurrentHashMap<String, Components> getComponentsMap() {
        return componentsManager.getComponentsMap();
    }

    /**
     * 组件框架代理，交给componentsManager执行
     *
     * @param serviceName 服务名
     * @param methodName 方法名
     * @param args 参数
     * @param callbackId 回调id
     * @return 执行结果
     */
    public String exec(String serviceName, String methodName, String args, String callbackId) {
        if (componentsManager == null) {
            return "";
        }
        return componentsManager.exec(serviceName, methodName, callbackId, args);
    }

    /** app退出时需要释放组件 */
    public void onDestroy() {
        // Frees every bitmap loaded through getDrawableFromAsset and drops the list, so a second
        // call skips this loop.
        if (mDrawableListForRecycle != null) {
            for (Drawable drawable : mDrawableListForRecycle) {
                this.recyleDrawable(drawable);
            }
            mDrawableListForRecycle = null;
        }

        // 释放组件
        componentsManager.onDestroy();
        this.loadJavaScript("onAppExit()");
        this.isDestroy = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.i(tag, "onKeyDown begin, keyCode is " + keyCode);
        // 监听返回键时，先交给web或者webview的回退处理
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isListenBackKeyEvent) {
            if (handleKeyBackEvent()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when the back press was consumed. If the app routes back to the page, the
     * page's onBack() is called and history is not touched; otherwise one history step is taken if
     * one exists.
     */
    private boolean handleKeyBackEvent() {
        if (appHandleBackEvent) {
            //转发给web处理返回事件
            this.loadJavaScript("onBack()");
            return true;
        } else if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /*
     * 焦点变化时调用
     * 特殊处理，防止点击输入框后，webview放大倍数发生变化。
     * Special handling to prevent a change in webview scale (zoom) when click on the edit text.
     * @see android.view.View#onFocusChanged(boolean, int, android.graphics.Rect)
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        LogUtil.i(tag, "onFocusChanged begin, focused is " + focused + " ,isHandleFocusChange is "
                + isHandleFocusChange);
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // From API level 16 this returns right after the super call; below it, the default zoom
        // scale is reset to 1.0 through private WebView fields.
        int sdkVersion = CommonUtil.getAndroidSDKVersion();
        if (sdkVersion >= 16) {
            return;
        }
        if (isHandleFocusChange && focused) {
            try {

                // First tries the mDefaultScale field directly on WebView.
                Class<WebView> forName = WebView.class;
                Field field = forName.getDeclaredField("mDefaultScale");
                field.setAccessible(true);
                field.setFloat(this, 1.0f);
            } catch (SecurityException e) {
                LogUtil.w(tag, "onFocusChanged error", e);
            } catch (IllegalArgumentException e) {
                LogUtil.w(tag, "onFocusChanged error", e);
            } catch (IllegalAccessException e) {
                LogUtil.w(tag, "onFocusChanged error", e);
            } catch (NoSuchFieldException e) {
                // If WebView has no such field, the same field is looked up on the object held in
                // mZoomManager and set there; any failure is only logged.
                try {
                    Field field = WebView.class.getDeclaredField("mZoomManager");
                    field.setAccessible(true);
                    Object obj = field.get(this);

                    field = field.getType().getDeclaredField("mDefaultScale");
                    field.setAccessible(true);
                    field.setFloat(obj, 1.0f);
                } catch (Exception ex) {
                    LogUtil.w(tag, "onFocusChanged error", ex);
                }
            }
        }
    }

    /**
     * Only one custom view is shown at a time: a second request is refused by calling its
     * callback's onCustomViewHidden at once. Otherwise the view is wrapped in a FullscreenHolder
     * and added over the whole decor view, and the status bar is hidden.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Needs an Activity context whose decor view is a FrameLayout; the cast fails for any
        // other context.
        FrameLayout decor = (FrameLayout) ((Activity) context).getWindow().getDecorView();
        fullscreenContainer = new BrowserCore.FullscreenHolder(context);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    // 设置状态栏的可见度
    private void setStatusBarVisibility(boolean visible) {
        // Sets or clears window flag 1024 using 1024 as the mask, so only that bit changes.
        int flag = visible ? 0 : 1024;
        ((Activity) context).getWindow().setFlags(flag, 1024);
    }

    /**
     * Undoes showCustomView: restores the status bar, removes the holder from the decor view,
     * clears both references and then tells the stored callback that the view is hidden. It does
     * nothing if no custom view is showing.
     */
    public void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) ((Activity) context).getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        setVisibility(View.VISIBLE);
    }

    /*
     * 设置是否需要监听返回键
     */
    public void setListenBackKeyEvent(boolean value) {
        this.isListenBackKeyEvent = value;
    }

    public void setSkipTelNumber(boolean value) {
        this.isSkipTelNumber = value;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            LogUtil.i(tag, "refresh webview");
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation; for example, at density 2.0,
     * 10.25 dip gives 20.5 + 0.5 = 21.
     */
    private int dip2px(double dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5);
    }

    /**
     * 获取assets中的图片
     *
     * @param fileName 文件名
     */
    private Drawable getDrawableFromAsset(String fileName) {
        AssetManager am = context.getAssets();
        Drawable drawable = null;
        try {
            InputStream is = am.open(ASSET_IMAGE_PATH + fileName);
            drawable = BitmapDrawable.createFromStream(is, null);
            //将每一个的 drawable 保存
            if (mDrawableListForRecycle == null) {
                mDrawableListForRecycle = new ArrayList<Drawable>();
            }
            // Skips drawables already recorded so recycleDrawable does not see the same object
            // twice.
            if (!mDrawableListForRecycle.contains(drawable)) {
                mDrawableListForRecycle.add(drawable);
            }
            is.close();
        } catch (IOException e) {
            LogUtil.e(tag, "获取资源图片失败：" + fileName, e);
        }
        return drawable;
    }

    /**
     * 创建点击图片按钮的状态图
     */
    private StateListDrawable getStateListDrawable() {
        Drawable normal = getDrawableFromAsset("btn_refresh_tryagain_nor_bg.png");
        Drawable press = getDrawableFromAsset("btn_refresh_tryagain_press_bg.png");
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(View.PRESSED_ENABLED_STATE_SET, press);
        drawable.addState(View.ENABLED_FOCUSED_STATE_SET, press);
        drawable.addState(View.ENABLED_STATE_SET, normal);
        drawable.addState(View.FOCUSED_STATE_SET, press);
        drawable.addState(View.EMPTY_STATE_SET, normal);
        return drawable;
    }

    /**
     * 释放drawable
     */
    public void recyleDrawable(Drawable drawable) {
        try {
            if (drawable != null) {
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().recycle();
                }
                drawable.setCallback(null);
            }
        } catch (Exception e) {
            LogUtil.e(tag, "", e);
        }
    }

    /**
     * Gives the listener the first chance at a download; if it returns false, or none is set, the
     * URL is opened with an ACTION_VIEW intent, and a failure to start an activity is only logged.
     */
    public class IFlyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                String mimetype, long contentLength) {
            LogUtil.i(tag, "onDownloadStart url is " + url + " ,mimetype is " + mimetype
                    + " ,contentLength is " + contentLength);
            if (null != browserCoreListener) {
                if (browserCoreListener
                        .onDownloadStart(url, userAgent, contentDisposition, mimetype,
                                contentLength)) {
                    return;
                }
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtil.w(tag, "startActivity error", e);
            }
        }
    }

    /**
     * Tracks the page start time for load-time logging and records currentUrl. It handles
     * navigation decisions and forwards page events to browserCoreListener.
     */
    private class IFlyWebViewClient extends WebViewClient {
        private long pageStartTime;

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            LogUtil.i(tag, "shouldInterceptRequest url is " + url);
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                WebResourceRequest request) {
            LogUtil.i(tag, "shouldInterceptRequest 21  url is " + request.getUrl().toString());
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.i(tag, "shouldOverrideUrlLoading url is " + url);
            if (url != null && "tel:".equals(url.substring(0, 4))) {
                if (isSkipTelNumber) {
                    LogUtil.w(tag, "sip tel number");
                    return true;
                } else {
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        context.startActivity(it);
                    } catch (Exception e) {
                        LogUtil.e("", "startSystemBrowser() uriString = " + url, e);
                    }
                    return true;
                }
            }

            if (null != browserCoreListener) {
                if (browserCoreListener.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
            }
            // 如果这是一个普通的http打头的这样地址，直接交给本webview来加载
            if (url.startsWith("http") || url.startsWith("https") || url.startsWith("file") || url
                    .startsWith("about")) {
                view.loadUrl(url);
            } else { // 其他scheme，调用系统的应用来处理它
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogUtil.w(tag, "startActivity error, uriString = " + url, e);
                }
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            LogUtil.i(tag, "onLoadResource url is " + url);
            super.onLoadResource(view, url);
            if (null != browserCoreListener) {
                browserCoreListener.onLoadResource(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Network images are blocked at the start of every page so text can load first;
            // onPageFinished may lift the block.
            view.getSettings().setBlockNetworkImage(true);
            LogUtil.i(tag, "onPageStarted url is " + url + " ,old url is " + BrowserCore.this.getUrl());
            // currentUrl is the URL of the last page that started loading, not one that finished;
            // getCurrentUrl returns null before any page starts.
            currentUrl = url;
            pageStartTime = System.currentTimeMillis();
            super.onPageStarted(view, url, favicon);
            if (null != browserCoreListener) {
                browserCoreListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // If isBlockImage is true the block set in onPageStarted stays for the whole page.
            if (!isBlockImage) {
                view.getSettings().setBlockNetworkImage(false);
            }
            // Elapsed time since the matching onPageStarted of this client, in milliseconds.
            long time = System.currentTimeMillis() - pageStartTime;
            LogUtil.i(tag, "onPageFinished, " + url + " load time is: " + time);
            super.onPageFinished(view, url);
            if (null != browserCoreListener) {
                browserCoreListener.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                String failingUrl) {
            // Loading is stopped before the listener is told, so a listener that loads an error
            // page starts from a stopped view.
            BrowserCore.this.stopLoading();
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.w(tag,
                    "onReceivedError, errorCode is " + errorCode + " ,description is: " + description
                            + " ,failingUrl is " + failingUrl);
            if (null != browserCoreListener) {
                if (browserCoreListener.onReceivedError(view, errorCode, description, failingUrl)) {
                    return;
                }
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtil.w(tag, "onReceivedSslError, url is " + view.getUrl());
            handler.cancel();
        }

    }

    /**
     * Routes fullscreen video, title and progress events to the listener when one is set, shows JS
     * alerts as native dialogs, and turns prompt() calls starting with RPEFIX into component
     * calls.
     */
    private class IFlyWebChromeClient extends WebChromeClient {
        @Override
        public View getVideoLoadingProgressView() {
            // With a listener set, its return value is used as-is; without one, an empty full-size
            // FrameLayout is returned.
            if (null != browserCoreListener) {
                return browserCoreListener.getVideoLoadingProgressView();
            } else {
                FrameLayout layoutVideoProgress = new FrameLayout(context);
                layoutVideoProgress.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
                return layoutVideoProgress;
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A listener replaces the built-in fullscreen handling entirely; showCustomView and
            // hideCustomView run only when none is set.
            if (null != browserCoreListener) {
                browserCoreListener.onShowCustomView(view, callback);
            } else {
                showCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (null != browserCoreListener) {
                browserCoreListener.onHideCustomView();
            } else {
                hideCustomView();
            }
        }

        //此方法在title加载完成后回调，可根据不同URL获取其对应的标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.i(tag, "onReceivedTitle, title is " + title);
            if (null != browserCoreListener) {
                browserCoreListener.onReceivedTitle(view, title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtil.i(tag, "onProgressChanged, newProgress is " + newProgress + " ,url is " + view.getUrl());
            // The bar is updated first, then the listener, so both see the same progress value.
            BrowserCore.this.setProgress(newProgress);
            if (null != browserCoreListener) {
                browserCoreListener.onProgressChanged(view, newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        //原 Android WebView 提供了 3 类交互弹出框，分别是：
        // onJsAlert -> WebView 显示 Alert 弹出框；
        //onJsConfirm -> WebView 显示 Confirm 弹出框；
        // onJsPrompt -> WebView 显示原生 Prompt 输入框。
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.i(tag, "onJsAlert, url is " + url + " ,message is " + message);
            if (getWindowToken() == null || !getWindowToken().isBinderAlive()) {
                LogUtil.w(tag, "onJsAlert begin, but windowToken is not valid, so return");
                return false;
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(BrowserCore.this.getContext());
                try {
                    // A message that is a JSON array supplies the title at index 0 and the text at
                    // index 1; any other message, or an array with fewer than two elements, is
                    // shown as-is under the title "Alert".
                    JSONArray jsonArray = new JSONArray(message);
                    String title = jsonArray.getString(0);
                    String content = jsonArray.getString(1);
                    builder.setTitle(title);
                    builder.setMessage(content);
                } catch (JSONException e) {
                    LogUtil.w(tag, "onJsAlert error, so show a default dialog");
                    builder.setMessage(message);
                    builder.setTitle("Alert");
                }
                // The dialog cannot be cancelled, so the OK button is the only way to confirm the
                // JsResult, which the page waits on.
                builder.setCancelable(false);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.create();
                builder.show();
                return true;
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                JsPromptResult result) {
            LogUtil.i(tag, "web request begin, message is " + message + " , defaultValue is "
                    + defaultValue);
            if (message.startsWith(RPEFIX)) {
                try {
                    JSONArray jsonArray = new JSONArray(message.substring(RPEFIX.length()));
                    String serviceName = jsonArray.getString(0);
                    String methodName = jsonArray.getString(1);
                    String paramsValue = jsonArray.getString(2);
                    String resultStr = exec(serviceName, methodName, paramsValue, defaultValue);
                    LogUtil.i(tag, "web request end, result is " + resultStr);
                    result.confirm(resultStr);
                } catch (JSONException e) {
                    LogUtil.e(tag, "onJsPrompt error", e);
                    result.cancel();
                }
                return true;
            } else {
                // Prompts without the prefix keep WebView's normal behavior.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }

        //发起定位请求时,直接授予 origin 指定的网页定位权限
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (CommonUtil.getAndroidSDKVersion() >= 7) {
                // Grants the origin access to location for this request only; the last argument
                // false means the grant is not kept.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
                WebStorage.QuotaUpdater quotaUpdater) {
            if (CommonUtil.getAndroidSDKVersion() >= 7) {
                // Grants double the space needed; for example, a request for 1 MB sets the quota
                // to 2 MB.
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota,
                long estimatedDatabaseSize, long totalQuota,
                WebStorage.QuotaUpdater quotaUpdater) {
            if (CommonUtil.getAndroidSDKVersion() >= 7) {
                // Sets the quota to twice the page's estimated database size, not twice the
                // current quota.
                quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
            }
        }

    }

    /**
     * Black full-screen container for custom views; it consumes every touch so nothing reaches the
     * activity views below it.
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

    /**
     * Returns the URL recorded in onPageStarted, which may differ from getUrl() while a redirect
     * or load is in progress.
     */
    public String getCurrentUrl() {
        return this.currentUrl;
    }
}
