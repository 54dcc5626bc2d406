/*
 * Binds each authorization record to a row of item_account_authorization through BaseQuickAdapter,
 * showing the service icon, the service name and the creation time.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cip.R;
import com.iflytek.cip.bean.ServiceAuthorizeListInfo;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.mobilex.utils.StringUtils;

import java.util.List;

public class AccountAuthorizationAdapter extends BaseQuickAdapter<ServiceAuthorizeListInfo,BaseViewHolder> {

    private Context mContext;
    private final String TIME="授权时间：";

    public AccountAuthorizationAdapter(List<ServiceAuthorizeListInfo> data, Context context) {
        super(R.layout.item_account_authorization,data);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceAuthorizeListInfo item) {
        // A blank icon still goes through the loader, with an empty URL, so the default image
        // replaces any picture left in a recycled row.
        if (StringUtils.isNotBlank(item.getIcon())){
            ImageUtil.loadDefaltImage(mContext, item.getIcon(),R.drawable.default_img, R.drawable.default_img, (ImageView) helper.getView(R.id.service_img));
        }else {
            ImageUtil.loadDefaltImage(mContext, "",R.drawable.default_img, R.drawable.default_img, (ImageView) helper.getView(R.id.service_img));
        }
        // Blank names and times are set to empty text for the same reason: a reused row would
        // otherwise keep the previous item's values.
        if (StringUtils.isNotBlank(item.getServiceName())){
            helper.setText(R.id.title_tv,item.getServiceName());
        }else {
            helper.setText(R.id.title_tv,"");
        }
        if (StringUtils.isNotBlank(item.getCreateTime())){
            // The fixed TIME label is put in front of the raw createTime string, and the time
            // itself is not reformatted.
            helper.setText(R.id.time_tv,TIME+item.getCreateTime());
        }else {
            helper.setText(R.id.time_tv,"");
        }
    }
}
