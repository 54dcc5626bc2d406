/*
 * Holds typed references to the eight views of the activity_modify_telephone layout, whose root is
 * a LinearLayout. Callers get an instance from inflate, which builds the view tree and passes it
 * to bind, or they call bind directly on a tree they already have. bind looks up each required id
 * in turn and either returns a fully filled instance or throws, naming the first id it could not
 * find. The constructor is private, so every instance comes from bind and every public field is
 * non-null.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

/**
 * 修改手机号页面
 */
public final class ActivityModifyTelephoneBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout only at the final
     * constructor call, so a root of another type fails there with a ClassCastException, after all
     * seven lookups have passed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSendCode;

    @NonNull
    public final ImageView loginUserImage;

    @NonNull
    public final Button personInfoDetermine;

    @NonNull
    public final LinearLayout telephoneBack;

    @NonNull
    public final EditText telephoneNumber;

    @NonNull
    public final RelativeLayout telephoneTitle;

    @NonNull
    public final EditText verificationCode;

    private ActivityModifyTelephoneBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSendCode, @NonNull ImageView loginUserImage,
            @NonNull Button personInfoDetermine, @NonNull LinearLayout telephoneBack,
            @NonNull EditText telephoneNumber, @NonNull RelativeLayout telephoneTitle,
            @NonNull EditText verificationCode) {
        this.rootView = rootView;
        this.btnSendCode = btnSendCode;
        this.loginUserImage = loginUserImage;
        this.personInfoDetermine = personInfoDetermine;
        this.telephoneBack = telephoneBack;
        this.telephoneNumber = telephoneNumber;
        this.telephoneTitle = telephoneTitle;
        this.verificationCode = verificationCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModifyTelephoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifyTelephoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left false here and done by hand below, so one call serves both cases.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_modify_telephone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifyTelephoneBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Any lookup that returns null breaks out of this block with id still holding that
        // lookup's id. Only when all seven lookups succeed does the return inside the block run.
        missingId: {
            id = R.id.btn_send_code;
            // findViewById's generic result is cast on assignment, so a view of another class
            // under btn_send_code throws ClassCastException instead of taking the missing-id path.
            Button btnSendCode = rootView.findViewById(id);
            if (btnSendCode == null) {
                break missingId;
            }

            id = R.id.login_userImage;
            ImageView loginUserImage = rootView.findViewById(id);
            if (loginUserImage == null) {
                break missingId;
            }

            id = R.id.person_info_determine;
            Button personInfoDetermine = rootView.findViewById(id);
            if (personInfoDetermine == null) {
                break missingId;
            }

            id = R.id.telephone_back;
            LinearLayout telephoneBack = rootView.findViewById(id);
            if (telephoneBack == null) {
                break missingId;
            }

            id = R.id.telephone_number;
            EditText telephoneNumber = rootView.findViewById(id);
            if (telephoneNumber == null) {
                break missingId;
            }

            id = R.id.telephone_title;
            RelativeLayout telephoneTitle = rootView.findViewById(id);
            if (telephoneTitle == null) {
                break missingId;
            }

            id = R.id.verification_code;
            EditText verificationCode = rootView.findViewById(id);
            if (verificationCode == null) {
                break missingId;
            }

            return new ActivityModifyTelephoneBinding((LinearLayout) rootView, btnSendCode,
                    loginUserImage, personInfoDetermine, telephoneBack, telephoneNumber,
                    telephoneTitle, verificationCode);
        }
        // Reached only by a break. For example, if telephone_number is absent, id was last set to
        // R.id.telephone_number, so that resource's name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
