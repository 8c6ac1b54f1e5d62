/*
 * Adapts a list of image URLs to the banner, creating VHZoom pages and binding each page to the
 * URL at its position. A single tap on any page finishes the hosting activity, which dismisses the
 * whole gallery.
 */
package com.obvitra.house.old

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import com.youth.banner.adapter.BannerAdapter

class ZoomAdapter(
    list: List<String>
) : BannerAdapter<String, VHZoom>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): VHZoom {
        val vh = VHZoom(parent)
        // Tapping the photo closes the hosting activity
        vh.ivUrl.setOnPhotoTapListener { view, x, y ->
            val context = view.context
            // If the view's context is not itself an Activity, the loop unwraps baseContext links
            // until it finds one.
            var activity: Activity? = null
            if (context is Activity) activity = context
            else if (context is ContextWrapper) {
                var con: Context = context
                // If no Activity appears in the chain, activity stays null and the tap does
                // nothing.
                while (con is ContextWrapper) {
                    if (con is Activity) {
                        activity = con
                        break
                    }
                    con = con.baseContext
                }
            }
            activity?.finish()
        }
        return vh
    }

    override fun onBindView(holder: VHZoom?, data: String?, position: Int, size: Int) {
        // A null holder is skipped, and a null URL is still passed on to bind.
        holder?.bind(data)
    }
}
