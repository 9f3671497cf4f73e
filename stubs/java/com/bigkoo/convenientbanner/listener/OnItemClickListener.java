/*
 * Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner, not served here), written from the
 * app's calls: a tap on a banner page, with the index of its item in the list given to setPages.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
