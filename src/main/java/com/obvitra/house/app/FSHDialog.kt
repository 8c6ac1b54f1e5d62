/*
 * Configures the dialog's window in onCreate, after the superclass has run, so the background,
 * full size and light bars are set on the window that is about to be shown.
 */
package com.obvitra.house.app

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.obvitra.house.applyLightTheme

/**
 * The window of the app's full-screen dialogs (privacy, update, ad, 202, ...): their DialogFragments
 * pass a translucent theme and draw their own backdrop, so the window fills the screen with a
 * transparent background and light status bar, and a tap outside the content does not close it.
 */
class FSHDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // Replaces the theme's window background, so only the fragment's own backdrop is drawn
            // behind the content.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            applyLightTheme()
        }
        setCanceledOnTouchOutside(false)
    }
}
