package com.iflytek.cip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cip.R;
import com.iflytek.mobilex.utils.StringUtils;

import java.util.List;

/**
 * Shows one string per row in content_tv.
 */
public class AuthorizeDetailAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public AuthorizeDetailAdapter(List<String> data) {
        super(R.layout.item_authorize_detail,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Blank items clear content_tv, so a reused holder does not keep the text last bound
        // to it.
        if (StringUtils.isNotBlank(item)){
            helper.setText(R.id.content_tv,item);
        } else {
            helper.setText(R.id.content_tv,"");
        }
    }
}
