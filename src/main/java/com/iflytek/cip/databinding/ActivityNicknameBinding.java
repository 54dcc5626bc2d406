/*
 * Gives typed access to the six required children of the activity_nickname layout, whose root is a
 * LinearLayout. The inflate overloads expand the layout and delegate to bind, so both construction
 * paths share the same checks. bind looks up each child by id in order and returns a holder only
 * if none is missing; otherwise it throws a NullPointerException naming the first absent id.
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

public final class ActivityNicknameBinding implements ViewBinding {

    /**
     * Returned by getRoot; the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout llNickname;

    @NonNull
    public final EditText nickname;

    @NonNull
    public final LinearLayout nicknameBack;

    @NonNull
    public final ImageView nicknameDelete;

    @NonNull
    public final TextView nicknameSubmit;

    @NonNull
    public final RelativeLayout nicknameTitle;

    /**
     * Private constructor; bind is the only caller, and it passes views it has already checked for
     * null, in lookup order.
     */
    private ActivityNicknameBinding(@NonNull LinearLayout rootView,
                                    @NonNull RelativeLayout llNickname,
                                    @NonNull EditText nickname, @NonNull LinearLayout nicknameBack,
                                    @NonNull ImageView nicknameDelete,
                                    @NonNull TextView nicknameSubmit,
                                    @NonNull RelativeLayout nicknameTitle) {
        this.rootView = rootView;
        this.llNickname = llNickname;
        this.nickname = nickname;
        this.nicknameBack = nicknameBack;
        this.nicknameDelete = nicknameDelete;
        this.nicknameSubmit = nicknameSubmit;
        this.nicknameTitle = nicknameTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNicknameBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's root; the parent, if any, only
        // provides layout params. When attachToParent is true the root is added in the next step,
        // so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNicknameBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block lands on the throw below with id still holding the lookup
        // that failed. If ll_nickname and nickname exist but nickname_back does not, the message
        // names nickname_back.
        missingId: {
            id = R.id.ll_nickname;
            RelativeLayout llNickname = rootView.findViewById(id);
            if (llNickname == null) {
                break missingId;
            }

            id = R.id.nickname;
            EditText nickname = rootView.findViewById(id);
            if (nickname == null) {
                break missingId;
            }

            // Found anywhere under the root; a view of a class other than LinearLayout with this
            // id fails with ClassCastException rather than the missing-view error.
            id = R.id.nickname_back;
            LinearLayout nicknameBack = rootView.findViewById(id);
            if (nicknameBack == null) {
                break missingId;
            }

            id = R.id.nickname_delete;
            ImageView nicknameDelete = rootView.findViewById(id);
            if (nicknameDelete == null) {
                break missingId;
            }

            id = R.id.nickname_submit;
            TextView nicknameSubmit = rootView.findViewById(id);
            if (nicknameSubmit == null) {
                break missingId;
            }

            id = R.id.nickname_title;
            RelativeLayout nicknameTitle = rootView.findViewById(id);
            if (nicknameTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast needs the root to be a
            // LinearLayout, or ClassCastException is thrown.
            return new ActivityNicknameBinding((LinearLayout) rootView, llNickname, nickname,
                    nicknameBack, nicknameDelete, nicknameSubmit, nicknameTitle);
        }
        // Reachable only through a break; the resource name lets the message name the layout id
        // rather than its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
