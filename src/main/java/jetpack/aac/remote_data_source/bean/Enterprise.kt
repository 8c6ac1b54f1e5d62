/*
 * Holds one enterprise record; every field, even permitNum and usedNum, is a nullable String that
 * defaults to null.
 */
package jetpack.aac.remote_data_source.bean

data class Enterprise(
    val id: String? = null,
    val name: String? = null,
    val liaison: String? = null,
    val phone: String? = null,
    val code: String? = null,
    val permitNum: String? = null,
    val usedNum: String? = null,
    val state: String? = null
)
