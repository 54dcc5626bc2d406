/*
 * Shows a planned route between two coordinates on a Baidu map and can hand navigation off to an
 * external map app. Start and end come from intent extras. initBaiduMap starts a walking
 * RoutePlanSearch and a POI detail search, then setLocation may replace the start with the
 * application's cached location and restart the walking search. Results arrive through two static
 * listener classes that hold the activity weakly and call the public setonGet methods, which draw
 * the route overlay and dotted connectors and fill the time, distance and shop panels. Mode
 * buttons clear the map and search again with the same nodes, and the detail button builds a deep
 * link from mStartLatlng, mEndLatlng, the POI name and the current mode.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CommonDialog;
import com.iflytek.cip.customview.ZoomControlView;
import com.iflytek.cip.util.BDLocationUtil;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.SysCode;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RoutePlanActivity extends MyBaseActivity implements View.OnClickListener {

	@ViewInject(id = R.id.mv_map)
	private MapView mMapView;
	/**
	 * Controller taken from mMapView in initBaiduMap; every overlay, camera move and marker
	 * listener goes through it.
	 */
	private BaiduMap mBaiduMap;
	@ViewInject(id = R.id.btn_back)
	private LinearLayout mBack;
	@ViewInject(id = R.id.ll_loc)
	private LinearLayout mLoc;
	@ViewInject(id = R.id.btn_driving)
	private Button mDriving;
	@ViewInject(id = R.id.btn_transit)
	private Button mTransit;
	@ViewInject(id = R.id.btn_walking)
	private Button mWalking;
	@ViewInject(id = R.id.zoomControlView)
	private ZoomControlView mZoomControlView;
	@ViewInject(id = R.id.rl_nearby)
	private RelativeLayout mNearby;
	@ViewInject(id = R.id.tv_route_type)
	private TextView mRouteType;
	@ViewInject(id = R.id.tv_time)
	private TextView mTime;
	@ViewInject(id = R.id.tv_distance)
	private TextView mDistance;
	@ViewInject(id = R.id.btn_shop_detail)
	private RelativeLayout mShopDetailBtn;// 商家详细信息
	@ViewInject(id = R.id.tv_address_inside)
	private TextView mShopName;
	@ViewInject(id = R.id.ll_detail)
	private LinearLayout mDetail;// 详细信息按钮
	@ViewInject(id = R.id.btn_detail_phone)
	private RelativeLayout mPhoneDailBtn;
	@ViewInject(id = R.id.tv_detail_address)
	private TextView mDetailAddress;
	@ViewInject(id = R.id.tv_detail_phone)
	private TextView mDetailPhone;
	@ViewInject(id = R.id.tv_detail_work_time)
	private TextView mDetailShopHours;
	/**
	 * Pattern "#" prints a whole number with no decimals; it is used for the minutes figure, e.g.
	 * 12 formats as "12".
	 */
	private DecimalFormat mDf = new DecimalFormat("#");
	/**
	 * Reused buffer of step instructions; goToNaviDetail clears it before refilling so repeated
	 * calls don't pile up steps.
	 */
	ArrayList<String> mStepInfo = new ArrayList<String>();

	/**
	 * Stays null when neither usable intent start coordinates nor a device location were
	 * available, and the mode buttons then do nothing.
	 */
	private RoutePlanSearch mSearch = null;
	/**
	 * First route line of the latest successful result of any mode; goToNaviDetail reads its
	 * steps, so it needs one successful search first.
	 */
	private RouteLine<?> mRouteLine = null;
	/**
	 * Starts as WALKING to match the walking search issued on create; getNaviMode turns it into
	 * the external app's mode parameter.
	 */
	private MODE mode = MODE.WALKING;
	private String mRouteTypeName;
	private enum MODE {
		DRIVING, WALKING, TRANSIT
	}

	private PlanNode mStartPoint;
	private PlanNode mEndPoint;
	/**
	 * The start is overwritten by the device location in setLocation; the end comes only from the
	 * intent.
	 */
	private LatLng mStartLatlng, mEndLatlng;

	private PoiSearch mPoiSearch;
	/**
	 * Filled from the POI detail result; the dial button does nothing while it is null or empty.
	 */
	private String telephoneNumber;

	private CommonDialog commonDialog;// 选择地图
	/**
	 * Latest successful POI detail. While it is null the shop button does nothing and the
	 * navigation URIs get an empty destination name.
	 */
	private PoiDetailResult result;
	/**
	 * Location read once from the application in initBaiduMap; its address string becomes the
	 * start name in navigation URIs.
	 */
	private BDLocation mLocation;
	private LocationClient mLocClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_route_plan);

		// Runs before initAction because initAction registers a listener on mBaiduMap, which is
		// assigned here.
		initBaiduMap();

		initAction();

	}

	private void initAction() {

		mDriving.setOnClickListener(this);
		mLoc.setOnClickListener(this);
		mTransit.setOnClickListener(this);
		mWalking.setOnClickListener(this);
		mDetail.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mShopDetailBtn.setOnClickListener(this);
		mPhoneDailBtn.setOnClickListener(this);

		// When each camera move ends, the zoom widget gets the level rounded to an int, e.g. 15.6
		// becomes 16, so its buttons follow pinch zoom too.
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			public void onMapStatusChangeStart(MapStatus arg0, int arg1) {
			}

			public void onMapStatusChangeStart(MapStatus arg0) {
			}

			public void onMapStatusChangeFinish(MapStatus arg0) {
				mZoomControlView.refreshZoomButtonStatus(Math
						.round(arg0.zoom));
			}

			public void onMapStatusChange(MapStatus arg0) {
			}
		});
	}

	private void initBaiduMap() {

		// 获取浏览地址
		Intent intent = getIntent();
		// Missing extras default to 0, which the check below treats as having no start point.
		mStartLatlng = new LatLng(intent.getDoubleExtra("startLat", 0),
				intent.getDoubleExtra("startLng", 0));

		mEndLatlng = new LatLng(intent.getDoubleExtra("endLat", 0),
				intent.getDoubleExtra("endLng", 0));

		// 获取地图控制器
		mBaiduMap = mMapView.getMap();
		// 隐藏放大缩小按钮
		mMapView.showZoomControls(false);
		mBaiduMap.setMyLocationEnabled(true);


		// A null POI is ignored by getPoiDetail, leaving the detail panel unfilled.
		PoiInfo poiInfo = intent.getParcelableExtra("poiInfo");
		getPoiDetail(poiInfo);
		
		CIPApplication cipApplication = (CIPApplication) getApplicationContext();
		mLocation = cipApplication.getBdLocation(true);
		// Both start coordinates must be non-zero to plan here; setLocation below may still
		// replace this search with one from the device location.
		if (mStartLatlng.latitude != 0 && mStartLatlng.longitude != 0) {
			// 初始化路线查询
			mSearch = RoutePlanSearch.newInstance();
			mSearch.setOnGetRoutePlanResultListener(new MyOnGetRoutePlanResultListener(this));
			// 获取起终点
			mStartPoint = PlanNode.withLocation(mStartLatlng);
			mEndPoint = PlanNode.withLocation(mEndLatlng);
			// 步行规划线路
			mSearch.walkingSearch(new WalkingRoutePlanOption().from(mStartPoint)
					.to(mEndPoint));
		}
		mZoomControlView.setMapView(mBaiduMap);
		// When a location is known, this recenters the map and restarts the walking search from
		// the device position, destroying the search created above.
		setLocation(mLocation);
	}
	
	/**
	 * 检索poi详情
	 * @param poiInfo
	 */
	private void getPoiDetail(PoiInfo poiInfo){
		// Starts an asynchronous detail lookup by the POI uid; the answer comes back through
		// MyOnGetPoiSearchResultListener into setonGetPoiDetailResult.
		if(null == poiInfo)
			return;
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(new MyOnGetPoiSearchResultListener(this));
		mPoiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poiInfo.uid));
	}
	
	/**
	 * Called from MyOnGetRoutePlanResultListener. On failure it hides the summary panel; otherwise
	 * it shows the first route line's overlay, time and distance.
	 */
	public void setonGetWalkingRouteResult(WalkingRouteResult result) {
		// 步行路线规划结果回掉
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			BaseToast.showToastNotRepeat(getApplicationContext(),
					R.string.search_no_result, SysCode.TOAST_TIME);
			mNearby.setVisibility(View.GONE);
		} else {
			mNearby.setVisibility(View.VISIBLE);
			// 角标
			try {
				// The dotted connectors use the first waypoint of the first step and the last
				// waypoint of the last step. If any of these lists is empty, the index throws, the
				// catch skips the dots, and the overlay below is still drawn.
				List<WalkingRouteLine.WalkingStep> mWalkingStep1 = result.getRouteLines().get(0).getAllStep();
				LatLng mTemp = new LatLng(
								mWalkingStep1.get(mWalkingStep1.size() - 1).getWayPoints().get(mWalkingStep1.get(mWalkingStep1.size() - 1).getWayPoints().size() - 1).latitude,
								mWalkingStep1.get(mWalkingStep1.size() - 1).getWayPoints().get(mWalkingStep1.get(mWalkingStep1.size() - 1).getWayPoints().size() - 1).longitude
												  );
				// 绘制角标
				drawDot(mWalkingStep1.get(0).getWayPoints().get(0), mTemp);
			} catch (Exception e) {
			}
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
			// The new overlay becomes the marker click listener, replacing the one from any
			// earlier result.
			mBaiduMap.setOnMarkerClickListener(overlay);
			mRouteLine = result.getRouteLines().get(0);
			mRouteTypeName = getResources().getString(R.string.walking_type);
			mRouteType.setText(mRouteTypeName);
			// Duration is divided by 60 in integer arithmetic, so 150 seconds shows as 2 minutes
			// and 59 seconds as 0.
			mTime.setText(""
					+ mDf.format(result.getRouteLines().get(0)
							.getDuration() / 60) + getResources().getString(
							R.string.minute));
			mDistance.setText(format(result.getRouteLines()
					.get(0).getDistance()));
			// Data must be set before addToMap, and zoomToSpan then frames the whole route.
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	/**
	 * Same flow as the walking handler, for transit results and with the transit label.
	 */
	public void setonGetTransitRouteResult(TransitRouteResult result) {
		// 公交换乘路线规划结果回掉
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			BaseToast.showToastNotRepeat(getApplicationContext(),
					R.string.search_no_result, SysCode.TOAST_TIME);
			mNearby.setVisibility(View.GONE);
		} else {
			mNearby.setVisibility(View.VISIBLE);
			// 角标
			try {
				List<TransitRouteLine.TransitStep> mTransitStep2 = result.getRouteLines().get(0).getAllStep();
				LatLng mTemp = new LatLng(
								mTransitStep2.get(mTransitStep2.size() - 1).getWayPoints().get(mTransitStep2.get(mTransitStep2.size() - 1).getWayPoints().size() - 1).latitude,
								mTransitStep2.get(mTransitStep2.size() - 1).getWayPoints().get(mTransitStep2.get(mTransitStep2.size() - 1).getWayPoints().size() - 1).longitude
												  );
				// 绘制角标
				drawDot(mTransitStep2.get(0).getWayPoints().get(0), mTemp);
			} catch (Exception e) {
			}
			TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			mRouteLine = result.getRouteLines().get(0);
			mRouteTypeName = getResources().getString(R.string.transit_type);
			mRouteType.setText(mRouteTypeName);
			mTime.setText(""
					+ mDf.format(result.getRouteLines()
							.get(0).getDuration() / 60) + getResources()
							.getString(R.string.minute));
			mDistance.setText(format(result
					.getRouteLines().get(0).getDistance()));
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	/**
	 * Same flow as the walking handler, for driving results and with the driving label.
	 */
	public void setonGetDrivingRouteResult(DrivingRouteResult result) {
		// 驾车路线规划结果回掉
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			BaseToast.showToastNotRepeat(getApplicationContext(),
					R.string.search_no_result, SysCode.TOAST_TIME);
			mNearby.setVisibility(View.GONE);
		} else {
			mNearby.setVisibility(View.VISIBLE);
			// 角标
			try {
				List<DrivingRouteLine.DrivingStep> mDrivingStep = result.getRouteLines().get(0).getAllStep();
				LatLng mTemp = new LatLng(
							mDrivingStep.get(mDrivingStep.size() - 1).getWayPoints().get(mDrivingStep.get(mDrivingStep.size() - 1).getWayPoints().size() - 1).latitude,
							mDrivingStep.get(mDrivingStep.size() - 1).getWayPoints().get(mDrivingStep.get(mDrivingStep.size() - 1).getWayPoints().size() - 1).longitude
											  );
				// 绘制角标
				drawDot(mDrivingStep.get(0).getWayPoints().get(0), mTemp);
			} catch (Exception e) {
			}
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
			mBaiduMap.setOnMarkerClickListener(overlay);
			mRouteLine = result.getRouteLines().get(0);
			mRouteTypeName = getResources().getString(R.string.driving_type);
			mRouteType.setText(mRouteTypeName);
			mTime.setText(""
					+ mDf.format(result.getRouteLines()
							.get(0).getDuration() / 60) + getResources()
							.getString(R.string.minute));
			mDistance.setText(format(result
					.getRouteLines().get(0).getDistance()));

			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	/**
	 * 绘制角标
	 */
	private void drawDot(LatLng pStart,LatLng pEnd) {
		// The first segment joins the route start coordinate, which may be the device location, to
		// the point where the planned route's first step begins.
		List<LatLng> list = new ArrayList<LatLng>();
		list.add(mStartLatlng);
		list.add(pStart);

		PolylineOptions ooPolyline = new PolylineOptions().points(list).color(
				Color.parseColor("#A9A9A9")).width(10).dottedLine(true);
		mBaiduMap.addOverlay(ooPolyline);
		// 最后一段点线
		List<LatLng> list2 = new ArrayList<LatLng>();
		list2.add(pEnd);
		list2.add(mEndLatlng);
		PolylineOptions ooPolyline2 = new PolylineOptions().points(list2).color(
				Color.parseColor("#A9A9A9")).width(10).dottedLine(true);
		mBaiduMap.addOverlay(ooPolyline2);
	}

	/**
	 * Above 1000 metres the value is integer-divided, so 2500 gives "2" plus the kilometre label,
	 * while exactly 1000 stays "1000" plus the metre label.
	 */
	public String format(int distance) {
		DecimalFormat dff = new DecimalFormat("#");
		if (distance > 1000) {
			return dff.format(distance / 1000)
					+ getResources().getString(R.string.kilometre);
		} else {
			return dff.format(distance) + getResources().getString(R.string.meter);
		}
	}

	/**
	 * Dispatches every click registered in initAction by view id.
	 */
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
		case R.id.btn_back: {
			finish();
			break;
		}
		case R.id.ll_loc: {
			// mStartLatlng is assigned in initBaiduMap, so this recenters on the start, which is
			// the device location once setLocation has run.
			if (mStartLatlng != null) {
				MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(mStartLatlng);
				mBaiduMap.animateMapStatus(mMapStatusUpdate);
			}
			break;
		}
		case R.id.btn_driving: {
			// Without a search instance there are no start and end nodes, so switching mode is
			// skipped.
			if (mSearch == null) break;
			mode = MODE.DRIVING;
			// Clearing first removes the previous route overlay and dotted connectors before the
			// new result draws its own.
			mBaiduMap.clear();
			mSearch.drivingSearch(new DrivingRoutePlanOption()
					.from(mStartPoint).to(mEndPoint));
			// Each mode branch sets all three backgrounds so that only the chosen mode looks
			// selected.
			mWalking.setBackgroundResource(R.drawable.walking1);
			mTransit.setBackgroundResource(R.drawable.transit);
			mDriving.setBackgroundResource(R.drawable.driving_ed);
			break;
		}
		case R.id.btn_transit: {
			if (mSearch == null) break;
			mode = MODE.TRANSIT;
			mBaiduMap.clear();
			mSearch.transitSearch(new TransitRoutePlanOption().from(mStartPoint)
					.city("阜阳").to(mEndPoint));
			mWalking.setBackgroundResource(R.drawable.walking1);
			mTransit.setBackgroundResource(R.drawable.transit_ed);
			mDriving.setBackgroundResource(R.drawable.driving);
			break;
		}
		case R.id.btn_walking: {
			if (mSearch == null) break;
			mode = MODE.WALKING;
			mBaiduMap.clear();
			mWalking.setBackgroundResource(R.drawable.walking1_ed);
			mTransit.setBackgroundResource(R.drawable.transit);
			mDriving.setBackgroundResource(R.drawable.driving);
			mSearch.walkingSearch(new WalkingRoutePlanOption()
					.from(mStartPoint).to(mEndPoint));
			break;
		}
		case R.id.ll_detail: {
			// The dialog is built once and reused, but the button listeners below are attached
			// again on every click.
			if (commonDialog == null) {
				commonDialog = new CommonDialog(this, R.style.dialogStyle,
						R.layout.dialog_custom);
				
			}
			
			/**
			 * 判断百度、高德地图是否安装
			 * 没有安装则弹出提示，跳转至应用市场下载
			 */
			if (CommUtil.checkApkExist(this, "com.baidu.BaiduMap")) {
				// The Baidu map app is checked first. If neither package is installed, the toast
				// and market intent run and the method returns before any listener is attached.
				commonDialog.show();
				commonDialog.setTitleAndContent("提示", "将由百度地图为您提供导航服务");
			}else if (CommUtil.checkApkExist(this, "com.autonavi.minimap")) {
				commonDialog.show();
				commonDialog.setTitleAndContent("提示", "将由高德地图为您提供导航服务");
			}else {
				BaseToast.showToastNotRepeat(getApplicationContext(),
						"检测到尚未安装百度、高德地图", SysCode.TOAST_TIME);
				Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				return;
			}
			
			commonDialog.getLeftBtn().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View arg0) {
							commonDialog.cancel();
						}
					});
			// Confirm repeats the installation checks when tapped and launches the first installed
			// app in the same order.
			commonDialog.getRightBtn().setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View arg0) {

							// The start name stays an empty string when no location was obtained.
							String startAdd = "";
							if (mLocation != null) {
								startAdd = mLocation.getAddrStr();
							}
							
							if (CommUtil.checkApkExist(
									RoutePlanActivity.this,
									"com.baidu.BaiduMap")) {	
								Intent intent = new Intent();
								// Coordinates go in as the stored latitude and longitude, and the
								// mode comes from getNaviMode with type 0, e.g. walking gives
								// mode=walking.
								intent.setData(Uri.parse(
										"baidumap://map/direction?origin=latlng:"
										+ mStartLatlng.latitude
										+ ","
										+ mStartLatlng.longitude
										+ "|name:"
										+ startAdd
										+ "&destination=latlng:"
										+ mEndLatlng.latitude
										+ ","
										+ mEndLatlng.longitude
										+ "|name:" 
										+ (result != null ? result.getName() : "")
										+ "&mode="
										+ getNaviMode(mode, 0)));
								startActivity(intent);		
							}else {
								if (!CommUtil.checkApkExist(
										RoutePlanActivity.this, "com.autonavi.minimap")) {
									BaseToast.showToastNotRepeat(
											getApplicationContext(),
											"检测到尚未安装百度、高德地图", SysCode.TOAST_TIME);
									Uri uri = Uri
											.parse("market://details?id=com.baidu.BaiduMap");
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									startActivity(intent);
								} else {
									commonDialog.setTitleAndContent("提示", "将由高德地图为您提供导航服务");
									// The end point is passed through
									// BDLocationUtil.bd09_To_Gcj02, and only the returned point
									// goes into this URI; the start coordinates are left empty.
									LatLng  pSource = BDLocationUtil. bd09_To_Gcj02(new LatLng(Double.valueOf(mEndLatlng.latitude),Double.valueOf(mEndLatlng.longitude)));
									if (StringUtils
											.isNotBlank(mStartLatlng.latitude
													+ "")) {
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_VIEW);
										// The t value comes from getNaviMode with type 1, e.g.
										// TRANSIT gives "1".
										intent.setData(Uri.parse(
												"amapuri://route/plan/?sid=BGVIS1&slat="
														+ ""
														+ "&slon="
														+ ""
														+ "&sname="
														+ startAdd
														+ "&did=BGVIS2&dlat="
														+ pSource.latitude
														+ "&dlon="
														+ pSource.longitude
														+ "&dname="
														+ (result != null ? result.getName() : "")
														+ "&dev=0" 
														+ "&t="
														+ getNaviMode(mode, 1)));
										// Setting the package makes this view intent resolve only
										// to that app.
										intent.setPackage("com.autonavi.minimap");
										startActivity(intent);
									}
								}
							}
						}
					});

			break;
		}
		case R.id.btn_shop_detail: {
			// Needs the POI detail result; before it arrives the click is ignored.
			if (result == null) break;
			// 商街详细信息
			Intent intent = new Intent(RoutePlanActivity.this,
					MapDetailsActivity.class);
			Bundle data = new Bundle();
			// The detail object is passed whole as a parcelable, with its URL and name also sent
			// as plain extras.
			data.putParcelable("data", result);
			intent.putExtras(data);
			intent.putExtra("url",result.getDetailUrl());
			intent.putExtra("name", result.getName()); 
			startActivity(intent);
			break;
		}
		case R.id.btn_detail_phone:
			// 拨打电话
			if (telephoneNumber != null && !telephoneNumber.equals("")) {
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ telephoneNumber));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			break;
		default: break;
		}
	}

	/**
	 * 跳转高德地图/百度地图的t,mode
	 * @param mode 路线模式
	 * @param type 0 百度； 1 高德
	 * @return
	 */
	private String getNaviMode(MODE mode, int type) {
		// Maps the mode to the parameter each app expects: type 0 gives the word form and type 1
		// the digit, e.g. DRIVING with 1 gives "0". Any other type returns the empty string.
		String naviMode = "";
		
		switch (mode) {
		case DRIVING:
			if (type == 0) {
				naviMode = "driving";
			}else if (type == 1) {
				naviMode = "0";
			}
			break;
		case TRANSIT:
			if (type == 0) {
				naviMode = "transit";
			}else if (type == 1) {
				naviMode = "1";
			}
			break;
		case WALKING:
			if (type == 0) {
				naviMode = "walking";
			}else if (type == 1) {
				naviMode = "2";
			}
			break;
		default: break;
		}
		return naviMode;
	}

	/**
	 * 转至路线详情页
	 */
	public void goToNaviDetail() {		
		// Gathers each step's instruction text whatever the route type, testing the step class
		// because mRouteLine is a wildcard RouteLine. mRouteLine must already be non-null.
		mStepInfo.clear();
		for (int i = 0,len = mRouteLine.getAllStep().size(); i < len; i++) {
			Object step = mRouteLine.getAllStep().get(i); 
			if (step instanceof DrivingRouteLine.DrivingStep) {
				mStepInfo.add(((DrivingRouteLine.DrivingStep) step).getInstructions());
			}else if (step instanceof WalkingRouteLine.WalkingStep) {
				mStepInfo.add(((WalkingRouteLine.WalkingStep) step).getInstructions());
			}else if (step instanceof TransitRouteLine.TransitStep) {
				mStepInfo.add(((TransitRouteLine.TransitStep) step).getInstructions());
			}
		}
		Intent intent = new Intent();
		intent.putExtra("route_type", mRouteTypeName);
		intent.putStringArrayListExtra("navi_data", mStepInfo);
		intent.setClass(RoutePlanActivity.this, NaviListActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Stores the detail for the shop button and the navigation names and fills the panel. On
	 * failure only a toast shows and earlier data stays.
	 */
	public void setonGetPoiDetailResult(PoiDetailResult poiDetailResult) {
		// 商圈查询结果， 获取result， 更新商圈信息
		if (poiDetailResult == null
				|| poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
			BaseToast.showToastNotRepeat(getApplicationContext(),
					R.string.search_no_result, SysCode.TOAST_TIME);
		} else {
			result = poiDetailResult;
			mShopName.setText(poiDetailResult.getName());
			mDetailAddress.setText(poiDetailResult.getAddress());
			telephoneNumber = poiDetailResult.getTelephone();
			mDetailPhone.setText(poiDetailResult
					.getTelephone());
			mDetailShopHours.setText(poiDetailResult.getShopHours());
		}
	}

	/**
	 * Replaces the start with the given location, recenters the map and rebuilds the search so
	 * that only one RoutePlanSearch stays alive. A null location or map view leaves everything
	 * unchanged.
	 */
	public void setLocation(BDLocation mLocation) {
		if (mLocation == null || mMapView == null) {
			return;
		}

		mStartLatlng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
				
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newLatLng(mStartLatlng);
		mBaiduMap.animateMapStatus(mMapStatusUpdate);
		
		// 初始化路线查询
		if (mSearch != null) {
			// The previous instance is destroyed before it is replaced so that its resources are
			// released.
			mSearch.destroy();
		}
		mSearch = RoutePlanSearch.newInstance();
		mSearch.setOnGetRoutePlanResultListener(new MyOnGetRoutePlanResultListener(this));
		// 获取起终点
		mStartPoint = PlanNode.withLocation(mStartLatlng);
		mEndPoint = PlanNode.withLocation(mEndLatlng);
		mSearch.walkingSearch(new WalkingRoutePlanOption()
				.from(mStartPoint).to(mEndPoint));

	}

	@Override
	protected void onPause() {
		// MapView needs the activity's pause, resume and destroy calls forwarded to it.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		
		// Searches are destroyed alongside the map view; mPoiSearch is also nulled, but mSearch is
		// not.
		if (mSearch != null) {
			mSearch.destroy();
		}
		mMapView.onDestroy();
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
			mPoiSearch = null;
			}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// The location layer is on only while the activity is visible, and onStop turns it off.
		mBaiduMap.setMyLocationEnabled(true);
		super.onStart();
	}

	@Override
	protected void onStop() {
		mBaiduMap.setMyLocationEnabled(false);
		super.onStop();
	}
	
	/**
	 ** 排除内存泄漏的内部静态类，静态类不会持有外部类的对象， 静态的内部类之间相互访问不需要引用对象
	 * 
	 */
	public static class MyOnGetRoutePlanResultListener implements OnGetRoutePlanResultListener {

		/**
		 * The weak reference keeps a pending search callback from holding the activity. Each used
		 * callback forwards to the matching setonGet method.
		 */
		private final WeakReference<RoutePlanActivity> weakReference;
		
		public MyOnGetRoutePlanResultListener(RoutePlanActivity activity) {
			weakReference = new WeakReference<RoutePlanActivity>(activity);
		}
		@Override
		public void onGetWalkingRouteResult(
				WalkingRouteResult walkingRouteResult) {
			weakReference.get().setonGetWalkingRouteResult(walkingRouteResult);
		}
		@Override
		public void onGetTransitRouteResult(
				TransitRouteResult transitRouteResult) {
			weakReference.get().setonGetTransitRouteResult(transitRouteResult);
		}
		/**
		 * Mass transit, indoor and biking searches are never started here, so these callbacks stay
		 * empty.
		 */
		@Override
		public void onGetMassTransitRouteResult(
				MassTransitRouteResult massTransitRouteResult) {}
		@Override
		public void onGetDrivingRouteResult(
				DrivingRouteResult drivingRouteResult) {
			weakReference.get().setonGetDrivingRouteResult(drivingRouteResult);
		}
		@Override
		public void onGetIndoorRouteResult(
				IndoorRouteResult indoorRouteResult) {}
		@Override
		public void onGetBikingRouteResult(
				BikingRouteResult bikingRouteResult) {}
		
	}
	
	public static class MyOnGetPoiSearchResultListener implements OnGetPoiSearchResultListener {

		/**
		 * Same weak pattern as the route listener; only the PoiDetailResult overload forwards
		 * anything.
		 */
		private final WeakReference<RoutePlanActivity> weakReference; 
		
		public MyOnGetPoiSearchResultListener(RoutePlanActivity activity) {
			weakReference = new WeakReference<RoutePlanActivity>(activity);
		}
		
		@Override
		public void onGetPoiResult(PoiResult poiResult) {}
		@Override
		public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {}
		@Override
		public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
			weakReference.get().setonGetPoiDetailResult(poiDetailResult);
		}
		@Override
		public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {}
		
	}
}
