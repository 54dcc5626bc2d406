/*
 * Shows a paged grid of quick-choice entries, finds the device with the Baidu location service,
 * searches for supermarkets near that point and lists them so a tap opens route planning from the
 * located point. Location runs one round at a time: initBaiduLocation registers the listener and
 * starts the service, the listener handles the first callback and then unregisters and stops, and
 * a usable fix goes to doGetLocation, which stores loc and starts the nearby search whose result
 * onGetPoiResult puts into list_sug. The permission path in checkLocationPermission,
 * onRequestPermissionsResult, the settings dialog and onActivityResult ends by starting that same
 * location round. A separate benefit list is filled from JSON delivered to handleMessage through
 * mHandler.
 */
package com.iflytek.cip.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.base.v4.BaseFragment;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.NearbyFastChooseActivity;
import com.iflytek.cip.activity.RoutePlanActivity;
import com.iflytek.cip.adapter.NearByResultAdapter;
import com.iflytek.cip.adapter.slidePagerAdapter.GridViewAdapter;
import com.iflytek.cip.adapter.slidePagerAdapter.ViewPagerAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.CustomDialog;
import com.iflytek.cip.domain.FastChooseVo;
import com.iflytek.cip.domain.NearbyBenefit;
import com.iflytek.cip.util.BaiDuLocationService;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.ToastUtil;
import com.iflytek.cip.util.SysCode;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the listener for POI search results and as the Callback of mHandler, so search
 * results and posted messages arrive on this instance.
 */
public class DiscoverFragment extends BaseFragment implements OnGetPoiSearchResultListener, Handler.Callback {
    @ViewInject(id = R.id.list_benefit)
    private ListView list_benefit;
    @ViewInject(id = R.id.list_sug)
    private ListView list_sug;
    /**
     * Assigned only in handleMessage with a non-empty parsed list, and NearByBenefitAdapter is
     * created right after that, so the adapter never sees it null.
     */
    private List<NearbyBenefit> benefits;
    private Handler mHandler;
    private CIPApplication application;
    /**
     * Latest nearby search results; row positions in list_sug index straight into this list.
     */
    private List<PoiInfo> infos;
    /**
     * Static, so it is shared by every instance of this fragment; onActivityCreated creates it and
     * onDestroy destroys it.
     */
    private static PoiSearch mPoiSearch;
    /**
     * Static last located point; it is the route start in list_sug clicks and is passed to the
     * result adapter.
     */
    private static LatLng loc;

