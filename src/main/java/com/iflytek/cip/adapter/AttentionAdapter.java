/*
 * Lists followed areas, and tapping a row's attention icon opens a bottom popup offering two
 * actions: set that area as default, or unfollow it. Each action sends the account token and area
 * id through VolleyUtil, which replies through a Handler whose callback is this adapter: code 4097
 * for unfollow and 4098 for default. On success it shows a toast and asks the hosting
 * AttentionAreaActivity to refresh, and an unfollow also posts the area id on the shared bus. The
 * tapped row is kept in clickPosition, which both the popup listener and the reply handler read.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.cip.R;
import com.iflytek.cip.activity.AttentionAreaActivity;
import com.iflytek.cip.customview.SelectPhotoPopupWindow;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.squareup.otto.BasicBus;
import com.zhy.autolayout.widget.UIImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttentionAdapter extends BaseAdapter implements Handler.Callback {
	private final CIPAccount mCipAccount;
	/**
	 * Process-wide bus from MessageBus. The constructor registers this adapter on it, and
	 * successful unfollow replies post area ids to it.
	 */
	public BasicBus mBasicBus = MessageBus.getBusInstance();
	private final Context mContext;
	private List<AreaBean> mDatas;
	private final LayoutInflater mInflater;

	private Handler mHandler;

	private VolleyUtil mVolleyUtil;
	private SelectPhotoPopupWindow selectPhotoPopupWindow;
	private int clickPosition;
	private final Resources mResuorces;

	public AttentionAdapter(Context context, List<AreaBean> list, CIPAccount checkedAccount) {
		this.mContext = context;
		this.mDatas = list;
		this.mInflater = LayoutInflater.from(context);
		this.mResuorces = context.getResources();
		this.mCipAccount = checkedAccount;
		// Handler(Callback) binds to the constructing thread's looper, so VolleyUtil results reach
		// handleMessage on that thread.
		mHandler = new Handler(this);
		mVolleyUtil = new VolleyUtil(context, mHandler);
		mBasicBus.register(this);
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_attention_area, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvCommStreet.setText(mDatas.get(position).getAreaName());
		// The listener is replaced on every bind, so a recycled row's icon captures this row's
		// position rather than the one the row was first built for.
		holder.mUiIvAttention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickPosition=position;
				// A new popup is built on each tap, carrying the set-as-default and unfollow
				// labels.
				selectPhotoPopupWindow = new SelectPhotoPopupWindow(mContext, "设为默认",
						"取消关注", "", new PhotoLinstener());
				if (!selectPhotoPopupWindow.isShowing()){
					View view1 = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_select_photo, null);
					selectPhotoPopupWindow.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
				}
			}
		});
        return convertView;
    }

	private class PhotoLinstener implements View.OnClickListener {
		public void onClick(View v) {
			switch (v.getId()) {
			// Here take_photo maps to unfollow and select_photo to set-default. Both close the
			// popup after submitting.
			case R.id.take_photo:
				submitToWebCancelAttention(clickPosition);
				selectPhotoPopupWindow.dismiss();
				break;
			case R.id.select_photo:
				submitToWebDefault(clickPosition);
				selectPhotoPopupWindow.dismiss();
				break;
			}
		}
	}
	private void submitToWebDefault(int position){
		AreaBean areaBean = mDatas.get(position);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", mCipAccount.getToken());
		params.put("areaId", areaBean.getAreaId());

		// The reply arrives in handleMessage with what 4098. Unfollow uses 4097, so the two codes
		// must stay distinct for the switch to tell the replies apart.
		mVolleyUtil.init("a82cb13cd26b44d0a0dbf86305cb1df3", params, 4098, true, true, "");

	}
	private void submitToWebCancelAttention(int position){
		AreaBean areaBean = mDatas.get(position);
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", mCipAccount.getToken());
		params.put("areaId", areaBean.getAreaId());
		mVolleyUtil.init("3f4e8498a1f8435d907fa191606090b3", params, 4097, true, true, "");

	}

	@Override
	public boolean handleMessage(Message msg) {
		// A reply whose code matches the one VolleyUtil marked as cancelled is dropped once. The
		// mark is then reset to -1, so later replies with that code are handled.
		if (mVolleyUtil != null &&  mVolleyUtil.getmCancelWhat() == msg.what) {
			// 所取消的请求，不进行处理
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		SoapResult soapResult = (SoapResult) msg.obj;
		switch (msg.what) {
			case 4097:  // 取消关注
				if (soapResult.isFlag()) {
					Toast.makeText(mContext, "取消关注成功", Toast.LENGTH_SHORT).show();
					// clickPosition is read when the reply arrives, so it must still point at the
					// submitted row and mDatas must be unchanged since the request.
					mBasicBus.post(mDatas.get(clickPosition).getAreaId());
					((AttentionAreaActivity) mContext).notifyDataChange();
				} else {
					Toast.makeText(mContext, "请求失败！", Toast.LENGTH_SHORT).show();
				}
				break;
			case 4098: // 设为默认
				if (soapResult.isFlag()) {
					Toast.makeText(mContext, "已设为默认", Toast.LENGTH_SHORT).show();
					((AttentionAreaActivity) mContext).notifyDataChange();
				} else {
					Toast.makeText(mContext, "请求失败！", Toast.LENGTH_SHORT).show();
				}
				break;
		}

		// Returning false lets the Handler go on to its own handleMessage, which does nothing by
		// default.
		return false;
	}
	public static class ViewHolder {

		private final TextView mTvCommStreet;
		private final TextView mTvAttentionNo;  // 关注数量
		private final UIImageView mUiIvAttention;
		private final TextView mTvDefaultComm;

		public ViewHolder(View view) {
			this.mTvCommStreet = (TextView) view.findViewById(R.id.tv_community_street);
			this.mTvAttentionNo = (TextView) view.findViewById(R.id.tv_attention_no);
			this.mUiIvAttention = (UIImageView) view.findViewById(R.id.uiiv_attention);
			this.mTvDefaultComm = (TextView) view.findViewById(R.id.tv_default_community);

			view.setTag(this);
		}
	}

}
