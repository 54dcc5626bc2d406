/*
 * Pairs an inflated list-item layout with a per-id cache of its child views, stored as the
 * layout's tag, so an adapter's recycled convertView hands back the same holder and repeated
 * findViewById calls are skipped.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用 ViewHolder：缓存条目布局中按 id 找到的控件
 */
public class ViewHoldUtil {

	private final SparseArray<View> mViews;
	private final View mConvertView;
	private int mPosition;

	private ViewHoldUtil(Context context, ViewGroup parent, int layoutId, int position) {
		this.mViews = new SparseArray<View>();
		this.mPosition = position;
		this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag is how get() recognises a recycled view; a convertView carrying any other tag is
		// not reused and a new layout is inflated.
		this.mConvertView.setTag(this);
	}

	/**
	 * 复用 convertView 上的 ViewHoldUtil，没有时新建
	 */
	public static ViewHoldUtil get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
		if (convertView == null || !(convertView.getTag() instanceof ViewHoldUtil)) {
			return new ViewHoldUtil(context, parent, layoutId, position);
		}
		ViewHoldUtil holder = (ViewHoldUtil) convertView.getTag();
		// Only the position is refreshed; the cached child views still belong to the recycled
		// layout, whatever layoutId is passed.
		holder.mPosition = position;
		return holder;
	}

	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * 通过控件 id 获取控件
	 */
	public View getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			// A missing id stores null, which reads back as a miss, so the lookup is retried on
			// the next call.
			mViews.put(viewId, view);
		}
		return view;
	}
}
