/*
 * Open base class exposing the injected Webservice within its module.
 */
package jetpack.aac.repository

import javax.inject.Inject

import jetpack.aac.remote_data_source.retrofit.Webservice

open class Repository @Inject constructor(
    internal val webservice: Webservice,
)
