package jetpack.aac.remote_data_source.bean

/**
 * 开机启动页
 */
data class BannerInfo(
    val id: String? = null,  // String	开机启动信息id
    val name: String? = null,   //String	名称
    val type: String? = null,   //String	图片类型
    val appType: String? = null,   //String	app类型(officialAccount/directAccount)

    val status: String? = null,  ////String	状态
    val startTime: String? = null,   //String	开始时间
    val endTime: String? = null,   //String	结束时间
    val url: String? = null,   //String	图片命名路径
    var httpUrl:String? =null,   //本地存放的全路径图片地址
    val towordType: String? = null,   //String	跳转类型（1.banner文字跳转 2.banner图片类型）
    val towordUrl: String? = null,   //String	跳转链接
    val createTime: String? = null,   //String	创建时间
    val createUserId: String? = null,   //String	创建人id
    val createUserName: String? = null,   //String	创建人名
    val upTime: String? = null,   //String	更新时间
    val upUserId: String? = null,   //String	更新人id
    val upUserName: String? = null,   //String	更新人名
    val isExist: String? = null,   //String	是否存在(0不存在，1存在)
    var httpSecUrl: String? = null,   // String 跳转时间名称 (如：3s)
    var aliveSeconds: String? = null,   //String 跳转时长 (秒)
    var buryPointUnit: String? = null,   //String 埋点单位
    val title : String? = null,   //String （first 广告标题）
    val secondTitle : String? = null,  //（广告说明）
    val thirdTitle : String? = null, // ;String （descriptions 用车须知）
    val picSrc : String? = null,    //;String （src 开机广告图片路径）
    val jumpType : String? = null,    //开机广告跳转类型0 不跳转 1 链接跳转（jump_url 链接）
    val jumpUrl : String? = null //开机广告跳转链接
)
