/*
 * Draws a market summary panel: a background drawable with a three-column row pinned 10dp above
 * its bottom edge. MarketView.updateUiState passes three string triples down to MarketLayout,
 * which gives each triple to one column. The first goes to a price block (ItemA), and the second
 * and third go to trend blocks (ItemB). Every column is built once in init, and afterwards only
 * its text and arrow change, so updates can be repeated.
 */
package com.obvitra.house.ui.home.component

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

class MarketView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {
    /**
     * A horizontal row (the LinearLayout default orientation) of three cells whose widths are
     * split by the weights 160, 95 and 96. Each item is centered inside its own FrameLayout cell.
     */
    class MarketLayout @JvmOverloads constructor(
        context: Context
    ) : LinearLayout(context) {
        /**
         * Price column: a large bold blue price beside a smaller unit, with a grey 15sp
         * description 4dp below.
         */
        class ItemA @JvmOverloads constructor(
            context: Context
        ) : LinearLayout(context) {
            private val tvPrice: TextView
            private val tvUnit: TextView
            private val tvDesc: TextView

            init {
                val tvPrice = MaterialTextView(context)
                tvPrice.setIncludeFontPadding(false)
                tvPrice.setTextSize(24f)
                tvPrice.setTypeface(Typeface.DEFAULT_BOLD)
                tvPrice.setTextColor(Color.parseColor("#FF3780FF"))
                this.tvPrice = tvPrice
                val tvUnit = MaterialTextView(context)
                tvUnit.setIncludeFontPadding(false)
                tvUnit.setTextSize(16f)
                tvUnit.setTypeface(Typeface.DEFAULT)
                tvUnit.setTextColor(Color.parseColor("#FF111C34"))
                this.tvUnit = tvUnit
                // Bottom gravity on this inner row lines up the bottom edges of the 24sp price and
                // the 16sp unit rather than their tops.
                LinearLayout(context).also {
                    it.addView(tvPrice, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                    it.addView(tvUnit, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                    it.gravity = Gravity.BOTTOM
                }.also {
                    this.addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                }
                val tvDesc = MaterialTextView(context)
                tvDesc.setIncludeFontPadding(false)
                tvDesc.setTextSize(15f)
                tvDesc.setTypeface(Typeface.DEFAULT)
                tvDesc.setTextColor(Color.parseColor("#FF515A6B"))
                this.tvDesc = tvDesc
                this.addView(tvDesc, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                    it.topMargin = dpToPxInt(4f)
                })
                orientation = VERTICAL
            }
            fun updateUiState(price: String, unit: String, desc: String) {
                tvPrice.text = price
                tvUnit.text = unit
                tvDesc.text = desc
            }
        }

        /**
         * Trend column: a 10dp arrow image before a bold 16sp percentage, with a lighter 12sp
         * description 4dp below.
         */
        class ItemB @JvmOverloads constructor(context: Context) : LinearLayout(context) {
            private val ivPercent: ImageView
            private val tvPercent: TextView
            private val tvDesc: TextView
            init {
                ivPercent = ImageView(context).also {
                    it.setBackgroundResource(R.drawable.ic_street_up)
                    it.setBackgroundResource(R.drawable.ic_street_down)
                }
                val tvPercent = MaterialTextView(context)
                tvPercent.setIncludeFontPadding(false)
                tvPercent.setTextSize(16f)
                tvPercent.setTypeface(Typeface.DEFAULT_BOLD)
                tvPercent.setTextColor(Color.parseColor("#FF111C34"))
                this.tvPercent = tvPercent
                LinearLayout(context).also {
                    it.addView(
                        ivPercent,
                        LayoutParams(it.dpToPxInt(10f), it.dpToPxInt(10f))
                    )
                    it.addView(tvPercent, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                    it.gravity = Gravity.CENTER_VERTICAL
                }.also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)) }
                val tvDesc = MaterialTextView(context)
                tvDesc.setIncludeFontPadding(false)
                tvDesc.setTextSize(12f)
                tvDesc.setTypeface(Typeface.DEFAULT)
                tvDesc.setTextColor(Color.parseColor("#FF858C9C"))
                this.tvDesc = tvDesc
                this.addView(tvDesc, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                    it.topMargin = dpToPxInt(4f)
                })
                orientation = VERTICAL
            }
            /**
             * The percent and desc values are shown exactly as passed; only trent is interpreted.
             */
            fun updateUiState(trent: String, percent: String, desc: String) {
                // "1" means rising, "2" falling; anything else shows no arrow
                val id = when (trent) {
                    "1" -> R.drawable.ic_street_up
                    "2" -> R.drawable.ic_street_down
                    else -> -1
                }
                // Clearing the background removes an arrow left over from an earlier call when the
                // same item is updated again.
                if (id != -1) ivPercent.setBackgroundResource(id)
                else ivPercent.background = null
                tvPercent.text = percent
                tvDesc.text = desc
            }
        }
        private val itemA: ItemA
        private val itemB: ItemB
        private val itemC: ItemB

        init {
            val itemA = ItemA(context)
            FrameLayout(context).also {
                it.addView(itemA, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }.also {
                // Cells have zero width and take shares by weight. For 351px of row width they get
                // 160, 95 and 96px, and other widths keep the same ratio.
                addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 160f))
            }
            this.itemA = itemA
            val itemB = ItemB(context)
            val viewA = View(context).also { it.setBackgroundColor(Color.parseColor("#FFE2E4EA")) }
            val viewB = View(context).also { it.setBackgroundColor(Color.parseColor("#FFE2E4EA")) }
            val itemC = ItemB(context)
            FrameLayout(context).also {
                it.addView(itemB, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                // Two 1dp by 24dp grey bars, one at the start edge and one at the end edge of the
                // middle cell, act as separators from its neighbours.
                it.addView(
                    viewA,
                    FrameLayout.LayoutParams(it.dpToPxInt(1f), it.dpToPxInt(24f), Gravity.CENTER_VERTICAL or Gravity.START)
                )
                it.addView(
                    viewB,
                    FrameLayout.LayoutParams(it.dpToPxInt(1f), it.dpToPxInt(24f), Gravity.CENTER_VERTICAL or Gravity.END)
                )
            }.also {
                addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 95f))
            }
            this.itemB = itemB
            FrameLayout(context).also {
                it.addView(itemC, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            }.also {
                addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 96f))
            }
            this.itemC = itemC
            // Bottom gravity aligns the bottoms of the three cells when their heights differ.
            gravity = Gravity.BOTTOM
        }
        /**
         * The first Triple supplies price, unit and description. The second and third each supply
         * trend code, percentage and description, in the order of the Triple's fields.
         */
        fun updateUiState(
            a: Triple<String, String, String>,
            b: Triple<String, String, String>,
            c: Triple<String, String, String>
        ) {
            itemA.updateUiState(a.first, a.second, a.third)
            itemB.updateUiState(b.first, b.second, b.third)
            itemC.updateUiState(c.first, c.second, c.third)
        }
    }
    private val market: MarketLayout

    init {
        val market = MarketLayout(context)
        this.market = market

        // The market row spans the full width and sits at the bottom, held 10dp above the edge by
        // the bottom margin.
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        ).also { it.bottomMargin = dpToPxInt(10f) }.also {
            addView(
                market, it
            )
        }
        setBackgroundResource(R.drawable.ic_home_market_bg)
    }

    /**
     * Public entry point; forwards the three triples unchanged to the market row.
     */
    fun updateUiState(
        a: Triple<String, String, String>,
        b: Triple<String, String, String>,
        c: Triple<String, String, String>
    ) {
        market.updateUiState(a, b, c)
    }
}
