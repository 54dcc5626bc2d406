/*
 * Bridges JavaScript calls from a web page to native Android features. onExec dispatches on the
 * action name to start activities, show toasts, open file, gallery and camera pickers, start and
 * stop GPS, record and play audio, and report the keyboard height. Actions that answer later first
 * store their JavaScript callback id, either on the inner MyCallback or on the shared
 * IImageManager. MyCallback is registered with the location and audio layers; when they report, it
 * notifies any native listener and then calls loadFrameJavaScript with a status, JSON data and
 * that id. Picker and camera results return through the activity's onActivityResult under this
 * class's request codes.
 */
package com.iflytek.mobileXCorebusiness.browserFramework.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.mobileXCorebusiness.base.utils.LogUtil;
import com.iflytek.mobileXCorebusiness.browserFramework.components.AbsComponents;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;
import com.iflytek.mobileXCorebusiness.component.audio.IFlyAudioManager;
import com.iflytek.mobileXCorebusiness.component.image.IImageManager;
import com.iflytek.mobileXCorebusiness.component.location.IGPSListener;
import com.iflytek.mobileXCorebusiness.component.location.LocationProps;
import com.iflytek.mobileXCorebusiness.webcoreFramework.BrowserCore;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 功能介绍：基础组件
 * 
 */
public class BaseComponents extends AbsComponents
{
    private static final String TAG = "BaseComponents";
    /**
     * PHOTO_REQUEST 图片请求码
     */
    private static final int PHOTO_REQUEST = 0x2711;
    /**
     * Request codes for startActivityForResult. The hosting activity receives the same code in
     * onActivityResult, so the three values must stay distinct.
     */
    private static final int CAMERA_REQUEST = 0x2710;
    private static final int File_REQUEST = 0x2712;
    public String callBack;
    private final String ROOT_FILE = "iFlytek_YDPT";
    private String rootPath = Environment.getExternalStorageDirectory() + File.separator + ROOT_FILE + File.separator;
    private Context context;
    private Activity activity;
    private BaseWebView webView;
    public IImageManager iImageManager;
    private LocationProps mLocProps = null;
    /**
     * One MyCallback serves GPS, recording and playback, so each kind of event holds a single
     * JavaScript id, and a new call of the same kind replaces the previous id.
     */
    private MyCallback mCallback = new MyCallback();
    
    public BaseComponents(Context context,BaseWebView webview)
    {
    	this.context = context;
    	// The context must be an Activity, or this cast throws ClassCastException. The activity is
    	// needed for startActivityForResult and for window metrics.
    	activity = (Activity)context;
    	this.webView = webview;
        mLocProps = new LocationProps(context, mCallback);
        iImageManager = IImageManager.getInstance();
        
        //设置录音回调
        IFlyAudioManager.getInstance().setAudioRecorderListener(mCallback);
    }
    
