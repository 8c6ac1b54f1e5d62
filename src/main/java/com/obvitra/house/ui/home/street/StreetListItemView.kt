/*
 * Builds a list row entirely in code, laid out side by side because the outer LinearLayout keeps
 * its default horizontal orientation. First comes a frame holding a 124dp square thumbnail, with a
 * rate strip of icon and bold white text pinned over its bottom edge. Next comes a column with a
 * bold title above a smaller subtitle. Taps on the row are turned into the row's adapter position
 * and passed to onItemClick.
 */
package com.obvitra.house.ui.home.street

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class StreetListItemView(
  context: Context,
  onItemClick: (position: Int) -> Unit
) : LinearLayout(context) {
  private val ivThumbnail = ImageView(context)
  private val ivRate = ImageView(context)
  private val tvRate: TextView
  private val tvTitle: TextView
  private val tvSubtitle: TextView

  init {
    tvRate = MaterialTextView(context).apply {
      textSize = 12f
      typeface = Typeface.DEFAULT_BOLD
      setTextColor(Color.WHITE)
    }
    val rateLayout = LinearLayout(context).apply {
      addView(ivRate, LayoutParams(dpToPxInt(12f), dpToPxInt(10f)))
      addView(tvRate, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        leftMargin = dpToPxInt(4f)
      })
      gravity = Gravity.CENTER_VERTICAL
      val r = dpToPx(6f)
      background = GradientDrawable().apply {
        setColor(Color.parseColor("#CCFF2B1F"))
        // Only the bottom corners are rounded.
        cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
      }
      // Keeps the rate strip at least 20dp tall even when its text and 10dp icon would measure
      // smaller.
      minimumHeight = dpToPxInt(20f)
    }
    // A FrameLayout lets the rate strip, added after the thumbnail, draw on top of it, and its
    // MATCH_PARENT width spans the 124dp thumbnail.
    addView(FrameLayout(context).apply {
      addView(ivThumbnail, LinearLayout.LayoutParams(dpToPxInt(124f), dpToPxInt(124f)))
      addView(
        rateLayout,
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
      )
    })
    tvTitle = MaterialTextView(context).apply {
      textSize = 18f
      typeface = Typeface.DEFAULT_BOLD
      setTextColor(Color.parseColor("#FF111C34"))
    }
    tvSubtitle = MaterialTextView(context).apply {
      textSize = 12f
      setTextColor(Color.parseColor("#FF858C9C"))
    }
    // Title over subtitle, in a column right of the thumbnail.
    addView(LinearLayout(context).apply {
      orientation = VERTICAL
      addView(tvTitle)
      addView(tvSubtitle)
    })
    // The position is looked up at click time, so it reflects the adapter's current order. A row
    // not attached to a RecyclerView, or one the adapter no longer tracks, reports
    // RecyclerView.NO_POSITION, which onItemClick must handle.
    setOnClickListener { onItemClick((parent as? RecyclerView)?.getChildAdapterPosition(this) ?: RecyclerView.NO_POSITION) }
  }
}
