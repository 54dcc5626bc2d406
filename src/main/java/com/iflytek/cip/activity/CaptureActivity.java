/*
 * Scans a QR code with the camera and opens the scanned value in an in-app web page together with
 * the signed-in account's details. onCreate loads the stored account for the decoded userId, binds
 * the scanner view and flashlight switch, and fills the base class's permission fields. The camera
 * starts in onStart and stops in onStop, and PermissionSuccess rebinds the views and restarts
 * scanning. A non-blank result is URL-encoded with the login name, mobile phone and sfzh value
 * into a query string and handed to ThirdUrlActivity with its header shown; a blank one shows a
 * toast. Either way the screen finishes after one scan.
 */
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
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobilex.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 拍照扫码界面
 *
 */
public class CaptureActivity extends MyBaseActivity implements QRCodeView.Delegate, View.OnClickListener, MyBaseFragmentActivity.PermissionInter {

    private QRCodeView qRCodeView;
    private CheckBox light;
    private ImageView mZxingBack;
    private LinearLayout btnBack;
    private CIPAccountDao cipAccountDao;
    private CIPAccount cipAccount;
    private CIPApplication application;
    private String sfzh,phone,mUsername;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        application = (CIPApplication) getApplication();
        cipAccountDao = new CIPAccountDao(this);
        // Decoding or lookup failures are only printed; cipAccount then stays null and so do the
        // values sent with a scan.
        try {
            cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initCapture();
        initPer();
    }

    private void initPer(){
        //初始化权限相关
        isNeedPermissions = true;
        // permissions is a field initialiser, run at construction, so it is already set although
        // it is declared further down.
        callPermissions = permissions;
        permissionInter = this;
        permissionDialogNotice = "手机相机、读写存储sd卡";
    }
    private void initCapture(){
        qRCodeView = (ZXingView) findViewById(R.id.zxingview);
        qRCodeView.setDelegate(this);
        light = (CheckBox) findViewById(R.id.zx_switch);
        mZxingBack = (ImageView) findViewById(R.id.zxing_back);
        btnBack = (LinearLayout) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        //手电筒
        light.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flashlight follows the checkbox state.
                if (isChecked) {
                    qRCodeView.openFlashlight();
                } else {
                    qRCodeView.closeFlashlight();
                }
            }
        });
        // Without an account these stay null, and encodeQueryValue sends them as empty values.
        if(cipAccount!=null){
            sfzh = cipAccount.getSfzh();
            phone = cipAccount.getMOBILE_PHONE();
            mUsername = cipAccount.getLoginName();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Spotting and the flashlight stop before the hand-off, since the activity finishes in
        // both branches.
        qRCodeView.stopSpot();
        qRCodeView.closeFlashlight();
        if(StringUtils.isNotBlank(result)){
            // Each value is URL-encoded so characters such as & or = in the scanned text cannot
            // break the query; for example "a b&c" becomes a+b%26c.
            String url = "http://thirdparty.partner.example:11253/order?qrcode="+encodeQueryValue(result)+"&name="+encodeQueryValue(mUsername)+"&mobile="+encodeQueryValue(phone)+"&certNo="+encodeQueryValue(sfzh)+"&pid=YOUR_PID";
            Intent thirdIntent  = new Intent(this,ThirdUrlActivity.class);
            thirdIntent.putExtra("thirdUrl",url);
            thirdIntent.putExtra("showHead",true);
            startActivity(thirdIntent);
            finish();
        }else{
            BaseToast.showToastNotRepeat(this, "请扫描正确的二维码!", SysCode.TOAST_TIME);
            finish();
        }
    }

    /**
     * Null becomes an empty string; UTF-8 is a charset every Java platform must support, so the
     * catch exists only for the checked exception.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        BaseToast.showToastNotRepeat(this, "请到设置里面开启相机权限", SysCode.TOAST_TIME);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnBack) {
            finish();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        //设置扫描二维码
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
        // Releases the camera whenever the screen stops being visible.
        if(qRCodeView!=null){
            qRCodeView.stopCamera();
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Camera for scanning; both storage permissions are requested alongside it.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    public void PermissionSuccess() {
        // After the grant the views are bound again and scanning restarted, because the start in
        // onStart may have run before the camera permission existed.
        initCapture();
        qRCodeView.startCamera();
        qRCodeView.startSpot();
        qRCodeView.showScanRect();
    }

    @Override
    public void PermissionFailed() {

    }
}
