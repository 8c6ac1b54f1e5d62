/*
 * Turns an ImageView into a SmartRefreshLayout header that plays a frame animation while a refresh
 * runs. The AnimationDrawable is loaded once at construction and set on the view. The layout's
 * start-animator callback starts it, and the finish callback stops it before the base wrapper
 * computes its return value.
 */
package com.obvitra.house.srl

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.obvitra.house.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper

class MyRefreshHeader(private val imageView: ImageView) : RefreshHeaderWrapper(imageView) {
    private val animationDrawable: AnimationDrawable

    init {
        // The cast throws during construction if the resource does not inflate to an
        // AnimationDrawable.
        animationDrawable =
            ContextCompat.getDrawable(context, R.drawable.animation_refresh_header) as AnimationDrawable
        imageView.setImageDrawable(animationDrawable)
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight)
        animationDrawable.start()
    }

    /**
     * Stops the frames first, then returns whatever value the base wrapper reports for this
     * finish.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animationDrawable.stop()
        return super.onFinish(refreshLayout, success)
    }
}
