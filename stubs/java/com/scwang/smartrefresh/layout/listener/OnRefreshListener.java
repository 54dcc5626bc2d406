/*
 * Working replacement for SmartRefreshLayout 1.1's OnRefreshListener: called when the user pulls
 * the content down far enough to refresh.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
