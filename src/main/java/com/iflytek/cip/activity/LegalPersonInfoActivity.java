/*
 * Collects legal-person details: name, ID card number, unified social credit code, company name,
 * and either an ID validity date or a long-term flag. The credit code and company name are
 * pre-filled from the locally stored account of the logged-in user. Every edit field and the date
 * label call onNextBtnClickable, which enables the next button only when the required fields are
 * non-blank; choosing long-term drops the date from that requirement. The tag of tiemCheck
 * ("yes"/"no") is the shared long-term state read by the toggle, the button check and nextStep.
 * nextStep validates the input and starts LegalPersonCertifyActivity with request code 6, and a -1
 * result coming back closes this screen too.
 */
package com.iflytek.cip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.customview.DoubleDatePickerDialog;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.SysCode;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
* 法人认证信息页
*/
public class LegalPersonInfoActivity extends MyBaseActivity {

    @ViewInject(id = R.id.ll_back, listenerName = "onClick", methodName = "onClick")
    private LinearLayout backLinear;
    @ViewInject(id = R.id.legal_person_name)
    private EditText nameEdt;
    @ViewInject(id = R.id.legal_person_card)
    private EditText cardEdt;
    @ViewInject(id = R.id.legal_person_company_shxydmz)
    private EditText shxydm;
    @ViewInject(id = R.id.time)
    private TextView textView;
    /**
     * The long-term state lives in this view's tag, not its image; it starts as "no" and is
     * flipped only by the isLongTerm click.
     */
    @ViewInject(id = R.id.timeCheck)
    private ImageView tiemCheck;
    @ViewInject(id = R.id.chooseTime)
    private ImageView timeImg;
    @ViewInject(id = R.id.toWhen)
    private TextView timeText;
    /**
     * Container of the date row; it is hidden while long-term is selected, so no date is needed.
     */
    @ViewInject(id = R.id.ly)
    private AutoRelativeLayout lyAuto;
    @ViewInject(id = R.id.isLongTerm, listenerName = "onClick", methodName = "onClick")
    private LinearLayout isLongTrem;
    @ViewInject(id = R.id.register_btnRegister, listenerName = "onClick", methodName = "onClick")
    private Button nextBtn;
    @ViewInject(id = R.id.legal_person_company_name)
    private EditText companyEdt;
    
    private Handler handler;
    
    private CIPApplication application;
    private CIPAccount cipAccount;
    private CIPAccountDao cipAccountDao;
    
