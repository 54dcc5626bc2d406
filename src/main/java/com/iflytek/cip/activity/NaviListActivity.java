/*
 * Shows a navigation step list with a route-type label, both read from the launching Intent's
 * "navi_data" and "route_type" extras, and closes itself when the back button is tapped.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.NaviListAdapter;
import com.iflytek.cip.base.MyBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NaviListActivity extends MyBaseActivity {
	
	@ViewInject(id = R.id.lv_navi_list)
	private ListView mListView;
	@ViewInject(id = R.id.btn_back)
	private LinearLayout mBack;
	@ViewInject(id = R.id.tv_route_type)
	private TextView mRouteType;
	
	private List<String> mNaviData = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navi_list);
		getIntent();
		// Replaces the field's initial empty list with the caller's list, so the adapter built
		// below shows exactly the steps passed in.
		mNaviData = getIntent().getStringArrayListExtra("navi_data");
		mRouteType.setText(getIntent().getCharSequenceExtra("route_type"));
		NaviListAdapter adapter = new NaviListAdapter(this, mNaviData);
		mListView.setAdapter(adapter);
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishing returns to whichever screen started this list.
				NaviListActivity.this.finish();
			}
		});
		
	}
	

}
