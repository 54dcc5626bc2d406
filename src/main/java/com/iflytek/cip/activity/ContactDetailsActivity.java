/*
 * Shows one phone contact's name, photo and comma-separated numbers, all taken from intent extras,
 * and sends an invitation for that contact. initView reads the extras, decrypts the stored user id
 * and builds a VolleyUtil that reports back through mHandler. addView then fills the layout.
 * sendInvitation posts a "mailList" of name|number pairs plus a token under message code 4097.
 * handleMessage receives that reply, shows a toast and closes the screen on success.
 */
package com.iflytek.cip.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 联系人详情(手机端联系人)
 */
public class ContactDetailsActivity extends MyBaseActivity implements View.OnClickListener, Handler.Callback {

	private CIPApplication application; // Application指针

	private LinearLayout mBack;

	/**
	 * Decrypted user id, sent as the "token" parameter; it stays null if decoding throws.
	 */
	private String userId;

	private String contactName;

	/**
	 * Numbers joined by commas with every space removed, e.g. "138 0000,139 1111" is kept as
	 * "1380000,1391111".
	 */
	private String contactNumber;

	private ImageView mContactIcon;

	private LinearLayout mContactHolder;

	private TextView mContactName;

	private TextView mSendInvitation;

	private Handler mHandler;

	private VolleyUtil mVolleyUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_details);
		// initView must run before addView, which reads contactNumber, contactName and
		// mContactHolder.
		initView();
		addView();
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		application = (CIPApplication) getApplication(); // 获取Application指针
		try {
			userId = AESEncryptorUtils.decode(application.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		contactName = getIntent().getStringExtra("cdaName");
		contactNumber = getIntent().getStringExtra("cdaNumber").replace(" ", "");
		mBack = (LinearLayout) findViewById(R.id.login_btnBack);
		mBack.setOnClickListener(this);

		mContactIcon = (ImageView) findViewById(R.id.contact_icon);
		mContactHolder = (LinearLayout) findViewById(R.id.contactHolder);
		mContactName = (TextView) findViewById(R.id.contact_name);
		mSendInvitation = (TextView) findViewById(R.id.sendInvitation);
		mSendInvitation.setOnClickListener(this);

		// VolleyUtil delivers its results to this Handler, which calls back into handleMessage on
		// this activity.
		mHandler = new Handler(this);
		mVolleyUtil = new VolleyUtil(ContactDetailsActivity.this, mHandler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_btnBack:
				finish();
				break;
			case R.id.sendInvitation:
				sendInvitation();
				break;
			default:
				break;
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		// A message whose code equals VolleyUtil's cancel code is dropped, and the code is reset
		// to -1 so later messages pass through.
		if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		SoapResult sr = (SoapResult) msg.obj;
		switch (msg.what) {
			// 4097 matches the code passed by sendInvitation.
			case 4097:
				if (sr.isFlag()) {
					BaseToast.showToastNotRepeat(ContactDetailsActivity.this, "发送成功",
							SysCode.TOAST_TIME);
					finish();
				} else {
					// The server's error text is shown only when a network is available; otherwise
					// a connect-first prompt is shown.
					if (NetUtil.isNetworkAvailable(ContactDetailsActivity.this)) {
						BaseToast.showToastNotRepeat(ContactDetailsActivity.this,
								sr.getErrorName(), SysCode.TOAST_TIME);
					} else {
						BaseToast.showToastNotRepeat(ContactDetailsActivity.this,
								"网络未连接，请先连接网络！", SysCode.TOAST_TIME);
					}
				}
				break;
		}
		return false;
	}

	/**
	 * 显示联系人数据
	 */
	private void addView() {
		// One text row is added per number; a value with no comma gives a single row.
		String[] contactNumbers = contactNumber.split(",");
		for (int i = 0; i < contactNumbers.length; i++) {
			TextView contactNumber = (TextView) LayoutInflater.from(this).inflate(R.layout.contact_detail_item, null);
			contactNumber.setText(contactNumbers[i]);
			contactNumber.setTextSize(18);
			mContactHolder.addView(contactNumber);
		}
		mContactName.setText(contactName);
		Bitmap photo = getIntent().getExtras().getParcelable("cdaPhoto");
		ImageUtil.roundBitmap(ContactDetailsActivity.this, mContactIcon, photo);
	}

	/**
	 * 发送邀请
	 */
	private void sendInvitation() {
		Map<String, String> params = new HashMap<String, String>();
		String[] str = contactNumber.split(",");
		// With name "Li" and numbers "111,222", the loop builds "Li|111,Li|222," and the substring
		// drops the last comma; a single number gives "Li|111".
		if (str.length > 1) {
			String nameNumers = "";
			for (int j = 0; j < str.length; j++) {
				nameNumers += appendNameAndPhone(contactName, str[j]) + ",";
			}
			params.put("mailList", nameNumers.substring(0, nameNumers.length() - 1));
		} else {
			params.put("mailList", appendNameAndPhone(contactName, contactNumber));
		}
		params.put("token", userId);
		mVolleyUtil.init("66c432b3cb92402f9f51ee3df64f0199", params, 4097, true,
				true, "正在发送，请稍后...");
	}

	private String appendNameAndPhone(String name, String phone){
		return name + "|" + phone;
	}
}
