/*
 * Lets the user choose a gender, saves it on the server, then writes it to the local account
 * record. The current choice is kept in sex ("1" male, "2" female); it starts from the "gender"
 * extra and changes when either row is tapped, which also swaps the check marks. Submitting sends
 * sex and the stored account's token as request 4097. handleMessage then updates the local
 * CIPAccount through CIPAccountDao and finishes with RESULT_OK, or on failure shows a toast that
 * depends on connectivity.
 */
package com.iflytek.cip.activity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.HashMap;
import java.util.Map;

/**
 * 性别设置
 * 
 *
 */
public class GenderActivity extends MyBaseActivity implements Handler.Callback, View.OnClickListener{

	/**
	 * Starts as male, and onCreate keeps that unless the extra selects female.
	 */
	private String sex = "1";//男1 女2
	private LinearLayout back,male,female;
	private ImageView maleSelect,femaleSelect;
	private VolleyUtil mVolleyUtil;
    private Handler mHandler;
	private TextView submit;
	private CIPApplication application;
	private CIPAccountDao cipAccountDao;
	private CIPAccount cipAccount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gender);
		initView();

		application = (CIPApplication) getApplication();
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(this,mHandler);
        cipAccountDao = new CIPAccountDao(this);
		try {
			// Looks up the account by the decrypted stored userId. If decoding or the lookup
			// throws, cipAccount stays null and submitToWeb refuses to send.
			cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId")));
		} catch (Exception e) {
			e.printStackTrace();
		}

		String gender = getIntent().getStringExtra("gender");
        // A blank value, "1" or "0" shows male and leaves sex at "1". Any other value, such as
        // "2", selects female.
        if(StringUtils.isBlank(gender) || StringUtils.isEquals("1", gender) || StringUtils.isEquals("0",gender)){
        	maleSelect.setVisibility(View.VISIBLE);
        	femaleSelect.setVisibility(View.INVISIBLE);
        }else{
        	sex = "2";
        	maleSelect.setVisibility(View.INVISIBLE);
        	femaleSelect.setVisibility(View.VISIBLE);
        }
	}
	
	private void initView() {
		back = (LinearLayout) findViewById(R.id.gender_back);
		back.setOnClickListener(this);
		
		male = (LinearLayout) findViewById(R.id.gender_male);
		male.setOnClickListener(this);
		
		female = (LinearLayout) findViewById(R.id.gender_female);
		female.setOnClickListener(this);
		
		maleSelect = (ImageView) findViewById(R.id.gender_male_select);
		femaleSelect = (ImageView) findViewById(R.id.gender_female_select);
		
		submit = (TextView) findViewById(R.id.gender_submit);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gender_back:
			this.finish();
			break;
		case R.id.gender_male:
			sex = "1";
			maleSelect.setVisibility(View.VISIBLE);
        	femaleSelect.setVisibility(View.INVISIBLE);
			break;
		case R.id.gender_female:
			sex = "2";
			maleSelect.setVisibility(View.INVISIBLE);
        	femaleSelect.setVisibility(View.VISIBLE);
			break;
		case R.id.gender_submit:
			submitToWeb();
			break;
		default:
			break;
		}
		
	}

	private void submitToWeb() {
		// Without a local account there is no token to send, so the request is skipped and a
		// failure toast is shown.
		if (cipAccount == null) {
			BaseToast.showToastNotRepeat(GenderActivity.this, "修改性别失败", SysCode.TOAST_TIME);
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("sex", sex);
		map.put("token", cipAccount.getToken());
		mVolleyUtil.init("1fe7b024fb4346f8bb16598a3084c277", map,
                4097, true, false, "修改性别中，请稍后...");
	}

    @Override
    public boolean handleMessage(Message msg) {
        // A reply whose what equals VolleyUtil's cancel marker is dropped. The marker is reset to
        // -1, so only that one reply is ignored.
        if (mVolleyUtil != null && mVolleyUtil.getmCancelWhat() == msg.what) {
            mVolleyUtil.setmCancelWhat(-1);
            return false;
        }
        SoapResult mSoapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4097:// 修改用户信息
                if (mSoapResult.isFlag()) {
                	BaseToast.showToastNotRepeat(GenderActivity.this, "修改性别成功", SysCode.TOAST_TIME);
                	CIPAccountDao cipAccountDao = new CIPAccountDao(this);
        			try {
                		// The account is reloaded before sex is set, so the freshest record is
                		// saved. If the reload throws, the account loaded in onCreate is updated
                		// instead.
                		cipAccount = cipAccountDao.getAccountByUserId(AESEncryptorUtils.decode(application.getString("userId", "")));
                	} catch (Exception e) {
                		e.printStackTrace();
                	}
            		if(cipAccount != null){
            			cipAccount.setSEX(sex);
            			cipAccountDao.saveOrUpdateAccount(cipAccount);
            		}
                	setResult(RESULT_OK);
                	GenderActivity.this.finish();
                } else {
                	// A failure shows a generic toast when a network is available, and otherwise
                	// asks the user to connect.
                	if(isNetworConnected()){
                		BaseToast.showToastNotRepeat(GenderActivity.this, "修改性别失败", SysCode.TOAST_TIME);
					}else {
						BaseToast.showToastNotRepeat(GenderActivity.this, "网络未连接，请先连接网络！", SysCode.TOAST_TIME);
					}
                }
                break;
        }
        return false;
    }
    
    /**
     * Returns true only when there is an active network that reports itself available. With no
     * active network it returns false.
     */
    public boolean isNetworConnected() {
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			return mNetworkInfo.isAvailable();
		}
		return false;
	}

    @Override
    public void onDestroy() {
        // Dismisses VolleyUtil before the activity is destroyed.
        if (mVolleyUtil != null) {
            mVolleyUtil.dismiss();
        }
        super.onDestroy();
    }

}
