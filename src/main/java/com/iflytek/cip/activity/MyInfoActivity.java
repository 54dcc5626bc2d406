/*
 * Shows the signed-in user's profile and lets them edit it, with a personal layout or, when the
 * account's USER_TYPE is "2", an enterprise layout. onCreate decrypts the stored user id and loads
 * the CIPAccount from the local DAO. It then either renders that account through initData or first
 * requests fresh certification data, whose reply comes back through handleMessage and is saved
 * before initData runs. Clicks open sub-screens with request codes, and onActivityResult re-reads
 * the DAO to refresh the matching field. A new avatar goes from the photo popup to the camera or
 * gallery, then through ClipImageActivity, and ends in updataHeadImgInDao. The event bus
 * subscription and a broadcast receiver are registered in onCreate and released in onDestroy.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.customview.ExitPopupwindow;
import com.iflytek.cip.customview.ScorePopup;
import com.iflytek.cip.customview.SelectPhotoPopupWindow;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.dao.ServiceAuthorityDao;
import com.iflytek.cip.domain.Account;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.http.HomeRequestHelper;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.AccountUtil;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.FileUtil;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.TimeUtil;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的信息
 * 
 */
public class MyInfoActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener, MyBaseFragmentActivity.PermissionInter {
	private static final String TAG = "MyInfoActivity";
	/**
	 * Request code for ClipImageActivity; its OK result carries the cropped file path as the
	 * IMAGE_PATH extra. handleMessage also returns true for a message whose what has this same
	 * value.
	 */
	private static final int REQUEST_CODE_HANDLEBACK = 1002;
	private LinearLayout head;// 头像
	private LinearLayout back;// 返回
	private LinearLayout nickName;// 昵称
	private LinearLayout gender;// 性别
	private LinearLayout telephone;// 电话
	private LinearLayout chooseZone;// 选择地区
	private LinearLayout changePassword;// 修改常用密码
	private RelativeLayout certify;//实名认证
	private Button exitLogin;// 退出
	private ImageView headPic;// 头像控件
	private TextView nickNameTv;// 昵称
	private TextView genderTv;// 性别
	private ImageView genderArrawIV;// 性别箭头
	private TextView telephoneTv;// 电话
	private TextView chooseZoneTv;// 选择地区
	private TextView certifyResult;// 认证结果
	private ImageView ivCertifyState;//认证结果
	private CIPApplication application;
	private ServiceAuthorityDao authorityDao;
	public static final String MODE_FOR_INFO="my_info";
	private String sdStatus;// 保存sd卡的状态
	private SelectPhotoPopupWindow selectPhotoPopupWindow;
	/**
	 * The camera always writes to this one path, and the 12293 result reads the photo back from
	 * here rather than from the returned intent, so each capture replaces the previous file.
	 */
	private static final String CAMERA_IMAGE_SAVE_PATH = CommUtil.getImgFilePath() + "userHead.jpg"; // 用来保存用户重新选择的头像
	private ImageUtil imageUtil;
	private CommUtil commUtil;

	/**
	 * Starts as a date-stamped path. A gallery pick replaces it with the picked file's path, and
	 * updataHeadImgInDao replaces it with the cropped path; submitToWeb base64-encodes whatever
	 * file it names at that moment.
	 */
	private String mHeadDirPath = CommUtil.getImgFilePath() + TimeUtil.getDate() + ".jpg";
	/**
	 * Registered in onCreate so excuteAction1 receives posted CIPAccount events; unregistered in
	 * onDestroy.
	 */
	public BasicBus mBasicBus = MessageBus.getBusInstance();

	private TextView takePhoto;
	private TextView selectPhoto;
	private VolleyUtil mVolleyUtil;
	/**
	 * Stays empty when decoding the stored value throws, and the DAO lookups then run with "".
	 */
	private String userId = "";
	/**
	 * Built with this activity as its callback, so the replies VolleyUtil posts to it are handled
	 * in handleMessage.
	 */
	private Handler mHandler;
	
	private NetStateUtil netStateUtil;
	