    /**
     * 获取键盘的高度
     * @return
     */
	public int getKeyboardHeight() {
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        float density  = metric.density; 
	    Rect r = new Rect();   
	    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);  
	    int bao = r.top;	    
	    // The visible frame's height (r.bottom - r.top) and its top offset are subtracted from the
	    // root view height, leaving the area covered below the frame. The variable name does not
	    // describe this value. For example, root 1920, top 72 and bottom 1100 give 1920 - 1028 -
	    // 72 = 820.
	    int statusBarHeight = webView.getRootView().getHeight() - (r.bottom - r.top) - bao;
	    return statusBarHeight;
    }
    
    /**
     * Nothing is set up here, because the constructor already holds the context, web view and
     * managers.
     */
    @Override
    protected void onInit(Context context, BrowserCore browserCore)
    {	
    }

    @Override
    protected ComponentsResult onExec(String className, String callbackId, JSONArray args)
        throws Exception
    {
        // An action name that matches no branch falls through to return null.
        if ("jumpUrl".equals(className))
        {
            // args[0] must be a fully qualified Activity class name; an unknown name makes
            // Class.forName throw ClassNotFoundException out of onExec.
            String activity = args.getString(0);
            @SuppressWarnings("rawtypes")
			Class cls = Class.forName(activity);
            Intent intent = new Intent(super.getContext(), cls);
            super.getContext().startActivity(intent);
        }
        else if ("error".equals(className))
        {
            String msg = args.getString(0);
            BaseToast.DefaultToast(context, msg, 2000);
        }
        else if ("selectFile".equals(className))
        {
        	// selectFile stores no callback id, so the chosen file reaches only the activity's
        	// result handler under File_REQUEST.
        	Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        	intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        	try 
        	{
        	        activity.startActivityForResult(Intent.createChooser(intent, "请选择文件"),File_REQUEST);
        	}
        	catch (ActivityNotFoundException ex) 
        	{
        	       // Reached when no installed app handles ACTION_GET_CONTENT.
        	       BaseToast.showToastNotRepeat(activity, "请安装文件管理器", 2000);
        	}
        }
        else if ("chooseImage".equals(className))
        {
        	// The id is stored before the dialog opens, so it is in place whichever of camera or
        	// gallery the user picks.
        	iImageManager.callback = callbackId;
    		final String [] items      = new String []{"拍照", "选择手机本地图片","取消"};
		    AlertDialog.Builder builder = new AlertDialog.Builder(context);
		    builder.setItems(items, new DialogInterface.OnClickListener()
		    {
		        @Override
		        public void onClick(DialogInterface dialog, int item)
		        {
		            // Index 0 is the camera and 1 is the gallery. Index 2, cancel, matches neither
		            // branch and only closes the dialog.
		            if (item == 0)
		            {
		            	try
		                {
		                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		                    activity.startActivityForResult(Intent.createChooser(intent1, "请选择一个相机"), CAMERA_REQUEST);
		                }
		                catch (Exception e)
		                {
		                    e.printStackTrace();
		                }
		            }
		            else if (item == 1)
		            {
		            	Intent intent = new Intent(Intent.ACTION_PICK);
			    	    intent.setType("image/*"); // 查看类型 
			    	    activity.startActivityForResult(intent, PHOTO_REQUEST);
		            }
		        }
		    });
		    AlertDialog alert = builder.create();
		    alert.show();
        }
        else if ("photograph".equals(className))
        {
        	iImageManager.callback = callbackId;
        	Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        	activity.startActivityForResult(Intent.createChooser(intent1, "请选择一个相机"), CAMERA_REQUEST);
        }
        else if ("startGPS".equals(className))
        {
            if(null != mLocProps)
            {
                // The id is set before start, so the first location fix already finds it.
                mCallback.setGPSMethod(callbackId);
                mLocProps.start();
            }
        }
        else if ("stopGPS".equals(className))
        {
            if(null != mLocProps)
            {
                mLocProps.stop();
                // Only this branch returns a non-null result.
                return new ComponentsResult();
            }
        }
        else if ("startRecord".equals(className))
        {
        	mCallback.setStartRecordMethod(callbackId);
            // JSONArray.isNull is also true for an index past the end, so fewer than three
            // arguments selects the default directory. Otherwise the arguments are read as two
            // ints and a path string.
            if(args.isNull(0) || args.isNull(1) || args.isNull(2))
            {
            	//默认路径
            	IFlyAudioManager.getInstance().startRecording(MobileXConstant.VOICE_DIR);
            }
            else
            {
            	IFlyAudioManager.getInstance().startRecording(args.getInt(0), args.getInt(1), args.getString(2));
            }
        }
        else if ("stopRecord".equals(className))
        {
        	// The id is stored before stopping, so onRecordFinished can report the file to it.
        	mCallback.setStopRecordMethod(callbackId);
        	IFlyAudioManager.getInstance().stopRecording();
        }
        else if ("playVoice".equals(className))
        {
            // A play request while audio is playing is refused, and no JavaScript callback is sent
            // for it.
            if(IFlyAudioManager.getInstance().isPlaying()){
                LogUtil.w(TAG, "Now is On Playing State, Couldn't Play!");
                return null;
            }
            mCallback.setPlayFinishedMethod(callbackId);
            IFlyAudioManager.getInstance().startPlayback(args.getString(0), mCallback);
        }
        else if ("stopVoice".equals(className))
        {
        	IFlyAudioManager.getInstance().stopPlayback();
        }else if("keyboardHeight".equals(className)){
        	int height = getKeyboardHeight();
        	// Sends an empty status and the height as a quoted string inside a JavaScript object
        	// literal, e.g. {keyboardHeight:'820'}.
        	webView.loadFrameJavaScript("", "{keyboardHeight:'"+height+"'}", callbackId);
        }
        return null;
    }
    
    /**
     * 设置定位模式
     * @param mode 定位模式
     */
    public void setLocateMode(int mode){
        if(null != mLocProps){
            mLocProps.setLocateMode(mode);
        }
    }

    /**
     * 回收资源
     */
    public void release(){
        if(null != mLocProps){
            mLocProps.release();
        }
        IFlyAudioManager.getInstance().release();
    }

    /**
     * 桥接script的回调类
     */
    private class MyCallback implements IGPSListener, IFlyAudioManager.AudioRecorderListener, IFlyAudioManager.AudioPlayerListener {

        /**
         * JavaScript callback ids set by onExec. Each is kept until replaced, so later events of
         * the same kind reuse the latest one.
         */
        private String mGPSMethod;
        private String mStartRecord;
        private String mStopRecord;
        private String mPlayFinished;
        /**
         * Optional native listeners, notified first in each event whether or not a JavaScript id
         * is set.
         */
        private IGPSListener mGPSListener;
        private IFlyAudioManager.AudioRecorderListener mRecordListener;
        private IFlyAudioManager.AudioPlayerListener mPlayListener;

        public MyCallback() {
        }

        public void setGPSMethod(String gpsMethod) {
            this.mGPSMethod = gpsMethod;
        }

        public void setStartRecordMethod(String startRecord) {
            this.mStartRecord = startRecord;
        }

        public void setStopRecordMethod(String stopRecord) {
            this.mStopRecord = stopRecord;
        }

        public void setPlayFinishedMethod(String playFinished) {
            this.mPlayFinished = playFinished;
        }

        public void release() {
            mGPSListener = null;
            mRecordListener = null;
            mPlayListener = null;
        }

        public void setGPSListener(IGPSListener listener) {
            this.mGPSListener = listener;
        }

        public void setRecordListener(IFlyAudioManager.AudioRecorderListener listener) {
            this.mRecordListener = listener;
        }

        public void setPlayListener(IFlyAudioManager.AudioPlayerListener listener) {
            this.mPlayListener = listener;
        }

        @Override
        public void onGPSSuccess(Location loc) {
            if(null != mGPSListener) mGPSListener.onGPSSuccess(loc);

            //未设置js回调则不通知
            if(TextUtils.isEmpty(mGPSMethod)){
                return;
            }
            loadJavaScript(OK, mGPSMethod, location2JsonStr(loc));
        }

        //将位置转为json结构
        private String location2JsonStr(Location location) {
            // Builds e.g. {"latitude":31.8,"longitude":117.2,...} from the Location getters. If
            // put rejects a value (NaN or infinite doubles throw JSONException), the fields added
            // so far are still returned.
            JSONObject json = new JSONObject();
            try {
                json.put("altitude", location.getAltitude());
                json.put("accuracy", location.getAccuracy());
                json.put("bearing", location.getBearing());
                json.put("latitude", location.getLatitude());
                json.put("longitude", location.getLongitude());
                json.put("time", location.getTime());
                json.put("speed", location.getSpeed());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        }

        @Override
        public void onGPSFailed() {
            if(null != mGPSListener) mGPSListener.onGPSFailed();

            if(TextUtils.isEmpty(mGPSMethod)){
                return;
            }
            loadJavaScript(ERROR, mGPSMethod, EMPTY);
        }

        @Override
        public void onStartRecord() {
            if(null != mRecordListener) mRecordListener.onStartRecord();
            if(TextUtils.isEmpty(mStartRecord)){
                return;
            }
            loadJavaScript(OK, mStartRecord, EMPTY);
        }

        //调用js
        private void loadJavaScript(String status, String method, String data){
            // Without a browser core the JavaScript call is skipped silently.
            BrowserCore bCore = getBrowserCore();
            if(null != bCore) bCore.loadFrameJavaScript(status, data, method);
        }

        @Override
        public void onRecordFinished(float recordTime, String filePath) {
            if(null != mRecordListener) mRecordListener.onRecordFinished(recordTime, filePath);

            if(TextUtils.isEmpty(mStopRecord)){
                return;
            }
            // Reports the recording as e.g. {"filePath": path, "seconds": 3.5}.
            JSONObject json = new JSONObject();
            try {
                json.put("filePath", filePath);
                json.put("seconds", recordTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadJavaScript(OK, mStopRecord, json.toString());
        }

        @Override
        public void onRecordFailed(int error) {
            if(null != mRecordListener) mRecordListener.onRecordFailed(error);
            // The failure is sent as ERROR to the start-record id, without the empty check that
            // the success paths use.
            loadJavaScript(ERROR, mStartRecord, EMPTY);
        }

        @Override
        public void onPlayFinished() {
            if(null != mPlayListener) mPlayListener.onPlayFinished();
            if(TextUtils.isEmpty(mPlayFinished)){
                return;
            }
            loadJavaScript(OK, mPlayFinished, EMPTY);
        }

        @Override
        public void onPlayFailed(int error) {
            if(null != mPlayListener) mPlayListener.onPlayFailed(error);
            // A playback failure reuses the play-finished id, also without an empty check.
            loadJavaScript(ERROR, mPlayFinished, EMPTY);
        }

    }
}
