/*
 * Shows the online service hall H5 page in a hybrid web view. When the app reports a login and an
 * account can be rebuilt from stored values, the page opens through a login URL; otherwise the
 * public page opens and the web stores are wiped. getAccount fills cipAccount and userId, which
 * the BsdtPlugin userInfo reply and the request-code-200 result path then send to the page. Engine
 * messages report load errors and, on the apply-check page, start a storage and camera permission
 * check. FileChooserPlugin answers file inputs with a gallery picker dialog.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.customview.slideScroll.XCMoveView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.croods.cross.core.webcore.SystemCookieManager;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.ActivityInterface;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.hybrid.PluginResult;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.hybrid.plugin.CrossFileChooser;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 网上办事大厅
 **/
@SuppressWarnings({"deprecation", "unchecked"})
public class HallWebActivity extends MyBaseActivity implements MyBaseFragmentActivity.PermissionInter {

    @Override
    public void displayError(String hd, String mg, String btn, boolean force) {

    }

    public static final int GET_USER_INFO = 13;

    private String reUrl = ""; //经过转义的url地址
    // Decrypted from application storage by getAccount and sent to the page as userId; it stays
    // empty if decoding never succeeds.
    private String userId = ""; //用户id

    // Fallback user type for the userInfo reply when the account has none; onCreate resets it to
    // empty.
    private String userType = ""; //用户登录类型

    private CIPApplication application; //全局对象
    private CIPAccount cipAccount; //账户实体
    private CIPAccountDao cipAccountDao; //账户数据库操作对象

    // Last URL reported by an onPageFinished message, checked for the apply-check path.
    private String currentUrl; //当前页面地址

    private ActivityInterface activityInterface;
    // Latest callback handed to FileChooserPlugin by the web view.
    private ValueCallback<Uri[]> valueCallback; //文件选择回调

    private XCMoveView moveiv;
    public static String photoPath;
    private SystemCookieManager mCookieManager;

    // getAccount must run before the login check below, because that check needs cipAccount.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_work_hall);

        moveiv = findViewById(R.id.moveback_iv);
        application = (CIPApplication) getApplication(); //全局对象
        cipAccountDao = new CIPAccountDao(getApplicationContext());


        /*
         * 初始化登录人信息
         **/
        getAccount();


