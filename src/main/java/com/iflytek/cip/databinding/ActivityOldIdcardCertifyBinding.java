/*
 * Gives typed access to the twelve required children of the activity_old_idcard_certify layout,
 * rooted at a LinearLayout. The inflate overloads expand the layout and call bind, which finds
 * each child by id in a fixed order. The holder is built only after all twelve lookups succeed.
 * The first missing id stops the lookup and is reported in a NullPointerException, so a partly
 * matching layout never yields a holder.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivityOldIdcardCertifyBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field is a child located by id under the root. bind constructs the holder only
     * after all of them were found, so none is null in a built instance.
     */
    @NonNull
    public final LinearLayout back;

    @NonNull
    public final EditText edtCard;

    @NonNull
    public final EditText edtName;

    @NonNull
    public final TextView nation;

    @NonNull
    public final RelativeLayout nationRel;

    @NonNull
    public final TextView nextStep;

    @NonNull
    public final RelativeLayout personInfoTitle;

    @NonNull
    public final TextView sex;

    @NonNull
    public final RelativeLayout sexRel;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView userIdcard;

    @NonNull
    public final TextView userName;

    /**
     * Private; bind calls it with the twelve found views in the same order as its lookups, and
     * each argument is stored unchanged.
     */
    private ActivityOldIdcardCertifyBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout back,
                                            @NonNull EditText edtCard, @NonNull EditText edtName,
                                            @NonNull TextView nation,
                                            @NonNull RelativeLayout nationRel,
                                            @NonNull TextView nextStep,
                                            @NonNull RelativeLayout personInfoTitle,
                                            @NonNull TextView sex, @NonNull RelativeLayout sexRel,
                                            @NonNull TextView title, @NonNull TextView userIdcard,
                                            @NonNull TextView userName) {
        this.rootView = rootView;
        this.back = back;
        this.edtCard = edtCard;
        this.edtName = edtName;
        this.nation = nation;
        this.nationRel = nationRel;
        this.nextStep = nextStep;
        this.personInfoTitle = personInfoTitle;
        this.sex = sex;
        this.sexRel = sexRel;
        this.title = title;
        this.userIdcard = userIdcard;
        this.userName = userName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOldIdcardCertifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOldIdcardCertifyBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout's own root is returned and the parent only supplies
        // layout params. When attachToParent is true the next step calls addView on parent, which
        // must then be non-null.
        View root = inflater.inflate(R.layout.activity_old_idcard_certify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOldIdcardCertifyBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block and skips the return. For example, if back,
        // edt_card and edt_name exist but nation does not, id stays R.id.nation and only that name
        // is reported, even if later ids are missing too.
        missingId: {
            id = R.id.back;
            LinearLayout back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            // findViewById searches the whole subtree under the root. A view with this id that is
            // not an EditText throws ClassCastException at the assignment instead of reaching the
            // missing-view error.
            id = R.id.edt_card;
            EditText edtCard = rootView.findViewById(id);
            if (edtCard == null) {
                break missingId;
            }

            id = R.id.edt_name;
            EditText edtName = rootView.findViewById(id);
            if (edtName == null) {
                break missingId;
            }

            id = R.id.nation;
            TextView nation = rootView.findViewById(id);
            if (nation == null) {
                break missingId;
            }

            id = R.id.nation_rel;
            RelativeLayout nationRel = rootView.findViewById(id);
            if (nationRel == null) {
                break missingId;
            }

            id = R.id.next_step;
            TextView nextStep = rootView.findViewById(id);
            if (nextStep == null) {
                break missingId;
            }

            id = R.id.person_info_title;
            RelativeLayout personInfoTitle = rootView.findViewById(id);
            if (personInfoTitle == null) {
                break missingId;
            }

            id = R.id.sex;
            TextView sex = rootView.findViewById(id);
            if (sex == null) {
                break missingId;
            }

            id = R.id.sex_rel;
            RelativeLayout sexRel = rootView.findViewById(id);
            if (sexRel == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.user_idcard;
            TextView userIdcard = rootView.findViewById(id);
            if (userIdcard == null) {
                break missingId;
            }

            // Last lookup; passing it means all twelve children exist and the holder can be built.
            id = R.id.user_name;
            TextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            // The cast requires the root given to bind to be a LinearLayout; any other root throws
            // ClassCastException here, after every child lookup already succeeded.
            return new ActivityOldIdcardCertifyBinding((LinearLayout) rootView, back, edtCard,
                    edtName, nation, nationRel, nextStep, personInfoTitle, sex, sexRel, title,
                    userIdcard, userName);
        }
        // Reachable only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
