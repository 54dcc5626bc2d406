/*
 * Wraps the system LocationManager so that a caller gets steady location updates through
 * IGPSListener. start picks a provider from the locate mode and the enabled providers, and it
 * clears any earlier registration. It then registers for updates on the main looper every 2
 * seconds and first hands back the last known fix if there is one. A missing provider or a
 * SecurityException ends in onGPSFailed. stop and release undo the registration, and release also
 * detaches the listener, so any later start does nothing.
 */
package com.iflytek.mobileXCorebusiness.component.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.iflytek.mobileXCorebusiness.base.log.Logging;

/**
 * 系统定位封装
 * <p>start后持续回调位置更新，直到stop</p>
 */
public class LocationProps {

	private static final String TAG = "LocationProps";

	/** 定位模式：优先GPS，不可用时用网络定位 */
	public static final int LOCATE_MODE_AUTO = 0;
	/** 定位模式：只用GPS */
	public static final int LOCATE_MODE_GPS = 1;
	/** 定位模式：只用网络定位 */
	public static final int LOCATE_MODE_NETWORK = 2;

	/** 位置更新最小间隔(毫秒) */
	private static final long MIN_TIME = 2000;
	/** 位置更新最小距离(米) */
	private static final float MIN_DISTANCE = 0;

	private LocationManager mLocationManager;
	private IGPSListener mListener;
	/**
	 * Read only inside start through chooseProvider, so changing it while running has no effect
	 * until the next start.
	 */
	private int mLocateMode = LOCATE_MODE_AUTO;
	/**
	 * Guards removeUpdates in stop, so stop is harmless to call before any start or twice in a
	 * row.
	 */
	private boolean mStarted = false;

	private final LocationListener mLocationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			if (mListener != null && location != null) {
				mListener.onGPSSuccess(location);
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		// Turning off the provider in use while running is reported as a failure, but updates stay
		// registered until stop.
		@Override
		public void onProviderDisabled(String provider) {
			Logging.i(TAG, "onProviderDisabled " + provider);
			if (mListener != null) {
				mListener.onGPSFailed();
			}
		}
	};

	public LocationProps(Context context, IGPSListener listener) {
		mLocationManager = (LocationManager) context.getApplicationContext()
				.getSystemService(Context.LOCATION_SERVICE);
		mListener = listener;
	}

	/**
	 * 设置定位模式，下次start时生效
	 * @param mode {@link #LOCATE_MODE_AUTO}、{@link #LOCATE_MODE_GPS}、{@link #LOCATE_MODE_NETWORK}
	 */
	public void setLocateMode(int mode) {
		mLocateMode = mode;
	}

	/**
	 * 开始定位。有最近一次已知位置时先回调它。
	 */
	public void start() {
		// After release the listener is null, so start returns here without registering anything.
		if (mListener == null) {
			return;
		}
		String provider = chooseProvider();
		if (provider == null) {
			Logging.i(TAG, "start no enabled provider, mode = " + mLocateMode);
			mListener.onGPSFailed();
			return;
		}
		try {
			// Drops an earlier registration first, so calling start twice never leaves two
			// registrations of the same listener.
			stop();
			Location last = mLocationManager.getLastKnownLocation(provider);
			mLocationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, mLocationListener,
					Looper.getMainLooper());
			mStarted = true;
			if (last != null) {
				mListener.onGPSSuccess(last);
			}
		} catch (SecurityException e) {
			Logging.e(TAG, "start no location permission", e);
			mListener.onGPSFailed();
		}
	}

	/**
	 * 停止定位
	 */
	public void stop() {
		if (mStarted && mLocationManager != null) {
			mLocationManager.removeUpdates(mLocationListener);
		}
		mStarted = false;
	}

	/**
	 * 停止定位并释放监听
	 */
	public void release() {
		stop();
		mListener = null;
	}

	/**
	 * Any mode value other than GPS or network falls to the default branch and acts as auto.
	 * Example: in auto mode with GPS off and network on, this returns the network provider. With
	 * both off it returns null.
	 */
	private String chooseProvider() {
		if (mLocationManager == null) {
			return null;
		}
		boolean gps = isEnabled(LocationManager.GPS_PROVIDER);
		boolean network = isEnabled(LocationManager.NETWORK_PROVIDER);
		switch (mLocateMode) {
		case LOCATE_MODE_GPS:
			return gps ? LocationManager.GPS_PROVIDER : null;
		case LOCATE_MODE_NETWORK:
			return network ? LocationManager.NETWORK_PROVIDER : null;
		default:
			if (gps) {
				return LocationManager.GPS_PROVIDER;
			}
			return network ? LocationManager.NETWORK_PROVIDER : null;
		}
	}

	/**
	 * An exception from the system counts as disabled, so a bad provider lookup ends in
	 * onGPSFailed rather than a crash.
	 */
	private boolean isEnabled(String provider) {
		try {
			return mLocationManager.isProviderEnabled(provider);
		} catch (Exception e) {
			return false;
		}
	}
}
