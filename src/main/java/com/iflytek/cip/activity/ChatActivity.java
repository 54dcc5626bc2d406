/*
 * Shows a paged conversation between two ids and lets the user add messages to it. Both requests
 * go through VolleyUtil, whose answers come back to handleMessage as a SoapResult keyed by the
 * request code: 4097 for a page of history, 12326 for a send. Pulling down from the top asks for
 * the next page, which is put above what is shown; a successful send appends the locally built
 * message. currentPage, isLoadingAll and isFirst carry the paging state between the pull handler
 * and handleMessage.
 */
package com.iflytek.cip.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.MsgContentAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.MsgDetailPopupWindow;
import com.iflytek.cip.domain.MsgChatDetail;
import com.iflytek.cip.domain.Page;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatActivity extends MyBaseActivity implements Handler.Callback,PullToRefreshBase.OnRefreshListener2,View.OnClickListener{

    private Handler mHandler;
    private VolleyUtil mVolleyUtil;
    private LinearLayout btnBack;
    private TextView tvName;//标题栏右侧的名字
    private EditText edtContent;
    private Button btnSend;
    private PullToRefreshListView mListView;
    Page page = new Page();
    /**
     * 1-based page number sent in page; it is raised before each pull and lowered again if that
     * request fails.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    /**
     * Set once a page comes back shorter than pageSize, after which pulls stop asking the server.
     */
    private boolean isLoadingAll = false;
    /**
     * Cleared by the first pull so the first load never shows the all-loaded toast.
     */
    private boolean isFirst = true;
    private MsgContentAdapter mAdapter;
    private List<MsgChatDetail> msgChatDetails;
    private List<String> mRequestKey = new ArrayList<String>();
    /**
     * Message last handed to the server; handleMessage appends this same object when the send
     * succeeds.
     */
    private MsgChatDetail msg;
    private MsgDetailPopupWindow popupWindow;
    private CIPApplication application;

    private String userId = "";

    private String reciverId;//接受方
    private String senderId;//发送方(对应于消息列表中对应于人的那个Id)
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        initView();
        Intent intent = getIntent();
        reciverId = intent.getStringExtra("reciverId");
        senderId = intent.getStringExtra("senderId");
        title = intent.getStringExtra("title");

        mHandler = new Handler(this);
        tvName.setText(title);
        application = (CIPApplication) getApplication();
        mVolleyUtil = new VolleyUtil(this,mHandler);
        // The decoded id must be ready before initListView, which hands it to the adapter; if
        // decoding throws, it stays the empty string.
        try{
            userId = AESEncryptorUtils.decode(application.getString("userId", ""));
        }catch (Exception e){
            e.printStackTrace();
        }

        initListView();
        initData(true);
    }

    private void initView() {
        btnBack = (LinearLayout)findViewById(R.id.msg_back);
        btnBack.setOnClickListener(this);
        mListView = (PullToRefreshListView)findViewById(R.id.lv_personal_msg);
        tvName = (TextView)findViewById(R.id.tv_name);
        tvName.setOnClickListener(this);
        edtContent = (EditText)findViewById(R.id.edt_content);
        btnSend = (Button)findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);
    }

    private void initData(boolean isShowDialog) {
        Map<String,String> map = new HashMap<String, String>();
        page.setCurrentPageNo(currentPage);
        page.setPageSize(pageSize);
        map.put("pageJson",new Gson().toJson(page));
        map.put("reciver",reciverId);
        map.put("sender",senderId);
        map.put("userId",userId);
        // Request code 4097 routes the reply to the history branch of handleMessage; the dialog
        // flag is true only for the first load from onCreate.
        mVolleyUtil.init("6bb7338ea3e44c72853b1415853ac1f0",map,4097,isShowDialog,true,"加载私信列表");//初始化http工具类

    }

    private void initListView(){
        // Only pulling from the start is enabled, which is how older pages are requested.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        msgChatDetails = new ArrayList<>();
        mAdapter = new MsgContentAdapter(msgChatDetails,ChatActivity.this,userId);
        mListView.setAdapter(mAdapter);
        mListView.setOnRefreshListener(this);

        /**
         * 进行长按操作
         */
        mListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // A new popup is built only when none is showing, so repeated long presses do not
                // stack windows.
                if(null == popupWindow || !popupWindow.isShowing()){
                    popupWindow = new MsgDetailPopupWindow(ChatActivity.this);
                    View view1 = getWindow().getDecorView();
                    popupWindow.showAtLocation(view1, Gravity.CENTER, 0, 0);

                    popupWindow.setOnOperationListener(new MsgDetailPopupWindow.OnOperationListener() {
                        @Override
                        public void onCopy() {
                            // i-1 maps the ListView position onto msgChatDetails, which counts on
                            // one row before the first message.
                            ClipData clipData = ClipData.newPlainText("text", msgChatDetails.get(i-1).getContent());
                            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            clipboardManager.setPrimaryClip(clipData);
                        }
                    });
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.msg_back:
                finish();
                break;

            // Tapping the title sends the typed text recorded as coming from the other side, while
            // the button records it as from the current user.
            case R.id.tv_name:
                sendMsg(false);
                break;
            case R.id.btn_send:
                sendMsg(true);
                break;
        }
    }

    private void sendMsg(boolean isTo) {
        String content = edtContent.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            BaseToast.showToastNotRepeat(ChatActivity.this,"发送内容为空",SysCode.TOAST_TIME);
            return;
        }
        msg = new MsgChatDetail();
        msg.setContent(content);

        // isTo为true时由当前用户发给对方，否则记为对方发给当前用户
        if(isTo){
            msg.setUserFrom(userId);
            // The other side is whichever intent id is not the current user: senderId if userId
            // equals reciverId, otherwise reciverId. For example, with user A, reciverId A and
            // senderId B, the button sends A to B and the title sends B to A.
            if(userId.equals(reciverId)){
                msg.setUserTo(senderId);
            } else {
                msg.setUserTo(reciverId);
            }
        } else {
            msg.setUserTo(userId);
            if(userId.equals(reciverId)){
                msg.setUserFrom(senderId);
            } else {
                msg.setUserFrom(reciverId);
            }
        }

        // Creation time is a 14-digit local timestamp from year to second.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        msg.setCreateTime(format.format(date));

        msg.setDeviceSource("Iphone6");
        msg.setRemoteIp("192.168.1.1");
        Map<String,String> map = new HashMap<>();
        map.put("chatDetail",new Gson().toJson(msg));

        // 12326 routes the reply to the send branch; the button stays disabled until that reply,
        // so this.msg cannot be replaced by a second send in between.
        mVolleyUtil.init("739be3fb0dcb4e64b54c2878c6fc9090",map,12326,false,true,"");
        btnSend.setClickable(false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message, including the empty -1 from onPullDownToRefresh, ends the pull animation
        // first.
        mListView.onRefreshComplete();
        // A reply whose code VolleyUtil marked as cancelled is dropped once, and the mark is
        // cleared.
        if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
            mVolleyUtil.setmCancelWhat(-1);
            return false;
        }

        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what){
            case 4097:
                if(soapResult.isFlag()){
                    JsonObject jsonObject = new JsonParser().parse(soapResult.getData()).getAsJsonObject();
                    List<MsgChatDetail> tempList = new ArrayList<MsgChatDetail>();

                    if(jsonObject.has("result")){
                        JsonArray jsonArray = jsonObject.get("result").getAsJsonArray();
                        tempList = new Gson().fromJson(jsonArray, new TypeToken<List<MsgChatDetail>>(){}.getType());
                        // The page is reversed before being placed at the top of the list,
                        // flipping the order the server sent.
                        Collections.reverse(tempList);
                    }
                    // A page shorter than pageSize, including an empty or missing result, is the
                    // last one; for example, 7 items with pageSize 10 sets isLoadingAll.
                    if(tempList.size() < pageSize){
                        isLoadingAll = true;

                        if(!isFirst){
                            BaseToast.showToastNotRepeat(ChatActivity.this,"已全部加载",SysCode.TOAST_TIME);
                        }
                    }else{
                        isLoadingAll = false;

                    }
                    // Page 1 replaces the list, so a reload does not duplicate messages.
                    if(currentPage == 1){
                        msgChatDetails.clear();
                    }
                    // Inserting at index 0 keeps older pages above what is already shown.
                    msgChatDetails.addAll(0, tempList);
                    mAdapter.notifyDataSetChanged();
                    // Selecting the count of new items keeps the message that was on top before in
                    // view; for example, 10 added items select position 10.
                    mListView.getRefreshableView().setSelection(tempList.size());
                }else if(currentPage > 1){
                    // A failed page is taken back so the next pull asks for the same page again.
                    currentPage--;
                }
                break;
            case 12326:
                btnSend.setClickable(true);
                if(soapResult.isFlag()){
                    msgChatDetails.add(this.msg);
                    mAdapter.notifyDataSetChanged();
                    // Always-scroll makes the list follow the new message to the bottom; the pull
                    // handler turns this off before loading older pages.
                    mListView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    edtContent.setText("");
                }else{
                    BaseToast.showToastNotRepeat(ChatActivity.this, "失败", SysCode.TOAST_TIME);
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
       isFirst = false;
        if(!isLoadingAll){
            currentPage++;
            mListView.getRefreshableView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);//该方法为取消自动滑动到最后一直
            initData(false);
        }else{
            BaseToast.showToastNotRepeat(this, "已全部加载", SysCode.TOAST_TIME);
            // Nothing is requested here, so this empty message is what lets handleMessage stop the
            // refresh animation.
            mHandler.sendEmptyMessage(-1);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onDestroy() {
        if (mVolleyUtil != null) {
            mVolleyUtil.dismiss();
        }
        super.onDestroy();
    }
}
