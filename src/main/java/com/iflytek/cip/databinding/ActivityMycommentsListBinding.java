/*
 * Holds typed references to the seven child views of the activity_mycomments_list layout, whose
 * root is an AutoLinearLayout. inflate builds the tree and passes it to bind. bind resolves each
 * id in field order, stopping at the first null, and then either constructs the instance, casting
 * the root only at that step, or throws with the name of the id that failed.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.cip.R;
import com.iflytek.cip.customview.CustomDataStatusView;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * 我的评论列表页面
 */
public final class ActivityMycommentsListBinding implements ViewBinding {
    /**
     * Typed as AutoLinearLayout, so getRoot callers receive that class directly. The cast happens
     * in bind only after all seven lookups succeed.
     */
    @NonNull
    private final AutoLinearLayout rootView;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final CustomDataStatusView cdsvData;

    @NonNull
    public final EditText etCommentSend;

    /**
     * Declared as TextView. findViewById's result is cast on assignment, so the ll_shadow view
     * must be a TextView, or bind throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final TextView llShadow;

    /**
     * A child AutoLinearLayout looked up by rl_comment_send, distinct from the root object even
     * though it has the same class.
     */
    @NonNull
    public final AutoLinearLayout rlCommentSend;

    @NonNull
    public final TextView txInfo;

    @NonNull
    public final LinearLayout webView;

    private ActivityMycommentsListBinding(@NonNull AutoLinearLayout rootView,
            @NonNull Button btnSend, @NonNull CustomDataStatusView cdsvData,
            @NonNull EditText etCommentSend, @NonNull TextView llShadow,
            @NonNull AutoLinearLayout rlCommentSend, @NonNull TextView txInfo,
            @NonNull LinearLayout webView) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.cdsvData = cdsvData;
        this.etCommentSend = etCommentSend;
        this.llShadow = llShadow;
        this.rlCommentSend = rlCommentSend;
        this.txInfo = txInfo;
        this.webView = webView;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMycommentsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMycommentsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. Attaching is done separately
        // below, and a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_mycomments_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMycommentsListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed lookup leaves the block through break with id set to that lookup. The return
        // at the end of the block is the only way out when every view exists.
        missingId: {
            id = R.id.btn_send;
            Button btnSend = rootView.findViewById(id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.cdsv_data;
            CustomDataStatusView cdsvData = rootView.findViewById(id);
            if (cdsvData == null) {
                break missingId;
            }

            id = R.id.et_comment_send;
            EditText etCommentSend = rootView.findViewById(id);
            if (etCommentSend == null) {
                break missingId;
            }

            id = R.id.ll_shadow;
            TextView llShadow = rootView.findViewById(id);
            if (llShadow == null) {
                break missingId;
            }

            // findViewById searches the root and its descendants, so rl_comment_send may sit at
            // any depth. The cast to AutoLinearLayout happens on assignment.
            id = R.id.rl_comment_send;
            AutoLinearLayout rlCommentSend = rootView.findViewById(id);
            if (rlCommentSend == null) {
                break missingId;
            }

            id = R.id.tx_info;
            TextView txInfo = rootView.findViewById(id);
            if (txInfo == null) {
                break missingId;
            }

            id = R.id.web_view;
            LinearLayout webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityMycommentsListBinding((AutoLinearLayout) rootView, btnSend,
                    cdsvData, etCommentSend, llShadow, rlCommentSend, txInfo, webView);
        }
        // If web_view is the only absent id, all six earlier lookups pass and id is R.id.web_view
        // when the break occurs, so its name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
