/*
 * Gives subclasses a full-width dialog window that wraps its content's height.
 */
package com.obvitra.house.ui.house.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Base of the house-detail dialogs that draw their own card: the window gets no frame of its own
 * (transparent background) and wraps the card's height across the screen width.
 */
open class BaseDialogFragment : DialogFragment() {
    override fun onStart() {
        super.onStart()
        // This runs after super.onStart, by which point the dialog has been shown and its window
        // exists. A fragment with no dialog skips it through the null checks.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
