/*
 * Shows the installed app name and version and, when the VersionVo extra reports an update, its
 * release notes and an update button. Pressing the button starts MyService with the package name
 * and download URL, and the button stays disabled until the screen resumes. For a forced update,
 * both the layout's back control and the system back key are refused with a toast, so the screen
 * cannot be left by going back.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.domain.VersionVo;
import com.iflytek.cip.service.MyService;
import com.iflytek.cip.util.VersionUtil;
import com.iflytek.cip.util.SysCode;

public class UpdateActivity extends MyBaseActivity implements View.OnClickListener {
    private LinearLayout btnBack;
    private Button btnUpdate;
    private LinearLayout llUpdateContent;
    private RelativeLayout rlUpdateContent;
    private TextView tvLastVersion;
    private TextView tvVersionName;

    private VersionVo versionVo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_update);
        initView();
        // The caller must supply this extra: isUpdate() is called on it below without a null
        // check.
        versionVo = (VersionVo) this.getIntent().getSerializableExtra("VersionVo");
        try {
            tvVersionName.setText(VersionUtil.getApplicationName(this) + " "
                    + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvVersionName.setText(VersionUtil.getApplicationName(this));
        }
        if (versionVo.isUpdate()) {
            // 显示更新内容
            tvLastVersion.setVisibility(View.GONE);
            rlUpdateContent.setVisibility(View.VISIBLE);
            paserContent();
        } else {
            // 显示最新的
            tvLastVersion.setVisibility(View.VISIBLE);
            rlUpdateContent.setVisibility(View.GONE);
        }

    }

    private void initView() {
        btnBack = (LinearLayout) findViewById(R.id.ll_back);
        btnBack.setOnClickListener(this);

        btnUpdate = (Button) findViewById(R.id.btn_update);
        btnUpdate.setOnClickListener(this);

        tvVersionName = (TextView) findViewById(R.id.tv_version_name);

        tvLastVersion = (TextView) findViewById(R.id.tv_latest_version);
        rlUpdateContent = (RelativeLayout) findViewById(R.id.rl_update_content);
        llUpdateContent = (LinearLayout) findViewById(R.id.ll_update_content);
    }

    private void paserContent() {
        // Each ';'-separated part becomes one row, e.g. "Fix login;Faster start;" gives two rows
        // because split drops trailing empty parts; an empty description still gives one empty
        // row.
        String[] content = versionVo.getUpkDescripton().split(";");

        for (int i = 0; i < content.length; i++) {
            // Inflated without a parent, so the row is attached only by the addView below.
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_update, null);
            tv.setText(content[i]);
            llUpdateContent.addView(tv);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_back:
            // Leaving is refused only when an update exists and is forced; otherwise the screen
            // closes.
            if (versionVo.isUpdate() && versionVo.isUpdateForce()) {
                BaseToast.showToastNotRepeat(this, "该版本是强制更新版本，请确认更新", SysCode.TOAST_TIME);
            } else {
                finish();
            }
            break;

        case R.id.btn_update:
            // Disabling the button keeps further taps from starting the service again while this
            // screen stays in front.
            btnUpdate.setEnabled(false);
            btnUpdate.setBackgroundResource(R.drawable.bg_login_btn_unable);
            Intent intent = new Intent(this, MyService.class);
            intent.putExtra("apk_name", versionVo.getUpkName());
            intent.putExtra("url", versionVo.getDownloadUrl());
            this.startService(intent);
            break;
        default:
            break;
        }
    }

    @Override
    public void onBackPressed() {
        if (versionVo.isUpdate() && versionVo.isUpdateForce()) {
            BaseToast.showToastNotRepeat(this, "该版本是强制更新版本，请确认更新", SysCode.TOAST_TIME);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, so the button starts enabled; after coming back to
        // this screen the user can start the download again.
        btnUpdate.setEnabled(true);
        btnUpdate.setBackgroundResource(R.drawable.btn_selector);
    }
}
