/*
 * Working replacement for the AutoLayout library's AutoUtils. The Auto* layouts here lay out as the
 * plain layouts (sizes are taken as written), so there is nothing to rescale in a view inflated by
 * an adapter: auto(View) leaves the view as it is.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    public static void auto(View view) {
        // Sizes stay as the layout gives them, the same as in the Auto* layouts.
    }
}
