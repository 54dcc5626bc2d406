/*
 * Hosts a local HTML profile-completion page in a hybrid web container and links that page to
 * native code through a plugin registered in loadConfig. When the page calls the plugin's "save"
 * action, a logged-in user's userTag goes straight to the save service. Otherwise the activity
 * first logs in with the phone and password from the intent, and the login reply stores the
 * account and then submits the kept tag. Replies reach handleMessage through VolleyUtil and a
 * Handler keyed by message code: 8198 for login, 4097 for save, and any other code forwards its
 * data to a page JavaScript function. The activity joins the global bus in onCreate and leaves it
 * in onDestroy.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.PreferencesUtils;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.JsRequest;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.squareup.otto.BasicBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 完善资料页
 */
public class CompleteInfoActivity extends MyBaseActivity implements View.OnClickListener,
		Handler.Callback {
	
	private LinearLayout btnBack;// 返回按钮 
	private TextView login_txtRegister;
	private LinearLayout webLayout;
	public static final int REQUESTCODE = 999;
	private CIPApplication application;
	private String mode;// 此页面的来源标识
	/**
	 * Filled only in "mode_for_register"; onClickLogin sends them as credentials, and a successful
	 * login puts phone at the front of the cached recent-number list.
	 */
	private String phone,password;//注册
	private Handler mHandler;
	private VolleyUtil mVolleyUtil;
	private CIPAccount cipAccount;
	private CIPAccountDao cipAccountDao;
	/**
	 * Holds the decrypted stored id after onCreate and is replaced by the plain id from a
	 * successful login; submitToWeb looks up the account by it, so it must match a stored account
	 * row before a save.
	 */
	private String userId = "";
	private Gson gson;
	/**
	 * Request code for the picker started by the "AgeSelectTitle" action and matched again in
	 * onActivityResult.
	 */
	private static final int SELECT_TITLE = 0x0000;
	private String callMethod = "";
	private List<String> mRequestKey = new ArrayList<String>();
	public BasicBus mBasicBus = MessageBus.getBusInstance();
	/**
	 * Set by the plugin's save action and kept, so a save that has to wait for login can still be
	 * submitted once the login reply arrives.
	 */
	private String userTag;
	private CallbackContext callBackMethodTitle;
	private CustomDataStatusView statusView;//网络不佳显示
	private DataCacheUtils mDataCacheUtils;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_info);
		initView();
		mDataCacheUtils = DataCacheUtils.getAppConfig(getApplicationContext());
		mBasicBus.register(this);//注册到全局bus
		application = (CIPApplication) getApplication();
		cipAccountDao = new CIPAccountDao(this);
		try {
			// If decoding throws, the exception is printed and userId stays "", so the account
			// lookup below runs with an empty id.
			userId = AESEncryptorUtils.decode(application.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		cipAccount = cipAccountDao.getAccountByUserId(userId);
		gson = new Gson();
		// The Handler takes this activity as its callback, so every reply VolleyUtil posts to it
		// is dispatched to handleMessage.
		mHandler = new Handler(this);
		mVolleyUtil = new VolleyUtil(this,mHandler);
		// Tapping the network-error view hides it, shows the web container again and reloads the
		// page; handleMessage shows this view on error code "100004".
		statusView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				statusView.setVisibility(View.GONE);
				webLayout.setVisibility(View.VISIBLE);
				refreshHtml();
			}
		});
		//对页面的情况进行判断
		mode = this.getIntent().getStringExtra("mode");
		// Register mode hides the back button and shows the register link; the extras must then
		// carry "password" and "phone", because onClickLogin relies on them.
		if (TextUtils.equals(mode, "mode_for_register")) {
			btnBack.setVisibility(View.GONE);
			login_txtRegister.setVisibility(View.VISIBLE);
			password = getIntent().getExtras().getString("password");
			phone = getIntent().getExtras().getString("phone");
		} else {
			btnBack.setVisibility(View.VISIBLE);
			login_txtRegister.setVisibility(View.GONE);
		}
		refreshHtml();
	}

	private void initView() {
		login_txtRegister = (TextView) findViewById(R.id.login_txtRegister);
		login_txtRegister.setOnClickListener(this);

		btnBack = (LinearLayout) findViewById(R.id.gender_back); 
		btnBack.setOnClickListener(this);

		webLayout = (LinearLayout) findViewById(R.id.complete_info_web_view);
		statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
	}
	
	@Override
	protected ViewGroup buildWebContainer() {
		// Gives the base activity the container for its web view; this is the same layout that
		// webLayout swaps with the status view.
		return (ViewGroup) findViewById(R.id.complete_info_web_view);
	}

	/**
	 * 加载页面
	 */
	private void refreshHtml() {
		// Chooses the page by stored area code. With code A and an existing directory
		// wcportal/0.0.1/A, it loads A/page/complete-information.html. Without that directory it
		// loads the shared page/complete-information.html, and with no area code at all it loads
		// page/0.html.
		String areaCode = application.getString("area_encode","");
		if (!TextUtils.isEmpty(areaCode)) {
			// 判断是那个区域订制的html
			File temp = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + areaCode);
			if (temp.exists()) {
				loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + areaCode + "/page/complete-information.html");
			} else {
				loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/complete-information.html");
			}
		} else {
			loadUrl("file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/0.html");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gender_back:
			CompleteInfoActivity.this.finish();
			break;
		case R.id.login_txtRegister:
			// Finishing with RESULT_OK lets the caller tell this exit apart from the back button,
			// which finishes without setting a result.
			setResult(RESULT_OK);
			CompleteInfoActivity.this.finish();
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SELECT_TITLE:
			// On RESULT_OK the picker's "ageId" is passed as param "id" to the page function named
			// by the returned "callbackMethod", which CommUtil formats into a JavaScript call;
			// data is read without a null check.
			if (resultCode == RESULT_OK) {
				String id = data.getExtras().getString("ageId");
				String callbackMethod = data.getExtras().getString("callbackMethod");
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", id);
				mAppView.loadUrl(CommUtil.formatCrossJsMethod(callbackMethod, params));
			}
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always sets RESULT_OK, finishes and returns false, so the base class never
		// sees this key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			CompleteInfoActivity.this.finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Each branch casts msg.obj to SoapResult; the method returns false for every code.
		switch (msg.what) {
			// 登录
			case 8198:
				mRequestKey.remove(String.valueOf(8198));
				SoapResult result = (SoapResult) msg.obj;
				if (result.isFlag()) {
					if (result.getData() != null) {//登陆成功后并返回了数据
						// The top-level fields did, id, loginName, name, nickName, password,
						// photoUrl, sfzh and token are read with get(...).getAsString(), so each
						// must be present. The extInfo fields below are optional and each is
						// copied only when present and non-empty.
						JsonElement element = new JsonParser().parse(result.getData());
						JsonObject content = element.getAsJsonObject();
						// 解析extInfo里边的用set后的数据
						JsonObject extInfo = content.getAsJsonObject("extInfo");
						CIPAccount cipAccount = new CIPAccount();
						cipAccount.setDid(content.get("did").getAsString());
						cipAccount.setId(content.get("id").getAsString());
						cipAccount.setLoginName(content.get("loginName").getAsString());
						cipAccount.setName(content.get("name").getAsString());
						cipAccount.setNickName(content.get("nickName").getAsString());
						cipAccount.setPassword(content.get("password").getAsString());
						cipAccount.setPhotoUrl(content.get("photoUrl").getAsString());
						cipAccount.setSfzh(content.get("sfzh").getAsString());
						cipAccount.setToken(content.get("token").getAsString());
						if (extInfo.get("USER_ID") != null && !TextUtils.isEmpty(extInfo.get("USER_ID").getAsString())) {
							cipAccount.setUSER_ID(extInfo.get("USER_ID").getAsString());
						}
						if (extInfo.get("USER_TYPE") != null && !TextUtils.isEmpty(extInfo.get("USER_TYPE").getAsString())) {
							cipAccount.setUSER_TYPE(extInfo.get("USER_TYPE").getAsString());
						}
						if (extInfo.get("MOBILE_PHONE") != null && !TextUtils.isEmpty(extInfo.get("MOBILE_PHONE").getAsString())) {
							cipAccount.setMOBILE_PHONE(extInfo.get("MOBILE_PHONE").getAsString());
						}
						if (extInfo.get("AUTHENTICATE_LEVEL") != null && !TextUtils.isEmpty(extInfo.get("AUTHENTICATE_LEVEL").getAsString())) {
							cipAccount.setAUTHENTICATE_LEVEL(extInfo.get("AUTHENTICATE_LEVEL").getAsString());
						}
						if (extInfo.get("REALNAME_CODE") != null && !TextUtils.isEmpty(extInfo.get("REALNAME_CODE").getAsString())) {
							cipAccount.setREALNAME_CODE(extInfo.get("REALNAME_CODE").getAsString());
						}
						if (extInfo.get("SEX") != null && !TextUtils.isEmpty(extInfo.get("SEX").getAsString())) {
							cipAccount.setSEX(extInfo.get("SEX").getAsString());
						}
						if (extInfo.get("AREA_CODE") != null && !TextUtils.isEmpty(extInfo.get("AREA_CODE").getAsString())) {
							cipAccount.setAREA_CODE(extInfo.get("AREA_CODE").getAsString());
						}
						if (extInfo.get("AUTH_STATUS") != null && !TextUtils.isEmpty(extInfo.get("AUTH_STATUS").getAsString())) {
							cipAccount.setAUTH_STATUS(extInfo.get("AUTH_STATUS").getAsString());
						}
						if (extInfo.get("INVITED_CODE") != null && !TextUtils.isEmpty(extInfo.get("INVITED_CODE").getAsString())) {
							cipAccount.setINVITED_CODE(extInfo.get("INVITED_CODE").getAsString());
						}
						if (extInfo.get("LATITUDE") != null && !TextUtils.isEmpty(extInfo.get("LATITUDE").getAsString())) {
							cipAccount.setLATITUDE(extInfo.get("LATITUDE").getAsString());
						}
						if (extInfo.get("LONGITUDE") != null && !TextUtils.isEmpty(extInfo.get("LONGITUDE").getAsString())) {
							cipAccount.setLONGITUDE(extInfo.get("LONGITUDE").getAsString());
						}
						if (extInfo.get("RESIDENCE_FULL") != null && !TextUtils.isEmpty(extInfo.get("RESIDENCE_FULL").getAsString())) {
							cipAccount.setRESIDENCE_FULL(extInfo.get("RESIDENCE_FULL").getAsString());
						}
						if (extInfo.get("RESIDENCE_DETAIL") != null && !TextUtils.isEmpty(extInfo.get("RESIDENCE_DETAIL").getAsString())) {
							cipAccount.setRESIDENCE_DETAIL(extInfo.get("RESIDENCE_DETAIL").getAsString());
						}
						if (extInfo.get("AUTH_TYPE") != null && !TextUtils.isEmpty(extInfo.get("AUTH_TYPE").getAsString())) {
							cipAccount.setAUTH_TYPE(extInfo.get("AUTH_TYPE").getAsString());
						}
						if (extInfo.get("HAND_PHOTO_URL") != null && !TextUtils.isEmpty(extInfo.get("HAND_PHOTO_URL").getAsString())) {
							cipAccount.setHAND_PHOTO_URL(extInfo.get("HAND_PHOTO_URL").getAsString());
						}
						if (extInfo.get("IDCARD_BACK_URL") != null && !TextUtils.isEmpty(extInfo.get("IDCARD_BACK_URL").getAsString())) {
							cipAccount.setIDCARD_BACK_URL(extInfo.get("IDCARD_BACK_URL").getAsString());
						}
						if (extInfo.get("IDCARD_FRONT_URL") != null && !TextUtils.isEmpty(extInfo.get("IDCARD_FRONT_URL").getAsString())) {
							cipAccount.setIDCARD_FRONT_URL(extInfo.get("IDCARD_FRONT_URL").getAsString());
						}
						// These two use toString() instead of getAsString(), so the JSON text is
						// stored: an array or object is kept whole, and a string keeps its quotes.
						if (extInfo.get("AUTH_STATUS_ALL") != null && !TextUtils.isEmpty(extInfo.get("AUTH_STATUS_ALL").toString())) {
							cipAccount.setAUTH_STATUS_ALL((extInfo.get("AUTH_STATUS_ALL").toString()));
						}
						if (extInfo.get("AUTH_TYPE_ALL") != null && !TextUtils.isEmpty(extInfo.get("AUTH_TYPE_ALL").toString())) {
							cipAccount.setAUTH_TYPE_ALL((extInfo.get("AUTH_TYPE_ALL").toString()));
						}
						try {
							// Stores the encrypted id and phone, the login name and the auth
							// status in application storage. userId then switches to the plain id
							// so that submitToWeb finds this account.
							application.setString("userId", AESEncryptorUtils.encode(content.get("id").getAsString()));
							application.setString("loginName", content.get("loginName").getAsString());
							application.setString("userPhone", AESEncryptorUtils.encode(extInfo.get("MOBILE_PHONE").getAsString()));
							application.setString("user_certify", cipAccount.getAUTH_STATUS());
							userId = content.get("id").getAsString();
							CIPAccount account = cipAccountDao.getAccountByUserId(userId);
							// Copies isShow from the row already stored for this user so that
							// saveOrUpdateAccount keeps that value.
							if (account != null) {
								cipAccount.setIsShow(account.getIsShow());
							}
							cipAccountDao.saveOrUpdateAccount(cipAccount);
							cipAccountDao.getAccountList();
							CIPAccount cipAccount1 = cipAccountDao.getAccountByUserId(userId);
							cipAccount1.getToken();
							// Posts the account as re-read from storage, not the object built
							// above, on the global bus.
							mBasicBus.post(cipAccount1);
						} catch (Exception e) {
							e.printStackTrace();
						}
						//保存后返回我的重新加载
						application.setIsRefresh("isRefresh", true);
						setResult(12307);
						//登录成功后手机号存入缓存中
						List<String> ls = (List<String>) mDataCacheUtils.readObject("data_cache_for_num");
						List<String> ls1 = new ArrayList<String>();
						if (ls == null) {
							ls1.add(phone);
						} else {
							ls.add(0, phone);
							for (int i = 1; i < ls.size(); i++) {
								if (ls.get(0).equals(ls.get(i))) {
									ls.remove(i);
								}
							}
							for (int i = 0; i < ls.size(); i++) {
								if (i <= 4) {
									ls1.add(ls.get(i));
								}
							}
						}
						mDataCacheUtils.saveObject((Serializable) ls1, "data_cache_for_num");
						// Completes the save that the plugin deferred until login, using the
						// userTag it stored.
						submitToWeb(userTag);
					} else {
						BaseToast.showToastNotRepeat(this, "请求失败", SysCode.TOAST_TIME);
					}
				} else {
					JsonElement asJsonElement = new JsonParser().parse(result.getErrorCode());
					asJsonElement.getAsInt();
					String errorName = result.getErrorName();
					// Both branches show the same generic failure toast, whatever errorName holds.
					if (StringUtils.isNotBlank(errorName)) {
						BaseToast.showToastNotRepeat(this, "请求失败", SysCode.TOAST_TIME);
					} else {
						BaseToast.showToastNotRepeat(this, "请求失败", SysCode.TOAST_TIME);
					}
				}
				break;
			// 保存用户信息
			case 4097:
				SoapResult result2 = (SoapResult) msg.obj;
				// On success this sets "isRefreshCompleteInfo", returns RESULT_OK and closes; on
				// failure a toast is shown and the page stays open.
				if (result2.isFlag()) {
					Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
					//保存后返回我的重新加载
					application.setIsRefresh("isRefreshCompleteInfo", true);
					setResult(RESULT_OK);
					CompleteInfoActivity.this.finish();
				} else {
					Toast.makeText(this, "保存信息失败", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				// Any other code is a reply to a request made by the page. On success the data
				// goes to the JavaScript method named in the result. Error "100004" swaps the web
				// container for the no-network view, and other errors show errorName or a generic
				// server-error toast.
				SoapResult resulterror = (SoapResult) msg.obj;
				if (resulterror.isFlag()) {
					mAppView.loadUrl(CommUtil.formatJsMethod(resulterror.getJsMethod(),
									resulterror.getData()));
				} else {
					if (TextUtils.equals("100004", resulterror.getErrorCode())) {
						statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
						statusView.setTextViewTextTwo("轻点屏幕重试");
						statusView.setImageViewResource(R.drawable.no_network);
						statusView.setVisibility(View.VISIBLE);
						webLayout.setVisibility(View.GONE);
					} else {
						JsonElement asJsonElement = new JsonParser().parse(resulterror.getErrorCode());
						asJsonElement.getAsInt();
						String errorName = resulterror.getErrorName();
						if (StringUtils.isNotBlank(errorName)) {
							BaseToast.showToastNotRepeat(this, errorName, SysCode.TOAST_TIME);
						} else {
							BaseToast.showToastNotRepeat(this, "服务端错误", SysCode.TOAST_TIME);
						}
					}
				}
				break;
		}
		return false;
	}
	
	@Override
	protected void loadConfig(IFlyPreferences preferences,
			List<PluginEntry> entries) {
		super.loadConfig(preferences, entries);
		// The plugin is registered under "CompleteInfoPlugin", the name the hybrid bridge uses to
		// route the page's calls to execute.
		entries.add(new PluginEntry("CompleteInfoPlugin", new CompleteInfoPlugin()));
	}
	
	private class CompleteInfoPlugin extends AbsPlugin {

		@Override
		public boolean execute(String action, String rawJsonData,
				CallbackContext callbackContext) throws JSONException {
			Map<String, String> params;
			String id;
			String titleList;
			if (TextUtils.equals("save", action)) {
				params = gson.fromJson(rawJsonData, JsRequest.class).getParams();
				userTag = params.get("userTag");
				// When not logged in, userTag stays in the field and is submitted from the 8198
				// branch after login succeeds.
				if (application.isLogin()) {
					submitToWeb(userTag);
				} else {//未登录时先登录，登录成功后再保存
					onClickLogin();
				}
				return true;
			} else if (TextUtils.equals("AgeSelectTitle", action)) {
				// The context is stored, but the chosen value returns to the page through
				// onActivityResult and the callbackMethod extra.
				callBackMethodTitle = callbackContext;
				params = gson.fromJson(rawJsonData, JsRequest.class).getParams();
				id = params.get("id");
				titleList = params.get("titleList");
				// A blank titleList shows a toast instead of opening the picker.
				if(StringUtils.isNotBlank(titleList)){
					Intent intent = new Intent(CompleteInfoActivity.this, AgeActivity.class);
					intent.putExtra("id", id);
					intent.putExtra("optionsTittle", params.get("optionsTittle"));
					intent.putExtra("titleList", titleList);
					// The picker hands this name back, and onActivityResult calls the page's
					// function of that name with the chosen id.
					intent.putExtra("callbackMethod", params.get("callbackMethod"));
					CompleteInfoActivity.this.startActivityForResult(intent, SELECT_TITLE);
				} else{
					BaseToast.showToastNotRepeat(CompleteInfoActivity.this,"暂无选项内容", SysCode.TOAST_TIME);
				}
				return true;
			}
			return false;
		}

	}
	/**
	 * 提交用户填写的资料
	 */
	private void submitToWeb(String userTag) {
		// Reads the account again to get the current token, so an account row for userId must
		// exist or getToken fails. The reply comes back with code 4097 and is handled in the save
		// branch.
		cipAccount = cipAccountDao.getAccountByUserId(userId);
		Map<String, String> paramsOne = new HashMap<String, String>();
		paramsOne.put("userTag", userTag);
		paramsOne.put("token", cipAccount.getToken());
		mVolleyUtil.init("eac784bd427f4fb889938a74c7403da3",paramsOne, 
				4097, true, true, "正在保存信息，请稍后...");
	}
	//登录
	private void onClickLogin() {
		PreferencesUtils.getString(this, "did");
		// Builds the login payload: credentials from the intent, type "1", the push registration
		// ID as did, and dvcType "0". The payload is serialized to JSON under "loginInfo", and the
		// reply comes back with code 8198.
		Map<String, String> loginOne = new HashMap<String, String>();
		loginOne.put("userName", phone);
		loginOne.put("password", password);
		loginOne.put("type", "1");
		loginOne.put("did", JPushInterface.getRegistrationID(getApplicationContext()));
		loginOne.put("dvcType", "0");
		Map<String, String> loginTwo = new HashMap<String, String>();
		String json = new Gson().toJson(loginOne);
		loginTwo.put("loginInfo", json);
		mVolleyUtil.init("739be3fb0dcb4e64b54c2878c6fc9090", loginTwo, 
				8198, true, true, "正在保存信息，请稍后...");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the bus holds no reference after
		// destruction.
		mBasicBus.unregister(this);//注销
	}

	@Override
	protected void onPageStarted(String url) {
		super.onPageStarted(url);
		// When a stored font size is not zero, the web view's text zoom is set from
		// CommUtil.exchangeFontSize; a size of zero leaves the default zoom.
		CommUtil.getInstance(this);
		float fontSize = CommUtil.getFontSize();
		if (fontSize != 0.0f) {
			((SystemWebView) mAppView.getView()).getSettings().setTextZoom(CommUtil.exchangeFontSize(fontSize));
		}
	}
	@Override
	public Object onMessage(String s, Object o) {
		// A page load error shows a dialog asking the user to leave and re-enter; all other
		// messages go to the base class.
		if ("onReceivedError".equals(s)) {
			displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
			return null;
		}
		return super.onMessage(s, o);
	}
}
