/*
 * Hosts a hybrid web view inside a support Fragment and passes the fragment lifecycle on to it.
 * onCreate reads plugin entries, preferences and a launch URL from an XML config resource. It also
 * builds an ActivityInterfaceImpl whose messages return to onMessage. onCreateView builds the root
 * view and web container once. The web view itself is created lazily by init the first time
 * loadUrl or executeJsFunction runs, so onCreate and onCreateView must already have run. Start,
 * stop, resume, pause, configuration changes, activity results and destroy are then forwarded to
 * the web view, its plugin manager or the activity interface.
 */
package com.iflytek.mobilex.hybrid.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.croods.cross.core.controller.ActivityInterfaceImpl;
import com.iflytek.croods.cross.core.controller.IFlyWebViewImpl;
import com.iflytek.croods.cross.core.controller.PluginManager;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.iflytek.mobilex.hybrid.PluginEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异构界面fragment实现类
 */
public abstract class BaseWebFragment extends Fragment {

	private static String logTag = "BaseWebFragment";

	/**
	 * Passed to handleResume, and ORed with a pending result callback for handlePause; nothing in
	 * this class assigns it after initialisation.
	 */
	private boolean keepRunning = true;

	protected IFlyWebView mAppView;
	/**
	 * Launch URL set by loadConfig; it stays empty when no config resource is found.
	 */
	protected String mConfigUrl = "";

	/**
	 * Filled by loadConfig in onCreate and handed to the web view in init.
	 */
	private List<PluginEntry> pluginEntries = new ArrayList<PluginEntry>();
	private IFlyPreferences preferences = new IFlyPreferences();

	/**
	 * Parent that createViews adds the web view to; it is set only on the first onCreateView.
	 */
	private ViewGroup webContainer;
	/**
	 * Cached across view re-creation so the same root view and web container are reused instead of
	 * rebuilt.
	 */
	private View rootView = null;

	private ActivityInterfaceImpl activityInterface;

	/**
	 * 构建放置webview的视图容器。
	 */
	protected abstract ViewGroup buildWebContainer(View rootView);

	/**
	 * 用于创建rootView
	 */
	protected abstract View createView(LayoutInflater inflater,
	                                   ViewGroup container, Bundle savedInstanceState);

	/**
	 * Override to name the config XML resource; null or empty makes loadConfig derive a name from
	 * the class name.
	 */
	protected String getXmlName() {
		return null;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// A cached root may still be attached to the previous container, and Android allows a view
		// only one parent, so it is detached before being returned again.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = createView(inflater, container, savedInstanceState);
			webContainer = buildWebContainer(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		UnicLog.i(logTag, "onActivityResult, appView:" + mAppView);
		super.onActivityResult(requestCode, resultCode, intent);
		// Relies on activityInterface from onCreate; the activity interface receives every result
		// after the superclass has seen it.
		activityInterface.onActivityResult(requestCode, resultCode, intent);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		UnicLog.i(logTag, "onCreate, appView:" + mAppView);
		final FragmentActivity activity = getActivity();
		// Without an activity, neither the config nor activityInterface is set up, and the super
		// call is skipped too.
		if (activity == null) {
			UnicLog.e(logTag, "onCreate face activity is null.");
			return;
		}
		//1 初始化配置
		loadConfig(activity, preferences, pluginEntries);
		// Configuration is loaded before super.onCreate, so pluginEntries and preferences are
		// filled before any later lifecycle step uses them.
		super.onCreate(savedInstanceState);

		//2.activity回调接口
		activityInterface = new ActivityInterfaceImpl(activity) {
			@Override
			public Object onMessage(String id, Object data) {
				return BaseWebFragment.this.onMessage(id, data);
			}
		};
		// Restores what onSaveInstanceState stored when the fragment is recreated.
		if (savedInstanceState != null) {
			activityInterface.restoreInstanceState(savedInstanceState);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// The request code is recorded before starting, so the activity interface knows a result
		// is pending.
		activityInterface.setActivityResultRequestCode(requestCode);
		super.startActivityForResult(intent, requestCode);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (mAppView == null) {
			return;
		}
		// The plugin manager only exists after init, so the change is dropped until then.
		PluginManager pm = mAppView.getPluginManager();
		if (pm != null) {
			pm.onConfigurationChanged(newConfig);
		}
	}


	@Override
	public void onStart() {
		UnicLog.i(logTag, "onStart, appView:" + mAppView);
		super.onStart();
		if (mAppView == null) {
			return;
		}
		mAppView.handleStart();
	}


	@Override
	public void onStop() {
		UnicLog.i(logTag, "onStop, appView:" + mAppView);
		super.onStop();
		if (mAppView == null) {
			return;
		}
		mAppView.handleStop();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		activityInterface.onSaveInstanceState(savedInstanceState);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		UnicLog.i(logTag, "onDestroy, appView:" + mAppView);
		super.onDestroy();
		// The web view is destroyed first, then its view is removed from the container.
		if (mAppView != null) {
			mAppView.handleDestroy();
			if (webContainer != null) {
				webContainer.removeView(mAppView.getView());
			}
		}
	}

	public void refresh() {
		if (mAppView != null) {
			mAppView.reload();
		}
	}

	public void loadUrl(String url) {
		// Lazy creation: the first call builds the web view, so webContainer must exist already or
		// createViews throws.
		if (mAppView == null) {
			init();
		}
		mAppView.loadUrlIntoView(url, true);
	}

	public void executeJsFunction(String functionName, Object... params) {
		// Same lazy init as loadUrl, then calls the named JavaScript function with params.
		if (mAppView == null) {
			init();
		}
		mAppView.executeJsFunction(functionName, params);
	}

	protected void init() {
		UnicLog.i(logTag, "Do Init...");
		// Needs an attached activity for the engine, and activityInterface from onCreate.
		mAppView = new IFlyWebViewImpl(IFlyWebViewImpl.createEngine(getActivity()));

		createViews();

		// Receives the activity interface plus the plugin entries and preferences gathered by
		// loadConfig.
		if (!mAppView.isInitialized()) {
			mAppView.init(activityInterface, pluginEntries, preferences);
		}

		// The plugin manager exists only after init, so the activity interface is told about it
		// last.
		activityInterface.onInit(mAppView.getPluginManager());

	}

	protected void createViews() {
		// Stops init from running before onCreateView has built the container.
		if (webContainer == null) {
			throw new IllegalStateException("WebView container isn't init...");
		}

		mAppView.getView().setId(100);
		mAppView.getView().setLayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));

		webContainer.addView(mAppView.getView());
		mAppView.getView().requestFocus();
	}

