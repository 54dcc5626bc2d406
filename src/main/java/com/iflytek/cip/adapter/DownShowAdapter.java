/*
 * Lists plain strings one per row, placing each in the content text view of item_down_show through
 * BaseQuickAdapter.
 */
package com.iflytek.cip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cip.R;
import com.iflytek.mobilex.utils.StringUtils;

import java.util.List;

public class DownShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public DownShowAdapter(List<String> data) {
        super(R.layout.item_down_show, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Blank or null entries skip setText, leaving whatever text the recycled row already held.
        if(StringUtils.isNotBlank(item)){
            helper.setText(R.id.content,item);
        }
    }
}
