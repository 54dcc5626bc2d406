/*
 * Shows SBServiceBean entries as cells with a title and an icon, letting BaseQuickAdapter create
 * and recycle the rows.
 */
package com.iflytek.cip.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cip.R;
import com.iflytek.cip.domain.SBServiceBean;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.mobilex.utils.StringUtils;

import java.util.List;

public class EsscAdapter extends BaseQuickAdapter<SBServiceBean, BaseViewHolder> {



    public EsscAdapter(List<SBServiceBean> data) {
        super(R.layout.item_essc_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SBServiceBean item) {
        // Each field is set only when non-blank, so a blank name or URL leaves that view's current
        // content as it is.
        if(StringUtils.isNotBlank(item.getServiceName())){
            helper.setText(R.id.service_title,item.getServiceName());
        }
        if(StringUtils.isNotBlank(item.getIconUrl())){
            // mContext is the context held by BaseQuickAdapter, and the same default drawable is
            // passed for both drawable arguments.
            ImageUtil.loadDefaltImage(mContext, item.getIconUrl(), R.drawable.default_image, R.drawable.default_image, (ImageView) helper.getView(R.id.service_img));
        }
    }
}
