/*
 * Mutable named set of CrowCodeInfo entries; viewType defaults to 0 and isRadio to true.
 */
package jetpack.aac.remote_data_source.bean

data class RCache(
    var setId: String? = null,
    var name: String? = null,
    var timeMillis: String? = null,
    var listCrowCodeInfo: List<CrowCodeInfo>? = null,
    var viewType: Int = 0,
    var isRadio: Boolean = true
)
