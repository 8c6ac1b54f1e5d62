/*
 * Hides or reshows a bottom view in a CoordinatorLayout from raw finger movement rather than from
 * nested scrolling alone: each move compares the touch Y with the previous one and calls slideDown
 * or slideUp.
 */
package com.obvitra.house.ui.web

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

class HBVOnScrollBehavior<V : View>(context: Context, attribute: AttributeSet) :
    HideBottomViewOnScrollBehavior<V>(context, attribute) {

    var lastY = 0f


    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // dy is positive when the finger moves up, so lastY 500 and ev.y 480 give 20 and
                // hide the view; an unchanged Y does nothing.
                val dy = lastY - ev.y
                lastY = ev.y
                if (dy > 0f) {// up
                    slideDown(child)
                } else if (dy < 0f) {// down
                    slideUp(child)
                }

            }
        }
        return super.onInterceptTouchEvent(parent, child, ev)
    }
}
