/*
 * Gives typed access to the five required children of the activity_new_unbind_zfb layout, rooted
 * at a LinearLayout. inflate expands the layout and hands the root to bind. bind resolves the
 * children one by one and either returns a holder with all of them or throws for the first id it
 * cannot find.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;

public final class ActivityNewUnbindZfbBinding implements ViewBinding {

    /**
     * The same view object bind received; getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout back;

    @NonNull
    public final RelativeLayout personInfoTitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView zfbIcon;

    @NonNull
    public final TextView zfbText;

    private ActivityNewUnbindZfbBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout back,
                                        @NonNull RelativeLayout personInfoTitle,
                                        @NonNull TextView title, @NonNull ImageView zfbIcon,
                                        @NonNull TextView zfbText) {
        this.rootView = rootView;
        this.back = back;
        this.personInfoTitle = personInfoTitle;
        this.title = title;
        this.zfbIcon = zfbIcon;
        this.zfbText = zfbText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewUnbindZfbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewUnbindZfbBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root. The optional parent only
        // shapes that root's layout params, and addView below attaches it on request, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_new_unbind_zfb, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewUnbindZfbBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks here with id still set to the failed lookup, so every id assignment
        // must stay before its findViewById.
        missingId: {
            id = R.id.back;
            LinearLayout back = rootView.findViewById(id);
            if (back == null) {
                break missingId;
            }

            id = R.id.person_info_title;
            RelativeLayout personInfoTitle = rootView.findViewById(id);
            if (personInfoTitle == null) {
                break missingId;
            }

            // A TextView is expected under R.id.title. A view of another class with this id throws
            // ClassCastException at this assignment instead of the missing-view error.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.zfb_icon;
            ImageView zfbIcon = rootView.findViewById(id);
            if (zfbIcon == null) {
                break missingId;
            }

            id = R.id.zfb_text;
            TextView zfbText = rootView.findViewById(id);
            if (zfbText == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views; the root cast requires a
            // LinearLayout.
            return new ActivityNewUnbindZfbBinding((LinearLayout) rootView, back, personInfoTitle,
                    title, zfbIcon, zfbText);
        }
        // Converts the failed id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
