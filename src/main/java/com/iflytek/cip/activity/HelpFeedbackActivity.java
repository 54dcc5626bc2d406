/*
 * Hosts a local hybrid web page for help and feedback and connects its JavaScript actions to
 * native work through one Handler. The page calls WriteFeedbackPlugin actions or the static
 * getTitle. These store fields and post message codes, and handleMessage then does the view
 * updates, network calls and downloads on the main thread, reporting back by running page
 * JavaScript through mAppView. Submitting feedback is a chain: images are compressed and uploaded
 * one at a time, each response arriving as a message that triggers the next upload, and the
 * collected image ids are finally sent along with the form fields. Download requests are
 * remembered in a disk cache so later status queries can report files that are already saved.
 */
package com.iflytek.cip.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.PswErrorPopupwindow;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.DownloadUrl;
import com.iflytek.cip.domain.JsRequest;
import com.iflytek.cip.domain.SelectTitleBean;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.OpenFile;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.Util;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own Handler.Callback, so every message posted to mHandler (from the plugin,
 * onActivityResult, getTitle or through mVolleyUtil) is dispatched to handleMessage; the codes
 * passed to initNoAuth are the ones handleMessage reads SoapResult objects for.
 */
public class HelpFeedbackActivity extends MyBaseActivity implements Handler.Callback {
    /**
     * Image paths chosen on the page, replaced on each SubmitForm call; its size is the number of
     * uploaded ids the chain waits for before submitting the form.
     */
    private ArrayList<String> mAddimageList = new ArrayList<String>();
    private CIPApplication application;
    private Dialog progressDialog;

    private View contentView;
    private ThinDownloadManager downloadManager;
    private TextView helpClick;
    private LinearLayout btnBack;
    private RelativeLayout refreshImg;
    private TextView titleText;
    /**
     * Static because the static getTitle writes it; case 8888 reads it to decide between the
     * refresh icon and the text button.
     */
    private static JsonArray jsonInfoArray;
    private static String infoTitle;

    private Gson gson;
    private ImageUtil imageUtil;

    // 下载文件的本地保存路径
    String localPath;

    private static final int LOGINED             = 3;
    private static final int SELECT_TITLE        = 2;
    private static final int DOWNLOAD_THREAD_POOL_SIZE = 3;
    private static final String DATA_CACHE_FOR_DOWNLOAD_URL = "data_cache_for_download_url";
    public static final String DATA_CACHE_FOR_QUESTION_LIST = "data_cache_for_question_list";
    private CustomDataStatusView statusView;
    LinearLayout webLayout;
    /**
     * Static so the static getTitle can post to it; created in onCreate and set to null in
     * onDestroy.
     */
    private static Handler mHandler;
    private CIPAccount cipAccount;
    private CIPAccountDao cipAccountDao;
    private VolleyUtil mVolleyUtil;
    private DataCacheUtils mDataCacheUtils;

    /**
     * 正则：匹配中文字符串
     */
    private static String zhPattern = "[\u4e00-\u9fa5]+";

    // 图片上传成功的标识
    private boolean imageIsSucessFlag = true;
    // 意见反馈-标题
    private String title;
    // 反馈内容
    private String questionContent;
    // 反馈人-创建人
    private String createUserName;
    // 反馈人电话
    private String createUserPhone;
    // 终端类型
    private String portalTerminal;
    // 区域
    private String areaId;
    // 用户token
    private String token;

    // 意见反馈提交参数
    Map<String, String> submitParams = new HashMap<String, String>();
    // 意见反馈图片上传次数计数器
    int submitWebImgs = 0;

