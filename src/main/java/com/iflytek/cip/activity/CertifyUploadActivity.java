/*
 * Guides the user through taking an identity photo with the camera and reports whether it should
 * be used. The screen switches between a tips panel and a preview panel. flag is true only while
 * the tips are shown again through the help link; back, the back key and the tips button then
 * return to the preview instead of acting normally. A capture writes to one fixed file, which
 * onActivityResult turns upright and loadImage shows; sure returns RESULT_OK, and retake launches
 * the camera again.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.SysCode;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

public class CertifyUploadActivity extends MyBaseActivity implements View.OnClickListener{
	
	// 拍照存储路径
	public static final String CAMERA_IMAGE_SAVE_PATH = CommUtil.getImgFilePath() + "certify.jpg";

	private LinearLayout back;
	private TextView  help;
	private TextView  know;
	private ImageView certifyImg;
	private LinearLayout imgLayout;
	private LinearLayout tipLayout;
	private TextView  retake;
	private TextView  sure;
	private ImageLoader imageLoader;
	private ImageUtil imageUtil;
	private boolean flag=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//屏幕竖屏固定,关键代码
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
		setContentView(R.layout.activity_certify_upload);
		initView();
		imageLoader=ImageLoader.getInstance();
		imageUtil = new ImageUtil();
		init();
	}
	
	private void initView(){
		back=(LinearLayout)findViewById(R.id.back);
		back.setOnClickListener(this);
		know=(TextView)findViewById(R.id.certify_know);
		know.setOnClickListener(this);
		certifyImg=(ImageView)findViewById(R.id.certify_img);
		tipLayout=(LinearLayout)findViewById(R.id.tip_layout);
		imgLayout=(LinearLayout)findViewById(R.id.img_layout);
		retake=(TextView)findViewById(R.id.retake);
		retake.setOnClickListener(this);
		sure=(TextView)findViewById(R.id.sure);
		sure.setOnClickListener(this);
		help=(TextView)findViewById(R.id.help);
		help.setOnClickListener(this);
	}
	@Override
	public void init(){
		help.setVisibility(View.GONE);
		tipLayout.setVisibility(View.VISIBLE);
		imgLayout.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.back://返回
			if(flag){
				flag=false;
				help.setVisibility(View.VISIBLE);
				tipLayout.setVisibility(View.GONE);
				imgLayout.setVisibility(View.VISIBLE);
			}else{
				finish();
			}
			break;
		case R.id.certify_know://相机拍照
			if(flag){
				flag=false;
				help.setVisibility(View.VISIBLE);
				tipLayout.setVisibility(View.GONE);
				imgLayout.setVisibility(View.VISIBLE);
			}else{
				// The photo is written to external storage, so capture is refused when it is not
				// mounted.
				if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					BaseToast.showToastNotRepeat(this, "sd卡不可用，请重新安装sd卡", SysCode.TOAST_TIME);
					return;
				}
				String path=CAMERA_IMAGE_SAVE_PATH;
				// CommUtil.checkFile must accept the target path before the camera is started;
				// otherwise a toast is shown and nothing launches.
				if(!CommUtil.checkFile(path)){
					BaseToast.showToastNotRepeat(this, "拍照上传出错", SysCode.TOAST_TIME);
					return;
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
				Intent info1 = getPackageManager().getLaunchIntentForPackage("com.android.camera");
				Intent info2 = getPackageManager().getLaunchIntentForPackage("com.sec.android.app.camera");

				// Each check pins the intent to that camera app if it is installed; when both are
				// installed, the second wins because it is set last.
				if(info1 != null){
					intent.setPackage("com.android.camera");
				}

				if(info2 != null){
					intent.setPackage("com.sec.android.app.camera");
				}
				Uri imageUri = null;
				File out = new File(path);
				// On N and later the file is shared as a content URI from FileProvider, with the
				// package name as authority; earlier versions pass a plain file URI.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					imageUri = FileProvider.getUriForFile(this, getPackageName(), out);
				    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION );
				} else {
					imageUri = Uri.fromFile(out);
				}
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //保存路径
				// 12293 is the request code onActivityResult waits for.
				startActivityForResult(intent, 12293);
			}
			break;
		case R.id.help://帮助
			flag=true;
			help.setVisibility(View.GONE);
			tipLayout.setVisibility(View.VISIBLE);
			imgLayout.setVisibility(View.GONE);
			break;
		case R.id.retake://重新拍照
			// Result 0 is set before retaking, so leaving now does not report a usable photo until
			// the new capture returns.
			setResult(0);
			Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
			Uri imageUri = null;
			File out = new File(CAMERA_IMAGE_SAVE_PATH);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   
				imageUri = FileProvider.getUriForFile(this, getPackageName(), out); 
			    intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			    intent1.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);  
			} else {
				imageUri = Uri.fromFile(out); 
			}
			intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri); //保存路径
			startActivityForResult(intent1, 12293);
			break;
		case R.id.sure://使用该图片，并返回上一页面
			setResult(Activity.RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==Activity.RESULT_OK&&requestCode==12293){
			// Result 1 marks that a photo was taken but not yet confirmed; only sure sets
			// RESULT_OK.
			setResult(1);
			String path=CAMERA_IMAGE_SAVE_PATH;
			// A non-zero degree read from the saved file means the bitmap is rotated by that
			// amount and written back over the same path, so the preview and later readers get the
			// turned image.
			int degree = CommUtil.readPictureDegree(path);  
	        if (degree != 0) {  
	           Bitmap rotatedBitmap = CommUtil.rotateBitmapByDegree(ImageUtil.readBitmap(path), degree);  
	           imageUtil.bitmapToFile(rotatedBitmap, path);  
	        } 			
			loadImage();
		}
		super.onActivityResult(requestCode, resultCode, data);
    }
	
	private void loadImage(){
		help.setVisibility(View.VISIBLE);
		tipLayout.setVisibility(View.GONE);
		imgLayout.setVisibility(View.VISIBLE);
        //显示本地图片
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.icon_head_default)
                .showImageOnFail(R.drawable.icon_head_default)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        String imageUri = "file://" + CAMERA_IMAGE_SAVE_PATH; // from SD card
        imageLoader.displayImage(imageUri, certifyImg, options);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the tips cover a taken photo, the back key returns to the preview and is not
		// passed to super, so the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK&&flag) {
		    	flag=false;
				help.setVisibility(View.VISIBLE);
				tipLayout.setVisibility(View.GONE);
				imgLayout.setVisibility(View.VISIBLE);
		    	return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
