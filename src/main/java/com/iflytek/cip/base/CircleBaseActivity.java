/*
 * Activity base that builds its own title bar in code: initActionBar creates a vertical root
 * holding a 48dp bar with left, centered and right slots, and setAbContentView then adds the page
 * layout below it and installs the root as content, so initActionBar has to run first. It also
 * repeats the permission flow of MyBaseActivity with that class's package helpers, checking on
 * resume when asked and reporting success or failure through permissionInter.
 */
package com.iflytek.cip.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.cip.util.MessageBus;
import com.squareup.otto.BasicBus;

/**
 * 相册类页面基类：自带标题栏（左侧按钮、中间标题区、右侧按钮），内容放在标题栏下方。
 */
public class CircleBaseActivity extends Activity {

	/** 是否需要检查权限 */
	public boolean isNeedPermissions = false;
	/** 需要申请的权限 */
	public String[] callPermissions = new String[] {};
	/** 权限被拒绝时提示的权限说明 */
	public String permissionDialogNotice = "";
	/** 权限结果回调 */
	public MyBaseFragmentActivity.PermissionInter permissionInter;

	protected LayoutInflater mInflater;
	/**
	 * The bus comes from MessageBus when the activity object is created.
	 */
	protected BasicBus mBasicBus = MessageBus.getBusInstance();
	/** 标题栏 */
	protected View titleLayout;
	/** 标题栏中间区域 */
	protected ViewGroup titleTextLayout;
	/** 标题文字颜色 */
	protected int text_color_id = android.R.color.white;

	private LinearLayout rootLayout;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Status bar color needs API 21; older versions keep the system default.
			getWindow().setStatusBarColor(getResources().getColor(getStatuBgColor()));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared before checking, so the check runs only on the first resume after it
		// is set, not each time the page comes back.
		if (isNeedPermissions) {
			isNeedPermissions = false;
			// Success fires here only when nothing was missing; otherwise the answer arrives later
			// in onRequestPermissionsResult.
			if (MyBaseActivity.requestMissing(this, callPermissions) && permissionInter != null) {
				permissionInter.PermissionSuccess();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results for other request codes are ignored; on denial only PermissionFailed is called,
		// with no settings dialog.
		if (requestCode == MyBaseActivity.PERMISSION_REQUEST_CODE && permissionInter != null) {
			if (MyBaseActivity.allGranted(grantResults)) {
				permissionInter.PermissionSuccess();
			} else {
				permissionInter.PermissionFailed();
			}
		}
	}

	/**
	 * 状态栏颜色，子类可重写
	 */
	public int getStatuBgColor() {
		// Returns a color resource id, used for both the status bar and the title bar background.
		return android.R.color.black;
	}

	/**
	 * 创建标题栏
	 */
	public void initActionBar() {
		if (mInflater == null) {
			mInflater = LayoutInflater.from(this);
		}
		rootLayout = new LinearLayout(this);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout bar = new RelativeLayout(this);
		// 48dp converted to pixels for this screen, e.g. 144px at density 3.
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
		bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		bar.setBackgroundColor(getResources().getColor(getStatuBgColor()));

		leftLayout = new LinearLayout(this);
		leftLayout.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bar.addView(leftLayout, leftParams);

		LinearLayout center = new LinearLayout(this);
		center.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Centered in the whole bar rather than between the side slots, so the title stays
		// centered whatever the button widths are.
		centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		bar.addView(center, centerParams);

		rightLayout = new LinearLayout(this);
		rightLayout.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		bar.addView(rightLayout, rightParams);

		// Kept in fields so subclasses can restyle the bar or fill the title area.
		titleLayout = bar;
		titleTextLayout = center;
		rootLayout.addView(bar);
	}

	/**
	 * 把页面布局放到标题栏下方
	 */
	public void setAbContentView(int layoutResID) {
		// Inflated against rootLayout for the right layout params but not attached yet; rootLayout
		// exists only after initActionBar, so calling this first throws.
		View content = mInflater.inflate(layoutResID, rootLayout, false);
		// Height 0 with weight 1 lets the content fill all the space the 48dp bar leaves.
		rootLayout.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		super.setContentView(rootLayout);
	}

	public void setTitleLayoutBackground(int resId) {
		// Ignored until initActionBar has created the bar.
		if (titleLayout != null) {
			titleLayout.setBackgroundResource(resId);
		}
	}

	public void addLeftView(View view) {
		// Works only after initActionBar; views are appended in call order.
		leftLayout.addView(view);
	}

	public void addRightView3(View view) {
		rightLayout.addView(view);
	}
}
