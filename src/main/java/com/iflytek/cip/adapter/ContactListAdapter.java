/*
 * Binds a flat list of phone contacts (UserBean) to rows with a name, a round photo, a registered
 * label, a send-invitation button and a selection checkbox used in batch mode. getView picks which
 * of these show from each bean's flags, restores the checkbox from map, and wires two clicks:
 * tapping the row toggles selection, and tapping the send button opens ContactDetailsActivity for
 * that contact. Selection state is held in map (keyed by list position), invitationList (the
 * chosen beans) and indexCount. The row click updates all three together and then reports them to
 * the SendInvitationListener, refusing any selection that would push map above maxSelected.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.android.framework.toast.BaseToast;
import com.iflytek.cip.R;
import com.iflytek.cip.activity.ContactDetailsActivity;
import com.iflytek.cip.domain.UserBean;
import com.iflytek.cip.util.ImageUtil;
import com.iflytek.cip.util.SysCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机联系人界面适配器
 */
public class ContactListAdapter extends BaseAdapter {

    //封装数据
    private List<UserBean> dataList;
    //上下文对象
    private Context mContext;
    //标记哪个数据项被选中
    public Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Beans in the order they were selected: a bean is appended when checked, and its first equal
     * element is removed when unchecked. The whole list is handed to the listener after each tap.
     */
    ArrayList<UserBean> invitationList = new ArrayList<>();
    //最大可发送邀请的个数
    private int maxSelected = 50;
    /**
     * Running count of selected rows, raised on check and lowered on uncheck or on a rejected
     * overflow, so it follows map.size() as long as only the row click changes the selection.
     */
    private int indexCount;

