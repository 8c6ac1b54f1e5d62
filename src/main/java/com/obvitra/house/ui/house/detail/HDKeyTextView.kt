/*
 * Text view preset for label text: 12sp, the default typeface and a fixed color, all set once in
 * init with no other behavior.
 */
package com.obvitra.house.ui.house.detail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import com.google.android.material.textview.MaterialTextView

class HDKeyTextView(context: Context) : MaterialTextView(context) {

    init {
        includeFontPadding = false
        textSize = 12f
        typeface = Typeface.DEFAULT
        setTextColor(Color.parseColor("#FF858C9C"))
    }
}
