/*
 * Lets the user pick a point on a Baidu map and returns that point to the caller. After location
 * permission is granted, the map is set up and centred on the latitude and longitude passed in the
 * Intent, or on the application's last known location. A one-shot location request is then
 * started. Each time the map stops moving, the centre point is reverse-geocoded, and the result
 * fills mEndNode, address and locationName, which the confirm button sends back as the activity
 * result. MyListener recentres the map when a fresh fix arrives and then stops the location
 * service, while the lifecycle callbacks forward to the MapView and release the geocoder and the
 * listener.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.customview.ZoomControlView;
import com.iflytek.cip.domain.Region;
import com.iflytek.cip.domain.ZoneNameBean;
import com.iflytek.cip.util.BaiDuLocationService;
import com.iflytek.cip.util.SysCode;

import java.lang.ref.WeakReference;

/**
 * The activity is its own geocoder listener, Handler callback, click listener and permission
 * callback, so all of those events arrive in this one instance.
 */
public class ReportPointOnMapActivity extends MyBaseActivity implements OnGetGeoCoderResultListener,Handler.Callback,View.OnClickListener,MyBaseFragmentActivity.PermissionInter{

	private static final int CHOSEZONE = 66666;
	/**
	 * Request code that onActivityResult matches, together with RESULT_OK, to accept an address
	 * chosen on another screen.
	 */
	private static final int CHOSEADDRESS = 77777;
	private static final int COLLECT_LOGIN_REQUEST_CODE=20004;
	
