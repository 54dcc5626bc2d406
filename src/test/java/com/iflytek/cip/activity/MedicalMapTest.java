/*
 * Runs MedicalMapActivity under Robolectric with a fixed current location and a single PoiSearch
 * place, both set up before each test. open() turns the portal's JSON into MedicalMarker objects
 * and passes them in a Bundle. The tests then read the markers back from the map's overlays and
 * click them to check the detail panel. They also check the zoom control and the two buttons that
 * start ThirdMapActivity. PoiSearch.setPlaces holds static state, so tearDown clears it so it does
 * not carry into other tests.
 */
package com.iflytek.cip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.MedicalMarker;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The medical point map puts the points handed in on the map, shows the address of the
 * current position and, for a tapped point, its name, address and phone.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalMapTest {

    /**
     * One BackendRule instance serves every test in the class.
     */
    @ClassRule
    public static final BackendRule BACKEND = new BackendRule();

    private CIPApplication app;

    @Before
    public void setUp() {
        app = (CIPApplication) RuntimeEnvironment.getApplication();
        // 启动页在用户同意隐私协议后的初始化
        app.initConfigure();
        app.initBdLocation();
        // Both location permissions are granted and the GPS provider is enabled, so the activity
        // runs with location available.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // 首页定位得到的当前位置
        BDLocation here = new BDLocation();
        // The current position sits a few hundred metres from both handed-in points.
        here.setLatitude(34.6197);
        here.setLongitude(112.4540);
        here.setAddr(new Address.Builder().city("洛阳市").build());
        app.setBdLocation(here);
        // The one place PoiSearch returns lies about 0.0002° north of that position, and its
        // address is the text the test expects in medical_current_location.
        PoiInfo street = new PoiInfo();
        street.uid = "p1";
        street.name = "王城公园";
        street.address = "河南省洛阳市西工区中州中路";
        street.location = new LatLng(34.6199, 112.4541);
        PoiSearch.setPlaces(Collections.singletonList(street));
    }

    @After
    public void tearDown() {
        // Clears the static place list that setUp filled.
        PoiSearch.setPlaces(null);
    }

    @Test
    public void showsTheHandedInPointsAndTheTappedOnesDetails() {
        // 门户页面给出的就诊点
        MedicalMapActivity activity = open();
        MapView mapView = activity.findViewById(R.id.medical_mapview);
        List<Marker> markers = markers(mapView);
        // Markers come out in the JSON's order, with SZWD as latitude and SZJD as longitude; for
        // the first point, 34.6234 and 112.4561.
        assertEquals(2, markers.size());
        assertEquals(new LatLng(34.6234, 112.4561), markers.get(0).getPosition());
        assertEquals(new LatLng(34.6301, 112.4402), markers.get(1).getPosition());
        // This is the PoiSearch place's address, which shows that the current position was
        // resolved through the search.
        assertEquals("河南省洛阳市西工区中州中路", text(activity, R.id.medical_current_location));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.medical_current_ll).getVisibility());

        // Tapping the first point, which has an address and a phone, fills and shows the detail
        // panel.
        mapView.getMap().performMarkerClick(markers.get(0));
        assertEquals("洛阳市中心医院", text(activity, R.id.medical_name));
        assertEquals("西工区中州中路288号", text(activity, R.id.medical_detail_name));
        assertEquals("0379-63892222", text(activity, R.id.medical_phone));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.medical_detail_ll).getVisibility());
        // Only the prefix is checked, because the distance figure comes from the activity's own
        // calculation.
        assertTrue(text(activity, R.id.medical_distance).startsWith("距您"));

        // 没有地址和电话的点：地址行收起，呼叫按钮隐藏
        mapView.getMap().performMarkerClick(markers.get(1));
        assertEquals("西工区社区卫生服务中心", text(activity, R.id.medical_name));
        assertEquals(View.GONE, activity.findViewById(R.id.medical_adress_ll).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.medical_callphone_ll).getVisibility());

        // 地图右侧的放大按钮在屏幕上
        float zoom = mapView.getMap().getMapStatus().zoom;
        // The zoom level is read before the touch, and one tap must raise it by exactly one level,
        // within 0.01.
        JobRun.touch(activity, activity.findViewById(R.id.zoomin));
        assertEquals(zoom + 1, mapView.getMap().getMapStatus().zoom, 0.01);

        // 右上角按钮打开门户的就医点列表页，返回后地图仍在，搜索页不会打开
        JobRun.touch(activity, activity.findViewById(R.id.mecdical_go_list_imgv));
        // The list screen is a ThirdMapActivity whose thirdUrl ends with the medical-index path.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThirdMapActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getStringExtra("thirdUrl").endsWith("/fwdt/appointed-medical-index"));
        // Returning RESULT_CANCELED with no data must leave the map open and start nothing more.
        shadowOf(activity).receiveResult(list, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // 上方搜索框打开搜索页；返回后搜索框不再持有焦点，不会再次打开
        JobRun.touch(activity, activity.findViewById(R.id.medical_search_edt));
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertTrue(search.getStringExtra("thirdUrl").contains("/fwdt/appointed-medical-search"));
        shadowOf(activity).receiveResult(search, Activity.RESULT_CANCELED, null);
        // After the search screen returns, the field must have lost focus, which is what keeps a
        // second search start from happening.
        assertFalse(activity.findViewById(R.id.medical_search_edt).hasFocus());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The id must name a TextView or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedPointShowsBeforeAnyLocationFix() {
        // No stored location at all, so the marker tap has to fill the panel without a current
        // position.
        app.setBdLocation(null);
        MedicalMapActivity activity = open();
        MapView mapView = activity.findViewById(R.id.medical_mapview);
        mapView.getMap().performMarkerClick(markers(mapView).get(0));
        assertEquals("洛阳市中心医院", text(activity, R.id.medical_name));
    }

    /** Opens the map with the two points the portal page hands in. */
    private MedicalMapActivity open() {
        // Keys as the portal sends them: MC name, DZMS address, LXDH phone, SZJD longitude, SZWD
        // latitude; the second point has empty address and phone.
        String json = "[{\"MC\":\"洛阳市中心医院\",\"DZMS\":\"西工区中州中路288号\",\"LXDH\":\"0379-63892222\",\"SZJD\":112.4561,\"SZWD\":34.6234},"
                + "{\"MC\":\"西工区社区卫生服务中心\",\"DZMS\":\"\",\"LXDH\":\"\",\"SZJD\":112.4402,\"SZWD\":34.6301}]";
        // The anonymous TypeToken keeps the generic ArrayList<MedicalMarker> type for Gson.
        ArrayList<MedicalMarker> points = new Gson().fromJson(json, new TypeToken<ArrayList<MedicalMarker>>() {
        }.getType());
        // Both settings are written before the activity is built, so they are in place when it is
        // created.
        app.setBoolean("MedicalMap", true);
        app.setString("actionType", "MEDICAL");
        Bundle info = new Bundle();
        // ArrayList is Serializable, so the list fits in the nested Bundle under "markers", which
        // itself goes under the "info" extra.
        info.putSerializable("markers", points);
        Intent intent = new Intent(app, MedicalMapActivity.class).putExtra("info", info);
        // 手指操作时窗口处于触摸模式
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // setup() runs create, start and resume, and the idle afterwards lets posted map work
        // finish before the map is inspected.
        MedicalMapActivity activity = Robolectric.buildActivity(MedicalMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Keeps only Marker overlays, in the map's overlay order, which the index checks above rely
     * on.
     */
    private static List<Marker> markers(MapView mapView) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : mapView.getMap().getOverlays()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }
}
