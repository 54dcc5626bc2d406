/*
 * Static helpers for external-storage paths, zip extraction, APK install and browser intents,
 * installed-package lookup, click throttling, spherical distance and service-list editing. The
 * list helpers change the lists they are given in place and match ServiceBean entries by id
 * through indexOf. lastClickTime is the only shared state and is read and written only inside the
 * synchronized isFastDoubleClick.
 */
package com.iflytek.cip.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.iflytek.cip.domain.ServiceBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 通用工具：下载目录、解压、安装、服务列表整理等
 */
public class Util {

	/** 安装包等下载文件的目录 */
	private static final String DOWNLOAD_DIR = "CIP_DOWNLOAD";
	/** 附件下载目录 */
	private static final String ATTACHMENT_DIR = "iFlytek_LYCIP";

	/**
	 * Shared by every caller of isFastDoubleClick, so one accepted click blocks clicks anywhere in
	 * the app for the next second.
	 */
	private static long lastClickTime;

	/**
	 * 在外部存储的下载目录下创建目录，返回文件 fileName 的完整路径
	 */
	public static String createSDCardDir(String fileName) {
		return makeSDCardPath(DOWNLOAD_DIR, fileName);
	}

	/**
	 * 在外部存储的附件目录下创建目录，返回文件 fileName 的完整路径
	 */
	public static String downloadSDCardDir(String fileName) {
		return makeSDCardPath(ATTACHMENT_DIR, fileName);
	}

	private static String makeSDCardPath(String dirName, String fileName) {
		// The directory is created if it is missing, but the returned file itself is not created.
		File dir = new File(Environment.getExternalStorageDirectory() + File.separator + dirName);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + File.separator + fileName;
	}

	/**
	 * 解压 zipFile 到 folderPath，解压完成后删除压缩包
	 */
	public static void upZipFileDel(File zipFile, String folderPath) throws IOException {
		File desDir = new File(folderPath);
		if (!desDir.exists()) {
			desDir.mkdirs();
		}
		// The trailing separator stops a sibling directory such as out2 from passing the prefix
		// test for out.
		String canonicalDir = desDir.getCanonicalPath() + File.separator;
		ZipFile zf = new ZipFile(zipFile);
		try {
			for (Enumeration<? extends ZipEntry> entries = zf.entries(); entries.hasMoreElements(); ) {
				ZipEntry entry = entries.nextElement();
				File desFile = new File(desDir, entry.getName());
				// 不解压到目标目录之外
				if (!desFile.getCanonicalPath().startsWith(canonicalDir)) {
					continue;
				}
				// Directory entries only create folders; parents of file entries are created
				// below, because a file entry may appear without its own directory entry.
				if (entry.isDirectory()) {
					desFile.mkdirs();
					continue;
				}
				File parent = desFile.getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				InputStream in = zf.getInputStream(entry);
				OutputStream out = new BufferedOutputStream(new FileOutputStream(desFile));
				try {
					byte[] buffer = new byte[8192];
					int len;
					// Copies in 8 KB chunks until read returns -1.
					while ((len = in.read(buffer)) > 0) {
						out.write(buffer, 0, len);
					}
				} finally {
					in.close();
					out.close();
				}
			}
		} finally {
			zf.close();
		}
		// The archive is deleted only after every entry has been written; any exception propagates
		// and leaves it in place.
		zipFile.delete();
	}

	/**
	 * 打开系统安装界面安装 apk
	 */
	public static void installApk(String filePath, Context context) {
		File apkFile = new File(filePath);
		if (!apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// From Android N a FileProvider content Uri is used, with the package name as its
			// authority, so a provider with that authority has to be declared; the read grant lets
			// the installer open it.
			uri = FileProvider.getUriForFile(context, context.getPackageName(), apkFile);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(apkFile);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * 用系统浏览器打开 url
	 */
	public static void goToBrowser(Activity activity, String url) {
		// An empty url does nothing.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/**
	 * 是否安装了包名为 packageName 的应用
	 */
	public static boolean isAvilible(Context context, String packageName) {
		// Scans every installed package for an exact name match.
		List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
		if (packageInfos != null) {
			for (PackageInfo info : packageInfos) {
				if (info.packageName.equals(packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 防止连续点击：距上次点击不足 1 秒时返回 true
	 */
	public static synchronized boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// A rejected click does not move lastClickTime, so taps at t, t+600 and t+1100 ms give
		// false, true, false.
		if (time - lastClickTime < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 两点间距离（千米），参数为纬度、经度
	 */
	public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		// Haversine formula on radians. Example: (0, 0) to (0, 1) gives s of about 0.017453
		// radians, about 111.32 km.
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		// 6378.137 is the Earth's equatorial radius in kilometres.
		return s * 6378.137;
	}

	/**
	 * 把全部服务中还没有的推荐服务加入全部服务
	 */
	public static void getAllList(List<ServiceBean> allList, List<ServiceBean> recommendList) {
		for (ServiceBean recommend : recommendList) {
			// Each id is checked against the growing allList, so an id repeated in recommendList
			// is added only once.
			if (indexOf(allList, recommend.getId()) < 0) {
				allList.add(recommend);
			}
		}
	}

	/**
	 * 按用户在本地的定制（新增与删除的服务ID）调整首页服务列表：删除 deleteList 中的服务，
	 * 再从全部服务中加入 addList 里尚未显示的服务；“更多”始终排在最后
	 */
	public static void getOwnList(List<ServiceBean> showList, ArrayList<String> addList,
			ArrayList<String> deleteList, List<ServiceBean> allList) {
		// The "更多" item is taken out here and added back after every addition, so it always ends
		// last.
		ServiceBean more = null;
		for (Iterator<ServiceBean> it = showList.iterator(); it.hasNext(); ) {
			ServiceBean bean = it.next();
			// This entry is recognised by its service name, not by its id.
			if ("更多".equals(bean.getServiceName())) {
				more = bean;
				it.remove();
			} else if (deleteList.contains(bean.getId())) {
				it.remove();
			}
		}
		// Additions follow addList order, skipping ids already shown or missing from allList.
		// Example: show [A, B, 更多], delete [B], add [C, A] with C in allList gives [A, C, 更多].
		for (String id : addList) {
			if (indexOf(showList, id) < 0) {
				int index = indexOf(allList, id);
				if (index >= 0) {
					showList.add(allList.get(index));
				}
			}
		}
		if (more != null) {
			showList.add(more);
		}
	}

	/**
	 * 推荐服务中未标明是否已添加的，记为未添加（"0"）
	 */
	public static void getrecommendList(List<ServiceBean> recommendList) {
		if (recommendList == null) {
			return;
		}
		for (ServiceBean bean : recommendList) {
			// Only an empty or null isAdded is replaced; any existing value is kept.
			if (TextUtils.isEmpty(bean.getIsAdded())) {
				bean.setIsAdded("0");
			}
		}
	}

	private static int indexOf(List<ServiceBean> list, String id) {
		// Returns the first match by id, or -1 for a null list, a null id or no match.
		if (list == null || id == null) {
			return -1;
		}
		for (int i = 0; i < list.size(); i++) {
			if (id.equals(list.get(i).getId())) {
				return i;
			}
		}
		return -1;
	}
}