    // 已上传图片返回的id
    private List<String> imageIdList = new ArrayList<String>();
    // 页面传来的下载文件列表
    private String ids;
    // 压缩后的图片json
    JSONArray jsonArray = new JSONArray();
    /**
     * Key under which the application stores the encoded user id; onCreate decodes it with
     * AESEncryptorUtils.
     */
    private static final String KEY_USER_ID = "userId";
    private String userId = "";
    private String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // This is a separate, unattached inflation of the same layout. It is not attached to
        // any window.
        contentView = LayoutInflater.from(HelpFeedbackActivity.this).inflate(R.layout.activity_help, null);
        // initView must run before the statusView listener is set below, because it is what
        // assigns statusView and webLayout.
        initView();
        mDataCacheUtils = DataCacheUtils.getAppConfig(getApplicationContext());
        application = (CIPApplication) getApplication();
        application.setString("GO_T0_WHICH_ACTIVITY", "helpAc");
        // Built in onCreate on the main thread with this activity as callback, so handleMessage
        // runs on the UI thread; it must exist before VolleyUtil, which receives it.
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);

        // The status overlay is shown for network errors; tapping it hides the overlay, shows the
        // web container again and reloads the local page.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.setVisibility(View.GONE);
                webLayout.setVisibility(View.VISIBLE);
                refreshHtml();
            }
        });

        cipAccountDao = new CIPAccountDao(application.getApplicationContext());
        // If decoding fails the stack trace is printed and userId keeps its initial empty string
        // for the account lookup below.
        try {
            String userIdEncode = application.getString(KEY_USER_ID);
            userId = AESEncryptorUtils.decode(userIdEncode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // cipAccount is read again in case 12416 after a login returns, so the token sent to the
        // page is current.
        cipAccount = cipAccountDao.getAccountByUserId(userId);

        gson = new Gson();
        imageUtil = new ImageUtil();

        // The page is loaded last, so gson, imageUtil and the handler are already set when its
        // plugin calls arrive.
        refreshHtml();

    }

    @Override
    protected ViewGroup buildWebContainer() {
        // The same layout is also held as webLayout, so hiding webLayout hides the web view while
        // statusView is shown.
        return (ViewGroup) findViewById(R.id.help_feedback_web_view);
    }

    private void initView() {
        // 意见反馈文字|查询|刷新
        helpClick = findViewById(R.id.helpClick);
        helpClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates the right-hand text button to the page's rightAction with the argument
                // "1"; the button's label is set in case 8888.
                mAppView.loadUrl("javascript:window.rightAction(\"" + 1 + "\")");
            }
        });

        // 返回按钮
        btnBack = findViewById(R.id.login_btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button does not finish the activity itself; the page's backClick
                // decides what happens.
                mAppView.loadUrl("javascript:window.backClick()");
            }
        });
        // 标题
        titleText = findViewById(R.id.login_title_txt);
        // 刷新按钮
        refreshImg = findViewById(R.id.right_share);
        // 点击本页面刷新
        refreshImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads whatever page is currently shown, unlike refreshHtml, which always loads
                // the question home page.
                mAppView.reload();
            }
        });
        statusView = findViewById(R.id.cdsv_data);
        webLayout = findViewById(R.id.help_feedback_web_view);
    }

    /**
     * 刷新页面
     */
    private void refreshHtml() {
        // Picks an area-specific page when one exists. For example, with area_encode "abc" and the
        // directory files/cip/public/wcportal/0.0.1/abc present, it loads
        // .../0.0.1/abc/page/question-home.html; otherwise, or when the value is empty, it loads
        // .../0.0.1/page/question-home.html. Only the directory's existence is checked, not the
        // html file.
        String areaEncode = application.getString("area_encode", "");
        if(!TextUtils.isEmpty(areaEncode)) {
            if (new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + areaEncode).exists()) {
                String path = "file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/" + areaEncode + "/page/question-home.html";
                loadUrl(path);
            } else {
                String path = "file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/question-home.html";
                loadUrl(path);
            }
        } else {
            String path = "file://" + getApplicationContext().getFilesDir().getAbsolutePath() + "/cip/public/wcportal/0.0.1/page/question-home.html";
            loadUrl(path);
        }
    }

    /**
     * Every branch returns false after its work, and codes not listed fall through to the network
     * check in default.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // Response to submitFeedBack. On success it toasts, asks the page to go back through
            // getBack and dismisses the submit dialog; on failure it dismisses the dialog and
            // toasts the server's error name.
            case 12328:
                SoapResult submitFeedbackResult = (SoapResult) message.obj;
                if (submitFeedbackResult.isFlag()) {
                    // 提交成功提示
                    BaseToast.showToastNotRepeat(HelpFeedbackActivity.this, "反馈成功", SysCode.TOAST_TIME);
                    // 返回上一个页面
                    mAppView.loadUrl("javascript: getBack()");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // 提交失败提示
                    BaseToast.showToastNotRepeat(HelpFeedbackActivity.this, submitFeedbackResult.getErrorName(), SysCode.TOAST_TIME);
                }
                break;
            // Response to one image upload. With three images, the first success adds id1 (1 of
            // 3), moves submitWebImgs to 1 and uploads jsonArray[1]; the second moves it to 2; the
            // third makes the sizes equal, so the ids are joined and the form is submitted.
            case 12339:
                SoapResult imageResult = (SoapResult) message.obj;
                // 判断图片是否提交成功，提取ids
                if (imageResult.isFlag()) {
                    imageIdList.add(imageResult.getData());
                    // 如果图片list上传完了，就执行下一个流程
                    if (imageIdList.size() == mAddimageList.size()) {
                        // The list's toString text, such as [a, b], is parsed back by Gson into a
                        // local list that shadows the field; the join below works on that copy.
                        String s = imageIdList.toString();
                        List<String> imageIdList = this.gson.fromJson(s, new TypeToken<List<String>>() {
                        }.getType());
                        // Joins the ids with commas and no trailing separator, for example a, b
                        // and c becoming "a,b,c".
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < imageIdList.size(); i++) {
                            stringBuilder.append(imageIdList.get(i));
                            if (i != imageIdList.size() - 1) {
                                stringBuilder.append(",");
                            }
                        }
                        submitFeedBack(stringBuilder.toString());
                    } else {
                        // 上传完以后在调用下一条图片
                        submitWebImgs += 1;
                        // 提取单挑json数据
                        JSONObject jsonObject = null;
                        // Wraps the next compressed image in a one-element array, the same shape
                        // submitToWebImage sends first; a JSONException is only printed and no
                        // further upload is sent.
                        try {
                            jsonObject = jsonArray.getJSONObject(submitWebImgs);
                            JSONArray jsonArrMore = new JSONArray();
                            jsonArrMore.put(0, jsonObject);
                            submitFeedBackImage(jsonArrMore.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // 有图片上传失败
                    imageIsSucessFlag = false;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                // 图片上传失败时显示错误提示
                if (!imageIsSucessFlag) {
                    BaseToast.showToastNotRepeat(HelpFeedbackActivity.this, imageResult.getErrorName(), SysCode.TOAST_TIME);
                }
                break;
            case 12388:
                // Posted by the downloadInfo action after it stores ids. Each cached download
                // whose urlId occurs in that text gets a progress report.
                List<DownloadUrl> downloadUrlList = (List<DownloadUrl>) mDataCacheUtils.readObject(DATA_CACHE_FOR_DOWNLOAD_URL);
                if (("mounted").equals(Environment.getExternalStorageState()) && downloadUrlList != null && downloadUrlList.size() != 0) {
                    final String dirPath = Environment.getExternalStorageDirectory() + File.separator + "iFlytek_LYCIP";
                    for (int i = 0; i < downloadUrlList.size(); i++) {
                        // Plain substring search in the JSON text of the page's fileList. For
                        // example, with ids equal to ["a1","b2"] and urlId b2, indexOf returns 7.
                        int indexNum = ids.indexOf(downloadUrlList.get(i).urlId);
                        if (indexNum > 0) {
                            final File file = new File(dirPath + File.separator + downloadUrlList.get(i).fileName);
                            // A file already saved under its cached name is reported to the page
                            // as progress 100 for its id; otherwise showProgress receives an empty
                            // object.
                            if (file.exists()) {
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("id", downloadUrlList.get(i).urlId);
                                params.put("progress", "100");
                                this.mAppView.loadUrl(CommUtil.formatJsMethod("showProgress", new Gson().toJson(params)));
                            } else {
                                this.mAppView.loadUrl(CommUtil.formatJsMethod("showProgress", "{}"));
                            }
                        }
                    }
                } else {
                    // With storage not mounted or nothing cached, showProgress is called with no
                    // argument.
                    mAppView.loadUrl("javascript: showProgress()");
                }
                break;
            case 12408:
                // Posted by the download action with the raw arguments; downloadUrl, fileName and
                // id are read from its params map.
                String jsonDownloadUrl = (String) message.obj;
                // 下载
                JsRequest jsRequest = this.gson.fromJson(jsonDownloadUrl, JsRequest.class);
                Map<String, String> jsonDownloadUrlParams = jsRequest.getParams();
                DownloadUrl downloadUrl = new DownloadUrl();
                String downloadUrlDownloadUrl = jsonDownloadUrlParams.get("downloadUrl");
                String downloadUrlFileName = jsonDownloadUrlParams.get("fileName");
                String downloadUrlUrlId = jsonDownloadUrlParams.get("id");
                downloadUrl.downloadUrl = downloadUrlDownloadUrl;
                downloadUrl.fileName = downloadUrlFileName;
                downloadUrl.urlId = downloadUrlUrlId;
                // The request is cached before the storage check, so it is remembered even when no
                // storage is mounted.
                saveDownloadUrl(downloadUrl);
                if (("mounted").equals(Environment.getExternalStorageState())) {
                    final String dirPath = Environment.getExternalStorageDirectory() + File.separator + "iFlytek_LYCIP";
                    final File file = new File(dirPath + File.separator + downloadUrlFileName);
                    // A fileName such as ../other.pdf resolves outside dirPath, so the case ends
                    // here with no toast and no download.
                    if (!isInsideDir(dirPath, file)) {
                        break;
                    }
                    // An already downloaded file is reported as 100 percent and opened in a viewer
                    // chosen by its MIME type; returning here skips the download.
                    if (file.exists()) {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("id", downloadUrlUrlId);
                        params.put("progress", "100");
                        this.mAppView.loadUrl(CommUtil.formatJsMethod("showProgress", new Gson().toJson(params)));
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //设置intent的Action属性
                        intent.setAction(Intent.ACTION_VIEW);
                        //获取文件file的MIME类型
                        String type = OpenFile.getMIMEType(file);
                        //设置intent的data和Type属性。
                        intent.setDataAndType(Uri.fromFile(file), type);
                        //跳转
                        this.startActivity(intent);
                        return true;
                    }
                    // localPath is the request's destination and appears in the completion toast,
                    // while pathDown is only used to delete the file when the download fails.
                    localPath = Util.downloadSDCardDir(downloadUrlFileName);
                    // A new manager with a pool of three threads is created for each download
                    // request.
                    downloadManager = new ThinDownloadManager(DOWNLOAD_THREAD_POOL_SIZE);
                    // 默认的下载路径
                    String pathDown = dirPath + File.separator + downloadUrlFileName;
                    // initDownload must run first because it builds request1, which is passed to
                    // add below.
                    initDownload(downloadUrlDownloadUrl, downloadUrlUrlId, pathDown);
                    // The request is queued only when querying the previous downloadId1 returns
                    // 64; add returns the new id, and the listeners only react to that id.
                    if (downloadManager.query(downloadId1) == 64) {
                        //开始下载
                        downloadId1 = downloadManager.add(request1);
                    }
                    BaseToast.showToastNotRepeat(HelpFeedbackActivity.this, "开始下载", SysCode.TOAST_TIME);
                } else {
                    BaseToast.showToastNotRepeat(HelpFeedbackActivity.this, "SD卡不存在", SysCode.TOAST_TIME);
                }

                break;

            case 12416:
                /**
                 * 登录成功后，.js文件刷新页面
                 */
                cipAccount = cipAccountDao.getAccountByUserId(userId);
                Map<String, String> params1 = new HashMap<String, String>();
                params1.put("token", cipAccount.getToken());
                params1.put("type", type);
                mAppView.loadUrl(CommUtil.formatJsMethod("jumpUrl", new Gson().toJson(params1)));
                break;
            case 12417:
                // 选择标题后，把标题传给页面
                Intent streamIntent = (Intent) message.obj;
                Bundle bundle = streamIntent.getExtras();
                String getTitle = bundle.getString("title");
                mAppView.loadUrl("javascript: getTitle(" + new Gson().toJson(getTitle) + ")");
                break;
            case 12418:
                // 点击提交按钮，先上传图片再提交反馈
                submitToWebImage();
                break;
            case 8888:
                // 在getTitle中赋值
                titleText.setText(infoTitle);
                // With no right-hand entries the refresh icon is shown. Otherwise the text button
                // shows the first entry's name with its quotes stripped, so [{"name":"查询"}] gives
                // the label 查询.
                if (jsonInfoArray == null || jsonInfoArray.size() == 0) {
                    refreshImg.setVisibility(View.VISIBLE);
                    helpClick.setVisibility(View.GONE);
                } else {
                    refreshImg.setVisibility(View.GONE);
                    helpClick.setVisibility(View.VISIBLE);
                    helpClick.setText(jsonInfoArray.get(0).getAsJsonObject().get("name").toString().replace("\"", ""));
                }
                break;
            default:
                // For any other code, only a missing network has an effect: the no-network overlay
                // replaces the web view and any open dialog is dismissed.
                if (!NetUtil.isNetworkAvailable(this)) {
                    statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
                    statusView.setTextViewTextTwo("轻点屏幕重试");
                    statusView.setImageViewResource(R.drawable.no_network);
                    statusView.setVisibility(View.VISIBLE);
                    webLayout.setVisibility(View.GONE);

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (mVolleyUtil != null) {
            // Lets VolleyUtil close whatever it shows before the activity goes away.
            mVolleyUtil.dismiss();
        }
        //设置是否点击意见反馈的返回按钮的标识
        application.setBoolean("IS_FROM_HELP_BACK", false);
        if (mHandler != null) {
            // Passing null removes all pending callbacks and messages. mHandler is
            // nulled afterwards, so getTitle and the plugin cannot post to it after this point.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    protected void loadConfig(IFlyPreferences preferences, List<PluginEntry> pluginList) {
        super.loadConfig(preferences, pluginList);
        // Registers the plugin under the name WriteFeedbackPlugin, which the page's plugin calls
        // are routed by.
        pluginList.add(new PluginEntry("WriteFeedbackPlugin", new WriteFeedbackPlugin()));
    }

    /**
     * 提示弹框
     */
    private void showDiog() {
        // Not cancelable by back or by an outside touch, so it stays until a handler branch
        // dismisses it; each call replaces the stored reference.
        progressDialog = new Dialog(HelpFeedbackActivity.this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("正在提交,请稍后...");
        progressDialog.show();
    }

    /**
     * Canonical paths resolve .. segments and symlinks. The appended separator keeps a sibling
     * such as /sdcard/DX/a from matching the base /sdcard/D/, and any IOException counts as
     * outside.
     */
    private static boolean isInsideDir(String dirPath, File file) {
        try {
            String base = new File(dirPath).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Keeps the newest request first and drops older entries with the same urlId. For example, a
     * cache of [B, A] with A' saved becomes [A', B, A] and then [A', B]. The cached list is copied
     * into a new list before it changes.
     */
    private void saveDownloadUrl(DownloadUrl downloadUrl) {
        List<DownloadUrl> downloadUrlList = new ArrayList<DownloadUrl>();
        List<DownloadUrl> list = (List<DownloadUrl>) mDataCacheUtils.readObject(DATA_CACHE_FOR_DOWNLOAD_URL);
        if (list != null) {
            downloadUrlList.addAll(list);
        }
        downloadUrlList.add(0, downloadUrl);
        for (int i = 1; i < downloadUrlList.size(); i++) {
            if (downloadUrlList.get(i).urlId.equals(downloadUrl.urlId)) {
                downloadUrlList.remove(downloadUrlList.get(i));
            }
        }

        // The whole list is written back under the same key, replacing the previous cache.
        mDataCacheUtils.saveObject((Serializable) downloadUrlList, DATA_CACHE_FOR_DOWNLOAD_URL);

    }

    /**
     * With no images the form is submitted at once with imgIds set to "". Otherwise the counters
     * are reset, so a repeated submission starts clean, and only the first image is sent here; the
     * 12339 branch sends the rest.
     */
    private void submitToWebImage() {
        if (mAddimageList.size() == 0) {
            submitFeedBack("");
        } else {
            try {
                imageIdList.clear();
                imageIsSucessFlag = true;
                submitWebImgs = 0;
                // 只要图片list大于0，就调用图片处理的方法
                jsonArray = imageUtil.compressPicture(mAddimageList);
                JSONObject jsonObject = jsonArray.getJSONObject(submitWebImgs);
                JSONArray jsonArrMore = new JSONArray();
                jsonArrMore.put(0, jsonObject);
                submitFeedBackImage(jsonArrMore.toString());
            } catch (JSONException e) {
                // On a JSONException nothing is sent and the submit dialog is dismissed.
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }

    }

    /**
     * 提交意见反馈
     */
    private void submitFeedBack(String imgIds) {
        // submitFeedBack works on submitParams itself, not a copy. It adds imgIds and removes url
        // before serializing, so {title, url, ...} with ids "a,b" is sent as {title, imgIds:"a,b",
        // ...} inside feedbackDto.
        Map<String, String> submitParams1 = submitParams;
        submitParams1.put("imgIds", imgIds);
        submitParams.remove("url");
        Map<String, String> submitFeedbackMap = new HashMap<String, String>();
        String s = new Gson().toJson(submitParams1);
        submitFeedbackMap.put("feedbackDto", s);
        // The code 12328 is the one whose response handleMessage reads in its submit branch.
        mVolleyUtil.initNoAuth("558a17545e11473a879f8e42d9306532", submitFeedbackMap, 12328, true, false, "正在提交信息，请稍后...", "");
    }

    /**
     * 提交意见反馈图片
     */
    private void submitFeedBackImage(String base64Image) {
        Map<String, String> submitFeedbackMapImage = new HashMap<String, String>();
        submitFeedbackMapImage.put("imageJson", base64Image);
        // Uses code 12339, so each upload response re-enters the chain in handleMessage.
        mVolleyUtil.initNoAuth("5799520ff62e43dd85128a7ace740e16", submitFeedbackMapImage, 12339, false, true, "", "");
    }

    /**
     * Runs for each page call. Work that touches views or the network is handed to mHandler as a
     * message, and the action name chooses the branch.
     */
    private class WriteFeedbackPlugin extends AbsPlugin {

        @Override
        public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
            // params may be null, and only the read of url below checks for that.
            JsRequest jsRequest = gson.fromJson(rawArgs, JsRequest.class);
            Map<String, String> params = jsRequest.getParams();

            // 处理照片
            String jsonImageUrl = "";
            if (params != null) {
                jsonImageUrl = params.get("url");
            }
            // The SubmitForm action first replaces the selected image list with the page's "url"
            // array. A blank or missing value leaves it empty.
            if (TextUtils.equals("SubmitForm", action)) {
                mAddimageList.clear();
                if (StringUtils.isNotBlank(jsonImageUrl)) {
                    List<String> imageUrlList = HelpFeedbackActivity.this.gson.fromJson(jsonImageUrl, new TypeToken<List<String>>() {
                    }.getType());
                    mAddimageList.addAll(imageUrlList);
                }
            }

            // 判断action
            if (TextUtils.equals("HelpSelectTitle", action)) {
                // 标题-选择标题
                String titleNameJson = params.get("titleList");
                String titleName = params.get("titleName");
                // Both values must be present. The raw titleList JSON is passed on to
                // SelectTitleActivity, started with SELECT_TITLE, and its result returns through
                // onActivityResult.
                if (StringUtils.isNotBlank(titleNameJson) && StringUtils.isNotBlank(titleName)) {
                    ArrayList<SelectTitleBean> titleNameJsonList = gson.fromJson(titleNameJson, new TypeToken<ArrayList<SelectTitleBean>>() {
                    }.getType());
                    Intent intent = new Intent(HelpFeedbackActivity.this, SelectTitleActivity.class);
                    intent.putExtra("titleName", titleName);
                    intent.putExtra("titleList", titleNameJson);
                    startActivityForResult(intent, SELECT_TITLE);
                } else {
                    BaseToast.showToastNotRepeat(HelpFeedbackActivity.this, "暂无标题内容", SysCode.TOAST_TIME);
                }
                return true;
            } else if (TextUtils.equals("download", action)) {
                // 下载
                Message msg = new Message();
                // The raw arguments are forwarded unchanged and parsed in the 12408 branch.
                msg.what = 12408;
                msg.obj = rawArgs;
                mHandler.sendMessage(msg);
                return true;
            } else if (TextUtils.equals("downloadInfo", action)) {
                // 页面文件的下载状态
                JsonArray jsonArray = gson.fromJson(rawArgs, JsonObject.class).get("fileList").getAsJsonArray();
                ids = jsonArray.toString();
                mHandler.sendEmptyMessage(12388);
                return true;
            } else if (TextUtils.equals("SubmitForm", action)) {
                // The dialog is shown before the upload chain starts and stays until a response
                // branch dismisses it.
                showDiog();
                //意见反馈接口需要的参数
                token = params.get("token");
                title = params.get("title");
                questionContent = params.get("questionContent");
                createUserName = params.get("createUserName");
                createUserPhone = params.get("createUserPhoto");
                portalTerminal = params.get("portalTerminal");
                areaId = params.get("areaId");

                // The page's whole params map becomes the submitted form, so any extra field it
                // sends is submitted too.
                submitParams = params;
                mHandler.sendEmptyMessage(12418);
                return true;
            } else {
                // Unknown actions return false, leaving them unhandled by this plugin.
                return false;
            }
        }

    }

    /**
     * 将字符串中的中文部分做URL编码
     */
    public static String encode(String str, String charset) throws UnsupportedEncodingException {
        // Only the matched runs are encoded. For example, a/文件.pdf with utf-8 becomes
        // a/%E6%96%87%E4%BB%B6.pdf. URLEncoder output contains no $ or backslash, so
        // appendReplacement takes it literally.
        final Pattern pattern = Pattern.compile(zhPattern);
        Matcher matcher = pattern.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, URLEncoder.encode(matcher.group(0), charset));
        }
        matcher.appendTail(sb);
        return sb.toString();

    }

    /**
     * 下载部分
     */
    int downloadId1 = 0;
    /**
     * Replaced by each initDownload call; the failure and progress callbacks read its id.
     */
    private DownloadRequest request1;

    private void initDownload(String downloadUrl, final String downloadUrlId, final String downloadPath) {
        try {
            // Chinese runs are encoded first, then spaces become %20; if encoding throws, the
            // original address is used as is.
            downloadUrl = encode(downloadUrl, "utf-8");
            downloadUrl = downloadUrl.replaceAll(" ", "%20");
        } catch (Exception e) {
            // 编码失败时使用原地址
        }

        final Uri downloadUri1 = Uri.parse(downloadUrl);
        // localPath must already be set, which case 12408 does before calling this method.
        final Uri destinationUri1 = Uri.parse(localPath);
        request1 = new DownloadRequest(downloadUri1)
                .setDestinationURI(destinationUri1)
                .setPriority(DownloadRequest.Priority.HIGH)
                .setStatusListener(new DownloadStatusListenerV1() {

                    @Override
                    public void onDownloadComplete(final DownloadRequest downloadRequest) {
                        if (downloadRequest.getDownloadId() == downloadId1) {
                            BaseToast.showToastNotRepeat(HelpFeedbackActivity.this, "下载完成，已保存至" + localPath, SysCode.TOAST_TIME);
                        }
                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                        // 下载失败时提示用户并删除未下载完的文件
                        if (request1.getDownloadId() == downloadId1) {
                            PswErrorPopupwindow pswErrorPop = new PswErrorPopupwindow("下载失败，请检查网络是否连接", "确定", HelpFeedbackActivity.this);
                            pswErrorPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                            mAppView.loadUrl("javascript: downloadFail(" + new Gson().toJson(downloadUrlId) + ")");
                            File file = new File(downloadPath);
                            file.delete();
                        }

                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                        // 只显示每隔10%的数值
                        if (request1.getDownloadId() == downloadId1 && progress % 10 == 0) {
                            Map<String, String> mapParams = new HashMap<String, String>();
                            mapParams.put("id", downloadUrlId);
                            mapParams.put("progress", progress + "");
                            mAppView.loadUrl("javascript: showProgress(" + new Gson().toJson(mapParams) + ")");
                        }
                    }
                });
    }

    /**
     * 处理选择标题和登录后的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The chosen title is relayed through the handler as 12417.
            if (requestCode == SELECT_TITLE) {
                Message msg = new Message();
                msg.what = 12417;
                msg.obj = data;
                mHandler.sendMessage(msg);
            }
        } else if (resultCode == 12307) {
            // The login branch needs both the result code 12307 and the LOGINED request code;
            // super is called in every case.
            if (requestCode == LOGINED) {
                mHandler.sendEmptyMessage(12416);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void displayError(String appName, String errMessage, String btnLabel, boolean finish) {

    }

    @Override
    protected void onPageStarted(String url) {
        // The network is checked each time a page starts loading, and the error overlay or the web
        // view is shown accordingly.
        if (!NetUtil.isNetworkAvailable(this)) {
            webLayout.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setTextViewText("网络超时，请重试~");
            statusView.setTextViewTextTwo("轻点屏幕重试");
            statusView.setImageViewResource(R.drawable.search_no);
        } else {
            webLayout.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        }
        super.onPageStarted(url);
        // getInstance is called before the static getFontSize reads the stored size; a size of 0
        // leaves the web view's text zoom unchanged.
        CommUtil.getInstance(this);
        float exchangeFontSize = CommUtil.getFontSize();
        if (exchangeFontSize != 0) {
            ((SystemWebView) mAppView.getView()).getSettings().setTextZoom(CommUtil.exchangeFontSize(exchangeFontSize));
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        // onReceivedError is handled here and returns null without reaching the base class.
        if ("onReceivedError".equals(id)) {
            displayError("", "抱歉，加载失败，请退出此页面重新进入", "好的", false);
            return null;
        }
        return super.onMessage(id, data);
    }

    /**
     * 页面调用，设置标题栏的标题和右侧按钮
     */
    public static void getTitle(String titileInfo) {
        // 获取自定义标题的右标题列表
        JsonParser parser = new JsonParser();
        // Expects an object with a "right" array and a "title" field. For example,
        // {"title":"帮助","right":[{"name":"查询"}]} gives infoTitle 帮助 and a one-entry jsonInfoArray.
        JsonElement jsonElement = parser.parse(titileInfo).getAsJsonObject().get("right");
        jsonInfoArray = jsonElement.getAsJsonArray();
        // 获取自定义标题名称
        JsonParser parser1 = new JsonParser();
        JsonElement jsonElement1 = parser1.parse(titileInfo).getAsJsonObject().get("title");
        // toString on a JSON string keeps its surrounding quotes, which replace strips, along with
        // any quote inside the title.
        infoTitle = jsonElement1.toString().replace("\"", "");
        // Views are only touched in case 8888 on the handler's thread, and this call needs
        // mHandler to still be set.
        mHandler.sendEmptyMessage(8888);
    }
}
