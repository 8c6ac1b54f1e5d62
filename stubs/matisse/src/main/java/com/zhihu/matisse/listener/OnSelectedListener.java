// Stand-in for Matisse's listener.OnSelectedListener (the project's own replacement, not Matisse's code).
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

/** Told the whole selection each time it changes. */
public interface OnSelectedListener {
    void onSelected(List<Uri> uris, List<String> paths);
}
