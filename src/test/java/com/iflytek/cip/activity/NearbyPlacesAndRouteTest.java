/*
 * Gives the nearby-places and route screens fixed data: a device location at HERE, four places in
 * PoiSearch, and a walking and a driving route in RoutePlanSearch. All three are static and are
 * cleared in tearDown. nearby() starts NearbyFastChooseActivity with a FastChooseVo keyword. The
 * tests then read its list, markers and detail panel, and follow the started intents into
 * RoutePlanActivity and on into NaviListActivity. Three of the places carry the supermarket tag
 * and one of those is far off, and the tests expect only the two near supermarkets, nearest first.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.FastChooseVo;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A quick-choice keyword opens the nearby screen, which locates, searches places around the
 * fix and lists them nearest first; a row opens the route plan, whose steps the route list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPlacesAndRouteTest {

    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    /**
     * One point serves as the device location, the origin of the place offsets, and the walking
     * route's start.
     */
    private static final LatLng HERE = new LatLng(34.6197, 112.4540);

    @Before
    public void setUp() {
        CIPApplication app = (CIPApplication) RuntimeEnvironment.getApplication();
        // 启动页在用户已同意隐私协议后每次启动都会初始化定位服务
        // 启动页在用户同意隐私协议后的初始化
        app.initConfigure();
        app.initBdLocation();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocation fix = new BDLocation();
        fix.setLatitude(HERE.latitude);
        fix.setLongitude(HERE.longitude);
        fix.setAddr(new Address.Builder().province("河南省").city("洛阳市").district("西工区").street("中州中路").build());
        // Static device location read by LocationClient, cleared again in tearDown.
        LocationClient.setDeviceLocation(fix);
        // 启动后应用已定位过一次
        app.getBdLocation(true);
        // Runs the location request made just above so it completes before any screen starts.
        shadowOf(Looper.getMainLooper()).idle();
        // 约300米、约700米、约5公里的三家超市和一家近处的银行
        PoiSearch.setPlaces(Arrays.asList(
                place("s2", "华联超市", 0.0063, 0, "购物;超市", "0379-6000002"),
                place("b1", "工商银行", 0.0009, 0, "金融;银行", "95588"),
                place("s1", "丹尼斯", 0, 0.0033, "购物;超市", "0379-6000001"),
                place("s3", "远方超市", 0.045, 0, "购物;超市", "0379-6000003")));
        // 350 m in 300 s, which the route screen must show as 350米 and 5分钟 (300 / 60 = 5).
        WalkingRouteLine walk = new WalkingRouteLine();
        walk.setDistance(350);
        walk.setDuration(300);
        walk.setSteps(Arrays.asList(
                step("从起点向东出发，沿中州中路步行200米", HERE, new LatLng(34.6197, 112.4562)),
                step("右转，步行150米到达终点", new LatLng(34.6197, 112.4562), new LatLng(34.6197, 112.4573))));
        // 1200 m, which the screen shows as 1公里, so the distance is given in whole kilometres
        // here.
        DrivingRouteLine drive = new DrivingRouteLine();
        drive.setDistance(1200);
        drive.setDuration(240);
        DrivingRouteLine.DrivingStep road = new DrivingRouteLine.DrivingStep();
        road.setInstructions("沿中州中路行驶1.2公里到达终点");
        road.setWayPoints(Arrays.asList(HERE, new LatLng(34.6197, 112.4573)));
        drive.setSteps(Collections.singletonList(road));
        // The walking line is listed first, and the route screen must open on 步行.
        RoutePlanSearch.setRoutes(Arrays.asList(walk, drive));
    }

    @After
    public void tearDown() {
        // All three static sources are reset so other tests start without this data.
        LocationClient.setDeviceLocation(null);
        PoiSearch.setPlaces(null);
        RoutePlanSearch.setRoutes(null);
    }

    @Test
    public void listsNearbyPlacesNearestFirstAndShowsTheRouteSteps() {
        NearbyFastChooseActivity nearby = nearby("超市");
        ListView list = nearby.findViewById(R.id.listview);
        // Two rows: the bank has another tag and the 0.045° supermarket is left out; 丹尼斯 at about
        // 300 m comes before 华联超市 at about 700 m.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("丹尼斯", name(list, 0));
        assertEquals("华联超市", name(list, 1));
        assertEquals("共找到 “超市” 相关2个结果", ((TextView) nearby.findViewById(R.id.poi_data_number)).getText().toString());

        // 在 320×470 的屏幕上点结果行
        JobRun.touch(nearby, list.getChildAt(0));
        // Touching the first row must start RoutePlanActivity.
        Intent toRoute = shadowOf(nearby).getNextStartedActivity();
        assertEquals(RoutePlanActivity.class.getName(), toRoute.getComponent().getClassName());

        // The route screen is built from the started intent, so it gets exactly the extras the
        // list row set.
        RoutePlanActivity route = Robolectric.buildActivity(RoutePlanActivity.class, toRoute).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("步行", text(route, R.id.tv_route_type));
        assertEquals("5分钟", text(route, R.id.tv_time));
        assertEquals("350米", text(route, R.id.tv_distance));
        assertEquals("丹尼斯", text(route, R.id.tv_address_inside));
        assertEquals("0379-6000001", text(route, R.id.tv_detail_phone));
        JobRun.touch(route, route.findViewById(R.id.btn_driving));
        assertEquals("驾车", text(route, R.id.tv_route_type));
        // Switching to driving shows the 1200 m line as 1公里; switching back must restore 步行.
        assertEquals("1公里", text(route, R.id.tv_distance));
        JobRun.touch(route, route.findViewById(R.id.btn_walking));
        assertEquals("步行", text(route, R.id.tv_route_type));

        // Called directly to get the intent for the step list.
        route.goToNaviDetail();
        Intent toSteps = shadowOf(route).getNextStartedActivity();
        NaviListActivity steps = Robolectric.buildActivity(NaviListActivity.class, toSteps).setup().get();
        ListView stepList = steps.findViewById(R.id.lv_navi_list);
        // One row for each of the two walking steps.
        assertEquals(2, stepList.getAdapter().getCount());
        View first = stepList.getAdapter().getView(0, null, stepList);
        // Row numbers start at 1.
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_index)).getText().toString());
        assertEquals("从起点向东出发，沿中州中路步行200米", ((TextView) first.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("步行", text(steps, R.id.tv_route_type));
    }

    @Test
    public void aKeywordWithNothingNearbyListsNothing() {
        NearbyFastChooseActivity nearby = nearby("超市");
        assertTrue(nearby.findViewById(R.id.poi_data_number).isShown());

        ((TextView) nearby.findViewById(R.id.actv_search)).setText("加油站");
        JobRun.touch(nearby, nearby.findViewById(R.id.iv_search));
        ListView list = nearby.findViewById(R.id.listview);
        assertEquals(0, list.getAdapter().getCount());
        // 上一次的结果数不再显示
        assertFalse(nearby.findViewById(R.id.poi_data_number).isShown());
    }

    /** 地图上点中的地点：结果列表换成地点详情，“到这去”规划到它的路线 */
    @Test
    public void aPlaceChosenOnTheMapOffersTheRouteToIt() {
        NearbyFastChooseActivity nearby = nearby("超市");
        View goTo = nearby.findViewById(R.id.go_to);
        // The go-to button stays hidden until a place is picked on the map.
        assertFalse(goTo.isShown());

        MapView map = nearby.findViewById(R.id.mv_map);
        Marker second = null;
        // Picks the marker whose extra info has index 1; with results nearest first, that is 华联超市.
        for (Overlay overlay : map.getMap().getOverlays()) {
            if (overlay instanceof Marker && overlay.getExtraInfo() != null && overlay.getExtraInfo().getInt("index") == 1) {
                second = (Marker) overlay;
            }
        }
        map.getMap().performMarkerClick(second);
        shadowOf(Looper.getMainLooper()).idle();
        View detail = nearby.findViewById(R.id.detail);
        assertEquals("华联超市", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // The detail panel takes the list's place.
        assertFalse(nearby.findViewById(R.id.listview).isShown());

        JobRun.touch(nearby, goTo);
        Intent toRoute = shadowOf(nearby).getNextStartedActivity();
        assertEquals(RoutePlanActivity.class.getName(), toRoute.getComponent().getClassName());
        // The route's end latitude is the chosen place's, HERE.latitude + 0.0063, within 1e-9.
        assertEquals(HERE.latitude + 0.0063, toRoute.getDoubleExtra("endLat", 0), 1e-9);
    }

    /**
     * The keyword reaches the screen as the name of a FastChooseVo under the fast_choose_vo extra,
     * and the idle lets the location and search finish.
     */
    private static NearbyFastChooseActivity nearby(String keyword) {
        FastChooseVo vo = new FastChooseVo();
        vo.setName(keyword);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyFastChooseActivity.class);
        intent.putExtra("fast_choose_vo", vo);
        NearbyFastChooseActivity nearby = Robolectric.buildActivity(NearbyFastChooseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return nearby;
    }

    @Test
    public void aRouteThatCannotBePlannedShowsNoResult() {
        // With no routes registered the plan search has nothing to return.
        RoutePlanSearch.setRoutes(null);
        // Both start and end are given explicitly, so only the missing routes make the result
        // empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoutePlanActivity.class)
                .putExtra("startLat", HERE.latitude).putExtra("startLng", HERE.longitude)
                .putExtra("endLat", 34.6230).putExtra("endLng", 112.4540);
        RoutePlanActivity route = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // 没有可规划的路线：路线信息栏不显示
        assertEquals(View.GONE, route.findViewById(R.id.rl_nearby).getVisibility());
        // The route type text also stays empty.
        assertEquals("", text(route, R.id.tv_route_type));
    }

    @Test
    public void withoutAStartOrAFixTheRouteButtonsStayOnTheScreen() {
        CIPApplication app = (CIPApplication) RuntimeEnvironment.getApplication();
        // Both the device location and the app's stored location are cleared, and the intent
        // carries only an end point.
        LocationClient.setDeviceLocation(null);
        app.setBdLocation(null);
        Intent intent = new Intent(app, RoutePlanActivity.class).putExtra("endLat", 34.6230).putExtra("endLng", 112.4540);
        RoutePlanActivity route = Robolectric.buildActivity(RoutePlanActivity.class, intent).setup().get();
        // performClick presses the buttons directly, and the screen must not finish after either
        // one.
        route.findViewById(R.id.btn_driving).performClick();
        route.findViewById(R.id.btn_walking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(route.isFinishing());
    }

    private static String name(ListView list, int position) {
        // Builds the row through the adapter with no convertView, independent of which rows are
        // laid out on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PoiInfo place(String uid, String name, double dLat, double dLng, String tag, String phone) {
        PoiInfo poi = new PoiInfo();
        poi.uid = uid;
        poi.name = name;
        poi.tag = tag;
        poi.phoneNum = phone;
        poi.city = "洛阳市";
        // The address is derived from the name; the position is HERE plus the offset in degrees:
        // 0.0063° of latitude is about 700 m, and 0.0033° of longitude at 34.6° is about 0.0033 ×
        // 111320 × cos 34.6° ≈ 300 m.
        poi.address = "洛阳市西工区" + name;
        poi.location = new LatLng(HERE.latitude + dLat, HERE.longitude + dLng);
        return poi;
    }

    private static WalkingRouteLine.WalkingStep step(String instructions, LatLng from, LatLng to) {
        // A step with just two waypoints, its start and its end.
        WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep();
        step.setInstructions(instructions);
        List<LatLng> points = new ArrayList<>();
        points.add(from);
        points.add(to);
        step.setWayPoints(points);
        return step;
    }
}
