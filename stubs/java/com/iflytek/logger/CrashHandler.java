/*
 * Stand-in for the maker's crash handler (com.iflytek.logger, not served by any registry). The
 * first getInstance() installs it as the default uncaught-exception handler; an uncaught throwable
 * is handed to its mFreakOut (which croods' CrashManager wraps in a proxy to record the crash),
 * then to the handler that was installed before.
 */
package com.iflytek.logger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	/** 崩溃处理：第一个参数为未捕获的异常 */
	public interface FreakOut {
		void onFreakOut(Throwable ex, Thread thread);
	}

	private static CrashHandler instance;

	private final Thread.UncaughtExceptionHandler mDefaultHandler;

	/** 崩溃处理（可被代理替换） */
	private FreakOut mFreakOut = new FreakOut() {
		@Override
		public void onFreakOut(Throwable ex, Thread thread) {
			UnicLog.e(TAG, "uncaught exception in " + thread.getName(), ex);
		}
	};

	private CrashHandler() {
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
			Thread.setDefaultUncaughtExceptionHandler(instance);
		}
		return instance;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			mFreakOut.onFreakOut(ex, thread);
		} catch (Throwable t) {
			UnicLog.e(TAG, "crash handling failed", t);
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
