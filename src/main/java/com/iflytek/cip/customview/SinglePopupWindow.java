/*
 * Shows a dropdown list of photo types, half the screen wide, under an anchor view and reports the
 * tapped item. The constructor reads the screen width and calls initPopup, which builds the list
 * and its adapter. A row click or updateCurrentItem moves the single selected flag kept in
 * mLastSelectedData. The click path then notifies the listener and dismisses the popup.
 */
package com.iflytek.cip.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.iflytek.cip.R;
import com.iflytek.cip.adapter.PhotoTypeSelectAdapter;
import com.iflytek.cip.domain.PhotoTypeBean;

import java.util.List;

public class SinglePopupWindow extends PopupWindow {

    private final static String TAG = "SinglePopupWindow";

    private List<PhotoTypeBean> mDatas;

    private Activity mAct;

    private LinearLayout mListLayout;
    private ListView mListView;
    private PhotoTypeSelectAdapter mAdapter;
    /**
     * Bean currently flagged selected; it is cleared before another is flagged, so only one
     * carries the flag at a time.
     */
    private PhotoTypeBean mLastSelectedData;

    /**屏幕宽度*/
    private int mWidth;

    private View mSelectedView;

    private OnItemSelectedListener mListener;

    /**
     * 监听数据选择结果
     */
    public interface OnItemSelectedListener{
        void onSelected(String terrId, String terrName, int position);
    }

    public SinglePopupWindow(List<PhotoTypeBean> datas,Activity act) {
        mDatas = datas;
        this.mAct = act;
        // Screen width in pixels, reused for the popup width, the capped list height and the show
        // offset.
        mWidth = act.getWindowManager().getDefaultDisplay().getWidth();
        initPopup();
    }

    protected void initPopup(){
        View v =  LayoutInflater.from(mAct).inflate(
                R.layout.popup_photo_type, null);
        mListLayout = (LinearLayout) v.findViewById(R.id.list_layout);
        mListView = (ListView) v.findViewById(R.id.listView);
        mListView.setOnItemClickListener(new PhotoTypeItemClickListener());
        setContentView(v);
        setWidth(mWidth/2);
        setHeight(LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true); // 设置可触屏
        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(0));
        // Above eight items the list height is fixed at 0.8 of the screen width, e.g. 864 px on a
        // 1080 px screen; otherwise it wraps its content.
        if(mDatas.size() > 8){
            int absHeight = (int) (mWidth * 0.8f);
            mListLayout.getLayoutParams().height = absHeight;
        }
        mAdapter = new PhotoTypeSelectAdapter(mDatas, mAct);
        mListView.setAdapter(mAdapter);
    }

    public void show(View parent) {
        // Centres the popup on the anchor: with a 1080 px screen and a 400 px anchor, w is 340, h
        // is 270 and x is 70, so the 540 px popup starts 70 px left of the anchor and its middle
        // falls 200 px in; y lifts it 10 px.
        int w = (mWidth - parent.getWidth()) / 2;
        int h = mWidth / 4;
        int x = w - h;
        int y = -10;
        showAsDropDown(parent,-x,y);
    }

    public void notifyDataChanged(){
        if(mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    public void updateCurrentItem(String name){
        // Falls back to the first item when no name matches, so the list must be non-empty.
        int current = 0;
        if(mLastSelectedData != null){
            mLastSelectedData.setSelected(false);
        }
        // Removes the highlight from the list's selected row; below, the new flag is set only on
        // the bean, not on any view.
        View selectedView = mListView.getSelectedView();
        if(selectedView != null){
            selectedView.findViewById(R.id.title).setSelected(false);
        }

        List<PhotoTypeBean> list = mAdapter.getDatas();
        if(list == null){
            return;
        }
        int len = list.size();
        for(int i=0; i<len; i++){
            if(name.equals(list.get(i).getName())){
                current = i;
                break;
            }
        }
        mLastSelectedData = mAdapter.getDatas().get(current);
        mLastSelectedData.setSelected(true);
    }

    class PhotoTypeItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            /** 点击了ListView的某一行 **/
            mAdapter.getDatas().get(position).getName();
            if(mLastSelectedData != null){
                mLastSelectedData.setSelected(false);
            }
            // The clicked row's title view is highlighted and its bean flagged before the listener
            // gets the bean's id, name and position.
            view.findViewById(R.id.title).setSelected(true);
            mLastSelectedData = mAdapter.getDatas().get(position);
            mLastSelectedData.setSelected(true);
            if (mListener != null) {
                mListener.onSelected(mLastSelectedData.getId(),mLastSelectedData.getName(), position);
            }
            dismiss();
        }

    }

    /**
     * 设置监听器获取选择结果
     */
    public void setOnItemSelectedListener(OnItemSelectedListener l){
        mListener = l;
    }


}
