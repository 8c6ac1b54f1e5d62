/*
 * Holds one goods record whose fields all default to null, so any subset of them can be supplied
 * at construction.
 */
package jetpack.aac.remote_data_source.bean

data class Goods(
    val allPicture:String? = null,
    val title:String? = null,
    val depict:String? = null,
    val price:String? = null,
    val buyNum:String? = null,
    val id:String? = null,
    val type:String? = null,
    val url:String? = null,
    val content:String? = null,
    val state:String? = null,
    val createUserId:String? = null,
    val createUserName:String? = null,
    val createTime:String? = null,
    val sorting:String? = null,
    val picture:String? = null,
    val deleteType:String? = null,
    val httpHpUrl:String? = null,
    val caseList:List<BannerInfo>? = null
)
