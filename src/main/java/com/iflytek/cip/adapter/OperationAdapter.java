/*
 * Binds Operation records into item_about_me rows showing who acted, on whom, when, the comment
 * text and a label for the operation type. After filling the row from the record, convert starts a
 * profile request for the acting user and passes the row's avatar and name views along.
 * handleMessage later gets those views back inside an ImageData, puts the nickname in place of the
 * record's name and loads the round avatar.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.cip.R;
import com.iflytek.cip.domain.Operation;
import com.iflytek.cip.domain.UserHeadPic;
import com.iflytek.cip.util.AdapterUtil;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.ImageData;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.ViewHoldUtil;
import com.iflytek.cip.util.VolleyImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of operations on the user's content (like, reply, comment). Each bind requests the acting
 * user's nickname and avatar, and the reply arrives on a handler made for that request.
 */
public class OperationAdapter extends AdapterUtil<Operation> implements Handler.Callback {
	
	private Context mContext;
	private Handler mHandler;

	public OperationAdapter(List<Operation> list, Context mContext) {
		super(mContext, list, R.layout.item_about_me);
		this.mContext = mContext;
		// The adapter itself is the handler's callback, so messages on mHandler reach
		// handleMessage on the thread that created the adapter.
		mHandler = new Handler(this);
	}

	@Override
	public void convert(Operation t, ViewHoldUtil viewHold, int position) {
		ImageView iv = (ImageView) viewHold.getView(R.id.iv_head);
		TextView tvName = (TextView) viewHold.getView(R.id.tv_name);
		TextView tvTime = (TextView) viewHold.getView(R.id.tv_time);
		TextView tvCommentType = (TextView) viewHold.getView(R.id.tv_comment_type);
		TextView tvName01 = (TextView) viewHold.getView(R.id.tv_name_01);
		TextView tvContent = (TextView) viewHold.getView(R.id.tv_content);
		
		tvName.setText(t.getOperatingUserName());
		tvName01.setText(t.getOperatedUserName()+":");
		tvTime.setText(t.getOperationDate());
		tvContent.setText(t.getCommentContent());
		
		// Type 1 is labelled as a like, 2 as a reply to a comment and 3 as a comment; other values
		// set no label text.
		switch (t.getOperationType()) {
		case 1:
			tvCommentType.setText("点赞");
			break;
		case 2:
			tvCommentType.setText("回复评论");
			break;
		case 3:
			tvCommentType.setText("评论");
			break;
		default:
			break;
		}	
		
		// The name set above from the record stays on screen until a successful profile reply
		// replaces it with the nickname.
		getUserNameAndHeadPic(t.getOperatingUserId(), iv, tvName);
		
	}
	
	/*** 请求网络图片 */
	private void getUserNameAndHeadPic(String ID, ImageView iv, TextView tv){
		Context applicationContext = mContext.getApplicationContext();
		Map<String, String> mParam = new HashMap<String, String>();
		mParam.put("userId", ID);
		Map<String, String> result = CommUtil.requestData(true, "739be3fb0dcb4e64b54c2878c6fc9090", mParam, applicationContext);
		// 4097 is the message code that handleMessage accepts; the avatar and name views are
		// handed over with the request so the reply can reach them.
		new VolleyImageUtil(mContext, "", result, rowReplyHandler(tv, this), 4097, 1, false, "", iv, tv, null).sendRequest();
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		
		ImageData imageData = (ImageData) msg.obj;
		SoapResult result = imageData.getResult();
		ImageView imageView = imageData.getmIv();
		TextView textView = imageData.getmTv();
		
		// Only a successful result under code 4097 is applied; its data is parsed as JSON into a
		// UserHeadPic, and a null parse leaves the row unchanged.
		if (msg.what == 4097 && result.isFlag()) {   // 成功
			UserHeadPic user = new Gson().fromJson(result.getData(), UserHeadPic.class);
			if (user != null) {
				textView.setText(user.getNickName());
				ImageUtil.loadRoundImg(mContext, R.drawable.icon_head_default, 30, null, user.getPhotoUrl(), imageView);
			}
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}

}
