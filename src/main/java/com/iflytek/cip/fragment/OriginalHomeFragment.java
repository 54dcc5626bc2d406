package com.iflytek.cip.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.CrossActivity;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.HomeQRcodeActivity;
import com.iflytek.cip.activity.NewhandGuideActivity;
import com.iflytek.cip.activity.OldShowActivityTwo;
import com.iflytek.cip.activity.PrivacyUpdateActivity;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.activity.squser.squserbean.LoginResult;
import com.iflytek.cip.adapter.HomeServiceAdapter;
import com.iflytek.cip.adapter.HomeServiceNewAdapter;
import com.iflytek.cip.adapter.HomeServiceYXSQAdapter;
import com.iflytek.cip.adapter.HomeTJZTAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.BaseFragment;
import com.iflytek.cip.bean.BannerBean;
import com.iflytek.cip.bean.ServiceAuthorityList;
import com.iflytek.cip.bean.ServiceAuthorizeListInfo;
import com.iflytek.cip.customview.CachePopupwindow;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.CustomDialog;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.customview.ServicesGridView;
import com.iflytek.cip.dao.AdvertisingDao;
import com.iflytek.cip.dao.LocalServiceDao;
import com.iflytek.cip.dao.ServiceAuthorityDao;
import com.iflytek.cip.domain.AdvInfo;
import com.iflytek.cip.domain.AndroidDetail;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.domain.LocalServiceBean;
import com.iflytek.cip.domain.ServiceBean;
import com.iflytek.cip.domain.TJFWBean;
import com.iflytek.cip.domain.VersionVo;
import com.iflytek.cip.domain.WeatherBean;
import com.iflytek.cip.event.RefreshEvent;
import com.iflytek.cip.http.HomeRequestHelper;
import com.iflytek.cip.service.MyService;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.AutoViewFlipper;
import com.iflytek.cip.util.BaiDuLocationService;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DensityUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.OriginalRootManager;
import com.iflytek.cip.util.PFUtils;
import com.iflytek.cip.util.SharedUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.TimeUtil;
import com.iflytek.cip.util.Util;
import com.iflytek.cip.util.VersionUtil;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.download.DownLoadUtil;
import com.iflytek.cip.util.download.DownloadService;
import com.iflytek.cip.util.download.IDownLoadListener;
import com.iflytek.cip.util.permission.WstPermissionUtil;
import com.iflytek.cip.util.SysCode;
import com.lidroid.xutils.cache.MD5FileNameGenerator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so that every VolleyUtil reply posted to mHandler reaches
 * handleMessage. It implements View.OnClickListener for the search bar and the QR-scan button,
 * which initView wires to this.
 */
public class OriginalHomeFragment extends BaseFragment implements Handler.Callback, View.OnClickListener {

    /**
     * Legacy grid bound to showList; it is rebuilt whenever showList is replaced, and its adapter
     * is also handed to the djdzb adapter as the measuring view.
     */
    private ServicesGridView servicesGridView;
    private ServicesGridView cxjfGridView;
    /**
     * Four-column grid that shows the same showList through newAdapter; each replacement of
     * showList is pushed into it with setNewData.
     */
    private RecyclerView serviceRv;
    /**
     * Passed unchanged as the AppInfo and type arguments of the routeUrl calls made here.
     */
    public AppInfo appInfo;
    public String type;
    /**
     * Created lazily with mHandler so that its replies land in handleMessage. onResume,
     * beginPostHttp and isNeedShow each create it if it is still null, because any of them can run
     * first.
     */
    private VolleyUtil mVolleyUtil;
    private Handler mHandler;
    private View view;
    /**
     * Host activity cast in onAttach; the Grid layout manager, route calls and permission helper
     * all use it as their Context.
     */
    private HomeActivity activity;
    private AutoViewFlipper autoViewFlipper;
    private TextView weatherTxt;
    private CIPApplication application;
    private Banner banner;
    private List<BannerBean> mBannerList;

    /**
     * Parallel lists filled by initBannerData; index i of imageUrl, htmlUrl and nameList all
     * describe banner page i, so they must be cleared together before refilling.
     */
    private List<String> imageUrl = new ArrayList<String>();
    /**
     * Service ids the user added or removed, read from LocalServiceDao or from the customisation
     * screen result; both feed Util.getOwnList together with showList and allList.
     */
    private ArrayList<String> addList = new ArrayList<String>();
    private ArrayList<String> deleteList = new ArrayList<>();
    private ServicesGridView yxsqGridView;
    private List<ServiceBean> recommendList = new ArrayList<>();
    private List<ServiceBean> queryList = new ArrayList<>();
    /**
     * After each load this list ends with a synthetic "更多" entry, so its last index is not a real
     * service and click handlers route that entry to the service fragment instead.
     */
    private List<ServiceBean> showList = new ArrayList<>(); //展示的个人的服务
    private List<ServiceBean> allList = new ArrayList<>();
    /**
     * Services for yxsqGridView, filled only by the 20583 reply or its cached copy "home_yxsq".
     */
    private List<ServiceBean> djdzbList = new ArrayList<>();

    private HomeServiceAdapter homeServiceAdapter;
    private HomeServiceYXSQAdapter homeServiceYXSQAdapter;
    private RefreshLayout refreshLayout;
    /**
     * Topic entries shown in cxjfGridView; a click copies the entry's picUrl into its
     * AndroidDetail before routing.
     */
    private List<TJFWBean> mTJZTList = new ArrayList<>();
    /**
     * Only the first entry's service address is kept, stored as "BSDT_URL".
     */
    private List<TJFWBean> mBSDTList = new ArrayList<>();
    /**
     * Request code of the customisation screen whose result carries addListJson, deleteListJson
     * and showListJson extras.
     */
    private static final int REQUEST_CUSTOM = 999;
    /**
     * Request code of the system app-details screen; onActivityResult re-runs requestPerm for it
     * whatever the result code.
     */
    public static final int START_PERMISSION_ACTIVITY = 1043;
    private LocalServiceBean localServiceBean;
    private Gson gson;
    private HomeTJZTAdapter mHomeTJZTAdapter;
    private CustomDataStatusView customDataStatusView;
    private LoadingDialog loadingDialog;
    private BaiDuLocationService locationService;
    private CachePopupwindow exitLoginDialog;

    private String userId = "";
    private String uuid;
    /**
     * Default area id used as the notice request area and as the key for the local add/delete
     * service record.
     */
    private String areaId = "2c9f81985a7e35ee015a83dce2360001";
    private CustomDialog mDialog;
    private List<View> views = new ArrayList<>();
    private List<View> ttViews = new ArrayList<>();

    /**
     * Storage permissions checked one by one in beginPostHttp on API 23 and above.
     */
    String[] callPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Toast text for the cancel button of a forced update; replaced once the forced download has
     * started.
     */
    private String forceUpdateTip = "该版本是强制更新版本，请确认更新";

    /**
     * Shared request code: it marks the runtime-permission reply in onRequestPermissionsResult and
     * also the QR-scan activity result in onActivityResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 10011;
    private HomeServiceNewAdapter newAdapter;
    private ScrollView mScrollView;
    /**
     * Per-section completion flags. Each reply case sets its own flag and scrolls to the top when
     * its listed companions are all true; a pull-to-refresh sets them all true up front so every
     * reply scrolls.
     */
    private boolean weatherBanner, cusService, tzgg, cxjf, yxsq, allService, update, delArea;
    /**
     * Request code for OldShowActivityTwo; its result finishes the host when "old_status" is still
     * set.
     */
    private static final int FROM_OLD = 11010;
    public String areaCode = "";
    private LinearLayoutManager allLinearLayoutManager;
    private boolean autoService, noshowLi;
    private String noShowList;
    private RelativeLayout mSearchBar;
    private RelativeLayout mQrcodeLL;
    private ImageView luoyangGgImg;

    /**
     * Login count from the 20581 reply; the value "1" triggers the first-login guide.
     */
    private String loginCount = "";
    private AdvertisingDao advertisingDao;
    private boolean sqtt;
    private ArrayList<String> sqttTitleList = new ArrayList<>();
    private ArrayList<String> sqttLinkUrlList = new ArrayList<>();
    private ArrayList<String> tzggTitleList = new ArrayList<>();
    private ArrayList<String> tzggLinkUrlList = new ArrayList<>();

    private LinearLayout weatherLin;

    private List<String> htmlUrl = new ArrayList<String>();
    private List<String> nameList = new ArrayList<>();
    private LinearLayout mTJZTLL;

