/*
 * Hands mall banner and goods lists to callers as Result values, with Webservice injected and each
 * call delegated to a remote_data_source helper that builds the Result.
 */
package jetpack.aac.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Goods
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toBannerList
import jetpack.aac.remote_data_source.toResult

class MallRepository @Inject constructor(private val webservice: Webservice) {

    suspend fun getBannerList(type: String = "040008"): Result<List<BannerInfo>> = webservice.toBannerList(type)

    suspend fun getGoodsList(): Result<List<Goods>> = toResult { webservice.getGoodsList(null) }

}
