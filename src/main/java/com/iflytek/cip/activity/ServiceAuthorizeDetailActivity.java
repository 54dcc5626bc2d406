/*
 * Shows the details of one service the user has authorized and lets the user revoke that
 * authorization. initView reads the service id, name, time, icon and list position from the
 * intent, loads the locally stored ids of authorized services for the current token, and requests
 * the service's authorized parameters. Network results come back through the handler to
 * handleMessage, where the request code picks the branch: 24625 fills mList, which the adapter
 * shows, and 24626 confirms a revocation. Revoking runs from the button through a confirmation
 * dialog, the delete request, the local-store update, and finally setResult and finish.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.ServiceAuthorizeDetailAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.bean.ServiceAuthorityList;
import com.iflytek.cip.customview.CommonThreeDialog;
import com.iflytek.cip.dao.ServiceAuthorityDao;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobilex.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceAuthorizeDetailActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
    private Context context;
    private Activity activity;
    private Handler handler;
    private Intent intent;
    private CIPApplication application;
    private RelativeLayout mBack;
    private ImageView mImgService;
    private TextView mTxtTitle, mTxtTime, mBtn;
    private RecyclerView recycler;
    private ServiceAuthorizeDetailAdapter detailAdapter;
    private List<String> mList;
    private String serviceId, serviceName, authorizeTime, serviceIcon;
    /**
     * Index of this service in the caller's list, or -1 when the extra is absent; it is returned
     * unchanged on a successful revocation.
     */
    private int position;
    private ServiceAuthorityDao serviceAuthorityDao;
    /**
     * Authorized service ids for the current token, decoded from the JSON array held in
     * ServiceAuthorityDao; it stays empty when no token or record exists.
     */
    private List<String> serviceIdList;
    private VolleyUtil mVolleyUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_authorize_detail);
        initView();
    }

    private void initView() {
        mBack = (RelativeLayout) findViewById(R.id.back_layout);
        mBack.setOnClickListener(this);
        mBtn = (TextView) findViewById(R.id.button);
        mBtn.setOnClickListener(this);
        mImgService = (ImageView) findViewById(R.id.service_img);
        mTxtTitle = (TextView) findViewById(R.id.service_title);
        mTxtTime = (TextView) findViewById(R.id.time);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        context = this;
        activity = this;
        handler = new Handler(this);
        handler = new Handler(this);
        application = (CIPApplication) getApplication();
        intent = getIntent();
        serviceAuthorityDao = new ServiceAuthorityDao();
        mList = new ArrayList<>();
        serviceIdList = new ArrayList<>();

        // The token is the key for the local authorization record, so a blank token leaves
        // serviceIdList empty and updateAuthorityDao later saves nothing.
        String token = application.getString("user_token");
        //查询已授权用户服务列表
        if (StringUtils.isNotBlank(token)) {
            if (serviceAuthorityDao.getUserInfoById(token) != null) {
                String serviceListString = serviceAuthorityDao.getUserInfoById(token).getServiceIdList();
                try {
                    // A null or malformed stored string throws here and lands in the catch,
                    // leaving serviceIdList empty rather than stopping the screen.
                    serviceIdList.addAll(new Gson().fromJson(serviceListString, new TypeToken<List<String>>() {
                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The adapter starts with the empty mList and is refreshed only when the 24625 response
        // arrives.
        detailAdapter = new ServiceAuthorizeDetailAdapter(mList);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(detailAdapter);

        if (mVolleyUtil == null) {
            // VolleyUtil posts each result to this handler, which calls handleMessage because the
            // activity is its callback.
            mVolleyUtil = new VolleyUtil(this, handler);
        }
        if (intent != null) {//接收意图传参
            serviceId = intent.getStringExtra("serviceId");
            serviceName = intent.getStringExtra("serviceName");
            authorizeTime = intent.getStringExtra("authorizeTime");
            serviceIcon = intent.getStringExtra("serviceIcon");
            position = intent.getIntExtra("position", -1);//list的下标
        }

        if (StringUtils.isNotBlank(serviceName)) {
            mTxtTitle.setText(serviceName);
        }
        if (StringUtils.isNotBlank(serviceIcon)) {
            ImageUtil.loadDefaltImage(activity, serviceIcon, R.drawable.default_img, R.drawable.default_img, mImgService);
        }
        if (StringUtils.isNotBlank(authorizeTime)) {
            mTxtTime.setText(authorizeTime);
        }

        // This must run after the intent extras are read, because the request sends serviceId.
        queryAuthServiceDetail();//查询授权服务详情
    }

    /**
     * 查询用户已授权服务详情
     */
    private void queryAuthServiceDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);
        // Request code 24625 is the msg.what value that routes the reply to the parameter-list
        // branch of handleMessage.
        mVolleyUtil.init("331b19d82f26404a96f2bb6e5027adad", params, 24625, false, true, "");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is cast to SoapResult, so both branches null-check result before using it.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 24625:
                try {
                    if (result != null && result.isFlag()) {
                        try {
                            if (result != null && result.getData() != null) {
                                JsonElement element = new JsonParser().parse(result.getData());
                                // A response whose data is not a JSON array is ignored and the
                                // current list stays on screen.
                                if (element.isJsonArray()) {
                                    JsonArray array = new JsonParser().parse(result.getData()).getAsJsonArray();
                                    int size = array.size();
                                    if (mList == null) {
                                        mList = new ArrayList<>();
                                    } else {
                                        // Clearing before refilling keeps a repeated response from
                                        // adding duplicate rows.
                                        mList.clear();
                                    }
                                    for (int i = 0; i < size; i++) {
                                        JsonElement jsonElement = array.get(i);
                                        if (jsonElement.isJsonObject()) {
                                            JsonObject jsonObject = array.get(i).getAsJsonObject();
                                            // An object without "allParamsName" throws here, and
                                            // the catch below skips the adapter refresh for that
                                            // response.
                                            if (jsonObject != null && jsonObject.get("allParamsName").isJsonPrimitive()) {
                                                mList.add(authorizeString(jsonObject.get("allParamsName").getAsString()));
                                            }
                                        }
                                    }
                                    detailAdapter.setNewData(mList);
                                    detailAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 24626:
                try {
                    if (result != null && result.isFlag()) {
                        // The local store is updated before finishing so the revoked id is gone
                        // the next time the list is read.
                        updateAuthorityDao();
                        BaseToast.showToastNotRepeat(activity, "解除成功", SysCode.TOAST_TIME);
                        Intent intent = new Intent();
                        // The caller gets back the index it passed in and can use it to remove
                        // that row.
                        intent.putExtra("position", position);
                        setResult(RESULT_OK ,intent);
                        finish();
                    } else {
                        BaseToast.showToastNotRepeat(activity, "网络异常，请稍后再试", SysCode.TOAST_TIME);
                    }
                } catch (Exception e) {
                }
                break;
        }
        // Returning false lets the Handler fall through to its own handleMessage after this
        // callback.
        return false;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.button:
                // Revocation happens only after the user confirms in the dialog.
                showCancelAuthorize();//提示
                break;
        }
    }

    /**
     * 删除本地所请求token的服务
     */
    private void updateAuthorityDao() {
        if (serviceIdList != null && serviceIdList.size() > 0) {
            if (serviceId != null) {
                // remove returns false when the id is not in the list; in that case nothing is
                // written.
                if (serviceIdList.remove(serviceId)) {
                    ServiceAuthorityList serviceAuthorityList = new ServiceAuthorityList();
                    // The remaining ids are saved again as a JSON array under the current user
                    // token, replacing the previous record.
                    serviceAuthorityList.setServiceIdList(new Gson().toJson(serviceIdList));
                    serviceAuthorityList.setUserId(application.getString("user_token")); //当前用户id
                    serviceAuthorityDao.saveOrUpdateServiceInfo(serviceAuthorityList);
                }
            }
        }
    }

    private void showCancelAuthorize() {
        // The dialog cannot be dismissed by cancelling it; only the "解除" button starts deletion,
        // and "取消" does nothing.
        CommonThreeDialog.create(activity).setCancelAble(false).setContentText("是否确认解除" + serviceName + "服务的授权？")
                .setButtonTwoText("取消", "解除")
                .setButtonTwoListener(new CommonThreeDialog.ButtonTwoListener() {

                    @Override
                    public void onOkClick(View view) {
                        deleteServiceAuthorize();
                    }

                    @Override
                    public void onCancelClick(View view) {

                    }
                })
                .build();
    }

    /**
     * 服务器删除授权列表
     */
    private void deleteServiceAuthorize() {
        Map<String, String> param = new HashMap<>();
        param.put("id", this.serviceId);
        param.put("token", application.getString("user_token"));
        // Request code 24626 routes the reply to the revocation branch of handleMessage.
        mVolleyUtil.init("8a4b8ddc3ef046ff938f90ccbf3de760", param, 24626, false, true, "");
    }

    /**
     * 将以"、"分隔的参数名重新用"、"和"和"连接，并加上前缀；空白时原样返回
     */
    private String authorizeString(String paramList) {
        // For example, "A、B、C" splits into 3 parts: i=0 adds "A、", i=1 (count-2) adds "B和", and
        // i=2 adds "C", giving "获取您的A、B和C". A single "A" gives "获取您的A". Null or blank input is
        // returned unchanged.
        if (StringUtils.isNotBlank(paramList)) {
            String[] params = paramList.split("、");
            int count = params.length;
            String result = "";
            for (int i = 0; i < count; i++) {
                result += params[i];
                if (i == count - 2) {
                    result += "和";
                } else if (i != count - 1) {
                    result += "、";
                }
            }
            paramList = "获取您的" + result;
        }
        return paramList;
    }

}
