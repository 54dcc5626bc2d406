/*
 * Gives typed access to the views of the activity_new_register layout, whose root is an
 * AutoLinearLayout. Either inflate overload expands that layout and passes the root to bind, or a
 * caller that already holds an inflated root calls bind directly. bind looks up each required
 * child by id in a fixed order and builds the holder only when all twenty-four are present. The
 * first absent one ends the lookup with a NullPointerException naming its resource. Every field is
 * final, so one instance stays tied to one view tree.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot.
 */
public final class ActivityNewRegisterBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot; it is the same view object that bind
     * received, cast to AutoLinearLayout.
     */
    @NonNull
    private final AutoLinearLayout rootView;

    /**
     * Each public field holds a child found by id under the root. Because bind constructs the
     * holder only after every lookup succeeded, none of them is null in a built instance.
     */
    @NonNull
    public final LinearLayout back;

    @NonNull
    public final ImageView deleteCode;

    @NonNull
    public final ImageView deletePsw;

    @NonNull
    public final ImageView deleteSurePsw;

    @NonNull
    public final TextView getCode;

    @NonNull
    public final ImageView legalLy;

    @NonNull
    public final TextView login;

    @NonNull
    public final RelativeLayout loginBg;

    @NonNull
    public final EditText loginCertifyCode;

    @NonNull
    public final EditText loginEditPassword;

    @NonNull
    public final EditText loginEditPasswordAgain;

    @NonNull
    public final TextView newLegalLogin;

    @NonNull
    public final TextView newPersonLogin;

    @NonNull
    public final EditText newUserName;

    @NonNull
    public final View newUserNameLine;

    @NonNull
    public final ImageView personalLy;

    @NonNull
    public final ImageView phoneDelete;

    @NonNull
    public final CheckBox registerCheckbox;

    @NonNull
    public final TextView registerTxtAccept;

    @NonNull
    public final TextView registerTxtProtocol;

    @NonNull
    public final TextView registerTxtSecrect;

    @NonNull
    public final TextView registerUser;

    @NonNull
    public final ImageView setPswVi;

    @NonNull
    public final ImageView surePswVi;

    /**
     * Private so that instances come only from bind, which has already checked each argument.
     * Arguments follow the same order as the lookups in bind and map one to one onto the fields.
     */
    private ActivityNewRegisterBinding(@NonNull AutoLinearLayout rootView, @NonNull LinearLayout back, @NonNull ImageView deleteCode, @NonNull ImageView deletePsw, @NonNull ImageView deleteSurePsw, @NonNull TextView getCode, @NonNull ImageView legalLy, @NonNull TextView login, @NonNull RelativeLayout loginBg, @NonNull EditText loginCertifyCode, @NonNull EditText loginEditPassword, @NonNull EditText loginEditPasswordAgain, @NonNull TextView newLegalLogin, @NonNull TextView newPersonLogin, @NonNull EditText newUserName, @NonNull View newUserNameLine, @NonNull ImageView personalLy, @NonNull ImageView phoneDelete, @NonNull CheckBox registerCheckbox, @NonNull TextView registerTxtAccept, @NonNull TextView registerTxtProtocol, @NonNull TextView registerTxtSecrect, @NonNull TextView registerUser, @NonNull ImageView setPswVi, @NonNull ImageView surePswVi) {
        this.rootView = rootView;
        this.back = back;
        this.deleteCode = deleteCode;
        this.deletePsw = deletePsw;
        this.deleteSurePsw = deleteSurePsw;
        this.getCode = getCode;
        this.legalLy = legalLy;
        this.login = login;
        this.loginBg = loginBg;
        this.loginCertifyCode = loginCertifyCode;
        this.loginEditPassword = loginEditPassword;
        this.loginEditPasswordAgain = loginEditPasswordAgain;
        this.newLegalLogin = newLegalLogin;
        this.newPersonLogin = newPersonLogin;
        this.newUserName = newUserName;
        this.newUserNameLine = newUserNameLine;
        this.personalLy = personalLy;
        this.phoneDelete = phoneDelete;
        this.registerCheckbox = registerCheckbox;
        this.registerTxtAccept = registerTxtAccept;
        this.registerTxtProtocol = registerTxtProtocol;
        this.registerTxtSecrect = registerTxtSecrect;
        this.registerUser = registerUser;
        this.setPswVi = setPswVi;
        this.surePswVi = surePswVi;
    }

    /**
     * Returns the root of the bound tree. This is the view to hand to setContentView, or to add to
     * a container when inflate was called without attaching.
     */
    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * nowhere; the caller must place getRoot itself.
     */
    @NonNull
    public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityNewRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when parent is given. The parent still supplies the
        // root's layout params, inflate returns the layout's own root rather than the parent, and
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_new_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing id throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityNewRegisterBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // view that was not found.
        int id;
        // The labeled block acts as an early exit: each failed lookup breaks past the return,
        // leaving only the throw below reachable.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss. For example, if back and
            // delete_code are found but delete_psw is not, id is left at R.id.delete_psw and only
            // that name is reported, even if later views are also absent.
            id = R.id.back;
            // findViewById searches the root and its descendants, so the view may sit at any
            // depth. A view with this id but another class throws ClassCastException at the
            // assignment rather than breaking.
            LinearLayout back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.delete_code;
            ImageView deleteCode = rootView.findViewById(id);
            if (deleteCode == null) {
                break missingId;
            }

            id = R.id.delete_psw;
            ImageView deletePsw = rootView.findViewById(id);
            if (deletePsw == null) {
                break missingId;
            }

            id = R.id.delete_sure_psw;
            ImageView deleteSurePsw = rootView.findViewById(id);
            if (deleteSurePsw == null) {
                break missingId;
            }

            id = R.id.getCode;
            TextView getCode = rootView.findViewById(id);
            if (getCode == null) {
                break missingId;
            }

            id = R.id.legal_ly;
            ImageView legalLy = rootView.findViewById(id);
            if (legalLy == null) {
                break missingId;
            }

            id = R.id.login;
            TextView login = rootView.findViewById(id);
            if (login == null) {
                break missingId;
            }

            id = R.id.login_bg;
            RelativeLayout loginBg = rootView.findViewById(id);
            if (loginBg == null) {
                break missingId;
            }

            id = R.id.login_certify_code;
            EditText loginCertifyCode = rootView.findViewById(id);
            if (loginCertifyCode == null) {
                break missingId;
            }

            id = R.id.login_editPassword;
            EditText loginEditPassword = rootView.findViewById(id);
            if (loginEditPassword == null) {
                break missingId;
            }

            id = R.id.login_editPassword_again;
            EditText loginEditPasswordAgain = rootView.findViewById(id);
            if (loginEditPasswordAgain == null) {
                break missingId;
            }

            id = R.id.newLegalLogin;
            TextView newLegalLogin = rootView.findViewById(id);
            if (newLegalLogin == null) {
                break missingId;
            }

            id = R.id.newPersonLogin;
            TextView newPersonLogin = rootView.findViewById(id);
            if (newPersonLogin == null) {
                break missingId;
            }

            id = R.id.newUserName;
            EditText newUserName = rootView.findViewById(id);
            if (newUserName == null) {
                break missingId;
            }

            // Typed as a plain View, so any view class carrying this id passes the check, and
            // callers get only View methods on the field.
            id = R.id.newUserNameLine;
            View newUserNameLine = rootView.findViewById(id);
            if (newUserNameLine == null) {
                break missingId;
            }

            id = R.id.personal_ly;
            ImageView personalLy = rootView.findViewById(id);
            if (personalLy == null) {
                break missingId;
            }

            id = R.id.phone_delete;
            ImageView phoneDelete = rootView.findViewById(id);
            if (phoneDelete == null) {
                break missingId;
            }

            id = R.id.register_checkbox;
            CheckBox registerCheckbox = rootView.findViewById(id);
            if (registerCheckbox == null) {
                break missingId;
            }

            id = R.id.register_txtAccept;
            TextView registerTxtAccept = rootView.findViewById(id);
            if (registerTxtAccept == null) {
                break missingId;
            }

            id = R.id.register_txtProtocol;
            TextView registerTxtProtocol = rootView.findViewById(id);
            if (registerTxtProtocol == null) {
                break missingId;
            }

            id = R.id.register_txtSecrect;
            TextView registerTxtSecrect = rootView.findViewById(id);
            if (registerTxtSecrect == null) {
                break missingId;
            }

            id = R.id.register_user;
            TextView registerUser = rootView.findViewById(id);
            if (registerUser == null) {
                break missingId;
            }

            id = R.id.set_psw_vi;
            ImageView setPswVi = rootView.findViewById(id);
            if (setPswVi == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all twenty-four children were found.
            id = R.id.sure_psw_vi;
            ImageView surePswVi = rootView.findViewById(id);
            if (surePswVi == null) {
                break missingId;
            }

            // The cast assumes the root passed in is an AutoLinearLayout. A root of another type
            // throws ClassCastException here, after every child lookup has already succeeded.
            return new ActivityNewRegisterBinding((AutoLinearLayout) rootView, back, deleteCode,
                    deletePsw, deleteSurePsw, getCode, legalLy, login, loginBg, loginCertifyCode,
                    loginEditPassword, loginEditPasswordAgain, newLegalLogin, newPersonLogin,
                    newUserName, newUserNameLine, personalLy, phoneDelete, registerCheckbox,
                    registerTxtAccept, registerTxtProtocol, registerTxtSecrect, registerUser,
                    setPswVi, surePswVi);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows the layout id instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's NonNull return true; callers that can
        // cope with a missing view must catch this.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
