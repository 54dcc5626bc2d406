/*
 * Builds a non-cancelable dialog that explains a permission before it is requested, with an icon,
 * a title, content text and one or two buttons. The private constructor inflates the layout and
 * binds every view, so callers get an instance through create and chain setters that each return
 * the same dialog. Whichever of setOneButtonListener or setTwoButtonListener is called last
 * decides which buttons are visible. Both listeners stay stored and are dispatched from onClick.
 */
package com.iflytek.cip.util.permission;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cip.R;
import com.iflytek.cip.util.SystemUtils;

/**
 * 权限前提醒
 */
public class PermissionRemindDialog extends Dialog implements View.OnClickListener {

    /**
     * All view fields are assigned once in initView during construction; the setters' null checks
     * skip any view the layout lacks, because findViewById then returns null.
     */
    private TextView remindTitle, remindContent, buttonOne, buttonTwo;
    private ImageView remindIcon;
    private LinearLayout permissionLayout;
    private twoButtonListener twoButtonListener;
    private oneButtonListener oneButtonListener;
    private Context mContext;

    private PermissionRemindDialog(Context context) {
        // initView runs here, so every setter already sees the bound views.
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    /**
     * dialog create
     */
    public static PermissionRemindDialog create(Context context) {
        return new PermissionRemindDialog(context);
    }

    /**
     * set remind title
     */
    public PermissionRemindDialog setRemindTitleString(String remindTitleString) {
        if (remindTitle != null) {
            remindTitle.setText(remindTitleString);
        }
        return this;
    }

    /**
     * set remind title (int)
     */
    public PermissionRemindDialog setRemindTitleString(int remindTitleString) {
        // Takes a string resource id, which TextView.setText(int) resolves; a number that is not a
        // resource id throws Resources.NotFoundException.
        if (remindTitle != null) {
            remindTitle.setText(remindTitleString);
        }
        return this;
    }

    /**
     * set remind content
     */
    public PermissionRemindDialog setRemindContentString(String remindContentString) {
        if (remindContent != null) {
            remindContent.setText(remindContentString);
        }
        return this;
    }

    /**
     * set remind content ( int)
     */
    public PermissionRemindDialog setRemindContentString(int remindContentString) {
        if (remindContent != null) {
            remindContent.setText(remindContentString);
        }
        return this;
    }

    /**
     * set show content
     */
    public PermissionRemindDialog setShowContent(boolean haveRemindIcon, boolean haveRemindTitle, boolean haveRemindCotent) {
        // GONE, unlike INVISIBLE, frees the view's space, so setShowContent(false, true, false),
        // as WstPermissionUtil calls it, leaves the title alone in the layout.
        if (remindIcon != null) {
            if (haveRemindIcon) {
                remindIcon.setVisibility(View.VISIBLE);
            } else {
                remindIcon.setVisibility(View.GONE);
            }
        }
        if (remindTitle != null) {
            if (haveRemindTitle) {
                remindTitle.setVisibility(View.VISIBLE);
            } else {
                remindTitle.setVisibility(View.GONE);
            }
        }
        if (remindContent != null) {
            if (haveRemindCotent) {
                remindContent.setVisibility(View.VISIBLE);
            } else {
                remindContent.setVisibility(View.GONE);
            }
        }
        return this;
    }


    /**
     * set one button listener
     */
    public PermissionRemindDialog setOneButtonListener(oneButtonListener oneButtonListener) {
        // One-button mode shows button one and hides button two; a listener kept from an earlier
        // setTwoButtonListener stays stored, but its button cannot be clicked.
        this.oneButtonListener = oneButtonListener;
        if (buttonOne != null) {
            buttonOne.setVisibility(View.VISIBLE);
        }
        if (buttonTwo != null) {
            buttonTwo.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * set two button fun
     */
    public PermissionRemindDialog setTwoButtonListener(PermissionRemindDialog.twoButtonListener twoButtonListener) {
        // Two-button mode shows both buttons and paints the root layout with R.color.white; if
        // setOneButtonListener is called afterwards, button two is hidden again but the background
        // stays white.
        this.twoButtonListener = twoButtonListener;
        if (permissionLayout != null) {
            permissionLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        if (buttonOne != null) {
            buttonOne.setVisibility(View.VISIBLE);
        }
        if (buttonTwo != null) {
            buttonTwo.setVisibility(View.VISIBLE);
        }
        return this;
    }

    private void initView() {
        setContentView(R.layout.dialog_permission_remind);

        permissionLayout = findViewById(R.id.permission_dialog);
        remindIcon = findViewById(R.id.remind_icon);
        remindTitle = findViewById(R.id.remind_title);
        remindContent = findViewById(R.id.remind_content);
        buttonOne = findViewById(R.id.button_one);
        buttonTwo = findViewById(R.id.button_two);
        buttonOne.setOnClickListener(this);
        buttonTwo.setOnClickListener(this);
        // With cancelable off, the back key and outside touches leave the dialog open, so it
        // closes through a button or an explicit dismiss.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_one:
                if (oneButtonListener != null) {
                    oneButtonListener.onClick(v);
                }
                // Button one dismisses after its listener runs, and also when no listener was set.
                dismiss();
                break;
            case R.id.button_two:
                // Button two dismisses only when a listener is set; with none, clicking it leaves
                // the dialog showing.
                if (twoButtonListener != null){
                    twoButtonListener.onClick(v);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    public interface twoButtonListener {
        void onClick(View view);
    }

    public interface oneButtonListener {
        void onClick(View view);
    }

    @Override
    public void show() {
        // When SystemUtils.isContextExisted returns false, show returns without displaying
        // anything and no listener can run.
        if (SystemUtils.isContextExisted(mContext)){
            super.show();
        }
    }
}
