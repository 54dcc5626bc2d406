/*
 * Shows system messages with title, content, publisher and formatted time. It greys out read
 * messages and takes the publisher from a "resource" field inside each message's JSON "extend"
 * string. A non-empty type switches the row's divider lines to a single bottom line.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;
import com.iflytek.cip.domain.MsgSysContent;
import com.iflytek.cip.util.AdapterUtil;
import com.iflytek.cip.util.TimeUtil;
import com.iflytek.cip.util.ViewHoldUtil;

import java.util.List;

public class SystemMsgAdapter extends AdapterUtil<MsgSysContent> {
    private Context mContext;
    /**
     * Any non-empty value switches to the bottom-line divider layout in convert.
     */
    private String type;
    private List<MsgSysContent> list;

    public SystemMsgAdapter(List<MsgSysContent> list, Context context) {
        super(context, list, R.layout.item_system_msg);
        this.list = list;
        this.mContext = context;
    }

    public SystemMsgAdapter(List<MsgSysContent> list, Context context, String type) {
        super(context, list, R.layout.item_system_msg);
        this.mContext = context;
        this.type = type;
    }

    @Override
    public void convert(MsgSysContent bean, ViewHoldUtil holder, int position) {
        TextView iv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_publisher = (TextView) holder.getView(R.id.tv_publisher);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        // A read status of "1" greys all four texts (#999999); anything else, including null,
        // draws them dark (#333333). Both branches set all four, so the colors depend only on this
        // message.
        if ("1".equals(bean.getReadStatus())) {
            iv_title.setTextColor(Color.parseColor("#999999"));
            tv_content.setTextColor(Color.parseColor("#999999"));
            tv_publisher.setTextColor(Color.parseColor("#999999"));
            tv_time.setTextColor(Color.parseColor("#999999"));
        } else {
            iv_title.setTextColor(Color.parseColor("#333333"));
            tv_content.setTextColor(Color.parseColor("#333333"));
            tv_publisher.setTextColor(Color.parseColor("#333333"));
            tv_time.setTextColor(Color.parseColor("#333333"));
        }

        ImageView line_up = (ImageView) holder.getView(R.id.line_up);
        View line_bottom = holder.getView(R.id.line_bottom);
        ImageView line_bottom_line = (ImageView) holder.getView(R.id.line_bottom_line);

        iv_title.setText(bean.getTitle());
        tv_content.setText(bean.getContent());
        // The extend string is parsed with Gson on every bind. "resource" is optional: absent or
        // blank gives an empty publisher text.
        JsonObject extend = new Gson().fromJson(bean.getExtend(), JsonObject.class);
        JsonElement resource = extend.get("resource");
        if (resource != null && StringUtils.isNotBlank(resource.getAsString())){
            tv_publisher.setText(resource.getAsString());
        }else{
            tv_publisher.setText("");
        }
        // The creation time is formatted by TimeUtil before display.
        tv_time.setText((TimeUtil.formatDateTime(bean.getCreateTime())));

        // With an empty or null type this block is skipped and the three line views keep their
        // existing visibility.
        if (!TextUtils.isEmpty(type)) {
            line_up.setVisibility(View.GONE);
            line_bottom.setVisibility(View.GONE);
            line_bottom_line.setVisibility(View.VISIBLE);
        }

    }
}
