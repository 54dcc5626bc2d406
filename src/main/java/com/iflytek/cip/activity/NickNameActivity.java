/*
 * Lets the user edit a nickname and send it to a server through VolleyUtil, with the reply coming
 * back on a Handler. onCreate decodes the stored user id and loads the matching account, whose
 * token is sent with the request, while a text watcher shows the delete icon only when the field
 * has text. On success handleMessage reloads the account, saves the new nickname locally, sets a
 * refresh flag and returns RESULT_OK. Error code 20014 is passed back to the caller as the result
 * code.
 */
package com.iflytek.cip.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.base.MyBaseActivity;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.HashMap;
import java.util.Map;

public class NickNameActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener {
    private LinearLayout back;
    private EditText nickName;
    private ImageView delete;
    private TextView submit;
    private VolleyUtil mVolleyUtil;
    private Handler mHandler;
    private CIPAccount cipAccount;
    private CIPAccountDao cipAccountDao;
    private String userId = "";
    private CIPApplication application;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        initView();
        application = (CIPApplication) getApplication();
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this, mHandler);
        cipAccountDao = new CIPAccountDao(this);
        try {
            // The stored id is AES-encoded; if decoding throws, the trace is printed and userId
            // keeps its initial value.
            userId = AESEncryptorUtils.decode(application.getString("userId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cipAccount = cipAccountDao.getAccountByUserId(userId);
        String nickname = getIntent().getStringExtra("nickname");
        nickName.setText(nickname);
        // Places the cursor after the prefilled text.
        nickName.setSelection(nickName.length());
        nickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon when the field is empty and shows it otherwise.
                if (s.toString().length() <= 0) {
                    delete.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    private void initView() {
        back = (LinearLayout) findViewById(R.id.nickname_back);
        back.setOnClickListener(this);
        nickName = (EditText) findViewById(R.id.nickname);
        delete = (ImageView) findViewById(R.id.nickname_delete);
        delete.setOnClickListener(this);
        submit = (TextView) findViewById(R.id.nickname_submit);
        submit.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nickname_back:
                finish();
                break;
            case R.id.nickname_delete:
                nickName.setText("");
                break;
            case R.id.nickname_submit:
                if (verifyInfo()) {
                    submitToWeb();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 验证昵称不为空
     */
    private boolean verifyInfo() {
        String name = nickName.getText().toString();
        // Blocks submission and shows a toast when the field is blank.
        if (StringUtils.isBlank(name)) {
            BaseToast.showToastNotRepeat(this, "昵称不能为空", SysCode.TOAST_TIME);
            return false;
        }

        return true;
    }

    private void submitToWeb() {
        // Without a loaded account there is no token to send, so no request is made.
        if (cipAccount == null) {
            BaseToast.showToastNotRepeat(this, "修改昵称失败", SysCode.TOAST_TIME);
            return;
        }
        String nickname = nickName.getText().toString();

        // 请求参数
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("nickName", nickname);
        paramsMap.put("token", cipAccount.getToken());
        // 4097 is the request code that handleMessage matches to recognise this reply.
        int CODE = 4097;
        // Sends the nickname and token and shows the given progress message while the request
        // runs.
        mVolleyUtil.init("9c6d70331ff3451c8f160cf082cba5ee", paramsMap, CODE, true, false, "修改昵称中，请稍后...");


    }

    @Override
    public boolean handleMessage(Message msg) {
        // 如果取消请求
        if (null != mVolleyUtil && mVolleyUtil.getmCancelWhat() == msg.what) {
            mVolleyUtil.setmCancelWhat(-1);
            return false;
        }
        SoapResult soapResult = (SoapResult) msg.obj;
        if (msg.what == 4097) {
            if (soapResult.isFlag()) {
                BaseToast.showToastNotRepeat(this, "修改昵称成功", SysCode.TOAST_TIME);
                // Reloads the account from the database, then saves it back with the new nickname
                // so the local record matches what was sent.
                CIPAccountDao dao = new CIPAccountDao(this);
                cipAccount = dao.getAccountByUserId(userId);
                CommUtil.requestScore(this, "0D6E73AA79F9B8C11623BCA8BBCC3535", cipAccount.getToken(), 1);
                String usernamec = nickName.getText().toString();
                cipAccount.setNickName(usernamec);
                dao.saveOrUpdateAccount(cipAccount);
                application.setIsRefresh("isRefreshUser", true);
                setResult(RESULT_OK);
                finish();
            } else {
                // Error code 20014 becomes the activity's result code instead of a plain failure
                // toast.
                if (soapResult.getErrorCode().equals("20014")) {
                    setResult(20014);
                    finish();
                    BaseToast.showToastNotRepeat(this, soapResult.getErrorName(), SysCode.TOAST_TIME);
                } else {
                    // For other errors the message depends on whether a network is available.
                    if (isNetworConnected()) {
                        BaseToast.showToastNotRepeat(this, "修改昵称失败", SysCode.TOAST_TIME);
                    } else {
                        BaseToast.showToastNotRepeat(this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
                    }
                }


            }
        }

        // Returning false also lets the Handler's own handleMessage see the message.
        return false;
    }

    /**
     * 判断当前网络是否可用
     */
    public boolean isNetworConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            return info.isAvailable();
        }
        return false;

    }

    @Override
    public void onDestroy() {
        // Dismisses the request helper before the superclass teardown runs.
        if (mVolleyUtil != null) {
            mVolleyUtil.dismiss();
        }
        super.onDestroy();
    }


}
