/*
 * Hosts a hybrid web page for searching services, loaded from local files, and serves its native
 * calls. refreshHtml picks an area-specific copy of the page when one exists under the app files
 * directory, and the public copy otherwise. The page reaches this activity through the
 * SearchServicePlugin actions getHistory, getData, jumpBack, addHistory and clearHistory.
 * addHistory is routed through mHandler with code 12404, which stores the keyword at the front of
 * a cached list of at most five entries. Every other handler message is treated as a server reply
 * and forwarded to the JavaScript method the reply names.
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
import com.iflytek.cip.domain.JsRequest;
import com.iflytek.cip.domain.SearchServiceHistoryBean;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 搜一搜的服务 webview
 * 
 */
public class SearchOnlyServiceActivity extends MyBaseActivity implements
        Handler.Callback {

    /**
     * Cache key for the search history, a List of String. The plugin reads and removes it, and
     * handleMessage writes it.
     */
    public static final String DATA_CACHE_FOR_SEARCH_SERVICE = "data_cache_for_searchonly_service";// 搜索服务缓存数据
    private CIPApplication application;
    private DataCacheUtils mDataCacheUtils;// 数据封装
    private Handler mHandler;// 消息管理
    private Gson gson;
    private VolleyUtil mVolleyUtil;// 网络请求的封装类
    private CustomDataStatusView statusView;
    private LinearLayout webLayout;
    /**
     * Stays empty unless the user id decodes and a matching account is found.
     */
    private String token = "";// 令牌信息
    private CIPAccountDao cipAccountDao;
    private CIPAccount cip;
    /**
     * A shared buffer that getHistory and clearHistory clear and refill on each call.
     */
    private List<String> historyDatas = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_service);
        webLayout = (LinearLayout) findViewById(R.id.web_view);
        mHandler = new Handler(this);
        mDataCacheUtils = DataCacheUtils.getAppConfig(getApplicationContext());
        mVolleyUtil = new VolleyUtil(this, mHandler);
        gson = new Gson();
        cipAccountDao = new CIPAccountDao(getApplicationContext());
        application = (CIPApplication) getApplication();
        String userId = "";
        try {
            // A decoding failure leaves userId empty, so token stays empty.
            userId = AESEncryptorUtils.decode(application
                    .getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cip = cipAccountDao.getAccountByUserId(userId);
        if (!TextUtils.isEmpty(userId) && cip != null) {
            token = cip.getToken();
        }
        // Runs last, after the handler, cache and application fields that refreshHtml and the
        // plugin use are set.
        initWebView();
    }

    @Override
    protected ViewGroup buildWebContainer() {
        // Returns the same layout as webLayout, so hiding webLayout on a network error also hides
        // the page.
        return (ViewGroup) findViewById(R.id.web_view);
    }

    private void initWebView() {
        statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
        // Tapping the status view retries: it hides the status view, shows the page again and
        // reloads it.
        statusView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                statusView.setVisibility(View.GONE);
                webLayout.setVisibility(View.VISIBLE);
                refreshHtml();
            }
        });
        refreshHtml();
    }

    @Override
    protected void loadConfig(IFlyPreferences prefs, List<PluginEntry> pluginEntries) {
        super.loadConfig(prefs, pluginEntries);
        // Registered under the name "SearchServicePlugin", so the page's calls with that name
        // reach execute.
        pluginEntries.add(new PluginEntry("SearchServicePlugin",
                new SearchServicePlugin()));
    }

    private void refreshHtml() {
        // An empty area code skips the file check and loads the public page.
        String areaCodeEncode = application.getString("area_encode",
                "");
        // 如果存在该地区的目录，加载该目录下的页面，否则加载公共页面。
        // 获取文件的路径
        if (!TextUtils.isEmpty(areaCodeEncode)) {
            // Checks only whether the area directory exists, not the page file. For area code X,
            // it loads files/cip/public/wcportal/0.0.1/X/page/services-search.html.
            File file = new File(getApplicationContext().getFilesDir()
                    .getAbsolutePath()
                    + "/cip/public/wcportal/0.0.1/"
                    + areaCodeEncode);
            if (file.exists()) {
                loadUrl("file://"
                        + getApplicationContext().getFilesDir()
                                .getAbsolutePath()
                        + "/cip/public/wcportal/0.0.1/" + areaCodeEncode
                        + "/page/services-search.html");
            } else {
                loadUrl("file://"
                        + getApplicationContext().getFilesDir()
                                .getAbsolutePath()
                        + "/cip/public/wcportal/0.0.1/page/services-search.html");
            }
        } else {
            loadUrl("file://"
                    + getApplicationContext().getFilesDir().getAbsolutePath()
                    + "/cip/public/wcportal/0.0.1/page/services-search.html");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 12404 is the local code set by addHistory; every other code is a network reply carrying
        // a SoapResult.
        if (msg.what != 12404) {
            SoapResult result = (SoapResult) msg.obj;
            if (result.isFlag()) {// 调用服务接口成功返回的结果
                // 传递jsmethod，当前页判断其转发到页面中执行的js方法
                // 如果异步请求的结果不为null则将其传送到它相应的jsMethod中执行
                if (result.getData() != null
                        && !TextUtils.isEmpty(result.getData())) {
                    // The reply data is passed into the JavaScript method the reply names, so the
                    // page handles both success and failure results.
                    String formatJsMethod = CommUtil.formatJsMethod(
                            result.getJsMethod(), result.getData());
                    mAppView.loadUrl(formatJsMethod);
                }

            } else {// 调用服务接口失败
                if (result.getData() != null
                        && !TextUtils.isEmpty(result.getData())) {
                    String formatJsMethod = CommUtil.formatJsMethod(
                            result.getJsMethod(), result.getData());
                    mAppView.loadUrl(formatJsMethod);
                }
                // Error code "100004" replaces the page with the no-network view, and a tap on
                // that view reloads.
                if ("100004".equals(result.getErrorCode())) {
                    statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
                    statusView.setTextViewTextTwo("轻点屏幕重试");
                    statusView.setImageViewResource(R.drawable.no_network);
                    statusView.setVisibility(View.VISIBLE);
                    webLayout.setVisibility(View.GONE);
                } else {
                    JsonParser parser = new JsonParser();
                    parser.parse(result.getErrorCode()).getAsInt();
                    // Any other error shows the server's error name as a toast, or a generic
                    // server-error text when the name is blank.
                    String errorName = result.getErrorName();
                    if (StringUtils.isNotBlank(errorName)) {
                        BaseToast.showToastNotRepeat(
                                SearchOnlyServiceActivity.this, errorName, SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(
                                SearchOnlyServiceActivity.this, "服务端错误",
                                SysCode.TOAST_TIME);
                    }
                }
            }
        } else {
            // rawArgs is the JSON the page sent; the keyword is read from the "condition" entry of
            // its params.
            String condition = (String) msg.obj;
            JsRequest jsRequest = gson.fromJson(condition, JsRequest.class);
            String obj = jsRequest.getParams().get("condition");
            List<String> list = (List<String>) mDataCacheUtils
                    .readObject(DATA_CACHE_FOR_SEARCH_SERVICE);
            List<String> datas = new ArrayList<String>();
            if (list == null) {
                datas.add(obj);
            } else {
                // 将当前查询的结果放在Search_Cache的第一个参数
                list.add(0, obj);
                // 更新Search_Cache,将历史记录中相等项的数据删除
                for (int i = 1; i < list.size(); i++) {
                    // The new keyword goes to index 0 and equal older entries are dropped. For
                    // example, ["B","A"] with "A" becomes ["A","B","A"], and then ["A","B"].
                    if (list.get(0).equals(list.get(i))) {
                        list.remove(i);
                    }
                }
                // 只保留前5条记录
                for (int i = 0; i < list.size(); i++) {
                    // Only indices 0 to 4 are saved, so the history never grows past five entries.
                    if (i <= 4) {
                        datas.add(list.get(i));
                    }
                }
            }
            // 保存搜索数据
            mDataCacheUtils.saveObject((Serializable) datas,
                    DATA_CACHE_FOR_SEARCH_SERVICE);
        }
        // Returns false for both branches.
        return false;
    }

    @Override
    public void onDestroy() {
        // Guarded because the field is assigned only once onCreate reaches that point.
        if (mVolleyUtil != null)
            mVolleyUtil.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        CommUtil.getInstance(this);
        // 设置字体大小
        float fontSize = CommUtil.getFontSize();
        // A font size of 0 leaves the WebView's default zoom. Any other size is converted by
        // exchangeFontSize into the percentage that setTextZoom takes.
        if (fontSize != 0) {
            ((SystemWebView) mAppView.getView()).getSettings().setTextZoom(
                    CommUtil.exchangeFontSize(fontSize));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the page's jumpServiceFlagChange function with an empty argument on every resume.
        String jumpServiceFlagChange = CommUtil.formatJsMethod(
                "jumpServiceFlagChange", "");
        mAppView.loadUrl(jumpServiceFlagChange);
    }

    /**
     * An inner, non-static class, so it uses the activity's cache, gson, handler and history
     * buffer directly.
     */
    public class SearchServicePlugin extends AbsPlugin {

        @Override
        public boolean execute(String action, String rawArgs,
                CallbackContext callbackContext) throws JSONException {
            // Wraps each cached keyword in a SearchServiceHistoryBean with its condition set, so
            // the page gets a JSON array of objects. With no cache, it gets "[]".
            if (StringUtils.isEquals("getHistory", action)) {
                historyDatas.clear();
                List<String> list = (List<String>) mDataCacheUtils
                        .readObject(DATA_CACHE_FOR_SEARCH_SERVICE);
                if (list != null) {
                    historyDatas.addAll(list);
                }
                List<SearchServiceHistoryBean> listJson = new ArrayList<SearchServiceHistoryBean>();
                for (int i = 0; i < historyDatas.size(); i++) {
                    SearchServiceHistoryBean ss = new SearchServiceHistoryBean();
                    String historys = historyDatas.get(i);
                    ss.setCondition(historys);
                    listJson.add(ss);
                }
                String his_json = gson.toJson(listJson);
                callbackContext.success(his_json);
                return true;
            }
            if (StringUtils.isEquals("getData", action)) {
                // Returns the stored area_code inside a single-quoted object string.
                callbackContext.success("{'areaId':'"
                        + application.getString("area_code") + "'}");
                return true;
            } else if (StringUtils.isEquals("jumpBack", action)) {
                SearchOnlyServiceActivity.this.finish();
                return true;
            } else if (StringUtils.isEquals("addHistory", action)) {
                // Posting to mHandler runs the cache update in handleMessage on the thread where
                // the handler was created in onCreate.
                Message msg = new Message();
                msg.obj = rawArgs;
                msg.what = 12404;
                mHandler.sendMessage(msg);
                return true;
            } else if (StringUtils.isEquals("clearHistory", action)) {
                // The reply holds the entries read before removal.
                historyDatas.clear();
                List<String> list = (List<String>) mDataCacheUtils
                        .readObject(DATA_CACHE_FOR_SEARCH_SERVICE);
                if (list != null) {
                    historyDatas.addAll(list);
                }
                mDataCacheUtils.removeObject(DATA_CACHE_FOR_SEARCH_SERVICE);
                // Unlike getHistory, this reply is a plain JSON array of strings.
                String his_json = gson.toJson(historyDatas);
                callbackContext.success(his_json);
                return true;
            }
            // Unknown actions return false.
            return false;
        }

    }

    @Override
    public Object onMessage(String id, Object data) {
        // A WebView load error shows a dialog with a single "好的" button; all other ids go to the
        // base class.
        if ("onReceivedError".equals(id)) {
            // WebView加载出错
            String tips = "抱歉，加载失败，请退出此页面重新进入";
            displayError("", tips, "好的", false);
            return null;
        } else {
            return super.onMessage(id, data);
        }
    }
}
