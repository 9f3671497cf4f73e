/*
 * Stand-in for Matisse 0.5.x (com.zhihu.matisse, not served here), written from the app's calls:
 * one picked media item, as handed to a Filter.
 */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    private final Uri contentUri;

    public Item(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public Uri getContentUri() {
        return contentUri;
    }
}
