/*
 * Holds one user record as a plain value type. Every property is a nullable String that defaults
 * to null, so a record can be built from any subset of fields. The data class supplies equality,
 * hashing, copy and toString across all of them.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Counts, ages and amounts such as fansNum, age and money are Strings too, so readers must parse
 * them and handle null or non-numeric text. Only partnerFlag is a var, and it takes part in equals
 * and hashCode, so reassigning it changes both.
 */
data class User(
    val userId: String? = null,
    val nickName: String? = null,
    val sex: String? = null,
    val age: String? = null,
    val imageUrl: String? = null,
    val id: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val createTime: String? = null,
    val type: String? = null,
    val income: String? = null,
    val balance: String? = null,
    val isDisable: String? = null,
    val isDisturb: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val remark: String? = null,
    val userIp: String? = null,
    val collectNum: String? = null,
    val browseNum: String? = null,
    val focusNum: String? = null,
    val fansNum: String? = null,
    val reserveNum: String? = null,
    val release: String? = null,
    val introduction: String? = null,
    val isSelf: String? = null,
    val relationType: String? = null,
    val vstate: String? = null,
    val appType: String? = null,
    val advertType: String? = null,
    val userSig: String? = null,
    val wx: String? = null,
    //微信id
    val wxId: String? = null,
    val comId: String? = null,
    val parentId: String? = null,
    //金额
    val money: String? = null,
    val deviceToken: String? = null,
    val houseNum: String? = null,
    val moneyUpdate: String? = null,
    val unionId: String? = null,
    val comName: String? = null,
    val moneyToParent: String? = null,
    //加密后的昵称
    val nickNameEncode: String? = null,
    //解密后的昵称
    val nickNameDecode: String? = null,
    val recruitState: String? = null,
    var partnerFlag: String?=null,
    val retCode:String?=null,
    val vip: String? = null
)
