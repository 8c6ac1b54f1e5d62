/*
 * Pairs a paged XinFang result set with a separate recommendation list, both nullable.
 */
package jetpack.aac.remote_data_source.bean

import com.obvitra.house.data.model.XinFang

data class XinFangSearch(
    val results: Paging<XinFang>? = null,
    val recommends: List<XinFang>? = null
)
