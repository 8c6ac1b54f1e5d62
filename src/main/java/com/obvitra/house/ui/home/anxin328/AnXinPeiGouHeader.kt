/*
 * Draws a header with a background image and a layout whose height follows a fixed ratio of its
 * width. Inside it sit two centred square rings, one of icons and one of labels, each arranged on
 * a circle around an invisible centre Space. A UiState goes from dispatchUiState through
 * HeaderLayout into both rings. Each ring caches the last list in its tag, and rebuilds its
 * children and replays a circular reveal only when the list changes. On every call it restyles the
 * children for the selected index. Child 0 of each ring is always the anchor Space, so tab i lives
 * at child i + 1.
 */
package com.obvitra.house.ui.home.anxin328

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.util.dpToPx
import com.google.android.material.textview.MaterialTextView
import kotlin.math.roundToInt

class AnXinPeiGouHeader(context: Context, onTabClick: (Int) -> Unit) : ConstraintLayout(context) {
    private val headerLayout: HeaderLayout

    init {
        val ivHeadBg = ImageView(context).apply { setBackgroundResource(R.drawable.ic_an_head_bg) }
        headerLayout = HeaderLayout(context, onTabClick)

        addView(
            ivHeadBg,
            LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT)
                .apply {
                    leftToLeft = LayoutParams.PARENT_ID
                    rightToRight = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                }
        )

