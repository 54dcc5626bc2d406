/*
 * Shows the service screen as a local web page from the app's files directory and lets the page
 * call native code through a registered plugin. Plugin actions post messages to mHandler, and
 * handleMessage runs the bubble check, shows the no-network view, or, for any other message,
 * passes a SoapResult's data into the page by calling a JavaScript method. The fragment registers
 * on the message bus in onCreate and unregisters in onDestroy; bus events push the current area ID
 * into the page. The decoded user ID read when the view is created is reused later for account
 * lookups.
 */
package com.iflytek.cip.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.base.BaseWebFragment;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.List;

import org.json.JSONException;

/**
 * 服务页面
 */
public class ServiceFragment extends BaseWebFragment implements Handler.Callback {
    private LinearLayout webLayout;// web容器View
    private CIPApplication application;
    private CustomDataStatusView statusView;
    private Handler mHandler;
    private VolleyUtil mVolleyUtil;
    private Gson gson;
    private CIPAccountDao cipAccountDao;
    private CIPAccount account;
    private String isAuth;
    private String token = "";
    /**
     * Public flag: a bubble request acts only while it is true, and handling one clears it, so
     * each setting allows one check.
     */
    public boolean isShow;
    /**
     * While false, the next time the fragment is shown it reloads the page and sets this back to
     * true.
     */
    public boolean isRepeat = true;
    private String userId = "";
    private boolean isNodata;// 是否无数据（有数据才进行首次弹窗）
    public BasicBus mBasicBus = MessageBus.getBusInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the bus deliver String events to excuteAction; onDestroy balances it
        // with unregister.
        mBasicBus.register(this);
    }

    @Override
    protected ViewGroup buildWebContainer(View v) {
        return (ViewGroup) v.findViewById(R.id.service_web_view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the default services page from the files directory; the page must already exist at
        // that path.
        loadUrl("file://" + getActivity().getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/services.html");
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_service, viewGroup, false);
        webLayout = (LinearLayout) view.findViewById(R.id.service_web_view);
        statusView = (CustomDataStatusView) view.findViewById(R.id.cdsv_data);
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(getActivity(), mHandler);
        gson = new Gson();
        cipAccountDao = new CIPAccountDao(getActivity());
        application = (CIPApplication) getActivity().getApplication();
        if (application.getBdLocation(false) != null && application.getBdLocation(false).getAddress() != null) {
            if (StringUtils.isBlank(application.getBdLocation(false).getAddress().address)) {// 拿不到定位时，重新定位
                application.getBdLocation(true);
            }
        }
        try {
            // The stored user ID is encoded; if decoding throws, the trace is printed and userId
            // stays "", so the lookup below runs with "" and token stays "".
            userId = AESEncryptorUtils.decode(application.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        account = cipAccountDao.getAccountByUserId(userId);
        // The token is taken only when a user ID was decoded and an account exists for it.
        if (!TextUtils.isEmpty(userId) && account != null) {
            token = account.getToken();
        }
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusView.setVisibility(View.GONE);
                webLayout.setVisibility(View.VISIBLE);
                // Retry reloads the default page only when a network is available; otherwise the
                // status view stays visible.
                if (NetUtil.isNetworkAvailable(getActivity())){
                    loadUrl("file://" + getActivity().getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/services.html");
                } else{
                    statusView.setVisibility(View.VISIBLE);
                    webLayout.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    @Override
    public Object onMessage(String id, Object data) {
        // At each page start the user's font size is applied as the web view's text zoom; a size
        // of 0 leaves the zoom untouched.
        if ("onPageStarted".equals(id)) {
            CommUtil.getInstance(getActivity());
            float fontSize = CommUtil.getFontSize();
            if (fontSize != 0) {
                ((SystemWebView) mAppView
                        .getView())
                        .getSettings()
                        .setTextZoom(
                                CommUtil
                                        .exchangeFontSize(fontSize));
            }
        }
        return super.onMessage(id, data);
    }

    @Override
    public void displayError(String title, String message, String detail, boolean closeApp) {
        super.displayError(title, message, detail, closeApp);
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        super.onReceivedError(errorCode, description, failingUrl);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when shown with isRepeat false. It uses the page under the folder named by
        // area_encode when that folder exists, else the default page.
        if (!hidden) {// 当前Fragment展示
            if (!isRepeat) {
                isRepeat = true;
                String encodeCity = application.getString("area_encode", "");
                if (!TextUtils.isEmpty(encodeCity)) {
                    File file = new File(getActivity().getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + encodeCity);
                    if (file.exists()){
                        loadUrl("file://" + getActivity().getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + encodeCity + "/page/services.html");
                    } else{
                        loadUrl("file://" + getActivity().getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/services.html");
                    }
                } else {
                    loadUrl("file://" + getActivity().getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/services.html");
                }
            }
        }
    }

    // 更新服务详情返回数据
    @Subscribe
    public void excuteAction(String excuteAction) {
        if ("update_service_detail_back".equals(excuteAction)) {
            // Calls the page's getAreaId with the stored area_code placed inside single quotes in
            // a JavaScript object literal.
            mAppView.loadUrl("javascript: getAreaId({'areaId':'" + application.getString("area_code") + "'})");
        }
    }

    @Override
    protected void loadConfig(Context context, IFlyPreferences preferences, List<PluginEntry> pluginEntries) {
        super.loadConfig(context, preferences, pluginEntries);
        // Registers the plugin under the name ServicePlugin, which the page uses to reach execute.
        pluginEntries.add(new PluginEntry("ServicePlugin", new ServicePlugin()));
    }

    private class ServicePlugin extends AbsPlugin {

        @Override
        public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
            // Refreshes the application reference from the plugin's own activity before handling
            // the action.
            application = (CIPApplication) activityInterface.getActivity().getApplication();
            if (StringUtils.isEquals("bubble", action)) {
                // The bubble check is passed to handleMessage as message 12392.
                mHandler.sendEmptyMessage(12392);
                return true;

            } else if (StringUtils.isEquals("getData", action)) {
                // 回传区域ID给web， areaId
                String areaId = application.getString("area_code");
                // The JSON reply is built by string concatenation: area_code abc gives
                // {"areaId":"abc"}.
                callbackContext.success("{\"areaId\":\"" + areaId + "\"}");
                return true;
            } else if (StringUtils.isEquals("noDate", action)) {
                Message msg = new Message();
                msg.what = 10006;
                mHandler.sendMessage(msg);
                return true;
            }
            // Any other action is reported to the plugin framework as not handled.
            return false;
        }
    }

    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 12392://气泡显示控制
                // The account is reread from the database for each check. The bubble shows when
                // data is not empty and either the account has isShow "true" or no account exists
                // yet; when data is empty it only clears isNodata.
                if (isShow) {
                    cipAccountDao = new CIPAccountDao(getActivity());
                    account = cipAccountDao.getAccountByUserId(userId);
                    isShow = false;
                    if (account != null && "true".equals(account.getIsShow()) && !isNodata) {
                        mAppView.loadUrl("javascript: bubbleOut()");
                    } else if (account == null && !isNodata) {// 刚登陆时，数据库中无数据，进行弹窗
                        mAppView.loadUrl("javascript: bubbleOut()");
                    } else if (isNodata) {// 仅有无数据时
                        isNodata = false;
                    }
                }
                break;
            case 10006:
                statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
                statusView.setTextViewTextTwo("轻点屏幕重试");
                statusView.setImageViewResource(R.drawable.no_network);
                statusView.setVisibility(View.VISIBLE);// 无网时
                webLayout.setVisibility(View.GONE);
                break;
            default:
                // Any other what code is expected to carry a SoapResult in obj.
                SoapResult soapResult = (SoapResult) msg.obj;
                if (soapResult.isFlag()) {
                    // On success the result's data is passed to the JavaScript method it names,
                    // through the call string formatJsMethod builds.
                    mAppView.loadUrl(CommUtil.formatJsMethod(
                            soapResult.getJsMethod(), soapResult.getData()));
                    // An empty or "[]" result sets isNodata, which suppresses the next bubble.
                    if (TextUtils.isEmpty(soapResult.getData()) || "[]".equals(soapResult.getData())) {// 无数据
                        isNodata = true;
                    }
                } else {
                    // Error code 100004 is handled like no network: the status view replaces the
                    // web page.
                    if ("100004".equals(soapResult.getErrorCode())) {
                        statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
                        statusView.setTextViewTextTwo("轻点屏幕重试");
                        statusView.setImageViewResource(R.drawable.no_network);
                        statusView.setVisibility(View.VISIBLE);// 无网时
                        webLayout.setVisibility(View.GONE);
                    } else {
                        try {
                            new JsonParser().parse(soapResult.getErrorCode()).getAsInt();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Outstanding VolleyUtil work is dismissed and the bus registration from onCreate is
        // removed before super.onDestroy.
        if (mVolleyUtil != null) {
            mVolleyUtil.dismiss();
        }
        mBasicBus.unregister(this);
        super.onDestroy();
    }
}
