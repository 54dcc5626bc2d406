/*
 * Runs a two-step password change. Step one sends an SMS code to the phone number passed in the
 * launching intent, and the server then checks that number and code against the stored user's
 * token. Step two takes the old and new passwords and submits the change. Each step is a request
 * through NewUserVolleyUtil tagged with a numeric code, and handleMessage receives the SoapResult
 * and branches on that code. A shared CountDownTimer locks the get-code button for a minute, and
 * the step layouts are switched by visibility rather than by starting a new screen.
 */
package com.iflytek.cip.activity.squser;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.NetUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;

import java.util.HashMap;
import java.util.Map;

/**
 * Clicks start the work and server replies end it: onClick fires the requests, and handleMessage
 * runs when each reply comes back through mHandler.
 */
public class NewChangePswActivity extends MyBaseActivity implements View.OnClickListener,Handler.Callback {

    //验证码倒计时
    private CountDownTimer mTimer = null;
    /**
     * Countdown length in milliseconds (60 seconds). It is used with a 1000 ms tick, so the button
     * counts down once per second.
     */
    private final int TOTAL_TIME = 60000;
    private CIPApplication application;
    //title
    private LinearLayout mBack;
    private RelativeLayout mFirstFloor;
    private RelativeLayout mSecondFloor;
    private RelativeLayout mThirdFloor;
    private RelativeLayout mFourFloor;
    private RelativeLayout mFiveFloor;
    private RelativeLayout mSixFloor;
    private ImageView mBgImg;
    //第一步
    private EditText mPhoneEdt;
    private ImageView mDeletePhone;
    private EditText mCodeEdt;
    private ImageView mDeleteCode;
    private TextView mGetCode;
    //第二步
    private EditText mOldEdt;
    private ImageView mDeleteOld;
    private ImageView mOldVis;
    private EditText mNewEdt;
    private ImageView mDeleteNew;
    private ImageView mNewVis;
    private TextView mPswNotice;
    //下一步
    private TextView mNext;
    private boolean canGoNext = true;
    private TextView mDone;

