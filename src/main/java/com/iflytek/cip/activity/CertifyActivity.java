/*
 * Collects identity-card photos from the system camera and uploads them with the name and ID
 * number passed in the intent. Each of three image views maps to a fixed JPEG path. Tapping an
 * empty one launches the camera, which writes to that path; after capture onCameraBack straightens
 * the image and shows a preview where the user can retake or confirm. Confirming sets the view's
 * tag to "yes" and records the path, and loadSubmitLayout enables submit only when the photos that
 * type needs are all present. submitToweb2 posts the encoded files through VolleyUtil, and the
 * reply arrives in handleMessage, which updates the stored account on success.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.customview.CertifyPopupwindow;
import com.iflytek.cip.customview.LoadingDialog;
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
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own Handler.Callback, so VolleyUtil replies posted to the handler built in onCreate
 * are handled in handleMessage.
 */
public class CertifyActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener, MyBaseFragmentActivity.PermissionInter {
    //底层布局
    private LinearLayout backView;
    private TextView titleView;
    private RelativeLayout body;
    private LinearLayout imgLayout;
    private LinearLayout submitLayout;
    //认证界面
    private TextView submit;
    private TextView notice;
    private ImageView photo01;
    private ImageView photo02;
    private ImageView photo03;
    //查看图片的界面
    private ImageView certifyImg;
    private TextView retake;
    private TextView sure;
    //界面参数
    private String type;
    /**
     * Starts empty and is replaced by the decoded stored userId; if decoding throws, it stays
     * empty and is still used for the account lookup and the success update.
     */
    private String userId = "";
    //相关插件以及工具类
    private ImageUtil imageUtil;
    private LoadingDialog loadingDialog;
    private CertifyPopupwindow certifyPopupwindow;
    /**
     * Shared display options: a missing or failed image falls back to the default head icon, and
     * images are scaled exactly to the view.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_head_default)
            .showImageOnFail(R.drawable.icon_head_default)
            .imageScaleType(ImageScaleType.EXACTLY)
            .build();
    //网络请求所需参数
    private Handler handler;
    private VolleyUtil mVolleyUtil;
    /**
     * currentImgPath is the photo being taken or previewed; its file name (certify1, certify2 or
     * certify3) decides which slot it belongs to.
     */
    private String name, sfzh, currentImgPath;
    //选择证件标记位
    private String currentImgPath1, currentImgPath2, currentImgPath3;
    private CIPApplication application;
    private CIPAccountDao cipAccountDao;
    private CIPAccount cipAccount;

    private ImageLoader imageLoader;
    //相机存储路径
    public static String MODE_FOR_CERTIFY = "certify";
    /**
     * One fixed capture target per slot; the sure handler and loadImage tell slots apart by the
     * substrings certify1, certify2 and certify3 in these names, so renaming a file breaks slot
     * matching.
     */
    public static final String CAMERA_IMAGE_SAVE_PATH1 = CommUtil.getImgFilePath() + "certify1.jpg";
    public static final String CAMERA_IMAGE_SAVE_PATH2 = CommUtil.getImgFilePath() + "certify2.jpg";
    public static final String CAMERA_IMAGE_SAVE_PATH3 = CommUtil.getImgFilePath() + "certify3.jpg";

    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Restored before initData runs, so resetImageView can reload confirmed photos and reopen
        // the preview of a photo still in progress.
        if (savedInstanceState != null) {
            currentImgPath = savedInstanceState.getString("path");
            currentImgPath1 = savedInstanceState.getString("path1");
            currentImgPath2 = savedInstanceState.getString("path2");
            currentImgPath3 = savedInstanceState.getString("path3");
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_certify);
        initView();
        application = (CIPApplication) getApplication();
        cipAccountDao = new CIPAccountDao(this);
        try {
            // The stored userId is kept encoded and decoded here; any failure is only printed.
            userId = AESEncryptorUtils.decode(application.getString("userId"));
        } catch(Exception e) {
            e.printStackTrace();
        }
        cipAccount = cipAccountDao.getAccountByUserId(userId);

