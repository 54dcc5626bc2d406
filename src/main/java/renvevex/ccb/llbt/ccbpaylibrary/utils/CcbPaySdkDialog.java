/*
 * Builds a payment notice dialog in code, without a layout resource, as a vertical stack of title,
 * message and one confirm button. Callers set the title, the message with an optional serial
 * number, and the button label with its listener. The click handler reads the listener field at
 * click time, so a listener set after construction still takes effect.
 */
package renvevex.ccb.llbt.ccbpaylibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付提示框：标题、信息（有流水号时一并显示）和一个确定按钮
 */
public class CcbPaySdkDialog extends Dialog {

    /**
     * 确定按钮的点击回调
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }

    private TextView titleTv;
    private TextView messageTv;
    private Button yesBtn;
    private onYesOnclickListener yesOnclickListener;

    public CcbPaySdkDialog(Context context) {
        super(context);
        // Converts 16 dp to pixels (32 px at density 2.0). The value is used for the outer padding
        // and for the message's vertical spacing.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        titleTv = new TextView(context);
        titleTv.setTextSize(18);
        titleTv.setGravity(Gravity.CENTER);
        messageTv = new TextView(context);
        messageTv.setPadding(0, padding, 0, padding);
        yesBtn = new Button(context);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing; the handler itself never dismisses
                // the dialog.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        layout.addView(titleTv);
        layout.addView(messageTv);
        layout.addView(yesBtn);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
    }

    /**
     * @param traceId 交易流水号，为空时不显示
     */
    public void setMessage(String message, String traceId) {
        if (TextUtils.isEmpty(traceId)) {
            messageTv.setText(message);
        } else {
            // A traceId of "T1" turns the message "Failed" into two lines: "Failed", then the
            // serial-number label followed by T1.
            messageTv.setText(message + "\n流水号：" + traceId);
        }
    }

    public void setYesOnclickListener(String str, onYesOnclickListener yesOnclickListener) {
        // A null label keeps the button's current text, so the listener can be replaced without
        // relabelling.
        if (str != null) {
            yesBtn.setText(str);
        }
        this.yesOnclickListener = yesOnclickListener;
    }
}
