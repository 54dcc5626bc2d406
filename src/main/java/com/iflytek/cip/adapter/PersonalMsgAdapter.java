package com.iflytek.cip.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.cip.R;
import com.iflytek.cip.customview.drop.DropCover;
import com.iflytek.cip.customview.drop.WaterDrop;
import com.iflytek.cip.domain.MsgChat;
import com.iflytek.cip.domain.UserHeadPic;
import com.iflytek.cip.util.AdapterUtil;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.ImageData;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.TimeUtil;
import com.iflytek.cip.util.ViewHoldUtil;
import com.iflytek.cip.util.VolleyImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of chat conversations. Each row has the last message, its time, an unread badge and the
 * other party's nickname and avatar, fetched per bind.
 */
public class PersonalMsgAdapter extends AdapterUtil<MsgChat> implements Handler.Callback {
	
	private Context mContext;
	private Handler mHandler;
	private String userId;

	public PersonalMsgAdapter(List<MsgChat> list, Context mContext, String id) {
		super(mContext, list, R.layout.item_personal_msg);
		this.mContext = mContext;
		this.userId = id;
		mHandler = new Handler(this);
	}

	@Override
	public void convert(MsgChat t, ViewHoldUtil viewHold, int position) {
		
		TextView tvName = (TextView) viewHold.getView(R.id.tv_name);
		TextView tvTime = (TextView) viewHold.getView(R.id.tv_time);
		TextView tvMsg = (TextView) viewHold.getView(R.id.tv_msg);
		ImageView iv = (ImageView) viewHold.getView(R.id.iv_head);
		WaterDrop tvUnreadCount = (WaterDrop) viewHold.getView(R.id.tv_unread_count);
		
		tvTime.setText(TimeUtil.formatDateTime(t.getLastTime()));
		tvMsg.setText(t.getLastContent());
		
		// Both ids are trimmed before comparing, and userId and the last user must be non-null. If
		// the current user sent the last message, no unread badge is shown.
		if (userId.trim().equals(t.getLastUser().trim())) {  // 最后一条信息由我发送
			tvUnreadCount.setVisibility(View.INVISIBLE);
		} else {
			if(t.getUnreadCount()==0){
				// INVISIBLE keeps the badge's space in the layout, so row alignment does not shift
				// between read and unread rows.
				tvUnreadCount.setVisibility(View.INVISIBLE);
			}else{
				tvUnreadCount.setVisibility(View.VISIBLE);
				tvUnreadCount.setText(t.getUnreadCount()+"");
			}			
		}	
		
	    tvUnreadCount.setOnDragCompeteListener(new DropCover.OnDragCompeteListener() {
			
			@Override
			public void onDrag() {
			}
		});
		
		// The other party is userTo when the current user sent the last message, and userFrom
		// otherwise.
		if (userId.trim().equals(t.getLastUser().trim())) {  // 我发送给对方
			getUserNameAndHeadPic(t.getUserTo(), tvName, iv);
		} else {
			getUserNameAndHeadPic(t.getUserFrom(), tvName, iv);
		}
		
	}
	
	/*** 请求网络图片 */
	private void getUserNameAndHeadPic(String ID, TextView tv, ImageView iv){
		Context applicationContext = mContext.getApplicationContext();
		Map<String, String> mParam = new HashMap<String, String>();
		mParam.put("userId", ID);
		Map<String, String> result = CommUtil.requestData(true, "739be3fb0dcb4e64b54c2878c6fc9090", mParam, applicationContext);
		// The code 4097 here must match the check in handleMessage.
		new VolleyImageUtil(mContext, "", result, rowReplyHandler(tv, this), 4097, 1, false, "", iv, tv, null).sendRequest();
	}

	@Override
	public boolean handleMessage(Message msg) {
		
		ImageData imageData = (ImageData) msg.obj;
		SoapResult result = imageData.getResult();
		TextView textView = imageData.getmTv();
		ImageView imageView = imageData.getmIv();
		
		if (msg.what == 4097 && result.isFlag()) {   // 成功
			UserHeadPic user = new Gson().fromJson(result.getData(), UserHeadPic.class);
			if (user != null) {
				// An empty nickname keeps the name text that is already shown instead of blanking
				// it.
				if (!TextUtils.isEmpty(user.getNickName())) {
					textView.setText(user.getNickName());
				}
				ImageUtil.loadRoundImg(mContext, R.drawable.icon_head_default, 30, null, user.getPhotoUrl(), imageView);
			}
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

}
