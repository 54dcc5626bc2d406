/*
 * Hosts a visitor tab bar over one content frame, in which a home fragment and a service fragment
 * are switched by showing one and hiding the other. initFragment must run before any loadFragment
 * call, because it fills mFragmentList and sets the fragment field to home. Tapping the home or
 * service tab grays every tab via changeState, highlights the chosen one and shows its fragment;
 * the speech, discover and mine tabs open PrivacyActivity instead. An intent delivered later to
 * this instance can select home or service through its "type" extra.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseFragmentActivity;
import com.iflytek.cip.fragment.VisitorHomeFragment;
import com.iflytek.cip.fragment.VisitorServiceFragment;

import java.util.ArrayList;
import java.util.List;

public class VisitorActivity extends MyBaseFragmentActivity implements View.OnClickListener {

    // 显示的内容
    private FrameLayout contentView;
    private ImageView homeImg;
    private TextView homeTxt;
    private RelativeLayout homeView;
    private TextView typeTxt;
    private ImageView serviceImg;
    private RelativeLayout serviceView;
    private ImageView discoverImg;
    private TextView discoverTxt;
    private RelativeLayout discoverView;
    private ImageView mineImg;
    private TextView mineTxt;
    private RelativeLayout mineView;
    /**
     * The fragment last shown through loadFragment; initFragment sets it to home before the first
     * load.
     */
    private Fragment fragment;
    private RelativeLayout homeMenuSpeech;
    private ImageView newStatus;
    /**
     * Every fragment that the two load methods show or hide, filled by initFragment in the order
     * home, service.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    
    private VisitorHomeFragment visitorHomeFragment;
    private VisitorServiceFragment visitorServiceFragment;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        initFragment();
        String type = this.getIntent().getStringExtra("type");
        // This test is true for every type except "mine", including null or blank. Those cases
        // show the default (home) fragment and hide the others. For "mine", the default
        // fragment is shown as well, so the added fragments never overlap.
        if (!StringUtils.isNotBlank(type) || !"mine".equals(type)) {
            // 加载Fragment
            loadFragment(fragment);
        } else {
            loadFragment(fragment);
        }
    }

    private void initView() {
        contentView = (FrameLayout) this.findViewById(R.id.home_content);
        homeView = (RelativeLayout) this.findViewById(R.id.home_menu_home);
        homeView.setOnClickListener(this);

        serviceView = (RelativeLayout) this.findViewById(R.id.home_menu_service);
        serviceView.setOnClickListener(this);

        discoverView = (RelativeLayout) this.findViewById(R.id.home_menu_discover);
        discoverView.setOnClickListener(this);

        mineView = (RelativeLayout) this.findViewById(R.id.home_menu_mine);
        mineView.setOnClickListener(this);

        homeMenuSpeech = (RelativeLayout) this.findViewById(R.id.home_menu_speech);
        homeMenuSpeech.setOnClickListener(this);

        homeImg = (ImageView) findViewById(R.id.home_menu_home_icon);
        serviceImg = (ImageView) findViewById(R.id.home_menu_service_icon);
        discoverImg = (ImageView) findViewById(R.id.home_menu_discover_icon);
        mineImg = (ImageView) findViewById(R.id.home_menu_mine_icon);

        homeTxt = (TextView) findViewById(R.id.home_menu_home_txt);
        // Used as the service tab's label by changeState and by the service branch of onClick.
        typeTxt = (TextView) findViewById(R.id.home_menu_type_txt);
        discoverTxt = (TextView) findViewById(R.id.home_menu_discover_txt);
        mineTxt = (TextView) findViewById(R.id.home_menu_mine_txt);

        newStatus = (ImageView) findViewById(R.id.iv_new_status);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.home_menu_home:
            // changeState grays all four tabs first, so only the tab highlighted after it appears
            // selected.
            changeState();
            homeImg.setBackgroundResource(R.drawable.sq_home);
            homeTxt.setTextColor(getResources().getColor(R.color.sq_tab_text_bg));
            loadFragment(visitorHomeFragment);
            break;
        // 便民服务
        case R.id.home_menu_service:
            changeState();
            serviceImg.setBackgroundResource(R.drawable.sq_service);
            typeTxt.setTextColor(getResources().getColor(R.color.sq_tab_text_bg));
            loadFragment(visitorServiceFragment);
            break;
        case R.id.home_menu_speech:
        // These tabs change neither the highlight nor the visible fragment; they only start
        // PrivacyActivity.
        case R.id.home_menu_discover:
        case R.id.home_menu_mine:
            Intent intent = new Intent(this, PrivacyActivity.class);
            this.startActivity(intent);
            break;

        }
    }
    
    /**
     * Creates or reuses both fragments in one transaction and registers them in mFragmentList.
     */
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // home
        visitorHomeFragment = (VisitorHomeFragment) fm.findFragmentByTag("home");
        if (visitorHomeFragment == null) {
            visitorHomeFragment = new VisitorHomeFragment();
            transaction.add(R.id.home_content, visitorHomeFragment, "home");
        }
        fragment = visitorHomeFragment;
        mFragmentList.add(visitorHomeFragment);

        // service
        visitorServiceFragment = (VisitorServiceFragment) fm.findFragmentByTag("service");
        if (visitorServiceFragment == null) {
            visitorServiceFragment = new VisitorServiceFragment();
            transaction.add(R.id.home_content, visitorServiceFragment, "service");
        }
        mFragmentList.add(visitorServiceFragment);

        // The transaction runs asynchronously; the show/hide transaction that onCreate commits
        // next is queued after it, so the fragments exist when it runs.
        transaction.commitAllowingStateLoss();
    }

    private void changeState() {
        homeImg.setBackgroundResource(R.drawable.sq_home_gray);
        homeTxt.setTextColor(getResources().getColor(R.color.gray));

        serviceImg.setBackgroundResource(R.drawable.sq_service_gray);
        typeTxt.setTextColor(getResources().getColor(R.color.gray));

        discoverImg.setBackgroundResource(R.drawable.ly_bsdt_gray);
        discoverTxt.setTextColor(getResources().getColor(R.color.gray));

        mineImg.setBackgroundResource(R.drawable.sq_mine_gray);
        mineTxt.setTextColor(getResources().getColor(R.color.gray));
    }

    /**
     * Called when an intent reaches the existing instance. Only "home" and "service" change the
     * tab; "mine", null, blank and any other type leave the current tab as it is.
     */
    protected void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
        String type = intent.getStringExtra("type");
        if (!StringUtils.isNotBlank(type) || !"mine".equals(type)) {
            if ("home".equals(type)) {
                fragment = visitorHomeFragment;
                changeState();
                homeImg.setBackgroundResource(R.drawable.sq_home);
                homeTxt.setTextColor(getResources().getColor(R.color.sq_tab_text_bg));
                loadFragment(fragment);
            } else if ("service".equals(type)) {
                // 便民服务
                jumpServiceFragment();
            }
        }
    };
    
    /**
     * Goes through loadFragmentBug, so the fragment field keeps whatever loadFragment last
     * recorded, e.g. home after onCreate, while the service fragment is visible.
     */
    public void jumpServiceFragment() {
        changeState();
        serviceImg.setBackgroundResource(R.drawable.sq_service);
        typeTxt.setTextColor(getResources().getColor(R.color.sq_tab_text_bg));
        loadFragmentBug(visitorServiceFragment);
    }


    /**
     * Builds one transaction that shows cf and hides every other listed fragment, matching by
     * reference. If cf is not in mFragmentList, every listed fragment is hidden and the fragment
     * field stays unchanged.
     */
    public void loadFragment(Fragment cf) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : mFragmentList) {
            if (fragment == cf) {
                ft.show(cf);
                this.fragment = cf;
            } else {
                ft.hide(fragment);
            }
        }
        // commitAllowingStateLoss does not throw when state has already been saved, for example if
        // a tab switch arrives after onSaveInstanceState, but such a change may be lost if the
        // activity is recreated.
        ft.commitAllowingStateLoss();
    }
    
    // 与loadFragment相同，但不记录当前显示的Fragment
    public void loadFragmentBug(Fragment cf) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : mFragmentList) {
            if (fragment == cf) {
                ft.show(cf);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

}
