/*
 * Runs the launch screen: it gates startup on the stored privacy-agreement tag, checks runtime
 * permissions, creates the local database tables, then either plays a timed slideshow of cached ad
 * images or waits briefly, and finally opens HomeActivity. Control is chained through callbacks:
 * onCreate and initWelcome call init and initSDK, permission results call requestH5Version, then
 * initDbHelper calls toShowInit, which calls showAdvInfo. Network replies and the countdown come
 * back as messages to handleMessage on the activity's callback Handler. The fields hasPermission,
 * flag, isInit and clickSkip carry state between these steps, and onDestroy clears them so that
 * delayed work stops once the page is gone.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;
import com.iflytek.android.framework.db.DBHelpListener;
import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CommonDialog;
import com.iflytek.cip.customview.CountDownProgress;
import com.iflytek.cip.customview.CustomDialog;
import com.iflytek.cip.dao.AdvertisingDao;
import com.iflytek.cip.dao.HtmlDao;
import com.iflytek.cip.domain.Account;
import com.iflytek.cip.domain.AdvInfo;
import com.iflytek.cip.domain.AndroidDetail;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.GestureInfo;
import com.iflytek.cip.domain.HtmlBean;
import com.iflytek.cip.domain.LocalServiceBean;
import com.iflytek.cip.domain.ServiceConfig;
import com.iflytek.cip.domain.ServicesInfo;
import com.iflytek.cip.domain.VersionVo;
import com.iflytek.cip.service.DownLoadService;
import com.iflytek.cip.util.Constant;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SystemUtils;
import com.iflytek.cip.util.TimeUtil;
import com.iflytek.cip.util.ToastUtil;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.download.DownLoadUtil;
import com.iflytek.cip.util.download.DownloadService;
import com.iflytek.cip.util.download.IDownLoadListener;
import com.lidroid.xutils.cache.MD5FileNameGenerator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.squareup.otto.BasicBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that the handler field routes VolleyUtil replies and the
 * countdown start message into handleMessage.
 */
public class WelcomeActivity extends MyBaseActivity implements Handler.Callback {
    /**
     * A plain main-thread Handler used only to post the slideshow runnable; it is separate from
     * handler, which carries the callback messages.
     */
    private Handler imgHandler = new Handler();
    private ImageSwitcher imageSwitcher;
    private ViewFactoryImpl viewFactory;
    private FrameLayout fl;
    private ImageView img_bg;
    private TextView jumpTv;
    private CountDownProgress countDownProgress;
    private CommonDialog commonDialog;

    /**
     * Runtime permissions checked by init on API 23 and up; while the array has no entries, no
     * request dialog is raised and init goes straight on.
     */
    String[] callPermissions = new String[]{//申请的权限
    };

    /**
     * Request code for the app-settings screen opened from the missing-permission dialog;
     * onActivityResult calls init again when it returns.
     */
    public static final int START_PERMISSION_ACTIVITY = 1043;
    private static final int MY_PERMISSIONS_REQUEST = 110;

    public BasicBus mBasicBus = MessageBus.getBusInstance();

    private CIPApplication application;
    /**
     * Gate read by requestH5Version; it starts true, so database setup runs whenever that method
     * is reached.
     */
    private boolean clickSkip = true;

    /**
     * Created in initUtil with this activity as its callback, and handed to VolleyUtil; onDestroy
     * clears its queue and nulls it, which onPostExecute checks.
     */
    private Handler handler;
    /**
     * Makes init run its permission pass once; onRequestPermissionsResult sets it back to true
     * when something was denied, so a return from settings can check again.
     */
    private boolean isInit = true;
    private String areaId="2c9f81985a7e35ee015a83dce2360001";
    private String areaCode="";
    /**
     * Must still be true when the countdown finishes for HomeActivity to open; onDestroy sets it
     * false so a finished page does not launch home again.
     */
    private boolean flag=true;
    /**
     * Set only on the paths where startup may go on; toShowInit shows ads when it is true and
     * otherwise jumps straight home.
     */
    private boolean hasPermission = false;


