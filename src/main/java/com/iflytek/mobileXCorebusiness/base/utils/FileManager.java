/*
 * Static file helpers built on java.io: an existence check, recursive delete, zip extraction into
 * a directory and writing a UTF-8 string. Each public method treats an empty path as a no-op or a
 * failure instead of throwing. I/O problems come back as a logged message plus a false or zero
 * result.
 */
package com.iflytek.mobileXCorebusiness.base.utils;

import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.Logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件操作工具类
 */
public final class FileManager {

	private static final String TAG = "FileManager";

	private FileManager() {
	}

	/**
	 * 文件或目录是否存在
	 * @param path 路径
	 * @return 路径为空或不存在时为false
	 */
	public static boolean checkFileExist(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		return new File(path).exists();
	}

	/**
	 * 删除文件，目录连同其中的内容一起删除；不存在时不做处理
	 * @param path 路径
	 */
	public static void deleteFileFromPath(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		deleteFile(new File(path));
	}

	/**
	 * Works depth-first, removing children before their directory, because File.delete fails on a
	 * non-empty directory. listFiles returns null for an unreadable directory; only the directory
	 * delete is then tried.
	 */
	private static void deleteFile(File file) {
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteFile(child);
				}
			}
		}
		// A failed delete is only logged, and the walk goes on with the remaining files.
		if (file.exists() && !file.delete()) {
			Logging.i(TAG, "deleteFile failed " + file.getAbsolutePath());
		}
	}

	/**
	 * 解压zip到目录，目录不存在时创建，同名文件被覆盖
	 * @param zipPath zip文件路径
	 * @param destDir 解压目录
	 * @return 成功为true；文件不是zip、读写出错或条目指向目录外时为false
	 */
	public static boolean unZip(String zipPath, String destDir) {
		if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(destDir)) {
			return false;
		}
		ZipFile zipFile = null;
		try {
			File dest = new File(destDir);
			// An existing destination is reused as is; only a missing one is created.
			if (!dest.exists() && !dest.mkdirs()) {
				Logging.i(TAG, "unZip mkdirs failed " + destDir);
				return false;
			}
			// The trailing separator makes the prefix test below exact. With destination
			// /data/out, an entry resolving to /data/out2/x does not start with /data/out/ and is
			// rejected.
			String destPath = dest.getCanonicalPath() + File.separator;
			zipFile = new ZipFile(zipPath);
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			// One buffer is reused for every entry.
			byte[] buffer = new byte[8192];
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File target = new File(dest, entry.getName());
				// Entry names with .. or absolute parts resolve outside the destination. One such
				// entry stops the whole extraction with false, and files already written stay in
				// place.
				if (!target.getCanonicalPath().startsWith(destPath)) {
					Logging.i(TAG, "unZip illegal entry " + entry.getName());
					return false;
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// Parents are created here too, because a file entry may come before its directory
				// entry or have none.
				File parent = target.getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				InputStream in = zipFile.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				try {
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					in.close();
					out.close();
				}
			}
			return true;
		} catch (IOException e) {
			Logging.e(TAG, "unZip " + zipPath, e);
			return false;
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					Logging.e(TAG, "unZip close", e);
				}
			}
		}
	}

	/**
	 * 写字符串到文件(UTF-8)，父目录不存在时创建
	 * @param path 文件路径
	 * @param content 内容
	 * @param isOverwrite true 覆盖原内容；false 追加到末尾
	 * @return 写入后的文件大小(字节)，出错时为0
	 */
	public static int writeString(String path, String content, boolean isOverwrite) {
		if (TextUtils.isEmpty(path) || content == null) {
			return 0;
		}
		File file = new File(path);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		OutputStream out = null;
		try {
			// The second argument is the append flag, so isOverwrite false appends to the existing
			// content.
			out = new FileOutputStream(file, !isOverwrite);
			out.write(content.getBytes("UTF-8"));
			out.flush();
		} catch (IOException e) {
			Logging.e(TAG, "writeString " + path, e);
			return 0;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					Logging.e(TAG, "writeString close", e);
				}
			}
		}
		// Returns the whole file length, not the bytes just written: appending 3 bytes to a
		// 10-byte file returns 13.
		return (int) file.length();
	}
}
