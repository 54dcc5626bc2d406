package com.iflytek.cip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cip.R;
import com.iflytek.mobilex.utils.StringUtils;

import java.util.List;

public class ServiceAuthorizeDetailAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public ServiceAuthorizeDetailAdapter(List<String> data) {
        super(R.layout.item_service_authorize_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Blank items clear content_tv, so a reused row does not keep the text it showed before.
        if(StringUtils.isNotBlank(item)){
            helper.setText(R.id.content_tv,item);
        } else {
            helper.setText(R.id.content_tv,"");
        }
    }
}
