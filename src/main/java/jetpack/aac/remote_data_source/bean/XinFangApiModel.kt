/*
 * Wraps a single nullable id string that stays null when not supplied.
 */
package jetpack.aac.remote_data_source.bean

data class XinFangApiModel(val id: String? = null)
