/*
 * Lets web pages drive a native loading dialog and toasts: execute turns an "action" call into a
 * handler message carrying the raw JSON, and handleMsg parses it into a JsRequest and then shows,
 * relabels or closes the shared LoadingDialog, or shows a toast. pluginInitialize must run first,
 * because it creates the Gson, handler, dialog and Timer that the later calls use. A show request
 * with blank content arms a single 10-second Timer task that closes the dialog, and isStart blocks
 * a second one. onDestroy closes the dialog, drops queued messages and cancels the timer.
 */
package com.iflytek.cip.plugins;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.JsRequest;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobilex.hybrid.CallbackContext;
import com.iflytek.mobilex.hybrid.plugin.AbsPlugin;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * 等待t提示框js插件
 */
public class WaitViewPlugin extends AbsPlugin {

    public static final String PLUGIN_NAME = "WaitViewPlugin";

    private LoadingDialog pDialog;

    public CIPApplication application;

    public CIPAccountDao cipAccountDao;

    private String content = "";

    public Gson gson;

    private MyHandler myHandler;

    private VolleyUtil mVolleyUtil;

    private int mCurrentWhat = -1;

    /**
     * Reset value written back into VolleyUtil's cancel code after handleMsg swallows a message
     * carrying that code.
     */
    private int mCancelWhat = -1;
    //是否有正在显示的计时器
    private boolean isStart = false;
    /**
     * Shared by all auto-close tasks; onDestroy cancels it and sets it to null.
     */
    private Timer timer;

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        gson = new Gson();
        myHandler = new MyHandler(this);
        application = (CIPApplication) activityInterface.getActivity().getApplication();
        mVolleyUtil = new VolleyUtil(activityInterface.getActivity(), myHandler);
        // The dialog starts with the empty content string; later show calls either set new text or
        // reuse whatever text it last had.
        pDialog = new LoadingDialog(activityInterface.getActivity(), content, "actFlag");
        timer = new Timer();
    }

    @Override
    public boolean execute(String action, String args, CallbackContext callbackContext)
            throws JSONException {
        if ("action".equals(action)) {
            Message message = new Message();
            message.what = msgValue;
            message.obj = args;
            // onDestroy sets the handler to null, so a call that arrives afterwards gets a fresh
            // handler instead of failing here.
            if (myHandler == null) {
                myHandler = new MyHandler(this);
            }
            myHandler.sendMessage(message);
            return true;
        } else if ("toast".equals(action)) {
            // The "toast" action shows the args string itself as the text; any other action
            // returns false.
            BaseToast.showToastNotRepeat(activityInterface.getActivity(), args, SysCode.TOAST_TIME);
            return true;
        }
        return false;
    }

    /**
     * Message code that marks a queued "action" request for the mask branch of handleMsg.
     */
    private static final int msgValue = 12406;

    public boolean handleMsg(Message msg) {

        // A message whose what equals VolleyUtil's current cancel code is dropped once, and that
        // code is reset to -1 so later messages with the same code pass through.
        if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
            mVolleyUtil.setmCancelWhat(mCancelWhat);
            return false;
        }

        if (msg.what == msgValue) {
            //调用遮罩插件
            String json = (String) msg.obj;

            JsRequest jsRequest;
            try {
                // Malformed JSON is ignored; Gson returns null for empty input, which the next
                // check also ignores.
                jsRequest = gson.fromJson(json, JsRequest.class);
            } catch (JsonParseException e) {
                return false;
            }
            if (jsRequest == null) {
                return false;
            }
            String waitFlag = jsRequest.getWaitFlag();
            String showFlag = jsRequest.getShowFlag();
            // Stored in the field, so the latest request's text replaces the previous one.
            content = jsRequest.getContent();

            //显示、隐藏
            if (jsRequest.isMaskFlag()) {
                // Non-blank content: waitFlag "0" shows the dialog with that text unless it is
                // already up; any other waitFlag closes the dialog and shows the text as a toast
                // instead.
                if (StringUtils.isNotBlank(content)) {
                    if ("0".equals(waitFlag)) {
                        if (!pDialog.isShow()) {
                            pDialog.setText(content).show();
                        }
                    } else {
                        if (pDialog != null && pDialog.isShow()) {
                            pDialog.dismiss();
                        }
                        BaseToast.showToastNotRepeat(activityInterface.getActivity(), content, SysCode.TOAST_TIME);
                    }
                } else {
                    // Blank content: showFlag "1" shows the dialog with whatever text it last had;
                    // any other value closes it.
                    if ("1".equals(showFlag)) {
                        if (!pDialog.isShow()) {
                            pDialog.show();//显示
                        }
                        //默认10s自动关闭
                        if (!isStart) {
                            // Only one auto-close task is pending at a time, so a repeat request
                            // does not extend it: if the dialog is shown at 0 s and requested
                            // again at 8 s, it still closes at 10 s.
                            isStart = true;
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // Runs on the Timer's thread; clearing the flag lets the next
                                    // show request arm a new task.
                                    isStart = false;
                                    if (pDialog != null && pDialog.isShow()) {
                                        pDialog.dismiss();
                                    }
                                }
                            }, 10000);
                        }
                    } else {
                        if (pDialog != null && pDialog.isShow()) {
                            pDialog.dismiss();
                        }
                    }
                }
            } else {
                // A request with maskFlag false always closes the dialog, whatever its other
                // fields hold.
                if (pDialog != null && pDialog.isShow()) {
                    pDialog.dismiss();
                }
            }
        }

        // Every path returns false; MyHandler does not read the result.
        return false;
    }

    /**
     * Holds the plugin through a weak reference so queued messages do not keep it alive; a message
     * that arrives after the plugin is collected is dropped.
     */
    public static class MyHandler extends Handler {

        WeakReference<WaitViewPlugin> softReference;

        public MyHandler(WaitViewPlugin mainActivity) {
            softReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WaitViewPlugin mainActivity;
            if (softReference != null) {
                mainActivity = softReference.get();
                if (mainActivity != null) {
                    mainActivity.handleMsg(msg);
                }
            }
        }
    }

    /**
     * 界面销毁方法，当界面退出时释放内存
     */
    @Override
    public void onDestroy() {
        if (mVolleyUtil != null) {
            mVolleyUtil.dismiss();
        }
        if (pDialog != null && pDialog.isShow()) {
            pDialog.dismiss();
        }
        if (myHandler != null) {
            // Passing null removes every pending message and callback, so no queued request
            // touches the dialog after destruction.
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        if (timer != null) {
            // Cancelling discards any pending auto-close task; a cancelled Timer cannot schedule
            // again, so the field is set to null.
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
