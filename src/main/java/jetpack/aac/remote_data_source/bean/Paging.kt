package jetpack.aac.remote_data_source.bean

/**
 * Page wrapper for list responses; data may be null, so callers must handle a missing list.
 * Every field has a default, so Paging() is an empty page.
 */
data class Paging<T>(
    val pageNo: Int = 0,
    val pageSize: Int = 0,
    val pageCount: Int = 0,
    val recordsTotal: Int = 0,
    val data: List<T>? = null,
    val extend: String? = null,
    val taskRule: String? = null
)
