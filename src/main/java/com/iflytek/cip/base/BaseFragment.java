/*
 * Template for fragments: onCreateView builds the layout once and calls initView then initData,
 * and show/hide changes are routed to noVisibleData or refreshData, so subclasses only supply
 * these five hooks.
 */
package com.iflytek.cip.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：子类给出布局、初始化视图与数据；切换显示时刷新或停止数据。
 */
public abstract class BaseFragment extends Fragment {

	protected View mRootView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The root view is cached, so when the fragment's view is requested again the same view
		// comes back and initView and initData do not run twice.
		if (mRootView == null) {
			mRootView = inflater.inflate(getLayoutId(), container, false);
			initView(mRootView);
			initData();
		}
		return mRootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only hide and show changes arrive here; first creation does not call refreshData.
		if (hidden) {
			noVisibleData();
		} else {
			refreshData();
		}
	}

	/** 布局 id */
	protected abstract int getLayoutId();

	/** 初始化视图 */
	protected abstract void initView(View view);

	/** 初始化数据 */
	protected abstract void initData();

	/** 重新可见时刷新数据 */
	protected abstract void refreshData();

	/** 不可见时的处理 */
	protected abstract void noVisibleData();
}
