/*
 * Shows a multi-step overlay guide chosen by the integer "flag" extra. Steps 0, 1 and 2 each
 * reveal one ViewStub overlay, and its button starts a fresh instance with the next flag and
 * finishes the current one; step 2 ends the chain by saving the "appshowpop" preference. Flag 5
 * instead shows a sector menu: assgetinit collects three icons into imageViews, showSectorMenu
 * fans them out along an arc whose radius getMetrics picked from the screen width, and onClick
 * routes each icon to another screen. Overlay positions come from status-bar and navigation-bar
 * heights plus offsets read from the application object, and the overridden finish plays the exit
 * animation for every close.
 */
package com.iflytek.cip.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.DensityUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.PFUtils;

import java.util.ArrayList;
import java.util.List;

public class NewhandGuideActivity extends MyBaseActivity {
    private ViewStub stub1, stub2, stub3, stub4, stub5, stub6;
    private ImageView iv_cancel, iv_about, iv_feedback, iv_scan, iv_share, iv_aivoice;
    private static final int REQUEST_SCAN_CODE = 1009;
    /**
     * Icons fanned out by showSectorMenu, in the order assgetinit adds them (about, share,
     * feedback); that order decides which icon gets which angle.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    /**
     * Values of the "flag" extra; onCreate handles only ONE, TWO, THREE and SIX.
     */
    private final int NEWHANDEL_FLAG_ONE = 0;
    private final int NEWHANDEL_FLAG_TWO = 1;
    private final int NEWHANDEL_FLAG_THREE = 2;
    private final int NEWHANDEL_FLAG_Four = 3;
    private final int NEWHANDEL_FLAG_FIVE = 4;
    private final int NEWHANDEL_FLAG_SIX = 5;

