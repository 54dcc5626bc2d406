/*
 * Connects a hybrid web page to the app's native user session. The execute method sends each
 * JavaScript action name to a branch that reads stored account, area and elderly-mode values,
 * opens the login or certification screen, or starts a network request. Requests go through the
 * two Volley helpers, which post their results to mHandler under a message code. The handleMessage
 * method switches on that code to store the result, answer the page or show the update dialog. The
 * account snapshot cipAccount is rebuilt from the stored user JSON at the start of each execute
 * call, after each activity result and after a certify refresh.
 */
package com.iflytek.cip.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.activity.squser.NewMyCertification;
import com.iflytek.cip.activity.squser.squserbean.LoginResult;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.CachePopupwindow;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.VersionVo;
import com.iflytek.cip.service.MyService;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.AccountUtil;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.CrashFileUtil;
import com.iflytek.cip.util.DownloadBlobFileJSInterface;
import com.iflytek.cip.util.GetSettingPermissionUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.PermissionJudgeUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VersionUtil;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.iflytek.mobilex.hybrid.plugin.bean.DeviceInfo;
import com.squareup.otto.BasicBus;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 用户登录信息插件
 */
public class UserPlugin extends AbsPlugin implements Callback {
	public static final String PLUGIN_NAME = "UserPlugin";
	public static final String WB_URL = "http://203.0.113.10:8800/";
	/**
	 * Otto bus that receives true just before a forced-update cancel ends the process.
	 */
	public BasicBus mBasicBus = MessageBus.getBusInstance();
	private Handler mHandler;
	private VolleyUtil mVolleyUtil;
	private NewUserVolleyUtil mNewVolleyUtil;
	/**
	 * Stays null until a stored user bean exists; when the bean is absent, initCipAccount leaves
	 * the last values in place.
	 */
	private CIPAccount cipAccount;
	public CIPAccountDao cipAccountDao;
	private String userId = "";
	public CIPApplication application;
	public Gson gson;
	private CallbackContext mCallbackContext;
	/**
	 * Holds the caller of getToken so the 24603 reply reaches it; a later getToken call replaces
	 * it.
	 */
	private CallbackContext mTokenCallbackContext;
	// 检查更新服务返回的VO类
	private VersionVo versionVo;
	private CachePopupwindow exitLoginDialog;
	private DownloadBlobFileJSInterface mDownloadBlobFileJSInterface;
	/**
	 * Only the first entry is checked, in the 12401 branch of handleMessage.
	 */
	String[] callPermissions = { Manifest.permission.READ_PHONE_STATE };

	/**
	 * Changed once a forced download starts, so a later cancel tap shows the waiting text before
	 * the app exits.
	 */
	private String forceUpdateTip = "该版本是强制更新版本，请确认更新";

	@Override
	protected void pluginInitialize() {
		super.pluginInitialize();
		gson = new Gson();
		application = (CIPApplication) activityInterface.getActivity().getApplication();
		cipAccountDao = new CIPAccountDao(activityInterface.getActivity());
		mHandler = new Handler(this);
		mVolleyUtil = new VolleyUtil(activityInterface.getActivity(), mHandler);
		mNewVolleyUtil = new NewUserVolleyUtil(activityInterface.getActivity(), mHandler);
		mDownloadBlobFileJSInterface = new DownloadBlobFileJSInterface(activityInterface.getActivity());
		versionVo = new VersionVo();
	}

