/*
 * Shows a map screen where a keyword handed over in the launching intent is searched for places
 * near a point, paged into a list and drawn as numbered markers. A location fix goes through
 * setLocation, which stores the user's position and, on the first fix only, centres the map and
 * starts re-searching around the map centre after each pan or zoom. Search, suggestion and
 * reverse-geocode replies come back through three static listener classes that forward them to the
 * matching setonGet method, which updates the shared result list, the markers and the panel
 * visibility. Tapping a list row or a marker shows details or opens route planning. Paging state
 * lives in currentPage, mSearchLatLng, infos and markerList, which every page-0 search resets.
 */
package com.iflytek.cip.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.NearByResultAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.customview.ZoomControlView;
import com.iflytek.cip.domain.FastChooseVo;
import com.iflytek.cip.util.BaiDuLocationService;
import com.iflytek.cip.util.PermissionJudgeUtil;
import com.iflytek.cip.util.SysCode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Views are bound by the ViewInject annotations; those naming listenerName and methodName send
 * their clicks to onClick(View).
 */
public class NearbyFastChooseActivity extends MyBaseActivity {

    private static final int REQUEST_CODE = 100;
    @ViewInject(id = R.id.actv_search)
    private AutoCompleteTextView mSearchBox;
    @ViewInject(id = R.id.poi_data_number)
    private TextView dataNumber;
    /**
     * The search button, clear icon, go-to button, locate button, back area and the nearby panel
     * all share the single onClick dispatcher below.
     */
    @ViewInject(id = R.id.iv_search, listenerName = "onClick", methodName = "onClick")
    private TextView mSearchBtn;
    @ViewInject(id = R.id.iv_clear, listenerName = "onClick", methodName = "onClick")
    private ImageView mClear;
    @ViewInject(id = R.id.go_to, listenerName = "onClick", methodName = "onClick")
    private TextView mGo;
    @ViewInject(id = R.id.btn_loc, listenerName = "onClick", methodName = "onClick")
    private ImageView mLoc;
    @ViewInject(id = R.id.btn_back, listenerName = "onClick", methodName = "onClick")
    private LinearLayout mBack;
    @ViewInject(id = R.id.rl_detail, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout mDetail;
    @ViewInject(id = R.id.rl_nearby, listenerName = "onClick", methodName = "onClick")
    private RelativeLayout mNearBy;
    /**
     * Container of the result list; shown when a search returns places and hidden when a single
     * place's detail panel is shown.
     */
    @ViewInject(id = R.id.poi_result_listView)
    private RelativeLayout poiResultListView;
    @ViewInject(id = R.id.listview)
    private ListView listView;
    /**
     * Detail panel for one chosen place; its visibility also decides whether a non-gesture map
     * move starts a new search.
     */
    @ViewInject(id = R.id.detail)
    private RelativeLayout rl_bottom;
    @ViewInject(id = R.id.tv_address)
    private TextView mAddress;
    @ViewInject(id = R.id.tv_name)
    private TextView mName;
    @ViewInject(id = R.id.tv_distance)
    private TextView tv_distance;
    @ViewInject(id = R.id.mv_map)
    private MapView mMapView;
    @ViewInject(id = R.id.zoomControlView)
    private ZoomControlView mZoomControlView;
    private CIPApplication application;
    /**
     * 当前地点击点
     */
    private LatLng mDest;
    /**
     * Zero-based page of the current nearby search; reset by a page-0 searchNearBy and advanced by
     * the scroll listener.
     */
    private int currentPage = 0;
    /**
     * Set on every scroll when the last row is visible, read when scrolling settles to decide on
     * loading the next page.
     */
    private boolean isBottom = false;
    private final String TAG = NearbyFastChooseActivity.class.getSimpleName();
    /**
     * True until setLocation has handled its first fix, so the map is centred and the status
     * listener installed only once.
     */
    public volatile boolean isFristLocation = true;
    public GeoCoder mGeoCoder;
    private PoiSearch mPoiSearch = null;
    private SuggestionSearch mSuggestionSearch = null;
    private BaiduMap mBaiduMap = null;
    private ArrayAdapter<String> mSugAdapter = null;
    /**
     * Backing list of the suggestion adapter, refilled through the adapter in
     * setonGetSuggestionResult.
     */
    private List<String> mSugData = new ArrayList<String>();
    /*poi基础数据*/
    private PoiResult mPoiResult;
    /**
     * Places of every loaded page of the current search, in arrival order; the same list object is
     * shown by the adapter and read by list and overlay clicks by position.
     */
    private List<PoiInfo> infos = new ArrayList<>();
    private NearByResultAdapter resultAdapter;
    /**
     * 地区Poi覆盖物
     */
    private PoiOverlay nearOverlay;
    /**
     * The one highlighted marker; it is removed before a new one is added, so at most one is on
     * the map.
     */
    private Marker mMarker;
    // 当前点击的Index
    private int mIndex;
    private PoiInfo mPoiInfo;
    private String geoName;
    public BitmapDescriptor bd;
    //加载动画
    private LoadingDialog pDialog;
    //标记图标
    private int[] mMarksed = {
            R.drawable.mark_01_ed, R.drawable.mark_02_ed,
            R.drawable.mark_03_ed, R.drawable.mark_04_ed,
            R.drawable.mark_05_ed, R.drawable.mark_06_ed,
            R.drawable.mark_07_ed, R.drawable.mark_08_ed,
            R.drawable.mark_09_ed, R.drawable.mark_10_ed};
    /**
     * Icon for a single chosen place, also used by getPoiDetail for index -1 or 10 and above;
     * recycled in onDestroy.
     */
    private BitmapDescriptor openMapFocuse = BitmapDescriptorFactory.fromResource(R.drawable.icon_openmap_focuse_mark);
    /**
     * Plain icon for result markers after the first ten of a search.
     */
    private BitmapDescriptor overlayPoint = BitmapDescriptorFactory.fromResource(R.drawable.overlay_point);
    private BaiDuLocationService locationService;
    /**
     * User's last known position: start of routes, origin of shown distances and centre of
     * searches started by the buttons.
     */
    private LatLng mLocLatLng;
    /**
     * Centre of the current search. Later pages are requested around it.
     */
    private LatLng mSearchLatLng;
    /**
     * Marker options for all pages of the current search; only a page-0 search clears it, so its
     * size is the running marker number across pages.
     */
    private ArrayList<OverlayOptions> markerList = new ArrayList<OverlayOptions>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        pDialog = new LoadingDialog(this, "");
        application = (CIPApplication) getApplicationContext();
        // The adapter wraps infos itself, so filling or clearing infos shows in the list after a
        // notify call.
        resultAdapter = new NearByResultAdapter(this, infos);
        listView.setAdapter(resultAdapter);
        // Must run before initAction, which sets listeners on mBaiduMap and uses mSuggestionSearch
        // created here.
        initBaiduMap();
        initAction();
        // The launching intent must carry a FastChooseVo under "fast_choose_vo"; its name becomes
        // the search keyword.
        FastChooseVo chooseVo = (FastChooseVo) getIntent().getSerializableExtra("fast_choose_vo");
        String name = chooseVo.getName();//获取快捷选择搜索的内容
        // The TextWatcher from initAction is already attached, so this also requests suggestions;
        // the text is later the keyword of every map-move search.
        mSearchBox.setText(name);

        //加载更多
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only once scrolling stops with the last row visible. With
                // getTotalPageNum() of 3, page 0 goes to 1 and then 2; at page 2 only the
                // last-page toast shows.
                if (isBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (currentPage < mPoiResult.getTotalPageNum() - 1) {
                        currentPage++;
                        // Later pages use the stored centre of the first page and the current box
                        // text.
                        searchNearBy(mSearchBox.getText().toString().trim(), mSearchLatLng, currentPage);
                        BaseToast.showToastNotRepeat(NearbyFastChooseActivity.this, "加载下一页数据", SysCode.TOAST_TIME);
                    } else if (currentPage == mPoiResult.getTotalPageNum() - 1) {
                        BaseToast.showToastNotRepeat(NearbyFastChooseActivity.this, "已经是最后一页了哦~", SysCode.TOAST_TIME);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example first visible 5, 6 visible and 11 rows gives 5 + 6 == 11, so the
                // list is at its bottom.
                isBottom = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
    }

    /**
     * Asks for coarse and fine location with an explanatory dialog; on success the map is set up
     * again and a one-shot location request starts. Called from onStart, so it runs on each start;
     * refusal does nothing.
     */
    private void initPer() {
        PermissionJudgeUtil.create(this)
                .setShowDialog(true)
                .setDialogTitle("打开定位权限")
                .setDialogContent("洛快办需要获取定位权限,请到设置中开启")
                .requestPermission(new PermissionJudgeUtil.Success() {
                    @Override
                    public void onSuccess() {
                        // Runs a second time after onCreate; the mPoiSearch guard inside keeps the
                        // searchers from being recreated.
                        initBaiduMap();
                        initBaiduLocation();
                    }
                }, new PermissionJudgeUtil.Failed() {
                    @Override
                    public void onFailed() {

                    }
                }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Wires the suggestion watcher, map POI taps, marker taps and list row taps.
     */
    private void initAction() {
        mSearchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Empty text, as after the clear icon, sends no request and leaves the previous
                // suggestions.
                if (cs.length() <= 0) {
                    return;
                }
                // Suggestions are limited to one fixed city.
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(cs.toString())
                        .city("亳州市"));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                // The tapped POI's name is kept because the reverse-geocode reply shown later in
                // setonGetReverseGeoCodeResult is labelled with it.
                geoName = mapPoi.getName();
                mGeoCoder.reverseGeoCode(
                        new ReverseGeoCodeOption().location(mapPoi.getPosition()));
            }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers with a non-negative z-index are handed to the result overlay, which
                // turns them into onPoiClick calls.
                if (marker.getZIndex() >= 0) {
                    if (nearOverlay != null) {
                        nearOverlay.onMarkerClick(marker);
                    }
                }
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Needs a known user position; start and end coordinates plus the chosen PoiInfo
                // go to RoutePlanActivity.
                if (mLocLatLng != null && infos != null) {
                    Intent intent = new Intent(NearbyFastChooseActivity.this, RoutePlanActivity.class);
                    intent.putExtra("startLat", mLocLatLng.latitude);
                    intent.putExtra("startLng", mLocLatLng.longitude);
                    intent.putExtra("endLat", infos.get(position).location.latitude);
                    intent.putExtra("endLng", infos.get(position).location.longitude);
                    mPoiInfo = infos.get(position);
                    intent.putExtra("poiInfo", mPoiInfo);
                    startActivity(intent);
                }
            }
        });
    }

    public void setonGetSuggestionResult(SuggestionResult res) {
        // A failed or empty reply only shows a toast and keeps the previous suggestions.
        if (res == null || res.getAllSuggestions() == null || res.error != SearchResult.ERRORNO.NO_ERROR) {
            BaseToast.showToastNotRepeat(NearbyFastChooseActivity.this, R.string.search_no_result, SysCode.TOAST_TIME);
            return;
        }
        mSugAdapter.clear();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            // Entries without a key are skipped.
            if (info.key != null)
                mSugAdapter.add(info.key);
        }
        mSugAdapter.notifyDataSetChanged();
    }

    /**
     * Reverse-geocode reply for a tapped map POI. A null reply falls back to the detail of the
     * first place of the current result at index 0; a good reply puts a focus marker there,
     * centres the map, shows the detail panel with the nearby entry and may request one place's
     * details.
     */
    public void setonGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null) {
            if (mPoiResult != null)
                getPoiDetail(0, mPoiResult.getAllPoi().get(0));
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (mMarker != null) {
                mMarker.remove();
            }
            mDest = result.getLocation();
            // Distance in metres; 1534 shows as "1.5km", 820 as "820.0m".
            double distance = DistanceUtil.getDistance(mLocLatLng, mDest);
            if (distance >= 1000) {
                distance = distance / 1000;
                tv_distance.setText(String.format(Locale.CHINA, "%.1fkm", distance));
            } else {
                tv_distance.setText(String.format(Locale.CHINA, "%.1fm", distance));
            }
            mMarker = (Marker) mBaiduMap
                    .addOverlay(new MarkerOptions()
                            .icon(openMapFocuse).position(result.getLocation()));
            // This programmatic move finishes with the detail panel visible, so the map status
            // listener does not search again.
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
            mName.setText(geoName);
            mAddress.setText(result.getAddress());

            poiResultListView.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.VISIBLE);
            mNearBy.setVisibility(View.VISIBLE);

            // Index -1 makes getPoiDetail replace the marker just added with a focus marker on the
            // first nearby place; its detail reply then overwrites name, address and distance and
            // hides the nearby entry.
            if (result.getPoiList() != null && result.getPoiList().size() > 0)
                getPoiDetail(-1, result.getPoiList().get(0));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_loc:
                // Recentres on the known position, otherwise starts a one-shot location request
                // whose fix reaches setLocation.
                if (mLocLatLng != null) {
                    MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mLocLatLng);
                    mBaiduMap.animateMapStatus(u);
                } else {
                    initBaiduLocation();
                }

                break;
            case R.id.go_to: {
                // Route start comes from the map's location data, which setLocation sets together
                // with mLocLatLng.
                if (mDest != null && mBaiduMap.getLocationData() != null) {
                    Intent intent = new Intent(this, RoutePlanActivity.class);
                    intent.putExtra("startLat", mBaiduMap.getLocationData().latitude);
                    intent.putExtra("startLng", mBaiduMap.getLocationData().longitude);
                    intent.putExtra("endLat", mDest.latitude);
                    intent.putExtra("endLng", mDest.longitude);
                    intent.putExtra("poiInfo", mPoiInfo);
                    startActivity(intent);
                }
            }
            break;
            case R.id.iv_clear: {
                mSearchBox.setText("");
            }
            break;
            case R.id.iv_search:
            // Both entries search page 0 around the user's position, not the map centre;
            // searchNearBy does nothing while that position is unknown.
            case R.id.rl_nearby: {
                String city = mSearchBox.getText().toString().trim();
                if (TextUtils.isEmpty(city)) {
                    BaseToast.showToastNotRepeat(NearbyFastChooseActivity.this, R.string.please_input_content, SysCode.TOAST_TIME);
                    return;
                }
                searchNearBy(city, mLocLatLng, 0);
            }
            break;
        }
    }

    /**
     * Called from onCreate and again after permission is granted. Searchers and their
     * weak-reference listeners are created once; the suggestion adapter is rebuilt over the same
     * mSugData, and the application's cached fix is applied.
     */
    private void initBaiduMap() {
        mBaiduMap = mMapView.getMap();
        mMapView.showZoomControls(false);
        mBaiduMap.setMyLocationEnabled(true);
        // Starts at zoom level 16.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16).build()));
        if (mPoiSearch == null) {
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(new MyOnGetGeoCoderResultListener(this));
            mPoiSearch = PoiSearch.newInstance();
            mPoiSearch.setOnGetPoiSearchResultListener(new MyOnGetPoiSearchResultListener(this));
            mSuggestionSearch = SuggestionSearch.newInstance();
            mSuggestionSearch.setOnGetSuggestionResultListener(new MyOnGetSuggestionResultListener(this));
        }
        mSugAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, mSugData);
        mSearchBox.setAdapter(mSugAdapter);
        mZoomControlView.setMapView(mBaiduMap);
        setLocation(application.getBdLocation(true));
    }

    /**
     * Detail reply for one place: fills distance, address and name, shows the detail panel and
     * hides the nearby entry.
     */
    public void setonGetPoiDetailResult(PoiDetailResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            BaseToast.showToastNotRepeat(NearbyFastChooseActivity.this, R.string.search_no_result, SysCode.TOAST_TIME);
        } else {
            mDest = result.getLocation();
            double distance = DistanceUtil.getDistance(mLocLatLng, mDest);
            if (distance >= 1000) {
                distance = distance / 1000;
                tv_distance.setText(String.format(Locale.CHINA, "%.1fkm", distance));
            } else {
                tv_distance.setText(String.format(Locale.CHINA, "%.1fm", distance));
            }
            // Empty fields are cleared so text of a previously shown place does not remain.
            if (!TextUtils.isEmpty(result.getAddress())) {
                mAddress.setText(result.getAddress());
            } else {
                mAddress.setText("");
            }
            if (!TextUtils.isEmpty(result.getName())) {
                mName.setText(result.getName());
            } else {
                mName.setText("");
            }
            poiResultListView.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.VISIBLE);
            mNearBy.setVisibility(View.GONE);
        }
    }

    /**
     * Handles every page of a nearby search. Not-found empties the list; success appends the page
     * and redraws all markers; an ambiguous keyword shows the cities offered instead.
     */
    public void setonGetPoiResult(PoiResult result) {
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            infos.clear();
            resultAdapter.notifyDataSetChanged();
            poiResultListView.setVisibility(View.GONE);
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            mPoiResult = result;
            if (mPoiResult.getAllPoi().size() > 0) {
                // Runs backwards so removing an entry does not shift entries still to be checked;
                // bus and subway line entries are dropped from the page.
                for (int i = mPoiResult.getAllPoi().size() - 1; i >= 0; i--) {
                    if (mPoiResult.getAllPoi().get(i).type == PoiInfo.POITYPE.BUS_LINE
                            || mPoiResult.getAllPoi().get(i).type == PoiInfo.POITYPE.SUBWAY_LINE) {
                        mPoiResult.getAllPoi().remove(i);
                    }
                }
            }

            // searchNearBy drops the overlay on each call, so every page gets a new one.
            if (nearOverlay == null) {
                nearOverlay = new MyPoiOverlay(mBaiduMap);
            }
            nearOverlay.setData(mPoiResult);
            // addToMap takes getOverlayOptions, which appends this page to markerList and returns
            // the whole list, so markers of earlier pages come back after the map was cleared.
            nearOverlay.addToMap();
            infos.addAll(mPoiResult.getAllPoi());

            resultAdapter.notifyData(mLocLatLng);
            poiResultListView.setVisibility(View.VISIBLE);
            rl_bottom.setVisibility(View.GONE);
            // The count is the total reported by the search, not the rows loaded so far.
            dataNumber.setText("共找到 “" + mSearchBox.getText().toString().trim() + "” 相关" + mPoiResult.getTotalPoiNum() + "个结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            BaseToast.showToastNotRepeat(NearbyFastChooseActivity.this, strInfo, SysCode.TOAST_TIME);
        }
    }

    /**
     * Page 0 resets paging, records the centre and empties the list and marker options; every call
     * clears the map and overlay. Searches 3000 m around the point, 10 per page, nearest first. A
     * null keyword or point does nothing; an empty keyword is still sent.
     */
    private void searchNearBy(String keyWord, LatLng latLng, int currentPage) {
        if (keyWord != null && latLng != null) {
            if (currentPage == 0) {
                this.currentPage = 0;
                mSearchLatLng = latLng;
                infos.clear();
                resultAdapter.notifyDataSetChanged();
                markerList.clear();
            }
            nearOverlay = null;
            mBaiduMap.clear();
            PoiNearbySearchOption option = new PoiNearbySearchOption().location(latLng).keyword(keyWord).radius(3000).pageNum(currentPage).pageCapacity(10).sortType(PoiSortType.distance_from_near_to_far);
            mPoiSearch.searchNearby(option);

        }
    }

    /**
     * Registers the listener before starting; the listener unregisters and stops after its first
     * callback, so each call yields at most one fix.
     */
    private void initBaiduLocation() {
        locationService = application.locationService;
        //注册监听
        locationService.registerListener(myLocationListener);
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();
    }


    /**
     * Applies a fix: shows it as the location layer and stores mLocLatLng. Ignored for a null fix
     * or after onDestroy has cleared mMapView.
     */
    public void setLocation(BDLocation location) {
        if (location == null || mMapView == null) {
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        mLocLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Only the first location fix centres the map and installs the status listener. From then
        // on, every finished pan or zoom searches again from page 0 around the new map centre,
        // using the search box text, except a move the app makes itself while a place's details
        // are shown.
        if (isFristLocation) {
            isFristLocation = false;
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mLocLatLng);
            mBaiduMap.animateMapStatus(u);
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                private boolean mByGesture;

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {
                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
                    // Records whether the move that is starting comes from the user's gesture.
                    mByGesture = i == BaiduMap.OnMapStatusChangeListener.REASON_GESTURE;
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    // Without this, centring on a chosen place would start a search whose reply
                    // hides the detail panel again.
                    if (!mByGesture && rl_bottom.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    String city = mSearchBox.getText().toString().trim();
                    searchNearBy(city, mapStatus.target, 0);
                }
            });
        }
    }

    //初始化全局 bitmap 信息，不用时及时 recycle
    private void getPoiDetail(final int index, final PoiInfo poi) {
        // Stored before the null check, so go_to sends the latest choice, and a null place just
        // clears the highlight.
        mPoiInfo = poi;
        if (mMarker != null) {
            mMarker.remove();
        }
        if (poi == null) {
            return;
        }
        mIndex = index + 1;
        mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
        LatLng latLng = poi.location;
        // Indexes 0 to 9 use the numbered icon from mMarksed with that z-index, so index 3 uses
        // the fourth icon; -1 and larger indexes use the focus icon at z-index 0.
        if (index != -1 && index < 10) {
            bd = BitmapDescriptorFactory.fromResource(mMarksed[index]);
            MarkerOptions markerOptions = new MarkerOptions().icon(bd).position(latLng).zIndex(index);
            mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
        } else {
            bd = openMapFocuse;
            MarkerOptions markerOptions = new MarkerOptions().icon(bd).position(latLng).zIndex(0);
            mMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the three searchers and the map view, recycles the last marker icon and the
        // focus icon, and clears mMapView so later fixes are ignored.
        mPoiSearch.destroy();
        mGeoCoder.destroy();
        mSuggestionSearch.destroy();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        if (bd != null) {
            bd.recycle();
        }
        if (openMapFocuse != null) {
            openMapFocuse.recycle();
        }
        mMapView = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // The location layer is on only between start and stop; permission is asked again on every
        // start.
        mBaiduMap.setMyLocationEnabled(true);
        initPer();
        super.onStart();
    }

    @Override
    protected void onStop() {
        mBaiduMap.setMyLocationEnabled(false);
        super.onStop();
    }

    /**
     * Overlay for search results whose markers come from the accumulated markerList.
     */
    private class MyPoiOverlay extends PoiOverlay {
        public
        MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // Highlights and requests details for the place at that position in infos.
            getPoiDetail(index, infos.get(index));

            return true;
        }

        @Override
        public List<OverlayOptions> getOverlayOptions() {
            if (mPoiResult != null && mPoiResult.getAllPoi() != null) {
                // Only places with a location get a marker; the "index" extra is the running
                // number across all pages.
                for (int i = 0; i < mPoiResult.getAllPoi().size(); i++) {

                    if (mPoiResult.getAllPoi().get(i).location != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", markerList.size());

                        MarkerOptions options;
                        // The first ten markers of a search use numbered asset icons 1 to 10, so a
                        // second page after ten markers gets the plain point icon.
                        if (markerList.size() < 10) {
                            options = new MarkerOptions().
                                    icon(BitmapDescriptorFactory.
                                            fromAssetWithDpi("Icon_mark" + (markerList.size() + 1) + ".png")).
                                    extraInfo(bundle).position(mPoiResult.getAllPoi().get(i).location);
                        } else {
                            options = new MarkerOptions().
                                    icon(overlayPoint).extraInfo(bundle).
                                    position(mPoiResult.getAllPoi().get(i).location);
                        }
                        markerList.add(options);
                    }
                }
                return markerList;
            }
            return null;
        }
    }

    /**
     * Holds the activity weakly so the search object keeps no strong reference to it, and forwards
     * results to its setonGet methods.
     */
    public static class MyOnGetPoiSearchResultListener implements OnGetPoiSearchResultListener {
        private final WeakReference<NearbyFastChooseActivity> weakReference;

        public MyOnGetPoiSearchResultListener(NearbyFastChooseActivity activity) {
            this.weakReference = new WeakReference<NearbyFastChooseActivity>(activity);
        }

        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            weakReference.get().setonGetPoiResult(poiResult);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            weakReference.get().setonGetPoiDetailResult(poiDetailResult);
        }

        /**
         * Replies of this newer detail type and indoor replies are ignored.
         */
        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    }

    /**
     * Forwards only reverse-geocode replies; forward geocoding is not used.
     */
    public static class MyOnGetGeoCoderResultListener implements OnGetGeoCoderResultListener {
        private final WeakReference<NearbyFastChooseActivity> weakReference;

        public MyOnGetGeoCoderResultListener(NearbyFastChooseActivity activity) {
            this.weakReference = new WeakReference<NearbyFastChooseActivity>(activity);
        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            weakReference.get().setonGetReverseGeoCodeResult(reverseGeoCodeResult);
        }
    }

    /**
     * Forwards suggestion replies to setonGetSuggestionResult.
     */
    public static class MyOnGetSuggestionResultListener implements OnGetSuggestionResultListener {
        private final WeakReference<NearbyFastChooseActivity> weakReference;

        public MyOnGetSuggestionResultListener(NearbyFastChooseActivity activity) {
            this.weakReference = new WeakReference<NearbyFastChooseActivity>(activity);
        }

        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            weakReference.get().setonGetSuggestionResult(suggestionResult);
        }
    }

    /**
     * One-shot fix handler: a missing fix or one without a city shows a permission hint instead of
     * being applied, and in both cases the listener is removed and the service stopped.
     */
    private BDAbstractLocationListener myLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (location == null || StringUtils.isEmpty(location.getCity())) {
                Toast.makeText(NearbyFastChooseActivity.this, "请到设置里面开启定位权限", Toast.LENGTH_SHORT).show();
            } else {
                setLocation(location);
            }
            if (locationService != null) {
                locationService.unregisterListener(myLocationListener);
                locationService.stop();
            }
        }
    };
}