    //构造方法
    public ContactListAdapter(Context context, List<UserBean> userList, SendInvitationListener listener) {
        mContext = context;
        dataList = userList;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so getView is never called for it.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private SendInvitationListener mListener;

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (view == null) {
            // Inflated without a parent; ChildViewHolder then caches the child views and stores
            // itself as the view's tag so the else branch can reuse it on recycled rows.
            view = LayoutInflater.from(mContext).inflate(R.layout.mobile_contact_list_item, null);
            childViewHolder = new ChildViewHolder(view);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }

        // Contacts with several numbers hide the tappable holder and the divider, which also keeps
        // the row click from firing for them.
        if (dataList.get(position).isHaveManyPhone()) {
            childViewHolder.mLinearLayout.setVisibility(View.GONE);
            childViewHolder.mView.setVisibility(View.GONE);
        } else {
            childViewHolder.mLinearLayout.setVisibility(View.VISIBLE);
            childViewHolder.mView.setVisibility(View.VISIBLE);
        }

        // The send button visibility set here is set again by the isRegister check just below, so
        // outside batch mode an unregistered contact shows the button and a registered one shows
        // the label instead.
        if (dataList.get(position).isShowInv()) {
            childViewHolder.mSend.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.mSend.setVisibility(View.GONE);
        }
        if (dataList.get(position).isRegister()) {
            childViewHolder.mRegisted.setVisibility(View.VISIBLE);
            childViewHolder.mSend.setVisibility(View.GONE);
        } else {
            childViewHolder.mRegisted.setVisibility(View.GONE);
            childViewHolder.mSend.setVisibility(View.VISIBLE);
        }
        // In batch mode the checkbox shows and the send button hides, while the holder is hidden
        // for registered or many-number contacts so they cannot be selected at all.
        if (dataList.get(position).isBatch()) {
            // 批量单选框显示处理

            if (dataList.get(position).isRegister() || dataList.get(position).isHaveManyPhone()) {
                //隐藏选择控件   点击的时候不会触发点击事件
                childViewHolder.mLinearLayout.setVisibility(View.GONE);
                childViewHolder.mView.setVisibility(View.GONE);
            } else {
                childViewHolder.mLinearLayout.setVisibility(View.VISIBLE);
                childViewHolder.mView.setVisibility(View.VISIBLE);
            }
            childViewHolder.mStatusImage.setVisibility(View.VISIBLE);

            childViewHolder.mSend.setVisibility(View.GONE);

        } else {

            //显示或者隐藏发送邀请按钮
            if (dataList.get(position).isRegister()) {
                childViewHolder.mSend.setVisibility(View.GONE);
                childViewHolder.mRegisted.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.mSend.setVisibility(View.VISIBLE);
                childViewHolder.mRegisted.setVisibility(View.GONE);
            }
            //隐藏选择控件   点击的时候不会触发点击事件
            childViewHolder.mStatusImage.setVisibility(View.GONE);
        }
        //设置 CheckBox 不会触发　CheckBox 点击事件
        childViewHolder.mStatusImage.setClickable(false);
        // With the checkbox disabled, every toggle goes through the holder's click listener below,
        // the only place where map, invitationList and indexCount are kept in step with the tick.
        childViewHolder.mStatusImage.setEnabled(false);
        // The listener is replaced on each bind, so it always captures the position and holder of
        // the data the row currently shows.
        childViewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the checkbox is hidden (not batch mode), a tap does nothing.
                if (childViewHolder.mStatusImage.getVisibility() == View.VISIBLE) {
                    childViewHolder.mStatusImage.setChecked(!childViewHolder.mStatusImage.isChecked());
                    if (childViewHolder.mStatusImage.isChecked()) {
                        indexCount += 1;
                        map.put(position, true);
                        invitationList.add(dataList.get(position));
                    } else {
                        indexCount -= 1;
                        map.remove(position);
                        invitationList.remove(dataList.get(position));
                    }
                    // Overflow check after the toggle: with 50 rows selected, checking a 51st
                    // makes map.size() 51, so the count goes back to 50, the tick is undone, the
                    // bean is removed again and a toast states the limit. An uncheck shrinks the
                    // map and never reaches this branch.
                    if (map.size() > maxSelected) {
                        indexCount -= 1;
                        childViewHolder.mStatusImage.setChecked(!childViewHolder.mStatusImage.isChecked());
                        map.remove(position);
                        invitationList.remove(dataList.get(position));
                        BaseToast.showToastNotRepeat(mContext, "每日最多可向50个好友发送邀请", SysCode.TOAST_TIME);

                    }
                    // The listener gets the count and the same list object after every tap,
                    // including a rejected one.
                    mListener.setCount(indexCount);
                    mListener.setMap(invitationList);
                }
            }
        });
        childViewHolder.mUserName.setText(dataList.get(position).getUserName());
        ImageUtil.roundBitmap(mContext, childViewHolder.mUserImage, dataList.get(position).getUserPhoto());
        childViewHolder.mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ContactDetailsActivity.class);
                intent.putExtra("cdaName", dataList.get(position).getUserName());
                intent.putExtra("cdaNumber", dataList.get(position).getUserPhone());
                Bundle bundle = new Bundle();
                bundle.putParcelable("cdaPhoto", dataList.get(position).getUserPhoto());
                intent.putExtras(bundle);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity,
                // such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        //map不为空设置默认显示内容
        if (map != null && map.containsKey(position)) {
            //设置选中状态
            childViewHolder.mStatusImage.setChecked(true);
        } else {
            //设置未选中
            childViewHolder.mStatusImage.setChecked(false);
        }
        // The checked state was restored from map just above, so a recycled row shows this
        // position's selection rather than that of the last position it displayed.
        return view;


    }

    /**
     * ViewHolder类
     */
    static class ChildViewHolder {

        private TextView mUserName;
        private ImageView mUserImage;
        private TextView mSend;
        private RelativeLayout mLinearLayout;
        private CheckBox mStatusImage;
        private View mView;
        private TextView mRegisted;

        //构造方法控件的赋值
        public ChildViewHolder(View view) {
            // Each child view is looked up once; later binds read the holder from the tag instead
            // of calling findViewById again.
            mStatusImage = (CheckBox) view.findViewById(R.id.mobile_status);
            mUserImage = (ImageView) view.findViewById(R.id.mobile_user);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mSend = (TextView) view.findViewById(R.id.sendInv);
            mRegisted = (TextView) view.findViewById(R.id.alreadyRegister);
            mLinearLayout = (RelativeLayout) view.findViewById(R.id.mobile_holder);
            mView = view.findViewById(R.id.spliteLine);
            view.setTag(this);
        }
    }


    //监听接口,为适配器将数据传递到界面类做准备
    public interface SendInvitationListener {
        /**
         * Receives the current list of selected beans after each row tap.
         */
        void setMap(ArrayList<UserBean> invitationList);

        /**
         * Receives indexCount after each row tap.
         */
        void setCount(int count);
    }

}
