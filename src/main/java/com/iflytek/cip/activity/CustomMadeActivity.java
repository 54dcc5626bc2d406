/*
 * Hosts the service-customisation HTML page in a hybrid web view and moves service lists between
 * that page and native code. The caller supplies extras: showList and recommendList as JSON,
 * noShowList as a string, and addList and deleteList as string lists. These are bundled into a
 * ServiceUtilBean. The page reaches native code through CustomMadePlugin. "getData" returns the
 * bean, "setData" hands the edited lists back to the caller and closes the screen, and "TJFW" asks
 * the server for recommended services. That reply arrives in handleMessage as what 12373 and is
 * pushed into the page through a JavaScript call, but only when a login token was found.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.ServiceBean;
import com.iflytek.cip.domain.ServiceUtilBean;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.Util;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 服务定制页面
 */
public class CustomMadeActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener{

    private LinearLayout webLayout;
    private Handler mHandler;
    private Gson gson;
    private List<ServiceBean> showList =  new ArrayList<ServiceBean>();
    private String noShowList = "";
    private List<ServiceBean> recommendList = new ArrayList<ServiceBean>();
    private ArrayList<String> addList = new ArrayList<String>();
    private ArrayList<String> deleteList = new ArrayList<String>();
    private ServiceUtilBean serviceUtilBean;
    /**
     * These three fields hold the JSON array text that setData returns to the caller as extras.
     */
    private String deleteListJson;
    private String addListJson;
    private String showListJson;
    private VolleyUtil mVolleyUtil;
    private CIPAccountDao cipAccountDao;
    /**
     * Stays empty unless a matching account is found in onCreate; an empty token stops server data
     * from reaching the page.
     */
    private String token = "";
    private CIPApplication application;
    private CustomDataStatusView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_made);
        webLayout = (LinearLayout) findViewById(R.id.custom_made_web_view);

        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);
        gson = new Gson();
        application = (CIPApplication) getApplication();
        cipAccountDao = new CIPAccountDao(getApplicationContext());
        CIPAccount account = null;
        try {
            // The stored userId is encrypted and decoded before lookup. If decoding or lookup
            // throws, account stays null and token stays empty.
            account = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(application.getString("userId")) && account != null) {
            token = account.getToken();
        }
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing extra leaves showList null.
        showList = gson.fromJson(getIntent().getStringExtra("showList"), new TypeToken<List<ServiceBean>>(){}.getType());
        noShowList = getIntent().getStringExtra("noShowList");
        LogUtil.getInstance().i("noshowList==="+gson.toJson(noShowList));
        recommendList = gson.fromJson(getIntent().getStringExtra("recommendList"), new TypeToken<List<ServiceBean>>(){}.getType());
        addList = getIntent().getStringArrayListExtra("addList");
        deleteList = getIntent().getStringArrayListExtra("deleteList");

        try {
            // If the constructor throws JSONException, serviceUtilBean stays null and getData
            // serialises null.
            serviceUtilBean = new ServiceUtilBean(showList, noShowList, addList,
                    deleteList, recommendList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        statusView = (CustomDataStatusView)findViewById(R.id.cdsv_data);
        // Tapping the status view hides it, shows the web layout again and reloads the page.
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
    protected ViewGroup buildWebContainer() {
        // Gives the hybrid base the same layout as webLayout as the container for its web view.
        return (ViewGroup) findViewById(R.id.custom_made_web_view);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The page is chosen by stored area code. For example, with area_encode "abc" and a
     * files/cip/public/wcportal/0.0.1/abc directory present, abc/page/services-design.html is
     * loaded. An empty code or a missing directory falls back to the shared
     * page/services-design.html.
     */
    private void refreshHtml(){
        String areacode = application.getString("area_encode","");
        if(!TextUtils.isEmpty(areacode)){
            File cipfile = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/"+areacode);
            if(cipfile.exists()){
                loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/"+areacode+"/page/services-design.html");
            }else{
                loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/services-design.html");
            }
        }else{
            loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/services-design.html");
        }

    }

    /**
     * Sends a request for the services under an alias. The area is read from the stored
     * "area_bean" JSON; if it is missing, Gson yields null and areaId is sent as an empty string.
     */
    private void requestByAlias(String alias) {
        Map<String, String> params = new HashMap<String, String>();
        String area = application.getString("area_bean");
        Gson gson = new Gson();
        AreaBean areaBean = gson.fromJson(area, AreaBean.class);
        if (areaBean != null) {
            params.put("areaId", areaBean.getAreaId());
        } else {
            params.put("areaId", "");
        }
        params.put("alias", alias);
        // Reply code 12373 routes the response to handleMessage, and the alias is passed again as
        // the helper's final argument.
        mVolleyUtil.init("717079b217844cd990d272f1b6c959b1",
                params, 12373, false,
                true, "", alias);
    }

    @Override
    protected void loadConfig(IFlyPreferences preferences, List<PluginEntry> entries) {
        super.loadConfig(preferences, entries);
        // Registers the plugin under the name "CustomMadePlugin" so page scripts can call it.
        entries.add(new PluginEntry("CustomMadePlugin", new CustomMadePlugin()));
    }

    @Override
    public boolean handleMessage(Message msg) {
        final SoapResult result = (SoapResult) msg.obj;
        switch (msg.what){
            case 12373:
                if(result.isFlag()){
                    // The server data replaces recommendList and is also handed to
                    // Util.getrecommendList.
                    recommendList = gson.fromJson(result.getData(),
                            new TypeToken<List<ServiceBean>>() {}.getType());
                    LogUtil.getInstance().i("获取推荐服务数据===" + result.getData());
                    Util.getrecommendList(recommendList);
                    //请求成功之后回掉给页面数据
                    if (!TextUtils.isEmpty(token)) {
                        String json = "";
                        // showList is emptied and refilled with only the recommended services, so
                        // the page gets the server list rather than the caller's list.
                        if (showList != null && showList.size() > 0) {
                            showList.clear();
                        }
                        if (recommendList != null && recommendList.size() > 0) {
                            showList.addAll(recommendList);
                        }
                        if (result != null && !StringUtils.isEmpty(result.getJsMethod())){
                            String jsMethod = result.getJsMethod();
                            // The reply's jsMethod picks the page function. DZFW maps to
                            // setCustomServicesData, CXJF to setQueryServicesData and TJFW to
                            // setRecommentServicesData; any other value leaves json empty before
                            // loadUrl.
                            if ("DZFW".equals(jsMethod)){
                                json = "javascript: setCustomServicesData(" + new Gson().toJson(showList) + ")";
                            } else if ("CXJF".equals(jsMethod)) {
                                json = "javascript: setQueryServicesData(" + new Gson().toJson(showList) + ")";
                            } else if ("TJFW".equals(jsMethod)) {
                                json = "javascript: setRecommentServicesData(" + new Gson().toJson(showList) + ")";
                            }
                        }
                        LogUtil.getInstance().i("请求获取的服务器数据为===" + json);
                        mAppView.loadUrl(json);
                    }
                }else{
                    // Error "100004" makes the page show an empty list. Otherwise the code is
                    // parsed as a JSON number, so "20008" becomes 20008 and shows the
                    // login-expired toast.
                    if("100004".equals(result.getErrorCode())){
                        mAppView.loadUrl("javascript: showList([])");
                    } else if(20008 == (new JsonParser().parse(result.getErrorCode()).getAsInt())) {
                        BaseToast.showToastNotRepeat(CustomMadeActivity.this, "用户信息失效,请重新登录", SysCode.TOAST_TIME);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Pending request UI in the helper is dismissed before the base class tears down the
        // activity.
        if (mVolleyUtil != null)
            mVolleyUtil.dismiss();
        super.onDestroy();
    }


    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        CommUtil.getInstance(this);
        float fontScale = CommUtil.getFontSize();
        // A stored scale of 0 means no font setting, so the web view keeps its default text zoom.
        if (fontScale != 0){
            ((SystemWebView) mAppView.getView()).getSettings().setTextZoom(CommUtil.exchangeFontSize(fontScale));
        }
    }

    @Override
    public Object onMessage(final String id, final Object data) {
        //加载错误页面
        if (StringUtils.isEquals("onReceivedError", id)) {
            //网络加载失败
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }
        return super.onMessage(id, data);
    }

    /**
     * Bridges calls from the HTML page to this activity's data. Returning true marks an action as
     * handled.
     */
    public class CustomMadePlugin extends AbsPlugin {
        @Override
        public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
            // Replies with the bean built in onCreate as JSON.
            if (StringUtils.isEquals("getData", action)) {
                LogUtil.getInstance().i("全部服务数据===" + gson.toJson(serviceUtilBean));
                callbackContext.success(gson.toJson(serviceUtilBean));
                LogUtil.getInstance().i("noShowList===data===" + serviceUtilBean.getNoShowList());
                return true;
            } else if (StringUtils.isEquals("setData", action)) {
                // rawArgs must be a JSON object holding deleteList, addList and showList arrays,
                // each kept as its array text. Blank args send empty strings instead. In both
                // cases the result is set with RESULT_OK and the screen closes.
                JsonObject json = new JsonObject();
                if (StringUtils.isNotBlank(rawArgs)) {
                    json = new JsonParser().parse(rawArgs).getAsJsonObject();
                    deleteListJson = json.getAsJsonArray("deleteList").toString();
                    addListJson = json.getAsJsonArray("addList").toString();
                    showListJson = json.getAsJsonArray("showList").toString();
                } else {
                    deleteListJson = "";
                    addListJson = "";
                    showListJson = "";
                }
                Intent intent = new Intent();
                intent.putExtra("addListJson", addListJson);
                intent.putExtra("deleteListJson", deleteListJson);
                intent.putExtra("showListJson", showListJson);
                CustomMadeActivity.this.setResult(RESULT_OK, intent);
                CustomMadeActivity.this.finish();
                return true;
            }else if ("TJFW".equals(action)){
                LogUtil.getInstance().i("html在首页获取服务=" + "action=alias" + action);
                requestByAlias(action);
                return true;
            }
            // Any other action is reported as not handled.
            return false;
        }
    }
}