    public BasicBus mBasicBus = MessageBus.getBusInstance();
    public boolean isRepeat = false;
    private boolean isRefresh = false;
    /**
     * Set by beginPostHttp; until then the search bar tap returns without routing.
     */
    private boolean homeIsHasPer = false;
    private LinearLayout tzggTop;
    private boolean recomdLi = false;
    private WeatherBean weatherBean;
    private String newToken = "";
    private HomeServiceAdapter homeServiceDJDZBAdapter;
    /**
     * Set to "2" by notice-bar rows and to "1" by the rows built in setWorkViewTt just before
     * goNewsDetail runs.
     */
    private String jumpTypeValue = "1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers with the Otto bus here and unregisters in onDestroy, so excuteAction receives
        // posts for the whole fragment lifetime.
        super.onCreate(savedInstanceState);
        mBasicBus.register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        // Paired with the unregister in onDestroy; the RefreshEvent posted by the 24603 reply
        // comes back to onMessageEvent.
        EventBus.getDefault().register(this);

        application = (CIPApplication) getActivity().getApplication();
        // The Handler uses this fragment as its callback, so replies are dispatched to
        // handleMessage on the thread that created it.
        mHandler = new Handler(this);
        authorityDao = new ServiceAuthorityDao();
        tzggTop = (LinearLayout) rootView.findViewById(R.id.tzggTop);

        mScrollView = (ScrollView) rootView.findViewById(R.id.homeScroll);

        // 天气 view
        weatherTxt = (TextView) rootView.findViewById(R.id.weatherTxt);

        mTJZTLL = (LinearLayout) rootView.findViewById(R.id.tjzt_ll);

