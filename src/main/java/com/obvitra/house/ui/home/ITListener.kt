/*
 * Item touch listener that takes over mostly vertical drags over a VHHomeBanner item and turns
 * them into vertical scrolling of a CoordinatorLayout. The down event records the start point and
 * primes a GestureDetector. Once a move is intercepted, RecyclerView sends the rest of the gesture
 * to onTouchEvent, which feeds the same detector, and its onScroll callback scrolls the
 * coordinator.
 */
package com.obvitra.house.ui.home

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ITListener(private val coordinatorLayout: CoordinatorLayout) :
    RecyclerView.SimpleOnItemTouchListener() {

    var startX = 0f
    var startY = 0f
    var mStartY = 0f

    private val gestureDetector =
        GestureDetector(coordinatorLayout.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent): Boolean {
                mStartY = e.y
                return true
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float,
            ): Boolean {
                println()
                // distanceY is the change since the previous scroll callback, positive when the
                // finger moves up, so the content follows the finger.
                coordinatorLayout.scrollBy(0, distanceY.toInt())
                mStartY = distanceY
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                return true
            }
        })

    // Intercepts mostly vertical moves over the banner
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            startX = e.x
            startY = e.y
            // The detector must see the down event to report later scrolls, and onTouchEvent never
            // gets it because this event is not intercepted.
            gestureDetector.onTouchEvent(e)
        }
        if (e.action == MotionEvent.ACTION_MOVE) {
            val findChildViewUnder = rv.findChildViewUnder(e.x, e.y)
            val holder = if (findChildViewUnder == null) {
                null
            } else {
                rv.findContainingViewHolder(findChildViewUnder)
            }
            // A tie counts as vertical, and the banner is looked up under the current finger
            // position, not the down position.
            if(abs(e.x - startX) <= abs(e.y - startY) && holder is VHHomeBanner){
                return true
            }
            println("holder=${holder}")
        }
        return super.onInterceptTouchEvent(rv, e)
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        super.onTouchEvent(rv, e)
        gestureDetector.onTouchEvent(e)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.onRequestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
