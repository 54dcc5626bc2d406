/*
 * Collects enterprise certification details (enterprise name, credit code, a person's real name,
 * ID card number, gender and nation) and submits them through NewUserVolleyUtil. Text watchers on
 * the inputs and picker values call checkClickable, which enables the next button only when all
 * six required values are non-blank. Gender, nation and legal type are picked from fixed lists
 * filled in onCreate and shown in a bottom popup that writes the choice into a TextView, which
 * fires that view's watcher. On submit the ID card format is checked first. The reply arrives in
 * handleMessage under the same code 24602 used when sending, and success returns to HomeActivity.
 */
package com.iflytek.cip.activity.squser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.squser.customview.NewSelectValuePopupWindow;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewBusinessCertifyActivity extends MyBaseActivity implements
		View.OnClickListener, Handler.Callback {
	private LinearLayout mBack;
	private EditText mName;
	private EditText mCreditCode;
	private RelativeLayout mSex;
	private RelativeLayout mNation;
	private TextView mSexValue;
	private TextView mNationValue;
	private EditText mCard;
	private EditText mUserNameET;
	private TextView mNext;

	/**
	 * Request codes matched in onActivityResult; each one picks which TextView gets the returned
	 * extra.
	 */
	private static final int GO_CHOOSE_SEX = 100;
	private static final int GO_CHOOSE_NATION = 200;
	private NewSelectValuePopupWindow mNewSelectValuePopupWindow;
	/**
	 * Nation choices for the nation popup, filled by setNationValue in onCreate; a popup position
	 * indexes straight into this list.
	 */
	private ArrayList<String> mData = new ArrayList<String>();
	/**
	 * Gender labels for the gender popup; commitToWeb turns the chosen label into a code.
	 */
	private ArrayList<String> mSexData = new ArrayList<String>();
	/**
	 * Legal-type labels shown by the legal-type popup.
	 */
	private ArrayList<String> mLegalData = new ArrayList<String>();

	/**
	 * Built with this activity as its Callback on the main thread, so replies that volleyUtil
	 * posts reach handleMessage there.
	 */
	private Handler handler;
	private NewUserVolleyUtil volleyUtil;
	private CIPApplication cipApplication;

	private RelativeLayout mLegalTypeRL;
	private TextView mLegalTypeValue;

	/**
	 * initView must run before addTextWatcher, because the watchers attach to views found there;
	 * the lists are filled afterwards so the popups have content when tapped.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_business_certify);
		initView();
		addTextWatcher();
		setNationValue();
		setSexValue();
		setLegalTypeValue();
	}

	private void initView() {
		mBack = (LinearLayout) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		mName = (EditText) findViewById(R.id.edt_name);
		mUserNameET = (EditText) findViewById(R.id.user_name_et);
		mCreditCode = (EditText) findViewById(R.id.credit_code_et);
		mCard = (EditText) findViewById(R.id.edt_card);
		mLegalTypeRL = (RelativeLayout) findViewById(R.id.legal_type_rl);
		mLegalTypeRL.setOnClickListener(this);
		mLegalTypeValue = (TextView) findViewById(R.id.legal_type_tv);
		mSex = (RelativeLayout) findViewById(R.id.sex_rel);
		mSex.setOnClickListener(this);
		mSexValue = (TextView) findViewById(R.id.sex);
		mNation = (RelativeLayout) findViewById(R.id.nation_rel);
		mNation.setOnClickListener(this);
		mNationValue = (TextView) findViewById(R.id.nation);
		mNext = (TextView) findViewById(R.id.next_step);
		// Starts disabled; only checkClickable turns it on, once every required value is present.
		mNext.setEnabled(false);
		mNext.setOnClickListener(this);
		handler = new Handler(this);
		volleyUtil = new NewUserVolleyUtil(this, handler);
		// The application object supplies the stored token in commitToWeb and holds the refresh
		// flag set in handleMessage.
		cipApplication = (CIPApplication) this.getApplicationContext();
	}

	/**
	 * Attaches the same re-check to seven views, so typing in a field or setting text from a popup
	 * or activity result both update the button; only afterTextChanged acts.
	 */
	private void addTextWatcher() {
		mUserNameET.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				checkClickable();
			}
		});

		// Changes here also run checkClickable, though the test itself reads the other six values.
		mLegalTypeValue.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				checkClickable();
			}
		});

		mCreditCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				checkClickable();
			}
		});

		mName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkClickable();
			}
		});

		mCard.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkClickable();
			}
		});
		mSexValue.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkClickable();
			}
		});
		mNationValue.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkClickable();
			}
		});
	}

	/**
	 * All six checks must pass; for example, with name, card, credit code and user name typed but
	 * nation still empty, the button stays disabled with the plain background.
	 */
	private void checkClickable() {
		if (StringUtils.isNotBlank(mName.getText().toString())
				&& StringUtils.isNotBlank(mCard.getText().toString())
				&& StringUtils.isNotBlank(mSexValue.getText().toString())
				&& StringUtils.isNotBlank(mCreditCode.getText().toString())
				&& StringUtils.isNotBlank(mUserNameET.getText().toString())
				&& StringUtils.isNotBlank(mNationValue.getText().toString())) {
			// Background and enabled state are switched together so the button's look always
			// matches whether it can be tapped.
			mNext.setBackgroundResource(R.drawable.new_login_btn_true);
			mNext.setEnabled(true);
		} else {
			mNext.setBackgroundResource(R.drawable.new_login_btn);
			mNext.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.sex_rel:
			showPopupWindow(mSexValue, mSexData);
			break;
		case R.id.nation_rel:
			showPopupWindow(mNationValue, mData);
			break;
		case R.id.legal_type_rl:
			showPopupWindow(mLegalTypeValue, mLegalData);
			break;
		case R.id.next_step:
			// ID card format is checked only here, not in checkClickable, so a full form with a
			// malformed number shows a toast instead of sending.
			if (CommUtil.checkIdcard(mCard.getText().toString())) {
				commitToWeb();
			} else {
				BaseToast.showToastNotRepeat(this, "身份证格式不正确", SysCode.TOAST_TIME);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results change anything; a cancelled result leaves the current text.
		if (resultCode == Activity.RESULT_OK) {
			// Each result carries its value under its own extra key.
			if (requestCode == GO_CHOOSE_SEX) {
				// Setting the text fires this view's watcher, which re-runs checkClickable.
				mSexValue.setText(data.getStringExtra("sex_value"));
			} else if (requestCode == GO_CHOOSE_NATION) {
				mNationValue.setText(data.getStringExtra("nation_value"));
			}
		}
	}

	/**
	 * Builds the request from the current field text; the legal-type choice is not one of the
	 * parameters.
	 */
	private void commitToWeb() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("entname", mName.getText().toString());
		map.put("uniscid", mCreditCode.getText().toString());
		map.put("idCode", mCard.getText().toString());
		map.put("realName", mUserNameET.getText().toString());
		// Maps "男" to "0" and any other label, including "女", to "1"; checkClickable has already
		// ensured the value is not blank.
		map.put("gender", mSexValue.getText().toString().equals("男") ? "0" : "1");
		map.put("nation", mNationValue.getText().toString());
		// The token is read from the application store under "user_token".
		map.put("token", cipApplication.getString("user_token"));
		// 24602 must match the case in handleMessage, since the reply comes back with it as
		// msg.what.
		volleyUtil.init("112b7027ab2c4a16be5d870808c32912", map, 24602, true,
				false, "正在提交信息，请稍后...");
	}

	/**
	 * Casts msg.obj to SoapResult before checking msg.what, so every message sent to this handler
	 * must carry a SoapResult.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		SoapResult obj = (SoapResult) msg.obj;
		switch (msg.what) {
		case 24602:
			if (obj.isFlag()) {
				BaseToast.showToastNotRepeat(this, "认证成功", SysCode.TOAST_TIME);
				// Marks "isRefreshUser" in the application store before leaving this screen.
				cipApplication.setIsRefresh("isRefreshUser", true);
				Intent intent = new Intent(this, HomeActivity.class);
				// With CLEAR_TOP, if HomeActivity is already in the task, the activities above it
				// are removed, so Back does not return to this form.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				this.finish();
			} else {
				BaseToast.showToastNotRepeat(this, obj.getErrorName(), SysCode.TOAST_TIME);
			}
			break;
		}

		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	}

	private void setNationValue() {
		mData.add("汉族");
		mData.add("壮族");
		mData.add("藏族");
		mData.add("裕固族");
		mData.add("彝族");
		mData.add("瑶族");
		mData.add("锡伯族");
		mData.add("乌孜别克族");
		mData.add("维吾尔族");
		mData.add("佤族");
		mData.add("土家族");
		mData.add("土族");
		mData.add("塔塔尔族");
		mData.add("塔吉克族");
		mData.add("水族");
		mData.add("畲族");
		mData.add("撒拉族");
		mData.add("羌族");
		mData.add("普米族");
		mData.add("怒族");
		mData.add("纳西族");
		mData.add("仫佬族");
		mData.add("苗族");
		mData.add("蒙古族");
		mData.add("门巴族");
		mData.add("毛南族");
		mData.add("满族");
		mData.add("珞巴族");
		mData.add("傈僳族");
		mData.add("黎族");
		mData.add("拉祜族");
		mData.add("柯尔克孜族");
		mData.add("景颇族");
		mData.add("京族");
		mData.add("基诺族");
		mData.add("回族");
		mData.add("赫哲族");
		mData.add("哈萨克族");
		mData.add("哈尼族");
		mData.add("仡佬族");
		mData.add("高山族");
		mData.add("鄂温克族");
		mData.add("俄罗斯族");
		mData.add("鄂伦春族");
		mData.add("独龙族");
		mData.add("东乡族");
		mData.add("侗族");
		mData.add("德昂族");
		mData.add("傣族");
		mData.add("达斡尔族");
		mData.add("朝鲜族");
		mData.add("布依族");
		mData.add("布朗族");
		mData.add("保安族");
		mData.add("白族");
		mData.add("阿昌族");
	}

	private void setSexValue() {
		mSexData.add("男");
		mSexData.add("女");
	}

	private void setLegalTypeValue() {
		mLegalData.add("企业法人");
		mLegalData.add("事业单位");
		mLegalData.add("行政单位");
		mLegalData.add("社团");
		mLegalData.add("民非");
		mLegalData.add("基金会");
		mLegalData.add("养老机构");
		mLegalData.add("律师事务所");
		mLegalData.add("其他非企业法人");
	}

	/**
	 * Builds a new popup on each call from the given list; tapping position p sets the target text
	 * to data.get(p), stores p as the view's tag and dismisses. For example, tapping index 1 in
	 * the gender list sets "女" with tag 1.
	 */
	private void showPopupWindow(final TextView textView,final ArrayList<String> data) {
		// 利用layoutInflater获得View
		mNewSelectValuePopupWindow = new NewSelectValuePopupWindow(this,data,
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
                           textView.setText(data.get(position));
						   textView.setTag(position);
						   mNewSelectValuePopupWindow.dismiss();
					}

				});

		// Shows the popup at the bottom of the screen with no offset.
		if (!mNewSelectValuePopupWindow.isShowing()) {
			View rootview = LayoutInflater.from(this).inflate(
					R.layout.popupwindow_select_photo, null);
			// 显示窗口
			mNewSelectValuePopupWindow.showAtLocation(rootview,
					Gravity.BOTTOM, 0, 0); // 设置layout在PopupWindow中显示的位置
		}
	}
}
