package jetpack.aac.remote_data_source.bean

/**
 * Every field is optional and defaults to null; only webpageUrl is var, so it alone can change
 * after construction. cid is the id of the shared content, set by ShareRepository.
 */
data class Share(
    val title: String? = null,
    val description: String? = null,
    val thumbUrl: String? = null, //缩略图url
    var webpageUrl: String? = null,
    val path: String? = null,
    val imagePath: String? = null,
    val imageUrl: String? = null,
    val mainTitle: String? = null,
    val desc: String? = null,
    val id: String? = null,
    val subTitle: String? = null,
    val httpCoverUrlList: List<String>? = null,
    val depict: String? = null,
    val allPicture: String? = null,
    val playBillUrl: String? = null,
    val poster: String? = null,
    val cid: String? = null, // 分享内容的id
)
