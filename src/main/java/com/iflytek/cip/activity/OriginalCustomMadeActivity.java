/*
 * Lets the user pick which services appear in a customised list, capped at seven, and returns the
 * chosen list as an activity result. The caller passes the current list, a recommended list and
 * grouped services as JSON extras. initData parses them, flags entries whose id is already chosen
 * with isAdded "1", and shows them in two grid views plus one AnchorView section per group inside
 * a CustomScrollView. Clicks in any of the three places go through usualItemClick,
 * recommendItemClick or allItemClick. Each of these changes the shared showList, copies the
 * isAdded flag onto entries with the same id, and refreshes the affected views. Scrolling
 * positions a sticky copy of the group tab bar and moves its indicator to the section in view,
 * while selecting a tab scrolls to that section.
 */
package com.iflytek.cip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.CustomHomeServiceAdapter;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.AnchorView;
import com.iflytek.cip.customview.CustomScrollView;
import com.iflytek.cip.customview.ServicesGridView;
import com.iflytek.cip.domain.NoShowListBean;
import com.iflytek.cip.domain.ServiceBean;
import com.iflytek.cip.util.LogUtil;
import com.iflytek.cip.util.SysCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:  服务定制界面
 */
public class OriginalCustomMadeActivity extends MyBaseActivity implements View.OnClickListener, CustomScrollView.OnScrollListener {
    // 全部界面的布局
    private RelativeLayout mRelativeLayout;
    // 返回按钮
    private LinearLayout mBack;
    // 右上角完成文字
    private TextView mComplete;
    // 常用控件gridView
    private ServicesGridView mUsualGridview;
    // 常用控件adapter
    private CustomHomeServiceAdapter mUsualAdapter;
    // 全部控件gridView
    private ServicesGridView mRecommendedGridview;
    // 全部控件adapter
    private CustomHomeServiceAdapter mRecommendAdapter;
    // 自定义滑动控件
    private CustomScrollView customScrollView;
    // 占位的Tab
    private TabLayout holderTabLayout;
    // 悬停的真实Tab
    private TabLayout realTabLayout;
    // 每一个Tab下的ServiceContainer布局
    private LinearLayout serviceContainer;
    // 已定制展示的服务数据
    private List<ServiceBean> showList = new ArrayList<>();
    // 未展示服务分组数据的Json字符串格式
    private String noShowList = "";
    // 推荐的控件数据
    private List<ServiceBean> recommendList = new ArrayList<>();
    // 添加的用户选择的控件数据集合
    private ArrayList<String> addList = new ArrayList<>();
    // 删除的用户选择的控件数据集合
    private ArrayList<String> deleteList = new ArrayList<>();
    // 控制第二个Bar滑动的定位
    private int lastPos = 0;
    // 控制第二个Bar滑动的控制容器
    private List<AnchorView> anchorList = new ArrayList<>();
    // 全部的TAB长度
    private int tabLength = 0;
    // 未展示的服务分组数据
    private ArrayList<NoShowListBean> noShowListBeans = new ArrayList<>();
    // 滑动控件的头部布局
    private LinearLayout homeGoodLin;
    /**
     * Second header block above the tabs; its height, like homeGoodLin's, is subtracted when
     * sizing the last group section.
     */
    private LinearLayout homeUsually;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_original_custom_made);
        // initView must run first, because initData sets adapters, tabs and listeners on the views
        // it looks up.
        initView();
        initData();
    }

    /**
     * 视图初始化
     */
    private void initView() {
        mBack = (LinearLayout) findViewById(R.id.login_btnBack);
        mBack.setOnClickListener(this);
        mComplete = (TextView) findViewById(R.id.send_invitation);
        mComplete.setOnClickListener(this);
        // 第一个滑动列表展示
        homeGoodLin = (LinearLayout) findViewById(R.id.homeGood);
        homeUsually = (LinearLayout) findViewById(R.id.homeUsually);
        // 显示用户已添加的控件gridView
        mUsualGridview = (ServicesGridView) findViewById(R.id.servicesItem);
        mUsualGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                usualItemClick(position);
            }
        });
        // 显示服务端所有控件，比较是否已添加的gridView
        mRecommendedGridview = (ServicesGridView) findViewById(R.id.servicesAllItem);
        mRecommendedGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                recommendItemClick(position);
            }
        });
        // 自定义滑动控件
        customScrollView = (CustomScrollView) findViewById(R.id.myScroll);
        customScrollView.setOnScrollListener(this);
        // 全部的布局界面
        mRelativeLayout = (RelativeLayout) findViewById(R.id.all_view);
        // 占位的TabLayout
        holderTabLayout = (TabLayout) findViewById(R.id.table_layout);
        // 悬停的TabLayout
        realTabLayout = (TabLayout) findViewById(R.id.table_layout_real);
        // 滑动控件容器
        serviceContainer = (LinearLayout) findViewById(R.id.container);
    }

    private void initData() {
        // 将Str格式的数据转化为集合
        Gson gson = new Gson();
        // Gson returns null for an absent extra, so showList and recommendList can be null here;
        // isAddedList and filterSameService then pass that null on to the adapters.
        showList = gson.fromJson(getIntent().getStringExtra("showList"), new TypeToken<List<ServiceBean>>() {
        }.getType());
        noShowList = getIntent().getStringExtra("noShowList");
        recommendList = gson.fromJson(getIntent().getStringExtra("recommendList"), new TypeToken<List<ServiceBean>>() {
        }.getType());
        // These replace the empty lists created at declaration; nothing in this class changes
        // them, and they are only echoed back in the result.
        addList = getIntent().getStringArrayListExtra("addList");
        deleteList = getIntent().getStringArrayListExtra("deleteList");
        // 为常用和所有服务展示赋值
        mUsualAdapter = new CustomHomeServiceAdapter(this, isAddedList(showList));
        mUsualGridview.setAdapter(mUsualAdapter);
        // Recommended entries whose id is already in showList are flagged, so a chosen service
        // also shows as selected in the recommended grid.
        mRecommendAdapter = new CustomHomeServiceAdapter(this, filterSameService(showList, recommendList));
        mRecommendedGridview.setAdapter(mRecommendAdapter);

        // 滑动控件界面的展示
        if (noShowList != null) {
            // 针对返回的数据进行展示的处理有选中的添加标志
            noShowListBeans = gson.fromJson(noShowList, new TypeToken<List<NoShowListBean>>() {
            }.getType());
            // 标题加载
            if (noShowListBeans != null) {
                // Each group gets one tab in both bars and one AnchorView below, in the same
                // order, so tab position i, anchorList index i and group i all refer to the same
                // group; tabLength is the bound onScroll uses to index anchorList.
                tabLength = noShowListBeans.size();
                for (int i = 0; i < noShowListBeans.size(); i++) {
                    holderTabLayout.addTab(holderTabLayout.newTab().setText(noShowListBeans.get(i).getName()));
                    realTabLayout.addTab(realTabLayout.newTab().setText(noShowListBeans.get(i).getName()));
                }

                // 内容添加加载
                List<NoShowListBean> showListBeans = filterSameAllService(showList, noShowListBeans);
                for (NoShowListBean bean : showListBeans) {
                    AnchorView anchorView = new AnchorView(this);
                    // Double quote characters are stripped from the group name before it is used
                    // as the section title.
                    anchorView.setServiceTitle(bean.getName().replace("\"", ""));
                    anchorView.setServiceGridView(OriginalCustomMadeActivity.this, bean, new AnchorView.GetServiceItemListener() {
                        @Override
                        public void serviceItem(ServiceBean bean) {
                            // allItemClick changes the selection, recommend and group flags but
                            // refreshes only other groups' sections, so these views are refreshed here.
                            allItemClick(bean);
                            mRecommendAdapter.notifyDataSetChanged();
                            mUsualAdapter.notifyDataSetChanged();
                            anchorView.notifyDataChanged();
                        }
                    });
                    anchorList.add(anchorView);
                    serviceContainer.addView(anchorView);
                }
                // 计算最后一个布局的高度
                listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs on every layout pass of the container; with no sections there is
                        // nothing to size.
                        if (anchorList.isEmpty()) {
                            return;
                        }
                        // 获取屏幕的的高度
                        int screenHeight = getScreenHeight();
                        // 计算最后的滑动控件记录部分的距离
                        int finalHeight = screenHeight - getStatusBarHeight(OriginalCustomMadeActivity.this)
                                - holderTabLayout.getHeight() - homeGoodLin.getHeight() - homeUsually.getHeight() + 260;
                        // 获取当前最后一个元素
                        AnchorView anchorView = anchorList.get(anchorList.size() - 1);
                        // The last section is only ever grown, never shrunk, so its top can be
                        // scrolled to even when its content is short. For example, screen 1920,
                        // status bar 72, tabs 120 and headers 600 and 300 give
                        // 1920-72-120-600-300+260 = 1088 pixels.
                        if (anchorView.getHeight() < finalHeight) {
                            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            linearParams.height = finalHeight;
                            anchorView.setLayoutParams(linearParams);
                        }
                    }
                };
                serviceContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int pos = tab.getPosition();
                        // The target is the section's top inside the container, plus the first
                        // header's height, plus a fixed 112 pixels; a section at top 400 under a
                        // 600 pixel header scrolls to 1112.
                        int scrollTotalHeight = anchorList.get(pos).getTop() + homeGoodLin.getHeight() + 112;
                        customScrollView.smoothScrollTo(0, scrollTotalHeight);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        // Reselecting the current tab scrolls to the same offset again, so the
                        // user can return to that section after scrolling away.
                        int pos = tab.getPosition();
                        int scrollTotalHeight = anchorList.get(pos).getTop() + homeGoodLin.getHeight() + 112;
                        customScrollView.smoothScrollTo(0, scrollTotalHeight);
                    }
                });
            }
        }
        // onScroll is rerun after every layout of the whole screen, because a layout pass places
        // the sticky bar back at its layout-file position.
        mRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(customScrollView.getScrollY());
            }
        });
    }

    /**
     * 默认的所有的已添加数据为选中状态
     */
    private List<ServiceBean> isAddedList(List<ServiceBean> showList) {
        // Mutates each bean in place and returns the same list, or null for a null input.
        if (showList != null) {
            for (ServiceBean showServiceBean : showList) {
                showServiceBean.setIsAdded("1");
            }
            return showList;
        }
        return null;
    }


    /**
     * 补充--->将后台返回的显示的两处数据做处理，措施为：相同id的控件选中标志(isAdded=1)进行标识，未选中(isAdded=0)暂可不做处理
     */
    private List<ServiceBean> filterSameService(List<ServiceBean> bannerInList, List<ServiceBean> allBannerList) {
        if (bannerInList == null || allBannerList == null) {
            return null;
        }
        // Scans every recommended entry for each chosen one, so duplicate ids are all flagged;
        // unmatched entries keep whatever isAdded value came in the JSON.
        for (ServiceBean service : bannerInList) {
            for (ServiceBean allService : allBannerList) {
                if (service.getId().equals(allService.getId())) {
                    allService.setIsAdded("1");
                }
            }
        }
        return allBannerList;
    }

    /**
     * 补充--->将后台返回的显示的两处数据做处理，措施为：相同id的控件选中标志(isAdded=1)进行标识，未选中(isAdded=0)暂可不做处理
     */
    private List<NoShowListBean> filterSameAllService(List<ServiceBean> showList, List<NoShowListBean> noShowListBeans) {
        if (showList == null || noShowListBeans == null) {
            return null;
        }
        // A service listed in several groups is flagged in each of them.
        for (NoShowListBean noShowListBean : noShowListBeans) {
            for (ServiceBean showServiceBean : showList) {
                for (ServiceBean serviceBean : noShowListBean.getServiceList()) {
                    if (showServiceBean.getId().equals(serviceBean.getId())) {
                        serviceBean.setIsAdded("1");
                    }
                }
            }
        }
        return noShowListBeans;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btnBack:
                // No result is set on this path, so the caller gets RESULT_CANCELED and no data.
                finish();
                break;
            case R.id.send_invitation:
                Intent intent = new Intent();
                // ArrayList.toString() gives the bracketed, comma separated form, such as [a, b].
                intent.putExtra("addListJson", addList.toString());
                intent.putExtra("deleteListJson", deleteList.toString());
                // 传递要提交保存的数据集合
                Gson gson = new Gson();
                // The returned list keeps the user's final order, with additions appended at the
                // end, and each bean's isAdded flag.
                String updateJson = gson.toJson(showList);
                intent.putExtra("showListJson", updateJson);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Sizes the last group section; it stays null when no group JSON was passed, and each grid
     * click adds it to the container's observer again.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    @Override
    public void onScroll(int scrollY) {
        // 外部tab固定位置
        // 获取最大需要限定固定到TOP的高度
        int topSpace = Math.max(scrollY, homeGoodLin.getHeight() + holderTabLayout.getTop());
        // 调整悬停Bar的布局位置
        LogUtil.getInstance().i("获取的y" + scrollY + "-----------" + "获取的holderTabLayout.getTop()" + holderTabLayout.getTop());
        // topSpace is the larger of scrollY and the holder bar's resting offset. With a 600 header
        // and the holder at 300, scrollY 500 keeps the real bar at 900, while scrollY 1000 places
        // it at 1000 and it then follows the scroll position.
        realTabLayout.layout(0, topSpace, realTabLayout.getWidth(), topSpace + realTabLayout.getHeight());
        LogUtil.getInstance().i("这个高度是否在变:" + holderTabLayout.getTop());
        LogUtil.getInstance().i("获取的" + "homeGoodLin.getMeasuredHeight()" + homeGoodLin.getMeasuredHeight() + "-----------" +
                "获取的" + "homeGoodLin.getHeight()" + homeGoodLin.getHeight());
        // From here scrollY is measured from the bottom of the first header, the same origin that
        // tab selection adds back.
        scrollY = scrollY - homeGoodLin.getHeight();

        int finalPos = 0;
        // Walks the sections from the last one upward and picks the first whose top lies more than
        // 110 pixels above the adjusted offset; tops 0, 800 and 1600 with an adjusted scrollY of
        // 1000 give 890, so index 1. When no top qualifies, the indicator stays where it is.
        for (int i = tabLength - 1; i >= 0; i--) {
            int anchTop = scrollY - 110;
            if (anchTop > anchorList.get(i).getTop()) {
                finalPos = i;
                setScrollPos(finalPos);
                break;
            }
        }
    }

    private void setScrollPos(int finalPos) {
        // Moves the indicator only when the section changes, so repeated scroll events inside one
        // section leave the tab bar alone.
        if (lastPos != finalPos) {
            realTabLayout.setScrollPosition(finalPos, 0, true);
        }
        lastPos = finalPos;
    }

    /**
     * 获得屏幕高度
     */
    private int getScreenHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 获得状态栏的高度，取不到时返回0
     */
    public int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; an identifier of 0 means the resource was not
        // found.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    private void usualItemClick(int position) {
        // Registering the sizing listener again makes the next layout recompute the last section's
        // height after the grids change.
        serviceContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // 常用控件数据删除，并且取消已有状态
        for (ServiceBean service : recommendList) {
            // No cap check is needed here, because this path only removes from showList.
            if (showList.get(position).getId().equals(service.getId())) {
                service.setIsAdded("0");
            }
        }
        // 数据更新刷新
        mRecommendAdapter.notifyDataSetChanged();

        // 滑动模块更新数据
        for (NoShowListBean bean : noShowListBeans) {
            for (ServiceBean serviceBean : bean.getServiceList()) {
                if (showList.get(position).getId().equals(serviceBean.getId())) {
                    serviceBean.setIsAdded("0");
                }
            }
        }
        // 刷新界面
        for (int i = 0; i < noShowListBeans.size(); i++) {
            for (int j = 0; j < noShowListBeans.get(i).getServiceList().size(); j++) {
                if (showList.get(position).getId().equals(noShowListBeans.get(i).getServiceList().get(j).getId())) {
                    anchorList.get(i).notifyDataChanged();
                    break;
                }
            }
        }
        // The removal comes last, because every loop above reads showList.get(position) to find
        // the id.
        showList.remove(position);
        mUsualAdapter.notifyDataSetChanged();
    }

    private void recommendItemClick(int position) {
        serviceContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // 推荐的控件数据添加或删除状态改变
        if ("1".equals(recommendList.get(position).getIsAdded())) {
            recommendList.get(position).setIsAdded("0");
            for (ServiceBean service : showList) {
                if (service.getId().equals(recommendList.get(position).getId())) {
                    showList.remove(service);
                    break;
                }
            }
        } else if (showList.size() < 7) {
            recommendList.get(position).setIsAdded("1");
            showList.add(recommendList.get(position));
        } else {
            BaseToast.showToastNotRepeat(OriginalCustomMadeActivity.this, "最多可定制7个服务项哦~", SysCode.TOAST_TIME);
        }
        // 数据更新刷新
        mRecommendAdapter.notifyDataSetChanged();
        mUsualAdapter.notifyDataSetChanged();
        // 滑动模块更新并刷新数据
        for (NoShowListBean bean : noShowListBeans) {
            for (ServiceBean serviceBean : bean.getServiceList()) {
                if (recommendList.get(position).getId().equals(serviceBean.getId())) {
                    if ("1".equals(recommendList.get(position).getIsAdded())) {
                        serviceBean.setIsAdded("1");
                    } else {
                        // When the cap blocked an add, the item is still 0 and showList holds 7,
                        // so group entries keep their flags; after a removal the size is below 7
                        // and they are cleared.
                        if (showList.size() < 7) {
                            serviceBean.setIsAdded("0");
                        }
                    }
                }
            }
        }
        // 刷新界面
        for (int i = 0; i < noShowListBeans.size(); i++) {
            for (int j = 0; j < noShowListBeans.get(i).getServiceList().size(); j++) {
                if (recommendList.get(position).getId().equals(noShowListBeans.get(i).getServiceList().get(j).getId())) {
                    anchorList.get(i).notifyDataChanged();
                    break;
                }
            }
        }
    }

    // 点击所有的展示区域数据控件gridView
    private void allItemClick(ServiceBean bean) {
        // Toggles bean in showList under the same 7-item cap and mirrors its state onto
        // recommendList and group entries with the same id. The caller refreshes its own views.
        serviceContainer.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        // 第一部分---展示已定制的数据--更新状态
        if ("1".equals(bean.getIsAdded())) {
            bean.setIsAdded("0");
            for (ServiceBean myBean : showList) {
                if (myBean.getId().equals(bean.getId())) {
                    showList.remove(myBean);
                    break;
                }
            }
        } else if (showList.size() < 7) {
            bean.setIsAdded("1");
            showList.add(bean);
        } else {
            BaseToast.showToastNotRepeat(OriginalCustomMadeActivity.this, "最多可定制7个服务项哦~", SysCode.TOAST_TIME);
        }
        // 第二部分---同步推荐列表的选中状态
        for (ServiceBean bean1 : recommendList) {
            // As in recommendItemClick, a capped add (bean still 0, showList at 7) leaves the
            // recommended flags untouched.
            if (bean.getId().equals(bean1.getId())) {
                if ("1".equals(bean.getIsAdded())) {
                    bean1.setIsAdded("1");
                } else {
                    if (showList.size() < 7) {
                        bean1.setIsAdded("0");
                    }
                }
            }
        }
        // 第三部分---同步其他分组中相同服务的选中状态
        for (int i = 0; i < noShowListBeans.size(); i++) {
            for (ServiceBean serviceBean : noShowListBeans.get(i).getServiceList()) {
                // Only the clicked bean itself is skipped, by reference. Same-id copies in any
                // group, the clicked bean's own group included, take its flag, and their section
                // is notified once per match.
                if (serviceBean != bean && bean.getId().equals(serviceBean.getId())) {
                    serviceBean.setIsAdded(bean.getIsAdded());
                    anchorList.get(i).notifyDataChanged();
                }
            }
        }
    }
}
