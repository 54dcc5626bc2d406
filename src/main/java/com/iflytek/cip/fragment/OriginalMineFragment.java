/*
 * Drives a personal-center screen that swaps between a logged-in and a logged-out layout, fills
 * several lists from server responses and routes taps on list items to services. Requests go out
 * through VolleyUtil and NewUserVolleyUtil, both bound to this fragment's Handler, and every
 * response comes back into handleMessage, which picks the case by msg.what (4099, 20592, 20593,
 * 24614, 24610, 12377). The click listeners index into the same list fields that handleMessage
 * replaces, so each list and its adapter are always swapped together. userId, token and userBean
 * are re-read from application storage at several lifecycle points, and an empty userId means the
 * user is logged out. initUtil must run before initView, and isFirst decides whether a later
 * showing or resume does a full reload or only a partial one. Login and logout events arrive from
 * the message bus through excuteAction.
 */
package com.iflytek.cip.fragment;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.base.v4.BaseFragment;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.GestureActivity;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.LabelSelectActivity;
import com.iflytek.cip.activity.LoginActivity;
import com.iflytek.cip.activity.MyInfoActivity;
import com.iflytek.cip.activity.OldShowActivityTwo;
import com.iflytek.cip.activity.SettingActivity;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.activity.squser.NewMyCertification;
import com.iflytek.cip.activity.squser.NewMyInfoActivity;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.adapter.HorizontalListViewAdapter;
import com.iflytek.cip.adapter.LabelItemMineAdapter;
import com.iflytek.cip.adapter.MineListviewAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.CustomDialog;
import com.iflytek.cip.customview.HorizontalListView;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.AndroidDetail;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.ServiceBean;
import com.iflytek.cip.http.HomeRequestHelper;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.CommonUtil;
import com.iflytek.cip.util.DateUtil;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.OriginalRootManager;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;
import com.iflytek.cip.util.VolleyUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acting as its own Handler.Callback lets the network utilities post results straight into
 * handleMessage, and acting as a shared OnClickListener lets onClick dispatch many views by their
 * id.
 */
public class OriginalMineFragment extends BaseFragment implements Handler.Callback, View.OnClickListener {
    private final int TOTAL_TIME = 5000;
    public AppInfo appInfo;
    public String type;
    @SuppressWarnings("unused")
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    private View mView;
    private RelativeLayout mUnLoginedRel;
    private RelativeLayout mRightArrow;
    private ListView mListview;
    private ImageView mLoginedImg;
    private TextView mLoginedTxt;
    private TextView mNoCerImg;
    private TextView mCeredImg;
    private TextView mNoLabelTV;
    private TextView mScore;
    private TextView mTime;
    private TextView mToUse;
    private ImageView mCeredIngImg;
    private ImageView mBtnSetting;
    private ImageView mMessage;
    private HorizontalListView mHorizontalListView;
    private HorizontalListViewAdapter mHorizontalListViewAdapter;
    private HorizontalListView mMyServiceListView;
    private HorizontalListViewAdapter mMyServiceViewAdapter;
    private MineListviewAdapter mMineListviewAdapter;
    private LabelItemMineAdapter mLabelAdapter;

    private List<ServiceBean> mServiceBeanList = new ArrayList<>(); // 我的生活
    private List<ServiceBean> mMyServiceBeanList = new ArrayList<>(); // 特色服务
    private List<AndroidDetail> mMineFragmentServices = new ArrayList<>(); // 我的功能列表
    private List<String> mMyLabels = new ArrayList<>();// 我的标签集合

    private NotificationManager mNotificationManager;

    private CIPApplication mApplication;
    /**
     * Both start empty and are reloaded from application storage; userId is stored encoded and
     * decoded through AESEncryptorUtils, and an empty value is treated as logged out everywhere in
     * this class.
     */
    private String token = "";
    private String userId = "";
    // 地区固定id
    private String areaId = "2c9f81985a7e35ee015a83dce2360001";

    /**
     * Created in initUtil and handed to every VolleyUtil and NewUserVolleyUtil instance, so all
     * responses come back to handleMessage on the thread that created it.
     */
    private Handler mHandler;
    private VolleyUtil mVolleyUtil;
    /**
     * Stays true until beginPostHttp runs once; onHiddenChanged then does a full load only on the
     * first showing, and onResume skips its requests while this is still true.
     */
    private boolean isFirst = true;

    private HomeActivity mActivity;

    private NewUserVolleyUtil mNewVolleyUtil;
    private NewUserBean userBean;
    private RelativeLayout mHandLogin;
    private LoadingDialog loadingDialog;
    private CustomDialog mDialog;
    private String userType;

    // 经典版loginLinearLayout
    private LinearLayout mLoginLinearLayout;
    private LinearLayout mUnLoginLinearLayout;

