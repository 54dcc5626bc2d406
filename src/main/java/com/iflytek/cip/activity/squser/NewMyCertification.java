/*
 * Shows the signed-in user's certification page. It reads a JSON user record from the application
 * store, fills masked name and ID rows plus a gender row, and shows or hides the legal-person rows
 * by the stored login user type. After the views are bound, one certification row is inflated into
 * a container. An uncertified row opens a certification screen for a result, and a RESULT_OK from
 * it closes this page with RESULT_OK. Volley replies reach handleMessage through the activity's
 * handler, and a successful one appends another row with the returned level.
 */
package com.iflytek.cip.activity.squser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.squser.customview.NewVertifyPopupWindow;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.util.NewUserVolleyUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.SysCode;

/**
 * The activity is its own Handler.Callback, so replies posted to mHandler by the volley helper
 * arrive in handleMessage on the thread that created the handler.
 */
public class NewMyCertification extends MyBaseActivity implements Handler.Callback {
    private LinearLayout mBack;

    private TextView mIdea;
    private TextView mLevel;
    private CIPApplication cipApplication;
    private ImageView mIocn;
    private TextView mName;
    private RelativeLayout mNameRel;
    private View mNameView;
    private TextView mSfzh;
    private RelativeLayout mSfzhRel;
    private View mSfzhView;
    private TextView mSex;
    private RelativeLayout mSexRel;
    private View mSexView;
    /**
     * Receives every row built by addView; rows are appended and never removed.
     */
    private LinearLayout mContainner;
    /**
     * Parsed once in initView from the application's "new_user_bean" string; every later method
     * reads its base info, so initView must run first.
     */
    private NewUserBean userBean;
    private View mLegalTypeView;
    private RelativeLayout mLegalEPRel;
    private TextView mLegalEPText;
    private RelativeLayout mLegalNameRel;
    private TextView mLegalNameText;
    private View mLegalNameView;
    private NewUserVolleyUtil mVolleyUtil;
    private Handler mHandler;
    private NewVertifyPopupWindow newVertifyPopupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because every findViewById there needs the
        // inflated layout; getMsg needs the userBean and cipApplication that initView sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_certification);
        initView();
        getMsg();
    }

    private void initView() {
        mBack = (LinearLayout) findViewById(R.id.register_btnBack);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIocn = (ImageView) findViewById(R.id.user_icon);
        mLevel = (TextView) findViewById(R.id.rank_level);
        mName = (TextView) findViewById(R.id.user_name);
        mSfzh = (TextView) findViewById(R.id.user_sfzh);
        mSex = (TextView) findViewById(R.id.user_sex);
        //我的认证
        mContainner = (LinearLayout) findViewById(R.id.container);
        mNameRel = (RelativeLayout) findViewById(R.id.nameRel);
        mNameView = findViewById(R.id.nameView);
        mSfzhRel = (RelativeLayout) findViewById(R.id.sfzhRel);
        mSfzhView = findViewById(R.id.sfzhView);
        mSexRel = (RelativeLayout) findViewById(R.id.sexRel);
        mSexView = findViewById(R.id.sex_view);
        //法人信息
        mLegalEPRel = (RelativeLayout) findViewById(R.id.legal_enterprise_rel);
        mLegalEPText = (TextView) findViewById(R.id.legal_enterprise);
        mLegalTypeView = findViewById(R.id.legal_type_view);
        mLegalNameRel = (RelativeLayout) findViewById(R.id.legal_name_rel);
        mLegalNameText = (TextView) findViewById(R.id.legal_name);
        mLegalNameView = findViewById(R.id.legal_name_view);
        // The handler is created before the volley helper so the helper can be given it for
        // posting replies.
        mHandler = new Handler(this);
        mVolleyUtil = new NewUserVolleyUtil(this,mHandler);
        cipApplication = (CIPApplication) getApplication();
        Gson mGson = new Gson();
        // A TypeToken supplies the full generic type for Gson; the resulting bean feeds all the
        // rows below.
        userBean = mGson.fromJson(cipApplication.getString("new_user_bean"),new TypeToken<NewUserBean>(){}.getType());
        // Each personal row and its divider are shown only when the field is not blank, so an
        // empty field leaves no gap in the list.
        if(StringUtils.isNotBlank(userBean.getBaseInfo().getRealName())){
            mName.setText(getName(userBean.getBaseInfo().getRealName()));
            mNameRel.setVisibility(View.VISIBLE);
            mNameView.setVisibility(View.VISIBLE);
        } else {
            mNameRel.setVisibility(View.GONE);
            mNameView.setVisibility(View.GONE);
        }


        if(StringUtils.isNotBlank(userBean.getBaseInfo().getIdCode())){
            mSfzh.setText(getPhone(userBean.getBaseInfo().getIdCode()));
            mSfzhRel.setVisibility(View.VISIBLE);
            mSfzhView.setVisibility(View.VISIBLE);
        } else {
            mSfzhRel.setVisibility(View.GONE);
            mSfzhView.setVisibility(View.GONE);
        }
        if(StringUtils.isNotBlank(userBean.getBaseInfo().getGender())){
            // Gender code "1" shows female and "0" shows male; any other non-blank value shows
            // unknown.
            if("1".equals(userBean.getBaseInfo().getGender())){
                mSex.setText("女");
            }else if("0".equals(userBean.getBaseInfo().getGender())){
                mSex.setText("男");
            }else {
                mSex.setText("未知");
            }

            mSexRel.setVisibility(View.VISIBLE);
            mSexView.setVisibility(View.VISIBLE);
        } else {
            mSexRel.setVisibility(View.GONE);
            mSexView.setVisibility(View.GONE);
        }

        // Runs last so its choice for the sex divider overrides the one just made; addView may
        // later override the legal rows again.
        checkType();

    }

    /**
     * Keeps the first 3 and last 4 characters and puts one star for each character in between, so
     * the length never changes; for "1234567890" it appends 10-7=3 stars and gives "123***7890".
     * Inputs shorter than 8 or blank come back unchanged.
     */
    private String getPhone(String phone) {
        if(!StringUtils.isBlank(phone) && phone.length() >= 8){

            StringBuilder hide = new StringBuilder();
            hide.append(phone.subSequence(0, 3));

            for(int i = 0; i < phone.length() -7; i++){
                hide.append("*");
            }
            hide.append(phone.subSequence(phone.length()-4, phone.length()));
            phone = hide.toString();
        }
        return phone;
    }
    /**
     * Replaces all but the last character with stars, so "abc" becomes "**c"; a one-character or
     * blank value comes back unchanged.
     */
    private String getName(String phone) {
        if(!StringUtils.isBlank(phone) && phone.length() >= 2){

            StringBuilder hide = new StringBuilder();
            for(int i = 0; i < phone.length() -1; i++){
                hide.append("*");
            }
            hide.append(phone.subSequence(phone.length()-1, phone.length()));
            phone = hide.toString();
        }
        return phone;
    }

    /**
     * Builds the first row from the level already stored in the bean, with the row title chosen by
     * the login user type.
     */
    private void getMsg() {
        if("1".equals(cipApplication.getString("new_login_user_type"))){
            addView("身份证认证",userBean.getBaseInfo().getAuthLevel());

        } else {
            addView("工商认证",userBean.getBaseInfo().getAuthLevel());
        }
    }

    private void doGetCertify(String level) {
        if("1".equals(cipApplication.getString("new_login_user_type"))){
            addView("身份证认证",level);

        } else {
            addView("工商认证",level);
        }
    }




    @Override
    public boolean handleMessage(Message msg) {
        // The cast happens before the switch, so every message sent to this handler must carry a
        // SoapResult.
        SoapResult obj = (SoapResult) msg.obj;
        switch (msg.what) {
            case 24592:

                if (obj.isFlag()) {
                    if("1".equals(cipApplication.getString("new_login_user_type"))){
                        // Quote characters are stripped from the returned data so a JSON-quoted
                        // level such as "\"2\"" compares as "2" in addView.
                        addView("身份证认证",obj.getData().replace("\"",""));

                    } else {
                        addView("工商认证",obj.getData().replace("\"",""));
                    }
                } else {
                    BaseToast.showToastNotRepeat(this, "获取认证信息失败", SysCode.TOAST_TIME);
                }

                break;
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    private void getChannel(JsonObject recordJson) {
        // Maps the record's authenticationChannel code to a label; a code outside 0 to 13 gives an
        // empty label.
        String value = recordJson.get("authenticationChannel").getAsString();
        switch (value){

            case "0":
                value = "芝麻实人证人";
                break;
            case "1":
                value = "公安实名认证";
                break;
            case "2":
                value = "社会保证卡认证";
                break;
            case "3":
                value = "工商认证";
                break;
            case "4":
                value = "CA认证";
                break;
            case "5":
                value = "个人现场认证";
                break;
            case "6":
                value = "法人现场认证";
                break;
            case "7":
                value = "公积金客户号认证";
                break;
            case "8":
                value = "支付宝认证";
                break;
            case "9":
                value = "公安一所人脸识别";
                break;
            case "10":
                value = "驾驶证认证";
                break;
            case "11":
                value = "医保";
                break;
            case "12":
                value = "养老";
                break;
            case "13":
                value = "银行认证";
                break;
            default:
                value = "";
                break;
        }
        mIdea.setText(value);
    }


    private void getLevel() {
        // Reads the level from the stored bean, not from any row status; an unknown code falls
        // back to the same label as "1".
        String value = userBean.getBaseInfo().getAuthLevel();
        switch (value){

            case "0":
                value = "未认证";
                break;
            case "1":
                value = "初级认证";
                break;
            case "2":
                value = "高级认证";
                break;
            default:
                value = "初级认证";
                break;
        }
        mLevel.setText(value);
    }

    /**
     * Maps a code from 0 to 8 to a label; any other code returns the empty string set on the line
     * below.
     */
    private String getType(String letter) {
        String name = "";
        switch (letter){
            case "0":
                name="企业法人";
                break;
            case "1":
                name="事业单位";
                break;
            case "2":
                name="行政单位";
                break;
            case "3":
                name="社团";
                break;
            case "4":
                name="民非";
                break;
            case "5":
                name="基金会";
                break;
            case "6":
                name="养老机构";
                break;
            case "7":
                name="\u4f93\u5e08\u4e8b\u52a1\u6240";
                break;
            case "8":
                name="其他企业法人";
                break;
            default:
                break;

        }
        return name;
    }

    private void checkType() {
        // Type "1" hides the legal rows and the sex divider. The other branch shows them and keeps
        // the divider only when a gender is present.
        if("1".equals(cipApplication.getString("new_login_user_type"))){
            mLegalEPRel.setVisibility(View.GONE);
            mLegalTypeView.setVisibility(View.GONE);
            mLegalNameRel.setVisibility(View.GONE);
            mSexView.setVisibility(View.GONE);
        } else {
            mLegalEPRel.setVisibility(View.VISIBLE);
            mLegalTypeView.setVisibility(View.VISIBLE);
            mLegalNameRel.setVisibility(View.VISIBLE);
            if(StringUtils.isNotBlank(userBean.getBaseInfo().getGender())){
                mSexView.setVisibility(View.VISIBLE);
            } else {
                mSexView.setVisibility(View.GONE);
            }
            // Any exception while filling the two legal texts is caught and shown as a parse-error
            // toast, leaving the rest of the screen as set.
            try {
                mLegalEPText.setText(userBean.getBaseInfo().getEnterpriseName());
                mLegalNameText.setText(getName(userBean.getBaseInfo().getRealName()));
            } catch (Exception e) {
                BaseToast.showToastNotRepeat(this, "数据格式解析错误", SysCode.TOAST_TIME);
            }
        }
    }


    private void addView(String s, String status) {
        // Inflating with a null parent means the row's root layout parameters are not applied from
        // the container.
        View view = LayoutInflater.from(NewMyCertification.this).inflate(R.layout.user_verify_view, null);
        RelativeLayout mChannel = (RelativeLayout) view.findViewById(R.id.channelClick);
        mChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" opens the personal certification screen and any other type opens the
                // legal one, both under request code 24579, which onActivityResult checks.
                if("1".equals(cipApplication.getString("new_login_user_type"))){
                    Intent intent = new Intent(NewMyCertification.this,NewCertifyActivity.class);
                    startActivityForResult(intent,24579);
                }else {
                    Intent intent = new Intent(NewMyCertification.this,NewLegalCertifyActivity.class);
                    startActivityForResult(intent,24579);
                }
            }
        });
        TextView mName = (TextView) view.findViewById(R.id.channel_name);
        TextView mStatus = (TextView) view.findViewById(R.id.channel_status);
        mName.setText(s);
        // Status "0" marks the row uncertified, hides the legal rows, and keeps the row clickable
        // with an arrow. Any other status, including null, counts as passed and disables the row.
        if("0".equals(status)){
            mStatus.setText("未认证");
            mLegalEPRel.setVisibility(View.GONE);
            mLegalTypeView.setVisibility(View.GONE);
            mLegalNameRel.setVisibility(View.GONE);
            mChannel.setEnabled(true);
            mStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.right_arrow, null), null);
        } else {
            mStatus.setText("认证通过");
            // Legal rows are shown again only for type "2"; other types keep whatever visibility
            // checkType set.
            if("2".equals(cipApplication.getString("new_login_user_type"))){
                mLegalEPRel.setVisibility(View.VISIBLE);
                mLegalTypeView.setVisibility(View.VISIBLE);
                mLegalNameRel.setVisibility(View.VISIBLE);
            }
            mChannel.setEnabled(false);
            mStatus.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        // The level label is refreshed from the stored bean on every call, whatever status this
        // row was given.
        getLevel();
        mContainner.addView(view);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the certification request passes RESULT_OK back to the caller and
        // closes this page; cancel leaves it open.
        if(resultCode==RESULT_OK && requestCode==24579){
            setResult(RESULT_OK);
            finish();
        }
    }
}
