/*
 * Opens the gallery by launching UniActivity with the image list and start index as extras, under
 * the keys GalleryFragment reads back.
 */
package com.obvitra.house.old

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.obvitra.house.app.UniActivity

class ZoomHelper {
    companion object {
        fun start(context: Context, list: List<String?>, index: Int) {
            val intent = Intent(context, UniActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "string_array" to list.toTypedArray(),
                        "index" to index
                    )
                )
                // The intent's action is set to GalleryFragment's fully qualified class name
                // instead of a standard action.
                action = GalleryFragment::class.java.name
                data = null
            }
            context.startActivity(intent)
        }
    }
}
