/*
 * Converts a House to a Bundle and back, so marker extra info can carry a full House and be
 * rebuilt from it. The keys in toExtraInfo must match the keys read in toHouse and in
 * IconConverter's Bundle overload.
 */
package com.obvitra.house.ui.house.map

import android.os.Bundle
import androidx.core.os.bundleOf
import jetpack.aac.remote_data_source.bean.House

internal class MapConverter {
    /**
     * The trailing comma and the key order have no effect on the result, but each key name is a
     * contract with both readers.
     */
    fun toExtraInfo(house: House): Bundle {
        return bundleOf(
            "code" to house.code,
            "name" to house.name,
            "num" to house.num,
            "dimension" to house.dimension,
            "longitude" to house.longitude,
            "parentDimension" to house.parentDimension,
            "parentLongitude" to house.parentLongitude,
            "parentId" to house.parentId,
            "grandparentId" to house.grandparentId,
            "type" to house.type,
            "selected" to house.selected,
        )
    }

    /**
     * Absent keys come back as null strings, except type and selected.
     */
    fun toHouse(extraInfo: Bundle): House {
        return House(
            code = extraInfo.getString("code"),
            name = extraInfo.getString("name"),
            num = extraInfo.getString("num"),
            dimension = extraInfo.getString("dimension"),
            longitude = extraInfo.getString("longitude"),
            parentDimension = extraInfo.getString("parentDimension"),
            parentLongitude = extraInfo.getString("parentLongitude"),
            parentId = extraInfo.getString("parentId"),
            grandparentId = extraInfo.getString("grandparentId"),
            type = extraInfo.getString("type") ?: "0",
            selected = extraInfo.getBoolean("selected"),
        )
    }
}
