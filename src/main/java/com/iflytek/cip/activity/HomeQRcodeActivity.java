/*
 * Scans a QR code with the camera and returns the decoded text to the calling activity as the
 * "scanContent" extra with RESULT_OK, or returns RESULT_CANCELED when the user backs out. On
 * creation it looks up the signed-in account by the decrypted stored userId, wires the scanner
 * view and torch checkbox, and fills the base-class permission fields so this activity receives
 * the camera permission callbacks. It also sends a request carrying the stored refresh token. The
 * reply arrives in handleMessage under code 24603, which saves the returned access and refresh
 * tokens in application storage. The camera is started in onStart and released in onStop, and
 * PermissionSuccess repeats the setup and starts scanning.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.squserbean.LoginResult;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.AccountUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.HashMap;
import java.util.Map;

public class HomeQRcodeActivity extends MyBaseActivity implements QRCodeView.Delegate, View.OnClickListener, MyBaseFragmentActivity.PermissionInter, Handler.Callback {
    private QRCodeView qRCodeView;
    private CheckBox light;
    private ImageView mZxingBack;
    private LinearLayout btnBack;
    private String mUsername;
    private String sfzh;
    private String phone;
    private CIPAccount cipAccount;
    private CIPApplication application;
    private CIPAccountDao cipAccountDao;
    /**
     * 网络请求帮助类
     */
    private VolleyUtil mVolleyUtil;
    /**
     * 网络请求接口
     */
    private Handler mHandler;
    private Context context;
    /**
     * Camera is the only permission requested; initPer hands this array to the base activity.
     */
    private String[] permissions = {Manifest.permission.CAMERA};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_capture);

        application = (CIPApplication) getApplication();
        cipAccountDao = new CIPAccountDao(this);

        context = this;
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(context, mHandler);

        try {
            // If decoding or the lookup throws, cipAccount stays null and initCapture leaves the
            // identity fields null; the lookup must run before initCapture, which copies from it.
            cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        initCapture();
        initPer();

        getCustomServices();

    }


    private void initPer() {
        // These inherited fields drive the base activity's permission request; the outcome comes
        // back through PermissionSuccess or PermissionFailed on this activity.
        isNeedPermissions = true;
        callPermissions = permissions;
        permissionInter = this;
        permissionDialogNotice = "手机相机";
    }

    private void initCapture() {

        qRCodeView = (ZXingView) findViewById(R.id.zxingview);
        qRCodeView.setDelegate(this);

        light = findViewById(R.id.zx_switch);
        mZxingBack = findViewById(R.id.zxing_back);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        // The torch follows the checkbox: checked opens it, unchecked closes it.
        light.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    qRCodeView.openFlashlight();
                else
                    qRCodeView.closeFlashlight();
            }
        });

        // cipAccount is null when no account matched or the id could not be decoded, so the ID
        // number, phone and login name are only set for a found account.
        if (cipAccount != null) {
            sfzh = cipAccount.getSfzh();
            phone = cipAccount.getMOBILE_PHONE();
            mUsername = cipAccount.getLoginName();
        }

    }

    /**
     * Spotting and the torch are stopped before finishing so no second result arrives while the
     * activity closes.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        qRCodeView.stopSpot();
        qRCodeView.closeFlashlight();
        Intent intent = new Intent();
        intent.putExtra("scanContent", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    /**
     * Only a toast is shown; the activity stays open with no camera.
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        BaseToast.showToastNotRepeat(HomeQRcodeActivity.this, "请到设置里面开启相机权限", SysCode.TOAST_TIME);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // The back button and the system back key both return RESULT_CANCELED with no data
                // intent.
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Starting here pairs with stopCamera in onStop, so the camera is held only while the activity
     * is visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        qRCodeView.startCamera();
        qRCodeView.startSpot();
    }


    @Override
    protected void onResume() {
        super.onResume();

        qRCodeView.showScanRect();
    }

    @Override
    protected void onStop() {
        // Null check protects the release if the view was never found.
        if (qRCodeView != null) {
            qRCodeView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Re-runs initCapture to find the views and register listeners again, then does what onStart
     * and onResume do, so scanning begins right after the grant.
     */
    @Override
    public void PermissionSuccess() {
        initCapture();
        qRCodeView.startCamera();
        qRCodeView.startSpot();
        qRCodeView.showScanRect();
    }

    @Override
    public void PermissionFailed() {

    }


    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = null;
        switch (msg.what) {
            // 24603 is the what code given to both token requests; a failed result is ignored
            // here, and the parsed LoginResult replaces both stored tokens.
            case 24603:
                result = (SoapResult) msg.obj;
                if (result.isFlag()) {
                    LoginResult lr = new Gson().fromJson(result.getData(), LoginResult.class);
                    if (lr != null) {
                        application.setString("user_token", lr.getAccessToken());
                        //刷新token
                        application.setString("user_refresh_token", lr.getRefreshToken());
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Sends the stored refresh token and login user type with its own handler. On success it
     * stores the new tokens, or toasts when the data parses to null; on failure, error code "2001"
     * logs the user out with a message, and other errors are silent.
     */
    private void sendRefresh() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("refreshToken", application.getString("user_refresh_token"));
        params.put("type", application.getString("new_login_user_type"));

        NewUserVolleyUtil newUserVolleyUtil = new NewUserVolleyUtil(context, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                SoapResult result = (SoapResult) msg.obj;
                if (result.isFlag()) {
                    LoginResult lr = new Gson().fromJson(result.getData(), LoginResult.class);
                    if (lr != null) {
                        application.setString("user_token", lr.getAccessToken());
                        //刷新token
                        application.setString("user_refresh_token", lr.getRefreshToken());
                    } else {
                        BaseToast.showToastNotRepeat(context, "刷新token失败", SysCode.TOAST_TIME);
                    }
                } else {
                    if ("2001".equals(result.getErrorCode())) {//"2001"token失效
                        //退出登录
                        AccountUtil.getInstance(context).exitLogin("用户token失效，请重新登录");
                    }

                }
                return false;
            }
        }));
        newUserVolleyUtil.init("YOUR_CLIENT_ID", params,
                24603, false, true, "");
    }

    /**
     * Only the refresh token is sent; because mVolleyUtil was built with mHandler, the reply
     * reaches this activity's handleMessage.
     */
    private void getCustomServices() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("refreshToken", application.getString("user_refresh_token"));
        mVolleyUtil.init("YOUR_CLIENT_ID", params,
                24603, false, true, "");
    }
}
