/*
 * Gives typed access to twenty views of the activity_intellgent_speech layout and to its
 * RelativeLayout root. Both inflate overloads inflate that layout without attaching it, add it to
 * the given parent if asked, and pass the root to bind. bind is the only caller of the private
 * constructor. It looks up each view by id in a fixed order, then either builds the binding or
 * throws a NullPointerException naming the first id it could not find, so an instance never holds
 * a null view. The object holds only final references set once at construction.
 */
package com.iflytek.cip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.cip.R;

public final class ActivityIntellgentSpeechBinding implements ViewBinding {

    /**
     * Private so callers reach the root only through getRoot; it is the same view bind received,
     * cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Every public view field is assigned once from bind's lookup and is non-null in any
     * constructed instance, because bind throws before construction if a lookup fails.
     */
    public final LinearLayout intellgentSpeechWebview;

    public final TextView keyWord;

    public final ImageView refreshData;

    public final ListView resultList;

    public final RelativeLayout speechLayout;

    public final RelativeLayout speechLoading;

    public final ImageView speechLoadingImg;

    public final TextView speechLoadingTxt;

    public final ImageView speechModleImg;

    public final TextView speechNonTitle;

    public final TextView speechResult;

    public final LinearLayout speechResultLayout;

    public final RelativeLayout speechSearchNoneLayout;

    public final ImageView speechStartBtn;

    public final ImageView speechStateImg;

    /**
     * A separate view from speechStateImg, with its own id (speech_state_img0); bind checks each
     * of them on its own.
     */
    public final ImageView speechStateImg0;

    public final RelativeLayout speechTitle;

    public final RelativeLayout speechVoice;

    public final LinearLayout voiceBack;

    public final TextView voiceHelp;

