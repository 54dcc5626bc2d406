/*
 * Shows a dialog whose content is one fixed layout. The layout is inflated during construction, so
 * its views exist as soon as any of the three constructors returns. The one-argument form applies
 * the MyDialog style, and the others pass their theme or cancel settings on to Dialog.
 */
package com.iflytek.cip.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.iflytek.cip.R;

public class CommonContentDialog extends Dialog {

    private Context mContext;

    public CommonContentDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        initView();
    }

    public CommonContentDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    protected CommonContentDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_common_text);
    }
}
