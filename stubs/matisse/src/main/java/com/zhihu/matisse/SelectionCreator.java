// Stand-in for Matisse's SelectionCreator (the project's own replacement, not Matisse's code).
package com.zhihu.matisse;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The picker's settings; {@link #forResult} opens the picker, which reads the last one opened
 * ({@link #current}): the engine, filters and listeners cannot travel in an Intent.
 */
public final class SelectionCreator {
    private static volatile SelectionCreator current = new SelectionCreator(null, MimeType.ofAll(), true);
    private final Matisse matisse;
    public final Set<MimeType> mimeTypes;
    /** True: images and videos may not be picked together. */
    public final boolean mediaTypeExclusive;
    public final List<Filter> filters = new ArrayList<>();
    public boolean showSingleMediaType, countable, capture, originalable, autoHideToolbar, showPreview = true;
    public int themeId, maxSelectable = 1, maxImageSelectable, maxVideoSelectable, spanCount = 3, gridExpectedSize;
    public int originalMaxSizeMb = Integer.MAX_VALUE, orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public CaptureStrategy captureStrategy;
    public ImageEngine imageEngine;
    public OnSelectedListener onSelectedListener;
    public OnCheckedListener onCheckedListener;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public static SelectionCreator current() { return current; }

    /** Titles the grid by the one kind chosen (images or videos). */
    public SelectionCreator showSingleMediaType(boolean v) { showSingleMediaType = v; return this; }

    public SelectionCreator theme(int themeId) { this.themeId = themeId; return this; }

    /** Numbers the picked items in picking order instead of ticking them. */
    public SelectionCreator countable(boolean v) { countable = v; return this; }

    /**
     * No check on n here, while Matisse throws IllegalArgumentException for a limit below one.
     */
    public SelectionCreator maxSelectable(int n) { maxSelectable = n; return this; }

    /** Separate limits for images and videos; they replace maxSelectable. */
    public SelectionCreator maxSelectablePerMediaType(int maxImage, int maxVideo) {
        // Neither limit is checked here, while Matisse throws IllegalArgumentException when either
        // is below one.
        maxImageSelectable = maxImage;
        maxVideoSelectable = maxVideo;
        return this;
    }

    /**
     * A null filter is silently dropped here, while Matisse throws IllegalArgumentException for
     * it.
     */
    public SelectionCreator addFilter(Filter filter) { if (filter != null) filters.add(filter); return this; }

    /** A camera cell first in the grid; needs a captureStrategy. */
    public SelectionCreator capture(boolean v) { capture = v; return this; }

    public SelectionCreator captureStrategy(CaptureStrategy s) { captureStrategy = s; return this; }

    public SelectionCreator originalEnable(boolean v) { originalable = v; return this; }

    /** Largest item, in MB, that may be picked while "original" is ticked. */
    public SelectionCreator maxOriginalSize(int mb) { originalMaxSizeMb = mb; return this; }

    /** In the preview, a tap hides or shows the bars. */
    public SelectionCreator autoHideToolbarOnSingleTap(boolean v) { autoHideToolbar = v; return this; }

    public SelectionCreator restrictOrientation(int orientation) { this.orientation = orientation; return this; }

    /**
     * No check on n here, while Matisse throws IllegalArgumentException for a span count below
     * one.
     */
    public SelectionCreator spanCount(int n) { spanCount = n; return this; }

    /** Column width in px; above 0 it sets the column count instead of spanCount. */
    public SelectionCreator gridExpectedSize(int px) { gridExpectedSize = px; return this; }

    /** Thumbnail size as a share of the cell. */
    public SelectionCreator thumbnailScale(float scale) { thumbnailScale = scale; return this; }

    public SelectionCreator imageEngine(ImageEngine engine) { imageEngine = engine; return this; }

    public SelectionCreator setOnSelectedListener(OnSelectedListener l) { onSelectedListener = l; return this; }

    public SelectionCreator setOnCheckedListener(OnCheckedListener l) { onCheckedListener = l; return this; }

    public SelectionCreator showPreview(boolean v) { showPreview = v; return this; }

    /** How many of this kind may be picked: the per-type limit when one was given, else maxSelectable. */
    public int limitFor(boolean video) {
        int perType = video ? maxVideoSelectable : maxImageSelectable;
        return perType > 0 ? perType : maxSelectable;
    }

    /** Opens the picker; its result comes to onActivityResult with {@code requestCode}. */
    public void forResult(int requestCode) {
        current = this;
        matisse.start(requestCode);
    }
}
