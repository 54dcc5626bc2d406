/*
 * Turns a route string from a hybrid web page into a native screen, a local HTML page or a
 * third-party service launch. routeUrl parses the string with exchangeUrlToApp, loads the current
 * account and gesture settings into static fields, and stamps the current time. LocalService
 * routes pick an Activity, store it in the static intent, and hand it to transmitParams or
 * transmitParamsCommon, which add extras and start it. ThirdService routes decode an AndroidDetail
 * from the params, check login and real-name status, report the click, then call jumpThirdApp,
 * jumpThirdH5ZIP or jumpThirdHtml, which open a cached service or download it first with
 * ThinDownloadManager. application, basePath, intent and the download slots are static and filled
 * by earlier calls, so routeUrl must run before the jump and transmit helpers, and every caller
 * shares this state.
 */
package com.iflytek.cip.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.AboutActivity;
import com.iflytek.cip.activity.AgeActivity;
import com.iflytek.cip.activity.CameraFilmActivity;
import com.iflytek.cip.activity.CaptureActivity;
import com.iflytek.cip.activity.CommonWebActivity;
import com.iflytek.cip.activity.CompleteInfoActivity;
import com.iflytek.cip.activity.CrossActivity;
import com.iflytek.cip.activity.GestureActivity;
import com.iflytek.cip.activity.GestureSettingActivity;
import com.iflytek.cip.activity.HallWebActivity;
import com.iflytek.cip.activity.HelpFeedbackActivity;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.InfoWithCommentDetailActivity;
import com.iflytek.cip.activity.InformationListActivity;
import com.iflytek.cip.activity.IntelligentSpeechActivity;
import com.iflytek.cip.activity.JoinActivity;
import com.iflytek.cip.activity.MessageActivity;
import com.iflytek.cip.activity.MyCommentsActivity;
import com.iflytek.cip.activity.MyInfoActivity;
import com.iflytek.cip.activity.NewInformationListActivity;
import com.iflytek.cip.activity.SearchOnlyServiceActivity;
import com.iflytek.cip.activity.SearchServiceActivity;
import com.iflytek.cip.activity.SelectTitleActivity;
import com.iflytek.cip.activity.ServiceDetailActivity;
import com.iflytek.cip.activity.SettingActivity;
import com.iflytek.cip.activity.ThirdUrlActivity;
import com.iflytek.cip.activity.ThridUrlHotelActivity;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.activity.squser.NewMyCertification;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.ServiceVersionPPW;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.dao.ThirdServiceDao;
import com.iflytek.cip.domain.AndroidDetail;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.FastChooseVo;
import com.iflytek.cip.domain.VersionVo;
import com.iflytek.cip.plugins.CIPRoutePlugin;
import com.iflytek.cip.service.MyService;
import com.iflytek.mobilex.hybrid.ActivityInterface;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.thin.downloadmanager.DownloadManager;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 路由管理器
 */
public class RootManager implements Handler.Callback {
    /**
     * Popup built by showUpdateNew, kept in a static field so its own click listener can dismiss
     * it.
     */
    static ServiceVersionPPW serviceVersionPPW;
    /**
     * Route type values compared with AppInfo.getType; LocalService lowercases the type before
     * comparing, while ThirdService compares it exactly as given.
     */
    private static interface TYPE {
        public static final String app = "app";
        public static final String html = "html";
    }

    /**
     * Password handed to the gesture verification screen; it comes from the account, or from app
     * storage when the account has none.
     */
    public static String gesturePassword;//手势密码
    /**
     * Set on every routeUrl call; jumpThirdHtml, showUpdateNew and updateGallery read it, so they
     * need an earlier routeUrl call in the same process.
     */
    private static CIPApplication application;
    /**
     * Result of the latest FileUtil.checkFile call, shared by jumpThirdApp and jumpThirdH5ZIP to
     * decide whether a cached service record still has its files.
     */
    private static boolean isExits;
    /**
     * Target screen chosen by routeUrl; transmitParams and transmitParamsCommon put extras on it
     * and start it, so it must be assigned right before either is called.
     */
    private static Intent intent;
    /**
     * Time of the current routeUrl call, in the yyyy-MM-dd HH:mm:ss pattern that judgmentDate
     * parses.
     */
    public static String mNowTime;
    /**
     * Gesture error time from the account, in the same pattern; when it is blank, a login prompt
     * goes straight to gesture verification.
     */
    public static String mErrorTime = "";
    /**
     * Gesture switch state; only the value "0" routes login prompts through the gesture check.
     */
    public static String gestureCbStatus;

    /**
     * Account for the decoded stored userId, reloaded on each routeUrl call; null when no row
     * matches.
     */
    private static CIPAccount cipAccount;
    private static CIPAccountDao cipAccountDao;

    /**
     * Copied from the account on each routeUrl call; when no account is found these keep whatever
     * an earlier call stored.
     */
    private static String mUsername;
    private static String sfzh;
    private static String phone;
    private static String userType;

    /**
     * Internal files folder of the app; download targets, zip checks and unzipped service pages
     * all resolve under it.
     */
    private static String basePath;

