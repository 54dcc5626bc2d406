/*
 * Lets the user switch the gesture unlock on or off and draw a new one, keeping the checkbox, a
 * locally stored switch value and the server record in step. On creation it decodes stored
 * credentials, loads the local account and asks the server (request 20561) for the saved gesture
 * password and switch state, which judgeCbStatus then shows. A click on the checkbox or the reset
 * row either calls the server directly, opens a login-password dialog, or starts GestureActivity
 * for a result. onActivityResult turns that result into a switch request (20562) or a password
 * request (20563). Replies come back to handleMessage through the Handler given to mVolleyUtil,
 * and throughout, the string "0" means on and "1" means off.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.gesture.PersonAuthEditDialog;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;
import com.iflytek.cip.util.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class GestureSettingActivity extends MyBaseActivity implements View.OnClickListener, Handler.Callback {
	private CheckBox gestureSettingCb;// 切换状态
	private LinearLayout gestureResettingLl;// 重置手势密码
	private RelativeLayout gestureSettingRl;
	private String isChecked;
	/**
	 * These equal the literal request codes 1 (draw first gesture, then switch on) and 2 (redraw
	 * gesture) that the code passes to startActivityForResult and checks in onActivityResult.
	 */
	public static final int GESTURE_ONLY_FIRST = 1; // 设置手势密码
	public static final int GESTURE_ONLY_RESET = 2; // 重置手势密码
	private CIPApplication mAPP;
	private LinearLayout llBack;
	/**
	 * Decoded login password; both dialogs compare the typed password with it.
	 */
	String userPwd_gesture = "";
	private PersonAuthEditDialog mPWDDialog;
	private String isSetting;
	private Handler handler;
	private VolleyUtil mVolleyUtil;
	private String mGesturePassword;
	/**
	 * Last switch state sent by setCbStatus ("0" or "1"), so the 20562 reply knows what to apply
	 * or undo; finish resets it to empty.
	 */
	private String gestureTag = "";
	private String userID = "";
	private CIPAccount cipAccount;
	private CIPAccountDao cipAccountDao;
	private String gesturePassword;
	private String accoutPassword;
	private String gesture_switch;
	/**
	 * Gesture returned by a reset; it is written to the local account only after request 20563
	 * succeeds.
	 */
	private String gPassword;

	public GestureSettingActivity() throws Exception {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_setting);
		mAPP = ((CIPApplication) getApplication());
		// Any decode or lookup failure is only logged, so fields assigned later in this block keep
		// their defaults.
		try {
			userPwd_gesture = AESEncryptorUtils.decode(mAPP.getString("userPwd_gesture"));
			mGesturePassword = AESEncryptorUtils.decode(mAPP.getString("GESTURE_USER_PASSWARD"));
			userID = AESEncryptorUtils.decode(mAPP.getString("userId"));
			handler = new Handler(this);
			mVolleyUtil = new VolleyUtil(this, handler);
			cipAccountDao = new CIPAccountDao(this);
			cipAccount = cipAccountDao.getAccountByUserId(userID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		initView();
		initCbStatus();
	}

	private void initView() {
		gestureSettingCb = (CheckBox) findViewById(R.id.gesture_setting_cb);
		gestureResettingLl = (LinearLayout) findViewById(R.id.gesture_resetting_ll);
		gestureSettingRl = (RelativeLayout) findViewById(R.id.gesture_setting_rl);
		llBack = (LinearLayout) findViewById(R.id.ll_back);
		gestureSettingCb.setOnClickListener(this);
		gestureResettingLl.setOnClickListener(this);
		llBack.setOnClickListener(this);
		gestureSettingCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked stores "0" and unchecked "1" under the stored gesture_id plus
				// "gesture_switch"; an id "A" gives the key "Agesture_switch". This also runs for
				// programmatic setChecked calls that change the state, as in judgeCbStatus, so
				// those update the key and row visibility without a server request, because only
				// onClick sends one.
				if (isChecked) {
					mAPP.setString(mAPP.getString("gesture_id") + "gesture_switch", "0");
					gestureSettingRl.setVisibility(View.VISIBLE);
				} else {
					mAPP.setString(mAPP.getString("gesture_id") + "gesture_switch", "1");
					gestureSettingRl.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Fetches the server's gesture password and switch state; handleMessage case 20561 caches both
	 * and refreshes the checkbox.
	 */
	private void initCbStatus() {
		Map<String, String> initGesture = new HashMap<String, String>();
		initGesture.put("token", cipAccount.getToken());
		mVolleyUtil.init("edb715cf1e174cd595dbe9103ecbcad5", initGesture,
				20561, false, true, "查询中...");
	}

	/**
	 * Sends the cached gesture password together with the requested state b.
	 */
	private void setCbStatus(String b) {
		gestureTag = b;
		Map<String, String> setGesture = new HashMap<String, String>();
		setGesture.put("token", cipAccount.getToken());
		try {
			setGesture.put("gesturePassword", mAPP.getString("gesture_password"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setGesture.put("gestureCbStatus", b);
		mVolleyUtil.init("bae39ca0539741679003fabb46100dd2", setGesture,
				20562, false, true, "设置中...");
	}

	/**
	 * Sends the value cached under gesture_password, not gPassword, with an empty status field.
	 */
	private void setGesturePassword() {
		Map<String, String> setGesture = new HashMap<String, String>();
		setGesture.put("token", cipAccount.getToken());
		try {
			setGesture.put("gesturePassword", mAPP.getString("gesture_password"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		setGesture.put("gestureCbsStatus", "");
		mVolleyUtil.init("bae39ca0539741679003fabb46100dd2", setGesture,
				20563, false, true, "设置中...");
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A reply whose id matches the cancelled request is dropped once, and the marker is reset
		// to -1 so later replies with that id are handled.
		if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {
		case 20561:
			// Success with data caches both fields, then judgeCbStatus shows them. A reply with no
			// data, or a failure, checks error code 20014 first: the screen closes with result
			// code 20014. Any other error falls back to the cached switch.
			if (result.isFlag()) {
				if (result.getData() != null) {
					JsonParser parser = new JsonParser();
					JsonObject object = parser.parse(result.getData()).getAsJsonObject();
					JsonElement gestureCbStatus = object.get("gesturePassword");
					JsonElement gestureCbStatus2 = object.get("gestureCbStatus");
					String gesturePassword = gestureCbStatus.getAsString();
					String gestureCbSwitch = gestureCbStatus2.getAsString();
					try {
						mAPP.setString("gesture_password", gesturePassword);
					} catch (Exception e) {
						e.printStackTrace();
					}
					mAPP.setString("gesture_password_cbs", gestureCbSwitch);
					judgeCbStatus();
				} else {
					if (result.getErrorCode().equals("20014")) {
						setResult(20014);
						finish();
						BaseToast.showToastNotRepeat(this, result.getErrorName(), SysCode.TOAST_TIME);
					} else {
						BaseToast.showToastNotRepeat(this, "网络连接异常", SysCode.TOAST_TIME);
						judgeCbStatus();
					}
				}
			} else {
				if (result.getErrorCode().equals("20014")) {
					setResult(20014);
					finish();
					BaseToast.showToastNotRepeat(this, result.getErrorName(), SysCode.TOAST_TIME);
				} else {
					judgeCbStatus();
					BaseToast.showToastNotRepeat(this, "网络连接异常", SysCode.TOAST_TIME);
				}
			}
			break;
		case 20562:
			if (result.isFlag()) {
				System.out.println("GESTURE_SET  " + result.getData());
				// On success the requested state is applied to the checkbox and saved to the local
				// account, and the settings row is shown for "0" and hidden for "1".
				if (gestureTag.equals("0")) {
					gestureSettingCb.setChecked(true);
					CIPAccount cipAccount = cipAccountDao.getAccountByUserId(userID);
					cipAccount.setGestureCbStatus("0");
					cipAccountDao.saveOrUpdateAccount(cipAccount);
					Toast.makeText(this, "手势密码已开启", Toast.LENGTH_SHORT).show();
					gestureSettingRl.setVisibility(View.VISIBLE);
				} else if (gestureTag.equals("1")) {
					gestureSettingCb.setChecked(false);
					CIPAccount cipAccount = cipAccountDao.getAccountByUserId(userID);
					cipAccount.setGestureCbStatus("1");
					cipAccountDao.saveOrUpdateAccount(cipAccount);
					Toast.makeText(this, "手势密码已关闭", Toast.LENGTH_SHORT).show();
					gestureSettingRl.setVisibility(View.GONE);
				}
			} else {
				if (result.getErrorCode().equals("20014")) {
					setResult(20014);
					finish();
					BaseToast.showToastNotRepeat(this, result.getErrorName(), SysCode.TOAST_TIME);
				} else {
					// Undoes a failed change: tag "0" (switch-on request) unchecks the box, and
					// tag "1" checks it again.
					if (gestureTag.equals("0") || gestureTag.equals("1")) {
						gestureSettingCb.setChecked(gestureTag.equals("1"));
					} else {
						gestureSettingRl.setVisibility(View.GONE);
					}
					BaseToast.showToastNotRepeat(this, "网络连接异常", SysCode.TOAST_TIME);
				}
			}
			break;
		case 20563:
			if (result.isFlag()) {
				System.out.println("GESTURE_PASSWORD_SET  " + result.getData());
				// Account is reloaded from the DAO before gPassword is stored, so the save starts
				// from the current record.
				CIPAccount cipAccount = cipAccountDao.getAccountByUserId(userID);
				cipAccount.setGesturePassword(gPassword);
				cipAccountDao.saveOrUpdateAccount(cipAccount);
				BaseToast.showToastNotRepeat(this, "手势密码设置成功", SysCode.TOAST_TIME);
			} else {
				if (result.getErrorCode().equals("20014")) {
					setResult(20014);
					finish();
					BaseToast.showToastNotRepeat(this, result.getErrorName(), SysCode.TOAST_TIME);
				} else {
					BaseToast.showToastNotRepeat(this, "网络连接异常", SysCode.TOAST_TIME);
				}
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Reads only the cached switch value; anything other than "0", including a value never
	 * fetched, shows the gesture as off.
	 */
	private void judgeCbStatus() {
		if (mAPP.getString("gesture_password_cbs").equals("0")) {
			gestureSettingCb.setChecked(true);
			gestureSettingRl.setVisibility(View.VISIBLE);
		} else {
			gestureSettingCb.setChecked(false);
			gestureSettingRl.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// CompoundButton toggles its state before onClick runs, so isChecked() here is the state
		// the user just chose.
		case R.id.gesture_setting_cb:

			String gesturePassword = "";
			try {
				gesturePassword = mAPP.getString("gesture_password");
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (StringUtils.isNotBlank(gesturePassword)) {
				if (gestureSettingCb.isChecked()) {
					// Third-party logins skip the login-password dialog.
					if (mAPP.getString("thirdLogin").equals("true")) {
						setCbStatus("0");
					} else {
						showGesturePopWindow();
					}
				} else {
					// Switching off needs no password check.
					setCbStatus("1");
				}
			} else {
				// With no gesture stored yet, one must be drawn first; request code 1 switches it
				// on once drawing succeeds.
				if (mAPP.getString("thirdLogin").equals("true")) {
					Intent intent = new Intent(this, GestureActivity.class);
					intent.putExtra("title_name", "first");
					startActivityForResult(intent, 1);
				} else {
					showGesturePopWindow();
				}

			}
			break;
		case R.id.gesture_resetting_ll:
			// The reset row also skips the password dialog for third-party logins and goes
			// straight to redrawing with request code 2.
			if (mAPP.getString("thirdLogin").equals("true")) {
				Intent intent = new Intent(this, GestureActivity.class);
				intent.putExtra(SysCode.GESTURES_SETTING, "");
				intent.putExtra("title_name", "first");
				intent.putExtra("gesture_password", "");
				startActivityForResult(intent, 2);
			} else {
				resetGesturePopWindow();
			}
			break;
		// 返回
		case R.id.ll_back:
			this.finish();
			break;
		}
	}

	@Override
	public void finish() {
		gestureTag = "";
		super.finish();
	}

	/**
	 * The dialog gets the expected password userPwd_gesture; its confirm callback decides whether
	 * to draw a new gesture or just switch on.
	 */
	private void showGesturePopWindow() {

		mPWDDialog = new PersonAuthEditDialog("为保障您的数据安全，请先填写登录密码", "取消", "确定", this, userPwd_gesture,
				new PersonAuthEditDialog.OnClickConfirmListener() {
					@Override
					public void onClickConfirm(String password) {
						String gesturePassword2 = "";
						if (StringUtils.isNotBlank(password)) {
							try {
								gesturePassword2 = mAPP.getString("gesture_password");
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							// A correct password starts drawing when no gesture is cached, else
							// sends "0" directly; the dialog closes either way.
							if (userPwd_gesture.equals(password)) {
								if (StringUtils.isBlank(gesturePassword2)) {
									Intent intent = new Intent(GestureSettingActivity.this, GestureActivity.class);
									intent.putExtra("title_name", "first");
									startActivityForResult(intent, 1);
								} else {
									setCbStatus("0");
								}

								mPWDDialog.dismiss2();
							} else {
								// A wrong password unchecks the box and leaves the dialog open for
								// another try.
								boolean checked = gestureSettingCb.isChecked();
								gestureSettingCb.setChecked(false);
							}
						} else {
							// An empty entry flips the box back to the state it had before the
							// click.
							boolean checked = gestureSettingCb.isChecked();
							gestureSettingCb.setChecked(!checked);
						}

					}

					@Override
					public void onClickCancel() {
						// Cancelling unchecks the box, as the click that opened this dialog was an
						// attempt to switch on.
						gestureSettingCb.isChecked();
						gestureSettingCb.setChecked(false);
						mPWDDialog.dismiss2();
					}
				});
		if (mPWDDialog.isShowing()) {
			// 覆盖显示
		} else {
			mPWDDialog.showInCenter();
		}

	}

	/**
	 * Opens a password check before redrawing; a wrong password only shows a toast and keeps the
	 * dialog open, and an empty entry does nothing.
	 */
	private void resetGesturePopWindow() {

		mPWDDialog = new PersonAuthEditDialog("为保障您的数据安全，请先填写登录密码", "取消", "确定", this,
				new PersonAuthEditDialog.OnClickConfirmListener() {
					@Override
					public void onClickConfirm(String password) {
						if (StringUtils.isNotBlank(password)) {
							if (userPwd_gesture.equals(password)) {

								Intent intent2 = new Intent(GestureSettingActivity.this, GestureActivity.class);
								intent2.putExtra(SysCode.GESTURES_SETTING, "");
								intent2.putExtra("title_name", "first");
								intent2.putExtra("gesture_password", "");
								startActivityForResult(intent2, 2);
								mPWDDialog.dismiss();
							} else {
								Toast.makeText(GestureSettingActivity.this, "密码错误，请重新输入密码", Toast.LENGTH_SHORT).show();
							}
						}

					}

					@Override
					public void onClickCancel() {
						mPWDDialog.dismiss2();
					}
				});
		if (mPWDDialog.isShowing()) {
			// 覆盖显示
		} else {
			mPWDDialog.showInCenter();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK for request 1 sends a switch-on request. For request 2 it reads the new
		// gesture from the gesturePassword extra and sends it. RESULT_CANCELED for request 1
		// unchecks the box, and for request 2 it changes nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				setCbStatus("0");
				break;
			case 2:
				gPassword = data.getStringExtra("gesturePassword");
				setGesturePassword();
				break;
			}
		} else if (resultCode == RESULT_CANCELED) {
			switch (requestCode) {
			case 1:
				gestureSettingCb.setChecked(false);
				break;
			case 2:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
