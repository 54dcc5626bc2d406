package com.iflytek.mobileXCorebusiness.component.location;

import android.location.Location;

/**
 * 定位结果监听
 */
public interface IGPSListener {

	/**
	 * 定位成功，每次位置更新都会回调
	 * @param loc 位置
	 */
	void onGPSSuccess(Location loc);

	/**
	 * 定位失败(定位服务未开启或无定位权限)
	 */
	void onGPSFailed();
}
