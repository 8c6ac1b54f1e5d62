/*
 * Builds a horizontal row of equal-width entries from a list of BannerInfo, each entry an icon
 * loaded by Glide above a short label. updateUiState keeps the last list in the view's tag and
 * rebuilds the child views only when a new list is not equal to it. It then rebinds every child's
 * icon URL and name on each call. A click on an entry reports its list position through the
 * constructor callback, and each entry enlarges its icon after its first layout.
 */
package com.obvitra.house.ui.home.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView
import jetpack.aac.remote_data_source.bean.BannerInfo

class JinGangQuView @JvmOverloads constructor(
    context: Context,
    private val onJinGangQuItemClick: (Int) -> Unit
) : LinearLayout(context) {
    /**
     * One entry: a 42dp square icon stacked above a 12sp label, centered horizontally.
     */
    private class JinGangQuItemView @JvmOverloads constructor(context: Context) :
        LinearLayout(context) {
        private val ivIcon: ImageView = ImageView(context)
        private val tvLabel: MaterialTextView = MaterialTextView(context)
        /**
         * Rebinds icon and label, so the same entry can be refreshed any number of times without
         * rebuilding it.
         */
        fun updateUiState(url: String?, title: String?) {
            Glide.with(ivIcon)
                .load(url)
                .into(ivIcon)
            tvLabel.text = title
        }

        init {
            addView(ivIcon, LayoutParams(dpToPxInt(42f), dpToPxInt(42f)))
            addView(
                tvLabel, LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
            tvLabel.setIncludeFontPadding(false)
            tvLabel.setTextSize(12f)
            tvLabel.setTypeface(Typeface.DEFAULT)
            tvLabel.setTextColor(Color.parseColor("#FF111C34"))
            tvLabel.updateLayoutParams<MarginLayoutParams> { topMargin = tvLabel.dpToPxInt(12f) }
            // Enlarge the icon once laid out, shifting it down so its top edge stays in place
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                ivIcon.scaleX = 1.380952f
                ivIcon.scaleY = 1.380952f
                ivIcon.translationY = (ivIcon.height * 1.380952f - ivIcon.height) / 2
            } else {
                addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the scale and shift are applied
                        // once, at a layout where the icon's height is known.
                        v.removeOnLayoutChangeListener(this)
                        ivIcon.scaleX = 1.380952f
                        ivIcon.scaleY = 1.380952f
                        ivIcon.translationY = (ivIcon.height * 1.380952f - ivIcon.height) / 2
                    }
                })
            }
            // Lets the enlarged icon draw past its 42dp bounds instead of being cut off.
            clipChildren = false
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    fun updateUiState(list: List<BannerInfo>) {
        // Compares, using equals, with the list stored by the previous call; the tag starts null,
        // so the first call always builds the children.
        if (tag != list) {
            tag = list
            removeAllViews()
            // A width of 0 with weight 1 splits the row evenly; for example, four entries each get
            // a quarter of it.
            list.forEachIndexed { index, _ ->
                addView(
                    JinGangQuItemView(context).also {
                        // The callback receives the position, not the BannerInfo, so the caller
                        // must map it back to its own list.
                        it.setOnClickListener { onJinGangQuItemClick(index) }
                    }, LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        1f
                    )
                )
            }
        }
        // Runs even when the list is unchanged, so text is reset and icons are reloaded each call;
        // the safe call skips any index that has no child.
        list.forEachIndexed { index, item ->
            (getChildAt(index) as JinGangQuItemView?)
                ?.updateUiState(item.httpUrl, item.name)
        }
    }
}
