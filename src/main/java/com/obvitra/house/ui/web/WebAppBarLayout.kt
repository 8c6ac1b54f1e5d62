/*
 * Builds a white, shadowless app bar for a web screen: a centered-title toolbar holding the
 * favorite and share actions at its end, with a thin progress indicator stacked beneath. Callers
 * reach the share and favorite image views, the title and navigation only through this class's
 * members.
 */
package com.obvitra.house.ui.web

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.ui.setupWithNavController

import com.obvitra.house.util.dpToPxInt
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.progressindicator.LinearProgressIndicator

internal class WebAppBarLayout(
    context: Context,
    onClickFavorite: () -> Unit,
    onClickShare: () -> Unit,
) : AppBarLayout(context) {
    /**
     * Declared before the toolbar because property initializers run in order and the toolbar's
     * apply block adds this view.
     */
    private val actionLayout = ActionLayout(context, onClickFavorite, onClickShare).apply {
        id = View.generateViewId()
    }
    val toolbar = MaterialToolbar(context).apply {
        addView(actionLayout, Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.CENTER_VERTICAL,
        ))
        id = View.generateViewId()
        isTitleCentered = true
    }
    val linearProgressIndicator = LinearProgressIndicator(context).apply {
        id = View.generateViewId()
        setIndicatorColor(Color.parseColor("#256DBE"))
        trackThickness = dpToPxInt(2f)
    }

    init {
        // The toolbar is added first, so in the vertical layout it sits above the progress
        // indicator.
        addView(toolbar, AppBarLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ))

        addView(linearProgressIndicator, AppBarLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ))

        this.orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        // Zero elevation drops the default app bar shadow.
        ViewCompat.setElevation(this, 0f)
    }

    val ivShare: ImageView
        get() = actionLayout.ivShare

    val ivFavorite: ImageView
        get() = actionLayout.ivFavorite

    fun setTitle(title: String) {
        toolbar.title = title
    }

    /**
     * Lets the navigation library drive the toolbar title and up button, which can replace a title
     * set through setTitle.
     */
    fun setupWithNavController(navController: NavController) {
        toolbar.setupWithNavController(navController)
    }
}
