/*
 * Converts between dp and px with the display density. It also sets a transparent status bar with
 * content drawn beneath it and detects whether the bottom navigation bar is shown and how tall it
 * is.
 */
package com.iflytek.cip.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 尺寸换算与窗口设置
 */
public class DensityUtil {

	/**
	 * dp 转 px
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: at density 2.0, 10.3 dp gives 20.6 + 0.5
		// = 21.1, so 21 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * px 转 dp
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 沉浸式状态栏：内容延伸到状态栏下，状态栏透明
	 */
	public static void initWindows(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// The translucent flag is cleared and the bar-backgrounds flag added because
			// setStatusBarColor only takes effect that way; below Lollipop nothing changes.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		}
	}

	/**
	 * 底部虚拟导航栏是否显示：屏幕真实高度大于可用高度
	 */
	public static boolean isNavigationBarShow(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		Point realSize = new Point();
		display.getSize(size);
		// getRealSize includes system decorations while getSize excludes them, so any height
		// difference is read as a shown navigation bar.
		display.getRealSize(realSize);
		return realSize.y != size.y;
	}

	/**
	 * 底部虚拟导航栏高度
	 */
	public static int getNavigationBarHeight(Context context) {
		Resources resources = context.getResources();
		// The system dimension exists whether or not the bar is shown, so pair this with
		// isNavigationBarShow; 0 is returned if the resource is absent.
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}
}
