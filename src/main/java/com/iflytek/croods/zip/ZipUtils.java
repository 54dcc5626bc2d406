/*
 * Helpers around zip4j for opening, password-checking and extracting archives. getValidZipFile
 * rejects missing or unreadable files. verifyPassword tests a password by actually extracting one
 * entry to a throwaway location. unZip starts zip4j's own background extraction; a separate
 * polling thread reads its progress monitor every 100 ms and posts start, progress and the final
 * result to the main thread.
 */
package com.iflytek.croods.zip;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.progress.ProgressMonitor;

import java.io.File;
import java.util.List;

/**
 * zip4j解压工具
 */
public class ZipUtils {

    private static final String TAG = "ZipUtils";

    /** 解压进度查询间隔 */
    private static final long PROGRESS_INTERVAL = 100;

    /**
     * 有效的zip文件; 路径为空、文件不存在或不是有效zip时返回null
     */
    public static ZipFile getValidZipFile(String zipFilePath) {
        if (TextUtils.isEmpty(zipFilePath) || !new File(zipFilePath).isFile()) {
            return null;
        }
        try {
            ZipFile zipFile = new ZipFile(zipFilePath);
            // A file that exists but that zip4j cannot read as an archive returns null here.
            return zipFile.isValidZipFile() ? zipFile : null;
        } catch (ZipException e) {
            Log.w(TAG, "Invalid zip " + zipFilePath, e);
            return null;
        }
    }

    /**
     * 校验加密zip的密码: 以该密码读取第一个文件
     */
    public static boolean verifyPassword(ZipFile zipFile, String password) {
        // A null password always fails, even for an archive that is not encrypted.
        if (password == null) {
            return false;
        }
        File tmp = null;
        try {
            zipFile.setPassword(password);
            @SuppressWarnings("unchecked")
            List<FileHeader> headers = zipFile.getFileHeaders();
            // Only the first non-directory entry is tried; extracting it decrypts it, so a wrong
            // password throws ZipException and the method returns false.
            for (FileHeader header : headers) {
                if (header.isDirectory()) {
                    continue;
                }
                // The target sits beside the archive under a nanoTime-based name; extractFile
                // treats it as a destination directory, which is why cleanup deletes recursively.
                tmp = new File(zipFile.getFile().getParentFile(), ".verify_" + System.nanoTime());
                zipFile.extractFile(header, tmp.getAbsolutePath());
                return true;
            }
            // An archive holding only directories, or no entries at all, has nothing to decrypt
            // and counts as verified.
            return true;
        } catch (ZipException e) {
            return false;
        } finally {
            // Runs whether extraction succeeded or threw, so the temporary tree is always removed
            // once created.
            if (tmp != null) {
                deleteAll(tmp);
            }
        }
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory; listFiles returns
     * null for a plain file, which ends the recursion.
     */
    private static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /**
     * 在后台线程解压到目标目录, 进度与结果在主线程回调
     *
     * @param password 加密zip的密码, 未加密时为null
     */
    public static void unZip(final ZipFile zipFile, String password, final String destPath,
                             final UnzipListener listener) throws ZipException {
        // An unencrypted archive ignores the password, so null is fine for it.
        if (zipFile.isEncrypted()) {
            zipFile.setPassword(password);
        }
        File dest = new File(destPath);
        // An existing path is used as it is; a mkdirs failure is thrown to the caller before any
        // listener callback runs.
        if (!dest.exists() && !dest.mkdirs()) {
            throw new ZipException("cannot make dir " + destPath);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        final ProgressMonitor monitor = zipFile.getProgressMonitor();
        // With run-in-thread set, extractAll returns at once while zip4j extracts on its own
        // thread; the monitor is the only way to learn the outcome.
        zipFile.setRunInThread(true);
        zipFile.extractAll(destPath);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // start is posted before the polling thread exists, and every post goes to the
                // same main-thread handler, so start always runs before any progress or result
                // callback.
                listener.start();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                int lastPercent = -1;
                // Polls while zip4j reports busy; if extraction is already over at the first
                // check, no progress is posted and only the result goes out.
                while (monitor.getState() == ProgressMonitor.STATE_BUSY) {
                    final int percent = monitor.getPercentDone();
                    // Only changed percentages are posted; e.g. readings of 10, 10 and 35 produce
                    // two progress callbacks, 10 and 35.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.progress(percent);
                            }
                        });
                    }
                    try {
                        Thread.sleep(PROGRESS_INTERVAL);
                    } catch (InterruptedException e) {
                        // An interrupt ends polling early, and the result is then read from the
                        // monitor as it stands.
                        break;
                    }
                }
                // Any result other than success is reported through fail.
                final boolean ok = monitor.getResult() == ProgressMonitor.RESULT_SUCCESS;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.success(destPath);
                        } else {
                            listener.fail();
                        }
                    }
                });
            }
        }, "unzip").start();
    }
}
