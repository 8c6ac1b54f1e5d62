/*
 * Turns the channel name read through UmengSDK into a fixed numeric code string; the match is
 * case-sensitive, and any other name falls to the final default code.
 */
package com.obvitra.house.util

import com.blankj.utilcode.util.Utils
import com.obvitra.umeng.UmengSDK

object ChannelUtil {
    fun toChannel(): String {
        return when (UmengSDK.getChannel(Utils.getApp())) {
            "huawei" -> "169002"
            "official" -> "169006"
            "xiaomi" -> "169005"
            "xcx" -> "169007"
            "oppo" -> "169004"
            "vivo" -> "169003"
            "appStore" -> "169001"
            "samsung" -> "169009"
            else -> "169010"
        }
    }
}
