/*
 * Generic list adapter base. getView gets a recycled or new row holder from ViewHoldUtil for the
 * layout and hands the item to the subclass's convert; rowReplyHandler lets a row ignore answers
 * to requests made before it was rebound.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.cip.R;

import java.util.List;

/**
 * 通用列表适配器：子类给出条目布局，在 convert 中填充每一项
 */
public abstract class AdapterUtil<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> list;
	protected int layoutId;

	public AdapterUtil(Context context, List<T> list, int layoutId) {
		this.mContext = context;
		this.list = list;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHoldUtil viewHold = ViewHoldUtil.get(mContext, convertView, parent, layoutId, position);
		convert(getItem(position), viewHold, position);
		return viewHold.getConvertView();
	}

	/**
	 * 填充一项
	 */
	public abstract void convert(T t, ViewHoldUtil viewHold, int position);

	/**
	 * 为一行的请求做回复的 Handler：行在请求发出后被复用时，迟到的回复不再交给 callback
	 */
	protected Handler rowReplyHandler(final TextView nameView, final Handler.Callback callback) {
		// A new identity token on each call; tagging the name view with it records which request
		// owns the row now.
		final Object token = new Object();
		nameView.setTag(R.id.tv_name, token);
		return new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Identity check: once the row is rebound and tagged again, replies for the
				// earlier token are dropped.
				if (nameView.getTag(R.id.tv_name) == token) {
					callback.handleMessage(msg);
				}
				// Returning false lets Handler also run its own handleMessage, which does nothing
				// in the base class.
				return false;
			}
		});
	}
}
