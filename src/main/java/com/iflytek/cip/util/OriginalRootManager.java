/*
 * Turns an in-app route string into navigation. routeUrl parses the string with exchangeUrlToApp
 * into an AppInfo. It then either opens a built-in screen or, for third-party services, checks
 * login, gesture verification and real-name status before passing control to jumpThirdApp,
 * jumpThirdH5ZIP or jumpThirdHtml. Built-in screens are launched by assigning the shared static
 * intent and then calling transmitParams or transmitParamsCommon, which copy parameters onto it
 * and start it. Third-party packages are fetched through one shared ThinDownloadManager whose
 * callbacks unpack or launch the service and record it with ThirdServiceDao. The helpers read
 * static fields that only routeUrl assigns (application, basePath, authorityDao, finalUrl), so
 * routeUrl must run before them.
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
import com.google.gson.reflect.TypeToken;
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
import com.iflytek.cip.activity.ServiceAuthorizeActivity;
import com.iflytek.cip.activity.ServiceDetailActivity;
import com.iflytek.cip.activity.SettingActivity;
import com.iflytek.cip.activity.ThirdUrlActivity;
import com.iflytek.cip.activity.squser.NewLoginActivity;
import com.iflytek.cip.activity.squser.NewMyCertification;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.CommonDialog;
import com.iflytek.cip.customview.ServiceVersionPPW;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.dao.ServiceAuthorityDao;
import com.iflytek.cip.dao.ThirdServiceDao;
import com.iflytek.cip.domain.AndroidDetail;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.FastChooseVo;
import com.iflytek.cip.domain.VersionVo;
import com.iflytek.cip.service.MyService;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is held in static fields that each routeUrl call overwrites, so every helper works
 * with whatever values the most recent route left behind.
 */
public class OriginalRootManager {
	private static CIPApplication application;
	private static int state = -1;
	/********************第三方应用--下载*******************************/
    private static int downloadId1;
    /**
     * request1 is the download request most recently built by initDownload, shared by the app and
     * h5zip download paths; downloadId1 is the id the manager returned when a request was last
     * queued, and the listeners compare the two.
     */
    private static DownloadRequest request1;
    private static ServiceAuthorityDao authorityDao;
    /**
     * Rebuilt on every jumpThirdHtml call from the authorized-service JSON list stored for the
     * current user token.
     */
    private static List<String> serviceIdArray;
    private static CIPAccount cipAccount;
    private static CIPAccountDao cipAccountDao;
    /**
     * Filled from the local account, or from application storage, at the start of each routeUrl
     * call and then read by the gesture-verification branches.
     */
    private static String gesturePassword, gestureCbStatus, mNowTime, mUsername, phone, sfzh;
    /**
     * Set from the account when one exists; the gesture branches test RootManager's error time
     * rather than this field.
     */
    private static String mErrorTime = "";
    private static String userType;// 用户类型
    /**
     * Shared launch target: routeUrl assigns it just before calling transmitParams or
     * transmitParamsCommon, which read it to add extras and start it, so a new Intent must always
     * be assigned first.
     */
    private static Intent intent;
    /**
     * finalUrl keeps the raw route string so jumpThirdHtml can hand it to the authorization
     * screen; basePath is the app's files directory, where third-party packages are saved and
     * unpacked.
     */
    private static String finalUrl, basePath;
    private static CommonDialog commonDialog;
    /**
     * Result of the last package existence check; jumpThirdH5ZIP reads it even when its own check
     * throws, so it can carry an earlier call's answer.
     */
    private static boolean isExits;


    /**
     * Records the pending route (url, parsed AppInfo, type) in the public fields of a HomeActivity
     * caller before a login, gesture or certification screen is opened; for any other Activity
     * nothing is stored.
     */
    private static void saveInterface(Activity activity, String mUrl, AppInfo mAppInfo, String mType) {
        if (HomeActivity.class.isInstance(activity)) {
            HomeActivity homeActivity = (HomeActivity) activity;
            homeActivity.url = mUrl;
            homeActivity.appInfo = mAppInfo;
            homeActivity.type = mType;
        }
    }