    private VolleyUtil mVolleyUtil;
    private AdvertisingDao advertisingDao;
    /**
     * Absolute paths of downloaded ad images, in ascending sort order from getAdInfo; its size
     * drives both the slideshow end and the countdown length.
     */
    private ArrayList<String> fileNameList= new ArrayList<>();
    /**
     * Index of the next slide the runnable will show; showInternet sets it to 1 because slide 0 is
     * shown directly.
     */
    private int mIndex = 0;
    //间隔加载图片后再下一页的时间
    private final int DURATION = 1200;
    /**
     * Number of slides the countdown spans; it stays 1 when the list is empty, giving a 1200 ms
     * countdown.
     */
    private int time=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // The process exits before any setup or UI work when SystemUtils reports root privilege.
        if (SystemUtils.hasRootPrivilege()) {
            System.exit(0);
            return;
        }
        initUtil();
        initView();

    }

    private void initUtil() {
        application = (CIPApplication) getApplication();
        // The handler must exist before any network request, because VolleyUtil is given this
        // reference when it is first built.
        handler = new Handler(this);
        if (application.getBoolean("v2.8")) {
            application.setBoolean("v2.8", true);
        } else {
            application.setBoolean("v2.8", false);
        }
    }

    private void initView() {
        jumpTv = findViewById(R.id.skipImage);
        jumpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startHomeActivity();
            }
        });
        imageSwitcher = findViewById(R.id.myImageSwitcher);
        fl= (FrameLayout) findViewById(R.id.welcome_parent);
        img_bg = findViewById(R.id.bg_img);
        countDownProgress=findViewById(R.id.countdownProgress);
        initWelcome();
    }

    /**
     * Without the stored "authorization" tag, the agreement screen opens first and all setup waits
     * for its result under request code 30584; otherwise permissions and the application
     * components start at once.
     */
    private void initWelcome() {
        String authorizeTag = application.getString("user_authorization");
        if (!"authorization".equals(authorizeTag)) {
            Intent intent = new Intent(WelcomeActivity.this, PrivacyAgreementActivity.class);
            startActivityForResult(intent, 30584);
        } else {
            init();
            initSDK();
        }
    }

    /**
     * Runs the application's component setup in a fixed order, and only after agreement is known,
     * either from the stored tag or from an OK result of the agreement screen.
     */
    private void initSDK() {
        application.initConfigure();
        application.init();
        application.initDb();
        application.initBdLocation();
        application.initCrash();
        application.initLazy();
        application.initOKHttp();
        application.initUmeng();
        application.initMob();
        application.initJPush();
    }

    /**
     * 广告页的显示
     */
    private void showInternet(){
        // Returns early if onDestroy has already nulled imageSwitcher. Otherwise it swaps the
        // static background for the switcher, shows slide 0 at once, and starts both the countdown
        // (message 4097) and the slide timer. For example, with three images, slides 1 and 2
        // appear at 1200 ms and 2400 ms, and the countdown runs for 3600 ms.
        if (imageSwitcher==null){
            return;
        }
        img_bg.setVisibility(View.GONE);
        imageSwitcher.setVisibility(View.VISIBLE);
        if (viewFactory==null){
            viewFactory=new ViewFactoryImpl();
            imageSwitcher.setFactory(viewFactory);
        }
        // fileNameList is non-empty here because showAdvInfo calls this method only after adding
        // at least one path.
        imageSwitcher.setImageURI(Uri.parse(fileNameList.get(0)));
        Animation animationIn= AnimationUtils.loadAnimation(this,R.anim.alpha_in);
        Animation animationOut= AnimationUtils.loadAnimation(this,R.anim.alpha_out);
        imageSwitcher.setInAnimation(animationIn);
        imageSwitcher.setOutAnimation(animationOut);
        if (imgHandler != null && runnableInternet != null) {
            jumpTv.setVisibility(View.VISIBLE);
            mIndex = 1;//已经播放完第一张图片,直接设置播放的图片下标为1.
            if (handler != null) {
                // A zero delay still goes through the message queue, so the countdown starts after
                // this method returns, on the same main thread.
                handler.sendEmptyMessageDelayed(4097,0);
            }
            //onDestroy可能发生在Runnable延迟执行到显示图片的过程中,这就导致显示图片Runnable对象被置空.
            imgHandler.postDelayed(runnableInternet, DURATION);
        }
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        // Any exception from the permission pass is only printed, and isInit may then stay true.
        try {
            if (isInit) {
                //6.0以上返回值为0时授权，-1时拒绝。
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    List<String> adminPermissionList = new ArrayList<>();
                    for (int i = 0; i < callPermissions.length; i++) {
                        if (checkSelfPermission(callPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                            adminPermissionList.add(callPermissions[i]);
                        }
                    }
                    //需要挨个授权
                    String[] permissionStrings = getNeedPermission(adminPermissionList);
                    // On API 23 and up, the denied permissions are requested in one batch;
                    // onRequestPermissionsResult takes over from there. When nothing is missing,
                    // startup goes on directly.
                    if (permissionStrings.length > 0) {
                        requestPermissions(permissionStrings, MY_PERMISSIONS_REQUEST);
                    } else {
                        hasPermission=true;
                        requestH5Version();
                    }
                } else {
                    hasPermission=true;
                    requestH5Version();
                }
                // Cleared only after the request is sent or startup has moved on, so a second call
                // does nothing until a denial sets the flag back to true.
                isInit = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this starts only the database setup; the H5 version request methods
     * further down are not called from here.
     */
    private void requestH5Version() {
        if (clickSkip) {
            initDbHelper();//创建数据库及数据表
        }
    }



    /**
     * init database
     */
    private void initDbHelper(){
        // Creates or checks every table on a background thread. Whether toShowInit waits for this
        // work depends on the stored "request_h51.1.23" flag: when it is true, onPostExecute calls
        // it; when it is false, the check after execute() calls it at once, without waiting.
        new AsyncTask<Integer, Integer, String>(){
            @Override
            protected String doInBackground(Integer... integers) {
                DbHelper dbHelper = new DbHelper(CIPApplication.sApp);
                // Opens the "CIP" database at schema version 3; the listener callbacks only log.
                dbHelper.init("CIP", 3, new DBHelpListener() {
                    @Override
                    public void onCreate() {
                        LogUtil.getInstance().i("数据库入口");
                    }

                    @Override
                    public void onUpGradeBefore() {
                        LogUtil.getInstance().i("数据库开始初始化");
                    }

                    @Override
                    public void onUpGradeOver() {
                        LogUtil.getInstance().i("数据库初始化完毕");
                    }
                });
                dbHelper.checkOrCreateTable(Account.class); //登录过的用户信息
                dbHelper.checkOrCreateTable(AdvInfo.class); //启动页的广告信息
                dbHelper.checkOrCreateTable(CIPAccount.class); //登录过的用户信息
                dbHelper.checkOrCreateTable(GestureInfo.class); //手势密码
                dbHelper.checkOrCreateTable(HtmlBean.class); //html信息
                dbHelper.checkOrCreateTable(LocalServiceBean.class); //本地的服务信息
                dbHelper.checkOrCreateTable(ServiceConfig.class);
                dbHelper.checkOrCreateTable(ServicesInfo.class);

                dbHelper.checkOrCreateTable(AndroidDetail.class);
                return "over";
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                LogUtil.getInstance().i("子线程中执行="+s);
                // handler is null once the page is destroyed: a page left meanwhile goes nowhere
                if (handler != null && application.getBoolean("request_h51.1.23")) {
                    toShowInit();
                }
            }
        }.execute();
        // This runs right after execute() returns, on the main thread, so with the flag false the
        // ads may be read before the tables have been checked.
        if (!application.getBoolean("request_h51.1.23")) {
            toShowInit();
        }
    }

    /**
     * 显示广告页并初始化地区数据
     */
    private void toShowInit() {
        // Ads are shown before initArea runs, so areaCode is still empty while showAdvInfo runs.
        if (hasPermission) {
            /*启动页广告页显示*/
            showAdvInfo();
            initArea();
        } else {
            startHomeActivity();
        }
    }

    /**
     * 初始化地区信息
     */
    private void initArea() {
        // Parses a fixed default area rather than reading any user choice, and stores it for the
        // rest of the app.
        String defaultArea = "{\"areaAlias\":\"luoyang\",\"areaCode\":\"410300000000\",\"areaId\":\"2c9f81985a7e35ee015a83dce2360001\",\"areaName\":\"洛阳市\"}";
        AreaBean area = new Gson().fromJson(defaultArea, AreaBean.class);
        if (area == null) {
            return;
        }
        // areaCode is read later by requestHtmlVersion for the stored-version lookup and by
        // saveHtmlVersion as a service extra.
        areaCode = area.getAreaCode();
        // The "area_code" key receives the area id, while "area_encode" receives the numeric area
        // code.
        application.setString("area_code", area.getAreaId());
        application.setString("area_encode", area.getAreaCode());
        application.setString("area_bean",new Gson().toJson(area));
    }

    /**
     * 检查H5页面的包存储情况
     */
    private void requestHtmlVersion() {
        // Sends the locally stored H5 version for this area, or an empty string when none is
        // stored, so the server can say whether an update is due.
        HtmlDao htmlDao = new HtmlDao(CIPApplication.sApp);
        HtmlBean htmlBean = htmlDao.getByAreaCode(areaCode);
        if (htmlBean != null){
            getHtml(htmlBean.getVersion());
        }else {
            getHtml("");
        }
    }
    /**
     * 请求H5升级信息
     */
    private void getHtml(String version){
        // Lazily builds one VolleyUtil bound to handler with a 1500 ms timeout; requestAdvData
        // shares the same instance.
        if (mVolleyUtil == null) {
            mVolleyUtil=new VolleyUtil(this,handler);
            mVolleyUtil.setHttpTimeOut(1500);
        }
        Map<String,String> inparam =new HashMap<>();
        inparam.put("version", version);
        inparam.put("type", "2");
        inparam.put("areaId",areaId);
        mVolleyUtil.setHttpTimeOut(1500);
        LogUtil.getInstance().i("开始访问获取h5升级信息接口："+System.currentTimeMillis());
        // The reply comes back as message what 12425, which handleMessage routes to
        // saveHtmlVersion.
        mVolleyUtil.init("7ee87ff61dcf418caeca4fa8ff750ccf",inparam,12425,false,true,"");
    }

    /**
     * 处理html版本信息
     */
    private void saveHtmlVersion(SoapResult soapResult) {
        // A failed or non-update reply skips the download, but the unzip check and the ad request
        // below still run.
        if (soapResult.isFlag()) {
            VersionVo versionVo = new Gson().fromJson(soapResult.getData(), VersionVo.class);
            if (versionVo.isUpdate()) {
                // The "download_server1.1.23" flag skips exactly one download and is then cleared,
                // so the next update reply starts DownLoadService again.
                if (!application.getBoolean("download_server1.1.23")) {
                    Intent service = new Intent(WelcomeActivity.this, DownLoadService.class);
                    service.putExtra("downLoadUrl", versionVo.getDownloadUrl());
                    service.putExtra("areaCode", areaCode);
                    service.putExtra("upkVersion",versionVo.getUpkVersion());
                    startService(service);
                }else {
                    application.setBoolean("download_server1.1.23",false);
                }
            }
        }
        // Runs after the download decision, so the bundled pages are in place even when no update
        // was started.
        reUnZipH5();
        toHomeActivity();
    }

    /**
     * 重新解压h5
     */
    private void reUnZipH5() {
        // Prefs file "guide" holds the first-run flag and the unpacked H5 package number, which
        // this code compares against 4.
        try {
            SharedPreferences pref = getSharedPreferences("guide", 0);
            boolean isFirstRun = pref.getBoolean("isFirstRun", true);
            int code = pref.getInt("htmlVer", 0);
            File file = new File(getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/my.html");
            // Unzips again when any one of three holds: on first run, when the stored number is
            // not 4, or when the my.html marker file is missing. For example, stored htmlVer 3
            // starts the unzip service and then records 4.
            if (isFirstRun || 4!=code||!file.exists()) {
                LogUtil.getInstance().i("解压缩服务，在欢迎页开始启动");
                Intent intent = new Intent("com.iflytek.cip.serviceUnZipService");
                intent.setPackage(getPackageName());
                startService(intent);
                // Both values are written right after the service starts, not when unzipping
                // finishes, so a failed unzip is caught next time only by the missing-file test.
                pref.edit().putBoolean("isFirstRun",false).commit();
                pref.edit().putInt("htmlVer",4).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否加载本地H5
     */
    private void toHomeActivity(){
        // Despite the name, this does not open HomeActivity: it points Constant.MAIN_H5_PATH at
        // the APK assets when the unpacked page is missing, then asks for ad data.
        if (!new File(getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/my.html").exists()) {
            LogUtil.getInstance().i("内部存储目录h5解压失败");
            Constant.MAIN_H5_PATH = "file:///android_asset";
        } else {
            LogUtil.getInstance().i("内部存储目录h5解压成功");
        }
        requestAdvData();
    }

    /**
     * 用户隐私信息弹窗
     */
    private void showDialog() {
        // The dialog is built once and reused; the calls after show() fill its text and buttons
        // each time.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this, R.style.dialogStyle, R.layout.dialog_custom_secrect);
        }
        commonDialog.show();
        commonDialog.setTitleAndContent("您需要同意本隐私政策才能继续使用洛快办APP",
                "若您不同意本隐私协议，很遗憾我们将无法为您提供服务");
        commonDialog.setLeftAndRight("直接退出", "查看协议");
        commonDialog.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving finishes only this activity; no agreement tag is written.
                finish();
            }
        });
        commonDialog.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                Intent intent = new Intent(WelcomeActivity.this, PrivacyAgreementActivity.class);
                // Reopens the agreement screen under the same request code, so its result takes
                // the same path through onActivityResult.
                startActivityForResult(intent, 30584);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code is treated as granted, and startup continues.
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            //检查结果
            List<String> ret1 = new ArrayList<>();
            boolean hasNotGotPhonePermission = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    ret1.add(permissions[i]);
                }
            }
            //返回授权结果
            String[] haveGotNames = getNeedPermission(ret1);
            if (haveGotNames.length > 0) {
                // A denial re-arms init so that it checks again after a return from the settings
                // screen.
                isInit = true;
                LogUtil.getInstance().i("未授权的权限列表size="+haveGotNames.length);
                for (String haveGotName : haveGotNames) {
                    LogUtil.getInstance().i("未授权的权限="+haveGotName);
                    // Of all denials, only READ_PHONE_STATE stops startup and raises the settings
                    // dialog; any other denied permission still lets startup go on.
                    if (haveGotName.equals(Manifest.permission.READ_PHONE_STATE)) {
                        hasNotGotPhonePermission = true;
                    }
                }
                if (hasNotGotPhonePermission) {
                    showMissingPermissionDialog();
                } else {
                    hasPermission=true;
                    requestH5Version();
                }
            } else {
                hasPermission=true;
                requestH5Version();
            }
        } else {
            // Keeps startup moving even for an unexpected request code.
            hasPermission=true;
            requestH5Version();
        }
    }

    /**
     * 提示没有开启权限并引导用户开启权限
     */
    private CustomDialog mDialog;

    @SuppressLint("NewApi")
    @Override
    public void showMissingPermissionDialog() {
        // Built once and kept until onDestroy: confirming opens app settings, while cancelling
        // shows a toast and goes home without the permission.
        if (mDialog == null) {
            mDialog = new CustomDialog(WelcomeActivity.this, "电话设备信息");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    startAppSettings();
                }

                @Override
                public void doCancel() {
                    ToastUtil.show(WelcomeActivity.this, "关闭了权限，会影响洛快办的使用");
                    startHomeActivity();
                }
            });
        }

        // Avoids showing the same dialog twice when the permission result arrives again while it
        // is still visible.
        if (mDialog != null) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this package's system detail page; its result code 1043 makes onActivityResult
        // call init again.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, START_PERMISSION_ACTIVITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check runs before the resultCode test, because the settings screen does not return
        // RESULT_OK.
        if (START_PERMISSION_ACTIVITY == requestCode) {
            init();
        }

        // A cancelled agreement screen falls through with nothing started, leaving the welcome
        // page as it is.
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case 30584:
                    if (data != null) {
                        String type = data.getStringExtra("back");
                        // A "back" extra of "0" sends the user to VisitorActivity with only
                        // application.init(); any other value, including a missing extra, runs
                        // full setup the same way as a stored authorization.
                        if ("0".equals(type)) {
                            startActivity(new Intent(WelcomeActivity.this, VisitorActivity.class));
                            application.init();
                            finish();
                        } else {
                            init();
                            initSDK();
                        }
                    }
                    break;
            }
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        // Every message's obj is cast to SoapResult; for 4097 the cast gives null and soapResult
        // is never read.
        SoapResult soapResult =(SoapResult) msg.obj;
        switch (msg.what) {
            case 12425: //html版本
                saveHtmlVersion(soapResult);
                break;
            // Ad data reply from requestAdvData. A failure goes straight home, while a successful
            // reply only updates the stored ads; navigation is left to the countdown or to
            // sleepToHome.
            case 36868:
                if (soapResult.isFlag()){
                    String info = soapResult.getData();
                    LogUtil.getInstance().i("服务器返回的广告数据信息="+info);
                    if (!StringUtils.isEmpty(info)) {
                        try {
                            saveAdvInfo(info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // An empty successful reply removes every stored ad, so the next launch
                        // has none to show.
                        advertisingDao.deleteAllAdv();
                    }
                }else {
                    startHomeActivity();//请求失败
                }
                break;
            case 20560:
                startHomeActivity();
                break;
            case 4097://自定义圆形progress
                // Total countdown equals slide count times DURATION; for example, 4 images give
                // 4800 ms, which matches the time the runnable takes to step through them.
                if (fileNameList!=null && fileNameList.size()>0){
                    time=fileNameList.size();
                }
                countDownProgress.setCountdownTime(time* DURATION);
                countDownProgress.startCountDownTime(new CountDownProgress.OnCountdownFinishListener() {
                    @Override
                    public void countdownFinished() {
                        // Without this check, a countdown that ends after onDestroy would open
                        // HomeActivity from a page that is already finished.
                        if (flag) {
                            startHomeActivity();
                        }
                    }
                });
                break;
        }
        // Returning false also lets the Handler run its own handleMessage, which does nothing by
        // default.
        return false;
    }

    /**
     * Every exit toward the home screen passes through here; finish() removes the welcome page
     * from the back stack.
     */
    private void startHomeActivity() {
        startActivity(new Intent(WelcomeActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * Reply arrives as message what 36868. The DAO is rebuilt each time so that handleMessage and
     * saveAdvInfo use this instance.
     */
    private void requestAdvData(){
        if (mVolleyUtil == null) {
            mVolleyUtil=new VolleyUtil(this,handler);
            mVolleyUtil.setHttpTimeOut(1500);
        }
        advertisingDao = new AdvertisingDao(CIPApplication.sApp);
        Map<String,String> m =new HashMap<>();
        // An empty dateTime is sent when the DAO throws; the error is swallowed so the request
        // still goes out.
        String lastOperationData="";
        try {
            lastOperationData = advertisingDao.getLastOperationDate();
            LogUtil.getInstance().i("最终的操作时间="+lastOperationData);
        }catch (Exception e){
        }
        m.put("dateTime",lastOperationData);
        mVolleyUtil.setHttpTimeOut(1500);
        mVolleyUtil.init("eee790f06c394ccc8f8c9aac65485498",m,36868,false,true,"");
    }

    /**
     * 保存广告信息
     */
    private void saveAdvInfo(String info) throws JSONException{
        // Repeats the caller's empty check so the method stays safe to call directly.
        if (StringUtils.isEmpty(info)){//广告数据为空时
            return;
        }
        LogUtil.getInstance().i("广告页信息数据="+info);
        // Malformed JSON throws JSONException, which handleMessage catches and prints.
        JSONArray jsonArray = new JSONArray(info);
        if (jsonArray.length()>0){
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // A non-object element ends the loop, leaving any later entries unprocessed.
                if (jsonObject==null){
                    return;
                }
                // A null Gson result is skipped, and processing moves on to the next element.
                AdvInfo advInfo =new Gson().fromJson(jsonObject.toString(),AdvInfo.class);
                if (advInfo==null) continue;
                //发布状态为1、未删除且未过期时保存，否则删除
                if ("1".equals(advInfo.getPublicationStatus()) && "0".equals(advInfo.getIsDelete()) && !TimeUtil.isTimeExpried(advInfo.getEndDate())) {
                    // The image URL is copied into advBitmapAddress, which getAdInfo later uses
                    // both for download and for the cache file name.
                    advInfo.setAdvBitmapAddress(advInfo.getPUrl());
                    advInfo.setTag("adv");
                    advertisingDao.saveOrUpdateAdvInfo(advInfo);
                    LogUtil.getInstance().i("获取到可以保存的广告信息="+new Gson().toJson(advInfo));
                }else {
                    // Entries that fail the publish, delete or expiry test are removed together
                    // with their image.
                    advertisingDao.deleteImgAndAdv(advInfo);
                }
            }
        }

    }

    /**
     * 显示广告信息
     */
    private void showAdvInfo() {
        // When "adv_tag1.1.23" is set, ads are skipped for this launch only: the flag is cleared,
        // a home-page refresh is flagged, and the guide marker is emptied.
        if (!application.getBoolean("adv_tag1.1.23")) {//广告页展示
            advertisingDao = new AdvertisingDao(CIPApplication.sApp);
            flag = true;
            List<AdvInfo> advInfoList = advertisingDao.getAdvAllInfo();
            //广告页
            if (advInfoList != null && advInfoList.size() > 0) {
                // Returns only images already on disk; null or empty falls back to the fixed 1.5 s
                // delay instead of the slideshow.
                ArrayList<String> images = getAdInfo(advInfoList);
                if (images == null || images.isEmpty()) {
                    sleepToHome();
                }else {
                    // Appends, so a second call in the same activity would show the images twice.
                    fileNameList.addAll(images);
                    LogUtil.getInstance().i("添加到待展示的启动页fileNameList="+fileNameList.size());
                    showInternet();
                }
            } else {
                sleepToHome();
            }
        } else {
            // Clearing the flag means the launch after this one shows ads again.
            application.setBoolean("adv_tag1.1.23", false);
            application.setBoolean("SHOULD_REFRESH_ORIGINAL_HOME_PAGE", true);
            application.setString("showGuide", "");
            sleepToHome();
        }
    }

    /**
     * The no-ad path: it does the same unzip check and asset fallback as saveHtmlVersion does,
     * then waits 1500 ms. The post goes through handler, so onDestroy removes it before it can
     * run.
     */
    private void sleepToHome(){
        reUnZipH5();
        if (!new File(getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/my.html").exists()) {
            LogUtil.getInstance().i("内部存储目录h5解压失败");
            Constant.MAIN_H5_PATH = "file:///android_asset";
        } else {
            LogUtil.getInstance().i("内部存储目录h5解压成功");
        }
        // handler is created in initUtil before any path reaches here, so it is non-null unless
        // onDestroy has run.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startHomeActivity();
            }
        }, 1500);
    }

    /**
     * 轮播的实现
     */
    private Runnable runnableInternet=new Runnable() {
        // Each run shows fileNameList[mIndex] and schedules the next run; when mIndex reaches the
        // list size, it releases imgHandler and no more posts follow.
        @Override
        public void run() {
            // mIndex 0 means showInternet has not started the show, so a stray run stops without
            // touching the switcher.
            if (mIndex == 0 || mIndex == fileNameList.size()) {
                releaseImgHandler();
                return;
            }
            imageSwitcher.setImageURI(Uri.parse(fileNameList.get(mIndex)));
            imgHandler.postDelayed(runnableInternet, DURATION);
            // The increment comes after the next post is queued, but both happen on the main
            // thread before that post can run, so it sees the new index.
            mIndex++;
        }
    };

    /**
     * Provide views for ImageSwitcher to display
     */
    private class ViewFactoryImpl implements ViewSwitcher.ViewFactory{
        /**
         * Called by ImageSwitcher for the two views it alternates between; each fills the parent
         * and stretches the image to fit.
         */
        @Override
        public View makeView() {
            ImageView imageView=new ImageView(WelcomeActivity.this);
            imageView.setBackgroundColor(0xffffffff);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return imageView;
        }
    }

    /**
     * Keeps ads whose start-to-end dates include today and that have an image address, then
     * returns the paths of images already downloaded, ordered by numeric sort. Images not yet on
     * disk are only queued for download and are left out this time. Returns null when nothing is
     * displayable.
     */
    public ArrayList<String> getAdInfo(List<AdvInfo> advInfos) {
        LogUtil.getInstance().i("开始下载的广告的数据="+advInfos.size());
        List<AdvInfo> showAdvInfoList = new ArrayList<>();
        ArrayList<String> fileNames= new ArrayList<>();
        Map<Integer, String> fileNameMap = new TreeMap<>();
        for (AdvInfo info : advInfos) {
            //判断现在日期是否在区间内
            if (TimeUtil.TimeCompare(info.getStartDate(), info.getEndDate(), TimeUtil.getTimeByPattern("yyyy-MM-dd"))) {
                if (!StringUtils.isEmpty(info.getAdvBitmapAddress())) {
                    showAdvInfoList.add(info);
                    LogUtil.getInstance().i("待展示的广告====" + new Gson().toJson(info));
                }
            }
        }
        if (!showAdvInfoList.isEmpty()) {
            for (AdvInfo advInfo : showAdvInfoList) {
                if (advInfo == null) continue;
                String downLoadUrl = advInfo.getAdvBitmapAddress();//下载地址
                LogUtil.getInstance().i("广告链接地址=" + downLoadUrl);
                // The local file name is the MD5-based name of the URL inside
                // DownLoadUtil.download_file, so the same URL always maps to the same cached file.
                final File file = new File(DownLoadUtil.download_file + new MD5FileNameGenerator().generate(downLoadUrl));
                if (file.exists()) {
                    // The TreeMap orders paths by ascending sort value; for example, sorts 3, 1, 2
                    // give the order 1, 2, 3. A repeated sort value keeps only the last path, and
                    // a non-numeric sort throws NumberFormatException.
                    fileNameMap.put(Integer.parseInt(advInfo.getSort()), file.getAbsolutePath());
                } else {
                    // The listener only logs, so a download that finishes now does not change this
                    // run's slideshow.
                    DownloadService.getDownloadUtil(CIPApplication.mAppContext).startDownLoad(downLoadUrl, DownLoadUtil.download_file, new IDownLoadListener() {
                        @Override
                        public void onLoading(long total, long current, boolean isUploading) {
                            LogUtil.getInstance().i("正在下载资源total="+total+"current="+current);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            LogUtil.getInstance().i("下载成功");
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            LogUtil.getInstance().i("下载失败");
                        }
                        @Override
                        public void onCancel() {
                            LogUtil.getInstance().i("下载关闭");
                        }
                    });
                }
            }
            if (showAdvInfoList.size()>0 && fileNameMap.size()>0) {
                //将TreeMap 中的value值放入ArrayList中
                Iterator<Integer> iterator = fileNameMap.keySet().iterator();
                // Walks the keys in ascending order, so fileNames follows the sort values.
                while (iterator.hasNext()){
                    fileNames.add(fileNameMap.get(iterator.next()));
                }
                return fileNames;
            }else {
                // Ads were in range, but none had an image on disk yet.
                return null;
            }
        }else {
            return null;
        }
    }
    /**
     * 获取权限集中需要申请权限的列表
     */
    private String[] getNeedPermission(List<String> permissions) {
        // Copies the list into an array of equal length, in the same order; an empty list gives an
        // empty array.
        String[] needPermissions = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            needPermissions[i] = permissions.get(i);
        }
        return needPermissions;
    }

    /**
     * 释放Handler并将其变量置空
     */
    private void releaseImgHandler() {
        // Stops the slideshow once the last slide has been shown; setting imgHandler to null makes
        // the guard in showInternet skip a later restart.
        if (imgHandler != null) {
            imgHandler.removeCallbacks(runnableInternet);
            imgHandler.removeCallbacksAndMessages(this);
            imgHandler = null;
        }
    }

    /**
     * Nulling runnableInternet and imageSwitcher makes showInternet's guards stop any late slide
     * work; handler's pending timers are dropped, so a page left early opens no home page.
     */
    @Override
    public void onDestroy() {
        // The permission dialog is cancelled before the window goes away, and the reference is
        // dropped.
        if (mDialog!=null && mDialog.isShowing()) {
            mDialog.cancel();
            mDialog = null;
        }
        // flag is turned off here so that a countdown finishing after this point does not start
        // HomeActivity.
        clickSkip = true;
        flag = false;
        super.onDestroy();
        // Does the same cleanup as releaseImgHandler and also nulls the runnable; it is skipped
        // when the slideshow has already released imgHandler.
        if (imgHandler != null && runnableInternet != null) {
            imgHandler.removeCallbacks(runnableInternet);
            imgHandler.removeCallbacksAndMessages(this);
            imgHandler = null;
            runnableInternet = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }

        if (imageSwitcher != null) {
            imageSwitcher.removeAllViews();
            imageSwitcher.removeAllViewsInLayout();
            imageSwitcher = null;
        }
    }
}
