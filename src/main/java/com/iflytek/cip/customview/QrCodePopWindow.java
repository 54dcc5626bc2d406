package com.iflytek.cip.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.iflytek.cip.R;

import java.util.List;

/**
 * 长按网页图片时弹出的选项列表(保存图片、识别二维码), 点击某项由调用方的监听器处理
 */
public class QrCodePopWindow<T> extends PopupWindow {

    public QrCodePopWindow(Activity activity, List<String> items, BaseQuickAdapter.OnItemClickListener listener) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ppw_qr, null);
        RecyclerView rvList = (RecyclerView) contentView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ppw_qr, items) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
            }
        };
        adapter.setOnItemClickListener(listener);
        rvList.setAdapter(adapter);
        setContentView(contentView);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
