/*
 * Shows a privacy-consent dialog whose text contains a tappable agreement title that opens
 * ProtocolActivity with a title and a page address. Confirm records the "user_authorization" flag
 * in the application, then restarts WelcomeActivity as the root of a new cleared task with extra
 * login set to "1"; cancel only closes the dialog. The back key is swallowed, so the user must
 * pick a button.
 */
package com.iflytek.cip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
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

/**********************************************************************************
 ** 隐私政策弹框页面
 **********************************************************************************/
public class PrivacyActivity extends BaseActivity implements View.OnClickListener, Handler.Callback {

  private TextView mConfirm;
  private TextView mCancel;
  private Handler mHandler;
  private Activity mActivity;
  private TextView privacyContent;

  private final String PRIVACY_ONE = "该服务需要使用您的系统权限，可查阅";
  private final String PRIVACY_TWO = "《洛快办App用户隐私协议》";
  private final String PRIVACY_THREE = "内容后进行准许。";

  private CIPApplication application;
  /**
   * Guards confirm so a quick double tap cannot store the flag and launch WelcomeActivity twice
   * before finish takes effect.
   */
  private boolean isClick = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    application = (CIPApplication) getApplicationContext();
    this.mHandler = new Handler(this);
    mActivity = this;

    // These window flags let the dialog's layout extend under the system decorations rather than
    // being inset by them.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    initView();
  }

  private void initView() {
    setContentView(R.layout.dialog_privacy);
    privacyContent = (TextView) findViewById(R.id.content);
    mCancel = (TextView) findViewById(R.id.cancel);
    mConfirm = (TextView) findViewById(R.id.confirm);

    mCancel.setOnClickListener(this);
    mConfirm.setOnClickListener(this);

    // The span covers the whole middle string, so only the agreement title responds to taps.
    SpannableString spannableString = new SpannableString(PRIVACY_TWO);
    //为指定区域的文字添加点击效果，这里可以是文字超链接、颜色改变，自定义点击事件等
    spannableString.setSpan(new ClickableSpan() {
      //点击事件
      @Override
      public void onClick(View widget) {
        Intent intent = new Intent(mActivity, ProtocolActivity.class);
        intent.putExtra("title", "隐私协议");
        intent.putExtra("url", "http://privacy.example:8800/h5/yinsixieyi/index.html");
        startActivity(intent);

      }

      //设置文字颜色并去掉下划线
      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(mActivity.getResources().getColor(R.color.sq_sys_bg));//改变文字颜色
        ds.setUnderlineText(false);//去掉下划线
      }
    }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The text is assembled as prefix, linked title, suffix, in that order.
    privacyContent.setText(PRIVACY_ONE);
    privacyContent.append(spannableString);
    privacyContent.append(PRIVACY_THREE);
    // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
    privacyContent.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.cancel:
        finish();
        break;
      case R.id.confirm:
        if (!isClick) {
          isClick = true;
          // The consent flag is stored before WelcomeActivity starts.
          application.setString("user_authorization", "authorization");
          Intent intent = new Intent();
          // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, leaving
          // WelcomeActivity as its root.
          intent.setClass(this, WelcomeActivity.class)
              .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                  Intent.FLAG_ACTIVITY_CLEAR_TASK);
          intent.putExtra("login", "1");
          // The same intent is also returned as this activity's result to any caller waiting for
          // it.
          setResult(RESULT_OK, intent);
          startActivity(intent);
          finish();
        }
        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning false without calling super skips the default back handling, so the back key
    // cannot dismiss the dialog.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return false;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean handleMessage(Message message) {
    return false;
  }
}