    /**
     * Takes views that bind has already checked for null and does no checks of its own, which is
     * why only bind may call it.
     */
    private ActivityIntellgentSpeechBinding(RelativeLayout rootView, LinearLayout intellgentSpeechWebview,
            TextView keyWord, ImageView refreshData, ListView resultList, RelativeLayout speechLayout,
            RelativeLayout speechLoading, ImageView speechLoadingImg, TextView speechLoadingTxt,
            ImageView speechModleImg, TextView speechNonTitle, TextView speechResult,
            LinearLayout speechResultLayout, RelativeLayout speechSearchNoneLayout, ImageView speechStartBtn,
            ImageView speechStateImg, ImageView speechStateImg0, RelativeLayout speechTitle,
            RelativeLayout speechVoice, LinearLayout voiceBack, TextView voiceHelp) {
        this.rootView = rootView;
        this.intellgentSpeechWebview = intellgentSpeechWebview;
        this.keyWord = keyWord;
        this.refreshData = refreshData;
        this.resultList = resultList;
        this.speechLayout = speechLayout;
        this.speechLoading = speechLoading;
        this.speechLoadingImg = speechLoadingImg;
        this.speechLoadingTxt = speechLoadingTxt;
        this.speechModleImg = speechModleImg;
        this.speechNonTitle = speechNonTitle;
        this.speechResult = speechResult;
        this.speechResultLayout = speechResultLayout;
        this.speechSearchNoneLayout = speechSearchNoneLayout;
        this.speechStartBtn = speechStartBtn;
        this.speechStateImg = speechStateImg;
        this.speechStateImg0 = speechStateImg0;
        this.speechTitle = speechTitle;
        this.speechVoice = speechVoice;
        this.voiceBack = voiceBack;
        this.voiceHelp = voiceHelp;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout methods
     * on the root without casting.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes null as parent, so the inflater has no parent from which to build layout params for
     * the root, and nothing is attached.
     */
    public static ActivityIntellgentSpeechBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityIntellgentSpeechBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always passes false for attachToRoot, even when the caller asked to attach. With true,
        // inflate would return the parent instead of the inflated root, and bind needs the root.
        // The parent is still passed so the root gets layout params that suit it.
        View root = inflater.inflate(R.layout.activity_intellgent_speech, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws. The view is
        // added before bind runs, so it stays attached even if bind then throws for a missing id.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a root inflated by any caller. findViewById searches rootView and its descendants.
     * rootView must be a RelativeLayout, or the cast in the return throws ClassCastException, and
     * that happens only after every lookup has succeeded.
     */
    public static ActivityIntellgentSpeechBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step writes id before calling findViewById, so id names the view that failed when a
        // check breaks out. For example, if key_word and voice_help are both absent, the block
        // stops at the second lookup and the message names key_word only.
        missingId: {
            id = R.id.intellgent_speech_webview;
            // The generic findViewById casts to the declared type. A view that has this id but a
            // different class throws ClassCastException here instead of reaching the null check.
            LinearLayout intellgentSpeechWebview = rootView.findViewById(id);
            if (intellgentSpeechWebview == null) {
                break missingId;
            }

            id = R.id.key_word;
            TextView keyWord = rootView.findViewById(id);
            if (keyWord == null) {
                break missingId;
            }

            id = R.id.refreshData;
            ImageView refreshData = rootView.findViewById(id);
            if (refreshData == null) {
                break missingId;
            }

            id = R.id.result_list;
            ListView resultList = rootView.findViewById(id);
            if (resultList == null) {
                break missingId;
            }

            id = R.id.speech_layout;
            RelativeLayout speechLayout = rootView.findViewById(id);
            if (speechLayout == null) {
                break missingId;
            }

            id = R.id.speech_loading;
            RelativeLayout speechLoading = rootView.findViewById(id);
            if (speechLoading == null) {
                break missingId;
            }

            id = R.id.speech_loading_img;
            ImageView speechLoadingImg = rootView.findViewById(id);
            if (speechLoadingImg == null) {
                break missingId;
            }

            id = R.id.speech_loading_txt;
            TextView speechLoadingTxt = rootView.findViewById(id);
            if (speechLoadingTxt == null) {
                break missingId;
            }

            id = R.id.speech_modle_img;
            ImageView speechModleImg = rootView.findViewById(id);
            if (speechModleImg == null) {
                break missingId;
            }

            id = R.id.speech_non_title;
            TextView speechNonTitle = rootView.findViewById(id);
            if (speechNonTitle == null) {
                break missingId;
            }

            id = R.id.speech_result;
            TextView speechResult = rootView.findViewById(id);
            if (speechResult == null) {
                break missingId;
            }

            id = R.id.speech_result_layout;
            LinearLayout speechResultLayout = rootView.findViewById(id);
            if (speechResultLayout == null) {
                break missingId;
            }

            id = R.id.speech_search_none_layout;
            RelativeLayout speechSearchNoneLayout = rootView.findViewById(id);
            if (speechSearchNoneLayout == null) {
                break missingId;
            }

            id = R.id.speech_start_btn;
            ImageView speechStartBtn = rootView.findViewById(id);
            if (speechStartBtn == null) {
                break missingId;
            }

            id = R.id.speech_state_img;
            ImageView speechStateImg = rootView.findViewById(id);
            if (speechStateImg == null) {
                break missingId;
            }

            id = R.id.speech_state_img0;
            ImageView speechStateImg0 = rootView.findViewById(id);
            if (speechStateImg0 == null) {
                break missingId;
            }

            id = R.id.speech_title;
            RelativeLayout speechTitle = rootView.findViewById(id);
            if (speechTitle == null) {
                break missingId;
            }

            id = R.id.speech_voice;
            RelativeLayout speechVoice = rootView.findViewById(id);
            if (speechVoice == null) {
                break missingId;
            }

            id = R.id.voice_back;
            LinearLayout voiceBack = rootView.findViewById(id);
            if (voiceBack == null) {
                break missingId;
            }

            id = R.id.voice_help;
            TextView voiceHelp = rootView.findViewById(id);
            if (voiceHelp == null) {
                break missingId;
            }

            // Reached only when all twenty lookups found a view, so the constructor receives no
            // nulls.
            return new ActivityIntellgentSpeechBinding((RelativeLayout) rootView, intellgentSpeechWebview,
                    keyWord, refreshData, resultList, speechLayout, speechLoading, speechLoadingImg,
                    speechLoadingTxt, speechModleImg, speechNonTitle, speechResult, speechResultLayout,
                    speechSearchNoneLayout, speechStartBtn, speechStateImg, speechStateImg0, speechTitle,
                    speechVoice, voiceBack, voiceHelp);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message, so the failure names the view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
