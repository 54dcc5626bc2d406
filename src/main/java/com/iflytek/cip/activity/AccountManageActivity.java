/*
 * Shows the account-deletion terms: the user must tick a checkbox before the cancel button becomes
 * clickable, and pressing it opens AccountCancelActivity and closes this screen. The agreement
 * sentence is built from three string parts, and the middle part is a link that opens
 * ProtocolActivity with a title and a page address. A Handler and VolleyUtil are created in
 * initData, while handleMessage's switch has no cases and it returns false.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VersionUtil;
import com.iflytek.cip.util.VolleyUtil;

/**
 * 账号注销
 *
 */
public class AccountManageActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener {
    private TextView mProtocalTV;
    /**
     * The three parts are joined in initViews. Only PRIVACY_AGREEMENT_2 is clickable, and its
     * embedded newline breaks the line inside the link.
     */
    private final String PRIVACY_AGREEMENT_1 = "我自愿放弃以上权益并阅读和同意";
    private final String PRIVACY_AGREEMENT_2 = "《账号注销\n协议》";
    private final String PRIVACY_AGREEMENT_3 = "，愿意承担账号信息清除的风险";

    private Handler mHandler;
    private VolleyUtil mVolleyUtil;
    private CIPApplication application;
    private CheckBox mCheckBox;
    private Button mCancelBtn;
    private LinearLayout mBackLL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        initViews();
        initData();
    }

    private void initData() {
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);
        application = (CIPApplication) getApplication();
    }

    private void initViews() {
        mCheckBox = (CheckBox) findViewById(R.id.account_checkbox);
        // Starting unchecked pairs with setClickable(false) below, so the button stays inactive
        // until the user agrees.
        mCheckBox.setChecked(false);
        mCheckBox.setOnClickListener(this);
        mProtocalTV = (TextView) findViewById(R.id.account_protocol_tv);
        mCancelBtn = (Button) findViewById(R.id.cancel_account_btn);
        mBackLL = (LinearLayout) findViewById(R.id.register_btnBack);
        // The cancel button's background and clickability follow the checkbox state.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCancelBtn.setBackgroundResource(R.drawable.btn_selector);
                    mCancelBtn.setClickable(true);
                } else {
                    mCancelBtn.setBackgroundResource(R.drawable.bg_login_btn_unable);
                    mCancelBtn.setClickable(false);
                }
            }
        });
        mCancelBtn.setOnClickListener(this);
        mBackLL.setOnClickListener(this);
        // Must come after setOnClickListener, because setting a click listener makes a view
        // clickable again.
        mCancelBtn.setClickable(false);
        //账号注销协议
        SpannableString sp2 = new SpannableString(PRIVACY_AGREEMENT_2);
        // The span covers the whole of PRIVACY_AGREEMENT_2, from 0 to its length, and opens the
        // agreement page.
        sp2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountManageActivity.this, ProtocolActivity.class);
                intent.putExtra("title", VersionUtil.getApplicationName(AccountManageActivity.this) + "账号注销协议");
                intent.putExtra("url", "http://portal.example:8800/fwdt/zxxy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.title_color));
                ds.setUnderlineText(true);
            }
        }, 0, sp2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mProtocalTV.setText(PRIVACY_AGREEMENT_1);
        mProtocalTV.append(sp2);
        mProtocalTV.append(PRIVACY_AGREEMENT_3);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mProtocalTV.setMovementMethod(LinkMovementMethod.getInstance());


    }

    private void cancelAccount() {
        Intent intent = new Intent(this, AccountCancelActivity.class);
        startActivity(intent);
        // Finishing here means pressing back on the next screen does not return to these terms.
        finish();
    }


    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.cancel_account_btn) {
            cancelAccount();
        } else if (i == R.id.account_protocol_tv) {
            Intent intent = new Intent(AccountManageActivity.this, ProtocolActivity.class);
            intent.putExtra("title", VersionUtil.getApplicationName(AccountManageActivity.this) + "账号注销协议");
            intent.putExtra("url", "http://portal.example:8800/fwdt/zxxy");
            startActivity(intent);
        } else if (i == R.id.register_btnBack) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
