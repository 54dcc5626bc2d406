package com.iflytek.cip.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.iflytek.cip.activity.NewhandGuideActivity;
import com.iflytek.cip.activity.OldShowActivityTwo;
import com.iflytek.cip.activity.PrivacyActivity;
import com.iflytek.cip.activity.VisitorActivity;
import com.iflytek.cip.adapter.HomeServiceAdapter;
import com.iflytek.cip.adapter.HomeServiceNewAdapter;
import com.iflytek.cip.adapter.HomeServiceYXSQAdapter;
import com.iflytek.cip.adapter.HomeTJZTAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.BaseFragment;
import com.iflytek.cip.bean.BannerBean;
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
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.AutoViewFlipper;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DensityUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.OriginalRootManager;
import com.iflytek.cip.util.PFUtils;
import com.iflytek.cip.util.SharedUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.TimeUtil;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.download.DownLoadUtil;
import com.iflytek.cip.util.download.DownloadService;
import com.iflytek.cip.util.download.IDownLoadListener;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游客模式的主页面
 */
public class VisitorHomeFragment extends BaseFragment implements Handler.Callback, View.OnClickListener {

    /**
     * Parsed banner entries, replaced on each initBannerData call; their image, link and name
     * values are copied in the same order into imageUrl, htmlUrl and nameList.
     */
    private List<BannerBean> mBannerList;

    public AppInfo appInfo;
    public String type;
    private CIPApplication application;
    private Banner banner;//轮播图
    /**
     * Index-aligned with htmlUrl and nameList, so entry i in each describes the same banner slide;
     * both callers clear all three before a rebuild because initBannerData only appends.
     */
    private List<String> imageUrl = new ArrayList<>();
    private List<String> htmlUrl = new ArrayList<>();
    private List<String> nameList = new ArrayList<>();
    private RelativeLayout mSearchBar, mQrcodeLL;
    private LinearLayout tzggTop;
    private TextView weatherTxt;
    /**
     * servicesGridView shows showList, cxjfGridView shows mTJZTList, and yxsqGridView's click
     * handler indexes djdzbList, so each grid's position must match its list.
     */
    private ServicesGridView servicesGridView, cxjfGridView, yxsqGridView;
    private LinearLayout mTJZTLL;

    private VersionVo versionVo;
    private String uuid;
    private Gson gson;
    private ImageView luoyangGgImg;//通知公告入口
    private HomeActivity activity;
    private View view;

    private ScrollView mScrollView;
    private LoadingDialog loadingDialog;
    /**
     * Shared by servicesGridView and serviceRv; handleMessage and onActivityResult replace the
     * instance and hand the new one to both adapters, and its last entry is the synthetic "更多"
     * item the click handlers test for.
     */
    private List<ServiceBean> recommendList = new ArrayList<>();
    private List<ServiceBean> queryList = new ArrayList<>();
    private List<ServiceBean> showList = new ArrayList<>();
    private List<ServiceBean> allList = new ArrayList<>();
    private List<ServiceBean> djdzbList = new ArrayList<>();

    private List<TJFWBean> mTJZTList = new ArrayList<>();
    private String userId = "";
    /**
     * Area id written into localServiceBean only when that bean is first created in
     * onActivityResult.
     */
    private String areaId = "2c9f81985a7e35ee015a83dce2360001";
    private CustomDataStatusView customDataStatusView;
    private List<View> views = new ArrayList<>();
    private List<View> ttViews = new ArrayList<>();
    private VolleyUtil mVolleyUtil;
    private static final int MY_PERMISSIONS_REQUEST = 10011;
    private static final int REQUEST_CUSTOM = 999;
    public static final int START_PERMISSION_ACTIVITY = 1043;
    private String forceUpdateMessage = "该版本是强制更新版本，请确认更新";
    private CustomDialog mDialog;
    private String[] needPremission;
    public String areaCode = "";
    private CachePopupwindow exitLoginDialog;
    private static final int FROM_OLD = 0x2b02;

    private LocalServiceBean localServiceBean;
    private String loginCount = "";
    /**
     * tzggTitleList and tzggLinkUrlList are filled together by initTZGGData, and goNewsDetail
     * reads both at the same index, so they must stay the same length.
     */
    private ArrayList<String> sqttTitleList = new ArrayList<>();
    private ArrayList<String> sqttLinkUrlList = new ArrayList<>();
    private ArrayList<String> tzggTitleList = new ArrayList<>();
    private ArrayList<String> tzggLinkUrlList = new ArrayList<>();

    /**
     * Otto bus instance; registered in onCreate and unregistered in onDestroy, and it delivers
     * String posts to excuteAction.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    private AutoViewFlipper autoViewFlipper;
    public boolean isRepeat = false;
    private boolean isRefresh = false;
    private boolean homeIsHasPer = false;
    private ArrayList<String> addList = new ArrayList<>();
    private ArrayList<String> deleteList = new ArrayList<>();
    private LinearLayout weatherLin;
    /**
     * handleMessage sets cusService, tzgg and noshowLi as their messages arrive; a case calls
     * scrollToTop only when every flag it checks is true.
     */
    private boolean autoService, allService, cusService, sqtt, tzgg, cxjf, yxsq, noshowLi, update, weatherBanner, delArea;
    private boolean recomdLi = false;
    private String ServiceResult;
    private String TzggResult;
    private String BannerResult;
    private String TjztResult;
    private String AllServiceResult;
    /**
     * Static, so every instance of this fragment shares one throttle window for the grid and list
     * clicks that call isFastClick.
     */
    private static long lastClickTime;
    /**
     * Minimum gap in milliseconds between two clicks that isFastClick lets through.
     */
    private final static int MIN_CLICK_DELAY_TIME = 1000;
    private RecyclerView serviceRv;
    private HomeServiceNewAdapter newAdapter;
    private RefreshLayout refreshLayout;
    private String noShowList;
    private String newToken = "";
    /**
     * Set to "2" when a notice title is tapped, before goNewsDetail runs.
     */
    private String jumpTypeValue = "1";
    private HomeTJZTAdapter mHomeTJZTAdapter;

