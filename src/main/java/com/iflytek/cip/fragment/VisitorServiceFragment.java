/*
 * Shows the service tab for users who have not signed in. It reads the service list JSON from the
 * app's assets, builds a ServiceDataAdapters list from it, and adds one TabLayout tab per named
 * entry. onCreateView wires the views and starts the first load. requestNoShowList posts the raw
 * JSON to mHandler, and handleMessage, running later on the UI thread, parses it and fills the
 * adapter and tabs once per instance, guarded by isAdd. Scrolling the list moves the tab indicator
 * and picking a tab scrolls the list, so a tab index and a list position are treated as the same
 * number. A one-shot Timer can post a message 8 seconds after a reload, and onDestroy cancels it.
 */
package com.iflytek.cip.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.android.framework.base.v4.BaseFragment;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.PrivacyActivity;
import com.iflytek.cip.adapter.ServiceDataAdapters;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.customview.CustomDialog;
import com.iflytek.cip.customview.LoadingDialog;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.VolleyUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

/**
 * desc:未登录时，服务器tab页面展示
 */
public class VisitorServiceFragment extends BaseFragment implements View.OnClickListener, Handler.Callback {

    public AppInfo appInfo;
    private View view;
    private CIPApplication application;
    private Handler mHandler;
    private VolleyUtil mVolleyUtil;
    private RelativeLayout mSearchBar;
    private String result;
    private CustomDataStatusView mCustomDataStatusView;
    private LoadingDialog loadingDialog;
    private TabLayout mTableLayout;
    private ListView listView;
    private ServiceDataAdapters mServiceDataAdapter;
    /**
     * Last raw JSON text accepted by handleMessage; it starts empty and is parsed when the adapter
     * is first built.
     */
    private String noShowList = "";
    private View layoutLine;
    private CustomDialog mDialog;
    private int screenHeight;
    private boolean isLoading = true;
    private String[] needPremission;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_original, container, false);
        // Handler(this) binds to the UI thread's looper and routes every message, from the asset
        // read and from the timer, to handleMessage below.
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(getContext(), mHandler);
        application = (CIPApplication) getActivity().getApplication();
        mSearchBar = (RelativeLayout) view.findViewById(R.id.search_service);
        mSearchBar.setOnClickListener(this);
        loadingDialog = new LoadingDialog(getActivity(), "");
        mCustomDataStatusView = (CustomDataStatusView) view.findViewById(R.id.cdsv_data);
        // Tapping the status view hides it, rereads the asset list and restarts the timer; if an
        // earlier load already built the adapter, isAdd keeps the retry from adding the tabs
        // twice.
        mCustomDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCustomDataStatusView.setVisibility(View.GONE);
                requestNoShowList();
                startTimer();
            }
        });
        mTableLayout = (TabLayout) view.findViewById(R.id.table_layout);
        listView = view.findViewById(R.id.serviceList);
        layoutLine = view.findViewById(R.id.layout_line);
        WindowManager manager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        if (manager != null) {
            // Height in raw pixels, used below to size the footer; it stays 0 if no WindowManager
            // is returned.
            screenHeight = manager.getDefaultDisplay().getHeight();
        }
        // 底部占位布局
        View moreView = LayoutInflater.from(getContext()).inflate(R.layout.activitynull, null);
        //设置ImageView的高度
        View bigPicture = moreView.findViewById(R.id.iv_big_picture);
        ViewGroup.MarginLayoutParams viewLp = new ViewGroup.MarginLayoutParams(bigPicture.getLayoutParams());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewLp);

        // The footer picture's height is the screen height in dp minus a fixed 278 dp (API above
        // 27) or 295 dp, converted back to pixels. Example: 1920 px at density 3 gives 640 dp,
        // minus 278 is 362 dp, which becomes 1086 px.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            layoutParams.height = (dip2px(getActivity(), px2dp(getActivity(), screenHeight) - 278));
        } else {
            layoutParams.height = (dip2px(getActivity(), px2dp(getActivity(), screenHeight) - 295));
        }
        bigPicture.setLayoutParams(layoutParams);
        // 将该视图添加为ListView的footerview
        listView.addFooterView(moreView);
        //给listview添加滚动监听事件
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // setScrollPosition moves the indicator and the highlighted text without selecting
                // the tab, so the tab listener below is not fired and does not scroll the list
                // back.
                mTableLayout.setScrollPosition(firstVisibleItem, 0, true);
            }
        });

        mTableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scrolls so that row N is at the top for tab N; this relies on the tabs being
                // added in the same order as the JSON array rows.
                listView.setSelection(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab scrolls to its row again.
                listView.setSelection(tab.getPosition());
            }
        });
        // First load; its message is handled after onCreateView returns, so every view field above
        // is set by then.
        requestNoShowList();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void goToLoad() {
        // Rereads the list, restarts the 8-second timer, flips isLoading and calls reZipCip on the
        // host, so this fragment must sit in a HomeActivity or the cast throws ClassCastException.
        requestNoShowList();
        startTimer();
        isLoading = !isLoading;
        ((HomeActivity) getActivity()).reZipCip();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //跳转到程序设置界面
    private void startAppSettings() {
        // Opens the system settings page for this app's package; the result comes back through
        // onActivityResult with START_PERMISSION_ACTIVITY.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivityForResult(intent, START_PERMISSION_ACTIVITY);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_service:
                startActivity(new Intent(getContext(), PrivacyActivity.class));
                break;
        }
    }


    public static final int START_PERMISSION_ACTIVITY = 1093;
    String[] callPermissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    // 从assets读取服务列表，交给handleMessage处理
    private void requestNoShowList() {
        // Lines are appended without separators, which is enough for JSON text. If opening or
        // reading fails, whatever was read so far, possibly an empty string, is still posted.
        StringBuffer stringBuffer = new StringBuffer();
        try {
            InputStream inputStream = getResources().getAssets().open("allservices.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null)
                stringBuffer.append(line);
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        result = stringBuffer.toString();
        Log.i("TAG", "getJsonService: " + result);
        Message msg = new Message();
        msg.obj = result;
        msg.what = GET_NO_SHOW_LIST_CODE;
        // sendMessage only queues the message; handleMessage runs on a later pass of the UI
        // thread's loop.
        mHandler.sendMessage(msg);
    }


    private static final int MY_PERMISSIONS_REQUEST = 10091;

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example, 5
     * dp at density 1.5 gives 7.5 + 0.5 = 8 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding: 1920 px at density 3 gives 640 dp.
     */
    private int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public boolean handleMessage(final android.os.Message message) {
        // Every message, including the timer's, dismisses the loading dialog if it is showing.
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
        }
        // The timer message carries no obj, so result becomes null and nothing after this line
        // acts on it.
        result = (String) message.obj;
        if (message.what == GET_NO_SHOW_LIST_CODE) {
            if (result != null) {
                noShowList = result;
                // The literal strings "null" and "[]" count as no data and leave the list and the
                // divider untouched.
                if (result != null && !result.equals("null") && !result.equals("[]")) {
                    // isAdd lets the adapter and tabs be built once per fragment instance; later
                    // loads only update noShowList and the divider.
                    if (!isAdd) {
                        isAdd = !isAdd;

                        JsonArray allArray = new JsonParser().parse(noShowList).getAsJsonArray();
                        //创建服务器页面Adapter
                        mServiceDataAdapter = new ServiceDataAdapters(getActivity(), application, mVolleyUtil, getContext(), allArray);
                        listView.setAdapter(mServiceDataAdapter);

                        for (int j = 0; j < allArray.size(); j++) {
                            if (view != null) {
                                mTableLayout = (TabLayout) view.findViewById(R.id.table_layout);
                            }
                            JsonElement element = allArray.get(j);
                            JsonObject jsonObject = element.getAsJsonObject();
                            // Entries without a name key get no tab, and entries with one get a
                            // tab even when the name is empty; only non-empty names are logged.
                            if (jsonObject.has("name")) {
                                // getAsString gives the name unescaped, without the JSON quotes.
                                String name = jsonObject.get("name").getAsString();
                                if (!StringUtils.isEmpty(name)) {
                                    LogUtil.getInstance().i("服务器页tab名称name=" + name);
                                }
                                mTableLayout.addTab(mTableLayout.newTab().setText(name));
                            }
                        }
                    }
                    // The divider under the tabs is shown after every accepted load, including
                    // repeats.
                    layoutLine.setVisibility(View.VISIBLE);
                }
            }
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    /**
     * what code for the asset JSON message; for a message with any other code, handleMessage only
     * dismisses the dialog.
     */
    private final int GET_NO_SHOW_LIST_CODE = 0x2711;
    private boolean isAdd = false;
    public String type;
    public boolean isPerSuccess = false;
    public String url;

    // 定时器
    private Timer timer;

    /**
     * Each call cancels any earlier Timer and schedules a new one-shot Timer. After 8000 ms it
     * posts 4098 from the timer thread, and mHandler delivers it on the UI thread.
     */
    public void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                mHandler.sendEmptyMessage(4098);
            }
        }, 8000);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops a task that has not run yet, and removeMessages drops a 4098
        // message already queued.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mHandler != null) {
            mHandler.removeMessages(4098);
        }
        super.onDestroy();
    }
}
