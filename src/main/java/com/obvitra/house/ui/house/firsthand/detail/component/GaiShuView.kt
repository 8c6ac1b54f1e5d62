/*
 * Builds a white, rounded card that stacks a background image under a vertical layout showing a
 * title row with a clickable "more" link, a row of outlined tags, three value columns and four
 * key/value rows. The outer view only creates the views and forwards data:
 * GaiShuView.updateUiState hands every argument to GaiShuLayout, which splits the Pairs and
 * Triples among its child views. All child views are built once in their init blocks and only have
 * their text, colors or drawables changed afterwards. The only child set whose views are recreated
 * is TagsView, and only when the tag list changes. The more-click callback is passed down through
 * the constructors to the "more" text view.
 */
package com.obvitra.house.ui.house.firsthand.detail.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * The card is a frame-style container, so ivBg and gaiShuLayout overlap, with ivBg drawn first and
 * therefore behind. Both use WRAP_CONTENT height, so the card's height comes from the taller of
 * the two: the content plus its 16dp top and 20dp bottom margins, or the background drawable's own
 * height.
 */
class GaiShuView(context: Context, onGaiShuMoreClick: () -> Unit) : MaterialCardView(context) {

    private val ivBg: ImageView
    private val gaiShuLayout: GaiShuLayout

