package com.obvitra.house.old

import android.content.Context
import com.obvitra.house.ui.app.player.ExoPlayerActivity

class ExoPlayerHelper {
    companion object {
        @JvmStatic
        fun start(context: Context, videoUrl: String?) {
            ExoPlayerActivity.start(context, 1, videoUrl, "")
        }
    }
}
