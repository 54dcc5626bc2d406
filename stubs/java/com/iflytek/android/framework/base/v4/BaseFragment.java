/*
 * Stand-in for the maker's base support Fragment (com.iflytek.android.framework, not served by any
 * registry): once the fragment's view exists it injects the @ViewInject fields from that view.
 */
package com.iflytek.android.framework.base.v4;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.iflytek.android.framework.annotation.BaseInject;

public class BaseFragment extends Fragment {

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		BaseInject.getInstance().initInject(this, view);
	}
}
