/*
 * Checked exception that aborts a resource download or unpack step with a reason.
 */
package com.iflytek.croods.cross.update.resource;

public class DownloadFailed extends Exception {

	public DownloadFailed() {
	}

	public DownloadFailed(String message) {
		super(message);
	}

}
