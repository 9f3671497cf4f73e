/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served here), written from the app's calls:
 * the process-wide factory of headers (1.0.x spelling "Creater").
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
