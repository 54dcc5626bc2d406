/*
 * Runs the app's main screen: a bottom tab bar whose home, service and mine tabs switch between
 * fragments that all stay in one container and are swapped by show and hide, while the discover
 * and speech tabs open other activities. onCreate builds the views and fragments first, and
 * onClick, onNewIntent and the jump methods then reuse them through changeState plus loadFragment
 * or loadFragmentBug. Events from the message bus start or stop a library download and control how
 * the back key behaves. Static fields track whether the app is in the foreground across onResume
 * and onStop. Back needs two presses within two seconds to exit, timed through a Handler message.
 */
package com.iflytek.cip.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.VersionVo;
import com.iflytek.cip.domain.ZipSuccess;
import com.iflytek.cip.fragment.BSDTFragment;
import com.iflytek.cip.fragment.OriginalHomeFragment;
import com.iflytek.cip.fragment.OriginalMineFragment;
import com.iflytek.cip.fragment.OriginalServiceFragment;
import com.iflytek.cip.fragment.ServiceFragment;
import com.iflytek.cip.http.HomeRequestHelper;
import com.iflytek.cip.logic.PayLogic;
import com.iflytek.cip.plugins.CIPRoutePlugin;
import com.iflytek.cip.service.DownLoadService;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.BaiDuLocationService;
import com.iflytek.cip.util.ClearCacheMgr;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.Constant;
import com.iflytek.cip.util.DensityUtil;
import com.iflytek.cip.util.DeviceUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.OriginalRootManager;
import com.iflytek.cip.util.RootManager;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.mobilex.hybrid.ActivityInterface;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own Handler callback for the exit timer and its own click listener for every
 * tab.
 */
