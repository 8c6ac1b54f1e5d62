/*
 * Builds Baidu map marker bitmaps by putting a name into a marker layout and rendering it at the
 * system screen density. POI markers reuse one inflated view, while the center marker inflates a
 * fresh view on each call.
 */
package com.obvitra.house.ui.house.map.poi

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.search.core.PoiInfo
import com.obvitra.house.databinding.ItemMarkerViewBinding
import com.obvitra.house.databinding.ItemMarkerViewCommunityBinding

class IconHelper(context: Context?) {

    /**
     * Shared by every icon() call, which overwrites the name on this same view just before it is
     * rendered.
     */
    private val binding = ItemMarkerViewCommunityBinding.inflate(LayoutInflater.from(context))

    private val centerBinding = ItemMarkerViewBinding.inflate(LayoutInflater.from(context))

    private val densityDpi = Resources.getSystem().displayMetrics.densityDpi

    fun icon(poiInfo: PoiInfo): BitmapDescriptor {
        return BitmapDescriptorFactory.fromViewWithDpi(iconView(poiInfo), densityDpi)
    }

    private fun iconView(poiInfo: PoiInfo): LinearLayout {
        binding.tvCommunityName.text = poiInfo.name
        return binding.root
    }

    fun centerIcon(context: Context?,communityName: String?): BitmapDescriptor {
        // A new view on each call, shadowing the shared field, so the POI marker view is never
        // changed here.
        val binding = ItemMarkerViewBinding.inflate(LayoutInflater.from(context))
        binding.tvCommunityName.text = communityName
        return BitmapDescriptorFactory.fromViewWithDpi(binding.root,densityDpi)
    }
}
