/*
 * Builds Share objects for houses, goods, news, recruitment and standard info, and wraps the
 * authorization lookups, each returning a Kotlin Result. The house share returns the server
 * response unchanged. The goods and news shares take the server response and add H5 links and
 * mini-program paths built from the id, while the recruitment share is built locally with no call.
 * The only state is the injected webservice and the base URL constant.
 */
package jetpack.aac.repository

import android.net.Uri
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toResult

class ShareRepository @Inject constructor(private val webservice: Webservice) {

    companion object {
        /**
         * Prefix of every H5 link built in this class.
         */
        private const val WAP_BASE_URL = "https://wap.shop.example"
    }

    suspend fun shareHouse(houseId: String): Result<Share> = toResult {
        webservice.shareHouse(houseId)
    }

    /**
     * map runs only on success, so a failed call keeps its error. A null body gives an empty title
     * and depict and a null picture.
     */
    suspend fun shareGoods(id: String) = toResult { webservice.shareGoods(id) }
            .map {
                val title = it?.title ?: ""
                val depict = it?.depict ?: ""
                val pic = it?.allPicture
                // goods 11, 12, 35 and 31 append the id directly instead of as a query parameter
                val curH5 = when(id) {
                    "11" -> "$WAP_BASE_URL/pages/mall/detail$id"
                    "12" -> "$WAP_BASE_URL/pages/mall/detail$id"
                    "35" -> "$WAP_BASE_URL/pages/mall/detail$id"
                    "31" -> "$WAP_BASE_URL/pages/mall/detail$id"
                    else -> "$WAP_BASE_URL/pages/mall/detail?id=$id"
                }
                // For example, id "7" gives "/pages/index/index?action=detail&id=7", while id "11"
                // gives "/pages/index/index?action=detail11".
                val wxPath = when(id) {
                    "11" -> "/pages/index/index?action=detail$id"
                    "12" -> "/pages/index/index?action=detail$id"
                    "35" -> "/pages/index/index?action=detail$id"
                    "31" -> "/pages/index/index?action=detail$id"
                    else -> "/pages/index/index?action=detail&id=$id"
                }
                Share(title, depict, pic, curH5, wxPath, cid = id)
            }

    suspend fun shareNews(id: String): Result<Share> {
        val result = toResult { webservice.shareNews(id) }
        // A failure is returned as is, since it already has the Result<Share> type.
        return if (result.isSuccess) {
            val share = result.getOrNull()
            val h5Url = "$WAP_BASE_URL/pages/xinwen/detail?id=$id"
            val title = share?.title ?: ""
            val depict = share?.subTitle ?: ""
            // Uses the first cover URL, or the fixed image when the list is null or empty.
            val pic = share?.httpCoverUrlList?.firstOrNull() ?: "https://static.shop.example/front/wap/articleDetail.png"
            // The H5 URL goes into the path as an encoded url parameter, so its own ?, = and & do
            // not split the outer query.
            Result.success(Share(title, depict, pic, Uri.decode(h5Url), "/pages/index/index?action=articleDetail&url=${Uri.encode(h5Url)}", cid = id))
        } else result
    }
    /**
     * Not suspend and makes no call, so the result is always success.
     */
    fun shareRecruitment() : Result<Share> {
        val h5Url = "$WAP_BASE_URL/pages/my/recruitment"
        val decodeUrl = Uri.decode(h5Url)
        val wxUrl = "/pages/index/index?action=recruitment&url=${Uri.encode(decodeUrl)}"
        return Result.success(Share("好帮手招聘啦！", "快来看看有没有适合你的岗位", "https://static.shop.example/front/wap/recruit/rencaiShare.png", decodeUrl, wxUrl))
    }

    /**
     * 微信授权
     */
    suspend fun getWxInfoFromWy(code: String) = toResult { webservice.getRelateInfo(code, "wx") }

    /**
     * 支付宝h5授权
     */
    suspend fun getAliInfoFromH5(code: String) = toResult { webservice.getRelateInfo(code, "zfb") }

    /**
     * 获取支付宝授权信息
     */
    suspend fun getAliAuthInfo() = toResult { webservice.getAliAuthInfo() }

    /**
     * A null relateInfo is left out of the request. A successful null body gives an empty Share.
     */
    suspend fun shareStandardInfo(id: String, relateInfo: String? = null) : Result<Share> {
        val result = toResult { webservice.shareStandardInfo(id, relateInfo) }
        return if (result.isSuccess) {
            val share = result.getOrThrow()
            // copy keeps the server's fields and only sets cid to the requested id.
            Result.success(share.copy(cid = id))
        } else result
    }
}
