/*
 * An app bar holding one toolbar whose back arrow and centred title are set up when it is built.
 * The back arrow calls the supplied callback, and updateTitle changes the text afterwards.
 */
package com.obvitra.house.ui.community.popularity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT

import androidx.core.view.ViewCompat

import com.obvitra.house.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * The only constructor takes a callback, so this view cannot be inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class TitleBar(
    context: Context,
    onBackClick: () -> Unit,
) : AppBarLayout(context) {

    private val toolbar = MaterialToolbar(context)

    init {
        addView(toolbar, LayoutParams(MATCH_PARENT, WRAP_CONTENT))

        toolbar.run {
            isTitleCentered = true
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
            setNavigationOnClickListener { onBackClick() }
        }

        setBackgroundColor(Color.WHITE)
        // Zero elevation removes the app bar's shadow.
        ViewCompat.setElevation(this, 0f)

    }

    fun updateTitle(title: String?) {
        // Passing null clears the title.
        toolbar.title = title

    }

}
