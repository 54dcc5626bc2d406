/*
 * Holds one listed file's path, size, name, modification time, type code and MIME type, each
 * filled through a setter.
 */
package com.iflytek.mobilex.hybrid.file;

/**
 * 文件选择结果中的一项
 */
public class Response {

	private String filePath;
	private long fileSize;
	private String fileName;
	private long modifyTime;
	private int fileType;
	private String mimeType;

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
}
