/*
 * A titled selection area whose bordered row holds a location icon, then either a hint or a strip
 * of chips, a filler, and an arrow at the right end. Callers feed the current picks into
 * dispatchEchoUiState. The hint shows only when that list is empty, and the chips take its place
 * otherwise. A chip's close tap goes straight to onXClick with the pair's first value. setTitle
 * and setHint replace the default text set in init.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class PickView(context: Context, onXClick: (String) -> Unit) : LinearLayout(context) {
  private val tvTitle: TextView
  private val tvHint: TextView
  private val echoView: EchoListView
  private val ivLocation: ImageView
  private val ivArrow: ImageView

  init {
    tvTitle = MaterialTextView(context).apply {
      includeFontPadding = false
      textSize = 18f
      typeface = Typeface.defaultFromStyle(Typeface.BOLD)
      setTextColor(Color.parseColor("#FF111C34"))
      text = "意向区域"
    }

    tvHint = MaterialTextView(context).apply {
      includeFontPadding = false
      textSize = 13f
      setTextColor(Color.parseColor("#FF858C9C"))
      text = "请选择商圈/小区"
    }

    echoView = EchoListView(context, onXClick)

    ivLocation = ImageView(context)
    ivArrow = ImageView(context)
    ivLocation.setBackgroundResource(R.drawable.ic_tui_location)
    ivArrow.setBackgroundResource(R.drawable.ic_tui_arrow)

    val box = LinearLayout(context).apply {
      addView(ivLocation, LayoutParams(dpToPxInt(13f), dpToPxInt(13f)).apply {
        leftMargin = dpToPxInt(12f)
      })
      addView(tvHint, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
        leftMargin = dpToPxInt(4f)
      })
      addView(echoView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
        leftMargin = dpToPxInt(4f)
      })
      // The weight-1 empty frame takes up the spare width and pushes the arrow to the far right.
      addView(FrameLayout(context), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
      addView(ivArrow, LayoutParams(dpToPxInt(37f), dpToPxInt(37f)))
      background = GradientDrawable().apply {
        cornerRadius = dpToPx(3f)
        setStroke(dpToPxInt(0.5f), Color.parseColor("#FFE2E4EA"))
      }
      // Centring aligns the 13dp icon, the text and the 37dp arrow along one line.
      gravity = Gravity.CENTER_VERTICAL
    }

    addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    addView(box, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
      topMargin = dpToPxInt(16f)
    })
    // LinearLayout applies orientation at measure time, so setting it after the children are added
    // still stacks them vertically.
    orientation = VERTICAL
  }

  fun dispatchEchoUiState(list: List<Pair<String, String>>) {
    // An empty list shows the hint, and the strip then has no chips. A list of two pairs hides the
    // hint and shows two chips.
    tvHint.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    echoView.submitList(list)
  }

  fun setTitle(title: String?) {
    tvTitle.text = title
  }

  fun setHint(hint: String?) {
    tvHint.text = hint
  }

  fun setArrowDown() {
    // This only swaps the arrow drawable, and no call here switches it back.
    ivArrow.setBackgroundResource(R.drawable.ic_tui_arrow_d)
  }
}
