/*
 * Searches communities by name as the user types, and loads further pages of results when the user
 * pulls up on the list. Each text change resets paging to page 1 and sends a request through
 * VolleyUtil. The reply arrives as a Message in handleMessage, which either replaces or extends
 * zoneList, refreshes the adapter and switches between the list and an empty-state panel. The
 * callbacks share paging state through currentPage, isLoadingAll and the last query in name.
 * Tapping a row returns that AreaBean to the caller as the activity result.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.SearchCommunityAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own handler callback, row-click listener, pull-to-refresh listener and click
 * listener, so every event for this screen lands in one of the methods below.
 */
public class SearchZoneActivity extends MyBaseActivity implements Handler.Callback, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2, View.OnClickListener{

    private CIPApplication application;
    private PullToRefreshListView listView;
    private RelativeLayout mView;
    private TextView mViewText;
    private EditText edtZoneName;
    private SearchCommunityAdapter adapter;
    /**
     * Backing list for the adapter; handleMessage clears or appends to it in place and then calls
     * notifyDataSetChanged.
     */
    private List<AreaBean> zoneList = new ArrayList<AreaBean>();
    private VolleyUtil mVolleyUtil;
    private Handler mHandler;

    //到第几页
    private int currentPage = 1;

    //每页有多少数据
    private int pageSize = 10;

    //是否加载到最后一页
    private boolean isLoadingAll = false;
    private TextView btnCancel;
    private ImageView searchDelete;
    /**
     * Last non-empty query; pull-up paging reuses it so later pages belong to the same search.
     */
    private String name;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_zone);
        // Views must be looked up before initListView configures listView.
        initView();

        application = (CIPApplication) getApplication();
        mHandler = new Handler(this);
        // The Handler passed here is the one whose messages reach handleMessage.
        mVolleyUtil = new VolleyUtil(SearchZoneActivity.this, mHandler);
        initListView();
        initAction();
    }

    private void initView() {
        listView = (PullToRefreshListView) findViewById(R.id.community_list);
        listView.setOnClickListener(this);
        mView = (RelativeLayout) findViewById(R.id.cdsv_data);
        mViewText = (TextView) findViewById(R.id.area_no_data_text);
        btnCancel = (TextView) findViewById(R.id.search_cancel);
        btnCancel.setOnClickListener(this);
        searchDelete = (ImageView) findViewById(R.id.search_delete);
        searchDelete.setOnClickListener(this);
        edtZoneName = (EditText) findViewById(R.id.edt_zone_name);
    }

    private void initListView() {
        // Only pull-from-end is enabled, which is why onPullDownToRefresh can stay empty.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnItemClickListener(SearchZoneActivity.this);
        listView.setOnRefreshListener(SearchZoneActivity.this);
        adapter = new SearchCommunityAdapter(this, zoneList, R.layout.item_search_community_listview);
        listView.setAdapter(adapter);
    }

    private void initAction() {
        edtZoneName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text sends no request, so clearing the field leaves the previous results
                // on screen.
                if (s.length() <= 0) {
                    return;
                }
                name = s.toString();
                // Back to page 1 so that the reply replaces zoneList instead of appending to it.
                currentPage = 1;
                initData(name);
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

    /**
     * Sends the query, page and page size; the reply comes back to handleMessage with what 4097.
     * Every keystroke that leaves text in the field triggers a request.
     */
    private void initData(String name) {
        Map<String, String> reqDatas = new HashMap<String, String>();
        reqDatas.put("name", name);
        reqDatas.put("currentPage", "" + currentPage);
        reqDatas.put("pageSize", "" + pageSize);
        mVolleyUtil.init("89a757594f5443518b39b4b30e34894d", reqDatas, 4097, true, true,
                "加载社区");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.search_delete:
                // The empty text reaches onTextChanged with length 0, which returns early, so no
                // search is sent.
                edtZoneName.setText("");
            break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mVolleyUtil != null) {
            // A message whose what equals the cancel marker is dropped, and the marker is reset to
            // -1 so later replies with that code are handled.
            if (mVolleyUtil.getmCancelWhat() == msg.what) {
                mVolleyUtil.setmCancelWhat(-1);
                return false;
            }
        }
        SoapResult mResult = (SoapResult) msg.obj;

        switch (msg.what) {
            case 4097:
                if (mResult.isFlag()) {
                    // The data string is parsed as a JSON array of AreaBean; a null result is
                    // handled just below.
                    List<AreaBean> zoneListResult = new Gson().fromJson(mResult.getData(), new TypeToken<List<AreaBean>>() {
                    }.getType());
                    // A null or empty page marks the end; on page 1 it also clears zoneList.
                    if (zoneListResult == null || zoneListResult.size() == 0) {
                        isLoadingAll = true;
                        if (currentPage == 1) {
                            zoneList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // The old rows are dropped when a first page arrives, so they stay until
                        // then.
                        if(currentPage == 1){
                            zoneList.clear();
                        }
                        //判断是否是全部的数据了
                        if (zoneListResult.size() < pageSize) {
                            isLoadingAll = true;
                        } else {
                            // With pageSize 10, a full page of 10 rows keeps paging open, so the
                            // next pull-up requests currentPage + 1; a page of 7 rows ends paging.
                            isLoadingAll = false;
                        }
                        zoneList.addAll(zoneListResult);
                        adapter.notifyDataSetChanged();
                    }
                    // The empty-state panel and the list are always toggled together, so only one
                    // of them is visible.
                    if (zoneList.isEmpty()) {
                        mView.setVisibility(View.VISIBLE);
                        mViewText.setText("没有相关内容，换个试试~");
                        listView.setVisibility(View.GONE);
                    } else {
                        mView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                } else {
                    BaseToast.showToastNotRepeat(this, "加载社区失败", SysCode.TOAST_TIME);
                    // Error code 100004 gets its own empty-state message; any other failure shows
                    // a generic one.
                    if ("100004".equals(mResult.getErrorCode())) {
                        mView.setVisibility(View.VISIBLE);
                        mViewText.setText("世界上最遥远的距离就是没有网络~");
                        listView.setVisibility(View.GONE);
                    } else {
                        mView.setVisibility(View.VISIBLE);
                        mViewText.setText("出错了");
                        listView.setVisibility(View.GONE);
                    }
                }
                // Runs for success and failure alike, so the pull-up indicator never stays stuck.
                listView.onRefreshComplete();
                break;
            case 12295:
                // On success this closes with RESULT_OK but no data Intent, unlike a row tap.
                if (mResult.isFlag()) {
                    BaseToast.showToastNotRepeat(this, "关注社区成功", SysCode.TOAST_TIME);
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
        return false;
    }


    @Override
    public void onDestroy() {
        if (mVolleyUtil != null) {
            // Released before super.onDestroy so the request helper no longer holds this activity.
            mVolleyUtil.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's position counts a header row, so one is subtracted: position 1 maps to
        // zoneList.get(0).
        AreaBean areaBean = zoneList.get(position - 1);
        Intent intent = new Intent();
        intent.putExtra("AreaBean", areaBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!isLoadingAll) {
            // The page number is raised before the request, and the reply appends to zoneList
            // because the page is no longer 1.
            currentPage++;
            initData(name);
        } else {
            BaseToast.showToastNotRepeat(SearchZoneActivity.this, "已全部加载", SysCode.TOAST_TIME);
            // When everything is loaded no request is made, so the indicator is ended here after
            // 1000 ms.
            listView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            }, 1000);
        }
    }

}
