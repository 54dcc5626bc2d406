/*
 * Shows a locally stored comments page in a hybrid web view and adds a native bottom input bar for
 * replying to a comment. The page calls the registered plugin. A "reply" action is posted to the
 * main handler, which opens the bar and stores the target comment id, name and article fields. The
 * send button then posts those fields with the typed text and the account token; a 12384 result
 * hides the bar, clears the text and reloads the page. The userId decoded in onCreate decides
 * whether sending opens the login screen or submits.
 */
package com.iflytek.cip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.JsRequest;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

//通过js调用互动交流中的评论功能
public class MyCommentsActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener {

    private static final int SEND_COMMENT = 1;//跳转登录页面的请求码

    private CustomDataStatusView statusView;
    private EditText commentSendEt;//评论的编辑框
    private Button sendBtn;//发送按钮
    private AutoLinearLayout commentSendRl;
    private TextView shadowLl;
    private LinearLayout webLayout;
    private String token = "";
    private VolleyUtil mVolleyUtil;
    private Handler mHandler;
    private Gson gson;
    /**
     * Set only from the "id" and "name" params of a reply message; toCommentId is posted with
     * every send, so a send before any reply posts the empty string.
     */
    private String toCommentId = "",toCommentName = "";//被评论人的姓名和id
    private String majorId = "";//原文的id
    /**
     * A reply message with a blank majorType resets this to "1".
     */
    private String majorType = "1";//区分是什么业务，默认为1
    private String userId = "";//用户id
    private CIPApplication application;
    private CIPAccountDao cipAccountDao;
    private CIPAccount cipAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycomments_list);
        initView();
        // The handler is built with this activity as its callback, and VolleyUtil gets the same
        // handler, so plugin calls and request results both come back to handleMessage, routed by
        // message code.
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(MyCommentsActivity.this, mHandler);
        gson = new Gson();
        cipAccountDao = new CIPAccountDao(this);
        application = (CIPApplication) getApplication();
        // If decoding throws, the error is only printed and userId stays empty, so the send button
        // later opens the login screen instead of submitting.
        try{
            userId = AESEncryptorUtils.decode(application.getString("userId"));
        }catch (Exception e){
            e.printStackTrace();
        }
        // The lookup runs even with an empty userId; the token is taken only when userId is
        // non-empty and an account was found.
        CIPAccount account = cipAccountDao.getAccountByUserId(userId);
        if(!TextUtils.isEmpty(userId) && account != null){
            token = account.getToken();
        }

        statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
        // Tapping the no-network view swaps back to the web area and reloads the page, giving the
        // retry that its text offers.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.setVisibility(View.GONE);
                webLayout.setVisibility(View.VISIBLE);
                refreshHtml();
            }
        });

        refreshHtml();

        // This replaces the listener set on shadowLl in initView, so a tap on the shadow hides the
        // bar and keyboard instead of reaching onClick.
        shadowLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideBottomComment(view);
            }
        });

        // Must run after initView, because the watcher is attached to commentSendEt, which
        // initView looks up.
        txtChangeLisnter();
    }

    @Override
    protected ViewGroup buildWebContainer() {
        // The same web_view layout is kept as webLayout, whose visibility is swapped with the
        // status view when the network is down.
        return (ViewGroup)findViewById(R.id.web_view);
    }

    private void initView(){
        commentSendRl = (AutoLinearLayout) findViewById(R.id.rl_comment_send);
        commentSendRl.setOnClickListener(this);
        shadowLl = (TextView)findViewById(R.id.ll_shadow);
        shadowLl.setOnClickListener(this);
        commentSendEt = (EditText)findViewById(R.id.et_comment_send);
        commentSendEt.setOnClickListener(this);
        sendBtn = (Button) findViewById(R.id.btn_send);
        sendBtn.setOnClickListener(this);

        webLayout = (LinearLayout) findViewById(R.id.web_view);
    }

    /**
     * Uses the area-specific copy of my-comments.html only when area_encode is non-empty and that
     * folder exists; for example, with area_encode "x" but no "x" folder, the shared page is
     * loaded.
     */
    private void refreshHtml(){
        String area_encode = application.getString("area_encode","");
        if(!TextUtils.isEmpty(area_encode)){
            File folderEncode = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/"+ area_encode);
            if(folderEncode.exists()){
                loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/"+ area_encode + "/page/my-comments.html");
            }else{
                loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/my-comments.html");
            }
        }else{
            loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/my-comments.html");
        }
    }
    /**
     * The send button is enabled only when the trimmed text is non-empty, so typing "  " leaves it
     * disabled and grey.
     */
    public void txtChangeLisnter() {
        commentSendEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(commentSendEt.getText().toString().trim())) {
                    sendBtn.setEnabled(true);
                    sendBtn.setClickable(true);
                    sendBtn.setBackgroundResource(R.drawable.send_button_bg_ok);
                } else {
                    sendBtn.setEnabled(false);
                    sendBtn.setClickable(false);
                    sendBtn.setBackgroundResource(R.drawable.send_button_bg_no);
                }
            }
        });
    }

    /**
     * 弹出软键盘、弹出评论
     *
     * @param v 点击事件来源view
     */
    public void popBottomComment(View v) {
        // 显示输入法
        ((InputMethodManager) MyCommentsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(v, 0);
        // The bar is made visible first; focus and the cursor are set only after a 1000 ms delay,
        // once the bar is shown.
        commentSendRl.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 获取EditText的焦点
                commentSendEt.requestFocus();
                // Puts the cursor after any text already in the box.
                commentSendEt.setSelection(commentSendEt.getText().length());
            }
        }, 1000);
    }

    /**
     * 隐藏软键盘、隐藏评论
     *
     * @param v 点击事件来源view
     */
    public void hideBottomComment(View v) {
        ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
        // The keyboard is closed using the window token of the view passed in, so any view in this
        // window works.
        commentSendRl.setVisibility(View.GONE);
    }

    @Override
    protected void loadConfig(IFlyPreferences preferences, List<PluginEntry> entries) {
        super.loadConfig(preferences, entries);
        // Pages reach execute by calling the plugin under the name "myCommentsPlugin".
        entries.add(new PluginEntry("myCommentsPlugin", new myCommentsPlugin()));
    }

    public class myCommentsPlugin extends AbsPlugin {
        @Override
        public boolean execute(String action, String args, CallbackContext callbackContext)
                throws JSONException {
            JsRequest request = new JsRequest();
            Map<String, String> dataMap = new HashMap<String, String>();
            // args is parsed before the action is checked, so malformed JSON makes Gson throw for
            // every action, not only for "reply".
            request = gson.fromJson(args, JsRequest.class);
            String isAuth = request.getIsAuth();
            //由页面来的评论，进行弹框并使用原生的发送功能
            if(TextUtils.equals("reply",action)){
                // The raw JSON string is forwarded, and handleMessage parses it again to read the
                // params.
                Message message1 = new Message();
                message1.what = 12402;
                message1.obj = args;
                mHandler.sendMessage(message1);
                return true;
            }

            else if (StringUtils.isEquals("SubmitForm", action)) {
                Message message = new Message();
                message.obj = callbackContext;
                message.what = JS_REQUEST_INVOKE;
                mHandler.sendMessage(message);
                return true;
            }
            // Returning false tells the bridge that no action other than "reply" or "SubmitForm"
            // is handled.
            return false;
        }

    }

    /**
     * Message code that carries a SubmitForm call's CallbackContext from the plugin to
     * handleMessage.
     */
    private static final int JS_REQUEST_INVOKE = 12403;

    /**
     * Uses the user-authenticated request when isAuth is exactly "true", otherwise the plain
     * request. It then starts VolleyUtil with message code j and the page's callback id.
     */
    private void requestCommon(String i, int j, Map<String, String> map, String functionCallback, String isAuth) {
        if("true".equals(isAuth)){
            CommUtil.getInstance(this).requestDataUser(true, i, map, this);
        }else{
            CommUtil.getInstance(this).requestData(true, i, map, this);
        }

        mVolleyUtil.init(i, map, j, true, true, "加载中...", functionCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_send:
                // With no userId, the login screen opens under request code SEND_COMMENT.
                // Otherwise the text is sent as typed, untrimmed.
                if(TextUtils.isEmpty(userId)){
                    Intent intent = new Intent(this,NewLoginActivity.class);
                    intent.putExtra("app_intent","LoginActivity");
                    startActivityForResult(intent,SEND_COMMENT);
                }else{
                    String content = commentSendEt.getText().toString();
                    submitCommenting(content);
                }
                break;
            case R.id.login_btnBack:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 发表评论并且提示加载框
     * @param content 评论内容
     */
    private void submitCommenting(String content){
        Map<String, String> params = new HashMap<>();
        params.put("content",content);
        params.put("isAdmin","0");
        params.put("majorId",majorId);
        params.put("majorType",majorType);
        params.put("toCommentId",toCommentId);
        // The account is queried again on every send; an empty token is posted when there is no
        // userId or no matching account.
        cipAccount = cipAccountDao.getAccountByUserId(userId);
        if(TextUtils.isEmpty(userId) || cipAccount == null){
            params.put("token","");
        }else{
            params.put("token",cipAccount.getToken());
        }
        // Message code 12384 makes the success result land in the matching handleMessage case.
        mVolleyUtil.init("b91d4ec5f8234e449c983e105a7f6082", params,12384, true, true, "正在提交信息，请稍后...");
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case JS_REQUEST_INVOKE:
                // The CallbackContext from SubmitForm supplies the callback id passed to
                // requestCommon.
                CallbackContext callbackContext = (CallbackContext) msg.obj;
                JsRequest request = new JsRequest();
                String isAuth = request.getIsAuth();
                requestCommon(request.getRequestCode(), 12386, request.getParams(), callbackContext.getCallbackId(), isAuth);
                break;
            // After a successful send, the bar and keyboard are closed and the text is cleared. A
            // toast confirms the send, and the page reloads to show the new comment.
            case 12384:
                hideBottomComment(commentSendEt);
                // Clearing the text triggers afterTextChanged, which disables the send button
                // again.
                commentSendEt.setText("");
                BaseToast.showToastNotRepeat(this,"发送成功",SysCode.TOAST_TIME);
                refreshHtml();
                break;
            case 12402://页面评论回复
                String para = (String) msg.obj;
                JsRequest sendRequest = new JsRequest();
                Map<String, String> sendDataMap = new HashMap<String, String>();
                sendRequest = gson.fromJson(para, JsRequest.class);
                sendDataMap = sendRequest.getParams();

                commentSendEt.requestFocus();
                popBottomComment(commentSendEt);
                // These fields are kept for the next submitCommenting call, which posts them as
                // toCommentId, majorId and majorType.
                toCommentId = sendDataMap.get("id");
                toCommentName = sendDataMap.get("name");
                majorId = sendDataMap.get("majorId");
                String temp = sendDataMap.get("majorType");
                if(StringUtils.isNotBlank(temp)){
                    majorType = temp;
                }else{
                    majorType = "1";
                }
                // The old text is cleared so the new hint shows. For example, a name of "" gives
                // the hint "回复用户的评论".
                commentSendEt.setText("");
                if("".equals(toCommentName)){
                    toCommentName = "用户";
                }
                commentSendEt.setHint("回复" + toCommentName +"的评论");
                break;
            // For 12386 and any other code, only network state is checked: when offline, the
            // status view replaces the web area until it is tapped.
            case 12386:
                if(!NetUtil.isNetworkAvailable(this)){
                    statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
                    statusView.setTextViewTextTwo("轻点屏幕重试");
                    statusView.setImageViewResource(R.drawable.no_network);
                    statusView.setVisibility(View.VISIBLE);
                    webLayout.setVisibility(View.GONE);
                }
                break;
            default:
                if(!NetUtil.isNetworkAvailable(this)){
                    statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
                    statusView.setTextViewTextTwo("轻点屏幕重试");
                    statusView.setImageViewResource(R.drawable.no_network);
                    statusView.setVisibility(View.VISIBLE);
                    webLayout.setVisibility(View.GONE);
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage also run, which does nothing for a
        // plain Handler.
        return false;
    }

    @Override
    public void onDestroy() {
        // Closes whatever VolleyUtil is still showing, so it does not outlive the activity window.
        if(mVolleyUtil!=null)
            mVolleyUtil.dismiss();
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
    @Override
    protected void onPageStarted(String url) {
        super.onPageStarted(url);
        // A stored size of 0 keeps the WebView's default zoom; any other value is converted by
        // CommUtil into the text-zoom percentage.
        float size = CommUtil.getInstance(this).getFontSize();
        if (size != 0) {
            SystemWebView systemWebView = (SystemWebView) mAppView.getView();
            systemWebView.getSettings().setTextZoom(CommUtil.exchangeFontSize(size));
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        // A page load error shows a fixed dialog and skips the base handling by returning null;
        // other messages go to the base class.
        if("onReceivedError".equals(id)){

            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }
        return super.onMessage(id, data);
    }
}
