/*
 * Shows the signed-in user's profile (portrait, name, phone, certification level, and company name
 * and credit code for non-"1" user types) and lets the user change portrait, name, phone or
 * password, or log out. The profile comes from the JSON string stored in the application under
 * "new_user_bean", which is parsed into a NewUserBean and written back after name or portrait
 * changes. A portrait change runs as a chain of activity results: the gallery or camera returns a
 * file, ClipImageActivity crops it, and updataHeadImgInDao stores the path and uploads it through
 * NewUserVolleyUtil. Server replies come back on mHandler, and handleMessage tells logout and
 * upload apart by the numbers 4100 and 24594 passed to mVolleyUtil.init.
 */
package com.iflytek.cip.activity.squser;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.ClipImageActivity;
import com.iflytek.cip.activity.CropImageActivity;
import com.iflytek.cip.activity.squser.customview.NewVertifyPopupWindow;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.customview.ExitPopupwindow;
import com.iflytek.cip.customview.SelectPhotoPopupWindow;
import com.iflytek.cip.http.HomeRequestHelper;
import com.iflytek.cip.util.AccountUtil;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.FileUtil;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.TimeUtil;
import com.iflytek.cip.util.SysCode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.squareup.otto.BasicBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：新版我的信息页面
 */
public class NewMyInfoActivity extends MyBaseActivity implements OnClickListener, Callback, MyBaseFragmentActivity.PermissionInter {

