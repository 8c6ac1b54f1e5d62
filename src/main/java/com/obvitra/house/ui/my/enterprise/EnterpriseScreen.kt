/*
 * Builds the enterprise-binding page as a vertical LinearLayout in code. From top to bottom it
 * holds an app bar, an ECardLayout card inset 16dp, a weighted Space and an EButtonLayout. The two
 * click callbacks are handed straight to the card and the button. A window-insets listener pads
 * the app bar by the system-bar top inset and the whole layout by the bottom inset. updateUI
 * forwards data only to the card.
 */
package com.obvitra.house.ui.my.enterprise

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import com.obvitra.house.components.FshAppBarLayout
import com.obvitra.house.util.dpToPxInt

//绑定企业页面
class EnterpriseScreen(
    context: Context,
    navController: NavController,
    onClickCopyInviteCode: () -> Unit,
    onClickGoFindHouse: () -> Unit
) : LinearLayout(context) {

    private val appBarLayout = FshAppBarLayout(context)
    private val eCardLayout = ECardLayout(context, onClickCopyInviteCode)
    private val space = Space(context)
    private val eButtonLayout = EButtonLayout(context, onClickGoFindHouse)

    init {
        addView(appBarLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(eCardLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            leftMargin = dpToPxInt(16f)
            rightMargin = dpToPxInt(16f)
            topMargin = dpToPxInt(16f)
        })
        // Weight 1 on the only weighted child gives the Space all leftover height, which pushes
        // the button layout to the bottom edge.
        addView(space, LayoutParams(MATCH_PARENT, WRAP_CONTENT, 1f))
        addView(eButtonLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // The view is not inflated from XML, so it gets a unique id here at runtime.
        id = View.generateViewId()
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))

        appBarLayout.setTitle("绑定企业")
        appBarLayout.setupWithNavController(navController)

        // Padding is set rather than added, so repeated inset dispatches don't stack. For example,
        // a top inset of 72px always leaves exactly 72px of top padding on the app bar. Returning
        // the insets unconsumed lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsetsCompat ->
            val inset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
            appBarLayout.setPadding(
                appBarLayout.paddingLeft,
                inset.top,
                appBarLayout.paddingRight,
                appBarLayout.paddingBottom
            )
            // The bottom inset keeps the button layout above the navigation bar.
            setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
            windowInsetsCompat
        }
    }

    fun updateUI(title: String, bindNum: String, inviteCode: String) {
        eCardLayout.updateUI(title, bindNum, inviteCode)
    }

}
