/*
 * Installs a crash recorder in front of the logger's crash handler and starts uploading stored
 * reports. init builds a database-backed data source from the application context, hands it to
 * proxyCrashHandler, then starts a single upload strategy with the given uploader.
 * proxyCrashHandler reads CrashHandler's private 'mFreakOut' field by reflection, wraps that
 * object in a dynamic proxy whose MethodHandler also receives a FreakOutDelegate, and writes the
 * proxy back into the field.
 */
package com.iflytek.croods.daq;

import android.content.Context;

import com.iflytek.croods.daq.crash.FreakOutDelegate;
import com.iflytek.croods.daq.crash.MethodHandler;
import com.iflytek.croods.daq.datasource.db.DBHelper;
import com.iflytek.croods.daq.datasource.db.DataSource;
import com.iflytek.croods.daq.upload.SingleUploadStrategy;
import com.iflytek.logger.CrashHandler;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * 异常捕获管理器.
 */
@SuppressWarnings("rawtypes")
public class CrashManager {

	/** 脱线处理字段名称. */
	private static final String FREAK_OUT_METHOD_NAME = "mFreakOut";

	/**
	 * 初始化.
	 * 
	 * @param context Context
	 * @param uploader 上传器
	 */
	public static void init(Context context, ILogUploader uploader) {
		DBHelper dbHelper = new DBHelper(context.getApplicationContext());
		DataSource ds = new DataSource(dbHelper);
		proxyCrashHandler(context, ds);
		new SingleUploadStrategy(ds, uploader).startUpload();
	}

	/**
	 * 代理异常处理器, 采用动态代理方式代理脱线异常处理.
	 */
	public static void proxyCrashHandler(Context context, IDataSource ds) {
		CrashHandler crashHandler = CrashHandler.getInstance();
		String crashHandlerName = crashHandler.getClass().getName();
		// The field must already hold an object: its class supplies the class loader and
		// interfaces for the proxy, and a null here fails on getClass().
		Object freakOutDelegate = RefUtil.getFieldObject(crashHandler, crashHandlerName,
				FREAK_OUT_METHOD_NAME);

		FreakOutDelegate freakOut = new FreakOutDelegate(context.getApplicationContext(), ds);
		InvocationHandler handler = new MethodHandler(freakOutDelegate, freakOut);
		// The proxy implements only the object's interfaces, so the write-back succeeds only if
		// the field is declared as one of them; otherwise setFieldObject logs the error and leaves
		// the field unchanged.
		Object proxy = Proxy.newProxyInstance(freakOutDelegate.getClass().getClassLoader(), freakOutDelegate
				.getClass().getInterfaces(), handler);
		RefUtil.setFieldObject(crashHandler, crashHandlerName, FREAK_OUT_METHOD_NAME, proxy);
	}
}
