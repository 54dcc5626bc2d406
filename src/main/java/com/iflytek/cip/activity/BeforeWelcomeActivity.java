/*
 * Starts WelcomeActivity at once and then finishes itself, so this screen does not stay on the
 * back stack.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;

import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;

/**
 * 欢迎页启动的中间页
 */
public class BeforeWelcomeActivity extends MyBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_welcome);
        Intent intent = new Intent(this, WelcomeActivity.class);
        startActivity(intent);
        this.finish();
    }
}
