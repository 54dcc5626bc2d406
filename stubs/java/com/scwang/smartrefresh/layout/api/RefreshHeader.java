/*
 * Working replacement for SmartRefreshLayout 1.1's RefreshHeader: the view the refresh layout
 * shows above its content while it refreshes.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
