/*
 * Pairs an optional id with an optional name, both defaulting null.
 */
package jetpack.aac.remote_data_source.bean

data class QATopic(val id: String? = null, val name: String? = null)
