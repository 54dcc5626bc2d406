package com.iflytek.cip.fragment;

import android.support.v4.app.Fragment;

/**
 * support v4 Fragment 基类
 */
public class BaseFragmentV4 extends Fragment {
}