    private CIPApplication application;
    private int closeangle;
    private String telephone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Laying the window out in the full screen and beyond its limits puts content under the
        // system bars, which is why the overlays below add status-bar and navigation-bar heights
        // to their margins.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.newhandguide);
        overridePendingTransition(R.anim.popupwindow_enter, 0);
        application = (CIPApplication) getApplicationContext();
        Intent intent = getIntent();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Must run before the switch because it sets radius, which showSectorMenu reads in the
        // flag-5 case.
        getMetrics(outMetrics);
        // A missing extra gives 11, which matches no case, so only the base layout is shown.
        int flag = intent.getIntExtra("flag", 11);
        switch (flag) {
            case NEWHANDEL_FLAG_ONE:
                stub1 = findViewById(R.id.vs);
                stub1.inflate();
                stub1.setVisibility(View.VISIBLE);
                ImageView imageView = findViewById(R.id.home_novice_btn);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restarts this activity at step two and finishes the current instance, so
                        // each step is a separate launch with its own enter and exit animation.
                        Intent intent = new Intent(NewhandGuideActivity.this, NewhandGuideActivity.class);
                        intent.putExtra("flag", NEWHANDEL_FLAG_TWO);
                        startActivity(intent);
                        finish();
                    }
                });
                View tab = findViewById(R.id.home_tab_line);
                // Copies the current layout params so only the bottom alignment and margin change.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tab.getLayoutParams());
                // Only on one device model with a visible navigation bar is the tab line pinned to
                // the bottom and lifted by the navigation-bar height, keeping it above the bar
                // that the full-screen window flags let content overlap.
                if (DensityUtil.isNavigationBarShow(NewhandGuideActivity.this) && isSpecPhone()) {
                    int navigatiobarHeight = DensityUtil.getNavigationBarHeight(NewhandGuideActivity.this);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.setMargins(0, 0, 0, navigatiobarHeight);
                    tab.setLayoutParams(params);
                }
                break;
            case NEWHANDEL_FLAG_TWO:
                stub2 = findViewById(R.id.vs1);
                stub2.inflate();
                stub2.setVisibility(View.VISIBLE);
                ImageView button = findViewById(R.id.more_novice_btn);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NewhandGuideActivity.this, NewhandGuideActivity.class);
                        intent.putExtra("flag", NEWHANDEL_FLAG_THREE);
                        startActivity(intent);
                        finish();
                    }
                });
                noviceMore = (ImageView) findViewById(R.id.novice_more);
                View view = findViewById(R.id.novice_more_center);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(view.getLayoutParams());
                // The top margin in pixels is status bar + 126 + the stored "serviceDistance" (0
                // if unset); for example, a 72 px status bar and a distance of 40 give 238 px.
                params2.setMargins(0, getStatusBarHeight(this) + 126 + application.getInt("serviceDistance", 0), 0, 0);
                view.setLayoutParams(params2);
                break;
            case NEWHANDEL_FLAG_THREE:
                stub3 = findViewById(R.id.vs2);
                // Making a ViewStub visible inflates it, so no explicit inflate call is needed
                // here.
                stub3.setVisibility(View.VISIBLE);
                ImageView view1 = findViewById(R.id.notice_novice_btn);
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Final step of the chain: records "appshowpop" as true before closing.
                        PFUtils.putBooleanValue(NewhandGuideActivity.this, "appshowpop", true);
                        finish();
                    }
                });
                noviceDot = (ImageView) findViewById(R.id.novice_notice);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(noviceDot.getLayoutParams());
                // Aligns the dot with the stored "topDistance" plus the status bar, minus 5 px;
                // for example, 100 + 72 - 5 = 167 px.
                params1.setMargins(0, application.getInt("topDistance", 0) + getStatusBarHeight(this) - 5, 0, 0);
                noviceDot.setLayoutParams(params1);
                break;
            case NEWHANDEL_FLAG_SIX:
                stub5 = findViewById(R.id.vsguide);
                stub5.setVisibility(View.VISIBLE);
                FrameLayout mContent = (FrameLayout) findViewById(R.id.content_main);
                FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(mContent.getLayoutParams());
                String model = Build.MODEL.trim();
                LogUtil.getInstance().i("获取到手机型号：" + model);

                // When a navigation bar is detected, the content is raised by the theme's action
                // bar height, which getActionBarHeight returns as 0 if the attribute does not
                // resolve.
                if (checkDeviceHasNavigationBar(this)) {
                    params4.setMargins(0, 0, 0, getActionBarHeight(this));
                    mContent.setLayoutParams(params4);
                }

                // Order matters: assgetinit fills iv_cancel, the three icons and imageViews, which
                // showSectorMenu and showcontrol then use.
                assgetinit();
                showSectorMenu();
                showcontrol();
                break;
        }


    }


    /**
     * Compares the real display size with the usable size and treats any difference in width or
     * height as space taken by on-screen keys.
     */
    private boolean hasSoftKeys(WindowManager windowManager) {
        Display d = windowManager.getDefaultDisplay();

        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        d.getRealMetrics(realDisplayMetrics);

        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        d.getMetrics(displayMetrics);

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }

    /**
     * Starts from the framework's config_showNavigationBar resource (false when the id is not
     * found), then lets the emulator property override it.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // qemu.hw.mainkeys overrides the resource: "1" means hardware keys, "0" means a navigation bar
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            String navBarOverride = (String) systemPropertiesClass.getMethod("get", String.class)
                    .invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavigationBar;
    }

    /**
     * Resolves the theme's actionBarSize attribute and converts it to pixels for the current
     * display metrics; the result is 0 if the theme does not define it.
     */
    public static int getActionBarHeight(Activity act) {
        TypedValue mTypedValue = new TypedValue();
        int actionBarHeight = 0;
        if (act.getTheme().resolveAttribute(android.R.attr.actionBarSize, mTypedValue, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    mTypedValue.data, act.getResources().getDisplayMetrics());
        return actionBarHeight;
    }


    /**
     * Shared with showSectorMenu: angle holds the current icon's angle in degrees and radius the
     * arc radius in pixels set by getMetrics.
     */
    private int angle = 0;
    private int radius = 0;
    private int screenHeight;

    private void getMetrics(DisplayMetrics outMetrics) {
        ((Activity) NewhandGuideActivity.this).getWindowManager()
                .getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        // The radius grows with screen width in steps: up to 480 px gives 200, up to 720 gives
        // 300, up to 1080 gives 400, up to 1440 gives 500, and anything wider gives 600.
        if (screenWidth <= 480) {
            radius = 200;
        } else if (screenWidth > 480 && screenWidth <= 720) {
            radius = 300;
        } else if (screenWidth > 720 && screenWidth <= 1080) {
            radius = 400;
        } else if (screenWidth > 1080 && screenWidth <= 1440) {
            radius = 500;
        } else if (screenWidth > 1440 && screenWidth < 2160) {
            radius = 600;
        } else {
            radius = 600;
        }
    }

    /**
     * Handles taps on the sector-menu icons by comparing view ids, and each matched branch ends
     * with finish.
     */
    public void onClick(View v) {
        if (v.getId() == iv_cancel.getId()) {
            // Rotates the cancel button back from 45 to 0 degrees over 500 ms, then calls finish
            // right after starting it.
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    iv_cancel, "rotation", 45f, 0f);
            animator.setDuration(500);
            animator.start();
            finish();
        } else if (v.getId() == iv_feedback.getId()) {
            // Logged-in users go to the settings screen and others to the login screen.
            if (application.isLogin()) {//登陆了
                Intent login = new Intent(NewhandGuideActivity.this, SettingActivity.class);
                startActivity(login);
                finish();
            } else {
                Intent login = new Intent(NewhandGuideActivity.this, NewLoginActivity.class);
                startActivity(login);
                finish();
            }
        } else if (v.getId() == iv_share.getId()) {
            Intent intent = new Intent(NewhandGuideActivity.this, CrossActivity.class);
            // The page address is passed under the "extra_url" extra.
            String linkUrl = "http://portal.example:8800/h5/feedback/index.html#/home";
            intent.putExtra("extra_url", linkUrl);  //网页地址
            startActivity(intent);
            finish();
        } else if (v.getId() == iv_about.getId()) {
            Intent intent = new Intent(NewhandGuideActivity.this, AboutForH5Activity.class);
            // The about screen receives a relative page name and a title rather than a full
            // address.
            intent.putExtra("linkUrl", "about-us.html");  //网页地址
            intent.putExtra("title", "关于洛快办");
            startActivity(intent);
            finish();
        }

    }

    /**
     * Spreads the icons evenly over a 120-degree arc starting at 30 degrees; with three icons the
     * step is 120/2 = 60, giving 30, 90 and 150 degrees.
     */
    private void showSectorMenu() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                iv_cancel, "rotation", 30f, 90f);
        animator.setDuration(500);
        animator.start();

        for (int i = 0; i < imageViews.size(); i++) {
            PointF pointF = new PointF();
            int size = 120 / (imageViews.size() - 1);
            if (i == 0) {
                angle = 30;
            } else {
                angle = 0;
                angle = size * i + 30;
            }
            // Converts polar to screen offsets, negating y because screen y grows downward, so the
            // icons move up. With radius 400 the three icons end at about (346, -200), (0, -400)
            // and (-346, -200).
            pointF.x = (float) Math.cos(Math.PI / 180 * angle) * radius;
            pointF.y = -(float) Math.sin(Math.PI / 180 * angle) * radius;
            ObjectAnimator oAnimatorTranslationX = ObjectAnimator.ofFloat(
                    imageViews.get(i), "translationX", 0, pointF.x);
            ObjectAnimator oAnimatorTranslationY = ObjectAnimator.ofFloat(
                    imageViews.get(i), "translationY", 0, pointF.y);
            // Both alpha animators play the same flicker 0, 0.5, 0, 0.5, 1 alongside the move, all
            // within 500 ms.
            ObjectAnimator oAnimatorAlpha = ObjectAnimator.ofFloat(
                    imageViews.get(i), "alpha", 0f, 0.5f, 0f, 0.5f, 1f);
            ObjectAnimator oAnimatorAlpha2 = ObjectAnimator.ofFloat(
                    imageViews.get(i), "alpha", 0f, 0.5f, 0f, 0.5f, 1f);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(500);
            set.play(oAnimatorTranslationX).with(oAnimatorTranslationY)
                    .with(oAnimatorAlpha).with(oAnimatorAlpha2);
            set.start();
        }
    }

    private void showcontrol() {
        // Makes the three icons visible after their animations have been started.
        iv_about.setVisibility(View.VISIBLE);

        iv_feedback.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.VISIBLE);

    }

    /**
     * Looks up the views of the flag-5 layout; the add order sets each icon's position on the arc.
     */
    private void assgetinit() {
        iv_about = (ImageView) findViewById(R.id.iv_aboutus);
        imageViews.add(iv_about);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        imageViews.add(iv_share);

        iv_feedback = (ImageView) findViewById(R.id.iv_feedback);
        imageViews.add(iv_feedback);

        iv_cancel = (ImageView) findViewById(R.id.cancels);
    }

    @Override
    public void onBackPressed() {
        // The two preference flags are stored on back only for logged-in users.
        if (application.isLogin()) {
            PFUtils.putBooleanValue(this, "isshowback", true);
            PFUtils.putBooleanValue(this, "appshowpop", true);
        }
        finish();
    }

    private boolean isSpecPhone() {
        String myModel = Build.MODEL.trim();
        // Matches when the trimmed device model contains one fixed model name.
        return myModel.contains("OPPO R11s");
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish call, including those in the click handlers, so each exit uses
        // the same slide-out animation that pairs with the enter animation set in onCreate.
        overridePendingTransition(0, R.anim.popupwindow_exit);
    }

    private ImageView noviceDot;
    private ImageView noviceMore;

    /**
     * Reads the platform status_bar_height dimension in pixels and returns 0 if the resource id is
     * not found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
