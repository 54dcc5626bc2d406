/*
 * Lists contact search results with a selection checkbox, a name and either the matched phone
 * number or the contact's avatar. Selection lives both in each SearchBean's selected flag and in
 * map, which records the positions shown as checked. getView copies selected beans into map, a row
 * click toggles both and notifies SearchContactListener, and resetCheckBox empties map. The
 * checkbox only mirrors map, since it is disabled and not clickable.
 */
package com.iflytek.cip.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.domain.SearchBean;
import com.iflytek.cip.util.ImageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchContactAdapter extends ArrayAdapter<SearchBean> {
	private int resource;
	private Context context;
	private SearchContactListener listener;
	/**
	 * A row is checked when its position is a key here; removing the key, not storing false,
	 * unchecks it.
	 */
	public Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();
	public SearchContactAdapter(Context context, int resource,
			List<SearchBean> objects, SearchContactListener listener) {
		super(context, resource, objects);
		this.context=context;
		this.resource = resource;
		this.listener=listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final SearchBean searchBean = getItem(position);
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(getContext()).inflate(resource, null);
			holder.checkBox = (CheckBox) view.findViewById(R.id.mobile_status);
			holder.imContact = (ImageView) view.findViewById(R.id.mobile_user);
			holder.tv_contact_name=(TextView) view.findViewById(R.id.user_name);
			holder.tv_mobile_phone = (TextView) view
					.findViewById(R.id.mobilePhone);
			holder.mRel=(RelativeLayout) view.findViewById(R.id.mobile_holder);
			holder.mView=view.findViewById(R.id.spliteLine);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// Contacts with several phone numbers hide the clickable row body and its divider line, so
		// they cannot be toggled from this row.
		if(searchBean!=null){
		   if(searchBean.isHaveManyPhone()){
	    	   holder.mRel.setVisibility(View.GONE);
	    	   holder.mView.setVisibility(View.GONE);
		   }else{
		       holder.mRel.setVisibility(View.VISIBLE);
		       holder.mView.setVisibility(View.VISIBLE);
		   }
		}
		holder.checkBox.setVisibility(View.VISIBLE);
		holder.checkBox.setEnabled(false);
		holder.checkBox.setClickable(false);
		// Selected beans are added to map here, but an unselected bean is not removed, so only the
		// click handler or resetCheckBox unchecks a position.
		if(searchBean!=null){
			if(searchBean.isSelected()){
				map.put(position, true);
			}
		}
		holder.mRel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				 // Flips the bean's flag, mirrors the new state into map for this position, then
				 // tells the listener so the caller can react to the change.
				 searchBean.setSelected(!searchBean.isSelected());
				 if(searchBean.isSelected()){
					 map.put(position, true);
				 }else{
					 map.remove(position);
				 }
				 listener.notifySelected();
			}
		});
		if (map != null && map.containsKey(position)) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
      // With isShowPhoneNumber the spannable text goes on the phone number and the name is plain;
      // otherwise the phone line is hidden, the avatar is decoded from the bean's bytes and drawn
      // round, and the spannable text goes on the name.
      if(searchBean!=null){
    	  if(searchBean.isShowPhoneNumber()){
    		  holder.tv_mobile_phone.setVisibility(View.VISIBLE);
	    	  holder.tv_mobile_phone.setText(searchBean.getSpannableString());
	    	  holder.tv_contact_name.setText(searchBean.getUserName());
    	  }else{
    		  holder.tv_mobile_phone.setVisibility(View.GONE);
    		  ImageUtil.roundBitmap(context, holder.imContact, BitmapFactory.decodeByteArray(searchBean.getBitmapByte(), 0,  searchBean.getBitmapByte().length));
    		  holder.tv_contact_name.setText(searchBean.getSpannableString());
    	  }
      }
		return view;
	}

	class ViewHolder {
		public CheckBox checkBox;
		public ImageView imContact;
		private TextView tv_mobile_phone;
		private View mView;
		private RelativeLayout mRel;
		public TextView tv_contact_name;
    }

	/**
	 * 重置checkBox的状态
	 * @param validatePhone true表示重置
	 */
	public void resetCheckBox(boolean validatePhone) {
		// Only true clears, and only map is cleared: beans whose selected flag is still set are
		// put back into map the next time their row is bound.
		if(validatePhone){
		   if(map!=null&&map.size()>0){
			   map.clear();
		   }
		}
	}
	/**
	 * Called after each row click has toggled a selection.
	 */
	public interface SearchContactListener{
		public void notifySelected();
	}
}
