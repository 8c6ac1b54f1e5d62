/*
 * Wraps an action and a JSON object string as {action, obj} and passes the result to
 * BaiduMobStat.track; any failure, including invalid JSON, is swallowed.
 */
package com.obvitra.house.ui.web

import android.content.Context
import org.json.JSONObject

fun Context.invokeNativeMethod(action: String, obj: String) {
    try {
        val jsonObj = JSONObject().apply {
            put("action", action)
            put("obj", JSONObject(obj))
        }
        val message = jsonObj.toString()
        BaiduMobStat.track(this, message)
    } catch (ex: Exception) {
    }

}