    /**
     * 根目录保存拍照图片路径(原图)
     */
    private static final String CAMERA_IMAGE_SAVE_PATH = CommUtil.getImgFilePath() + "userHead.jpg";
    //修改手机号
    private static final int CHANGE_PHONE = 2000;
    //修改用户名
    private static final int CHANGE_USER_NAME = 1000;
    //裁剪图片返回
    private static final int REQUEST_CODE_HANDLEBACK = 1002;
    //返回
    private LinearLayout mBackBtn;
    //标题
    private TextView mTitle;
    //用户头像
    private RelativeLayout mIconRel;
    //用户头像
    private ImageView mUserIcon;
    //用户名
    private RelativeLayout mNameRel;
    //用户名
    private TextView mUserName;
    //绑定手机号
    private RelativeLayout mPhoneRel;
    /**
     * Shows the mobile number from the stored profile; it is also passed to the password screen.
     */
    private TextView mPhone;
    //认证等级
    private RelativeLayout mRankRel;
    //认证等级
    private TextView mRank;
    /**
     * Divider shown or hidden together with the company and credit-code rows.
     */
    private View mRankView;
    //当先所属企业
    private RelativeLayout mCompanyRel;
    private TextView mCompanyTxt;
    private View mCompanyView;
    //统一信用代码
    private RelativeLayout mCodeRel;
    private TextView mCodeTxt;
    private View mCodeView;
    //绑定邮箱
    private RelativeLayout mEmailRel;
    private TextView mEmail;
    //实名认证
    private RelativeLayout mCountRel;
    private TextView mCount;
    //修改密码
    private RelativeLayout mChangePsw;
    //退出登录
    private TextView mExit;
    //退出登录提示框
    private ExitPopupwindow exitLoginDialog;
    //选择图片文件（照片或相册）
    private SelectPhotoPopupWindow selectPhotoPopupWindow;
    //持有imageLoader对象的引用
    private ImageLoader imageLoader;
    /**
     * Instance used to write a rotated camera bitmap back to its file before cropping.
     */
    private ImageUtil imageUtil;
    /**
     * Parsed profile, filled by both initView and getValue; it stays null when nothing is stored.
     */
    private NewUserBean userBean;
    private CIPApplication mApplication;
    /**
     * Receives NewUserVolleyUtil replies on the main thread; this activity is its Callback.
     */
    private Handler mHandler;
    // 自定义Volley请求类
    private NewUserVolleyUtil mVolleyUtil;
    //认证等级
    private NewVertifyPopupWindow newVertifyPopupWindow;
    //头像选项
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_portrait)
            .showImageOnFail(R.drawable.default_portrait)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).build();
    /**
     * Registered in initView and unregistered in onDestroy, so the two calls always come in pairs.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    /**
     * Holds the last external storage state read before launching the gallery or camera.
     */
    private String sdStatus;
    /**
     * 相册图片保存路径
     */
    private String mHeadDirPath = CommUtil.getImgFilePath() + TimeUtil.getDate() +".jpg";

    /**
     * Permissions that initPer hands to the base class as callPermissions for the photo features.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
	    Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
    //用户token
    private String token = "";

    /**
     * initView must run before getValue because getValue uses mApplication, imageLoader and the
     * views that initView sets up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_new_my_info);
	initView();
	getValue();
	initPer();
    }


    /**
     * 初始化控件
     */
    private void initView() {
	// Binds the views, parses the stored profile once to get the token, and chooses the layout by
	// "new_login_user_type": "1" gets the personal title with the company rows hidden, and any
	// other value gets the legal-person title with them shown.
	mBackBtn = (LinearLayout) findViewById(R.id.register_btnBack);
	mBackBtn.setOnClickListener(this);
	mTitle = (TextView) findViewById(R.id.title_txt);
	mIconRel = (RelativeLayout) findViewById(R.id.user_icon);
	mIconRel.setOnClickListener(this);
	mUserIcon = (ImageView) findViewById(R.id.user_head);
	mNameRel = (RelativeLayout) findViewById(R.id.user_name);
	mNameRel.setOnClickListener(this);
	mUserName = (TextView) findViewById(R.id.sex);
	mPhoneRel = (RelativeLayout) findViewById(R.id.user_phone);
	mPhoneRel.setOnClickListener(this);
	mPhone = (TextView) findViewById(R.id.phone);
	mRankRel = (RelativeLayout) findViewById(R.id.user_rank);
	mRankRel.setOnClickListener(this);
	mRankView = findViewById(R.id.spliteView);
	mCompanyRel = (RelativeLayout) findViewById(R.id.legal_rel);
	mCompanyTxt = (TextView) findViewById(R.id.legal_company);
	mCompanyView = findViewById(R.id.company_view);
	mCodeRel = (RelativeLayout) findViewById(R.id.legal_code_rel);
	mCodeTxt = (TextView) findViewById(R.id.legal_code);
	mCodeView = findViewById(R.id.code_view);
	mRank = (TextView) findViewById(R.id.certifylevel);
	mEmailRel = (RelativeLayout) findViewById(R.id.user_email);
	mEmailRel.setOnClickListener(this);
	mEmail = (TextView) findViewById(R.id.email);
	mCountRel = (RelativeLayout) findViewById(R.id.user_count);
	mCountRel.setOnClickListener(this);
	mCount = (TextView) findViewById(R.id.unrigisterText);
	mChangePsw = (RelativeLayout) findViewById(R.id.change_psw);
	mChangePsw.setOnClickListener(this);
	mExit = (TextView) findViewById(R.id.exit_login);
	mExit.setOnClickListener(this);
	mApplication = (CIPApplication) getApplication();
	Gson gson = new Gson();
	userBean = gson.fromJson(mApplication.getString("new_user_bean"), new TypeToken<NewUserBean>() {
	}.getType());
	// The token stays as the empty string when there is no profile or no token, and that empty
	// value is then sent with records and uploads.
	if(userBean != null && userBean.getToken() != null) {
	    token = userBean.getToken();
	}
	if (mApplication.getString("new_login_user_type").equals("1")) {
	    mTitle.setText("个人信息");
	    mRankView.setVisibility(View.GONE);
	    mCompanyRel.setVisibility(View.GONE);
	    mCompanyView.setVisibility(View.GONE);
	    mCodeRel.setVisibility(View.GONE);
	} else {
	    mTitle.setText("法人信息");
	    mRankView.setVisibility(View.VISIBLE);
	    mCompanyRel.setVisibility(View.VISIBLE);
	    mCompanyView.setVisibility(View.VISIBLE);
	    mCodeRel.setVisibility(View.VISIBLE);
	}
	imageLoader = ImageLoader.getInstance();
	// The handler passes this activity as its Callback, so replies from mVolleyUtil reach
	// handleMessage.
	mHandler = new Handler(this);
	mVolleyUtil = new NewUserVolleyUtil(this, mHandler);
	mBasicBus.register(this);
	imageUtil = new ImageUtil();
    }

    /**
     * 填充数据
     */
    private void getValue() {
	// Parses the stored profile again and fills the views; when the profile is null, every field
	// keeps its layout default.
	String userBean = mApplication.getString("new_user_bean");

	Gson gson = new Gson();
	this.userBean = gson.fromJson(userBean, new TypeToken<NewUserBean>() {
	}.getType());
	if (this.userBean == null)
	    return;

	// A blank image address falls through to displayImage with an empty URI, which makes the
	// options show default_portrait.
	if (StringUtils.isNotBlank(this.userBean.getBaseInfo().getImgAddr())) {
	    ImageUtil.loadRoundImg(mApplication, R.drawable.default_portrait, 60, this.userBean.getBaseInfo().getImgAddr(),
		    this.userBean.getBaseInfo().getImgAddr(), mUserIcon);
	} else {
	    imageLoader.displayImage("", mUserIcon, options);
	}

	try {
	    mUserName.setText(mApplication.getString("loginName"));
	    mPhone.setText(this.userBean.getBaseInfo().getMobile());
	    // The certification level decides the company rows only for user type "2": level "0" hides
	    // them, and levels "1" and "2" show them and fill the company name and the masked credit
	    // code when they are not blank. Any other level leaves the visibility set in initView.
	    if ("0".equals(this.userBean.getBaseInfo().getAuthLevel())) {
		mRank.setText("未认证");
		if ("2".equals(mApplication.getString("new_login_user_type"))) {
		    mRankView.setVisibility(View.GONE);
		    mCompanyRel.setVisibility(View.GONE);
		    mCompanyView.setVisibility(View.GONE);
		    mCodeRel.setVisibility(View.GONE);
		}
	    } else if ("1".equals(this.userBean.getBaseInfo().getAuthLevel())) {
		mRank.setText("初级认证");
		if ("2".equals(mApplication.getString("new_login_user_type"))) {
		    mRankView.setVisibility(View.VISIBLE);
		    mCompanyRel.setVisibility(View.VISIBLE);
		    mCompanyView.setVisibility(View.VISIBLE);
		    mCodeRel.setVisibility(View.VISIBLE);
		    if (StringUtils.isNotBlank(this.userBean.getBaseInfo().getEnterpriseName())) {
			mCompanyTxt.setText(this.userBean.getBaseInfo().getEnterpriseName());
		    }
		    if (StringUtils.isNotBlank(this.userBean.getBaseInfo().getCreditCode())) {
			mCodeTxt.setText(setHideCreditCode(this.userBean.getBaseInfo().getCreditCode()));
		    }
		}
	    } else if ("2".equals(this.userBean.getBaseInfo().getAuthLevel())) {
		mRank.setText("高级认证");
		if ("2".equals(mApplication.getString("new_login_user_type"))) {
		    mRankView.setVisibility(View.VISIBLE);
		    mCompanyRel.setVisibility(View.VISIBLE);
		    mCompanyView.setVisibility(View.VISIBLE);
		    mCodeRel.setVisibility(View.VISIBLE);
		    if (StringUtils.isNotBlank(this.userBean.getBaseInfo().getEnterpriseName())) {
			mCompanyTxt.setText(this.userBean.getBaseInfo().getEnterpriseName());
		    }
		    if (StringUtils.isNotBlank(this.userBean.getBaseInfo().getCreditCode())) {
			mCodeTxt.setText(setHideCreditCode(this.userBean.getBaseInfo().getCreditCode()));
		    }
		}
	    }
	    // The email row always shows the "not bound" text; no value from the profile is used here.
	    mEmail.setText("未绑定");
	    // When the name cannot be updated, the row gets a right arrow and loses its click
	    // listener, so the name screen cannot be opened.
	    if (this.userBean.getBaseInfo().canUpdateUsername() == false) {
		Drawable drawableRight = getResources().getDrawable(R.drawable.right_arrow);
		drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
		mUserName.setCompoundDrawables(null, null, drawableRight, null);
		mNameRel.setOnClickListener(null);
	    }

	} catch (Exception e) {
	    BaseToast.showToastNotRepeat(this, "数据格式解析错误", SysCode.TOAST_TIME);
	}
    }

    /**
     * 隐藏统一社会代码
     *
     * @param creditCode 统一社会代码
     * @return 处理后统一社会代码
     */
    private String setHideCreditCode(String creditCode) {
	// Blank codes and codes shorter than 8 characters are returned unchanged.
	if (StringUtils.isBlank(creditCode) || creditCode.length() < 8) {
	    return creditCode;
	}
	StringBuilder sb = new StringBuilder();
	sb.append(creditCode.subSequence(0, 4));
	// The first and last four characters are kept, with length minus 7 asterisks between them. An
	// 18-character code gives its first 4 characters, 11 asterisks and its last 4.
	for (int i = 0; i < creditCode.length() - 7; i++) {
	    sb.append("*");
	}
	sb.append(creditCode.subSequence(creditCode.length() - 4, creditCode.length()));
	return sb.toString();
    }

    @Override
    public void onClick(View v) {
	// Each tap on the rank, name, phone or password row first sends an operation record with the
	// token and a label naming the row, then opens the matching screen.
	switch (v.getId()) {
	    case R.id.user_icon:
		// The photo popup is created once and reused, and it is shown only when it is not already
		// showing.
		if (selectPhotoPopupWindow == null) {
		    selectPhotoPopupWindow = new SelectPhotoPopupWindow(this, new PhotoLinstener());
		}
		if (!selectPhotoPopupWindow.isShowing()) {
		    View v1 = LayoutInflater.from(this).inflate(R.layout.popupwindow_select_photo, null);
		    selectPhotoPopupWindow.showAtLocation(v1, Gravity.BOTTOM, 0, 0);
		}
		break;
	    case R.id.user_rank:
		HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token, "1", "", "认证等级");
		Intent i5 = new Intent(this, NewMyCertification.class);
		// 24579 is matched in onActivityResult, where a successful certification closes this
		// screen with RESULT_OK.
		startActivityForResult(i5, 24579);
		break;
	    case R.id.user_name:
		HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token, "1", "", "用户名");
		Intent i2 = new Intent(this, NewSetNameActivity.class);
		startActivityForResult(i2, CHANGE_USER_NAME);
		break;
	    case R.id.user_phone:
		HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token, "1", "", "手机号");
		Intent i4 = new Intent(this, NewChangePhoneActivity.class);
		startActivityForResult(i4, CHANGE_PHONE);
		break;
	    case R.id.change_psw:
		HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token, "1", "", "修改密码");
		Intent i = new Intent(this, NewChangePswActivity.class);
		// A missing profile passes an empty phone string instead of reading through a null bean.
		i.putExtra("new_user_phone", userBean == null ? "" : userBean.getBaseInfo().getMobile());
		startActivity(i);
		break;
	    case R.id.exit_login:
		// A new confirmation popup is built each time none exists or the previous one is not
		// showing.
		if (exitLoginDialog == null || !exitLoginDialog.isShowing()) {
		    View v1 = LayoutInflater.from(this).inflate(R.layout.activity_my_info, null);
		    exitLoginDialog = new ExitPopupwindow("确定退出登录?",
			    "取消",
			    "确定",
			    this,
			    new OnClickListener() {
				@Override
				public void onClick(View v) {
				    // Logout first needs a network connection; the server call in unbundPush
				    // answers with 4100 in handleMessage.
				    if (NetStateUtil.isNetworkConnected(NewMyInfoActivity.this)) {
					unbundPush();
				    } else {
					BaseToast.showToastNotRepeat(getApplicationContext(), "网络未连接，请先连接网络", SysCode.TOAST_TIME);
				    }
				}
			    });
		    exitLoginDialog.showAtLocation(v1, Gravity.BOTTOM, 0, 0);
		}
		break;
	    case R.id.register_btnBack:
		finish();
		break;
	}
    }

    /**
     * Routes each returned request: a name change updates the views and the stored profile, a
     * phone change forces a logout and a new login, and camera (12293) or gallery (12294) images
     * go to cropping. The crop result updates the portrait, and a successful certification (24579)
     * finishes this screen with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	if (resultCode == RESULT_OK && requestCode == CHANGE_USER_NAME) {
	    String userName = data.getStringExtra("new_set_user_name");
	    mUserName.setText(userName);
	    mApplication.setString("loginName", data.getStringExtra("new_set_user_name"));
	    Drawable drawableRight = getResources().getDrawable(R.drawable.right_arrow);
	    drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
	    mUserName.setCompoundDrawables(null, null, drawableRight, null);
	    mNameRel.setOnClickListener(null);
	    // Setting the update flag to "0" and saving the JSON keeps the name locked the next time
	    // getValue runs.
	    userBean.getBaseInfo().setUpdateName("0");
	    userBean.getBaseInfo().setUserName(userName);
	    userBean.getBaseInfo().setAccount(userName);
	    mApplication.setString("new_user_bean", new Gson().toJson(userBean));
	} else if (requestCode == CHANGE_PHONE && resultCode == RESULT_OK) {
	    // After the phone number changes, the session is cleared and the login screen replaces
	    // this one.
	    AccountUtil.getInstance(this).exitLogin("");
	    Intent i = new Intent(this, NewLoginActivity.class);
	    startActivity(i);
	    finish();
	} else if (resultCode == RESULT_OK && requestCode == 12293) {
	    if (selectPhotoPopupWindow != null && selectPhotoPopupWindow.isShowing()) {
		selectPhotoPopupWindow.dismiss();
	    }
	    //处理裁剪拍照照片问题
	    String imagePath = CAMERA_IMAGE_SAVE_PATH;
	    //角度是否为0
	    int angle = CommUtil.readPictureDegree(imagePath);
	    if (angle != 0) {
		Bitmap bitmap = CommUtil.rotateBitmapByDegree(ImageUtil.readBitmap(imagePath), angle);
		imageUtil.bitmapToFile(bitmap, imagePath);
	    }
	    startCropImageActivity(imagePath);

	} else if (resultCode == RESULT_OK && requestCode == 12294) {
	    if (selectPhotoPopupWindow != null && selectPhotoPopupWindow.isShowing()) {
		selectPhotoPopupWindow.dismiss();
	    }
	    Intent intent = new Intent(this, CropImageActivity.class);
	    if (data.getData() != null) {
		if (data.getDataString().contains("content")) {
		    mHeadDirPath = getPathFromUri(data.getData());
		} else {
		    mHeadDirPath = data.getDataString().replace("file://", "");
		}
	    }
	    startCropImageActivity(mHeadDirPath);
	} else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_HANDLEBACK) {
	    // ClipImageActivity returns the cropped file path under the same "IMAGE_PATH" key that
	    // startCropImageActivity sent.
	    updataHeadImgInDao(data.getStringExtra("IMAGE_PATH"));
	} else if (resultCode == RESULT_OK && requestCode == 24579) {
	    setResult(RESULT_OK);
	    finish();
	}
    }

    /**
     * 更新头像
     *
     * @param IMAGEPATH imgPath
     */
    private void updataHeadImgInDao(String IMAGEPATH) {
	// Reads the stored profile fresh rather than using userBean. The cropped image is copied to a
	// file named after the user id, and when the copy fails the cropped path itself is saved as
	// the portrait and the gesture head.
	Gson gson = new Gson();
	NewUserBean user = gson.fromJson(mApplication.getString("new_user_bean"), new TypeToken<NewUserBean>() {
	}.getType());
	if (user == null || user.getBaseInfo().getUserId() == null) {
	    //用户信息不存在
	} else {
	    String headImgPath = CommUtil.getImgFilePath() + user.getBaseInfo().getUserId() + ".jpg";
	    if (FileUtil.copyFile(this, IMAGEPATH, headImgPath)) {
		user.getBaseInfo().setImgAddr(headImgPath);
		mApplication.setString("gesture_head", headImgPath);
	    } else {
		user.getBaseInfo().setImgAddr(IMAGEPATH);
		mApplication.setString("gesture_head", IMAGEPATH);
	    }
	    mApplication.setString("new_user_bean", new Gson().toJson(user));
	}
	// The refresh flag and the image are handled even when no profile or user id exists, so the
	// upload still runs in that case.
	mApplication.setIsRefresh("isRefreshUser", true);
	// updateImage reads mHeadDirPath, so this assignment must come before the upload; it sends the
	// cropped file, not the copy.
	mHeadDirPath = IMAGEPATH;
	ImageUtil.loadRoundImg(mApplication, R.drawable.default_portrait, 60, IMAGEPATH, "", mUserIcon);
	updateImage();
    }

    /**
     * 上传到服务器
     */
    private void updateImage() {
	    // The image is sent as a data URI, the base64 text after a "data:image/jpg;base64,"
	    // prefix, along with the token and user type. A failed upload is reported in handleMessage
	    // under 24594.
	    String imageBase64 = ImageUtil.imgToBase64(mHeadDirPath);
	    Map<String, String> params = new HashMap<>();
	    params.put("token", token);
	    params.put("photo", "data:image/jpg;base64," + imageBase64);
	    params.put("type", mApplication.getString("new_login_user_type"));
	    mVolleyUtil.init("2ed9d9411462490f993831fcc6c4ecde", params, 24594, false, false, "");
    }

    private void unbundPush() {
	// The request sends no parameters; its outcome arrives in handleMessage as 4100.
	HashMap<String, String> params = new HashMap<>();
	mVolleyUtil.init("ed1ffc3dca99434cab0d40630159c973", params, 4100, true, true, "");
    }

    /**
     * Handles the two popup buttons. Without the permissions (isHasPer false), it flags that a
     * check and its dialog are needed and calls checkPermission instead of opening the gallery or
     * camera. PermissionSuccess here is empty, so nothing in this class resumes the action
     * afterwards.
     */
    private class PhotoLinstener implements OnClickListener {
	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
		case R.id.select_photo:
		    if (!isHasPer) {
			isNeedPermissions = true;
			isShowPerDialog = true;
			checkPermission();
		    } else {
			toSelectPhoto();
		    }
		    break;
		case R.id.take_photo:
		    if (!isHasPer) {
			isNeedPermissions = true;
			isShowPerDialog = true;
			checkPermission();
		    } else {
			toTakePhoto();
		    }
		    break;
	    }
	}
    }

    @Override
    public boolean handleMessage(Message msg) {
	// msg.obj is cast to SoapResult for every message before the switch. Returning false lets the
	// Handler run its own handling as well.
	SoapResult res = (SoapResult) msg.obj;
	switch (msg.what) {
	    case 4100:
		if (res.isFlag()) {
		    BaseToast.showToastNotRepeat(getApplicationContext(), "退出成功", SysCode.TOAST_TIME);
		    exitLogin();
		} else {
		    BaseToast.showToastNotRepeat(getApplicationContext(), "退出登录失败", SysCode.TOAST_TIME);
		    // On a failed logout only the dialog is closed; the session stays in place.
		    exitLoginDialog.dismiss();
		}
		break;
	    case 24594:
		if (!res.isFlag()) {
		    BaseToast.showToastNotRepeat(getApplicationContext(), "头像上传失败", SysCode.TOAST_TIME);
		}
		break;
	    default:
		break;
	}
	return false;
    }

    /**
     * 退出登录
     */
    private void exitLogin() {
	// Closes the dialog, clears the stored account, then leaves the screen through the normal back
	// action.
	exitLoginDialog.dismiss();
	AccountUtil.getInstance(this).exitLogin("");
	this.onBackPressed();
    }

    /**
     * 照片选择
     */
    private void toSelectPhoto() {
	// Both the gallery and the camera paths refuse to start unless external storage is mounted.
	sdStatus = Environment.getExternalStorageState();
	if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
	    BaseToast.showToastNotRepeat(this, "sd卡不可用，请重新安装sd卡", SysCode.TOAST_TIME);
	    return;
	}
	Intent intent = new Intent(Intent.ACTION_PICK);
	intent.setType("image/*");
	// The chosen image comes back under 12294 in onActivityResult.
	startActivityForResult(intent, 12294);
    }

    /**
     * 拍照
     */
    private void toTakePhoto() {
	sdStatus = Environment.getExternalStorageState();
	if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
	    BaseToast.showToastNotRepeat(this, "sd卡不可用，请重新安装sd卡", SysCode.TOAST_TIME);
	    return;
	}

	String imagePath = CAMERA_IMAGE_SAVE_PATH;
	// The camera is launched only when checkFile accepts the target path; otherwise an error toast
	// is shown.
	if (!CommUtil.checkFile(imagePath)) {
	    BaseToast.showToastNotRepeat(this, "拍照上传出错", SysCode.TOAST_TIME);
	    return;
	}
	Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
	i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
	// The photo comes back under 12293, where it is read from the same fixed path.
	startActivityForResult(i, 12293);
    }

    /**
     * 裁剪图片
     */
    private void startCropImageActivity(String imgPath) {
	// The crop result returns under REQUEST_CODE_HANDLEBACK, which leads to updataHeadImgInDao.
	Intent intent = new Intent(this, ClipImageActivity.class);
	intent.putExtra("IMAGE_PATH", imgPath);
	startActivityForResult(intent, REQUEST_CODE_HANDLEBACK);
    }

    /**
     * 从Uri获取图片文件路径，查询不到时返回Uri自身的路径
     */
    public String getPathFromUri(Uri uri) {
	// A null cursor falls back to the URI's own path. Otherwise the DATA column of the first row
	// is returned, and the finally block closes the cursor on both the return and an exception.
	Cursor cursor = getContentResolver().query(uri, null, null, null, null);
	if (cursor == null) {
	    return uri.getPath();
	} else {
	    try {
		cursor.moveToFirst();
		return cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
	    } finally {
		cursor.close();
	    }
	}
    }

    /**
     * 初始化权限检查参数
     * isNeedPermissions是否需要检查权限
     * callPermissions需要申请的权限
     * permissionInter接口
     * permissionDialogNotice 权限错误弹框提示
     */
    private void initPer() {
	// Fills fields inherited from the base activity. No check runs when the screen opens, and
	// PhotoLinstener switches isNeedPermissions on when a photo action needs it. The notice names
	// camera and storage for the error dialog.
	isNeedPermissions = false;
	callPermissions = permissions;
	permissionInter = this;
	permissionDialogNotice = "相机、存储";
    }

    @Override
    public void PermissionFailed() {

    }

    @Override
    public void PermissionSuccess() {

    }

    @Override
    public void onDestroy() {
	// Pending requests are dismissed before the base teardown, and the bus registration made in
	// initView is removed last.
	if (mVolleyUtil != null) {
	    mVolleyUtil.dismiss();
	}
	super.onDestroy();
	mBasicBus.unregister(this);
    }
}
