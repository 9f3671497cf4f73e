/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served here), written from the app's calls:
 * the process-wide factory of footers (1.0.x spelling "Creater").
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
