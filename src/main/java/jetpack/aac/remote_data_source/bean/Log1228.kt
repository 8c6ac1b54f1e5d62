/*
 * Carries one log record, with read-only operation fields and mutable display fields.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Every field defaults to null except isDrawTitle, which starts false.
 */
data class Log1228(
    val id: String? = null,
    val opType: String? = null,
    val opTime: String? = null,
    val opDesc: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var year: Int? = null,
    var month: Int? = null,
    var day: Int? = null,
    var hour: Int? = null,
    var isDrawTitle: Boolean = false//下次绘制是否需要绘制
)
