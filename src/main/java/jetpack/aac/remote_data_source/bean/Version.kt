/*
 * Holds version and update fields as nullable strings, each null unless a value is given.
 */
package jetpack.aac.remote_data_source.bean

data class Version(
    val versionCode: String? = null,
    val version: String? = null,
    val url: String? = null,
    val httpUrl: String? = null,
    val mandatoryUpdate: String? = null,
    val adviceUpdate: String? = null,
    val type: String? = null,
    val content: String? = null
)
