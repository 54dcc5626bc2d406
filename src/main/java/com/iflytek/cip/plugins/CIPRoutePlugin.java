/*
 * Handles three H5 actions, each parsed first into a JsRequest. BigImage opens an image viewer
 * from a JSON list of URLs, action routes to another page through the route manager, and
 * thirdActivity opens an outside address in one of two web view activities. Routing is deferred:
 * execute stores the target url and app info in fields and posts message 12401, and handleMessage
 * reads them later. A timestamp on the application throttles route requests.
 */
package com.iflytek.cip.plugins;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.activity.BigImageActivity;
import com.iflytek.cip.activity.CrossActivity;
import com.iflytek.cip.activity.PubWebviewActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.domain.JsRequest;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.OriginalRootManager;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * @fileName CIPRoutePlugin.java
 * @des 页面路由、图片查看、三方页面
 */
public class CIPRoutePlugin extends AbsPlugin implements Handler.Callback {
    public Gson gson;
    private String imageUrl;
    private AppInfo appInfo;
    /**
     * url and appInfo hold the pending route between execute and handleMessage; a later call
     * overwrites them.
     */
    private String url;
    private String type;
    public CIPApplication application;
    public CIPAccountDao cipAccountDao;
    private Handler mHandler;
    public static final String PLUGIN_NAME = "CIPRoutePlugin";

    @Override
    public boolean onOverrideUrlLoading(String url) {
        return super.onOverrideUrlLoading(url);
    }

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        gson = new Gson();
        application = (CIPApplication) activityInterface.getActivity().getApplication();
        cipAccountDao = new CIPAccountDao(activityInterface.getActivity());
        // Created on the thread running pluginInitialize, so messages are handled on that thread's
        // Looper.
        mHandler = new Handler(this);
    }

    public CIPRoutePlugin() {

    }
    @Override
    public boolean execute(String action, String data, CallbackContext callbackContext) throws JSONException {
        LogUtil.getInstance().i(PLUGIN_NAME + "==ifltyek=====" + "进入==" + PLUGIN_NAME + data + "action==" + action);
        JsRequest request = new JsRequest();
        Map<String, String> params = new HashMap<>();
        request = gson.fromJson(data, JsRequest.class);
        if (StringUtils.isEquals("BigImage", action)) {//查看大图
            params = request.getParams();
            // The shared list is cleared first so it holds only this request's images. src must be
            // a JSON string array, and position, if present, must parse as an integer.
            imageList.clear();
            imageUrl = params.get("src");
            String position = params.get("position");
            if (!"".equals(imageUrl) && imageUrl != null) {
                List<String> its = gson.fromJson(imageUrl, new TypeToken<List<String>>() {
                }.getType());
                imageList.addAll(its);
            }
            Intent intent_addimage = new Intent(activityInterface.getActivity(), BigImageActivity.class);
            intent_addimage.putStringArrayListExtra("addimagelist", imageList);
            if (position != null) {
                intent_addimage.putExtra("currentpage", Integer.parseInt(position));
            }
            intent_addimage.putExtra("title", "图片查看");
            activityInterface.getActivity().startActivity(intent_addimage);
            return true;
        } else if (StringUtils.isEquals("action", action)) {//页面跳转
            String isAuth = request.getIsAuth();
            // Only type "1" routes; "0" and any other value return true without acting.
            if ("0".equals(request.getType())) {

            } else if ("1".equals(request.getType())) {
                url = request.getJumpUrl();
                appInfo = new AppInfo();
                appInfo.setIntnetParams(request.getParams());
                appInfo.setCallbackMethod(callbackContext.getCallbackId());
                type = "";
                if (StringUtils.isNotBlank(request.getPageType())) {
                    type = request.getPageType();
                }
                Long currentTime = System.currentTimeMillis();
                // The first request ever, and any request more than 1000 ms after the previous
                // one, is routed. A faster one is dropped but still moves the timestamp. Example:
                // routed at t, then taps at t+600 and t+1200 are both dropped, since each comes
                // 600 ms after the last.
                if  ( application.clickTimestamp == 0L) { // 防止快速点击
                    application.clickTimestamp = currentTime;
                    Message message = new Message();
                    message.what = 12401;
                    mHandler.sendMessage(message);
                } else if (currentTime - application.clickTimestamp > 1000) {
                    application.clickTimestamp = currentTime;
                    Message message = new Message();
                    message.what = 12401;
                    mHandler.sendMessage(message);
                } else {
                    application.clickTimestamp = currentTime;
                }
            }
            return true;
        }
        else if (StringUtils.isEquals("thirdActivity", action)) {// 三方页面
            String url = request.getThirdUrl();
            // Addresses containing the pay-service prefix open in PubWebviewActivity when
            // CommUtil.isFastClick allows and set CrossActivity.isToPubWeb. All other values,
            // empty included, go to CrossActivity with showYINGHANG set.
            if(!StringUtils.isEmpty(url)&&url.contains("http://lkb.zwfw.ly.gov.cn:8800/cms-pay-rest/openPayServlet.do?accNo")){
                if (CommUtil.isFastClick()) {
                    Intent intent = new Intent(activityInterface.getActivity(), PubWebviewActivity.class);
                    intent.putExtra("url", url);
                    activityInterface.getActivity().startActivity(intent);
                    CrossActivity.isToPubWeb=true;
                }
            }else{
                Intent intent = new Intent(activityInterface.getActivity(), CrossActivity.class);
                intent.putExtra("extra_url", url);
                intent.putExtra("showYINGHANG", true);
                activityInterface.getActivity().startActivity(intent);
            }
            return true;
        }
        return false;
    }

    /**
     * Reused across BigImage calls and passed to the viewer as an ArrayList extra.
     */
    private ArrayList<String> imageList = new ArrayList<>();

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 12401) {
            // For banner detail urls, extra_url is replaced with appLinkUrl before routing.
            // Routing failures are caught and shown as a short toast.
            if (url.contains("BannerDetail")) {
                url = url.replace("extra_url", "appLinkUrl");
            }
            try {
                OriginalRootManager.routeUrl(activityInterface.getActivity(), url, appInfo, "");
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activityInterface.getActivity(), "页面打开失败", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
}
