/*
 * Bundles a SoapResult with the ImageView and TextView it is meant to update, plus an extra
 * object.
 */
package com.iflytek.cip.util;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图片请求的结果，连同要更新的视图一起回传
 */
public class ImageData {

	private SoapResult result;
	private ImageView mIv;
	private TextView mTv;
	private Object mObj;

	public SoapResult getResult() {
		return result;
	}

	public void setResult(SoapResult result) {
		this.result = result;
	}

	public ImageView getmIv() {
		return mIv;
	}

	public void setmIv(ImageView mIv) {
		this.mIv = mIv;
	}

	public TextView getmTv() {
		return mTv;
	}

	public void setmTv(TextView mTv) {
		this.mTv = mTv;
	}

	public void setmObj(Object mObj) {
		this.mObj = mObj;
	}
}
