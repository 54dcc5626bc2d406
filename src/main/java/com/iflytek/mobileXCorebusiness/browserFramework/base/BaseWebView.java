/*
 * Browser view that, on construction, creates a BaseComponents instance, initializes it against
 * this view and registers it under the component class name so page scripts can reach it. On
 * destroy it releases those components before the base class tears down.
 */
package com.iflytek.mobileXCorebusiness.browserFramework.base;

import android.content.Context;

import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;

/**
 * 带基础组件的浏览器
 * <p>创建时注册{@link BaseComponents}，服务名为其类名，页面调用方式：</p>
 * <pre>prompt('iflytek:["com.iflytek.mobileXCorebusiness.browserFramework.base.BaseComponents","startGPS","[]"]', 'onGps')</pre>
 */
public class BaseWebView extends BrowserCore {

	/** 基础组件的服务名 */
	public static final String BASE_COMPONENTS = BaseComponents.class.getName();

	private BaseComponents mBaseComponents;

	/**
	 * @param context Activity上下文，基础组件用它启动界面和显示对话框
	 */
	public BaseWebView(Context context) {
		super(context);
		mBaseComponents = new BaseComponents(context, this);
		mBaseComponents.initComponents(context, this);
		// Registration comes after initComponents, so the service is set up before it can be found
		// by name.
		registerComponents(BASE_COMPONENTS, mBaseComponents);
	}

	/**
	 * 获取基础组件
	 */
	public BaseComponents getBaseComponents() {
		return mBaseComponents;
	}

	/**
	 * 销毁时同时释放定位和录音播放
	 */
	@Override
	public void onDestroy() {
		if (mBaseComponents != null) {
			mBaseComponents.release();
		}
		super.onDestroy();
	}
}
