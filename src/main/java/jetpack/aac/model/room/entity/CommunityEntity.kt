/*
 * Room table of communities keyed by communityId, which defaults to an empty string.
 */
package jetpack.aac.model.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class CommunityEntity(
    @PrimaryKey
    var communityId: String = "",
    var communityName: String? = "",
    var address: String? = "",
    var cityId: String? = ""
)
