package com.iflytek.cip.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.dao.CIPAccountDao;
import com.iflytek.cip.domain.AppInfo;
import com.iflytek.cip.domain.CIPAccount;
import com.iflytek.cip.http.HomeRequestHelper;
import com.iflytek.cip.util.AESEncryptorUtils;
import com.iflytek.cip.util.OriginalRootManager;
import com.iflytek.cip.util.VolleyUtil;

public class ServiceDataAdapter extends BaseAdapter {
    private JsonArray mDataList;
    private Context mContext;
    private ServiceGridViewAdapter serviceGridViewAdapter;
    /**
     * Stays "" when decoding fails, the lookup throws or no account matches; the click handler
     * then sends the empty token.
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
     * Static, so one timestamp throttles taps across every instance of this class.
     */
    private static long lastClickTime;
    private Activity activity;
    private VolleyUtil mVolleyUtil;

    public ServiceDataAdapter(Activity activity, CIPApplication mApplication, VolleyUtil mVolleyUtil, Context context,
                              JsonArray mDataList) {
        this.activity = activity;
        this.mContext = context;
        this.mDataList = mDataList;
        this.mApplication = mApplication;
        this.mVolleyUtil = mVolleyUtil;
        cipAccountDao = new CIPAccountDao(activity);
        // Any exception from decoding or lookup is printed and swallowed, so construction always
        // completes; mCipAccount then stays null and token stays "".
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
        // A null list is shown as zero rows rather than failing.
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
        TitleViewHolder holder = null;

        // A newly inflated row gets a holder that tags itself onto the view; a recycled row reads
        // that holder back from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.services_data_title, null);
            holder = new TitleViewHolder(convertView);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }
        // Each category object must carry a "serviceList" array; a missing key or a non-array
        // value throws here.
        final JsonArray serviceList = mDataList.get(position).getAsJsonObject().get("serviceList").getAsJsonArray();
        // The first row hides the three header views. Other rows set them visible again, which is
        // needed because a recycled row may come from position 0.
        if (position == 0) {
            holder.mFirstView.setVisibility(View.GONE);
            holder.mLinnerLayout.setVisibility(View.GONE);
            holder.mSecondView.setVisibility(View.GONE);
        } else {
            holder.mFirstView.setVisibility(View.VISIBLE);
            holder.mLinnerLayout.setVisibility(View.VISIBLE);
            holder.mSecondView.setVisibility(View.VISIBLE);
        }
        // getAsString() returns the unescaped name without the JSON quotes: "\"Health\"" becomes Health.
        // Quotes inside the name are kept.
        holder.mTitleText.setText(mDataList.get(position).getAsJsonObject().get("name").getAsString());
        // A new grid adapter is made on every bind, so a recycled row always shows this category's
        // services; the field only keeps the most recent one.
        serviceGridViewAdapter = new ServiceGridViewAdapter(mContext, serviceList);
        holder.mGridview.setAdapter(serviceGridViewAdapter);
        // The listener is replaced on each bind and captures this row's final serviceList. Its own
        // position parameter is the grid cell index and shadows the row position.
        holder.mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap goes on only when isFastClick reports at least 1000 ms since the
                // previous tap.
                if (!isFastClick())
                    return;
                String method = "";
                // toString() yields JSON text, and stripping quotes makes a string "2" and a
                // number 2 both give 2.
                String serviceAddrType = serviceList.get(position).getAsJsonObject().get("androidDetail").getAsJsonObject()
                        .get("serviceAddrType").toString().replace("\"", "");
                // Any value other than 1, 2 or 3 leaves method empty, so the route is the bare
                // JSON object.
                switch (serviceAddrType) {
                    case "1":
                        method = "ct://ThirdService@app@Third@url=";
                        break;
                    case "2":
                        method = "ct://ThirdService@h5zip@Third@url=";
                        break;
                    case "3":
                        method = "ct://ThirdService@html@Third@url=";
                        break;
                }

                // The calls run in order: record, record, route. An exception at any step, such as
                // a missing "id" or "channelName", prints and skips the rest, though earlier
                // requests may already have been issued.
                try {
                    HomeRequestHelper.getInstance().userOperationRecord(mVolleyUtil, token, "1", "",
                            serviceList.get(position).getAsJsonObject().get("serviceName").getAsString());
                    HomeRequestHelper.getInstance().userOperationNew(mVolleyUtil, serviceList.get(position).getAsJsonObject().get("id").getAsString(),
                            serviceList.get(position).getAsJsonObject().get("serviceName").getAsString(), "2", "1", serviceList.get(position).getAsJsonObject().get("channelName").getAsString(), "1");
                    JsonObject androidDetail = serviceList.get(position).getAsJsonObject().get("androidDetail").getAsJsonObject();
                    // Adds into the JsonObject held inside mDataList, so the source data keeps a
                    // "serviceName" member; on a repeat tap add() replaces it.
                    androidDetail.add("serviceName", serviceList.get(position).getAsJsonObject().get("serviceName"));
                    OriginalRootManager.routeUrl(activity, method + androidDetail.toString(), appInfo, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return convertView;
    }

    /**
     * Returns true when a tap is allowed, and records every call's time, including rejected ones.
     * Example: taps at t, t+600 and t+1500 give true, false, false, because the third is only 900
     * ms after the second.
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

    /**
     * Caches the five row views and stores itself as the view's tag, which the recycle branch in
     * getView depends on.
     */
    public static class TitleViewHolder {
        private View mFirstView;
        private LinearLayout mLinnerLayout;
        private TextView mTitleText;
        private View mSecondView;
        private GridView mGridview;

        public TitleViewHolder(View view) {
            mFirstView = view.findViewById(R.id.firstView);
            // Id secondView goes to mLinnerLayout and id thirdView goes to mSecondView; getView
            // toggles all three header views together.
            mLinnerLayout = (LinearLayout) view.findViewById(R.id.secondView);
            mTitleText = (TextView) view.findViewById(R.id.servicesName);
            mSecondView = view.findViewById(R.id.thirdView);
            mGridview = (GridView) view.findViewById(R.id.servicesItem);
            view.setTag(this);
        }
    }

}
