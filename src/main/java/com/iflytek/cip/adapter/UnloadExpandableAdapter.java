/*
 * Backs an ExpandableListView of contacts. Group headers come from groupStrings, and each group's
 * children come from the list at the same index in mContactBean. Each child row shows a name and
 * photo, and optionally its action area. Tapping the row's send view opens ContactDetailsActivity
 * with that contact's name, phone and photo.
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

public class UnloadExpandableAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Parallel to groupStrings: list i holds the contacts of group i, so it needs at least as many
     * entries as there are groups.
     */
    private ArrayList<List<UserBean>> mContactBean;
    private SendInvitationListener mListener;
    public ArrayList<String> groupStrings;

    public UnloadExpandableAdapter(Context context, ArrayList<List<UserBean>> contactBean,
                                   SendInvitationListener mListener, ArrayList<String> groupStrings) {
        this.mContext = context;
        this.mContactBean = contactBean;
        this.mListener = mListener;
        this.groupStrings = groupStrings;
    }

    @Override
    public int getGroupCount() {
        // The group count comes from groupStrings alone, which must not be null.
        return groupStrings.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null mContactBean gives every group zero children instead of failing.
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
        // Child ids are child positions, so ids repeat across groups; for example, the first child
        // of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroulpViewHolder holder;

        // Inflated headers create a holder that tags itself; recycled headers read it back.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.expandable_list_head, null);
            holder = new GroulpViewHolder(convertView);

        } else {
            holder = (GroulpViewHolder) convertView.getTag();
        }

        holder.gvText.setText(groupStrings.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.unload_mobile_contact_list_item, null);
            holder = new ChildViewHolder(convertView);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // isLy() true hides mobile_holder and spliteLine. Otherwise both are made visible again,
        // undoing a hide left on a recycled row.
        if (mContactBean.get(groupPosition).get(childPosition).isLy()) {
            holder.mLinearLayout.setVisibility(View.GONE);
            holder.mView.setVisibility(View.GONE);
        } else {
            holder.mLinearLayout.setVisibility(View.VISIBLE);
            holder.mView.setVisibility(View.VISIBLE);
        }

        holder.mUserName.setText(mContactBean.get(groupPosition).get(childPosition).getUserName());
        // The photo object is handed to ImageUtil.roundBitmap with the row's ImageView.
        ImageUtil.roundBitmap(mContext, holder.mUserImage, mContactBean.get(groupPosition).get(childPosition).getUserPhoto());
        // A new listener is set on every bind, capturing final group and child positions. It reads
        // mContactBean when clicked, so it uses whatever contact sits at those indices at that
        // moment.
        holder.mSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ContactDetailsActivity.class);
                intent.putExtra("cdaName", mContactBean.get(groupPosition).get(childPosition).getUserName());
                intent.putExtra("cdaNumber", mContactBean.get(groupPosition).get(childPosition).getUserPhone());

                Bundle bundle = new Bundle();
                // The photo goes in a Bundle through putParcelable, and the name and phone go in
                // as string extras "cdaName" and "cdaNumber".
                bundle.putParcelable("cdaPhoto", mContactBean.get(groupPosition).get(childPosition).getUserPhoto());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the header label and stores itself as the view's tag.
     */
    static class GroulpViewHolder {
        private TextView gvText;

        private GroulpViewHolder(View view) {
            gvText = (TextView) view.findViewById(R.id.label_expand_group);
            view.setTag(this);
        }
    }

    static class ChildViewHolder {
        private CheckBox mStatusImage;
        private ImageView mUserImage;
        private TextView mUserName;
        private TextView mSend;
        private RelativeLayout mLinearLayout;
        private View mView;

        /**
         * Looks up the child row views once and tags itself onto the row for reuse in
         * getChildView.
         */
        public ChildViewHolder(View view) {
            mStatusImage = (CheckBox) view.findViewById(R.id.mobile_status);
            mUserImage = (ImageView) view.findViewById(R.id.mobile_user);
            mUserName = (TextView) view.findViewById(R.id.user_name);
            mSend = (TextView) view.findViewById(R.id.sendInv);
            mLinearLayout = (RelativeLayout) view.findViewById(R.id.mobile_holder);
            mView = view.findViewById(R.id.spliteLine);
            view.setTag(this);
        }
    }

    public interface SendInvitationListener {
        void setCount(int count);
    }

}
