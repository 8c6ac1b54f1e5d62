/*
 * Reads two values from the Umeng SDK and turns any null into an empty string, so callers never
 * handle null.
 */
package com.obvitra.umeng

import android.content.Context
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent

/**
 * What the app reads from the Umeng SDK: the install's channel (the UMENG_CHANNEL meta-data or the
 * channel set at init) and the push device token (empty until push registration has succeeded).
 */
object UmengSDK {
    fun getChannel(context: Context): String = UMUtils.getChannel(context).orEmpty()

    /**
     * Asks the push agent on each call; nothing is cached here.
     */
    fun getDeviceToken(context: Context): String = PushAgent.getInstance(context).registrationId.orEmpty()
}
