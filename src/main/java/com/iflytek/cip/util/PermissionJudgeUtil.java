/*
 * Setters store the dialog options, and requestPermission keeps only the permissions not yet
 * granted and passes them to a headless RequestFragment attached to the Activity. That fragment
 * holds the callbacks of one pending request. On the result it either calls Success or hands the
 * denial back to onDenied, which reports Failed directly or goes through the
 * GetSettingPermissionUtil dialog. The dialog title and content are read only when a denial is
 * handled.
 */
package com.iflytek.cip.util;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请. 用法: create(context), 可选的setShowDialog、setDialogTitle、setDialogContent, 然后requestPermission.
 * 已有全部权限时直接回调Success; 被拒绝且setShowDialog(true)时, 以GetSettingPermissionUtil的对话框
 * (标题、内容同此处设置)引导用户去系统设置开启.
 */
public class PermissionJudgeUtil {

    private static final String FRAGMENT_TAG = "permission_judge_fragment";
    /**
     * RequestFragment ignores results that carry any other code.
     */
    private static final int REQUEST_CODE = 0x3A1;

    /**
     * An Activity is needed to attach the fragment; any other context can only reach onDenied.
     */
    private Context context;
    private boolean showDialog;
    private String dialogTitle;
    private String dialogContent;

    private PermissionJudgeUtil(Context context) {
        this.context = context;
    }

    public static PermissionJudgeUtil create(Context context) {
        return new PermissionJudgeUtil(context);
    }

    /**
     * 权限被拒绝时是否弹出去设置的对话框
     */
    public PermissionJudgeUtil setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public PermissionJudgeUtil setDialogTitle(String title) {
        this.dialogTitle = title;
        return this;
    }

    /**
     * The resource-id overloads resolve the string through context at the time of the call.
     */
    public PermissionJudgeUtil setDialogTitle(int title) {
        this.dialogTitle = context.getString(title);
        return this;
    }

    public PermissionJudgeUtil setDialogContent(String content) {
        this.dialogContent = content;
        return this;
    }

    public PermissionJudgeUtil setDialogContent(int content) {
        this.dialogContent = context.getString(content);
        return this;
    }

    public void requestPermission(final Success success, final Failed failed, String... permissions) {
        List<String> needed = new ArrayList<String>();
        // Below Android M nothing is added to the list, so every call there goes straight to
        // Success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    needed.add(permission);
                }
            }
        }
        if (needed.isEmpty()) {
            if (success != null) {
                success.onSuccess();
            }
            return;
        }
        // With a non-Activity context, the permissions are treated as denied without asking.
        if (!(context instanceof Activity)) {
            onDenied(success, failed);
            return;
        }
        // 以无界面的Fragment申请权限并接收结果
        FragmentManager fm = ((Activity) context).getFragmentManager();
        // One fragment per Activity is found by tag and reused across requests, and a new call
        // replaces the callbacks of one that is still pending.
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            // executePendingTransactions attaches the fragment at once, because a Fragment must be
            // attached before it can call requestPermissions.
            fm.executePendingTransactions();
        }
        fragment.request(this, success, failed, needed.toArray(new String[needed.size()]));
    }

    /**
     * Without the dialog flag, Failed fires at once. With the flag, confirming the dialog opens
     * this app's system details page and still reports Failed, while the dialog's own failure path
     * receives failed directly.
     */
    private void onDenied(final Success success, final Failed failed) {
        if (!showDialog) {
            if (failed != null) {
                failed.onFailed();
            }
            return;
        }
        GetSettingPermissionUtil.create(context).setDialogTitle(dialogTitle).setDialogContent(dialogContent)
                .openSettingSwitch(new GetSettingPermissionUtil.Success() {
                    @Override
                    public void onSuccess() {
                        // 去系统设置中开启权限, 本次申请按失败处理
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        // NEW_TASK lets the settings page start even from a non-Activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        if (failed != null) {
                            failed.onFailed();
                        }
                    }
                }, failed);
    }

    /**
     * 申请权限用的无界面Fragment
     */
    public static class RequestFragment extends Fragment {

        /**
         * Callbacks of the pending request; a non-null util also marks that a request is pending.
         */
        private PermissionJudgeUtil util;
        private Success success;
        private Failed failed;

        void request(PermissionJudgeUtil util, Success success, Failed failed, String[] permissions) {
            this.util = util;
            this.success = success;
            this.failed = failed;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Results with another code, or arriving when nothing is pending, are dropped.
            if (requestCode != REQUEST_CODE || util == null) {
                return;
            }
            // An empty result array, as when the prompt is cancelled, counts as a denial.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                if (success != null) {
                    success.onSuccess();
                }
            } else {
                util.onDenied(success, failed);
            }
            // Clearing the fields makes a repeated callback a no-op and drops the references to
            // the caller's objects.
            util = null;
            success = null;
            failed = null;
        }
    }

    /**
     * Because these interfaces extend the GetSettingPermissionUtil ones, the same callbacks can be
     * handed to its dialog, as onDenied does with failed.
     */
    public interface Success extends GetSettingPermissionUtil.Success {
    }

    public interface Failed extends GetSettingPermissionUtil.Failed {
    }
}
