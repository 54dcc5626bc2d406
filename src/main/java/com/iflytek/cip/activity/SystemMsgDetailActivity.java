/*
 * Shows the detail page for one system message in a hybrid web view. onCreate reads the required
 * MsgSysContent extra, loads a local system-notice page keyed by the message id, and posts a
 * read-status request whose reply comes back as what 4101. The page calls back through
 * SystemNoticePlugin: "detail" answers at once with the message as JSON, and "newsMore" sends its
 * raw arguments to the handler as what 12405. That message opens another activity described by the
 * message's extend JSON. Any other handler reply is read as a SoapResult, which either runs a JS
 * method in the page or swaps the web area for the status view.
 */
package com.iflytek.cip.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.JsRequest;
import com.iflytek.cip.domain.MsgSysContent;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class SystemMsgDetailActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener {
    private LinearLayout loginBtnBack;

    private VolleyUtil mVolleyUtil;

    private String id;

    /**
     * Required intent extra: onCreate dereferences it straight away to get the id, and the
     * plugin's "detail" action returns it to the page.
     */
    private MsgSysContent msgSysContent;
    private String readStatus;
    private CIPApplication application;
    private CIPAccountDao cipAccountDao;
    private CIPAccount cipAccount;
    private CustomDataStatusView mView;
    LinearLayout webLayout;
    /**
     * Built with this activity as its Callback, so VolleyUtil replies and plugin messages are all
     * dispatched to handleMessage.
     */
    private Handler mHandler;
    private Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_detail);
        initView();
        msgSysContent = (MsgSysContent) getIntent().getSerializableExtra("msgSysContent");
        id = msgSysContent.getMid();
        readStatus = msgSysContent.getReadStatus();
        application = (CIPApplication) getApplication();
        cipAccountDao = new CIPAccountDao(this);
        // Must be created before VolleyUtil, which is handed this handler to deliver its results.
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);
        // Retry path: tapping the error view hides it, shows the web area again and reloads the
        // local page.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.setVisibility(View.GONE);
                webLayout.setVisibility(View.VISIBLE);
                refreshHtml();
            }
        });
        refreshHtml();
        gson = new Gson();
        setMsgReadStatus(id);

    }

    @Override
    protected ViewGroup buildWebContainer() {
        return findViewById(R.id.web_layout);
    }

    /**
     * The request code 4101 passed to initNoAuth is the what value handleMessage uses to recognise
     * this reply. The meaning of the remaining boolean and empty-string arguments belongs to
     * VolleyUtil.
     */
    private void setMsgReadStatus(String msgIds) {
        Map<String, String> params = new HashMap<>();
        params.put("msgIds", msgIds);
        mVolleyUtil.initNoAuth("6800f1fb6c7941b8bc938dc8d01322a1", params, 4101, false, false, "", "");
    }

    public void initView() {
        loginBtnBack = (LinearLayout) findViewById(R.id.login_btnBack);
        loginBtnBack.setOnClickListener(this);
        webLayout = findViewById(R.id.web_layout);
        mView=findViewById(R.id.cdsv_data);

    }

    private void refreshHtml() {
        String path = application.getString("area_encode","");
        if(!TextUtils.isEmpty(path)){
            File file=new File(getApplicationContext().getFilesDir().getAbsolutePath()+"/cip/public/wcportal/0.0.1/"+path);
            // Only the area folder's existence is tested, not the html file inside it.
            if(file.exists()){
                loadUrl("file://"+getApplicationContext().getFilesDir().getAbsolutePath()+"/cip/public/wcportal/0.0.1/"+path+"/page/system-notice.html?id="+id);
            }else {
                loadUrl("file://"+getApplicationContext().getFilesDir().getAbsolutePath()+"/cip/public/wcportal/0.0.1/page/system-notice.html?id="+id);
            }
        }else {
            loadUrl("file://"+getApplicationContext().getFilesDir().getAbsolutePath()+"/cip/public/wcportal/0.0.1/page/system-notice.html?id="+id);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4101:
                // the read-status result needs no handling
                break;
            // Sent by the plugin's newsMore action. The raw args parse as a JsRequest, and its
            // params entry "obj" is expected to be a JSON string of a MsgSysContent.
            case 12405:
                String str = (String) msg.obj;
                JsRequest request = gson.fromJson(str, JsRequest.class);
                Map<?, ?> params = request.getParams();
                String data = (String) params.get("obj");
                MsgSysContent msn = gson.fromJson(data, MsgSysContent.class);
                Intent intent = new Intent();
                // Any exception while building or starting the intent is printed and dropped, so
                // the user stays on this page.
                try {
                    skipToOtherActivity(msn);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Every other what value is taken to carry a SoapResult. On success with non-empty
            // data, the named JS method is invoked in the page with that data.
            default:
                SoapResult soapResult = (SoapResult) msg.obj;
                if (soapResult.isFlag()) {
                    if (soapResult.getData() != null && !TextUtils.isEmpty(soapResult.getData())) {
                        mAppView.loadUrl(CommUtil.formatJsMethod(soapResult.getJsMethod(), soapResult.getData()));
                    }
                } else {
                    // A failure always shows a toast first. Error code 100004 then gets the
                    // no-network image and a tap-to-retry hint, and any other code gets a generic
                    // error image. In both cases the web area stays hidden until the status view
                    // is tapped.
                    BaseToast.showToastNotRepeat(this, "加载详情失败", SysCode.TOAST_TIME);
                    if ("100004".equals(soapResult.getErrorCode())) {
                        mView.setVisibility(View.VISIBLE);
                        mView.setTextViewText("世界上最遥远的距离就是没有网络~");
                        mView.setTextViewTextTwo("轻点屏幕重试");
                        mView.setImageViewResource(R.drawable.no_network);
                        webLayout.setVisibility(View.GONE);
                    } else {
                        mView.setVisibility(View.VISIBLE);
                        mView.setTextViewText("出错了");
                        mView.setImageViewResource(R.drawable.search_data_error);
                        webLayout.setVisibility(View.GONE);
                    }

                }
                break;
        }
        // Returning false also passes the message on to Handler.handleMessage, which does nothing
        // for a plain Handler.
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btnBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the activity named in the message's "goPath" extension, passing on the target url.
     *
     * @param msn
     */
    private void skipToOtherActivity(MsgSysContent msn) throws Exception {
        if (msn == null) {
            return;
        }

        Intent intent = new Intent();
        // Only when logged in is the account looked up by the decoded stored userId. If an account
        // is present, its Gson JSON is sent along as user_info.
        if (application.isLogin()) {
            cipAccount =
                    cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId", "")));
        }
        if(cipAccount != null) {
            String str = new Gson().toJson(cipAccount);
            intent.putExtra("user_info", str);
        }
        String community_code = application.getString("community_code");
        String community_name = application.getString("community_name");
        intent.putExtra("community_code", community_code);
        intent.putExtra("community_name", community_name);
        // extend must parse to a JSON object, and a missing goPath or type ends the method without
        // starting anything.
        JsonObject asJsonObject = gson.fromJson(msn.getExtend(), JsonObject.class);
        if (asJsonObject == null) {
            return;
        }
        if (asJsonObject.get("goPath") == null) {
            return;
        }

        String path = asJsonObject.get("goPath").getAsString();
        // The text before the first "@" names the target activity class. "a.b.Target@x" gives
        // "a.b.Target", while a goPath of just "@" splits to an empty array, which is caught
        // below.
        String[] strings = path.split("@");
        if (strings.length <= 0) {
            return;
        }
        if (StringUtils.isBlank(strings[0])) {
            return;
        }
        // The target is always resolved inside one fixed application package, with strings[0] as
        // the class.
        ComponentName componentName = new ComponentName("com.iflytek.luoshiban", strings[0]);
        intent.setComponent(componentName);
        if (asJsonObject.get("type") == null) {
            return;
        }
        // type chooses the url prefix: "2" is the local wcportal page folder (area-specific when
        // that folder exists, as in refreshHtml), "1" uses the url as it stands, and "3" is the
        // CIP_DOWNLOAD folder on external storage. Any other type leaves the prefix empty.
        String type = asJsonObject.get("type").getAsString();
        String baseUrl = "";
        if ("2".equals(type)) {
            baseUrl = "file://"+getApplicationContext().getFilesDir().getAbsolutePath()+"/cip/public/wcportal/0.0.1/page/";
            String path_code = application.getString("area_encode","");
            if(!TextUtils.isEmpty(path_code)){
                File file=new File(getApplicationContext().getFilesDir().getAbsolutePath()+"/cip/public/wcportal/0.0.1/"+path_code);
                if(file.exists()){
                    baseUrl = "file://"+getApplicationContext().getFilesDir().getAbsolutePath()+"/cip/public/wcportal/0.0.1/"+path_code+"/page/";
                }
            }
        } else if ("1".equals(type)) {
            // the url is used as given
        } else if ("3".equals(type)) {
            baseUrl = "file://" + Environment.getExternalStorageDirectory() + File.separator + "CIP_DOWNLOAD" + File.separator;
        }
        // Without a url the activity is still started, just without a url extra.
        if (asJsonObject.get("url") != null) {
            if ("com.iflytek.cip.activity.CrossActivity".equals(strings[0])) {
                application.setString("GO_T0_WHICH_ACTIVITY", "croAc");

                if ("1".equals(type) || "2".equals(type)) {
                    intent.putExtra("extra_url", baseUrl + asJsonObject.get("url").getAsString().replaceAll(" ", ""));
                } else {
                    intent.putExtra("extra_url", baseUrl + asJsonObject.get("url").getAsString().replaceAll(" ", "") + "?params=" + msn.getExtend());
                }
            } else {
                if ("1".equals(type) || "2".equals(type)) {
                    intent.putExtra("url", baseUrl + asJsonObject.get("url").getAsString().replaceAll(" ", ""));
                } else {
                    intent.putExtra("url", baseUrl + asJsonObject.get("url").getAsString().replaceAll(" ", "") + "?params=" + msn.getExtend());
                }

            }
        }
        startActivity(intent);
    }


    /**
     * Returns the first three dot-separated parts of the action, or null if it has fewer than four.
     *
     * @param action
     * @return
     */
    private String getPackageName(String action) {
        StringBuilder sb = new StringBuilder();
        // The dot is regex-escaped, so for example "x.y.z.W" yields "x.y.z", while "x.y.z" yields
        // null because more than three parts are needed.
        String[] strings = action.split("\\.");
        if (strings.length > 3) {
            sb.append(strings[0]).append(".").append(strings[1]).append(".").append(strings[2]);
        } else {
            return null;
        }
        if (strings[2].equals("cip")) {
            return sb.toString();
        } else {
            return sb.toString();
        }
    }

    /**
     * Converts a JsonObject into a Map<String,String>.
     *
     * @param json
     * @return
     */
    public static Map<String, String> toMap(JsonObject json) {
        if (json == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        Set<Map.Entry<String, JsonElement>> entrySet = json.entrySet();
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            // Gson's getAsString throws for nested objects, arrays and JSON null, so only flat
            // primitive values convert.
            map.put(entry.getKey(), entry.getValue().getAsString());
        }
        return map;
    }

    @Override
    public void onDestroy() {
        // Lets VolleyUtil dismiss what it shows before the activity is torn down.
        if (mVolleyUtil != null) {
            mVolleyUtil.dismiss();
        }
        super.onDestroy();

    }

    @Override
    protected void loadConfig(IFlyPreferences prefs, List<PluginEntry> pluginEntries) {
        super.loadConfig(prefs, pluginEntries);
        SystemNoticePlugin systemNoticePlugin = new SystemNoticePlugin();
        // Registers the plugin under "systemNoticePlugin", the name through which the loaded page
        // reaches execute.
        pluginEntries.add(new PluginEntry("systemNoticePlugin", systemNoticePlugin));
    }

    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        CommUtil.getInstance(this);
        float fontSize = CommUtil.getFontSize();
        // A font size of 0 leaves the web view's default text zoom. Otherwise the stored size is
        // converted into a percentage for setTextZoom.
        if (fontSize == 0) {
            return;
        }
        int exchangeFontSize = CommUtil.exchangeFontSize(fontSize);
        SystemWebView webView = (SystemWebView) mAppView.getView();
        webView.getSettings().setTextZoom(exchangeFontSize);
    }

    @Override
    public Object onMessage(String id, Object data) {
        // A load error shows a dialog in place of the base handling; returning null marks the
        // message as consumed.
        if ("onReceivedError".equals(id)) {
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }
        return super.onMessage(id, data);
    }

    private class SystemNoticePlugin extends AbsPlugin {

        @Override
        public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {

            // newsMore is forwarded through mHandler, so the activity switch happens in
            // handleMessage rather than inside the plugin call.
            if (TextUtils.equals("newsMore", action)) {
                Message msg = new Message();
                msg.obj = rawArgs;
                msg.what = 12405;
                mHandler.sendMessage(msg);
                return true;
            }

            if (TextUtils.equals("detail", action)) {
                Map<String, String> data = new HashMap<>();
                // Replies {"msg": <message JSON>} using the object received in the intent, with no
                // network call.
                data.put("msg", gson.toJson(msgSysContent));
                callbackContext.success(gson.toJson(data));
                return true;
            }


            // Returning false tells the hybrid layer that other actions are not handled here.
            return false;
        }
    }
}
