/*
 * Lists the app's system permissions with their current grant state and opens a description screen
 * for each one. initView seeds permissionList from SystemPermissionLogic, then checkPermission1
 * marks each entry "1" or "0" through AndPermission and hands the list to the adapter. The same
 * check runs again on pull-to-refresh and when the description screen returns RESULT_OK.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.SystemPermissionAdapter;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.bean.SystemPermissionInfo;
import com.iflytek.cip.logic.SystemPermissionLogic;
import com.iflytek.cip.util.CommUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

public class SystemPermissionActivity extends MyBaseActivity
        implements View.OnClickListener{

    private Activity activity;
    private LinearLayout mBack;
    /**
     * Request code that onActivityResult matches before checking permissions again.
     */
    private static final int RESULT_PERMISSION = 1223;
    //权限适配器
    private SystemPermissionAdapter permissionAdapter;
    private List<SystemPermissionInfo> permissionList;
    //适配控件
    private RecyclerView permissionRecycler;
    private SmartRefreshLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_permission);

        initView();
    }

    private void initView(){
        activity = this;
        mBack = (LinearLayout) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        permissionRecycler = (RecyclerView) findViewById(R.id.permission_recycler);//适配器控件

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        //刷新控件
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setEnableOverScrollBounce(false);//是否启用越界回弹
            return new ClassicsHeader(context);
        });

        permissionRecycler.setLayoutManager(new LinearLayoutManager(activity));
        permissionRecycler.setNestedScrollingEnabled(false);
        permissionList = new ArrayList<>();

        // The adapter is given the same list instance that is later cleared and filled in place.
        permissionAdapter = new SystemPermissionAdapter(permissionList, activity);
        permissionRecycler.setAdapter(permissionAdapter);//设置适配器

        permissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (CommUtil.isFastClick()) {
                    // Ignores clicks whose position lies beyond the current list.
                    if(permissionList == null || permissionList.size() <= position){
                        return;
                    }
                    Intent mIntent = new Intent(activity, PermissionDescribeActivity.class);

                    // Passes the item's "1"/"0" grant flag and name so the description screen can
                    // show the current state.
                    mIntent.putExtra("isAuth", permissionList.get(position).getIsAuthorization());
                    mIntent.putExtra("permissionName", permissionList.get(position).getPermissionName());
                    startActivityForResult(mIntent, RESULT_PERMISSION);
                }
            }
        });

        //禁止上拉
        refreshLayout.setEnableLoadMore(false);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                checkPermission1();
                // The check runs synchronously; finishRefresh(500) only delays closing the header
                // by 500 ms.
                refreshLayout.finishRefresh(500);
            }
        });

        List<SystemPermissionInfo> systemPermissionInfoList = SystemPermissionLogic.initPermissionList();
        if(permissionList == null){
            permissionList = new ArrayList<>();
        }else{
            // Clearing before addAll keeps repeated seeding from duplicating entries.
            permissionList.clear();
        }

        permissionList.addAll(systemPermissionInfoList);

        checkPermission1();
    }

    /**
     * 验证权限
     */
    private void checkPermission1(){

        int size = permissionList.size();
        for (int j = 0; j < size; j++) {
                //循环权限列表
                if (AndPermission.hasPermissions(activity, permissionList.get(j).getPermission())) {
                    //当前权限为已开启
                    permissionList.get(j).setIsAuthorization("1");

                } else {
                    permissionList.get(j).setIsAuthorization("0");
                }


        }

        // Re-binding the same list makes the adapter redraw every row with the new flags.
        permissionAdapter.setNewData(permissionList);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK triggers a re-check; any other result keeps the old flags until the next
        // pull-to-refresh.
        if(resultCode == Activity.RESULT_OK && requestCode == RESULT_PERMISSION){
            //重新验证权限
            checkPermission1();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
