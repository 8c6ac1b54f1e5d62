/*
 * Pads the top and bottom toolbars of the Matisse picker and preview screens by the window's
 * stable system-bar insets. On each resume it looks the toolbars up by the library's view ids and
 * installs inset listeners on them. On each pause it removes those listeners, so they exist only
 * while the screen is in the foreground. The other lifecycle callbacks do nothing.
 */
package com.calteza.matisse;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zhihu.matisse.internal.ui.BasePreviewActivity;
import com.zhihu.matisse.ui.MatisseActivity;

/**
 * 为 Matisse 页面的顶部和底部工具栏适配系统窗口边距
 * 使用前需在{@link android.app.Application}中{@link android.app.Application#registerActivityLifecycleCallbacks}
 */
public final class MatisseActivityLifecycleCallbacks
        implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // The two instanceof checks are independent rather than else-if, so a class matching both
        // gets both sets of listeners. The resumed layout must contain these ids.
        if (activity instanceof MatisseActivity) {
            View toolbar = activity.findViewById(com.zhihu.matisse.R.id.toolbar);
            View bottomToolbar = activity.findViewById(com.zhihu.matisse.R.id.bottom_toolbar);
            applyTopWindowInsets(toolbar);
            applyBottomWindowInsets(bottomToolbar);
        }
        // Preview screens use top_toolbar for their top bar rather than toolbar.
        if (activity instanceof BasePreviewActivity) {
            View topToolbar = activity.findViewById(com.zhihu.matisse.R.id.top_toolbar);
            View bottomToolbar = activity.findViewById(com.zhihu.matisse.R.id.bottom_toolbar);
            applyTopWindowInsets(topToolbar);
            applyBottomWindowInsets(bottomToolbar);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Mirrors onActivityResumed with the same ids. Padding that was already applied stays
        // after the listener is cleared.
        if (activity instanceof MatisseActivity) {
            View toolbar = activity.findViewById(com.zhihu.matisse.R.id.toolbar);
            View bottomToolbar = activity.findViewById(com.zhihu.matisse.R.id.bottom_toolbar);
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, null);
            ViewCompat.setOnApplyWindowInsetsListener(bottomToolbar, null);
        }
        if (activity instanceof BasePreviewActivity) {
            View topToolbar = activity.findViewById(com.zhihu.matisse.R.id.top_toolbar);
            View bottomToolbar = activity.findViewById(com.zhihu.matisse.R.id.bottom_toolbar);
            ViewCompat.setOnApplyWindowInsetsListener(topToolbar, null);
            ViewCompat.setOnApplyWindowInsetsListener(bottomToolbar, null);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity,
                                            @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Replaces only the top padding with the stable top inset, so repeated dispatches never add
     * up. A view with top padding 16 and a stable inset of 72 ends at 72 however often insets
     * arrive. Left, right and bottom keep their current values.
     */
    private void applyTopWindowInsets(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                // When no stable insets are reported, the padding is left as it is.
                if (insets.hasStableInsets()) {
                    v.setPadding(v.getPaddingLeft(), insets.getStableInsetTop(), v.getPaddingRight(), v.getPaddingBottom());
                }
                // The insets are returned unchanged, so they are not consumed here.
                return insets;
            }
        });
    }

    /**
     * Bottom counterpart of applyTopWindowInsets: it sets only the bottom padding, to the stable
     * bottom inset. For example, a 48-pixel navigation bar gives a bottom padding of 48.
     */
    private void applyBottomWindowInsets(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                if (insets.hasStableInsets()) {
                    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), insets.getStableInsetBottom());
                }
                return insets;
            }
        });
    }
}
