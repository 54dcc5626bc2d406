/*
 * Builds a permission notice dialog with confirm and cancel buttons; each button closes the dialog
 * and then reports to a ClickListenerInterface. The constructor only stores the context and the
 * notice text. The view is built in init, which onCreate calls, so the content, listeners and
 * window width exist only once the dialog is first shown. show skips showing when the context is
 * an Activity that is finishing.
 */
package com.iflytek.cip.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.iflytek.android.framework.util.StringUtils;
import com.iflytek.cip.R;

public class CustomDialog extends Dialog {
    private Context context;
    /**
     * Always this dialog; the inner listener dismisses through it.
     */
    private Dialog dialog;
    private ClickListenerInterface clickListenerInterface;

    private String noticeTvText;

    public interface ClickListenerInterface {
        void doConfirm();
        void doCancel();
    }

    public CustomDialog(Context context,String noticeTv) {
        super(context, R.style.dialog);
        this.context = context;
        this.noticeTvText = noticeTv;
        this.dialog = this;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.init();
    }

    public void init() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_dialog, (ViewGroup)null);
        this.setContentView(view);
        TextView confirm = (TextView)view.findViewById(R.id.confirm);
        TextView cancel = (TextView)view.findViewById(R.id.cancel);
        TextView noticeTv = (TextView)view.findViewById(R.id.permission_dialog_notice);
        // With an empty or null permission name, the layout's own notice text stays.
        if(!StringUtils.isEmpty(this.noticeTvText)){
            noticeTv.setText("当前应用缺少（"+this.noticeTvText+"）权限。请点击'去设置'-打开所需权限。");
        }

        confirm.setOnClickListener(new CustomDialog.clickListener());
        cancel.setOnClickListener(new CustomDialog.clickListener());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = this.context.getResources().getDisplayMetrics();
        // The window is 80% of the screen width, e.g. 864 px on a display 1080 px wide; the height
        // is left as the window sets it.
        lp.width = (int)((double)d.widthPixels * 0.8D);
        dialogWindow.setAttributes(lp);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public void show() {
        // A non-Activity context always shows; an Activity context shows only while it is not
        // finishing.
        if(!(this.context instanceof Activity) || !((Activity)this.context).isFinishing()) {
            super.show();
        }

    }

    private class clickListener implements View.OnClickListener {
        private clickListener() {
        }

        public void onClick(View v) {
            // Each button dismisses first and then calls the interface, which has no null check,
            // so clickListenerInterface must be set with setClicklistener before the user taps a
            // button.
            int id = v.getId();
            switch(id) {
                case R.id.cancel:
                    CustomDialog.this.dialog.dismiss();
                    CustomDialog.this.clickListenerInterface.doCancel();
                    break;
                case R.id.confirm:
                    CustomDialog.this.dialog.dismiss();
                    CustomDialog.this.clickListenerInterface.doConfirm();
            }

        }
    }
}
