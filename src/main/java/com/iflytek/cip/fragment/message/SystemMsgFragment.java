/*
 * Shows system notices as a paged pull-to-refresh list. getSystemMsg sends a page request through
 * VolleyUtil, and handleMessage receives the SoapResult on the UI thread, then appends or replaces
 * items or shows an empty, offline or error state. The paging fields currentPage, isLoadingAll,
 * isFirst and isBack are shared by the refresh callbacks, onActivityResult and handleMessage; they
 * decide whether a page is appended and whether an all-loaded toast appears. Opening a notice
 * stores it in a DataCacheUtils cache of read items, which handleMessage copies into the static
 * mItems. onAttach must run first, since createView uses activity and handleMessage uses
 * mDataCacheUtils.
 */
package com.iflytek.cip.fragment.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.SearchSystemMsgActivity;
import com.iflytek.cip.activity.SystemMsgDetailActivity;
import com.iflytek.cip.adapter.SystemMsgAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.MsgSysContent;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.iflytek.mobilex.hybrid.base.BaseWebFragment;
import com.squareup.otto.BasicBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMsgFragment extends BaseWebFragment implements Handler.Callback, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    private static final String TAG = "SystemMsgFragment";
    private PullToRefreshListView mListView;
    private CIPApplication application;
    private Handler mHandler;
    private VolleyUtil mVolleyUtil;
    private CustomDataStatusView mView;
    private List<MsgSysContent> mSystemMsgs;
    private SystemMsgAdapter mAdapter;
    private ImageView systemMsgIv;
    private CIPAccountDao cipAccountDao;
    private CIPAccount cipAccount;
    private List<MsgSysContent> list;
    private DataCacheUtils mDataCacheUtils;
    private Activity activity;
    /**
     * 1-based page sent as currentPageNo; pull-down resets it to 1 and pull-up raises it.
     */
    private int currentPage = 1;
    /**
     * Sent as pageSize and also used as the last-page threshold: a response shorter than 5 items
     * marks everything as loaded.
     */
    private int pageSize = 5;
    private static final int REQUEST_CODE_SYSTEM_MSG = 0;
    private boolean isLoadingAll = false;
    /**
     * True for the first load and after a pull-down; while it is true, reaching the last page
     * shows no toast.
     */
    private boolean isFirst = true;
    /**
     * Set when reloading after the search or detail screen returns; it suppresses the toast and
     * stops later pages from being appended.
     */
    private boolean isBack = false;
    public static final String DATA_CACHE_FOR_SYSTEM_MSG = "data_cache_for_system_msg";
    /**
     * Static, so one list is shared by every instance of this class; handleMessage refills it from
     * the read-items cache.
     */
    public static final List<MsgSysContent> mItems = new ArrayList<>();
    public BasicBus mBasicBus = MessageBus.getBusInstance();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        mDataCacheUtils = DataCacheUtils.getAppConfig(activity.getApplicationContext());
    }

    @Override
    protected ViewGroup buildWebContainer(View rootView) {
        // Gives the base web fragment the same list view that createView later wraps as mListView.
        return rootView.findViewById(R.id.lv_system_msg);
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(activity, mHandler);
        application = (CIPApplication) activity.getApplication();
        cipAccountDao = new CIPAccountDao(activity);
        String userId = null;
        // If decoding or the lookup throws, the error is only printed and cipAccount stays null.
        try {
            userId = AESEncryptorUtils.decode(application.getString("userId"));
            cipAccount = cipAccountDao.getAccountByUserId(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Registered here and unregistered in onDestroy; the fragment also posts to this bus when
        // it becomes visible.
        mBasicBus.register(this);
        View view = inflater.inflate(R.layout.fragment_system_msg,
                container, false);
        mListView = (PullToRefreshListView) view
                .findViewById(R.id.lv_system_msg);
        mView = (CustomDataStatusView) view.findViewById(R.id.cdsv_data);
        systemMsgIv =  view.findViewById(R.id.system_msg_iv);
        systemMsgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchSystemMsgActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SYSTEM_MSG);
            }
        });
        initListView();
        // First page load, without a progress dialog.
        getSystemMsg(false);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initListView(){
        //刷新状态可以下拉和上拉
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mSystemMsgs = new ArrayList<MsgSysContent>();
        mAdapter = new SystemMsgAdapter(mSystemMsgs,activity);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(this);
        // An empty listener still makes the status view clickable, so taps on it are consumed and
        // do nothing.
        mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });
    }

    private void getSystemMsg(boolean showDialog){
        Map<String, String> jsonMap = new HashMap<>();
        // Example: after three pull-ups the request sends currentPageNo "4" and pageSize "5".
        jsonMap.put("currentPageNo", String.valueOf(currentPage));
        jsonMap.put("pageSize", String.valueOf(pageSize));
        jsonMap.put("keywords", "");
        // The reply is handled in handleMessage as what 4097, with a SoapResult in obj.
        mVolleyUtil.init("69ea625c77b042e68e648ee39df9d6f1", jsonMap, 4097, showDialog, true, "系统通知加载中...");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message, so the -1 message sent by onPullUpToRefresh only ends the
        // refresh animation; its obj is null, so nothing else happens.
        mListView.onRefreshComplete();
        SoapResult ht = (SoapResult) msg.obj;

        if (msg.what == 4097) {
            if (ht != null) {
                if (ht.isFlag()) {
                    if (StringUtils.isNotBlank(ht.getData())) {
                        Gson gson = new Gson();
                        // list is a field; a blank data string clears it below.
                        list = gson.fromJson(ht.getData(),
                                new TypeToken<List<MsgSysContent>>() {
                                }.getType());
                    } else {
                        list = null;
                    }

                    if (null != list && list.size() > 0){
                        // Example: a page of 3 items sets isLoadingAll, and the toast appears only
                        // for a pull-up (isFirst false) that is not a reload after returning. A
                        // page of exactly 5 leaves loading open, so the next pull-up may get an
                        // empty page, which sets isLoadingAll without a toast.
                        if (list.size() < pageSize) {
                            isLoadingAll = true;
                            if (!isFirst && !isBack)
                                BaseToast.showToastNotRepeat(activity, "已全部加载", SysCode.TOAST_TIME);

                        } else {
                            isLoadingAll = false;
                        }
                    }else{
                        isLoadingAll = true;
                    }


                    if (null != list && list.size() > 0 && !(isBack && currentPage > 1)) {
                        // Page 1 replaces the shown items; later pages append, except on a reload
                        // after returning.
                        if(currentPage == 1){
                            mSystemMsgs.clear();
                        }
                        mSystemMsgs.addAll(list);
                    }

                    //System Msg Cache
                    Object obj = mDataCacheUtils.readObject(DATA_CACHE_FOR_SYSTEM_MSG);
                    if (obj != null) {
                        List<MsgSysContent> items = (List<MsgSysContent>) obj;
                        mItems.clear();
                        mItems.addAll(items);
                    }
                    mAdapter.notifyDataSetChanged();


                    // The empty state depends on the whole shown list, so an empty later page
                    // keeps the earlier items visible.
                    if (mSystemMsgs.isEmpty()) {
                        mView.setVisibility(View.VISIBLE);
                        mView.setTextViewText("暂无数据");
                        mView.setImageViewResource(R.drawable.search_no);
                        mListView.setVisibility(View.GONE);
                    } else {
                        mView.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Error code "100004" shows the no-network view, and any other failure shows a
                    // generic error; both hide the list but leave mSystemMsgs as it was.
                    if ("100004".equals(ht.getErrorCode())) {
                        mView.setVisibility(View.VISIBLE);
                        mView.setTextViewText("世界上最遥远的距离就是没有网络~");
                        mView.setImageViewResource(R.drawable.no_network);
                        mListView.setVisibility(View.GONE);
                    } else {
                        mView.setVisibility(View.VISIBLE);
                        mView.setTextViewText("出错了");
                        mView.setImageViewResource(R.drawable.search_data_error);
                        mListView.setVisibility(View.GONE);
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void onDestroy() {
        if (mVolleyUtil != null) {
            mVolleyUtil.dismiss();
        }
        mBasicBus.unregister(this);
        super.onDestroy();
    }



    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down restarts at page 1, and page 1 replaces the items in handleMessage; isFirst
        // true keeps a short first page from showing the all-loaded toast.
        isFirst = true;
        currentPage = 1;
        isLoadingAll = false;
        isBack = false;//下拉刷新
        getSystemMsg(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        isFirst = false;
        if (!isLoadingAll) {//没有加载完毕
            ++currentPage;
            isBack = false;//不是返回外层Fragment刷新
            getSystemMsg(false);
        } else {
            BaseToast.showToastNotRepeat(activity, "已全部加载", SysCode.TOAST_TIME);
            // Nothing is requested, so this empty message exists only to make handleMessage call
            // onRefreshComplete.
            mHandler.sendEmptyMessage(-1);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        //1:进入消息通知详情时，将当前通知设置成已读状态
        //2：刷新页面，重新加载数据，但是不执行下拉刷新动作。
        MsgSysContent msgSysNotice = mSystemMsgs.get(position-1);
        Intent intent = new Intent(activity, SystemMsgDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("msgSysContent", msgSysNotice );
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_SYSTEM_MSG);
        // The item is recorded as read after the detail screen is started, so the reload on return
        // picks up the new cache.
        saveItemsStatus(msgSysNotice);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // Search and detail screens both use REQUEST_CODE_SYSTEM_MSG, so returning from either
            // reloads currentPage. Only page 1 replaces the list; a later page is not appended again.
            case 0:
                isBack = true;
                getSystemMsg(false);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps the read-items cache newest first. The clicked item goes to index 0, a later entry
     * with the same mid is removed, every entry is marked readStatus "1", and the list is saved.
     * Example: cache [A(m1), B(m2)] with B clicked gives [B, A, B], then [B, A], both marked read.
     */
    private void saveItemsStatus(MsgSysContent position) {

        Object obj = mDataCacheUtils.readObject(DATA_CACHE_FOR_SYSTEM_MSG);
        List<MsgSysContent> itemsForUpdate = new ArrayList<>();
        // With no cache, the clicked item alone is saved.
        if (obj == null) {
            itemsForUpdate.add(position);
        } else {
            List<MsgSysContent> items = (List<MsgSysContent>) obj;
            items.add(0, position);
            for (int i = 1; i < items.size(); i++) { //从第二个item开始判断，第一个item无需判断
                if (items.get(0).getMid().equals(items.get(i).getMid())) {
                    items.remove(items.get(i));
                }
            }

            for (int i = 0; i < items.size(); i++) {
                items.get(i).setReadStatus("1");
                itemsForUpdate.add(items.get(i));
            }
        }

        mDataCacheUtils.saveObject((Serializable) itemsForUpdate, DATA_CACHE_FOR_SYSTEM_MSG);
    }

    @Override
    public void onDestroyView() {
        // onDestroyView and onDestroy both dismiss mVolleyUtil, so it is dismissed as soon as the
        // view goes, even while the fragment lives on.
        if (mVolleyUtil != null) {
            mVolleyUtil.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onVisibilityChangedToUser(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Each time the fragment becomes visible, it posts the string "change" on the shared
            // bus.
            mBasicBus.post("change");
        }
        super.onVisibilityChangedToUser(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
