/*
 * Shows a list of titles passed in as JSON, marks the one that matches the incoming title, and
 * lets the user move that mark by tapping a row. The selection lives in each bean's isSelect flag
 * inside mDatas, which the adapter renders. Submit returns the static title value, which is set
 * only through transmitTitle and not by tapping a row; back just closes the screen.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.SelectTitleAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.domain.SelectTitleBean;

import java.util.ArrayList;
import java.util.List;

public class SelectTitleActivity extends MyBaseActivity implements View.OnClickListener {
    private CIPApplication application;
    private ArrayList<SelectTitleBean> titleNameList;
    private String titleIntent;
    /**
     * Static, so it is shared by all instances and keeps its value between launches until
     * transmitTitle changes it.
     */
    private static String title;
    private TextView submit;
    ListView listView;
    LinearLayout btnBack;
    private SelectTitleAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.iflytek.cip.R.layout.activity_select_title);
        initView();
        // getExtras() must be non-null and carry the titleName and titleList strings.
        titleIntent = getIntent().getExtras().getString("titleName");
        String titleList = getIntent().getExtras().getString("titleList");
        titleNameList = new Gson().fromJson(titleList, new TypeToken<List<SelectTitleBean>>() {
        }.getType());
        application = (CIPApplication) getApplication();
        // Cleared first, so the list holds only the titles passed in this time.
        if (mDatas.size() != 0) {
            mDatas.clear();
        }
        mDatas.addAll(titleNameList);
        for (int i = 0; i < mDatas.size(); i ++) {
            // TextUtils.equals treats two nulls as equal, so a missing titleName marks any bean
            // whose dataValue is null.
            if (TextUtils.equals(titleIntent, mDatas.get(i).dataValue)) {
                mDatas.get(i).isSelect = true;
            } else {
                mDatas.get(i).isSelect = false;
            }
        }
        adapter = new SelectTitleAdapter(SelectTitleActivity.this, mDatas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every flag is cleared before the tapped row is set, so at most one row is ever
                // selected.
                for (int i = 0; i < mDatas.size(); i++) {
                    mDatas.get(i).isSelect = false;
                }
                mDatas.get(position).isSelect = true;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Although declared after onCreate, this field is initialized when the object is built, before
     * onCreate runs.
     */
    List<SelectTitleBean> mDatas = new ArrayList<>();

    private void initView() {
        listView = (ListView) findViewById(R.id.lv_select_title);
        submit = (TextView) findViewById(R.id.gender_submit);
        submit.setOnClickListener(this);
        btnBack = (LinearLayout) findViewById(R.id.gender_back);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gender_submit:
                Intent intent = new Intent();
                // The value is null if transmitTitle was never called.
                intent.putExtra("title", title);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.gender_back:
                finish();
                break;
        }
    }

    /**
     * Stores only the bean's dataValue, which onClick later returns under the "title" extra.
     */
    public static void transmitTitle(SelectTitleBean title) {
        SelectTitleActivity.title = title.dataValue;
    }
}
