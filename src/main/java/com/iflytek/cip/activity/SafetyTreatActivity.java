/*
 * Shows the notice for personal-information complaints with a hotline number that can be tapped to
 * open the dialer. initViews builds the text as a plain sentence followed by the number wrapped in
 * a ClickableSpan. callPhone hands the number to the dialer as a tel: URI, and the back row
 * finishes the screen.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;

public class SafetyTreatActivity extends   MyBaseActivity implements View.OnClickListener {

    private LinearLayout mBackLL;
    private final String PRIVACY_AGREEMENT_ONE="如您在使用示例应用的过程中，有针对个人信息安全方面的投诉或举报，请您拨打热线电话";
    private final String PRIVACY_AGREEMENT_TWO="0000-00000";
    private TextView mTxtSafe;
    private Activity activity;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_treat);

        this.initViews();
    }

    private void initViews() {
        this.mBackLL = (LinearLayout) this.findViewById(R.id.register_btnBack);
        this.mBackLL.setOnClickListener(this);
        activity = this;
        mTxtSafe = (TextView) findViewById(R.id.safe);
        // The span covers the whole number, from 0 to its length, and is exclusive at both ends,
        // so text inserted at its edges does not become clickable.
        SpannableString spanableInfo = new SpannableString(PRIVACY_AGREEMENT_TWO);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件
                callPhone(PRIVACY_AGREEMENT_TWO);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.blueColor));    //设置文字颜色
                ds.setUnderlineText(false);      //不显示下划线
            }
        }, 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText followed by append keeps the span attached only to the number part of the text.
        mTxtSafe.setText(PRIVACY_AGREEMENT_ONE);
        mTxtSafe.append(spanableInfo);
        mTxtSafe.setMovementMethod(LinkMovementMethod.getInstance());   //设置该步骤才可以点击
    }


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.register_btnBack:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still has to press
     * call, so no call permission is needed.
     */
    public void callPhone(String phoneNum){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

}