    /**
     * Read from the application store in initUtil. Its token is sent with the phone check, so
     * initUtil must run before any checkPhone call.
     */
    private NewUserBean userBean;
    private NewUserVolleyUtil mVolleyUtil;
    /**
     * Created in onCreate with this activity as its Callback, so it uses the main thread's looper
     * and handleMessage may update views directly.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_change_psw);
        // initView must come first because initUtil writes into mPhoneEdt. The watchers are added
        // last, so prefilling the phone does not call stepOneListener, and Next stays disabled
        // until a code is typed.
        initView();
        initUtil();
        textWatcher();
    }
    //初始化控件
    private void initView(){
        mFirstFloor = findViewById(R.id.change_one);
        mSecondFloor = findViewById(R.id.change_two);
        mThirdFloor = findViewById(R.id.change_three);
        mFourFloor = findViewById(R.id.change_four);
        mFiveFloor = findViewById(R.id.change_five);
        mSixFloor = findViewById(R.id.change_six);

        mBack = findViewById(R.id.register_btnBack);
        mBack.setOnClickListener(this);
        //第一步
        mBgImg = findViewById(R.id.step_bg);
        mPhoneEdt = findViewById(R.id.login_editPassword);
        mDeletePhone = findViewById(R.id.delete_phone);
        mDeletePhone.setOnClickListener(this);
        mCodeEdt = findViewById(R.id.login_certify_code);
        mDeleteCode = findViewById(R.id.delete_code);
        mDeleteCode.setOnClickListener(this);
        mGetCode = findViewById(R.id.getCode);
        mGetCode.setOnClickListener(this);

        //第二步
        mOldEdt = findViewById(R.id.old_psw);
        mDeleteOld = findViewById(R.id.delete_old_psw);
        mDeleteOld.setOnClickListener(this);
        mOldVis = findViewById(R.id.old_visiable);
        mOldVis.setImageResource(R.drawable.login_eyeclose);
        mOldVis.setOnClickListener(this);
        mNewEdt = findViewById(R.id.new_psw);
        mDeleteNew = findViewById(R.id.delete_new_psw);
        mDeleteNew.setOnClickListener(this);
        mNewVis = findViewById(R.id.new_visiable);
        mNewVis.setImageResource(R.drawable.login_eyeclose);
        mNewVis.setOnClickListener(this);
        mPswNotice = findViewById(R.id.psw_notice);
        findViewById(R.id.forget_pwd_tv).setOnClickListener(this);

        mNext = findViewById(R.id.next_step);
        // Both action buttons start disabled. stepOneListener and stepTwoListener enable them only
        // when their two fields are non-empty.
        mNext.setEnabled(false);
        mNext.setOnClickListener(this);

        mDone = findViewById(R.id.next_done);
        mDone.setEnabled(false);
        mDone.setOnClickListener(this);

    }
    private void initUtil(){
        mHandler = new Handler(this);
        mVolleyUtil = new NewUserVolleyUtil(this,mHandler);
        application = (CIPApplication)getApplication();
        // Gson deserializes the JSON string stored under "new_user_bean" into a NewUserBean using
        // the TypeToken's generic type.
        userBean = new Gson().fromJson(application.getString("new_user_bean"), new TypeToken<NewUserBean>(){}.getType());
        mPhoneEdt.setText(getIntent().getStringExtra("new_user_phone"));
        // The phone number comes only from the "new_user_phone" extra and cannot be edited, so
        // both the code request and the phone check use this value.
        mPhoneEdt.setEnabled(false);
        //焦点
        mCodeEdt.setFocusable(true);
        mCodeEdt.setFocusableInTouchMode(true);
        // Focus goes to the code field because it is the only field on step one the user has to
        // fill in.
        mCodeEdt.requestFocus();

    }

    //监听文本框
    private void textWatcher(){
        mPhoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit re-checks whether Next may be enabled, and shows the clear icon only
                // while the field has text.
                stepOneListener();
                if(editable.length()>0){
                    mDeletePhone.setVisibility(View.VISIBLE);
                }else {
                    mDeletePhone.setVisibility(View.GONE);
                }

            }
        });
        mCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                stepOneListener();

                if(editable.length()>0){
                    mDeleteCode.setVisibility(View.VISIBLE);
                }else {
                    mDeleteCode.setVisibility(View.GONE);
                }

            }
        });

        mOldEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Step-two fields re-check the Done button instead of Next, and show or hide their
                // own clear icons.
                stepTwoListener();
                if(editable.length()>0){
                    mDeleteOld.setVisibility(View.VISIBLE);
                }else {
                    mDeleteOld.setVisibility(View.GONE);
                }
            }
        });
        mNewEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                stepTwoListener();
                if(editable.length()>0){
                    mDeleteNew.setVisibility(View.VISIBLE);
                }else {
                    mDeleteNew.setVisibility(View.GONE);
                }
            }
        });
    }

    //第一步完成按钮监听
    private void stepOneListener(){
        // Next needs both the phone and the code to be non-empty. Nothing here checks format; that
        // happens on the server during checkPhone.
        if(mPhoneEdt.getText().length()>0&&mCodeEdt.getText().length()>0){
            mNext.setBackgroundResource(R.drawable.new_login_btn_true);
            mNext.setEnabled(true);
        }else {
            mNext.setBackgroundResource(R.drawable.new_login_btn);
            mNext.setEnabled(false);
        }
    }

    //第二步完成按钮监听
    private void stepTwoListener(){
        // Done needs both passwords to be non-empty. The inequality and format rules are applied
        // only when Done is clicked.
        if(mOldEdt.getText().length()>0&&mNewEdt.getText().length()>0){
            mDone.setBackgroundResource(R.drawable.new_login_btn_true);
            mDone.setEnabled(true);
        }else {
            mDone.setBackgroundResource(R.drawable.new_login_btn);
            mDone.setEnabled(false);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.delete_phone:
                // Clearing the text fires the field's watcher, which hides this icon again and
                // disables the step's button.
                mPhoneEdt.setText("");
                break;
            case R.id.delete_code:
                mCodeEdt.setText("");
                break;
            case R.id.forget_pwd_tv:
                startActivity(new Intent(this, NewForgetPsdActivity.class));
                break;
            case R.id.delete_new_psw:
                mNewEdt.setText("");
                break;
            case R.id.delete_old_psw:
                mOldEdt.setText("");
                break;
            case R.id.next_step:
                checkPhone();
                break;
            case R.id.old_visiable:
                setVisialbe(mOldEdt,mOldVis);
                break;
            case R.id.new_visiable:
                setVisialbe(mNewEdt,mNewVis);
                break;
            case R.id.register_btnBack:
                finish();
                break;
            case R.id.getCode:
                // The network check comes first, then the phone format check, so an offline user
                // sees the network toast even when the number is wrong.
                if (NetUtil.isNetworkAvailable(this)) {
                    if (CommUtil.isMobilePhone(mPhoneEdt.getText().toString())) {
                        getVertifyCode();
                        // The countdown starts before any reply arrives. If the code request
                        // fails, handleMessage calls finishTimer to unlock the button early.
                        startTimer();
                    } else {
                        BaseToast.showToastNotRepeat(NewChangePswActivity.this,"请输入正确的手机号",SysCode.TOAST_TIME);
                    }
                } else {
                    BaseToast.showToastNotRepeat(NewChangePswActivity.this,"网络未连接，请先连接网络",SysCode.TOAST_TIME);
                }
                break;
            case R.id.next_done:
                // Equal passwords are rejected before the format is checked. For example, old
                // "abc123" and new "abc123" show the repeat toast and send nothing.
                if(!mOldEdt.getText().toString().equals(mNewEdt.getText().toString())){
                    if(CommUtil.vertifyNewPassword(mNewEdt.getText().toString())){
                        changePsw();
                    }else {
                        BaseToast.showToastNotRepeat(NewChangePswActivity.this,"新密码格式有误",SysCode.TOAST_TIME);
                    }
                }else {
                    BaseToast.showToastNotRepeat(NewChangePswActivity.this,"新旧密码不能重复",SysCode.TOAST_TIME);
                }

                break;
            default:
                break;
        }
    }
    private void doNext(){
        // Moves to step two in place: a new step background is shown, layouts one, two and five
        // are hidden, and layouts three, four and six plus the password hint are shown.
        mBgImg.setBackgroundResource(R.drawable.new_change_steptwo);
        mFiveFloor.setVisibility(View.GONE);
        mFirstFloor.setVisibility(View.GONE);
        mSecondFloor.setVisibility(View.GONE);
        mThirdFloor.setVisibility(View.VISIBLE);
        mFourFloor.setVisibility(View.VISIBLE);
        mPswNotice.setVisibility(View.VISIBLE);
        mSixFloor.setVisibility(View.VISIBLE);
    }
    /**
     * 倒计时启动
     */
    private void startTimer() {
        // Stops repeat requests during the countdown. resetCodeBtnOnFinish makes the button
        // clickable again.
        mGetCode.setClickable(false);

        // The timer is built only once and reused. Calling start again restarts the full 60-second
        // count.
        if (mTimer == null) {
            mTimer = new CountDownTimer(TOTAL_TIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // Integer division drops the milliseconds. For example, 45300 ms left shows 45
                    // in the sms_resend text.
                    mGetCode.setText(String.format(getString(R.string.sms_resend), String.valueOf(millisUntilFinished / 1000)));
                    mGetCode.setTextColor(getResources().getColor(R.color.comm_gray3));
                }
                @Override
                public void onFinish() {
                    resetCodeBtnOnFinish();
                }
            };
        }
        mTimer.start();

    }

    /**
     * 倒计时停止
     */
    private void finishTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The button is reset even when no timer exists, so a failed request always leaves it
        // usable.
        resetCodeBtnOnFinish();
    }

    //设置倒计时结束后获取按钮的样式
    private void resetCodeBtnOnFinish() {
        mGetCode.setClickable(true);

        mGetCode.setTextColor(getResources().getColor(R.color.sq_sys_bg));
        mGetCode.setText("重新发送");
    }
    private void setVisialbe(EditText edt,ImageView img){
        // Compares the edit text's transformation by identity with the shared password instance.
        // Masked text becomes plain with an open-eye icon; anything else becomes masked with a
        // closed-eye icon.
        if (PasswordTransformationMethod.getInstance() == edt.getTransformationMethod()) {
            edt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            img.setImageResource(R.drawable.login_eye);
        } else {
            edt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            img.setImageResource(R.drawable.login_eyeclose);

        }
        // Puts the cursor back at the end of the text after the transformation switch.
        edt.setSelection(edt.getText().length());
    }

    /**
     * 获取验证码
     */
    private void getVertifyCode() {
        Map<String,String> params = new HashMap<String, String>();
        params.put("mobile",mPhoneEdt.getText().toString());
        params.put("type",application.getString("new_login_user_type"));

        // 24582 is the code handleMessage matches to handle this reply. The login user type is
        // read from the application store and sent with the number.
        mVolleyUtil.init("c29348d8e903442da003a5c993cbcf07", params, 24582, false, false,"");
    }
    private void checkPhone(){
        Map<String,String> params = new HashMap<String, String>();
        params.put("mobile",mPhoneEdt.getText().toString());
        params.put("captcha",mCodeEdt.getText().toString());
        // Sends the phone, the typed code and the saved user's token. The reply arrives under
        // 24601, and only a successful flag moves on to step two.
        params.put("accessToken",userBean.getToken());
        mVolleyUtil.init("568e9cc4246f42ec84f358884e8ed05e", params, 24601, true, false,"");
    }
    //修改密碼
    private void changePsw(){
        Map<String,String> params = new HashMap<String, String>();
        params.put("oldPassword",mOldEdt.getText().toString());
        params.put("password",mNewEdt.getText().toString());

        // Sends only the two passwords. The reply arrives under 24583.
        mVolleyUtil.init("3b1135c8789045a3ae756da863a4273f", params, 24583, true, false,"");
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every handled code expects message.obj to be a SoapResult.
        SoapResult info =(SoapResult)message.obj;
        switch (message.what){

            case 24582://获取验证码
                if(info.isFlag()){
                    BaseToast.showToastNotRepeat(NewChangePswActivity.this,"验证码已发送，请耐心等待",SysCode.TOAST_TIME);
                }else {
                    // On a failed code request the countdown is cancelled, and the server's error
                    // text is shown when present, otherwise a generic failure message.
                    finishTimer();
                    if(info.getErrorName()!=null){
                        BaseToast.showToastNotRepeat(NewChangePswActivity.this,info.getErrorName(),SysCode.TOAST_TIME);
                    }else {
                        BaseToast.showToastNotRepeat(NewChangePswActivity.this,"获取验证码失败",SysCode.TOAST_TIME);
                    }
                }
                break;
            case 24583://改密码
                if(info.isFlag()){
                    BaseToast.showToastNotRepeat(NewChangePswActivity.this,"修改成功",SysCode.TOAST_TIME);
                    // A successful change closes this screen right away.
                    finish();
                }else {
                    BaseToast.showToastNotRepeat(NewChangePswActivity.this,info.getErrorName(),SysCode.TOAST_TIME);
                }

                break;
            case 24601://验证手机号和验证码

                if(info.isFlag()){
                    doNext();
                }else {
                    BaseToast.showToastNotRepeat(NewChangePswActivity.this,info.getErrorName(),SysCode.TOAST_TIME);
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this one.
        return false;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from touching this activity's views after it is
        // destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