	/**
	 * Reads all values from the application store. A failed userId decode is only logged and keeps
	 * the previous userId. The token comes from user_token, not from the bean, and the nickname
	 * reuses the account name.
	 */
	private void initCipAccount() {
		try {
			userId = AESEncryptorUtils.decode(application.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Gson gson = new Gson();
		// The anonymous TypeToken subclass keeps the NewUserBean type for Gson at runtime.
		Type type = new TypeToken<NewUserBean>() { }.getType();
		NewUserBean newUserBean = gson.fromJson(application.getString("new_user_bean"), type);
		if (newUserBean != null) {
			if (cipAccount == null) {
				cipAccount = new CIPAccount();
			}
			cipAccount.setId(newUserBean.getBaseInfo().getUserId());
			cipAccount.setLoginName(newUserBean.getBaseInfo().getAccount());
			cipAccount.setName(newUserBean.getBaseInfo().getRealName());
			cipAccount.setNickName(newUserBean.getBaseInfo().getAccount());
			cipAccount.setUSER_TYPE(newUserBean.getBaseInfo().getUserType());
			cipAccount.setToken(application.getString("user_token"));
			cipAccount.setMOBILE_PHONE(newUserBean.getBaseInfo().getMobile());
			cipAccount.setSfzh(newUserBean.getBaseInfo().getIdCode());
		}
	}

	@Override
	public boolean execute(String method, final String args, final CallbackContext callbackContext) throws JSONException {
		initCipAccount();
		mCallbackContext = callbackContext;
		if ("getToken".equals(method)) {
			// The reply is not sent here; it is sent from handleMessage case 24603 once the
			// refresh request returns.
			mTokenCallbackContext = callbackContext;
			if (application != null) {
				getCustomServices();
			}
			return true;
		}
		// 获取用户id、姓名、登录名、手机号码等信息
		if ("getUser".equals(method)) {
			if (application.isLogin()) {
				if (cipAccount != null) {
					callbackContext.success(gson.toJson(cipAccount));
				}
			} else {
				callbackContext.success("{}");
			}
			return true;
		}
		if(StringUtils.isEquals("isLogin", method))
		{
			if (application.isLogin()) {
				if(cipAccount !=null){
					callbackContext.success(gson.toJson(cipAccount));
				}else{
					callbackContext.success("{}");
				}
			}else {
				Intent intent = new Intent(activityInterface.getActivity(), NewLoginActivity.class);
				// Request code 10086 makes onActivityResult load the portal login URL with the new
				// token, redirecting back to the current page.
				activityInterface.startActivityForResult(this, intent, 10086);
			}
			return true;
		}
		
		if (StringUtils.isEquals("getData", method)) 
		{
			String areaBeanString = application.getString("area_bean");
			Gson gson = new Gson();
			AreaBean  areabean = gson.fromJson(areaBeanString, AreaBean.class);
			if (areabean!=null) {
				callbackContext.success(new Gson().toJson(areabean));
			} else {
				// With no stored area bean, the reply carries only areaId, taken from area_code.
				// For example, an area_code of 3401 gives {"areaId":"3401"}.
				callbackContext.success("{\"areaId\":\""+application.getString("area_code")+"\"}");
			}
			return true;
		}
		
		if (StringUtils.isEquals("getDevice", method)) {
			// The callback context travels in message.obj, so the permission check and device
			// lookups run in handleMessage on the handler's looper.
			Message message = new Message();
			message.what = 12401;
			message.obj = callbackContext;
			mHandler.sendMessage(message);
			return true;
		}
	
		if(StringUtils.isEquals("userInvalid", method)) {
			
			if (application.isLogin()) {
				// Forces logout through case 6666 only when a user is logged in; otherwise the
				// call is ignored without a reply.
				mHandler.sendEmptyMessage(6666);
			}
			return true;
			
		}
		if(StringUtils.isEquals("isAuth", method))
		{
			if (application.isLogin()) {
				if (application.isCertify()) {
					callbackContext.success("{}");
				} else {
					BaseToast.showToastNotRepeat(activityInterface.getActivity(),
							"该服务需要实名，请认证！", SysCode.TOAST_TIME);
					// 跳转到认证
					Intent intent = new Intent(activityInterface.getActivity(),
							NewMyCertification.class);
					// This starts from the activity itself with code 200, the code
					// onActivityResult answers with a reload whatever the result code.
					activityInterface.getActivity().startActivityForResult(intent,200);
				}
			} else {
				BaseToast.showToastNotRepeat(activityInterface.getActivity(),
						"请登录", SysCode.TOAST_TIME);
				Intent intent = new Intent(activityInterface.getActivity(),
				NewLoginActivity.class);
				// Code 100 reloads the page only when login returns RESULT_OK.
				activityInterface.startActivityForResult(this, intent, 100);
			}
			return true;
		}
		if ("refreshUser".equals(method)) {
			if (application.isLogin()) {
				// The callback id is passed as the JavaScript method name; case 4099 later calls
				// it with the refreshed account.
				getCertifyInfo(cipAccount,callbackContext.getCallbackId());
			} else {
				callbackContext.success("{}");
			}
			return true;
		}
		if("refreshScore".equals(method))
		{
			Intent intent=new Intent();
			intent.setAction("refreshScore");
			// The broadcast carries only the action name refreshScore and no extras.
			activityInterface.getActivity().getApplication().sendBroadcast(intent);
			return true;
		}
		if (TextUtils.equals("BlobToImg",method)){

			if(StringUtils.isNotBlank(args)) {
				// The args are expected to be JSON such as {"url":"blob:..."}. A parse error or a
				// missing url key is caught and answered with an errMsg object, as is a refused
				// storage permission.
				PermissionJudgeUtil.create(activityInterface.getActivity()).setShowDialog(true).setDialogTitle(R.string.storage_switch_on).setDialogContent(R.string.wst_storage_hint).requestPermission(new PermissionJudgeUtil.Success() {
					@Override
					public void onSuccess() {
						try {
							JsonObject jsonObject = new JsonParser().parse(args).getAsJsonObject();
							String url =jsonObject.get("url" ).getAsString();
							mDownloadBlobFileJSInterface.getBase64FromBlobData(url);
						} catch (Exception e) {
							Map<String,Object> map=new HashMap<>();
							map.put("errMsg","图片保存失败");
							callbackContext.success(new Gson().toJson(map));
						}


					}
				}, new PermissionJudgeUtil.Failed() {
					@Override
					public void onFailed() {
						Map<String,Object> map=new HashMap<>();
						map.put("errMsg","存储权限已关闭");
						String json=new Gson().toJson(map);
						callbackContext.success(json);
					}
				}, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			return true;
		}
		// This branch and those after it return false even though they handle the action.
		if(TextUtils.equals("exitElderlyMode",method)){
			application.setString("old_status","");
			activityInterface.getActivity().finish();
			return  false;
		}

		if(TextUtils.equals("setUpElderlyMode", method)){
			application.setString("old_status","1");
			return false;
		}
		if(TextUtils.equals("getElderlyModeStatue",method)){
			String status = application.getString("old_status");
			JsonObject jsonObject1 = new JsonObject();
			jsonObject1.addProperty("status",status);
			callbackContext.success(jsonObject1.toString());
			return  false;
		}

		if(TextUtils.equals("checkUpdate",method)){
			checkUpdate();
			return false;
		}
		if(TextUtils.equals("refreshToken",method)){
			return false;
		}
		if(TextUtils.equals("logOut",method)){
			unbundPush();
			return false;
		}
		return false;
	}
	/**
	 * For example, a callbackId of cb1 and a json of {} give javascript:cb1({});. An empty id
	 * sends nothing.
	 */
	private void loadJavaScript(String callbackId, String json)
	{
		if(TextUtils.isEmpty(callbackId))
			return ;
		webView.loadUrl(String.format("javascript:%s(%s);", new Object[]{callbackId, json}));
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		String url = webView.getUrl();
		initCipAccount();
		// Adds mode=app with the right separator: page?a=1 becomes page?a=1&mode=app, and page
		// becomes page?mode=app.
		if (!url.contains("mode=app")) {
			url = url + (url.contains("?") ? "&" : "?") + "mode=app";
		}
		activityInterface.getActivity();
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 100) {
				webView.reload();
			} else if (requestCode == 10086) {
				try {
					// The user's token is sent as the userId parameter, and the redirect URL is
					// encoded as UTF-8 so its own query survives.
					String loginparam="userId="+cipAccount.getToken()+"&userType="+cipAccount.getUSER_TYPE();
					String loginStr="http://portal.example:8800/bsdt-h5/user/appLoginForLy.do?"+loginparam+"&redirectUrl="+URLEncoder.encode(url,"utf-8");
					webView.loadUrl(loginStr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Checked apart from the RESULT_OK block, so the page reloads after certification even
		// when it was cancelled.
		if(requestCode == 200)
		{
			webView.reload();
		}
	}

	/**
	 * Returns with no reply to the page when no user_token is stored. The isNewUser flag picks
	 * which helper sends the request, and both use code 4099 and carry JsMethod so the result can
	 * be returned to the page.
	 */
	private void getCertifyInfo(CIPAccount cipAccount,String JsMethod) {
		String token=application.getString("user_token");
		if(StringUtils.isBlank(token)){
			return;
		}
		Map<String, String> mAttrs = new HashMap<>();
		mAttrs.put("token", token);
		mAttrs.put("type", application.getString("new_login_user_type"));
		if (application.isNewUser) {
			mNewVolleyUtil.init("c20528d532a6433491eee8a13b28ede9", mAttrs, 4099, false, true, "", JsMethod);
		}else {
			mVolleyUtil.init("5eaaef1ea4dd48258e28910ab8b42ae6", mAttrs, 4099, false, true, "", JsMethod);
		}
	}

	/**
	 * 检查版本更新
	 */
	private void checkUpdate(){
		Map<String, String> mAttrs = new HashMap<>();
		// Sends the numeric version code as a string, for example 42 becomes "42", together with a
		// fixed type and area; the reply arrives as 12438 and the helper shows a progress message.
		String version = String.valueOf(VersionUtil.getVersionCode(activityInterface.getActivity()));
		mAttrs.put("version", version);
		mAttrs.put("type", "5");
		mAttrs.put("areaId", "2c9f81985a7e35ee015a83dce2360001");
		mVolleyUtil.init("7ee87ff61dcf418caeca4fa8ff750ccf",
				mAttrs, 12438, false,true, "正在检查更新...");
	}

	/**
	 * Exchanges the stored refresh token for new tokens; case 24603 saves them and answers
	 * mTokenCallbackContext.
	 */
	private void getCustomServices() {
		Map<String, String> mAttrs = new HashMap<>();
		mAttrs.put("refreshToken", application.getString("user_refresh_token"));
		mVolleyUtil.init("811d0bb7bd084ea38a264c99bb516e7a", mAttrs, 24603, false,true, "");
	}
	@Override
	public boolean handleMessage(Message msg) {
		
		// A message whose code equals the helper's cancel code belongs to a cancelled request. The
		// cancel code is reset to -1 and the message is dropped. Only mVolleyUtil is checked here.
		if(mVolleyUtil!=null&&mVolleyUtil.getmCancelWhat()==msg.what)
		{
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		switch (msg.what) {
		case 4100:
			// Success and failure both end in exitLogin; only the toast text differs.
			if (((SoapResult) msg.obj).isFlag()) {
				BaseToast.showToastNotRepeat(activityInterface.getActivity(), "退出成功", SysCode.TOAST_TIME);
			exitLogin();
			} else {
				BaseToast.showToastNotRepeat(activityInterface.getActivity(), "退出登录失败", SysCode.TOAST_TIME);
				exitLogin();
			}
			break;
		case 4099:
			SoapResult soapResult = (SoapResult) msg.obj;
			if (soapResult.isFlag()) {
				Type type = new TypeToken<NewUserBean>() { }.getType();
				NewUserBean newUserBean = gson.fromJson(soapResult.getData(), type);
				// 新登录的用户数据
				application.setString("new_user_bean", soapResult.getData());
				initCipAccount();
				String userAuth = newUserBean.getBaseInfo().getAuthLevel();
				// 判断是否设置了认证等级
				if (StringUtils.isBlank(userAuth)) {
					return false;
				}
				application.setString("user_certify", userAuth);
				application.setIsRefresh("isRefreshUser", true);
				webView.loadUrl(CommUtil.formatCrossJsMethod(soapResult.getJsMethod(), gson.toJson(cipAccount)));
			}
			break;
		case 24603:
			SoapResult soapResult1 = (SoapResult) msg.obj;
			if (soapResult1.isFlag()) {
				// Both tokens are stored, so later getCertifyInfo and getToken calls use the new
				// values.
				LoginResult loginResultVo = new Gson().fromJson(soapResult1.getData(), LoginResult.class);
				application.setString("user_token", loginResultVo.getAccessToken());
				application.setString("user_refresh_token", loginResultVo.getRefreshToken());
				JsonObject jo = new JsonObject();
				jo.addProperty("token", loginResultVo.getAccessToken());
				mTokenCallbackContext.success(jo.toString());

			}
			break;
		case 12438:
			SoapResult soapResult2 = (SoapResult) msg.obj;
			// An empty payload is ignored. Otherwise the application's shared VersionVo is
			// replaced before the dialog reads versionVo.
			if (soapResult2.isFlag() && !StringUtils.isEmpty(soapResult2.getData())) {
				Type type = new TypeToken<VersionVo>() {
				}.getType();
				versionVo = gson.fromJson(soapResult2.getData(), type);
				application.setVersionVo(versionVo);
				if (versionVo.isUpdate()) {
					if (versionVo.isUpdateForce()) {// 强制更新
						showUpdate(true);

					} else {
						showUpdate(false);
					}
				} else {
					BaseToast.showToastNotRepeat(activityInterface.getActivity(), "当前已是最新版本", SysCode.TOAST_TIME);
				}
			}
			break;
		case 6666:
			AccountUtil.getInstance(activityInterface.getActivity()).exitLogin();
			break;
		case 12401:
			// From Android M on, phone state permission is checked at run time; without it the
			// page gets the placeholder id DEFAULT_APP_UUID. Below M, the permission is granted at
			// install, so the lookup runs directly.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (activityInterface.getActivity().checkSelfPermission(callPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
					getDeviceId(msg);
				} else {
					Map<String,String> parmas = new HashMap<String, String>();
					parmas.put("deviceId","DEFAULT_APP_UUID");
					webView.loadUrl(CommUtil.formatCrossJsMethod(((CallbackContext) msg.obj).getCallbackId(), parmas));
				}
			} else {
				getDeviceId(msg);
			}
			break;
		}

		return false;
	}

	/**
	 * Any exception in the lookups sends the placeholder device id and writes the message to the
	 * crash log.
	 */
	private void getDeviceId(Message msg) {
		try 
		{
			CallbackContext callbackContext = (CallbackContext) msg.obj;
			Map<String,String> parmas = new HashMap<String, String>();
			parmas.put("deviceId",DeviceInfo.getDefaultDeviceInfo(activityInterface.getActivity()).getUUID());
			parmas.put("juid",JPushInterface.getUdid(activityInterface.getActivity()));
			parmas.put("registrationid",JPushInterface.getRegistrationID(activityInterface.getActivity()));
			webView.loadUrl(CommUtil.formatCrossJsMethod(callbackContext.getCallbackId(), parmas));
		} catch (Exception e) {
			CallbackContext callbackContext = (CallbackContext) msg.obj;
			Map<String,String> parmas = new HashMap<String, String>();
			parmas.put("deviceId","DEFAULT_APP_UUID");
			webView.loadUrl(CommUtil.formatCrossJsMethod(callbackContext.getCallbackId(), parmas));
  			CrashFileUtil.getInstance().writeLogToSdCard("userPlugin中读取手机设备号一层异常message="+e.getMessage());
		}
		
	}

	/**
	 * A new popup is built only when none is showing, so repeated checks do not stack dialogs.
	 * Under a forced update, cancel exits the process and the OK button leaves the dialog open
	 * while the download runs.
	 */
	public void showUpdate(final Boolean isForceUpdate) {
		if (exitLoginDialog == null || !exitLoginDialog.isShowing()) {
			exitLoginDialog = new CachePopupwindow("版本有更新", "下次再说", "立即更新", activityInterface.getActivity(),
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							switch (v.getId()) {
								case R.id.dialog_btnCancel:
									if (isForceUpdate) {// 强制更新
										BaseToast.showToastNotRepeat(activityInterface.getActivity(), forceUpdateTip, SysCode.TOAST_TIME);
										mBasicBus.post(true);
										System.exit(0);// 退出应用
									} else {
										exitLoginDialog.dismiss();
									}
									break;
								case R.id.dialog_btnOK:
									// While a download is already running, a tap only shows a
									// toast, so a second service start is never sent.
									if (application.isStartUpdate()) {
										BaseToast.showToastNotRepeat(activityInterface.getActivity(), "正在更新，请耐心等待！", SysCode.TOAST_TIME);
									} else {
										BaseToast.showToastNotRepeat(activityInterface.getActivity(), "开始下载", SysCode.TOAST_TIME);
										Intent intent = new Intent(activityInterface.getActivity(),
												MyService.class);
										// The download service receives the package name and URL
										// from the last VersionVo parsed in case 12438.
										intent.putExtra("apk_name", versionVo.getUpkName());
										intent.putExtra("url", versionVo.getDownloadUrl());
										activityInterface.getActivity().startService(intent);
										if (!isForceUpdate) {
											exitLoginDialog.dismiss();
										} else {
											forceUpdateTip = "正在更新，请耐心等待";
										}
									}
									break;
							}
						}
					}, isForceUpdate, versionVo);
			// The inflated layout serves only as the anchor view for showAtLocation.
			View parent = LayoutInflater.from(activityInterface.getActivity()).inflate(R.layout.activity_setting,
					null);
			exitLoginDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

		}
	}
	/**
	 * Sends an empty parameter map; the 4100 reply always leads to exitLogin.
	 */
	private void unbundPush()
	{
		Map<String, String> mAttrs = new HashMap<String, String>();
		mVolleyUtil.init("ed1ffc3dca99434cab0d40630159c973", mAttrs, 4100, false,true, "");
	}
	private void exitLogin()
	{
		// The account is cleared before the host activity is finished.
		AccountUtil.getInstance(activityInterface.getActivity()).exitLogin("");
		activityInterface.getActivity().finish();
	}
}
