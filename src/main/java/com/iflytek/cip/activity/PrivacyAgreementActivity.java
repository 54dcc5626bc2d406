/*
 * Shows a full-screen consent screen whose first paragraph embeds two tappable agreement titles
 * and whose second block is an HTML list of the permissions used. Tapping either title opens
 * ProtocolActivity with a title and a url extra. Exit returns RESULT_OK with back set to 0. Agree
 * records consent under user_authorization, returns RESULT_OK with login set to 1, runs the
 * application's initializers and closes. The back key is swallowed, so the screen is closed
 * through its two buttons.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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

public class PrivacyAgreementActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

    private Handler mHandler;
    private Activity mActivity;
    private CIPApplication application;

    private TextView privacyAgreeContent;
    private TextView htmlContent;
    private TextView exit;
    private TextView sure;
    private final String PRIVACY_AGREEMENT_ONE = "感谢您使用示例通APP！在您使用服务前请仔细阅读";
    private final String PRIVACY_AGREEMENT_TWO = "《用户协议》";
    private final String PRIVACY_AGREEMENT_THREE = "和";
    private final String PRIVACY_AGREEMENT_FOUR = "《示例通App用户隐私协议》";
    private final String PRIVACY_AGREEMENT_FIVE = "，以便您能更好地行使个人权利和保护个人信息。为了更好地为您服务，特向您说明如下：";
    private final String HTML_CONTENT = "1、为向您提供各项服务，我们会收集使用必要的信息；<br/>"
            + "2、为保障您的账号与使用安全，我们需要获取<b>读取本机识别码权限</b>；"
            + "为进行日志缓存，或为您提供图片、视频等下载，我们需要<b>获取本机存储权限</b>；"
            + "为使用随手拍等服务，我们需要<b>获取拍照权限</b>；"
            + "为实现公厕查询、电子社保卡等服务，我们需要<b>获取本机定位信息权限</b>；"
            + "所有获取权限描述和用途在隐私协议中有详细说明；<br/>"
            + "3、我们会采用业界先进的安全措施保护您的信息安全；<br/>"
            + "4、未经您同意，我们不会向第三方提供；<br/>";

    /**
     * Set on the first agree tap and never cleared here, so further taps before the screen closes
     * do not store consent, set the result or run initSDK again; the exit button does not check
     * it.
     */
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (CIPApplication) getApplicationContext();
        mActivity = this;
        mHandler = new Handler(this);

        // Both flags let the window extend over the whole screen, including the areas normally
        // kept for system bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_privacy_agreement);

        privacyAgreeContent = findViewById(R.id.privacy_agreement_content);
        htmlContent = findViewById(R.id.html_content);
        exit = findViewById(R.id.exit);
        sure = findViewById(R.id.sure);
        exit.setOnClickListener(this);
        sure.setOnClickListener(this);

        // The span runs from 0 to the full length and is exclusive at both ends, so text appended
        // after it does not join the link.
        SpannableString userAgreementSpan = new SpannableString(PRIVACY_AGREEMENT_TWO);
        userAgreementSpan.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                // ProtocolActivity reads the title and url extras to set its header and load the
                // page; the policy link below does the same with its own title and page.
                Intent intent = new Intent(mActivity, ProtocolActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://portal.example:8800/fwdt/registration-agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.sq_sys_bg));    // 设置标签的颜色
                ds.setUnderlineText(false);    // 去掉标签的下划线
            }

        }, 0, userAgreementSpan.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString privacyPolicySpan = new SpannableString(PRIVACY_AGREEMENT_FOUR);
        privacyPolicySpan.setSpan(new ClickableSpan() {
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

        }, 0, privacyPolicySpan.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        // setText followed by the appends builds one paragraph: intro, agreement link, joining
        // word, policy link, closing sentence.
        privacyAgreeContent.setText(PRIVACY_AGREEMENT_ONE);
        privacyAgreeContent.append(userAgreementSpan);
        privacyAgreeContent.append(PRIVACY_AGREEMENT_THREE);
        privacyAgreeContent.append(privacyPolicySpan);
        privacyAgreeContent.append(PRIVACY_AGREEMENT_FIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // tapping the titles does nothing.
        privacyAgreeContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns each br tag into a line break and each b tag into bold, so every
        // numbered item starts a new line with the permission names emphasised.
        htmlContent.setText(Html.fromHtml(HTML_CONTENT));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit:
                // Declining stores no consent flag; the caller sees RESULT_OK with back set to 0.
                Intent intent = new Intent();
                intent.putExtra("back", "0");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.sure:
                if (!isClick) {
                    isClick = true;
                    // Consent is stored before initSDK runs; since both buttons return RESULT_OK,
                    // the caller tells them apart by the login or back extra.
                    application.setString("user_authorization", "authorization");
                    Intent intent2 = new Intent();
                    intent2.putExtra("login", "1");
                    setResult(Activity.RESULT_OK, intent2);
                    initSDK();
                    finish();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Runs the application's setup calls one after another on the UI thread, reached only from the
     * agree branch and, because of isClick, once per instance.
     */
    private void initSDK() {
        application.initConfigure();
        application.init();
        application.initDb();
        application.initBdLocation();
        application.initCrash();
        application.initLazy();
        application.initOKHttp();
        application.initUmeng();
        application.initMob();
        application.initJPush();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回按钮
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

}
