/*
 * Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner, not served here), written from the
 * app's calls: makes one Holder per banner page (2.0.x shape, no-arg createHolder()).
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
