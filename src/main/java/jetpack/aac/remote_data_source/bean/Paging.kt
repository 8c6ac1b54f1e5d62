package jetpack.aac.remote_data_source.bean

/**
 * Page wrapper for list responses; data may be null, so callers must handle a missing list.
 */
data class Paging<T>(
    val pageNo: Int,
    val pageSize: Int,
    val pageCount: Int,
    val recordsTotal: Int,
    val data: List<T>? = null,
    val extend: String? = null,
    val taskRule: String? = null
)
