/*
 * Builds category rows the same way as ServiceDataAdapter: a header plus a GridView of each
 * category's "serviceList" from a JsonArray. Here a throttled tap on any service cell opens
 * PrivacyActivity instead of routing to the service. The constructor still resolves the user's
 * token from the decrypted stored user id, swallowing any failure.
 */
package com.iflytek.cip.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.PrivacyActivity;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.VolleyUtil;

public class ServiceDataAdapters extends BaseAdapter {
    private JsonArray mDataList;
    private Context mContext;
    private ServiceGridViewAdapter serviceGridViewAdapter;
    /**
     * Stays "" if the account cannot be resolved in the constructor.
     */
    private String token = "";
    private String userId = "";
    private CIPAccountDao cipAccountDao;
    private CIPAccount mCipAccount;
    private CIPApplication mApplication;
    public String type;
    public AppInfo appInfo;
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * This class's own static, separate from ServiceDataAdapter's, so taps in one adapter do not
     * throttle the other.
     */
    private static long lastClickTime;
    private Activity activity;
    private VolleyUtil mVolleyUtil;

    public ServiceDataAdapters(Activity activity, CIPApplication mApplication, VolleyUtil mVolleyUtil, Context context,
                              JsonArray mDataList) {
        this.activity = activity;
        this.mContext = context;
        this.mDataList = mDataList;
        this.mApplication = mApplication;
        this.mVolleyUtil = mVolleyUtil;
        cipAccountDao = new CIPAccountDao(activity);
        // Exceptions are printed and ignored, leaving mCipAccount null and the token empty.
        try {
            userId = AESEncryptorUtils.decode(mApplication.getString("userId"));
            mCipAccount = cipAccountDao.getAccountByUserId(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mCipAccount != null) {
            token = mCipAccount.getToken();
        }
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
        if (mDataList == null)
            return 0;
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceDataAdapters.TitleViewHolder holder = null;

        // New rows create a holder that tags itself; recycled rows take it from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.services_data_title, null);
            holder = new TitleViewHolder(convertView);
        } else {
            holder = (ServiceDataAdapters.TitleViewHolder) convertView.getTag();
        }
        // A category without a "serviceList" array throws here.
        final JsonArray serviceList = mDataList.get(position).getAsJsonObject().get("serviceList").getAsJsonArray();
        // Row 0 hides its header views; every other row restores them, because recycled views may
        // carry the hidden state.
        if (position == 0) {
            holder.mFirstView.setVisibility(View.GONE);
            holder.mLinnerLayout.setVisibility(View.GONE);
            holder.mSecondView.setVisibility(View.GONE);
        } else {
            holder.mFirstView.setVisibility(View.VISIBLE);
            holder.mLinnerLayout.setVisibility(View.VISIBLE);
            holder.mSecondView.setVisibility(View.VISIBLE);
        }
        // getAsString() gives the name unescaped, without the JSON quotes.
        holder.mTitleText.setText(mDataList.get(position).getAsJsonObject().get("name").getAsString());
        // A grid adapter is rebuilt per bind, so a reused row shows the services of its current
        // category.
        serviceGridViewAdapter = new ServiceGridViewAdapter(mContext, serviceList);
        holder.mGridview.setAdapter(serviceGridViewAdapter);
        holder.mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps less than 1000 ms after the previous one are dropped; the same tap opens
                // the activity regardless of which cell was hit.
                if (!isFastClick())
                    return;

                Intent intent = new Intent(mContext, PrivacyActivity.class);
                mContext.startActivity(intent);


            }
        });
        return convertView;
    }

    /**
     * Always stores the current time, so a run of taps each under 1000 ms apart keeps being
     * rejected after the first accepted one.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    public static class TitleViewHolder {
        private View mFirstView;
        private LinearLayout mLinnerLayout;
        private TextView mTitleText;
        private View mSecondView;
        private GridView mGridview;

        /**
         * Stores the five views and tags itself onto the row, which getView's recycle path relies
         * on.
         */
        public TitleViewHolder(View view) {
            mFirstView = view.findViewById(R.id.firstView);
            mLinnerLayout = (LinearLayout) view.findViewById(R.id.secondView);
            mTitleText = (TextView) view.findViewById(R.id.servicesName);
            mSecondView = view.findViewById(R.id.thirdView);
            mGridview = (GridView) view.findViewById(R.id.servicesItem);
            view.setTag(this);
        }
    }

}
