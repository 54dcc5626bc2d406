/*
 * Base Android activity that hosts the hybrid web view and passes activity events to its plugins.
 * onCreate reads the XML config into a launch URL, plugin entries and preferences, then builds the
 * ActivityInterfaceImpl, which sends plugin messages back through onMessage. Subclasses must call
 * setContentView so that buildWebContainer supplies a container. The first loadUrl or
 * executeJsFunction then creates the web view, adds it to that container and initialises the
 * plugins. Lifecycle, permission, activity-result, menu and configuration callbacks are forwarded
 * to the web view or its plugin manager once it exists.
 */
package com.iflytek.mobilex.hybrid.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.croods.cross.core.controller.ActivityInterfaceImpl;
import com.iflytek.croods.cross.core.controller.IFlyWebViewImpl;
import com.iflytek.croods.cross.core.controller.PluginManager;
import com.iflytek.logger.UnicLog;
import com.iflytek.mobilex.hybrid.ConfigParser;
import com.iflytek.mobilex.hybrid.IContentWrapper;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.IFlyWebView;
import com.iflytek.mobilex.hybrid.PluginEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseWebActivity extends Activity{
	private static final String logTag = BaseWebActivity.class.getSimpleName();
	
	protected ViewGroup mViewContainer;
	
	protected IFlyWebView mAppView;
	
	protected String mConfigUrl = "";
	
	private ActivityInterfaceImpl activityInterface;
	
	/**
	 * Combined in onPause with any pending activity-result callback to decide whether the web view
	 * keeps running while paused.
	 */
	private boolean keepAlive = true;
	
	private BroadcastReceiver debugReceiver = null;
	
	private List<PluginEntry> pluginEntries = new ArrayList<PluginEntry>();

	private IContentWrapper contentWrapper = null;
	
	private IFlyPreferences preferences = new IFlyPreferences();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		UnicLog.i(logTag, "onCreate...");
		// Both run before super.onCreate, so overrides of buildContentWrapper, getXmlName and
		// loadConfig must not depend on state set later in onCreate.
		this.contentWrapper = buildContentWrapper();
		this.loadConfig(this.preferences, this.pluginEntries);
		super.onCreate(savedInstanceState);
		activityInterface = new ActivityInterfaceImpl(this){
			@Override
			public Object onMessage(String type,Object message) {
				return BaseWebActivity.this.onMessage(type, message);
			}
		};
		// Restores what onSaveInstanceState had the interface write into the bundle.
		if(savedInstanceState != null){
			activityInterface.restoreInstanceState(savedInstanceState);
		}
	}
	
	/**
	 * 通过config.xml建立配置文件，子类可以重载。构建完成后，结果将分别赋给preferences和pluginEntries
	 */
	protected void loadConfig(IFlyPreferences preferences,List<PluginEntry> pluginEntries) {
		ConfigParser parser = new ConfigParser();
		String xmlName = this.getXmlName();
		if(TextUtils.isEmpty(xmlName)){
			// The default name comes from the class; for example, MainActivity looks for
			// config_mainactivity, then falls back to a resource named config.
			xmlName = "config_"+this.getClass().getSimpleName().toLowerCase(Locale.US);
		}
		int id = parser.getXMLId(this, xmlName);
		if(id == 0) {
			id = parser.getXMLId(this, "config");
		}
		if (id == 0) {
			UnicLog.e(logTag, "xml file is not found...");
			// With no config, the launch URL stays empty and no plugins or preferences are loaded,
			// but the activity still runs.
			return;
		}
		parser.parse(this, id);
		mConfigUrl = parser.getLaunchUrl();
		List<String> stringEntries = parser.getPlugins();
		// Each plugin name from the XML becomes a PluginEntry paired with what
		// ConfigParser.findPlugin returns for it.
		for (String stringEntry : stringEntries) {
			PluginEntry entry = new PluginEntry(stringEntry, ConfigParser.findPlugin(stringEntry));
			pluginEntries.add(entry);
		}
		preferences.putAll(parser.getPreferences());
	}
	
	protected void init() {
		// Requires mViewContainer from an earlier setContentView, since createViews throws
		// IllegalStateException otherwise. A new web view is built on each call, so loadUrl and
		// executeJsFunction call this only while mAppView is null.
		mAppView = new IFlyWebViewImpl(IFlyWebViewImpl.createEngine(this));
		
		//创建视图
		createViews();
		
		// 初始化插件加载
		if(!mAppView.isInitialized())
			mAppView.init(activityInterface, pluginEntries,preferences);
		
		activityInterface.onInit(mAppView.getPluginManager());
	}
	
	protected void createViews() {
		if(mViewContainer == null)
			throw new IllegalStateException("WebView container isn't init...");
		
		this.mAppView.getView().setId(100);
		this.mAppView.getView().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mViewContainer.addView(this.mAppView.getView());
		this.mAppView.getView().requestFocus();
	}
	
	@Override
	public void setContentView(int layoutResId) {
		if(contentWrapper == null){
			super.setContentView(layoutResId);
		}else{
			super.setContentView(contentWrapper.wrapContentView(layoutResId));
		}
		// The container is looked up after the layout is set, so buildWebContainer can find views
		// inside the new, possibly wrapped, layout.
		mViewContainer = buildWebContainer();
	}
	
	@Override
	public void setContentView(View view) {
		if(contentWrapper == null){
			super.setContentView(view);
		}else{
			super.setContentView(contentWrapper.wrapContentView(view));
		}
		mViewContainer = buildWebContainer();
	}
	
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		if(contentWrapper == null){
			super.setContentView(view,params);
		}else{
			super.setContentView(contentWrapper.wrapContentView(view, params));
		}
		mViewContainer = buildWebContainer();
	}

	public void loadUrl(String url) {
		if(mAppView == null)
			init();
		// Creates the web view lazily on first use; the boolean is passed straight to
		// loadUrlIntoView.
		mAppView.loadUrlIntoView(url,true);
	}
	
	public void executeJsFunction(String funcation, Object... message) {
		if(mAppView == null)
			init();
		mAppView.executeJsFunction(funcation, message);
	}
	
	@Override
	protected void onPause() {
		UnicLog.i(logTag, "onPause...");
		super.onPause();
		if(mAppView != null){
			// The web view keeps running while paused if keepAlive is set or the interface still
			// waits for an activity result.
			boolean keepRunning = this.keepAlive || activityInterface.hasResultCallback();
			mAppView.handlePause(keepRunning);
        }
	}
	
    @Override
    protected void onNewIntent(Intent intent) {
    	UnicLog.i(logTag, "onNewIntent...");
        super.onNewIntent(intent);
        if (this.mAppView!= null)
            this.mAppView.onNewIntent(intent);
    }
    
    @Override
    protected void onResume() {
    	UnicLog.i(logTag, "onResume...");
        super.onResume();
        if(mAppView == null){
            return;
        }

        this.getWindow().getDecorView().requestFocus();
        mAppView.handleResume(this.keepAlive);
    }
    
    @Override  
    protected void onStop() {
    	UnicLog.i(logTag, "onStop...");
        super.onStop();
        if(mAppView == null){
        	return;
        }
        mAppView.handleStop();
        
        // Unregisters the receiver registered in onStart, keeping the pair balanced across each
        // stop and start.
        if(ConfigParser.isPubD() && debugReceiver != null){
			unregisterReceiver(debugReceiver);
			debugReceiver = null;
		}
        
    }

    @Override  
    protected void onStart() {
    	UnicLog.i(logTag, "onStart...");
        super.onStart();
        if(mAppView == null){
        	return;
        }
        mAppView.handleStart();
        
        //添加调试广播接收器
        if(ConfigParser.isPubD()){
        	debugReceiver = new DebugReloader();
        	IntentFilter filter = new IntentFilter("com.iflytek.croods.cross.debugger");
		    registerReceiver(debugReceiver, filter);
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResult){
    	super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Exceptions from the interface while it handles permission results are logged rather than
        // thrown on.
        try {
			activityInterface.onRequestPermissionResult(requestCode, permissions, grantResult);
		} catch (Exception e) {
			UnicLog.e(logTag, e.getMessage(), e);
		}
    }
    
    public void refresh(){
    	if(mAppView != null){
    		mAppView.reload();
    	}
    }

    @Override
    public void onDestroy() {
    	UnicLog.i(logTag, "onDestroy...");
    	super.onDestroy();
    	if(mAppView != null){
    		// Detaches the view from its container before the web view is destroyed.
    		if(mViewContainer != null)
    			mViewContainer.removeView(mAppView.getView());
    		mAppView.handleDestroy();
    	}
    }
    
	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		// Records the request code with the activity interface before launching, ahead of the
		// result that onActivityResult later forwards to it.
		activityInterface.setActivityResultRequestCode(requestCode);
		super.startActivityForResult(intent, requestCode, options);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		UnicLog.i(logTag, "onActivityResult requestCode:"+requestCode+", resultCode:"+resultCode);
		super.onActivityResult(requestCode, resultCode, intent);
		activityInterface.onActivityResult(requestCode, resultCode, intent);
	}

	public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        final BaseWebActivity that = this;
        // Only codes other than -2 do anything. For example, code -6 hides the web view and shows
        // "Application Error:-6" with the description and URL, then finishes on OK.
        final boolean exit = ( errorCode != -2 );
        that.runOnUiThread(new Runnable() {
            public void run() {
                if(exit) {
                    that.mAppView.getView().setVisibility(View.GONE);
                    that.displayError("Application Error:"+errorCode, description + " (" + failingUrl + ")", "OK", exit);
                }
            }
        });
    }
	
	public void displayError(final String title, final String message, final String button,final boolean exit) {
		final BaseWebActivity that = this;
        that.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    AlertDialog.Builder dlg = new AlertDialog.Builder(that);
                    dlg.setMessage(message);
                    dlg.setTitle(title);
                    // Not cancelable, so the button is the only way to close the dialog.
                    dlg.setCancelable(false);
                    dlg.setPositiveButton(button,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if(exit) {
                                finish();
                            }
                        }
                    });
                    dlg.create();
                    dlg.show();
                } catch (Exception e) {
                    // Any failure while building or showing the dialog finishes the activity
                    // straight away.
                    finish();
                }
            }
        });
    }
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Menu events go to plugins through postMessage; onPrepareOptionsMenu and
    	// onOptionsItemSelected always return true.
    	if(mAppView != null)
			mAppView.getPluginManager().postMessage("onCreateOptionsMenu",menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	if(mAppView != null)
			mAppView.getPluginManager().postMessage("onPrepareOptionsMenu",menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	if(mAppView != null)
			mAppView.getPluginManager().postMessage("onOptionsItemSelected",item);
        return true;
    }
	
	/**
	 * Dispatches plugin messages by type. onReceivedError expects a JSONObject with errorCode,
	 * description and url, the page events expect the URL string, and exit calls the exit hook.
	 * Every path returns null.
	 */
	public Object onMessage(String type,Object message) {
		if ("onReceivedError".equals(type)) {
            JSONObject info = (JSONObject) message;
            try {
                this.onReceivedError(info.getInt("errorCode"), info.getString("description"), info.getString("url"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
		else if("onPageFinished".equals(type)){
			this.onPageFinished((String) message);
		}
		else if("onPageStarted".equals(type)){
			this.onPageStarted((String) message);
		}
		else if("exit".equals(type)){
			exit();
		}
		else{
			return null;
		}
		return null;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Lets the activity interface add its state to the bundle before the framework saves it.
		activityInterface.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Receiver for the debugger broadcast: each intent reloads the current page.
	 */
	private class DebugReloader extends BroadcastReceiver {
		  @Override
		  public void onReceive(Context context, Intent intent) {
		    refresh();
		  }
	}
	
 	/**
 	 * Empty hooks that subclasses override to react to page start and finish, reached through
 	 * onMessage.
 	 */
 	protected void onPageStarted(String url){
		
	}
	
	 protected void onPageFinished(String url){
		
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(mAppView == null){
        	return;
        }
		// Either the web view or its plugin manager may be absent, hence the two null checks.
		PluginManager pmr = this.mAppView.getPluginManager();
		if(pmr != null){
			pmr.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * Called after each setContentView; it must return the view group that will hold the web view,
	 * or init fails.
	 */
	protected abstract ViewGroup buildWebContainer();

	protected void exit(){
		
	}
	
	/**
	 * Null or empty means loadConfig derives the config name from the class name.
	 */
	protected String getXmlName() {
		return null;
	}
	
	/**
	 * Null means setContentView uses layouts unwrapped; this is called in onCreate before
	 * super.onCreate.
	 */
	public IContentWrapper buildContentWrapper(){
		return null;
	}
}
