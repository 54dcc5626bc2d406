/*
 * Tells the user that the privacy policy has changed, with the policy title as a tappable link
 * that opens ProtocolActivity. Both buttons call privacyCancel, which sends the user token through
 * VolleyUtil with request code 24629, and then close the screen; confirm also opens the policy
 * page. Replies come back through mHandler to handleMessage, which switches on that same code. The
 * back key is swallowed, so the user acts through the buttons or the link.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.iflytek.android.framework.base.BaseActivity;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class PrivacyUpdateActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

    private CIPApplication application;
    private Handler mHandler;
    private VolleyUtil mVolleyUtil;
    private Activity mActivity;

    private TextView privacyUpdateContent;
    private TextView mCancel;
    private TextView mConfirm;
    private final String PRIVACY_UPDATE_ONE = "为了更好地保障您的个人权益，我们更新了";
    private final String PRIVACY_UPDATE_TWO = "《”示例通“App用户隐私协议》";
    private final String PRIVACY_UPDATE_THREE = "。请您点击阅读新版协议内容。";

    /**
     * Guards only the confirm button: after the first tap, further confirm taps send no second
     * request and open no second page.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (CIPApplication) getApplicationContext();
        mHandler = new Handler(this);
        mActivity = this;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_privacy_update);

        privacyUpdateContent = findViewById(R.id.content);
        mCancel = findViewById(R.id.cancel);
        mConfirm = findViewById(R.id.confirm);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);

        // The link spans the whole title and is exclusive at both ends, so appended text stays
        // plain; it opens the same page as the confirm button.
        SpannableString privacySpan = new SpannableString(PRIVACY_UPDATE_TWO);
        privacySpan.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                Intent intent = new Intent(mActivity, ProtocolActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", "http://portal.example:8800/h5/privacy/index.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.sq_sys_bg));    // 设置标签的颜色
                ds.setUnderlineText(false);    // 去掉标签的下划线
            }

        }, 0, privacySpan.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacyUpdateContent.setText(PRIVACY_UPDATE_ONE);
        privacyUpdateContent.append(privacySpan);
        privacyUpdateContent.append(PRIVACY_UPDATE_THREE);
        // Needed for the ClickableSpan to receive taps at all.
        privacyUpdateContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Created once and bound to mHandler, so privacyCancel can use it on any button tap after
        // onCreate.
        if (mVolleyUtil == null) {
            mVolleyUtil = new VolleyUtil(getApplicationContext(), mHandler);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                //这里是取消按钮的事件
                privacyCancel();
                // Cancel is not guarded by isClick, so every tap that arrives before the screen
                // closes sends the request again.
                finish();
                break;
            case R.id.confirm:
                if (!isClick) {
                    isClick = true;
                    //这里是确定按钮的事件
                    privacyCancel();
                    finish();

                    // finish only marks the screen for closing; this code still runs and starts
                    // the policy page from this activity.
                    Intent intent = new Intent(mActivity, ProtocolActivity.class);
                    intent.putExtra("title", "隐私协议");
                    intent.putExtra("url", "http://portal.example:8800/h5/privacy/index.html");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Sends the stored user_token as the only parameter; 24629 is passed as the request code and
     * comes back as the msg.what that handleMessage matches. mVolleyUtil must already exist, which
     * initView ensures.
     */
    public void privacyCancel() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", application.getString("user_token"));
        mVolleyUtil.init("c1997936f59f45e4a62e709479dbfd22", params, 24629, false, true, "");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message without a SoapResult is ignored; every path returns false, so no message is
        // marked handled.
        SoapResult res = (SoapResult) msg.obj;
        if (res == null) {
            return false;
        }
        switch (msg.what) {
            case 24629:
                if (res.isFlag()) {
                    if ("false".equals(res.getData())) {

                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回按钮
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Not calling super for the back key keeps the default back handling from closing this
            // screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
