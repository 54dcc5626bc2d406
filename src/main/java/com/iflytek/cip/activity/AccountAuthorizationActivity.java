/*
 * Lists the services the signed-in user has authorized and lets them open one for details. On
 * creation it sends a query carrying the stored user token through VolleyUtil. The reply comes
 * back on the activity's Handler with what 24624 and is parsed with Gson into the
 * authorizeListInfo list that backs the adapter. Tapping a row starts
 * ServiceAuthorizeDetailActivity for a result. When that screen returns RESULT_OK with a row
 * position, the row is removed and the empty state is shown if nothing is left.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.AccountAuthorizationAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.bean.ServiceAuthorizeListInfo;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 我授权过的服务
 */
public class AccountAuthorizationActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    private Activity activity;
    private Context context;
    private RecyclerView authorizeRecycler;
    private RelativeLayout back;

    private AccountAuthorizationAdapter adapter;

    private VolleyUtil mVolleyUtil;
    private Handler handler;
    private List<ServiceAuthorizeListInfo> authorizeListInfo;
    private CIPApplication application;

    private RelativeLayout emptyView ;
    private TextView hintView;
    /**
     * Request code for the detail screen; onActivityResult acts only on results carrying it.
     */
    private final int DELETE_AUTHORIZE_RESULT = 20201;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_authorization);

        initView();
    }

    /**
     * Sets up the handler and VolleyUtil before the list and listeners, because queryAuthService
     * at the end sends its request through them.
     */
    private void initView() {
        context = this;
        activity = this;
        // The handler uses this activity as its callback, so replies posted by VolleyUtil land in
        // handleMessage on the thread that created the handler, here the main thread.
        handler = new Handler(this);
        application = (CIPApplication) getApplication();

        if (mVolleyUtil == null) {
            mVolleyUtil = new VolleyUtil(this, handler);
        }

        authorizeRecycler = findViewById(R.id.authorize_recycler);
        back = findViewById(R.id.back_layout);
        back.setOnClickListener(this);

        emptyView = findViewById(R.id.empty_view);
        hintView = findViewById(R.id.hint_tv);


        // Created before the adapter so the click listener, handleMessage and the adapter all
        // start from one list.
        authorizeListInfo = new ArrayList<>();
        adapter = new AccountAuthorizationAdapter(authorizeListInfo,context);
        authorizeRecycler.setNestedScrollingEnabled(false);
        authorizeRecycler.setLayoutManager(new LinearLayoutManager(activity));
        authorizeRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens only when CommUtil.isFastClick() returns true, and only
                // for a position still inside the list.
                if(CommUtil.isFastClick()){
                    if(authorizeListInfo != null && authorizeListInfo.size() > position) {
                        Intent intent = new Intent(context, ServiceAuthorizeDetailActivity.class);
                        intent.putExtra("serviceId", authorizeListInfo.get(position).getId());
                        intent.putExtra("serviceName", authorizeListInfo.get(position).getServiceName());
                        intent.putExtra("authorizeTime", authorizeListInfo.get(position).getCreateTime());
                        intent.putExtra("serviceIcon", authorizeListInfo.get(position).getIcon());
                        // Sent out so the result can name the row to remove; onActivityResult
                        // reads the same key.
                        intent.putExtra("position", position);
                        startActivityForResult(intent,DELETE_AUTHORIZE_RESULT);
                    }
                }
            }
        });

        queryAuthService();
    }

    private void queryAuthService() {
        Map<String, String> params = new HashMap<>();
        params.put("token", application.getString("user_token"));
        // The code 24624 is the Message.what that handleMessage matches to process this reply.
        mVolleyUtil.init("1ab39c1f87d44a059426084c70592ef9", params, 24624, false, true,"");
    }

    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = (SoapResult) msg.obj;

        switch (msg.what) {
            case 24624:
                // A null result, or a reply whose flag is false, changes nothing on screen.
                if(result != null) {
                    if (result.isFlag()) {
                        try {
                            // Null data shows the empty view, and data that parses to an empty
                            // list does the same. A non-empty list replaces the previous contents,
                            // because of the clear below, instead of appending to them.
                            if (result.getData() != null) {
                                hintView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                authorizeRecycler.setVisibility(View.VISIBLE);
                                Type ss = new TypeToken<List<ServiceAuthorizeListInfo>>() {}.getType();
                                List<ServiceAuthorizeListInfo> temp = new Gson().fromJson(result.getData(), ss);
                                if(authorizeListInfo == null){
                                    authorizeListInfo = new ArrayList<>();
                                }else{
                                    authorizeListInfo.clear();
                                }
                                if(temp != null) {
                                    if(temp.size()>0){
                                        authorizeListInfo.addAll(temp);
                                        adapter.setNewData(authorizeListInfo);
                                        adapter.notifyDataSetChanged();
                                    }else{
                                        hintView.setVisibility(View.GONE);
                                        emptyView.setVisibility(View.VISIBLE);
                                        authorizeRecycler.setVisibility(View.GONE);
                                    }
                                }
                            }else{
                                hintView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                authorizeRecycler.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case DELETE_AUTHORIZE_RESULT:{
                    if(data != null){
                        // A missing position extra yields -1, and the result is ignored.
                        int position = data.getIntExtra("position", -1);
                        if(position == -1){
                            return;
                        }
                        // The adapter removes the row at that position. The check below then
                        // switches to the empty view once authorizeListInfo has no items.
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();

                        if(authorizeListInfo.size() == 0){
                            hintView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            authorizeRecycler.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
