package jetpack.aac.repository

import jetpack.aac.remote_data_source.bean.Enterprise
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toResult
import javax.inject.Inject

/**
 * Des: 物业公司
 */
class EnterpriseRepository @Inject constructor(
  private val webservice: Webservice
) {
  /**
   * 获取物业公司
   */
  suspend fun getRentCompany() = toResult { webservice.getRentCompany() }
}
