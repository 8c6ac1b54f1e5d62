/*
 * Routes taps on Umeng push notifications. Both handler paths feed onNotificationClicked, which
 * reads the two extra keys and hands them to OfflineRouter.navigate.
 */
package com.obvitra.umeng.push

import android.content.Context
import com.obvitra.house.route.OfflineRouter
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

/**
 * A tapped push notification: the app's own extra (towordType, the action code, and towordUrl,
 * its query; see jetpack.aac.model.UMessageBean) opens its page through OfflineRouter. A message
 * without them changes nothing.
 */
fun onNotificationClicked(context: Context, message: UMessage) {
    // A message with no extra map stops here; a key missing inside the map is passed on as null.
    val extra = message.extra ?: return
    OfflineRouter(context).navigate(extra["towordType"], extra["towordUrl"])
}

/** The push agent's click handler (set by App.initThirdSDK): the app's own messages open their page. */
class NotificationClickHandler : UmengNotificationClickHandler() {
    /**
     * Custom-action notifications always go to the router, even when their extra lacks the keys.
     */
    override fun dealWithCustomAction(context: Context, message: UMessage) {
        onNotificationClicked(context, message)
    }

    override fun launchApp(context: Context, message: UMessage) {
        // A message carrying the app's own action code opens its page; any other just
        // opens the app.
        if (message.extra?.get("towordType") != null) {
            onNotificationClicked(context, message)
        } else {
            super.launchApp(context, message)
        }
    }
}
