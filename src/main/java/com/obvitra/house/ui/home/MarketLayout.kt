/*
 * Shows three market figures side by side: one price block and two trend blocks, each centred in
 * its own FrameLayout column. The columns split the width by weights 160, 95 and 96 and are
 * bottom-aligned, and the middle column carries thin vertical separators on both edges.
 * updateUiState unpacks three Triples in order into the blocks, whose views are created once in
 * init and afterwards only have their content replaced.
 */
package com.obvitra.house.ui.home

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

class MarketLayout @JvmOverloads constructor(context: Context) : LinearLayout(context) {

    /**
     * itemB and itemC both use the ItemB layout; only itemA uses the price layout.
     */
    private val itemA = ItemA(context)
    private val itemB = ItemB(context)
    private val itemC = ItemB(context)

    /**
     * With width 0 and weights 160:95:96 the row splits its width in that ratio, e.g. 351px gives
     * columns of 160, 95 and 96px.
     */
    init {
        /** item a*/
        addView(
            FrameLayout(context).apply { addView(itemA, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)) },
            LayoutParams(0, -2, 160F)
        )
        /** item b with separators */
        addView(
            FrameLayout(context).apply {
                addView(itemB, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER))
                // Two 1dp by 24dp grey bars, pinned to the start and end of the middle column and
                // vertically centred, separate it from its neighbours.
                addView(
                    View(context).apply { setBackgroundColor(Color.parseColor("#FFE2E4EA")) },
                    FrameLayout.LayoutParams(
                        this@apply.dpToPxInt(1F),
                        this@apply.dpToPxInt(24F),
                        Gravity.START or Gravity.CENTER_VERTICAL
                    )
                )
                addView(
                    View(context).apply { setBackgroundColor(Color.parseColor("#FFE2E4EA")) },
                    FrameLayout.LayoutParams(
                        this@apply.dpToPxInt(1F),
                        this@apply.dpToPxInt(24F),
                        Gravity.END or Gravity.CENTER_VERTICAL
                    )
                )
            },
            LayoutParams(0, -2, 95F)
        )
        /** item c*/
        addView(
            FrameLayout(context).apply { addView(itemC, FrameLayout.LayoutParams(-2, -2, Gravity.CENTER)) },
            LayoutParams(0, -2, 96F)
        )
        // Bottom gravity aligns the columns at their bottom edges when their heights differ.
        gravity = Gravity.BOTTOM
    }

    /**
     * Each Triple maps by position: for a it is price, unit and description; for b and c it is
     * trend code, percent text and description.
     */
    fun updateUiState(
        a: Triple<String, String, String>,
        b: Triple<String, String, String>,
        c: Triple<String, String, String>,
    ) {
        itemA.updateUiState(
            a.first, a.second, a.third
        )
        itemB.updateUiState(
            b.first, b.second, b.third
        )
        itemC.updateUiState(
            c.first, c.second, c.third
        )
    }

    class ItemA @JvmOverloads constructor(
        context: Context
    ) : LinearLayout(context) {

        /**
         * Assigned once in init, so these can be non-null vals without lateinit.
         */
        private val tvPrice: TextView
        private val tvUnit: TextView
        private val tvDesc: TextView

        init {
            tvPrice = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 24F
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FF3780FF"))
            }
            tvUnit = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 16F
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF111C34"))
            }
            /** Top Area. */
            addView(
                LinearLayout(context).apply {
                    addView(tvPrice, LayoutParams(-2, -2))
                    addView(tvUnit, LayoutParams(-2, -2))
                    // Bottom gravity lines the smaller unit text up with the bottom of the larger
                    // bold price.
                    gravity = Gravity.BOTTOM
                },
                LayoutParams(-2, -2)
            )
            tvDesc = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 15F
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF515A6B"))
            }
            /** Bottom Area. */
            addView(tvDesc, LayoutParams(-2, -2).apply { topMargin = this@ItemA.dpToPxInt(4F) })
            // Vertical orientation stacks the price row over the description, which sits 4dp below
            // it.
            orientation = VERTICAL
        }

        /**
         * Only replaces text with no formatting, so callers pass display-ready strings.
         */
        fun updateUiState(
            price: String,
            unit: String,
            desc: String,
        ) {
            tvPrice.text = price
            tvUnit.text = unit
            tvDesc.text = desc
        }
    }

    /**
     * Trend block: a 10dp arrow icon before a bold percent, with a smaller description under them.
     */
    class ItemB(context: Context) : LinearLayout(context) {

        private val ivPercent: ImageView
        private val tvPercent: TextView
        private val tvDesc: TextView

        init {
            ivPercent = ImageView(context).apply {
                setBackgroundResource(R.drawable.ic_street_up)
                setBackgroundResource(R.drawable.ic_street_down)
            }
            tvPercent = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 16F
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FF111C34"))
            }
            /** Top Area. */
            addView(
                LinearLayout(context).apply {
                    addView(ivPercent, LayoutParams(this.dpToPxInt(10F), this.dpToPxInt(10F)))
                    addView(tvPercent, LayoutParams(-2, -2))
                    gravity = Gravity.CENTER_VERTICAL
                },
                LayoutParams(-2, -2)
            )
            tvDesc = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 12F
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF858C9C"))
            }
            /** Bottom Area. */
            addView(tvDesc, LayoutParams(-2, -2).apply { topMargin = this@ItemB.dpToPxInt(4F) })
            orientation = VERTICAL
        }

        fun updateUiState(
            trent: String,
            percent: String,
            desc: String,
        ) {
            // Trend code "1" shows the up drawable and "2" the down drawable; any other value maps
            // to -1, which clears the background so that no arrow from an earlier update stays
            // visible.
            when (trent) {
                "1" -> R.drawable.ic_street_up
                "2" -> R.drawable.ic_street_down
                else -> -1
            }.also { if (it != -1) ivPercent.setBackgroundResource(it) else ivPercent.background = null }
            tvPercent.text = percent
            tvDesc.text = desc
        }
    }

}
