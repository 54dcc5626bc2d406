/*
 * Settings screen that sends each row tap to another screen, a confirm popup or a network call,
 * and keeps the message switch in application string storage. Network calls go through VolleyUtil,
 * which posts each reply to this activity's Handler. handleMessage then picks the branch by
 * message.what: 12438 for the version check started in onCreate, and 4100 for the logout request.
 * The version reply is stored in versionVo and handed to UpdateActivity on tap. Logout clears the
 * account and leaves the screen. A "cancel_user" event on the Otto bus also closes it, so the
 * activity registers on the bus in onCreate and unregisters in onDestroy.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewChangePswActivity;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CachePopupwindow;
import com.iflytek.cip.customview.ExitPopupwindow;
import com.iflytek.cip.domain.VersionVo;
import com.iflytek.cip.http.HomeRequestHelper;
import com.iflytek.cip.util.AccountUtil;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DataCleanManager;
import com.iflytek.cip.util.DateUtil;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VersionUtil;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own Handler.Callback and as the one OnClickListener for every clickable row, so both
 * entry points branch on an id.
 */
public class SettingActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener {

	private LinearLayout ll_back, clean_cache, permission, version_update, about, tousu, cancel, share_information,
			person_information, permission_information, privacy_policy, secret, authorize;
	private CheckBox cb_image, cb_message;
	private CIPApplication application;
	private NewUserBean userBean;// 当前用户信息
	private TextView exitBtn, newVersion;
	private LinearLayout changePwd;
	private ExitPopupwindow exitDialog;
	private CachePopupwindow exitLoginDialog;
	/**
	 * Starts as an empty VersionVo, so a tap on the version row before the check replies still
	 * passes a non-null extra.
	 */
	private VersionVo versionVo = new VersionVo();
	// Volley框架Handler
	private Handler mHandler;
	// VolleyUtil
	private VolleyUtil mVolleyUtil;

	/**
	 * Shared bus instance; excuteAction receives events only while this object is registered on
	 * it.
	 */
	public BasicBus mBasicBus = MessageBus.getBusInstance();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置
		setContentView(R.layout.activity_setting);

		// Paired with unregister in onDestroy, so bus events reach this screen only while it
		// exists.
		mBasicBus.register(this); // 注册BasicBus对象。
		
		// 初始化Handler
		mHandler = new Handler(this);
		// 初始化VolleyUtil
		mVolleyUtil = new VolleyUtil(this, mHandler);

		// Must be assigned before initView, which reads the login type from application storage.
		application = (CIPApplication) getApplication();
		// 初始化view
		initView();
		// 初始化数据
		userBean = new Gson().fromJson(application.getString("new_user_bean"),new TypeToken<NewUserBean>() {
		}.getType());

