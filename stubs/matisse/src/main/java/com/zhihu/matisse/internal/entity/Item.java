// Stand-in for Matisse's picker item (the project's own replacement, not Matisse's code).
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

/** One image or video of the device's media store. */
public class Item {
    public final Uri uri;
    public final String path;
    public final String mimeType;
    public final long size;
    public final int width;
    public final int height;
    public final long durationMs;

    public Item(Uri uri, String path, String mimeType, long size, int width, int height, long durationMs) {
        this.uri = uri;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
    }

    public boolean isVideo() { return mimeType != null && mimeType.startsWith("video/"); }

    public boolean isGif() { return "image/gif".equalsIgnoreCase(mimeType); }
}
