package com.iflytek.cip.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.SysCode;

/**
 * 扫一扫界面
 */
public class CaptureEsscActivity extends MyBaseActivity implements QRCodeView.Delegate, View.OnClickListener, MyBaseFragmentActivity.PermissionInter {

    private QRCodeView qRCodeView;
    private CheckBox light;
    private CIPApplication application;
    private CIPAccountDao cipAccountDao;
    private CIPAccount cipAccount;
    private LinearLayout btnBack;
    private ImageView mZxingBack;

    /**
     * Storage and camera permissions, handed to the base activity through callPermissions in
     * initPer.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_capture);
        application = (CIPApplication) getApplication();
        initCapture();
        initPer();

    }

    /**
     * Fills the permission fields inherited from the base activity and registers this activity as
     * the permissionInter callback; permissionDialogNotice names the camera and SD-card storage.
     */
    private void initPer() {
        isNeedPermissions = true;
        callPermissions = permissions;
        permissionInter = this;
        permissionDialogNotice = "手机相机、读写存储sd卡";
    }

    private void initCapture() {
        // The layout view is a ZXingView held through the QRCodeView type; setDelegate routes
        // decoded results to onScanQRCodeSuccess.
        qRCodeView = (ZXingView) findViewById(R.id.zxingview);
        qRCodeView.setDelegate(this);
        light = (CheckBox) findViewById(R.id.zx_switch);
        mZxingBack = (ImageView) findViewById(R.id.zxing_back);
        btnBack = (LinearLayout) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);

        light.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    qRCodeView.openFlashlight();
                } else {
                    qRCodeView.closeFlashlight();
                }
            }
        });
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Scanning stops before the result is handled, so this code is not delivered again while
        // it is being handled; the else branch starts it again.
        qRCodeView.stopSpot();
        qRCodeView.closeFlashlight();//关掉闪光灯
        if (StringUtils.isNotBlank(result) && (result.startsWith("http://") || result.startsWith("https://"))) {
            Intent intent = new Intent(this, CrossActivity.class);
            intent.putExtra("extra_url", result);
            intent.putExtra("isBack", "1");
            startActivity(intent);
            finish();
        } else {
            BaseToast.showToastNotRepeat(this, "暂不支持此类二维码", SysCode.TOAST_TIME);
            qRCodeView.startSpot();
        }
    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        BaseToast.showToastNotRepeat(this, "请到设置里面开启相机权限", SysCode.TOAST_TIME);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopCamera in onStop, so the camera is released whenever the screen is no
        // longer visible.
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
        // Guards against a view that was never bound.
        if (qRCodeView != null) {
            qRCodeView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void PermissionSuccess() {
        // Binds the views and listeners again before restarting, then runs the same start sequence
        // as onStart and onResume.
        initCapture();
        qRCodeView.startCamera();
        qRCodeView.startSpot();
        qRCodeView.showScanRect();
    }

    @Override
    public void PermissionFailed() {

    }
}
