/*
 * Runs on its own thread to fetch every resource URL in the download info into a working
 * directory, then unzip each file found there into the destination directory. Progress reaches the
 * caller's Handler as messages: DOWNLOAD_SUCCESS after all downloads, then DISPOSE_SUCCESS
 * carrying the last update time, or DISPOSE_FAILED if any step throws. The working directory is
 * deleted in a finally block whatever the outcome.
 */
package com.iflytek.croods.cross.update.resource;

import android.os.Handler;
import android.text.TextUtils;

import com.iflytek.croods.cross.update.vo.ResourceVO;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.utils.FileUtils;
import com.iflytek.mobilex.utils.ZipUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 资源更新处理器.
 * 
 */
public class ResourceHandler extends Thread {

	private static final String TAG = ResourceHandler.class.getSimpleName();

	/** 资源下载成功. */
	public static final int DOWNLOAD_SUCCESS = 110;
	/** 处理成功. */
	public static final int DISPOSE_SUCCESS = 111;
	/** 处理失败. */
	public static final int DISPOSE_FAILED = 112;

	/** 传输处理器. */
	private Handler mHandler = null;
	/** 是否取消工作. */
	private boolean mIsCancelled = false;
	/** 待处理传输信息. */
	private ResourceDownloadInfo mDownloadInfo = null;

	/**
	 * 
	 * @param handler 处理器
	 * @param downloadInfo 资源下载信息
	 */
	public ResourceHandler(Handler handler, ResourceDownloadInfo downloadInfo) {
		mHandler = handler;
		mDownloadInfo = downloadInfo;
	}

	/**
	 * 资源更新处理. 执行n个资源下载并解压;
	 * 
	 */
	@Override
	public void run() {
		// A failure during decompress comes after DOWNLOAD_SUCCESS was already sent, so the
		// handler can see DOWNLOAD_SUCCESS followed by DISPOSE_FAILED.
		try {
			// 资源下载
			download();
			mHandler.sendEmptyMessage(DOWNLOAD_SUCCESS);
			// 资源解压
			decompress();
			// 发送资源更新时间
			mHandler.obtainMessage(DISPOSE_SUCCESS, mDownloadInfo.getLastUpdateTime()).sendToTarget();

		} catch (Exception ex) {
			UnicLog.w(TAG, ex.getMessage(), ex);
			mHandler.sendEmptyMessage(DISPOSE_FAILED);
		} finally {
			// 删除工作目录
			FileUtils.deleteFile(mDownloadInfo.getResourceDir());
		}
	}

	/**
	 * 资源下载.
	 */
	private void download() throws IOException, DownloadFailed {
		List<ResourceVO> resourceVOs = mDownloadInfo.getResVos();
		// A null list fails the run and null entries are skipped; an empty list downloads nothing,
		// and decompress then fails unless the working directory already existed, since only
		// prepareConnection creates it.
		if (resourceVOs == null) {
			throw new DownloadFailed("Resouce is null");
		}
		for (ResourceVO resourceVO : resourceVOs) {
			if (resourceVO == null) {
				continue;
			}
			// Each resource gets its own connection and is saved, in list order, into the same
			// working directory.
			URLConnection connection = prepareConnection(resourceVO.getUpdateAddr());
			download(connection);
		}

	}

	private void download(URLConnection conn) throws DownloadFailed, IOException {
		String downloadFilePath = getDownloadFilePath(conn);
		InputStream inputStream = null;
		FileOutputStream fileOutputStream = null;
		try {
			// 错误需要在更高层捕获
			inputStream = conn.getInputStream();
			fileOutputStream = new FileOutputStream(downloadFilePath);
			// Copies in 128 KB chunks; a stream that ends before its first byte counts as a failed
			// download rather than an empty file.
			int chunkSize = 128 * 1024;
			byte[] data = new byte[chunkSize];
			int count = inputStream.read(data);
			if (count == -1) {
				throw new DownloadFailed("Cannot read from stream.");
			}
			while (count != -1) {
				// The cancel flag is checked once per chunk, so cancelling stops at the next chunk
				// boundary and leaves a partial file for run's cleanup to delete.
				if (mIsCancelled) {
					throw new DownloadFailed("Task cancelled.");
				}
				// Write data to file.
				fileOutputStream.write(data, 0, count);
				// Read from resource into the buffer.
				count = inputStream.read(data);
			}
		} finally {
			// Both streams are closed even on failure; close errors are printed, not rethrown, so
			// they do not replace the original exception.
			ResourceHandler.closeStream(inputStream);
			ResourceHandler.closeStream(fileOutputStream);
		}
	}

	private String getDownloadFilePath(URLConnection conn) {
		URL url = conn.getURL();
		// The raw Content-Disposition value is used as the name when present, otherwise the URL's
		// path plus query; only the text after the last '/' is kept, e.g. '/res/app.zip?v=2'
		// becomes 'app.zip?v=2'.
		String filename = conn.getHeaderField("Content-Disposition");
		if (filename == null || filename.length() < 1) {
			if (url == null) {
				filename = null;
			} else {
				filename = url.getFile();
			}
		}
		if (filename != null) {
			int index = filename.lastIndexOf("/");
			if (index != -1) {
				filename = filename.substring(index + 1, filename.length());
			}
		}
		// With no usable name, a timestamp to the second is used instead.
		if (TextUtils.isEmpty(filename)) {
			filename = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		}
		return new File(mDownloadInfo.getResourceDir(), filename).getAbsolutePath();
	}

	/**
	 * 准备一个资源头连接.
	 */
	private URLConnection prepareConnection(String resUrl) throws DownloadFailed, IOException {
		String resourceDir = mDownloadInfo.getResourceDir();
		// Make the directory.
		if (!FileUtils.makeDirs(resourceDir)) {
			throw new DownloadFailed("Cannot make dir: " + resourceDir);
		}

		// Open connection to URL.
		final URL url = new URL(resUrl);
		final URLConnection connection = url.openConnection();
		// 30-second connect and read timeouts; a timeout surfaces as an IOException and fails the
		// whole run.
		connection.setConnectTimeout(30 * 1000);
		connection.setReadTimeout(30 * 1000);

		// Return the response.
		return connection;
	}

	/**
	 * 资源解压.
	 */
	private void decompress() throws IOException, DownloadFailed {
		String resourceDir = mDownloadInfo.getResourceDir();
		// listFiles returns null when the directory is missing or is not a directory, which is
		// treated as a failure.
		File[] files = new File(resourceDir).listFiles(); 
		if (files == null) {
			UnicLog.w(TAG, "Decompress get null.");
			throw new DownloadFailed("No file in " + resourceDir);
		}
		String destinationDir = mDownloadInfo.getDestinationDir();
		// Every file in the working directory is passed to unzip, with no filtering by name, all
		// into the same destination.
		for (File file : files) {
			String fileName = file.getAbsolutePath();
			ZipUtil.unzip(fileName, destinationDir);
		}
	}

	/**
	 * Null-tolerant close used by download's finally block; an IOException is printed and
	 * swallowed.
	 */
	public static void closeStream(final Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
