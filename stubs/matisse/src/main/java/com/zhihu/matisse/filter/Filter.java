// Stand-in for Matisse's filter.Filter (the project's own replacement, not Matisse's code).
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.Item;

/** Decides whether an item may be picked; added with SelectionCreator.addFilter. */
public abstract class Filter {
    /** Bytes in a KB: sizes are written as {@code 5 * K * K} for 5 MB. */
    public static final int K = 1024;

    /** Null when {@code item} may be picked, else the reason shown to the user. */
    public abstract String filter(Context context, Item item);
}
