/*
 * Empties the app's internal and external cache directories and reports how much was there.
 * cleanCache measures each directory with getFolderSize before emptying it with
 * deleteFilesByDirectory. The figure is therefore the size found, not the bytes actually freed.
 * getFormatSize renders it with a 1024-based unit.
 */
package com.iflytek.cip.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清除本应用的缓存：内部缓存目录与外部缓存目录
 */
public class DataCleanManager {

	/**
	 * 清除缓存，返回清除的大小，如 "1.25MB"
	 */
	public static String cleanCache(Context context) {
		long size = getFolderSize(context.getCacheDir());
		// The directory itself stays; only its contents are removed.
		deleteFilesByDirectory(context.getCacheDir());
		// 外部存储不可用时 getExternalCacheDir 返回 null
		File externalCacheDir = context.getExternalCacheDir();
		if (externalCacheDir != null) {
			size += getFolderSize(externalCacheDir);
			deleteFilesByDirectory(externalCacheDir);
		}
		return getFormatSize(size);
	}

	/**
	 * 删除目录下的所有文件和子目录，保留目录本身
	 */
	private static void deleteFilesByDirectory(File directory) {
		if (directory == null || !directory.exists() || !directory.isDirectory()) {
			return;
		}
		File[] files = directory.listFiles();
		if (files == null) {
			return;
		}
		for (File item : files) {
			// Subfolders are emptied first because File.delete removes a directory only when it is
			// empty.
			if (item.isDirectory()) {
				deleteFilesByDirectory(item);
			}
			item.delete();
		}
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			// A file counts its length; folders sum their children recursively, and unreadable
			// folders add 0.
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File item : files) {
				size += getFolderSize(item);
			}
		}
		return size;
	}

	/**
	 * 格式化大小：B、KB、MB、GB、TB
	 */
	private static String getFormatSize(double size) {
		// Each step divides by 1024. For example, 1310720 bytes is 1280 KB, which is not below
		// 1024, so it becomes "1.25MB". Under 1024 bytes the whole count is printed, as in "512B".
		double kiloByte = size / 1024;
		if (kiloByte < 1) {
			return (long) size + "B";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1) {
			// Building from Double.toString keeps the printed decimals, and HALF_UP rounds 1.255
			// to 1.26.
			return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1) {
			return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		double teraBytes = gigaByte / 1024;
		if (teraBytes < 1) {
			return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		return new BigDecimal(Double.toString(teraBytes)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
	}
}
