/*
 * Shows a single-choice list of options passed in as JSON and returns the id the user picked.
 * onCreate reads the extras "id", "optionsTittle", "titleList" and "callbackMethod", parses the
 * list into AgeBean items and marks the preselected one through setState. Each tap clears every
 * mark with changState and then marks the tapped row. Submit hands ageId and callbackMethod back
 * to the caller before finishing.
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
import com.iflytek.cip.adapter.AgeAdapter;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.domain.AgeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择年龄页面
 */
public class AgeActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private AgeAdapter ageAdapter;
    /**
     * Backs the adapter, which holds this same list; an item's type of "1" marks it selected and
     * "0" marks it unselected.
     */
    private List<AgeBean> mDateList = new ArrayList<AgeBean>();
    private ListView mListView;
    private LinearLayout back;
    private TextView txtTittle;
    private TextView submit;
    /**
     * Current selection. It starts as the preselected id from the intent and is replaced on each
     * tap; while empty, submit returns no data.
     */
    private String ageId;
    private ArrayList<AgeBean> titleNameList;
    private String callbackMethod;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);
        initView();

        Intent intent = getIntent();
        ageId = intent.getStringExtra("id");
        String tittle = intent.getStringExtra("optionsTittle");        
        txtTittle.setText(tittle);
        String titleList = intent.getStringExtra("titleList");
        callbackMethod = intent.getStringExtra("callbackMethod");
        Gson gson = new Gson();         
        // The extra is expected to be a JSON array of AgeBean objects.
        titleNameList = gson.fromJson(titleList, new TypeToken<List<AgeBean>>(){}.getType());
        if(mDateList.size()!=0){
            mDateList.clear();
        }
        mDateList.addAll(titleNameList);
        // Marks the preselected row before the adapter first draws. For example, ageId "3" with
        // item ids "1" and "3" sets the second item's type to "1".
        setState();
        ageAdapter = new AgeAdapter(AgeActivity.this,  mDateList);
        mListView.setAdapter(ageAdapter);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Resets every item to "0" so that at most one row stays marked after a tap.
     */
    private void changState() {
        for (int i = 0; i < mDateList.size(); i++) {
            mDateList.get(i).type = "0";
        }
    }

    public void initView() {
        mListView = (ListView) findViewById(R.id.age_lv);

        txtTittle = (TextView) findViewById(R.id.title_options);
        back = (LinearLayout) findViewById(R.id.ll_back);
        back.setOnClickListener(this);
        submit = (TextView) findViewById(R.id.gender_submit);
        submit.setOnClickListener(this);
    }
    
	private void setState() {
		// Returns at the first matching id, so if ids repeat only the earliest match is marked.
		if (!TextUtils.isEmpty(ageId))
			for (int i = 0; i < mDateList.size(); i++) {
				String tempId = mDateList.get(i).id;
				if(ageId.equals(tempId)){
					mDateList.get(i).type = "1";
					return;
				}
					
			}
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        changState();
        // For example, tapping position 2 after position 0 was marked leaves only item 2 with type
        // "1" and copies its id into ageId.
        mDateList.get(position).type="1";
        ageId = mDateList.get(position).id;
        ageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gender_submit:
                if (!TextUtils.isEmpty(ageId)) {
                    Intent intent=new Intent();
                    intent.putExtra("ageId", ageId);
                    intent.putExtra("callbackMethod", callbackMethod);
                    // -1 equals Activity.RESULT_OK. With an empty ageId no result is set, so the
                    // caller gets the default RESULT_CANCELED.
                    setResult(-1, intent);
                }
                finish();
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            default:
                break;
        }

    }
    
    @Override
    public void onBackPressed() {
        // Finishes, then still lets the default back handling run.
        finish();
        super.onBackPressed();
    }


}
