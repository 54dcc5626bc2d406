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
        // Blank items leave content_tv as it was. On a reused holder that is the text last bound
        // to it.
        if (StringUtils.isNotBlank(item)){
            helper.setText(R.id.content_tv,item);
        }
    }
}
