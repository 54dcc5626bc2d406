/*
 * Downloads a file named by the web page into a PDFFile folder on external storage, after asking
 * for storage permission. execute reads filename and url from the JSON argument and asks
 * PermissionJudgeUtil for read and write storage access. When access is granted it calls downFile,
 * which hands the download to PDFDownloadUtil and reports the outcome with a toast.
 */
package com.iflytek.cip.plugins;

import android.Manifest;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.util.PDFDownloadUtil;
import com.iflytek.cip.util.PermissionJudgeUtil;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.io.File;

import org.json.JSONException;

public class DownloadPlugins extends AbsPlugin implements Handler.Callback{

    /**
     * 获取handler
     */
    private Handler mHandler;

    private VolleyUtil mVolleyUtil;
    public Gson gson;
    public CIPApplication application;
    public CIPAccountDao cipAccountDao;
    private CallbackContext mCallBack; //js回调

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        gson = new Gson();
        application = (CIPApplication) activityInterface.getActivity().getApplication();
        cipAccountDao = new CIPAccountDao(activityInterface.getActivity());
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(activityInterface.getActivity(), mHandler);
    }

    @Override
    public boolean execute(String action, final String argument, final CallbackContext callbackContext) throws JSONException {
        mCallBack = callbackContext;
        if ("downloadUrl".equals(action)){
            // argument must be a JSON object with string fields filename and url; if a field is
            // missing, get returns null and the getAsString call throws.
            JsonObject jsonObject = new JsonParser().parse(argument).getAsJsonObject();
            final String filename=jsonObject.get("filename").getAsString();
            final String url=jsonObject.get("url").getAsString();
            // The download starts only from onSuccess; a denial runs the empty onFailed, so there
            // is no download and no callback.
            PermissionJudgeUtil.create(activityInterface.getActivity())
                    .setShowDialog(true)
                    .setDialogTitle("打开存储权限")
                    .setDialogContent("示例应用需要获取存储权限,请到设置中开启")
                    .requestPermission(new PermissionJudgeUtil.Success() {
                        @Override
                        public void onSuccess() {
                            downFile(filename,url);
                        }
                    }, new PermissionJudgeUtil.Failed() {
                        @Override
                        public void onFailed() {
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Returns false even for downloadUrl, after the permission request has been started.
        return false;
    }

    public void downFile(String filename,String url){
        Log.d("info","存储的文件名是=="+filename+".pdf");
        // The file is saved as the external storage root, then PDFFile, then filename plus .pdf;
        // for example, filename report gives PDFFile/report.pdf. The .pdf suffix is added whatever
        // the url serves.
        PDFDownloadUtil.get().download(url, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PDFFile",filename+".pdf", new PDFDownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.v("info","下载成功,文件已存入手机内部存储设备根目录下PDFFile文件夹中");
                // Toasts are posted through runOnUiThread, so this works even if the listener is
                // called on a background thread.
                activityInterface.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseToast.showToastNotRepeat(activityInterface.getActivity(), "下载成功,文件已存入手机内部存储设备根目录下PDFFile文件夹中", SysCode.TOAST_TIME);
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                // Progress is only logged; the page receives no progress updates.
                Log.v("info","下載進度"+progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                activityInterface.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BaseToast.showToastNotRepeat(activityInterface.getActivity(), "下载失败", SysCode.TOAST_TIME);
                    }
                });
                Log.d("info","下载失败了 "+e.toString());
            }
        });
    }
    @Override
    public boolean handleMessage(Message msg) {

        // Handler messages are not processed; returning false passes them on to the Handler's own
        // handling.
        return false;
    }
}