    private RelativeLayout mRlOldCare;
    /**
     * All four start false, and only the pull-to-refresh listener sets maili and megStatus to
     * true, so the scroll-to-top in handleMessage can only happen after at least one pull.
     */
    private boolean megStatus = false;
    private boolean maili;
    private boolean life;
    private boolean personal;
    private String newToken = "";
    private HorizontalListView mLabelHLV;
    // 自定义的空数据图
    private CustomDataStatusView mCustomDataStatusView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ScrollView mScrollView;
    private CIPAccount mCipAccount;
    private CIPAccountDao mCipAccountDao;
    private LinearLayout mMyServiceLL;
    private int flag = 888;
    private Button btn;
    private Button mBtOld;
    private String[] needPremission;
    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_original_mine, container, false);
        // Runs before the view is returned so that mApplication, the handler and the utilities
        // exist before onActivityCreated calls initView, which reads mApplication.
        initUtil();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // With no network, both content layouts are hidden and the status view is shown instead;
        // tapping it goes to the cdsv_data case in onClick, which retries.
        if (!NetUtil.isNetworkAvailable(mApplication)) {
            mCustomDataStatusView.setVisibility(View.VISIBLE);
            mCustomDataStatusView.setTextViewText("世界上最遥远的距离就是没有网络~");
            mCustomDataStatusView.setTextViewTextTwo("轻点屏幕刷新");
            mUnLoginLinearLayout.setVisibility(View.GONE);
            mLoginLinearLayout.setVisibility(View.GONE);
        }
        // Registration happens only after initView, so a bus event delivered to excuteAction
        // always finds the views already bound; onDestroy unregisters.
        MessageBus.getBusInstance().register(this);
    }

    private void initUtil() {
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(getActivity(), mHandler);
        mNewVolleyUtil = new NewUserVolleyUtil(getActivity(), mHandler);
        mApplication = (CIPApplication) getActivity().getApplication();
        loadingDialog = new LoadingDialog(getActivity(), "");
        // If decoding throws, the exception is only printed and userId keeps its earlier value,
        // which is empty on the first run.
        try {
            userId = AESEncryptorUtils.decode(mApplication.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        token = mApplication.getString("user_token");
    }

    /**
     * Desc : 初始化View
     */
    private void initView() {
        mLabelHLV = mView.findViewById(R.id.label_hl);
        // Every label item opens the label picker, whatever position was tapped.
        mLabelHLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                turn2Lables();
            }
        });
        // 我的生活
        mHorizontalListView = mView.findViewById(R.id.horizontal_lv);
        mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap reports the service through both HomeRequestHelper calls before
                // routing; position indexes mServiceBeanList, which handleMessage replaces
                // together with this list's adapter, so the two stay aligned.
                HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil,  mApplication.getString("user_token"), "1", "", mServiceBeanList.get(position).getAndroidDetail().getServiceName());
                HomeRequestHelper.getInstance().userOperationNew(mVolleyUtil, mServiceBeanList.get(position).getAndroidDetail().getId(), mServiceBeanList.get(position).getAndroidDetail().getServiceName()
                    , "2", "0", "我的生活", "0");
                serviceJump(mServiceBeanList, position);
            }
        });
        // --------------我的服务模块----------------------
        mMyServiceLL = mView.findViewById(R.id.my_service);
        mMyServiceListView = mView.findViewById(R.id.my_service_hl);
        mMyServiceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil,  mApplication.getString("user_token"), "1", "", mMyServiceBeanList.get(position).getAndroidDetail().getServiceName());
                // Unlike the my-life list, this report sends getServiceId instead of getId, the
                // flag "1" and an empty section label.
                HomeRequestHelper.getInstance().userOperationNew(mVolleyUtil, mMyServiceBeanList.get(position).getAndroidDetail().getServiceId(), mMyServiceBeanList.get(position).getAndroidDetail().getServiceName()
                    , "2", "1", "", "0");
                serviceJump(mMyServiceBeanList, position);
            }
        });
        // 刷新
        mSmartRefreshLayout = mView.findViewById(R.id.refreshLayout);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mApplication));
        // A pull sets all four scroll flags and resends every request; the refresh animation is
        // ended when the 20593 response arrives.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                maili = true;
                life = true;
                personal = true;
                megStatus = true;
                beginPostHttp();
            }
        });
        mScrollView = mView.findViewById(R.id.mineScroll);
        mUnLoginedRel = mView.findViewById(R.id.unLoginHead);
        mUnLoginedRel.setOnClickListener(this);
        mLoginedImg = mView.findViewById(R.id.login);
        mLoginedImg.setOnClickListener(this);
        mLoginedTxt = mView.findViewById(R.id.loginName);
        mNoCerImg = mView.findViewById(R.id.weirenzheng);
        mNoCerImg.setOnClickListener(this);
        mCeredImg = mView.findViewById(R.id.yirenzheng);
        mNoLabelTV = mView.findViewById(R.id.no_label_tv);
        mNoLabelTV.setOnClickListener(this);
        mCeredIngImg = mView.findViewById(R.id.renzhengzhong);
        mCeredIngImg.setOnClickListener(this);
        mRightArrow = mView.findViewById(R.id.rightArr);
        mRightArrow.setOnClickListener(this);
        mListview = mView.findViewById(R.id.mine_listview);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The report and the jump happen only when CommUtil.isFastClick returns true.
                if (CommUtil.isFastClick()) {
                HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, mApplication.getString("user_token"), "1", "", mMineFragmentServices.get(i).getServiceName());
                HomeRequestHelper.getInstance().userOperationNew(mVolleyUtil, mMineFragmentServices.get(i).getId(), mMineFragmentServices.get(i).getServiceName()
                    , "2", "0", "我的功能列表", "0");
                serviceListJump(mMineFragmentServices, i);
                }
            }
        });
        mCustomDataStatusView = mView.findViewById(R.id.cdsv_data);
        mCustomDataStatusView.setOnClickListener(this);
        mUnLoginLinearLayout = mView.findViewById(R.id.unLoginLin);
        mLoginLinearLayout = mView.findViewById(R.id.loginLin);
        mBtnSetting = mView.findViewById(R.id.btn_setting);
        mBtnSetting.setOnClickListener(this);
        // 关怀长者
        mRlOldCare = mView.findViewById(R.id.old_care);
        mRlOldCare.setOnClickListener(this);
        mRlOldCare.setClickable(true);
        btn = (Button) mView.findViewById(R.id.btn_old);
        // The request code FROM_OLD lets onActivityResult close the host activity once the care
        // page has stored an old_status value.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), OldShowActivityTwo.class);
                intent.putExtra("extra_url","http://elder.example:8800/h5/elder/index.html#/home");
                startActivityForResult(intent, FROM_OLD);

            }
        });
        // Tracks a horizontal swipe to dismiss the care banner: DOWN stores the start point in mDx
        // and mDy, and each MOVE compares the deltas. For example, a down at (100, 50) and a move
        // to (160, 60) gives dx = 60 and dy = 10, so the move counts as horizontal and rightward
        // and the banner is hidden with a slide-out animation. Returning true consumes the DOWN
        // event, which is what keeps the MOVE events arriving.
        mRlOldCare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //根据参数可以获取触控的情况，此处是按下，还是移动还是弹起
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mDx = motionEvent.getX();
                        mDy = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //手指在屏幕上移动的x,y坐标
                        float mx = motionEvent.getX();
                        float my = motionEvent.getY();

                        float dx = mx - mDx;
                        float dy = my - mDy;
                        // 向右滑动时隐藏
                        if (Math.abs(dx) > Math.abs(dy)) {
                            if (dx > 0) {
                                mRlOldCare.setVisibility(View.GONE);
                                mRlOldCare.setAnimation(AnimationUtils.makeOutAnimation(getActivity(), true));
                            }
                        }
                        break;
                }
                return true;
            }
        });
        mTime = mView.findViewById(R.id.time);
        // The date text is set once when the view is built and is not refreshed later.
        mTime.setText(DateUtil.getNowOldDate());
        mToUse = mView.findViewById(R.id.toUse);
        mToUse.setOnClickListener(this);
        // initBaseInfo fills the header, and initOldCare runs last because it needs mRlOldCare to
        // be bound.
        initBaseInfo();

        mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);  //获取系统服务
        initOldCare();
    }

    /**
     * Fills the header from one of two sources depending on mApplication.isNewUser: the classic
     * path reads a CIPAccount from the local DAO by the decoded userId, and the new path parses
     * the stored new_user_bean JSON. Both paths set userType and request the certification status
     * through getCertifyInfo.
     */
    private void initBaseInfo() {

        try {
            userId = AESEncryptorUtils.decode(mApplication.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!mApplication.isNewUser) {
            //经典版进入
            if (!StringUtils.isEmpty(userId)) {

                mCipAccountDao = new CIPAccountDao(getActivity());
                try {
                    mCipAccount = mCipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(mApplication.getString("userId")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(userId)){
                    if (mCipAccount != null) {
                        ImageUtil.loadRoundImg(mApplication, R.drawable.icon_head_default, 60, "", mCipAccount.getPhotoUrl(), mLoginedImg);
                        mLoginedTxt.setText(mCipAccount.getNickName());
                    }
                }
                getCertifyInfo("");
                // 判断是标识用户类型，企业用户或者个人用户
                if (mCipAccount != null) {
                    userType = mCipAccount.getUSER_TYPE();
                }
            }
        } else {// 新版进入

            String jsonObj = mApplication.getString("new_user_bean");
            // Gson returns null for a null or empty string, which the null checks below cover, so
            // a missing stored profile leaves the header unchanged.
            userBean = new Gson().fromJson(jsonObj, new TypeToken<NewUserBean>() {
            }.getType());

            if (userBean != null && userBean.getBaseInfo() != null) {
                //获取头像
                String headUrl = "";
                // A null image address becomes an empty URL, so loadRoundImg falls back to the
                // default head drawable at size 60.
                if (userBean.getBaseInfo().getImgAddr() != null) {
                    headUrl = userBean.getBaseInfo().getImgAddr();
                }
                ImageUtil.loadRoundImg(mApplication, R.drawable.icon_head_default, 60, "", headUrl, mLoginedImg);
                mLoginedTxt.setText(userBean.getBaseInfo().getAccount());
                userType = userBean.getBaseInfo().getUserType();
                getCertifyInfo("");
            }

        }

    }

    // 初始化是否需要关怀长者的弹窗。
    private void initOldCare() {
        // Shows the elder-care banner only to users older than 50 who have no old_status stored
        // yet. For example, an id code giving age 51 with a blank old_status shows the banner with
        // a slide-in animation, while age 50 or a stored status hides it. A ParseException from
        // getAgeByIdCard is printed and leaves the visibility unchanged, and a missing profile or
        // id code also leaves it unchanged.
        String jsonObj = mApplication.getString("new_user_bean");
        NewUserBean bean = new Gson().fromJson(jsonObj, new TypeToken<NewUserBean>() {
        }.getType());
        if (bean != null && bean.getBaseInfo() != null && bean.getBaseInfo().getIdCode() != null) {
            try {
                int age = CommonUtil.getAgeByIdCard(bean.getBaseInfo().getIdCode());
                if (age > 50) {
                    if (StringUtils.isBlank(mApplication.getString("old_status"))) {
                        mRlOldCare.setVisibility(View.VISIBLE);
                        mRlOldCare.setAnimation(AnimationUtils.makeInAnimation(getActivity(), true));
                    } else {
                        mRlOldCare.setVisibility(View.GONE);
                    }
                } else {
                    mRlOldCare.setVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }


    }


    // 引导用户打开权限
    private void startAppSettings() {
        // Opens the system details page for this app's own package, so the user can grant
        // permissions there; the result comes back with START_PERMISSION_ACTIVITY.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, START_PERMISSION_ACTIVITY);
    }


    private String[] getNeedPermission(List<String> needPermissionList) {
        // Copies the list element by element into an array of the same size, so an empty list
        // gives an empty array.
        String[] strings = new String[needPermissionList.size()];
        for (int i = 0; i < needPermissionList.size(); i++) {
            strings[i] = needPermissionList.get(i);
        }
        return strings;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a HomeActivity; doUserExit and the
        // service routing both depend on mActivity.
        mActivity = (HomeActivity) activity;

    }

    /**
     * 28680, used for the label picker, is written as a literal in turn2Lables and
     * onActivityResult rather than as a constant.
     */
    private static final int MY_PERMISSIONS_REQUEST = 10011;
    public static  final int REQUEST_LOGIN = 1041;
    public static final int START_PERMISSION_ACTIVITY = 1043;
    private static final int FROM_OLD = 11010;

    /**
     * Bus subscriber for string codes: "exit_login" switches to the logged-out layout, and "login"
     * shows the logged-in layout and reloads everything; any other code is ignored. initBaseInfo
     * runs before beginPostHttp because it sets userBean, which getAllLabels and getMyService need
     * to build their requests.
     */
    @Subscribe
    public void excuteAction(String code) {
        switch (code) {
            case "exit_login":
                doUserExit();
                break;
            case "login":
                mUnLoginLinearLayout.setVisibility(View.GONE);
                mLoginLinearLayout.setVisibility(View.VISIBLE);
                initBaseInfo();

                beginPostHttp();
                //根据用户实名信息请求关怀长者弹窗。
                initOldCare();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageBus.getBusInstance().unregister(this);
    }

    /**
     * Runs whenever the fragment is shown or hidden inside the host activity, and re-decodes
     * userId first because it may have changed while the fragment was hidden. When shown, the
     * checks go in order: the offline view, then the logged-out layout, then data loading. The
     * first showing does a full load through beginPostHttp; later showings only end any pending
     * refresh and reload my services.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            userId = AESEncryptorUtils.decode(mApplication.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!hidden) {// 界面显示时

            if (!NetUtil.isNetworkAvailable(mApplication)) {
                mCustomDataStatusView.setVisibility(View.VISIBLE);
                mCustomDataStatusView.setTextViewText("世界上最遥远的距离就是没有网络~");
                mCustomDataStatusView.setTextViewTextTwo("轻点屏幕刷新");
                mUnLoginLinearLayout.setVisibility(View.GONE);
                mLoginLinearLayout.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(userId)) {
                // 如果用户登出了
                doUserExit();
            } else {
                if (isFirst) {
                    isFirst = false;
                    mUnLoginLinearLayout.setVisibility(View.GONE);
                    mLoginLinearLayout.setVisibility(View.VISIBLE);
                    // 请求服务
                    beginPostHttp();
                } else {
                    mSmartRefreshLayout.finishRefresh();
                    getMyService();
                }
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        try {
            userId = AESEncryptorUtils.decode(mApplication.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonObj = mApplication.getString("new_user_bean");
        userBean = new Gson().fromJson(jsonObj, new TypeToken<NewUserBean>() {
        }.getType());
        token = mApplication.getString("user_token");
        if (StringUtils.isEmpty(userId)) {
            doUserExit();
        } else {
            mUnLoginLinearLayout.setVisibility(View.GONE);
            mLoginLinearLayout.setVisibility(View.VISIBLE);
            if (!isFirst) {
                initBaseInfo();
                getMyService();
                getAllLabels();
                initMsgStatus();
            }
        }
        super.onResume();
    }

    /**
     * Every message carries a SoapResult in msg.obj. The two checks before the switch apply to
     * every request: a network failure shows the offline view, and a forced-offline or user-info
     * failure shows the logged-out layout. In both cases the method returns before any per-request
     * handling.
     */
    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        if (result.getErrorCode() == "100004") {
            if (loadingDialog != null) {
                if (loadingDialog.isShow()) {
                    loadingDialog.dismiss();
                }
            }
            // Uses the same texts as onActivityCreated, so the cdsv_data tap in onClick serves as
            // the retry path here too.
            mUnLoginLinearLayout.setVisibility(View.GONE);
            mLoginLinearLayout.setVisibility(View.GONE);
            mCustomDataStatusView.setVisibility(View.VISIBLE);
            mCustomDataStatusView.setTextViewText("世界上最遥远的距离就是没有网络~");
            mCustomDataStatusView.setTextViewTextTwo("轻点屏幕刷新");
            BaseToast.showToastNotRepeat(getActivity(), "网络未连接，请先检查网络", SysCode.TOAST_TIME);
            return false;
        } else if ((result.getErrorName() != null && result.getErrorName().contains(
            "账号在别处登录，您被迫下线")) || (result.getData() != null
            && result.getData().contains("获取用户信息失败"))) {
            // 显示未登录状态
            doUserExit();
            // A forced-offline message in the error name, or a failed user-info lookup in the
            // data, drops the page to the logged-out layout before the toast is shown.
            BaseToast.showToastNotRepeat(mActivity, "账号在别处登录，您被迫下线", SysCode.TOAST_TIME);
            return false;
        }

        // The case values are the request ids passed to init in the request methods below.
        switch (msg.what) {
            case 4099: // 认证信息
                if (result.isFlag()) {
                    Gson gson = new Gson();
                    NewUserBean newUserBean = gson.
                        fromJson(result.getData().toString(), new TypeToken<NewUserBean>() {
                        }.getType());
                    // The raw JSON is stored before it is checked, so onResume, initBaseInfo and
                    // initOldCare read this fresh profile next time even if the authLevel turns
                    // out blank.
                    mApplication.setString("new_user_bean", result.getData().toString());

                    //实名状态  aaType   个人实名  0：未实名；1：已实名     法人授权实名     0：未实名；1：已实名
                    String aaType = "";
                    if (newUserBean.getBaseInfo() != null) {
                        aaType = newUserBean.getBaseInfo().getAuthLevel();
                    }
                    // A blank authLevel returns early, so user_certify and the badges keep their
                    // previous state.
                    if (StringUtils.isBlank(aaType)) {
                        return false;
                    }
                    mApplication.setString("user_certify", aaType);

                    // "0" shows the not-certified badge, and any other non-blank value shows the
                    // certified one; the in-progress image is hidden in both branches.
                    if (StringUtils.isBlank(aaType) || aaType.equals("0")) {
                        mCeredImg.setVisibility(View.GONE);
                        mNoCerImg.setVisibility(View.VISIBLE);
                        mCeredIngImg.setVisibility(View.GONE);
                    } else {
                        mCeredImg.setVisibility(View.VISIBLE);
                        mNoCerImg.setVisibility(View.GONE);
                        mCeredIngImg.setVisibility(View.GONE);
                    }
                } else {
                    //失败
                    Log.e("xxcai", "获取认证信息失败");
                }
                break;
            case 20592: // 我的生活
                // Marks this response as arrived; the page scrolls to the top only when the other
                // three flags are also set.
                life = true;
                if (maili & personal & megStatus) {
                    scrollToTop();
                }
                if (result.isFlag()) {
                    try {
                        // An empty or "null" payload keeps the previous list and adapter; parse
                        // errors are only logged.
                        if (result.getData() != null && !"".equals(result.getData())
                            && !"null".equals(result.getData())) {
                            Gson gson = new Gson();
                            List<ServiceBean> list = gson.fromJson(result.getData().toString(), new TypeToken<List<ServiceBean>>() {
                            }.getType());
                            // The list and its adapter are replaced together so the click
                            // listener's position always indexes the list that is on screen.
                            mServiceBeanList = list;
                            mHorizontalListViewAdapter = new HorizontalListViewAdapter(mApplication, mServiceBeanList);
                            mHorizontalListView.setAdapter(mHorizontalListViewAdapter);
                        }
                    } catch (Exception e) {
                        LogUtil.getInstance().i("我的页面生活模块崩溃原因:" + e.getMessage());
                    }
                }

                break;
            case 20593: // 个人定制化信息
                // The personalized response also ends the loading dialog and, further down, the
                // pull-to-refresh animation.
                personal = true;

                if (maili & life & megStatus) {
                    scrollToTop();
                }

                if (loadingDialog != null) {
                    if (loadingDialog.isShow()) {
                        loadingDialog.dismiss();
                    }
                }
                if (result.isFlag()) {
                    try {
                        if (result.getData() != null && !"".equals(result.getData())
                            && !"null".equals(result.getData())) {
                            Gson gson = new Gson();
                            mMineFragmentServices = gson
                                .fromJson(result.getData().toString(), new TypeToken<List<AndroidDetail>>() {
                                }.getType());
                            mMineListviewAdapter = new MineListviewAdapter(mApplication, mMineFragmentServices);
                            mListview.setAdapter(mMineListviewAdapter);
                            // The list sits inside a ScrollView, so its height is set to fit every
                            // row instead of letting it scroll on its own.
                            setListViewHeightBasedOnChildren(mListview);
                            // The message status request is sent only after the new list exists,
                            // because the 12377 handler searches this list for the notification
                            // entry.
                            initMsgStatus();
                        }
                    } catch (Exception e) {
                        LogUtil.getInstance().i("我的页面个人定制化模块崩溃原因:" + e.getMessage());
                    }
                }

                // Runs whatever the flag or payload, so a pull never stays spinning once this
                // response arrives.
                mSmartRefreshLayout.finishRefresh();
                break;
            case 24614: // 我的服务
                if (result.isFlag()) {
                    try {
                        if (result.getData() != null && !"".equals(result.getData())
                            && !"null".equals(result.getData())) {
                            Gson gson = new Gson();
                            List<ServiceBean> list = gson.fromJson(result.getData().toString(),
                                new TypeToken<List<ServiceBean>>() {
                                }.getType());
                            mMyServiceBeanList = list;

                            // The my-service section is shown only for a non-empty list; an empty
                            // payload, an empty list or a failed request all hide it, while a
                            // parse exception only logs and leaves it as it was.
                            if (mMyServiceBeanList != null && mMyServiceBeanList.size() > 0) {
                                mMyServiceViewAdapter = new HorizontalListViewAdapter(mApplication, mMyServiceBeanList);
                                mMyServiceListView.setAdapter(mMyServiceViewAdapter);
                                mMyServiceLL.setVisibility(View.VISIBLE);

                            } else {
                                mMyServiceLL.setVisibility(View.GONE);
                            }
                        } else {
                            mMyServiceLL.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        LogUtil.getInstance().i("我的服务模块崩溃原因:" + e.getMessage());
                    }
                } else {
                    mMyServiceLL.setVisibility(View.GONE);
                }
                break;
            case 24610: // 我的标签
                if (result.isFlag()) {
                    initLabels(result.getData());
                }
                break;
            case 12377: // 消息状态
                // Any result other than a successful "true" marks the entry with "1.0" instead of
                // "new_msg".
                if (result.isFlag() && "true".equals(result.getData())) {
                    // 显示小红点
                    setRead("new_msg");
                    return true;
                } else {
                    setRead("1.0");
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Sets versionName on the first list entry named 系统通知 to flag and redraws the list; with no
     * such entry nothing changes. The adapter is non-null whenever such an entry exists, because
     * handleMessage creates the list and its adapter in the same step.
     */
    private void setRead(String flag) {

        AndroidDetail androidDetail = null;
        for (AndroidDetail detail : mMineFragmentServices) {
            if ("系统通知".equals(detail.getServiceName())) {
                androidDetail = detail;
                break;
            }
        }
        if (androidDetail != null) {
            androidDetail.setVersionName(flag);
            mMineListviewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears the old labels first so a reply with no labels leaves none behind. data must be a
     * JSON array of strings; for example ["a","b"] gives two labels and shows the horizontal list,
     * while a blank or "null" payload shows the no-label hint instead. The adapter is rebuilt in
     * both cases, and getAsJsonArray throws for any other JSON shape.
     */
    private void initLabels(String data) {
        mMyLabels.clear();
        if (StringUtils.isNotBlank(data) && !"null".equals(data)) {
            JsonArray array = new JsonParser().parse(data).getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                mMyLabels.add(array.get(i).getAsString());
            }
            mNoLabelTV.setVisibility(View.GONE);
            mLabelHLV.setVisibility(View.VISIBLE);
        } else {
            mNoLabelTV.setVisibility(View.VISIBLE);
            mLabelHLV.setVisibility(View.GONE);
        }
        mLabelAdapter = new LabelItemMineAdapter(getActivity(), mMyLabels);
        mLabelHLV.setAdapter(mLabelAdapter);
    }

    /**
     * Tells HomeActivity through setNewStatus(false), shows the logged-out layout and hides the
     * care banner; stored account data is left untouched.
     */
    private void doUserExit() {
        // 登录失效 显示未登录
        mActivity.setNewStatus(false);
        mUnLoginLinearLayout.setVisibility(View.VISIBLE);
        mLoginLinearLayout.setVisibility(View.GONE);
        mRlOldCare.setVisibility(View.GONE);
    }

    /**
     * Desc : 点击处理
     *
     * @param view 被点击的view
     */
    @Override
    public void onClick(View view) {
        // Dispatches every view that registered this fragment as its listener, using the view id.
        switch (view.getId()) {
            case R.id.rightArr:
            case R.id.login:
                if (CommUtil.isFastClick()) {

                    // Picks the classic or the new profile screen from mApplication.isNewUser
                    // after reporting the tap.
                    HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil,  token, "1", "", "个人信息");

                    Intent intent = null;

                    if (!mApplication.isNewUser) { //原经典版
                        intent = new Intent(getActivity(), MyInfoActivity.class);
                    } else { //新版
                        intent = new Intent(getActivity(), NewMyInfoActivity.class);
                    }

                    getActivity().startActivity(intent);
                }
                break;
            case R.id.qurenzheng:
            case R.id.weirenzheng:
                if (CommUtil.isFastClick()) {
                    HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil,  token, "4", "", "实名认证");
                    Intent intent = null;
                    // Both branches of the userType test start NewMyCertification.
                    if ("1".equals(userType)) {//企业
                        intent = new Intent(getActivity(), NewMyCertification.class);
                    } else {//个人
                        intent = new Intent(getActivity(), NewMyCertification.class);
                    }
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.no_label_tv:
                turn2Lables();
                break;
            case R.id.btn_setting:
                if (CommUtil.isFastClick()) {
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            // Retry from the offline view: it picks the layout from the current userId, then
            // rebuilds the header and resends every request.
            case R.id.cdsv_data: // 无网络时点击刷新
                mCustomDataStatusView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(userId)) {
                    doUserExit();
                } else {
                    mUnLoginLinearLayout.setVisibility(View.GONE);
                    mLoginLinearLayout.setVisibility(View.VISIBLE);
                }
                initBaseInfo();
                beginPostHttp();
                break;
            case R.id.toUse: { // 跳转关怀长者宣传页
                // Same destination and request code as the btn_old button, so onActivityResult
                // handles both the same way.
                Intent intent = new Intent(getActivity(), OldShowActivityTwo.class);
                intent.putExtra("extra_url","http://elder.example:8800/h5/elder/index.html#/home");
                startActivityForResult(intent, FROM_OLD);
                break;
            }
            case  R.id.unLoginHead:
                if (CommUtil.isFastClick()) {
                    HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil,  token, "4", "", "登录");

                    // Unless the stored "v2.8" flag is set, the gesture switch is read under a key
                    // built from gesture_id plus "gesture_switch"; a value of "0" routes to
                    // GestureActivity in verify mode with the saved gesture password, and anything
                    // else goes to the login screen for the current version. Both routes return
                    // through REQUEST_LOGIN.
                    boolean isOld = mApplication.getBoolean("v2.8");
                    String f = "";
                    String gesturePassword = "";
                    if (!isOld) {
                        String gestureId = mApplication.getString("gesture_id");
                        f = mApplication.getString(gestureId + "gesture_switch");
                        gesturePassword = mApplication.getString("gesture_password");
                    }
                    Intent intent = null;
                    if (StringUtils.isNotBlank(f) && f.equals("0")) {
                        intent = new Intent(getActivity(), GestureActivity.class);
                        intent.putExtra("needLogin", true);
                        intent.putExtra("title_name", "verify");
                        intent.putExtra(SysCode.GESTURES_SETTING, false);
                        intent.putExtra("gesture_password", gesturePassword);
                    } else {
                        if (mApplication.isNewUser) { //新版
                            intent = new Intent(getActivity(), NewLoginActivity.class);
                        } else { //原经典版
                            intent = new Intent(getActivity(), LoginActivity.class);
                        }
                    }

                    startActivityForResult(intent, REQUEST_LOGIN);
                }
            default:
                break;
        }
    }

    private void turn2Lables() {
        Intent labelsIntent = new Intent(getActivity(), LabelSelectActivity.class);
        // The cast holds because mMyLabels is only ever assigned an ArrayList in this class.
        labelsIntent.putStringArrayListExtra("labels", (ArrayList<String>) mMyLabels);
        startActivityForResult(labelsIntent, 28680);
    }

    /**
     * Only resultCode 10000 is acted on: the label picker triggers a label reload, and the care
     * page finishes the host activity once old_status has been stored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10000) {
            if (requestCode == 28680) {
                getAllLabels();
            } else if (requestCode == FROM_OLD) {
                String status = mApplication.getString("old_status");
                if (StringUtils.isNotBlank(status)) {
                    getActivity().finish();
                }
            }
        }
    }

    private void getCertifyInfo(String mString) {

        // Reads the token fresh from storage instead of using the field, and sends nothing while
        // it is blank. The request carries userType as it stands at the moment of the call, and
        // mString is passed through unchanged as the last argument of init.
        String token = mApplication.getString("user_token");
        if (StringUtils.isBlank(token)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("type", userType);
        mNewVolleyUtil.init("c20528d532a6433491eee8a13b28ede9", params, 4099,
            false, true, "正在加载，请稍后...", mString);
    }

    // 获取我的标签
    private void getAllLabels() {

        // Without a parsed profile no request is sent, and the labels keep their current state.
        if (userBean == null || userBean.getBaseInfo() == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getBaseInfo().getUserId());
        mVolleyUtil.init("b37625c5088941caa75333a96d28389a", params, 24610,
            false, false, "加载社区");
    }

    // 请求我的服务
    private void getMyService() {
        // Same guard as getAllLabels, because the request needs the profile's user id.
        if (userBean == null || userBean.getBaseInfo() == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", userBean.getBaseInfo().getUserId());
        mVolleyUtil.init("6af1fcecbeb244f59ff8f8f075b2215e", params, 24614,
            false, false, "");
    }

    // 获取我的生活信息
    private void getMyLifeService() {
        // The request carries no parameters; the reply is handled under what 20592.
        HashMap<String, String> params = new HashMap<>();
        mVolleyUtil.init("3fd5a463499142769a45e4810038d27b", params, 20592, false, true, "");
    }


    // 获取个人定制化信息
    private void getPersonalService() {

        // Uses the token field as last loaded in initUtil or onResume, together with the fixed
        // areaId.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("osType", "Android");
        params.put("areaId", areaId);
        mVolleyUtil.init("ecbb302ca6ab4c4d9375fd24dea612d1", params,
            20593, false, true, "");
    }

    /**
     * Sends nothing without a parsed profile, so the notification entry keeps its current flag.
     */
    private void initMsgStatus() {
        if (userBean != null && userBean.getBaseInfo() != null) {
            Map<String, String> params = new HashMap<>();
            params.put("userId", userBean.getBaseInfo().getUserId());
            mVolleyUtil.init("5cc4bd609b334c4bb864550a15c2f885", params, 12377, false, false, "");
        }
    }

    /**
     * Desc : 开始请求服务器数据
     */
    public void beginPostHttp() {
        // A new VolleyUtil bound to the same handler is created on each call, and the five
        // requests are sent one after another. Each reply is handled by its own msg.what case, so
        // the order of arrival does not matter.
        mVolleyUtil = new VolleyUtil(getActivity(), mHandler);
        // 1 获取我的生活信息
        getMyLifeService();
        // 2 获取个人定制化信息
        getPersonalService();
        // 3 根据用户token获取认证信息
        getCertifyInfo("");
        // 4 获取我的标签
        getAllLabels();
        // 5 获取我的服务
        getMyService();

        // Marks the full load as done, so later calls to onHiddenChanged and onResume take their
        // lighter refresh paths.
        isFirst = false;
    }

    /**
     * 动态设置listview的高度 item 总布局必须是linearLayout
     *
     * @param listView 要设置高度的listview
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its natural
        // height; the rows are built fresh with a null convertView.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.invalidate();
    }

    /**
     * Desc : 跳转服务
     *
     * @param position 点击位置
     */
    private void serviceJump(List<ServiceBean> list, int position) {

        String url = "";
        String addr_type = "";
        addr_type = list.get(position).getAndroidDetail().getServiceAddrType();
        // Quotes are stripped first, so a stored value of "2" wrapped in quotes still matches case
        // "2" and gets the h5zip prefix; any value outside 1 to 3 leaves the prefix empty.
        addr_type = addr_type.replace("\"", "");
        // 1 app 2h5将zip包拉下来 3html
        switch (addr_type) {
            case "1": // 原生
                url = "ct://ThirdService@app@Third@url=";
                break;
            case "2":// h5
                url = "ct://ThirdService@h5zip@Third@url=";
                break;
            case "3":// html
                url = "ct://ThirdService@html@Third@url=";
                break;
        }

        try {
            // The detail gets an empty start page and the outer bean's service name before it is
            // serialized to JSON and appended to the prefix for OriginalRootManager; routing
            // errors are only printed.
            AndroidDetail androidDetail = list.get(position).getAndroidDetail();
            androidDetail.setStartPage("");
            androidDetail.setServiceName(list.get(position).getServiceName());
            OriginalRootManager.routeUrl(mActivity, url + new Gson().toJson(androidDetail), appInfo, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 我的功能列表点击事件的处理
    private void serviceListJump(List<AndroidDetail> list, int position) {
        String url = "";

        String addr_type = list.get(position).getServiceAddrType();
        // Same prefix choice as serviceJump, but the list holds AndroidDetail items directly, so
        // they are routed without the name or start-page changes and with an empty type.
        addr_type = addr_type.replace("\"", "");
        // 1 app 2h5将zip包拉下来 3html
        switch (addr_type) {
            case "1": // 原生
                url = "ct://ThirdService@app@Third@url=";
                break;
            case "2":// h5
                url = "ct://ThirdService@h5zip@Third@url=";
                break;
            case "3":// html
                url = "ct://ThirdService@html@Third@url=";
                break;
        }

        try {
            AndroidDetail androidDetail = list.get(position);
            OriginalRootManager.routeUrl(mActivity, url + new Gson().toJson(androidDetail), appInfo, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将该页归顶
     */
    private void scrollToTop() {
        // Both branches of handleMessage call this once all four load flags are set.
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }


    /**
     * Start point of the current touch on the care banner, written on ACTION_DOWN and read on
     * ACTION_MOVE to work out the swipe direction.
     */
    private float mDx;
    private float mDy;

    /**
     * 初始化并显示Notification
     */

    private void showNa() {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        String CHANNEL_ONE_ID = "";
        // Notification channels exist only from Android O on, so a high-importance "chat" channel
        // with lights, red light colour and a 1000/500/2000 ms vibration pattern is created there,
        // while older versions just use the "default" id.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            CHANNEL_ONE_ID="chat";
            NotificationChannel notificationChannel=new NotificationChannel(CHANNEL_ONE_ID,
                "消息提醒", NotificationManager.IMPORTANCE_HIGH);
            //是否绕过请勿打扰模式
            notificationChannel.setBypassDnd(true);
            //闪光灯
            notificationChannel.enableLights(true);
            //闪关灯的灯光颜色
            notificationChannel.setLightColor(Color.RED);
            //桌面launcher消息角标
            notificationChannel.canShowBadge();
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{1000,500,2000});

            manager.createNotificationChannel(notificationChannel);

        }else {
            CHANNEL_ONE_ID="default";
        }

        NotificationCompat.Builder builder=new NotificationCompat.Builder(getActivity(),CHANNEL_ONE_ID)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentTitle("标题")
            .setContentText("内容")
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.lkb_logo))
            .setWhen(System.currentTimeMillis())
            .setPriority(Notification.PRIORITY_MAX)
            .setAutoCancel(true);

        // The tap opens SettingActivity with SINGLE_TOP and CLEAR_TOP, so an existing instance is
        // reused instead of stacking a new one.
        Intent intent = new Intent(mApplication, SettingActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(mApplication, 0, intent, 0);
        builder.setContentIntent(contentIntent);

        // The fixed id 1 means each new call replaces the previous notification instead of adding
        // another.
        manager.notify(1, builder.build());
    }

    // 倒计时
    private CountDownTimer mTimer = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void getMailiScore() {
    }

    private void showNotification() {
    }
}
