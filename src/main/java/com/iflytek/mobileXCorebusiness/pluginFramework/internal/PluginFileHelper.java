/*
 * Static helpers for plugin files: validating a zip plugin by its plugin.ini entry, opening that
 * ini from a zip, a cache directory, assets or a byte array, building install paths, finding the
 * jar inside an installed plugin, and checking free space on /data. A zip counts as a plugin when
 * it has more than one entry and one of them is named exactly plugin.ini or assets/plugin.ini. The
 * stream getters pass IOExceptions to the caller, who must close any stream returned; the lookup
 * helpers return null or false when nothing matches.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import android.content.Context;
import android.content.res.Resources;
import android.os.StatFs;
import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.base.utils.FileManager;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.CustomConstant;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginConstants;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 插件文件相关帮助类，包括校验插件是否合法，读取插件信息文件等操作
 */

public final class PluginFileHelper {

	private static final String TAG = "PluginFileHelper";
	private static final String INI_PATH = "plugin.ini";
	/**
	 * Matches an ini stored in an assets folder; File.separator is '/' on Android, the same
	 * separator zip entry names use.
	 */
	private static final String APK_INI_PATH = "assets" + File.separator
			+ INI_PATH;
	private static final String INI_SUFFIX = ".ini";

	public static final String FILE_END = File.separator;

	/**
	 * Filters by name suffix only; used here with "src" and ".jar".
	 */
	private static class FileNameSelector implements FilenameFilter {
		private String mFileType = "";

		public FileNameSelector(String type) {
			mFileType = type;
		}

		@Override
		public boolean accept(File dir, String fileName) {
			return fileName.endsWith(mFileType);
		}
	}

	/**
	 * 检查插件是否合法，即是否是zip格式且具有plugin.ini文件
	 * 
	 * @param filePath
	 *            插件的绝对路径
	 * @return 成功或失败
	 */
	public static boolean checkZipPluginFile(String filePath) {
		try {
			if (checkFilePath(filePath) == false) {
				return false;
			}

			if (FileManager.checkFileExist(filePath) == false) {
				return false;
			}

			ArrayList<String> fileList = new ArrayList<String>();
			readZipFiles(filePath, fileList);

			// A single-entry archive is rejected even when that entry is plugin.ini; e.g. a zip
			// holding only plugin.ini fails, while one holding plugin.ini and classes.jar passes.
			if (fileList == null || fileList.size() <= 1) {
				return false;
			} else if (checkIniFile(fileList) == false) {
				return false;
			}
		} catch (Exception e) {
			Logging.e(TAG, "", e);
			return false;
		}
		return true;
	}

	/**
	 * 从zip格式插件中读取配置文件
	 * 
	 * @param filePath
	 *            插件的全路径
	 * @return inputstream
	 * @throws IOException
	 *             异常
	 */
	public static InputStream getZipPluginIniFile(String filePath)
			throws IOException {
		InputStream is = null;
		ZipFile zf = new ZipFile(filePath);
		try {
		Enumeration<?> emu = zf.entries();
		while (emu.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) emu.nextElement();
			String name = entry.getName();
			if (TextUtils.isEmpty(name)) {
				continue;
			}

			// Only exact names match, so an ini in any other folder is ignored, and the first
			// match ends the search.
			if (name.equals(INI_PATH) || name.equals(APK_INI_PATH)) {
				is = zf.getInputStream(entry);
				break;
			}
		}
		} finally {
			// The ZipFile stays open while the returned stream is in use, because closing it would
			// close the entry stream too; it is closed here only when no ini was found.
			if (is == null) {
				zf.close();
			}
		}

