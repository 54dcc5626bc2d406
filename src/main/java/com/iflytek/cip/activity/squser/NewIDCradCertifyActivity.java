/*
 * Collects a user's real name, ID number, sex, ethnic group and ID validity period, then submits
 * them through NewUserVolleyUtil and, on a successful reply, returns to HomeActivity. Text
 * watchers on all six inputs re-run checkClickable, so Next is enabled only while every field is
 * filled. The validity dates are held twice: as text in two TextViews and as six int fields. The
 * date pickers and the five, ten and twenty year radio buttons derive one side from the other,
 * with a zero year marking the side that must be computed. Server replies arrive as Messages in
 * handleMessage.
 */
package com.iflytek.cip.activity.squser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.activity.squser.customview.NewSelectValuePopupWindow;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.IdDatePickerDialog;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息核实页面
 */

public class NewIDCradCertifyActivity extends MyBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Request code checked in onActivityResult; a RESULT_OK reply with this code has its
     * "sex_value" extra written to the sex text.
     */
    private static final int GO_CHOOSE_SEX = 100;

    /**
     * Request code checked in onActivityResult; a RESULT_OK reply with this code has its
     * "nation_value" extra written to the nation text.
     */
    private static final int GO_CHOOSE_NATION = 200;

    private LinearLayout mBack;// 返回

    private EditText mName;// 姓名

    private EditText mCard;// 证件号码

    private RelativeLayout mSex;// 性别选择

    private TextView mSexValue;// 性别

    private TextView mNext;

    private RelativeLayout mNation;// 民族选择

    private TextView mNationValue;// 民族

    private RelativeLayout mLDateStart;// 选择起始日期

    private RelativeLayout mLDateEnd;// 选择结束日期

    private TextView mTlStart;// 显示起始日期

    private TextView mTlEnd;// 显示结束日期

    private RadioButton mRBFive;

    private RadioButton mRBTen;

    private RadioButton mRBTwenty;

    private RadioButton mRBAlways;

    private RadioGroup radioGroup;

    /**
     * Start date as year, one-based month and day. A start_Y of 0 tells checkFive, checkTen and
     * checkTwenty to derive the start from the end instead.
     */
    private int start_Y;

    private int start_M;

    private int start_D;

    /**
     * End date in the same form. It is zeroed whenever a new start is picked, so the period
     * helpers recompute it from that start.
     */
    private int end_Y;

    private int end_M;

    private int end_D;

    private NewSelectValuePopupWindow mNewSelectValuePopupWindow;// 选择框

    /**
     * Filled once by setNationValue in onCreate; its order is the order shown in the selection
     * popup.
     */
    private ArrayList<String> mData = new ArrayList<String>();// 选择框民族内容集

    private ArrayList<String> mSexData = new ArrayList<String>();// 选择框性别数据集

    /**
     * Created in initView with this activity as its callback, so replies posted by volleyUtil are
     * handled in handleMessage.
     */
    private Handler handler;

    private NewUserVolleyUtil volleyUtil;

    private CIPApplication cipApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_idcrad_certify);
        // initView must run before addTextWatcher, because the watchers attach to the views it
        // looks up.
        initView();
        addTextWatcher();
        setNationValue();
        setSexValue();
    }

    /**
     * 初始化view
     */
    private void initView() {
        mBack = (LinearLayout) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        mName = (EditText) findViewById(R.id.edt_name);
        mCard = (EditText) findViewById(R.id.edt_card);
        mSex = (RelativeLayout) findViewById(R.id.sex_rel);
        mSex.setOnClickListener(this);
        mSexValue = (TextView) findViewById(R.id.sex);
        mNation = (RelativeLayout) findViewById(R.id.nation_rel);
        mNation.setOnClickListener(this);
        mNationValue = (TextView) findViewById(R.id.nation);
        mNext = (TextView) findViewById(R.id.next_step);
        // Next stays disabled until checkClickable finds all six fields non-blank.
        mNext.setEnabled(false);
        mNext.setOnClickListener(this);
        mLDateStart = (RelativeLayout) findViewById(R.id.date_start);
        mLDateStart.setOnClickListener(this);
        mLDateEnd = (RelativeLayout) findViewById(R.id.date_end);
        mLDateEnd.setOnClickListener(this);
        mTlStart = (TextView) findViewById(R.id.txtStart);
        mTlEnd = (TextView) findViewById(R.id.txtEnd);
        mRBFive = (RadioButton) findViewById(R.id.rbFive);
        mRBTen = (RadioButton) findViewById(R.id.rbTen);
        mRBTwenty = (RadioButton) findViewById(R.id.rbTwenty);
        mRBAlways = (RadioButton) findViewById(R.id.rbAlways);
        radioGroup = (RadioGroup) findViewById(R.id.group);
        handler = new Handler(this);
        volleyUtil = new NewUserVolleyUtil(this, handler);
        cipApplication = (CIPApplication) getApplication();
        // Ten years is checked before the listener is attached, so this default does not run
        // checkTen. Both years are still 0 at this point, so no dates could be derived anyway.
        mRBTen.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For the three fixed periods, a leftover long-term text is cleared and the end
                // picker is re-enabled. The dates are then recomputed from whichever side is held.
                // For example, with a start of 2019-3-1, switching to five years gives an end of
                // 2024-2-29.
                switch (group.getCheckedRadioButtonId()) {
                case R.id.rbFive:
                    if ("长期有效".equals(mTlEnd.getText().toString())){
                        mTlEnd.setText("");
                    }
                    mLDateEnd.setClickable(true);
                    mLDateEnd.setFocusable(true);
                    checkFive();
                    break;
                case R.id.rbTen:
                    if ("长期有效".equals(mTlEnd.getText().toString())){
                        mTlEnd.setText("");
                    }
                    mLDateEnd.setClickable(true);
                    mLDateEnd.setFocusable(true);
                    checkTen();
                    break;
                case R.id.rbTwenty:
                    if ("长期有效".equals(mTlEnd.getText().toString())){
                        mTlEnd.setText("");
                    }
                    mLDateEnd.setClickable(true);
                    mLDateEnd.setFocusable(true);
                    checkTwenty();
                    break;
                case R.id.rbAlways:
                    // Setting this text fires mTlEnd's watcher, so Next can be enabled without an
                    // end date. The end area stops responding to clicks while long-term is chosen.
                    mTlEnd.setText("长期有效");
                    mLDateEnd.setClickable(false);
                    mLDateEnd.setFocusable(false);
                    break;
                default:
                    break;
                }
            }
        });
    }

    /**
     * 为edittext添加监视器
     */
    private void addTextWatcher() {
        // Only afterTextChanged does work in each watcher; every edit to any of the six fields
        // re-evaluates the Next button.
        mName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkClickable();
            }
        });

        mCard.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkClickable();
            }
        });

        mSexValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkClickable();
            }
        });

        mNationValue.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkClickable();
            }
        });

        mTlStart.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkClickable();
            }
        });

        mTlEnd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkClickable();
            }
        });
    }

    /**
     * 检查 下一步 按钮是否可用
     */
    private void checkClickable() {
        // All six texts must pass isNotBlank. Both the button background and its enabled state are
        // switched together, so the two always match.
        if (StringUtils.isNotBlank(mName.getText().toString())
            && StringUtils.isNotBlank(mCard.getText().toString())
            && StringUtils.isNotBlank(mSexValue.getText().toString())
            && StringUtils.isNotBlank(mTlStart.getText().toString())
            && StringUtils.isNotBlank(mTlEnd.getText().toString())
            && StringUtils.isNotBlank(mNationValue.getText().toString())) {
            mNext.setBackgroundResource(R.drawable.new_login_btn_true);
            mNext.setEnabled(true);
        } else {
            mNext.setBackgroundResource(R.drawable.new_login_btn);
            mNext.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:// 返回
            finish();
            break;
        case R.id.next_step:// 提交服务器
            // The request is sent only when the ID text passes CommUtil.checkIdcard. Otherwise a
            // toast reports a bad ID format and the page stays open.
            if (CommUtil.checkIdcard(mCard.getText().toString())) {
                commitToWeb();
            } else {
                BaseToast.showToastNotRepeat(this, "身份证格式不正确", SysCode.TOAST_TIME);
            }
            break;
        case R.id.sex_rel:// 性别选择
            showPopupWindow(mSexValue, mSexData);
            break;
        case R.id.nation_rel:// 民族选择
            showPopupWindow(mNationValue, mData);
            break;
        case R.id.date_start:
            starDate();
            break;
        case R.id.date_end:
            endDate();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so data is read only when a value was
        // returned.
        if (resultCode == RESULT_OK) {
            if (requestCode == GO_CHOOSE_SEX) {
                mSexValue.setText(data.getStringExtra("sex_value"));
            } else if (requestCode == GO_CHOOSE_NATION) {
                mNationValue.setText(data.getStringExtra("nation_value"));
            }
        }
    }

    /**
     * 获取日期选择起始日期
     */
    private void starDate() {
        // The dialog opens on today's date. Calendar.MONTH is zero-based, which matches the +1 the
        // listener applies to the picked month.
        Calendar calendar = Calendar.getInstance();
        IdDatePickerDialog datePickerDialog = new IdDatePickerDialog(this,
            0, new IdDatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    if (StringUtils.isNotBlank(mTlStart.getText().toString().trim())
                        && StringUtils.isNotBlank(mTlEnd.getText().toString().trim())
                        && !mRBAlways.isChecked()) {
                        // The picker month is zero-based, hence the +1. The new start is checked
                        // against the stored end only when both fields already show text and the
                        // long-term choice is not checked. If the check fails, every field is left
                        // as it was.
                        if (!checkDate(year, month + 1, day, end_Y, end_M, end_D)) {
                            return;
                        }
                    }
                    // The picked start is stored and the end is zeroed, so the period helper
                    // called next derives a fresh end from this start.
                    start_Y = year;
                    start_M = month + 1;
                    start_D = day;
                    end_Y = 0;
                    end_M = 0;
                    end_D = 0;
                    if (mRBFive.isChecked()) {
                        checkFive();
                    } else if (mRBTen.isChecked()) {
                        checkTen();
                    } else if (mRBTwenty.isChecked()) {
                        checkTwenty();
                    } else {
                        // Reached only when none of the fixed periods is checked (long-term). Only
                        // the start text is shown, because the end text already reads long-term.
                        mTlStart.setText(start_Y + "-" + start_M + "-" + start_D);
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH), true);
        datePickerDialog.show();
    }

    /**
     * 获取日期选择结束日期
     */
    private void endDate() {
        Calendar calendar = Calendar.getInstance();
        IdDatePickerDialog datePickerDialog = new IdDatePickerDialog(this,
            0, new IdDatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // The picked end is checked against the stored start only when both fields
                    // already show text. A failed check leaves every field unchanged.
                    if (StringUtils.isNotBlank(mTlStart.getText().toString().trim())
                        && StringUtils.isNotBlank(mTlEnd.getText().toString().trim())) {
                        if (!checkDate(start_Y, start_M, start_D, year, month + 1, day)) {
                            return;
                        }
                    }
                    // The picked end is stored and the start is zeroed, so the period helper
                    // derives the start backwards from this end.
                    end_Y = year;
                    end_M = month + 1;
                    end_D = day;
                    start_Y = 0;
                    start_M = 0;
                    start_D = 0;
                    if (mRBFive.isChecked()) {
                        checkFive();
                    } else if (mRBTen.isChecked()) {
                        checkTen();
                    } else if (mRBTwenty.isChecked()) {
                        checkTwenty();
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH), true);
        datePickerDialog.show();
    }

    /**
     * 选择五年自动设置起始结束日期
     */
    private void checkFive() {
        // Forward branch: the end keeps the start's month and day, five years later. Leap days are
        // adjusted: a start of 2016-2-29 gives 2021-3-1 because 2021 is not a leap year, and a
        // start of 2019-3-1 gives 2024-2-29 because 2024 is.
        if (start_Y != 0) {
            mTlStart.setText(start_Y + "-" + start_M + "-" + start_D);
            end_Y = start_Y + 5;
            if (isYear(end_Y)) {
                if (start_M == 3 && start_D == 1) {
                    end_M = 2;
                    end_D = 29;
                    mTlEnd.setText(end_Y + "-2-29");
                } else {
                    end_M = start_M;
                    end_D = start_D;
                    mTlEnd.setText(end_Y + "-" + start_M + "-" + start_D);
                }
            } else {
                if (start_M == 2 && start_D == 29) {
                    end_M = 3;
                    end_D = 1;
                    mTlEnd.setText(end_Y + "-3-1");
                } else {
                    end_M = start_M;
                    end_D = start_D;
                    mTlEnd.setText(end_Y + "-" + start_M + "-" + start_D);
                }
            }
        } else if (end_Y != 0) {
            start_Y = end_Y - 5;
            mTlEnd.setText(end_Y + "-" + end_M + "-" + end_D);
            if (isYear(start_Y)) {
                if (end_M == 3 && end_D == 1) {
                    start_M = 2;
                    start_D = 29;
                    mTlStart.setText(start_Y + "-2-29");
                } else {
                    start_M = end_M;
                    start_D = end_D;
                    mTlStart.setText(start_Y + "-" + end_M + "-" + end_D);
                }
            } else {
                if (end_M == 2 && end_D == 29) {
                    start_M = 3;
                    start_D = 1;
                    mTlStart.setText(start_Y + "-3-1");
                } else {
                    start_M = end_M;
                    start_D = end_D;
                    mTlStart.setText(start_Y + "-" + end_M + "-" + end_D);
                }
            }
        }
    }

    /**
     * 选择十年自动设置起始结束日期
     */
    private void checkTen() {
        // Same scheme as checkFive over ten years. For example, a start of 2012-2-29 gives an end
        // of 2022-3-1, and an end of 2030-3-1 gives a start of 2020-2-29.
        if (start_Y != 0) {
            mTlStart.setText(start_Y + "-" + start_M + "-" + start_D);
            end_Y = start_Y + 10;
            if (isYear(end_Y)) {
                if (start_M == 3 && start_D == 1) {
                    end_M = 2;
                    end_D = 29;
                    mTlEnd.setText(end_Y + "-2-29");
                } else {
                    end_M = start_M;
                    end_D = start_D;
                    mTlEnd.setText(end_Y + "-" + start_M + "-" + start_D);
                }
            } else {
                if (start_M == 2 && start_D == 29) {
                    end_M = 3;
                    end_D = 1;
                    mTlEnd.setText(end_Y + "-3-1");
                } else {
                    end_M = start_M;
                    end_D = start_D;
                    mTlEnd.setText(end_Y + "-" + start_M + "-" + start_D);
                }
            }
        } else if (end_Y != 0) {
            mTlEnd.setText(end_Y + "-" + end_M + "-" + end_D);
            start_Y = end_Y - 10;
            if (isYear(start_Y)) {
                if (end_M == 3 && end_D == 1) {
                    start_M = 2;
                    start_D = 29;
                    mTlStart.setText(start_Y + "-2-29");
                } else {
                    start_M = end_M;
                    start_D = end_D;
                    mTlStart.setText(start_Y + "-" + end_M + "-" + end_D);
                }
            } else {
                if (end_M == 2 && end_D == 29) {
                    start_M = 3;
                    start_D = 1;
                    mTlStart.setText(start_Y + "-3-1");
                } else {
                    start_M = end_M;
                    start_D = end_D;
                    mTlStart.setText(start_Y + "-" + end_M + "-" + end_D);
                }
            }
        }
    }

    /**
     * 选择二十年自动设置起始结束日期
     */
    private void checkTwenty() {
        // Twenty years keeps the month and day unchanged in both directions, with no leap-day
        // adjustment. For example, a start of 2004-2-29 gives an end of 2024-2-29.
        if (start_Y != 0) {
            mTlStart.setText(start_Y + "-" + start_M + "-" + start_D);
            end_Y = start_Y + 20;
            end_M = start_M;
            end_D = start_D;
            mTlEnd.setText(end_Y + "-" + start_M + "-" + start_D);
        } else if (end_Y != 0) {
            mTlEnd.setText(end_Y + "-" + end_M + "-" + end_D);
            start_Y = end_Y - 20;
            start_M = end_M;
            start_D = end_D;
            mTlStart.setText(start_Y + "-" + end_M + "-" + end_D);
        }
    }

    /**
     * 检验起始结束日期设置合理
     */
    private boolean checkDate(int start_Y, int start_M, int start_D, int end_Y, int end_M,
        int end_D) {
        // Compares year, then month, then day. The method returns false and shows a toast as soon
        // as the start is later than the end. Equal dates pass. For example, a start of 2020-5-10
        // with an end of 2020-5-9 fails at the day step. The parameters shadow the fields of the
        // same names.
        if (start_Y > end_Y) {
            BaseToast.showToastNotRepeat(this, "证件有效期（止）不能超过证件有效期（起）", SysCode.TOAST_TIME);
            return false;
        } else if (start_Y == end_Y) {
            if (start_M > end_M) {
                BaseToast.showToastNotRepeat(this, "证件有效期（止）不能超过证件有效期（起）", SysCode.TOAST_TIME);
                return false;
            } else if (start_M == end_M) {
                if (start_D > end_D) {
                    BaseToast.showToastNotRepeat(this, "证件有效期（止）不能超过证件有效期（起）", SysCode.TOAST_TIME);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 判断是否为闰年
     */
    public boolean isYear(int year) {
        // Gregorian rule: years divisible by 4 are leap years, except centuries not divisible by
        // 400. So 2024 and 2000 are leap years, and 1900 is not.
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 提交服务器
     */
    private void commitToWeb() {
        Gson gson = new Gson();
        // Parses the JSON stored under "new_user_bean" in the application object into a
        // NewUserBean.
        NewUserBean newUserBean = gson.fromJson(cipApplication.getString("new_user_bean"),
            new TypeToken<NewUserBean>() {
            }.getType());
        Map<String, String> params = new HashMap<String, String>();
        params.put("realName", mName.getText().toString());
        params.put("idCode", mCard.getText().toString());
        // Any sex text other than "男" is sent as "1". Because the popup offers only two values,
        // the second one maps to "1".
        params.put("gender", mSexValue.getText().toString().equals("男") ? "0" : "1");
        params.put("nation", mNationValue.getText().toString());
        // Dates are sent exactly as displayed, in unpadded year-month-day form such as "2015-3-1".
        params.put("startTime", mTlStart.getText().toString());
        // The long-term label is never sent; it becomes an empty endTime.
        if(mTlEnd.getText().toString().equals("长期有效")){
            params.put("endTime", "");
        } else {
            params.put("endTime", mTlEnd.getText().toString());
        }
        // The reply code 24593 passed here is the what value that handleMessage switches on to
        // recognise this submission's answer.
        volleyUtil.init("7e00c105e6e14dd68fcaf36adef66075", params, 24593, true, false,
            "正在提交信息，请稍后...");
    }

    /**
     * 处理接口回来的信息
     */
    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is cast before the switch, so every message reaching this handler must carry a
        // SoapResult.
        SoapResult sr = (SoapResult) msg.obj;
        switch (msg.what) {
        case 24593:
            if (sr.isFlag()) {
                BaseToast.showToastNotRepeat(this, "认证成功", SysCode.TOAST_TIME);
                // Marks the user data for refresh before leaving. FLAG_ACTIVITY_CLEAR_TOP brings
                // back an existing HomeActivity and removes the activities above it.
                cipApplication.setIsRefresh("isRefreshUser", true);
                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else
                BaseToast.showToastNotRepeat(this, sr.getErrorName(), SysCode.TOAST_TIME);
            break;
        default:
            break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    /** 设置民族选择目录 */
    private void setNationValue() {
        // The order of this list is the display order in the nation popup; the chosen string is
        // sent unchanged as "nation".
        mData.add("汉族");
        mData.add("壮族");
        mData.add("藏族");
        mData.add("裕固族");
        mData.add("彝族");
        mData.add("瑶族");
        mData.add("锡伯族");
        mData.add("乌孜别克族");
        mData.add("维吾尔族");
        mData.add("佤族");
        mData.add("土家族");
        mData.add("土族");
        mData.add("塔塔尔族");
        mData.add("塔吉克族");
        mData.add("水族");
        mData.add("畲族");
        mData.add("撒拉族");
        mData.add("羌族");
        mData.add("普米族");
        mData.add("怒族");
        mData.add("纳西族");
        mData.add("仫佬族");
        mData.add("苗族");
        mData.add("蒙古族");
        mData.add("门巴族");
        mData.add("毛南族");
        mData.add("满族");
        mData.add("珞巴族");
        mData.add("傈僳族");
        mData.add("黎族");
        mData.add("拉祜族");
        mData.add("柯尔克孜族");
        mData.add("景颇族");
        mData.add("京族");
        mData.add("基诺族");
        mData.add("回族");
        mData.add("赫哲族");
        mData.add("哈萨克族");
        mData.add("哈尼族");
        mData.add("仡佬族");
        mData.add("高山族");
        mData.add("鄂温克族");
        mData.add("俄罗斯族");
        mData.add("鄂伦春族");
        mData.add("独龙族");
        mData.add("东乡族");
        mData.add("侗族");
        mData.add("德昂族");
        mData.add("傣族");
        mData.add("达斡尔族");
        mData.add("朝鲜族");
        mData.add("布依族");
        mData.add("布朗族");
        mData.add("保安族");
        mData.add("白族");
        mData.add("阿昌族");
    }

    /** 设置性别选择目录 */
    private void setSexValue() {
        // "男" is the value commitToWeb maps to gender "0"; the other entry maps to "1".
        mSexData.add("男");
        mSexData.add("女");
    }

    /**
     * popupWindow
     * 
     * @param textView
     *            目标值
     * @param data
     *            内容值list
     */
    private void showPopupWindow(final TextView textView, final ArrayList<String> data) {
        // A new popup is built on every call. Picking an item writes that string into the target
        // TextView, which fires its watcher and re-runs checkClickable, then dismisses the popup.
        mNewSelectValuePopupWindow = new NewSelectValuePopupWindow(this, data,
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    textView.setText(data.get(position));
                    mNewSelectValuePopupWindow.dismiss();
                }
            });
        // The popup is shown at the bottom of the screen with no offset, using a freshly inflated
        // view as the window anchor.
        if (!mNewSelectValuePopupWindow.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_select_photo, null);
            mNewSelectValuePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

}
