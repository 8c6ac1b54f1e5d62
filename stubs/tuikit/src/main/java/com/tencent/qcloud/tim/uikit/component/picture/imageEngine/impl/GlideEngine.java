// Stand-in for Tencent TUIKit's GlideEngine (the project's own replacement, not TUIKit's code): loads with the real Glide.
package com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class GlideEngine {
    private GlideEngine() {
    }

    /** Loads {@code url} (web address, URI or file path) into {@code view}; null or empty clears it. */
    public static void loadImage(ImageView view, String url) {
        if (url == null || url.isEmpty()) Glide.with(view).clear(view);
        else Glide.with(view).load(url).into(view);
    }
}
