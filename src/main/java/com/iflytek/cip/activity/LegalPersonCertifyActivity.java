/*
 * Collects photos for a legal-person account certification and uploads them together with details
 * passed in by the calling screen. Tapping one of four image views records which fixed file the
 * camera should write to and launches the camera. On return the photo is straightened, shown, and
 * the view's tag is set to "yes"; commit is enabled once zmImg, fmImg and yyzzImg are all "yes".
 * Commit serializes the form, including the contents of three photo files, into one authInfo JSON
 * string sent under code 4098. handleMessage opens the result screen with request 102 or 103, and
 * an OK result for 102 sets the local account status to "0" and finishes.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.ExamplePopupWindow;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.customview.SelectPhotoPopupWindow;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.FileUtil;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 法人账号认证
 */

public class LegalPersonCertifyActivity extends MyBaseActivity implements
		Handler.Callback {

	/**
	 * 拍照后图片存放地址
	 */
	public static final String CAMERA_IMAGE_SAVE_PATH1 = CommUtil.getImgFilePath()
			+ "certify1.jpg";
	/**
	 * Each capture target is a fixed file under the app image directory, so retaking a photo
	 * overwrites the earlier one, and submitCertify reads whatever file is there.
	 */
	public static final String CAMERA_IMAGE_SAVE_PATH2 = CommUtil.getImgFilePath()
			+ "certify2.jpg";
	public static final String CAMERA_IMAGE_SAVE_PATH3 = CommUtil.getImgFilePath()
			+ "certify3.jpg";
	public static final String CAMERA_IMAGE_SAVE_PATH4 = CommUtil.getImgFilePath()
			+ "certify4.jpg";
	/**
	 * Images are scaled exactly into the view; an empty URI or a failed load shows the default
	 * head icon.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.icon_head_default)
			.showImageOnFail(R.drawable.icon_head_default)
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();
	/**
	 * Each annotated view is bound by its id, and the annotation names onClick as its click
	 * method.
	 */
	@ViewInject(id = R.id.ll_back, listenerName = "onClick", methodName = "onClick")
	private LinearLayout linearLayout;
	@ViewInject(id = R.id.thirdExm, listenerName = "onClick", methodName = "onClick")
	private TextView thirdTxt;
	@ViewInject(id = R.id.fourExm, listenerName = "onClick", methodName = "onClick")
	private TextView fourTxt;
	@ViewInject(id = R.id.idcard_zm, listenerName = "onClick", methodName = "onClick")
	private ImageView zmImg;
	@ViewInject(id = R.id.firstExm, listenerName = "onClick", methodName = "onClick")
	private TextView firstTxt;
	@ViewInject(id = R.id.idcard_fm, listenerName = "onClick", methodName = "onClick")
	private ImageView fmImg;
	@ViewInject(id = R.id.yyzz, listenerName = "onClick", methodName = "onClick")
	private ImageView yyzzImg;
	@ViewInject(id = R.id.shxydmz, listenerName = "onClick", methodName = "onClick")
	private ImageView shxydmzImg;
	@ViewInject(id = R.id.commitBtn, listenerName = "onClick", methodName = "onClick")
	private TextView commitBtn;
	/**
	 * Target file for the camera capture in progress. onClick sets it before takePhoto, result
	 * 12293 reads it, and it is kept across state saves.
	 */
	private String currentImgPath;
	private String currentImgPath1;
	private String currentImgPath2;
	private String currentImgPath3;
	private String currentImgPath4;
	private ExamplePopupWindow popupWindow;
	private ImageLoader imageLoader;
	private LoadingDialog loadingDialog;
	private Intent intent;
	private ImageUtil imageUtil;
	private CIPApplication application;
	private VolleyUtil mVolleyUtil;
	private Handler handler;
	private SelectPhotoPopupWindow selectPhotoPopupWindow;
	private View parentView;
	private CIPAccountDao cipAccountDao;
	private CIPAccount cipAccount;
	private String orgCode = ""; // 组织机构代码证件号码
	private String aicCode = ""; // 工商登记证
	private String taxCode = ""; // 税务登记证号
	private String uscCode = ""; // 统一社会信用代码证书
	/**
	 * Sent as isLongTerm: "1" when the legal_person_time extra is an empty string, otherwise "0".
	 */
	private String type = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the capture target if the activity was recreated while the camera app was open;
		// without it, the 12293 result could not tell which view the photo belongs to.
		if (savedInstanceState != null) {
			currentImgPath = savedInstanceState.getString("path");
			currentImgPath1 = savedInstanceState.getString("path1");
			currentImgPath2 = savedInstanceState.getString("path2");
			currentImgPath3 = savedInstanceState.getString("path3");
			currentImgPath4 = savedInstanceState.getString("path4");
		}
		setContentView(R.layout.activity_legal_person_certify);
		application = (CIPApplication) getApplication();
		handler = new Handler(this);
		imageUtil = new ImageUtil();
		imageLoader = ImageLoader.getInstance();
		cipAccountDao = new CIPAccountDao(this);
		try {
			// The stored userId is decoded with AESEncryptorUtils before the account lookup; any
			// exception is only printed, and cipAccount stays null.
			cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils
					.decode(application.getString("userId")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Example: an extra of "" gives type "1", while a date string or a missing extra (null)
		// gives "0".
		if("".equals(getIntent().getStringExtra("legal_person_time")))
			type = "1";
		else
			type = "0";
		loadingDialog = new LoadingDialog(this, "正在上传认证信息，请稍后...");
		initData();
		// Commit starts disabled and is re-enabled only by isCanCommit or by a failed or aborted
		// submission.
		commitBtn.setClickable(false);
		// The decor view is the anchor for the centered example popups.
		parentView = getWindow().getDecorView();
	}

	private void initData() {
		mVolleyUtil = new VolleyUtil(this, handler);
		// Tags start as "no" so isCanCommit can call getTag().toString() without meeting a null
		// tag, and so each image counts as missing until a photo is shown.
		zmImg.setTag("no");
		fmImg.setTag("no");
		yyzzImg.setTag("no");
		shxydmzImg.setTag("no");
	}

	private void loadImageView(String path, ImageView img) {
		path = "file://" + path;
		img.setBackgroundColor(getResources().getColor(R.color.black));
		imageLoader.displayImage(path, img, options);
		img.setTag("yes");
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A message matching VolleyUtil's cancel code is ignored once, and the code is reset to
		// -1.
		if (mVolleyUtil != null
				&& mVolleyUtil.getmCancelWhat() == msg.what) {
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {
		case 4098:
			// The loading dialog is closed for either outcome; on success the result screen opens
			// with request 102, and its OK result completes the account update in
			// onActivityResult.
			loadingDialog.dismiss();
			if (result.isFlag()) {
				intent = new Intent(LegalPersonCertifyActivity.this,
						LegalPersonCertifyResultActivity.class);
				intent.putExtra("legal_certify_result", "success");
				startActivityForResult(intent, 102);
			} else {
				// On failure the commit button is restored so the user can retry, and the result
				// screen is opened with "failed" under request 103.
				BaseToast.showToastNotRepeat(this, result.getErrorName(), SysCode.TOAST_TIME);
				commitBtn.setBackgroundResource(R.drawable.register_button_radius);
				commitBtn.setClickable(true);
				intent = new Intent(LegalPersonCertifyActivity.this,
						LegalPersonCertifyResultActivity.class);
				intent.putExtra("legal_certify_result", "failed");
				startActivityForResult(intent, 103);
			}
			break;
		default:
			break;
		}
		return false;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_back:
			finish();
			break;
		// The example buttons open an ExamplePopupWindow showing sample images; firstExm shows two
		// of them.
		case R.id.firstExm:
			popupWindow = new ExamplePopupWindow(this, R.drawable.sfzzm,
					R.drawable.sfzfm);
			popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
			break;
		case R.id.thirdExm:
			popupWindow = new ExamplePopupWindow(this, R.drawable.yyzz);
			popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
			break;
		case R.id.fourExm:
			popupWindow = new ExamplePopupWindow(this, R.drawable.shxydmz);
			popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
			break;
		case R.id.idcard_zm:
			// Each image view picks its own fixed file before starting the camera, which is how
			// onActivityResult later knows which view to update.
			currentImgPath = CAMERA_IMAGE_SAVE_PATH1;
			takePhoto();
			break;
		case R.id.idcard_fm:
			currentImgPath = CAMERA_IMAGE_SAVE_PATH2;
			takePhoto();
			break;
		case R.id.yyzz:
			currentImgPath = CAMERA_IMAGE_SAVE_PATH3;
			takePhoto();
			break;
		case R.id.shxydmz:
			currentImgPath = CAMERA_IMAGE_SAVE_PATH4;
			takePhoto();
			break;
		case R.id.commitBtn:
			// Clicks within two seconds of the previous one are ignored. An accepted click
			// disables the button and shows the dialog until the response arrives or a file read
			// fails.
			if (noDoubleClick()) {
				loadingDialog.show();
				commitBtn.setBackgroundResource(R.drawable.bg_login_btn_unable);
				commitBtn.setClickable(false);
				submitCertify();
			}
			break;
		default:
			break;
		}
	}

	private void submitCertify() {
		Map<String, Object> parameters = new HashMap<String, Object>();
		// Account id, phone and token come from the local account record; the names, ID number,
		// expiry time and uscCode come from the launching intent's extras.
		parameters.put("userId", cipAccount.getId());
		parameters.put("sfzh", "");
		parameters.put("orgCode", "");
		parameters
				.put("name", getIntent().getStringExtra("legal_person_company_name"));
		parameters.put("authenticateOvertime", getIntent().getStringExtra("legal_person_time"));
		parameters.put("isLongTerm", type);
		parameters.put("companaryCreateTime", "");
		parameters.put("authtype", "");
		parameters.put("legalRepresentativeName", getIntent().getStringExtra("legal_person_name"));
		parameters.put("legalRepresentativeIdcard", getIntent().getStringExtra("legal_person_card"));
		// Only the first three photo files are read and sent. If reading any of them throws, the
		// user is told, the dialog is closed, the button is re-enabled and nothing is sent.
		try {
			parameters.put("sfzFront",
					FileUtil.getImageFileContent(CAMERA_IMAGE_SAVE_PATH1));
			parameters.put("sfzOpposite",
					FileUtil.getImageFileContent(CAMERA_IMAGE_SAVE_PATH2));
			parameters.put("otherCertificate", "");
			parameters.put("imgId",
					FileUtil.getImageFileContent(CAMERA_IMAGE_SAVE_PATH3));
		} catch (Exception e) {
			BaseToast.showToastNotRepeat(this, "图像压缩出错", SysCode.TOAST_TIME);
			loadingDialog.dismiss();
			commitBtn.setBackgroundResource(R.drawable.register_button_radius);
			commitBtn.setClickable(true);
			return;
		}
		parameters.put("officePhone", cipAccount.getMOBILE_PHONE());
		parameters.put("unitType", "");
		parameters.put("licenseType", "03");
		parameters.put("aicCode", "");
		parameters.put("uscCode", getIntent().getStringExtra("legal_person_shxydmz"));
		parameters.put("taxCode", "");
		parameters.put("otherCode", "");
		parameters.put("licenseCode", "");
		parameters.put("osType", "0");
		parameters.put("token", cipAccount.getToken());
		// 参数map
		Map<String, String> paramsMap = new HashMap<String, String>();
		// All fields travel as a single JSON string under authInfo; 4098 is the code handleMessage
		// matches for the reply.
		paramsMap.put("authInfo", new Gson().toJson(parameters));
		mVolleyUtil.init("b9cd95494b2745b8a156db42352d1b67", paramsMap, 4098,
				false, false, "正在上传认证信息，请稍后...");
	}

	/**
	 * 拍照
	 */
	private void takePhoto() {

		// If CommUtil.checkFile rejects the target path, the camera is not started.
		if (!CommUtil.checkFile(currentImgPath)) {
			BaseToast.showToastNotRepeat(this, "拍照上传出错", SysCode.TOAST_TIME);
			return;
		}

		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File outPutFile = new File(currentImgPath);
		Uri outPutFileUri;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){   //如果在Android7.0以上,使用FileProvider获取Uri
			outPutFileUri = FileProvider.getUriForFile(LegalPersonCertifyActivity.this, getPackageName(), outPutFile);
			openCameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}else {
			outPutFileUri = Uri.fromFile(outPutFile);
		}
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutFileUri);
		// The camera writes the full image straight into the target file rather than returning it
		// in the result data.
		startActivityForResult(openCameraIntent, 12293);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// -1 is RESULT_OK; cancelled or failed results skip every branch and only reach the
		// superclass.
		if (resultCode == -1) {
			String path = null;
			int degree = 0;
			switch (requestCode) {
			// Request 103 came from the failure path; its OK result only shows a toast, and this
			// screen stays open.
			case 103:
				BaseToast.showToastNotRepeat(this, "提交失败", SysCode.TOAST_TIME);
				break;

			case 102:
				// After a successful submission the user screen is flagged for refresh, the
				// account status is set to "0" both locally and in the application store, and
				// RESULT_OK is returned to the caller.
				application.setIsRefresh("isRefreshUser", true);
				cipAccount.setAUTH_STATUS("0");
				cipAccountDao.saveOrUpdateAccount(cipAccount);
				application.setString("user_certify",
						cipAccount.getAUTH_STATUS());
				setResult(-1);
				finish();
				break;
			case 12293:
				// Without a recorded target there is no file to show.
				if (StringUtils.isBlank(currentImgPath)) {
					return;
				}
				// When the photo's stored rotation is non-zero, the bitmap is rotated and written
				// back to the same file, so both the preview and the uploaded content are upright.
				degree = CommUtil.readPictureDegree(currentImgPath);
				if (degree != 0) {
					// 把图片旋转为正的方向
					Bitmap newbitmap = CommUtil.rotateBitmapByDegree(ImageUtil.readBitmap(currentImgPath), degree);
					imageUtil.bitmapToFile(newbitmap, currentImgPath);
				}
				if (currentImgPath != null) {
					path = "file://" + currentImgPath;
					// The view to update is chosen by the file name inside the path, matching the
					// four fixed capture files.
					if (currentImgPath.contains("certify1")) {
						zmImg.setBackgroundColor(getResources().getColor(
								R.color.black));
						imageLoader.displayImage(path, zmImg, options);
						zmImg.setTag("yes");
					} else if (currentImgPath.contains("certify2")) {
						fmImg.setBackgroundColor(getResources().getColor(
								R.color.black));
						imageLoader.displayImage(path, fmImg, options);
						fmImg.setTag("yes");
					} else if (currentImgPath.contains("certify3")) {
						yyzzImg.setBackgroundColor(getResources().getColor(
								R.color.black));
						imageLoader.displayImage(path, yyzzImg, options);
						yyzzImg.setTag("yes");
					} else if (currentImgPath.contains("certify4")) {
						shxydmzImg.setBackgroundColor(getResources().getColor(
								R.color.black));
						imageLoader.displayImage(path, shxydmzImg, options);
						shxydmzImg.setTag("yes");
					}
				}
				// Re-evaluated after every capture; the fourth image has no effect on whether
				// commit is enabled.
				isCanCommit();
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private long lastClickTime = 0;
	public static final int MIN_CLICK_DELAY_TIME = 2000;

	/**
	 * Every call records the current time, even a rejected one, so rapid taps keep being rejected
	 * until two seconds pass without a tap. Example: for taps at 10000, 11500 and 13000 ms, the
	 * second is rejected (1500 < 2000) and resets the timer, so the third is also rejected; a tap
	 * at 15000 passes.
	 */
	public boolean noDoubleClick() {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if ((currentTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
			lastClickTime = currentTime;
			return true;
		}
		lastClickTime = currentTime;
		return false;
	}

	private void isCanCommit() {
		// Commit is available only when the three required views each hold a photo; otherwise it
		// is greyed out and unclickable.
		if ("yes".equals(zmImg.getTag().toString())
				&& "yes".equals(fmImg.getTag().toString())
				&& "yes".equals(yyzzImg.getTag().toString())) {
			commitBtn.setBackgroundResource(R.drawable.register_button_radius);
			commitBtn.setClickable(true);
		} else {
			commitBtn.setBackgroundResource(R.drawable.bg_login_btn_unable);
			commitBtn.setClickable(false);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the paths lets onCreate restore them if the system recreates the activity while
		// the camera app is in front.
		outState.putString("path", currentImgPath);
		outState.putString("path1", currentImgPath1);
		outState.putString("path2", currentImgPath2);
		outState.putString("path3", currentImgPath3);
		outState.putString("path4", currentImgPath4);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Handles a photo-choice menu: one entry opens the gallery picker with request 12294, the
	 * other starts the camera writing to the first capture file with request 12293. Each runs only
	 * when external storage is mounted.
	 */
	private class PhotoLinstener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			case R.id.select_photo:
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					BaseToast.showToastNotRepeat(
							LegalPersonCertifyActivity.this, "sd卡不可用，请重新安装sd卡",
							SysCode.TOAST_TIME);
					return;
				}
				intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				startActivityForResult(intent, 12294);

				break;
			case R.id.take_photo:
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					BaseToast.showToastNotRepeat(
							LegalPersonCertifyActivity.this, "sd卡不可用，请重新安装sd卡",
							SysCode.TOAST_TIME);
					return;
				}
				Intent openCameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				Uri outPutFileUri;
				File outPutFile = new File(CAMERA_IMAGE_SAVE_PATH1);
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){   //如果在Android7.0以上,使用FileProvider获取Uri
					outPutFileUri = FileProvider.getUriForFile(LegalPersonCertifyActivity.this, getPackageName(), outPutFile);
					openCameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					openCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				}else {
					outPutFileUri = Uri.fromFile(outPutFile);
				}
				openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outPutFileUri);
				startActivityForResult(openCameraIntent, 12293);

				break;

			default:
				break;
			}
		}

	}
	@Override
	public void onBackPressed() {
		// Back first closes the photo-choice popup if it is showing; otherwise it finishes the
		// screen.
		if (selectPhotoPopupWindow != null && selectPhotoPopupWindow.isShowing()) {
			selectPhotoPopupWindow.dismiss();
		} else {
			LegalPersonCertifyActivity.this.finish();
		}
	}
}
