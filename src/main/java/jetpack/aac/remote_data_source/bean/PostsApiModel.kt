/*
 * Holds one post's values, with each field but viewType nullable and defaulting to null, so an
 * instance can be built from any subset of values. Counts, flags and sizes are kept as strings,
 * not numbers. Only extend, viewType, width and height are var and can change after construction.
 * Child entries sit in socialContenDataList as nested Post items.
 */
package jetpack.aac.remote_data_source.bean

/**
 * 帖子的apiModel
 */
data class PostsApiModel (
    val createTime: String? = null,
    val ip:String? = null,
    val toreport:String? = null,
    val topFlag:String?=null,
    val id:String? = null,
    val state:String? = null,
    val type:String? = null,
    val browseNum:String? = null,
    val sccId:String? = null,
    val url:String? = null,
    val coverUrl:String? = null,
    val contentLabel:String?=null,
    val shareNum:String? = null,
    val focusonNum:String? = null,
    val heatCoefficient:String? = null,
    val imageUrl:String? = null,
    val label:String? = null,
    val content:String? = null,
    val duration:String? = null, //持续
    val ipname:String? = null,
    val masterName:String? = null,
    val vstate:String? = null, //视频状态
    val imageNum:String? = null, //图片数
    val isLike:String? = null, //是否点赞
    val likeNum:String? = null,
    val niceName:String? = null,
    val masterSlaveRelation:String? =null,
    val isSelf:String? = null,
    val commentNum:String? =null,
    val userId:String? =null,
    val socialContenDataList:List<Post>? = null,//列表子元素
    /** 扩展数据 */
    var extend: String? = null,
    /** 布局类型，默认0 */
    var viewType: Int = 0,
    /** 宽度 */
    var width: String? = null,
    /** 高度 */
    var height: String? = null,
    /** 跳转类型 */
    val towordType: String? = null,
    /**跳转链接*/
    val towordUrl: String? = null,
    /**视频宽高*/
    val videoHeight: String? = null,
    val videoWidth: String? = null

) {
    /**
     * Each entry of socialContenDataList; as a data class, two entries with equal id, contenId and
     * url compare equal.
     */
    data class Post(
    val id:String? = null,
    val contenId:String? = null,
    val url:String? = null
    )
}
