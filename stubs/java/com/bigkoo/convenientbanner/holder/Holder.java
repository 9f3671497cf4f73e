/*
 * Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner, not served here), written from the
 * app's calls: the page holder a banner creates per page (capital "U" in UpdateUI, as in 2.0.x).
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
