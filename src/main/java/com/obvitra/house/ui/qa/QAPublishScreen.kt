/*
 * A full-screen publish page with a toolbar in an app bar at the top, a publish button pinned at
 * the bottom, and a scrolling column between them holding a community title and the publish card.
 * Because the root is a FrameLayout, these three overlap. Window insets and a layout listener add
 * padding so the content stays clear of the system bars, the app bar and the button. One updateUI
 * overload sets the title; the other forwards the tag list and selection to the card.
 */
package com.obvitra.house.ui.qa

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView

class QAPublishScreen(
    context: Context,
    onBackClick:()->Unit,
    onItemClick: (String?) -> Unit,
    onTextChanged:(String)->Unit,
    onPublishClick:()->Unit
) : FrameLayout(context) {

    private val toolbar = MaterialToolbar(context).apply {
        isTitleCentered = true
        title = "问答"
        setNavigationIcon(R.drawable.ic_hd_b_arrow)
        setNavigationOnClickListener {
            onBackClick()
        }
    }

    private val appBarLayout = AppBarLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        background = ColorDrawable(Color.WHITE)
        elevation = 0f
    }

    private val publishButton = PublishButton(context,onPublishClick)

    private val tvTitle = MaterialTextView(context).apply {
        includeFontPadding = false
        textSize = 20F
        typeface = Typeface.DEFAULT_BOLD
        setTextColor(Color.parseColor("#FF000000"))
    }

    /**
     * The arguments after the named context are matched by position to onItemClick and
     * onTextChanged.
     */
    private val cardView = QAPublishCardView(
        context = context,onItemClick, onTextChanged
    )

    /**
     * A null communityName leaves the title empty.
     */
    fun updateUI(communityName: String?) {
        tvTitle.text = communityName
    }

    fun updateUI(list: List<Pair<String, String>>, selectedIndex: String?) {
        cardView.updateUI(list,selectedIndex)
    }

    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        // Uses 12dp on the left and right and 24dp at the top, and keeps whatever bottom padding
        // the layout already has.
        setPadding(
            dpToPxInt(12F),
            dpToPxInt(24F),
            dpToPxInt(12F),
            paddingBottom,
        )
        addView(tvTitle, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(
            cardView,
            LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                .apply {
                topMargin = dpToPxInt(16F)
            }
        )

    }

    private val nestedScrollView = NestedScrollView(context).apply {
        addView(
            content,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )
    }

    init {
        appBarLayout.addView(
            toolbar,
            LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        // Adding order sets the drawing order: the scroll view goes first, so the app bar and the
        // publish button are drawn on top of it.
        addView(
            nestedScrollView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        addView(
            appBarLayout,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        addView(
            publishButton,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
    }

    init {
        background = ColorDrawable(Color.parseColor("#FFF3F4F5"))

        // Padding set here triggers a new layout, and the layout listener below then re-derives
        // the scroll view's padding from the measured heights of the app bar and the button.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            insets.getInsets(WindowInsetsCompat.Type.systemBars()).apply {
                // The status-bar inset becomes the app bar's top padding, so the toolbar sits
                // below the status bar while the white background reaches under it.
                appBarLayout.setPadding(
                    appBarLayout.paddingLeft,
                    top,
                    appBarLayout.paddingRight,
                    appBarLayout.paddingBottom
                )
                // Insets has no setPadding, so this call resolves to the screen itself. The screen
                // keeps its other padding and takes the navigation-bar inset as bottom padding,
                // which lifts the publish button above that bar.
                setPadding(paddingLeft, paddingTop, paddingRight, bottom)
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // Keep the scrollable content clear of the app bar and the publish button
        addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            nestedScrollView.setPadding(nestedScrollView.paddingLeft,appBarLayout.height,nestedScrollView.paddingRight,publishButton.height)
        }

    }

}
