package com.iflytek.cip.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.Constant;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.base.BaseWebFragment;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Hosts the "mine" web page in a web view and picks the logged-in or logged-out page from the
 * stored userId. It listens for bus events and two broadcasts, and handles the replies to the
 * unread-count request (12377) and the certification request (4099).
 */
public class MineFragment extends BaseWebFragment implements Handler.Callback {
	private CIPApplication application;
	private CIPAccount cipAccount;
	private VolleyUtil mVolleyUtil;
	private CIPAccountDao cipAccountDao;
	private Handler mHandler;
	private Gson gson;
	private String userId = "";
	private HomeActivity activity;
	private boolean isLogin;
	
	//bus
	public BasicBus mBasicBus = MessageBus.getBusInstance();
	
	/**首次显示时按登录状态加载页面，之后再显示时只刷新*/
    public boolean isRepeat = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy; keep the two calls paired so the bus
		// never holds a destroyed fragment.
		mBasicBus.register(this);
		initReceiver();
		initReceiverForRefresh();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means this fragment can only be attached to a HomeActivity; any other host
		// throws ClassCastException.
		this.activity = (HomeActivity) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// refresh() calls mAppView.loadUrl, so it only runs once the web view exists and is
		// initialized.
		if (mAppView != null && mAppView.isInitialized()) {
			refresh();
		}
	}

	/**
	 * Posting a CIPAccount on the bus switches this page to the logged-in view for that account.
	 */
	@Subscribe
	public void excuteAction1(CIPAccount info) {
		cipAccount = info;
		loadLogined();
	}
	
	@Subscribe
	public void excuteAction2(String message) {

	}

	@Subscribe
	public void excuteAction(String event){
		// Logging out and cancelling the user are handled the same way: set the "refresh" flag,
		// then show the logged-out page.
		if(TextUtils.equals(event,"exit_login")){
			application.setString("refresh", "refresh");
			loadNoLogin();

		}else if(TextUtils.equals(event,"cancel_user")){
			application.setString("refresh", "refresh");
			loadNoLogin();
		}
	}

	/**
	 * 构建WebView容器
	 */
	@Override
	protected ViewGroup buildWebContainer(View view) {
		return (ViewGroup) view.findViewById(R.id.mine_web_view);
	}
	
	/**
	 * 初始化
	 */
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Replies from mVolleyUtil come back through this handler to this fragment's
        // handleMessage, matched by the what code given to init().
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(activity, mHandler);
		application = (CIPApplication) activity.getApplication();
		cipAccountDao = new CIPAccountDao(activity);
		if (application.getBdLocation(false) != null && application.getBdLocation(false).getAddress()!=null &&
				StringUtils.isBlank(application.getBdLocation(false).getAddress().address)) {
			application.getBdLocation(true);
		}
		try {
			// If decoding fails, userId keeps its previous value ("" on first creation), and the
			// lookup below uses that value.
			userId = AESEncryptorUtils.decode(application.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// May be null when no account is stored; initMsgStatus and getCertifyInfo check for null
		// before reading the token.
		cipAccount = cipAccountDao.getAccountByUserId(userId);
		gson = new Gson();
		return view;
	}

	/**
	 * 填充配置信息
	 */
	@Override
	protected void loadConfig(Context context, IFlyPreferences preferences, List<PluginEntry> pluginEntries) {
		super.loadConfig(context, preferences, pluginEntries);
		// The plugin is registered under its simple class name, "MinePlugin", which is the name
		// the page uses to call it.
		pluginEntries.add(new PluginEntry(MinePlugin.class.getSimpleName(), new MinePlugin()));
	}

    /**
     * Set in onStop and cleared in onResume. The plugin's reply handler uses it to skip the
     * failure toast while the fragment is stopped.
     */
    private boolean isFragmentOnStop = false;

	public class MinePlugin extends AbsPlugin implements Handler.Callback {
		@Override
		public boolean execute(String action, String rawArgs, CallbackContext context) throws JSONException {
			// Only "getUser" is handled; returning false for any other action tells the hybrid
			// layer it was not consumed.
			if (TextUtils.equals("getUser", action)) {
				getCertifyInfo(context.getCallbackId());
				return true;
			}
			return false;
		}

		@Override
		public boolean handleMessage(Message msg) {
			// 认证信息接口的返回
			if (msg.what == 4099) {
				SoapResult result = (SoapResult) msg.obj;
				// The account is re-read from the DAO rather than taken from the field. If none is
				// stored, the setters below throw and the catch shows the data error toast.
				CIPAccount cipAccount = cipAccountDao.getAccountByUserId(userId);
				if (result.isFlag()) {
					try {
						if (StringUtils.isNotBlank(result.getData())) {
							JsonObject obj = new JsonParser().parse(result.getData()).getAsJsonObject();
							JsonObject certifyInfo = obj.getAsJsonObject("extInfo");
							// Top-level keys are required. A missing key gives null and a JSON
							// null makes getAsString throw, so either one jumps to the catch.
							// Setters already applied stay on the object, but nothing is saved.
							cipAccount.setDid(obj.get("did").getAsString());
							cipAccount.setId(obj.get("id").getAsString());
							cipAccount.setLoginName(obj.get("loginName").getAsString());
							cipAccount.setName(obj.get("name").getAsString());
							cipAccount.setNickName(obj.get("nickName").getAsString());
							cipAccount.setPassword(obj.get("password").getAsString());
							cipAccount.setPhotoUrl(obj.get("photoUrl").getAsString());
							cipAccount.setSfzh(obj.get("sfzh").getAsString());
							cipAccount.setToken(obj.get("token").getAsString());

							if (certifyInfo != null) {
								// extInfo fields overwrite the stored value only when present and
								// non-empty, so blank server values keep what is already stored.
								if (certifyInfo.get("USER_ID") != null && !TextUtils.isEmpty(certifyInfo.get("USER_ID").getAsString()))
									cipAccount.setUSER_ID(certifyInfo.get("USER_ID").getAsString());
								if (certifyInfo.get("USER_TYPE") != null && !TextUtils.isEmpty(certifyInfo.get("USER_TYPE").getAsString()))
									cipAccount.setUSER_TYPE(certifyInfo.get("USER_TYPE").getAsString());

								if (certifyInfo.get("MOBILE_PHONE") != null && !TextUtils.isEmpty(certifyInfo.get("MOBILE_PHONE").getAsString()))
									cipAccount.setMOBILE_PHONE(certifyInfo.get("MOBILE_PHONE").getAsString());
								if (certifyInfo.get("AUTHENTICATE_LEVEL") != null && !TextUtils.isEmpty(certifyInfo.get("AUTHENTICATE_LEVEL").getAsString()))
									cipAccount.setAUTHENTICATE_LEVEL(certifyInfo.get("AUTHENTICATE_LEVEL").getAsString());
								if (certifyInfo.get("REALNAME_CODE") != null && !TextUtils.isEmpty(certifyInfo.get("REALNAME_CODE").getAsString()))
									cipAccount.setREALNAME_CODE(certifyInfo.get("REALNAME_CODE").getAsString());

								if (certifyInfo.get("SEX") != null && !TextUtils.isEmpty(certifyInfo.get("SEX").getAsString()))
									cipAccount.setSEX(certifyInfo.get("SEX").getAsString());
								if (certifyInfo.get("AREA_CODE") != null && !TextUtils.isEmpty(certifyInfo.get("AREA_CODE").getAsString()))
									cipAccount.setAREA_CODE(certifyInfo.get("AREA_CODE").getAsString());
								if (certifyInfo.get("AUTH_STATUS") != null && !TextUtils.isEmpty(certifyInfo.get("AUTH_STATUS").getAsString()))
									cipAccount.setAUTH_STATUS(certifyInfo.get("AUTH_STATUS").getAsString());

								if (certifyInfo.get("INVITED_CODE") != null && !TextUtils.isEmpty(certifyInfo.get("INVITED_CODE").getAsString()))
									cipAccount.setINVITED_CODE(certifyInfo.get("INVITED_CODE").getAsString());
								if (certifyInfo.get("LATITUDE") != null && !TextUtils.isEmpty(certifyInfo.get("LATITUDE").getAsString()))
									cipAccount.setLATITUDE(certifyInfo.get("LATITUDE").getAsString());
								if (certifyInfo.get("LONGITUDE") != null && !TextUtils.isEmpty(certifyInfo.get("LONGITUDE").getAsString()))
									cipAccount.setLONGITUDE(certifyInfo.get("LONGITUDE").getAsString());

								if (certifyInfo.get("RESIDENCE_FULL") != null && !TextUtils.isEmpty(certifyInfo.get("RESIDENCE_FULL").getAsString()))
									cipAccount.setRESIDENCE_FULL(certifyInfo.get("RESIDENCE_FULL").getAsString());
								if (certifyInfo.get("RESIDENCE_DETAIL") != null && !TextUtils.isEmpty(certifyInfo.get("RESIDENCE_DETAIL").getAsString()))
									cipAccount.setRESIDENCE_DETAIL(certifyInfo.get("RESIDENCE_DETAIL").getAsString());
								if (certifyInfo.get("AUTH_TYPE") != null && !TextUtils.isEmpty(certifyInfo.get("AUTH_TYPE").getAsString()))
									cipAccount.setAUTH_TYPE(certifyInfo.get("AUTH_TYPE").getAsString());

								if (certifyInfo.get("HAND_PHOTO_URL") != null && !TextUtils.isEmpty(certifyInfo.get("HAND_PHOTO_URL").getAsString()))
									cipAccount.setHAND_PHOTO_URL(certifyInfo.get("HAND_PHOTO_URL").getAsString());
								if (certifyInfo.get("IDCARD_BACK_URL") != null && !TextUtils.isEmpty(certifyInfo.get("IDCARD_BACK_URL").getAsString()))
									cipAccount.setIDCARD_BACK_URL(certifyInfo.get("IDCARD_BACK_URL").getAsString());
								if (certifyInfo.get("IDCARD_FRONT_URL") != null && !TextUtils.isEmpty(certifyInfo.get("IDCARD_FRONT_URL").getAsString()))
									cipAccount.setIDCARD_FRONT_URL(certifyInfo.get("IDCARD_FRONT_URL").getAsString());
								// This uses toString(), not getAsString(), so the raw JSON text is
								// stored. An array ["1","2"] is kept with its brackets, a string
								// "a" is kept with its quotes, and a JSON null is stored as the
								// text null.
								if (certifyInfo.get("AUTH_STATUS_ALL") != null && !certifyInfo.get("AUTH_STATUS_ALL").toString().isEmpty())
									cipAccount.setAUTH_STATUS_ALL(certifyInfo.get("AUTH_STATUS_ALL").toString());
								if (certifyInfo.get("AUTH_TYPE_ALL") != null && !certifyInfo.get("AUTH_TYPE_ALL").toString().isEmpty())
									cipAccount.setAUTH_TYPE_ALL(certifyInfo.get("AUTH_TYPE_ALL").toString());

								// user_certify mirrors AUTH_STATUS only when extInfo was present.
								application.setString("user_certify",cipAccount.getAUTH_STATUS());
							}
							cipAccountDao.saveOrUpdateAccount(cipAccount);
						}
					} catch (Exception e) {
						BaseToast.showToastNotRepeat(activityInterface.getActivity(), "后台数据异常", SysCode.TOAST_TIME);
					}
				} else {
                    if (!isFragmentOnStop) {
                        BaseToast.showToastNotRepeat(activityInterface.getActivity(), "获取认证信息失败", SysCode.TOAST_TIME);
                    }
				}
				// Runs for every 4099 reply, success or failure, so the page's callback always
				// gets the account object as it now stands. A null account is serialized by Gson
				// as null.
				mAppView.loadUrl(CommUtil.formatJsMethod(result.getJsMethod(), gson.toJson(cipAccount)));
			}
			return false;
		}
	}
	
	@Override
    public void onStop() {
        isFragmentOnStop = true;
        super.onStop();
    }
	
	public void loadLogined() {
        //判断本地是否有与当前地区匹配的皮肤包
        String mAreacode = application.getString("area_encode", "");
        if (TextUtils.isEmpty(mAreacode)) {
        	loadUrl(Constant.MAIN_H5_PATH+"/cip/public/wcportal/0.0.1/page/my.html");
        } else {
        	File dir = new File(Constant.MAIN_H5_PATH+"/cip/public/wcportal/0.0.1/"+mAreacode);
            if (dir.exists()) {
            	loadUrl(Constant.MAIN_H5_PATH+"/cip/public/wcportal/0.0.1/"+mAreacode+"/page/my.html");
            } else {
            	loadUrl(Constant.MAIN_H5_PATH+"/cip/public/wcportal/0.0.1/page/my.html");
            }
        }
		isLogin = true;
	}

	public void loadNoLogin() {
		String model = Build.MODEL;
		//判断本地是否有与当前地区匹配的皮肤包
		String mAreacode = application.getString("area_encode", "");

		if (TextUtils.isEmpty(mAreacode)) {
			loadUrl(Constant.MAIN_H5_PATH+"/cip/public/wcportal/0.0.1/page/my-login-out.html");
		} else {
			File dir = new File(this.getActivity().getApplicationContext().getFilesDir().getAbsolutePath()+"/cip/public/wcportal/0.0.1/"+mAreacode);
			if (dir.exists()) {
				loadUrl(Constant.MAIN_H5_PATH+"/cip/public/wcportal/0.0.1/"+mAreacode+"/page/my-login-out.html");
			} else {
				loadUrl(Constant.MAIN_H5_PATH+"/cip/public/wcportal/0.0.1/page/my-login-out.html");
			}
		}
		isLogin = false;
		// Leaving the logged-in state also clears the new-message indicator on the host activity.
		activity.setNewStatus(false);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		try {
			// userId is re-read on every visibility change because login state can change while
			// the fragment is hidden.
			userId = AESEncryptorUtils.decode(application.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!hidden) {
			// On the first show the page is chosen by login state; on later shows only refresh()
			// runs.
			if(!isRepeat){
				isRepeat = true;
		        if (TextUtils.isEmpty(userId)){
                    loadNoLogin();
                } else {
                    loadLogined();
                }
			}else{
				refresh();
			}

			if(StringUtils.isNotBlank(userId)){
				loadUrl("javascript:refreshScore()");
			}

			initMsgStatus();
			
			mAppView.loadUrl("javascript:newsRefresh()");
		}

		super.onHiddenChanged(hidden);
	}
	
	/**
	 * 页面加载的回调
	 */
	
	@Override
	public Object onMessage(String id, Object data) {
		// History is cleared after each page finishes, so the back key does not return to a
		// previous page in this view.
		if ("onPageFinished".equals(id)) {
			if (mAppView != null) {
				//清除历史记录
				mAppView.clearHistory();
			}
		}
		//初始化字体
		if ("onPageStarted".equals(id)) {
			// getInstance is called for its setup before the static getFontSize. A size of 0
			// leaves the web view's text zoom unchanged.
			CommUtil.getInstance(getActivity());
			float fontSize = CommUtil.getFontSize();
			if (fontSize != 0) {
				((SystemWebView) mAppView.getView()).getSettings().setTextZoom(
						CommUtil.exchangeFontSize(fontSize));
			}
		}
		// Load errors return null here instead of reaching the base class's onMessage.
		if("onReceivedError".equals(id)){
			return null;
		}
		return super.onMessage(id, data);
	}
	
	@Override
	public void onResume() {
        isFragmentOnStop = false;
		super.onResume();
		
		// The isRefreshMsg flag is cleared before the reload, so each raised flag triggers
		// newsRefresh only once.
		if(application.getIsRefresh("isRefreshMsg")){
			application.setIsRefresh("isRefreshMsg", false);
			mAppView.loadUrl("javascript:newsRefresh()");
		}
	}
	
	/**
	 * 刷新
	 */
	@Override
	public void refresh() {
		((HomeActivity)getActivity()).initHtml5Path();
		Boolean isRefresh = application.getIsRefresh("isRefresh");
		boolean isRefreshMsg = application.getIsRefresh("isRefreshMsg");
		boolean isRefreshCompleteInfo = application.getIsRefresh("isRefreshCompleteInfo");
		boolean isRefreshUser = application.getIsRefresh("isRefreshUser");
		Map cxParams =  application.params;
		// The account is re-read with the current userId so that initMsgStatus uses the latest
		// token.
		cipAccount = cipAccountDao.getAccountByUserId(userId);
		if (isRefresh) {
		}
		if (isRefreshMsg) {
			// Each flag is cleared before its script call, so the next refresh does not repeat the
			// same reload.
			application.setIsRefresh("isRefreshMsg", false);
			mAppView.loadUrl("javascript:newsRefresh()");
		}
		if (isRefreshCompleteInfo) {
			application.setIsRefresh("isRefreshCompleteInfo", false);
			mAppView.loadUrl("javascript:tagRefresh()");
		}
		if (isRefreshUser) {
			application.setIsRefresh("isRefreshUser", false);
			if (mAppView != null){
				mAppView.loadUrl("javascript:userRefresh()");
			}
		}
		
		if (application.isLogin()) {
			loadUrl("javascript:MyCommentsRefresh()");
		}
		// The params are inlined as a JSON object literal. For example, {"a":"1"} becomes
		// javascript:partRefresh({"a":"1"}).
		if (cxParams != null && cxParams.size() > 0){
			String p = new Gson().toJson(cxParams);
			mAppView.loadUrl("javascript:partRefresh("+p+")");
		}

		// When logged out, the logged-out page is loaded last and replaces whatever the scripts
		// above did.
		if (!application.isLogin()) {
			loadNoLogin();
		}
	}
	
	/**
	 * 初始化消息数量
	 */
	private void initMsgStatus() {
		// The unread-count request is only sent when the account has a token; msgType is sent
		// empty.
		if (cipAccount != null && StringUtils.isNotBlank(cipAccount.getToken())) {
			Map<String,String> params = new HashMap<String, String>();
			params.put("msgType", "");
			params.put("token", cipAccount.getToken());
			// 12377 is the what code matched in handleMessage.
			mVolleyUtil.init("822ce04590ba4a70a0cab65eb685f29d", params, 
					12377, false, false, "");
		}
	}
	
	/**
	 * 获取认证信息
	 */
	private void getCertifyInfo(String callbackId) {
		// Without an account token no request is sent, so the page's getUser callback never fires.
		if (cipAccount != null && StringUtils.isNotBlank(cipAccount.getToken())) {
			Map<String,String> params = new HashMap<String, String>();
			params.put("token", cipAccount.getToken());
			mVolleyUtil.init("5eaaef1ea4dd48258e28910ab8b42ae6", params, 
					4099, true, true, "正在加载，请稍后...", callbackId);
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		try {
			userId = AESEncryptorUtils.decode(application.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On view creation the page is picked only by whether userId is empty, without the area
		// skin check.
		if (TextUtils.isEmpty(userId)){
            loadUrl(Constant.MAIN_H5_PATH+"/cip/public/wcportal/0.0.1/page/my-login-out.html");
        } else {
            loadUrl(Constant.MAIN_H5_PATH+"/cip/public/wcportal/0.0.1/page/my.html");
        }
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The cast happens before the switch, so msg.obj must be a SoapResult for every what code.
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {
			// 未读消息数量
			case 12377:
				if (result.isFlag()) {
					if (!StringUtils.isEmpty(result.getData())) {
						JsonElement json = new JsonParser().parse(result.getData());
						// Data must be a JSON number, and this case has no try. For example, "3"
						// turns the indicator on and "0" turns it off.
						if (json.getAsLong() > 0) {
							activity.setNewStatus(true);
						} else {
							activity.setNewStatus(false);
						}
					}
				}
				break;
			// 认证信息
			case 4099:
				// Same mapping as in the plugin, plus the legal-person and organization fields
				// below. Any exception here is swallowed without a toast.
				CIPAccount cipAccount = cipAccountDao.getAccountByUserId(userId);
				if (result.isFlag()) {
					try {
						if (StringUtils.isNotBlank(result.getData())) {
							JsonObject obj = new JsonParser().parse(result.getData()).getAsJsonObject();
							JsonObject certifyInfo = obj.getAsJsonObject("extInfo");
							cipAccount.setDid(obj.get("did").getAsString());
							cipAccount.setId(obj.get("id").getAsString());
							cipAccount.setLoginName(obj.get("loginName").getAsString());
							cipAccount.setName(obj.get("name").getAsString());
							cipAccount.setNickName(obj.get("nickName").getAsString());
							cipAccount.setPassword(obj.get("password").getAsString());
							cipAccount.setPhotoUrl(obj.get("photoUrl").getAsString());
							cipAccount.setSfzh(obj.get("sfzh").getAsString());
							cipAccount.setToken(obj.get("token").getAsString());
							if (certifyInfo != null) {
								if (certifyInfo.get("USER_ID") != null && !TextUtils.isEmpty(certifyInfo.get("USER_ID").getAsString()))
									cipAccount.setUSER_ID(certifyInfo.get("USER_ID").getAsString());
								if (certifyInfo.get("USER_TYPE") != null && !TextUtils.isEmpty(certifyInfo.get("USER_TYPE").getAsString()))
									cipAccount.setUSER_TYPE(certifyInfo.get("USER_TYPE").getAsString());

								if (certifyInfo.get("MOBILE_PHONE") != null && !TextUtils.isEmpty(certifyInfo.get("MOBILE_PHONE").getAsString()))
									cipAccount.setMOBILE_PHONE(certifyInfo.get("MOBILE_PHONE").getAsString());
								if (certifyInfo.get("AUTHENTICATE_LEVEL") != null && !TextUtils.isEmpty(certifyInfo.get("AUTHENTICATE_LEVEL").getAsString()))
									cipAccount.setAUTHENTICATE_LEVEL(certifyInfo.get("AUTHENTICATE_LEVEL").getAsString());
								if (certifyInfo.get("REALNAME_CODE") != null && !TextUtils.isEmpty(certifyInfo.get("REALNAME_CODE").getAsString()))
									cipAccount.setREALNAME_CODE(certifyInfo.get("REALNAME_CODE").getAsString());

								if (certifyInfo.get("SEX") != null && !TextUtils.isEmpty(certifyInfo.get("SEX").getAsString()))
									cipAccount.setSEX(certifyInfo.get("SEX").getAsString());
								if (certifyInfo.get("AREA_CODE") != null && !TextUtils.isEmpty(certifyInfo.get("AREA_CODE").getAsString()))
									cipAccount.setAREA_CODE(certifyInfo.get("AREA_CODE").getAsString());
								if (certifyInfo.get("AUTH_STATUS") != null && !TextUtils.isEmpty(certifyInfo.get("AUTH_STATUS").getAsString()))
									cipAccount.setAUTH_STATUS(certifyInfo.get("AUTH_STATUS").getAsString());

								if (certifyInfo.get("INVITED_CODE") != null && !TextUtils.isEmpty(certifyInfo.get("INVITED_CODE").getAsString()))
									cipAccount.setINVITED_CODE(certifyInfo.get("INVITED_CODE").getAsString());
								if (certifyInfo.get("LATITUDE") != null && !TextUtils.isEmpty(certifyInfo.get("LATITUDE").getAsString()))
									cipAccount.setLATITUDE(certifyInfo.get("LATITUDE").getAsString());
								if (certifyInfo.get("LONGITUDE") != null && !TextUtils.isEmpty(certifyInfo.get("LONGITUDE").getAsString()))
									cipAccount.setLONGITUDE(certifyInfo.get("LONGITUDE").getAsString());

								if (certifyInfo.get("RESIDENCE_FULL") != null && !TextUtils.isEmpty(certifyInfo.get("RESIDENCE_FULL").getAsString()))
									cipAccount.setRESIDENCE_FULL(certifyInfo.get("RESIDENCE_FULL").getAsString());
								if (certifyInfo.get("RESIDENCE_DETAIL") != null && !TextUtils.isEmpty(certifyInfo.get("RESIDENCE_DETAIL").getAsString()))
									cipAccount.setRESIDENCE_DETAIL(certifyInfo.get("RESIDENCE_DETAIL").getAsString());
								if (certifyInfo.get("AUTH_TYPE") != null && !TextUtils.isEmpty(certifyInfo.get("AUTH_TYPE").getAsString()))
									cipAccount.setAUTH_TYPE(certifyInfo.get("AUTH_TYPE").getAsString());

								if (certifyInfo.get("HAND_PHOTO_URL") != null && !TextUtils.isEmpty(certifyInfo.get("HAND_PHOTO_URL").getAsString()))
									cipAccount.setHAND_PHOTO_URL(certifyInfo.get("HAND_PHOTO_URL").getAsString());
								if (certifyInfo.get("IDCARD_BACK_URL") != null && !TextUtils.isEmpty(certifyInfo.get("IDCARD_BACK_URL").getAsString()))
									cipAccount.setIDCARD_BACK_URL(certifyInfo.get("IDCARD_BACK_URL").getAsString());
								if (certifyInfo.get("IDCARD_FRONT_URL") != null && !TextUtils.isEmpty(certifyInfo.get("IDCARD_FRONT_URL").getAsString()))
									cipAccount.setIDCARD_FRONT_URL(certifyInfo.get("IDCARD_FRONT_URL").getAsString());
								if (certifyInfo.get("AUTH_STATUS_ALL") != null && !certifyInfo.get("AUTH_STATUS_ALL").toString().isEmpty())
									cipAccount.setAUTH_STATUS_ALL(certifyInfo.get("AUTH_STATUS_ALL").toString());
								if (certifyInfo.get("AUTH_TYPE_ALL") != null && !certifyInfo.get("AUTH_TYPE_ALL").toString().isEmpty())
									cipAccount.setAUTH_TYPE_ALL(certifyInfo.get("AUTH_TYPE_ALL").toString());
								// These two fields use toString() and keep the JSON quotes; the
								// rest use getAsString() and store plain text.
								if (certifyInfo.get("LEGAL_PERSON_TYPE") != null && !certifyInfo.get("LEGAL_PERSON_TYPE").toString().isEmpty())
									cipAccount.setLEGAL_PERSON_TYPE(certifyInfo.get("LEGAL_PERSON_TYPE").toString());
								if (certifyInfo.get("LEGAL_REPRESENTATIVE_IDCARD") != null && !certifyInfo.get("LEGAL_REPRESENTATIVE_IDCARD").toString().isEmpty())
									cipAccount.setLEGAL_REPRESENTATIVE_IDCARD(certifyInfo.get("LEGAL_REPRESENTATIVE_IDCARD").toString());
								if (certifyInfo.get("LEGAL_REPRESENTATIVE_NAME") != null && !certifyInfo.get("LEGAL_REPRESENTATIVE_NAME").toString().isEmpty())
									cipAccount.setLEGAL_REPRESENTATIVE_NAME(certifyInfo.get("LEGAL_REPRESENTATIVE_NAME").getAsString());
								// A nickName in extInfo overrides the top-level nickName set
								// above.
								if (certifyInfo.get("nickName") != null && !certifyInfo.get("nickName").toString().isEmpty())
									cipAccount.setNickName(certifyInfo.get("nickName").getAsString());
								if (certifyInfo.get("OFFICE_PHONE") != null && !certifyInfo.get("OFFICE_PHONE").toString().isEmpty())
									cipAccount.setOFFICE_PHONE(certifyInfo.get("OFFICE_PHONE").getAsString());
								if (certifyInfo.get("ORG_CODE") != null && !certifyInfo.get("ORG_CODE").toString().isEmpty())
									cipAccount.setORG_CODE(certifyInfo.get("ORG_CODE").getAsString());

								if (certifyInfo.get("TAX_CODE") != null && !certifyInfo.get("TAX_CODE").toString().isEmpty())
									cipAccount.setTAX_CODE(certifyInfo.get("TAX_CODE").getAsString());
								if (certifyInfo.get("USC_CODE") != null && !certifyInfo.get("USC_CODE").toString().isEmpty())
									cipAccount.setUSC_CODE(certifyInfo.get("USC_CODE").getAsString());
								if (certifyInfo.get("AIC_CODE") != null && !certifyInfo.get("AIC_CODE").toString().isEmpty())
									cipAccount.setAIC_CODE(certifyInfo.get("AIC_CODE").getAsString());
								if (certifyInfo.get("OTHER_CODE") != null && !certifyInfo.get("OTHER_CODE").toString().isEmpty())
									cipAccount.setOTHER_CODE(certifyInfo.get("OTHER_CODE").getAsString());
								if (certifyInfo.get("EMAIL") != null && !certifyInfo.get("EMAIL").toString().isEmpty())
									cipAccount.setCOMPANY_EMIAL(certifyInfo.get("EMAIL").getAsString());
								if (certifyInfo.get("ORG_TYPE_NAME") != null && !certifyInfo.get("ORG_TYPE_NAME").toString().isEmpty())
									cipAccount.setCOMPANY_TYPE(certifyInfo.get("ORG_TYPE_NAME").getAsString());
								if (certifyInfo.get("FOUND_TIME") != null && !certifyInfo.get("FOUND_TIME").toString().isEmpty())
									cipAccount.setBUILD_TIME(certifyInfo.get("FOUND_TIME").getAsString());
								if (certifyInfo.get("LAST_LOGINTIME") != null && !certifyInfo.get("LAST_LOGINTIME").toString().isEmpty())
									cipAccount.setLAST_LOGIN_TIME(certifyInfo.get("LAST_LOGINTIME").getAsString());

								application.setString("user_certify",cipAccount.getAUTH_STATUS());
							}
							cipAccountDao.saveOrUpdateAccount(cipAccount);
						}
					} catch (Exception e) {}
				} else {
					// Unlike the plugin path, this toast is shown even while the fragment is
					// stopped.
					BaseToast.showToastNotRepeat(getActivity(), "获取认证信息失败", SysCode.TOAST_TIME);
				}
				break;
			default:
				result.isFlag();
				break;
		}
		return false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mBasicBus.unregister(this);

		// Each receiver field is reset to null after unregistering, because initReceiver and
		// initReceiverForRefresh return early when the field is already set.
		if (mReceiver != null) {
			getActivity().unregisterReceiver(mReceiver);
			mReceiver = null;
		}

		if (mReceiverForRefresh != null) {
			getActivity().unregisterReceiver(mReceiverForRefresh);
			mReceiverForRefresh = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**广播接收器--积分弹窗*/
	private BroadcastReceiver mReceiver = null;
	private BroadcastReceiver mReceiverForRefresh = null;
	private void initReceiver()
	{
		// Returning early keeps the same receiver from being registered twice.
		if (mReceiver != null)
		{
			return;
		}
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("showScorePop");

		mReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if (intent == null)
				{
					return;
				}
				String action = intent.getAction();
				if ("showScorePop".equals(action))
				{
					// The score popup broadcast only refreshes the score when a non-blank
					// scorePoint is stored.
					if (StringUtils.isNotBlank(application.getString("scorePoint"))) {
						loadUrl("javascript:refreshScore()");
					}
				}
			}
		};

		getActivity().registerReceiver(mReceiver, myIntentFilter);
	}
	/**广播接收器--积分*/
	private void initReceiverForRefresh()
	{
		if (mReceiverForRefresh != null)
		{
			return;
		}
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("refreshScore");
		mReceiverForRefresh = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				if (intent == null)
				{
					return;
				}
				String action = intent.getAction();
				if ("refreshScore".equals(action))
				{
					loadUrl("javascript:refreshScore()");
				}
			}
		};

		getActivity().registerReceiver(mReceiverForRefresh, myIntentFilter);
	}
}
