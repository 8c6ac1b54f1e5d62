/*
 * An app bar holding one toolbar with a centred title. It gets a generated id, a white background
 * and zero elevation, so no shadow is drawn. setTitle writes the toolbar title directly. After
 * setupWithNavController is called, changes of navigation destination can replace that title.
 */
package com.obvitra.house.components

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.navigation.NavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

class FshAppBarLayout(context: Context) : AppBarLayout(context) {

    val toolbar: MaterialToolbar = MaterialToolbar(context).apply {
        id = View.generateViewId()
        isTitleCentered = true
    }

    init {
        id = View.generateViewId()
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        ViewCompat.setElevation(this, 0f)
    }

    fun setTitle(title: String) {
        toolbar.title = title
    }

    fun setupWithNavController(navController: NavController) {
        toolbar.setupWithNavController(navController)
    }
}
