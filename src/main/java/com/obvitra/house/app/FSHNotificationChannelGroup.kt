/*
 * Registers the app's notification channel groups with the system through
 * NotificationManagerCompat, one group per group id constant. Each group is created only when a
 * lookup by its id returns null, so calling the initializer on every start leaves existing groups
 * untouched. createGroup builds a group from an id, a display name and a description.
 * createChannel builds a channel definition at default importance, with badge, lights and
 * vibration on, under a given group id.
 */
package com.obvitra.house.app

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationChannelGroupCompat
import androidx.core.app.NotificationManagerCompat
import com.umeng.message.PushAgent

object FSHNotificationChannelGroup {
    const val GROUP_ID_CATEGORY = "fsh-group-id-category"
    const val GROUP_ID_COMMON = "fsh-group-id-common"
    const val GROUP_ID_WEBSITE = "fsh-group-id-umeng"

    const val CHANNEL_ID_GOODS = "fsh-channel-id-goods"
    const val CHANNEL_ID_HOUSE = "fsh-channel-id-house"
    const val CHANNEL_ID_SQUARE = "fsh-channel-id-square"
    const val CHANNEL_ID_PUSH = "fsh-channel-id-push"



    /**
     * Prints the PushAgent's message channel and notification channel name to standard output,
     * fetching the PushAgent instance once for each value.
     */
    fun aaaaa(context: Context) {
        println("messageChannel=${PushAgent.getInstance(context).messageChannel} notificationChannelName=${PushAgent.getInstance(context).notificationChannelName}")

    }

    /**
     * The three groups are checked and created one after another, each on its own, so a group that
     * already exists does not stop the others from being created.
     */
    fun initNotificationChannelGroups(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)


        if (notificationManager.getNotificationChannelGroupCompat(GROUP_ID_CATEGORY) == null) {
            val channel = createGroup(
                GROUP_ID_CATEGORY,
                "类别",
                "示例应用-类别"
            )
            notificationManager.createNotificationChannelGroup(channel)
        }

        if (notificationManager.getNotificationChannelGroupCompat(GROUP_ID_COMMON) == null) {
            val channel = createGroup(
                GROUP_ID_COMMON,
                "常规",
                "示例应用-常规"
            )
            notificationManager.createNotificationChannelGroup(channel)
        }

        if (notificationManager.getNotificationChannelGroupCompat(GROUP_ID_WEBSITE) == null) {
            val channel = createGroup(
                GROUP_ID_WEBSITE,
                "网站",
                "示例应用-网站"
            )
            notificationManager.createNotificationChannelGroup(channel)
        }
    }

    /**
     * Used twice in createChannel, both as the builder's constructor argument and again through
     * setImportance.
     */
    private const val importance = NotificationManagerCompat.IMPORTANCE_DEFAULT

    private fun createGroup(
        groupId: String,
        name: String,
        description: String
    ): NotificationChannelGroupCompat {
       return NotificationChannelGroupCompat.Builder(groupId)
            .setName(name)
            .setDescription(description)
            .build()

    }

    private fun createChannel(
        channelId: String,
        name: String,
        description: String,
        groupId: String
    ): NotificationChannelCompat {
        // The group id passed here only links the channel to a group by its string id.
        return NotificationChannelCompat.Builder(channelId, importance)
            .setName(name)
            .setImportance(importance)
            .setDescription(description)
            .setGroup(groupId)
            .setShowBadge(true)
            .setLightsEnabled(true)
            .setVibrationEnabled(true)
            .build()
    }

}
