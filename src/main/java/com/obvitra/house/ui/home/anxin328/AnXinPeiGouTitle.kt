/*
 * Puts a single MaterialToolbar in an AppBarLayout. The toolbar carries the back icon, the centred
 * title and a share ImageView added as a toolbar child. The title stays empty until setTitle is
 * called, and the two callbacks fire only from the icons' clicks.
 */
package com.obvitra.house.ui.home.anxin328

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

/**
 * Title bar of AnXinPeiGouScreen: back on the left, the centred title, and the share button on the
 * right.
 */
@SuppressLint("ViewConstructor")
class AnXinPeiGouTitle(
    context: Context,
    onPopBack: () -> Unit,
    onShareClick: () -> Unit,
) : AppBarLayout(context) {

    private val toolbar = MaterialToolbar(context)

    init {
        addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        toolbar.run {
            isTitleCentered = true
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
            setNavigationOnClickListener { onPopBack() }
            addView(
                ImageView(context).apply {
                    setImageResource(R.drawable.ic_hd_share)
                    contentDescription = "分享"
                    setOnClickListener { onShareClick() }
                },
                Toolbar.LayoutParams(dpToPxInt(24f), dpToPxInt(24f), Gravity.END or Gravity.CENTER_VERTICAL).apply {
                    marginEnd = dpToPxInt(12f)
                }
            )
        }

        setBackgroundColor(Color.WHITE)
        // Zero elevation removes the app bar's shadow below the white background.
        ViewCompat.setElevation(this, 0f)
    }

    /**
     * Passing null clears the title.
     */
    fun setTitle(title: String?) {
        toolbar.title = title
    }
}
