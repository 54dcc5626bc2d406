/*
 * Shows a full-screen, dimmed popup with four option rows and a cancel row, and reports the chosen
 * option to a caller-supplied callback. The constructor inflates the layout, routes every row's
 * clicks to this class's onClick and sizes the window. onClick maps the tapped row's id to a fixed
 * label, hands it to the listener, then dismisses. A release on any part of the content that no
 * row consumed also closes the popup.
 */
package com.iflytek.cip.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.iflytek.cip.R;

public class RegisterPopupWindow extends PopupWindow implements OnClickListener {

    private View        menuView;
    private RelativeLayout firstRel;
    private RelativeLayout secondRel;
    private RelativeLayout thirdRel;
    private RelativeLayout fourRel;
    private RelativeLayout cancelRel;
    private Context        con;
    private OnClickComfirmListener    listener;
    
    public RegisterPopupWindow(final Context context, OnClickComfirmListener onClickListener) {
        super(context);
        this.con = context;
        this.listener = onClickListener;
        
        // Inflated with a null parent, so the root's layout params are not applied; the window
        // size set below decides how large the popup is.
        menuView = LayoutInflater.from(context).inflate(R.layout.register_item_popup, null);
        firstRel = (RelativeLayout)menuView.findViewById(R.id.register_first);
        firstRel.setOnClickListener(this);
        secondRel = (RelativeLayout)menuView.findViewById(R.id.register_second);
        secondRel.setOnClickListener(this);
        thirdRel = (RelativeLayout)menuView.findViewById(R.id.register_third);
        thirdRel.setOnClickListener(this);
        fourRel = (RelativeLayout)menuView.findViewById(R.id.register_four);
        fourRel.setOnClickListener(this);
        cancelRel = (RelativeLayout)menuView.findViewById(R.id.register_cancel);
        cancelRel.setOnClickListener(this);

        this.setContentView(menuView);
        // MATCH_PARENT in both directions makes the popup cover the whole window, so the
        // semi-transparent black background dims everything behind the rows.
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        // Focusable so the popup receives key events such as back, which can close it.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        menuView.setOnTouchListener(new OnTouchListener() {

            // Called only for touches that no child row consumed. Returning true for every event,
            // including ACTION_DOWN, is what lets the later ACTION_UP arrive here and dismiss.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each option case calls the listener before dismissing, while cancel only dismisses; any
        // other id falls through and does nothing.
        switch(v.getId()){
        case R.id.register_cancel:
            dismiss();
            break;
        case R.id.register_first:
            listener.onClickConfirm("统一社会信用代码");
            dismiss();
            break;
        case R.id.register_second:
            listener.onClickConfirm("工商注册号");
            dismiss();
            break;
        case R.id.register_third:
            listener.onClickConfirm("税务登记号");
            dismiss();
            break;
        case R.id.register_four:
            listener.onClickConfirm("组织机构代码");
            dismiss();
            break;
        }
    }
    
    /**
     * onClickConfirm receives one of the four fixed label strings chosen in onClick.
     */
    public interface OnClickComfirmListener {  
        public void onClickConfirm(String content);  
    }    
}