	@SuppressWarnings("deprecation")
	public void onReceivedError(final int errorCode, final String description,
								final String failingUrl) {
		final Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		// -2: host lookup error, no error dialog for it
		final boolean exit = (errorCode != -2);

		// The dialog work is posted to the UI thread. For code -2, exit is false and the posted
		// runnable does nothing.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if (exit) {
					// Hides the failed page, then shows a dialog whose OK button finishes the
					// activity because exit is true.
					mAppView.getView().setVisibility(View.GONE);
					BaseWebFragment.this.displayError("Application Error",
							description + " (" + failingUrl + ")", "OK", exit);
				}
			}
		});
	}

	protected void loadConfig(Context context, IFlyPreferences preferences,
							  List<PluginEntry> pluginEntries) {
		int id = 0;
		ConfigParser configParser = new ConfigParser();
		String xmlName = getXmlName();
		// Lookup order is getXmlName(), else config_ plus the lowercase simple class name, else
		// plain config. For example, MainWebFragment gives config_mainwebfragment.
		if (TextUtils.isEmpty(xmlName)) {
			xmlName = "config_" + getClass().getSimpleName().toLowerCase(Locale.US);
		}
		id = configParser.getXMLId(context, xmlName);
		if (id == 0) {
			id = configParser.getXMLId(context, "config");
		}

		// Zero means neither resource exists; preferences, plugin entries and mConfigUrl then keep
		// their defaults.
		if (id == 0) {
			UnicLog.e(logTag, "xml file is not found...");
			return;
		}

		configParser.parse(context, id);

		// Init the launch url
		mConfigUrl = configParser.getLaunchUrl();
		// Init the plugin entries
		List<String> plugins = configParser.getPlugins();
		for (String pluginName : plugins) {
			// Each plugin name is paired with whatever ConfigParser.findPlugin returns for it.
			pluginEntries.add(new PluginEntry(pluginName,
					ConfigParser.findPlugin(pluginName)));
		}
		preferences.putAll(configParser.getPreferences());
	}


	/**
	 * Display an error dialog and optionally exit application.
	 */
	public void displayError(final String title, final String message,
							 final String button, final boolean exit) {
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		activity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
					dlg.setMessage(message);
					dlg.setTitle(title);
					// Not cancelable, so the dialog closes only through its button.
					dlg.setCancelable(false);
					dlg.setPositiveButton(button,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int which) {
									dialog.dismiss();
									if (exit) {
										activity.finish();
									}
								}
							});
					dlg.create();
					dlg.show();
				} catch (Exception e) {
					// If building or showing the dialog throws, the activity is finished instead.
					activity.finish();
				}
			}
		});
	}


	/**
	 * Receives messages from activityInterface. Only onReceivedError is handled; it expects a
	 * JSONObject with errorCode, description and url. A missing key is printed and ignored, and
	 * null is returned in every case.
	 */
	public Object onMessage(String id, Object data) {
		if ("onReceivedError".equals(id)) {
			JSONObject d = (JSONObject) data;
			try {
				this.onReceivedError(d.getInt("errorCode"),
						d.getString("description"), d.getString("url"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}


	@Override
	public void onResume() {
		super.onResume();
		// Visibility is reported only when the fragment is also marked visible to the user.
		if (getUserVisibleHint()) {
			onVisibilityChangedToUser(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (getUserVisibleHint()) {
			onVisibilityChangedToUser(false);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When the fragment is not resumed, onResume and onPause report the change later instead.
		if (isResumed()) { // fragment已经准备好,调用onResume时不调用
			onVisibilityChangedToUser(isVisibleToUser);
		}
	}

	public void onVisibilityChangedToUser(boolean isVisible) {
		if (mAppView == null) {
			return;
		}
		if (isVisible) {
			UnicLog.i(logTag, "onResume, appView:" + mAppView);
			mAppView.handleResume(this.keepRunning);
		} else {
			// On pause, the web view keeps running if keepRunning is set or the activity interface
			// still waits for an activity result.
			boolean keepRunning = this.keepRunning
					|| this.activityInterface.hasResultCallback();
			UnicLog.i(logTag, "onPause,keepRunning:" + keepRunning);
			mAppView.handlePause(keepRunning);
		}
	}
}
