/*
 * Binds ServiceBean items into services_data_new_item rows through BaseQuickAdapter, which
 * inflates and recycles the views and calls convert for each item with the context it holds in
 * mContext.
 */
package com.iflytek.cip.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cip.R;
import com.iflytek.cip.domain.ServiceBean;
import com.iflytek.cip.util.ImageUtil;

import java.util.List;

public class HomeServiceNewAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {

    public HomeServiceNewAdapter(List<ServiceBean> data) {
        super(R.layout.services_data_new_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceBean item) {

        // The "更多" entry passes an empty URL and uses icon_more as both fallback drawables. Every
        // other item loads its own icon URL, with default_img as both fallbacks.
        if ("更多".equals(item.getServiceName())) {
            ImageUtil.loadDefaltImage(mContext, "", R.drawable.icon_more, R.drawable.icon_more, (ImageView) helper.getView(R.id.services_icon));
            helper.setText(R.id.services_name, "更多");
        } else {
            ImageUtil.loadDefaltImage(mContext, item.getIconUrl(), R.drawable.default_img, R.drawable.default_img, (ImageView) helper.getView(R.id.services_icon));
            helper.setText(R.id.services_name, item.getServiceName());
        }
    }
}