        /*
         * 加载办事大厅h5
         **/
        userType = "";
        try {
            reUrl = URLEncoder.encode("ywt-hall?mode=app", "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The login URL carries the stored token and user type and redirects back to the hall
        // page, so the session is set up before the hall loads.
        if (application.isLogin() && cipAccount != null) {
            String url = "http://hall.example:8800/bsdt-h5/user/appLoginForLy.do?userId=" + cipAccount.getToken() + "&userType=" + cipAccount.getUSER_TYPE() + "&redirectUrl=http://hall.example:8800/bsdt-h5/ywt-hall?mode=app";
            loadUrl(url);
        } else {
            // With no logged-in account, the public page loads and the engine's cookies, cache and
            // history plus the view's own stores are cleared, so data from an earlier session does
            // not carry over.
            String url = "http://hall.example:8800/bsdt-h5/ywt-hall?mode=app";
            loadUrl(ConfigParser.parseUrl(url));
            if (mAppView != null) {
                mAppView.getEngine().getCookieManager().clearCookies();
                mAppView.getEngine().clearCache();
                mAppView.getEngine().clearHistory();
                clearCache();
            }
        }

        // Permission settings are only staged here; a check is started later from onMessage.
        initPer();

    }

    /**
     * 初始化登录人信息
     **/
    private void getAccount() {
        // If decoding fails, the previous userId is kept, which is the empty string on the first
        // call.
        try {
            userId = AESEncryptorUtils.decode(application.getString("userId"));
        } catch (Exception e) {
            // 解密失败时保留原来的userId
        }

        // Gson returns null for a missing or empty stored string, so cipAccount then stays as it
        // was, and on the first call that is null, which sends onCreate down the logged-out
        // branch.
        NewUserBean loginUserInfo = new Gson().fromJson(application.getString("new_user_bean"), new TypeToken<NewUserBean>() {
        }.getType());
        if (loginUserInfo != null) {
            // The existing account object is reused when this runs again from onActivityResult.
            if (cipAccount == null) {
                cipAccount = new CIPAccount();
            }
            cipAccount.setId(loginUserInfo.getBaseInfo().getUserId());
            cipAccount.setLoginName(loginUserInfo.getBaseInfo().getAccount());
            cipAccount.setName(loginUserInfo.getBaseInfo().getRealName());
            cipAccount.setNickName(loginUserInfo.getBaseInfo().getAccount());
            cipAccount.setUSER_TYPE(loginUserInfo.getBaseInfo().getUserType());
            // The token comes from its own stored key, not from the user bean.
            cipAccount.setToken(application.getString("user_token"));
            cipAccount.setMOBILE_PHONE(loginUserInfo.getBaseInfo().getMobile());
            cipAccount.setSfzh(loginUserInfo.getBaseInfo().getIdCode());
        }
    }

    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    public boolean isPerSuccess = false;//权限是否获取成功

    /**
     * 初始化权限参数
     **/
    private void initPer() {
        this.isNeedPermissions = false;
        this.callPermissions = this.permissions;
        this.permissionInter = this;
        this.permissionDialogNotice = "拍照";
    }

    // The permission outcome is only recorded in isPerSuccess.
    @Override
    public void PermissionSuccess() {
        this.isPerSuccess = true;
    }

    @Override
    public void PermissionFailed() {
        this.isPerSuccess = false;
    }


    /**
     * 清除缓存、历史记录、表单数据和cookie
     **/
    private void clearCache() {
        ((SystemWebView) mAppView.getView()).clearCache(true);
        ((SystemWebView) mAppView.getView()).clearHistory();
        ((SystemWebView) mAppView.getView()).clearFormData();
        // Cookies are cleared in three places, namely the engine's manager, the X5 CookieManager
        // after its sync manager is created, and the platform webkit manager, so none of the
        // cookie stores keeps a session.
        mAppView.getCookieManager().clearCookies();
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        mAppView.clearCache();
        android.webkit.CookieManager.getInstance().removeAllCookie();
    }


    // The web view is placed in the hall_web_view container from the layout.
    @Override
    protected ViewGroup buildWebContainer() {
        return findViewById(R.id.hall_web_view);
    }


    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        CommUtil.getInstance(this);
        float fontSize = CommUtil.getFontSize();
        // A stored size of 0 leaves the view's text zoom unchanged; any other value goes through
        // exchangeFontSize to the percentage setTextZoom expects.
        if (fontSize != 0.0F) {
            ((SystemWebView) mAppView.getView()).getSettings().setTextZoom(CommUtil.exchangeFontSize(fontSize));
        }
    }


    @Override
    protected void onPageFinished(String url) {
        super.onPageFinished(url);
    }


    /**
     * 加载js
     **/
    private void loadJavaScript(String m, String p) {
        if (!TextUtils.isEmpty(m)) {
            m = String.format("javascript:%s(%s);", new Object[]{m, p});
            loadUrl(m);
        }
    }