public class HomeActivity extends MyBaseFragmentActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Set by the first back press and cleared when message 0x2001 arrives 2000 ms later; a second
     * press while it is true ends the process.
     */
    private boolean isExit = false;
    private Handler handler;
    /**
     * true 弹窗显示更新合成库的dialog
     */
    private boolean showUpdateDialog = false;

    /**
     * Static, so it outlives this instance. onResume sets it and onStop clears it only when the
     * process is no longer in the foreground; onResume reads it to decide whether to send the
     * launch record again.
     */
    public static boolean isForeground = false;

    /**
     * firstTime is stamped when the app goes to the background and secondTime when it comes back;
     * here they are only written and logged.
     */
    private static long firstTime;
    private static long secondTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DensityUtil.initWindows(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        handler = new Handler(this);
        application = (CIPApplication) getApplication();
        // 注册项目中的event bus
        mBasicBus.register(this);
        cipAccountDao = new CIPAccountDao(this);
        mVolleyUtil = new VolleyUtil(this, handler);
        mHomeMenuSpeech = (RelativeLayout) findViewById(R.id.home_menu_speech);
        // A long press on the speech tab opens the speech screen and returns true to consume the
        // event; a short press goes through onClick to settings or login.
        mHomeMenuSpeech.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                Intent mIntent = new Intent(HomeActivity.this, IntelligentSpeechActivity.class);
                startActivity(mIntent);
                return true;
            }
        });
        initHtml5Path();
        initView();
        initFragment();

        // Only the "mine" extra picks a different start tab; any other value, or none, shows the
        // home fragment that initFragment stored in fragment.
        String type = getIntent().getStringExtra("type");
        if (StringUtils.isNotBlank(type) && "mine".equals(type)) {
            jumpMineFragment();
        } else {
            loadFragment(fragment);
        }
        // 清除内部存储中的缓存
        if (application.getBoolean("1.1.23")) {
            cleanOldData();
        }

        HomeRequestHelper.getInstance()
                .userOperationNew(mVolleyUtil, ""/* userId */, ""/* userName */, "1"/* userRole */,
                        "0"/* userType */, "app启动"/* operaName */, "0"/* operationStatus */);

    }

    /**
     * 清楚旧数据
     */
    private void cleanOldData() {
        // The flag is cleared only inside onDone, so a cleanup that never reports done runs again
        // on the next onCreate.
        new ClearCacheMgr().cleanCache(new ClearCacheMgr.IClearCacheListener() {
            @Override
            public void onDone() {
                LogUtil.getInstance().i("清楚内部存储中的webview缓存成功");
                // 清除过后，将这个字段赋值成false
                application.setBoolean("1.1.23", false);
            }
        });
    }

    /**
     * Checks for my.html under the internal files directory. If it is missing,
     * Constant.MAIN_H5_PATH is pointed at the bundled assets; if it is present, the current path
     * is left unchanged.
     */
    public void initHtml5Path() {
        File html5File = new File(this.getFilesDir().getAbsolutePath() +
                "/cip/public/wcportal/0.0.1/page/my.html");
        if (!html5File.exists()) {
            LogUtil.getInstance().i("内部存储目录h5解压失败");
            Constant.MAIN_H5_PATH = "file:///android_asset";

        } else {
            LogUtil.getInstance().i("内部存储目录h5解压成功");
        }
    }

    private FrameLayout contentView;
    // 主界面底部tab
    private RelativeLayout homeView;
    private ImageView homeImg;
    private TextView homeTxt;

    private RelativeLayout serviceView;
    private ImageView serviceImg;
    private TextView typeTxt;

    private RelativeLayout discoverView;
    private ImageView discoverImg;
    private TextView discoverTxt;

    private RelativeLayout mHomeMenuSpeech;
    private RelativeLayout homeMenuSpeech;

    private RelativeLayout mineView;
    private ImageView mineImg;
    private TextView mineTxt;
    // 界面更新提示
    private ImageView newStatus;

    private CIPAccount mCipAccount;
    private CIPAccountDao cipAccountDao;
    private CIPApplication application;
    private VolleyUtil mVolleyUtil;
    private PayLogic mPayLogic;
    // 百度定位
    private BaiDuLocationService locationService;

    public ActivityInterface activityInterface;

    private final int popflag = 10001;

    /**
     * Resolves the tab bar views and registers this activity as the click listener for the four
     * tabs and the speech button; changeState and the tab highlighting depend on these fields
     * being set.
     */
    private void initView() {
        contentView = (FrameLayout) findViewById(R.id.home_content);

        homeView = (RelativeLayout) findViewById(R.id.home_menu_home);
        homeView.setOnClickListener(this);
        serviceView = (RelativeLayout) findViewById(R.id.home_menu_service);
        serviceView.setOnClickListener(this);
        discoverView = (RelativeLayout) findViewById(R.id.home_menu_discover);
        discoverView.setOnClickListener(this);

        mineView = (RelativeLayout) findViewById(R.id.home_menu_mine);
        mineView.setOnClickListener(this);
        // The same view id as mHomeMenuSpeech, so one view carries both the long-click listener
        // and this click listener.
        homeMenuSpeech = (RelativeLayout) findViewById(R.id.home_menu_speech);
        homeMenuSpeech.setOnClickListener(this);

        homeImg = (ImageView) findViewById(R.id.home_menu_home_icon);
        serviceImg = (ImageView) findViewById(R.id.home_menu_service_icon);
        discoverImg = (ImageView) findViewById(R.id.home_menu_discover_icon);

        mineImg = (ImageView) findViewById(R.id.home_menu_mine_icon);

        homeTxt = (TextView) findViewById(R.id.home_menu_home_txt);
        typeTxt = (TextView) findViewById(R.id.home_menu_type_txt);
        discoverTxt = (TextView) findViewById(R.id.home_menu_discover_txt);
        mineTxt = (TextView) findViewById(R.id.home_menu_mine_txt);
        newStatus = (ImageView) findViewById(R.id.iv_new_status);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored. Without an
        // activityInterface (a native route), request 100 resumes the route stored by
        // OriginalRootManager.
        if (activityInterface == null && requestCode == 100 && resultCode == -1) {
            try {
                OriginalRootManager.routeUrl(this, url, appInfo, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (activityInterface != null) {
            activityInterface.getActivity();
            if (resultCode != -1)
                return;
            // With an activityInterface, an OK result for request 100 replays the route through
            // RootManager, using the stored plugin and web view.
            if (requestCode == 100) {
                try {
                    RootManager.routeUrl(cipRoutePlugin, activityInterface, url, appInfo, type,
                            webView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 10086) {// 用户名验证返回刷新
                application.setString("user_certify", "1");
                application.setIsRefresh("isRefreshUser", true);
            }
        }
    }

    private Fragment fragment;
    /**
     * Filled in the order home, service, discover, mine. loadFragment and loadFragmentBug only
     * show or hide fragments in this list.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    private OriginalHomeFragment mOriginalHomeFragment;
    private OriginalServiceFragment mOriginalServiceFragment;
    private BSDTFragment mDiscoverFragment;
    private OriginalMineFragment mOriginalMineFragment;
    private ServiceFragment mServiceFragment;

    /**
     * Taken from MessageBus when the field is initialised, so it is ready before onCreate
     * registers this activity.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();

    public AppInfo appInfo;
    public String type;
    public String url;
    public CIPRoutePlugin cipRoutePlugin;
    public IFlyWebView webView;

    // 加载Fragment
    private void initFragment() {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        mOriginalHomeFragment = (OriginalHomeFragment) fm.findFragmentByTag("home");

        if (null == mOriginalHomeFragment) {
            mOriginalHomeFragment = new OriginalHomeFragment();
            transaction.add(R.id.home_content, mOriginalHomeFragment, "home");
        }
        // Home is the default current fragment, which is what onCreate shows when there is no
        // "mine" extra.
        fragment = mOriginalHomeFragment;
        mFragmentList.add(mOriginalHomeFragment);

        mOriginalServiceFragment = (OriginalServiceFragment) fm.findFragmentByTag("type");
        if (null == mOriginalServiceFragment) {
            mOriginalServiceFragment = new OriginalServiceFragment();
            transaction.add(R.id.home_content, mOriginalServiceFragment, "type");
        }
        mFragmentList.add(mOriginalServiceFragment);

        mDiscoverFragment = (BSDTFragment) fm.findFragmentByTag("recommend");
        if (null == mDiscoverFragment) {
            mDiscoverFragment = new BSDTFragment();
            transaction.add(R.id.home_content, mDiscoverFragment, "recommend");
        }
        mFragmentList.add(mDiscoverFragment);
        mDiscoverFragment.isRepeat = false;

        mOriginalMineFragment = (OriginalMineFragment) fm.findFragmentByTag("mine");
        if (null == mOriginalMineFragment) {
            mOriginalMineFragment = new OriginalMineFragment();
            transaction.add(R.id.home_content, mOriginalMineFragment, "mine");
        }
        mFragmentList.add(mOriginalMineFragment);

        // commitAllowingStateLoss does not throw when the state has already been saved, though the
        // change can be lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
    }

    // 加载选中的Fragment
    public void loadFragment(Fragment f) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment a : mFragmentList) {// 遍历集合
            if (a == f) {
                transaction.show(f);
                fragment = f;
            } else
                transaction.hide(a);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Same show and hide as loadFragment, but it leaves fragment unchanged, so fragment still
     * points at the tab shown before.
     */
    public void loadFragmentBug(Fragment f) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment a : mFragmentList) {// 遍历集合
            if (a == f) {
                transaction.show(f);
            } else
                transaction.hide(a);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * 展示我的fragmment的new界面消息
     */
    public void setNewStatus(boolean isShow) {
        if (isShow) {
            newStatus.setVisibility(View.VISIBLE);
        } else {
            newStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Stays "" until an account is loaded; it is refreshed in onResume and at the start of each
     * click.
     */
    private String token = "";

    @Override
    public void onClick(View v) {
        if (mCipAccount != null) {
            token = mCipAccount.getToken();
        }
        switch (v.getId()) {
            // 首页
            case R.id.home_menu_home:
                // 用户操作记录接口
                HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token/* token */,
                        "1"/* userRole */, ""/* obj */, "首页"/* operationName */);
                // changeState greys all four tabs first, so only the tab highlighted next is
                // coloured.
                changeState();
                homeImg.setBackgroundResource(R.drawable.sq_home);
                homeTxt.setTextColor(getResources().getColor(R.color.sq_tab_text_bg));
                loadFragment(mOriginalHomeFragment);
                break;
            // 服务
            case R.id.home_menu_service:
                // 用户操作记录接口
                HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token/* token */,
                        "1"/* userRole */, ""/* obj */, "服务"/* operationName */);
                changeState();
                serviceImg.setBackgroundResource(R.drawable.sq_service);
                typeTxt.setTextColor(getResources().getColor(R.color.sq_tab_text_bg));
                loadFragment(mOriginalServiceFragment);
                // The service tab retries loading each time it is selected until the fragment
                // reports isPerSuccess.
                if (mOriginalServiceFragment != null && !mOriginalServiceFragment.isPerSuccess) {
                    mOriginalServiceFragment.goToLoad();
                }
                break;
            // 发现
            case R.id.home_menu_discover:
                // The discover tab never switches fragments or highlights. A logged-in user gets
                // CrossActivity with the stored BSDT_URL, or the fixed URL when that is blank;
                // anyone else gets the login screen.
                if (application.isLogin()) {
                    String url = "";
                    if (application.getString("BSDT_URL") != null
                            && StringUtils.isNotBlank(application.getString("BSDT_URL"))) {
                        url = application.getString("BSDT_URL");
                    } else {
                        url = "http://zwfw.ly.gov.cn/zwdt/H5/dist/index.html#/home/homepage";
                    }
                    Intent mIntent = new Intent(HomeActivity.this, CrossActivity.class);
                    mIntent.putExtra("extra_url", url);
                    startActivity(mIntent);
                } else {
                    Intent intentService = new Intent(this, NewLoginActivity.class);
                    startActivity(intentService);
                }
                break;
            // 我的
            case R.id.home_menu_mine:
                // 用户操作记录接口
                HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token/* token */,
                        "1"/* userRole */, ""/* obj */, "我的"/* operationName */);
                changeState();
                mineImg.setBackgroundResource(R.drawable.sq_mine);
                mineTxt.setTextColor(getResources().getColor(R.color.sq_tab_text_bg));
                loadFragment(mOriginalMineFragment);
                break;
        case R.id.home_menu_speech :
            // The settings or login screen opens only when CommUtil.isFastClick() returns true.
            if (CommUtil.isFastClick()) {
                if (application.isLogin()) {
                    Intent mIntent = new Intent(this, SettingActivity.class);
                    startActivity(mIntent);
                } else {
                    Intent intentService = new Intent(this, NewLoginActivity.class);
                    startActivity(intentService);
                }
            }

            break;
        }
    }

    /**
     * Takes the shared location service from the application, registers myListener, applies the
     * default options and starts it. The listener stops the service after its first callback.
     */
    private void initBaiduLocation() {
        locationService = application.locationService;
        // 注册监听
        locationService.registerListener(myListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();// 定位SDK
    }

    /**
     * 百度定位接口监听类
     */
    MyListener myListener = new MyListener(this);

    /**
     * Static, holding the activity only through a WeakReference, so the location service keeping
     * this listener does not by itself keep the activity alive.
     */
    public static class MyListener extends BDAbstractLocationListener {

        private final WeakReference<HomeActivity> weakReference;

        public MyListener(HomeActivity cinemaFragment) {
            this.weakReference = new WeakReference<HomeActivity>(cinemaFragment);
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The city is logged only when a location came back with a non-empty city.
            if (null != location && !StringUtils.isEmpty(location.getCity())) {
                LogUtil.getInstance().i("当前定位城市city=" + location.getCity());
            }
            // Stops the service and unregisters itself on the first callback, so each start yields
            // one location report.
            if (weakReference.get().locationService != null) {
                weakReference.get().locationService.stop(); // 定位SDK
                weakReference.get().locationService.unregisterListener(weakReference.get().myListener); // 注销掉监听
            }
        }
    }

    public void changeService() {
    }

    /**
     * Resets all four tab icons and labels to grey. Every caller then re-colours exactly one tab,
     * except the discover path, which never calls it.
     */
    private void changeState() {
        homeImg.setBackgroundResource(R.drawable.sq_home_gray);
        homeTxt.setTextColor(getResources().getColor(R.color.gray));
        serviceImg.setBackgroundResource(R.drawable.sq_service_gray);
        typeTxt.setTextColor(getResources().getColor(R.color.gray));
        discoverImg.setBackgroundResource(R.drawable.ly_bsdt_gray);
        discoverTxt.setTextColor(getResources().getColor(R.color.gray));
        mineImg.setBackgroundResource(R.drawable.sq_mine_gray);
        mineTxt.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * Example: a back press at 0 s sets isExit, shows the toast and posts 0x2001 delayed by 2000
     * ms. Another press at 1.5 s takes the else branch and exits. A press at 2.5 s finds isExit
     * already reset and shows the toast again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            BaseToast.showToastNotRepeat(this, "再按一次退出程序", SysCode.TOAST_TIME);
            Message message = new Message();
            message.what = 0x2001;
            handler.sendMessageDelayed(message, 2000);
        } else {
            isForeground = false;
            // 使用exit将清楚其他增过的静态变量
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (showUpdateDialog) {
                mBasicBus.post("showDialog");
            } else {
                exit();
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0x2001) {
            isExit = false;
        }
        return false;
    }

    public void jumpHomeFragment() {
    }

    /**
     * Same effect as tapping the service tab, but without the operation record, and through
     * loadFragmentBug, so fragment is not updated.
     */
    public void jumpServiceFragment() {
        changeState();
        serviceImg.setBackgroundResource(R.drawable.sq_service);
        typeTxt.setTextColor(getResources().getColor(R.color.sq_tab_text_bg));
        loadFragmentBug(mOriginalServiceFragment);
        if (mOriginalServiceFragment != null && !mOriginalServiceFragment.isPerSuccess) {
            mOriginalServiceFragment.goToLoad();
        }
    }

    /**
     * Kept so onDestroy can stop the download service; each VersionVo event replaces it with a new
     * intent.
     */
    private Intent intentService;

    /**
     * 界面收到接受到后台更新合成库的消息动作，开始下载合成库
     *
     * @param vo
     */
    @Subscribe
    public void excuteAction(VersionVo vo) {
        intentService = new Intent(HomeActivity.this, DownLoadService.class);
        intentService.putExtra("downLoadUrl", vo.getDownloadUrl());
        intentService.putExtra("areaCode", mOriginalHomeFragment.areaCode);
        intentService.putExtra("upkVersion", vo.getUpkVersion());
        startService(intentService);
    }

    /**
     * 重新解压缩成功的通知，只记录日志
     *
     * @param success
     */
    @Subscribe
    public void excuteAction(ZipSuccess success) {
        LogUtil.getInstance().i("首页重新解压缩成功，通知mineFragment进行刷新");
    }

    /**
     * 更新合成库的消息，控制是否需要显示对话框
     *
     * @param string true 需要显示对话框，否则不显示
     */
    @Subscribe
    public void excuteAction(Boolean string) {
        // The value stored here decides whether the back key shows the dialog or starts the exit
        // sequence.
        showUpdateDialog = string;
    }

    /**
     * Also receives the "showDialog" string that onKeyDown posts, because this activity is
     * registered for String events.
     */
    @Subscribe
    public void excuteAction(String string) {
    }

    /**
     * Highlights the mine tab and shows its fragment through loadFragmentBug, leaving fragment
     * unchanged.
     */
    public void jumpMineFragment() {
        changeState();
        mineImg.setBackgroundResource(R.drawable.sq_mine);
        mineTxt.setTextColor(getResources().getColor(R.color.sq_tab_text_bg));
        loadFragmentBug(mOriginalMineFragment);
    }

    /**
     * 切换发现界面
     */
    public void changeDiscover() {
        mDiscoverFragment.isRepeat = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBasicBus.unregister(this);
        if (intentService != null) {
            stopService(intentService);
        }
    }

    /**
     * 初始化x5
     */
    private boolean isInitX5 = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (SpeechSynthesizer.getSynthesizer() != null) {
            SpeechSynthesizer.getSynthesizer().stopSpeaking();
            SpeechSynthesizer.getSynthesizer().destroy();
        }
        // 判断wifi是否使用了代理
        boolean isWifiProxy = DeviceUtil.isWifiProxy(this);
        if (isWifiProxy) {
            BaseToast.showToastNotRepeat(HomeActivity.this, "当前网络环境使用了代理服务，请谨慎使用！", 3000);
        }

        if (!isForeground) {
            secondTime = System.currentTimeMillis();
            LogUtil.getInstance().i("secondTime首页进入前台的当前时间===>" + secondTime);
            isForeground = true;
            LogUtil.getInstance().i("进入首页，初始化地图定位");
        } else {

            HomeRequestHelper.getInstance()
                    .userOperationNew(mVolleyUtil, ""/* userId */, ""/* userName */, "1"/* userRole */,
                            "0"/* userType */, "app启动"/* operaName */, "0"/* operationStatus */);
        }

        try {
            // userId is stored encoded and decoded before the lookup. Any exception is printed and
            // leaves mCipAccount holding its previous value.
            mCipAccount = cipAccountDao
                    .getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCipAccount != null) {
            token = mCipAccount.getToken();
        }
        // 友盟统计打开
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String type = intent.getStringExtra("type");
        if (StringUtils.isNotBlank(type) && "mine".equals(type)) {
            jumpMineFragment();
        } else if ("home".equals(type)) {
            fragment = mOriginalHomeFragment;
            changeState();
            homeImg.setBackgroundResource(R.drawable.sq_home);
            homeTxt.setTextColor(getResources().getColor(R.color.sq_tab_text_bg));
            loadFragment(fragment);
        } else if ("service".equals(type)) {
            jumpServiceFragment();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.getInstance().i("进入后台onstop");
        // isForeground is cleared only when the process no longer reports foreground importance
        // at onStop. Otherwise it stays true across this stop.
        if (!isAppOnForeground()) {
            isForeground = false;
            firstTime = System.currentTimeMillis();
            LogUtil.getInstance().i("应用进入后台");
        }
    }

    /**
     * Returns true only when a process whose name is exactly the package name has foreground
     * importance, so processes with suffixed names never count. A null process list gives false.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {

                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing if my.html already exists. Otherwise it starts the unzip service and records
     * isFirstRun false and htmlVer 4 in the "guide" preferences.
     */
    public void reZipCip() {
        SharedPreferences preferences = getSharedPreferences("guide",
                MODE_PRIVATE);

        File html5File = new File(this.getFilesDir().getAbsolutePath() +
                "/cip/public/wcportal/0.0.1/page/my.html");
        // 如果cip库目录不存在url的上的内容，通知html解压重新解压
        if (!html5File.exists()) {
            LogUtil.getInstance().i("授权成功，重新解压缩html5 zip包");
            Intent serviceIntent = new Intent("com.iflytek.cip.serviceUnZipService");
            // Limits the action intent to this package; from Android 5.0, startService rejects
            // implicit intents that name no package or component.
            serviceIntent.setPackage(getPackageName());
            startService(serviceIntent);
            // 用来判断html5是否解压过一次
            preferences.edit().putBoolean("isFirstRun", false).commit();
            preferences.edit().putInt("htmlVer", 4).commit();
        }
    }
}
