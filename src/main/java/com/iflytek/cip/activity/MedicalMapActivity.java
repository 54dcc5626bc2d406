/*
 * Shows a map of clinic or police points passed in through the intent, marks the user's own
 * position, and opens a detail panel for whichever marker is tapped. onCreate binds the views and
 * registers the location permissions; PermissionSuccess then runs initDatas, which reads the
 * points and adds one marker per point, followed by initBDLoaction, which wires the marker tap
 * handler and feeds the first location into doGetLocation. markerInfo, markers and each marker's
 * zIndex share one indexing, so a tapped marker's zIndex looks up its point in markerInfo. The
 * detail panel and the current-address bar take turns on screen, and the tapped point's data
 * drives dialing and hand-off to an external navigation app.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.customview.ExitPopupwindow;
import com.iflytek.cip.customview.MedicalMarker;
import com.iflytek.cip.customview.ZoomControlView;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.Util;
import com.iflytek.cip.util.SysCode;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
 * 预约就医地图
 */
public class MedicalMapActivity extends MyBaseActivity implements View.OnClickListener, MyBaseFragmentActivity.PermissionInter {

    MapView mMapView;
    BaiduMap mBaiduMap;
    BitmapDescriptor mCurrentMarker;
    /**
     * Never changed in this class, so every location sent to the map carries direction 0.
     */
    private int mCurrentDirection = 0;
    private double mLatitude;
    private double mLongitude;
    private int mIndex;
    /**
     * Position in markerInfo of the last tapped marker, copied from the marker's zIndex by
     * resetViews(Marker).
     */
    private int mZIndex;
    private LinearLayout currentLocationLL;
    private LatLng mMyLatlng;
    private CIPApplication application;
    private TextView currentLocation;
    private ZoomControlView mZoomControlView;   //百度地图右侧放大和缩小按钮
    private ImageView mMecdicalGoListImgv;      //地图右上角，跳转列表面板的按钮
    private String currentInfo;     //当前位置信息
    private LinearLayout mLlBack;   //返回键按钮
    private GeoCoder mSearch;
    private LinearLayout mMedicalDetailLl;  //详情界面的LinearLayout   预约就医
    private TextView mMedicalName;  //详情界面的name
    private TextView mMedicalDetailName;  //详情界面的地址
    private TextView mMedicalDistance;  //距离
    private LinearLayout mMedicalGoLl;  //去这里
    private TextView mMedicalTitleTv;   //地图标题信息
    private LinearLayout mMedicalCallPhoneLl;   //一键呼叫按钮
    private LinearLayout mMedicalTitleLl;   //上方搜索框
    private RelativeLayout mMedicalSearchRl;    //医院搜索
    private EditText mMedicalSearchEdt; //输入找医院
    /**
     * Replaced outright by the list taken from the intent in initDatas; markers holds the Marker
     * for each entry at the same index.
     */
    private List<MedicalMarker> markerInfo = new ArrayList<MedicalMarker>();    //接收传入的就诊点信息
    private MedicalMarker currentMarker; //当前点击的就诊点信息
    private BitmapDescriptor mIconMaker;    //默认状态下的图标
    private BitmapDescriptor mIconMaker1;
    /**
     * Read from the application store in initDatas and cleared there once the intent's points have
     * been loaded.
     */
    private boolean mDetail = false;    //警务就医判断
    private String actionType;  //进入警务-报警求助是POLICE;  预约就医是MEDICAL
    /**
     * Cleared whenever the fine-location permission is found missing; nothing in this class sets
     * it back to true, so once false it stays false for this instance.
     */
    private boolean isLocation = true;
    private MyLocationData locData; //当前位置信息
    private BDLocation currentLoc;  //当前位置BDLocation对象
    /**
     * resetMarker shifts mCurMarker into mPreMarker on each tap so the earlier marker can get its
     * unselected icon back.
     */
    private Marker mPreMarker;  //用于记录点击时的上一个Marker
    private Marker mCurMarker;  //用于记录点击时的当前Marker
    private LinearLayout mMedicalAdressLl;  //详情界面的地址
    private LinearLayout mMedicalPhoneLl;   //详情界面的电话
    private LinearLayout mMyLocationLL; //当前位置按钮
    private TextView mMedicalPhone; //详情界面的电话
    private TextView mMedicalStarttime; //开始时间
    private TextView mMedicalFinishtime;    //结束时间
    private View mMedicalLine;  //电话后的分割线
    private ExitPopupwindow exitLoginDialog;
    /**
     * Zoom level used for every camera move made by this class.
     */
    private static final float ZOOM = 18f;  //缩放级别
    /**
     * Cleared together with markerInfo in clearMarks so both lists stay the same length.
     */
    private List<Marker> markers = new ArrayList<>(); //存放Marker

