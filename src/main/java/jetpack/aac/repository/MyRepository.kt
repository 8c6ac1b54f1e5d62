/*
 * Loads the current user through the web service and converts a successful value with toOlderBean;
 * a failed Result passes through unchanged.
 */
package jetpack.aac.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.toResult
import jetpack.aac.remote_data_source.bean.User
import jetpack.aac.remote_data_source.retrofit.Webservice

class MyRepository @Inject constructor(private val webservice: Webservice) {
    /*获取用户信息*/
    suspend fun getUserInfo(): Result<User> = toResult { webservice.getUserInfo() }.map { it.toOlderBean() }
}
