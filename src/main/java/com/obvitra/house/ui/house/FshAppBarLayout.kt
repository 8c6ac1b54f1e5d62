/*
 * Builds the app bar in code: a white vertical AppBarLayout with no elevation that holds one
 * full-width toolbar with a centered title. The caller's NavController drives the toolbar.
 */
package com.obvitra.house.ui.house

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

fun FshAppBarLayout(context: Context, navController: NavController): AppBarLayout =
    AppBarLayout(context).apply {
        val toolbar = MaterialToolbar(context).apply {
            isTitleCentered = true
            title = "二手房"
            // This runs after the fixed title is set, so a destination that has a label can
            // replace that title. It also wires the toolbar's up button to the controller.
            setupWithNavController(navController)
        }
        addView(
            toolbar,
            AppBarLayout.LayoutParams(
                AppBarLayout.LayoutParams.MATCH_PARENT,
                AppBarLayout.LayoutParams.WRAP_CONTENT,
            )
        )
        orientation = LinearLayout.VERTICAL
        background = ColorDrawable(Color.WHITE)
        // Zero elevation removes the shadow under the app bar.
        ViewCompat.setElevation(this, 0f)
    }
