/*
 * Matisse image-picker filter: every candidate item goes through filter(). A non-GIF passes at
 * once. A GIF is checked first against the minimum width and height, then against the byte limit,
 * and the first check that fails supplies the message.
 */
package com.calteza.matisse;

import android.content.Context;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.Item;

/**
 * Lets a GIF be picked only when it is at least minWidth × minHeight pixels and at most maxSize
 * bytes; other media always pass. Returns null to accept, else the reason shown.
 */
public class GifSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public String filter(Context context, Item item) {
        if (!item.isGif()) return null;
        if (item.width < minWidth || item.height < minHeight) {
            return "GIF 的宽高不能小于 " + minWidth + " × " + minHeight;
        }
        if (item.size > maxSize) {
            // The two integer divisions by Filter.K drop any remainder, so the limit named in the
            // message is rounded down.
            return "GIF 不能大于 " + (maxSize / Filter.K / Filter.K) + "M";
        }
        return null;
    }
}