        // "H,375:347" derives the height from the width: at 1080 px wide the height is 1080 * 347
        // / 375, about 999 px. verticalBias 0 keeps the layout at the top if the parent is taller.
        addView(
            headerLayout,
            LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT)
                .apply {
                    dimensionRatio = "H,375:347"
                    leftToLeft = LayoutParams.PARENT_ID
                    rightToRight = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    verticalBias = 0F
                }
        )
    }

    /**
     * The only entry point for state; the rings are private and are reached only through here.
     */
    fun dispatchUiState(uiState: AnXinPeiGouViewModel.UiState) {
        headerLayout.dispatchUiState(uiState)
    }

    /**
     * Hosts both rings centred on the same point, so the icons sit inside the larger label ring.
     */
    private class HeaderLayout(context: Context, onTabClick: (Int) -> Unit) : ConstraintLayout(context) {
        // 图标
        private val iconsLayout: IconsLayout
        private val labelsLayout: LabelsLayout

        init {
            iconsLayout = IconsLayout(context, onTabClick)
            labelsLayout = LabelsLayout(context).apply {
                clipChildren = false
            }
            // Turning clipping off on this layout and on the labels layout lets labels shifted by
            // translationY still draw past their bounds.
            clipChildren = false

            addView(
                iconsLayout,
                LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
                    // Square, with its width as a percentage of the parent: at 1080 px the icon
                    // ring is about 766 px and the label ring about 945 px.
                    dimensionRatio = "H,1:1"
                    leftToLeft = LayoutParams.PARENT_ID
                    rightToRight = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    matchConstraintPercentWidth = 0.70933336F
                }
            )
            addView(
                labelsLayout,
                LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT)
                    .apply {
                        dimensionRatio = "H,1:1"
                        leftToLeft = LayoutParams.PARENT_ID
                        rightToRight = LayoutParams.PARENT_ID
                        topToTop = LayoutParams.PARENT_ID
                        bottomToBottom = LayoutParams.PARENT_ID
                        matchConstraintPercentWidth = 0.8746667F
                    }
            )
        }

        /**
         * Both rings receive the same angle, selection and list, so tab i lines up in the two
         * rings.
         */
        fun dispatchUiState(uiState: AnXinPeiGouViewModel.UiState) {
            iconsLayout.updateUiState(uiState.dAngle, uiState.selectedIndex, uiState.list)
            labelsLayout.updateUiState(uiState.dAngle, uiState.selectedIndex, uiState.list)
        }
    }

    /**
     * Places one clickable icon per tab on a circle around the centre Space; a click reports the
     * tab's index to onTabClick.
     */
    private class IconsLayout(context: Context, private val onTabClick: (Int) -> Unit) : ConstraintLayout(context) {
        /**
         * The generated id lets each icon's circleConstraint refer to this Space.
         */
        private val space = Space(context).apply { id = View.generateViewId() }

        init {
            addView(
                space,
                LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT)
                    .apply {
                        leftToLeft = LayoutParams.PARENT_ID
                        rightToRight = LayoutParams.PARENT_ID
                        topToTop = LayoutParams.PARENT_ID
                        bottomToBottom = LayoutParams.PARENT_ID
                    }
            )
        }

        /**
         * The tag holds the last list, and List equality decides whether to rebuild. An equal list
         * only reloads the images, so visibility changes inside an equal list are not applied.
         */
        fun updateUiState(dAngle: Float, selectedIndex: Int, list: List<AnXinPeiGouViewModel.TabUiState>) {
            if (tag != list) {
                tag = list
                // The icons of the previous list go; the anchor space (child 0) stays.
                removeViews(1, childCount - 1)

                // Sizes scale with screen width: at 1080 px, imageSize is 42 * 1080 / 375 = 120
                // with integer division, and radius is 322.56 rounded to 323.
                val screenWidth = context.resources.displayMetrics.widthPixels
                val imageSize = 42 * screenWidth / 375
                val radius = (112F * screenWidth / 375F).roundToInt()
                list.withIndex().forEach { (index, data) ->
                    val icon = ImageView(context)
                    icon.setOnClickListener { onTabClick(index) }
                    addView(
                        icon,
                        LayoutParams(imageSize, imageSize)
                            .apply {
                                // ConstraintLayout measures circleAngle in degrees clockwise from
                                // the top. With dAngle 45, index 2 sits at 90 degrees, directly
                                // right of centre.
                                circleAngle = index * dAngle
                                circleConstraint = space.id
                                circleRadius = radius
                            }
                    )
                    icon.isVisible = data.isVisible
                }

                // The reveal grows from radius 0 to half the screen width around the point
                // (radius, radius), and runs only when the list is rebuilt.
                ViewAnimationUtils.createCircularReveal(
                    this@IconsLayout,
                    radius,
                    radius,
                    0F,
                    screenWidth / 2F
                ).start()
            }

            // child 0 is the anchor space, icons follow it
            list.withIndex().forEach { (index, data) ->
                val icon = getChildAt(index + 1) as ImageView

                // A selectedIndex outside the list's range matches no tab, so every icon loads its
                // unselected image.
                val isSelectedTab = index == selectedIndex
                Glide.with(icon)
                    .load(if (isSelectedTab) data.selectedIcon else data.icon)
                    .into(icon)
            }
        }
    }

    /**
     * Places one text label per tab on a larger circle around its own centre Space, and styles the
     * selected label apart from the rest.
     */
    private class LabelsLayout(context: Context) : ConstraintLayout(context) {
        private val space = Space(context).apply { id = View.generateViewId() }

        init {
            addView(
                space,
                LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT)
                    .apply {
                        leftToLeft = LayoutParams.PARENT_ID
                        rightToRight = LayoutParams.PARENT_ID
                        topToTop = LayoutParams.PARENT_ID
                        bottomToBottom = LayoutParams.PARENT_ID
                    }
            )
        }

        fun updateUiState(dAngle: Float, selectedIndex: Int, list: List<AnXinPeiGouViewModel.TabUiState>) {
            if (tag != list) {
                tag = list
                removeViews(1, childCount - 1)

                val screenWidth = context.resources.displayMetrics.widthPixels
                // At 1080 px wide the radius is 164 * 1080 / 375 = 472.32, rounded to 472.
                val radius = (164F * screenWidth / 375F).roundToInt()

                list.withIndex().forEach { (index, data) ->
                    val label = MaterialTextView(context)
                    label.apply {
                        includeFontPadding = false
                        textSize = 12F
                        typeface = Typeface.DEFAULT
                        setTextColor(Color.parseColor("#FFFFFFD7"))
                    }
                    addView(
                        label,
                        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                            .apply {
                                circleAngle = index * dAngle
                                circleConstraint = space.id
                                circleRadius = radius
                            }
                    )
                    label.isVisible = data.isVisible
                    // Runs once, after the first layout. The labels in the top half move down 8 dp
                    // and those in the bottom half move up 8 dp, pulling them towards the centre,
                    // and a label exactly at half height stays put. Two specific texts then
                    // override this with a 15 dp shift. The text checks work because the loop
                    // below sets the text before the layout pass happens.
                    label.doOnLayout {
                        if (label.top < height / 2) {
                            label.translationY = dpToPx(8F)
                        } else if (label.top > height / 2) {
                            label.translationY = -dpToPx(8F)
                        }

                        if (label.text == "置业手账") {
                            label.translationY = dpToPx(15F)
                        }

                        if (label.text == "业主直连") {
                            label.translationY = -dpToPx(15F)
                        }
                    }
                }

                ViewAnimationUtils.createCircularReveal(
                    this@LabelsLayout,
                    radius,
                    radius,
                    0F,
                    screenWidth / 2F
                ).start()
            }

            // Runs on every call. The selected label gets bold type and its own colour, and every
            // label's text is refreshed. The translation offsets chosen at first layout are not
            // recomputed.
            list.withIndex().forEach { (index, data) ->
                val isSelectedTab = index == selectedIndex

                val label = getChildAt(index + 1) as MaterialTextView
                label.typeface = if (isSelectedTab) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                label.setTextColor(
                    if (isSelectedTab) Color.parseColor("#FFFFFFD7")
                    else Color.parseColor("#FFD7C4A3")
                )
                label.text = data.category
            }
        }
    }
}