	/**
	 * Kept so a second logout click cannot stack another dialog while one is showing; exitLogin
	 * dismisses it.
	 */
	private ExitPopupwindow exitLoginDialog;
	/** 
	 * 广播接收用户积分变化提醒
	 */
	private BroadcastReceiver mReceiver = null;
	private String loginType;
	/**
	 * Handed to the base class in initPer as the set to request before the camera opens.
	 */
	private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
	/**
	 * Empty until an account is found; every operation-record call in onClick sends this value.
	 */
	private String token="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because findViewById returns views only from the
		// current content view.
		setContentView(R.layout.activity_my_info);
		initView();
		mBasicBus.register(MyInfoActivity.this);
		initReceiver();
		application = (CIPApplication) getApplication();
		// The handler has to exist before VolleyUtil is built, because VolleyUtil receives it and
		// delivers request results through it.
		mHandler = new Handler(this);
		mVolleyUtil = new VolleyUtil(this, mHandler);
		cipAccountDao = new CIPAccountDao(this);
		imageUtil = new ImageUtil();
		try {
			// The stored id is encrypted; on failure the exception is only printed and userId
			// keeps its empty value.
			userId = AESEncryptorUtils.decode(application.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		cipAccount = cipAccountDao.getAccountByUserId(userId);
		// When the app already marks the user as certified, or no local account exists, the screen
		// renders local data at once. Otherwise getCertifyInfo fetches the current state first,
		// and the reply path calls initData.
		if (application.isCertify()||cipAccount==null) {
			initData();
		} else {
			getCertifyInfo();
		}
		
		if (cipAccount != null) {
			token = cipAccount.getToken();
		}
		loginType=application.getString("LOGIN_TYPE");
		// USER_TYPE "2" shows the enterprise view with the title 企业信息, and any other non-null
		// value shows the personal view. With no account or no type, the title and the visibility
		// from the layout stay unchanged.
		if(cipAccount!=null&&cipAccount.getUSER_TYPE()!=null){
			if("2".equals(cipAccount.getUSER_TYPE())){
				titleTxt.setText("企业信息");
				personInfoScrollView.setVisibility(View.GONE);
				legalPersonInfoScrollView.setVisibility(View.VISIBLE);
			}else{
				titleTxt.setText("账户与安全");
				personInfoScrollView.setVisibility(View.VISIBLE);
				legalPersonInfoScrollView.setVisibility(View.GONE);
			}
			
		}
		// Runs last, so the permission settings are in place before any photo click can call
		// checkPermission.
		initPer();
	}
	@ViewInject(id = R.id.title)
	private TextView titleTxt; // 标题
	@ViewInject(id = R.id.person_info)
	private ScrollView personInfoScrollView;
	@ViewInject(id = R.id.legal_person_info)
	private ScrollView legalPersonInfoScrollView;

	@ViewInject(id = R.id.legal_iv_person_info_head)
	private ImageView legalImg;// 头像

	@ViewInject(id = R.id.legal_person_info_head, listenerName = "onClick", methodName = "onClick")
	private LinearLayout legalLine;

	@ViewInject(id = R.id.legal_tv_person_info_nickname)
	private TextView lagelName;// 昵称

	@ViewInject(id = R.id.legal_tv_person_info_zhanghao)
	private TextView zhanghao;// 账号

	@ViewInject(id = R.id.legal_person_info_gender)
	private LinearLayout shxydmLin;// 统一社会信用代码

	@ViewInject(id = R.id.legal_tv_person_info_gender)
	private TextView lagelCode;// 统一社会信用代码

	@ViewInject(id = R.id.shxydm_line)
	private ImageView shxydmLine;

	@ViewInject(id = R.id.legal_person_info_telephone, listenerName = "onClick", methodName = "onClick")
	private LinearLayout lagelPhoneLine;// 法定代表人手机号

	@ViewInject(id = R.id.legal_tv_person_info_telephone)
	private TextView legalPhoneText;// 法定代表人手机号

	@ViewInject(id = R.id.legal_person_info_certify, listenerName = "onClick", methodName = "onClick")
	private RelativeLayout legalCerityRela;// 认证状态

	@ViewInject(id = R.id.legal_tv_person_info_certify)
	private TextView lagalStatus;// 认证状态

	@ViewInject(id = R.id.legal_person_info_change_password, listenerName = "onClick", methodName = "onClick")
	private LinearLayout lagelChangePswLine;// 修改密码

	@ViewInject(id = R.id.legal_person_info_exitlogin, listenerName = "onClick", methodName = "onClick")
	private Button lagalBtn;
	
	@ViewInject(id = R.id.legal_iv_certify_state)
	private ImageView legal_iv_img;
	/**
	 * Configures the base class's permission fields. isNeedPermissions starts false so nothing is
	 * requested when the screen opens; PhotoLinstener sets it true just before checkPermission,
	 * and a grant arrives in PermissionSuccess.
	 */
	private void initPer(){
		isNeedPermissions = false;
		callPermissions = permissions;
		permissionInter = this;
		permissionDialogNotice = "拍照";
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		// Binds only the personal-layout views by id and attaches this activity as their click
		// listener. The enterprise views are declared further down with @ViewInject and name
		// onClick as their handler.
		back = (LinearLayout) findViewById(R.id.person_info_back);
		back.setOnClickListener(this);
		head = (LinearLayout) findViewById(R.id.person_info_head);
		head.setOnClickListener(this);
		headPic = (ImageView) findViewById(R.id.iv_person_info_head);
		nickName = (LinearLayout) findViewById(R.id.person_info_nickname);
		nickName.setOnClickListener(this);
		gender = (LinearLayout) findViewById(R.id.person_info_gender);
		gender.setOnClickListener(this);
		telephone = (LinearLayout) findViewById(R.id.person_info_telephone);
		telephone.setOnClickListener(this);
		chooseZone = (LinearLayout) findViewById(R.id.person_info_address);
		chooseZone.setOnClickListener(this);
		changePassword = (LinearLayout) findViewById(R.id.person_info_change_password);
		changePassword.setOnClickListener(this);
		certify = (RelativeLayout) findViewById(R.id.person_info_certify);
		certify.setOnClickListener(this);
		nickNameTv = (TextView) findViewById(R.id.tv_person_info_nickname);
		genderTv = (TextView) findViewById(R.id.tv_person_info_gender);
		genderArrawIV=(ImageView) findViewById(R.id.person_info_arrow_iv);
		telephoneTv = (TextView) findViewById(R.id.tv_person_info_telephone);
		chooseZoneTv = (TextView) findViewById(R.id.tv_person_info_address);
		certifyResult = (TextView) findViewById(R.id.tv_person_info_certify);
		ivCertifyState = (ImageView) findViewById(R.id.iv_certify_state);
		ivCertifyState.setOnClickListener(this);
		exitLogin = (Button) findViewById(R.id.person_info_exitlogin);
		exitLogin.setOnClickListener(this);
	}
	/**
	 * 获取认证信息
	 */
	private void getCertifyInfo() {
		// With no account, nothing is requested and nothing is rendered. A blank token renders
		// local data only. Otherwise a request goes out with the token, and its reply arrives in
		// handleMessage as what 4099.
		if (cipAccount == null)
			return;
		if (!StringUtils.isNotBlank(cipAccount.getToken())) {
			initData();
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", cipAccount.getToken());
		mVolleyUtil.init("5eaaef1ea4dd48258e28910ab8b42ae6", params, 
				4099, false, true, "正在加载，请稍后...");
	}
	/**
	 * 从账户表读取当前用户信息并刷新界面
	 */
	private void initData() {
		// Reloads from the DAO instead of trusting the field, so values saved by handleMessage or
		// by child screens are what get shown.
		cipAccount = cipAccountDao.getAccountByUserId(userId);
		// Stays empty when no account exists, so both avatar loads below get empty URLs together
		// with the default head drawable.
		String photoPath = "";
		if (cipAccount != null) {
			String nickname = cipAccount.getNickName();//取得昵称
			photoPath = cipAccount.getPhotoUrl();//获取到头像地址
			if(StringUtils.isBlank(cipAccount.getNickName())){
				nickNameTv.setText("");
			}else{
				nickNameTv.setText(nickname);
			}
			// SEX "1" shows 男 and "2" shows 女; blank, "0" or any other value clears the text.
			if(StringUtils.isBlank(cipAccount.getSEX())||"0".equals(cipAccount.getSEX())){
				genderTv.setText("");
			}else{
				if("1".equals(cipAccount.getSEX())) {
					genderTv.setText("男");//取得性别
				}else if("2".equals(cipAccount.getSEX())) {
					genderTv.setText("女");//取得性别
				}else{
					genderTv.setText("");
				}
			}

			if (StringUtils.isBlank(cipAccount.getMOBILE_PHONE())) {
				telephoneTv.setText("");
			} else {
				// Masked through getPhone, e.g. 13812345678 is shown as 138****5678.
				telephoneTv.setText(getPhone(cipAccount.getMOBILE_PHONE()));
			}
			if (StringUtils.isBlank(cipAccount.getRESIDENCE_FULL())) {
				chooseZoneTv.setText("");
			} else {
				chooseZoneTv.setText(cipAccount.getRESIDENCE_FULL());
			}
			if (StringUtils.isBlank(cipAccount.getLoginName())) {
				zhanghao.setText("");
			} else {
				zhanghao.setText(cipAccount.getLoginName());
			}
			if (StringUtils.isBlank(cipAccount.getName())) {
				lagelName.setText("");
			} else {
				lagelName.setText(cipAccount.getName());
			}
			
			// Quote characters are stripped from the credit code; when the code is blank, both the
			// row and its divider line are hidden.
			if (StringUtils.isNotBlank(cipAccount.getUSC_CODE())) {
				lagelCode.setText(cipAccount.getUSC_CODE().replace("\"",""));
				shxydmLin.setVisibility(View.VISIBLE);
				shxydmLine.setVisibility(View.VISIBLE);
			} else {
				shxydmLin.setVisibility(View.GONE);
				shxydmLine.setVisibility(View.GONE);
			}
			if (StringUtils.isBlank(cipAccount.getMOBILE_PHONE())) {
				legalPhoneText.setText("");
			} else {
				// Unlike getPhone this masks at fixed positions, keeping characters 0–2 and 7–10,
				// e.g. 13812345678 becomes 138****5678.
				legalPhoneText.setText(cipAccount.getMOBILE_PHONE().substring(0, 3) + "****" + cipAccount.getMOBILE_PHONE().substring(7, 11));
			}
			//实名认证
			certify.setClickable(true);
			// Status "1" shows the certified text, colour and icon, and also locks the gender row
			// by hiding its arrow and making it unclickable.
			if ("1".equals(cipAccount.getAUTH_STATUS())) {
				certifyResult.setText(R.string.me_certify);
				certifyResult.setTextColor(getResources().getColor(R.color.sq_tab_text_bg));
				ivCertifyState.setImageResource(R.drawable.already_certify_img);
				genderArrawIV.setVisibility(View.INVISIBLE);
				gender.setClickable(false);
			} else {
				certifyResult.setTextColor(getResources().getColor(R.color.comm_light_gray));
				ivCertifyState.setImageResource(R.drawable.no_certify_img);

				// -1：未认证；0：待认证；1：认证通过；2：认证不通过 4：审核已过期
				if (StringUtils.isBlank(cipAccount.getAUTH_STATUS()) || "-1".equals(cipAccount.getAUTH_STATUS())) {
					certifyResult.setText(R.string.me_uncertify);
				} else if ("0".equals(cipAccount.getAUTH_STATUS())) {
					certifyResult.setText(R.string.me_certifying);
				} else if ("2".equals(cipAccount.getAUTH_STATUS())) {
					certifyResult.setText("认证不通过");
				} else if ("4".equals(cipAccount.getAUTH_STATUS())) {
					certifyResult.setText("审核已过期");
				}
			}
			
			//法定人
			legalCerityRela.setClickable(true);
			// Repeats the status mapping for the enterprise row; status "1" here also locks the
			// personal gender row.
			if ("1".equals(cipAccount.getAUTH_STATUS())) {
				lagalStatus.setText(R.string.me_certify);
				lagalStatus.setTextColor(getResources().getColor(R.color.sq_tab_text_bg));
				legal_iv_img.setImageResource(R.drawable.already_certify_img);
				genderArrawIV.setVisibility(View.INVISIBLE);
				gender.setClickable(false);
			} else {
				lagalStatus.setTextColor(getResources().getColor(R.color.comm_light_gray));
				legal_iv_img.setImageResource(R.drawable.no_certify_img);

				// -1：未认证；0：待认证；1：认证通过；2：认证不通过 4：审核已过期
				if (StringUtils.isBlank(cipAccount.getAUTH_STATUS()) || "-1".equals(cipAccount.getAUTH_STATUS())) {
					lagalStatus.setText(R.string.me_uncertify);
				} else if ("0".equals(cipAccount.getAUTH_STATUS())) {
					lagalStatus.setText(R.string.me_certifying);
				} else if ("2".equals(cipAccount.getAUTH_STATUS())) {
					lagalStatus.setText("认证不通过");
				} else if ("4".equals(cipAccount.getAUTH_STATUS())) {
					lagalStatus.setText("审核已过期");
				}
			}
		} 
		// Both avatar views are loaded whichever layout is visible, so switching layouts needs no
		// extra load.
		ImageUtil.loadRoundImg(application,R.drawable.icon_head_default,60,"",photoPath,headPic);
		ImageUtil.loadRoundImg(application,R.drawable.icon_head_default,60,"",photoPath,legalImg);
	}

	/**
	 * 给电话号码部分位数暗码输出
	 */
	private String getPhone(String phone) {
		// Keeps the first 3 and last 4 characters and puts one star for each character in between.
		// With 11 digits that is 4 stars; "12345678" becomes "123*5678". Blank input or input
		// shorter than 8 characters is returned unchanged.
		StringBuilder sb = null;
		if (StringUtils.isBlank(phone))
			return phone;
		if (phone.length() < 8)
			return phone;
		sb = new StringBuilder();
		sb.append(phone.subSequence(0, 3));
		for (int i = 0; i < (phone.length() - 7); i++) {
			sb.append("*");
		}
		sb.append(phone.subSequence(phone.length() - 4, phone.length()));
		return sb.toString();
	}

	/**
	 * 发送请求，将修改后的头像提交到服务器
	 */
	private void submitToWeb() {
		// Encodes the file currently named by mHeadDirPath and sends it with the token; cipAccount
		// must already be loaded.
		Map<String, String> params = new HashMap<String, String>();
		params.put("photo", ImageUtil.imgToBase64(mHeadDirPath));
		params.put("token", cipAccount.getToken());
		mVolleyUtil.init("adf0c672784e41048d510002533e3845", params, 
				4097, true, true, "修改头像中，请稍后...");
	}
	
	/**
	 * Sends an empty parameter map; the reply arrives as what 4100, where handleMessage shows the
	 * success toast and calls exitLogin.
	 */
	private void unbundPush() {
		final HashMap<String, String> params = new HashMap<String, String>();
		mVolleyUtil.init("ed1ffc3dca99434cab0d40630159c973", params, 
				4100, false, false, "");
	}
	
	private CIPAccount cipAccount;
	private CIPAccountDao cipAccountDao;

	/**
	 * Any CIPAccount posted on the bus triggers a full reload through initData; the posted object
	 * itself is not read.
	 */
	@Subscribe
	public void excuteAction1(CIPAccount c) {
		initData();
	}

	@Override
	public void onClick(View v) {
		// One intent is shared by all cases, and each case sets its own target class.
		Intent mIntent = new Intent();
		switch (v.getId()) {
			case R.id.person_info_back:// 返回
				MyInfoActivity.this.onBackPressed();
				break;

			case R.id.person_info_head:// 用户头像
				// Each branch below goes ahead only when CommUtil.isFastClick() returns true.
				if(CommUtil.isFastClick()){
					//呼出操作记录
					HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token, "1", "", "设置头像");
					// 呼出选择框
					if (selectPhotoPopupWindow == null) {
						// Created once on first use and reused; the same PhotoLinstener handles
						// its camera and gallery buttons.
						selectPhotoPopupWindow = new SelectPhotoPopupWindow(MyInfoActivity.this, new PhotoLinstener());
					}
					if (!selectPhotoPopupWindow.isShowing()) {
						// A fresh copy of the popup layout is inflated only to pass a view to
						// showAtLocation.
						View rootView = LayoutInflater.from(MyInfoActivity.this).inflate(R.layout.popupwindow_select_photo, null);
						selectPhotoPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
					}
				}
				break;
			// The enterprise avatar row uses the same popup and flow as the personal avatar row.
			case R.id.legal_person_info_head:// 用户头像
				if(CommUtil.isFastClick()){
					//呼出操作记录
					HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token, "1", "", "设置头像");
					// 呼出选择框
					if (selectPhotoPopupWindow == null) {
						selectPhotoPopupWindow = new SelectPhotoPopupWindow(MyInfoActivity.this, new PhotoLinstener());
					}
					if (!selectPhotoPopupWindow.isShowing()) {
						View rootView = LayoutInflater.from(MyInfoActivity.this).inflate(R.layout.popupwindow_select_photo, null);
						selectPhotoPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
					}
				}
				
				break;
			case R.id.person_info_nickname:// 设置昵称
				if(CommUtil.isFastClick()){
					//呼出操作记录
					HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token, "1", "", "设置用户名");
					mIntent.setClass(MyInfoActivity.this, NickNameActivity.class);
					mIntent.putExtra("nickname", nickNameTv.getText().toString());
					// Request code 12289 makes onActivityResult re-read the nickname from the DAO.
					startActivityForResult(mIntent, 12289);
				}
				break;
			case R.id.person_info_gender:// 设置性别
				if(CommUtil.isFastClick()){
					//呼出操作记录
					HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token, "1", "", "设置性别");
					mIntent.setClass(MyInfoActivity.this, GenderActivity.class);
					if(cipAccount!=null)
					mIntent.putExtra("gender",cipAccount.getSEX());
					// Request code 12290 makes onActivityResult re-read and map the stored SEX
					// value.
					startActivityForResult(mIntent,12290);
				}
				break;
			case R.id.legal_person_info_telephone:// 设置手机号
			case R.id.person_info_telephone:// 设置手机号
				if(CommUtil.isFastClick()){
					//呼出操作记录
					HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token, "1", "", "修改手机号");
					mIntent.setClass(MyInfoActivity.this, PhonePswActivity.class);
					// onActivityResult has no case for 12291 or for 2018, so only the 20014 result
					// code, which closes this screen, affects these two flows.
					startActivityForResult(mIntent, 12291);
					
				}
				break;
			case R.id.person_info_change_password:
			case R.id.legal_person_info_change_password:
				if(CommUtil.isFastClick()){
					//呼出操作记录
					HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token, "1", "", "修改密码");
					mIntent.setClass(MyInfoActivity.this, PswActivity.class);
					startActivityForResult(mIntent, 2018);
				}
				break;
			case R.id.person_info_certify:
				if(CommUtil.isFastClick()){
					HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token, "1", "", "认证等级");
					// Needs a loaded cipAccount. Blank, "-1", "2", "4" and any unlisted status
					// open CertifyConfirmListActivity with code 10086, whose OK result fetches the
					// certification state again. "0" only shows a toast. For "1", AUTH_TYPE blank
					// or "1" opens the success screen, while "2", "3" and "4" show toasts.
					if (StringUtils.isBlank(cipAccount.getAUTH_STATUS())||
						"-1".equals(cipAccount.getAUTH_STATUS())||"2".equals(cipAccount.getAUTH_STATUS())
						||"4".equals(cipAccount.getAUTH_STATUS())) {
						Intent mIntent1 = new Intent(this, CertifyConfirmListActivity.class);
						mIntent1.putExtra("authState", "1");
						this.startActivityForResult(mIntent1, 10086);
					} else if ("0".equals(cipAccount.getAUTH_STATUS())) {
						BaseToast.showToastNotRepeat(this,"实名认证正在进行中,请稍后", SysCode.TOAST_TIME);
					} else if ("1".equals(cipAccount.getAUTH_STATUS())) {
						if ("1".equals(cipAccount.getAUTH_TYPE())||StringUtils.isBlank(cipAccount.getAUTH_TYPE())) {
							startActivity(new Intent(this, CertifySuccessActivity.class));
						} else if ("2".equals(cipAccount.getAUTH_TYPE())) {
							BaseToast.showToastNotRepeat(this,"您是视频实名认证用户，暂不支持在手机端查看", SysCode.TOAST_TIME);
						} else if ("3".equals(cipAccount.getAUTH_TYPE())) {
							BaseToast.showToastNotRepeat(this,"您是线下实名认证用户，暂不支持在手机端查看", SysCode.TOAST_TIME);
						}else if ("4".equals(cipAccount.getAUTH_TYPE())) {
							BaseToast.showToastNotRepeat(this,"支付宝已认证", SysCode.TOAST_TIME);
						}
					} else {
						Intent mIntent1 = new Intent(this, CertifyConfirmListActivity.class);
						mIntent1.putExtra("authstate", "1");
						this.startActivityForResult(mIntent1, 10086);
					}
				}
				break;
			case R.id.legal_person_info_certify:// 点击跳转到实名认证页面
				if(CommUtil.isFastClick()){
					// Enterprise routing follows the same status groups, but
					// LegalPersonInfoActivity is opened without a result, so coming back does not
					// refresh the status.
					if (StringUtils.isBlank(cipAccount.getAUTH_STATUS())||
					"-1".equals(cipAccount.getAUTH_STATUS())||"2".equals(cipAccount.getAUTH_STATUS())
					||"4".equals(cipAccount.getAUTH_STATUS())) {
						startActivity(new Intent(this, LegalPersonInfoActivity.class));
					} else if ("0".equals(cipAccount.getAUTH_STATUS())) {
						BaseToast.showToastNotRepeat(this,"认证审核中", SysCode.TOAST_TIME);
					} else if ("1".equals(cipAccount.getAUTH_STATUS())) {
						BaseToast.showToastNotRepeat(this,"你已通过企业认证", SysCode.TOAST_TIME);
					} else {
						startActivity(new Intent(this, LegalPersonInfoActivity.class));
					}
				}
				
				break;
			
			case R.id.person_info_exitlogin:// 退出登录
			case R.id.legal_person_info_exitlogin:// 退出登录
				if(CommUtil.isFastClick()){
					// Returning here keeps repeated clicks from stacking a second logout dialog.
					if(exitLoginDialog!=null&&exitLoginDialog.isShowing()){
						return;
					}
					exitLoginDialog = new ExitPopupwindow("确定退出登录?", "取消", "确定", this,new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							// Online and logged in, the push binding is removed first, and the
							// exit waits for the 4100 reply. Online but not logged in, the exit
							// happens at once with a toast. Offline, the exit happens at once with
							// no toast and no unbind request.
							if(NetStateUtil.isNetworkConnected(MyInfoActivity.this)){
								if(application.isLogin()){
									//解绑推送
									unbundPush();
								}else{
									BaseToast.showToastNotRepeat(getApplicationContext(), "退出成功", SysCode.TOAST_TIME);
									exitLogin();
								}
							}else{
								exitLogin();
							}
						}
					});
					View mView = LayoutInflater.from(MyInfoActivity.this).inflate(R.layout.activity_my_info, null);
					exitLoginDialog.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
				}
				
				break;
		}
	}
	
	
	@Override
	public void PermissionSuccess() {
		// Called by the base class once the camera and storage permissions are granted.
		toTakePhoto();
	}
	
	@Override
	public void PermissionFailed() {
	}
	
	private void toTakePhoto(){
		// External storage must be mounted, and CommUtil.checkFile must accept the target path;
		// otherwise a toast is shown and no camera opens.
		sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
			BaseToast.showToastNotRepeat(MyInfoActivity.this, "sd卡不可用，请重新安装sd卡", SysCode.TOAST_TIME);
			return;
		}
		if (CommUtil.checkFile(CAMERA_IMAGE_SAVE_PATH)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri uri;
			File f = new File(CAMERA_IMAGE_SAVE_PATH);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {   //调相机  android.os.Build.VERSION.SDK_INT：源码中提供的获取版本号的API
            	uri = FileProvider.getUriForFile(MyInfoActivity.this, getPackageName(), f);
            	intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }else{
            	uri = Uri.fromFile(f);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// Request code 12293 brings the capture back to onActivityResult, which reads it from
			// CAMERA_IMAGE_SAVE_PATH.
			startActivityForResult(intent, 12293);
		}else{
			BaseToast.showToastNotRepeat(this, "拍照上传出错", SysCode.TOAST_TIME);   
		}
	}
	
	/**
	 * Callback接口方法，用于处理接受另一外一个线程的消息
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// When the what value matches the cancel code recorded by VolleyUtil, the code is reset to
		// -1 and the message is dropped without handling.
		if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {

			case 4099:
				// A fresh local read is used here and shadows the field; initData at the end
				// reloads the field itself.
				CIPAccount cipAccount = cipAccountDao.getAccountByUserId(userId);
				if (result.isFlag()) {
					if(StringUtils.isNotBlank(result.getData())){
						// The top-level fields are read unconditionally. Each extInfo field is
						// copied only when it is present and non-empty, so a missing field keeps
						// the value already stored.
						JsonObject mJsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
						JsonObject extInfo = mJsonObject.getAsJsonObject("extInfo");
						cipAccount.setDid(mJsonObject.get("did").getAsString());
						cipAccount.setId(mJsonObject.get("id").getAsString());
						cipAccount.setLoginName(mJsonObject.get("loginName").getAsString());
						cipAccount.setName(mJsonObject.get("name").getAsString());
						cipAccount.setNickName(mJsonObject.get("nickName").getAsString());
						cipAccount.setPassword(mJsonObject.get("password").getAsString());
						cipAccount.setPhotoUrl(mJsonObject.get("photoUrl").getAsString());
						cipAccount.setSfzh(mJsonObject.get("sfzh").getAsString());
						cipAccount.setToken(mJsonObject.get("token").getAsString());
						if(extInfo!=null){
							if(extInfo.get("USER_ID")!=null&&!TextUtils.isEmpty(extInfo.get("USER_ID").getAsString())){
								cipAccount.setUSER_ID(extInfo.get("USER_ID").getAsString());
							}
							if(extInfo.get("USER_TYPE")!=null&&!TextUtils.isEmpty(extInfo.get("USER_TYPE").getAsString())){
								cipAccount.setUSER_TYPE(extInfo.get("USER_TYPE").getAsString());
							}
							if(extInfo.get("MOBILE_PHONE")!=null&&!TextUtils.isEmpty(extInfo.get("MOBILE_PHONE").getAsString())){
								cipAccount.setMOBILE_PHONE(extInfo.get("MOBILE_PHONE").getAsString());
							}
							if(extInfo.get("AUTHENTICATE_LEVEL")!=null&&!TextUtils.isEmpty(extInfo.get("AUTHENTICATE_LEVEL").getAsString())){
								cipAccount.setAUTHENTICATE_LEVEL(extInfo.get("AUTHENTICATE_LEVEL").getAsString());
							}
							if(extInfo.get("REALNAME_CODE")!=null&&!TextUtils.isEmpty(extInfo.get("REALNAME_CODE").getAsString())){
								cipAccount.setREALNAME_CODE(extInfo.get("REALNAME_CODE").getAsString());
							}
							if(extInfo.get("SEX")!=null&&!TextUtils.isEmpty(extInfo.get("SEX").getAsString())){
								cipAccount.setSEX(extInfo.get("SEX").getAsString());
							}
							if(extInfo.get("AREA_CODE")!=null&&!TextUtils.isEmpty(extInfo.get("AREA_CODE").getAsString())){
								cipAccount.setAREA_CODE(extInfo.get("AREA_CODE").getAsString());
							}
							if(extInfo.get("AUTH_STATUS")!=null&&!TextUtils.isEmpty(extInfo.get("AUTH_STATUS").getAsString())){
								cipAccount.setAUTH_STATUS(extInfo.get("AUTH_STATUS").getAsString());
							}
							if(extInfo.get("INVITED_CODE")!=null&&!TextUtils.isEmpty(extInfo.get("INVITED_CODE").getAsString())){
								cipAccount.setINVITED_CODE(extInfo.get("INVITED_CODE").getAsString());
							}
							if(extInfo.get("LATITUDE")!=null&&!TextUtils.isEmpty(extInfo.get("LATITUDE").getAsString())){
								cipAccount.setLATITUDE(extInfo.get("LATITUDE").getAsString());
							}
							if(extInfo.get("LONGITUDE")!=null&&!TextUtils.isEmpty(extInfo.get("LONGITUDE").getAsString())){
								cipAccount.setLONGITUDE(extInfo.get("LONGITUDE").getAsString());
							}
							if(extInfo.get("RESIDENCE_FULL")!=null&&!TextUtils.isEmpty(extInfo.get("RESIDENCE_FULL").getAsString())){
								cipAccount.setRESIDENCE_FULL(extInfo.get("RESIDENCE_FULL").getAsString());
							}
							if(extInfo.get("RESIDENCE_DETAIL")!=null&&!TextUtils.isEmpty(extInfo.get("RESIDENCE_DETAIL").getAsString())){
								cipAccount.setRESIDENCE_DETAIL(extInfo.get("RESIDENCE_DETAIL").getAsString());
							}
							if(extInfo.get("AUTH_TYPE")!=null&&!TextUtils.isEmpty(extInfo.get("AUTH_TYPE").getAsString())){
								cipAccount.setAUTH_TYPE(extInfo.get("AUTH_TYPE").getAsString());
							}
							if(extInfo.get("HAND_PHOTO_URL")!=null&&!TextUtils.isEmpty(extInfo.get("HAND_PHOTO_URL").getAsString())){
								cipAccount.setHAND_PHOTO_URL(extInfo.get("HAND_PHOTO_URL").getAsString());
							}
							if(extInfo.get("IDCARD_BACK_URL")!=null&&!TextUtils.isEmpty(extInfo.get("IDCARD_BACK_URL").getAsString())){
								cipAccount.setIDCARD_BACK_URL(extInfo.get("IDCARD_BACK_URL").getAsString());
							}
							if(extInfo.get("IDCARD_FRONT_URL")!=null&&!TextUtils.isEmpty(extInfo.get("IDCARD_FRONT_URL").getAsString())){
								cipAccount.setIDCARD_FRONT_URL(extInfo.get("IDCARD_FRONT_URL").getAsString());
							}

							//全部认证状态
							if(extInfo.get("AUTH_STATUS_ALL")!=null&&!TextUtils.isEmpty(extInfo.get("AUTH_STATUS_ALL").toString())){
								cipAccount.setAUTH_STATUS_ALL(extInfo.get("AUTH_STATUS_ALL").toString());
							}

							//认证方式
							if (extInfo.get("AUTH_TYPE_ALL")!=null&&!TextUtils.isEmpty(extInfo.get("AUTH_TYPE_ALL").toString())){
								cipAccount.setAUTH_TYPE_ALL(extInfo.get("AUTH_TYPE_ALL").toString());

							}

							// Stores the certification status for the app and sets the flag that
							// asks the home screen to refresh its user info.
							application.setString("user_certify", cipAccount.getAUTH_STATUS());
							//是否刷新主页用户信息
							application.setIsRefresh("isRefreshUser", true);
						}
						cipAccountDao.saveOrUpdateAccount(cipAccount);
					}
				} else {
					// On failure only a toast is shown; initData still runs, so the screen shows
					// the stored data.
					BaseToast.showToastNotRepeat(this, "获取认证信息失败", SysCode.TOAST_TIME);
				}
				initData();
				return false;
			case 4100:
				BaseToast.showToastNotRepeat(getApplicationContext(), "退出成功", SysCode.TOAST_TIME);
				exitLogin();
				return false;
			// Reports what 1002 as handled; all other cases report false.
			case 1002:
				return true;
			default:
				break;
		}
		return false;
	}
	
	/**
	 * Dismisses the confirm dialog, clears the login through AccountUtil, then leaves through
	 * onBackPressed, which finishes the activity unless the photo popup is open.
	 */
	private void exitLogin() {
		exitLoginDialog.dismiss();
		AccountUtil.getInstance(this).exitLogin();
		MyInfoActivity.this.onBackPressed();
		
	}

	/**
	 * 根据身份证号倒数第二位设置性别
	 */
	private void handleSex(Account account, String sfzh) {
		if (StringUtils.isBlank(sfzh)) {
			return;
		}
		int sfzhLength = sfzh.length();
		String sex = null;
		if (sfzhLength > 2) {
			sex = sfzh.substring(sfzhLength - 2, sfzhLength - 1);
		}
		int sexInt = -1;
		if (StringUtils.isNotBlank(sex)) {
			sexInt = Integer.parseInt(sex);
		}
		if (sexInt == -1) {
			return;
		}
		if (sexInt % 2 == 0) {
			account.setSex(String.valueOf(2));
		} else {
			account.setSex(String.valueOf(1));
		}
	}

	/**
	 * 更新头像信息
	 */
	private void updataHeadImgInDao(String IMAGEPATH) {
		// Copies the cropped image to a per-user file, e.g. userId abc becomes getImgFilePath() +
		// "abc.jpg". The DAO photo URL and the gesture_head value get that copy's path, or the
		// original path if the copy fails. The refresh flag is set whether or not an account was
		// found.
		CIPAccount cipAccount = cipAccountDao.getAccountByUserId(userId);
		if (cipAccount != null) {
			String imgDir = CommUtil.getImgFilePath() + userId + ".jpg";
			if (FileUtil.copyFile(this, IMAGEPATH, imgDir)) {
				cipAccount.setPhotoUrl(imgDir);
				application.setString("gesture_head", imgDir);
			} else {
				cipAccount.setPhotoUrl(IMAGEPATH);
				application.setString("gesture_head", IMAGEPATH);
			}
			cipAccountDao.saveOrUpdateAccount(cipAccount);
		}
		application.setIsRefresh("isRefreshUser", true);
		// Points mHeadDirPath at the cropped file, so a later submitToWeb encodes this image.
		mHeadDirPath = IMAGEPATH;
		ImageUtil.loadRoundImg(application,R.drawable.default_portrait,60,IMAGEPATH,"",headPic);
		ImageUtil.loadRoundImg(application,R.drawable.default_portrait,60,IMAGEPATH,"",legalImg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are processed; a child returning 20014 closes this screen, and
		// the base class sees every result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE_HANDLEBACK:
					updataHeadImgInDao(data.getStringExtra("IMAGE_PATH"));
					break;
				case 12294://选择从相册添加图片
					if (selectPhotoPopupWindow != null && selectPhotoPopupWindow.isShowing()) {
						selectPhotoPopupWindow.dismiss();
					}
					Intent intent1 = new Intent(this, CropImageActivity.class);
					if (data.getData() != null) { // 回掉成功
						if (data.getDataString().contains("content")) {
							mHeadDirPath = getPathFromUri(data.getData());
						} else {
							mHeadDirPath = data.getDataString().replace("file://", "");
						}
					}
					startCropImageActivity(mHeadDirPath);
					break;
				case 12293://拍照获取图片
					if (selectPhotoPopupWindow != null && selectPhotoPopupWindow.isShowing()) {
						selectPhotoPopupWindow.dismiss();
					}
					String filePath = CAMERA_IMAGE_SAVE_PATH;
					// A photo with a non-zero EXIF rotation is rotated and written back over the
					// same file before cropping, so the crop screen gets it upright.
					int degree = CommUtil.readPictureDegree(filePath);
					if (degree != 0) {
						Bitmap map = ImageUtil.readBitmap(filePath);
						Bitmap bitmap = CommUtil.rotateBitmapByDegree(map, degree);
						imageUtil.bitmapToFile(bitmap, filePath);
					}
					startCropImageActivity(filePath);
					break;
				case 12295://裁剪后的图片
					if (data.getExtras() != null) {
						String imgBase64 = ImageUtil.imgToBase64(mHeadDirPath);
						if (StringUtils.isNotBlank(imgBase64)) {
							if (NetStateUtil.isNetworkConnected(this)) {
								submitToWeb();
							} else {
								BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
							}
						} else {
							BaseToast.showToastNotRepeat(this, "头像获取失败", SysCode.TOAST_TIME);
						}
					}
					break;
				case 10086:
					// After the certification screen returns OK, the status is fetched again
					// rather than read from the DAO.
					getCertifyInfo();
					break;
				case 12289:
					// Reloads the account to show the nickname saved by the child screen.
					cipAccount = cipAccountDao.getAccountByUserId(userId);
					if (cipAccount != null) {
						LogUtil.getInstance().i("昵称===" + cipAccount.getNickName());
						String nickName = cipAccount.getNickName();
						nickNameTv.setText(nickName);
					}
				break;

				case 12304:
					cipAccount = cipAccountDao.getAccountByUserId(userId);
					if (cipAccount != null) {
						String chooseZone = cipAccount.getRESIDENCE_FULL();
						chooseZoneTv.setText(chooseZone);
					}
					break;
				case 12290:
					// Here SEX "0" falls into the last branch and clears the text, the same result
					// initData gives.
					cipAccount = cipAccountDao.getAccountByUserId(userId);
					if (cipAccount != null) {
						if(StringUtils.isBlank(cipAccount.getSEX())) {
							genderTv.setText("");
						}else if("1".equals(cipAccount.getSEX())) {
							genderTv.setText("男");
						}else if("2".equals(cipAccount.getSEX())) {
							genderTv.setText("女");
						}else{
							genderTv.setText("");
						}
					}
					break;

				default:
					break;
			}

		}else if(resultCode==20014){
			// Result code 20014 closes this screen whatever the request code was.
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens ClipImageActivity with the source path; the cropped path comes back under
	 * REQUEST_CODE_HANDLEBACK.
	 */
	private void startCropImageActivity(String path) {
		Intent intent = new Intent(MyInfoActivity.this, ClipImageActivity.class);
		intent.putExtra("IMAGE_PATH", path);
		startActivityForResult(intent, REQUEST_CODE_HANDLEBACK);
	}

	/** 将图片Uri转为文件路径 */
	public String getPathFromUri(Uri uri) {
		// Reads the "_data" column of the first row; a null cursor or an empty result falls back
		// to uri.getPath(). The cursor is closed in finally on both return paths.
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			if (!cursor.moveToFirst()) {
				return uri.getPath();
			}
			return cursor.getString(cursor.getColumnIndex("_data"));
		} finally {
			cursor.close();
		}
	}

	private void getCropImg(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("output", Uri.fromFile(new File(mHeadDirPath)));
		intent.putExtra("return-data", false);
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);
		intent.putExtra("outputY", 100);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 12295);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		// A first back press only closes an open photo popup; the next one finishes the activity.
		if (selectPhotoPopupWindow != null && selectPhotoPopupWindow.isShowing()) {
			selectPhotoPopupWindow.dismiss();
		} else {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		// Dismisses VolleyUtil before the base teardown, then unregisters from the bus and
		// unregisters the receiver. Clearing mReceiver lets initReceiver register a new one.
		if (mVolleyUtil != null) {
			mVolleyUtil.dismiss();
		}
		super.onDestroy();
		mBasicBus.unregister(MyInfoActivity.this);
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	/**
	 * The camera button marks permissions as required and asks the base class to check them, which
	 * leads to toTakePhoto on success. The gallery button checks storage, then picks an image with
	 * request code 12294.
	 */
	private class PhotoLinstener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.take_photo://选择拍照上传
					isNeedPermissions = true;
					isShowPerDialog = true;
					checkPermission();
					break;
				case R.id.select_photo://选择相册添加图片			
					sdStatus = Environment.getExternalStorageState();
					if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
						BaseToast.showToastNotRepeat(MyInfoActivity.this, "sd卡不可用，请重新安装sd卡", SysCode.TOAST_TIME);
						return;
					}
					Intent intent = new Intent(Intent.ACTION_PICK, null);
					intent.setType("image/*");
					startActivityForResult(intent, 12294);
					break;
			}
		}

	}

	/**
	 * Registers at most one receiver. On a showScorePopInfo broadcast, and only when a scorePoint
	 * value is stored, it shows a centered ScorePopup with that value.
	 */
	private void initReceiver() {
		if (mReceiver != null) {
			return;
		}
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("showScorePopInfo");
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent == null) {
					return;
				}
				String action = intent.getAction();
				if ("showScorePopInfo".equals(action) && StringUtils.isNotBlank(application.getString("scorePoint"))) {
					ScorePopup mScorePopup = new ScorePopup(MyInfoActivity.this, application.getString("scorePoint"));
					View rootView = LayoutInflater.from(MyInfoActivity.this).inflate(R.layout.activity_my_info, null);
					mScorePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
				}
			}
		};
		registerReceiver(mReceiver, intentFilter);
	}

}