    /**
     * Today's date as yyyy-MM-dd, taken once in onCreate; nextStep rejects any validity date
     * earlier than this.
     */
    private String currentTime;
    private SimpleDateFormat simpleDateFormat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_person_info);
        // The button starts unclickable and stays so until onNextBtnClickable finds all required
        // fields filled.
        nextBtn.setClickable(false);
        application = (CIPApplication) getApplication();
        cipAccountDao = new CIPAccountDao(this);
        try {
            // The user id is kept encrypted in the application store and is decoded before the
            // account lookup; failures are only printed.
            cipAccount = cipAccountDao
                    .getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!StringUtils.isBlank(cipAccount.getUSC_CODE())){
            // A stored code wrapped in double quotes is shown with every quote removed.
            shxydm.setText(cipAccount.getUSC_CODE().replace("\"", ""));
        }
        // The tag must be set before any watcher fires, because onNextBtnClickable and onClick
        // call toString on it.
        tiemCheck.setTag("no");
        companyEdt.setText(cipAccount.getName());
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        currentTime = simpleDateFormat.format(new Date());
        // Watchers are attached after the pre-fill above, so those setText calls do not
        // re-evaluate the button; that first happens on a later edit.
        nameEdt.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                onNextBtnClickable();
            }
        });
        cardEdt.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                onNextBtnClickable();
            }
        });
        shxydm.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                onNextBtnClickable();
            }
        });
        companyEdt.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                onNextBtnClickable();
            }
        });
        // The date label is watched as well, so picking a date in the dialog re-evaluates the
        // button.
        timeText.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                onNextBtnClickable();
            }
        });
        timeImg.setOnClickListener(new View.OnClickListener() {
            // Captured once when the listener is created, so the dialog always opens at the date
            // the screen was created, not at a previously chosen date.
            Calendar calendar = Calendar.getInstance();
            
            @Override
            public void onClick(View v) {
                new DoubleDatePickerDialog(LegalPersonInfoActivity.this, 0,
                        new DoubleDatePickerDialog.OnDateSetListener() {
                            
                            // The dialog reports a start and an end date; only the start date is
                            // written to timeText.
                            @Override
                            public void onDateSet(DatePicker startDatePicker, int startYear,
                                    int startMonthOfYear, int startDayOfMonth,
                                    DatePicker endDatePicker, int endYear, int endMonthOfYear,
                                    int endDayOfMonth) {
                                // Months are 0-based, so a value below 9 is displayed month 1 to 9
                                // and needs a leading zero; e.g. year 2030, month 2, day 5 becomes
                                // "2030-03-05", while month 10, day 12 becomes "2030-11-12".
                                if (startMonthOfYear < 9) {
                                    if (startDayOfMonth <= 9) {
                                        timeText.setText(startYear + "-0" + (startMonthOfYear + 1)
                                                + "-0" + startDayOfMonth);
                                    } else {
                                        timeText.setText(startYear + "-0" + (startMonthOfYear + 1)
                                                + "-" + startDayOfMonth);
                                    }
                                } else {
                                    if (startDayOfMonth <= 9) {
                                        timeText.setText(startYear + "-" + (startMonthOfYear + 1)
                                                + "-0" + startDayOfMonth);
                                    } else {
                                        timeText.setText(startYear + "-" + (startMonthOfYear + 1)
                                                + "-" + startDayOfMonth);
                                    }
                                }
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH), true).show();
            }
        });
    }
    
    /**
     * Enables the next button and gives it the active colour only when the required fields are
     * non-blank; with long-term selected those are the four edit fields, otherwise the date label
     * as well.
     */
    private void onNextBtnClickable(){
        if("yes".equals(tiemCheck.getTag().toString())){
            if(StringUtils.isNotBlank(nameEdt.getText().toString())
                    && StringUtils.isNotBlank(cardEdt.getText().toString())
                    && StringUtils.isNotBlank(companyEdt.getText().toString())
                    && StringUtils.isNotBlank(shxydm.getText().toString())){
                nextBtn.setClickable(true);
                nextBtn.setBackgroundResource(R.color.sq_sys_bg);
            }else{
                nextBtn.setClickable(false);
                nextBtn.setBackgroundResource(R.drawable.bg_login_btn_unable);
            }
        }else{
            if(StringUtils.isNotBlank(nameEdt.getText().toString())
                    && StringUtils.isNotBlank(cardEdt.getText().toString())
                    && StringUtils.isNotBlank(companyEdt.getText().toString())
                    && StringUtils.isNotBlank(timeText.getText().toString())
                    && StringUtils.isNotBlank(shxydm.getText().toString())){
                nextBtn.setClickable(true);
                nextBtn.setBackgroundResource(R.color.sq_sys_bg);
            }else{
                nextBtn.setClickable(false);
                nextBtn.setBackgroundResource(R.drawable.bg_login_btn_unable);
            }
        }
    }
    
    public void onClick(View view) {
        int i = view.getId();
        switch (i) {
        case R.id.ll_back:
            finish();
            break;
        case R.id.isLongTerm:
            // Toggles the tag, the checkbox image and the date row together; the button is
            // re-checked afterwards because the date requirement changes without any text
            // changing.
            if ("no".equals(tiemCheck.getTag().toString())) {
                tiemCheck.setTag("yes");
                tiemCheck.setBackgroundResource(R.drawable.legal_checked);
                lyAuto.setVisibility(View.GONE);
            } else {
                tiemCheck.setTag("no");
                tiemCheck.setBackgroundResource(R.drawable.legal_uncheck);
                lyAuto.setVisibility(View.VISIBLE);
            }
            onNextBtnClickable();
            break;
        case R.id.register_btnRegister:
            nextStep();
            break;
        default:
            break;
        }
    }
    
    /**
     * Parses both strings as yyyy-MM-dd and returns true when the first date is the same as or
     * later than the second; e.g. "2030-01-01" against "2029-12-31" gives true, and equal dates
     * also give true.
     */
    public static boolean isDateOneBigger(String str1, String str2) {
        boolean isBigger = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(str1);
            dt2 = sdf.parse(str2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() >= dt2.getTime()) {
            isBigger = true;
        } else if (dt1.getTime() < dt2.getTime()) {
            isBigger = false;
        }
        return isBigger;
    }
    
    /**
     * Checks run in order ID card, credit code, then validity date; the first failure shows a
     * toast and stops without starting the next screen.
     */
    private void nextStep(){
        if(!CommUtil.checkIdcard(cardEdt.getText().toString())){
            BaseToast.showToastNotRepeat(LegalPersonInfoActivity.this, "请输入正确的身份证号", SysCode.TOAST_TIME);
            return;
        }
        if(!CommUtil.isSHXYDM(shxydm.getText().toString())){
            BaseToast.showToastNotRepeat(LegalPersonInfoActivity.this, "请输入正确的统一社会信用代码", SysCode.TOAST_TIME);
            return;
        }
        // The date is compared with currentTime only when long-term is not selected, so a date in
        // the past is rejected.
        if("no".equals(tiemCheck.getTag().toString())){
            if(!isDateOneBigger(timeText.getText().toString(), currentTime)){
                BaseToast.showToastNotRepeat(LegalPersonInfoActivity.this, "请输入正确有效期", SysCode.TOAST_TIME);
                return;
            }
        }
        Intent intent = new Intent(LegalPersonInfoActivity.this, LegalPersonCertifyActivity.class);
        intent.putExtra("legal_person_name", nameEdt.getText().toString());
        intent.putExtra("legal_person_card", cardEdt.getText().toString());
        intent.putExtra("legal_person_shxydmz", shxydm.getText().toString());
        // With long-term selected, an empty string is sent as the time, even if a date was picked
        // earlier.
        if("yes".equals(tiemCheck.getTag().toString())){
            intent.putExtra("legal_person_time", "");
        }else{
            intent.putExtra("legal_person_time", timeText.getText().toString());
        }
        intent.putExtra("legal_person_company_name",companyEdt.getText().toString());
        // Request code 6; onActivityResult below does not check the request code.
        startActivityForResult(intent, 6);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A -1 (RESULT_OK) result from the launched screen finishes this form as well; any other
        // result leaves it open for correction.
        if(resultCode == -1){
            finish();
        }
    }
    
}
