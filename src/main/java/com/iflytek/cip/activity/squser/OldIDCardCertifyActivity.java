/*
 * Collects a name, ID number, sex and ethnic group for real-name certification and submits them
 * through NewUserVolleyUtil. The name and ID are typed, while sex and ethnic group are picked from
 * NewSelectValuePopupWindow lists that write the chosen entry into a TextView. Every change to any
 * of the four views re-runs checkClickable, which enables the next-step button only when all four
 * are filled. A tap on that button checks the ID format and sends the request. handleMessage then
 * either goes home on success or shows the error name from the SoapResult.
 */
package com.iflytek.cip.activity.squser;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.squser.customview.NewSelectValuePopupWindow;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 老版本实名制填写身份信息
 *
 */
public class OldIDCardCertifyActivity extends MyBaseActivity implements
		View.OnClickListener, Handler.Callback {
	/**
	 * Request codes compared in onActivityResult; each one decides which TextView receives the
	 * returned extra.
	 */
	private static final int GO_CHOOSE_SEX = 100;// 去选择性别
	private static final int GO_CHOOSE_NATION = 200;// 去选择民族

	private LinearLayout mBack;
	private EditText mName;// 姓名
	private EditText mCard;// 身份证号码
	private RelativeLayout mSex;// 性别
	private TextView mSexValue;// 性别值
	private RelativeLayout mNation;// 民族
	private TextView mNationValue;// 民族信息
	private TextView mNext;// 下一步

	/**
	 * Built with this activity as its Handler.Callback, so any message sent to it is dispatched to
	 * handleMessage; it is given to volleyUtil at construction.
	 */
	private Handler handler;// handler机制
	private NewUserVolleyUtil volleyUtil;// volley请求util

	private ArrayList<String> mData = new ArrayList<String>();// 民族数据源
	private ArrayList<String> mSexData = new ArrayList<String>();// 性别数据源

	private NewSelectValuePopupWindow mNewSelectValuePopupWindow;// 自定义popupwindow

	private CIPApplication cipApplication;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置界面布局
		setContentView(R.layout.activity_old_idcard_certify);
		// initView must run first, because the watchers attach to views it looks up; both lists
		// are filled here, before any tap can open a popup.
		initView();// 初始化
		addTextWatcher();// 添加输入框监听
		setNationValue();// 初始化民族数据
		setSexValue();// 初始化性别数据
	}

	/**
	 * 初始化
	 */
	private void initView() {
		mBack = (LinearLayout) findViewById(R.id.back);
		mBack.setOnClickListener(this);
		mName = (EditText) findViewById(R.id.edt_name);
		mCard = (EditText) findViewById(R.id.edt_card);
		mSex = (RelativeLayout) findViewById(R.id.sex_rel);
		mSex.setOnClickListener(this);
		mSexValue = (TextView) findViewById(R.id.sex);
		mNation = (RelativeLayout) findViewById(R.id.nation_rel);
		mNation.setOnClickListener(this);
		mNationValue = (TextView) findViewById(R.id.nation);
		mNext = (TextView) findViewById(R.id.next_step);
		// checkClickable is the only code that enables the button again.
		mNext.setEnabled(false);// 下一步，默认不可点击
		mNext.setOnClickListener(this);
		handler = new Handler(this);
		volleyUtil = new NewUserVolleyUtil(OldIDCardCertifyActivity.this,
				handler);
		cipApplication = (CIPApplication) getApplication();
	}

	/**
	 * 添加输入框的监听事件
	 */
	private void addTextWatcher() {
		// 添加姓名输入框监听事件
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
				// Runs after every edit, including deletions, so clearing the name disables the
				// button again.
				checkClickable();
			}
		});

		// 添加身份证输入框监听事件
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

		// 添加性别显示框的监听事件,他没有输入事件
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
				// setText from the popup or from onActivityResult also fires this watcher, so
				// picking a value re-checks the button even though nothing is typed here.
				checkClickable();
			}
		});

		// 添加民族显示框的监听事件,他没有输入事件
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
	 * 检查下一步按钮是否可点击 1、姓名 2、身份证号 3、性别 4、民族 同时满足可点击
	 */
	private void checkClickable() {
		// All four values must pass isNotBlank. For example, a filled name, ID and sex with no
		// nation picked leaves the button disabled with the new_login_btn background.
		if (StringUtils.isNotBlank(mName.getText().toString())
				&& StringUtils.isNotBlank(mCard.getText().toString())
				&& StringUtils.isNotBlank(mSexValue.getText().toString())
				&& StringUtils.isNotBlank(mNationValue.getText().toString())) {
			// Background and enabled state are always changed together, so the look matches
			// whether taps are accepted.
			mNext.setBackgroundResource(R.drawable.new_login_btn_true);
			mNext.setEnabled(true);
		} else {
			mNext.setBackgroundResource(R.drawable.new_login_btn);
			mNext.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		int view_id = v.getId();
		switch (view_id) {
			case R.id.back:
				finish();
				break;

			case R.id.sex_rel:
				// 点击性别，弹出popupwindow
				showPopupWindow(mSexValue, mSexData);
				break;

			case R.id.nation_rel:
				// 点击民族，弹出popupwindow
				showPopupWindow(mNationValue, mData);
				break;

			case R.id.next_step:
				// The ID format is checked only here, at submit time, since checkClickable accepts
				// any non-blank text; on rejection a toast is shown and nothing is sent.
				if (CommUtil.checkIdcard(mCard.getText().toString())) {
					commitToWeb();
				} else {
					BaseToast.showToastNotRepeat(OldIDCardCertifyActivity.this,
							"身份证格式不正确", SysCode.TOAST_TIME);
					return;
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 返回时，获取到选择后的值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK replies are used; any other result leaves the text, and so the button
		// state, unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == GO_CHOOSE_SEX) {
				// The extra keys sex_value and nation_value must match what the returning screen
				// puts in its result Intent.
				mSexValue.setText(data.getStringExtra("sex_value"));
			} else if (requestCode == GO_CHOOSE_NATION) {
				mNationValue.setText(data.getStringExtra("nation_value"));
			}
		}

	}

	/**
	 * 实名操作
	 */
	private void commitToWeb() {
		String json = cipApplication.getString("new_user_bean");
		Gson gson = new Gson();
		NewUserBean bean = gson.fromJson(json,
				new TypeToken<NewUserBean>() {
				}.getType());

		Map<String, String> map = new HashMap<String, String>();
		// Request fields are the raw text of the four views. Gender becomes "0" only when the sex
		// text is exactly 男; anything else, for example 女, gives "1".
		map.put("realName", mName.getText().toString());
		map.put("idCode", mCard.getText().toString());
		map.put("gender", mSexValue.getText().toString().equals("男") ? "0"
				: "1");
		map.put("nation", mNationValue.getText().toString());
		// The number 24593 passed here is the same value handleMessage compares msg.what against,
		// so both must change together.
		volleyUtil.init("c10b5decb8e04558ba053d8e3059a2ec", map,
				24593, true, false,
				"正在提交信息，请稍后...");
	}

	/**
	 * handler的处理机制
	 */
	@Override
	public boolean handleMessage(Message msg) {
		SoapResult obj = (SoapResult) msg.obj;
		if (msg.what == 24593) {
			// 如果认证成功，跳转界面
			if (obj.isFlag()) {
				BaseToast.showToastNotRepeat(OldIDCardCertifyActivity.this, "认证成功", SysCode.TOAST_TIME);
				cipApplication.setIsRefresh("isRefreshUser", true);
				Intent intent = new Intent(OldIDCardCertifyActivity.this,
						HomeActivity.class);
				// FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an existing HomeActivity in the task
				// and drop the activities above it; finish also closes this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				// On failure the user stays on this screen with the entered values intact.
				BaseToast.showToastNotRepeat(OldIDCardCertifyActivity.this,
						obj.getErrorName(), SysCode.TOAST_TIME);
			}
		}
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	}

	/**
	 * 设置民族数据
	 */
	private void setNationValue() {
		// 56 entries with 汉族 first; the position tapped in the popup is used directly as an index
		// into this list.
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

	/**
	 * 设置性别数据
	 */
	private void setSexValue() {
		// Only 男 maps to gender "0" in commitToWeb; the other entry becomes "1".
		mSexData.add("男");
		mSexData.add("女");
	}

	/**
	 * 显示自定义的popupwindow
	 *
	 * @param textView
	 *            需要回显数据的textview
	 */
	private void showPopupWindow(final TextView textView, final ArrayList<String> data) {

		// A new window is built on each tap. Its listener writes data.get(position) into the given
		// TextView, which fires that view's watcher, and then dismisses the window.
		mNewSelectValuePopupWindow = new NewSelectValuePopupWindow(this, data, new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				textView.setText(data.get(position));
				mNewSelectValuePopupWindow.dismiss();
			}
		});
		// Gravity.BOTTOM with zero offsets places the window at the bottom; its MATCH_PARENT size
		// is set inside NewSelectValuePopupWindow.
		if (!mNewSelectValuePopupWindow.isShowing()) {
			View view_is = LayoutInflater.from(this).inflate(R.layout.popupwindow_select_photo, null);
			mNewSelectValuePopupWindow.showAtLocation(view_is, Gravity.BOTTOM, 0, 0);
		}
	}

}
