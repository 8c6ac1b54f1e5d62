/*
 * Holds one follower record with every field a nullable string defaulting to null, so absent
 * values stay null.
 */
package jetpack.aac.remote_data_source.bean

data class Fans (
    val user_ip:String? = null,
    val fsh_ntroduction:String? = null,
    val Introduction:String? = null,
    val master_slave_relation:String? = null,
    val user_id:String? = null,
    val release_role:String? = null,
    val head_photo_url:String? = null,
    val vstate:String? = null,
    val nice_name:String? = null
)
