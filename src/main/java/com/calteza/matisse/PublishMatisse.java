/*
 * Two picker presets in the Zhihu theme, with counters on, capture off and per-type caps of nine
 * images and one video. Alongside them are wrappers that read the returned Intent through Matisse.
 */
package com.calteza.matisse;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;

public interface PublishMatisse {

    /**
     * Image-only picker that passes maxSelectable as the total and also sets the per-type caps (9,
     * 1).
     */
    static void fromGallery(Fragment fragment, int requestCode, int maxSelectable) {
        Matisse.from(fragment)
                .choose(MimeType.ofImage(), true)
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .maxSelectable(maxSelectable)
                .maxSelectablePerMediaType(9, 1)
                .imageEngine(new GlideImageEngine())
                .showSingleMediaType(true)
                .capture(false)
                .forResult(requestCode);
    }

    /**
     * Lists only videos and allows a single selection.
     */
    static void onlyOneVideo(Fragment fragment, int requestCode) {
        Matisse.from(fragment)
                .choose(MimeType.ofVideo(), true)
                .theme(R.style.Matisse_Zhihu)
                .countable(true)
                .maxSelectable(1)
                .maxSelectablePerMediaType(9, 1)
                .imageEngine(new GlideImageEngine())
                .showSingleMediaType(true)
                .capture(false)
                .forResult(requestCode);
    }

    /**
     * Delegates to Matisse. data is the result Intent delivered for the launched requestCode.
     */
    static List<Uri> obtainResult(Intent data) {
        return Matisse.obtainResult(data);
    }

    static List<String> obtainPathResult(Intent data) {
        return Matisse.obtainPathResult(data);

    }

    /**
     * Returns the original-size toggle state carried in the result Intent.
     */
    static boolean obtainOriginalState(Intent data) {
        return Matisse.obtainOriginalState(data);
    }
}
