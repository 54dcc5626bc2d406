/*
 * Searches system messages as the user types and keeps a short history of opened messages. Each
 * text change resets to page 1 and calls requestSearchContent, which sends the token, page number,
 * page size 5 and keywords through VolleyUtil with what 4097. handleMessage parses the returned
 * JSON list into mContentDatas, sets isLoadingAll when a page comes back short, and switches
 * between the list and statusView. Pulling up requests the next page until isLoadingAll is set.
 * Clearing the text shows the history list, read from DataCacheUtils under
 * DATA_CACHE_FOR_SEARCH_SYS. Opening a message from either list moves it to the front of that
 * history and starts SystemMsgDetailActivity, and its return reruns the current search from page
 * 1.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.SystemMsgAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.domain.MsgSysContent;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.DataCacheUtils;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSystemMsgActivity extends MyBaseActivity implements
		View.OnClickListener, Handler.Callback, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
	
	private CustomDataStatusView statusView;
	private LinearLayout searchCancel; //搜索中的取消
	private RelativeLayout searchDelete; //搜索框中的删除图标
	private EditText etSearch; //搜索框
	private LinearLayout historyContent; //历史布局
	private PullToRefreshListView mContentListView; //列表
	private ListView mHistoryListView; //列表
	private View footerView; //mhistory的footerview
	private TextView clearTv; //清空历史搜索记录
	private SystemMsgAdapter mContentAdapter;  //内容列表适配器
	private SystemMsgAdapter mHistoryAdapter;  //历史列表适配器
	private CIPAccountDao cipAccountDao;
	private VolleyUtil mVolleyUtil;
	private Handler mHandler;
	private DataCacheUtils mDataCacheUtils; //数据缓存所使用的工具
	private List<MsgSysContent> mHistoryDatas = new ArrayList<MsgSysContent>(); // 历史数据
	private List<MsgSysContent> mContentDatas = new ArrayList<MsgSysContent>(); // 内容数据
	public static final String DATA_CACHE_FOR_SEARCH_SYS = "data_cache_for_search_sys"; //缓存数据标示
	/**
	 * Last trimmed query, reused by pull-up paging and by onActivityResult to repeat the search.
	 */
	private String temp; //搜索的内容
	private String token; //当前账户的token
	/** The cip account. */
	private CIPAccount cipAccount;
	/** The application. */
	private CIPApplication application;
	/**
	 * 1-based page number sent as currentPageNo; it is reset to 1 for each new query and after
	 * returning from a detail page.
	 */
	private int currentPage = 1; // 当前页
	private int pageSize = 5; // 每页显示多少条
	/**
	 * Set once a page returns fewer than pageSize items or none; while it is set, pull-up only
	 * shows a toast.
	 */
	private boolean isLoadingAll = false; // 是否已经全部加载完毕
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_system_msg);
		initView(); //初始化控件
		mDataCacheUtils = DataCacheUtils.getAppConfig(getApplicationContext());
		// initView must run first, so the list exists before it is hidden here.
		mContentListView.setVisibility(View.GONE);
		mHandler = new Handler(this);
		mVolleyUtil = new VolleyUtil(this, mHandler);
		application = (CIPApplication) getApplication();
		//获取当前账号的token
		cipAccountDao = new CIPAccountDao(this);
		// A failed decode or lookup leaves cipAccount null, so token stays null and is sent as-is
		// in the request params.
		try {
			cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cipAccount != null) {
			token = cipAccount.getToken();
		}
		
		// Both list initialisers need the views from initView, and the history list also needs
		// mDataCacheUtils set above to read the cache.
		initHistoryListView();
		initContentListView();
		initEditText(); //对文本改变监听
	}
	
	private void initView() {
		statusView = (CustomDataStatusView) findViewById(R.id.cdsv_data);
		statusView.setOnClickListener(this);
		searchCancel = (LinearLayout)findViewById(R.id.search_cancel);
		searchCancel.setOnClickListener(this);
		searchDelete = (RelativeLayout)findViewById(R.id.search_delete);
		searchDelete.setOnClickListener(this);
		etSearch = (EditText)findViewById(R.id.et_search);
		
		historyContent = (LinearLayout)findViewById(R.id.history_content);
		mHistoryListView = (ListView)findViewById(R.id.search_history_listview);
		mContentListView = (PullToRefreshListView)findViewById(R.id.search_content_listview);
	}
	
	/**
	 * 文本改变监听器
	 */
	private void initEditText(){
		etSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				//文本长度小于等于0,说明文本被清空了,要展示最近搜索记录
				if(s.toString().length() <= 0){
					// Text cleared, whether typed away or by the delete icon, brings back the
					// history panel.
					rencentRecod();
				}else{
					temp = etSearch.getText().toString().trim();
					// Whitespace-only input returns here without changing which panel is visible.
					if(StringUtils.isBlank(temp)) return;
					historyContent.setVisibility(View.GONE);
					statusView.setVisibility(View.GONE);
					//列表显示出来
					mContentListView.setVisibility(View.VISIBLE);
					searchDelete.setVisibility(View.VISIBLE);
					// Resetting paging makes handleMessage clear the previous query's results when
					// page 1 arrives.
					currentPage = 1;
					isLoadingAll = false;
					requestSearchContent(temp); //请求数据
				}
			}
		});
	}
	
	/**
	 * 最近搜索记录
	 */
	private void rencentRecod(){
		
		mContentListView.setVisibility(View.GONE);
		statusView.setVisibility(View.GONE);
		historyContent.setVisibility(View.VISIBLE);
		searchDelete.setVisibility(View.GONE);
		
		List<MsgSysContent> cache = (List<MsgSysContent>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_SYS);
		// The footer with the clear button is shown only when a cached history exists.
		if (cache != null) { // 加载缓存
			mHistoryDatas.clear();
			mHistoryDatas.addAll(cache);
			footerView.setVisibility(View.VISIBLE); //显示历史清空
		}else{
			footerView.setVisibility(View.GONE);
		}
		mHistoryAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 首次加载的历史纪录，初始化列表
	 */
	private void initHistoryListView(){
		// Inflated without a parent and added before setAdapter, which list views before API 19
		// require.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.item_search_clear, null);
		clearTv = (TextView)footerView.findViewById(R.id.search_clear);
		clearTv.setOnClickListener(this);
		mHistoryListView.addFooterView(footerView);
		
		List<MsgSysContent> cache = (List<MsgSysContent>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_SYS);
		if (cache != null) { // 加载缓存
			mHistoryDatas.addAll(cache);
		}else{
			footerView.setVisibility(View.GONE);
		}
		mHistoryAdapter = new SystemMsgAdapter(mHistoryDatas, this,"SEARCH");
		mHistoryListView.setAdapter(mHistoryAdapter); 
		mHistoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions map straight onto mHistoryDatas, because the history list has a footer
				// but no header.
				MsgSysContent  msgSysNotice = mHistoryDatas.get(position);
				saveHistorySearch(msgSysNotice); //保存历史搜索
				Intent intent = new Intent(SearchSystemMsgActivity.this,SystemMsgDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("msgSysContent", msgSysNotice);
				intent.putExtras(bundle);
				startActivityForResult(intent, 0);
			}
		});
	}
	
	/**
	 * 初始化内容列表
	 */
	private void initContentListView(){
		// Only pull-from-end is enabled, so onPullUpToRefresh drives paging and
		// onPullDownToRefresh never needs to act.
		mContentListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mContentListView.setOnItemClickListener(this);
		mContentListView.setOnRefreshListener(this);
		mContentAdapter = new SystemMsgAdapter(mContentDatas,this,"SEARCH");
		mContentListView.setAdapter(mContentAdapter);
	}
	
	/**
	 * 保存历史搜索记录
	 * @param msgSysNotice
	 */
	private void saveHistorySearch(MsgSysContent msgSysNotice){
		// Same five-entry, newest-first rule as the service search history, but messages are
		// compared by getMid: for cached mids [2,3] and opened 3, the list becomes [3,2,3], then
		// [3,2].
		List<MsgSysContent> cache = (List<MsgSysContent>) mDataCacheUtils.readObject(DATA_CACHE_FOR_SEARCH_SYS);
		List<MsgSysContent>  cacheData = new ArrayList<MsgSysContent>();
		if (cache == null) {
			cacheData.add(msgSysNotice);
		}else{
			cache.add(0,msgSysNotice); //添加进去
			//去除重复记录
			for (int a = 1; a < cache.size(); a++) {
                if (cache.get(0).getMid().equals(cache.get(a).getMid())) {
                	cache.remove(cache.get(a));
                }
            }
			for (int y = 0; y < cache.size(); y++) {
				if (y <= 4) {
					cacheData.add(cache.get(y));
				}
			}
		}
		mDataCacheUtils.saveObject((Serializable) cacheData, DATA_CACHE_FOR_SEARCH_SYS);
	}

	@Override
	public boolean handleMessage(Message msg) {
		SoapResult obj = (SoapResult) msg.obj;
		// Only the search request's what value (4097) is handled; other messages are ignored.
		if(msg.what == 4097){
			if(obj.isFlag()){
				List<MsgSysContent> list = new Gson().fromJson(
						obj.getData(),
						new TypeToken<List<MsgSysContent>>() {
						}.getType());
				// Page 1 replaces the old results, and later pages are appended.
				if (currentPage == 1) { // 如果是第一页则清空然后再添加
					mContentDatas.clear();
				}
				if (list != null && list.size() > 0) {
					// With pageSize 5, a page of 5 items leaves paging open, while a page of 3
					// marks everything loaded; if the total is an exact multiple, such as 10, the
					// empty third page sets the flag in the else branch.
					if (list.size() < pageSize) { // 如果加载的数据药比默认定义的每页加载数量少则说明全部加载完毕
						isLoadingAll = true;
					} else {
						isLoadingAll = false;
					}
					mContentDatas.addAll(list);
					mContentAdapter.notifyDataSetChanged();
				} else {
					// 没有数据
					isLoadingAll = true;
				}
				
				// Visibility is decided on the merged list, so an empty later page keeps the
				// results already shown.
				if (mContentDatas.isEmpty()) {
					statusView.setVisibility(View.VISIBLE);
					statusView.setTextViewText("没有相关内容，换个试试~");
					statusView.setImageViewResource(R.drawable.search_data_error);
					mContentListView.setVisibility(View.GONE);
				} else {
					statusView.setVisibility(View.GONE);
					mContentListView.setVisibility(View.VISIBLE);
				}
			
			}else{
				// Every failure toasts first; the no-network code then gets its own status text,
				// and any other code gets a generic one.
				BaseToast.showToastNotRepeat(this, "加载社区失败", SysCode.TOAST_TIME);
				//没有网络异常，显示statusView
				if("100004".equals(obj.getErrorCode())){
					statusView.setVisibility(View.VISIBLE);
					statusView.setTextViewText("世界上最遥远的距离就是没有网络~");
					statusView.setImageViewResource(R.drawable.no_network);
					mContentListView.setVisibility(View.GONE);
				}
				//其它异常，显示statusView
				else{
					statusView.setVisibility(View.VISIBLE);
					statusView.setTextViewText("出错了");
					statusView.setImageViewResource(R.drawable.search_data_error);
					mContentListView.setVisibility(View.GONE);
				}
			}
			// Stops the pull-up indicator for both success and failure.
			mContentListView.onRefreshComplete();
		}
		return false;
	}
	
	/**
	 * 请求数据
	 * @param content
	 */
	private void requestSearchContent(String content) {

		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("currentPageNo", String.valueOf(currentPage));
		params.put("pageSize", String.valueOf(pageSize));
		params.put("keywords", content);
		// The what value 4097 is what routes the response into handleMessage's search branch.
		mVolleyUtil.init("69ea625c77b042e68e648ee39df9d6f1", params, 4097, true, true, "查询中...");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 取消
		case R.id.search_cancel:
			finish();
			break;

		// 清空图标
		case R.id.search_delete:
			// Setting empty text fires afterTextChanged, which switches back to the history panel.
			etSearch.setText("");
			break;

		// 清空搜索历史
		case R.id.search_clear:
			mHistoryDatas.clear();
			mHistoryAdapter.notifyDataSetChanged();
			mDataCacheUtils.removeObject(DATA_CACHE_FOR_SEARCH_SYS);
			break;

		default:
			break;
		}
	}
	
	//从详情页返回后重新请求搜索结果
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		// Both item-click handlers start the detail page with request code 0, so any return reruns
		// the last query from page 1, whatever the result code.
		if(requestCode == 0){
			currentPage = 1;
			isLoadingAll = false;
			requestSearchContent(temp);
		}
		super.onActivityResult(requestCode,resultCode,data);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Offset by one for the header view that the pull-to-refresh list adds at position 0.
		MsgSysContent msgSysNotice = mContentDatas.get(position-1);
		saveHistorySearch(msgSysNotice); //保存历史搜索
		Intent intent = new Intent(SearchSystemMsgActivity.this,SystemMsgDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("msgSysContent", msgSysNotice);
		intent.putExtras(bundle);
		startActivityForResult(intent, 0); //打开消息详情
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if(!isLoadingAll){
			currentPage++;
			requestSearchContent(temp);
		}else{
			BaseToast.showToastNotRepeat(this, "已全部加载", SysCode.TOAST_TIME);
			// The indicator is stopped after 1000 ms; without onRefreshComplete the pull-up
			// spinner would stay visible.
			mContentListView.postDelayed(new Runnable() {
				@Override
				public void run() {
					// 停止刷新
					mContentListView.onRefreshComplete();
				}
			}, 1000);
		}
	}
	
}
