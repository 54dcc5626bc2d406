/*
 * Wraps a package-level DownloadManager in a process-wide singleton that fetches a URL into a
 * directory. Each download is written to a temporary path and renamed to its final path only when
 * the manager's callback reports success, so a file at the final path is a finished download. Both
 * startDownLoad variants derive the two paths and pass them to startDownloadLogic, which either
 * reports an existing file at once or queues the download with a callback from getCallBack. That
 * callback drops the manager's record for the URL on success, failure or cancel, then forwards the
 * event to the caller's IDownLoadListener.
 */
package com.iflytek.cip.util.download;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cip.application.CIPApplication;
import com.lidroid.xutils.cache.MD5FileNameGenerator;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.List;

public class DownLoadUtil {

    /**
     * Prefix that turns a final name into its temporary name, added either before the URL is
     * hashed or before a caller-given file name.
     */
    public static final String TEMP_PREFFIX = ".";

    /**
     * Evaluated once, when the class is first loaded, from the application's external files
     * directory plus a trailing slash, so CIPApplication.mAppContext must already be set by then.
     */
    public static final String download_file = CIPApplication.mAppContext.getExternalFilesDir(null).toString() + "/";

    private static DownLoadUtil instance = null;
    private static DownloadManager mDownloadManager = null;
    /**
     * Overwritten on every getInstance call but read only by the constructor, so the manager keeps
     * the context of the call that built it.
     */
    private static Context context;

    private DownLoadUtil() {
        mDownloadManager = new DownloadManager(context);
    }

    public static DownLoadUtil getInstance(Context mContext) {
        context = mContext;
        // A new instance, and with it a new manager, is made only while either is still null;
        // after the first call both are set and later calls reuse them.
        if (instance == null || mDownloadManager == null) {
            instance = new DownLoadUtil();
        }

        return instance;
    }

    public void startDownLoad(String downloadUrl, String downLoadDir,
                              IDownLoadListener downLoadListener) {

        String targetFilePath = getDefDownloadedFilePath(downloadUrl, downLoadDir);
        // Example: for URL U and dir "/d/", the final file is "/d/" + md5(U) and the temp file is
        // "/d/" + md5("." + U), so the two names differ. downLoadDir is concatenated as is, so it
        // must end with a separator.
        String tmpDownLoadPath = downLoadDir + new MD5FileNameGenerator().generate(TEMP_PREFFIX + downloadUrl);
        startDownloadLogic(downloadUrl, targetFilePath, tmpDownLoadPath, downLoadListener);
    }

    public String getDefDownloadedFilePath(String downloadUrl, String downLoadDir) {

        String targetFilePath = downLoadDir
                + new MD5FileNameGenerator().generate(downloadUrl);
        return targetFilePath;
    }

    public void startDownLoad(String downloadUrl, String downLoadDir, String downloadFile, IDownLoadListener downLoadListener) {

        // Example: dir "/d/" and file "a.apk" give final "/d/a.apk" and temp "/d/.a.apk".
        String targetFilePath = downLoadDir + downloadFile;
        String tmpDownLoadPath = downLoadDir + TEMP_PREFFIX + downloadFile;
        startDownloadLogic(downloadUrl, targetFilePath, tmpDownLoadPath, downLoadListener);
    }

    private void startDownloadLogic(String downloadUrl, String targetFilePath, String tmpDownLoadPath, IDownLoadListener downLoadListener) {
        // The shortcut runs only when a listener is given. It reports the existing file's length
        // as both total and current, then success with an empty ResponseInfo. Without a listener
        // the download is queued even if the file exists.
        if (isFileExist(targetFilePath) && null != downLoadListener) {
            File temp = new File(targetFilePath);
            downLoadListener.onLoading(temp.length(), temp.length(), false);
            downLoadListener.onSuccess(new ResponseInfo<File>(null, null, true));
            return;
        }


        try {
            // The manager writes to the temp path, and the callback moves the file to
            // targetFilePath on success. A DbException from queuing reaches the listener as a
            // failure with a null HttpException.
            mDownloadManager.addNewDownload(downloadUrl, "", tmpDownLoadPath, true, true, getCallBack(downloadUrl, targetFilePath, tmpDownLoadPath, downLoadListener));
        } catch (DbException e) {
            e.printStackTrace();
            if (null != downLoadListener) {
                downLoadListener.onFailure(null, e.getMessage());
            }
        }
    }

