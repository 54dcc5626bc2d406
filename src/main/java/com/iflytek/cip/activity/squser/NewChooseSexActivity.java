/*
 * Offers two choices, 男 and 女. A tap returns the chosen text to the caller as the "sex_value"
 * extra with RESULT_OK and closes the screen. The list uses NewSqUserAdapter with a parallel list
 * of false flags, the same way the nation picker does.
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

public class NewChooseSexActivity extends MyBaseActivity {

    private LinearLayout mBack;
    private ListView mList;
    private NewSqUserAdapter mAdapter;
    private ArrayList<String> mData = new ArrayList<>();
    /**
     * Has one flag per entry of mData, so the tapped position is always a valid index.
     */
    private ArrayList<Boolean> mBoolean = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_choose_sex);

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

        // The choices and flags are added inside initView before the adapter is built, so the list
        // has both rows when it is first shown.
        mData.add("男");
        mData.add("女");

        mBoolean.add(false);
        mBoolean.add(false);

        mList = findViewById(R.id.sexList);

        mAdapter = new NewSqUserAdapter(NewChooseSexActivity.this,mData,mBoolean);
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Marks the tapped row and refreshes the list, then sets the result and finishes
                // right away.
                mBoolean.set(position,true);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("sex_value",mData.get(position));
                setResult(RESULT_OK,intent);
                finish();
            }
        });

    }
}
