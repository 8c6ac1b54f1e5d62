/*
 * Groups district, cache, version and banner results with a token-invalid flag; every result may
 * be null.
 */
package jetpack.aac.viewmodel

import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.bean.Version

data class MainModel(
    val districtList: List<District>?,
    val rCacheList: List<RCache?>?,
    val version: Version?,
    val ad: BannerInfo?,
    val tokenInvalid: Boolean
)
