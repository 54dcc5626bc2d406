/*
 * Lets the user pick up to three interest labels from a server-supplied list and save them.
 * onCreate sets up the views and then initData, which requests all labels (type "like") and reads
 * the already-chosen names from the "labels" extra. The reply arrives in handleMessage under code
 * 24610 and becomes items; resetItems marks the chosen names before the grid adapter is built. A
 * tap toggles an item's isDelete flag: "0" means unselected and any other value means selected.
 * Save joins the selected names and posts them with the user id under code 24612, and on success
 * the screen finishes with result 10000.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.adapter.LabelItemAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.domain.LabelItem;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择标签界面
 */
public class LabelSelectActivity extends MyBaseActivity implements
		Handler.Callback, View.OnClickListener {

	private LinearLayout back;
	private GridView mGridView;
	private LabelItemAdapter mAdapter;
	/**
	 * The list is replaced by a new one on each label response, which is why the adapter is
	 * rebuilt there instead of only being notified.
	 */
	private List<LabelItem> items = new ArrayList<LabelItem>();
	private CIPApplication application;
	// handler
	private Handler handler;
	// volley请求
	private VolleyUtil mVolleyUtil;
	// 保存按钮
	private Button mSaveBtn;
	// 用户自定义的标签
	private List<String> mMylabels = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_label_select);
		// 获取单例
		application = (CIPApplication) getApplication();
		// Handler
		handler = new Handler(this);
		// Volley
		mVolleyUtil = new VolleyUtil(this, handler);
		// 初始化view
		initView();
		// 初始化事件
		initAction();
		// 初始化数据
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request 12305 that comes back OK is passed straight up to this screen's
		// caller with the same data, and this screen closes.
		if (requestCode == 12305) {
			if (resultCode == RESULT_OK) {
				this.setResult(RESULT_OK, data);
				this.finish();
			}
		}
	}

	private void initData() {
		// 获取所有标签
		getAllLabels();
		// 获取已选标签
		mMylabels = getIntent().getStringArrayListExtra("labels");
	}

	private void initView() {
		back = (LinearLayout) findViewById(R.id.choose_label_back);
		back.setOnClickListener(this);
		// 标签GV
		mGridView = (GridView) findViewById(R.id.choose_label_gv);
		// 保存按钮
		mSaveBtn = (Button) findViewById(R.id.save_btn);
		mSaveBtn.setOnClickListener(this);
	}

	private void initAction() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Once three labels are selected, tapping an unselected one does nothing, while
				// tapping a selected one still clears it.
				if (checkSelect(position))
					return;
				if ("0".equals(items.get(position).getIsDelete()))
					items.get(position).setIsDelete("1");
				else
					items.get(position).setIsDelete("0");
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	// 检测已选标签
	private boolean checkSelect(int pos) {
		// Counts every item whose flag is not "0". Example: flags "1","0","1","1" give 3, so
		// tapping position 1 (flag "0") returns true and is blocked, while position 0 may still be
		// toggled off.
		int selectedCount = 0;
		for (LabelItem lItem : items) {
			if (!("0".equals(lItem.getIsDelete()))) {
				selectedCount++;
			}
		}
		if ((selectedCount >= 3) && ("0".equals(items.get(pos).getIsDelete()))) {
			return true;
		}
		return false;
	}

	private void getAllLabels() {
		// 请求获取所有标签
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", "like");
		mVolleyUtil.init("f10157b6d71f42a68a2c080cdb760ade", map, 24610, true,
				true, "加载社区");
	}

	private void saveLabels() {
		// The user id comes from a NewUserBean stored as JSON in the application under
		// "new_user_bean"; if that parses to null, nothing is sent.
		String newUserBean = application.getString("new_user_bean");
		Gson gson = new Gson();
		NewUserBean mUserInfoBean = gson.fromJson(newUserBean,
				new TypeToken<NewUserBean>() {
				}.getType());
		if (mUserInfoBean == null) {
			return;
		}
		// 请求保存标签
		Map<String, String> map = new HashMap<String, String>();
		map.put("userId", mUserInfoBean.getBaseInfo().getUserId());
		map.put("tag", getUploadLabels());
		mVolleyUtil.init("a0b4facd846740ba8ead21599ad2f336", map, 24612, true,
				true, "加载社区");
	}

	/**
	 * Joins the names of the selected items with commas and then drops the trailing comma.
	 * Example: with A selected, B not and C selected it builds "A,C," and returns "A,C"; with
	 * nothing selected it returns an empty string.
	 */
	private String getUploadLabels() {
		StringBuilder sBuilder = new StringBuilder();
		for (LabelItem lItem : items) {
			if (!("0".equals(lItem.getIsDelete()))) {
				sBuilder.append(lItem.getDictName()).append(",");
			}
		}
		if (sBuilder.length() > 0) {
			sBuilder.deleteCharAt(sBuilder.length() - 1);
		}
		return sBuilder.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_label_back:
			finish();
			break;
		case R.id.save_btn:
			saveLabels();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A message whose what equals VolleyUtil's cancel code is dropped once, and the code is
		// reset to -1 so later messages with that what are handled.
		if (mVolleyUtil != null
				&& mVolleyUtil.getmCancelWhat() == msg.what) {
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {
		case 24610:
			if (result.isFlag()) {
				// 加载成功所有标签
				Gson gson = new Gson();
				// The JSON array in the data field is parsed into LabelItem objects, and
				// previously chosen names are flagged before display.
				items = gson.fromJson(result.getData(),
						new TypeToken<List<LabelItem>>() {
						}.getType());
				// 重置已选标签
				resetItems();
				mAdapter = new LabelItemAdapter(LabelSelectActivity.this, items);
				mGridView.setAdapter(mAdapter);
			} else {
				BaseToast.showToastNotRepeat(this, "加载地区失败", SysCode.TOAST_TIME);
			}
			break;
		case 24612:
			if (result.isFlag()) {
				BaseToast.showToastNotRepeat(this, "设置成功", SysCode.TOAST_TIME);
				// Result code 10000 tells the caller that the labels were saved.
				this.setResult(10000);
				LabelSelectActivity.this.finish();
			} else {
				BaseToast.showToastNotRepeat(this, "加载地区失败", SysCode.TOAST_TIME);
			}
			break;
		default:
			break;
		}
		return false;
	}

	// 重置已选
	private void resetItems() {
		// For each chosen name, only the first item whose dictName equals it is flagged "1"; later
		// items with the same name are left as they are.
		for (String name : mMylabels) {
			for (LabelItem lItem : items) {
				if (lItem.getDictName().equals(name)) {
					lItem.setIsDelete("1");
					break;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		if (mVolleyUtil != null) {
			mVolleyUtil.dismiss();
		}
		super.onDestroy();
	}
}
