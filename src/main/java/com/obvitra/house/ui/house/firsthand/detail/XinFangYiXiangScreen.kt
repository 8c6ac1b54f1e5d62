/*
 * Builds a housing-preference form screen. A scrolling column holds a header image, one titled
 * multiple-choice section per list item and a tappable tip image, with a fixed submit button below
 * it and a top bar laid over the top edge. dispatchUiState passes the item list down through
 * ContentView to SectionListView, which rebuilds its sections only when the list changes and then
 * refreshes each one. A selection comes back to onItemClick as the section's position plus the
 * chosen index set. Scrolling toggles the top bar between a masked, untitled style and a solid
 * white, titled style.
 */
package com.obvitra.house.ui.house.firsthand.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.LinearLayout.VERTICAL

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView

import com.obvitra.house.R
import com.obvitra.house.util.FshMultipleChoiceView
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

class XinFangYiXiangScreen(
    context: Context,
    onItemClick: (Int, Set<Int>) -> Unit,
    onAnXinPeiGouClick: () -> Unit,
    onSubmitClick: () -> Unit,
    onBack: () -> Unit,
) : FrameLayout(context) {

    private val contentView: ContentView = ContentView(context, onItemClick, onAnXinPeiGouClick)
    private val tvSubmit = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 15f
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.WHITE)
        background = GradientDrawable().apply {
            setColor(Color.parseColor("#FF3780FF"))
            cornerRadius = dpToPx(4f)
        }
        gravity = Gravity.CENTER
        // Keeps the existing horizontal padding and only sets 12dp top and bottom.
        setPadding(paddingLeft, dpToPxInt(12f), paddingRight, dpToPxInt(12f))
        setOnClickListener { onSubmitClick() }
        text = "提交"
    }
    /**
     * Starts in the untitled, masked style to match an unscrolled list.
     */
    private val appBarLayout: TopBar = TopBar(context, onBack).apply { setInitStyle() }
    private val nestedScrollView: NestedScrollView = NestedScrollView(context).apply {
        val vgParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
                // The 29dp bottom margin leaves empty space under the last scrolled item.
                bottomMargin = dpToPxInt(29f)
            }
        addView(contentView, vgParams)
        // A view needs an id for Android to save and restore its state, here the scroll position.
        id = android.R.id.list
        // The listener looks up action only when a scroll happens, after construction is done, so
        // it works even though action is declared further down. Posting the check runs it on a
        // later pass of the main thread instead of inside the scroll callback.
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            v.post(action)
        })
    }

    // Switches the top bar to the solid style once the content has scrolled past it
    private val action = Runnable {
        // Compares the scroll offset with the bar's own height. With a 180px bar, scrollY 181
        // gives the solid titled style, and scrollY 180 or less restores the masked style.
        if (nestedScrollView.scrollY > appBarLayout.height) {
            appBarLayout.setScrolledStyle("选房意向卡")
        } else {
            appBarLayout.setInitStyle()
        }
    }

    init {
        addView(LinearLayout(context).apply {
            // Height 0 with weight 1 lets the scroll view take all vertical space left after the
            // submit button.
            addView(
                nestedScrollView,
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    0,
                    1f
                )
            )
            addView(
                tvSubmit,
                LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    val m = dpToPxInt(8f)
                    topMargin = m
                    bottomMargin = m
                    leftMargin = dpToPxInt(16f)
                    rightMargin = dpToPxInt(16f)
                }
            )
            orientation = VERTICAL
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the column so it draws on top of the scrolling content and overlaps it.
        addView(
            appBarLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        )
        setBackgroundColor(Color.WHITE)
        // Status-bar height becomes top padding on the bar, so toolbar content sits below it.
        // Navigation-bar height becomes bottom padding on the whole screen, which lifts the submit
        // button clear of it.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.setPadding(
                appBarLayout.paddingLeft,
                systemBars.top,
                appBarLayout.paddingRight,
                appBarLayout.paddingBottom
            )
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                systemBars.bottom
            )
            // Returns the insets unchanged, so child views still receive them.
            windowInsets
        }
    }

    fun dispatchUiState(uiState: XinFangYiXiangViewModel.UiState?) {
        // A null state is ignored and the current views stay as they are.
        uiState ?: return

        contentView.updateUiState(uiState.list)
    }

    private class ContentView(
        context: Context,
        onItemClick: (Int, Set<Int>) -> Unit,
        onAnXinPeiGouClick: () -> Unit,
    ) : LinearLayout(context) {
        private val sectionListView = SectionListView(context, onItemClick)
        private val ivHeader = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_fhd_header_bg)
        }
        private val ivTip = ImageView(context).apply {
            setBackgroundResource(R.drawable.ic_fhd_form_tips)
            setOnClickListener { onAnXinPeiGouClick() }
        }

        init {
            addView(ivHeader, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(
                sectionListView,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
            // The tip image sits 37dp below the last section, inset 12dp on each side.
            addView(ivTip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = dpToPxInt(37f)
                leftMargin = dpToPxInt(12f)
                rightMargin = dpToPxInt(12f)
            })
            orientation = VERTICAL
        }

        fun updateUiState(list: List<XinFangYiXiangViewModel.ItemUiState>) {
            sectionListView.updateUiState(list)
        }


    }

    private class SectionListView(
        context: Context,
        private val onItemClick: (Int, Set<Int>) -> Unit
    ) : LinearLayout(context) {
        init {
            orientation = VERTICAL
        }

        fun updateUiState(list: List<XinFangYiXiangViewModel.ItemUiState>) {
            // Uses the list itself, stored in tag, as a cache key. An equal list (by List
            // equality) skips the rebuild. A different one replaces all children with one
            // SectionView per item, and each callback captures that item's index as step.
            if (this.tag != list) {
                this.tag = list
                removeAllViews()
                list.forEachIndexed { step, _ ->
                    addView(
                        SectionView(context) {
                            onItemClick(step, it)
                        }, LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = dpToPxInt(32f)
                            leftMargin = dpToPxInt(12f)
                            rightMargin = dpToPxInt(12f)
                        }
                    )
                }
            }

            // Runs on every call, even without a rebuild. Child index i holds the section for list
            // item i, because only SectionViews are added here, in list order.
            list.forEachIndexed { step, itemUiState ->
                val childAt = getChildAt(step)
                if (childAt is SectionView) {
                    childAt.updateUiState(itemUiState.title, itemUiState.selectedIndex, itemUiState.list)
                }
            }
        }
    }

    @SuppressLint("ViewConstructor")
    private class SectionView(
        context: Context,
        onItemClick: (Set<Int>) -> Unit,
    ) : LinearLayout(context) {
        /**
         * Section heading: bold 15sp text with font padding removed.
         */
        private val tvTitle = MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 15f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
        }
        /**
         * Nested scrolling is off so the grid does not take scroll gestures from the outer
         * NestedScrollView.
         */
        private val fshGridView = FshMultipleChoiceView(context, onItemClick).apply {
            isNestedScrollingEnabled = false
        }

        init {
            addView(tvTitle, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = dpToPxInt(4f)
            })
            addView(
                fshGridView,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dpToPxInt(16f)
                }
            )
            orientation = VERTICAL
        }

        fun updateUiState(title: String, selectedIndex: Set<Int>, list: List<String>) {
            tvTitle.text = title
            fshGridView.updateUiState(selectedIndex, list)
        }
    }

    @SuppressLint("ViewConstructor")
    private class TopBar(
        context: Context,
        onBack: () -> Unit,
    ) : AppBarLayout(context) {

        /**
         * The only child of the bar. Title and back icon change through the style methods below.
         */
        private val hdToolbar = HDToolbar(context, onBack)

        init {
            addView(hdToolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            orientation = VERTICAL
            // The mask drawable is the unscrolled background. Zero elevation removes the app bar's
            // default shadow.
            setBackgroundResource(R.drawable.ic_hd_top_bar_mask)
            ViewCompat.setElevation(this, 0f)
        }

        /**
         * Used once the content is under the bar: dark arrow and the given title on plain white.
         */
        fun setScrolledStyle(title: String) {
            hdToolbar.setTitle(title)
            hdToolbar.applyBlackStyle()
            setBackgroundColor(Color.WHITE)
        }

        /**
         * The default null title clears any title shown by the scrolled style.
         */
        fun setInitStyle(title: String? = null) {
            hdToolbar.setTitle(title)
            hdToolbar.applyWhiteStyle()
            setBackgroundResource(R.drawable.ic_hd_top_bar_mask)
        }

        private class HDToolbar(
            context: Context,
            onBack: () -> Unit,
        ) : MaterialToolbar(context) {
            init {
                isTitleCentered = true
                // The navigation click goes straight to onBack, whichever arrow icon is shown.
                setNavigationOnClickListener { onBack() }
            }

            fun applyBlackStyle() {
                // Dark arrow for the white background of the scrolled style.
                setNavigationIcon(R.drawable.ic_hd_b_arrow)
            }

            fun applyWhiteStyle() {
                // White arrow to stand out over the mask background of the initial style.
                setNavigationIcon(R.drawable.ic_hd_w_arrow)
            }
        }
    }
}
