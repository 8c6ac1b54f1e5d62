/*
 * Defines a closed hierarchy of list-row models, each subclass wrapping the nullable data or
 * results that one kind of row displays.
 */
package jetpack.aac.viewmodel

import android.net.Uri
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.NewsApiModel

sealed class UiModel{
    class HouseModel(val house: House?): UiModel()
    class BannerModel(val datas: List<BannerInfo>?): UiModel()
    class NewsModel(val news: NewsApiModel?): UiModel()
    class FooterModel(val uri:Uri): UiModel()
    /**
     * The four section results are held separately, so one section can fail while the others still
     * succeed.
     */
    class HeaderModel(val bannerResult:Result<Any>,val shortcutResult:Result<Any>,val otherResult:Result<Any>,val squareResult:Result<Any>): UiModel()
}
