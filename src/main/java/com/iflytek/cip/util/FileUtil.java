/*
 * Small file helpers. They check whether an unpacked folder or its archive is present, copy a file
 * by streaming, read a file into one-line base64, pass image encoding to ImageUtil, and read a
 * file's size.
 */
package com.iflytek.cip.util;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtil {

	/**
	 * 服务包是否已就绪：解压目录 dirPath 存在，或压缩包 zipPath 存在
	 */
	public static boolean checkFile(String dirPath, String zipPath) throws IOException {
		File dir = new File(dirPath);
		// A folder that exists but is empty does not count; the archive path is checked next.
		if (dir.isDirectory() && dir.list() != null && dir.list().length > 0) {
			return true;
		}
		return new File(zipPath).exists();
	}

	/**
	 * 复制文件，成功返回 true
	 */
	public static boolean copyFile(Context context, String fromPath, String toPath) {
		File from = new File(fromPath);
		if (!from.exists()) {
			return false;
		}
		File to = new File(toPath);
		// Creates missing parent folders so the output stream can be opened.
		to.getParentFile().mkdirs();
		try (InputStream in = new FileInputStream(from);
			 OutputStream out = new FileOutputStream(to)) {
			// Copies in 4 KB chunks until read reports end of file; an existing target is
			// overwritten.
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			in.close();
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 文件内容的 Base64
	 */
	public static String getFileContent(String path) {
		try (InputStream in = new FileInputStream(path)) {
			// available() on a file stream gives the remaining bytes and serves as the file size.
			// NO_WRAP yields base64 without line breaks, and any I/O error returns an empty
			// string.
			byte[] bytes = new byte[in.available()];
			int read = 0;
			while (read < bytes.length) {
				read += in.read(bytes, read, bytes.length - read);
			}
			in.close();
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 图片文件压缩后的 Base64
	 */
	public static String getImageFileContent(String path) {
		return ImageUtil.imgToBase64(path);
	}

	/**
	 * 文件大小（字节）
	 */
	public static int getFileSize(String path) {
		// A missing file has length 0; the long is narrowed to int, so the value is exact only
		// below 2 GiB.
		return (int) new File(path).length();
	}
}
