/*
 * Shows a fixed list of ethnic group names, and when one is tapped, returns that name to the
 * caller as the "nation_value" extra with RESULT_OK, then closes. The names and a matching list of
 * false selection flags are built before the view is set up, and both lists are handed to
 * NewSqUserAdapter. A tap marks that row's flag true, refreshes the list, sets the result and
 * finishes.
 */
package com.iflytek.cip.activity.squser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.sqadapter.NewSqUserAdapter;
import com.iflytek.cip.base.MyBaseActivity;

import java.util.ArrayList;

public class NewChooseNationActivity extends MyBaseActivity {

    private LinearLayout mBack;
    private ListView mList;
    private NewSqUserAdapter mAdapter;
    /**
     * Names shown in the list. The index of each name is the row position used both for the
     * adapter and for the result.
     */
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Selection flag for each row, kept parallel to mData. It must have exactly as many entries as
     * mData, because a tap sets the flag at the tapped position.
     */
    private ArrayList<Boolean> mBoolean = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_choose_nation);
        // The lists must be filled before initView, which gives them to the adapter.
        setNationValue();
        initView();
    }

    private void initView(){
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mList = findViewById(R.id.sexList);

        mAdapter = new NewSqUserAdapter(NewChooseNationActivity.this,mData,mBoolean);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The flag is marked and the list refreshed just before finish. The lists are
                // rebuilt on every launch, so each entry starts unmarked.
                mBoolean.set(position,true);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The chosen name itself is returned, not its position, so the caller receives the
                // display text.
                intent.putExtra("nation_value",mData.get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }

    /**
     * Adds 56 names and then 56 false flags, keeping both lists the same length with every row
     * unselected.
     */
    private void setNationValue(){
        mData.add("汉族");
        mData.add("壮族");
        mData.add("藏族");
        mData.add("裕固族");
        mData.add("彝族");
        mData.add("瑶族");
        mData.add("锡伯族");
        mData.add("乌孜别克族");
        mData.add("维吾尔族");
        mData.add("佤族");
        mData.add("土家族");
        mData.add("土族");
        mData.add("塔塔尔族");
        mData.add("塔吉克族");
        mData.add("水族");
        mData.add("畲族");
        mData.add("撒拉族");
        mData.add("羌族");
        mData.add("普米族");
        mData.add("怒族");
        mData.add("纳西族");
        mData.add("仫佬族");
        mData.add("苗族");
        mData.add("蒙古族");
        mData.add("门巴族");
        mData.add("毛南族");
        mData.add("满族");
        mData.add("珞巴族");
        mData.add("傈僳族");
        mData.add("黎族");
        mData.add("拉祜族");
        mData.add("柯尔克孜族");
        mData.add("景颇族");
        mData.add("京族");
        mData.add("基诺族");
        mData.add("回族");
        mData.add("赫哲族");
        mData.add("哈萨克族");
        mData.add("哈尼族");
        mData.add("仡佬族");
        mData.add("高山族");
        mData.add("鄂温克族");
        mData.add("俄罗斯族");
        mData.add("鄂伦春族");
        mData.add("独龙族");
        mData.add("东乡族");
        mData.add("侗族");
        mData.add("德昂族");
        mData.add("傣族");
        mData.add("达斡尔族");
        mData.add("朝鲜族");
        mData.add("布依族");
        mData.add("布朗族");
        mData.add("保安族");
        mData.add("白族");
        mData.add("阿昌族");


        // One false flag for each of the 56 names above, in the same order.
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);
        mBoolean.add(false);

    }
}
