/*
 * Holds one task type's names and its submitted, unprocessed, achieved and unachieved counts as
 * nullable mutable strings.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Counts are Strings defaulting to null, so callers must parse them and handle missing values.
 */
data class PartnerId(
    // 1.任务类型名称
    var taskName: String? = null,
    // 2.大任务类型名称
    var partTaskName: String? = null,
    // 3.提报数量
    var commitNum: String? = null,
    // 4.未处理数量
    var unProcessedNum: String? = null,
    // 5.达成数量
    var effectiveNum: String? = null,
    // 6.未达成数量
    var invalidNum: String? = null
)
