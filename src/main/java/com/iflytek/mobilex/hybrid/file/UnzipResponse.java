/*
 * Holds unzip progress and, once extraction finishes, the destination directory; PluginFile
 * serializes it to JSON.
 */
package com.iflytek.mobilex.hybrid.file;

import java.math.BigDecimal;

/**
 * unzip response
 */
public class UnzipResponse {

	/** 解压进度 */
	private float progress;
	/** 解压完成后的解压目录 */
	private String destPath;

	public float getProcess() {
		return progress;
	}

	public void setProcess(float progress) {
		this.progress = keepTwoDecimal(progress);
	}

	public String getDestPath() {
		return destPath;
	}

	public void setDestPath(String destPath) {
		this.destPath = destPath;
	}

	/**
	 * Rounds half-up to two decimals, so 33.456 becomes 33.46.
	 */
	private float keepTwoDecimal(float progress) {
		return new BigDecimal(progress).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}
}
