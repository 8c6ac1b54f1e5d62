package jetpack.aac.remote_data_source.bean

/**
 * Banner entry from the API; every field defaults to null, so readers must handle absent media
 * URLs whatever the type codes say.
 */
data class HDBanner(
        val type: String? = null,// Type 1 图片 2 视频
        val detailType: String? = null, // detailType 200 图片 210 视频 220 户型图 300 链接
        val detailTypeName: String? = null, // detailTypeStr
        val imageUrl: String? = null, // 图片
        val videoUrl: String? = null, // videoUrl 视频
        val videoCoverUrl: String? = null, // 封面图
        val houseTypeUrl: String? = null, // 户型图
        val linkUrl: String? = null, // 链接


        val viewType: Int? = null, // 是组 项 ，必须有！！！
)
