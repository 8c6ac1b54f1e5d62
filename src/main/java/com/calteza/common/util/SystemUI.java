/*
 * Static helper for the action bar of an AppCompatActivity; the private constructor keeps the
 * class from being instantiated.
 */
package com.calteza.common.util;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * System bars of the old screens.
 */
public final class SystemUI {

    private SystemUI() {
    }

    /**
     * Hides the theme's action bar, for screens that draw their own toolbar.
     */
    public static void hideActionBar(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the call then does
        // nothing.
        if (actionBar != null) actionBar.hide();
    }
}
