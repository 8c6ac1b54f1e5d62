package jetpack.aac.remote_data_source.bean

//首页推荐
data class HomeRecommend(
    val type: String? = null,//类型
    val data: String? = null,
    val house: House? = null,
    val news: NewsApiModel? = null,
    var bannerList: List<BannerInfo>? = null
)
