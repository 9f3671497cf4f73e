/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served here), written from the app's calls:
 * the header shown above the content while pulling down / refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
