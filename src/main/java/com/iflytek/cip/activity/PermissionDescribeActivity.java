/*
 * Shows the state of one named permission and opens the system settings screen through
 * AndPermission so the user can change it. initView reads the permission name and an isAuth flag
 * from the intent. When a name is given, it records the current grant state of each permission
 * from SystemPermissionLogic and shows the matching text, picture and control. onPause marks the
 * page as hidden; on the next onResume the recorded states are compared with the live ones, and
 * the page closes with RESULT_OK when any one differs.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.bean.SystemPermissionInfo;
import com.iflytek.cip.logic.SystemPermissionLogic;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.mobilex.utils.StringUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/*
 * 功能说明：权限的描述页面
 */
public class PermissionDescribeActivity extends MyBaseActivity implements View.OnClickListener {

    private Activity activity;
    /**
     * 返回按钮
     */
    private LinearLayout mBack;
    /**
     * 去授权按钮
     */
    private Button authBtn;
    /**
     * 未授权的操作栏
     */
    private RelativeLayout unauthLayout;
    /**
     * 界面标题
     */
    private TextView mTitle;
    /**
     * 管理权限文字
     */
    private TextView permissionTv;
    /**
     * 权限状态描述标题
     */
    private TextView permissionTitle;
    /**
     * 权限状态描述内容
     */
    private TextView permissionContent;
    /**
     * 权限图标
     */
    private ImageView permissionImg;

    private Intent intent;
    /**
     * 权限名称
     */
    private String permissionName;
    /**
     * 权限列表
     */
    private List<SystemPermissionInfo> permissionList;
    /**
     * 判断权限是否授权(1：已授权，0：未授权)
     */
    private String isAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() only schedules the close, so the layout and views below are still set up.
        if (null != savedInstanceState) {
            // 被系统重建时直接关闭该页面
            finish();
        }
        setContentView(R.layout.activity_permission_describe);
        initView();
    }

    private void initView() {
        activity = this;
        mBack = (LinearLayout) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        authBtn = (Button) findViewById(R.id.auth_btn);
        authBtn.setOnClickListener(this);
        unauthLayout = (RelativeLayout) findViewById(R.id.unauth_layout);
        unauthLayout.setOnClickListener(this);
        mTitle = (TextView) findViewById(R.id.title);
        permissionTv = (TextView) findViewById(R.id.permission_tv);
        permissionTitle = (TextView) findViewById(R.id.permission_title);
        permissionContent = (TextView) findViewById(R.id.permission_content);
        permissionImg = (ImageView) findViewById(R.id.permission_img);
        permissionList = new ArrayList<>();
        permissionList.addAll(SystemPermissionLogic.initPermissionList());
        intent = getIntent();
        if (null != intent) {
            permissionName = intent.getStringExtra("permissionName");
            isAuth = intent.getStringExtra("isAuth");
            // With a blank name the grant flags are left as SystemPermissionLogic created them,
            // and onResume compares against those.
            if (StringUtils.isBlank(permissionName)) {
                return;
            }
            SystemPermissionInfo permissionInfo = null;
            // Every entry is recorded, not only the matching one, because onResume compares all of
            // them; if names repeat, the last match is shown.
            for (int i = 0; i < permissionList.size(); i++) {
                // 记录每个权限当前的授权状态
                if (AndPermission.hasPermissions(activity, permissionList.get(i).getPermission())) {
                    permissionList.get(i).setIsAuthorization("1");
                } else {
                    permissionList.get(i).setIsAuthorization("0");
                }
                if (permissionName.equals(permissionList.get(i).getPermissionName())) {
                    permissionInfo = permissionList.get(i);
                }
            }
            mTitle.setText(permissionName + "权限");
            permissionTv.setText("管理" + permissionName + "权限");
            // Only the exact value 0 shows the authorize button; any other value, null included,
            // shows the granted layout, whatever status was just read.
            if ("0".equals(isAuth)) {
                authBtn.setVisibility(View.VISIBLE);
                unauthLayout.setVisibility(View.GONE);
                if (null != permissionInfo) {
                    // The hint title is a string resource id, read through getResources().getText
                    // before the prefix is prepended.
                    permissionTitle.setText("未" + getResources().getText(permissionInfo.getPermissionHintTitle()));
                    permissionContent.setText(permissionInfo.getPermissionHintContent());
                    permissionImg.setImageResource(permissionInfo.getImgResourceUnauth());
                }
            } else {
                authBtn.setVisibility(View.GONE);
                unauthLayout.setVisibility(View.VISIBLE);
                if (null != permissionInfo) {
                    permissionTitle.setText("已" + getResources().getText(permissionInfo.getPermissionHintTitle()));
                    permissionContent.setText(permissionInfo.getPermissionHintContent());
                    permissionImg.setImageResource(permissionInfo.getImgResourceAuth());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.auth_btn:
            case R.id.unauth_layout:
                // Settings open only when CommUtil.isFastClick() returns true.
                if (CommUtil.isFastClick()) {
                    jumpSettingPage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到系统设置页面
     */
    private void jumpSettingPage() {
        AndPermission.with(activity)
                .runtime()
                .setting()
                .start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("PermissionDescribe", "11111" + permissionList.size());
        // This is false on the first resume, so the comparison runs only after the page was
        // paused, for example when returning from settings.
        if (isInvisible) {
            isInvisible = false;
            // 任一权限的授权状态发生变化时返回结果并关闭
            for (SystemPermissionInfo permissionInfo : permissionList) {
                boolean isPermission = AndPermission.hasPermissions(activity, permissionInfo.getPermission());
                // A grant and a revocation since initView both count: a permission recorded as 0
                // but now granted closes the page.
                if (isPermission && "0".equals(permissionInfo.getIsAuthorization())) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                } else if (!isPermission && "1".equals(permissionInfo.getIsAuthorization())) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
            }
        }
    }

    /**
     * Set by onPause and cleared by onResume before the comparison runs.
     */
    private boolean isInvisible = false;

    @Override
    protected void onPause() {
        super.onPause();
        isInvisible = true;
    }
}
