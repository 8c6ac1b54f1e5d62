/*
 * Shows a looping carousel row in the home list. The init block sets up the carousel once with
 * this holder's adapter, indicator and click listener. bind only swaps in a model's items and
 * retunes the loop. A click on a BannerInfo item sends a tracking event if it has a bury point
 * unit, then routes by the item's target type and URL.
 */
package com.obvitra.house.ui.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHomeBannerBinding
import com.obvitra.house.route.Router
import com.obvitra.house.track.Track
import com.youth.banner.indicator.CircleIndicator
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.viewmodel.UiModel

class VHHomeBanner(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_home_banner, parent, false
    )
) {
    private val binding: ItemHomeBannerBinding
    /**
     * Created once per holder and attached in init, so later binds only replace its data.
     */
    private val adapter = PagerAdapter()

    init {
        with(ItemHomeBannerBinding.bind(itemView)) {
            binding = this
            banner.isAutoLoop(true).setStartPosition(1)
                .setIndicator(CircleIndicator(this.banner.context))
                .setIndicatorNormalColor(Color.parseColor("#33111C34"))
                .setIndicatorSelectedColor(Color.parseColor("#111C34")).setIndicatorGravity(1)
                .setAdapter(adapter)
            banner.setOnBannerListener { data, position ->
                (data as? BannerInfo)?.apply {
                    this.buryPointUnit?.let {
                        Track.app_advert_cata(
                            unit = it, advertId = this.id, name = this.name
                        )
                    }
                    Router.navigate(
                        itemView.findNavController(), towordType, towordUrl
                    )
                }
            }
        }
    }

    fun bind(model: UiModel.BannerModel) {
        adapter.setDatas(model.datas)
        // The first item's aliveSeconds drives the loop: "0" stops it, otherwise seconds per page (default 3)
        val seconds = model.datas?.firstOrNull()?.aliveSeconds
        // For example, "5" loops every 5000 ms, null or "abc" loops every 3000 ms, and "0" stops
        // looping and sets the time to 0.
        binding.banner.isAutoLoop(seconds != "0")
            .setLoopTime((seconds?.toLongOrNull() ?: 3) * 1000L)
    }
}
