/*
 * Holds one family member entry that carries applyId; every field is a mutable nullable String
 * defaulting to null.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Reassigning any field changes the results of this object's equals and hashCode.
 */
data class Family(
    var id: String? = null,

    /**
     * 申请id
     */
    var applyId: String? = null,

    /**
     * 家庭成员姓名
     */
    var name: String? = null,

    /**
     * 与申请人关系
     */
    var relation: String? = null,

    /**
     * 是否是当前城市常住户
     */
    var register: String? = null,

    /**
     * 证件类型
     */
    var cardType: String? = null,

    /**
     * 证件
     */
    var card: String? = null,
    var relationStr: String? = null,
    var cardTypeStr: String? = null,
    var removed: String? = null
)
