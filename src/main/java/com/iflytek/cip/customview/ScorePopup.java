/*
 * Shows a full-screen dimmed popup with a score, given as text and displayed with a fixed unit
 * suffix. Closing it through its button, or by a release that no child consumed, also resets the
 * application's stored "scorePoint" string to empty.
 */
package com.iflytek.cip.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.application.CIPApplication;

public class ScorePopup extends PopupWindow {

    private View                mMenuView;
    private TextView            point;
    private Button              button;
    private Activity            context;


    public ScorePopup(final Activity context, String score) {
        super(context);

        mMenuView = LayoutInflater.from(context).inflate(R.layout.score_web, null);
        point = (TextView)mMenuView.findViewById(R.id.score_point);
        button = (Button)mMenuView.findViewById(R.id.score_btn);
        // The score is concatenated as given, so a null score shows as "null" followed by the
        // suffix.
        point.setText(score+"麦粒");
        
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The context must be an Activity whose application is a CIPApplication, or the
                // cast in the next line throws.
                dismiss();
                ((CIPApplication)context.getApplication()).setString("scorePoint", "");
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            // Returning true for ACTION_DOWN is needed for ACTION_UP to reach this listener; only
            // touches not consumed by the button end up here.
            mMenuView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        dismiss();
                        ((CIPApplication)context.getApplication()).setString("scorePoint", "");
                    }
                    return true;
                }
            });
        
    }

}
