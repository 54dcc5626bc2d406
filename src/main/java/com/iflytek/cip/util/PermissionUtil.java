/*
 * Requests runtime permissions through a fresh headless ResultFragment for each request, which
 * removes itself after reporting to a PermissionActionLisener with the caller's request code.
 */
package com.iflytek.cip.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已授权直接回调，否则通过一个无界面的 Fragment 申请并接收结果，页面无需重写权限回调
 */
public class PermissionUtil {

	private static final String TAG = "PermissionUtil";

	public void requestPermission(Activity activity, String[] permissions, PermissionActionLisener listener,
			int requestCode) {
		List<String> needList = new ArrayList<String>();
		// Below M the list stays empty, so the listener is told the permissions are granted at
		// once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					needList.add(permission);
				}
			}
		}
		if (needList.isEmpty()) {
			listener.onPermissitionGranted(requestCode);
			return;
		}
		ResultFragment fragment = new ResultFragment();
		fragment.listener = listener;
		// commitNow attaches the fragment synchronously, so its requestPermissions call on the
		// next line is allowed.
		activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
		fragment.requestPermissions(needList.toArray(new String[needList.size()]), requestCode);
	}

	public interface PermissionActionLisener {
		void onPermissitionGranted(int requestCode);

		void onPermissionDenied(int requestCode);
	}

	public static class ResultFragment extends Fragment {
		PermissionActionLisener listener;

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			// The result starts false for an empty array and stays true only if every entry is
			// granted.
			boolean granted = grantResults.length > 0;
			for (int result : grantResults) {
				granted &= result == PackageManager.PERMISSION_GRANTED;
			}
			if (listener != null) {
				if (granted) {
					listener.onPermissitionGranted(requestCode);
				} else {
					listener.onPermissionDenied(requestCode);
				}
			}
			// Each fragment removes itself after answering, so no fragment is shared between
			// requests.
			getFragmentManager().beginTransaction().remove(this).commit();
		}
	}
}