    /**
     * Does nothing for a blank url. Checked and runtime exceptions from the launch paths are not
     * caught here and reach the caller.
     */
    public static void routeUrl(final CIPRoutePlugin plugin, final ActivityInterface inf, final String url, AppInfo appInfos, String type,
                                IFlyWebView webview) throws Exception {
        AppInfo appInfo = appInfos;
        Activity activity = inf.getActivity();
        LogUtil.getInstance().i("点击的url==" + url + "\r\n点击的appInfo" + appInfo + "\r\n点击的appInfo" + appInfo);
        if (StringUtils.isNotBlank(url)) {
            // exchangeUrlToApp writes the parsed fields into the passed AppInfo and returns it, so
            // appInfos is changed in place.
            AppInfo infos = exchangeUrlToApp(url, appInfo);
            appInfo = infos;
            application = (CIPApplication) activity.getApplicationContext();
            cipAccountDao = new CIPAccountDao(application);
            // userId is kept encrypted in app storage and is decoded before the account lookup.
            cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
            if (cipAccount != null) {
                sfzh = cipAccount.getSfzh();
                phone = cipAccount.getMOBILE_PHONE();
                mUsername = cipAccount.getLoginName();
                mErrorTime = cipAccount.getErrorTime();
                gestureCbStatus = cipAccount.getGestureCbStatus();
                gesturePassword = cipAccount.getGesturePassword();
                userType = cipAccount.getUSER_TYPE();
                // An account without its own gesture password falls back to the decoded one kept
                // in app storage.
                if (StringUtils.isBlank(gesturePassword)){
                    String gesture_password = AESEncryptorUtils.decode(application.getString("gesture_password"));
                    gesturePassword = gesture_password;
                }
            }
            // With no account and the v2.8 flag unset, gesture state comes from plain app storage,
            // the switch being keyed by the stored gesture_id followed by gesture_switch.
            if (cipAccount == null && !application.getBoolean("v2.8")) {
                String gesture_id = application.getString("gesture_id");
                gestureCbStatus = application.getString(gesture_id + "gesture_switch");
                gesturePassword = application.getString("gesture_password");
            }
            // Same pattern as mErrorTime, so judgmentDate can subtract the two.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date();
            mNowTime = dateFormat.format(date);
            System.out.println("RootManager.routeUrl 现在的时间： " + mNowTime);
            // Refreshed on each call so the download helpers reached later use this context's
            // files folder.
            basePath = application.getFilesDir().getAbsolutePath();

            // exchangeUrlToApp sets app to ct for any non-blank url, so this test passes for every
            // parsed route; an unknown service name falls through and nothing opens.
            if("ct".equals(appInfo.getApp())){
                if("LocalService".equals(appInfo.getService())){
                    // The type is lowercased first, so APP and app both match; a route whose type
                    // is not app opens nothing here.
                    if(TYPE.app.equals(appInfo.getType().toLowerCase())){

                        // The four checks before SearchOnlyService are separate ifs, and the
                        // CommonWebUrl chain further down is tested as well; each compares a
                        // different name, so at most one branch acts.
                        if("SearchService".equals(appInfo.getUrl())){
                            intent = new Intent(activity,SearchServiceActivity.class);
                            transmitParams(appInfo,activity);
                        }
                        if("scanQRcode".equals(appInfo.getUrl())){
                            intent = new Intent(activity,CaptureActivity.class);
                            transmitParams(appInfo,activity);
                        }
                        // Opens the bike refund web page directly rather than through
                        // transmitParams, so route params are not added.
                        if ("bikeRefund".equals(appInfo.getUrl())){
                            intent = new Intent(activity, ThirdUrlActivity.class);
                            // The page address carries mUsername, phone and sfzh as query values;
                            // if no account has ever been loaded they are appended as the text
                            // null.
                            String thirdUrl = "http://thirdparty.youonbike.com:11253/skipRecharge?name="+mUsername+"&mobile="+phone+"&certNo="+sfzh+"&pid=YOUR_PARTNER_ID";
                            intent.putExtra("thirdUrl",thirdUrl);
                            intent.putExtra("showHead",true);
                            inf.getActivity().startActivity(intent);
                        }
                        // thirdBack closes the calling activity instead of opening anything.
                        if ("thirdBack".equals(appInfo.getUrl())){
                            inf.getActivity().finish();
                        }
                        if("SearchOnlyService".equals(appInfo.getUrl())){
                            intent = new Intent(activity,SearchOnlyServiceActivity.class);
                            transmitParams(appInfo,activity);
                        }else {
                            if("HelpFeedback".equals(appInfo.getUrl())){
                                intent = new Intent(activity,HelpFeedbackActivity.class);
                                transmitParams(appInfo,activity);
                            }else if("Login".equals(appInfo.getUrl())){
                                // With the gesture switch at "0": a blank error time, or one older
                                // than 24 hours or unparseable, opens gesture verification; an
                                // error within the last 24 hours goes to password login. Example:
                                // error at 10:00, now 09:00 the next day gives 23 hours,
                                // judgmentDate returns true, so NewLoginActivity opens.
                                if (StringUtils.isNotBlank(gestureCbStatus) && gestureCbStatus.equals("0")){
                                    if (StringUtils.isNotBlank(mErrorTime)){
                                        boolean mGreaterThan24 = judgmentDate(mErrorTime,mNowTime);
                                        if (!mGreaterThan24){
                                            // Route arguments are parked on HomeActivity before
                                            // leaving, and the method returns so transmitParams is
                                            // never reached for this route.
                                            saveInterface(plugin, inf, url, appInfo, type, webview);
                                            // A local Intent shadows the static one and is started
                                            // directly with needLogin, a verify title, gesture
                                            // setting off and the stored gesture password.
                                            Intent intent = new Intent(activity, com.iflytek.cip.activity.GestureActivity.class);
                                            intent.putExtra("needLogin",true);
                                            intent.putExtra("title_name","verify");
                                            intent.putExtra(SysCode.GESTURES_SETTING,false);
                                            intent.putExtra("gesture_password",gesturePassword);
                                            inf.getActivity().startActivity(intent);
                                            return;
                                        }else {
                                            intent = new Intent(activity,NewLoginActivity.class);
                                            transmitParams(appInfo,activity);
                                        }
                                    }else {
                                        saveInterface(plugin, inf, url, appInfo, type, webview);
                                        Intent intent = new Intent(activity, com.iflytek.cip.activity.GestureActivity.class);
                                        intent.putExtra("needLogin",true);
                                        intent.putExtra("title_name","verify");
                                        intent.putExtra(SysCode.GESTURES_SETTING,false);
                                        intent.putExtra("gesture_password",gesturePassword);
                                        inf.getActivity().startActivity(intent);
                                        return;
                                    }
                                }else{
                                    // With the gesture switch off, login opens through
                                    // transmitParams, so route params become its extras.
                                    intent = new Intent(activity,NewLoginActivity.class);
                                    transmitParams(appInfo,activity);
                                }

                            }else if("MyInfo".equals(appInfo.getUrl())){
                                // Fast double taps are dropped; request code 273 makes
                                // transmitParams start MyInfoActivity for a result.
                                if (!Util.isFastDoubleClick()){
                                    intent = new Intent(activity,MyInfoActivity.class);
                                    appInfo.setRequestCode(273);
                                    transmitParams(appInfo,activity);
                                }

                            }else if("CertifyConfirmMy".equals(appInfo.getUrl())){
                                String is_certify = "";
                                if ("1".equals(userType)){
                                    intent = new Intent(activity,NewMyCertification.class);
                                }else {
                                    intent = new Intent(activity,NewMyCertification.class);
                                }
                                // user_certify decides the flow: not logged in leads to the
                                // gesture or login check, "0" stops silently, "2", "4" and "-1"
                                // open certification for result 10086; any other value starts
                                // nothing.
                                is_certify = application.getString("user_certify");
                                if (!application.isLogin()){
                                    BaseToast.showToastNotRepeat(activity, "该服务需要登录", SysCode.TOAST_TIME);
                                    if (StringUtils.isNotBlank(gestureCbStatus) && gestureCbStatus.equals("0")){
                                        if (StringUtils.isNotBlank(mErrorTime)){
                                            boolean mGreaterThan24 = judgmentDate(mErrorTime,mNowTime);
                                            if (!mGreaterThan24){
                                                saveInterface(plugin, inf, url, appInfo, type, webview);
                                                Intent intent = new Intent(activity, com.iflytek.cip.activity.GestureActivity.class);
                                                intent.putExtra("needLogin",true);
                                                intent.putExtra("title_name","verify");
                                                intent.putExtra(SysCode.GESTURES_SETTING,false);
                                                intent.putExtra("gesture_password",gesturePassword);
                                                inf.getActivity().startActivity(intent);
                                                return;
                                            }else {
                                                intent = new Intent(activity,NewLoginActivity.class);
                                                transmitParams(appInfo,activity);
                                            }
                                        }else {
                                            saveInterface(plugin, inf, url, appInfo, type, webview);
                                            Intent intent = new Intent(activity, com.iflytek.cip.activity.GestureActivity.class);
                                            intent.putExtra("needLogin",true);
                                            intent.putExtra("title_name","verify");
                                            intent.putExtra(SysCode.GESTURES_SETTING,false);
                                            intent.putExtra("gesture_password",gesturePassword);
                                            inf.getActivity().startActivity(intent);
                                            return;
                                        }
                                    }else {
                                        // With the gesture switch not "0", login opens for a
                                        // result with request code 100 instead of through
                                        // transmitParams.
                                        saveInterface(plugin, inf, url, appInfo, type, webview);
                                        inf.startActivityForResult(plugin,new Intent(activity,
                                                NewLoginActivity.class), 100);
                                        return;
                                    }

                                }else if ("0".equals(is_certify)) {
                                    return;
                                }else if ("2".equals(is_certify)) {
                                    // Route arguments are saved before certification opens, so
                                    // they stay on HomeActivity while that screen runs.
                                    saveInterface(plugin, inf, url, appInfo, type, webview);
                                    Intent i = userType.equals("1") ? new Intent(activity, NewMyCertification.class) : new Intent(activity, NewMyCertification.class);
                                    inf.startActivityForResult(plugin, i, 10086);
                                } else if ("4".equals(is_certify)) {
                                    saveInterface(plugin, inf, url, appInfo, type, webview);
                                    Intent i = userType.equals("1") ? new Intent(activity, NewMyCertification.class) : new Intent(activity, NewMyCertification.class);
                                    inf.startActivityForResult(plugin, i, 10086);
                                } else if ("-1".equals(is_certify)) {
                                    saveInterface(plugin, inf, url, appInfo, type, webview);
                                    Intent i = userType.equals("1") ? new Intent(activity, NewMyCertification.class) : new Intent(activity, NewMyCertification.class);
                                    inf.startActivityForResult(plugin, i, 10086);
                                }
                            }else if("CertifyConfirm".equals(appInfo.getUrl())){
                                // Same flow as CertifyConfirmMy, but each certify state also shows
                                // a toast naming the reason, and "0" shows a review-pending toast
                                // instead of stopping silently.
                                String is_certify = "";
                                if ("1".equals(userType)){
                                    intent = new Intent(activity,NewMyCertification.class);
                                }else {
                                    intent = new Intent(activity,NewMyCertification.class);
                                }
                                is_certify = application.getString("user_certify");
                                if (!application.isLogin()){
                                    BaseToast.showToastNotRepeat(activity, "该服务需要登录", SysCode.TOAST_TIME);
                                    if (StringUtils.isNotBlank(gestureCbStatus) && gestureCbStatus.equals("0")){
                                        if (StringUtils.isNotBlank(mErrorTime)){
                                            boolean mGreaterThan24 = judgmentDate(mErrorTime,mNowTime);
                                            if (!mGreaterThan24){
                                                saveInterface(plugin, inf, url, appInfo, type, webview);
                                                Intent intent = new Intent(activity, com.iflytek.cip.activity.GestureActivity.class);
                                                intent.putExtra("needLogin",true);
                                                intent.putExtra("title_name","verify");
                                                intent.putExtra(SysCode.GESTURES_SETTING,false);
                                                intent.putExtra("gesture_password",gesturePassword);
                                                inf.getActivity().startActivity(intent);
                                                return;
                                            }else {
                                                intent = new Intent(activity,NewLoginActivity.class);
                                                transmitParams(appInfo,activity);
                                            }
                                        }else {
                                            saveInterface(plugin, inf, url, appInfo, type, webview);
                                            Intent intent = new Intent(activity, com.iflytek.cip.activity.GestureActivity.class);
                                            intent.putExtra("needLogin",true);
                                            intent.putExtra("title_name","verify");
                                            intent.putExtra(SysCode.GESTURES_SETTING,false);
                                            intent.putExtra("gesture_password",gesturePassword);
                                            inf.getActivity().startActivity(intent);
                                            return;
                                        }
                                    }else {
                                        // Login for result 100 when the gesture switch is not "0";
                                        // the route arguments stay on HomeActivity.
                                        saveInterface(plugin, inf, url, appInfo, type, webview);
                                        inf.startActivityForResult(plugin,new Intent(activity, NewLoginActivity.class), 100);
                                        return;
                                    }

                                }else if ("0".equals(is_certify)) {
                                    BaseToast.showToastNotRepeat(activity, "该服务需实名，您的实名认证审核中，请稍候！", SysCode.TOAST_TIME);
                                    return;
                                }else if ("2".equals(is_certify)) {
                                    BaseToast.showToastNotRepeat(activity, "该服务需实名，您的实名认证失败，请重新认证！", SysCode.TOAST_TIME);
                                    saveInterface(plugin, inf, url, appInfo, type, webview);
                                    Intent i = userType.equals("1") ? new Intent(activity, NewMyCertification.class) : new Intent(activity, NewMyCertification.class);
                                    inf.startActivityForResult(plugin, i, 10086);
                                } else if ("4".equals(is_certify)) {
                                    BaseToast.showToastNotRepeat(activity, "该服务需实名，您的实名认证已过期，请重新认证！", SysCode.TOAST_TIME);
                                    saveInterface(plugin, inf, url, appInfo, type, webview);
                                    Intent i = userType.equals("1") ? new Intent(activity, NewMyCertification.class) : new Intent(activity, NewMyCertification.class);
                                    inf.startActivityForResult(plugin, i, 10086);
                                } else if ("-1".equals(is_certify)) {
                                    BaseToast.showToastNotRepeat(activity, "该服务需要实名，请认证！", SysCode.TOAST_TIME);
                                    saveInterface(plugin, inf, url, appInfo, type, webview);
                                    Intent i = userType.equals("1") ? new Intent(activity, NewMyCertification.class) : new Intent(activity, NewMyCertification.class);
                                    inf.startActivityForResult(plugin, i, 10086);
                                }
                            }
                            else if("AttentionArea".equals(appInfo.getUrl())){
                                // 关注区域无需跳转
                            }else if("Setting".equals(appInfo.getUrl())){
                                intent = new Intent(activity,SettingActivity.class);
                                transmitParams(appInfo,activity);
                            }else if("GestureSetting".equals(appInfo.getUrl())){
                                intent = new Intent(activity,GestureSettingActivity.class);
                                transmitParams(appInfo,activity);
                            }else if("About".equals(appInfo.getUrl())){
                                intent = new Intent(activity,AboutActivity.class);
                                transmitParams(appInfo,activity);
                            }else if("Join".equals(appInfo.getUrl())){
                                intent = new Intent(activity,JoinActivity.class);
                                transmitParams(appInfo,activity);
                            }else if("CameraFilm".equals(appInfo.getUrl())){
                                // Asks the media scanner to index every file in DCIM/Camera before
                                // the film screen opens, so recent photos appear in the media
                                // store.
                                updateGallery();
                                intent = new Intent(activity,CameraFilmActivity.class);
                                transmitParams(appInfo,activity);
                            }
                            else if("CustomMade".equals(appInfo.getUrl())){
                                // 定制页面无需跳转
                            }
                            else if("InformationList".equals(appInfo.getUrl())){
                                intent = new Intent(activity,InformationListActivity.class);
                                transmitParams(appInfo,activity);
                            }
                            else if("NewInformationList".equals(appInfo.getUrl())){
                                // Records the opened screen under GO_T0_WHICH_ACTIVITY in app
                                // storage; QuestionSearch below reads this marker.
                                application.setString("GO_T0_WHICH_ACTIVITY", "newInfoAc");
                                intent = new Intent(activity, NewInformationListActivity.class);
                                transmitParams(appInfo,activity);
                            }
                            else if("ServiceDetail".equals(appInfo.getUrl())){
                                // The detail page path comes from refreshHtml with the route
                                // params as its query string, and is passed on as extra_url.
                                String pageName = refreshHtml(activity, "judge.html?" + appInfo.getParams());
                                appInfo.setPageName(pageName);
                                intent = new Intent(activity,ServiceDetailActivity.class);
                                transmitParams(appInfo,activity);
                            }else if("CommonWeb".equals(appInfo.getUrl())){
                                intent = new Intent(activity,CommonWebActivity.class);
                                transmitParams(appInfo,activity);
                            }
                        }
                        // transmitParamsCommon keeps the whole url= value, separators included.
                        // Example: params url=page?a=1&b=2 gives the extra url = page?a=1&b=2,
                        // whereas transmitParams would split it into url = page?a=1 and b = 2.
                        if("CommonWebUrl".equals(appInfo.getUrl())){
                            intent = new Intent(activity,CommonWebActivity.class);
                            transmitParamsCommon(appInfo,activity);
                        }else if("InformationDetail".equals(appInfo.getUrl())){
                            application.setString("GO_T0_WHICH_ACTIVITY", "infoAc");
                            intent = new Intent(activity,InfoWithCommentDetailActivity.class);
                            // Checks the raw route string, not the parsed AppInfo, for news-detail
                            // before adding the header flag.
                            if (url.contains("news-detail")) {
                                intent.putExtra("isAddHeader", "1");
                            }
                            transmitParams(appInfo,activity);
                        }
                        else if("BannerDetail".equals(appInfo.getUrl())){
                            application.setString("GO_T0_WHICH_ACTIVITY", "bannerAc");
                            intent = new Intent(activity,InfoWithCommentDetailActivity.class);
                            transmitParams(appInfo,activity);
                        }
                        else if("Message".equals(appInfo.getUrl())){
                            intent = new Intent(activity,MessageActivity.class);
                            transmitParams(appInfo,activity);
                        }else if("BaseLocal".equals(appInfo.getUrl())){
                            intent = new Intent(activity,CrossActivity.class);
                            String params = appInfo.getParams();
                            String pageName = "file://"+activity.getApplicationContext().getFilesDir().getAbsolutePath()+params;
                            appInfo.setPageName(pageName);
                            transmitParams(appInfo,activity);
                        }

                        else if("CompleteInfo".equals(appInfo.getUrl())){
                            intent = new Intent(activity,CompleteInfoActivity.class);
                            transmitParams(appInfo,activity);
                        }else if("InfoWithCommentDetail".equals(appInfo.getUrl())){
                            intent = new Intent(activity,InfoWithCommentDetailActivity.class);
                            transmitParams(appInfo,activity);
                        }
                        else if("MyComments".equals(appInfo.getUrl())){
                            intent = new Intent(activity,MyCommentsActivity.class);
                            transmitParams(appInfo,activity);
                        }
                        else if("AgeSelectTitle".equals(appInfo.getUrl())){
                            // Request codes 0, 2 and 1 in these branches make transmitParams start
                            // the screens for a result.
                            appInfo.setRequestCode(0);
                            intent = new Intent(activity,AgeActivity.class);
                            transmitParams(appInfo,activity);
                        }else if("HelpSelectTitle".equals(appInfo.getUrl())){
                            appInfo.setRequestCode(2);
                            intent = new Intent(activity,SelectTitleActivity.class);
                            transmitParams(appInfo,activity);
                        }
                        else if("ClickCameraFilm".equals(appInfo.getUrl())){
                            // Same gallery refresh as CameraFilm, but with request code 1 so the
                            // result comes back to the caller.
                            updateGallery();
                            appInfo.setRequestCode(1);
                            intent = new Intent(activity,CameraFilmActivity.class);
                            transmitParams(appInfo,activity);
                        }else if("EventViewInfo".equals(appInfo.getUrl())){
                            intent = new Intent(activity,CrossActivity.class);
                            // Only when params has an '=' followed by text is the page name set,
                            // to params from index 10 onward.
                            if (appInfo.getParams().split("=").length>1) {
                                appInfo.setPageName(appInfo.getParams().substring(10,appInfo.getParams().length()));
                            }
                            transmitParams(appInfo,activity);
                        }else if("Base".equals(appInfo.getUrl())){
                            // Base sets no page name, so transmitParams opens CrossActivity only
                            // if the params or intnet params supply extra_url.
                            intent = new Intent(activity,CrossActivity.class);
                            transmitParams(appInfo,activity);
                        }else if("ConvenienceMap".equals(appInfo.getUrl())){
                            // ConvenienceMap returns without opening anything.
                            return;
                        }else if("LifeInfo".equals(appInfo.getUrl())){
                            intent = new Intent(activity,CrossActivity.class);
                            // Fixed local page resolved for the current area by refreshHtml.
                            String pageName = refreshHtml(activity, "life-offers.html");
                            appInfo.setPageName(pageName);
                            transmitParams(appInfo,activity);
                        }else if("QuestionSearch".equals(appInfo.getUrl())){
                            // Coming from the help screen sets IS_FROM_HELP_BACK before the marker
                            // is overwritten with croAc.
                            if ("helpAc".equals(application.getString("GO_T0_WHICH_ACTIVITY"))) {
                                application.setBoolean("IS_FROM_HELP_BACK", true);
                            }
                            application.setString("GO_T0_WHICH_ACTIVITY", "croAc");
                            intent = new Intent(activity,CrossActivity.class);
                            String pageName = refreshHtml(activity, "question-search.html");
                            appInfo.setPageName(pageName);
                            transmitParams(appInfo,activity);
                        }else if("SpecialRocommendInfo".equals(appInfo.getUrl())){
                            intent = new Intent(activity,CrossActivity.class);
                            String pageName = refreshHtml(activity, "special-recommend.html");
                            appInfo.setPageName(pageName);
                            transmitParams(appInfo,activity);
                        }else if("RocoomendListInfo".equals(appInfo.getUrl())){
                            intent = new Intent(activity,CrossActivity.class);
                            // Route params are passed to the list page as its query string.
                            String pageName = refreshHtml(activity, "recommend-list.html?" + appInfo.getParams());
                            appInfo.setPageName(pageName);
                            transmitParams(appInfo,activity);
                        }else if("CityActivityInfo".equals(appInfo.getUrl())){
                            intent = new Intent(activity,CrossActivity.class);
                            String pageName = refreshHtml(activity, "city-activity.html");
                            appInfo.setPageName(pageName);
                            transmitParams(appInfo,activity);
                        }//发现
                        else if ("FunList".equals(appInfo.getUrl())){
                            // Non-empty params are added to the page as a query string; otherwise
                            // the bare page is used.
                            if (!TextUtils.isEmpty(appInfo.getParams())){
                                String pageName = refreshHtml(activity, "fun.html?" + appInfo.getParams());
                                appInfo.setPageName(pageName);
                            }else {
                                String pageName = refreshHtml(activity, "fun.html");
                                appInfo.setPageName(pageName);
                            }
                            intent = new Intent(activity,CrossActivity.class);
                            transmitParams(appInfo,activity);
                        }//拍手榜列表
                        else if ("HandClapList".equals(appInfo.getUrl())){
                            // No page name is set, so CrossActivity opens only if extra_url
                            // arrives through params or intnet params.
                            intent = new Intent(activity,CrossActivity.class);
                            transmitParams(appInfo,activity);
                        }//拍手榜详情
                        else if ("HandClapDetail".equals(appInfo.getUrl())){
                            String pageName;
                            if (!TextUtils.isEmpty(appInfo.getParams())){
                                pageName = refreshHtml(activity, "disclose.html?" + appInfo.getParams());
                            }else {
                                pageName = refreshHtml(activity, "disclose.html");
                            }
                            appInfo.setPageName(pageName);
                            // Request code 400, a fixed service name and isAddHeader=1 go with the
                            // disclose page.
                            appInfo.setRequestCode(400);
                            intent = new Intent(activity,CrossActivity.class);
                            intent.putExtra("serviceName", "我要拍");
                            intent.putExtra("isAddHeader","1");
                            transmitParams(appInfo,activity);
                        }else if("voiceAssistant".equals(appInfo.getUrl())){
                            // Opens the speech screen directly; no route params are passed.
                            if (activity != null) {
                                activity.startActivity(new Intent(activity, IntelligentSpeechActivity.class));
                            }
                        }
                    }
                }else if("ThirdService".equals(appInfo.getService())){
                    // ThirdService routes carry their service description as JSON inside params.
                    String androidDetailsStr = appInfo.getParams();
                    AndroidDetail androidDetails = null;
                    try {
                        // The first four characters are dropped before parsing; a shorter or
                        // malformed string throws, is logged, and leaves androidDetails null.
                        androidDetails = new Gson().fromJson(androidDetailsStr.substring(4, androidDetailsStr.length()), AndroidDetail.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // A null detail ends the route without any message.
                    if (androidDetails != null) {
                        String auth_type = androidDetails.getAuthType();
                        // auth_type "2" requires only login; the gesture or login choice matches
                        // the Login route, and every branch returns, so the service is not started
                        // in this call.
                        if ("2".equals(auth_type) && !application.isLogin()) {
                            BaseToast.showToastNotRepeat(activity, "该服务需要登录", SysCode.TOAST_TIME);
                            if (StringUtils.isNotBlank(gestureCbStatus) && gestureCbStatus.equals("0")) {
                                if (StringUtils.isNotBlank(mErrorTime)) {
                                    boolean mGreaterThan24 = judgmentDate(mErrorTime, mNowTime);
                                    if (!mGreaterThan24) {
                                        saveInterface(plugin, inf, url, appInfo, type, webview);
                                        Intent intent = new Intent(activity, com.iflytek.cip.activity.GestureActivity.class);
                                        intent.putExtra("needLogin",true);
                                        intent.putExtra("title_name","verify");
                                        intent.putExtra(SysCode.GESTURES_SETTING,false);
                                        intent.putExtra("gesture_password",gesturePassword);
                                        inf.getActivity().startActivity(intent);
                                        return;
                                    }else {
                                        // Login opens through transmitParams here, and the route
                                        // returns without reaching the click report.
                                        intent = new Intent(activity, NewLoginActivity.class);
                                        transmitParams(appInfo,activity);
                                        return;
                                    }
                                } else {
                                    saveInterface(plugin, inf, url, appInfo, type, webview);
                                    Intent intent = new Intent(activity, com.iflytek.cip.activity.GestureActivity.class);
                                    intent.putExtra("needLogin",true);
                                    intent.putExtra("title_name","verify");
                                    intent.putExtra(SysCode.GESTURES_SETTING,false);
                                    intent.putExtra("gesture_password",gesturePassword);
                                    inf.getActivity().startActivity(intent);
                                    return;
                                }
                            } else {
                                saveInterface(plugin, inf, url, appInfo, type, webview);
                                inf.startActivityForResult(plugin,new Intent(activity, NewLoginActivity.class), 100);
                                return;
                            }
                        } else if ("3".equals(auth_type) && !application.isCertify()) {
                            if (androidDetails.getStartPage().contains("HallWebActivity")){
                                Intent intent = new Intent(inf.getActivity(), HallWebActivity.class);
                                inf.getActivity().startActivity(intent);
                                return;
                            }
                            String is_certify = application.getString("user_certify");


                            // Not logged in: the same gesture or login choice as above, then
                            // return; the service does not start in this call.
                            if (!application.isLogin()) {
                                BaseToast.showToastNotRepeat(activity, "该服务需要登录", SysCode.TOAST_TIME);
                                    if (StringUtils.isNotBlank(gestureCbStatus) && gestureCbStatus.equals("0")) {
                                        if (StringUtils.isNotBlank(mErrorTime)){
                                            boolean mGreaterThan24 = judgmentDate(mErrorTime,mNowTime);
                                            if (!mGreaterThan24){
                                                saveInterface(plugin, inf, url, appInfo, type, webview);
                                                Intent intent = new Intent(activity, com.iflytek.cip.activity.GestureActivity.class);
                                                intent.putExtra("needLogin",true);
                                                intent.putExtra("title_name","verify");
                                                intent.putExtra(SysCode.GESTURES_SETTING,false);
                                                intent.putExtra("gesture_password",gesturePassword);
                                                inf.getActivity().startActivity(intent);
                                                return;
                                            }else {
                                                intent = new Intent(activity, NewLoginActivity.class);
                                                transmitParams(appInfo,activity);
                                            }
                                        }else {
                                            saveInterface(plugin, inf, url, appInfo, type, webview);
                                            Intent intent = new Intent(activity, com.iflytek.cip.activity.GestureActivity.class);
                                            intent.putExtra("needLogin",true);
                                            intent.putExtra("title_name","verify");
                                            intent.putExtra(SysCode.GESTURES_SETTING,false);
                                            intent.putExtra("gesture_password",gesturePassword);
                                            inf.getActivity().startActivity(intent);
                                            return;
                                        }
                                    } else {
                                        saveInterface(plugin, inf, url, appInfo, type, webview);
                                        inf.startActivityForResult(plugin,new Intent(activity, NewLoginActivity.class), 100);
                                        return;
                                    }
                                return;
                            }
                            // Certify states "0", "2", "4" and "-1" stop here with a toast, the
                            // last three opening certification for result 10086; any other value
                            // falls through to launch.
                            if ("0".equals(is_certify)) {
                                BaseToast.showToastNotRepeat(activity, "该服务需实名，您的实名认证审核中，请稍候！", SysCode.TOAST_TIME);
                                return;
                            } else if ("2".equals(is_certify)) {
                                BaseToast.showToastNotRepeat(activity, "该服务需实名，您的实名认证失败，请重新认证！", SysCode.TOAST_TIME);
                                saveInterface(plugin, inf, url, appInfo, type, webview);
                                Intent i = userType.equals("1") ? new Intent(activity, NewMyCertification.class) : new Intent(activity, NewMyCertification.class);
                                inf.startActivityForResult(plugin, i, 10086);
                                return;
                            } else if ("4".equals(is_certify)) {
                                BaseToast.showToastNotRepeat(activity, "该服务需实名，您的实名认证已过期，请重新认证！", SysCode.TOAST_TIME);
                                saveInterface(plugin, inf, url, appInfo, type, webview);
                                Intent i = userType.equals("1") ? new Intent(activity, NewMyCertification.class) : new Intent(activity, NewMyCertification.class);
                                inf.startActivityForResult(plugin, i, 10086);
                                return;
                            } else if ("-1".equals(is_certify)) {
                                BaseToast.showToastNotRepeat(activity, "该服务需要实名，请认证！", SysCode.TOAST_TIME);
                                saveInterface(plugin, inf, url, appInfo, type, webview);
                                Intent i = userType.equals("1") ? new Intent(activity, NewMyCertification.class) : new Intent(activity, NewMyCertification.class);
                                inf.startActivityForResult(plugin, i, 10086);
                                return;
                            }
                        }

                        // Each ThirdService route that passes the checks is reported to the server
                        // before launching.
                        serviceClickAylies(activity, androidDetails.getServiceId());
                        // The type is compared case-sensitively here, unlike the LocalService
                        // branch; a type other than app, h5zip or html launches nothing.
                        if (TYPE.app.equals(appInfo.getType())) {
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = androidDetails;
                            jumpThirdApp(androidDetails,activity,type,webview);
                        }else if("h5zip".equals(appInfo.getType())) {
                            jumpThirdH5ZIP(androidDetails,activity,type,webview);
                        } else if (TYPE.html.equals(appInfo.getType())) {
                            jumpThirdHtml(androidDetails,type,activity);
                        }
                    }
                }
            }

        }
    }

    /**
     * Stores the route arguments on HomeActivity's fields when the current activity is a
     * HomeActivity, so they are held while login, gesture or certification screens run; for any
     * other activity nothing is stored.
     */
    private static void saveInterface(CIPRoutePlugin plugin, ActivityInterface inf, String url, AppInfo appInfo, String type, IFlyWebView webview) {
        if (HomeActivity.class.isInstance(inf.getActivity())){
            ((HomeActivity)inf.getActivity()).activityInterface = inf;
            ((HomeActivity)inf.getActivity()).cipRoutePlugin = plugin;
            ((HomeActivity)inf.getActivity()).url = url;
            ((HomeActivity)inf.getActivity()).appInfo = appInfo;
            ((HomeActivity)inf.getActivity()).type = type;
            ((HomeActivity)inf.getActivity()).webView = webview;
        }

    }
    /**
     * Sends one media scanner broadcast per entry in the camera folder; a missing or unreadable
     * folder gives null from listFiles and the method returns. It uses the static application, so
     * routeUrl must have run.
     */
    private static void updateGallery(){
        String dirFile = Environment.getExternalStorageDirectory()+"/DCIM/Camera";
        File[] files = new File(dirFile).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            application.sendBroadcast(intent);
        }
    }
    /**
     * Receives replies from the click report; handleMessage only calls the base Handler method, so
     * the replies are dropped.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Posts the area code from app storage and the service id to the report endpoint through
     * VolleyUtil, with results going to mHandler.
     */
    private static void serviceClickAylies(Context activity,String serviceID){
        CIPApplication application = (CIPApplication)activity.getApplicationContext();
        String code = application.getString("area_code");
        Map<String,String> map = new HashMap<String,String>();
        map.put("areaId", code);
        map.put("serviceId", serviceID);
        new VolleyUtil(activity, mHandler).init("973ab0a540f444a5aa5754ed49e9d723", map, 12385, false, false, "");
    }
    private static String refreshHtml(Context activity,String pageName){
        String area_encode = ((CIPApplication)activity.getApplicationContext()).getString("area_encode","");
        String dirPage = "";
        if (!TextUtils.isEmpty(area_encode)){
            File file =new File(activity.getApplicationContext().getFilesDir().getAbsolutePath()+"/cip/public/wcportal/0.0.1/"+ area_encode);
            if (file.exists()) {
                dirPage = "file://"+ activity.getApplicationContext().getFilesDir().getAbsolutePath()+"/cip/public/wcportal/0.0.1/"+area_encode+"/page/"+ pageName;
            } else {
                dirPage = "file://"+ activity.getApplicationContext().getFilesDir().getAbsolutePath()+"/cip/public/wcportal/0.0.1/page/"+ pageName;
            }
        }else {
            dirPage = "file://"+activity.getApplicationContext().getFilesDir().getAbsolutePath()+"/cip/public/wcportal/0.0.1/page/"+ pageName;
        }
        return dirPage;
    }


    public static interface DownloadDialogListener{
        public void download();
    }


    /**
     * Id of the most recently queued download; the listener acts only when request1 carries this
     * id.
     */
    private static int downloadId1;
    /**
     * 下载线程数
     */
    private static int DOWNLOAD_THREAD_POOL_SIZE = 3;


    private static int state = -1;

    /**
     * Request built by the latest initDownload call; callers queue it right after initDownload
     * returns.
     */
    private static DownloadRequest request1;

    /**
     * Keeps each queued request's manager until that request completes or fails, when
     * releaseDownloadManager releases it.
     */
    private static final Map<DownloadRequest, ThinDownloadManager> downloadManagers = new HashMap<DownloadRequest, ThinDownloadManager>();

    /**
     * Removes and releases the manager for the request; a request with no entry is ignored.
     */
    private static void releaseDownloadManager(DownloadRequest downloadRequest) {
        ThinDownloadManager manager = downloadManagers.remove(downloadRequest);
        if (manager != null) {
            manager.release();
        }
    }
    /**
     * Starts an app-type third-party service. A cached record whose files are gone is deleted
     * first. A matching cached version with a non-blank address launches the component directly; a
     * blank address launches it directly and saves the record; otherwise the service is downloaded
     * once, its address kept in downUrls until the download ends. Any exception removes the
     * address from downUrls and shows a start failure toast.
     */
    public static void jumpThirdApp(final AndroidDetail androidDetail, final Context activity, final String type, final IFlyWebView webview){
        ThirdServiceDao dao = new ThirdServiceDao(activity);
        AndroidDetail old = dao.getThirdService(androidDetail.getServiceId());
        try {
            if (old != null && StringUtils.isNotBlank(old.getServiceAddr())) {
                // The file name is the last path segment of the cached address. Example:
                // .../svc.zip is checked as basePath/svc and basePath/svc.zip.
                String[] zipPath = old.getServiceAddr().split("/");
                isExits = FileUtil.checkFile(basePath+File.separator+zipPath[zipPath.length-1].replace(".zip", ""), basePath+File.separator+zipPath[zipPath.length-1]);
                if (!isExits) {
                    dao.deleteService(old);
                    // Re-reads the record after the delete, so the version test below sees the
                    // store's current state.
                    old = dao.getThirdService(androidDetail.getServiceId());
                }
            }
            Activity mActivity = (Activity)activity;
            CIPApplication application = (CIPApplication) mActivity.getApplication();
            String userId = application.getString("userId","");
            userId = AESEncryptorUtils.decode(userId);
            // Launch directly only when the cached version equals the requested one and the
            // request carries an address.
            if (old != null && StringUtils.isEquals(old.getServiceVersion(), androidDetail.getServiceVersion())
                    && StringUtils.isNotBlank(androidDetail.getServiceAddr())) {
                ComponentName componentName = new ComponentName(androidDetail.getPackageName(), androidDetail.getStartPage());
                Intent intent = new Intent();
                intent.setComponent(componentName);
                // The account is sent to the service as JSON under user with its password field
                // cleared; jumpParams carries the type when it is not empty.
                CIPAccountDao accountDao = new CIPAccountDao(CIPApplication.mAppContext);
                if (accountDao.getAccountByUserId(userId) != null) {
                    CIPAccount account = accountDao.getAccountByUserId(userId);
                    account.setPassword("");
                    intent.putExtra("user", new Gson().toJson(account));
                }
                if (!TextUtils.isEmpty(type)){
                    intent.putExtra("jumpParams",type);
                }
                activity.startActivity(intent);
            } else if (StringUtils.isBlank(androidDetail.getServiceAddr())) {

                ComponentName componentName = new ComponentName(androidDetail.getPackageName(), androidDetail.getStartPage());
                Intent intent = new Intent();
                intent.setComponent(componentName);
                CIPAccountDao accountDao = new CIPAccountDao(CIPApplication.mAppContext);
                if (accountDao.getAccountByUserId(userId) != null) {
                    CIPAccount account = accountDao.getAccountByUserId(userId);
                    account.setPassword("");
                    intent.putExtra("user", new Gson().toJson(account));
                }
                if (!TextUtils.isEmpty(type)){
                    intent.putExtra("jumpParams",type);
                }
                activity.startActivity(intent);
                ThirdServiceDao oldDao = new ThirdServiceDao(activity);
                oldDao.saveOrUpdateService(androidDetail);

            } else {
                // downUrls holds addresses being downloaded; an address already there is skipped,
                // so repeated taps queue one download.
                if (!((CIPApplication) ((Activity) activity).getApplication()).downUrls.contains(androidDetail.getServiceAddr())) {
                    ((CIPApplication) ((Activity) activity).getApplication()).downUrls.add(androidDetail.getServiceAddr());
                    // A new manager per download; initDownload fills request1 before it is queued.
                    ThinDownloadManager downloadManager = new ThinDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
                    initDownload(androidDetail.getServiceAddr(), basePath + File.separator + androidDetail.getInstallPackageName(),activity,androidDetail,type,webview);

                    // If the fresh manager reports the stored id as not found, request1 is queued,
                    // its id becomes downloadId1 and the manager is kept in downloadManagers;
                    // otherwise the manager is released at once.
                    if (downloadManager.query(downloadId1) == DownloadManager.STATUS_NOT_FOUND) {
                        downloadId1 = downloadManager.add(request1);
                        downloadManagers.put(request1, downloadManager);
                    } else {
                        downloadManager.release();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ((CIPApplication) activity.getApplicationContext()).downUrls.remove(androidDetail.getServiceAddr());
            BaseToast.showToastNotRepeat(activity, "服务启动失败，请稍后再试", SysCode.TOAST_TIME);
        } catch (Exception e) {
            e.printStackTrace();
            ((CIPApplication) activity.getApplicationContext()).downUrls.remove(androidDetail.getServiceAddr());
            BaseToast.showToastNotRepeat(activity, "服务启动失败，请稍后再试", SysCode.TOAST_TIME);
        }

    }


	/**
	 * Builds request1 with high priority, saving the file at localPath. The listener reports
	 * progress to the web page, frees the address on failure, and on completion launches the
	 * service. It reads the static request1 and downloadId1 at callback time, so it acts only when
	 * the latest queued pair matches.
	 */
	private static void initDownload(String url,final String localPath, final Context activity,
									 final AndroidDetail androidDetail,final String type,final IFlyWebView webView){
		Uri downloadUri = Uri.parse(url);
		Uri destinationUri = Uri.parse(localPath);
		request1 = new DownloadRequest(downloadUri).setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
				.setStatusListener(new DownloadStatusListenerV1() {
					
					@Override
					public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes,
							int progress) {
						// Progress is pushed to the page's showProgress function at multiples of
						// ten. Example: progress 30 calls
						// showProgress({"id":"<serviceId>","progress":"30"}); 35 sends nothing.
						if (request1.getDownloadId() == downloadId1) {
							if (progress % 10 == 0) {
								Map<String, String> params = new HashMap<String, String>();
								params.put("id", androidDetail.getServiceId()+"");
								params.put("progress", progress + "");
								webView.loadUrl("javascript: showProgress(" + new Gson().toJson(params) + ")");
							}
						}
					}
					
					@Override
					public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
						// The manager is released first, then the address is removed from downUrls
						// so the download can be retried.
						releaseDownloadManager(downloadRequest);
						if (request1.getDownloadId() == downloadId1) {
							if (((CIPApplication) ((Activity) activity).getApplication()).downUrls.contains(androidDetail.getServiceAddr())) {
								((CIPApplication) ((Activity) activity).getApplication()).downUrls.remove(androidDetail.getServiceAddr());
							}
						}
					}
					
					@Override
					public void onDownloadComplete(DownloadRequest downloadRequest) {
						// Releasing the manager happens before the matching check, so it runs for
						// every finished request.
						releaseDownloadManager(downloadRequest);
						try {
                            if (request1.getDownloadId() == downloadId1) {
                                BaseToast.showToastNotRepeat(activity, "正在启动服务请稍后...", SysCode.TOAST_TIME);
                                Activity mActivity = (Activity)activity;
                                CIPApplication application = (CIPApplication) mActivity.getApplication();
                                String userId = application.getString("userId","");
                                userId  = AESEncryptorUtils.decode(userId);
                                // Address type "1" launches the component by package and start
                                // page, sending the account JSON and jumpParams, and saves the
                                // record so the next tap launches directly.
                                if ("1".equals(androidDetail.getServiceAddrType())) {

                                    ComponentName componentName = new ComponentName(androidDetail.getPackageName(), androidDetail.getStartPage());
                                    Intent intent = new Intent();
                                    intent.setComponent(componentName);
                                    CIPAccountDao accountDao = new CIPAccountDao(CIPApplication.mAppContext);
                                    if (accountDao.getAccountByUserId(userId) != null) {
                                        CIPAccount account = accountDao.getAccountByUserId(userId);
                                        account.setPassword("");
                                        intent.putExtra("user", new Gson().toJson(account));
                                    }
                                    if (!TextUtils.isEmpty(type)){
                                        intent.putExtra("jumpParams",type);
                                    }
                                    ThirdServiceDao dao = new ThirdServiceDao(activity);
                                    dao.saveOrUpdateService(androidDetail);
                                    activity.startActivity(intent);
                                } else if ("2".equals(androidDetail.getServiceAddrType())) {
                                    File file = new File(basePath+File.separator + androidDetail.getInstallPackageName());
                                    Util.upZipFileDel(file, basePath + File.separator);
                                    Intent intent = new Intent(activity,CrossActivity.class);
                                    intent.putExtra("areaId", ((CIPApplication)((Activity)activity).getApplication()).getString("area_code", ""));
                                    intent.putExtra("userId", userId);
                                    String url = "file://"+basePath + File.separator + androidDetail.getStartPage();
                                    if(StringUtils.isNotBlank(androidDetail.getServiceName())){
                                        intent.putExtra("serviceName", androidDetail.getServiceName());
                                    }

                                    if(StringUtils.isNotBlank(androidDetail.getIsAddHeader())){
                                        intent.putExtra("isAddHeader", androidDetail.getIsAddHeader());
                                    }
                                    if (!TextUtils.isEmpty(type)){
                                        url+="?jumpParams="+type;
                                    }
                                    intent.putExtra("extra_url",url);
                                    ThirdServiceDao dao = new ThirdServiceDao(activity);
                                    dao.saveOrUpdateService(androidDetail);
                                    activity.startActivity(intent);
                                }
                                // The address leaves downUrls after a successful launch, and in
                                // the catch below after a failure, so the next tap starts fresh.
                                if (((CIPApplication) ((Activity) activity).getApplication()).downUrls.contains(androidDetail.getServiceAddr())) {
                                    ((CIPApplication) ((Activity) activity).getApplication()).downUrls.remove(androidDetail.getServiceAddr());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (((CIPApplication) ((Activity) activity).getApplication()).downUrls.contains(androidDetail.getServiceAddr())) {
                                ((CIPApplication) ((Activity) activity).getApplication()).downUrls.remove(androidDetail.getServiceAddr());
                            }
                        }
					}
				});
	}


    /**
     * Opens an html-type service. An install package name of test shows a not-yet-open toast, and
     * a numeric service version above 1123 shows the update popup. An install package name
     * containing ctivity with a non-blank package launches that component; any other value opens
     * the service address in a web screen.
     */
    public static void jumpThirdHtml(AndroidDetail androidDetail,String type,Context activity){
        if ("test".equals(androidDetail.getInstallPackageName())){
            BaseToast.showToastNotRepeat(activity,"服务尚未开通，敬请期待",SysCode.TOAST_TIME);
            return;
        }else{
            int version =0;
            try{
                // A non-numeric or missing version leaves version at 0, so the update popup is
                // skipped. Example: 1200 opens the popup, abc does not.
                version = Integer.parseInt(androidDetail.getServiceVersion());
            } catch(NumberFormatException e){}
            if (version>1123){
                // Uses the static application's version info, so routeUrl must have run first.
                showUpdateNew(activity, application.getmVersionVo());
                return;
            }
        }
        if (StringUtils.isNotBlank(androidDetail.getInstallPackageName()) && StringUtils.isNotBlank(androidDetail.getPackageName()) && androidDetail.getInstallPackageName().contains("ctivity")) {

            Intent intent = new Intent();
            ComponentName comp = new ComponentName(androidDetail.getPackageName(), androidDetail.getInstallPackageName());
            intent.setComponent(comp);
            // The fast-choose screen receives a FastChooseVo named after the start page.
            if (androidDetail.getInstallPackageName().contains("NearbyFastChooseActivity")) {
                FastChooseVo fastChooseVo = new FastChooseVo();
                fastChooseVo.setName(androidDetail.getStartPage());
                intent.putExtra("fast_choose_vo", fastChooseVo);
            }
            activity.startActivity(intent);

        } else {
            String url = new String();
            Intent intent = null;
            // Addresses on one fixed host open in ThridUrlHotelActivity; all others open in
            // CrossActivity, with the help-back flag cleared and the screen marker set to croAc.
            if (androidDetail.getServiceAddr().contains("asq.pm.e2cpc.com")){
                intent = new Intent(activity,ThridUrlHotelActivity.class);
            }else {
                application.setBoolean("IS_FROM_HELP_BACK", false);
                application.setString("GO_T0_WHICH_ACTIVITY", "croAc");
                intent = new Intent(activity,CrossActivity.class);
            }
            intent.putExtra("areaId", ((CIPApplication)((Activity)activity).getApplication()).getString("area_code", ""));
            // userId is passed exactly as stored, without decoding.
            intent.putExtra("userId", ((CIPApplication)((Activity)activity).getApplication()).getString("userId", ""));
            if(StringUtils.isNotBlank(androidDetail.getServiceName())){
                intent.putExtra("serviceName", androidDetail.getServiceName());
            }
            if(StringUtils.isNotBlank(androidDetail.getIsAddHeader())){
                intent.putExtra("isAddHeader", androidDetail.getIsAddHeader());
            }
            // The type is appended as ?jumpParams=, so an address that already has a query string
            // gets a second question mark.
            if (!TextUtils.isEmpty(type)){
                url = androidDetail.getServiceAddr()+"?jumpParams="+type;
            }else{
                url = androidDetail.getServiceAddr();
            }

            // An empty address opens nothing.
            if (!TextUtils.isEmpty(url)){
                intent.putExtra("extra_url", url);
                // The third_url package starts the screen for result 28679, which needs the passed
                // context to be a CrossActivity; any other context type throws ClassCastException.
                if ("third_url".equals(androidDetail.getPackageName())){
                    ((CrossActivity)activity).startActivityForResult(intent, 28679);
                }else {
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * 检查更新弹窗
     */
    public static void showUpdateNew(final Context mContext, final VersionVo mVersionVo){
        // Shows the version popup; Cancel ends the whole process, OK starts MyService with the APK
        // name and download URL unless an update is already running.
        serviceVersionPPW = new ServiceVersionPPW(null, mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceVersionPPW.dismiss();
                switch (v.getId()){
                    case R.id.dialog_btnCancel://取消
                        // System.exit stops the whole process, not just this screen.
                        System.exit(0);
                        break;
                    case R.id.dialog_btnOK://立即更新
                        // isStartUpdate guards against starting a second update service; it reads
                        // the static application set by routeUrl.
                        if(application.isStartUpdate()){
                            BaseToast.showToastNotRepeat(mContext, "正在更新，请耐心等待", SysCode.TOAST_TIME);
                        }else{
                            BaseToast.showToastNotRepeat(mContext, "开始下载", SysCode.TOAST_TIME);
                            Intent updateIntent = new Intent(mContext, MyService.class);
                            updateIntent.putExtra("apk_name", mVersionVo.getUpkName());
                            updateIntent.putExtra("url", mVersionVo.getDownloadUrl());
                            mContext.startService(updateIntent);
                        }
                        break;
                    default:
                        break;
                }
            }
        },mVersionVo);
        // A new unattached View serves as the anchor, and the popup is placed at the bottom.
        serviceVersionPPW.showAtLocation(new View(mContext), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens an h5zip service from its unpacked start page when the cached record matches the
     * requested version and its files exist; otherwise it starts a download unless the address is
     * already in downUrls, in which case a downloading toast is shown. The file check reuses the
     * shared isExits flag, and the download uses the same request1 and downloadId1 slots as
     * jumpThirdApp.
     */
    public static void jumpThirdH5ZIP(final AndroidDetail androidDetail, final Context activity, final String type, final IFlyWebView webView){
		ThirdServiceDao dao = new ThirdServiceDao(activity);
		AndroidDetail old = dao.getThirdService(androidDetail.getServiceId());
		if (old!=null) {
			try {
				String[] zipPath = old.getServiceAddr().split("/");
				isExits = FileUtil.checkFile(basePath+File.separator+zipPath[zipPath.length-1].replace(".zip", ""), basePath+File.separator+zipPath[zipPath.length-1]);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if(!isExits){
				dao.deleteService(old);
				old = dao.getThirdService(androidDetail.getServiceId());
			}
		}
		// A matching cached version opens the local start page without downloading.
		if (old != null && old.getServiceVersion().equals(androidDetail.getServiceVersion())) {
				Intent intent = new Intent(activity,CrossActivity.class);
				intent.putExtra("areaId", ((CIPApplication)((Activity)activity).getApplication()).getString("area_code", ""));
				intent.putExtra("userId", ((CIPApplication)((Activity)activity).getApplication()).getString("userId", ""));
				if(StringUtils.isNotBlank(androidDetail.getServiceName())){
					intent.putExtra("serviceName", androidDetail.getServiceName());
				}

				if(StringUtils.isNotBlank(androidDetail.getIsAddHeader())){
					intent.putExtra("isAddHeader", androidDetail.getIsAddHeader());
				}
				String url = "file://"+basePath + File.separator + androidDetail.getStartPage();
				if (!TextUtils.isEmpty(type)){
					url+="?jumpParams="+type;
				}
				intent.putExtra("extra_url",url);
				activity.startActivity(intent);
		} else {
			// The address is already downloading, so only a toast is shown and nothing new is
			// queued.
			if (((CIPApplication) ((Activity) activity).getApplication()).downUrls.contains(androidDetail.getServiceAddr())) {
				BaseToast.showToastNotRepeat(activity, "正在下载更新服务...", SysCode.TOAST_TIME);
			} else {
				((CIPApplication) ((Activity) activity).getApplication()).downUrls.add(androidDetail.getServiceAddr());
				BaseToast.showToastNotRepeat(activity, "正在启动服务请稍后...", SysCode.TOAST_TIME);
				ThinDownloadManager downloadManager = new ThinDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
				initDownload(androidDetail.getServiceAddr(), basePath + File.separator + androidDetail.getInstallPackageName(),activity,androidDetail,type,webView);

				if (downloadManager.query(downloadId1) == DownloadManager.STATUS_NOT_FOUND) {
					downloadId1 = downloadManager.add(request1);
					downloadManagers.put(request1, downloadManager);
				} else {
					downloadManager.release();
				}
			}
		}
	}

	/**
	 * Like transmitParams, but params must start with url= and the rest is kept whole as the url
	 * extra. Non-empty params without that prefix show an empty-address toast and start nothing.
	 * It uses the static intent set by the caller.
	 */
	public static void transmitParamsCommon(AppInfo appInfo,Context activitiy){
        if (!TextUtils.isEmpty(appInfo.getParams())) {
            String params = appInfo.getParams();
            if (params.startsWith("url=")){
                intent.putExtra("url", params.substring(4, params.length()));
            }else {
                BaseToast.showToastNotRepeat(activitiy,"服务网址为空！",SysCode.TOAST_TIME);
                return;
            }
        }
        // Extra key-value pairs from the AppInfo map are copied as strings after the url.
        if (appInfo.getIntnetParams() != null && appInfo.getIntnetParams().size() > 0) {
            for (String str : appInfo.getIntnetParams().keySet()) {
                intent.putExtra(str, (String) appInfo.getIntnetParams().get(str));
            }
        }

        if (StringUtils.isNotBlank(appInfo.getCallbackMethod())) {
            intent.putExtra("callbackMethod", appInfo.getCallbackMethod());
        }
        if (StringUtils.isNotBlank(appInfo.getPageName())) {
            intent.putExtra("extra_url",appInfo.getPageName());
        }
        // CrossActivity needs extra_url; without it the intent is not started.
        if (CrossActivity.class.getName().equals(intent.getComponent().getClassName())) {
            if (StringUtils.isBlank(intent.getStringExtra("extra_url"))) {
                return;
            }
        }
        // A request code starts the screen for a result, which needs the context to be an
        // Activity.
        if (appInfo.getRequestCode() != null) {
            ((Activity) activitiy).startActivityForResult(intent, appInfo.getRequestCode());
        } else {
            activitiy.startActivity(intent);
        }
    }

    /**
     * Returns true when the now time is at most 24 hours after the error time; a negative gap,
     * meaning an error time in the future, also gives true. Either string failing to parse returns
     * false. Example: error 10:00 and now 11:00 the next day is 25 hours, so false.
     */
    public static boolean judgmentDate(String mErrorTime,String mNowTime){//判断两个时间相差是否不超过24小时
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = sdf.parse(mErrorTime);
            date2 = sdf.parse(mNowTime);
        } catch (ParseException e) {
            e.printStackTrace();
            System.out.println("解析异常");
            return false;
        }
        // Millisecond gap divided by 3,600,000 gives hours as a fraction, so 24.5 hours fails the
        // test while exactly 24 passes.
        long diff = date2.getTime() - date1.getTime();// 时间差的毫秒数
        double total_hour = (double) diff * 1.0 / (1000 * 60 * 60);
        return total_hour <= 24;
    }

    /**
     * 需要透明参数的情况下的参数拼接
     */
    public static void transmitParams(AppInfo appInfo, Context activitiy) {
        // Parses params as &-separated key=value pairs into extras on the static intent, copies
        // intnet params, callbackMethod and pageName (as extra_url), then starts the intent, for a
        // result when a request code is set. Empty params skip the parsing step.
        if (!TextUtils.isEmpty(appInfo.getParams())) {
            String params = appInfo.getParams();
            String[] strTemp = params.split("&");
            // Params that are only the first key and an = show an empty-address toast and start
            // nothing. Example: url= matches, but url=&a=1 does not.
            if (TextUtils.equals(params,strTemp[0].split("=")[0]+"=")){
                BaseToast.showToastNotRepeat(activitiy,"服务网址为空！",SysCode.TOAST_TIME);
                return;
            }else if (strTemp[0].split("=").length > 1 && TextUtils.equals(strTemp[0].split("=")[1], "999")){
                return;
            }
            // Each pair with exactly one = becomes an extra; a pair with more than one is split at
            // the first =. Example: a=1&u=x=y&flag&b= gives a = 1 and u = x=y, while flag and b=,
            // which split into one piece, are skipped.
            for (int i = 0; i < strTemp.length; i++) {
                if (strTemp[i].split("=").length == 2) {
                    intent.putExtra(strTemp[i].split("=")[0], strTemp[i].split("=")[1]);
                }else if (strTemp[i].split("=").length > 2){
                    int indexOf = strTemp[i].indexOf("=");
                    String key = strTemp[i].substring(0, indexOf);
                    String content = strTemp[i].substring(indexOf+1, strTemp[i].length());
                    intent.putExtra(key, content);
                }
            }
        }
        // Map values are cast to String, so a non-string value throws ClassCastException.
        if (appInfo.getIntnetParams() != null && appInfo.getIntnetParams().size() > 0) {
            for (String str : appInfo.getIntnetParams().keySet()) {
                intent.putExtra(str, (String) appInfo.getIntnetParams().get(str));
            }
        }

        if (StringUtils.isNotBlank(appInfo.getCallbackMethod())) {
            intent.putExtra("callbackMethod", appInfo.getCallbackMethod());
        }
        if (StringUtils.isNotBlank(appInfo.getPageName())) {
            intent.putExtra("extra_url",appInfo.getPageName());
        }
        // CrossActivity needs a non-blank extra_url from params or pageName; without one the
        // intent is not started.
        if (CrossActivity.class.getName().equals(intent.getComponent().getClassName())) {
            if (StringUtils.isBlank(intent.getStringExtra("extra_url"))) {
                return;
            }
        }
        // A non-null request code needs the context to be an Activity for startActivityForResult.
        if (appInfo.getRequestCode() != null) {
            ((Activity) activitiy).startActivityForResult(intent, appInfo.getRequestCode());
        } else {
            activitiy.startActivity(intent);
        }
    }

    /**
     * Keeps the first three dot-separated parts only when there are more than three. Example:
     * a.b.c.d gives a.b.c, while a.b.c gives null.
     */
    private static String getPackageName(String app) {
        String[] strTemp = app.split("\\.");
        String packageName = null;
        if (strTemp.length > 3) {
            packageName = strTemp[0] + "." + strTemp[1] + "." + strTemp[2];
        }
        return packageName;
    }


    /**
     * Drops the first five characters and splits the rest on @: the parts are the service, the
     * type and the url name, with any later parts joined without a separator as params. Example:
     * the remainder LocalService@app@Setting@a=1 sets service LocalService, type app, url Setting,
     * params a=1. Fewer than three parts throws inside the try, which leaves app and any earlier
     * fields set and returns the AppInfo anyway. A blank url returns null.
     */
    private static AppInfo exchangeUrlToApp(String url, AppInfo appInfo) {
        if (StringUtils.isNotBlank(url)) {
            try {
                url = url.substring(5, url.length());
                String[] str = url.split("@");
                appInfo.setApp("ct");
                appInfo.setService(str[0]);
                appInfo.setType(str[1]);
                appInfo.setUrl(str[2]);
                if (str.length > 3) {
                    String params = "";
                    // Joining drops the @ between later parts, so x@y in params becomes xy.
                    for (int i = 3; i < str.length; i++) {
                        params += str[i];
                    }
                    appInfo.setParams(params);
                }
            } catch (Exception e) {

            }
            return appInfo;
        }
        return null;
    }



    /**
     * Returns false, marking the message as not handled here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
