package com.obvitra.umeng.push

import android.content.Context
import com.obvitra.house.route.OfflineRouter
import com.umeng.message.entity.UMessage

/**
 * A tapped push notification: the app's own extra (towordType, the action code, and towordUrl,
 * its query; see jetpack.aac.model.UMessageBean) opens its page through OfflineRouter. A message
 * without them changes nothing.
 */
fun onNotificationClicked(context: Context, message: UMessage) {
    val extra = message.extra ?: return
    OfflineRouter(context).navigate(extra["towordType"], extra["towordUrl"])
}
