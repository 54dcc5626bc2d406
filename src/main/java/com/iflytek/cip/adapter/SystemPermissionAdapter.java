/*
 * Lists system permissions, showing each one's name and whether it is granted, with a distinct
 * label and color for ungranted ones.
 */
package com.iflytek.cip.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cip.R;
import com.iflytek.cip.bean.SystemPermissionInfo;
import com.iflytek.mobilex.utils.StringUtils;

import java.util.List;

public class SystemPermissionAdapter extends BaseQuickAdapter<SystemPermissionInfo, BaseViewHolder> {
    private Context context;

    public SystemPermissionAdapter(List<SystemPermissionInfo> data, Context context) {
        super(R.layout.item_system_permission, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemPermissionInfo item) {
        // Only "0" counts as not granted and gets the unauth text in color_fd531b; any other
        // value, including null, shows the granted text in comm_gray1.
        if ("0".equals(item.getIsAuthorization())) {
            helper.setText(R.id.auth, R.string.unauth_permission);
            helper.setTextColor(R.id.auth, context.getResources().getColor(R.color.color_fd531b));
        } else {
            helper.setText(R.id.auth, R.string.auth_permission);
            helper.setTextColor(R.id.auth, context.getResources().getColor(R.color.comm_gray1));
        }
        // A blank name sets "" explicitly, so the title never keeps text from an earlier item.
        if (StringUtils.isNotBlank(item.getPermissionName())) {
            helper.setText(R.id.title, item.getPermissionName());
        } else {
            helper.setText(R.id.title, "");
        }
    }
}