    public DiscoverFragment() {
    }
    private List<FastChooseVo> subjectList = new ArrayList<>();
    @ViewInject(id = R.id.ll_dot)
    private LinearLayout ll_dot;
    @ViewInject(id = R.id.gv_fast_choose)
    private ViewPager viewPager;
    private FastChooseVo bean;
    private List<View> viewList = new ArrayList<View>();
    /**
     * Index of the page on screen, updated in onPageSelected; it moves the dot highlight and turns
     * a grid cell position into a list index.
     */
    private int currentIndex;
    private final int pageSize = 8;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout_ attributes are not applied
        // against the container.
        return inflater.inflate(R.layout.activity_nearby_fast_choose, null);
    }

    /**
     * 百度地图定位结果监听
     */
    private BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // Only a fix with a non-empty city counts as usable; anything else is treated as
                // location being switched off.
                if (!StringUtils.isEmpty(bdLocation.getCity())) {
                    LogUtil.getInstance().i("当前定位城市city=" + bdLocation.getCity());
                    doGetLocation(bdLocation);
                } else {
                    Toast.makeText(getActivity(), "请到设置里面开启定位权限", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getActivity(), "请到设置里面开启定位权限", Toast.LENGTH_SHORT).show();
            }

            if (locationService != null) {
                locationService.unregisterListener(myLocationListener);
                locationService.stop();
            }
        }

    };
    private BaiDuLocationService locationService;

    /**
     * 初始化baidu位置定位
     */
    private void initBaiduLocation() {

        // The service object belongs to the application and is reused across calls; registering
        // again each round pairs with the unregister in the listener and in onStop.
        locationService = application.locationService;
        // 注册监听
        locationService.registerListener(myLocationListener);

        locationService.setLocationOption(locationService.getDefaultLocationClientOption());

        locationService.start();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, a new location round runs, which refreshes
        // the supermarket list.
        if (!hidden) {
            initBaiduLocation();
        }

    }

    /**
     * 动态申请定位权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void checkLocationPermission() {
        // Before Android M, permissions are granted at install time, so that branch goes straight
        // to the success path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needPermissionList = new ArrayList<>();
            for (int i = 0; i < callPermissions.length; i++) {
                // Collects only the permissions not yet granted, but the request below asks again
                // for the whole callPermissions array.
                if (getActivity().checkSelfPermission(callPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    needPermissionList.add(callPermissions[i]);
                }
            }

            if (getNeedPermission(needPermissionList).length > 0) {
                requestPermissions( callPermissions, MY_PERMISSIONS_REQUEST);
            } else {
                isPerSuccess = true;
                initBaiduLocation();
                ((HomeActivity)getActivity()).reZipCip();
            }
        } else {
            isPerSuccess = true;
            initBaiduLocation();
            ((HomeActivity)getActivity()).reZipCip();

        }
    }

    /**
     * Copies the list into an array in the same order; an empty list gives a zero-length array,
     * which means nothing is missing.
     */
    private String[] getNeedPermission(List<String> needPermissionList) {
        String[] needpermission = new String[needPermissionList.size()];
        for (int i = 0; i < needPermissionList.size(); i++) {
            needpermission[i] = needPermissionList.get(i);
        }
        return needpermission;
    }
    /**
     * Request code matched in onRequestPermissionsResult to recognise this fragment's own
     * permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST = 110;
    /**
     * Request code for the app settings screen; coming back from it with this code runs the
     * permission check again.
     */
    public static final int START_PERMISSION_ACTIVITY = 1055;
    public boolean isRepeat = false;
    String[] callPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private CustomDialog mDialog;
    /**
     * Set when the user cancels the dialog; nothing in this class clears it, so after one cancel
     * the dialog is not shown again for this instance.
     */
    public boolean isPermissionDialogCancel = false;
    /**
     * True once both permissions are confirmed; any dismissal of the dialog sets it back to false.
     */
    public boolean isPerSuccess = false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // verifyPermissions rejects an empty grantResults array, so an interrupted request
            // counts as not granted.
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();

            } else {
                isPerSuccess = true;
                initBaiduLocation();
                ((HomeActivity)getActivity()).reZipCip();
            }
        }
    }

    /**
     * 显示提示对话框
     */
    private void showMissingPermissionDialog() {
        // The dialog is built once on first need and reused, so its listeners are attached only
        // once.
        if (mDialog == null) {
            mDialog = new CustomDialog(getActivity(), "定位");
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setClicklistener(new CustomDialog.ClickListenerInterface() {

                @Override
                public void doConfirm() {
                    DiscoverFragment.this.startAppSettings();
                }

                @Override
                public void doCancel() {
                    isPermissionDialogCancel = true;
                    ToastUtil.show(getActivity(), "关闭了权限，会影响商丘便民网的使用");

                }
            });
            // Runs on every dismissal, whichever button closed the dialog.
            mDialog.setOnDismissListener((DialogInterface.OnDismissListener) dialog -> {
                isPerSuccess = false;
            });

        }
        // No show while it is already visible or after the user has cancelled once.
        if (mDialog != null && !mDialog.isShowing() && !isPermissionDialogCancel) {
            mDialog.show();
        }

    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name opens this app's own details page in
        // system settings.
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, START_PERMISSION_ACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (START_PERMISSION_ACTIVITY == requestCode) {
            LogUtil.getInstance().i("首页DiscoverFragment动态申请权限回调");
            // The user may have changed permissions in settings, so the full check runs again and
            // may request permissions or show the dialog once more.
            checkLocationPermission();
        }
    }

    /**
     * 验证权限是否通过
     */
    private boolean verifyPermissions(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            // Verify that each required permission has been granted, otherwise return false.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mHandler = new Handler(this);
        // The application object supplies the shared location service and keeps the last fix.
        application = (CIPApplication) getActivity().getApplicationContext();
        bean = new FastChooseVo();
        // The grid pages draw from subjectList, while clicks read bean.getBeans() with the same
        // index, so both must list entries in the same order.
        subjectList.addAll(bean.getBeans());

        //一共多少页
        double num = subjectList.size();
        // Page count is a ceiling division: 19 entries give 19 / 8 = 2.375, so 3 pages; 16 entries
        // give exactly 2.
        double p = 1.0 * num / pageSize;
        int pageCount = (int) Math.ceil(p);
        //生成相应页数个GridView填充ViewPager
        for (int i = 0; i < pageCount; i++) {
            GridView view = (GridView) getActivity().getLayoutInflater().inflate(R.layout.layout_grid_view, viewPager, false);
            // Each page's adapter gets the full list along with its page number and page size.
            view.setAdapter(new GridViewAdapter(getActivity(), subjectList, i, pageSize));
            viewList.add(view);
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (CommUtil.isFastClick()) {
                        // Turns the cell position into a list index: the third cell (i = 2) on
                        // page 1 gives 2 + 1 * 8 = 10. The page that was tapped is the one on
                        // screen, so currentIndex is its page number.
                        int clickIndex = i + currentIndex * pageSize;
                        Intent intent = new Intent(getActivity(), NearbyFastChooseActivity.class);
                        intent.putExtra("fast_choose_vo", (Serializable) bean.getBeans().get(clickIndex));
                        startActivity(intent);
                    }
                }
            });
        }
        viewPager.setAdapter(new ViewPagerAdapter(viewList));
        //只有一页时隐藏下面小点点
        if (pageCount == 1) {
            ll_dot.setVisibility(View.GONE);
        }
        for (int i = 0; i < pageCount; i++) {
            View v = getActivity().getLayoutInflater().inflate(R.layout.view_dot, null);
            ll_dot.addView(v);
        }
        // Highlights the first dot to match page 0, which the pager shows first.
        ll_dot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The previous dot is cleared before currentIndex is overwritten; reversing these
                // steps would lose the old index and leave two dots highlighted.
                ll_dot.getChildAt(currentIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                ll_dot.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                currentIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        list_benefit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BaseToast.showToastNotRepeat(getContext(), position, SysCode.TOAST_TIME);
            }
        });
        list_sug.setOnItemClickListener((parent, view1, position, id) -> {
            if (CommUtil.isFastClick()) {
                // Taps are ignored until both a located point and a search result exist.
                if (loc != null && infos != null) {
                    Intent intent = new Intent(getActivity(), RoutePlanActivity.class);
                    intent.putExtra("startLat", loc.latitude);
                    intent.putExtra("startLng", loc.longitude);
                    intent.putExtra("endLat", infos.get(position).location.latitude);
                    intent.putExtra("endLng", infos.get(position).location.longitude);
                    intent.putExtra("address", infos.get(position).address);
                    intent.putExtra("poiInfo", infos.get(position));
                    startActivity(intent);
                }
            }
        });
        // The search object must exist, with this fragment as its listener, before location
        // starts, because the first fix calls searchNearby on it.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
       initBaiduLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        // 关闭定位
        if (locationService != null) {
            // Stopping here ends any running round; onStart does not restart it, only
            // initBaiduLocation callers do.
            locationService.stop();
            locationService.unregisterListener(myLocationListener);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases the shared static search instance.
        mPoiSearch.destroy();
        super.onDestroy();
    }

    /**
     * 百度地图poi检索结果回调
     *
     * @param poiResult poi检索结果
     */
    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null or failed result leaves the previous list and infos untouched.
        if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            infos = poiResult.getAllPoi();
            // A new adapter is built for every result and given the search origin through
            // notifyData.
            NearByResultAdapter adapter = new NearByResultAdapter(getActivity(), infos);
            list_sug.setAdapter(adapter);
            adapter.notifyData(loc);
        }
    }

    /**
     * 百度地图poi详情检索结果回调
     *
     * @param poiDetailResult poi详情检索结果
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        if (poiDetailResult != null) {
            if (poiDetailResult.error == SearchResult.ERRORNO.NO_ERROR) {
            }
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    /**
     * 百度地图室内poi检索结果回调
     *
     * @param poiIndoorResult poi室内检索结果
     */
    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * 消息回调的接口
     */
    @Override
    public boolean handleMessage(Message msg) {
        // The cast assumes every message carries a SoapResult in obj; any other object throws
        // ClassCastException here.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            // Only this message code is handled, and returning false lets the Handler fall through
            // to its own handleMessage.
            case 4097:
                if (soapResult.isFlag()) {

                    Gson gson = new Gson();
                    // The TypeToken keeps the generic List<NearbyBenefit> type, which erasure
                    // would otherwise lose, so Gson builds NearbyBenefit elements instead of
                    // generic maps.
                    java.lang.reflect.Type type = new TypeToken<List<NearbyBenefit>>() {
                    }.getType();
                    List<NearbyBenefit> parsed = gson.fromJson(soapResult.getData(), type);
                    // A null or empty parse keeps the earlier benefits and adapter.
                    if (parsed != null && parsed.size() > 0) {
                        benefits = parsed;
                        list_benefit.setAdapter(new NearByBenefitAdapter());
                    }
                } else {
                    BaseToast.showToastNotRepeat(getActivity().getApplicationContext(), soapResult.getErrorName(), SysCode.TOAST_TIME);
                }
                break;
        }
        return false;
    }

    /**
     * 百度地图定位后检索附近的超市
     */
    private void doGetLocation(BDLocation bdLocation) {
        // Keeps the fix on the application object so it stays available beyond this fragment.
        application.setBdLocation(bdLocation);
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        // Overwrites the shared point on every fix, so later route requests start from the newest
        // location.
        loc = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        option.location(loc);
        option.keyword("超市");
        option.radius(30000);//附近30公里内
        // Asks for the first result page, holding at most 10 POIs.
        option.pageNum(0);
        option.pageCapacity(10);//设置最多返回多少个POI结果
        // “distance_from_near_to_far”表示由近到远
        option.sortType(PoiSortType.distance_from_near_to_far);
        mPoiSearch.searchNearby(option);
    }


    /**
     * Adapter over benefits; it is only created once benefits holds at least one item.
     */
    private class NearByBenefitAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        NearByBenefitAdapter() {
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return benefits.size();
        }

        @Override
        public Object getItem(int position) {
            return benefits.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            ViewHolder holder = null;
            // New rows are inflated and their views stored in a holder, while recycled rows reuse
            // the holder from their tag and skip the findViewById calls.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.activity_nearby_benefitt_item, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            // Loads the benefit image asynchronously, with icon_home_menu passed in the image
            // options.
            ImageLoader.getInstance().displayImage(benefits.get(position).getImg(),
                    holder.icon, ImageUtil.getImageOption(R.drawable.icon_home_menu, true, true, ImageScaleType.EXACTLY));
            holder.name.setText(benefits.get(position).getTitle());
            holder.desc.setText(benefits.get(position).getDescription());
            return convertView;
        }

        private class ViewHolder {
            private TextView name;
            private TextView desc;
            private ImageView icon;
        }

    }
}
