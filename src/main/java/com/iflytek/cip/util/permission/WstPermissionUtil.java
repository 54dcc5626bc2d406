/*
 * Requests the storage permission group and reports the outcome to an optional PermissionCallBack.
 * When CIPApplication.isHaveThisPermission returns false, it first shows a PermissionRemindDialog.
 * The setters return the same instance for chaining and must be called before writeStorage, which
 * reads their fields. getAccessPermission then hands showDialog and permissionContent to
 * PermissionJudgeUtil.
 */
package com.iflytek.cip.util.permission;

import android.content.Context;
import android.view.View;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.util.PermissionJudgeUtil;
import com.yanzhenjie.permission.Permission;

/**
 * 权限判断 以及相应的权限提醒弹窗处理
 */
public class WstPermissionUtil {


    private Context context;
    /**
     * Defaults to true and is passed unchanged to PermissionJudgeUtil.setShowDialog.
     */
    private boolean showDialog = true;
    private String permissionContent;
    private CIPApplication application;
    private boolean requisitePermission = true;
    private PermissionCallBack callBack;

    public WstPermissionUtil(Context context) {
        this.context = context;
        // Read once from the static CIPApplication.myApplication, so that field must already be
        // set when this constructor runs.
        application = CIPApplication.myApplication;
    }


    /**
     * 设置权限申请回调
     *
     * @param callBack
     * @return
     */
    public WstPermissionUtil setPermissionCallBack(PermissionCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * 权限不同意时是否需要提示
     *
     * @param showDialog
     * @return
     */
    public WstPermissionUtil setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public WstPermissionUtil setPermissionContent(String permissionContent) {
        this.permissionContent = permissionContent;
        return this;
    }

    /**
     * 是否为必须权限
     *
     * @param requisitePermission
     * @return
     */
    public WstPermissionUtil setRequisitePermission(boolean requisitePermission) {
        this.requisitePermission = requisitePermission;
        return this;
    }


    /**
     * 文件存储权限
     */
    public void writeStorage() {

        if (context == null) {
            return;
        }
        // A blank message is replaced by R.string.save_permission_default and written back to the
        // field, so the reminder dialog, the PermissionJudgeUtil dialog and later calls all reuse
        // it.
        if (StringUtils.isBlank(permissionContent)) {
            permissionContent = context.getResources().getString(R.string.save_permission_default);
        }
        // If isHaveThisPermission returns true, the request goes straight to PermissionJudgeUtil.
        // Otherwise a title-only, two-button reminder comes first, and only button two continues
        // to the request.
        if (application.isHaveThisPermission(context, Permission.Group.STORAGE)) {
            getAccessPermission(context);
        } else {
            // Button one gets no listener here, so it just dismisses the dialog and neither
            // callBack method is called.
            PermissionRemindDialog.create(context)
                    .setRemindTitleString(permissionContent)
                    .setShowContent(false, true, false)
                    .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                        @Override
                        public void onClick(View view) {
                            getAccessPermission(context);
                        }
                    }).show();
        }

    }


    private void getAccessPermission(Context context) {
        //权限判断，进去再弹框提示
        PermissionJudgeUtil.create(context)
                .setShowDialog(showDialog)
                .setDialogTitle(R.string.permission_save_title)
                .setDialogContent(permissionContent)
                .requestPermission(new PermissionJudgeUtil.Success() {
                    @Override
                    public void onSuccess() {
                        // callBack is optional; with none set, the result is dropped.
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }

                }, new PermissionJudgeUtil.Failed() {
                    @Override
                    public void onFailed() {
                        if (callBack != null) {
                            callBack.onFiled();
                        }
                    }
                }, Permission.Group.STORAGE);
    }


    /**
     * 回调权限
     */
    public interface PermissionCallBack {

        void onSuccess();

        /**
         * Reached from PermissionJudgeUtil's failure path only; declining at the reminder dialog
         * does not call it.
         */
        void onFiled();

    }

}
