/*
 * Lets the user pick a real-name verification route. The ID-card row looks up the current account
 * in the local account table, using the application's stored userId after AES decoding, and opens
 * CertifyActivity with type "2" plus that account's name and ID number. The Alipay row only shows
 * a toast. When CertifyActivity comes back with RESULT_OK, this screen passes RESULT_OK to its own
 * caller and closes, so a successful verification closes both screens at once.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.SysCode;

/**
 * 实名认证方式选择：身份证认证（证件上传）或支付宝认证
 */
public class CertifyConfirmListActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Request code for CertifyActivity; onActivityResult checks it before passing success on.
     */
    private static final int REQUEST_CERTIFY = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_confirm_list);
        ((TextView) findViewById(R.id.title_tv)).setText("实名认证");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.sfz_setting_rl).setOnClickListener(this);
        findViewById(R.id.alipy_setting_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.sfz_setting_rl:
                Intent intent = new Intent(this, CertifyActivity.class);
                // CertifyActivity receives type "2" together with the name and ID number taken
                // from the stored account below.
                intent.putExtra("type", "2");
                // 证件上传随照片提交本人的姓名和身份证号
                CIPAccount account = new CIPAccountDao(this).getAccountByUserId(
                        AESEncryptorUtils.decode(((CIPApplication) getApplication()).getString("userId")));
                intent.putExtra("name", account.getName());
                intent.putExtra("sfzh", account.getSfzh());
                startActivityForResult(intent, REQUEST_CERTIFY);
                break;
            case R.id.alipy_setting_rl:
                BaseToast.showToastNotRepeat(this, "请先安装支付宝!", SysCode.TOAST_TIME);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed verification leaves this chooser open so the user can pick again.
        if (requestCode == REQUEST_CERTIFY && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
