/*
 * Runnable that appends one exception record to UncaughtException.log under
 * DebugLog.DIR_EXT_VIAFLY. The record is a seconds timestamp, the version, OSID|download-from id
 * and user agent lines, then the stack trace and the extra log text. Any failure while writing is
 * swallowed.
 */
package com.iflytek.mobileXCorebusiness.base.log;

import android.content.Context;

import com.iflytek.mobileXCorebusiness.base.environment.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

final class ExceptionTraceWriter implements Runnable {

	final Context context;
	final Exception e;
	final String log;

	ExceptionTraceWriter(Context context, Exception e, String log) {
		this.context = context;
		this.e = e;
		this.log = log;
	}

	@Override
	public void run() {

		File file = new File(DebugLog.DIR_EXT_VIAFLY);
		File logcatFile = null;
		logcatFile = new File(DebugLog.DIR_EXT_VIAFLY
				+ DebugLog.FILE_EXCEPITON_LOG);

		FileOutputStream fOutputStream = null;
		try {
			file.mkdirs();
			fOutputStream = new FileOutputStream(logcatFile, true);
			fOutputStream.write(DebugLog.getDate().getBytes());
			fOutputStream.write('\n');
			fOutputStream.write(Environment.getInstance(context)
					.getAppConfig().getVersion().getBytes());
			fOutputStream.write('\n');
			fOutputStream.write((Environment.getInstance(context)
					.getAppConfig().getOSID()
					+ "|"
					+ Environment.getInstance(context)
							.getAppConfig().getDownloadFromId())
					.getBytes());
			fOutputStream.write('\n');
			fOutputStream.write(Environment.getInstance(context)
					.getAppConfig().getUserAgent().getBytes());
			fOutputStream.write('\n');
			// The trace goes through a PrintStream over the same file stream, which places it
			// between the user agent line and the log text.
			PrintStream printStream = new PrintStream(fOutputStream);
			e.printStackTrace(printStream);
			fOutputStream.write('\n');
			fOutputStream.write(log.getBytes());
			fOutputStream.close();
		} catch (Exception e1) {

		} finally {
			if (fOutputStream != null) {
				try {
					fOutputStream.close();
				} catch (Exception e2) {
				}
			}
		}

	}

}
