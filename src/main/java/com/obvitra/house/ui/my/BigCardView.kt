/*
 * Shows a white card with 6dp corners and no stroke that wraps one BigView. The click callback is
 * handed down to BigView, and updateUI forwards the title and items to it.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import com.obvitra.house.util.dpToPx
import com.google.android.material.card.MaterialCardView

internal class BigCardView(context: Context, onItemClick: (String) -> Unit) :
  MaterialCardView(context) {
  private val bigView = BigView(context, onItemClick)

  init {
    addView(bigView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

    setCardBackgroundColor(Color.WHITE)
    radius = dpToPx(6f)
    // A zero width and a transparent color mean only the white fill and the rounded outline show.
    strokeWidth = 0
    strokeColor = Color.TRANSPARENT
  }

  fun updateUI(title: String, list: List<Pair<Int, String>>) {
    bigView.updateUI(title, list)
  }


}
