/*
 * Stand-in for Matisse 0.5.x (com.zhihu.matisse, not served here), written from the app's calls:
 * a check run on every picked item; a non-null IncapableCause leaves the item out of the result.
 */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);
}
