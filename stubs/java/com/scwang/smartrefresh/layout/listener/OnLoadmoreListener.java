/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served here), written from the app's calls:
 * called when the user pulls up at the end of the content (1.0.x spelling "Loadmore").
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