        servicesGridView = (ServicesGridView) rootView.findViewById(R.id.servicesItem);
        // A tap first passes the one-second isFastClick gate. The "更多" entry opens the service
        // fragment; any other entry sends two usage reports and then routes through serviceJump.
        servicesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isFastClick()) {
                    if (!"更多".equals(showList.get(position).getServiceName())) {
                        // Copies the current stored user token into newToken so the usage record
                        // carries the latest token, including one refreshed by the 24603 reply.
                        getRefreshToken();
                        HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, newToken, "1", "", showList.get(position).getServiceName());
                        HomeRequestHelper.getInstance().userOperationNew(mVolleyUtil, showList.get(position).getId(), showList.get(position).getServiceName(), "2", "1", showList.get(position).getChannelName(), "1");
                        serviceJump(showList, position);
                    } else {
                        ((HomeActivity) (OriginalHomeFragment.this.getActivity())).jumpServiceFragment();
                    }
                }
            }
        });

        //常用服务
        serviceRv = rootView.findViewById(R.id.serviceRv);

        newAdapter = new HomeServiceNewAdapter(showList);
        // Vertical scrolling is turned off so this grid lays out at full height inside the outer
        // ScrollView; disabling nested scrolling below serves the same purpose.
        serviceRv.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        serviceRv.setAdapter(newAdapter);
        serviceRv.setNestedScrollingEnabled(false);
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isFastClick()) {
                    if (!"更多".equals(showList.get(position).getServiceName())) {
                        getRefreshToken();
                        HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, newToken, "1", "", showList.get(position).getServiceName());
                        HomeRequestHelper.getInstance().userOperationNew(mVolleyUtil, showList.get(position).getId(), showList.get(position).getServiceName(), "2", "1", showList.get(position).getChannelName(), "1");
                        serviceJump(showList, position);
                    } else {
                        ((HomeActivity) (OriginalHomeFragment.this.getActivity())).jumpServiceFragment();
                    }
                }
            }
        });

        cxjfGridView = (ServicesGridView) rootView.findViewById(R.id.cxjfItem);
        // Topic grid clicks report usage with the fixed channel "热门专题", then route the entry's own
        // AndroidDetail with the topic picture copied in as its icon.
        cxjfGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isFastClick()) {
                    getRefreshToken();
                    HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, newToken, "1", "", mTJZTList.get(position).getServiceName());
                    HomeRequestHelper.getInstance().userOperationNew(mVolleyUtil, mTJZTList.get(position).getSourceId(), mTJZTList.get(position).getServiceName(), "2", "0", "热门专题", "0");
                    mTJZTList.get(position).getServiceAndroidDetail().setIconUrl(mTJZTList.get(position).getPicUrl());
                    serviceJump(mTJZTList.get(position).getServiceAndroidDetail());
                }
            }
        });
        yxsqGridView = (ServicesGridView) rootView.findViewById(R.id.servicesItemYxsq);
        // Reports the tap, refreshes uuid from the stored encrypted user id and routes the
        // djdzbList entry. A decode failure is swallowed and leaves uuid at its previous value.
        yxsqGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isFastClick()) {
                    getRefreshToken();
                    HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, newToken, "1", "", djdzbList.get(position).getServiceName());
                    try {
                        uuid = AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId", ""));
                    } catch (Exception e) {

                    }
                    serviceJump(djdzbList, position);
                }
            }
        });

        autoViewFlipper = (AutoViewFlipper) rootView.findViewById(R.id.autoFlipper);
        weatherLin = (LinearLayout) rootView.findViewById(R.id.home_weather);
        // The weather line opens a fixed web page. Address type "3" is paired here with the html
        // route prefix, auth type "0" and header flag "1", matching the other web routes in this
        // class.
        weatherLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommUtil.isFastClick()) {

                    AndroidDetail androidDetail = new AndroidDetail();
                    androidDetail.setAuthType("0");
                    androidDetail.setServiceAddrType("3");
                    androidDetail.setServiceAddr("http://lkb.zwfw.ly.gov.cn:8800/fwdt/weather-forecast");
                    androidDetail.setIsAddHeader("1");
                    androidDetail.setServiceName("洛阳市");
                    Gson serGson = new Gson();
                    String serviceJson = "ct://ThirdService@html@Third@url=" + serGson.toJson(androidDetail);
                    try {
                        OriginalRootManager.routeUrl(OriginalHomeFragment.this.activity, serviceJson, appInfo, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        gson = new Gson();
        mSearchBar = (RelativeLayout) rootView.findViewById(R.id.search_service);
        mSearchBar.setOnClickListener(this);
        mQrcodeLL = (RelativeLayout) rootView.findViewById(R.id.scan_ll);
        mQrcodeLL.setOnClickListener(this);

        luoyangGgImg = (ImageView) rootView.findViewById(R.id.shangqiugg);

        // Opens the notice list screen. The name, alias and area travel as JSON inside the route
        // string after "params=", while the AppInfo only gets an empty intent-parameter map and
        // the callback name.
        luoyangGgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommUtil.isFastClick()) {
                    AppInfo appInfo = new AppInfo();
                    Map<String, String> intentParams = new HashMap<String, String>();
                    intentParams.put("name", "通知公告");
                    intentParams.put("alias", "luoyang-TZGG");
                    intentParams.put("areaId", "2c9f81985a7e35ee015a83dce2360001");
                    appInfo.setIntnetParams(new HashMap<String, String>());
                    appInfo.setCallbackMethod("CIPRoutePlugin");
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(intentParams);
                    try {
                        OriginalRootManager.routeUrl(activity, "ct://LocalService@app@NewInformationList@params=" + jsonStr, appInfo, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(application));

        // Pull-to-refresh marks every section flag true and re-runs requestPerm, whose success
        // calls beginPostHttp again. The spinner is stopped only by the 24609 and 20583 reply
        // cases.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                delArea = true;
                update = true;
                weatherBanner = true;
                cusService = true;

                sqtt = true;
                tzgg = true;
                cxjf = true;
                yxsq = true;
                allService = true;
                noshowLi = true;
                recomdLi = true;
                isRefresh = true;
                requestPerm();
            }
        });

        mBannerList = new ArrayList<BannerBean>();
        banner = (Banner) rootView.findViewById(R.id.banner);
        // A decode failure keeps userId at "", which then becomes the user key of the local
        // add/delete service record.
        try {
            userId = AESEncryptorUtils.decode(application.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-blank "old_status" opens OldShowActivityTwo for result. On return,
        // onActivityResult finishes the host activity if the value is still set.
        if (StringUtils.isNotBlank(application.getString("old_status"))) {
            Intent intent = new Intent(getActivity(), OldShowActivityTwo.class);
            intent.putExtra("extra_url", "http://lkb.zwfw.ly.gov.cn:8800/lsb-h5/luoyang/shilaomoshi/index.html#/home");
            startActivityForResult(intent, FROM_OLD);
        }

        initBaiduLocation();

    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog(getActivity(), "");
        requestPerm();
    }

    /**
     * Opens the system details page for this package; returning from it re-runs requestPerm
     * through the START_PERMISSION_ACTIVITY branch of onActivityResult.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, START_PERMISSION_ACTIVITY);
    }

    // 权限
    private String[] needPremission;

    /**
     * Copies the list into an array of equal length; an empty list gives a zero-length array.
     */
    private String[] getNeedPermission(List<String> nesPermissions) {
        String[] permissions = new String[nesPermissions.size()];
        for (int i = 0; i < nesPermissions.size(); i++) {
            permissions[i] = nesPermissions.get(i);
        }
        return permissions;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            List<String> nesPermissions = new ArrayList<String>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    nesPermissions.add(permissions[i]);
                }
            }

            needPremission = getNeedPermission(nesPermissions);
            beginPostHttp();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (HomeActivity) activity;
    }

    @Override
    public void onResume() {
        if (mVolleyUtil == null) {
            mVolleyUtil = new VolleyUtil(getActivity(), mHandler);
        }
        if (application.getBoolean("SHOULD_REFRESH_ORIGINAL_HOME_PAGE")) {
            application.setBoolean("SHOULD_REFRESH_ORIGINAL_HOME_PAGE", false);
            try {
                getCustomServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onResume();
    }


    /**
     * 动态申请权限
     */
    public void requestPerm() {

        LogUtil.getInstance().i("homeFragment，执行请求权限的方法");
        new WstPermissionUtil(activity)
                .setPermissionCallBack(new WstPermissionUtil.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        beginPostHttp();
                    }

                    @Override
                    public void onFiled() {
                    }
                })
                .writeStorage();
    }

    /**
     * 权限申请后的网络请求
     */
    public void beginPostHttp() {
        if (mVolleyUtil == null) {
            mVolleyUtil = new VolleyUtil(getActivity(), mHandler);
        }
        homeIsHasPer = true;

        // checkSelfPermission exists only from API 23, so the per-permission check is limited to
        // those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needPer = new ArrayList<>();
            // Restores the two storage permissions if the array was emptied or nulled.
            if (callPermissions == null || callPermissions.length <= 0) {
                callPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
            }

            for (int i = 0; i < callPermissions.length; i++) {
                if (getActivity().checkSelfPermission(callPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    needPer.add(callPermissions[i]);

                }
            }
            needPremission = getNeedPermission(needPer);
        }
        LogUtil.getInstance().i("性能分析homeFragment，开始请求http接口数据");
        requestDelArea();
        checkUpdate();
        initWeatherAndBanner();
        getCustomServices();
        getTZGGData("-TZGG");
        requestTJZT();
        requestAdvData();
        refreshNewToken();
        queryAuthService();

        requestBSDT();
        // The privacy-policy check needs a user token, so it is sent only for a logged-in user.
        if (application.isLogin()) {
            privacyUpdate();
        }
        // Fallback that closes the loading dialog after 8000 ms, even if no reply ever reaches
        // handleMessage to dismiss it.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShow()) {
                        loadingDialog.dismiss();
                    }
                }
            }, 8000);
        }
        ((HomeActivity) getActivity()).reZipCip();
    }

    /**
     * Asks for advertising data with an empty "dateTime". The last operation date is read only for
     * logging, and any DAO failure is swallowed. The reply is handled under code 36868.
     */
    private void requestAdvData() {
        Map<String, String> map = new HashMap<>();
        try {
            // Creates the DAO here so it exists before the 36868 reply calls deleteAllAdv or
            // saveAdvInfo.
            if (null == advertisingDao) {
                advertisingDao = new AdvertisingDao(CIPApplication.sApp);
            }
            String lastOperationDate = advertisingDao.getLastOperationDate();
            LogUtil.getInstance().i("最终的操作时间=" + lastOperationDate);
        } catch (Exception e) {
        }
        map.put("dateTime", "");
        mVolleyUtil.setHttpTimeOut(1500);
        mVolleyUtil.init("eee790f06c394ccc8f8c9aac65485498", map, 36868, false, true, "");
    }

    /**
     * Sends the user token; a 24628 reply whose data is exactly "true" opens
     * PrivacyUpdateActivity.
     */
    private void privacyUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getString("user_token"));
        mVolleyUtil.init("dc9e030a5c244163b03e247693bdf36c", map, 24628, true, true, "");
    }

    /**
     * 请求空间区域id
     */
    public void requestDelArea() {
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getString("user_token"));
        mVolleyUtil.setHttpTimeOut(1500);
        mVolleyUtil.init("3149ec3257a04a6c9be0c46cdd32abb3", map, 12376, false, true, "");
    }

    /**
     * 请求更新版本
     */
    private void checkUpdate() {
        LogUtil.getInstance().i("性能分析homeFragment,开始发送给第1个接口" + System.currentTimeMillis());
        Map<String, String> map = new HashMap<String, String>();
        map.put("version", VersionUtil.getVersionCode(getActivity()) + "");
        map.put("type", "5");
        map.put("areaId", "2c9f81985a7e35ee015a83dce2360001");

        mVolleyUtil.init("7ee87ff61dcf418caeca4fa8ff750ccf", map, 12438, false, false, "");

    }

    /**
     * 请求首页轮播图
     */
    private void initWeatherAndBanner() {

        String bannerData = SharedUtil.getStr("home_banner");
        LogUtil.getInstance().i("首页接收到的轮播图数据===" + bannerData);
        LogUtil.getInstance().i("性能分析homeFragment,没有天气数据，发送第3个接口，请求轮播图数据" + System.currentTimeMillis());
        HomeRequestHelper.getInstance().requestHomeBanner(mVolleyUtil);
    }


    /**
     * Uses the area id from the cached "area_bean" when present, otherwise the default id. Gson
     * returns null for an empty string, which also selects the default. The reply is handled under
     * 20577.
     */
    private void getCustomServices() {
        Map<String, String> map = new HashMap<>();
        String areaStr = application.getString("area_bean");
        AreaBean areaBean = new Gson().fromJson(areaStr, AreaBean.class);
        if (areaBean != null) {
            map.put("areaId", areaBean.getAreaId());
        } else {
            map.put("areaId", "2c9f81985a7e35ee015a83dce2360001");
        }
        map.put("osType", "Android");
        map.put("alias", "DZFW");
        LogUtil.getInstance().i("性能分析homeFragment,获取定制化服务，开始发送第4个接口请求" + System.currentTimeMillis());
        mVolleyUtil.init("717079b217844cd990d272f1b6c959b1", map, 20577, false, true, "");
    }

    /**
     * Asks for the services the user has authorised; it is also re-sent when the Otto bus delivers
     * "login", and the 24624 reply stores the ids.
     */
    private void queryAuthService() {
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getString("user_token"));
        mVolleyUtil.init("1ab39c1f87d44a059426084c70592ef9", map,
                24624, false, true, "");
    }

    /**
     * Builds the alias from the cached area's alias plus the given suffix. With no cached area and
     * "-TZGG" the alias is "luoyang-TZGG". The alias is also passed as the extra init argument,
     * and the reply is 20585.
     */
    private void getTZGGData(String type) {
        String bean = application.getString("area_bean");
        AreaBean areaBean = null;
        if (!StringUtils.isEmpty(bean)) {
            areaBean = new Gson().fromJson(bean, AreaBean.class);
        }
        String alias = areaBean != null ? areaBean.getAreaAlias() : "luoyang";
        Map<String, String> map = new HashMap<>();
        map.put("areaId", areaId);
        map.put("osType", "Android");
        map.put("alias", alias + type);
        LogUtil.getInstance().i("性能分析homeFragment,开始发送第6个接口，去获取通知公告数据" + System.currentTimeMillis());
        mVolleyUtil.init("f361fbd899324a678528e3c97703844a", map, 20585, false, true, "", alias);
    }

    /**
     * Shares the endpoint id with requestBSDT; the two differ only in columnCode and in the reply
     * code, 24609 here and 24630 there.
     */
    private void requestTJZT() {
        Map<String, String> map = new HashMap<>();
        map.put("columnCode", "RMZT");
        map.put("osType", "Android");
        mVolleyUtil.init("55077de587794b06a31a394bd40d3bea", map, 24609, false, true, "", "");

    }

    private void requestBSDT() {
        Map<String, String> map = new HashMap<>();
        map.put("columnCode", "BSDT");
        map.put("osType", "Android");
        mVolleyUtil.init("55077de587794b06a31a394bd40d3bea", map, 24630, false, true, "", "");
    }

    /**
     * 请求不展示在定制化列表中的服务
     */
    private void requestNoShowList() {
        Map<String, String> map = new HashMap<>();
        String areaStr = application.getString("area_bean");
        AreaBean areaBean = new Gson().fromJson(areaStr, AreaBean.class);
        if (areaBean != null) {
            map.put("areaId", areaBean.getAreaId());
        } else {
            map.put("areaId", "2c9f81985a7e35ee015a83dce2360001");
        }
        LogUtil.getInstance().i("性能分析homeFragment,开始发送第10个接口，去获取noShowList数据" + System.currentTimeMillis());
        mVolleyUtil.init("9544467f8aa141e7bc4ddff2ebc59c6a", map, 20569, false, true, "");

    }


    /**
     * Same endpoint as getCustomServices but with alias "TJFW" and reply code 20576, which stores
     * the parsed list in recommendList instead of showing it.
     */
    private void requestReCommentList() {
        LogUtil.getInstance().i("推荐服务=开始获取推荐服务");
        Map<String, String> map = new HashMap<>();
        String bean = application.getString("area_bean");
        AreaBean areaBean = null;
        if (!StringUtils.isEmpty(bean)) {
            areaBean = new Gson().fromJson(bean, AreaBean.class);
        }
        if (areaBean != null) {
            map.put("areaId", areaBean.getAreaId());
        } else {
            map.put("areaId", "2c9f81985a7e35ee015a83dce2360001");
        }
        map.put("alias", "TJFW");
        LogUtil.getInstance().i("性能分析homeFragment,开始发送第11个接口，去获取定制页面推荐服务数据" + System.currentTimeMillis());
        mVolleyUtil.init("717079b217844cd990d272f1b6c959b1", map, 20576, false, true, "");
    }


    /**
     * 获取区域ID
     *
     * @param obj
     */
    private void saveArea(SoapResult obj) {
        if (null != obj && obj.isFlag() && !StringUtils.isEmpty(obj.getData())) {
            initArea(obj.getData());
            SharedUtil.saveStr("default_area", obj.getData());
        } else {
            initArea(SharedUtil.getStr("default_area"));
        }
    }

    /**
     * Stores the area id under "area_code", the area code under "area_encode" and the whole bean
     * as "area_bean". Only the areaCode field of this class receives the code.
     */
    private void initArea(String data) {
        AreaBean areaBean = new Gson().fromJson(data, AreaBean.class);
        if (areaBean == null) return;
        areaCode = areaBean.getAreaCode();
        application.setString("area_code", areaBean.getAreaId());
        application.setString("area_encode", areaBean.getAreaCode());
        application.setString("area_bean", new Gson().toJson(areaBean));
    }

    /**
     * 刷新Token
     */
    private void refreshNewToken() {
        Map<String, String> map = new HashMap<>();
        map.put("refreshToken", application.getString("user_refresh_token"));
        mVolleyUtil.init("811d0bb7bd084ea38a264c99bb516e7a", map, 24603, false, true, "");
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {

        SoapResult obj = (SoapResult) msg.obj;
        if (obj == null) {
            return false;
        }
        // Any reply with a result closes the loading dialog, so the first reply to arrive ends the
        // spinner.
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
        switch (msg.what) {

            case 24603:
                // Only a successful reply replaces the tokens; the event carries the marker string
                // "refreshToken" so subscribers can tell what changed.
                if (obj.isFlag()) {
                    LoginResult loginResult = new Gson().fromJson(obj.getData(), LoginResult.class);
                    application.setString("user_token", loginResult.getAccessToken());
                    application.setString("user_refresh_token", loginResult.getRefreshToken());
                    RefreshEvent refreshEvent = new RefreshEvent();
                    refreshEvent.setToken("refreshToken");
                    EventBus.getDefault().post(refreshEvent);
                }
                break;

            case 12438:
                update = true;
                // The non-short-circuit & still yields true only when every listed flag is true,
                // so the view scrolls to the top once the listed sections have all reported back.
                if (delArea & weatherBanner & cusService & tzgg & cxjf & yxsq & allService & noshowLi & recomdLi) {
                    scrollToTop();
                }
                LogUtil.getInstance().i("性能分析homeFragment,第一个接口数据请求成功回来" + System.currentTimeMillis());
                if (obj.isFlag() && !StringUtils.isEmpty(obj.getData())) {
                    versionVo = new Gson().fromJson(obj.getData(), new TypeToken<VersionVo>() {
                    }.getType());
                    application.setVersionVo(versionVo);
                    // A forced update gets a dialog whose cancel exits the app; an optional one
                    // can be dismissed.
                    if (versionVo.isUpdate()) {
                        if (versionVo.isUpdateForce()) {
                            showUpdate(true);
                        } else {
                            showUpdate(false);
                        }
                    }
                }

                break;
            case 20585:
                tzgg = true;
                if (delArea & update & weatherBanner & cusService & sqtt & cxjf & yxsq & allService & noshowLi & recomdLi) {
                    scrollToTop();
                }
                LogUtil.getInstance().i("性能分析homeFragment,第六个接口，获取通知公告成功，接口回调" + System.currentTimeMillis());
                // A fresh non-empty notice list is shown and cached as "home_tzgg"; otherwise the
                // cached list is shown, and initTZGGData returns early if that is blank.
                if (obj.isFlag() && !StringUtils.isEmpty(obj.getData())) {
                    initTZGGData(obj.getData());
                    application.setString("home_tzgg", obj.getData());
                } else {
                    initTZGGData(application.getString("home_tzgg"));
                }
                break;
            case 12376:
                delArea = true;
                if (update & weatherBanner & cusService & tzgg & cxjf & yxsq & allService & noshowLi & recomdLi) {
                    scrollToTop();
                }
                LogUtil.getInstance().i("获取到的区域id的信息为" + obj.getData());
                saveArea(obj);
                break;
            case 12408:
                ((HomeActivity) getActivity()).jumpServiceFragment();
                break;
            case 12358:
                weatherBanner = true;
                if (delArea & update & cusService & tzgg & cxjf & yxsq & allService & noshowLi & recomdLi) {
                    scrollToTop();
                }
                LogUtil.getInstance().i("性能分析homeFragment,没有天气数据，发送第二个接口，第二个接口数据成功回调" + System.currentTimeMillis());
                if (obj.isFlag() && !StringUtils.isEmpty(obj.getData())) {
                    weatherBean = new Gson().fromJson(obj.getData(), new TypeToken<WeatherBean>() {
                    }.getType());
                    setWeatherStatus(weatherBean);
                }
                break;
            // On failure the three banner lists are cleared and rebuilt from the cached
            // "home_banner" array; if that cache is empty, Gson returns null and initBannerData
            // returns without touching the banner.
            case 12293:
                LogUtil.getInstance().i("性能分析homeFragment,获取第三个接口数据回调成功" + System.currentTimeMillis());
                if (obj.isFlag() && !StringUtils.isEmpty(obj.getData())) {
                    setHomeBanner(obj);
                } else {
                    imageUrl.clear();
                    htmlUrl.clear();
                    nameList.clear();
                    JsonArray jsonArray = new Gson().fromJson(application.getString("home_banner"), JsonArray.class);
                    initBannerData(jsonArray);
                }
                break;
            case 20577:
                cusService = true;
                if (delArea & update & weatherBanner & tzgg & cxjf & yxsq & allService & noshowLi & recomdLi) {
                    scrollToTop();
                }
                LogUtil.getInstance().i("性能分析homeFragment,第四个接口，，获取定制化服务接口回调" + System.currentTimeMillis());
                // Replaces showList with the parsed list and appends the "更多" entry. Both grids
                // are then rebound to the new list object.
                if (obj.isFlag() && !StringUtils.isEmpty(obj.getData())) {
                    if (showList == null) {
                        showList = new ArrayList<>();
                    }
                    showList.clear();
                    showList = new Gson().fromJson(obj.getData(),
                            new TypeToken<List<ServiceBean>>() {
                            }.getType());
                    ServiceBean moreService = new ServiceBean();
                    moreService.setIconUrl("");
                    moreService.setServiceName("更多");
                    showList.add(moreService);

                    homeServiceAdapter = new HomeServiceAdapter(application, showList,
                            servicesGridView);
                    servicesGridView.setAdapter(homeServiceAdapter);
                    newAdapter.setNewData(showList);
                    // The cache is written with the "更多" entry already appended, so the fallback
                    // branch below reuses the cached list as is and adds no second entry.
                    application.setString("home_showlist", new Gson().toJson(showList));
                } else {
                    showList = new Gson().fromJson(application.getString("home_showlist"),
                            new TypeToken<List<ServiceBean>>() {
                            }.getType());
                    newAdapter.setNewData(showList);
                    homeServiceAdapter = new HomeServiceAdapter(application, showList,
                            servicesGridView);
                    servicesGridView.setAdapter(homeServiceAdapter);
                }
                break;
            case 20578:
                LogUtil.getInstance().i("定制服务上报保存到服务器成功===" + obj.getData());
                break;
            case 20581:
                // Guards against a missing, empty or literal "null" body before parsing, because
                // JsonParser would not yield an object for them.
                if (obj.isFlag() && !StringUtils.isEmpty(obj.getData()) && obj.getData() != null && !"null".equals(obj.getData())) {
                    JsonObject jsonObject = new JsonParser().parse(obj.getData()).getAsJsonObject();
                    if (jsonObject != null && jsonObject.has("loginCount")) {
                        loginCount = jsonObject.get("loginCount").getAsString();
                        // A login count of "1" marks a first login: the guide flag is cleared so
                        // the guide is not requested again, and the guide screen is opened.
                        if ("1".equals(loginCount)) {
                            application.setBoolean("homeGuide", false);
                            isShowGuide();
                        }
                    }
                }
                break;
            case 20583:
                yxsq = true;
                if (delArea & update & weatherBanner & cusService & sqtt & tzgg & cxjf & allService & noshowLi & recomdLi) {
                    scrollToTop();
                }
                LogUtil.getInstance().i("性能分析homeFragment,开始发送第8个接口，去获取 乐游洛阳 数据，成功回调" + System.currentTimeMillis());
                if (loadingDialog != null && loadingDialog.isShow()) {
                    loadingDialog.dismiss();
                }
                // Both the fresh and cached lists are bound to yxsqGridView, and the refresh
                // header is stopped afterwards even when both are empty.
                if (obj.isFlag() && !StringUtils.isEmpty(obj.getData())) {
                    djdzbList = new Gson().fromJson(obj.getData(),
                            new TypeToken<List<ServiceBean>>() {
                            }.getType());
                    application.setString("home_yxsq", new Gson().toJson(djdzbList));
                } else {
                    djdzbList = new Gson().fromJson(application.getString("home_yxsq"),
                            new TypeToken<List<ServiceBean>>() {
                            }.getType());
                }
                homeServiceDJDZBAdapter = new HomeServiceAdapter(application, djdzbList,
                        servicesGridView);
                yxsqGridView.setAdapter(homeServiceDJDZBAdapter);
                refreshLayout.finishRefresh();
                break;
            case 20576:
                recomdLi = true;
                if (delArea & update & weatherBanner & cusService & sqtt & tzgg & cxjf & yxsq & noshowLi & allService) {
                    scrollToTop();
                }
                LogUtil.getInstance().i("性能分析homeFragment,开始发送第11个接口，去获取定制页面推荐服务数据，，数据请求成功回调" + System.currentTimeMillis());
                if (obj.isFlag() && !StringUtils.isEmpty(obj.getData())) {
                    recommendList = new Gson().fromJson(obj.getData(),
                            new TypeToken<List<ServiceBean>>() {
                            }.getType());
                }
                break;
            case 20569:
                noshowLi = true;
                if (delArea & update & weatherBanner & cusService & sqtt & tzgg & cxjf & yxsq & allService & recomdLi) {
                    scrollToTop();
                }
                LogUtil.getInstance().i("性能分析homeFragment,开始发送第10个接口，去获取noShowList数据，成功回调" + System.currentTimeMillis());
                if (obj.isFlag() && !StringUtils.isEmpty(obj.getData())) {
                    LogUtil.getInstance().i("获取的noShowList数据为==" + obj.getData());
                    noShowList = obj.getData();
                }
                LogUtil.getInstance().i("homeFragment,,如果获取了服务项，接口请求从这里关闭");
                break;
            case 12374:
                LocalServiceDao serviceDao = new LocalServiceDao(getActivity());
                LogUtil.getInstance().i("性能分析homeFragment,开始发送第9个接口，去获取所有服务数据，成功回调" + System.currentTimeMillis());
                allService = true;
                if (delArea & update & weatherBanner & cusService & sqtt & tzgg & cxjf & yxsq & noshowLi & recomdLi) {
                    scrollToTop();
                }
                // Merges recommendList into allList through Util.getAllList, then applies the
                // locally saved add/delete id lists to showList through Util.getOwnList when a
                // local record exists for this user and area.
                if (obj.isFlag() && !StringUtils.isEmpty(obj.getData())) {
                    allList = new Gson().fromJson(obj.getData(),
                            new TypeToken<List<ServiceBean>>() {
                            }.getType());
                    if (allList != null) {
                        if (recommendList != null) {
                            Util.getAllList(allList, recommendList);
                        }
                    }
                    localServiceBean = serviceDao.getLocalService(userId, areaId);
                    if (localServiceBean != null) {
                        if (!TextUtils.isEmpty(localServiceBean.getAddList())) {
                            addList = gson.fromJson(localServiceBean.getAddList(), new TypeToken<List<String>>() {
                            }.getType());
                        }
                        if (!TextUtils.isEmpty(localServiceBean.getDeleteList())) {
                            deleteList = gson.fromJson(localServiceBean.getDeleteList(), new TypeToken<List<String>>() {
                            }.getType());
                        }
                        if (showList != null && addList != null && deleteList != null && allList != null) {
                            Util.getOwnList(showList, addList, deleteList, allList);
                        }
                    }
                    LogUtil.getInstance().i("homeFragment并行发送,不展示list服务requestNoShowList+requestReCommentList");

                }

                break;
            case 24624:
                // Keeps only non-blank ids, serialises them as a JSON array and saves them with
                // the user token as the record's user id; any parse or DAO error is printed and
                // skipped.
                if (obj.isFlag() && com.iflytek.mobilex.utils.StringUtils.isNotBlank(obj.getData())) {
                    try {
                        List<ServiceAuthorizeListInfo> serviceAuthorizeInfos = new Gson().fromJson(obj.getData(), new TypeToken<List<ServiceAuthorizeListInfo>>() {
                        }.getType());
                        List authorityId = new ArrayList<>();
                        for (ServiceAuthorizeListInfo serviceAuthorizeInfo : serviceAuthorizeInfos
                        ) {
                            if (com.iflytek.mobilex.utils.StringUtils.isNotBlank(serviceAuthorizeInfo.getId())) {
                                authorityId.add(serviceAuthorizeInfo.getId());
                            }
                        }
                        ServiceAuthorityList list = new ServiceAuthorityList();
                        list.setUserId(application.getString("user_token"));
                        list.setServiceIdList(new Gson().toJson(authorityId));
                        authorityDao.saveOrUpdateServiceInfo(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 36868:
                if (obj.isFlag()) {
                    String advInfo = obj.getData();
                    LogUtil.getInstance().i("服务器返回的广告数据信息=" + advInfo);
                    // An empty body or the literal "[]" means no ads remain, so every stored ad is
                    // deleted; otherwise each entry goes through saveAdvInfo.
                    if (!StringUtils.isEmpty(advInfo) && !advInfo.equals("[]")) {
                        try {
                            saveAdvInfo(advInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 广告为空时，将之前数据的广告进行删除
                        advertisingDao.deleteAllAdv();
                    }
                }

                break;
            case 24628:
                if (obj.isFlag() && "true".equals(obj.getData())) {
                    startActivity(new Intent(getContext(), PrivacyUpdateActivity.class));
                }
                break;

            case 24609:
                // Stops the refresh header before parsing. A failed reply falls back to the cached
                // "home_tjzt" topic list, and the grid adapter is rebuilt either way.
                refreshLayout.finishRefresh();
                if (obj.isFlag()) {
                    mTJZTList = new Gson().fromJson(obj.getData(),
                            new TypeToken<List<TJFWBean>>() {
                            }.getType());
                    application.setString("home_tjzt", new Gson().toJson(mTJZTList));
                } else {
                    mTJZTList = new Gson().fromJson(application.getString("home_tjzt"),
                            new TypeToken<List<TJFWBean>>() {
                            }.getType());
                }
                mHomeTJZTAdapter = new HomeTJZTAdapter(getActivity(), mTJZTList);
                cxjfGridView.setAdapter(mHomeTJZTAdapter);

                break;
            case 24630:
                if (obj.isFlag()) {
                    try {
                        mBSDTList = new Gson().fromJson(obj.getData(),
                                new TypeToken<List<TJFWBean>>() {
                                }.getType());
                        // Only the first entry's service address is stored, as "BSDT_URL"; an
                        // empty list leaves any earlier value in place, and parse errors are
                        // swallowed.
                        if (mBSDTList.size() > 0) {
                            final AndroidDetail androidDetail = mBSDTList.get(0).getServiceAndroidDetail();
                            String serviceAddr = androidDetail.getServiceAddr();
                            application.setString("BSDT_URL", serviceAddr);
                        }
                    } catch (Exception e) {
                    }

                }

                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Fills the parallel title and link lists from a JSON array string; blank input returns
     * without clearing, so the previous notices stay visible.
     */
    private void initTZGGData(String data) {
        if (StringUtils.isBlank(data)) {
            return;
        }
        tzggTitleList.clear();
        tzggLinkUrlList.clear();
        JsonArray jsonArray = new JsonParser().parse(data).getAsJsonArray();
        if (jsonArray != null && jsonArray.size() > 0) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                tzggTitleList.add(jsonObject.get("title").getAsString());
                // toString keeps the JSON quotes around the link, so a link is stored as "\"…\"";
                // goNewsDetail strips the quote characters before routing.
                tzggLinkUrlList.add(jsonObject.get("appLinkUrl").toString());
            }
            setWorkView(tzggTitleList, tzggLinkUrlList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.search_service:
                if (CommUtil.isFastClick()) {
                    if (!homeIsHasPer) {
                        return;
                    }
                    AppInfo intentInfo = new AppInfo();
                    Map<String, String> params = new HashMap<String, String>();
                    intentInfo.setIntnetParams(params);
                    try {
                        OriginalRootManager.routeUrl(activity, "ct://LocalService@app@SearchService@", intentInfo, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.scan_ll:
                if (!application.isLogin()) {
                    startActivity(new Intent(getActivity(), NewLoginActivity.class));
                } else {
                    startActivityForResult(new Intent(getActivity(), HomeQRcodeActivity.class),
                            MY_PERMISSIONS_REQUEST);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        final Activity activity = this.getActivity();
        if (resultCode == activity.RESULT_OK) {
            if (requestCode == REQUEST_CUSTOM) {
                if (intent != null) {
                    LocalServiceDao serviceDao = new LocalServiceDao(CIPApplication.sApp);
                    // If any of the three extras is present, all three are parsed. An absent extra
                    // parses to null, and showList.add would then throw for a missing
                    // showListJson.
                    if (StringUtils.isNotBlank(intent.getStringExtra("addListJson")) || StringUtils
                            .isNotBlank(intent.getStringExtra("deleteListJson")) || StringUtils
                            .isNotBlank(intent.getStringExtra("showListJson"))) {
                        String addString = intent.getStringExtra("addListJson");
                        addList = new Gson().fromJson(addString,
                                new TypeToken<List<String>>() {
                                }.getType());
                        String deleteString = intent.getStringExtra("deleteListJson");
                        deleteList = new Gson().fromJson(deleteString,
                                new TypeToken<List<String>>() {
                                }.getType());
                        String showString = intent.getStringExtra("showListJson");
                        showList = new Gson().fromJson(showString,
                                new TypeToken<List<ServiceBean>>() {
                                }.getType());

                        ServiceBean service = new ServiceBean();
                        service.setIconUrl("");
                        service.setServiceName("更多");
                        showList.add(service);

                        homeServiceAdapter = new HomeServiceAdapter(application, showList,
                                servicesGridView);
                        servicesGridView.setAdapter(homeServiceAdapter);
                        newAdapter.setNewData(showList);
                        // Saves the raw add/delete JSON for the current user and area, creating
                        // the record the first time, so the 12374 reply can re-apply these edits
                        // later.
                        if (localServiceBean == null) {
                            localServiceBean = new LocalServiceBean();
                            localServiceBean.setUserId(userId);
                            localServiceBean.setAreaId(areaId);
                            localServiceBean.setAddList(addString);
                            localServiceBean.setDeleteList(deleteString);
                            serviceDao.saveOrUpdateAccount(localServiceBean);
                        } else {
                            localServiceBean.setAddList(addString);
                            localServiceBean.setDeleteList(deleteString);
                            serviceDao.saveOrUpdateAccount(localServiceBean);
                        }
                        // Uploads every entry except the trailing "更多"; with five entries, ids of
                        // the first four are sent. Then the no-show and recommended lists are
                        // requested again.
                        uploadCustomServices(showList.subList(0, showList.size() - 1));
                        //重新调用
                        requestNoShowList();
                        requestReCommentList();
                    }
                }
            } else if (requestCode == MY_PERMISSIONS_REQUEST) {
                // Any scan result containing "http" or "HTTP" opens in CrossActivity; anything
                // else only shows a toast.
                String result = intent.getStringExtra("scanContent");
                if (result.contains("http") || result.contains("HTTP")) {
                    Intent it = new Intent(getActivity(), CrossActivity.class);
                    it.putExtra("extra_url", result);
                    startActivity(it);
                    return;
                }
                BaseToast.showToastNotRepeat(getActivity(), "暂不支持此类型数据", SysCode.TOAST_TIME);
            } else if (requestCode == FROM_OLD) {
                if (StringUtils.isNotBlank(application.getString("old_status"))) {
                    getActivity().finish();
                }
            }
        }
        //动态申请权限回调
        if (START_PERMISSION_ACTIVITY == requestCode) {
            LogUtil.getInstance().i("首页homefragment动态申请权限回调");
            requestPerm();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            autoViewFlipper.startFlipping();

            if (application.getBoolean("SHOULD_REFRESH_ORIGINAL_HOME_PAGE")) {
                application.setBoolean("SHOULD_REFRESH_ORIGINAL_HOME_PAGE", false);
                requestPerm();
            }
            try {
                uuid = AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId", ""));
            } catch (Exception e) {

            }
            if (!StringUtils.isEmpty(uuid) && application.isLogin() && application.getBoolean("homeGuide")) {
                isNeedShow();
            }
        } else {
            autoViewFlipper.stopFlipping();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Uses the location service shared through the application; the listener unregisters itself
     * after its first callback, so only one fix is taken per initView.
     */
    private void initBaiduLocation() {
        locationService = application.locationService;
        //注册监听
        locationService.registerListener(myLocationListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }

    //定位监听 (只定位一次)
    private BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // Only a location with a non-empty city is stored on the application; the service is
            // stopped after the first callback either way.
            if (location != null) {
                if (!StringUtils.isEmpty(location.getCity())) {
                    LogUtil.getInstance().i("当前定位城市city=" + location.getCity());
                    application.setBdLocation(location);
                }
            }
            //只定位一次
            if (locationService != null) {
                locationService.unregisterListener(myLocationListener); //注销掉监听
                locationService.stop(); //停止定位服务
            }
        }

    };

    /**
     * Builds the dialog only when none is showing, so repeated 12438 replies do not stack dialogs.
     * It reads versionVo, which the 12438 case sets before calling this.
     */
    public void showUpdate(final Boolean isForceUpdate) {
        if (exitLoginDialog == null || !exitLoginDialog.isShowing()) {
            exitLoginDialog = new CachePopupwindow("版本有更新", "下次再说", "立即更新", getActivity(),
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.dialog_btnCancel:
                                    // Cancelling a forced update shows the tip, posts true on the
                                    // Otto bus and ends the process with System.exit(0).
                                    if (isForceUpdate) {
                                        BaseToast.showToastNotRepeat(getActivity(),
                                                forceUpdateTip, SysCode.TOAST_TIME);
                                        mBasicBus.post(true);
                                        System.exit(0);
                                    } else {
                                        exitLoginDialog.dismiss();
                                    }
                                    break;
                                case R.id.dialog_btnOK:
                                    new WstPermissionUtil(activity)
                                            .setPermissionCallBack(new WstPermissionUtil.PermissionCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    // Shows a "please wait" toast while a download is
                                                    // already running. Otherwise it starts MyService
                                                    // with the package name and download URL; a forced
                                                    // update keeps the dialog open and only changes the
                                                    // cancel tip.
                                                    if (application.isStartUpdate()) {
                                                        BaseToast.showToastNotRepeat(getActivity(), "正在更新，请耐心等待！", SysCode.TOAST_TIME);
                                                    } else {
                                                        BaseToast.showToastNotRepeat(getActivity(), "开始下载", SysCode.TOAST_TIME);
                                                        Intent it = new Intent(getActivity(), MyService.class);
                                                        it.putExtra("apk_name", versionVo.getUpkName());
                                                        it.putExtra("url", versionVo.getDownloadUrl());
                                                        getActivity().startService(it);
                                                        if (!isForceUpdate) {
                                                            exitLoginDialog.dismiss();
                                                        } else {
                                                            forceUpdateTip = "正在更新，请耐心等待";
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onFiled() {
                                                }
                                            })
                                            .writeStorage();

                                    break;
                                default:
                                    break;
                            }
                        }
                    }, isForceUpdate, versionVo);
            // The inflated layout is only an anchor for showAtLocation at the bottom of the
            // screen; it is not added to any window.
            View rootView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.activity_setting, null);
            exitLoginDialog.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Records the notice bar's top offset and the service grid's height for the guide screen; both
     * read 0 if the views have not been laid out yet.
     */
    private void isShowGuide() {
        PFUtils.putBooleanValue(activity, "direct", false);
        Intent it = new Intent(activity, NewhandGuideActivity.class);
        it.putExtra("flag", 0);
        application.setInt("topDistance", tzggTop.getTop());
        application.setInt("serviceDistance", servicesGridView.getHeight());
        startActivityForResult(it, 20484);
    }

    /**
     * Joins ids with commas, for example a, b, c gives "a,b,c". A null or empty list sends an
     * empty string, and the 20578 reply is only logged.
     */
    private void uploadCustomServices(List<ServiceBean> sList) {
        String serviceIds = "";
        if (sList != null && sList.size() > 0) {
            for (ServiceBean serviceBean : sList) {
                if (StringUtils.isEmpty(serviceIds)) {
                    serviceIds = serviceBean.getId();
                } else {
                    serviceIds = serviceIds + "," + serviceBean.getId();
                }
            }
        }
        LogUtil.getInstance().i("保存定制服务的ids=" + serviceIds);
        Map<String, String> map = new HashMap<>();
        map.put("serviceIds", serviceIds);
        mVolleyUtil.init("8d269e7128a548f0ac940c3caa20299c", map, 20578, false, true, "");
    }

    /**
     * Asks whether the guide should show; the 20581 reply decides from loginCount.
     */
    private void isNeedShow() {
        if (mVolleyUtil == null) {
            mVolleyUtil = new VolleyUtil(getActivity(), mHandler);
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getString("user_token"));
        mVolleyUtil.init("76015cb3363d42ceb175b5ccda802806", map, 20581, false, true, "");
    }

    /**
     * Builds one row per title, capped at three: five titles give three rows, two titles give two.
     * Empty input clears views but does not call setViews, so the flipper keeps its old rows.
     */
    private void setWorkView(final ArrayList<String> noticeTitleList, final ArrayList<String> noticeLinkUrlArray) {
        views.clear();
        if (noticeTitleList == null || noticeTitleList.size() <= 0) {
            return;
        }
        int max = noticeTitleList.size() > 2 ? 3 : noticeTitleList.size();
        for (int i = 0; i < max; i++) {
            //循环创建显示的View视图
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_notice_item, null);
            TextView roll_tv = (TextView) linearLayout.findViewById(R.id.notice_tv1);
            roll_tv.setText(noticeTitleList.get(i));
            // Each row keeps its own index so that a tap opens that row's link.
            final int finalI = i;
            roll_tv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommUtil.isFastClick()) {
                        jumpTypeValue = "2";
                        goNewsDetail(noticeLinkUrlArray, finalI);
                    }
                }
            });
            //  for循环，一个个添加到autoViewflipper中
            views.add(linearLayout);
        }
        autoViewFlipper.setViews(views);
    }

    /**
     * Builds the same capped rows into ttViews, tagging taps with jumpTypeValue "1" instead of
     * "2".
     */
    private void setWorkViewTt(final ArrayList<String> noticeTitleList, final ArrayList<String> noticeLinkUrlArray) {
        ttViews.clear();
        if (noticeTitleList == null || noticeTitleList.size() <= 0) {
            return;
        }
        int max = noticeTitleList.size() > 2 ? 3 : noticeTitleList.size();
        for (int i = 0; i < max; i++) {
            //循环创建显示的View视图
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_notice_item, null);
            TextView roll_tv = (TextView) linearLayout.findViewById(R.id.notice_tv1);
            roll_tv.setText(noticeTitleList.get(i));
            final int finalI = i;
            roll_tv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommUtil.isFastClick()) {
                        jumpTypeValue = "1";
                        goNewsDetail(noticeLinkUrlArray, finalI);
                    }
                }
            });
            ttViews.add(linearLayout);
        }
    }

    /**
     * Reads the token at click time rather than at startup, so usage reports use a token the 24603
     * reply may have replaced.
     */
    private void getRefreshToken() {
        newToken = application.getString("user_token");
    }

    /**
     * The usage reports index tzggTitleList and tzggLinkUrlList at the tapped position and sit in
     * a try block, so a failed report does not stop the navigation that follows.
     */
    private void goNewsDetail(ArrayList<String> noticeLinkUrlList, int position) {
        try {
            getRefreshToken();
            HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, newToken, "3", "zxbt@=@" + tzggTitleList.get(position), "通知公告");
            HomeRequestHelper.getInstance().userOperationNew(mVolleyUtil, tzggLinkUrlList.get(position), tzggTitleList.get(position), "3", "0", "通知公告", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidDetail androidDetail = new AndroidDetail();
        androidDetail.setAuthType("0");
        androidDetail.setServiceAddrType("3");
        // Removes the JSON quotes that initTZGGData kept around the link.
        androidDetail.setServiceAddr(noticeLinkUrlList.get(position).replace("\"", ""));
        androidDetail.setIsAddHeader("1");
        androidDetail.setServiceName("资讯详情");
        Gson serGson = new Gson();
        String serviceJson = "ct://ThirdService@html@Third@url=" + serGson.toJson(androidDetail);
        try {
            OriginalRootManager.routeUrl(activity, serviceJson, appInfo, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the weather description followed by the float temperature; a temperature of 23 is
     * rendered as "23.0℃".
     */
    private void setWeatherStatus(final WeatherBean weatherStatus) {
        String strDay = weatherStatus.getSunrise().replace(":", "");
        String strNight = weatherStatus.getSunset().replace(":", "");
        weatherStatus.getWeatherType();
        Date date = new Date();
        String hour = String.valueOf(date.getHours());
        String minute = String.valueOf(date.getMinutes());
        if (minute.length() == 1) {
            minute = "0" + minute;
        }

        String weatherTxtT = weatherStatus.getWeather();
        float temp = weatherStatus.getTemp();
        weatherTxt.setText(weatherTxtT + " " + temp + "℃");
    }

    /**
     * A reply without a "scroll" array shows one default drawable with no click handler. Otherwise
     * the array drives the banner and is cached as "home_banner" for the 12293 failure path.
     */
    private void setHomeBanner(final SoapResult obj) {
        imageUrl.clear();
        htmlUrl.clear();
        nameList.clear();
        JsonObject jsonObject = new JsonParser().parse(obj.getData()).getAsJsonObject();
        if (jsonObject == null || jsonObject.get("scroll") == null) {
            List<Integer> list = new ArrayList<>();
            list.add(R.drawable.icon_banner_default);
            banner.setImages(list);
            banner.setOnBannerListener(null);
            banner.setImageLoader(new GlideImageLoader());
            banner.start();
            return;
        }

        JsonArray jsonArray = new JsonParser().parse(obj.getData()).getAsJsonObject().get("scroll").getAsJsonArray();
        initBannerData(jsonArray);
        application.setString("home_banner", jsonArray.toString());

    }

    /**
     * Appends to the three parallel lists, so callers clear them first. It then sets the Glide
     * loader, a depth-page animation and a 3000 ms page delay before starting.
     */
    private void initBannerData(JsonArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        mBannerList = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<BannerBean>>() {
        }.getType());
        for (BannerBean bean : mBannerList) {
            imageUrl.add(bean.getImgUrl());
            htmlUrl.add(bean.getHtmlUrl());
            nameList.add(bean.getName());
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageUrl);  // 设置图片集合
        banner.setBannerAnimation(Transformer.DepthPage);  // 设置切换动画

        banner.setDelayTime(3000);  // 设置轮播时间
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (CommUtil.isFastClick()) {

                    AndroidDetail androidDetail = new AndroidDetail();
                    String htmlUrlPo = htmlUrl.get(position);
                    // Pages without a link do nothing on tap.
                    if (StringUtils.isBlank(htmlUrlPo)) {
                        return;
                    }
                    // Links containing "payment-index" need auth type "2" for a certified user and
                    // "3" otherwise; all other links use "0".
                    if (htmlUrlPo.contains("payment-index")) {
                        if (application.isCertify()) {
                            androidDetail.setAuthType("2");
                        } else {
                            androidDetail.setAuthType("3");
                        }
                    } else {
                        androidDetail.setAuthType("0");
                    }
                    androidDetail.setServiceAddrType("3");
                    androidDetail.setServiceAddr(htmlUrlPo);
                    androidDetail.setIsAddHeader("1");
                    // Links into "/bsdt-h5" open in HallWebActivity; others leave the start page
                    // empty.
                    if (htmlUrlPo.contains("/bsdt-h5")) {
                        androidDetail.setStartPage("HallWebActivity");
                    } else {
                        androidDetail.setStartPage("");
                    }
                    androidDetail.setServiceName(mBannerList.get(position).getName());
                    Gson serGson = new Gson();
                    String serviceJson = "ct://ThirdService@html@Third@url=" + serGson.toJson(androidDetail);
                    try {
                        OriginalRootManager.routeUrl(activity, serviceJson, appInfo, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Usage reports are sent after routing, so a failure in them cannot stop the
                    // navigation.
                    try {
                        if (StringUtils.isNotBlank(htmlUrlPo)) {
                            getRefreshToken();
                            HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, newToken, "2", "yywwz@=@首页轮播图@|@mc@=@" + mBannerList.get(position).getName(), "首页轮播图");
                            HomeRequestHelper.getInstance().userOperationNew(mVolleyUtil, mBannerList.get(position).getHtmlUrl(), mBannerList.get(position).getName(), "3", "0", "首页轮播图", "0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        banner.start();
    }

    /**
     * Picks the route prefix from the address type with quotes stripped: "1" app, "2" h5zip, "3"
     * html. Any other type leaves the prefix empty, so only the bare JSON is routed.
     */
    private void serviceJump(List<ServiceBean> slList, int position) {
        String serviceJson = "";
        String type = slList.get(position).getAndroidDetail().getServiceAddrType();
        type = type.replace("\"", "");
        switch (type) {
            case "1":
                serviceJson = "ct://ThirdService@app@Third@url=";
                break;
            case "2":
                serviceJson = "ct://ThirdService@h5zip@Third@url=";
                break;
            case "3":
                serviceJson = "ct://ThirdService@html@Third@url=";
                break;
            default:
                break;
        }
        try {
            // Writes the list entry's name and icon into its own AndroidDetail before serialising,
            // so the list item itself is modified.
            AndroidDetail androidDetail = slList.get(position).getAndroidDetail();
            androidDetail.setServiceName(slList.get(position).getServiceName());
            androidDetail.setIconUrl(slList.get(position).getIconUrl());
            String json = serviceJson + new Gson().toJson(androidDetail);
            // The local variable type shadows the field, so this.type is needed to pass the
            // fragment's type value.
            OriginalRootManager.routeUrl(activity, json, appInfo, this.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same prefix choice as the list version, but it routes the given detail as it is, without
     * copying a name or icon into it.
     */
    private void serviceJump(AndroidDetail androidDetail) {
        String serviceJson = "";
        String type = androidDetail.getServiceAddrType();
        type = type.replace("\"", "");
        switch (type) {
            case "1":
                serviceJson = "ct://ThirdService@app@Third@url=";
                break;
            case "2":
                serviceJson = "ct://ThirdService@h5zip@Third@url=";
                break;
            case "3":
                serviceJson = "ct://ThirdService@html@Third@url=";
                break;
            default:
                break;
        }
        try {
            String json = serviceJson + new Gson().toJson(androidDetail);
            OriginalRootManager.routeUrl(activity, json, appInfo, this.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static, so one click clock is shared by every instance and by all grids that call
     * isFastClick.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Returns true when at least 1000 ms have passed since the previous call. The time is stored
     * on every call, even a rejected one, so taps at 0, 600 and 1200 ms pass, fail and fail again
     * (1200 - 600 = 600).
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * Otto subscriber; a "login" string re-queries the user's authorised services.
     */
    @Subscribe
    public void excuteAction(String msg) {
        if (TextUtils.equals(msg, "login")) {
            queryAuthService();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_original_home;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void noVisibleData() {

    }

    /**
     * Banner image loader: the same drawable serves as placeholder and error image, corners are
     * rounded by 6 dp converted to pixels, and Glide picks the disk cache automatically.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_image_banner)     //设置占位图
                    .error(R.drawable.default_image_banner)          //设置错误图片
                    .transform(new RoundedCorners(DensityUtil.dip2px(getActivity(), 6)))//设置圆角
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);     //设置缓存
            Glide.with(context).load(path).apply(options).into(imageView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        mBasicBus.unregister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent refreshEvent) {

    }


    /**
     * Saves each ad that is published ("1"), not deleted ("0") and not past its end date, using
     * its picture URL as the bitmap address. Ads that fail the checks are deleted. A non-object
     * entry returns at once, skipping showAdvInfo.
     */
    private void saveAdvInfo(@NonNull String data) throws JSONException {
        if (StringUtils.isEmpty(data)) {
            return;
        }
        if (null == advertisingDao) {
            advertisingDao = new AdvertisingDao(CIPApplication.sApp);
        }
        LogUtil.getInstance().i("广告页信息数据=" + data);
        JSONArray jsonArray = new JSONArray(data);
        if (jsonArray.length() > 0) {
            for (int z = 0; z < jsonArray.length(); z++) {
                JSONObject jsonObject = jsonArray.optJSONObject(z);
                if (null == jsonObject) {
                    return;
                }
                String jsonStr = jsonObject.toString();
                AdvInfo advInfo = new Gson().fromJson(jsonStr, AdvInfo.class);
                // 可以发布并且没过日期才能保存广告信息
                if (advInfo != null) {
                    if ("1".equals(advInfo.getPublicationStatus()) && "0".equals(advInfo.getIsDelete()) && !TimeUtil.isTimeExpried(advInfo.getEndDate())) {
                        advInfo.setAdvBitmapAddress(advInfo.getPUrl());
                        advInfo.setTag("adv");
                        advertisingDao.saveOrUpdateAdvInfo(advInfo);
                        LogUtil.getInstance().i("获取到可以保存的广告信息=" + new Gson().toJson(advInfo));
                    } else {
                        advertisingDao.deleteImgAndAdv(advInfo);
                    }
                }
            }
        }
        showAdvInfo();
    }

    /**
     * Reads all stored ads and passes them to getAdInfo, which starts downloads for pictures that
     * are not yet on disk.
     */
    private void showAdvInfo() {
        List<AdvInfo> advInfoList = advertisingDao.getAdvAllInfo();
        if (null == advInfoList || advInfoList.size() <= 0) {
            return;
        }
        ArrayList<String> advNamelist = getAdInfo(advInfoList);
    }


    /**
     * Keeps ads whose date range contains today and that have a picture address, and looks for
     * each picture under an MD5-derived file name. It returns existing paths ordered by sort
     * number, or null when no ad qualifies or none is downloaded yet.
     */
    public ArrayList<String> getAdInfo(List<AdvInfo> advInfoList) {
        LogUtil.getInstance().i("开始下载的广告的数据=" + advInfoList.size());
        List<AdvInfo> advInfoListNew = new ArrayList<>();
        ArrayList<String> mImgList = new ArrayList<>();
        Map<Integer, String> map = new TreeMap<>();
        String time = TimeUtil.getTimeByPattern("yyyy-MM-dd");
        for (AdvInfo info : advInfoList) {
            boolean inside = TimeUtil.TimeCompare(info.getStartDate(), info.getEndDate(), time);
            if (inside && !StringUtils.isEmpty(info.getAdvBitmapAddress())) {
                advInfoListNew.add(info);
                LogUtil.getInstance().i("待展示的广告====" + new Gson().toJson(info));
            }
        }
        if (!advInfoListNew.isEmpty()) {
            for (AdvInfo advInfo : advInfoListNew) {
                if (null != advInfo) {
                    final String advBitmapAddress = advInfo.getAdvBitmapAddress();
                    LogUtil.getInstance().i("广告链接地址=" + advBitmapAddress);

                    // The file name is the MD5-based name of the picture URL inside the download
                    // directory, which is how a finished download is found on later calls.
                    File file = new File(DownLoadUtil.download_file + new MD5FileNameGenerator().generate(advBitmapAddress));
                    if (file.exists()) {
                        // The sort value must be integer text or parseInt throws. The TreeMap
                        // orders paths by ascending sort, so sorts 3 and 1 give [path1, path3],
                        // and a duplicate sort keeps the later path.
                        map.put(Integer.parseInt(advInfo.getSort()), file.getAbsolutePath());
                        continue;
                    } else {
                        // A missing picture is only queued for download and is not in this call's
                        // result; a later call finds the finished file.
                        DownloadService.getDownloadUtil(CIPApplication.mAppContext).startDownLoad(advBitmapAddress, DownLoadUtil.download_file, new IDownLoadListener() {
                            @Override
                            public void onLoading(long total, long current, boolean isUploading) {
                                LogUtil.getInstance().i("正在下载资源total=" + total + "current=" + current);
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
            }
            if (advInfoListNew.size() > 0 && map.size() > 0) {
                Set<Integer> set = map.keySet();
                for (Integer key : set) {
                    mImgList.add(map.get(key));
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
        return mImgList;
    }

    /**
     * Returns the home ScrollView to its top; it is called from the reply cases once their
     * companion section flags are all set.
     */
    private void scrollToTop() {

        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Set by the 12438 reply and read by showUpdate for the dialog and for the download name and
     * URL.
     */
    private VersionVo versionVo;
    /**
     * Created in initView and used by the 24624 reply to save the authorised service ids.
     */
    private ServiceAuthorityDao authorityDao;
}
