/*
 * Inflates the fragment_personal_msg layout without a parent and returns it as the fragment's
 * whole view, with no state or other behavior.
 */
package com.iflytek.cip.fragment.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.cip.R;
import com.iflytek.cip.fragment.BaseFragmentV4;

public class PersonalMsgFragment extends BaseFragmentV4 {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_msg, null);
    }
}
