/*
 * Describes which files to list: a root directory, a name regex and whether to search
 * subdirectories; the defaults are the external storage root, ".*" for any name, and no recursion.
 */
package com.iflytek.mobilex.hybrid.file;

import android.os.Environment;

/**
 * 文件选择请求: 根目录、文件名正则、是否递归查找子目录
 */
public class Request {

	private String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();

	private String regular = ".*";

	private boolean recursive = false;

	public String getRootDir() {
		return rootDir;
	}

	public String getRegular() {
		return regular;
	}

	public boolean isRecursive() {
		return recursive;
	}
}
