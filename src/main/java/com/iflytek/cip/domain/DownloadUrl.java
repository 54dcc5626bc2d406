/*
 * Holds an attachment's id, file name and download address as public fields.
 */
package com.iflytek.cip.domain;

import java.io.Serializable;

/**
 * 反馈附件的下载地址
 */
public class DownloadUrl implements Serializable {

	public String urlId;
	public String fileName;
	public String downloadUrl;
}
