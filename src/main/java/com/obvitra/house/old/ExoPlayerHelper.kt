/*
 * Static, Java-callable shortcut that hands a possibly null video URL straight to
 * ExoPlayerActivity.start.
 */
package com.obvitra.house.old

import android.content.Context
import com.calteza.exoplayer.ExoPlayerActivity

class ExoPlayerHelper {
    companion object {
        @JvmStatic
        fun start(context: Context, videoUrl: String?) {
            ExoPlayerActivity.start(context, videoUrl)
        }
    }
}
