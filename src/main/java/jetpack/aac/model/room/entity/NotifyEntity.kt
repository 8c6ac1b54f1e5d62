/*
 * Room table of notification records keyed by primaryKey; Policy, Payload and Payload's Body are
 * stored via @Embedded as extra columns of the same row, not as separate tables.
 */
package jetpack.aac.model.room.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NotifyEntity(
        @PrimaryKey
        val primaryKey: Int,
        val description: String?, val production_mode: Boolean?, val appkey: String?,
        val device_tokens: String?, val type: String?, val timestamp: String?,
        @Embedded val policy: Policy?, @Embedded val payload: Payload?
) {
    data class Payload(val display_type: String?, @Embedded val body: Body?) {
        data class Body(val title: String?, val ticker: String?, val text: String?, val after_open: String?,
                        val play_vibrate: Boolean?, val play_lights: Boolean?, val play_sound: Boolean?)
    }

    /**
     * Adds a single expire_time column to the notification row.
     */
    data class Policy(val expire_time: String?)
}