    /**
     * 加载错误
     **/
    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        displayError("", "", "", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; for request code 200, if the app now reports a
        // login, the account is read again and the user type and id are pushed to the page, with
        // userType left out when the account or its type is null.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    if (application.isLogin()) {
                        getAccount();
                        Map<String, String> p = new HashMap<String, String>();
                        if (cipAccount != null && cipAccount.getUSER_TYPE() != null)
                            p.put("userType", cipAccount.getUSER_TYPE());
                        p.put("userId", userId);
                        String param = new Gson().toJson(p);
                        loadJavaScript("getNewUserInfo", param);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    // An onReceivedError message returns null right away, so the base handler never sees it; every
    // other id reaches super.onMessage after any handling here.
    @Override
    public Object onMessage(String id, Object data) {
        //页面加载报错，停留在空白页面
        if ("onReceivedError".equals(id)) {
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }

        if ("onPageFinished".equals(id)) {
            currentUrl = (String) data;
            LogUtil.getInstance().i("HallWebActivity界面当前加载的html界面url地址===》》》var1="+id+"var2="+data);
            // Reaching the apply-check page turns on permission requests with their dialog and
            // starts the check.
            if (currentUrl.contains("bsdt-h5/apply.check")) {
                isNeedPermissions = true;
                isShowPerDialog = true;
                checkPermission();
            }
        }
        return super.onMessage(id, data);
    }


    // Answers page file inputs with a two-option dialog whose labels come from R.array.options;
    // each path ends by passing a value or null to the web view's callback.
    private class FileChooserPlugin extends CrossFileChooser {
        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
            HallWebActivity.this.valueCallback = filePathCallback;
            // Copies the plugin's own activityInterface to the activity so the activity holds the
            // same host interface.
            HallWebActivity.this.activityInterface = this.activityInterface;

                AlertDialog.Builder ab = new AlertDialog.Builder(HallWebActivity.this);
                ab.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the dialog answers null, so the page gets an empty selection.
                        filePathCallback.onReceiveValue(null);
                    }
                });
                ab.setTitle(R.string.options);
                ab.setItems(R.array.options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent pickIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            try {
                                // The gallery result comes back through this throwaway plugin;
                                // parseResult turns the result code and intent into a Uri array,
                                // or null when nothing was picked, and if starting the picker
                                // throws, the page gets null.
                                activityInterface.startActivityForResult(new AbsPlugin() {
                                    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                                        Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                                        filePathCallback.onReceiveValue(result);
                                    }
                                }, pickIntent, 1);
                            } catch (Exception e) {
                                filePathCallback.onReceiveValue(null);
                            }
                            return;
                        }


                        // The second option only sets the permission flags for the base activity
                        // and answers the page with no file.
                        if (which == 1) {
                            isNeedPermissions = false;
                            isShowPerDialog = true;
                            filePathCallback.onReceiveValue(null);
                        }
                    }
                });

                ab.show();
            // Returning true tells the web view this app is handling the chooser.
            return true;
        }


        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {

        }
    }


    // Handles page calls by action name: appInfo and userInfo reply with a JSON map, exit may
    // close the activity, and unknown actions return false.
    private class BsdtPlugin extends AbsPlugin {
        private static final String APP = "appInfo";
        private static final String HALL = "userInfo";
        private static final String EXIT = "exit";

        @Override
        public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
            if (APP.equals(action)) {

                Map<String, String> result = new HashMap<String, String>();

                result.put("loadtype", "2");
                result.put("color", "#ff7f29");

                String json = new Gson().toJson(result);
                if (json != null) {
                    PluginResult r = new PluginResult(10000, json);
                    r.setKeepCallback(true);
                    callbackContext.sendPluginResult(r);
                }

                return true;
            } else if (HALL.equals(action)) {
                Map<String, String> result = new HashMap<String, String>();
                // The key is lowercase "usertype", and it falls back to the userType field when
                // the account or its type is null.
                result.put("usertype", cipAccount != null && cipAccount.getUSER_TYPE() != null ? cipAccount.getUSER_TYPE() : userType);
                result.put("userId", userId);

                result.put("loadtype", "2");
                result.put("color", "#ff7f29");

                String json = new Gson().toJson(result);
                if (json != null) {
                    PluginResult r = new PluginResult(10000, json);
                    r.setKeepCallback(true);
                    callbackContext.sendPluginResult(r);
                }
                return true;
            } else if (EXIT.equals(action)) { //关闭当前界面
                // rawArgs must be a JSON object; for example {"exit":true} reads as "true" and
                // finishes the activity, while {"exit":false} leaves it open, and either way the
                // action counts as handled.
                JsonObject object = (JsonObject) new JsonParser().parse(rawArgs);
                JsonPrimitive primitive = object.getAsJsonPrimitive(EXIT);
                if ("true".equals(primitive.getAsString())) {
                    finish();
                }
                return true;
            }
            return false;
        }
    }

}
