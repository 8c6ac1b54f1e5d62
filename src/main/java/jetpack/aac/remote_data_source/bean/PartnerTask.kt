/*
 * Holds one partner clue record; every field is a nullable var defaulting to null, so
 * PartnerTask() builds an empty record whose fields can be set later.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Data-class equality and copy() cover all nine fields, state and stateCode included.
 */
data class PartnerTask(
    /**
     * id
     */
    var id: String? = null,
    /**
     * 线索公司
     */
    var partnerName: String? = null,
    /**
     * 备注
     */
    var clueDescription: String? = null,
    /**
     * 图片
     */
    var cluePicture: String? = null,
    var httpCluePicture:List<String>? = null,
    /**
     * 线索状态
     */
    var state: String? = null,
    /**
     * 创建时间
     */
    var createTime: String? = null,
    /**
     * 提供人手机号
     */
    var phone: String? = null,
    /**
     * 线索状态
     */
    var stateCode: String? = null,
)