    /**
     * Gathers the user's account and gesture settings, then branches on the parsed service:
     * "LocalService" routes by the url name to a built-in screen, and "ThirdService" parses a JSON
     * service description and enforces its auth type. Callers must pass an Activity because
     * results and finish() are used.
     */
    public static void routeUrl(final Activity context, final String url, AppInfo appInfo, final String mType) throws Exception {
        // A blank or null url returns before any shared field is touched, so the helpers keep the
        // previous route's values.
        if (!StringUtils.isNotBlank(url)) {
            return;
        }
        // Reuses the caller's AppInfo when given, overwriting its app, service, type, url and, if
        // present, params with the values parsed from the url.
        appInfo = exchangeUrlToApp(url, appInfo);
        finalUrl = url;
        /***********************权威服务************************/
        application = (CIPApplication) context.getApplicationContext();
        // A fresh ServiceAuthorityDao is stored statically because jumpThirdHtml reads it later to
        // load the authorized service ids.
        authorityDao = new ServiceAuthorityDao();

        cipAccountDao = new CIPAccountDao(context);
        // The user id is kept encrypted in application storage and is decoded before the account
        // lookup; a missing account leaves cipAccount null.
        cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
        if (cipAccount != null) {
            sfzh = cipAccount.getSfzh();
            phone = cipAccount.getMOBILE_PHONE();
            mUsername = cipAccount.getLoginName();
            mErrorTime = cipAccount.getErrorTime();
            gestureCbStatus = cipAccount.getGestureCbStatus();
            gesturePassword = cipAccount.getGesturePassword();
            userType = cipAccount.getUSER_TYPE();
            // An account without its own gesture password falls back to the decoded value kept in
            // application storage.
            if (StringUtils.isBlank(gesturePassword)) {
                gesturePassword = AESEncryptorUtils.decode(application.getString("gesture_password"));
            }
        }
        // Without an account the identity fields become empty strings, so the bike refund query
        // below still builds, and gesture settings are read from application storage only when the
        // "v2.8" flag is unset.
        if (cipAccount == null) {
            sfzh = phone = mUsername = "";
            if (!application.getBoolean("v2.8")) {
                // The switch key is built by appending "gesture_switch" to the stored gesture id,
                // so each gesture id has its own switch value.
                gestureCbStatus = application.getString(application.getString("gesture_id") + "gesture_switch");
                gesturePassword = application.getString("gesture_password");
            }
        }
        // Uses the same pattern judgmentDate parses, which that comparison depends on; with a
        // different format every parse would fail and judgmentDate would return false.
        mNowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        System.out.println("RootManager.routeUrl 现在的时间： " + mNowTime);

        // Replaces the account's user type with the value stored at login, so the certification
        // branches use the login-time type.
        userType = application.getString("new_login_user_type");
        // Stored statically so the download and unpack paths in jumpThirdApp, jumpThirdH5ZIP and
        // initDownload can build file paths later.
        basePath = application.getFilesDir().getAbsolutePath();
        // exchangeUrlToApp sets app to "ct" whenever the url has at least five characters, so
        // shorter urls fall through here and do nothing.
        if ("ct".equals(appInfo.getApp())) {
            if ("LocalService".equals(appInfo.getService())) {
                // The type is lowercased before the test, so "APP" and "app" both match here,
                // unlike the case-sensitive comparison in the third-party dispatch below.
                if ("app".equals(appInfo.getType().toLowerCase())) {
                    // These first four tests are independent ifs, not part of the else-if chain
                    // below; a name such as "SearchService" launches here and then matches nothing
                    // further down.
                    if ("SearchService".equals(appInfo.getUrl())) {
                        intent = new Intent(context, SearchServiceActivity.class);
                        transmitParams(appInfo, context);
                    }
                    if ("scanQRcode".equals(appInfo.getUrl())) {
                        intent = new Intent(context, CaptureActivity.class);
                        transmitParams(appInfo, context);
                    }
                    if ("bikeRefund".equals(appInfo.getUrl())) {
                        intent = new Intent(context, ThirdUrlActivity.class);
                        // The query carries the login name, mobile and id number read above, which
                        // are empty strings when no local account was found.
                        String thirdUrl = "http://thirdparty.bikeshare.example:11253/skipRecharge" + "?name=" + mUsername + "&mobile=" + phone + "&certNo=" + sfzh + "&pid=PARTNER_ID";
                        intent.putExtra("thirdUrl", thirdUrl);
                        intent.putExtra("showHead", true);
                        context.startActivity(intent);
                    }
                    // Closes the calling Activity without opening anything.
                    if ("thirdBack".equals(appInfo.getUrl())) {//关闭当前界面
                        context.finish();
                    }
                    if ("SearchOnlyService".equals(appInfo.getUrl())) {
                        intent = new Intent(context, SearchOnlyServiceActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("HelpFeedback".equals(appInfo.getUrl())) {
                        intent = new Intent(context, HelpFeedbackActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("Login".equals(appInfo.getUrl())) {
                        // Each side of || is its own && pair, so gesture verification applies when
                        // either this class's or RootManager's gesture switch is "0".
                        if (StringUtils.isNotBlank(gestureCbStatus) && gestureCbStatus.equals("0") || StringUtils.isNotBlank(RootManager.gestureCbStatus) && RootManager.gestureCbStatus.equals("0")) {
                            if (StringUtils.isNotBlank(RootManager.mErrorTime)) {
                                // judgmentDate is true when the last error is at most 24 hours
                                // old; an error 30 hours ago gives false and opens the gesture
                                // screen, while one 2 hours ago gives true and opens password
                                // login.
                                if (!judgmentDate(RootManager.mErrorTime, mNowTime)) {
                                    saveInterface(context, url, appInfo, mType);
                                    Intent intent = new Intent(context, GestureActivity.class);
                                    intent.putExtra("needLogin", true);
                                    intent.putExtra("title_name", "verify");
                                    intent.putExtra(SysCode.GESTURES_SETTING, false);
                                    // Prefers RootManager's gesture password and falls back to the
                                    // one loaded above only when RootManager's is blank.
                                    if (StringUtils.isBlank(RootManager.gesturePassword))
                                        intent.putExtra("gesture_password", gesturePassword);
                                    else
                                        intent.putExtra("gesture_password", RootManager.gesturePassword);

                                    context.startActivity(intent);
                                } else {
                                    // A gesture error within the last 24 hours sends the user to
                                    // password login through the shared intent instead of another
                                    // gesture attempt.
                                    intent = new Intent(context, NewLoginActivity.class);
                                    transmitParams(appInfo, context);
                                }
                            } else {
                                // With no recorded gesture error, verification always goes to the
                                // gesture screen.
                                saveInterface(context, url, appInfo, mType);
                                Intent intent = new Intent(context, GestureActivity.class);
                                intent.putExtra("needLogin", true);
                                intent.putExtra("title_name", "verify");
                                intent.putExtra(SysCode.GESTURES_SETTING, false);
                                intent.putExtra("gesture_password", RootManager.gesturePassword);
                                context.startActivity(intent);
                            }
                        } else {
                            // With gesture login switched off, the shared intent opens the login
                            // screen with the route's parameters.
                            intent = new Intent(context, NewLoginActivity.class);
                            transmitParams(appInfo, context);
                        }
                    } else if ("MyInfo".equals(appInfo.getUrl())) {
                        // Fast double taps are ignored; the request code makes transmitParams
                        // start the screen for a result.
                        if (!Util.isFastDoubleClick()) {
                            intent = new Intent(context, MyInfoActivity.class);
                            appInfo.setRequestCode(273);
                            transmitParams(appInfo, context);
                        }
                    } else if ("CertifyConfirmMy".equals(appInfo.getUrl())) {
                        if (userType.equals("1")) {
                            intent = new Intent(context, NewMyCertification.class);
                        } else {
                            intent = new Intent(context, NewMyCertification.class);
                        }
                        // user_certify holds the real-name status string compared below.
                        String is_certificate = application.getString("user_certify");
                        // A user who is not logged in gets the same gesture or password login flow
                        // as "Login", with the pending route saved first where a gesture screen or
                        // login-for-result is opened.
                        if (!application.isLogin()) {
                            BaseToast.showToastNotRepeat(context, "该服务需要登录", SysCode.TOAST_TIME);
                            if (StringUtils.isNotBlank(gestureCbStatus) && gestureCbStatus.equals("0") || StringUtils.isNotBlank(RootManager.gestureCbStatus) && RootManager.gestureCbStatus.equals("0")) {
                                if (StringUtils.isNotBlank(RootManager.mErrorTime)) {
                                    if (!judgmentDate(RootManager.mErrorTime, mNowTime)) {
                                        saveInterface(context, url, appInfo, mType);
                                        Intent intent = new Intent(context, GestureActivity.class);
                                        intent.putExtra("needLogin", true);
                                        intent.putExtra("title_name", "verify");
                                        intent.putExtra(SysCode.GESTURES_SETTING, false);
                                        if (StringUtils.isBlank(RootManager.gesturePassword))
                                            intent.putExtra("gesture_password", gesturePassword);
                                        else
                                            intent.putExtra("gesture_password", RootManager.gesturePassword);

                                        context.startActivity(intent);
                                    } else {
                                        intent = new Intent(context, NewLoginActivity.class);
                                        transmitParams(appInfo, context);
                                    }
                                } else {
                                    saveInterface(context, url, appInfo, mType);
                                    Intent intent = new Intent(context, GestureActivity.class);
                                    intent.putExtra("needLogin", true);
                                    intent.putExtra("title_name", "verify");
                                    intent.putExtra(SysCode.GESTURES_SETTING, false);
                                    if (StringUtils.isBlank(RootManager.gesturePassword))
                                        intent.putExtra("gesture_password", gesturePassword);
                                    else
                                        intent.putExtra("gesture_password", RootManager.gesturePassword);

                                    context.startActivity(intent);
                                }
                            } else {
                                // Login is started for result 100 so the calling screen learns
                                // when login finishes.
                                saveInterface(context, url, appInfo, mType);
                                Intent intent = new Intent(context, NewLoginActivity.class);
                                context.startActivityForResult(intent, 100);
                            }
                        } else {
                            // Only "0", "2", "4" and "-1" are handled; "0" just returns, the other
                            // three open certification for result 10086, and any other value opens
                            // nothing.
                            if ("0".equals(is_certificate)) {// 审核中
                                return;
                            } else if ("2".equals(is_certificate)) {// 失败
                                saveInterface(context, url, appInfo, mType);
                                Intent intent;
                                if (userType.equals("1")) {
                                    intent = new Intent(context, NewMyCertification.class);
                                } else {
                                    intent = new Intent(context, NewMyCertification.class);
                                }
                                context.startActivityForResult(intent, 10086);
                            } else if ("4".equals(is_certificate)) {// 过期
                                saveInterface(context, url, appInfo, mType);
                                Intent intent;
                                if (userType.equals("1")) {
                                    intent = new Intent(context, NewMyCertification.class);
                                } else {
                                    intent = new Intent(context, NewMyCertification.class);
                                }
                                context.startActivityForResult(intent, 10086);
                            } else if ("-1".equals(is_certificate)) {// 未实名
                                saveInterface(context, url, appInfo, mType);
                                Intent intent;
                                if (userType.equals("1")) {
                                    intent = new Intent(context, NewMyCertification.class);
                                } else {
                                    intent = new Intent(context, NewMyCertification.class);
                                }
                                context.startActivityForResult(intent, 10086);
                            }
                        }
                    } else if ("CertifyConfirm".equals(appInfo.getUrl())) {
                        if (userType.equals("1")) {
                            intent = new Intent(context, NewMyCertification.class);
                        } else {
                            intent = new Intent(context, NewMyCertification.class);
                        }
                        String is_certificate = application.getString("user_certify");
                        if (!application.isLogin()) {
                            BaseToast.showToastNotRepeat(context, "该服务需要登录", SysCode.TOAST_TIME);
                            if (StringUtils.isNotBlank(gestureCbStatus) && gestureCbStatus.equals("0") || StringUtils.isNotBlank(RootManager.gestureCbStatus) && RootManager.gestureCbStatus.equals("0")) {
                                if (StringUtils.isNotBlank(RootManager.mErrorTime)) {
                                    if (!judgmentDate(RootManager.mErrorTime, mNowTime)) {
                                        saveInterface(context, url, appInfo, mType);
                                        Intent intent = new Intent(context, GestureActivity.class);
                                        intent.putExtra("needLogin", true);
                                        intent.putExtra("title_name", "verify");
                                        intent.putExtra(SysCode.GESTURES_SETTING, false);
                                        if (StringUtils.isBlank(RootManager.gesturePassword))
                                            intent.putExtra("gesture_password", gesturePassword);
                                        else
                                            intent.putExtra("gesture_password", RootManager.gesturePassword);

                                        context.startActivity(intent);
                                    } else {
                                        intent = new Intent(context, NewLoginActivity.class);
                                        transmitParams(appInfo, context);
                                    }
                                } else {
                                    saveInterface(context, url, appInfo, mType);
                                    Intent intent = new Intent(context, GestureActivity.class);
                                    intent.putExtra("needLogin", true);
                                    intent.putExtra("title_name", "verify");
                                    intent.putExtra(SysCode.GESTURES_SETTING, false);
                                    if (StringUtils.isBlank(RootManager.gesturePassword))
                                        intent.putExtra("gesture_password", gesturePassword);
                                    else
                                        intent.putExtra("gesture_password", RootManager.gesturePassword);

                                    context.startActivity(intent);
                                }
                            } else {
                                saveInterface(context, url, appInfo, mType);
                                Intent intent = new Intent(context, NewLoginActivity.class);
                                context.startActivityForResult(intent, 100);
                            }
                        } else {
                            if ("0".equals(is_certificate)) {// 审核中
                                BaseToast.showToastNotRepeat(context, "该服务需实名，您的实名认证审核中，请稍候！", SysCode.TOAST_TIME);
                                return;
                            } else if ("2".equals(is_certificate)) {// 失败
                                BaseToast.showToastNotRepeat(context, "该服务需实名，您的实名认证失败，请重新认证！", SysCode.TOAST_TIME);
                                saveInterface(context, url, appInfo, mType);
                                Intent intent;
                                if (userType.equals("1")) {
                                    intent = new Intent(context, NewMyCertification.class);
                                } else {
                                    intent = new Intent(context, NewMyCertification.class);
                                }
                                context.startActivityForResult(intent, 10086);
                            } else if ("4".equals(is_certificate)) {// 过期
                                BaseToast.showToastNotRepeat(context, "该服务需实名，您的实名认证已过期，请重新认证！", SysCode.TOAST_TIME);
                                saveInterface(context, url, appInfo, mType);
                                Intent intent;
                                if (userType.equals("1")) {
                                    intent = new Intent(context, NewMyCertification.class);
                                } else {
                                    intent = new Intent(context, NewMyCertification.class);
                                }
                                context.startActivityForResult(intent, 10086);
                            } else if ("-1".equals(is_certificate)) {// 未实名
                                BaseToast.showToastNotRepeat(context, "该服务需要实名，请认证！", SysCode.TOAST_TIME);
                                saveInterface(context, url, appInfo, mType);
                                Intent intent;
                                if (userType.equals("1")) {
                                    intent = new Intent(context, NewMyCertification.class);
                                } else {
                                    intent = new Intent(context, NewMyCertification.class);
                                }
                                context.startActivityForResult(intent, 10086);
                            }
                        }
                    } else if ("AttentionArea".equals(appInfo.getUrl())) {
                        // 无对应页面
                    } else if ("Setting".equals(appInfo.getUrl())) {
                        intent = new Intent(context, SettingActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("GestureSetting".equals(appInfo.getUrl())) {
                        intent = new Intent(context, GestureSettingActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("About".equals(appInfo.getUrl())) {
                        intent = new Intent(context, AboutActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("Join".equals(appInfo.getUrl())) {
                        intent = new Intent(context, JoinActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("CameraFilm".equals(appInfo.getUrl())) {
                        // Broadcasts a media scan of the camera folder first, so the system
                        // gallery has indexed the current photos before the film screen opens.
                        updateGallery();
                        intent = new Intent(context, CameraFilmActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("CustomMade".equals(appInfo.getUrl())) {
                        // 无对应页面
                    } else if ("InformationList".equals(appInfo.getUrl())) {
                        intent = new Intent(context, InformationListActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("NewInformationList".equals(appInfo.getUrl())) {
                        // Stores a marker string in application storage for other screens to read;
                        // "NewInformationList" sets "newInfoAc" and jumpThirdHtml sets "croAc".
                        application.setString("GO_T0_WHICH_ACTIVITY", "newInfoAc");
                        intent = new Intent(context, NewInformationListActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("ServiceDetail".equals(appInfo.getUrl())) {
                        // The detail page is a local HTML file resolved by refreshHtml, with the
                        // route parameters appended as its query string.
                        String pageName = refreshHtml(context, "judge.html?" + appInfo.getParams());

                        appInfo.setPageName(pageName);
                        intent = new Intent(context, ServiceDetailActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("CommonWeb".equals(appInfo.getUrl())) {
                        intent = new Intent(context, CommonWebActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("CommonWebUrl".equals(appInfo.getUrl())) {
                        intent = new Intent(context, CommonWebActivity.class);
                        // Unlike the other routes, the parameters must be a single "url=..." pair,
                        // which transmitParamsCommon copies into the "url" extra.
                        transmitParamsCommon(appInfo, context);
                    } else if ("InformationDetail".equals(appInfo.getUrl())) {
                        intent = new Intent(context, InfoWithCommentDetailActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("BannerDetail".equals(appInfo.getUrl())) {
                        intent = new Intent(context, InfoWithCommentDetailActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("Message".equals(appInfo.getUrl())) {
                        intent = new Intent(context, MessageActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("BaseLocal".equals(appInfo.getUrl())) {
                        intent = new Intent(context, CrossActivity.class);
                        String params = appInfo.getParams();
                        appInfo.setPageName("file://" + context.getApplicationContext().getFilesDir().getAbsolutePath() + params);
                        transmitParams(appInfo, context);
                    } else if ("CompleteInfo".equals(appInfo.getUrl())) {
                        intent = new Intent(context, CompleteInfoActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("InfoWithCommentDetail".equals(appInfo.getUrl())) {
                        intent = new Intent(context, InfoWithCommentDetailActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("MyComments".equals(appInfo.getUrl())) {
                        intent = new Intent(context, MyCommentsActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("AgeSelectTitle".equals(appInfo.getUrl())) {
                        // Setting a request code makes transmitParams start the screen for a
                        // result, which needs the context to be an Activity.
                        appInfo.setRequestCode(0);
                        intent = new Intent(context, AgeActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("HelpSelectTitle".equals(appInfo.getUrl())) {
                        appInfo.setRequestCode(2);
                        intent = new Intent(context, SelectTitleActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("ClickCameraFilm".equals(appInfo.getUrl())) {
                        appInfo.setRequestCode(1);
                        updateGallery();
                        intent = new Intent(context, CameraFilmActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("EventViewInfo".equals(appInfo.getUrl())) {
                        intent = new Intent(context, CrossActivity.class);
                        // The page name is taken only when the parameters contain an "=", and then
                        // from the eleventh character on, so such parameters must be at least ten
                        // characters long.
                        String[] fsstring = appInfo.getParams().split("=");
                        if (fsstring.length > 1) {
                            appInfo.setPageName(appInfo.getParams().substring(10,appInfo.getParams().length()));
                        }
                        transmitParams(appInfo, context);
                    } else if ("Base".equals(appInfo.getUrl())) {
                        // No page name is set here, so CrossActivity opens only if the AppInfo
                        // already had one or the parameters supply an "extra_url" pair; otherwise
                        // transmitParams returns without launching.
                        intent = new Intent(context, CrossActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("ConvenienceMap".equals(appInfo.getUrl())) {
                        // 无对应页面
                    } else if ("LifeInfo".equals(appInfo.getUrl())) {
                        intent = new Intent(context, CrossActivity.class);
                        // refreshHtml picks the area-specific copy of the page when that folder
                        // exists and the shared copy otherwise.
                        appInfo.setPageName(refreshHtml(context, "life-offers.html"));
                        transmitParams(appInfo, context);
                    } else if ("QuestionSearch".equals(appInfo.getUrl())) {
                        intent = new Intent(context, CrossActivity.class);
                        appInfo.setPageName(refreshHtml(context, "question-search.html"));
                        transmitParams(appInfo, context);
                    } else if ("SpecialRocommendInfo".equals(appInfo.getUrl())) {
                        intent = new Intent(context, CrossActivity.class);

                        appInfo.setPageName(refreshHtml(context, "special-recommend.html"));

                        transmitParams(appInfo, context);
                    } else if ("RocoomendListInfo".equals(appInfo.getUrl())) {
                        intent = new Intent(context, CrossActivity.class);
                        appInfo.setPageName(refreshHtml(context, "recommend-list.html?" + appInfo.getParams()));

                        transmitParams(appInfo, context);
                    } else if ("CityActivityInfo".equals(appInfo.getUrl())) {
                        intent = new Intent(context, CrossActivity.class);
                        appInfo.setPageName(refreshHtml(context, "city-activity.html"));
                        transmitParams(appInfo, context);
                    } else if ("FunList".equals(appInfo.getUrl())) {
                        // Parameters, when present, are appended as the page's query string, so
                        // "type=2" gives "fun.html?type=2".
                        if (!TextUtils.isEmpty(appInfo.getParams())) {
                            appInfo.setPageName(refreshHtml(context, "fun.html?" + appInfo.getParams()));
                        } else {
                            appInfo.setPageName(refreshHtml(context, "fun.html"));
                        }
                        intent = new Intent(context, CrossActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("HandClapList".equals(appInfo.getUrl())) {
                        // Like "Base", this opens only when a page name or an "extra_url"
                        // parameter is already present.
                        intent = new Intent(context, CrossActivity.class);

                        transmitParams(appInfo, context);
                    } else if ("HandClapDetail".equals(appInfo.getUrl())) {
                        if (!TextUtils.isEmpty(appInfo.getParams())) {
                            appInfo.setPageName(refreshHtml(context, "disclose.html?" + appInfo.getParams()));
                        } else {
                            appInfo.setPageName(refreshHtml(context, "disclose.html"));
                        }
                        // Request code 400 makes the disclose page open for a result.
                        appInfo.setRequestCode(400);
                        intent = new Intent(context, CrossActivity.class);
                        transmitParams(appInfo, context);
                    } else if ("voiceAssistant".equals(appInfo.getUrl())) {
                        // The speech screen is started directly, without transmitParams, so no
                        // route parameters reach it.
                        if (context != null){
                            context.startActivity(new Intent(context, IntelligentSpeechActivity.class));
                        }
                    }
                }
            } else if ("ThirdService".equals(appInfo.getService())) {
                // Only the parameters are used here: a JSON service description whose first four
                // characters are dropped before parsing.
                AndroidDetail androidDetail = null;
                String strService = appInfo.getParams();
                try {
                    Gson gson = new Gson();
                    // A malformed body is caught and leaves androidDetail null, so nothing further
                    // happens for this route.
                    androidDetail = gson.fromJson(strService.substring(4, strService.length()), new TypeToken<AndroidDetail>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (androidDetail != null) {
                    // Auth type "2" needs only login; a logged-in user skips this and continues to
                    // the launch steps below.
                    if ("2".equals(androidDetail.getAuthType()) && !application.isLogin()) {// 需要登录
                        BaseToast.showToastNotRepeat(context, "该服务需要登录", SysCode.TOAST_TIME);
                        if (StringUtils.isNotBlank(gestureCbStatus) && gestureCbStatus.equals("0") || StringUtils.isNotBlank(RootManager.gestureCbStatus) && RootManager.gestureCbStatus.equals("0")) {
                            if (StringUtils.isNotBlank(RootManager.mErrorTime)) {
                                if (!judgmentDate(RootManager.mErrorTime, mNowTime)) {
                                    saveInterface(context, url, appInfo, mType);
                                    Intent intent = new Intent(context, GestureActivity.class);
                                    intent.putExtra("needLogin", true);
                                    intent.putExtra("title_name", "verify");
                                    intent.putExtra(SysCode.GESTURES_SETTING, false);
                                    if (StringUtils.isBlank(RootManager.gesturePassword))
                                        intent.putExtra("gesture_password", gesturePassword);
                                    else
                                        intent.putExtra("gesture_password", RootManager.gesturePassword);

                                    context.startActivity(intent);
                                } else {
                                    intent = new Intent(context, NewLoginActivity.class);
                                    transmitParams(appInfo, context);
                                }
                            } else {
                                saveInterface(context, url, appInfo, mType);
                                Intent intent = new Intent(context, GestureActivity.class);
                                intent.putExtra("needLogin", true);
                                intent.putExtra("title_name", "verify");
                                intent.putExtra(SysCode.GESTURES_SETTING, false);
                                if (StringUtils.isBlank(RootManager.gesturePassword))
                                    intent.putExtra("gesture_password", gesturePassword);
                                else
                                    intent.putExtra("gesture_password", RootManager.gesturePassword);
                                context.startActivity(intent);
                            }
                        } else {
                            saveInterface(context, url, appInfo, mType);
                            Intent intent = new Intent(context, NewLoginActivity.class);
                            context.startActivityForResult(intent, 100);
                        }
                        // After any login prompt the route stops; the saved interface lets
                        // HomeActivity keep the pending route.
                        return;
                    } else if ("3".equals(androidDetail.getAuthType()) && !application.isCertify()) {// 实名
                        // A start page naming HallWebActivity opens that screen directly instead
                        // of asking for certification.
                        if (androidDetail.getStartPage().contains("HallWebActivity")) {//门户网页
                            context.startActivity(new Intent(context, HallWebActivity.class));
                            return;
                        } else {
                            String is_certificate = application.getString("user_certify");
                            // Login is checked before certification, with the same gesture or
                            // password flow as above, and the route always stops afterwards.
                            if (!application.isLogin()) {// 未登錄
                                BaseToast.showToastNotRepeat(context, "该服务需要登录", SysCode.TOAST_TIME);
                                if (StringUtils.isNotBlank(gestureCbStatus) && gestureCbStatus.equals("0") || StringUtils.isNotBlank(RootManager.gestureCbStatus) && RootManager.gestureCbStatus.equals("0")) {
                                    if (StringUtils.isNotBlank(RootManager.mErrorTime)) {
                                        if (!judgmentDate(RootManager.mErrorTime, mNowTime)) {
                                            saveInterface(context, url, appInfo, mType);
                                            Intent intent = new Intent(context, GestureActivity.class);
                                            intent.putExtra("needLogin", true);
                                            intent.putExtra("title_name", "verify");
                                            intent.putExtra(SysCode.GESTURES_SETTING, false);
                                            if (StringUtils.isBlank(RootManager.gesturePassword))
                                                intent.putExtra("gesture_password", gesturePassword);
                                            else
                                                intent.putExtra("gesture_password", RootManager.gesturePassword);

                                            context.startActivity(intent);
                                        } else {
                                            intent = new Intent(context, NewLoginActivity.class);
                                            transmitParams(appInfo, context);
                                        }
                                    } else {
                                        saveInterface(context, url, appInfo, mType);
                                        Intent intent = new Intent(context, GestureActivity.class);
                                        intent.putExtra("needLogin", true);
                                        intent.putExtra("title_name", "verify");
                                        intent.putExtra(SysCode.GESTURES_SETTING, false);
                                        if (StringUtils.isBlank(RootManager.gesturePassword))
                                            intent.putExtra("gesture_password", gesturePassword);
                                        else
                                            intent.putExtra("gesture_password", RootManager.gesturePassword);

                                        context.startActivity(intent);
                                    }
                                } else {
                                    saveInterface(context, url, appInfo, mType);
                                    Intent intent = new Intent(context, NewLoginActivity.class);
                                    context.startActivityForResult(intent, 100);
                                }
                                return;
                            }
                            // States "0", "2", "4" and "-1" open certification for result 10086
                            // and stop; any other status falls through and the service is
                            // launched.
                            if ("0".equals(is_certificate)) {// 审核中
                                BaseToast.showToastNotRepeat(context, "该服务需要实名，请认证！", SysCode.TOAST_TIME);
                                saveInterface(context, url, appInfo, mType);
                                Intent intent;
                                if (userType.equals("1")) {
                                    intent = new Intent(context, NewMyCertification.class);
                                } else {
                                    intent = new Intent(context, NewMyCertification.class);
                                }
                                context.startActivityForResult(intent, 10086);
                                return;
                            } else if ("2".equals(is_certificate)) {// 失败
                                BaseToast.showToastNotRepeat(context, "该服务需实名，您的实名认证失败，请重新认证！", SysCode.TOAST_TIME);
                                saveInterface(context, url, appInfo, mType);
                                Intent intent;
                                if (userType.equals("1")) {
                                    intent = new Intent(context, NewMyCertification.class);
                                } else {
                                    intent = new Intent(context, NewMyCertification.class);
                                }
                                context.startActivityForResult(intent, 10086);
                                return;
                            } else if ("4".equals(is_certificate)) {// 过期
                                BaseToast.showToastNotRepeat(context, "该服务需实名，您的实名认证已过期，请重新认证！", SysCode.TOAST_TIME);
                                saveInterface(context, url, appInfo, mType);
                                Intent intent;
                                if (userType.equals("1")) {
                                    intent = new Intent(context, NewMyCertification.class);
                                } else {
                                    intent = new Intent(context, NewMyCertification.class);
                                }
                                context.startActivityForResult(intent, 10086);
                                return;
                            } else if ("-1".equals(is_certificate)) {// 未实名
                                BaseToast.showToastNotRepeat(context, "该服务需要实名，请认证！", SysCode.TOAST_TIME);
                                saveInterface(context, url, appInfo, mType);
                                Intent intent;
                                if (userType.equals("1")) {
                                    intent = new Intent(context, NewMyCertification.class);
                                } else {
                                    intent = new Intent(context, NewMyCertification.class);
                                }
                                context.startActivityForResult(intent, 10086);
                                return;
                            }
                        }
                    }
                    // Reached when the auth checks pass; the route is recorded and a click is
                    // reported before the service opens.
                    saveInterface(context, url, appInfo, mType);
                    serviceClickAylies(context, androidDetail.getServiceId());
                    // The third-party type is compared case-sensitively: "app" goes to the
                    // installed component path, "h5zip" to the unpacked web package, and "html" to
                    // the hosted page path; any other type opens nothing.
                    if (TYPE.app.equals(appInfo.getType())) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = androidDetail;
                        jumpThirdApp(androidDetail, context, mType);
                    } else if ("h5zip".equals(appInfo.getType())) {
                        jumpThirdH5ZIP(androidDetail, context, mType);
                    } else if (TYPE.html.equals(appInfo.getType())) {
                        jumpThirdHtml(androidDetail, mType, context);
                    }
                }
            }
        }
    }


    /**
     * Reports a service click with the stored area code and the service id through VolleyUtil; the
     * reply is delivered to mHandler.
     */
    private static void serviceClickAylies(Context context, String serviceID) {
        String areaId = ((CIPApplication)context.getApplicationContext()).getString("area_code") ;
        Map<String, String> mMap = new HashMap<>();
        mMap.put("areaId",areaId);
        mMap.put("serviceId",serviceID);
        VolleyUtil util = new VolleyUtil(context, mHandler);

        util.init("973ab0a540f444a5aa5754ed49e9d723", mMap,12385, false, false, "");
    }
    /**
     * Main-thread handler for the click report; it only calls the base implementation, so replies
     * have no effect here.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    private static String refreshHtml(Context context, String pagename) {

        String code = ((CIPApplication) context.getApplicationContext()).getString("area_encode", "");

        // For area code "A1" with its directory present, "fun.html" resolves to
        // ".../wcportal/0.0.1/A1/page/fun.html"; otherwise it resolves to
        // ".../wcportal/0.0.1/page/fun.html".
        if (!TextUtils.isEmpty(code)) {
            File file = new File(context.getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + code);
            if (file.exists()) {
                return "file://" + context.getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + code + "/page/" + pagename;
            } else {
                return "file://" + context.getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/" + pagename;
            }
        } else {
            return "file://" + context.getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/" + pagename;
        }
    }
    /**
     * 第三方服务下载
     */
    private static int DOWNLOAD_THREAD_POOL_SIZE = 3;
    /**
     * Created lazily with a pool of three download threads and shared by both download paths.
     */
    private static ThinDownloadManager sharedDownloadManager;

    /**
     * Synchronized so that concurrent first calls still create only one manager.
     */
    private static synchronized ThinDownloadManager getDownloadManager() {
        if (sharedDownloadManager == null) {
            sharedDownloadManager = new ThinDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
        }
        return sharedDownloadManager;
    }
    /**
     * Launches an installed third-party component when the locally recorded version matches the
     * route's version. A service without a download address is launched directly and then
     * recorded, and otherwise its package is downloaded and launched in initDownload. The context
     * must be an Activity because the application is taken through that cast.
     */
    public static void jumpThirdApp(final AndroidDetail androidDetail, final Context context, final String mType) {
        String userId;
        ThirdServiceDao sd = new ThirdServiceDao(context);
        AndroidDetail detail = sd.getThirdService(androidDetail.getServiceId());
        try {
            if (detail != null) {
                // For an address ending "/svc/pay.zip", the check looks for basePath/pay and
                // basePath/pay.zip.
                if(StringUtils.isNotBlank(detail.getServiceAddr())) {
                    String[] str = detail.getServiceAddr().split("/");
                    isExits = FileUtil.checkFile(basePath + File.separator + str[str.length - 1].replace(".zip", ""), basePath + File.separator + str[str.length - 1]);
                    if (!isExits) {
                        // The record is re-read after deletion so the version test below sees the
                        // removal and takes the download path.
                        sd.deleteService(detail);//如果去掉，当安装包不存在但是在数据库中时，就进行了跳转。
                        detail = sd.getThirdService(androidDetail.getServiceId());
                    }
                }
            }
            userId = AESEncryptorUtils.decode(((CIPApplication) ((Activity) context).getApplication()).getString("userId", ""));
            // A match needs the same recorded version and a non-blank address; any mismatch goes
            // to the branch below.
            if (detail != null&&StringUtils.isEquals(detail.getServiceVersion(),androidDetail.getServiceVersion())&&StringUtils.isNotBlank(androidDetail.getServiceAddr())) {//如果服务版本相等
                Intent intent = new Intent();
                ComponentName componentName = new ComponentName(androidDetail.getPackageName(), androidDetail.getStartPage());
                intent.setComponent(componentName);
                CIPAccountDao ud = new CIPAccountDao(context);
                // The account is sent to the service as JSON with its password cleared; with no
                // local account the "user" extra is omitted.
                if(ud.getAccountByUserId(userId) != null){
                    CIPAccount account = ud.getAccountByUserId(userId);
                    account.setPassword("");
                    intent.putExtra("user", new Gson().toJson(account));
                }
                if (!TextUtils.isEmpty(mType)) {
                    intent.putExtra("jumpParams", mType);
                }
                context.startActivity(intent);
            } else {//如果不相等
                // A service without a download address has nothing to fetch, so it opens
                // immediately and is recorded for later version checks.
                if(StringUtils.isBlank(androidDetail.getServiceAddr())){// 服务没有地址时直接打开
                    Intent intent = new Intent();
                    ComponentName componentName = new ComponentName(androidDetail.getPackageName(), androidDetail.getStartPage());
                    intent.setComponent(componentName);
                    CIPAccountDao ud = new CIPAccountDao(context);
                    if(ud.getAccountByUserId(userId) != null){
                        CIPAccount account = ud.getAccountByUserId(userId);
                        account.setPassword("");
                        intent.putExtra("user", new Gson().toJson(account));
                    }
                    if (!TextUtils.isEmpty(mType)) {
                        intent.putExtra("jumpParams", mType);
                    }
                    context.startActivity(intent);
                    ThirdServiceDao std = new ThirdServiceDao(context);
                    std.saveOrUpdateService(androidDetail);
                }else {
                    // downUrls holds addresses currently downloading, so a second tap on the same
                    // service starts no second download.
                    if (!((CIPApplication) ((Activity) context).getApplication()).downUrls.contains(androidDetail.getServiceAddr())) {
                        ((CIPApplication) ((Activity) context).getApplication()).downUrls.add(androidDetail.getServiceAddr());
                        ThinDownloadManager downloadManager = getDownloadManager();
                        // initDownload replaces request1 first; the request is queued only when
                        // the manager's query for its id returns 64.
                        initDownload(androidDetail.getServiceAddr(), basePath + File.separator + androidDetail.getInstallPackageName(), context, androidDetail, mType);
                        if (downloadManager.query(request1.getDownloadId()) == 64) {
                            downloadId1 = downloadManager.add(request1);
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ((CIPApplication) context.getApplicationContext()).downUrls.remove(androidDetail.getServiceAddr());
            BaseToast.showToastNotRepeat(context, "服务启动失败，请稍后再试", SysCode.TOAST_TIME);
        } catch (Exception e){
            e.printStackTrace();
            ((CIPApplication) context.getApplicationContext()).downUrls.remove(androidDetail.getServiceAddr());
            BaseToast.showToastNotRepeat(context, "服务启动失败，请稍后再试", SysCode.TOAST_TIME);
        }
    }
    /**
     * Builds the shared high-priority request that saves url to localPath, with a listener that
     * launches the service once the file arrives. The caller queues request1 afterwards.
     */
    private static void initDownload(String url, final String localPath, final Context context, final AndroidDetail androidDetail, final String mType) {
        // 下载的文件的路径
        Uri downloadUri = Uri.parse(url);
        Uri destinationUri = Uri.parse(localPath);
        request1 = new DownloadRequest(downloadUri).setDestinationURI(destinationUri).setPriority(DownloadRequest.Priority.HIGH)
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        try {
                            // The listener compares the shared static ids, not its downloadRequest
                            // argument, so it acts only while request1 is still the request last
                            // queued.
                            if (request1.getDownloadId() == downloadId1) {
                                BaseToast.showToastNotRepeat(context, "正在启动服务请稍后...", SysCode.TOAST_TIME);
                                String userId;
                                userId = AESEncryptorUtils.decode(((CIPApplication) ((Activity) context).getApplication()).getString("userId", ""));
                                // Address type "1" launches the package's component with the user
                                // JSON; type "2" unpacks the downloaded zip and opens its start
                                // page in CrossActivity. The record is saved before launch in both
                                // cases.
                                if ("1".equals(androidDetail.getServiceAddrType())) {
                                    Intent intent = new Intent();
                                    ComponentName componentName = new ComponentName(androidDetail.getPackageName(), androidDetail.getStartPage());
                                    intent.setComponent(componentName);
                                    CIPAccountDao ud = new CIPAccountDao(context);
                                    if (ud.getAccountByUserId(userId) != null) {
                                        CIPAccount account = ud.getAccountByUserId(userId);
                                        account.setPassword("");
                                        intent.putExtra("user", new Gson().toJson(account));
                                    }
                                    if (!TextUtils.isEmpty(mType)) {
                                        intent.putExtra("jumpParams", mType);
                                    }
                                    ThirdServiceDao sd = new ThirdServiceDao(context);
                                    sd.saveOrUpdateService(androidDetail);
                                    context.startActivity(intent);
                                } else if ("2".equals(androidDetail.getServiceAddrType())) {
                                    // The zip is unpacked into basePath, and the start page is
                                    // then read from basePath plus the service's start page path.
                                    Util.upZipFileDel(new File(basePath + File.separator + androidDetail.getInstallPackageName()), basePath + File.separator);
                                    Intent intent = new Intent(context, CrossActivity.class);
                                    intent.putExtra("areaId", ((CIPApplication) ((Activity) context).getApplication()).getString("area_code", ""));
                                    intent.putExtra("userId", userId);
                                    String startPage = "file://" + basePath + File.separator + androidDetail.getStartPage();
                                    if (StringUtils.isNotBlank(androidDetail.getServiceName())) {
                                        intent.putExtra("serviceName", androidDetail.getServiceName());
                                    }
                                    if (StringUtils.isNotBlank(androidDetail.getIsAddHeader())) {
                                        intent.putExtra("isAddHeader", androidDetail.getIsAddHeader());
                                    }
                                    intent.putExtra("extra_url", !TextUtils.isEmpty(mType) ? startPage + "?jumpParams=" + mType : startPage);
                                    ThirdServiceDao sd = new ThirdServiceDao(context);
                                    sd.saveOrUpdateService(androidDetail);
                                    context.startActivity(intent);
                                }
                                // Removing the address re-enables downloads for this service after
                                // a completed attempt.
                                if (((CIPApplication) ((Activity) context).getApplication()).downUrls.contains(androidDetail.getServiceAddr())) {
                                    ((CIPApplication) ((Activity) context).getApplication()).downUrls.remove(androidDetail.getServiceAddr());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (((CIPApplication) ((Activity) context).getApplication()).downUrls.contains(androidDetail.getServiceAddr())) {
                                ((CIPApplication) ((Activity) context).getApplication()).downUrls.remove(androidDetail.getServiceAddr());
                            }
                            return;
                        }
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {

                        // A failed download only frees its address in downUrls; the user gets no
                        // message here.
                        if (request1.getDownloadId() == downloadId1) {
                            if (((CIPApplication) ((Activity) context).getApplication()).downUrls.contains(androidDetail.getServiceAddr())) {
                                ((CIPApplication) ((Activity) context).getApplication()).downUrls.remove(androidDetail.getServiceAddr());
                            }
                        }
                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                        if (request1.getDownloadId() == downloadId1) {
                            // Runs at each multiple of ten percent for the current request.
                            if (progress % 10 == 0) {
                                Map<String, String> mMap = new HashMap<>();
                                mMap.put("id", androidDetail.getServiceId() + "");
                                mMap.put("progress", progress + "");

                            }
                        }
                    }
                });
    }

    /**
     * 打开h5页面
     *
     * @param androidDetail
     * @param mType
     * @param context
     */
    public static void jumpThirdHtml(AndroidDetail androidDetail, String mType, Context context) {
        // Opens a hosted third-party page after checking three things in order: whether the
        // service is open, whether the service version triggers an update popup, and whether the
        // user has authorized it. Components named in the install package field are launched
        // directly; everything else opens in CrossActivity.
        int serviceVersion = 0;
        // An install package name of "test" marks a service that is not open yet, so only a toast
        // is shown.
        if ("test".equals(androidDetail.getInstallPackageName())) {
            BaseToast.showToastNotRepeat(context, "服务尚未开通，敬请期待", SysCode.TOAST_TIME);
            return;
        }

        try {
            // A missing or non-numeric version leaves 0, which skips the update check below.
            serviceVersion = Integer.parseInt(androidDetail.getServiceVersion());
        } catch (NumberFormatException e) {

        }
        // Versions above 1123 show the update popup and stop; 1123 itself continues.
        if (serviceVersion > 1123) {
            showUpdateNew(context, application.getmVersionVo());
            return;
        }
        // The authorized ids are decoded from JSON; any decoding failure leaves the list empty, so
        // the service counts as unauthorized.
        serviceIdArray = new ArrayList<>();
        if (authorityDao.getUserInfoById(application.getString("user_token")) != null) {
            try {
                String serviceList = authorityDao.getUserInfoById(application.getString("user_token")).getServiceIdList();
                Gson gson = new Gson();
                List<String> mServiceArray = gson.fromJson(serviceList, new TypeToken<List<String>>() {
                }.getType());
                serviceIdArray.addAll(mServiceArray);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // A service with a version that the user has not yet authorized goes to the authorization
        // screen; a blank version skips this check.
        if (StringUtils.isNotBlank(androidDetail.getServiceVersion()) && !serviceIdArray.contains(androidDetail.getServiceId())) {
            Intent intent = new Intent(context, ServiceAuthorizeActivity.class);
            intent.putExtra("service_id", androidDetail.getId());
            intent.putExtra("service_name", androidDetail.getServiceName());
            intent.putExtra("service_icon_url", androidDetail.getIconUrl());
            intent.putExtra("id_id", androidDetail.getServiceId());
            // The raw route string from the last routeUrl call is passed on.
            intent.putExtra("service_addr", finalUrl);
            context.startActivity(intent);
            return;
        }

        // An install package name containing "ctivity" is treated as a component class in the
        // named package and launched directly.
        if (StringUtils.isNotBlank(androidDetail.getInstallPackageName()) && StringUtils.isNotBlank(androidDetail.getPackageName()) && androidDetail.getInstallPackageName().contains("ctivity")) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(androidDetail.getPackageName(), androidDetail.getInstallPackageName()));
            // Only the nearby quick-choose screen gets a FastChooseVo, whose name is the start
            // page value.
            if (androidDetail.getInstallPackageName().contains("NearbyFastChooseActivity")) {
                FastChooseVo fastChooseVo = new FastChooseVo();
                fastChooseVo.setName(androidDetail.getStartPage());
                intent.putExtra("fast_choose_vo", fastChooseVo);
            }
            context.startActivity(intent);
            return;
        }
        String extra_url = androidDetail.getServiceAddr();
        application.setString("GO_T0_WHICH_ACTIVITY", "croAc");
        Intent intent = new Intent(context, CrossActivity.class);
        intent.putExtra("areaId", ((CIPApplication) ((Activity) context).getApplication()).getString("area_code", ""));
        intent.putExtra("userId", ((CIPApplication) ((Activity) context).getApplication()).getString("userId", ""));
        if (StringUtils.isNotBlank(androidDetail.getServiceName())) {
            intent.putExtra("serviceName", androidDetail.getServiceName());
        }
        if (StringUtils.isNotBlank(androidDetail.getIsAddHeader())) {
            intent.putExtra("isAddHeader", androidDetail.getIsAddHeader());
        }
        if (!TextUtils.isEmpty(mType)) {
            // jumpParams joins with "&" when the address already has a query, so "x.html?a=1" with
            // type "t" gives "x.html?a=1&jumpParams=t", and "x.html" gives "x.html?jumpParams=t".
            extra_url = androidDetail.getServiceAddr().contains("?") ? androidDetail.getServiceAddr() + "&jumpParams=" + mType : androidDetail.getServiceAddr() + "?jumpParams=" + mType;
        }
        // With an empty address and no type, CrossActivity is not started.
        if (!TextUtils.isEmpty(extra_url)) {
            intent.putExtra("extra_url", extra_url);
            context.startActivity(intent);
        }
    }

    /**
     * Kept in a field so the click listener can dismiss the popup it belongs to.
     */
    static ServiceVersionPPW serviceVersionPPW;

    /**
     * Shows the update popup for the given version at the bottom of the screen; the OK button
     * starts MyService to download the package unless an update is already running.
     */
    public static void showUpdateNew(final Context context, final VersionVo version) {
        serviceVersionPPW = new ServiceVersionPPW(null, context, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Any click dismisses the popup; only the OK button starts a download.
                serviceVersionPPW.dismiss();
                if (arg0.getId() == R.id.dialog_btnOK) {
                    if (application.isStartUpdate()) {
                        BaseToast.showToastNotRepeat(context, "正在更新，请耐心等待", SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(context, "开始下载", SysCode.TOAST_TIME);
                        Intent intent = new Intent(context, MyService.class);
                        intent.putExtra("apk_name", version.getUpkName());
                        intent.putExtra("url", version.getDownloadUrl());
                        context.startService(intent);
                    }
                }
            }
        }, version);
        serviceVersionPPW.showAtLocation(new View(context), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Type names shared by the third-party dispatch; "h5zip" is compared as a literal.
     */
    private interface TYPE {
        String app = "app";
        String html = "html";
    }

    /**
     * Opens an unpacked web package from local storage when its recorded version matches the
     * route's version; otherwise it downloads the package through the shared request unless a
     * download of that address is already running. The context must be an Activity.
     */
    public static void jumpThirdH5ZIP(final AndroidDetail androidDetail, final Context context, String mType) {
        ThirdServiceDao sd = new ThirdServiceDao(context);
        AndroidDetail detail = sd.getThirdService(androidDetail.getServiceId());
        if (detail != null) {
            try {
                String[] str = detail.getServiceAddr().split("/");

                // Checks both the unpacked directory and the zip, named from the last path segment
                // of the recorded address.
                isExits = FileUtil.checkFile(basePath + File.separator + str[str.length - 1].replace(".zip", ""), basePath + File.separator + str[str.length - 1]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A missing package removes the stale record, and the record is then re-read so the
            // version test below sees the removal.
            if (!isExits) {
                sd.deleteService(detail);
                detail = sd.getThirdService(androidDetail.getServiceId());
            }
        }
        // The start page is taken from the route's description, resolved under basePath, with
        // jumpParams appended after "?" when a type is given.
        if (detail != null && detail.getServiceVersion().equals(androidDetail.getServiceVersion())) {
            Intent intent = new Intent(context, CrossActivity.class);
            intent.putExtra("areaId", ((CIPApplication) ((Activity) context).getApplication()).getString("area_code", ""));
            intent.putExtra("userId", ((CIPApplication) ((Activity) context).getApplication()).getString("userId", ""));
            if (StringUtils.isNotBlank(androidDetail.getServiceName())) {
                intent.putExtra("serviceName", androidDetail.getServiceName());
            }
            if (StringUtils.isNotBlank(androidDetail.getIsAddHeader())) {
                intent.putExtra("isAddHeader", androidDetail.getIsAddHeader());
            }
            String extra_url = "file://" + basePath + File.separator + androidDetail.getStartPage();
            intent.putExtra("extra_url", !TextUtils.isEmpty(mType) ? extra_url + "?jumpParams=" + mType : extra_url);
            context.startActivity(intent);
        } else {// 版本不一致，重新下载
            // An address already in downUrls only gets a progress toast; otherwise it is marked
            // and a new download begins.
            if (((CIPApplication) ((Activity) context).getApplication()).downUrls.contains(androidDetail.getServiceAddr())) {
                BaseToast.showToastNotRepeat(context, "正在下载更新服务...", SysCode.TOAST_TIME);
            } else {
                ((CIPApplication) ((Activity) context).getApplication()).downUrls.add(androidDetail.getServiceAddr());
            BaseToast.showToastNotRepeat(context, "正在启动服务请稍后...", SysCode.TOAST_TIME);
            ThinDownloadManager downloadManager = getDownloadManager();
            initDownload(androidDetail.getServiceAddr(), basePath + File.separator + androidDetail.getInstallPackageName(), context, androidDetail, mType);
            // As in jumpThirdApp, the request is queued only when the manager's query for its id
            // returns 64.
            if (downloadManager.query(request1.getDownloadId()) == 64) {
                downloadId1 = downloadManager.add(request1);
            }
            }
        }
    }

    /**
     * Fills the shared intent for a route whose parameters are a single "url=..." pair, then
     * starts it. The caller must have assigned intent first.
     */
    public static void transmitParamsCommon(AppInfo appInfo, Context context) {
        if (!TextUtils.isEmpty(appInfo.getParams())) {
            String params = appInfo.getParams();
            // Non-empty parameters without the "url=" prefix show a toast and launch nothing.
            if (!params.startsWith("url=")) {
                BaseToast.showToastNotRepeat(context, "服务网址为空！", SysCode.TOAST_TIME);
                return;
            }
            // Everything after the four-character prefix is kept whole, so "url=x.html?a=1&b=2"
            // gives the "url" extra "x.html?a=1&b=2".
            intent.putExtra("url", params.substring(4, params.length()));
        }
        // Extra intent parameters are copied as strings; a non-string value would fail the cast.
        if (appInfo.getIntnetParams() != null && appInfo.getIntnetParams().size() > 0) {
            for (String key : appInfo.getIntnetParams().keySet()) {
                intent.putExtra(key, (String) appInfo.getIntnetParams().get(key));
            }
        }
        if (StringUtils.isNotBlank(appInfo.getCallbackMethod())) {
            intent.putExtra("callbackMethod", appInfo.getCallbackMethod());
        }
        if (StringUtils.isNotBlank(appInfo.getPageName())) {
            intent.putExtra("extra_url", appInfo.getPageName());

        }
        // CrossActivity needs a page to load, so it is not started without an "extra_url" extra.
        if ("com.iflytek.cip.activity.CrossActivity".equals(intent.getComponent().getClassName()) && StringUtils.isBlank(intent.getStringExtra("extra_url")))
            return;
        // A request code starts the screen for a result, which needs the context to be an
        // Activity.
        if (appInfo.getRequestCode() != null) {
            ((Activity) context).startActivityForResult(intent, appInfo.getRequestCode());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Returns true when time2 is at most 24 hours after time1, and also when it is earlier; both
     * times must use the pattern below. A parse failure returns false.
     */
    public static boolean judgmentDate(String time1, String time2) {
        boolean ret = false;
        long diff = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1;
        Date d2;
        try {
            d1 = sdf.parse(time1);// 定义起始日期
            d2 = sdf.parse(time2);// 定义结束日期
            diff = d2.getTime() - d1.getTime();// 得到两者的毫秒数
        } catch (ParseException e) {
            e.printStackTrace();
            System.out.println("解析异常");
            return false;
        }
        // For example, a 90,000,000 ms gap is 25 hours and gives false, while 86,400,000 ms is
        // exactly 24 hours and still gives true.
        double hours = (diff * 1.0 / (60 * 60 * 1000));
        if (hours > 24) {
            ret = false;
        } else {
            ret = true;
        }
        return ret;
    }


    /**
     * 参数传递
     */
    public static void transmitParams(AppInfo appInfo, Context context) {
        // Copies "key=value&..." parameters onto the shared intent as string extras, then adds
        // intent parameters, the callback method and the page name before starting it. The caller
        // must have assigned intent first.
        if (!TextUtils.isEmpty(appInfo.getParams())) {
            String params = appInfo.getParams();
            String[] strings = params.split("&");
            // For parameters "url=", splitting gives the key "url", and "url" plus "=" equals the
            // whole string, so an empty first value shows a toast and stops.
            if (TextUtils.equals(params, strings[0].split("=")[0] + "=")) {
                BaseToast.showToastNotRepeat(context, "服务网址为空！", SysCode.TOAST_TIME);
                return;
            }
            // A first value of exactly "999" stops silently without launching.
            if (strings[0].split("=").length > 1 && TextUtils.equals(strings[0].split("=")[1], "999")) {
                return;
            }
            for (int i = 0; i < strings.length; i++) {
                // Split drops trailing empty strings, so "k=" yields one part and is skipped,
                // while "a=b=" yields two parts and stores "b".
                if (strings[i].split("=").length == 2) {
                    intent.putExtra(strings[i].split("=")[0], strings[i].split("=")[1]);
                } else {// 串内有“=”号，有可能内容有分割符号。
                    if (strings[i].split("=").length > 2) {
                        // Pieces with several "=" split at the first one, so "u=a=b" stores key
                        // "u" with value "a=b"; a piece with no "=" is skipped.
                        int indexOfE = strings[i].indexOf("=");
                        intent.putExtra(strings[i].substring(0, indexOfE), strings[i].substring(indexOfE + 1, strings[i].length()));
                    }
                }
            }

        }
        if (appInfo.getIntnetParams() != null && appInfo.getIntnetParams().size() > 0) {
            for (String key : appInfo.getIntnetParams().keySet()) {
                intent.putExtra(key, (String) appInfo.getIntnetParams().get(key));
            }
        }
        if (StringUtils.isNotBlank(appInfo.getCallbackMethod())) {
            intent.putExtra("callbackMethod", appInfo.getCallbackMethod());
        }
        if (StringUtils.isNotBlank(appInfo.getPageName())) {
            intent.putExtra("extra_url", appInfo.getPageName());
        }
        // The same CrossActivity guard as in transmitParamsCommon: without an "extra_url", nothing
        // starts.
        if ("com.iflytek.cip.activity.CrossActivity".equals(intent.getComponent().getClassName()) && StringUtils.isBlank(intent.getStringExtra("extra_url")))
            return;
        if (appInfo.getRequestCode() != null) {
            ((Activity) context).startActivityForResult(intent, appInfo.getRequestCode());
        } else {
            context.startActivity(intent);
        }
    }

    private static String getPackageName(String shutOut) {
        // Returns the first three dot-separated segments when there are more than three, so
        // "a.b.c.D" gives "a.b.c" and "a.b.c" gives null.
        String[] names = shutOut.split("\\.");
        if (names.length > 3)
            return names[0] + "." + names[1] + "." + names[2];
        else
            return null;
    }

    /**
     * 通知系统相册刷新
     */
    private static void updateGallery() {
        // 通知系统相册刷新
        String cameraPhotoPath = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
        // listFiles returns null when the camera folder is missing or unreadable, and the method
        // then sends nothing.
        File[] cameraPhotoFiles = new File(cameraPhotoPath).listFiles();
        if (cameraPhotoFiles == null) {
            return;
        }
        for (File cameraPhotoFile : cameraPhotoFiles) {
            // One media-scan broadcast is sent per file, through the application stored by
            // routeUrl.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri cameraPhotoUri = Uri.fromFile(cameraPhotoFile);
            mediaScanIntent.setData(cameraPhotoUri);
            application.sendBroadcast(mediaScanIntent);
        }
    }

    /**
     * 将跳转 url 按 @ 拆分解析成 AppInfo
     *
     * @param url
     * @param appInfo
     *
     * @return
     */
    private static AppInfo exchangeUrlToApp(String url, AppInfo appInfo) {
        // Splits the route after its first five characters on "@" into service, type, url and
        // params; a passed AppInfo is filled in place, and null is returned only for a blank url.
        if (appInfo == null) {
            appInfo = new AppInfo();
        }
        if (StringUtils.isNotBlank(url)) {
            try {
                // Errors are swallowed: a url shorter than five characters leaves the AppInfo
                // untouched, and fewer than three "@" parts leave only the fields set before the
                // failing index.
                String url_sub = url.substring(5, url.length());
                String[] strArray = url_sub.split("@");
                appInfo.setApp("ct");
                appInfo.setService(strArray[0]);
                appInfo.setType(strArray[1]);
                appInfo.setUrl(strArray[2]);
                if (strArray.length > 3) {
                    String string = "";
                    // The remaining parts are joined without "@", so
                    // "XXXXXLocalService@app@ServiceDetail@id=7@x" gives service "LocalService",
                    // type "app", url "ServiceDetail" and params "id=7x".
                    for (int i = 3; i < strArray.length; i++) {
                        string = string + strArray[i];

                    }
                    appInfo.setParams(string);
                }
            } catch (Exception e) {
            }
        } else {
            return null;
        }
        return appInfo;
    }

    private static void showNoCardDialog(Context context) {
        // The dialog is created once with the first caller's context and reused afterwards.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(context, R.style.dialogStyle, R.layout.dialog_custom);
        }
        // Single-button mode and the text are applied after show().
        commonDialog.show();
        commonDialog.setSingleBtn();
        commonDialog.setTitleAndContent("提示", "系统正在升级维护");
    }
}
