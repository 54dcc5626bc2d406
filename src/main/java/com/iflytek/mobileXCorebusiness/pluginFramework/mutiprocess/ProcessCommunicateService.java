/*
 * Receives started intents that report plugin-related package install or uninstall events and
 * hands them to the plugin manager. onStartCommand drops intents without an action and posts the
 * rest as messages to a Handler built in onCreate, so the handling runs on the main looper. The
 * handler passes only ACTION_PACKAGE intents to handleAppStateChanged. That method takes the
 * package name from a "package:" value and calls handleAppChanged with the event code. The service
 * cannot be bound.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.mutiprocess;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.pluginFramework.internal.PluginFactory;

/**
 * 跨进程通信 监听应用安装卸载的时间
 * 
 * 
 */
public class ProcessCommunicateService extends Service {
	
	private static final String TAG = "ProcessCommunicateService";

	private Context mContext;

	private ServiceHandler mServiceHandler;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		mServiceHandler = new ServiceHandler();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!initIntent(intent)) {
			Logging.d(TAG, "onStartCommand intent or action is null");
		} else {
			Message msg = mServiceHandler.obtainMessage();
			msg.arg1 = startId;
			msg.obj = intent;
			mServiceHandler.sendMessage(msg);
		}
		// START_NOT_STICKY means the service is not recreated after its process is killed until a
		// new start arrives.
		return START_NOT_STICKY;
	}

	private boolean initIntent(Intent intent) {
		if (intent == null || intent.getAction() == null) {
			return false;
		}
		return true;
	}

	private void handleAppStateChanged(Intent intent) {
		if (intent != null) {
			// A missing event extra is passed on as -1.
			int state = intent.getIntExtra(ProcessConstant.KEY_PACKAGE_EVENT,
					-1);
			String packageName = intent
					.getStringExtra(ProcessConstant.KEY_PACKAGE_NAME);
			// 包名格式为 "package:<包名>"
			if (!TextUtils.isEmpty(packageName)
					&& packageName.startsWith("package:")) {
				// For example, "package:a.b" splits into ["package", "a.b"], and "a.b" is passed
				// on. Only the text between the first and second colon is used.
				String[] array = packageName.split(":");
				if (array != null && array.length > 1) {
					try {
						// The factory is initialized with this service's context before the
						// manager is fetched, and a null manager is skipped.
						PluginFactory.createInstance(mContext);
						if (PluginFactory.getPluginManager() != null) {
							PluginFactory.getPluginManager().handleAppChanged(
									state, array[1]);
						}
					} catch (Exception e) {
						// Failures are only logged, so one bad event cannot crash the service.
						Logging.d(TAG, "Exception = " + e.getMessage());
					}
				}
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private class ServiceHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.obj instanceof Intent) {
				Intent intent = (Intent) msg.obj;
				String action = intent.getAction();
				// The action is non-null here because onStartCommand posts only intents that pass
				// initIntent.
				if (action.equals(ProcessConstant.ACTION_PACKAGE)) {
					handleAppStateChanged(intent);
				}
			}
		}
	}
}