    /**
     * The map reference must exist before initViews and the later permission callback, which both
     * use mBaiduMap.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_map);

        application = (CIPApplication) getApplicationContext();
        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.medical_mapview);
        /**
         * 去除百度地图缩放控件
         */
        mMapView.showZoomControls(false);

        //初始化百度地图
        mBaiduMap = mMapView.getMap();
        //初始化变量和控件
        initViews();
        // Only registers the permission settings; points and location are loaded later, in
        // PermissionSuccess.
        initPermission();

    }

    /**
     * Coarse and fine location, both handed to the base activity's permission fields in
     * initPermission.
     */
    String[] permissions = { "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};



    /**
     * Stores the permission list, the dialog text and this activity as the callback in fields
     * inherited from the base activity, so that grant or refusal comes back through
     * PermissionSuccess or PermissionFailed.
     */
    private void initPermission() {

        isNeedPermissions = true;
        callPermissions = permissions;
        permissionInter = this;
        permissionDialogNotice = "定位";
    }

    @Override
    protected void onResume() {

        // Checked again on every resume, so revoking fine location while the activity is paused
        // turns off the address bar and the locate button.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            isLocation = false;
        }

        //在activity执行onResume时执行mMapView. onResume ()，管理地图生命周期
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        //在activity执行onpause时执行mMapView. onPause ()，管理地图生命周期
        mMapView.onPause();
        super.onPause();
    }


    /**
     * mMapView is nulled once destroyed, and doGetLocation skips any fix that arrives after that.
     */
    @Override
    public void onDestroy() {
        //如果不进行判空会报空指针异常
        if (mBaiduMap != null && mMapView != null) {
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
            //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
            mMapView.onDestroy();
            // doGetLocation tests this field for null to know the map is gone.
            mMapView = null;
        }

        super.onDestroy();

    }

    //更新intent,以便读取新传入的就诊点数据
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the next getIntent call in initDatas sees the newly sent
        // points instead of the first ones.
        setIntent(intent);

    }

    //清除已经标好的点,目的:集合被清空后重新添加数据
    private void clearMarks() {
        // Removes every overlay from the map and empties both lists so the next batch of points
        // starts at index 0.
        mBaiduMap.clear();  //清除图标
        markerInfo.clear();
        markers.clear();
    }

    //初始化数据,点击按钮之前进行地图的初始化
    private void initDatas() {

        // The intent is read only when the MedicalMap flag is set; otherwise the markers already
        // on the map stay.
        Intent intent = getIntent();
        // actionType picks which search or list page the search field and the list button open.
        mDetail = application.getBoolean("MedicalMap");
        actionType = application.getString("actionType");
        //导入新的标记图标,bitmap事先准备好的
        mIconMaker = BitmapDescriptorFactory.fromResource(R.drawable.medical_unselect_point);

        //判断是否带有就诊点数据
        if (mDetail) {
            //如果有,把状态重置为false,并且清除地图上所有的标记
            application.setBoolean("MedicalMap", false);
            // Old markers must go before new ones are added, because zIndex values restart at 0
            // and would clash with the old list.
            clearMarks();
            //得到点的坐标
            Serializable myBeans = intent.getBundleExtra("info").getSerializable(
                    "markers");
            if (null != myBeans) {
                // The deserialized list becomes markerInfo itself, replacing the list that was
                // cleared above.
                markerInfo = (List<MedicalMarker>) myBeans;
                System.out.println("markerInfo :" + markerInfo);
            }

            //得到就诊点信息
            if (markerInfo != null && markerInfo.size() != 0) {
                // Marker i is built with zIndex i, keeping markers, markerInfo and zIndex in step;
                // mIconMaker is set just above because getMarker uses it.
                for (int i = 0; i < markerInfo.size(); i++) {
                    Marker marker = getMarker(i, markerInfo);
                    markers.add(marker);
                }
            }

        }

        //只有一个就诊点时定位到该点
        if (mDetail && markerInfo.size() == 1) {
            // With exactly one point the map centers on it and, if a location was already handled,
            // shows that point's details.
            application.setBoolean("MedicalMap", false);

            //resetPoint将GPS坐标转换为百度地图坐标
            LatLng latlng = resetPoint(markerInfo.get(0).getSZWD(),markerInfo.get(0).getSZJD());

            //将地图焦点定位在当前点
            MapStatus.Builder mapBuilder = new MapStatus.Builder();
            // The point's GPS coordinates are converted to the map's own system first, then the
            // camera moves to it at zoom 18.
            mapBuilder.target(latlng).zoom(ZOOM);
            //改变地图状态
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(mapBuilder.build()));
            System.out.println("mmm" + (markerInfo.get(0).getSZWD() + " "+ markerInfo.get(0).getSZJD()));
            //判断是不是第一次定位
            if (!isFirstLoc) {
                // isFirstLoc becomes false only inside doGetLocation, so this branch runs only
                // when initDatas is called again after a location fix was processed; it fills the
                // detail views, then shows the saved address bar in place of the panel.
                resetViews(markerInfo.get(0));
                mMedicalDetailLl.setVisibility(View.GONE);
                currentLocationLL.setVisibility(View.VISIBLE);

                //取出首选项中的当前位置信息
                String info = application.getString("location").toString();
                // The address was saved under "location" by the reverse-geocode callback in
                // doGetLocation.
                currentLocation.setText(info);

            }
        }

        //有一个坐标点,右上角输入框和右上角箭头部分GONE,title VISIBLE
        if (markerInfo!=null&&markerInfo.size()==1){
            // A single point gets a fixed title; zero or several points get the search bar, so the
            // user can look for another place.
            mMedicalTitleTv.setVisibility(View.VISIBLE);
            mMedicalTitleLl.setVisibility(View.GONE);
        } else  {
            //否则右上角搜索框VISIBLE,title GONE
            mMedicalTitleTv.setVisibility(View.GONE);
            mMedicalTitleLl.setVisibility(View.VISIBLE);
        }

        // Both system location services and the app permission are needed; otherwise the address
        // bar is hidden and the user is told to enable location.
        if (NetUtil.isLocationEnabled(this) && isLocation) {

        } else {
            currentLocationLL.setVisibility(View.GONE);
            Toast.makeText(this,"请前往系统设置打开定位服务，允许本应用使用您的位置",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Takes latitude first, then longitude, both as GPS coordinates, and returns the map SDK's
     * converted LatLng.
     */
    private LatLng resetPoint(double szwd, double szjd) {

        LatLng ll =new LatLng(szwd,szjd);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        // sourceLatLng待转换坐标
        converter.coord(ll);
        // Only the single-point path in initDatas converts; tap handling and doGetLocation build
        // LatLng from stored values directly.
        LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    //赋值详情界面信息
    private void resetViews(MedicalMarker info) {
        // Fills the detail panel from a point object directly; the Marker overload does the same
        // after looking the point up by zIndex.
        mMedicalName.setText(info.getMC());
        //详情地址
        if (StringUtils.isNotBlank(info.getDZMS())) {
            mMedicalAdressLl.setVisibility(View.VISIBLE);
            mMedicalDetailName.setText(info.getDZMS());
        } else {
            mMedicalAdressLl.setVisibility(View.GONE);
        }
        //电话
        if (StringUtils.isNotBlank(info.getLXDH())) {
            mMedicalPhone.setText(info.getLXDH());
            mMedicalPhoneLl.setVisibility(View.VISIBLE);
            mMedicalCallPhoneLl.setVisibility(View.VISIBLE);
            mMedicalLine.setVisibility(View.VISIBLE);
        } else {
            // The call button stays INVISIBLE rather than GONE, so it keeps its space in the
            // layout while the phone row and divider disappear.
            mMedicalCallPhoneLl.setVisibility(View.INVISIBLE);
            mMedicalPhoneLl.setVisibility(View.GONE);
            mMedicalLine.setVisibility(View.GONE);

        }
        //状态设置
        currentLocationLL.setVisibility(View.GONE);
        mMedicalDetailLl.setVisibility(View.VISIBLE);
    }


    /**
     * Runs on return from the search or list page, whatever the request and result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only matters while the search bar is showing, since that is when the field can hold
        // focus.
        if (mMedicalTitleLl.getVisibility()== View.VISIBLE){
            mMedicalSearchEdt.clearFocus();
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    mMedicalSearchEdt.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS
            );
            // Focus moves to the container so the field loses it; tapping the field later gives it
            // focus again, which fires its listener and reopens the search page.
            mMedicalSearchRl.setFocusable(true);
            mMedicalSearchRl.requestFocus();
        }

        System.out.println("MedicalMapActivity.onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
    }

    //初始化控件变量

    private void initViews() {

        // Binds every view used elsewhere; it must run before initDatas, resetViews and the
        // location callbacks, which all touch these fields.
        mLlBack = (LinearLayout)findViewById(R.id.ll_back);
        currentLocationLL = (LinearLayout) findViewById(R.id.medical_current_ll);
        mMedicalSearchRl = (RelativeLayout)findViewById(R.id.medical_search_rl);
        mMedicalSearchEdt =(EditText)findViewById(R.id.medical_search_edt);


        mMyLocationLL = (LinearLayout)findViewById(R.id.ll_loc);
        mMecdicalGoListImgv = (ImageView) findViewById(R.id.mecdical_go_list_imgv);
        currentLocation = (TextView) findViewById(R.id.medical_current_location);
        //放大缩小+当前定位按钮
        mZoomControlView = (ZoomControlView) findViewById(R.id.zoomControlView);
        mMedicalDetailLl = (LinearLayout) findViewById(R.id.medical_detail_ll);
        mMedicalCallPhoneLl = (LinearLayout) findViewById(R.id.medical_callphone_ll);
        mMedicalName = (TextView) findViewById(R.id.medical_name);
        mMedicalDistance = (TextView) findViewById(R.id.medical_distance);
        mMedicalDetailName = (TextView) findViewById(R.id.medical_detail_name);
        mMedicalPhone = (TextView) findViewById(R.id.medical_phone);
        mMedicalStarttime = (TextView) findViewById(R.id.medical_starttime);
        mMedicalFinishtime = (TextView) findViewById(R.id.medical_finishtime);
        mMedicalPhoneLl = (LinearLayout) findViewById(R.id.medical_phone_ll);
        mMedicalGoLl = (LinearLayout) findViewById(R.id.medical_go_ll);
        mMedicalLine = findViewById(R.id.medical_line);
        mMedicalAdressLl = (LinearLayout) findViewById(R.id.medical_adress_ll);
        mMedicalTitleTv = (TextView) findViewById(R.id.medical_title_tv);
        mMedicalTitleLl = (LinearLayout) findViewById(R.id.medical_title_ll);

        //返回键点击事件注册
        mLlBack.setOnClickListener(this);
        //点击右上角进行列表展示
        mMecdicalGoListImgv.setOnClickListener(this);
        // Registers the back button again; a view keeps only one click listener, so the second
        // call has no extra effect.
        mLlBack.setOnClickListener(this);
        mMyLocationLL.setOnClickListener(this);
        mMedicalPhoneLl.setOnClickListener(this);
        mMedicalGoLl.setOnClickListener(this);
        //搜索框获取焦点时跳转到搜索页面
        mMedicalSearchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires only when the field gains focus; actionType comes from initDatas, and any
                // value other than the two checked here opens nothing.
                if (hasFocus) {
                        // Both choices open the same web activity with request code 10086 and
                        // differ only in the page they load.
                        if (actionType.equals("MEDICAL")) {
                            Intent intent = new Intent(MedicalMapActivity.this, ThirdMapActivity.class);
                            intent.putExtra("thirdUrl", "http://portal.example/fwdt/appointed-medical-search?canBack=true");
                            startActivityForResult(intent, 10086);
                        } else if (actionType.equals("POLICE")) {
                            Intent intent = new Intent(MedicalMapActivity.this, ThirdMapActivity.class);
                            intent.putExtra("thirdUrl", "http://portal.example/fwdt/find-police-search?canBack=true");
                            startActivityForResult(intent, 10086);
                        }
                    }
            }
        });


        // Both panels start hidden; the address bar appears once reverse geocoding succeeds, and
        // the detail panel once a marker is tapped.
        mMedicalDetailLl.setVisibility(View.GONE);
        currentLocationLL.setVisibility(View.GONE);
    }

    /**
     * Called from PermissionSuccess after initDatas, so markerInfo is already filled when the tap
     * handler and the first location fix run.
     */
    private void initBDLoaction() {

        //创建GeoCoder实例,用于反地理编码(经纬度->地址信息)
        mSearch = GeoCoder.newInstance();

        //注册监听
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // resetViews(Marker) must run first because it sets mZIndex, which the lines below
                // use to find the tapped point in markerInfo.
                resetViews(marker);

                //重新赋值图标
                resetMarker(marker);

                //把点击的点和就诊点信息对应
                currentMarker = markerInfo.get(mZIndex);
                //index为标记物的id
                mIndex = marker.getZIndex();
                //点击的就诊点坐标
                LatLng latlng = new LatLng(markerInfo.get(mZIndex).getSZWD(),markerInfo.get(mZIndex).getSZJD());

                //将地图焦点定位在当前点
                MapStatus.Builder mapBuilder = new MapStatus.Builder();
                // Recenters on the tapped point at zoom 18, so a tap also resets any zoom the user
                // applied.
                mapBuilder.target(latlng).zoom(ZOOM);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(mapBuilder.build()));

                //计算当前位置到就诊点的距离,四舍五入取整
                if (currentLoc == null) {
                    // With no location yet, the panel is already filled and only the distance line
                    // is left unchanged.
                    return false;
                }
                // Uses the last fix from doGetLocation and the tapped point's stored latitude and
                // longitude.
                double distance = Util.getDistance(currentLoc.getLatitude(),currentLoc.getLongitude(),markerInfo.get(mZIndex).getSZWD(),markerInfo.get(mZIndex).getSZJD());
                // Rounds half up to a whole number, e.g. 2.5 becomes 3.0 and 0.4 becomes 0.0.
                double mDistance = new BigDecimal(distance).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
                // A rounded value below 1 gets the "m" suffix and anything else "km", so 0.4 shows
                // as 0.0 with "m" and 2.5 shows as 3.0 with "km".
                if (mDistance < 1){
                    mMedicalDistance.setText("距您"+mDistance +"m");
                } else {
                    mMedicalDistance.setText("距您"+mDistance +"km");
                }
                // Returning false leaves the tap open to the map's own marker handling.
                return false;
            }

        });


        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        /**
         * 针对百度地图布局进行按钮的监听
         */
        mZoomControlView.setMapView(mBaiduMap);

        //获取当前定位并显示
        doGetLocation(application.getBdLocation(true));
    }

    //根据点击的Marker赋值详情界面信息,并记录其zIndex
    private void resetViews(Marker marker) {
        // Works only while zIndex equals the point's position in markerInfo, as getMarker sets it.
        mZIndex = marker.getZIndex();
        MedicalMarker info = markerInfo.get(mZIndex);
        mMedicalName.setText(info.getMC());
        //详情地址
        if (StringUtils.isNotBlank(info.getDZMS())) {
            mMedicalAdressLl.setVisibility(View.VISIBLE);
            mMedicalDetailName.setText(info.getDZMS());
        } else {
            mMedicalAdressLl.setVisibility(View.GONE);
        }
        //电话
        if (StringUtils.isNotBlank(info.getLXDH())) {
            mMedicalPhone.setText(info.getLXDH());
            mMedicalPhoneLl.setVisibility(View.VISIBLE);
            mMedicalCallPhoneLl.setVisibility(View.VISIBLE);
            mMedicalLine.setVisibility(View.VISIBLE);
        } else {
            mMedicalCallPhoneLl.setVisibility(View.INVISIBLE);
            mMedicalPhoneLl.setVisibility(View.GONE);
            mMedicalLine.setVisibility(View.GONE);
        }
        //状态设置
        currentLocationLL.setVisibility(View.GONE);
        mMedicalDetailLl.setVisibility(View.VISIBLE);
    }

    /**
     * A single handler for the back, locate, list, go-here and phone views.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_loc:
                // Same check as in onResume, repeated here so a permission revoked while the
                // activity runs is caught at tap time.
                if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    isLocation = false;
                }

                if (NetUtil.isLocationEnabled(this) && isLocation) {
                    // Recenters on the last fix at zoom 18 and swaps the detail panel for the
                    // address bar.
                    backToInitial(mMyLatlng, ZOOM);
                } else {
                    currentLocationLL.setVisibility(View.GONE);
                    Toast.makeText(this,"请前往系统设置打开定位服务，允许本应用使用您的位置",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mecdical_go_list_imgv:
                // Sets the two flags in the application store before opening the list page, then
                // launches it for a result with code 10086.
                application.setBoolean("medical_police_tag", true);
                application.setBoolean("MedicalMap", false);
                if (actionType.equals("MEDICAL")) {
                    Intent intent = new Intent(this, ThirdMapActivity.class);
                    intent.putExtra("thirdUrl","http://portal.example/fwdt/appointed-medical-index");
                    startActivityForResult(intent, 10086);

                } else if (actionType.equals("POLICE")) {
                    Intent intent = new Intent(this, ThirdMapActivity.class);
                    intent.putExtra("thirdUrl","http://portal.example/fwdt/find-police-index");
                    startActivityForResult(intent, 10086);
                }

                break;
            //点击去这里跳转到第三方导航应用(百度地图或高德地图)
            case R.id.medical_go_ll:
                //判断第三方地图是否可用
                if (Util.isAvilible(this, "com.baidu.BaiduMap")) {
                    // Each app package is checked in turn; mode 0 or 1 tells showDialog which link
                    // format to build.
                    showDialog("将由百度地图为您提供导航服务",0);
                } else if (Util.isAvilible(this, "com.autonavi.minimap")){
                    showDialog("将由高德地图为您提供导航服务",1);

                }else {
                    //弹窗提示
                    BaseToast.DefaultToast(this, "请下载三方导航应用进行导航", SysCode.TOAST_TIME);
                }
                break;
            //点击电话跳转到拨号界面,并把电话传递过去
            case R.id.medical_phone_ll:
                // currentMarker is set only by a marker tap, which is also what shows the phone
                // row.
                String phoneNum = currentMarker.getLXDH();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 页面的主功能入口
     */
    @Override
    public void PermissionSuccess() {
        // Main entry once permissions are granted: the points must be loaded before location
        // handling, which reads markerInfo.size().
        initDatas();
        initBDLoaction();
    }

    /**
     * Refusal leaves the screen with its views bound but with no points and no location layer.
     */
    @Override
    public void PermissionFailed() {

    }

    boolean isFirstLoc = true;// 是否首次定位

    /**
     * Keeps the fix in currentLoc for distance and navigation; only the first fix moves the camera
     * and starts a reverse-geocode lookup.
     */
    private void doGetLocation(BDLocation bdLocation) {
        Gson json = new Gson();
        String locationJson = json.toJson(bdLocation);
        // Stored even when null, so a later tap sees no location and skips the distance line.
        currentLoc = bdLocation;

        //mapView 销毁后不再处理新接收的位置
        if (bdLocation != null && mMapView != null) {
            // Drives the blue location dot and mMyLatlng, which the locate button returns to.
            mLatitude = bdLocation.getLatitude();
            mLongitude = bdLocation.getLongitude();
            // 构造定位数据
            locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())//定位精度
                    // 方向信息
                    .direction(mCurrentDirection).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            mMyLatlng = new LatLng(bdLocation.getLatitude(),
                    bdLocation.getLongitude());
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);

            //只有第一次定位时才定位到当前位置
            if (isFirstLoc) {
                // Cleared at once so that any later fix only updates the location dot.
                isFirstLoc = false;
                LatLng latlng ;
                // With one point the camera shows the point rather than the user; otherwise it
                // centers on the user's fix.
                if (markerInfo.size() == 1) {
                    latlng = new LatLng(markerInfo.get(0).getSZWD(),markerInfo.get(0).getSZJD());
                    MapStatus.Builder mapBuilder = new MapStatus.Builder();
                    mapBuilder.target(latlng).zoom(ZOOM);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(mapBuilder.build()));
                } else {
                    latlng = new LatLng(bdLocation.getLatitude(),
                            bdLocation.getLongitude());
                    MapStatus.Builder mapBuilder = new MapStatus.Builder();
                    mapBuilder.target(latlng).zoom(ZOOM);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(mapBuilder.build()));
                }

                // Whichever way the camera moved, the reverse-geocode lookup always uses the
                // user's own position.
                latlng = new LatLng(bdLocation.getLatitude(),
                        bdLocation.getLongitude());
                // 发起反地理编码请求(经纬度->地址信息)
                final LatLng finallatlng = latlng;
                OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                    public void onGetGeoCodeResult(GeoCodeResult result) {
                    }

                    //反地理编码查询结果回调函数
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        // Failed or empty results leave the saved address and the bar unchanged.
                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                            return;
                        }
                        // 地址相关信息都包含在 addressDetail中
                        currentInfo = result.getAddress();
                        //将获取到的当前位置信息存储到首选项中,方便之后获取,
                        application.setString("location", currentInfo);
                        //省份,城市,区县,街道,门牌号
                        String currentCountry = result.getAddressDetail().province;
                        String currentProvince= result.getAddressDetail().city;
                        String currentCity = result.getAddressDetail().district;
                        String currentTown = result.getAddressDetail().street;
                        String currentVillage= result.getAddressDetail().streetNumber;
                        System.out.println("result"+result.getAddress()+ "\r\n"+ result.getBusinessCircle() + "\r\n"+
                                currentCountry+ "\r\n"+currentProvince+ "\r\n"+currentCity+ "\r\n"+currentTown+ "\r\n"+currentVillage);

                        // Repeats the earlier check; the early return above has already made it
                        // true here.
                        if (result != null
                                && result.error == SearchResult.ERRORNO.NO_ERROR) {
                            // The address bar appears only while location is still enabled and
                            // permitted when the result arrives.
                            if (NetUtil.isLocationEnabled(MedicalMapActivity.this) && isLocation) {
                                currentLocationLL.setVisibility(View.VISIBLE);
                                currentLocation.setText(result.getAddress());
                            } else {
                                currentLocationLL.setVisibility(View.GONE);
                            }

                        }
                    }
                };
                // The listener is set before the request so the asynchronous result is not missed.
                mSearch.setOnGetGeoCodeResultListener(listener);
                mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(finallatlng));

            }
        }
    }

    //在地图上添加第i个就诊点的标记,zIndex即其在集合中的位置
    private Marker getMarker(int i, List<MedicalMarker> markerCount) {
        // Builds the position from the point's raw latitude and longitude with the default icon;
        // zIndex i lets a tap be mapped back to markerInfo.get(i).
        LatLng latlng = new LatLng(markerCount.get(i).getSZWD(),markerCount.get(i).getSZJD());
        // 使用默认图标标记
        MarkerOptions options = new MarkerOptions().position(latlng).icon(mIconMaker).zIndex(i);
        // addOverlay returns the base overlay type, so the result is cast to Marker to allow later
        // icon changes.
        return (Marker) mBaiduMap.addOverlay(options);
    }

    //底部弹窗对话框
    private void showDialog(String content, final int mode) {
        // A new popup is built only when none is on screen, so repeated taps do not stack dialogs.
        if (exitLoginDialog == null || !exitLoginDialog.isShowing()) {
            exitLoginDialog = new ExitPopupwindow(content, "取消", "确定",
                    MedicalMapActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network the popup stays open and only a toast appears; it is
                    // dismissed only after the navigation intent is sent.
                    if (NetStateUtil.isNetworkConnected(MedicalMapActivity.this)) {


                        //跳转到百度导航或者高德导航
                        if (mode == 0){

                        Intent intent = new Intent();
                        intent.setData(Uri.parse("baidumap://map/direction?origin=name:我的位置|latlng:"
                                +currentLoc.getLatitude()+"," +currentLoc.getLongitude()
                                +"&destination=name:"+currentMarker.getMC()+"|latlng:"
                                +currentMarker.getSZWD()+","+currentMarker.getSZJD()
                                +"&mode=transit&sy=0&index=0&target=1"));
                        // Pins the intent to the first checked app package so its link format
                        // reaches that app.
                        intent.setPackage("com.baidu.BaiduMap");
                        startActivity(intent);

                    }else if(mode == 1){

                        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse
                               ("androidamap://route?sourceApplication=应用名称&dlat="+currentMarker.getSZWD()+"&dlon="+currentMarker.getSZJD()+"&dname="+currentMarker.getMC()+"&dev=0&t=1"));
                        startActivity(intent);
                    }
                            // Dismissed after either mode has started its activity.
                            exitLoginDialog.dismiss();
                        } else {
                        Toast.makeText(MedicalMapActivity.this, "当前网络不可用", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Shown at the bottom of the window, anchored to a view inflated from this activity's
            // layout.
            exitLoginDialog.showAtLocation(LayoutInflater.from(this).inflate(
                    R.layout.activity_medical_map, null), Gravity.BOTTOM, 0, 0);
        }

    }

    // 定位回到原位
    private void backToInitial(LatLng latlng, float mapLevel) {
        // A zoom of 0 means keep the current level; onClick always passes 18, so that branch is
        // not reached from there.
        if (mapLevel == 0) {
            mapLevel = mBaiduMap.getMapStatus().zoom;
        }
        MapStatus.Builder mapBuilder = new MapStatus.Builder();
        mapBuilder.target(latlng).zoom(mapLevel);
        //Animate从当前状态平滑的渐变到要设置的地图状态,参数-地图状态的更新描述
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(mapBuilder.build()));
        // Returning to the user's position swaps the detail panel for the address bar.
        currentLocationLL.setVisibility(View.VISIBLE);
        mMedicalDetailLl.setVisibility(View.GONE);
    }

    /**
     * Sets the earlier marker back to the unselected icon and the new one to the selected icon.
     */
    private void resetMarker(Marker marker) {
        mPreMarker = mCurMarker;
        mCurMarker = marker;

        // When the same marker is tapped twice, mPreMarker and mCurMarker are the same object, so
        // it is set to unselected and then back to selected.
        if (mPreMarker != null) {
            mPreMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.medical_unselect_point));
        }
        if (mCurMarker != null) {
            // A fresh descriptor is built from the resource on every tap rather than reusing
            // mIconMaker.
            mCurMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.medical_select_point));
        }
    }

}