    /**
     * Only the default hashed path is removed. Files saved under a caller-given name, or still at
     * their temp path, stay in place.
     */
    public void delFile(String downloadUrl, String downLoadDir) {
        String mFilePath = getDefDownloadedFilePath(downloadUrl, downLoadDir);
        if (!TextUtils.isEmpty(mFilePath)) {
            File file = new File(mFilePath);
            if (file.exists()) file.delete();
        }
    }

    public void stopAllDownload() {
        try {
            mDownloadManager.stopAllDownload();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * True while the manager still holds a record for the URL; getCallBack removes that record on
     * success, failure and cancel.
     */
    public boolean isDownLoading(String downloadUrl) {
        DownloadInfo temp = getDownloadInfoByUrl(downloadUrl);
        if (null == temp) {
            return false;
        }
        return true;
    }

    /**
     * Matching ignores case and returns the first record. An empty URL or an empty list gives
     * null.
     */
    private DownloadInfo getDownloadInfoByUrl(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return null;
        }
        List<DownloadInfo> temp = mDownloadManager.getDownloadInfoList();
        if (null == temp || temp.size() == 0) {
            return null;
        }
        for (DownloadInfo info : temp) {
            if (downloadUrl.equalsIgnoreCase(info.getDownloadUrl())) {
                return info;
            }
        }
        return null;
    }

    private void removeDownLoad(DownloadInfo downloadInfo) {
        try {
            mDownloadManager.removeDownload(downloadInfo);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void resumeDownload(DownloadInfo downloadInfo, final RequestCallBack<File> callback) throws DbException {
        mDownloadManager.resumeDownload(downloadInfo, callback);
    }

    /**
     * Unlike getDownloadInfoByUrl, this matches the URL case-sensitively. Only the first matching
     * record is stopped, and onCancel is called only when stopping it throws no DbException.
     */
    public void stopDownload(String downloadUrl, IDownLoadListener downLoadListener) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        List<DownloadInfo> temp = mDownloadManager.getDownloadInfoList();
        if (null != temp && temp.size() > 0) {
            for (DownloadInfo info : temp) {
                if (downloadUrl.equals(info.getDownloadUrl())) {
                    try {
                        mDownloadManager.stopDownload(info);
                        if (downLoadListener != null)
                            downLoadListener.onCancel();
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }

    }


    private RequestCallBack<File> getCallBack(final String downLoadUrl, final String filePath,
                                              final String tmpPath, final IDownLoadListener downLoadListener) {
        RequestCallBack<File> mCallBack = new RequestCallBack<File>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                if (null != downLoadListener) {
                    downLoadListener.onLoading(total, current, isUploading);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The record is removed before the listener is told, so isDownLoading already
                // returns false when onFailure runs.
                removeDownLoad(getDownloadInfoByUrl(downLoadUrl));
                if (null != downLoadListener) {
                    downLoadListener.onFailure(error, msg);
                }
            }

            @Override
            public void onCancelled() {
                removeDownLoad(getDownloadInfoByUrl(downLoadUrl));
                if (null != downLoadListener) {
                    downLoadListener.onCancel();

                }

            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // The record is removed first so the URL no longer counts as downloading. The
                // rename comes before onSuccess, so the listener finds the file at its final path.
                removeDownLoad(getDownloadInfoByUrl(downLoadUrl));
                renameFile(tmpPath, filePath);
                if (null != downLoadListener) {
                    downLoadListener.onSuccess(responseInfo);
                }

            }
        };
        return mCallBack;
    }

    private boolean isFileExist(String filePath) {
        try {
            // new File throws NullPointerException for a null path; it is caught here and reported
            // as false.
            File file = new File(filePath);
            if (file.exists()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private void renameFile(String oldPath, String newPath) {
        try {
            File oldFile = new File(oldPath);
            oldFile.renameTo(new File(newPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
