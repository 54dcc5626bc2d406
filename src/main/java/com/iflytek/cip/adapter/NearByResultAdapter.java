/*
 * Lists nearby POI search results with name and address and, once a current location is known, the
 * straight-line distance to each result. The caller owns the list. notifyData stores a new
 * location and redraws the visible rows, and getView computes each distance on every bind rather
 * than caching it. A row with no POI location, or any row before a location is set, hides the
 * distance text and its icon.
 */
package com.iflytek.cip.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import com.iflytek.cip.R;

import java.util.List;
import java.util.Locale;

/**
 * 周边检索结果列表：名称、地址和离当前位置的距离。
 * 列表与调用方共用同一个List，调用方改动后调用notifyData/notifyDataSetChanged刷新。
 */
public class NearByResultAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<PoiInfo> mDataList;
    /** 当前位置，为空时不显示距离 */
    private LatLng mLocation;

    public NearByResultAdapter(Activity activity, List<PoiInfo> list) {
        this.mDataList = list;
        this.mInflater = LayoutInflater.from(activity);
    }

    /**
     * 以新的当前位置刷新列表(距离随之重算)
     */
    public void notifyData(LatLng location) {
        // null is accepted and hides the distance on every row at the next redraw.
        this.mLocation = location;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_nearby_result_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo info = mDataList.get(position);
        holder.name.setText(info.name);
        holder.address.setText(info.address);
        if (mLocation != null && info.location != null) {
            // 1000米及以上按公里显示，如1534米显示"1.5km"，820.44米显示"820.4m"
            double distance = DistanceUtil.getDistance(mLocation, info.location);
            // The unit is chosen before rounding, so 999.96 m prints as "1000.0m". Locale.CHINA
            // keeps "." as the decimal point whatever the device locale is.
            if (distance >= 1000) {
                holder.distance.setText(String.format(Locale.CHINA, "%.1fkm", distance / 1000));
            } else {
                holder.distance.setText(String.format(Locale.CHINA, "%.1fm", distance));
            }
            holder.distance.setVisibility(View.VISIBLE);
            holder.distanceImg.setVisibility(View.VISIBLE);
        } else {
            // Recycled rows are cleared and hidden here, otherwise a reused view would still show
            // the distance of its previous item.
            holder.distance.setText("");
            holder.distance.setVisibility(View.GONE);
            holder.distanceImg.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView name;
        private TextView address;
        private TextView distance;
        private ImageView distanceImg;

        ViewHolder(View view) {
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.address = (TextView) view.findViewById(R.id.tv_address);
            this.distance = (TextView) view.findViewById(R.id.tv_distance);
            this.distanceImg = (ImageView) view.findViewById(R.id.img_distance);
            view.setTag(this);
        }
    }
}
