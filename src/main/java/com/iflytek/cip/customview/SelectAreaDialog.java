/*
 * Dialog that requests a list of areas from a remote service and shows them in a grid, passing the
 * caller's OnItemListener and itself to the adapter. onCreate works out the current user's token
 * from the encrypted stored user id and the local account table, then sends the request through
 * VolleyUtil with this dialog's Handler. handleMessage parses the JSON reply into AreaBean
 * objects, refills mDataList and shows either the grid or the empty-state text, or shows a toast
 * when the reply failed. The other text view only closes the dialog.
 */
package com.iflytek.cip.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.HomeActivity;
import com.iflytek.cip.adapter.SelectAreaDialogAdapter;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.AreaBean;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.OnItemListener;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.VolleyUtil;
import com.iflytek.cip.util.SysCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAreaDialog extends Dialog implements View.OnClickListener,Handler.Callback{
    private Context mContext;
    private MyGridViewMaxHeight mGridView;
    private TextView noneTextView;
    private TextView otherTextView;
    private OnItemListener listener;
    /**
     * Created once and refilled in place with clear and addAll, never replaced.
     */
    private List<AreaBean> mDataList  = new ArrayList<AreaBean>();
    private SelectAreaDialogAdapter adapter;
    private CIPAccountDao cipAccountDao;
    private CIPApplication application;
    private VolleyUtil mVolleyUtil;
    /**
     * Starts as an empty string and changes only when a matching account is found in onCreate.
     */
    private String token = "";
    private Handler mHandler;
    private Gson gson;

    public SelectAreaDialog(Context context,  OnItemListener listener) {
        super(context, R.style.select_area_dialog);
        this.mContext = context;
        this.listener = listener;
        // A tap outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_area);
        cipAccountDao = new CIPAccountDao(mContext);
        // mContext must be a HomeActivity whose application is a CIPApplication, or this cast
        // throws ClassCastException.
        application = (CIPApplication) ((HomeActivity)mContext).getApplication();
        String userId = "";
        // If decoding fails, the stack trace is printed and userId stays "", so token stays "" and
        // the request still goes out.
        try {
            userId = AESEncryptorUtils.decode(application.getString("userId"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        CIPAccount account = cipAccountDao.getAccountByUserId(userId);
        // The token is taken only when userId is non-empty and an account row exists for it.
        if (!TextUtils.isEmpty(userId) && account != null) {
            token = account.getToken();
        }
        // The Handler uses this dialog as its Callback, so replies delivered through mHandler land
        // in handleMessage.
        mHandler = new Handler(this);
        mVolleyUtil = new VolleyUtil(mContext,mHandler);
        gson = new Gson();
        mGridView = (MyGridViewMaxHeight) findViewById(R.id.select_dialog_gv);
        noneTextView = (TextView) findViewById(R.id.select_dialog_none);
        otherTextView = (TextView) findViewById(R.id.select_dialog_tv);
        otherTextView.setOnClickListener(this);
        // Sent last, after the views are looked up, because the reply handler writes to mGridView
        // and noneTextView.
        requstAttentionAreaList();
    }
    
    /**
     * Makes the same grid-or-empty choice that handleMessage makes once a reply arrives.
     */
    private void initGridView() {
        adapter = new SelectAreaDialogAdapter(mContext, mDataList, this, listener);
        if(mDataList !=null && mDataList.size() >0) {
            mGridView.setVisibility(View.VISIBLE);
            mGridView.setAdapter(adapter);
        }else {
            noneTextView.setVisibility(View.VISIBLE);
        }
    }
    
    private void requstAttentionAreaList() {
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token", token);
        // The token is the only parameter; 12360 is the code that handleMessage matches on
        // msg.what, so changing one without the other means the reply is ignored.
        mVolleyUtil.init("37c5fe0bf8d646b4bbe3b4a267c95275", dataMap,
                12360, false, true, "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_dialog_tv:
                dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        if (msg.what == 12360) {
            SoapResult soapResult = (SoapResult) msg.obj;
            adapter = new SelectAreaDialogAdapter(mContext, mDataList, this, listener);
            if (soapResult.isFlag()) {
                // When parsing the data yields null, the list and the views stay as they were.
                if (gson.fromJson(soapResult.getData(),new TypeToken<List<AreaBean>>() {}.getType()) ==null) {
                }else {
                    List<AreaBean> dataList = (List<AreaBean>) gson.fromJson(soapResult.getData(),new TypeToken<List<AreaBean>>() {}.getType());
                    // Clearing first replaces the old contents. A reply of "[]" leaves size 0, so
                    // the empty-state text is shown instead of the grid.
                    mDataList.clear();
                    mDataList.addAll(dataList);
                    if(mDataList !=null && mDataList.size() >0) {
                        mGridView.setVisibility(View.VISIBLE);
                        mGridView.setAdapter(adapter);
                    }else {
                        noneTextView.setVisibility(View.VISIBLE);
                    }
                    // Tells the adapter that the list it was given has changed, so the grid
                    // redraws.
                    adapter.notifyDataSetChanged();
                }
            } else {
                // the error code is parsed as an integer but its value is not used
                new JsonParser().parse(soapResult.getErrorCode()).getAsInt();
                String errorName = soapResult.getErrorName();
                // A blank error name falls back to a fixed message in the toast.
                if (StringUtils.isNotBlank(errorName)) {
                    BaseToast.showToastNotRepeat(
                            mContext,
                            errorName,
                            SysCode.TOAST_TIME);
                } else {
                    BaseToast.showToastNotRepeat(mContext, "服务端错误",
                            SysCode.TOAST_TIME);
                }
            }
        }
        // Returning false leaves the message marked as not handled, so the Handler's own
        // handleMessage also runs.
        return false;
    }
}
