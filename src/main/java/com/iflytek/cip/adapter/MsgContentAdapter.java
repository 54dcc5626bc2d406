/*
 * Renders a chat history in which every item_chat row holds both a sender bubble and a receiver
 * bubble, and getView shows only the side that fits the message. Messages addressed to userId go
 * on the receiver side and all others on the sender side. While a side's cached avatar URL is
 * empty, binding that side requests the message author's photo, and handleMessage, called through
 * the adapter's own Handler, caches the returned URL for that side and loads it. Timestamp
 * visibility is decided once per message, on its first bind, by comparing it with the previously
 * decided message in tempDate.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.cip.R;
import com.iflytek.cip.domain.MsgChatDetail;
import com.iflytek.cip.domain.UserHeadPic;
import com.iflytek.cip.util.CommUtil;
import com.iflytek.cip.util.ImageData;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.SoapResult;
import com.iflytek.cip.util.TimeUtil;
import com.iflytek.cip.util.VolleyImageUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgContentAdapter extends BaseAdapter implements Handler.Callback {
    private List<MsgChatDetail> msgChatDetails;
    private Context context;
    private LayoutInflater inflater;
    private String userId;  // 用户Id

    private static final int RECEIVE = 0;
    private static final int SEND = 1;

    /**
     * Both URLs stay empty until the first successful avatar reply for their side arrives, so
     * until then every bind of that side starts another request.
     */
    private String senderImg = "";  //发送者头像
    private String receiverImg = ""; //接收者头像

    private Handler mHandler;

    /**
     * Creation time of the most recent message whose timestamp visibility was decided. It is
     * shared by all rows, so the decisions depend on the order in which rows are first bound.
     */
    private Date tempDate = null;

    public MsgContentAdapter(List<MsgChatDetail> msgChatDetails, Context context, String userId) {
        this.msgChatDetails = msgChatDetails;
        this.context = context;
        this.userId = userId;
        // Handler(this) uses the looper of the constructing thread and sends its messages to
        // handleMessage below.
        mHandler = new Handler(this);
    }

    @Override
    public int getCount() {
        // There is no null check here, so the list, including any list passed to setData, must be
        // non-null.
        return msgChatDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return msgChatDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        MsgChatDetail msgDetail = msgChatDetails.get(i);
        int type = getItemViewType(msgDetail);
        ViewHolder holder = null;
        // Only a fresh view looks up all seven child views, and the holder it fills is kept as the
        // tag for recycled views.
        if (null == convertView) {
            inflater = LayoutInflater.from(context);
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_chat, null);
            holder.iv_head_receiver = (ImageView) convertView.findViewById(R.id.iv_head_receiver);
            holder.iv_head_sender = (ImageView) convertView.findViewById(R.id.iv_head_sender);
            holder.tv_content_receiver = (TextView) convertView.findViewById(R.id.tv_content_receiver);
            holder.tv_content_sender = (TextView) convertView.findViewById(R.id.tv_content_sender);
            holder.rl_receiver = (RelativeLayout) convertView.findViewById(R.id.rl_receiver);
            holder.rl_sender = (RelativeLayout) convertView.findViewById(R.id.rl_sender);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each case shows its own bubble and hides the other one, so a recycled row never keeps
        // the opposite side visible.
        switch (type) {
            case SEND:
                holder.rl_sender.setVisibility(View.VISIBLE);
                holder.tv_content_sender.setText(msgDetail.getContent());
                holder.rl_receiver.setVisibility(View.GONE);
                // An empty cache triggers a request for the message author's photo. Otherwise the
                // cached URL is loaded directly as a round image, with icon_head_default as the
                // fallback.
                if (TextUtils.isEmpty(senderImg)) {
                    getUserNameAndHeadPic(msgDetail.getUserFrom(), holder.iv_head_sender);
                } else {
                    ImageUtil.loadRoundImg(context, R.drawable.icon_head_default, 30, null, senderImg, holder.iv_head_sender);
                }
                break;
            case RECEIVE:
                holder.rl_receiver.setVisibility(View.VISIBLE);
                holder.tv_content_receiver.setText(msgDetail.getContent());
                holder.rl_sender.setVisibility(View.GONE);
                if (TextUtils.isEmpty(receiverImg)) {
                    getUserNameAndHeadPic(msgDetail.getUserFrom(), holder.iv_head_receiver);
                } else {
                    ImageUtil.loadRoundImg(context, R.drawable.icon_head_default, 30, null, receiverImg, holder.iv_head_receiver);
                }
                break;
        }

        // Type 0 means the timestamp has not been decided yet. The first bind stores 1 to show the
        // time or 2 to hide it, so later binds reuse that decision and isVisibility runs only once
        // per message.
        if (msgDetail.getType() == 0) {
            boolean isVisibility = isVisibility(msgDetail.getCreateTime());
            if (isVisibility) {
                msgDetail.setType(1);
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(TimeUtil.formatDateTimeForChat(msgDetail.getCreateTime()));
            } else {
                msgDetail.setType(2);
                holder.tv_time.setVisibility(View.GONE);
            }
        } else {
            if (msgDetail.getType() == 1) {
                holder.tv_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(TimeUtil.formatDateTimeForChat(msgDetail.getCreateTime()));
            } else {
                holder.tv_time.setVisibility(View.GONE);
            }
        }


        return convertView;
    }

    public int getItemViewType(MsgChatDetail msgDetail) {
        // A null userId field throws here, and a null recipient counts as SEND.
        return userId.equals(msgDetail.getUserTo()) ? RECEIVE : SEND;
    }

    public void setData(List<MsgChatDetail> list) {
        // This swaps in the given list reference and redraws. tempDate is kept, so the next
        // undecided message is compared with the last message decided before the swap.
        this.msgChatDetails = list;
        notifyDataSetChanged();
    }

    /**
     * The userId parameter shadows the field, so the photo requested belongs to the message's
     * author, not to the current user.
     */
    private void getUserNameAndHeadPic(String userId, ImageView iv) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        Map<String, String> dataMap = CommUtil.requestData(true, "739be3fb0dcb4e64b54c2878c6fc9090", params, context.getApplicationContext());
        // The target ImageView is passed along with the what code 4097, the same value
        // handleMessage switches on, and handleMessage reads that view back from the reply's
        // ImageData.
        VolleyImageUtil volleyImageUtil = new VolleyImageUtil(context, "", dataMap, mHandler, 4097, 1, false, "", iv, null, null);
        volleyImageUtil.sendRequest();
    }


    private class ViewHolder {
        private ImageView iv_head_sender;
        private ImageView iv_head_receiver;
        private TextView tv_content_sender;
        private TextView tv_content_receiver;
        private TextView tv_time;
        private RelativeLayout rl_sender;
        private RelativeLayout rl_receiver;
    }

    @Override
    public boolean handleMessage(Message message) {
        // message.obj must be an ImageData. The id of the ImageView it carries decides which
        // side's URL gets cached.
        ImageData data = (ImageData) message.obj;
        SoapResult result = data.getResult();
        ImageView iv = data.getmIv();
        switch (message.what) {
            case 4097:
                if (result.isFlag()) {
                    UserHeadPic bean = new Gson().fromJson(result.getData(), UserHeadPic.class);
                    if (bean != null) {
                        // Any view id other than iv_head_sender is treated as the receiver avatar.
                        if (iv.getId() == R.id.iv_head_sender) {
                            senderImg = bean.getPhotoUrl();
                        } else {
                            receiverImg = bean.getPhotoUrl();
                        }
                        ImageUtil.loadRoundImg(context, R.drawable.icon_head_default, 30, null, bean.getPhotoUrl(), iv);
                    }
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    private boolean isVisibility(String dateStr) {
        // Creation times are parsed as 14-digit yyyyMMddHHmmss strings.
        SimpleDateFormat ft = new SimpleDateFormat("yyyyMMddHHmmss");
        // A null or empty time hides the timestamp and leaves tempDate unchanged.
        if (dateStr == null || "".equals(dateStr)) {
            return false;
        }
        long delt = 0;
        try {
            // The first message decided has nothing to compare with, so it always shows its time
            // and sets tempDate.
            if (tempDate == null) {
                tempDate = ft.parse(dateStr);
                return true;
            } else {
                Date date = ft.parse(dateStr);
                delt = date.getTime() - tempDate.getTime(); //时间差,以毫秒为单位
                // tempDate moves to every parsed message, so each gap is measured against the
                // message decided just before it.
                tempDate = date;
                // The absolute value treats an older message the same as a newer one. For example,
                // times of 12:00:00 and 12:03:00 differ by 180000 ms, which is above the 120000 ms
                // limit, so the time is shown.
                delt = Math.abs(delt);
            }
        } catch (ParseException e) {
            // An unparsable time hides the timestamp. The exception comes from parse, before any
            // assignment, so tempDate is left unchanged.
            e.printStackTrace();
            return false;
        }
        // 两次聊天记录时间大于2分钟显示一次时间
        return delt > 2 * 60 * 1000;
    }
}