	private BaiduMap mBaiduMap = null;
	private ImageView mCenterIv;
	private MapView mMapView;
	//放大缩小
	private ZoomControlView mZoomControlView;
	//地址查询
	private GeoCoder mSearch = null; 
	/**
	 * Last known device location: first taken from the application in initLocalMap, then replaced
	 * by MyListener with a fresh fix; locSelf and locationOnMap read it.
	 */
	private BDLocation mLocation;
	private TextView mTvAddress;
	private Button mBtnOk;
	private CIPApplication mApp;
	private ZoneNameBean mZone;
	private Region mArea;
	private Region mStreet;
	private LinearLayout mLoc;
	/**
	 * Text of the latest reverse geocode, sent back with the point; the delete button clears
	 * address but not locationName.
	 */
	private String address = "";
	private String locationName = "";
	private LinearLayout back_button;
	private LinearLayout ll_info;
	private Handler mHandler;
	/**
	 * Point that the confirm button returns; set by location() and overwritten by each successful
	 * reverse geocode, and null until one of them runs, in which case submit shows the toast
	 * instead.
	 */
	private LatLng mEndNode;
	private BaiDuLocationService locationService;
	private String choseAddress = "";
	private LatLng choseAddressLatlng;
	private ImageButton mLocationDeleteBtn;
	private String communityMc;
	private ZoneNameBean mZone1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pick_point2); 
		initView();
		mApp = (CIPApplication) this.getApplication();
		mHandler = new Handler(this);
		initPer();
	}

	/**
	 * Both location permissions, which the base class requests before PermissionSuccess starts the
	 * map.
	 */
	String[] permissions = new String[] {
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION};
	/**
	 * Holds the activity only through a weak reference, so the location service keeping this
	 * listener does not keep a destroyed activity alive.
	 */
	MyListener myListener = new MyListener(this);

	/**
	 * Fills the base class fields that drive its permission request; the result comes back through
	 * PermissionSuccess or PermissionFailed on this instance, and nothing map-related starts
	 * before success.
	 */
	private void initPer() {
		isNeedPermissions = true;
		callPermissions = permissions;
		permissionInter = this;
		permissionDialogNotice ="定位";
	}

	/**
	 * Runs only after permission is granted. The order matters: initMap creates mBaiduMap and
	 * mSearch, which locationOnMap uses through location(), and the location service starts last
	 * so that its callback finds the map ready.
	 */
	private void initLocalMap() {
		initView();

		mLocation = mApp.getBdLocation(true);
		initMap();
		locationOnMap();
		initBaiduLocation();

	}
	/**
	 * myListener is registered before start so that the first fix reaches onReceiveLocation, which
	 * then stops the service and unregisters itself.
	 */
	private void initBaiduLocation() {
		// -----------location config ------------
		locationService = mApp.locationService;
		locationService.registerListener(myListener);
		//通过LocationClientOption设置LocationClient相关参数
		locationService.setLocationOption(locationService.getDefaultLocationClientOption());
		// 开始定位
		locationService.start();

	}
	private void initView() {
		mCenterIv = (ImageView) findViewById(R.id.mCenterIv);
		mZoomControlView = (ZoomControlView) findViewById(R.id.zoomControlView);
		mTvAddress = (TextView) findViewById(R.id.tv_address);
		back_button = (LinearLayout) findViewById(R.id.topbar_back_button);
		back_button.setOnClickListener(this);
		mBtnOk = (Button) findViewById(R.id.feedback_submit);
		mBtnOk.setOnClickListener(this);
		mLoc = (LinearLayout) findViewById(R.id.ll_loc);
		mLoc.setOnClickListener(this);
		ll_info = (LinearLayout) findViewById(R.id.ll_info);
		mMapView = (MapView) findViewById(R.id.mv_map);
		mLocationDeleteBtn = (ImageButton) findViewById(R.id.delete_btn);
		mLocationDeleteBtn.setOnClickListener(this);


	}

	/**
	 * Only the finish event of the status listener is handled, so while the user drags, one
	 * reverse geocode is issued per completed move rather than one per frame.
	 */
	private void initMap() {

		mBaiduMap = mMapView.getMap();
		mMapView.showZoomControls(false);
		//设置自定义按钮视图
		mZoomControlView.setMapView(mBaiduMap);
		//初始化地址解析
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {

			}

			@Override
			public void onMapStatusChangeStart(MapStatus arg0, int arg1) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				//刷新地址
				updateMapState(status);
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {

			}
		});

	}

	/**
	 * Prefers a point supplied by the caller as string extras, and both must be non-blank;
	 * Double.parseDouble throws NumberFormatException on text that is not a number. The caller's
	 * address is shown at once, until the geocode replaces it.
	 */
	private void locationOnMap() {
		String address = getIntent().getStringExtra("address");
		String latitude = getIntent().getStringExtra("latitude");
		String longitude = getIntent().getStringExtra("longitude");
		if(StringUtils.isNotBlank(latitude) && StringUtils.isNotBlank(longitude)){
			BDLocation bdLocation = new BDLocation();
			bdLocation.setLatitude(Double.parseDouble(latitude));
			bdLocation.setLongitude(Double.parseDouble(longitude));

			mTvAddress.setText(address);
			location(bdLocation);
		}else{
			// With no extras this falls back to mLocation, which may be null, and location() then
			// does nothing.
			this.location(mLocation);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.topbar_back_button:
				this.finish();
				break;
			case R.id.ll_loc:
				locSelf();
				break;
			case R.id.feedback_submit:
				// Submit needs both granted permission and a resolved point; the extras carry
				// latitude and longitude as doubles and address and name as strings.
				if(isHasPer && mEndNode != null) {
					Intent intent = new Intent();
					intent.putExtra("latitude", mEndNode.latitude);
					intent.putExtra("longitude", mEndNode.longitude);
					intent.putExtra("address", address);
					intent.putExtra("name", locationName);
					setResult(RESULT_OK, intent);
					finish();
				}else {
					BaseToast.showToastNotRepeat(this, "当前未获取定位信息，请到设置中开启定位", SysCode.TOAST_TIME);
				}
				break;
			// Clears only the text and the address that submit would return; mEndNode and
			// locationName stay as they were.
			case R.id.delete_btn:
				mTvAddress.setText("");
				address = "";
				break;
			default:
				break;
		}
	}

	/**
	 * Shows the location marker at mLocation and pans there without changing the zoom; it does
	 * nothing before a location is known.
	 */
	private void locSelf() {
		if(mLocation != null && mMapView!= null) {
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(mLocation.getRadius())
					.direction(100).latitude(mLocation.getLatitude())
					.longitude(mLocation.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
			mBaiduMap.animateMapStatus(msu);
		}
	}

	/**
	 * 拖动地图更新状态
	 * @param status
	 */
	private void updateMapState(MapStatus status) {
		// Bounces the centre pin as feedback, then reverse-geocodes the new map centre; the answer
		// arrives asynchronously in onGetReverseGeoCodeResult.
		anima();
		LatLng target = status.target;
		double latitude = target.latitude;
		double longitude = target.longitude;
		mSearch.reverseGeoCode(new ReverseGeoCodeOption()
				.location(new LatLng(latitude, longitude)));
	}

	void anima(){
		//构造移动动画
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -25);
		translateAnimation.setDuration(200);
		mCenterIv.startAnimation(translateAnimation);
	}

	//定位
	private void location(BDLocation bdLocation) {
		// Ignores null input and locations without an address. Otherwise it sets mEndNode at once
		// so submit works before the geocode answers, then zooms to level 17 and starts a reverse
		// geocode.
		if (bdLocation!=null && bdLocation.getAddress()!=null) {
			mEndNode = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory
					.newLatLngZoom(mEndNode, 17);
			mBaiduMap.animateMapStatus(u);
			mSearch.reverseGeoCode(new ReverseGeoCodeOption()
				.location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())));
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}

	/**
	 * A successful lookup, whether from a drag or from location(), replaces mEndNode with the
	 * geocoder's location. A failed one shows a toast and keeps the previous point, address and
	 * name.
	 */
	@Override
	public void onGetReverseGeoCodeResult(
			ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		}else {
			mEndNode = result.getLocation();
			address = result.getAddress();
			mTvAddress.setText(address);
			// Only the first POI's name is used. locationName keeps its previous value when the
			// list is null or empty.
			if(result.getPoiList() != null && !result.getPoiList().isEmpty()){
				if(result.getPoiList().get(0)!=null){
					locationName = result.getPoiList().get(0).name;
				}
			}
		}
	}
	
	/**
	 * Handles one location callback, then detaches itself from the service.
	 */
	public class MyListener extends BDAbstractLocationListener {
		private final WeakReference<ReportPointOnMapActivity> weakReference;

		public MyListener(ReportPointOnMapActivity cinemaFragment) {
			weakReference = new WeakReference<ReportPointOnMapActivity>(cinemaFragment);
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Once the activity has been collected, the reference returns null, and this early
			// return leaves the service running with the listener still registered.
			ReportPointOnMapActivity activity = weakReference.get();
			if (activity == null) {
				return;
			}
			if (activity.mBaiduMap == null) {
				// The screen is already destroyed, so there is nothing to show.
			} else if (null != location && !StringUtils.isEmpty(location.getCity())) {
				activity.mLocation=location;
				activity.locationOnMap();
				activity.locSelf();
			}else {
				Toast.makeText(activity, "请到设置里面开启定位权限",Toast.LENGTH_SHORT).show();
			}
			//停止定位
			if(activity.locationService != null){
				activity.locationService.stop();
				activity.locationService.unregisterListener(this);
			}
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//在activity执行onPause时执行mMapView.onPause()，实现地图生命周期管理
		mMapView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		//在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		mMapView.onResume();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		//在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		if (mMapView != null) {
			mMapView.onDestroy();
			mBaiduMap = null;
		}
		if (mSearch!=null) {
			mSearch.destroy();
		}
		// Also covers the case where the one-shot fix never arrived and the listener is still
		// registered.
		if (locationService != null) {
			locationService.unregisterListener(myListener);
			locationService.stop();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// Recentres on the chosen place at zoom 18 without setting mEndNode or address;
			// missing coordinates default to 0.0. When the move finishes, the status listener
			// triggers a new lookup that updates them.
			if ( requestCode == CHOSEADDRESS&&RESULT_OK==resultCode) {
				choseAddress = data.getStringExtra("address");

				mTvAddress.setText(choseAddress);
				choseAddressLatlng = new LatLng(data.getDoubleExtra("latitude", 0.0),data.getDoubleExtra("longitude", 0.0));
				MapStatusUpdate u = MapStatusUpdateFactory
						.newLatLngZoom(choseAddressLatlng, 18);
				mBaiduMap.animateMapStatus(u);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message sent to mHandler is consumed without any action.
		return true;
	}

	@Override
	public void PermissionSuccess() {
		initLocalMap();
	}

	@Override
	public void PermissionFailed() {

	}
}
