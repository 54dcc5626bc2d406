/*
 * Shows contacts grouped under labels in an expandable list. Group i takes its header text from
 * groupStrings at i and its children from the list at index i of mContactBean, so the two lists
 * must line up and mContactBean needs an entry for every group. Each child row reuses the
 * phone-contact row layout and decides from the bean's flags whether its tappable holder and send
 * button show. Its send button opens ContactDetailsActivity with that contact's name, number and
 * photo.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.activity.ContactDetailsActivity;
import com.iflytek.cip.domain.UserBean;
import com.iflytek.cip.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {

    private SendInvitationListener mListener;
    private Context mContext;
    /**
     * The outer index is the group position; each inner list holds that group's contacts in
     * display order.
     */
    private ArrayList<List<UserBean>> mContactBean;
    public ArrayList<String> groupStrings;

    /**
     * 构造方法
     *
     * @param mContactBean [组下标，组内子View集合]
     * @param groupStrings [组标签集合]
     * @param mListener    [邀请监听]
     */
    public ExpandableAdapter(Context context, ArrayList<List<UserBean>> mContactBean, SendInvitationListener mListener, ArrayList<String> groupStrings) {
        this.mContext = context;
        this.mContactBean = mContactBean;
        this.mListener = mListener;
        this.groupStrings = groupStrings;
    }

    @Override
    public int getGroupCount() {
        // groupStrings alone decides the number of groups and must be non-null.
        return groupStrings.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null mContactBean reads as no children, but a non-null one must hold a list for every
        // group index.
        return mContactBean == null ? 0 : mContactBean.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupStrings.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mContactBean.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * 组view
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroulpViewHolder gh = null;
        if (convertView == null) {
            // Inflated without a parent; the holder stores itself as the tag so the else branch
            // can reuse it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.expandable_list_head, null);
            gh = new GroulpViewHolder(convertView);
        } else {
            gh = (GroulpViewHolder) convertView.getTag();
        }
        gh.gvText.setText(groupStrings.get(groupPosition));
        return convertView;
    }

    /**
     * 子view
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildViewHolder child;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.mobile_contact_list_item, null);
            child = new ChildViewHolder(convertView);
        } else {
            child = (ChildViewHolder) convertView.getTag();
        }
        // The holder and divider are hidden when the bean asks to hide its child controls or has
        // several numbers. Otherwise they are shown, so a recycled row does not keep the previous
        // contact's state.
        if (mContactBean.get(groupPosition).get(childPosition).isHideChild() || mContactBean.get(groupPosition).get(childPosition).isHaveManyPhone()) {
            //隐藏选择控件   点击的时候不会触发点击事件
            child.mLinearLayout.setVisibility(View.GONE);
            child.mView.setVisibility(View.GONE);
        } else {
            child.mLinearLayout.setVisibility(View.VISIBLE);
            child.mView.setVisibility(View.VISIBLE);
        }

        // Send button visibility follows isShowInv alone; the layout's checkbox is never changed
        // here.
        if (mContactBean.get(groupPosition).get(childPosition).isShowInv()) {
            child.mSend.setVisibility(View.VISIBLE);
        } else {
            child.mSend.setVisibility(View.GONE);
        }
        child.mUserName.setText(mContactBean.get(groupPosition).get(childPosition).getUserName());
        ImageUtil.roundBitmap(mContext, child.mUserImage, mContactBean.get(groupPosition).get(childPosition).getUserPhoto());
        // A new listener on each bind captures the current group and child positions, so a tap
        // reads the bean now at those positions.
        child.mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ContactDetailsActivity.class);
                intent.putExtra("cdaName", mContactBean.get(groupPosition).get(childPosition).getUserName());
                intent.putExtra("cdaNumber", mContactBean.get(groupPosition).get(childPosition).getUserPhone());
                Bundle bundle = new Bundle();
                bundle.putParcelable("cdaPhoto", mContactBean.get(groupPosition).get(childPosition).getUserPhoto());
                intent.putExtras(bundle);
                // No FLAG_ACTIVITY_NEW_TASK is added, so mContext must be an Activity for
                // startActivity to succeed.
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child returns true, so the expandable list can click and select any child row.
        return true;
    }

    /**
     * 组缓存
     */
    static class GroulpViewHolder {
        private TextView gvText;

        /**
         * Private, but still callable from getGroupView because the class is nested inside the
         * adapter.
         */
        private GroulpViewHolder(View view) {
            gvText = (TextView) view.findViewById(R.id.label_expand_group);
            view.setTag(this);
        }
    }

    /**
     * 子项缓存
     */
    static class ChildViewHolder {

        private TextView mUserName;
        private ImageView mUserImage;
        private TextView mSend;
        private RelativeLayout mLinearLayout;
        private CheckBox mStatusImage;
        private View mView;

        //构造方法控件的赋值
        public ChildViewHolder(View view) {
            // Looks up the views of mobile_contact_list_item, the same layout ContactListAdapter
            // rows use, once per inflated row; the registered label is not looked up here.
            mStatusImage = (CheckBox) view.findViewById(R.id.mobile_status);
            mUserImage = (ImageView) view.findViewById(R.id.mobile_user);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mSend = (TextView) view.findViewById(R.id.sendInv);
            mLinearLayout = (RelativeLayout) view.findViewById(R.id.mobile_holder);
            mView = view.findViewById(R.id.spliteLine);
            view.setTag(this);
        }
    }


    /**
     * 发送邀请监听
     */
    public interface SendInvitationListener {
        void setCount(int count);
    }
}
