package jetpack.aac.remote_data_source.bean

/**
 * Generic response wrapper: status code, message and payload.
 */
data class Bean<T>(
    val code: Int? = null,
    val message: String? = null,
    val data: T? = null
)
