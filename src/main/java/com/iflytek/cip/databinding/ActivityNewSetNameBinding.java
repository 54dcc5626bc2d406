/*
 * Gives typed access to the six required children of the activity_new_set_name layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind. bind finds each child by id in
 * declaration order and builds the holder only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivityNewSetNameBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView commitInfo;

    @NonNull
    public final ImageView deleteUsername;

    @NonNull
    public final LinearLayout registerBtnBack;

    @NonNull
    public final RelativeLayout registerTitle;

    @NonNull
    public final TextView registerTxtLogin;

    @NonNull
    public final EditText userName;

    /**
     * Private; only bind calls it, after every lookup has succeeded, so no argument is null.
     */
    private ActivityNewSetNameBinding(@NonNull LinearLayout rootView, @NonNull TextView commitInfo,
                                      @NonNull ImageView deleteUsername,
                                      @NonNull LinearLayout registerBtnBack,
                                      @NonNull RelativeLayout registerTitle,
                                      @NonNull TextView registerTxtLogin, @NonNull EditText userName) {
        this.rootView = rootView;
        this.commitInfo = commitInfo;
        this.deleteUsername = deleteUsername;
        this.registerBtnBack = registerBtnBack;
        this.registerTitle = registerTitle;
        this.registerTxtLogin = registerTxtLogin;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewSetNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewSetNameBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Any parent given only supplies layout params here, and the returned view is the layout's
        // own root. Attaching happens in the next step, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_new_set_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewSetNameBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block skips the return with id still naming the failed lookup. For
        // example, id is R.id.register_title when commit_info, delete_username and
        // register_btnBack were found but it was not.
        missingId: {
            id = R.id.commit_info;
            TextView commitInfo = rootView.findViewById(id);
            if (commitInfo == null) {
                break missingId;
            }

            id = R.id.delete_username;
            ImageView deleteUsername = rootView.findViewById(id);
            if (deleteUsername == null) {
                break missingId;
            }

            id = R.id.register_btnBack;
            LinearLayout registerBtnBack = rootView.findViewById(id);
            if (registerBtnBack == null) {
                break missingId;
            }

            id = R.id.register_title;
            RelativeLayout registerTitle = rootView.findViewById(id);
            if (registerTitle == null) {
                break missingId;
            }

            id = R.id.register_txtLogin;
            TextView registerTxtLogin = rootView.findViewById(id);
            if (registerTxtLogin == null) {
                break missingId;
            }

            // Last lookup; the id assignment must stay before each findViewById, or a miss would
            // report the previous id.
            id = R.id.user_name;
            EditText userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            // Throws ClassCastException if the view given to bind is not a LinearLayout, even
            // though every child was found.
            return new ActivityNewSetNameBinding((LinearLayout) rootView, commitInfo, deleteUsername,
                    registerBtnBack, registerTitle, registerTxtLogin, userName);
        }
        // Reached only through a break above; the resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
