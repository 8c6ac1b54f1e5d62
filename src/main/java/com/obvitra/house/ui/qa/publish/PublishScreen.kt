/*
 * Assembles the publish screen as a FrameLayout that lays a top app bar and a bottom PublishButton
 * over a scrolling QAPublishCardView, handing each callback to the child that raises it. The
 * update methods only forward new values to the card view. The bars cover the scroll view instead
 * of sitting beside it, so a layout listener pads the scroll view by their measured heights. A
 * window-insets listener moves the app bar's content below the status bar and lifts the screen
 * above the navigation bar.
 */
package com.obvitra.house.ui.qa.publish

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import kotlin.Pair

class PublishScreen(
    context: Context,
    onBackClick: () -> Unit,
    onCommunityClick: () -> Unit,
    onItemClick: (String?) -> Unit,
    onTopicClick: () -> Unit,
    onTextChanged: (String) -> Unit,
    onPublishClick: () -> Unit,
) : FrameLayout(context) {

    private val toolbar = MaterialToolbar(context)
    private val appBarLayout = AppBarLayout(context)
    private val publishButton = PublishButton(context, onPublishClick)
    private val qaPublishCardView =
        QAPublishCardView(context, onCommunityClick, onItemClick, onTopicClick, onTextChanged)
    private val nestedScrollView = NestedScrollView(context)

    init {
        nestedScrollView.addView(qaPublishCardView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        appBarLayout.addView(toolbar, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(nestedScrollView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // Children draw in the order they are added, so the scroll view goes first and the app bar
        // and publish button are drawn on top of it.
        addView(appBarLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP))
        addView(publishButton, LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))

        toolbar.isTitleCentered = true
        toolbar.title = "问答"
        toolbar.setNavigationIcon(R.drawable.ic_hd_b_arrow)
        toolbar.setNavigationOnClickListener { onBackClick() }
        appBarLayout.orientation = LinearLayout.VERTICAL
        appBarLayout.background = ColorDrawable(Color.WHITE)
        appBarLayout.elevation = 0f

        // The cast needs the params stored by nestedScrollView.addView to carry margins. These
        // margins inset the card 16dp top and bottom and 12dp on each side inside the scroll view.
        val qaPublishCardViewLayoutParams = qaPublishCardView.layoutParams as MarginLayoutParams
        qaPublishCardViewLayoutParams.topMargin = dpToPxInt(16f)
        qaPublishCardViewLayoutParams.bottomMargin = dpToPxInt(16f)
        qaPublishCardViewLayoutParams.leftMargin = dpToPxInt(12f)
        qaPublishCardViewLayoutParams.rightMargin = dpToPxInt(12f)
        // Assigning the edited params back makes the view request a new layout, so the margins
        // take effect.
        qaPublishCardView.layoutParams = qaPublishCardViewLayoutParams

        background = ColorDrawable(Color.parseColor("#FFF3F4F5"))

        // Keep the scrolling content clear of the overlaid app bar and publish button
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            nestedScrollView.setPadding(
                nestedScrollView.paddingLeft,
                appBarLayout.height,
                nestedScrollView.paddingRight,
                publishButton.height
            )
        }

        // The top system-bar inset becomes the app bar's top padding, so its white background
        // extends under the status bar. The bottom inset pads this whole frame, so the publish
        // button sits above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val innerPadding = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            appBarLayout.setPadding(
                appBarLayout.paddingLeft,
                innerPadding.top,
                appBarLayout.paddingRight,
                appBarLayout.paddingBottom
            )
            // Only the bottom inset is applied to this frame. Adding the top one here too would
            // push the app bar down a second time on top of its own padding.
            setPadding(paddingLeft, paddingTop, paddingRight, innerPadding.bottom)
            insets
        }
    }

    fun updateCommunity(communityName: String) {
        qaPublishCardView.updateCommunity(communityName)
    }

    fun updateTag(list: List<Pair<String, String>>, tagName: String?) {
        qaPublishCardView.updateTag(list, tagName)
    }

    fun updateTopic(topicName: String) {
        qaPublishCardView.updateTopic(topicName)
    }

    fun updateQuestion(question: String) {
        qaPublishCardView.updateQuestion(question)
    }

}
