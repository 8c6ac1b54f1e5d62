/*
 * Creates the views of an update prompt inside init: two large bold orange labels on grey, a grey
 * cancel label, a white update label on orange, and a LinearLayout named buttons. Every view gets
 * its own rounded GradientDrawable with a 5dp radius. All of them are held only in local variables
 * of init.
 */
package com.obvitra.house.ui.app.update

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.obvitra.house.util.dpToPx
import com.google.android.material.textview.MaterialTextView

class AppUpdateScreen(context: Context) : RelativeLayout(context) {
    init {
        val title = MaterialTextView(context).apply {
            // Without the font's extra top and bottom padding, the rounded background fits closely
            // around the glyphs.
            includeFontPadding = false
            textSize = 20f
            typeface = Typeface.DEFAULT_BOLD
            // This is an eight-digit ARGB colour whose leading ff gives full opacity.
            setTextColor(Color.parseColor("#fffa6446"))
            text = "发现新版本，v2.8.10"
            // Each view builds a new GradientDrawable rather than sharing one instance, so
            // changing one background leaves the others untouched.
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(5f)
                color = ColorStateList.valueOf(Color.parseColor("#f0f0f0"))
            }
        }
        val description = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 20f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#fffa6446"))
            text = "发现新版本，v2.8.10"
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(5f)
                color = ColorStateList.valueOf(Color.parseColor("#f0f0f0"))
            }
        }
        // A LinearLayout created without settings uses horizontal orientation by default.
        val buttons = LinearLayout(context)
        val cancel = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT
            setTextColor(Color.parseColor("#ff999999"))
            text = "取消"
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(5f)
                color = ColorStateList.valueOf(Color.parseColor("#f0f0f0"))
            }
        }
        // The update label takes the solid orange fill (#FA6448, opaque by default), while cancel
        // stays on the same grey as the labels above.
        val update = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 14f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.WHITE)
            text = "立即更新"
            background = GradientDrawable().apply {
                cornerRadius = dpToPx(5f)
                color = ColorStateList.valueOf(Color.parseColor("#FA6448"))
            }
        }
    }
}
