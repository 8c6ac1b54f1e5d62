/*
 * Wires banner carousels to tracking and routing. setup binds a Banner to the lifecycle, sets
 * auto-loop, a centred circle indicator and the adapter. A click on a BannerInfo item reports it
 * to Track and routes through Router. navigateByBanner does the same report and route for a
 * BannerInfo that is opened outside a carousel.
 */
package com.obvitra.house.route

import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.track.Track
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import jetpack.aac.remote_data_source.bean.BannerInfo

fun <T, BA : BannerAdapter<T, out RecyclerView.ViewHolder?>> Banner<T, BA>.setup(
    adapter: BA,
    lifecycleOwner: LifecycleOwner? = null, isAutoLoop: Boolean = true
) {
    addBannerLifecycleObserver(lifecycleOwner).isAutoLoop(isAutoLoop)
        .setIndicator(CircleIndicator(context))
        .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
        .setAdapter(adapter)
        .setOnBannerListener { data, i ->
            val bannerInfo = data as? BannerInfo ?: return@setOnBannerListener
            // Tracking runs only when buryPointUnit is non-null. Navigation below happens either
            // way.
            bannerInfo.buryPointUnit?.let { Track.app_advert_cata(unit = it, advertId = bannerInfo.id, name = bannerInfo.name) }
            Router.navigate(findNavController(), bannerInfo.towordType, bannerInfo.towordUrl)
        }
}

fun NavController.navigateByBanner(data: BannerInfo) {
    data.buryPointUnit?.let { Track.app_advert_cata(unit = it, advertId = data.id, name = data.name) }
    // The banner's target type and URL pass unchanged to Router, which decides the destination.
    Router.navigate(this, data.towordType, data.towordUrl)
}
