/*
 * Asks the user to authorize a service and, once they agree, records that choice locally and opens
 * the service. On creation it reads the service details from the intent, loads the ids this user
 * has already authorized from ServiceAuthorityDao into serviceIdArray, and requests the service's
 * permission list. handleMessage turns that list into readable lines for the RecyclerView.
 * Pressing OK sends the authorization request; on success id is appended to serviceIdArray, saved
 * as JSON under the user token, and routerStr is opened before the activity closes.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.AuthorizeDetailAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.bean.ServiceAuthorityList;
import com.iflytek.cip.dao.ServiceAuthorityDao;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.OriginalRootManager;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobilex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceAuthorizeActivity extends BaseActivity implements View.OnClickListener, Handler.Callback{

    private TextView mSureBtn;
    private TextView mCancelBtn;
    private LinearLayout mBackBtn;
    private ImageView mServiceIV;
    private TextView mAuthTitleTV;
    private RecyclerView recycler;

    private String serviceId;
    /**
     * Sent both as "id" in the authorization request and as "serviceId" in the detail query.
     */
    private String id;

    private VolleyUtil mVolleyUtil;
    private Handler mHandler;
    private CIPApplication mApplication;

    /**
     * Lines shown by detailAdapter, each built by authorizeString from one permission entry.
     */
    private List<String> mList;
    private AuthorizeDetailAdapter detailAdapter;
    private ServiceAuthorityDao serviceAuthorityDao;
    /**
     * Ids this user has already authorized; it stays null when there is no token or no stored
     * record.
     */
    private List<String> serviceIdArray;
    /**
     * Route opened through OriginalRootManager after authorization succeeds.
     */
    private String routerStr;
    private TextView mTxtSecret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_authorize);
        initViews();
        initData();
    }

    private void initViews(){

        // The handler and request helper are created here, before initData sends its first
        // request.
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(ServiceAuthorizeActivity.this, mHandler);
        mApplication = (CIPApplication) getApplication();
        serviceAuthorityDao = new ServiceAuthorityDao();

        mBackBtn = (LinearLayout) findViewById(R.id.ll_back);
        mCancelBtn = (TextView) findViewById(R.id.cancel_tv);
        mSureBtn = (TextView) findViewById(R.id.ok_tv);

        mServiceIV = (ImageView) findViewById(R.id.service_img);
        mAuthTitleTV = (TextView) findViewById(R.id.auth_info_title_tv);
        findViewById(R.id.authorize_tv).setOnClickListener(this);//授权协议
        mTxtSecret = (TextView) findViewById(R.id.secret_tv);
        mTxtSecret.setOnClickListener(this);

        mBackBtn.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mSureBtn.setOnClickListener(this);

        recycler = (RecyclerView) findViewById(R.id.info_recycler);
        mList = new ArrayList<>();
        detailAdapter = new AuthorizeDetailAdapter(mList);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(ServiceAuthorizeActivity.this));
        recycler.setAdapter(detailAdapter);
    }

    private void initData(){

        serviceId = getIntent().getStringExtra("service_id");
        id = getIntent().getStringExtra("id_id");
        String service_name = getIntent().getStringExtra("service_name");
        String service_icon_url = getIntent().getStringExtra("service_icon_url");
        routerStr = getIntent().getStringExtra("service_addr");
        // The auth_title string resource is formatted with the service name.
        mAuthTitleTV.setText(getString(R.string.auth_title,service_name));

        if (StringUtils.isNotBlank(service_icon_url)){
            ImageUtil.loadDefaltImage(ServiceAuthorizeActivity.this, service_icon_url, R.drawable.default_img,
                    R.drawable.default_img, mServiceIV);
        }
        String userToken ="";
        userToken = mApplication.getString("user_token");

        try {
            // Stored authorizations are looked up only when a user token exists.
            if (StringUtils.isNotBlank(userToken)){

                if (serviceAuthorityDao.getUserInfoById(userToken) != null) {
                    serviceIdArray = new ArrayList<>();
                    try {
                        String write_array = serviceAuthorityDao.getUserInfoById(userToken).getServiceIdList();
                        // A null or unparseable stored list throws here and is caught, which
                        // leaves serviceIdArray empty rather than null.
                        serviceIdArray.addAll((Collection) new Gson().fromJson(write_array, new TypeToken<List<String>>() {
                        }.getType()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The detail query runs whether or not a token was found.
        queryAuthServiceDetail();
    }

    private void getAuthService(){
        String token =  mApplication.getString("user_token");
        Map<String, String> reqDatas = new HashMap<String, String>();
        reqDatas.put("token", token);
        reqDatas.put("id", id);
        // The reply is handled in handleMessage under what 24617.
        mVolleyUtil.init("b19a2397ede444a09d7a371f2822c1ca", reqDatas,
                24617, true, true,
                "");
    }

    private void queryAuthServiceDetail(){
        Map<String, String> reqDatas = new HashMap<String, String>();
        reqDatas.put("serviceId", id);
        // The reply is handled in handleMessage under what 24625.
        mVolleyUtil.init("331b19d82f26404a96f2bb6e5027adad", reqDatas,
                24625, false, true,
                "");
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()){
            case R.id.ll_back:
            // Back and cancel fall through to the same close.
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.ok_tv:
                getAuthService();
                break;
            // Opens ProtocolActivity with a title and a fixed page address.
            case R.id.authorize_tv://用户授权协议
                intent = new Intent(ServiceAuthorizeActivity.this, ProtocolActivity.class);
                intent.putExtra("title", "用户授权协议");
                intent.putExtra("url", "http://service.example:8800/fwdt/authorization-agreement");
                startActivity(intent);
                break;
            case R.id.secret_tv://隐私协议
                intent = new Intent(ServiceAuthorizeActivity.this, ProtocolActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", "http://service.example:8800/h5/privacy/index.html");
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what){
            case 24617:
                if (result.isFlag()) {
                    //授权成功存数据库
                    try {
                        // Still null when initData found no stored record, so a fresh list is
                        // started.
                        if (serviceIdArray == null){
                            serviceIdArray = new ArrayList<>();
                        }
                        // id is appended without checking whether it is already present, and the
                        // whole list is saved again under the current token.
                        serviceIdArray.add(id);
                        ServiceAuthorityList bean = new ServiceAuthorityList();
                        bean.setUserId(mApplication.getString("user_token"));
                        bean.setServiceIdList(new Gson().toJson(serviceIdArray));
                        serviceAuthorityDao.saveOrUpdateServiceInfo(bean);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    try {
                        // A routing failure is swallowed, so the activity still finishes.
                        OriginalRootManager.routeUrl(ServiceAuthorizeActivity.this, routerStr, new AppInfo(), "");
                    }catch (Exception e){
                    }
                    finish();
                } else {
                    // On failure the server's error name is shown and the screen stays open.
                    BaseToast.showToastNotRepeat(ServiceAuthorizeActivity.this, result.getErrorName(), SysCode.TOAST_TIME);
                }
                break;
            case 24625:
                try {
                    if (result != null && result.isFlag() ) {
                        try{
                            // Only a JSON array is used; any other shape leaves the current list
                            // unchanged.
                            if (result.getData() != null && new JsonParser().parse(result.getData()).isJsonArray()){
                                JsonArray body = new JsonParser().parse(result.getData()).getAsJsonArray();
                                int size = body.size();
                                if (mList == null){
                                    mList = new ArrayList<>();
                                }else {
                                    mList.clear();
                                }
                                for (int i = 0; i < size; i++) {
                                    if (body.get(i).isJsonObject()){
                                        JsonObject object1 = body.get(i).getAsJsonObject();
                                        // If the allParamsName key is missing, get returns null
                                        // and the call throws; the catch below then drops the
                                        // whole update.
                                        if (object1 != null && object1.get("allParamsName").isJsonPrimitive()){
                                            mList.add(authorizeString(object1.get("allParamsName").getAsString()));
                                        }
                                    }
                                }
                                // Hands the rebuilt list to the adapter before asking it to
                                // redraw.
                                detailAdapter.setNewData(mList);
                                detailAdapter.notifyDataSetChanged();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch (Exception e){
                }
                break;
        }
        return false;
    }

    /**
     * Splits on "、" and rejoins the parts with "、", except that "和" goes before the last part,
     * then adds the "获取您的" prefix. Example: "A、B、C" gives len 3; "、" follows i=0, "和" follows i=1
     * (len - 2), and nothing follows i=2, giving "获取您的A、B和C". "A" alone gives "获取您的A". Blank input
     * is returned as it is.
     */
    private String authorizeString(String authName){
        String endStr = authName;
        if (StringUtils.isNotBlank(authName)){
            String[]  ids = authName.split("、");
            int len = ids.length;
            String str = "";
            for(int i=0;i< len ;i++){
                str += ids[i];
                if (i == len - 2){
                    str += "和";
                }else if (i != len - 1){
                    str += "、";
                }
            }
            endStr = "获取您的" + str;
        }
        return endStr;
    }
}
