/*
 * Handles the result of an upgrade check inside an Activity. With no app update it goes straight
 * to resource updates. With one, it shows a non-cancelable dialog that either queues the APK in
 * the system DownloadManager or, when declined, finishes the Activity for update mode 1 or
 * continues with resource updates. Outcomes are sent as messages through one Handler that also
 * reaches the caller's Handler.Callback, and the resource updater gets that same Handler.
 * LAST_UPGRADE_TIME is advanced when there is nothing to fetch, or when a message with what 111
 * carries a time other than -1.
 */
package com.iflytek.cip.util.frameconfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.cip.R;
import com.iflytek.croods.cross.update.IVersionHandler;
import com.iflytek.croods.cross.update.resource.DownloadFailed;
import com.iflytek.croods.cross.update.resource.ResourceDownloadInfo;
import com.iflytek.croods.cross.update.resource.ResourceHandler;
import com.iflytek.croods.cross.update.vo.AppVO;
import com.iflytek.croods.cross.update.vo.ResourceVO;
import com.iflytek.croods.cross.update.vo.UpgradeVO;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.hybrid.constants.CrossConstants;
import com.iflytek.mobilex.utils.MD5Util;
import com.iflytek.mobilex.utils.PreferencesUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class CrossVersionHandler implements IVersionHandler {

    private static final String TAG = CrossVersionHandler.class.getSimpleName();
    /**
     * Preference key that holds the id of the queued APK download.
     */
    public static final String DOWNLOAD_ID = "croods.upgrade.download.id";
    private static final String APK_DOWNLOAD_DIR = "download";
    private static final String RES_DOWNLOAD_DIR = CrossConstants.ROOT_PATH
            + "resources/";
    private static final String APK_SUFFIX = ".apk";
    /**
     * Message codes sent through mHandler, which the caller's Handler.Callback receives.
     */
    public static final int DISPOSE_EMPTY = 113;
    public static final int APK_DOWNLOADING = 114;
    public static final int APK_DOWN_FAILED = 115;

    private Activity mActivity = null;
    private Handler mHandler = null;

    /**
     * Holds the outer handler through a WeakReference so a queued message does not keep it, or its
     * Activity, reachable; once the reference is cleared, messages are ignored here. Android gives
     * each message to the Callback first, and handleMessage runs only when that callback returns
     * false.
     */
    private static class MyHandler extends Handler {

        public MyHandler(CrossVersionHandler versionHandler, Callback callback) {
            super(callback);
            this.versionHandler = new WeakReference<CrossVersionHandler>(versionHandler);
        }

        private WeakReference<CrossVersionHandler> versionHandler = null;

        @Override
        public void handleMessage(Message msg) {
            CrossVersionHandler handler = versionHandler.get();
            if (null == handler) {
                return;
            }
            // The cast runs for every message, but the what test comes first, so a null obj in
            // other messages is never unboxed for the comparison with -1.
            Long nextDisposeTime = (Long) msg.obj;
            if ((111 == msg.what)
                    && (-1L != nextDisposeTime)) {
                PreferencesUtils.putLong(handler.mActivity,
                        CrossLadder.LAST_UPGRADE_TIME, nextDisposeTime);
            }
        }
    }

    public CrossVersionHandler(Activity activity, Handler.Callback callback) {
        mActivity = activity;
        mHandler = new MyHandler(this, callback);
    }

    @Override
    public void handleVersion(UpgradeVO vo) {
        // A null result carries no update information and is reported as DISPOSE_EMPTY.
        if (null == vo) {
            mHandler.sendEmptyMessage(DISPOSE_EMPTY);
            return;
        }
        final AppVO version = vo.getAppVO();
        final List<ResourceVO> resources = vo.getResVOs();
        final long latestUpdateTime = vo.getLatestUpdateTime();
        if (null == version) {
            handleResUpdate(resources, latestUpdateTime);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        String update_desc = version.getUpdateDesc();
        if (!TextUtils.isEmpty(update_desc)) {
            builder.setMessage(update_desc);
        } else {
            builder.setMessage(mActivity.getString(R.string.version_content));
        }
        builder.setTitle(mActivity.getString(R.string.version_title,
                version.getUpdateVer()));
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            downloadAPK(version);
                            // APK_DOWNLOADING is sent only after the request is queued. A
                            // DownloadFailed from setDestination sends APK_DOWN_FAILED instead,
                            // and the dialog closes in either case.
                            mHandler.sendEmptyMessage(APK_DOWNLOADING);
                        } catch (DownloadFailed e) {
                            mHandler.sendEmptyMessage(APK_DOWN_FAILED);
                        }
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With update mode 1, declining finishes the Activity and skips resource
                        // updates; any other mode goes on with them.
                        if (version.getUpdateMode() == 1) {
                            dialog.dismiss();
                            mActivity.finish();
                        } else {
                            handleResUpdate(resources, latestUpdateTime);
                            dialog.dismiss();
                        }
                    }
                });
        // Not cancelable, so the back key cannot close the dialog without a choice.
        builder.setCancelable(false);
        builder.show();
    }

    private void handleResUpdate(List<ResourceVO> resources,
                                 final long latestUpdateTime) {
        // With nothing to download, latestUpdateTime is saved at once unless it is -1, so the next
        // check starts from it.
        if ((null == resources) || resources.isEmpty()) {
            if (-1L != latestUpdateTime) {
                PreferencesUtils.putLong(mActivity,
                        CrossLadder.LAST_UPGRADE_TIME, latestUpdateTime);
            }
            mHandler.sendEmptyMessage(DISPOSE_EMPTY);
            return;
        }
        // The resource handler gets RES_DOWNLOAD_DIR and the same destination directory that
        // CrossLadder unzips the bundled assets into, and it reports through mHandler.
        ResourceDownloadInfo info = new ResourceDownloadInfo(resources,
                latestUpdateTime, RES_DOWNLOAD_DIR,
                ConfigParser.getDestinationDir());
        ResourceHandler handler = new ResourceHandler(mHandler, info);
        handler.start();
    }

    private void downloadAPK(AppVO version) throws DownloadFailed {
        DownloadManager download = (DownloadManager) mActivity
                .getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(version.getUpdateAddr());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        setDestination(request, version);
        request.setDescription(version.getUpdateDesc());
        // The notification stays visible while the download runs and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(version.getUpdateName());
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        long id = download.enqueue(request);
        // The id is stored so the finished download can later be found in the system
        // DownloadManager.
        PreferencesUtils.putLong(mActivity, DOWNLOAD_ID, id);
    }

    private void setDestination(DownloadManager.Request request,
                                final AppVO version) throws DownloadFailed {

        File downPath = Environment
                .getExternalStoragePublicDirectory(APK_DOWNLOAD_DIR);
        // Each of the three checks throws DownloadFailed, which downloadAPK passes on to the
        // dialog's OK handler.
        if (null == downPath) {
            throw new DownloadFailed("file is null");
        }
        if ((!downPath.exists()) && (!downPath.mkdirs())) {
            throw new DownloadFailed("cannot mkdirs");
        }
        if (downPath.exists() && (!downPath.isDirectory())) {
            throw new DownloadFailed("file is not directory");
        }
        Uri parentDir = Uri.fromFile(downPath);
        // The file name is the MD5 of the update name followed by the version, then ".apk". For
        // example, name "App" and version "2.0" hash "App2.0", so the same name and version always
        // map to the same file.
        Uri destnationPath = Uri.withAppendedPath(parentDir,
                MD5Util.encode((version.getUpdateName()
                        + version.getUpdateVer()))
                        + CrossVersionHandler.APK_SUFFIX);
        request.setDestinationUri(destnationPath);
    }
}
