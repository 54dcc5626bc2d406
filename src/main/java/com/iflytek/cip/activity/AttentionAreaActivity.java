/*
 * Lists the signed-in user's followed areas from the server and offers an entry for adding more.
 * onCreate finds the account from the stored, encoded userId, builds the adapter over mDatas and
 * requests the list with the account token. VolleyUtil posts its reply through mHandler to
 * handleMessage under what 4097. A non-empty list replaces the rows; an empty list or any failure
 * shows the status placeholder instead. Returning with RESULT_OK from SearchAreaActivity triggers
 * a reload, and the bus registration made in onCreate is undone in onDestroy.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.AttentionAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.squareup.otto.BasicBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionAreaActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener {
    ListView listView;
    LinearLayout llAddArea;

    List<AreaBean> mDatas = new ArrayList<AreaBean>();
    private AttentionAdapter adapter;
    /**
     * Request code that onActivityResult matches against to recognise the area search returning.
     */
    private static final int REQUEST_SELECT_AREA = 999;
    private LinearLayout loginBtnBack;
    private CIPApplication application;
    private VolleyUtil mVolleyUtil;
    private Handler mHandler;
    private RelativeLayout statusView;
    /**
     * Loaded once in onCreate; its token is sent with every list request.
     */
    private CIPAccount cipAccount;
    private CIPAccountDao cipAccountDao;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_area);
        initView();
        application = (CIPApplication) getApplication();
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);
        cipAccountDao = new CIPAccountDao(this);
        mBasicBus.register(this);

        try {
			// The stored userId is encoded and is decoded before the lookup. Any exception is only
			// printed, which leaves cipAccount null.
			cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
		} catch (Exception e) {
			e.printStackTrace();
		}
        // The adapter holds mDatas itself, so handleMessage edits that list in place and then
        // calls notifyDataSetChanged.
        adapter = new AttentionAdapter(AttentionAreaActivity.this, mDatas,cipAccount);
        listView.setAdapter(adapter);
        submitToWebList();
    }

    public void initView() {

        listView = (ListView) findViewById(R.id.lv_attention_area);
        llAddArea = (LinearLayout) findViewById(R.id.ll_add_area);
        llAddArea.setOnClickListener(this);
        loginBtnBack = (LinearLayout) findViewById(R.id.login_btnBack);
        loginBtnBack.setOnClickListener(this);
        statusView = (RelativeLayout) findViewById(R.id.cdsv_data);
    }

    /**
     * 请求关注区域列表
     */
    public void submitToWebList() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("token", cipAccount.getToken());
        // 4097 is the message what that handleMessage checks, which ties the reply to this
        // request.
        mVolleyUtil.init("37c5fe0bf8d646b4bbe3b4a267c95275", paramsMap, 4097, true, true, "加载关注区域中");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A reply whose what equals the cancel marker is dropped, and the marker is reset to -1 so
        // that later replies are processed.
        if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
            mVolleyUtil.setmCancelWhat(-1);
            return false;
        }
        SoapResult result = (SoapResult) msg.obj;
        if(msg.what== 4097){
            if(result.isFlag()){
                List<AreaBean> list = new Gson().fromJson(result.getData(), new TypeToken<List<AreaBean>>() {}.getType());
                // On a null or empty list the placeholder is shown, but mDatas keeps its old rows
                // behind the hidden list.
                if(list!=null && !list.isEmpty()){
                    statusView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    mDatas.clear();
                    mDatas.addAll(list);
                    adapter.notifyDataSetChanged();
                }else{
                    statusView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
    		    }
       			
            }else{
                if(result.getErrorCode()=="100004"){
                    statusView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }else{
                	// Every failure shows the placeholder. Only an error code that parses as the
                	// number 20008 also shows the re-login toast.
                	statusView.setVisibility(View.VISIBLE);
                	listView.setVisibility(View.GONE);
                    //关注区域设置占位页面
                    if(20008 == new JsonParser().parse(result.getErrorCode()).getAsInt()){
                        BaseToast.showToastNotRepeat(AttentionAreaActivity.this,"用户信息失效,请重新登录", SysCode.TOAST_TIME);
                    }
               
                }
            }
        }
        return false;
    }

    /**
     * 数据刷新
     */
    public void notifyDataChange() {
        // Stores the "isRefresh" flag in the application object, then requests the list again.
        application.setIsRefresh("isRefresh", true);
        this.submitToWebList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btnBack:
                finish();
                break;
            case R.id.ll_add_area:
                // Opens the area search with a "mode" extra of 0; its result is handled in
                // onActivityResult.
                startActivityForResult(new Intent(this, SearchAreaActivity.class).putExtra("mode", 0), REQUEST_SELECT_AREA);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK reloads the list; a cancelled search leaves it unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_AREA:
                    notifyDataChange();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the request helper before the activity is torn down.
        if (mVolleyUtil != null)
            mVolleyUtil.dismiss();
        mBasicBus.unregister(this);
        super.onDestroy();
    }
    
}