		return is;
	}

	/**
	 * 从插件缓存目录中读取配置文件
	 * 
	 * @param path
	 *            插件配置文件目录
	 * @return inputstream
	 * @throws IOException
	 *             异常
	 */
	public static InputStream getCachePluginIniFile(String path)
			throws IOException {
		FileInputStream inputstream = null;
		File file = new File(path);
		// For a directory only its direct children are searched; a plain file must itself be named
		// plugin.ini. Returns null when nothing matches.
		if (file.isDirectory() == true) {
			File[] children = file.listFiles();
			if (children == null || children.length <= 0) {
				return null;
			}

			for (File child : children) {
				String name = child.getName();
				if (TextUtils.isEmpty(name) == false
						&& name.equals(INI_PATH) == true) {
					inputstream = new FileInputStream(child);
					break;
				}
			}
		} else {
			if (file.exists() == true && TextUtils.isEmpty(file.getName()) == false
					&& file.getName().equals(INI_PATH) == true) {
				inputstream = new FileInputStream(file);
			}
		}
		return inputstream;
	}

	/**
	 * 获取APK中的插件的配置文件
	 * 
	 * @param ctx
	 *            上下文
	 * @param path
	 *            插件路径
	 * @return inputstream
	 * @throws IOException
	 *             异常
	 */
	public static InputStream getAssetPluginIniFile(Context ctx, String path)
			throws IOException {
		InputStream inputstream = null;
		Resources resource = ctx.getResources();
		// path is relative to the assets root; AssetManager.open throws IOException when the asset
		// does not exist.
		inputstream = resource.getAssets().open(path);
		return inputstream;
	}

	/**
	 * 获取本地安装路径
	 * 
	 * @param plugInId
	 *            插件id
	 * @return 本地路径
	 */
	public static String getInstallPath(String plugInId) {
		// Builds /data/data/<package>/plugins/<id>/ with a trailing separator, so callers can
		// append file names directly.
		String path = "/data/data/" + CustomConstant.PACKAGE_NAME + "/plugins/"
				+ plugInId + FILE_END;
		return path;
	}

	public static String getHtmlInstallPath(String plugInId)
	{
		return PluginConstants.PLUGIN_HTML5_INSTALL_PATH + plugInId 
				+ FILE_END;
	}
	/**
	 * 判断可用空间
	 * 
	 * @return 可用空间大小
	 */
	private static long getRomAvailSpace() {
		StatFs stat = new StatFs("/data");
		// The int results are widened to long before multiplying, so the product does not
		// overflow, e.g. 10000 free blocks of 4096 bytes gives 40960000.
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * 判断ROM空间是否足够（30M） 如果ROM空间不够，则不会下载插件到本地并解压安装
	 * 
	 * @return 成功 失败
	 */
	public static boolean isRomAvailSpaceEnough() {
		try {
			long rom = getRomAvailSpace();
			// 30 * 1024 * 1024 is 31457280 bytes; if StatFs throws, the exception is logged and
			// the method falls through to report enough space.
			if (rom < 30 * 1024 * 1024) {
				return false;
			}
		} catch (Exception e) {
			Logging.e(TAG, "", e);
		}
		return true;
	}

	/**
	 * 解析插件的配置文件
	 * 
	 * @param data
	 *            资源数据
	 * @return inputstream
	 * @throws IOException
	 *             异常
	 */
	public static InputStream parsePluginInfo(byte[] data) throws IOException {
		return new ByteArrayInputStream(data);
	}

	/**
	 * 获取jar路径
	 * 
	 * @param data
	 *            插件目录
	 * @return jar文件路径，找不到时为null
	 * @throws IOException
	 *             异常
	 */
	public static String getJarDexPath(String data) throws IOException {
		File path = new File(data);
		String retStr = null;
		if (path.exists() == true && path.isDirectory() == true) {
			// Looks at child entries whose names end with src, then at the .jar files inside each
			// such directory.
			File[] files = path.listFiles(new FileNameSelector("src"));
			if (files == null || files.length <= 0)
				return retStr;
			for (File src : files) {
				if (src.isDirectory() == true) {
					File[] jars = src.listFiles(new FileNameSelector(".jar"));
					if (jars == null || jars.length <= 0)
						continue;
					for (File jar : jars) {
						if (jar.getName().endsWith(".jar") == true) {
							retStr = src + File.separator + jar.getName();
							// The break leaves only the inner loop, so a later src directory
							// holding a jar replaces the path found earlier, and the returned path
							// comes from the last match.
							break;
						}
					}
				}
			}
		}
		return retStr;
	}

	/**
	 * Collects every entry name, directories included, and closes the archive even when reading
	 * fails.
	 */
	private static void readZipFiles(String filePath,
			ArrayList<String> fileNames) throws IOException,
			IllegalStateException {
		ZipFile zf = new ZipFile(filePath);
		try {
		Enumeration<?> emu = zf.entries();
		while (emu.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) emu.nextElement();
			String fileName = entry.getName();
			fileNames.add(fileName);
		}
		} finally {
			zf.close();
		}
	}

	private static boolean checkFilePath(String filePath) {
		boolean ret = false;
		if (TextUtils.isEmpty(filePath) == false) {
			ret = true;
		}
		return ret;
	}

	private static boolean checkIniFile(ArrayList<String> fileNames) {
		boolean ret = false;
		for (String name : fileNames) {
			// The suffix test only narrows the candidates; the result is set only by an exact
			// plugin.ini or assets/plugin.ini name.
			if (name.endsWith(INI_SUFFIX)) {
				if (TextUtils.isEmpty(name) == false) {
					if (name.equals(INI_PATH) == true
							|| name.equals(APK_INI_PATH) == true) {
						ret = true;
						break;
					}
				}
			}
		}
		return ret;
	}
}
