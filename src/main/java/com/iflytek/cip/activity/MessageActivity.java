/*
 * Hosts the message screen: three tab headers (system, about-me, personal) sit above a ViewPager,
 * and badge images show when there are new messages. onCreate loads the account, creates a Handler
 * for this activity and gives it to VolleyUtil, registers on the Otto bus, then sets up views,
 * fragments, pager and listeners before asking for the system message count. Network results come
 * back to handleMessage, keyed by msg.what, and each one toggles a badge. The count it stores
 * decides whether bus "change" events reload the data. Header clicks move the pager, and
 * onPageSelected calls setStatus to highlight the matching header.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.fragment.message.AboutMeFragment;
import com.iflytek.cip.fragment.message.PersonalMsgFragment;
import com.iflytek.cip.fragment.message.SystemMsgFragment;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.MessageBus;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends MyBaseFragmentActivity implements Handler.Callback, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Tab indices double as ViewPager positions. SYSTEM_MSG is 0, so the system tab is the first
     * page, and setStatus switches on these same values.
     */
    private static final int ABOUT_ME = 1;
    private static final int PERSONAL_MSG = 2;
    private static final int SYSTEM_MSG = 0;

    /**
     * Shared Otto bus. It is registered in onCreate and unregistered in onDestroy, so excuteAction
     * only gets posted String events while the activity is alive.
     */
    public BasicBus mBasicBus = MessageBus.getBusInstance();
    private CIPApplication application;
    //关于我的按钮
    private RelativeLayout rl_about_me;
    //系统消息按钮
    private RelativeLayout rl_system_msg;
    //个人消息按钮
    private RelativeLayout rl_personal_msg;

    //关于我的文字
    private TextView btn_about_me;
    //系统文字
    private TextView btn_system_msg;
    //个人消息按钮
    private TextView btn_personal_msg;

    //关于我的游标
    private View view_about_me;
    //系统的游标
    private View view_system_msg;
    //个人消息的游标
    private View view_personal_msg;

    /**
     * ivNewStatus1 follows the system message count from result 12377, ivNewStatus2 is hidden by
     * result 4099, and ivNewStatus3 is shown or hidden by 4098 and hidden by 4100.
     */
    private ImageView ivNewStatus1;

    private ImageView ivNewStatus2;

    private ImageView ivNewStatus3;

    private ViewPager vp_msg;
    /** 关于我Fragment对象 */
    private AboutMeFragment aboutMeFragment;
    /** 系统消息Fragment对象 */
    private SystemMsgFragment systemMsgFragment;
    /** 个人消息Fragment对象 */
    private PersonalMsgFragment personalMsgFragment;

    /**
     * Backing list for the pager adapter, whose getCount and getItem read it directly, so the page
     * count always equals its size.
     */
    private List<Fragment> fragments;
    private VolleyUtil mVolleyUtil;
    private Handler mHandler;
    /**
     * Last system message count from response 12377. It starts at 0, so bus "change" events are
     * ignored until a positive count has arrived.
     */
    private Long count = 0l;
    private  CIPAccountDao cipAccountDao;
    private  CIPAccount cipAccount;
    private LinearLayout ll_msg_back;
	protected FragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        application = (CIPApplication) getApplication();
        cipAccountDao = new CIPAccountDao(this);
        try {
        	// The stored user id is decoded before the lookup. If decoding or the lookup throws,
        	// the stack trace is printed and cipAccount stays null.
        	cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
        } catch (Exception e) {
			e.printStackTrace();
		}
        // The Handler calls back into this activity's handleMessage, and VolleyUtil gets it so
        // that request results arrive as Messages on the thread that ran onCreate.
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);
        mBasicBus.register(this);
        // Order matters: views must be found before initAction and initViewPager use them, the
        // fragment list must exist before the adapter reads it, and initData needs mVolleyUtil
        // from above.
        initView();
        initFragment();
        initViewPager();
        initAction();
        initData();
    }

	private void initAction() {
		ll_msg_back.setOnClickListener(this);
		rl_system_msg.setOnClickListener(this);
        rl_about_me.setOnClickListener(this);
        rl_personal_msg.setOnClickListener(this);
	}
    private void initView() {
        ll_msg_back = (LinearLayout) findViewById(R.id.ll_msg_back);
    	rl_system_msg = (RelativeLayout) findViewById(R.id.rl_system_msg);
        rl_about_me = (RelativeLayout) findViewById(R.id.rl_about_me);
        rl_personal_msg = (RelativeLayout) findViewById(R.id.rl_personal_msg);

        btn_system_msg = (TextView) findViewById(R.id.btn_system_msg);
        btn_about_me = (TextView) findViewById(R.id.btn_about_me);
        btn_personal_msg = (TextView) findViewById(R.id.btn_personal_msg);
        
        view_system_msg = findViewById(R.id.view_system_msg);
        view_about_me = findViewById(R.id.view_about_me);
        view_personal_msg = findViewById(R.id.view_personal_msg);
        ivNewStatus1 = (ImageView) findViewById(R.id.iv_new_status_01);
        
        ivNewStatus2 = (ImageView) findViewById(R.id.iv_new_status_02);

        ivNewStatus3 = (ImageView) findViewById(R.id.iv_new_status_03);
        
        vp_msg = (ViewPager) findViewById(R.id.vp_msg);
        
    }

    private void initFragment(){
    	systemMsgFragment = new SystemMsgFragment();
		aboutMeFragment = new AboutMeFragment();
        personalMsgFragment = new PersonalMsgFragment();
        fragments = new ArrayList<Fragment>();
        // Pages come from this list in order, so systemMsgFragment is position 0, matching
        // SYSTEM_MSG.
        fragments.add(systemMsgFragment);
    }

    /**
     * Reloads the system message count on a "change" event, but only after a positive count was
     * received; for example, with count 3 a new 12377 request is sent, while with count 0 nothing
     * happens.
     */
    @Subscribe
    public void excuteAction(String actions) {
    	if (count > 0 && "change".equals(actions)) {
    		initData();
    	}
    }
    private  void initData(){
		Map<String,String> map =  new HashMap<String, String>();
		map.put("msgType", "1");
		// Asks for the system message count with msgType "1". The what code 12377 is the case
		// handleMessage uses to store count and set ivNewStatus1.
		mVolleyUtil.init("822ce04590ba4a70a0cab65eb685f29d", map, 12377, false, false, "");
    }
	@Override
	public boolean handleMessage(Message msg) {
		// A message whose what equals VolleyUtil's cancelled code is dropped without touching any
		// badge, and the marker is reset to -1 so later messages are handled.
		if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat()==msg.what) {
			mVolleyUtil.setmCancelWhat(-1);
			return false;
		}
		
		// msg.obj is cast without a check, and each case checks isFlag before reading the data.
		SoapResult result = (SoapResult) msg.obj;
		switch (msg.what) {
		// 已读个人消息
		case 4099:
			if (result.isFlag()) {
				ivNewStatus2.setVisibility(View.GONE);
			}
			break;
		// 是否有新的个人消息
		case 4098:
			if (result.isFlag()) {
				// The data is parsed as a JSON string. "1" shows the badge, and any other value
				// hides it.
				String res = new JsonParser().parse(result.getData()).getAsString();
				if ("1".equals(res)) {
					ivNewStatus3.setVisibility(View.VISIBLE);
				} else {
					ivNewStatus3.setVisibility(View.GONE);
				}
			}
			break;
		// 已读关于我的消息
		case 4100:
			if (result.isFlag()) {
				ivNewStatus3.setVisibility(View.GONE);
			}
			break;
		// 系统消息数
		case 12377:
			if (result.isFlag()) {
				// The data is parsed as a number and stored in count; for example, 5 shows
				// ivNewStatus1 and enables "change" reloads, while 0 hides it.
				Long sysMsg = new JsonParser().parse(result.getData()).getAsLong();
				count = sysMsg;
				if (sysMsg > 0) {
					ivNewStatus1.setVisibility(View.VISIBLE);
				} else {
					ivNewStatus1.setVisibility(View.GONE);
				}
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run too.
		return false;
	}

    /**
     * 初始化ViewPager控件
     */
    private void initViewPager() {
        // Anonymous adapter over the fragments list. With the offscreen limit of 2 set below, up
        // to two pages on each side of the current one stay created.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}
		};

        vp_msg.setOnPageChangeListener(this); // 设置页面监听器
        vp_msg.setOffscreenPageLimit(2);// 设置缓存数目
        vp_msg.setAdapter(mAdapter); // 设置适配器
        vp_msg.setCurrentItem(SYSTEM_MSG/* 0 */); // 设置当前显示界面
    }

    @Override
    public void onClick(View v) { // 按钮的点击事件处理
        switch (v.getId()) {
        case R.id.ll_msg_back: 
        	// Sets the refresh flag before closing. onKeyDown does the same for the back key, so
        	// both exits set it.
        	application.setIsRefresh("isRefreshMsg", true);
        	finish();
        	break;
        case R.id.rl_about_me:
        	vp_msg.setCurrentItem(ABOUT_ME);
            break;
        case R.id.rl_personal_msg:
        	vp_msg.setCurrentItem(PERSONAL_MSG);
            break;
        case R.id.rl_system_msg:
        	vp_msg.setCurrentItem(SYSTEM_MSG);
            break;
        }
    }

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Positions outside 0 to 2 leave the headers as they are.
		switch (position) {
		case SYSTEM_MSG:
			setStatus(SYSTEM_MSG);
			break;
		case ABOUT_ME:
			setStatus(ABOUT_ME);
			break;
		case PERSONAL_MSG:
			setStatus(PERSONAL_MSG);
			break;
		}
	}
	/**
	 * Gives the chosen header title_color text and its underline view, and turns the other two
	 * headers comm_gray with their underlines gone.
	 */
	private void setStatus(int i) {
		switch (i) {
		case SYSTEM_MSG:
			btn_system_msg.setTextColor(getResources().getColor(R.color.title_color));
			
			btn_personal_msg.setTextColor(getResources().getColor(R.color.comm_gray));
			btn_about_me.setTextColor(getResources().getColor(R.color.comm_gray));
			
			view_system_msg.setVisibility(View.VISIBLE);
			view_about_me.setVisibility(View.GONE);
			view_personal_msg.setVisibility(View.GONE);
			
			break;
		case ABOUT_ME:
			btn_about_me.setTextColor(getResources().getColor(R.color.title_color));
			
			btn_personal_msg.setTextColor(getResources().getColor(R.color.comm_gray));
			btn_system_msg.setTextColor(getResources().getColor(R.color.comm_gray));
			
			view_about_me.setVisibility(View.VISIBLE);
			view_system_msg.setVisibility(View.GONE);
			view_personal_msg.setVisibility(View.GONE);
			break;
		case PERSONAL_MSG:
		    btn_personal_msg.setTextColor(getResources().getColor(R.color.title_color));
			
			btn_system_msg.setTextColor(getResources().getColor(R.color.comm_gray));
			btn_about_me.setTextColor(getResources().getColor(R.color.comm_gray));
			
			view_system_msg.setVisibility(View.GONE);
			view_about_me.setVisibility(View.GONE);
			view_personal_msg.setVisibility(View.VISIBLE);
			break;
		}
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		application.setIsRefresh("isRefreshMsg", true);
    		finish();
    		// After finishing, false is returned instead of passing the back key to the
    		// superclass.
    		return false;
    	}
    	return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Calls dismiss on VolleyUtil when it exists, then unregisters from the bus so no more
        // events reach this destroyed activity.
        if (mVolleyUtil != null) {
            mVolleyUtil.dismiss();
        }
        mBasicBus.unregister(this);
        super.onDestroy();
    }

}
