/*
 * A hybrid web fragment, hosted by HomeActivity, that keeps its page in step with the user's login
 * state. It listens on two event buses. Otto String messages re-read the stored user and reload,
 * and greenrobot RefreshEvents refresh the cached token. createView must run before any handler,
 * since it assigns application, which initUser and both handlers read. Lifecycle callbacks and the
 * bus handlers all funnel into loadRealUrl.
 */
package com.iflytek.cip.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.event.RefreshEvent;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.croods.cross.core.webcore.SystemWebView;
import com.iflytek.mobilex.hybrid.IFlyPreferences;
import com.iflytek.mobilex.hybrid.PluginEntry;
import com.iflytek.mobilex.hybrid.base.BaseWebFragment;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

public class BSDTFragment extends BaseWebFragment {

    private CIPApplication application;
    /**
     * Otto bus delivering the String messages handled by excuteAction1; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    private String userId = "";
    private VolleyUtil mVolleyUtil;
    private Gson gson;
    private HomeActivity activity;
    private Handler mHandler;

    //是否重复刷新webView
    public boolean isRepeat = false;
    private NewUserBean mUserBean;
    private String mUserType, mToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buses are registered here and released in onDestroy, so events reach this fragment
        // across its whole lifetime, even while it is hidden or stopped.
        mBasicBus.register(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (HomeActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The refresh only runs when the base class's web view already exists and is initialized;
        // otherwise nothing happens here.
        if (mAppView != null && mAppView.isInitialized()) {
            refresh();
        }
    }

    private boolean isFragmentOnStop = false;


    @Subscribe
    public void excuteAction1(String string) {
        // "login" re-reads the stored user before reloading, while "exit_login" only reloads; any
        // other string is ignored.
        if (TextUtils.equals(string, "login")) {
            initUser();
            loadRealUrl();
        } else if (TextUtils.equals(string, "exit_login")) {
            loadRealUrl();
        }
    }

    /**
     * Rebuilds mUserBean, mUserType and mToken from the JSON stored under "new_user_bean"; a
     * missing bean leaves type and token as empty strings.
     */
    private void initUser() {
        String userJson = application.getString("new_user_bean");
        NewUserBean bean = new Gson().fromJson(userJson, new TypeToken<NewUserBean>() {}.getType());
        mUserBean = bean;
        mUserType = bean == null ? "" : mUserBean.getBaseInfo().getUserType();
        mToken = mUserBean == null ? "" : mUserBean.getToken();
        //1、 先判断本地有没有新的
        if((null != application.getString("user_token"))&&(StringUtils.isNotBlank(application.getString("user_token")))){
            mToken = application.getString("user_token");
        }
    }


    @Override
    protected ViewGroup buildWebContainer(View atv) {
        return (ViewGroup) atv.findViewById(R.id.mine_web_view);
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bsdt, container, false);
        mVolleyUtil = new VolleyUtil(activity, mHandler);
        // application is assigned before initUser on the next line, which reads from it.
        application = (CIPApplication) activity.getApplication();

        initUser();

        gson = new Gson();
        return root;
    }


    @Override
    protected void loadConfig(Context context, IFlyPreferences preferences, List<PluginEntry> entries) {
        super.loadConfig(context, preferences, entries);
    }


    @Override
    public void onStop() {
        isFragmentOnStop = true;
        super.onStop();
    }

    public void loadRealUrl() {
        // Every reload in this class goes through this call with an empty string.
        loadUrl("");
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            // If decoding throws, the stack trace is printed and userId keeps its previous value;
            // the base class is still notified below.
            userId = AESEncryptorUtils.decode(application.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onHiddenChanged(hidden);
    }


    @Override
    public Object onMessage(String id, Object data) {
        if ("onPageFinished".equals(id) && mAppView != null) {
            // Clearing history once each page finishes stops back navigation from returning to
            // earlier pages.
            mAppView.clearHistory();
        }
        //设置字体
        if ("onPageStarted".equals(id)) {
            CommUtil.getInstance(getActivity());
            float webFont = CommUtil.getFontSize();
            // A font size of 0 leaves the web view's text zoom unchanged; any other value is
            // converted by exchangeFontSize into the zoom setting.
            if (webFont != 0) {
                ((SystemWebView) mAppView.getView()).getSettings().setTextZoom(CommUtil.exchangeFontSize(webFont));
            }
        }

        // Returning null for "onReceivedError" bypasses the base class's handling of load errors;
        // every other id is passed to super.
        if ("onReceivedError".equals(id)) {
            return null;
        } else {
            return super.onMessage(id, data);
        }
    }


    @Override
    public void onResume() {
        isFragmentOnStop = false;
        // The page is reloaded on every resume, so on first display it loads both here and in
        // onViewCreated.
        loadRealUrl();
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadRealUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBasicBus.unregister(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent event) {
        // Only the "refreshToken" token is handled, and it repeats initUser's non-blank
        // "user_token" override without reloading the page.
        switch (event.getToken()) {
            case "refreshToken":
                if ((null != application.getString("user_token"))&&(StringUtils.isNotBlank(application.getString("user_token")))) {
                    mToken=application.getString("user_token");
                }
                break;
        }
    }

}
