/*
 * Lets the user find an area by name and return the chosen one to the caller. Each non-empty edit
 * of the search field sends an area-name query, and the reply is shown as a suggestion list. When
 * the field is empty, the last five picked keywords are shown instead, read from a shared cache
 * entry. Picking a suggestion saves the keyword to that history, posts the chosen AreaBean on the
 * event bus, and finishes with RESULT_OK. Server replies come back through handleMessage, which
 * routes them by request code: 12369 for search results and 4098 for subscription.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.SearchAreaAdapter;
import com.iflytek.cip.adapter.SearchAreaHistoryAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;
import com.squareup.otto.BasicBus;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索地区
 */
public class SearchAreaActivity extends MyBaseActivity implements
        Handler.Callback, View.OnClickListener {

    /**
     * Cache key for the keyword history, stored as a List of String; every read, write and removal
     * in this class uses it.
     */
    public static final String DATA_CACHE_FOR_SEARCH_AREA = "data_cache_for_search_area";// 搜索地区缓存数据
    private CIPApplication application;
    private LinearLayout cancel;// 取消layout
    private EditText keyword;// 关键字搜索
    private ImageView keywordDeleteIV;// 删除搜索词图标
    private ListView searchHistory;// 搜索历史ListView
    private ListView suggest;// 搜索结果页
    private LinearLayout content;// 搜索内容显示layout

    private List<AreaBean> suggestList;// 区域列表
    private List<String> historyList;// 历史数据
    private ListView history;
    private SearchAreaHistoryAdapter historyAdapter;
    private TextView clearTv;

    private DataCacheUtils mDataCacheUtils;// 数据封装
    private Handler mHandler;// 消息管理
    private String keywordStr = "";// 搜索关键词
    private SearchAreaAdapter suggestAdapter;// 搜索关联词的adapter
    private VolleyUtil mVolleyUtil;// 网络请求的封装类
    /**
     * Read from the launching intent's extras in onCreate.
     */
    private int mode = 0;
    public BasicBus mBasicBus = MessageBus.getBusInstance();// 事件管理
    /**
     * Stays empty unless the stored user id decodes and a matching account row exists; it is sent
     * with both requests.
     */
    private String token = "";// 令牌信息
    private CIPAccountDao cipAccountDao;// 账户表对象
    private RelativeLayout statusView;// 无数据页面
    /**
     * Set when a subscription is sent, so the 4098 reply can post it on the bus after success.
     */
    private String areaId = "";// 区域编码

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_area);
        initView();
        mDataCacheUtils = DataCacheUtils.getAppConfig(getApplicationContext());
        // getExtras() returns null when the intent carries no extras, so the caller must always
        // put a "mode" extra.
        mode = getIntent().getExtras().getInt("mode");
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);
        cipAccountDao = new CIPAccountDao(this);
        application = (CIPApplication) getApplication();
        String userId = "";
        try {
            // If decoding throws, userId stays empty, the check below fails, and requests go out
            // with an empty token.
            userId = AESEncryptorUtils.decode(application
                    .getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        CIPAccount cip = cipAccountDao.getAccountByUserId(userId);
        if (!TextUtils.isEmpty(userId) && cip != null) {
            token = cip.getToken();
        }
        // Must run after initView and after mDataCacheUtils is set, because initData reads the
        // cache and changes the views found there.
        initData();// 初始化数据
        initEditTextAction();// 初始化搜索栏的点击响应事件
        initItemClick();// 搜索关联词和历史搜索记录的点击事件
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        cancel = (LinearLayout) findViewById(R.id.search_cancel);
        cancel.setOnClickListener(this);
        keyword = (EditText) findViewById(R.id.et_search);
        keywordDeleteIV = (ImageView) findViewById(R.id.search_delete);// 删除关键词
        keywordDeleteIV.setOnClickListener(this);
        // searchHistory and history are looked up by the same id, so both fields hold one
        // ListView.
        searchHistory = (ListView) findViewById(R.id.search_history);// 添加当前历史搜索
                                                                     // 页面
        suggest = (ListView) findViewById(R.id.search_suggest);// 搜索结果页
        content = (LinearLayout) findViewById(R.id.search_content);
        history = (ListView) findViewById(R.id.search_history);
        statusView = (RelativeLayout) findViewById(R.id.cdsv_data);
    }

    /**
     * 初始化
     */
    private void initData() {
        mHandler = new Handler(this);
        // Paired with unregister in onDestroy.
        mBasicBus.register(this);// 事件总线
        application = (CIPApplication) getApplication();
        suggestList = new ArrayList<AreaBean>();// 区域关联列表
        historyList = new ArrayList<String>();
        // Inflated without a parent and used as the history footer; its clear button reaches
        // onClick through the search_clear id.
        View view = LayoutInflater.from(this).inflate(
                R.layout.item_search_clear, null);
        clearTv = (TextView) view.findViewById(R.id.search_clear);
        clearTv.setOnClickListener(this);
        // 初始化搜索历史记录数据
        List<String> list = (List<String>) mDataCacheUtils
                .readObject(DATA_CACHE_FOR_SEARCH_AREA);
        // With no cached history, the history area is hidden and the empty suggestion list is
        // shown in its place.
        if (list != null) {
            historyList.addAll(list);
        } else {// 无历史记录
            content.setVisibility(View.GONE);
            suggest.setVisibility(View.VISIBLE);
        }
        // Added before setAdapter because older Android ListView releases accept footers only
        // before an adapter is set.
        history.addFooterView(view);
        suggestAdapter = new SearchAreaAdapter(this, suggestList,
                R.layout.adapter_search_area);
        historyAdapter = new SearchAreaHistoryAdapter(this, historyList,
                R.layout.adapter_search_area);
        suggest.setAdapter(suggestAdapter);
        history.setAdapter(historyAdapter);

    }

    /**
     * 初始化搜索栏点击作用
     */
    private void initEditTextAction() {

        keyword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change fires a query, including text set by code. Typing "abc" sends three
                // requests, for "a", "ab" and "abc".
                if (s.toString().length() > 0) {// 启动搜索结果显示
                    keywordDeleteIV.setVisibility(View.VISIBLE);
                    content.setVisibility(View.GONE);
                    suggest.setVisibility(View.VISIBLE);
                    getSearchResultFromWeb(s.toString());// 返回搜索关键词关联的结果
                } else {
                    keywordDeleteIV.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    suggest.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    // The cache is re-read because picks made while searching may have added
                    // entries since initData.
                    List<String> list = (List<String>) mDataCacheUtils
                            .readObject(DATA_CACHE_FOR_SEARCH_AREA);
                    historyList.clear();
                    if (list != null) {
                        historyList.addAll(list);
                    } else {// 无历史记录
                        // With no history left, stale suggestions from the last query are cleared
                        // so the list shown is empty.
                        suggestList.clear();
                        suggestAdapter.notifyDataSetChanged();
                        content.setVisibility(View.GONE);
                        suggest.setVisibility(View.VISIBLE);
                    }
                    historyAdapter.notifyDataSetChanged();

                }
            }
        });

    }

    /**
     * 初始化点击作用
     */
    private void initItemClick() {
        suggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // 搜索历史记录数据处理
                List<String> list = (List<String>) mDataCacheUtils
                        .readObject(DATA_CACHE_FOR_SEARCH_AREA);
                List<String> datas = new ArrayList<String>();
                // The first pick ever starts the history with just this keyword.
                if (list == null) {
                    datas.add(keyword.getText().toString().trim());
                } else {
                    // 将当前查询的结果放在Search_Cache的第一个参数
                    list.add(0, keyword.getText().toString().trim());
                    // 更新Search_Cache,将历史记录中相等项的数据删除
                    for (int i = 1; i < list.size(); i++) {
                        // The keyword is inserted at index 0, and equal older entries are then
                        // dropped. For example, ["B","A","C"] with "A" becomes ["A","B","A","C"];
                        // index 2 is removed, giving ["A","B","C"].
                        if (list.get(0).equals(list.get(i))) {
                            list.remove(i);
                        }
                    }
                    // 只保留前5条记录
                    for (int i = 0; i < list.size(); i++) {
                        // Only indices 0 to 4 are copied, so seven entries are saved as the first
                        // five.
                        if (i <= 4) {
                            datas.add(list.get(i));
                        }
                    }
                }
                // 保存搜索数据
                mDataCacheUtils.saveObject((Serializable) datas,
                        DATA_CACHE_FOR_SEARCH_AREA);
                // position indexes suggestList directly because the suggestion list has no header.
                // The caller receives the area on the bus, not in the result intent.
                mBasicBus.post(suggestList.get(position));// 发送选中的区域
                setResult(RESULT_OK);
                finish();
            }
        });

        // Clicking a history entry fills the field, and the text watcher then runs a fresh search
        // for it. The activity stays open so the user can pick from the results.
        history.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // 点击将历史数据赋值
                keyword.setText(historyList.get(position));
                // Entries are saved trimmed, so the trimmed length puts the cursor at the end of
                // the text.
                keyword.setSelection(keyword.getText().toString().trim()
                        .length());
                // 搜索历史记录数据处理
                // 添加缓存数据
                List<String> list = (List<String>) mDataCacheUtils
                        .readObject(DATA_CACHE_FOR_SEARCH_AREA);
                List<String> datas = new ArrayList<String>();
                if (list == null) {
                    // Moves the entry to the front of the history using the same five-entry rule
                    // as a suggestion pick.
                    datas.add(keyword.getText().toString().trim());
                } else {
                    // 将当前查询的结果放在Search_Cache的第一个参数
                    list.add(0, keyword.getText().toString().trim());
                    // 更新Search_Cache,将历史记录中相等项的数据删除
                    for (int i = 1; i < list.size(); i++) {
                        if (list.get(0).equals(list.get(i))) {
                            list.remove(i);
                        }
                    }
                    // 只保留前5条记录
                    for (int i = 0; i < list.size(); i++) {
                        if (i <= 4) {
                            datas.add(list.get(i));
                        }
                    }
                }
                // 保存搜索数据
                mDataCacheUtils.saveObject((Serializable) datas,
                        DATA_CACHE_FOR_SEARCH_AREA);
            }
        });

    }

    /**
     * 订阅区域数据
     * 
     * @param bean
     */
    private void submitWebAttention(AreaBean bean) {
        // Sends the token and the area id; the reply arrives in handleMessage with code 4098.
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("areaId", bean.getAreaId());
        areaId = bean.getAreaId();
        mVolleyUtil.init("06a4fa6e4a0345848e4cf237e414b26a", params,
                4098, false, true, "");
    }

    /**
     * 查询搜索地区结果
     */
    private void getSearchResultFromWeb(String keywordStr) {
        // The reply arrives in handleMessage with code 12369; the last argument is text passed
        // along with the request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("areaName", keywordStr);
        params.put("token", token);
        mVolleyUtil.init("cd237a886eda4fa39a881910641bd937", params,
                12369, false, true, "查询中...");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.search_cancel:// 返回按钮
            onBackPressed();
            break;
        case R.id.search_delete:// 删除搜索栏的内容
            // Clearing the text triggers the watcher's empty branch, which hides the suggestions
            // and reloads the history.
            keyword.setText("");
            break;
        case R.id.search_clear:
            // Empties the shown list and removes the cache entry, so later reads return null and
            // the history area stays hidden.
            historyList.clear();
            historyAdapter.notifyDataSetChanged();
            // 更新缓存的结果
            content.setVisibility(View.GONE);
            suggest.setVisibility(View.VISIBLE);
            mDataCacheUtils.removeObject(DATA_CACHE_FOR_SEARCH_AREA);
            break;

        default:
            break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Assumes every message is a SoapResult delivered through mVolleyUtil.
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 12369) {// 搜索联想词
            if (result.isFlag()) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<AreaBean>>() {
                }.getType();
                // The reply data is parsed as a JSON array of AreaBean, and it replaces the
                // previous suggestions entirely.
                List<AreaBean> beans = gson.fromJson(result.getData(), type);
                suggestList.clear();
                suggestList.addAll(beans);
                // An empty array swaps the list for the no-data view.
                if (suggestList.size() > 0) {
                    suggest.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    suggestAdapter.notifyDataSetChanged();
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    suggest.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                }
            } else {
                statusView.setVisibility(View.VISIBLE);
                suggest.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
            }
        } else if (msg.what == 4098) {// 订阅区域
            if (result.isFlag()) {
                // Data equal to the string "null" means a new subscription: the area id is posted
                // and a success toast is shown. Any other data is shown as "already followed".
                if (!result.getData().equals("null")) {
                    BaseToast.showToastNotRepeat(this, "该区域已经关注", SysCode.TOAST_TIME);
                } else {
                    BaseToast.showToastNotRepeat(this, "关注成功", SysCode.TOAST_TIME);
                    mBasicBus.post(areaId);// 发送区域编码
                }
            }
            // The activity closes after any 4098 reply, even when the flag is false and no toast
            // was shown.
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the bus registration made in initData.
        mBasicBus.unregister(this);
    }

}
