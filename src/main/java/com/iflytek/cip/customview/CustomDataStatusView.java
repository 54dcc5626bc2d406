/*
 * Shows an empty-state panel made of an image and up to two lines of text, inflated from a layout
 * into this RelativeLayout. Text and image can come from XML attributes at construction or from
 * the setters later. Text that is null or empty hides its TextView rather than leaving a blank
 * line.
 */
package com.iflytek.cip.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

/**
 * 全局加载没有数据的提示视图
 */
public class CustomDataStatusView extends RelativeLayout {

    /**
     * Drawable resource ids a caller can pass to setImageViewResource.
     */
    public static final int ARAE_NO_DATA = R.drawable.area_no_data;//区域无数据
    public static final int NO_DATA = R.drawable.search_no;
    public static final int NET_NOT_CONNECT = R.drawable.no_network;
    public static final int DATA_ERROR = R.drawable.search_data_error;
    public static final int NO_FOLLOW = R.drawable.no_follow;//未关注
    private TextView mTv_01;
    private TextView mTv_02;
    private ImageView mImg;

    public CustomDataStatusView(Context context) {
        this(context, null);
    }

    public CustomDataStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout becomes a child of this view and the returned view
        // is this view itself; that is why the lookups below work on it.
        View mView = LayoutInflater.from(context).inflate(R.layout.view_custom_loading_data,this,true);//加载布局
        mTv_01 = (TextView) mView.findViewById(R.id.tv_text_01);
        mTv_02 = (TextView) mView.findViewById(R.id.tv_text_02);
        mImg = (ImageView) mView.findViewById(R.id.iv_img);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomDataStatusView);
        CharSequence text01 = ta.getText(R.styleable.CustomDataStatusView_tv_01);
        // getText returns null for a missing attribute, and TextUtils.isEmpty treats that like
        // empty text.
        CharSequence text04 = ta.getText(R.styleable.CustomDataStatusView_tv_02);

        if(!TextUtils.isEmpty(text01)){
            mTv_01.setText(text01);
            mTv_01.setVisibility(View.VISIBLE);
        }else{
            mTv_01.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(text04)){
            mTv_02.setText(text04);
            mTv_02.setVisibility(View.VISIBLE);
        }else{
            mTv_02.setVisibility(View.GONE);
        }

        Drawable defaultImage = ta.getDrawable(R.styleable.CustomDataStatusView_tv_load_image);
        // Without the attribute, the image set in the layout file stays.
        if (defaultImage != null) {
            mImg.setImageDrawable(defaultImage);
        }

        // Recycle only after the last read from ta.
        ta.recycle();
    }

    public void setImageViewResource(int resId){
        mImg.setImageResource(resId);
    }

    /**
     * Same rule as in the constructor: non-empty text shows the first line, and null or empty text
     * hides it; setTextViewTextTwo does the same for the second line.
     */
    public void setTextViewText(String text_one){
        if(!TextUtils.isEmpty(text_one)){
            mTv_01.setText(text_one);
            mTv_01.setVisibility(View.VISIBLE);
        }else{
            mTv_01.setVisibility(View.GONE);
        }
    }

    public void setTextViewTextTwo(String text_two){
        if(!TextUtils.isEmpty(text_two)){
            mTv_02.setText(text_two);
            mTv_02.setVisibility(View.VISIBLE);
        }else{
            mTv_02.setVisibility(View.GONE);
        }
    }
}