    private HomeServiceAdapter homeServiceAdapter, homeServiceDJDZBAdapter;
    private HomeServiceYXSQAdapter homeServiceYXSQAdapter;


    /**
     * Message codes posted by the asset loaders and switched on in handleMessage; each loader uses
     * exactly one of them.
     */
    private final int GET_CUSTOM_SERVICE_CODE = 10001;
    private final int TZGG = 10002;
    private final int HOME_PICTURE = 10003;
    private final int GET_TJZT = 10004;

    private final int GET_NO_SHOW_LIST_CODE = 10005;


    /**
     * Created in initView with this fragment as its Callback, so messages queued by the loaders
     * are processed later on the main thread by handleMessage.
     */
    private Handler mHandler;

    private AdvertisingDao advertisingDao;

    private ServiceAuthorityDao authorityDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers with the Otto bus before any post can reach excuteAction, then shows the
        // guest-mode toast once per creation.
        super.onCreate(savedInstanceState);
        mBasicBus.register(this);
        Toast.makeText(getActivity(), "您已进入游客模式", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_original_home;
    }

    @Override
    protected void noVisibleData() {

    }

    @Override
    protected void initView(View view) {
        // Registration must come before the loaders at the end of this method, and mHandler must
        // exist before them because each loader calls mHandler.sendMessage.
        EventBus.getDefault().register(this);
        application = (CIPApplication) getActivity().getApplication();
        mHandler = new Handler(this);
        tzggTop = (LinearLayout) view.findViewById(R.id.tzggTop);

        mScrollView = (ScrollView) view.findViewById(R.id.homeScroll);
        weatherTxt = (TextView) view.findViewById(R.id.weatherTxt);
        mTJZTLL = (LinearLayout) view.findViewById(R.id.tjzt_ll);
        servicesGridView = (ServicesGridView) view.findViewById(R.id.servicesItem);
        servicesGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isFastClick returns true only when at least one second has passed since its
                // previous call, so a false result drops this tap.
                if (!isFastClick()) {
                    return;
                }
                // The "更多" entry is the one appended in handleMessage; position indexes showList
                // directly because the grid adapter is built on that same list.
                if ("更多".equals(showList.get(position).getServiceName())) {
                    ((VisitorActivity) getActivity()).jumpServiceFragment();
                } else {
                    // The token is refreshed, PrivacyActivity is started, and then serviceJump
                    // routes to the tapped service, so two activities are launched in that order.
                    getRefreshToken();
                    Intent intent = new Intent(getContext(), PrivacyActivity.class);
                    startActivity(intent);
                    serviceJump(showList, position);
                }
            }
        });

        serviceRv = view.findViewById(R.id.serviceRv);
        newAdapter = new HomeServiceNewAdapter(showList);
        // Four columns; refusing vertical scroll here and disabling nested scrolling below keeps
        // the list from scrolling on its own inside mScrollView.
        serviceRv.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        serviceRv.setAdapter(newAdapter);
        serviceRv.setNestedScrollingEnabled(false);
        // Same behavior as the servicesGridView listener, applied to the RecyclerView that shows
        // the same showList.
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isFastClick()) {
                    return;
                }
                if ("更多".equals(showList.get(position).getServiceName())) {
                    ((VisitorActivity) getActivity()).jumpServiceFragment();
                } else {
                    getRefreshToken();
                    Intent intent = new Intent(getContext(), PrivacyActivity.class);
                    startActivity(intent);
                    serviceJump(showList, position);
                }
            }
        });

        cxjfGridView = (ServicesGridView) view.findViewById(R.id.cxjfItem);
        cxjfGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isFastClick()) {
                    return;
                }
                getRefreshToken();
                Intent intent = new Intent(getContext(), PrivacyActivity.class);
                startActivity(intent);
                // Copies the entry's picUrl into its own AndroidDetail iconUrl before routing, so
                // the mTJZTList entry is changed in place and serviceJump serializes it with that
                // icon.
                mTJZTList.get(position).getServiceAndroidDetail().setIconUrl(mTJZTList.get(position).getPicUrl());
                serviceJump(mTJZTList.get(position).getServiceAndroidDetail());
            }
        });
        yxsqGridView = (ServicesGridView) view.findViewById(R.id.servicesItemYxsq);
        yxsqGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isFastClick()) {
                    return;
                }
                getRefreshToken();
                // Records the tap with type "1" and the service name from djdzbList; a failed
                // decode of the stored userId is ignored and leaves uuid at its previous value.
                HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, newToken, "1", "", djdzbList.get(position).getServiceName());
                try {
                    uuid = AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId", ""));
                } catch (Exception e1) {

                }
                serviceJump(djdzbList, position);
            }
        });
        autoViewFlipper = (AutoViewFlipper) view.findViewById(R.id.autoFlipper);
        weatherLin = (LinearLayout) view.findViewById(R.id.home_weather);
        weatherLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The weather route is built only when CommUtil.isFastClick returns true.
                if (CommUtil.isFastClick()) {
                    AndroidDetail detail = new AndroidDetail();
                    detail.setAuthType("0");
                    detail.setServiceAddrType("3");
                    detail.setServiceAddr("http://portal.example:8800/fwdt/weather-forecast");
                    detail.setIsAddHeader("1");
                    detail.setServiceName("洛阳市");
                    String routeUrl = "ct://ThirdService@" + "html" + "@Third@url=" + new Gson().toJson(detail);
                    try {
                        OriginalRootManager.routeUrl(getActivity(), routeUrl, appInfo, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });
        gson = new Gson();

        //搜索栏
        mSearchBar = (RelativeLayout) view.findViewById(R.id.search_service);
        // Search bar and scan button both go to onClick, which opens PrivacyActivity for either of
        // them.
        mSearchBar.setOnClickListener(this);
        mQrcodeLL = (RelativeLayout) view.findViewById(R.id.scan_ll);
        mQrcodeLL.setOnClickListener(this);
        luoyangGgImg = (ImageView) view.findViewById(R.id.shangqiugg);
        luoyangGgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommUtil.isFastClick()) {
                    return;
                }
                Log.i("TAG", "onClick: 点击了。。。。。。");
                // This local AppInfo shadows the field, so the notice route carries these callback
                // settings instead of the field's value; the map is serialized as the params of a
                // LocalService route.
                AppInfo appInfo = new AppInfo();
                Map map = new HashMap();
                map.put("name", "通知公告");//当办服务名称
                map.put("alias", "luoyang-TZGG");//当办服务别名
                map.put("areaId", "2c9f81985a7e35ee015a83dce2360001");//当办服务所属城市
                appInfo.setIntnetParams(new HashMap());
                appInfo.setCallbackMethod("CIPRoutePlugin");
                String routeUrl = "ct://" + "LocalService" + "@app@NewInformationList@params=" + new Gson().toJson(map);
                try {
                    OriginalRootManager.routeUrl(getActivity(), routeUrl, appInfo, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(application));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh is ended at once without reloading any data.
                refreshLayout.finishRefresh();

            }
        });
        mBannerList = new ArrayList<>();
        banner = (Banner) view.findViewById(R.id.banner);
        try {
            // If decoding fails the exception is printed and userId keeps its initial empty
            // string.
            userId = AESEncryptorUtils.decode(application.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-blank "old_status" opens OldShowActivityTwo for a result; the FROM_OLD branch of
        // onActivityResult then finishes the host activity if that flag is still set.
        if (StringUtils.isNotBlank(application.getString("old_status"))) {
            Intent intent = new Intent(getActivity(), OldShowActivityTwo.class);
            intent.putExtra("extra_url", "http://portal.example:8800/lsb-h5/luoyang/shilaomoshi/index.html#/home");
            startActivityForResult(intent, FROM_OLD);
        }

        // Each loader only queues a message, so parsing and view updates happen after initView
        // returns, in the queue order custom services, notices, banner, TJZT.
        getCustomServices();//获取定制服务(本地服务)
        getTZGGData();
        getBannerData();
        requestTJZT();
        queryAuthService();
    }

    @Override
    protected void initData() {
        // handleMessage dismisses this dialog if it is showing when any message arrives.
        loadingDialog = new LoadingDialog(getActivity(), "");
    }

    /**
     * 打开本应用的系统设置页面
     */
    private void startAppSettings() {
        // Opens the system details page for this package; its result under
        // START_PERMISSION_ACTIVITY is only logged in onActivityResult.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, START_PERMISSION_ACTIVITY);
    }

    @Override
    protected void refreshData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 请求广告数据
     */
    private void requestAdvData() {
        // The last operation date is read only to be logged; the request itself always sends an
        // empty dateTime, and DAO errors are swallowed.
        Map<String, String> map = new HashMap<>();
        try {
            if (advertisingDao == null) {
                advertisingDao = new AdvertisingDao(CIPApplication.sApp);
            }
            String lastOperationDate = advertisingDao.getLastOperationDate();
            LogUtil.getInstance().i("最终的操作时间=" + lastOperationDate);
        } catch (Exception e) {

        }
        map.put("dateTime", "");
        // Sets a 1500 ms timeout before the request is started.
        mVolleyUtil.setHttpTimeOut(1500);
        mVolleyUtil.init("eee790f06c394ccc8f8c9aac65485498", map, 36868, false, true, "");
    }

    /**
     * 获取当前token
     */
    private void getRefreshToken() {
        // Reads the current "user_token"; callers run this right before recording an operation so
        // newToken is current.
        newToken = application.getString("user_token");
    }

    private void initWeatherAndBanner() {
        // The cached banner string is read only for logging; the banner is always requested again.
        String bannerString = SharedUtil.getStr("home_banner");
        LogUtil.getInstance()
                .i("首页接收到的轮播图数据===" + bannerString);
        LogUtil.getInstance()
                .i("性能分析homeFragment,没有天气数据，发送第3个接口，请求轮播图数据" + System.currentTimeMillis());
        HomeRequestHelper.getInstance().requestHomeBanner(mVolleyUtil);
    }

    /**
     * 获取本地的定制服务
     */
    private void getCustomServices() {
        // Reads service.json line by line and joins the lines with no separator, which is harmless
        // for JSON; on IOException whatever was read, possibly an empty string, is still posted
        // and handleMessage then falls back to the cached "home_showlist".
        StringBuffer sb = new StringBuffer();
        try {
            InputStream is = getResources().getAssets().open("service.json");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            isr.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ServiceResult = sb.toString();
        Log.i("TAG", "getJsonService: " + ServiceResult);
        Message msg = new Message();
        msg.obj = ServiceResult;
        msg.what = GET_CUSTOM_SERVICE_CODE;
        mHandler.sendMessage(msg);
    }


    /**
     * 获取本地的通知公告
     */
    private void getTZGGData() {
        // Same read-and-post pattern for tzgg.json; an empty result makes handleMessage use the
        // cached "home_tzgg" text.
        StringBuffer sb = new StringBuffer();
        try {
            InputStream is = getResources().getAssets().open("tzgg.json");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            isr.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        TzggResult = sb.toString();
        Log.i("TAG", "getJsonService: " + TzggResult);
        Message msg = new Message();
        msg.obj = TzggResult;
        msg.what = TZGG;
        mHandler.sendMessage(msg);
    }

    /**
     * 获取本地的轮播图
     */
    private void getBannerData() {
        // Same pattern for banner.json; the content must be a JSON object with a "scroll" array
        // for setHomeBanner to show real slides.
        StringBuffer sb = new StringBuffer();
        try {
            InputStream is = getResources().getAssets().open("banner.json");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            isr.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        BannerResult = sb.toString();
        Log.i("TAG", "getJsonService: " + BannerResult);
        Message msg = new Message();
        msg.obj = BannerResult;
        msg.what = HOME_PICTURE;
        mHandler.sendMessage(msg);
    }


    /**
     * 请求特色服务
     */
    private void requestTJZT() {
        // Same pattern for tjzt.json, which handleMessage parses as a list of TJFWBean.
        StringBuffer sb = new StringBuffer();
        try {
            InputStream is = getResources().getAssets().open("tjzt.json");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            isr.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        TjztResult = sb.toString();
        Log.i("TAG", "getJsonService: " + TjztResult);
        Message msg = new Message();
        msg.obj = TjztResult;
        msg.what = GET_TJZT;
        mHandler.sendMessage(msg);
    }

    private void requestNoShowList() {
        // Called only after a customisation result in onActivityResult; reads allservices.json and
        // posts it under GET_NO_SHOW_LIST_CODE.
        StringBuffer sb = new StringBuffer();
        try {
            InputStream is = getResources().getAssets().open("allservices.json");
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            isr.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        AllServiceResult = sb.toString();

        Log.i("TAG", "getJsonService: " + AllServiceResult);
        Message msg = new Message();
        msg.obj = AllServiceResult;
        msg.what = GET_NO_SHOW_LIST_CODE;
        mHandler.sendMessage(msg);
    }

    private void saveArea(SoapResult result) {
        // A successful result with data is applied and cached under "default_area"; any other
        // case, including a null result, re-applies the cached area text.
        if (result != null && result.isFlag() && !StringUtils.isEmpty(result.getData())) {
            initArea(result.getData());
            SharedUtil.saveStr("default_area", result.getData());
        } else {
            String areaInfo = SharedUtil.getStr("default_area");
            initArea(areaInfo);
        }
    }

    private void initArea(String data) {
        // Gson returns null for null or empty input, so with no area text this returns and leaves
        // areaCode and the stored area values unchanged.
        AreaBean xianAreaBean = new Gson().fromJson(data, AreaBean.class);
        if (xianAreaBean == null) {
            return;
        }
        areaCode = xianAreaBean.getAreaCode();
        // "area_code" stores the area id while "area_encode" stores the area code, and the whole
        // bean is kept as JSON under "area_bean".
        application.setString("area_code", xianAreaBean.getAreaId());
        application.setString("area_encode", xianAreaBean.getAreaCode());
        application.setString("area_bean", new Gson().toJson(xianAreaBean));
    }


    private void refreshNewToken() {
        Map<String, String> map = new HashMap<>();
        // Sends the stored refresh token through mVolleyUtil.
        map.put("refreshToken", application.getString("user_refresh_token"));
        mVolleyUtil.init("811d0bb7bd084ea38a264c99bb516e7a", map, 24603, false, true, "");
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Any message ends a visible loading dialog, whichever loader sent it.
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
        // Every result field gets this message's text, so whichever case runs reads the current
        // payload, and the other fields are overwritten at the same time.
        ServiceResult = (String) msg.obj;
        TzggResult = (String) msg.obj;
        BannerResult = (String) msg.obj;
        TjztResult = (String) msg.obj;
        AllServiceResult = (String) msg.obj;
        switch (msg.what) {
            case GET_CUSTOM_SERVICE_CODE:
                refreshLayout.finishRefresh();
                cusService = true;
                // The non-short-circuit & evaluates every flag; the scroll happens only when all
                // of them are true.
                if (delArea & update & weatherBanner & tzgg & cxjf & yxsq & allService & noshowLi & recomdLi)
                    scrollToTop();
                if (!StringUtils.isEmpty(ServiceResult)) {
                    if (showList == null) {
                        showList = new ArrayList<>();
                    }
                    showList.clear();
                    // Parses a fresh list and appends "更多" as its last item, so a file with 7
                    // services gives 8 cells with "更多" at position 7.
                    showList = new Gson().fromJson(ServiceResult, new TypeToken<List<ServiceBean>>() {
                    }.getType());
                    ServiceBean serviceBean = new ServiceBean();
                    serviceBean.setIconUrl("");
                    serviceBean.setServiceName("更多");
                    showList.add(serviceBean);
                    homeServiceAdapter = new HomeServiceAdapter(application, showList, servicesGridView);
                    servicesGridView.setAdapter(homeServiceAdapter);
                    // Both the GridView adapter and the RecyclerView adapter now use this same
                    // list instance.
                    newAdapter.setNewData(showList);
                    // The cache stores the list with "更多" already appended, which is why the
                    // fallback below does not append it again.
                    application.setString("home_showlist", new Gson().toJson(showList));
                } else {
                    showList = new Gson().fromJson(application.getString("home_showlist"), new TypeToken<List<ServiceBean>>() {
                    }.getType());
                    homeServiceAdapter = new HomeServiceAdapter(application, showList, servicesGridView);
                    servicesGridView.setAdapter(homeServiceAdapter);
                    newAdapter.setNewData(showList);
                }
                break;
            case TZGG:
                refreshLayout.finishRefresh();
                tzgg = true;
                if (delArea & update & weatherBanner & cusService & sqtt & cxjf & yxsq & allService&noshowLi&recomdLi)
                    scrollToTop();
                if (!StringUtils.isEmpty(TzggResult)) {
                    // On success the raw text is cached, and an empty read re-renders from that
                    // cache.
                    initTZGGData(TzggResult);
                    application.setString("home_tzgg", TzggResult);
                } else {
                    initTZGGData(application.getString("home_tzgg"));
                }
                break;
            case HOME_PICTURE:
                refreshLayout.finishRefresh();
                if (!StringUtils.isEmpty(BannerResult)) {
                    setHomeBanner(BannerResult);
                } else {
                    // The cache holds only the "scroll" array saved by setHomeBanner, so the
                    // fallback parses it straight as a JsonArray after clearing the slide lists.
                    imageUrl.clear();
                    htmlUrl.clear();
                    nameList.clear();
                    JsonArray bannerArray = new Gson().fromJson(application.getString("home_banner"), JsonArray.class);
                    initBannerData(bannerArray);
                }
                break;
            case GET_TJZT:
                refreshLayout.finishRefresh();
                if (!StringUtils.isEmpty(TjztResult)) {
                    // A new adapter is built for each message because mTJZTList is replaced; the
                    // cache stores the list re-serialized by Gson.
                    mTJZTList = new Gson().fromJson(TjztResult, new TypeToken<List<TJFWBean>>() {
                    }.getType());
                    application.setString("home_tjzt", new Gson().toJson(mTJZTList));
                } else {
                    mTJZTList = new Gson().fromJson(application.getString("home_tjzt"), new TypeToken<List<TJFWBean>>() {
                    }.getType());
                }

                mHomeTJZTAdapter = new HomeTJZTAdapter(getActivity(), mTJZTList);
                cxjfGridView.setAdapter(mHomeTJZTAdapter);
                break;
            case GET_NO_SHOW_LIST_CODE:
                refreshLayout.finishRefresh();
                noshowLi=true;
                if (delArea & update & weatherBanner & cusService & sqtt & tzgg & cxjf & yxsq & allService & recomdLi)
                    scrollToTop();
                // noShowList is updated only for non-empty text and otherwise keeps its earlier
                // value.
                if (!StringUtils.isEmpty(AllServiceResult)) {
                    LogUtil.getInstance().i("获取的noShowList数据为==" + AllServiceResult);
                    noShowList = AllServiceResult;
                }
                LogUtil.getInstance().i("homeFragment,,如果获取了服务项，接口请求从这里关闭");
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well after this callback.
        return false;
    }

    private void initTZGGData(String tzggString) {
        // Blank text is ignored, so the lists and the flipper keep their previous contents.
        if (StringUtils.isBlank(tzggString)) {
            return;
        }
        tzggTitleList.clear();
        tzggLinkUrlList.clear();
        // The text must be a top-level JSON array whose elements have "title" and "appLinkUrl", or
        // the parse and get calls throw.
        JsonArray tzggArray = new JsonParser().parse(tzggString).getAsJsonArray();
        if (tzggArray != null && tzggArray.size() > 0) {
            for (int i = 0; i < tzggArray.size(); i++) {
                JsonObject jsonObject = tzggArray.get(i).getAsJsonObject();
                tzggTitleList.add(jsonObject.get("title").getAsString());
                // toString keeps JSON quotes, so a link abc is stored as "abc" with quotes, and
                // goNewsDetail strips them before routing.
                tzggLinkUrlList.add(jsonObject.get("appLinkUrl").toString());
            }
            // An empty array leaves both lists cleared without updating the flipper.
            setWorkView(tzggTitleList, tzggLinkUrlList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The scan case falls through to the search case, so both open PrivacyActivity.
            case R.id.scan_ll://二维码扫码页面
            case R.id.search_service://搜索页面
                startActivity(new Intent(getContext(), PrivacyActivity.class));


                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results enter this switch; the START_PERMISSION_ACTIVITY check below runs
        // for any result code.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CUSTOM:
                    if (data != null) {
                        LocalServiceDao dao = new LocalServiceDao(CIPApplication.sApp);
                        // Any one non-blank extra is enough to proceed, and each of the three is
                        // parsed on its own, so an absent extra gives a null list.
                        if (StringUtils.isNotBlank(data.getStringExtra("addListJson")) ||StringUtils.isNotBlank(data.getStringExtra("deleteListJson"))|| StringUtils.isNotBlank(data.getStringExtra("showListJson"))) {
                            String addJsonList = data.getStringExtra("addListJson");
                            addList = new Gson().fromJson(addJsonList, new TypeToken<List<String>>() {}.getType());
                            String deleteJsonList = data.getStringExtra("deleteListJson");
                            deleteList = new Gson().fromJson(deleteJsonList, new TypeToken<List<String>>() {}.getType());
                            String showJsonList = data.getStringExtra("showListJson");
                            showList = new Gson().fromJson(showJsonList, new TypeToken<List<ServiceBean>>() {}.getType());

                            ServiceBean serviceBean = new ServiceBean();
                            serviceBean.setIconUrl("");
                            serviceBean.setServiceName("更多");
                            // "更多" is appended again so the last cell stays the entry that the
                            // click handlers check for.
                            showList.add(serviceBean);

                            homeServiceAdapter = new HomeServiceAdapter(application, showList, servicesGridView);
                            servicesGridView.setAdapter(homeServiceAdapter);
                            newAdapter.setNewData(showList);
                            // The bean is created once with userId and areaId; later results only
                            // replace its add and delete JSON before it is saved again.
                            if (localServiceBean == null) {
                                localServiceBean = new LocalServiceBean();
                                localServiceBean.setUserId(userId);
                                localServiceBean.setAreaId(areaId);
                                localServiceBean.setAddList(addJsonList);
                                localServiceBean.setDeleteList(deleteJsonList);
                                dao.saveOrUpdateAccount(localServiceBean);
                            } else {
                                localServiceBean.setAddList(addJsonList);
                                localServiceBean.setDeleteList(deleteJsonList);
                                dao.saveOrUpdateAccount(localServiceBean);
                            }
                            // Uploads the ids of the new list, then reloads the list from
                            // allservices.json and asks for recommendations.
                            uploadCustomServices(showList);

                            requestNoShowList();
                            requestReCommentList();
                        }
                    }
                    break;
                case MY_PERMISSIONS_REQUEST:
                    // Expects a non-null Intent with "scanContent"; the check is case-sensitive,
                    // so text containing http or HTTP opens CrossActivity, while text with only
                    // Http is rejected with a toast.
                    String content = data.getStringExtra("scanContent");
                    if (content.contains("http") || content.contains("HTTP")) {
                        Intent intent = new Intent(getActivity(), CrossActivity.class);
                        intent.putExtra("extra_url", content);
                        startActivity(intent);
                    } else {
                        BaseToast.showToastNotRepeat(getActivity(), "暂不支持此类型数据", SysCode.TOAST_TIME);
                    }
                    break;
                case FROM_OLD:
                    // Finishes the host activity only if "old_status" is still set after
                    // OldShowActivityTwo returns.
                    if (StringUtils.isNotBlank(application.getString("old_status"))) {
                        getActivity().finish();
                    }
                    break;
            }
        }
        if (START_PERMISSION_ACTIVITY == requestCode) {
            LogUtil.getInstance().i("首页homefragment动态申请权限回调");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The notice flipper runs only while the fragment is shown and is stopped when it is
        // hidden.
        if (!hidden) {
            autoViewFlipper.startFlipping();
            // The refresh flag is only reset to false here; no reload follows it.
            if (application.getBoolean("SHOULD_REFRESH_ORIGINAL_HOME_PAGE")) {
                application.setBoolean("SHOULD_REFRESH_ORIGINAL_HOME_PAGE", false);
            }
            try {
                uuid = AESEncryptorUtils.decode(CIPApplication.sApp.getString("userId", ""));
            } catch (Exception e) {

            }
            // isNeedShow runs only when the decoded userId is non-empty, the application reports a
            // login, and "homeGuide" is true.
            if (!StringUtils.isEmpty(uuid) && application.isLogin() && application.getBoolean("homeGuide")) {
                isNeedShow();
            }
        } else {
            autoViewFlipper.stopFlipping();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * 打开新手引导页面
     */
    private void isShowGuide() {
        // Stores the top of tzggTop and the height of servicesGridView so the guide activity can
        // place its hints, then starts it for a result with request code 20484.
        PFUtils.putBooleanValue(activity, "direct", false);
        Intent intent = new Intent(activity, NewhandGuideActivity.class);
        intent.putExtra("flag", 0);
        application.setInt("topDistance", tzggTop.getTop());
        application.setInt("serviceDistance", servicesGridView.getHeight());
        startActivityForResult(intent, 20484);
    }

    /**
     * 上传定制服务的id列表
     */
    private void uploadCustomServices(List<ServiceBean> serviceBeans) {
        // Builds a comma-separated id string and skips empty ids, so entries with ids 12, empty
        // and 15 give "12,15"; an empty or null list sends an empty string.
        String ids = "";
        if (serviceBeans != null && serviceBeans.size() > 0) {
            for (ServiceBean serviceBean : serviceBeans) {
                if (StringUtils.isEmpty(serviceBean.getId())) {
                    continue;
                }
                if (StringUtils.isEmpty(ids)) {
                    ids = serviceBean.getId();
                    continue;
                }
                ids = ids + "," + serviceBean.getId();
            }
        }
        LogUtil.getInstance().i("保存定制服务的ids=" + ids);
        Map<String, String> map = new HashMap<>();
        map.put("serviceIds", ids);
        mVolleyUtil.init("8d269e7128a548f0ac940c3caa20299c", map, 20578, false, true, "");
    }

    private void isNeedShow() {
        // Creates VolleyUtil on demand with mHandler, then sends the stored user token.
        if (mVolleyUtil == null) {
            mVolleyUtil = new VolleyUtil(getActivity(), mHandler);
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", application.getString("user_token"));
        mVolleyUtil.init("76015cb3363d42ceb175b5ccda802806", map, 20581, false, true, "");
    }

    /**
     * 设置通知公告滚动条目（最多3条）
     */
    private void setWorkView(final ArrayList<String> noticeTitleList, final ArrayList<String> noticeLinkUrlArray) {
        // views is cleared each time, but the flipper only receives the new list when there is at
        // least one title.
        views.clear();
        if (noticeTitleList != null && noticeTitleList.size() > 0) {
            // At most three items are shown: 5 titles give 3, 2 titles give 2, 1 title gives 1.
            int count = noticeTitleList.size() > 2 ? 3 : noticeTitleList.size();
            for (int index = 0; index < count; index++) {
                LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_notice_item, null);
                TextView noticeText = (TextView) layout.findViewById(R.id.notice_tv1);
                noticeText.setText(noticeTitleList.get(index));
                // The index is copied into a final local so each listener opens its own notice.
                final int position = index;
                noticeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CommUtil.isFastClick()) {
                            Log.i("TAG", "onClick: 点击了。。。。。。");
                            Intent intent = new Intent(getContext(), PrivacyActivity.class);
                            startActivity(intent);
                            jumpTypeValue = "2";
                            // Links come from the array passed in, while goNewsDetail's records
                            // use tzggTitleList and tzggLinkUrlList at the same index.
                            goNewsDetail(noticeLinkUrlArray, position);
                        }
                    }
                });
                views.add(layout);
            }
            autoViewFlipper.setViews(views);
        }
    }

    /**
     * 跳转资讯详情
     */
    private void goNewsDetail(ArrayList<String> dataList, int currentIndex) {
        // A failure while recording the operation is caught and printed, so navigation to the
        // notice still happens.
        try {
            getRefreshToken();
            HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, newToken, "3",
                    "zxbt@=@" + tzggTitleList.get(currentIndex), "通知公告");
            HomeRequestHelper.getInstance().userOperationNew(mVolleyUtil, tzggLinkUrlList.get(currentIndex),
                    tzggTitleList.get(currentIndex), "3", "0", "通知公告", "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        AndroidDetail detail = new AndroidDetail();
        detail.setAuthType("0");
        detail.setServiceAddrType("3");
        // Strips the JSON quotes left by initTZGGData so the address is a bare string.
        detail.setServiceAddr(dataList.get(currentIndex).replace("\"", ""));
        detail.setIsAddHeader("1");
        detail.setServiceName("资讯详情");
        String routeUrl = "ct://ThirdService@html@Third@url=" + new Gson().toJson(detail);
        try {
            OriginalRootManager.routeUrl(getActivity(), routeUrl, appInfo, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWeatherStatus(final WeatherBean weather) {
        String sunrise = weather.getSunrise().replace(":", "");
        String sunset = weather.getSunset().replace(":", "");
        String type = weather.getWeatherType();
        String currH = String.valueOf(new Date().getHours());
        String currM = String.valueOf(new Date().getMinutes());
        if (currM.length() == 1) {
            currM = "0" + currM;
        }

        // Shows the weather description followed by the temperature; a float of 23 prints as
        // "23.0", so the text reads like "晴 23.0℃".
        String w = weather.getWeather();
        float temp = weather.getTemp();
        weatherTxt.setText(w + " " + temp + "℃");
    }

    //设置轮播图
    private void setHomeBanner(String result) {
        // The text must be a JSON object, or getAsJsonObject throws; with no "scroll" key the
        // default drawable is shown with no click listener and nothing is cached.
        imageUrl.clear();
        htmlUrl.clear();
        nameList.clear();
        JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
        if (jsonObject == null || jsonObject.get("scroll") == null) {
            List<Integer> images = new ArrayList<>();
            images.add(R.drawable.icon_banner_default);
            banner.setImages(images);
            banner.setOnBannerListener(null);
            banner.setImageLoader(new GlideImageLoader());
            banner.start();
            return;
        }
        JsonArray bannerLists = new JsonParser().parse(result).getAsJsonObject().get("scroll").getAsJsonArray();
        initBannerData(bannerLists);
        // Only the "scroll" array is cached, which the HOME_PICTURE fallback in handleMessage
        // reads back.
        application.setString("home_banner", bannerLists.toString());
    }

    private void initBannerData(JsonArray bannerLists) {
        if (bannerLists == null) {
            return;
        }
        // mBannerList is replaced while the three slide lists are only appended to, so callers
        // must clear them first.
        mBannerList = new Gson().fromJson(bannerLists.toString(), new TypeToken<List<BannerBean>>() {
        }.getType());
        for (BannerBean bannerBean :
                mBannerList) {
            imageUrl.add(bannerBean.getImgUrl());
            htmlUrl.add(bannerBean.getHtmlUrl());
            nameList.add(bannerBean.getName());
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageUrl);
        banner.setBannerAnimation(Transformer.DepthPage);
        // Slides advance every 3000 ms, and a tap on any slide opens PrivacyActivity whatever its
        // position.
        banner.setDelayTime(3000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                Intent intent = new Intent(getContext(), PrivacyActivity.class);
                startActivity(intent);
            }
        });

        banner.start();
    }

    /**
     * 定制服务项跳转
     */
    private void serviceJump(List<ServiceBean> serviceBeans, int position) {
        // The address type is read with quotes stripped, so a stored "3" with quotes becomes 3 and
        // selects the html route; an unmatched type leaves the prefix empty and only the JSON is
        // passed on.
        String type = serviceBeans.get(position).getAndroidDetail().getServiceAddrType();
        String routeUrl = "";
        type = type.replace("\"", "");
        switch (type) {
            //Android原生应用跳转
            case "1":
                routeUrl = "ct://ThirdService@app@Third@url=";

                break;
            //H5ZIP跳转
            case "2":
                routeUrl = "ct://ThirdService@h5zip@Third@url=";
                break;
            //HTML跳转
            case "3":
                routeUrl = "ct://ThirdService@html@Third@url=";
                break;
            default:
                break;

        }
        try {
            // The service's own AndroidDetail is given the entry's name and icon before being
            // serialized, so the shared list entry is changed in place.
            AndroidDetail androidDetail = serviceBeans.get(position).getAndroidDetail();
            androidDetail.setServiceName(serviceBeans.get(position).getServiceName());
            androidDetail.setIconUrl(serviceBeans.get(position).getIconUrl());
            String androidString = new Gson().toJson(androidDetail);
            // this.type is needed because the local type variable shadows the field.
            OriginalRootManager.routeUrl(getActivity(), routeUrl + androidString, appInfo, this.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 定制服务项跳转
     */
    private void serviceJump(AndroidDetail detail) {
        // Same mapping of address type to route prefix as the list version, but the detail is
        // serialized as given; the caller sets its icon first.
        String type = detail.getServiceAddrType();
        String routeUrl = "";
        type = type.replace("\"", "");
        switch (type) {
            //Android原生应用跳转
            case "1":
                routeUrl = "ct://ThirdService@app@Third@url=";
                break;
            //H5ZIP跳转
            case "2":
                routeUrl = "ct://ThirdService@h5zip@Third@url=";
                break;
            //HTML跳转
            case "3":
                routeUrl = "ct://ThirdService@html@Third@url=";
                break;
            default:
                break;

        }
        try {
            OriginalRootManager.routeUrl(getActivity(), routeUrl + new Gson().toJson(detail), appInfo, this.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //请求推荐服务列表数据
    private void requestReCommentList() {

    }

    //防止多次点击
    public static boolean isFastClick() {
        // Returns true when at least 1000 ms have passed since the previous call, and records the
        // time even when it returns false; taps at 0, 1500 and 2000 ms give true, true and false.
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    private void scrollToTop() {
        if (mScrollView != null) {
            // Scrolls the whole page back to its top.
            mScrollView.scrollTo(0, 0);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onDestroy() {
        // Unregisters from both buses, matching the registrations in onCreate and initView.
        mBasicBus.unregister(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void saveAdvInfo(String imgAddressList) throws JSONException {
        // Null or empty text does nothing; any other text must be a JSON array or the JSONArray
        // constructor throws JSONException to the caller.
        if (StringUtils.isEmpty(imgAddressList)) {
            return;
        }
        if (advertisingDao == null) {
            advertisingDao = new AdvertisingDao(CIPApplication.sApp);
        }
        LogUtil.getInstance().i("广告页信息数据=" + imgAddressList);
        JSONArray imgAddressArray = new JSONArray(imgAddressList);
        //是否有可以显示的页面
        if (imgAddressArray.length() > 0) {
            for (int i = 0; i < imgAddressArray.length(); i++) {
                JSONObject jsonObject = imgAddressArray.optJSONObject(i);
                if (jsonObject == null) {
                    // A non-object element ends the whole method, so later entries are skipped and
                    // showAdvInfo is not called.
                    return;
                }
                //广告信息
                AdvInfo info = new Gson().fromJson(jsonObject.toString(), AdvInfo.class);
                if (info == null) {
                    continue;
                }
                //发布状态为1、未删除且未过期的广告才保存，否则删除
                boolean advFlag = "1".equals(info.getPublicationStatus()) && "0".equals(info.getIsDelete()) && !TimeUtil.isTimeExpried(info.getEndDate());
                if (advFlag) {
                    // The ad's image address is taken from its pUrl and tagged "adv" before
                    // saving.
                    info.setAdvBitmapAddress(info.getPUrl());
                    info.setTag("adv");
                    advertisingDao.saveOrUpdateAdvInfo(info);
                    LogUtil.getInstance().i("获取到可以保存的广告信息=" + new Gson().toJson(info));
                } else {
                    advertisingDao.deleteImgAndAdv(info);
                }
            }
        }
        showAdvInfo();
    }

    /**
     * 查询广告数据库
     */
    private void showAdvInfo() {
        // Reads every stored ad; the list of local paths that getAdInfo returns is not used here.
        List<AdvInfo> advInfoList = advertisingDao.getAdvAllInfo();
        if (advInfoList != null && advInfoList.size() > 0) {
            getAdInfo(advInfoList);
        }
    }

    /**
     * Keeps ads whose date range contains today and that have an image address, maps
     * already-downloaded files by their sort number, and starts downloads for the rest.
     */
    public ArrayList<String> getAdInfo(List<AdvInfo> advInfoList) {
        LogUtil.getInstance().i("开始下载的广告的数据=" + advInfoList.size());
        List<AdvInfo> advInfo = new ArrayList<>();
        ArrayList<String> advLocalAddressList = new ArrayList<>();
        Map<Integer, String> bitmapMap = new TreeMap<>();
        for (AdvInfo info : advInfoList) {
            //筛选在有效期内且有图片地址的广告
            if (TimeUtil.TimeCompare(info.getStartDate(), info.getEndDate(), TimeUtil.getTimeByPattern("yyyy-MM-dd")) && !StringUtils.isEmpty(info.getAdvBitmapAddress())) {
                advInfo.add(info);
                LogUtil.getInstance().i("待展示的广告====" + new Gson().toJson(info));
            }
        }
        if (!advInfo.isEmpty()) {
            for (AdvInfo info : advInfo) {
                if (info != null) {
                    String advAddress = info.getAdvBitmapAddress();
                    LogUtil.getInstance().i("广告链接地址=" + advAddress);
                    // The local file name is the MD5 name of the image address inside the download
                    // folder, so the same address always maps to the same file.
                    File advFile = new File(DownLoadUtil.download_file + new MD5FileNameGenerator().generate(advAddress));
                    if (advFile.exists()) {
                        // The TreeMap orders paths by sort number: sorts 3 and 1 yield the path
                        // for 1 first; a repeated sort keeps the later ad, and a non-numeric sort
                        // throws NumberFormatException.
                        bitmapMap.put(Integer.parseInt(info.getSort()), advFile.getAbsolutePath());
                    } else {
                        // Ads that are not yet on disk only start a download and are not in this
                        // call's result.
                        DownloadService.getDownloadUtil(CIPApplication.mAppContext).startDownLoad(advAddress
                                , DownLoadUtil.download_file, new IDownLoadListener() {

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
            // Returns the paths in sort order, or null when no ad image is on disk yet.
            if (advInfo.size() > 0 && bitmapMap.size() > 0) {
                for (Integer sort : bitmapMap.keySet()) {
                    advLocalAddressList.add(bitmapMap.get(sort));
                }
                return advLocalAddressList;
            }
        }
        return null;
    }

    @Subscribe
    public void excuteAction(String action) {
        // The Otto String post "login" triggers queryAuthService; any other string is ignored.
        if (TextUtils.equals(action, "login")) {
            queryAuthService();
        }
    }

    private void queryAuthService() {
    }

    /**
     * Loads banner slides with Glide; path may be a URL string or a drawable resource id, as in
     * the default-image case of setHomeBanner.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Rounds corners by 6 dp converted to pixels, uses the same default image before
            // loading and on error, and lets Glide choose the disk cache strategy.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_image_banner)//图片加载出来前的默认图
                    .error(R.drawable.default_image_banner)//设置错误图片
                    .transform(new RoundedCorners(DensityUtil.dip2px(getActivity(), 6)))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);//设置缓存模式

            Glide.with(context)
                    .load(path)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * EventBus throws on register for a class with no subscriber methods, so this handler is what
     * allows the register call in initView to succeed.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {

    }

    public void requestDelArea() {
    }


}
