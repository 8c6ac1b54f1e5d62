package com.obvitra.house.util

import android.view.View

/**
 * Reads the click listener a view holds (View.mListenerInfo.mOnClickListener), so another view can
 * take it over; null when the view has none or the fields can't be read.
 */
object OnClickHelper {
    fun getOnClickListener(view: View): View.OnClickListener? = try {
        val listenerInfo = View::class.java.getDeclaredField("mListenerInfo")
            .apply { isAccessible = true }
            .get(view)
        listenerInfo?.javaClass?.getDeclaredField("mOnClickListener")
            ?.apply { isAccessible = true }
            ?.get(listenerInfo) as View.OnClickListener?
    } catch (e: ReflectiveOperationException) {
        null
    }
}
