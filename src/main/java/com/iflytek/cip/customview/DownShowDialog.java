/*
 * Shows a full-screen PopupWindow dimmed with translucent black, holding an optional title, a list
 * of strings and a cancel button. It reports the picked row or the cancel tap to a ClickListener.
 * Instances come from the static onCreate factory and are configured through chained setters that
 * return this. The adapter shows the same mList object that setList refills, so positions from
 * item clicks index mList directly.
 */
package com.iflytek.cip.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cip.R;
import com.iflytek.cip.adapter.DownShowAdapter;
import com.iflytek.mobilex.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DownShowDialog extends PopupWindow{
    private View mMenuView;
    private RecyclerView downRecycler;
    private TextView cancel;
    private ClickListener clickListener;
    private boolean cancelable=true;
    private View outDialog;
    private TextView titleTv;
    private List<String> mList;
    private DownShowAdapter adapter;
    private Context context;

    private DownShowDialog(Context context){
        super(context);
        //获取LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(context);
        mMenuView =inflater.inflate(R.layout.dialog_down_show, null);
        //设置PopupWindow的View
        this.setContentView(mMenuView);
        // context must be stored before initView, which needs it for the LinearLayoutManager.
        this.context=context;
        initView(mMenuView);

    }

    public static DownShowDialog onCreate(Context context){
        return new DownShowDialog(context);
    }

    /**
     * A blank title leaves the title view as it is; this method only ever shows it.
     */
    public DownShowDialog setTitle(String title){
        if(StringUtils.isNotBlank(title)){
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        return this;
    }

    //添加数据
    public DownShowDialog setList(List<String> list){
        // A null or empty list is ignored and the earlier items stay. Otherwise mList is refilled
        // in place and handed back to the adapter.
        if(list==null || list.size()==0){
        }else{
            if(mList!=null){
                mList.clear();
            }else{
                mList=new ArrayList<>();
            }
            mList.addAll(list);
            adapter.setNewData(mList);
        }
        return this;
    }

    //设置取消按钮文案
    public DownShowDialog setCancelButton(String str){
        if(StringUtils.isNotBlank(str)){
            cancel.setText(str);
        }
        return this;
    }

    public DownShowDialog setClickListener(ClickListener clickListener){
        this.clickListener=clickListener;
        return this;
    }

    /**
     * With false, the outside area stops taking clicks, so tapping it no longer dismisses; true
     * restores that.
     */
    public DownShowDialog setCancelable(boolean cancelable){
        this.cancelable=cancelable;
        if(this.cancelable){
            outDialog.setClickable(true);
        }else {
            outDialog.setClickable(false);
        }
        return this;
    }

    private void initView(View view) {
        // 设置弹出窗口的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗口的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置背景颜色
        this.setBackgroundDrawable(
                new ColorDrawable(0xb0000000));
        titleTv=(TextView)view.findViewById(R.id.title_tv);
        downRecycler=(RecyclerView)view.findViewById(R.id.down_recycler);
        cancel=(TextView)view.findViewById(R.id.cancel);
        outDialog=view.findViewById(R.id.out_dialog);

        // The adapter keeps this list, so what setList later puts into mList is what it displays.
        mList=new ArrayList<String>();
        adapter=new DownShowAdapter(mList);

        downRecycler.setLayoutManager(new LinearLayoutManager(context));
        downRecycler.setAdapter(adapter);

        // Tapping the outside area dismisses with no callback.
        outDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a listener, item and cancel taps do nothing, not even dismiss. With one,
                // the callback runs before the popup closes; e.g. tapping the third row calls
                // itemClick(2, mList.get(2)).
                if(clickListener!=null){
                    clickListener.itemClick(position,mList.get(position));
                    dismiss();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    clickListener.cancelClick(view);
                    dismiss();
                }
            }
        });
    }

    /**
     * itemClick gets the row's position and its string; cancelClick gets the cancel view that was
     * tapped.
     */
    public interface ClickListener{
        void itemClick(int position,String str);
        void cancelClick(View view);
    }
}
