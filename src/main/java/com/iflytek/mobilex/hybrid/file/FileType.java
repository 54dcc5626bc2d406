/*
 * Classifies a File as null or missing (ISSUE), a directory (DIRECTORY) or any other existing
 * entry (FILE).
 */
package com.iflytek.mobilex.hybrid.file;

import java.io.File;

/**
 * file type
 */
public class FileType {

	/** 异常 */
	public static final int ISSUE = -1;
	/** 目录 */
	public static final int DIRECTORY = 1;
	/** 文件 */
	public static final int FILE = 2;
	
	public static final int getFileType(File file) {
		if (file == null || !file.exists()) {
			return ISSUE;
		} 
		if (file.isDirectory()) {
			return DIRECTORY;
		}
		return FILE;
	}
}