    init {
        ivBg = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_fh_hd_item_bg)
        }
        gaiShuLayout = GaiShuLayout(context, onGaiShuMoreClick)
        addView(ivBg, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(gaiShuLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = dpToPxInt(12.0f)
            topMargin = dpToPxInt(16.0f)
            rightMargin = dpToPxInt(12.0f)
            bottomMargin = dpToPxInt(20.0f)
        })
        // The white fill, the 6dp corner radius and zero stroke give the card its plain rounded
        // look; the corners also clip ivBg.
        setCardBackgroundColor(Color.WHITE)
        radius = dpToPx(6.0f)
        strokeWidth = 0
    }

    /**
     * Only forwards the arguments, so the meaning of each Pair and Triple is set by the inner
     * views. A call with the same values simply rewrites the same text.
     */
    fun updateUiState(
        title: String, more: Pair<String, Int>, tags: List<String>,
        unitPrice: Triple<String, String, String>,
        totalPrice: Triple<String, String, String>,
        area: Triple<String, String, String>,
        chanQuanXingZhi: Pair<String, String>,
        jiaoFangShiJian: Pair<String, String>,
        yuShouXuKeZheng: Pair<String, String>,
        louPanDiZhi: Pair<String, String>,
    ) {
        gaiShuLayout.updateUiState(
            title, more, tags, unitPrice, totalPrice, area,
            chanQuanXingZhi, jiaoFangShiJian, yuShouXuKeZheng, louPanDiZhi
        )
    }

    /**
     * Vertical column of rows separated by fixed Space views of 12dp or 16dp; the last Space adds
     * 12dp below the final row.
     */
    private class GaiShuLayout(context: Context, onGaiShuMoreClick: () -> Unit) : LinearLayout(context) {
        private val titleMoreView: TitleMoreView
        private val tagsView: TagsView
        private val secondRowView: SecondRowView
        private val chanQuanXingZhiView: PairView
        private val jiaoFangShiJianView: PairView
        private val yuShouXuKeZhengView: PairView
        private val louPanDiZhiView: PairView

        init {
            titleMoreView = TitleMoreView(context, onGaiShuMoreClick)
            tagsView = TagsView(context)
            secondRowView = SecondRowView(context)
            chanQuanXingZhiView = PairView(context)
            jiaoFangShiJianView = PairView(context)
            // Both PairViews get width 0 and weight 1, so they split the row into two equal halves
            // whatever their text length.
            val row3View = LinearLayout(context).apply {
                addView(chanQuanXingZhiView, LayoutParams(0, WRAP_CONTENT, 1.0f))
                addView(jiaoFangShiJianView, LayoutParams(0, WRAP_CONTENT, 1.0f))
                gravity = Gravity.CENTER_VERTICAL
            }
            yuShouXuKeZhengView = PairView(context)
            louPanDiZhiView = PairView(context)

            addView(titleMoreView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(Space(context), LayoutParams(WRAP_CONTENT, dpToPxInt(12.0f)))
            addView(tagsView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(Space(context), LayoutParams(WRAP_CONTENT, dpToPxInt(16.0f)))
            addView(secondRowView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(Space(context), LayoutParams(WRAP_CONTENT, dpToPxInt(16.0f)))
            addView(row3View, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(Space(context), LayoutParams(WRAP_CONTENT, dpToPxInt(12.0f)))
            addView(yuShouXuKeZhengView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(Space(context), LayoutParams(WRAP_CONTENT, dpToPxInt(12.0f)))
            addView(louPanDiZhiView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(Space(context), LayoutParams(WRAP_CONTENT, dpToPxInt(12.0f)))
            // Orientation is set after the children are added; that is fine because LinearLayout
            // reads it when it measures, not when views are added.
            orientation = VERTICAL
        }

        /**
         * Splits each Pair into key and value and hands the "more" Pair to TitleMoreView as its
         * label text and arrow drawable id. The three Triples go to SecondRowView unchanged.
         */
        fun updateUiState(
            title: String, more: Pair<String, Int>, tags: List<String>,
            unitPrice: Triple<String, String, String>,
            totalPrice: Triple<String, String, String>,
            area: Triple<String, String, String>,
            chanQuanXingZhi: Pair<String, String>,
            jiaoFangShiJian: Pair<String, String>,
            yuShouXuKeZheng: Pair<String, String>,
            louPanDiZhi: Pair<String, String>,
        ) {
            titleMoreView.updateUiState(title, more.first, more.second)
            tagsView.updateUiState(tags)
            secondRowView.updateUiState(unitPrice, totalPrice, area)
            chanQuanXingZhiView.updateUiState(chanQuanXingZhi.first, chanQuanXingZhi.second)
            jiaoFangShiJianView.updateUiState(jiaoFangShiJian.first, jiaoFangShiJian.second)
            yuShouXuKeZhengView.updateUiState(yuShouXuKeZheng.first, yuShouXuKeZheng.second)
            louPanDiZhiView.updateUiState(louPanDiZhi.first, louPanDiZhi.second)
        }
    }

    /**
     * Horizontal row: the title on the left, a weighted Space that takes all leftover width, and
     * the "more" label with its arrow pushed to the right edge.
     */
    private class TitleMoreView(context: Context, onGaiShuMoreClick: () -> Unit) : LinearLayout(context) {
        private val tvTitle: TextView
        private val tvMore: TextView
        private val ivArrow: ImageView

        init {
            tvTitle = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 24.0f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FF000000"))
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                // With one line, end ellipsis and maxEms 8, a long title is cut to about eight
                // em-widths and ends in an ellipsis, so it cannot push the "more" link off the
                // row.
                maxEms = 8
            }
            tvMore = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 12.0f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF3780FF"))
                // Only the label text is clickable; a tap on the arrow image next to it does not
                // call the callback.
                setOnClickListener {
                    onGaiShuMoreClick()
                }
            }
            ivArrow = ImageView(context)
            val layoutMore = LinearLayout(context).apply {
                addView(tvMore, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(ivArrow, LayoutParams(dpToPxInt(12.0f), dpToPxInt(12.0f)).apply {
                    leftMargin = dpToPxInt(2.0f)
                })
                gravity = Gravity.CENTER_VERTICAL
            }
            addView(tvTitle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            addView(Space(context), LayoutParams(0, WRAP_CONTENT, 1.0f))
            addView(layoutMore, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            // Bottom gravity lines up the bottom edges of the 24sp title and the smaller "more"
            // group instead of centering them vertically.
            gravity = Gravity.BOTTOM
        }

        /**
         * resId is set as the arrow's background, not its image source; a resId of 0 removes the
         * background, leaving an empty 12dp box.
         */
        fun updateUiState(title: String, more: String, resId: Int) {
            tvTitle.text = title
            tvMore.text = more
            ivArrow.setBackgroundResource(resId)
        }
    }

    /**
     * Holds one outlined label per tag. The view's own tag property stores the last list shown, so
     * that an unchanged list does not recreate the children.
     */
    private class TagsView(context: Context) : LinearLayout(context) {
        init {
            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        /**
         * Kotlin lists compare by content, so an equal list with new identity skips the rebuild.
         * The first call always rebuilds because getTag() starts as null. For example, ["a","b"]
         * followed by ["a","b"] keeps both views, while ["a","b","c"] clears them and adds three
         * new ones.
         */
        fun updateUiState(tags: List<String>) {
            // Rebuild the tag views only when the list differs from the one last shown
            if (getTag() != tags) {
                tag = tags
                removeAllViews()
                tags.forEach { _ ->
                    addView(getTagView(), LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        // Every tag gets a 4dp left margin, including the first, so the row starts
                        // 4dp in from the layout's left edge.
                        leftMargin = dpToPxInt(4.0f)
                    })
                }
            }
            // Runs on every call, rebuilt or not, so each child's text is rewritten by position.
            // The TextView check skips any index without a matching child.
            tags.forEachIndexed { index, tag ->
                val childAt = getChildAt(index)
                if (childAt is TextView) {
                    childAt.text = tag
                }
            }
        }

        /**
         * Returns a new unattached label each time: 11sp text, transparent fill, 1dp corners, a
         * 0.5dp outline and 4dp/2dp horizontal/vertical padding.
         */
        private fun getTagView(): TextView {
            return MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 11.0f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF111C34"))
                background = GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.TRANSPARENT))
                    cornerRadius = dpToPx(1.0f)
                    setStroke(dpToPxInt(0.5f), ColorStateList.valueOf(Color.parseColor("#FF515A6B")))
                }
                setPadding(dpToPxInt(4.0f), dpToPxInt(2.0f), dpToPxInt(4.0f), dpToPxInt(2.0f))
            }
        }
    }

    /**
     * Three columns of equal weight. The first column is aligned to the start, and the other two
     * are centered, each holding one TripleView.
     */
    private class SecondRowView(context: Context) : LinearLayout(context) {
        private val unitPriceTripleView: TripleView
        private val totalPriceTripleView: TripleView
        private val areaTripleView: TripleView

        init {
            unitPriceTripleView = TripleView(context)
            totalPriceTripleView = TripleView(context)
            areaTripleView = TripleView(context)
            val unitPriceContainer = LinearLayout(context).apply {
                addView(unitPriceTripleView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
            }
            val totalPriceContainer = LinearLayout(context).apply {
                addView(totalPriceTripleView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                gravity = Gravity.CENTER
            }
            val areaContainer = LinearLayout(context).apply {
                addView(areaTripleView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                gravity = Gravity.CENTER
            }
            addView(unitPriceContainer, LayoutParams(0, WRAP_CONTENT, 1.0f))
            addView(totalPriceContainer, LayoutParams(0, WRAP_CONTENT, 1.0f))
            addView(areaContainer, LayoutParams(0, WRAP_CONTENT, 1.0f))
            gravity = Gravity.CENTER_VERTICAL
        }

        /**
         * Each Triple is reordered before it is passed on: second becomes the large text, third
         * the small text beside it, and first the caption below. For example, ("A","B","C") shows
         * "B" with "C" after it, and "A" underneath. Only the unit price uses the color TripleView
         * starts with; the other two use the color PairView uses for its values.
         */
        fun updateUiState(unitPrice: Triple<String, String, String>, totalPrice: Triple<String, String, String>, area: Triple<String, String, String>) {
            unitPriceTripleView.updateUiState(unitPrice.second, unitPrice.third, unitPrice.first, Color.parseColor("#FFE6452C"))
            totalPriceTripleView.updateUiState(totalPrice.second, totalPrice.third, totalPrice.first, Color.parseColor("#FF111C34"))
            areaTripleView.updateUiState(area.second, area.third, area.first, Color.parseColor("#FF111C34"))
        }
    }

    /**
     * Vertical block: a row with the large and small texts, a 4dp spacer, then the caption, all
     * centered horizontally.
     */
    private class TripleView(context: Context) : LinearLayout(context) {
        private val tvFirst: TextView
        private val tvSecond: TextView
        private val tvThird: TextView

        init {
            tvFirst = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 16.0f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FFE6452C"))
            }
            tvSecond = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 12.0f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#FFE6452C"))
            }
            tvThird = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 10.0f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF858C9C"))
            }
            val firstLayout = LinearLayout(context).apply {
                addView(tvFirst, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(tvSecond, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                // Bottom gravity makes the 12sp text sit level with the bottom of the 16sp text
                // instead of floating at its top.
                gravity = Gravity.BOTTOM
            }
            addView(firstLayout, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            // This Space lies in a vertical layout, so the 4dp width has no effect; its height
            // comes from WRAP_CONTENT.
            addView(Space(context), LayoutParams(dpToPxInt(4.0f), WRAP_CONTENT))
            addView(tvThird, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }

        /**
         * The color applies only to the first two texts; the caption keeps the grey set in init.
         */
        fun updateUiState(first: String, second: String, third: String, color: Int) {
            tvFirst.text = first
            tvSecond.text = second
            tvThird.text = third
            tvFirst.setTextColor(color)
            tvSecond.setTextColor(color)
        }
    }

    /**
     * Horizontal key/value row with a fixed 10dp gap. The value is limited to one line with an end
     * ellipsis, which shows once the parent gives it less width than its text needs, as in the
     * half-width cells of row3View.
     */
    private class PairView(context: Context) : LinearLayout(context) {
        private val tvKey: TextView
        private val tvValue: TextView

        init {
            tvKey = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 13.0f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF858C9C"))
            }
            tvValue = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 14.0f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF111C34"))
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            }
            addView(tvKey, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            addView(Space(context), LayoutParams(dpToPxInt(10.0f), WRAP_CONTENT))
            addView(tvValue, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            gravity = Gravity.CENTER_VERTICAL
        }

        fun updateUiState(key: String, value: String) {
            tvKey.text = key
            tvValue.text = value
        }
    }
}
