/*
 * Adds runtime permission handling on top of the hybrid web page base: onResume runs
 * checkPermission once per isNeedPermissions request, requestMissing asks only for permissions not
 * yet granted, and onRequestPermissionsResult turns the grant array into isHasPer, a success or
 * failure callback and, on denial, an optional dialog leading to the app's settings page. The
 * static helpers and request code are package-private so CircleBaseActivity uses the same logic.
 */
package com.iflytek.cip.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.android.framework.annotation.BaseInject;
import com.iflytek.mobilex.hybrid.base.BaseWebActivity;

/**
 * 应用页面基类：在容器页面基础上统一处理运行时权限。
 * 子类在 onCreate 中设置 isNeedPermissions、callPermissions、permissionInter、permissionDialogNotice，
 * 页面可见时检查并申请权限，结果通过 permissionInter 回调。
 */
public class MyBaseActivity extends BaseWebActivity {

	/**
	 * Shared with CircleBaseActivity so both filter results for the same request.
	 */
	static final int PERMISSION_REQUEST_CODE = 0x1001;

	/** 是否需要检查权限 */
	public boolean isNeedPermissions = false;
	/** 需要申请的权限 */
	public String[] callPermissions = new String[] {};
	/** 权限被拒绝时提示的权限说明 */
	public String permissionDialogNotice = "";
	/** 权限结果回调 */
	public MyBaseFragmentActivity.PermissionInter permissionInter;
	/** 权限被拒绝时是否弹出引导设置的对话框 */
	public boolean isShowPerDialog = true;
	/** 是否已拥有全部权限 */
	public boolean isHasPer = false;

	@Override
	protected ViewGroup buildWebContainer() {
		return null;
	}

	/**
	 * 设置布局后注入 @ViewInject 标注的控件与点击事件
	 */
	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		BaseInject.getInstance().initInject(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (isNeedPermissions) {
			// Cleared before checking, so one request triggers one check rather than one on every
			// resume.
			isNeedPermissions = false;
			checkPermission();
		}
	}

	/**
	 * 检查权限，缺少的权限一次申请
	 */
	public void checkPermission() {
		// isHasPer is true only when nothing had to be requested; otherwise it stays false until
		// the result arrives.
		isHasPer = requestMissing(this, callPermissions);
		if (isHasPer && permissionInter != null) {
			permissionInter.PermissionSuccess();
		}
	}

	/**
	 * 申请 activity 尚未获得的权限；全部已获得时返回 true
	 */
	static boolean requestMissing(Activity activity, String[] permissions) {
		List<String> needList = new ArrayList<String>();
		// Below Android 6.0 nothing is collected, so the method reports everything granted without
		// asking.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					needList.add(permission);
				}
			}
		}
		if (!needList.isEmpty()) {
			activity.requestPermissions(needList.toArray(new String[needList.size()]), PERMISSION_REQUEST_CODE);
		}
		// Also true when the permissions array is empty.
		return needList.isEmpty();
	}

	/**
	 * 权限申请结果：全部授权返回 true
	 */
	static boolean allGranted(int[] grantResults) {
		// A null or empty result array counts as denied.
		if (grantResults == null || grantResults.length == 0) {
			return false;
		}
		for (int result : grantResults) {
			// A single denial fails the whole request.
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != PERMISSION_REQUEST_CODE) {
			return;
		}
		isHasPer = allGranted(grantResults);
		if (isHasPer) {
			if (permissionInter != null) {
				permissionInter.PermissionSuccess();
			}
		} else {
			if (permissionInter != null) {
				permissionInter.PermissionFailed();
			}
			// The failure callback runs before the dialog, and isShowPerDialog can turn the dialog
			// off.
			if (isShowPerDialog) {
				showMissingPermissionDialog();
			}
		}
	}

	/**
	 * 提示缺少权限，引导用户到设置中开启
	 */
	public void showMissingPermissionDialog() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("当前应用缺少" + permissionDialogNotice + "权限，请点击\"设置\"-\"权限\"打开所需权限。")
				.setNegativeButton("取消", null)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						// The package: URI opens this app's own details page in system settings.
						intent.setData(Uri.parse("package:" + getPackageName()));
						startActivity(intent);
					}
				}).show();
	}
}
