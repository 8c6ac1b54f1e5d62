/*
 * Renders a House, or a Bundle made by MapConverter.toExtraInfo, into a Baidu map marker bitmap.
 * One binding per marker style is inflated once and then reused: each call overwrites its text and
 * activated state and captures the view at that moment. Calls therefore share that view state, and
 * a descriptor reflects only the values set by its own call.
 */
package com.obvitra.house.ui.house.map

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.obvitra.house.databinding.ItemMarkerViewBinding
import com.obvitra.house.databinding.ItemMarkerViewCommunityBinding
import jetpack.aac.remote_data_source.bean.House

internal class IconConverter(inflater: LayoutInflater) {
    private val communityBinding = ItemMarkerViewCommunityBinding.inflate(inflater)
    private val otherBinding = ItemMarkerViewBinding.inflate(inflater)

    fun toIcon(house: House): BitmapDescriptor {
        // Uses the system screen density, so every marker is drawn at the device's native dpi.
        return Resources.getSystem().displayMetrics.densityDpi.let { dpi ->
            if (house.type == "2") {
                communityBinding.tvCommunityName.also { view ->
                    view.text = "${house.name}${house.num}套"
                    // isActivated lets the layout show a different look for a selected marker.
                    view.isActivated = house.selected
                }.let {
                    BitmapDescriptorFactory.fromViewWithDpi(it, dpi)
                }
            } else {
                otherBinding.tvName.also { view ->
                    view.text = "${house.name}\n${house.num}套"
                    view.isActivated = house.selected
                }.let {
                    BitmapDescriptorFactory.fromViewWithDpi(it, dpi)
                }
            }
        }
    }

    fun toIcon(extraInfo: Bundle): BitmapDescriptor {
        return Resources.getSystem().displayMetrics.densityDpi.let { dpi ->
            when (extraInfo.getString("type")) {
                "2" -> {
                    communityBinding.tvCommunityName.also { view ->
                        val name = extraInfo.getString("name")
                        val num = extraInfo.getString("num")
                        view.text = "${name}${num}套"
                        // getBoolean gives false when the key is absent, so the marker draws as
                        // unselected.
                        view.isActivated = extraInfo.getBoolean("selected")
                    }.let {
                        BitmapDescriptorFactory.fromViewWithDpi(it, dpi)
                    }
                }
                else -> {
                    otherBinding.tvName.also { view ->
                        val name = extraInfo.getString("name")
                        val num = extraInfo.getString("num")
                        view.text = "${name}\n${num}套"
                        view.isActivated = extraInfo.getBoolean("selected")
                    }.let {
                        BitmapDescriptorFactory.fromViewWithDpi(it, dpi)
                    }
                }
            }
        }
    }
}
