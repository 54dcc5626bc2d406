/*
 * Builds a service list whose sections come from the server and are mirrored as tabs. Loading
 * pairs a request (requestNoShowList) with an 8-second timer (startTimer), and both report to
 * handleMessage through mHandler: the response under what 20569 or the timer's 4098. Whichever is
 * handled first cancels the other, then either builds the adapter and tabs or shows the status
 * view, which retries both when tapped. goToLoad starts a load once onRequestPermissionsResult
 * finds every permission granted; a denied permission opens a dialog that leads to the app
 * settings. List scrolling and tab selection drive each other, so the tab follows the first
 * visible row and a tab jumps the list to its row.
 */
package com.iflytek.cip.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.base.v4.BaseFragment;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.SearchOnlyServiceActivity;
import com.iflytek.cip.adapter.ServiceDataAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.CustomDialog;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.ToastUtil;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 服务页面
 */
public class OriginalServiceFragment extends BaseFragment implements View.OnClickListener,Handler.Callback {
    /**
     * Request code for the app settings screen; onActivityResult only passes the result on to
     * super, so returning from settings does not restart loading.
     */
    public static final int START_PERMISSION_ACTIVITY = 1093;
    /**
     * Only permission results carrying this request code are handled in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 10091;
    private View view;
    private VolleyUtil mVolleyUtil;
    private CIPApplication application;
    public String type;
    public String url;
    private ListView listView;
    public AppInfo appInfo;
    private TabLayout mTableLayout;
    private Handler mHandler;
    private Timer timer;
    private ServiceDataAdapter mServiceDataAdapter;
    private View layoutLine;
    private int screenHeight;
    /**
     * Raw JSON text of the last successful non-empty response; it stays empty until handleMessage
     * stores one.
     */
    private String noShowList = "";
    private CustomDataStatusView mCustomDataStatusView;
    private LoadingDialog loadingDialog;
    private RelativeLayout mSearchBar;
    private String[] needPremission;
    private boolean isLoading = true;
    String[] callPermissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private CustomDialog mDialog;
    /**
     * Ensures the adapter and tabs are built only once: after the first usable response it is
     * true, and later responses only update noShowList.
     */
    private boolean isAdd = false;
    /**
     * Public flag set once a permission result has every entry granted, just before loading
     * starts.
     */
    public boolean isPerSuccess = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_original, container, false);
        // Both the network responses and the timer's timeout message arrive through this handler,
        // which calls handleMessage on the thread that created it (the UI thread here).
        mHandler = new Handler(this);
        // VolleyUtil is given mHandler, which is how responses for the what code passed to init
        // reach handleMessage.
        mVolleyUtil = new VolleyUtil(getContext(), mHandler);
        application = (CIPApplication) getActivity().getApplication();
        mSearchBar = (RelativeLayout) view.findViewById(R.id.search_service);
        mSearchBar.setOnClickListener(this);
        loadingDialog = new LoadingDialog(getActivity(), "");
        mCustomDataStatusView = (CustomDataStatusView) view.findViewById(R.id.cdsv_data);
        // Retry tap: hides the status view and restarts the request and its timeout together, like
        // goToLoad but without calling the activity.
        mCustomDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomDataStatusView.setVisibility(View.GONE);
                requestNoShowList();
                startTimer();
            }
        });
        mTableLayout = (TabLayout) view.findViewById(R.id.table_layout);
        listView = (ListView) view.findViewById(R.id.serviceList);
        layoutLine = view.findViewById(R.id.layout_line);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            screenHeight = wm.getDefaultDisplay().getHeight();
        }
        // 添加footview
        View moreView = LayoutInflater.from(getContext()).inflate(R.layout.activitynull, null);
        View bigPicture = moreView.findViewById(R.id.iv_big_picture);
        ViewGroup.LayoutParams layoutPms;
        // Copies the picture's existing layout params so its margins carry over into the new
        // LinearLayout params.
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(bigPicture.getLayoutParams());

        // Picture height is the screen height in dp minus a fixed offset (278 above API 27, 295
        // otherwise), converted back to px. Example at density 3 with screenHeight 2340 px: px2dp
        // gives 780, 780 - 278 = 502 dp, dip2px gives 1506 px.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {// 安卓9.0
            layoutPms = new LinearLayout.LayoutParams(margin);
            layoutPms.height = dip2px(getActivity(), px2dp(getActivity(), screenHeight) - 278);
        } else {
            layoutPms = new LinearLayout.LayoutParams(margin);
            layoutPms.height = dip2px(getActivity(), px2dp(getActivity(), screenHeight) - 295);
        }
        bigPicture.setLayoutParams(layoutPms);
        // The footer is added before any adapter is set; on Android versions before API 19
        // addFooterView must come before setAdapter.
        listView.addFooterView(moreView);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Rows and tabs are built from the same JSON array in the same order, so the first
                // visible row index is used directly as the tab position.
                mTableLayout.setScrollPosition(firstVisibleItem, 0, true);
            }
        });
        mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reverse link: the tab position is used as the list row to jump to.
                listView.setSelection(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listView.setSelection(tab.getPosition());
            }
        });
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Starts a request together with its timeout, then asks the host activity to run reZipCip; the
     * cast requires the fragment to be hosted by HomeActivity.
     */
    public void goToLoad() {
        requestNoShowList();
        startTimer();
        isLoading = !isLoading;
        ((HomeActivity) getActivity()).reZipCip();
    }

    /**
     * Copies the list into an array; its length is the number of denied permissions.
     */
    private String[] getNeedPermission(List<String> permissions) {
        String[] needPermission = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            needPermission[i] = permissions.get(i);
        }
        return needPermission;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            List<String> needRequestPermissionList = new ArrayList<String>();
            // Pairs each result with its permission by index and collects those not granted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    needRequestPermissionList.add(permissions[i]);
                }
            }
            // Any denied permission shows the settings dialog instead of loading. An empty result
            // array, which Android gives when the request is interrupted, is treated as a
            // cancellation and starts nothing.
            if (getNeedPermission(needRequestPermissionList).length > 0) {
                showMissingPermissionDialog();// 二次提示
            } else if (grantResults.length > 0) {
                isPerSuccess = true;
                goToLoad();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The dialog is built once and reused; it cannot be dismissed by back or outside touch, so the
     * user must confirm, which opens the settings, or cancel, which only shows a toast and starts
     * no load.
     */
    private void showMissingPermissionDialog() {
        if (mDialog == null) {
            mDialog = new CustomDialog(getActivity(), "电话设备信息、存储读写");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            mDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {

                @Override
                public void doConfirm() {
                    startAppSettings();
                }

                @Override
                public void doCancel() {
                    ToastUtil.show(getActivity(), "关闭了权限，会影响洛快办的使用");
                }
            });
        }
        // The isShowing check keeps repeated denials from stacking a second show call on the same
        // dialog.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this app's system detail page, identified by a package: URI built from the
        // activity's package name.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, START_PERMISSION_ACTIVITY);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_service:// 新增搜索service
                // The search screen opens only when isFastClick returns true.
                if (CommUtil.isFastClick()) {
                    Intent intent1 = new Intent(getContext(), SearchOnlyServiceActivity.class);
                    getContext().startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(final Message msg) {
        // The loading dialog is closed for every message, including the timeout.
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
        // For the timeout message, sent with sendEmptyMessage, obj is null, so soapResult is null
        // and is read only in the response case.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 20569:
                // Response arrived: cancel the timer and remove any timeout already queued, so a
                // late 4098 cannot cover the loaded list with the error view.
                if (timer != null) {
                    timer.cancel();
                }
                mHandler.removeMessages(4098);
                // Success needs both the flag and non-empty data; anything else falls to the error
                // branch.
                if (soapResult.isFlag() && !StringUtils.isEmpty(soapResult.getData())) {
                    noShowList = soapResult.getData();
                    // tab
                    if (soapResult.getData() != null && !soapResult.getData().equals("null") && !soapResult.getData().equals("[]")) {
                        if (!isAdd) {
                            isAdd = !isAdd;
                            // The data must parse as a JSON array; the same array feeds both the
                            // adapter rows and the tab loop below.
                            JsonArray jsonArray = new JsonParser().parse(noShowList).getAsJsonArray();

                            mServiceDataAdapter = new ServiceDataAdapter(getActivity(), application, mVolleyUtil, getContext(), jsonArray);
                            listView.setAdapter(mServiceDataAdapter);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                if (view != null) {
                                    mTableLayout = (TabLayout) view.findViewById(R.id.table_layout);
                                }
                                JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                                if (jsonObject.has("name")) {
                                    // getAsString gives the name unescaped, without the JSON
                                    // quotes. For example, "\"Tax\"" becomes Tax.
                                    String name = jsonObject.get("name").getAsString();
                                    if (!StringUtils.isEmpty(name)) {
                                        LogUtil.getInstance().i("服务器页tab名称name=" + name);
                                    }
                                    // A tab is added only for objects that have a name key, even
                                    // when that name is empty.
                                    mTableLayout.addTab(mTableLayout.newTab().setText(name));
                                }
                            }
                        }
                        layoutLine.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Failure: network availability picks the message; with a network, the
                    // server's error name is toasted if present, otherwise a generic message.
                    if (NetUtil.isNetworkAvailable(getContext())) {
                        mCustomDataStatusView.setVisibility(View.VISIBLE);
                        mCustomDataStatusView.setTextViewText("网络异常，请刷新重试~");// 常态重新刷新
                        mCustomDataStatusView.setTextViewTextTwo("轻点屏幕刷新");
                        if (StringUtils.isBlank(soapResult.getErrorName())) {
                            BaseToast.showToastNotRepeat(getContext(), "好像出错啦...", SysCode.TOAST_TIME);
                        } else {
                            BaseToast.showToastNotRepeat(getContext(), soapResult.getErrorName(), SysCode.TOAST_TIME);
                        }
                    } else {
                        mCustomDataStatusView.setVisibility(View.VISIBLE);
                        mCustomDataStatusView.setTextViewText("世界上最遥远的距离就是没有网络~");// 没有网络，手动点击刷新
                        mCustomDataStatusView.setTextViewTextTwo("轻点屏幕刷新");
                        BaseToast.showToastNotRepeat(getContext(), "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
                    }
                }
                break;
            case 4098:
                // Timeout: stop the timer and tell VolleyUtil to set its cancel code to -1 and
                // dismiss, then show the status view so a tap can retry.
                if (timer != null) {
                    timer.cancel();
                }
                if (mVolleyUtil != null) {
                    mVolleyUtil.setmCancelWhat(-1);
                    mVolleyUtil.dismiss();// 超时页面取消
                }
                mCustomDataStatusView.setVisibility(View.VISIBLE);
                mCustomDataStatusView.setTextViewText("网络异常，请刷新重试~");// 常态重新刷新
                mCustomDataStatusView.setTextViewTextTwo("轻点屏幕刷新");
                break;
            default:
                    break;
            }
        // Returning false lets Handler also run its own handleMessage after this callback.
        return false;
    }

    /**
     * Reads the selected area saved as JSON under area_bean; if that gives null, as with a missing
     * value, a fixed default area ID is sent. The response comes back under what 20569.
     */
    private void requestNoShowList() {
        Map<String, String> mapOne = new HashMap<>();
        String value = application.getString("area_bean");// 添加区域表当前已选中的区域
        AreaBean areaBean = new Gson().fromJson(value, AreaBean.class);
        if (areaBean != null) {
            mapOne.put("areaId", areaBean.getAreaId());
        } else {
            mapOne.put("areaId", "2c9f81985a7e35ee015a83dce2360001");// 默认区域
        }
        mVolleyUtil.init("9544467f8aa141e7bc4ddff2ebc59c6a", mapOne, 20569,
                false, true, "");
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 8s timer
     */
    public void startTimer() {
        // Cancelling the old timer and any queued 4098 keeps only one timeout pending. The
        // TimerTask runs on the timer thread after 8000 ms; sending through mHandler moves the
        // handling back to the handler's thread.
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeMessages(4098);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(4098);
            }
        }, 8000);
    }
}
