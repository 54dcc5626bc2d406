/*
 * Connects map and location requests from a hybrid web page to native Android features. execute
 * dispatches on the action string to open a point-picking activity, launch routes in an installed
 * map app, dial a number, or return the current coordinates through the callback. Location answers
 * come from the application's cached BDLocation. doGetLocation reads the mRawArgs and mCallback
 * fields, so they must hold the current request before it runs. The guide flow stores the
 * destination in mWd and mJd, then shows a confirmation popup by posting a message to mHandler;
 * the popup's click handler reads those fields and the bdLocation field. A point picked in
 * ReportPointOnMapActivity comes back through onActivityResult and is pushed into the page with a
 * JavaScript call.
 */
package com.iflytek.cip.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.ReportPointOnMapActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.ExitPopupwindow;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.JsRequest;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.GetSettingPermissionUtil;
import com.iflytek.cip.util.NetStateUtil;
import com.iflytek.cip.util.PermissionJudgeUtil;
import com.iflytek.cip.util.Util;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class MapPlugin extends AbsPlugin implements Handler.Callback {

    public static final String PLUGIN_NAME = "ImagePlugin";

    public Gson gson;
    private Activity mActivity;

    public CIPAccountDao cipAccountDao;
    public CIPApplication application;
    private ExitPopupwindow exitLoginDialog;
    /**
     * address, latitude and longitude are written only by onActivityResult. They hold the last
     * picked point, with fallback values when the picker returns no address.
     */
    private String address = "";
    private double latitude;
    private double longitude;
    /**
     * Request code for the point picker. onActivityResult reacts only to this code, so results for
     * any other code, such as 1001 from the navigation action, are passed to super without further
     * handling.
     */
    private static final int INTENT_SELECT_LOCATION = 0x134;
    private VolleyUtil mVolleyUtil;
    /**
     * The handler is bound to the looper of the thread that runs pluginInitialize, so
     * handleMessage runs there. shoushouDialog uses it to show the popup one message later instead
     * of inline.
     */
    private Handler mHandler;
    private boolean isMedicalOrPolice;
    /**
     * This stays null until initBdLocation runs, which is why onDestroy checks it before
     * unregistering.
     */
    public LocationClient mLocClient;


    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        gson = new Gson();
        // The application object supplies cached BDLocation values and stored flags to execute and
        // doGetLocation.
        this.application = (CIPApplication) activityInterface.getActivity().getApplicationContext();
        cipAccountDao = new CIPAccountDao(CIPApplication.mAppContext);
        mActivity = activityInterface.getActivity();
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(activityInterface.getActivity(), mHandler);
    }
  private BDLocation bdLocation;

    /**
     * The listener keeps only the latest fix in bdLocation. The goToGuide popup later reads that
     * field as the route origin.
     */
    private BDAbstractLocationListener bdLocationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            bdLocation = location;
            // The client is stopped after the first fix, so the 6000 ms scan span set in
            // initBdLocation yields one update per start instead of a stream.
            mLocClient.stop();
        }
    };

    // 初始化百度定位
    public void initBdLocation() {
        // Each call builds a new client and registers the listener again. onDestroy only releases
        // the client held in the field at that time.
        mLocClient = new LocationClient(application.getApplicationContext());

        // 注册定位监听
        mLocClient.registerLocationListener(bdLocationListener);

        //创建LocationClientOption对象来设置定位服务的相关参数
        LocationClientOption option = new LocationClientOption();

        option.setProdName(activityInterface.getActivity().getPackageName());//每个 App 需要填写独立的 Prod Name

        option.setOpenGps(true);// 打开gps

        option.setCoorType("bd09ll"); // 设置坐标类型

        // The scan span is in milliseconds. A positive value asks for repeated fixes, but the
        // listener stops the client after the first one.
        option.setScanSpan(6000);

        mLocClient.setLocOption(option);

        mLocClient.start();

    }


    /**
     * These hold the most recent execute call. doGetLocation reads them, so the permission
     * callback sets them again for its own call before calling it.
     */
    private String mRawArgs;
    private CallbackContext mCallback;

    @Override
    public boolean execute(final String action, final String rawArgs, final CallbackContext callbackContext) throws JSONException {
        isMedicalOrPolice = application.getBoolean("medical_police_tag");
        // These are overwritten on every execute, whatever the action. The location permission
        // callbacks restore their own values before calling doGetLocation.
        this.mCallback = callbackContext;
        this.mRawArgs = rawArgs;
        if (TextUtils.equals("HandClapMapClick", action)) {
            // JsRequest wraps the page's arguments. Only its params map is used here, and a
            // missing "params" gives null.
            Map<String,String> params = gson.fromJson(rawArgs, JsRequest.class).getParams();
            Intent intent=new Intent(activityInterface.getActivity(),ReportPointOnMapActivity.class);
            // Extras are added only when a non-blank address is present, so the picker can start
            // with or without a preset point. Latitude and longitude are passed as strings,
            // exactly as the page sent them.
            if(params!=null&& StringUtils.isNotBlank(params.get("address"))) {
                intent.putExtra("address",params.get("address"));
                intent.putExtra("latitude",params.get("latitude"));
                intent.putExtra("longitude",params.get("longitude"));
            }
            // The result is delivered to this plugin's onActivityResult under
            // INTENT_SELECT_LOCATION.
            activityInterface.startActivityForResult(this, intent, INTENT_SELECT_LOCATION);

            return true;
        } else if (TextUtils.equals("navigation", action)) {
            Map<String, String> params = gson.fromJson(rawArgs, JsRequest.class).getParams();
            // Routing runs only when the Baidu Map package is installed. Otherwise the user is
            // sent to its store page.
            if (CommUtil.checkApkExist(activityInterface.getActivity(), "com.baidu.BaiduMap")) {
                // When fromLatitude is blank, no route is started and the page gets no callback,
                // but true is still returned.
                if(StringUtils.isNotBlank(params.get("fromLatitude"))) {

                    Intent intent = new Intent();
                    // The parameter values are concatenated without encoding. For example,
                    // fromAddress "A", fromLatitude "31.8" and fromLongitude "117.2" give
                    // origin=name:A|latlng:31.8,117.2, followed by the destination in the same
                    // shape and &mode=driving.
                    intent.setData(Uri.parse("baidumap://map/direction?" +
                            "origin=name:" + params.get("fromAddress") + "|" + "latlng:" + params.get("fromLatitude") + "," + params.get("fromLongitude") +
                            "&destination=name:" + params.get("toAddress") + "|" + "latlng:" + params.get("toLatitude") + "," + params.get("toLongitude") +
                            "&mode=driving"));
                    activityInterface.startActivityForResult(this, intent, 1001);
                }
            } else {
                // This branch opens the store page directly with startActivity and never replies
                // to the callback.
                BaseToast.showToastNotRepeat(activityInterface.getActivity(), "检测到尚未安装百度地图", SysCode.TOAST_TIME);
                Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activityInterface.getActivity().startActivity(intent);
            }
            return true;
        } else if (TextUtils.equals("location", action)) {
            // Runtime permissions are requested only when the system location switch is on. When
            // it is off, the user is first asked to turn it on.
            if (GetSettingPermissionUtil.isSettingLocationOpen(activityInterface.getActivity())) {
                PermissionJudgeUtil.create(activityInterface.getActivity())
                        .setShowDialog(true)
                        .setDialogTitle(R.string.position_switch_on)
                        .setDialogContent(R.string.wst_location_hint)
                        .requestPermission(new PermissionJudgeUtil.Success() {
                            @Override
                            public void onSuccess() {
                                // The fields may have been overwritten by a later execute while
                                // the permission dialog was open. This call's own arguments are
                                // put back so that doGetLocation answers the right request.
                                mRawArgs = rawArgs;
                                mCallback = callbackContext;
                                doGetLocation();
                            }
                        }, new PermissionJudgeUtil.Failed() {
                            @Override
                            public void onFailed() {
                                // A refusal is still sent through success, as a JSON object
                                // holding an errMsg string, so the page must look for errMsg
                                // rather than an error callback.
                                Map<String, String> returnMap = new HashMap<>();
                                returnMap.put("errMsg", "定位权限已关闭");
                                String returnObject = new Gson().toJson(returnMap);
                                callbackContext.success(returnObject);
                            }
                        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            } else {

                // When the location switch is off, the user is offered the system settings screen.
                GetSettingPermissionUtil.create(activityInterface.getActivity())
                        .setDialogTitle(R.string.permission_setting_location_title).setDialogContent(R.string.permission_setting_location_content)
                        .openSettingSwitch(new GetSettingPermissionUtil.Success() {
                            @Override
                            public void onSuccess() {
                                // Opening settings ends this request: no location is returned
                                // afterwards, and the page must call again once the switch is on.
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                activityInterface.getActivity().startActivity(intent);
                            }
                        }, new GetSettingPermissionUtil.Failed() {
                            @Override
                            public void onFailed() {

                                // Declining the settings dialog replies with an errMsg object
                                // through success, in the same shape as the permission refusal.
                                Map<String, String> returnMap = new HashMap<>();
                                returnMap.put("errMsg", "系统定位服务已关闭");
                                String returnObject = new Gson().toJson(returnMap);
                                callbackContext.success(returnObject);
                            }
                        });
            }
            return true;
        } else if (TextUtils.equals("goToMap", action)) {
            // goToMap and goToDetail are accepted, but do nothing and never reply.
            return true;
        } else if (TextUtils.equals("goToDetail", action)) {
            return true;
        } else if (TextUtils.equals("goToPhone", action)) {
            // These casts and get calls expect a "params" object holding LXDH as a string.
            JsonObject jsonObject2 = (JsonObject) new JsonParser().parse(rawArgs);
            JsonObject params = jsonObject2.getAsJsonObject("params");
            String phone = params.get("LXDH").getAsString();
            if (StringUtils.isNotBlank(phone)) {
                // ACTION_DIAL only fills in the dialer, so the user still places the call and no
                // call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                activityInterface.getActivity().startActivity(intent);
            }
            return true;
        } else if (TextUtils.equals("goToGuide", action)) {
            JsonObject jsonObject2 = (JsonObject) new JsonParser().parse(rawArgs);
            JsonObject params = jsonObject2.getAsJsonObject("params");
            // MC is the destination name. SZWD and SZJD are kept in fields because the popup's
            // click listener runs later and reads them there.
            String destinationName = params.get("MC").getAsString();
            mWd = params.get("SZWD").getAsString();
            mJd = params.get("SZJD").getAsString();

            // With a blank coordinate the action returns false and no popup is shown.
            if (StringUtils.isBlank(mWd) || StringUtils.isBlank(mJd)) {
                return false;
            }
            int mapType;
            // Baidu Map takes priority over Gaode. The mapType value, 0 or 1, selects the matching
            // case in the popup's click switch.
            if (Util.isAvilible(activityInterface.getActivity(), "com.baidu.BaiduMap")) {//传入指定应用包名
                mapType = 0;
                shoushouDialog("将由百度地图为您提供导航服务", mapType, destinationName);
            } else if (Util.isAvilible(activityInterface.getActivity(), "com.autonavi.minimap")) {
                //传入指定应用包名
                mapType = 1;
                shoushouDialog("将由高德地图为您提供导航服务", mapType, destinationName);
            } else {
                //未安装
                BaseToast.DefaultToast(mActivity, "请下载三方导航应用进行导航", SysCode.TOAST_TIME);
                return false;
            }
            return true;
        } else if (TextUtils.equals("getLocation", action)) {
            // The call with false returns the application's cached location. Only when it is null
            // does doGetLocation query again, using the type parameter. The result is also kept in
            // the field that the guide popup uses as the route origin.
            bdLocation = application.getBdLocation(false);
            if (bdLocation == null) {
                doGetLocation();
            } else {

                // The reply is a JSON object with numeric mLatitude and mLongitude properties,
                // built by getReturnBDString.
                callbackContext.success(getReturnBDString(bdLocation));
            }
            return true;
        } else if ("goBaiduMap".equals(action)) {
            if (Util.isAvilible(activityInterface.getActivity(), "com.baidu.BaiduMap")) {//传入指定应用包名
                Intent intent2 = new Intent();
                intent2.setData(Uri.parse("baidumap://map/direction?coord_type=bd09ll"));
                intent2.setPackage("com.baidu.BaiduMap");
                activityInterface.getActivity().startActivity(intent2);
            } else {
                BaseToast.DefaultToast(mActivity, "您尚未安装百度地图", SysCode.TOAST_TIME);
            }
        } else if ("goGaodeMap".equals(action)) {
            if (Util.isAvilible(activityInterface.getActivity(), "com.autonavi.minimap")) {//传入指定应用包名
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.VIEW");
                intent2.addCategory("android.intent.category.DEFAULT");
                intent2.setData(Uri.parse("amapuri://route/plan/?dev=0&t=0"));
                activityInterface.getActivity().startActivity(intent2);

            } else {
                BaseToast.DefaultToast(mActivity, "您尚未安装高德地图", SysCode.TOAST_TIME);
            }
        }

        // This is reached by the goBaiduMap, goGaodeMap and unknown actions.
        return false;
    }

    /**
     * The output is a JSON object with mLatitude and mLongitude, for example
     * {"mLatitude":31.8,"mLongitude":117.2}.
     */
    private String getReturnBDString(BDLocation bdLocation) {
        JsonObject returnObject = new JsonObject();
        returnObject.addProperty("mLatitude", bdLocation.getLatitude());
        returnObject.addProperty("mLongitude", bdLocation.getLongitude());
        return returnObject.toString();
    }

    private void doGetLocation() {
        // This parses mRawArgs rather than an argument, so the field must already hold the current
        // request's JSON.
        Map<String, String> params = gson.fromJson(mRawArgs, JsRequest.class).getParams();
        BDLocation bdLocation;
        // Any non-blank type value passes true to getBdLocation. A missing or blank one passes
        // false.
        if (params != null && StringUtils.isNotBlank(params.get("type"))) {
            bdLocation = application.getBdLocation(true);
        } else {
            bdLocation = application.getBdLocation(false);
        }
        if (bdLocation != null) {
            String returnObject = getReturnBDString(bdLocation);
            mCallback.success(returnObject);
        } else {
            // When no location is available, success is called with no payload rather than with an
            // error.
            mCallback.success();
        }
    }

    /**
     * These hold the destination latitude and longitude from the last goToGuide call. The popup's
     * click handler reads them when the user confirms.
     */
    private String mWd;
    private String mJd;

    private void shoushouDialog(String msg, final int mapType, final String txt) {
        // While a popup is showing, a new request is ignored. Its message and map type are
        // dropped, and the shown popup keeps its own captured values.
        if (null == exitLoginDialog || !exitLoginDialog.isShowing()) {
            exitLoginDialog = new ExitPopupwindow(msg,
                    "取消", "确定", mActivity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a network connection, no app is launched and a toast is shown
                    // instead. The popup is dismissed in both cases.
                    if (NetStateUtil.isNetworkConnected(activityInterface.getActivity())) {
                        switch (mapType) {
                            case 0://百度地图
                                Intent intent = new Intent();
                                // The origin comes from the bdLocation field and is left out when
                                // that field is null. The destination uses
                                // txt with mWd,mJd in the latlng slot, and transit mode is
                                // requested.
                                intent.setData(Uri.parse("baidumap://map/direction?" +
                                        //传入起点坐标
                                        (bdLocation != null ? "origin=name:" + "我的位置" + "|" + "latlng:" + bdLocation.getLatitude() + "," + bdLocation.getLongitude() + "&" : "") +
                                        //传入终点坐标和名称
                                        "destination=name:" + txt + "|" + "latlng:" + mWd + "," + mJd +
                                        "&mode=transit" +//交通方式为公交 transit
                                        "&sy=0" +//交通方案为推荐的模式
                                        "&index=0" +//公交交通方案的序号
                                        "&target=1"));  //终点 1 起点 0
                                intent.setPackage("com.baidu.BaiduMap");
                                activityInterface.getActivity().startActivity(intent);
                                break;
                            case 1://高德地图
                                // The Gaode URI puts mWd in dlat and mJd in dlon, with dev=0 and
                                // t=1. No origin is passed here.
                                Intent intent1 = new Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse("androidamap://route?" +
                                                "sourceApplication=" + "应用名称" +
                                                "&dlat=" + mWd +//终点
                                                "&dlon=" + mJd +
                                                "&dname=" + txt +
                                                "&dev=0" +//坐标系 原始坐标
                                                "&t=1"));//公交
                                activityInterface.getActivity().startActivity(intent1);
                                break;

                        }
                    } else {
                        Toast.makeText(mActivity, "当前网络不可用", Toast.LENGTH_SHORT).show();
                    }
                    // Dismissal runs after either the launch or the toast, so every click closes
                    // the popup.
                    exitLoginDialog.dismiss();

                }
            });

            // The popup is shown from handleMessage on the handler's thread, after exitLoginDialog
            // has been assigned.
            mHandler.sendEmptyMessage(9999);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 9999:
                // The inflated view serves only as the anchor that showAtLocation needs. The popup
                // is placed at the bottom with zero offsets.
                View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_cross, null);
                exitLoginDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;

        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityInterface.getActivity();
        // A cancelled picker or any other request code skips the page update, and super still
        // runs.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == INTENT_SELECT_LOCATION) {
                Map<String, String> param = new HashMap<>();
                address = data.getStringExtra("address");
                // A blank address replaces both coordinates with fixed defaults and puts a literal
                // city name in place of the address.
                if (StringUtils.isBlank(address)) {
                    latitude = 34.420180;
                    longitude = 115.662692;
                    param.put("address", "洛阳市");

                } else {
                    // The same defaults apply when an address came back without numeric coordinate
                    // extras.
                    latitude = data.getDoubleExtra("latitude", 34.420180);
                    longitude = data.getDoubleExtra("longitude", 115.662692);
                    param.put("address", address);

                }
                // String.valueOf turns the default 34.420180 into "34.42018", so the page receives
                // coordinates as strings.
                param.put("latitude", String.valueOf(latitude));
                param.put("longitude", String.valueOf(longitude));

                param.put("name", data.getStringExtra("name"));

                Gson gson = new com.google.gson.Gson();

                String jsonStr = gson.toJson(param);

                // The picked point goes to the page by calling its sumitLocation function with the
                // JSON string, not through the callback from execute.
                webView.loadUrl(CommUtil.formatJsMethod("sumitLocation", jsonStr));
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The listener is removed before stopping, so a late fix cannot write to bdLocation after
        // destruction.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(bdLocationListener);
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
