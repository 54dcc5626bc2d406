/*
 * Shows the signed-in user's verified identity. It decodes the stored user id, loads the matching
 * account from the local account table, and fills in the name, a masked ID number and the
 * hand-held photo. Tapping the photo opens BigImageActivity with that single URL, and the back row
 * closes the screen.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证成功,显示信息
 *
 */
public class CertifySuccessActivity extends MyBaseActivity implements View.OnClickListener {

	private	LinearLayout backView;
	TextView mTitle,certifyName,certifyNo;
	ImageView certifyImage;
	private CIPAccountDao accountDao;
	private CIPApplication application;
	private CIPAccount account;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Shared display settings for the photo: a white placeholder while loading, for an empty URL
	 * and on failure; memory cache only, no disk cache; RGB_565 bitmaps.
	 */
	DisplayImageOptions mOption = new DisplayImageOptions.Builder()
	.showStubImage(R.color.white)
	.showImageForEmptyUri(R.color.white)
	.showImageOnFail(R.color.white)
	.cacheInMemory(true)
	.cacheOnDisc(false)
	.bitmapConfig(Bitmap.Config.RGB_565)
	.imageScaleType(ImageScaleType.EXACTLY)
	.build();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_certify_success);
		initView();
		mTitle.setText(R.string.txt_certify_success_title);
		application=(CIPApplication) getApplicationContext();
		accountDao=new CIPAccountDao(this);
		String userId=null;
		try {
			// If decoding throws, the trace is printed and userId stays null for the lookup below.
			userId=AESEncryptorUtils.decode(application.getString("userId"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		account=accountDao.getAccountByUserId(userId);
		certifyName.setText(account.getName());
		certifyNo.setText(this.getSFZH(account.getSfzh()));
		// The shared loader gets a default configuration here, before the display call that needs
		// it.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		imageLoader.displayImage(account.getHAND_PHOTO_URL(), certifyImage, mOption);
	}
	/**
	 * 格式化身份证号(show)
	 */
	private String getSFZH(String sfzh){
		// Keeps the first six and last two characters and puts one asterisk for each character
		// between, so the length is unchanged. For example, an 18-character number becomes 6 kept,
		// 10 stars and 2 kept. Blank input and anything under 9 characters come back unmasked.
		if(StringUtils.isBlank(sfzh)){
			return sfzh;
		}
		if(sfzh.length() < 9){
			return sfzh;
		}
		StringBuilder builder = new StringBuilder();
		builder.append(sfzh.subSequence(0, 6));
		for(int i=0 ;i < sfzh.length() - 8; i++){
			builder.append("*");
		}
		builder.append(sfzh.subSequence(sfzh.length() - 2, sfzh.length()));
		return builder.toString();
	}
	public void initView(){
		backView=(LinearLayout) findViewById(R.id.back);
		backView.setOnClickListener(this);
		certifyName=(TextView) findViewById(R.id.tv_certify_name);
		certifyNo=(TextView) findViewById(R.id.tv_certify_no);
		certifyImage=(ImageView) findViewById(R.id.iv_certify_image);
		certifyImage.setOnClickListener(this);
		mTitle=(TextView) findViewById(R.id.title);
	}
	@Override
	public void onClick(View v){
		Intent intent =new Intent();
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.iv_certify_image:
			// The viewer receives a one-element list holding the hand photo URL; the cast works
			// because imgList is built as an ArrayList.
			List<String> imgList = new ArrayList<String>();
			imgList.clear();
			List<String> imglist2 = new ArrayList<String>();
			imglist2.add(account.getHAND_PHOTO_URL());
			imgList.addAll(imglist2);
			intent=new Intent(CertifySuccessActivity.this,BigImageActivity.class);
			intent.putStringArrayListExtra("addimagelist", (ArrayList<String>) imgList);
			intent.putExtra("title", "照片查看");
			startActivity(intent);
			break;
		default:
			break;
		}
	}	
	
}