		// An empty value means the switch was never set, so it counts as on and "1" is stored.
		// Otherwise only "1" checks the box; for example "0" leaves it unchecked.
		String message_status = application.getString("message_status");
		if (TextUtils.isEmpty(message_status)) {
			cb_message.setChecked(true);
			application.setString("message_status", "1");
		} else {
			if ("1".equals(message_status)) {
				cb_message.setChecked(true);
			} else {
				cb_message.setChecked(false);
			}
		}
		// The listener is attached after the initial setChecked calls, so restoring the state does
		// not write it back a second time.
		cb_message.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if (b) {
					application.setString("message_status", "1");
				} else {
					application.setString("message_status", "0");
				}
			}
		});
		// 检查版本更新
		checkUpdate();
	}

	// 初始化布局
	private void initView() {
		ll_back = findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);
		cb_image = findViewById(R.id.cb_image);
		cb_message = findViewById(R.id.cb_message);

		authorize = findViewById(R.id.authorize);
		authorize.setOnClickListener(this);

		permission = findViewById(R.id.permission);
		permission.setOnClickListener(this);
		clean_cache = findViewById(R.id.clean_cache);
		clean_cache.setOnClickListener(this);
		version_update = findViewById(R.id.version_update);
		version_update.setOnClickListener(this);
		newVersion = findViewById(R.id.tv_new_version);
		about = (LinearLayout) findViewById(R.id.about);
		about.setOnClickListener(this);
		secret=(LinearLayout)findViewById(R.id.secret);
		secret.setOnClickListener(this);
		privacy_policy=(LinearLayout)findViewById(R.id.privacy_policy);
		privacy_policy.setOnClickListener(this);
		share_information=(LinearLayout)findViewById(R.id.share_information);
		share_information.setOnClickListener(this);
		person_information=(LinearLayout)findViewById(R.id.person_information);
		person_information.setOnClickListener(this);
		permission_information=(LinearLayout)findViewById(R.id.permission_information);
		permission_information.setOnClickListener(this);
		cancel = (LinearLayout) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		tousu = (LinearLayout) findViewById(R.id.tousu);
		tousu.setOnClickListener(this);
		exitBtn = (TextView) findViewById(R.id.exit_login);
		exitBtn.setOnClickListener(this);
		changePwd = findViewById(R.id.change_psw);
		changePwd.setOnClickListener(this);

		// Only a stored login type of "1" shows the account-cancel row; any other value hides it.
		if (application.getString("new_login_user_type").equals("1")) {
			cancel.setVisibility(View.VISIBLE);
		} else {
			cancel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		// Rows without a case here do nothing. cb_image gets no listener in initView.
		switch (view.getId()) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.permission:
				intent = new Intent(this, SystemPermissionActivity.class);
				startActivity(intent);
				break;
			case R.id.authorize:
				intent = new Intent(this,AccountAuthorizationActivity.class);
				startActivity(intent);
				break;
			case R.id.tousu:
				intent = new Intent(this, SafetyTreatActivity.class);
				startActivity(intent);
				break;
			case R.id.cancel:
				intent= new Intent(this,AccountManageActivity.class);
				startActivity(intent);
				break;
			case R.id.version_update:
				intent = new Intent(this, UpdateActivity.class);
				// Passes whatever the last version check stored, or the empty default if no reply
				// has arrived yet.
				intent.putExtra("VersionVo", versionVo);
				this.startActivity(intent);
				break;
			case R.id.clean_cache:
				// Skips a new popup while one is already showing; a dismissed popup is replaced by
				// a fresh instance.
				if (exitLoginDialog == null || !exitLoginDialog.isShowing()) {
					exitLoginDialog = new CachePopupwindow("要清除所有缓存数据吗？", "取消", "确定",
							SettingActivity.this, new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									// The string returned by cleanCache is appended to the
									// confirmation toast before the popup closes.
									String canche = DataCleanManager.cleanCache(SettingActivity.this);
									BaseToast.showToastNotRepeat(SettingActivity.this,
											"已清除缓存" + canche, SysCode.TOAST_TIME);
									exitLoginDialog.dismiss();
								}
							});
					// A freshly inflated layout serves only as the anchor view that showAtLocation
					// needs; the popup appears at the bottom.
					View parent = LayoutInflater.from(SettingActivity.this).inflate(R.layout.activity_setting, null);
					exitLoginDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
				}
				break;
			case R.id.about:
				Intent aboutIntent = new Intent(SettingActivity.this, AboutActivity.class);
				startActivity(aboutIntent);
				break;
			// Each privacy row opens ProtocolActivity with a "title" and a "url" extra; the rows
			// differ only in those two values.
			case R.id.secret:
				Intent secretIntent=new Intent(SettingActivity.this, ProtocolActivity.class);
				secretIntent.putExtra("title","隐私协议");
				secretIntent.putExtra("url", "http://portal.example:8800/h5/privacy/index.html");
				startActivity(secretIntent);
				break;
			case R.id.privacy_policy:
				Intent privacyIntent=new Intent(SettingActivity.this, ProtocolActivity.class);
				privacyIntent.putExtra("title","隐私政策摘要");
				privacyIntent.putExtra("url", "http://portal.example:8800/h5/privacy/zhaiyao.html");
				startActivity(privacyIntent);
				break;
			case R.id.share_information:
				Intent shareIntent=new Intent(SettingActivity.this, ProtocolActivity.class);
				shareIntent.putExtra("title","第三方信息共享清单");
				shareIntent.putExtra("url", "http://portal.example:8800/h5/privacy/disanfanggongxiang.html");
				startActivity(shareIntent);
				break;
			case R.id.person_information:
				Intent personIntent=new Intent(SettingActivity.this, ProtocolActivity.class);
				personIntent.putExtra("title","个人信息收集清单");
				personIntent.putExtra("url", "http://portal.example:8800/h5/privacy/person.html");
				startActivity(personIntent);
				break;
			case R.id.permission_information:
				Intent permissionIntent=new Intent(SettingActivity.this, ProtocolActivity.class);
				permissionIntent.putExtra("title","设备权限清单");
				permissionIntent.putExtra("url", "http://portal.example:8800/h5/privacy/shebeiquanxian.html");
				startActivity(permissionIntent);
				break;
			// The unbind request is sent only when connected. Offline, a toast is shown and the
			// popup stays open, so the user is not logged out.
			case R.id.exit_login:
				if (exitDialog == null || !exitDialog.isShowing()) {
					exitDialog = new ExitPopupwindow("确定退出登录?", "取消", "确定", SettingActivity.this,
							new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									if (NetStateUtil.isNetworkConnected(SettingActivity.this)) {
										unbundPush();
									} else {
										BaseToast.showToastNotRepeat(getApplicationContext(), "网络未连接，请先连接网络",
												SysCode.TOAST_TIME);
									}
								}
							});
					View parent = LayoutInflater.from(SettingActivity.this).inflate(R.layout.activity_my_info, null);
					exitDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
				}
				break;
			case R.id.change_psw:
				// Logs the operation through HomeRequestHelper before opening the password screen,
				// which gets the mobile number from the user parsed in onCreate.
				HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, userBean.getToken(), "1", "", "修改密码");
				Intent changePswIntent = new Intent(SettingActivity.this, NewChangePswActivity.class);
				changePswIntent.putExtra("new_user_phone", userBean.getBaseInfo().getMobile());
				startActivity(changePswIntent);
				break;
		}
	}

	// 检查版本更新
	private void checkUpdate() {
		// Sends the installed version code with a fixed type and area id; the reply comes back to
		// handleMessage with what 12438.
		int versionCode = VersionUtil.getVersionCode(SettingActivity.this);
		Map<String, String> map = new HashMap<>();
		map.put("version", versionCode + "");
		map.put("type", "5");
		map.put("areaId", "2c9f81985a7e35ee015a83dce2360001");
		mVolleyUtil.init("7ee87ff61dcf418caeca4fa8ff750ccf", map, 12438, false, true,
				"正在检查更新...");
	}

	// 解绑推送消息
	private void unbundPush() {
		// Sends an empty header map; the reply comes back to handleMessage with what 4100.
		HashMap<String, String> header = new HashMap<>();
		mVolleyUtil.init("ed1ffc3dca99434cab0d40630159c973", header, 4100, true, true, "");
	}

	// 处理消息
	@Override
	public boolean handleMessage(Message message) {
		// A message whose what equals the id VolleyUtil reports as cancelled is dropped, and the
		// marker is reset to -1, so only that one reply is ignored.
		if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == message.what) {
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		// Every message that gets past the cancel check is taken to carry a SoapResult.
		SoapResult result = (SoapResult) message.obj;
		switch (message.what) {
			// 退出登录
			case 4100:
				// Both outcomes run exitLogin, so the local logout happens even when the server
				// reports failure; only the success toast differs.
				if (result.isFlag()) {
					BaseToast.showToastNotRepeat(getApplicationContext(), "退出成功", SysCode.TOAST_TIME);
					exitLogin();
				} else {
					exitLogin();
				}
				break;
			// 检查版本更新
			case 12438:
				// On success the data is parsed into versionVo, and the new-version marker is
				// shown only when isUpdate is true.
				if (result.isFlag()) {
					// 检查更新成功
					versionVo = new Gson().fromJson(result.getData(),new TypeToken<VersionVo>() {
					}.getType());
					if (versionVo.isUpdate()) {
						newVersion.setVisibility(View.VISIBLE);
					} else {
						newVersion.setVisibility(View.GONE);
					}
				} else {
					int intCode = new JsonParser().parse(result.getErrorCode()).getAsInt();
					// The server's error name is shown when it is not blank; otherwise a generic
					// check-failed message is shown.
					String msg = result.getErrorName();
					if (StringUtils.isNotBlank(msg)) {
						BaseToast.showToastNotRepeat(SettingActivity.this, msg, SysCode.TOAST_TIME);
					} else {
						BaseToast.showToastNotRepeat(SettingActivity.this, "版本更新检查失败", SysCode.TOAST_TIME);
					}
				}
				break;
			default:
				break;
		}
		return false;
	}

	// 退出登录
	private void exitLogin() {
		// Dismisses the logout confirm popup opened in onClick. The account is then cleared, and
		// onBackPressed leaves the screen.
		this.exitDialog.dismiss();
		// 清空账户信息并返回
		AccountUtil.getInstance(this).exitLogin("");
		this.onBackPressed();
	}

	// 注销账号执行的动作
	@Subscribe
	public void excuteAction(String object) {
		// Every String posted on the bus reaches this method, but only "cancel_user" closes the
		// screen.
		if (TextUtils.equals(object, "cancel_user")) {
			this.finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy and balances the register call in onCreate.
		mBasicBus.unregister(this); // 反注册BasicBus对象。
	}

	private void convertToGifAndProcess(String Base64Code) {
		DateFormat dataFormat = DateFormat.getDateTimeInstance();
		String time = dataFormat.format(new Date());
		File pubFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/场所码");
		// Decodes the Base64 text into a PNG file named from DateUtil.getDate() in the directory
		// from CommUtil.getImgFilePath().
		ImageUtil.base64ToFile(Base64Code, DateUtil.getDate() + ".png", CommUtil.getImgFilePath(), SettingActivity.this);
	}
}
