/*
 * Builds a one- or two-button message dialog through chained setters. create makes the instance
 * and inflates the layout at once, the text and listener setters only store values, and build
 * applies them and then shows the dialog. Stored text is not pushed into the views until build
 * runs, whereas setContentGravity, setCancelAble and setSureButtonTextColor act on the views or
 * dialog immediately. build uses the single button when its text is non-blank, otherwise the
 * ok/cancel pair when both texts are non-blank, and otherwise shows no buttons.
 */
package com.iflytek.cip.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.mobilex.utils.StringUtils;

public class CommonThreeDialog extends Dialog {

    private Context mContext;
    private String titleText;
    private String contentText;
    private String buttonOneText;
    private String buttonTwoOk;
    private String buttonTwoCancel;
    private ButtonOneListener buttonOneListener;
    private ButtonTwoListener buttonTwoListener;

    private TextView titleView;
    private TextView contentView;
    private TextView oneButton;
    private LinearLayout twoButton;
    private TextView okButton;
    private TextView cancelButton;

    /**
     * The constructor is private, so instances come only from create. initView runs here, so the
     * view fields are filled before any setter is called.
     */
    private CommonThreeDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        initView();
    }

    /**
     * 创建CommonThreeDialog实例
     * @param context 上下文
     * @return CommonThreeDialog实例
     */
    public static CommonThreeDialog create(Context context) {
        return new CommonThreeDialog(context);
    }

    /**
     * 标题文本
     * @param titleText 标题文本
     * @return CommonThreeDialog实例
     */
    public CommonThreeDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * 内容文本
     * @param contentText 内容文本
     * @return CommonThreeDialog实例
     */
    public CommonThreeDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    /**
     * 第一种按钮文本
     * @param buttonOneText 第一种按钮文本
     * @return CommonThreeDialog实例
     */
    public CommonThreeDialog setButtonOneText(String buttonOneText) {
        this.buttonOneText = buttonOneText;
        return this;
    }

    /**
     * 第二种按钮文本
     * @param cancel 取消按钮文本
     * @param ok 确认按钮文本
     * @return CommonThreeDialog实例
     */
    public CommonThreeDialog setButtonTwoText(String cancel, String ok) {
        this.buttonTwoOk = ok;
        this.buttonTwoCancel = cancel;
        return this;
    }

    /**
     * 第一种按钮监听事件
     * @param listener 第一种按钮监听事件
     * @return CommonThreeDialog实例
     */
    public CommonThreeDialog setButtonOneListener(ButtonOneListener listener) {
        this.buttonOneListener = listener;
        return this;
    }

    /**
     * 第二种按钮监听事件
     * @param listener 第二种按钮监听事件
     * @return CommonThreeDialog实例
     */
    public CommonThreeDialog setButtonTwoListener(ButtonTwoListener listener) {
        this.buttonTwoListener = listener;
        return this;
    }

    /**
     * 内容视图对齐方式
     * @param gravity 对齐方式，具体值请参考Gravity.*
     * @return CommonThreeDialog实例
     */
    public CommonThreeDialog setContentGravity(int gravity) {
        // contentView is assigned during construction, so this check matters only when the layout
        // has no content_tv. The gravity takes effect at once, whether or not build has run.
        if (contentView != null) {
            this.contentView.setGravity(gravity);
        }
        return this;
    }

    /**
     * 点击返回键和弹框之外的区域是否可以关闭弹框
     * @param isCancelAble 是否可以关闭
     * @return CommonThreeDialog实例
     */
    public CommonThreeDialog setCancelAble(boolean isCancelAble){
        this.setCancelable(isCancelAble);
        return this;
    }

    /**
     * 设置确认按钮文本颜色
     * @param colorResource 颜色资源
     * @return CommonThreeDialog实例
     */
    public CommonThreeDialog setSureButtonTextColor(int colorResource){
        // The argument is a color resource id, resolved through the context's resources. Both the
        // ok button and the single button get the color, whichever of them build later shows.
        okButton.setTextColor(mContext.getResources().getColor(colorResource));
        oneButton.setTextColor(mContext.getResources().getColor(colorResource));
        return this;
    }

    private void initView() {
        setContentView(R.layout.dialog_common_three);
        titleView = (TextView) findViewById(R.id.title_tv);
        contentView = (TextView) findViewById(R.id.content_tv);
        oneButton = (TextView) findViewById(R.id.button1);
        twoButton = (LinearLayout) findViewById(R.id.button2);
        okButton = (TextView) findViewById(R.id.tv_ok);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);
    }

    /**
     * 构建结束
     */
    public void build() {
        // Each text view is shown only when its text passes isNotBlank; otherwise it is set to
        // GONE so it takes no space in the layout.
        if (StringUtils.isNotBlank(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(contentText)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentText);
        } else {
            contentView.setVisibility(View.GONE);
        }

        // The single-button text wins: when it is set, the ok/cancel texts are ignored even if
        // both are present. For example, setButtonOneText("OK") together with
        // setButtonTwoText("No", "Yes") gives one OK button.
        if (StringUtils.isNotBlank(buttonOneText)) {
            oneButton.setVisibility(View.VISIBLE);
            twoButton.setVisibility(View.GONE);

            oneButton.setText(buttonOneText);
            oneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes only after a listener has been set and called, so without
                    // setButtonOneListener a tap leaves the dialog open.
                    if (buttonOneListener != null) {
                        buttonOneListener.onButtonClick(v);
                        dismiss();
                    }
                }
            });
        } else if (StringUtils.isNotBlank(buttonTwoOk) && StringUtils.isNotBlank(buttonTwoCancel)) {
            oneButton.setVisibility(View.GONE);
            twoButton.setVisibility(View.VISIBLE);

            okButton.setText(buttonTwoOk);
            cancelButton.setText(buttonTwoCancel);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ok and cancel share one ButtonTwoListener. Like the single button, each
                    // closes the dialog only after that listener has been invoked.
                    if (buttonTwoListener != null) {
                        buttonTwoListener.onOkClick(v);
                        dismiss();
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonTwoListener != null) {
                        buttonTwoListener.onCancelClick(v);
                        dismiss();
                    }
                }
            });
        } else {
            // With no usable button text the dialog has no button to close it. Only the back key
            // or an outside touch can then dismiss it, and only while the dialog is cancelable.
            oneButton.setVisibility(View.GONE);
            twoButton.setVisibility(View.GONE);
        }

        // show runs on every call to build, so build should be the last call in the chain.
        show();
    }

    public interface ButtonOneListener {
        void onButtonClick(View v);
    }

    public interface ButtonTwoListener {
        void onOkClick(View v);

        void onCancelClick(View v);
    }
}