        // Must exist before initData, which passes it to the VolleyUtil constructor as the target
        // for replies.
        handler = new Handler(this);
        imageUtil = new ImageUtil();
        imageLoader = ImageLoader.getInstance();
        certifyPopupwindow = new CertifyPopupwindow(this);
        loadingDialog = new LoadingDialog(this, "正在上传认证信息，请稍后...");

        initData();
        initPer();
    }

    private void initPer() {
        isNeedPermissions = true;
        callPermissions = permissions;
        permissionInter = this;
        permissionDialogNotice = "手机相机、读写存储sd卡";
    }

    public void initView() {
        backView = (LinearLayout) findViewById(R.id.back);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);

        submitLayout = (LinearLayout) findViewById(R.id.certify_submit_layout);
        submit = (TextView) findViewById(R.id.certify_sure);
        submit.setOnClickListener(this);
        notice = (TextView) findViewById(R.id.certify_notice);
        notice.setOnClickListener(this);
        photo01 = (ImageView) findViewById(R.id.certify_photo01);
        photo01.setOnClickListener(this);
        photo02 = (ImageView) findViewById(R.id.certify_photo02);
        photo02.setOnClickListener(this);
        photo03 = (ImageView) findViewById(R.id.certify_photo03);
        photo03.setOnClickListener(this);

        body = (RelativeLayout) findViewById(R.id.certify_body);
        imgLayout = (LinearLayout) findViewById(R.id.img_layout);
        certifyImg = (ImageView) findViewById(R.id.certify_img);
        retake = (TextView) findViewById(R.id.retake);
        retake.setOnClickListener(this);
        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(this);

    }

    /**
     * Resets the screen to the upload layout with submit disabled and every slot tagged "no", then
     * applies any restored paths through resetImageView. Type "1" hides the body container; any
     * other type shows it.
     */
    private void initData() {
        mVolleyUtil = new VolleyUtil(this, handler);
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");
        sfzh = intent.getStringExtra("sfzh");
        submitLayout.setVisibility(View.VISIBLE);
        imgLayout.setVisibility(View.GONE);
        titleView.setText("证件上传");
        submit.setClickable(false);
        submit.setBackgroundResource(R.drawable.bg_login_btn_unable);
        // Tags work as per-slot flags: "no" means empty and "yes" means a confirmed photo. onClick
        // reads them to choose between preview and capture, and loadSubmitLayout reads them to
        // enable submit.
        photo01.setTag("no");
        photo02.setTag("no");
        photo03.setTag("no");
        if ("1".equals(type)) {
            body.setVisibility(View.GONE);
        } else {
            body.setVisibility(View.VISIBLE);
        }

        resetImageView();
    }

    /**
     * Fills each slot that has a saved path, then calls onCameraBack. On a fresh start
     * currentImgPath is blank and that call returns at once; after recreation it reopens the
     * preview of the photo in progress.
     */
    private void resetImageView() {
        if (StringUtils.isNotBlank(currentImgPath1)) {
            loadImageView(currentImgPath1, photo01);
        }
        if (StringUtils.isNotBlank(currentImgPath2)) {
            loadImageView(currentImgPath2, photo02);
        }
        if (StringUtils.isNotBlank(currentImgPath3)) {
            loadImageView(currentImgPath3, photo03);
        }
        onCameraBack();
    }

    private void loadImageView(String path, ImageView view) {
        String url = "file://" + path;
        view.setBackgroundColor(getResources().getColor(R.color.black));
        imageLoader.displayImage(url, view, options);
        view.setTag("yes");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: {
                onBackPressed();
                break;
            }
            case R.id.certify_notice: {
                if (certifyPopupwindow == null) {
                    certifyPopupwindow = new CertifyPopupwindow(this);
                }
                View contentView = getWindow().getDecorView();
                certifyPopupwindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                break;
            }
            case R.id.certify_photo01: {
                // Shows the preview if slot 1 already holds a confirmed photo; otherwise launches
                // the camera to write into the slot's fixed file.
                currentImgPath = CAMERA_IMAGE_SAVE_PATH1;
                //有照片的话进行查看
                if (photo01.getTag().toString().equals("yes")) {
                    loadImage();
                    break;
                }
                // When CommUtil.checkFile reports false, the camera is not launched and an error
                // toast is shown instead.
                if(CommUtil.checkFile(currentImgPath)) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 构造保存路径
                    Uri imageUri = null;
                    File file = new File(currentImgPath);
                    // 如果在Android7.0以上,使用FileProvider获取Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(CertifyActivity.this, getPackageName(), file);
                        cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        imageUri = Uri.fromFile(file);
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // The same request code is checked in onActivityResult; all three slots and
                    // retake share it and are told apart only by currentImgPath.
                    startActivityForResult(cameraIntent, 12292 + 1);
                } else {
                    BaseToast.showToastNotRepeat(this,"拍照上传出错",SysCode.TOAST_TIME);
                }

                break;
            }
            case R.id.certify_photo02: {
                currentImgPath = CAMERA_IMAGE_SAVE_PATH2;
                //有照片的话进行查看
                if (photo02.getTag().toString().equals("yes")) {
                    loadImage();
                    break;
                }

                if(CommUtil.checkFile(currentImgPath)) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 构造保存路径
                    Uri imageUri = null;
                    File file = new File(currentImgPath);
                    // 如果在Android7.0以上,使用FileProvider获取Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(CertifyActivity.this, getPackageName(), file);
                        cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        imageUri = Uri.fromFile(file);
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cameraIntent, 12292 + 1);
                } else {
                    BaseToast.showToastNotRepeat(this,"拍照上传出错",SysCode.TOAST_TIME);
                }
                break;
            }
            case R.id.certify_photo03: {
                currentImgPath = CAMERA_IMAGE_SAVE_PATH3;
                //有照片的话进行查看
                if (photo03.getTag().toString().equals("yes")) {
                    loadImage();
                    break;
                }

                if(CommUtil.checkFile(currentImgPath)) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 构造保存路径
                    Uri imageUri = null;
                    File file = new File(currentImgPath);
                    // 如果在Android7.0以上,使用FileProvider获取Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(CertifyActivity.this, getPackageName(), file);
                        cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    } else {
                        imageUri = Uri.fromFile(file);
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cameraIntent, 12292 + 1);
                } else {
                    BaseToast.showToastNotRepeat(this,"拍照上传出错",SysCode.TOAST_TIME);
                }
                break;
            }
            case R.id.certify_sure: {
                //提交
                submit.setClickable(false);
                submitToweb2();

                break;
            }
            case R.id.retake: {
                //重拍
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 构造保存路径
                Uri imageUri = null;
                File file = new File(currentImgPath);
                // 如果在Android7.0以上,使用FileProvider获取Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(CertifyActivity.this, getPackageName(), file);
                    cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    imageUri = Uri.fromFile(file);
                }
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(cameraIntent, 12292 + 1);
                break;
            }
            case R.id.sure: {
                //确认
                String url = "file://" + currentImgPath;
                // The slot is chosen by file name: a path built from CAMERA_IMAGE_SAVE_PATH2
                // contains "certify2", so the photo goes to photo02 and currentImgPath2.
                if(currentImgPath.contains("certify1")) {
                    photo01.setBackgroundColor(getResources().getColor(R.color.black));
                    imageLoader.displayImage(url, photo01, options);
                    photo01.setTag("yes");
                    currentImgPath1 = currentImgPath;
                } else if(currentImgPath.contains("certify2")) {
                    photo02.setBackgroundColor(getResources().getColor(R.color.black));
                    imageLoader.displayImage(url, photo02, options);
                    photo02.setTag("yes");
                    currentImgPath2 = currentImgPath;
                } else if (currentImgPath.contains("certify3")) {
                    photo03.setBackgroundColor(getResources().getColor(R.color.black));
                    imageLoader.displayImage(url, photo03, options);
                    photo03.setTag("yes");
                    currentImgPath3 = currentImgPath;
                }
                // Returns to the upload layout and recomputes whether submit is enabled.
                loadSubmitLayout();
                break;
            }
        }
    }

    /////////////////////////////////////-网络请求-///////////////////////////////////////////////

    private void submitToweb2() {
        // Shows the loading dialog until handleMessage or the catch block below dismisses it.
        loadingDialog.show();
        Map<String, String> params = new HashMap<String, String>();
        try {
            // Reads the fixed capture files directly, not the confirmed-path fields. handPhoto
            // always comes from slot 1; only type "2" sends the two card sides, and any other type
            // sends them as empty strings.
            params.put("handPhoto", FileUtil.getImageFileContent(CAMERA_IMAGE_SAVE_PATH1));
            if("2".equals(type)) {
                params.put("idCardFront", FileUtil.getImageFileContent(CAMERA_IMAGE_SAVE_PATH2));
                params.put("idCardBack", FileUtil.getImageFileContent(CAMERA_IMAGE_SAVE_PATH3));
            } else {
                params.put("idCardFront", "");
                params.put("idCardBack", "");
            }
        } catch (Exception e) {
            // A failure while reading or encoding any file ends the submit here: the toast shows,
            // the dialog closes, submit is enabled again and no request is sent.
            BaseToast.showToastNotRepeat(this,"图像压缩出错",SysCode.TOAST_TIME);
            loadingDialog.dismiss();
            submit.setClickable(true);
            return;
        }

        // Name and ID number come unchanged from the launching intent.
        params.put("idCard", sfzh);
        params.put("name", name);

        // The request key string is passed as is; 4098 is the message what that handleMessage
        // matches when this request's reply comes back.
        mVolleyUtil.init("d179dd9e2da94b83a99f58577c817a3d", params, 4098, true, false, "正在上传认证信息，请稍后...");
    }

    @Override
    public boolean handleMessage (Message msg) {
        // A message whose what equals VolleyUtil's cancel marker is dropped once: the marker is
        // reset to -1 and nothing else runs.
        if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
            mVolleyUtil.setmCancelWhat(-1);
            return false;
        }
        SoapResult rs = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4097:
            // Both codes share the same handling; each turns submit back on and closes the dialog
            // before the result is checked.
            case 4098: {
                loadingDialog.dismiss();
                submit.setClickable(true);
                if (rs.isFlag()) {
                    BaseToast.showToastNotRepeat(this, "提交成功", SysCode.TOAST_TIME);
                    // On success the local account is marked with AUTH_STATUS "0" and given the
                    // submitted ID number and name, then saved. The status is copied to
                    // "user_certify", isRefreshUser is set, and RESULT_OK goes back to the caller.
                    CIPAccountDao cipAccountDao = new CIPAccountDao(this.getApplicationContext());
                    CIPAccount cipAccount = cipAccountDao.getAccountByUserId(userId);
                    application.setIsRefresh("isRefreshUser", true);
                    cipAccount.setAUTH_STATUS("0");
                    cipAccount.setSfzh(sfzh);
                    cipAccount.setName(name);
                    cipAccountDao.saveOrUpdateAccount(cipAccount);
                    application.setString("user_certify", cipAccount.getAUTH_STATUS());
                    setResult(RESULT_OK);
                    finish();
                } else {

                    JsonParser jsonParser = new JsonParser();
                    jsonParser.parse(rs.getErrorCode()).getAsInt();
                    // Shows the server's error name when it has one, otherwise a generic failure
                    // toast; the user stays on the screen and can submit again.
                    String msg2 = rs.getErrorName();
                    if (StringUtils.isNotBlank(msg2)) {
                        BaseToast.showToastNotRepeat(this, msg2, SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(this, "认证失败", SysCode.TOAST_TIME);
                    }
                }
                break;
            }
        }
        return false;
    }

    /////////////////////////////////////-网络请求-///////////////////////////////////////////////

    /////////////////////////////////////-针对以上请求的一些自用方法-///////////////////////////////////

    //意图返回后的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照
        if (resultCode == RESULT_OK && requestCode == 12292 + 1) {
            onCameraBack();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @Title: onCameraBack
     * 进行基本的矫正，创建文件等操作
     */
    private void onCameraBack() {
        // A blank path means nothing is in progress, so there is nothing to straighten or preview.
        if (StringUtils.isBlank(currentImgPath)) {
            return;
        }
        // For a nonzero angle from CommUtil.readPictureDegree, such as 90, the bitmap is rotated
        // by that much and written back over the same file, so the preview and the later upload
        // use the upright image; an angle of 0 skips the rewrite.
        int digree = CommUtil.readPictureDegree(currentImgPath);
        Bitmap bitmap = null;
        if (digree != 0) {
            bitmap = ImageUtil.readBitmap(currentImgPath);
            bitmap = CommUtil.rotateBitmapByDegree(bitmap, digree);
            imageUtil.bitmapToFile(bitmap, currentImgPath);
        }
        loadImage();
    }

    /**
     * Switches to the preview layout: the title names the slot, the upload layout is hidden and
     * currentImgPath is shown in certifyImg. onBackPressed relies on these titles containing 身份证.
     */
    private void loadImage() {
        if (currentImgPath.contains("certify1")) {
            titleView.setText("手持身份证照片");
        } else if (currentImgPath.contains("certify2")) {
            titleView.setText("身份证人像面");
        } else if (currentImgPath.contains("certify3")) {
            titleView.setText("身份证国徽面");
        }
        submitLayout.setVisibility(View.GONE);
        imgLayout.setVisibility(View.VISIBLE);

        String url = "file://" + currentImgPath;
        imageLoader.displayImage(url, certifyImg, options);

    }

    private void loadSubmitLayout() {
        // Type "1" needs only slot 1, and type "2" needs all three slots. For example, type "2"
        // with slots 1 and 2 confirmed keeps submit disabled; any other type always disables it.
        if ("1".equals(type) && "yes".equals(photo01.getTag().toString())) {
            submit.setBackgroundResource(R.drawable.btn_selector);
            submit.setClickable(true);
        } else if ("2".equals(type) && "yes".equals(photo01.getTag().toString()) && "yes".equals(photo02.getTag().toString()) && "yes".equals(photo03.getTag().toString())) {
            submit.setBackgroundResource(R.drawable.btn_selector);
            submit.setClickable(true);
        } else {
            submit.setBackgroundResource(R.drawable.bg_login_btn_unable);
            submit.setClickable(false);
        }
        // Resetting the title to one without 身份证 is what makes the next back press leave the
        // activity.
        titleView.setText("证件上传");
        submitLayout.setVisibility(View.VISIBLE);
        imgLayout.setVisibility(View.GONE);
    }

    /////////////////////////////////////-一些生命周期方法重写-////////////////////////////////////

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the in-progress and confirmed paths so onCreate can restore them after recreation.
        outState.putString("path", currentImgPath);
        outState.putString("path1", currentImgPath1);
        outState.putString("path2", currentImgPath2);
        outState.putString("path3", currentImgPath3);
    }

    @Override
    public void onBackPressed() {
        // Every preview title contains 身份证 and the upload title does not, so back first closes a
        // preview and only leaves the activity from the upload layout.
        if (titleView.getText().toString().contains("身份证")) {
            loadSubmitLayout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Lets VolleyUtil close its own UI before the activity goes away.
        if (mVolleyUtil != null) {
            mVolleyUtil.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void PermissionFailed() {

    }

    @Override
    public void PermissionSuccess() {

    }
}
