/*
 * Lays out one grid cell as a vertical column. The first row is a 42dp frame holding a centered
 * 32dp logo and a 10dp badge dot in its top end corner, and below it is a 10sp label 8dp lower.
 * updateUI sets only the logo resource and the label text. The badge is set once from its
 * background resource and is not changed here.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

internal class BigItemView(context: Context) : LinearLayout(context) {

  val ivLogo = ImageView(context)
  val ivBadge = ImageView(context).apply {
    setBackgroundResource(R.drawable.ic_badge_dot)
  }
  val tvLabel: TextView = MaterialTextView(context)

  init {
    orientation = LinearLayout.VERTICAL
    gravity = Gravity.CENTER_HORIZONTAL

    // Only the top padding becomes 16dp, and the other sides keep their current values.
    val padding = dpToPxInt(16f)
    setPadding(paddingLeft, padding, paddingRight, paddingBottom)

    val wrapper = FrameLayout(context)
    wrapper.addView(
      ivLogo, FrameLayout.LayoutParams(
        dpToPxInt(32f), dpToPxInt(32f), Gravity.CENTER
      )
    )
    wrapper.addView(
      ivBadge,
      FrameLayout.LayoutParams(dpToPxInt(10f), dpToPxInt(10f), Gravity.END)
    )
    // The 42dp frame has no inner padding, so the 32dp logo keeps its size and the badge sits in
    // the frame's top end corner.
    val innerPadding = 0
    wrapper.setPadding(innerPadding, innerPadding, innerPadding, innerPadding)

    addView(
      wrapper,
      LayoutParams(dpToPxInt(42f), dpToPxInt(42f))
    )

    addView(
      tvLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    )
    tvLabel.run {
      includeFontPadding = false
      // The textSize setter reads the value in sp.
      textSize = 10f
      typeface = Typeface.DEFAULT
      setTextColor(Color.parseColor("#FF111C34"))
      (tvLabel.layoutParams as MarginLayoutParams).also {
        it.topMargin = dpToPxInt(8f)
        tvLabel.layoutParams = it
      }
    }
  }

  fun updateUI(resId: Int, label: String) {
    ivLogo.setImageResource(resId)
    tvLabel.text = label
  }
}
