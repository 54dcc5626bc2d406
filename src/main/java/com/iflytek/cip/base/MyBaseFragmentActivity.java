/*
 * FragmentActivity base that adds no behavior of its own; it hosts PermissionInter, the callback
 * both permission-handling base activities report to.
 */
package com.iflytek.cip.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 带 Fragment 的页面基类（首页、消息、游客模式）
 */
public class MyBaseFragmentActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 权限申请结果回调
	 */
	public interface PermissionInter {
		void PermissionSuccess();

		void PermissionFailed();
	}
}
