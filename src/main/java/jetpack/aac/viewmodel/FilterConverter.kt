/*
 * Converts a FilterRequestBody to and from key-value saved state, so a filter can be passed on as
 * a Bundle and rebuilt later from a SavedStateHandle. There are two matching pairs of functions.
 * The underscored pair stores each tag list as a single comma-separated string, and the other pair
 * stores it as a String array. Each reader only understands its own writer's format, so a Bundle
 * should be read back by the reader from the same pair. Absent keys fall back to fixed defaults
 * for city, community, type, sort and paging, while every other field stays null.
 */
package jetpack.aac.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import jetpack.aac.remote_data_source.bean.FilterRequestBody

object FilterConverter {

    // Tag lists are stored as ", "-joined strings in this variant.
    fun _toFilterRequestBody(savedStateHandle: SavedStateHandle) = FilterRequestBody().apply {
        // Each get returns null for an absent key, so these elvis defaults cover both a fresh
        // handle and a null value that a writer stored.
        cityId = savedStateHandle.get<String>("cityId") ?: "110000"
        areaId = savedStateHandle.get<String>("areaId")
        // joinToString uses ", " as its default separator, so a list from _toBundle splits back
        // cleanly: listOf("a", "b") becomes "a, b" and then ["a", "b"]. An empty list instead
        // becomes "" and comes back as a one-element list holding the empty string.
        streetTag = savedStateHandle.get<String>("streetTag")?.split(", ")
        communityId = savedStateHandle.get<String>("communityId") ?: ""
        type = savedStateHandle.get<String>("type") ?: "0"
        minPrice = savedStateHandle.get<String>("minPrice")
        maxPrice = savedStateHandle.get<String>("maxPrice")
        priceTag = savedStateHandle.get<String>("priceTag")?.split(", ")
        bedTag = savedStateHandle.get<String>("bedTag")?.split(", ")
        livingTag = savedStateHandle.get<String>("livingTag")?.split(", ")
        toiletTag = savedStateHandle.get<String>("toiletTag")?.split(", ")
        originTag = savedStateHandle.get<String>("originTag")?.split(", ")
        buildTag = savedStateHandle.get<String>("buildTag")?.split(", ")
        towardTag = savedStateHandle.get<String>("towardTag")?.split(", ")
        elevatorTag = savedStateHandle.get<String>("elevatorTag")?.split(", ")
        decorateTag = savedStateHandle.get<String>("decorateTag")?.split(", ")
        heatingTag = savedStateHandle.get<String>("heatingTag")?.split(", ")
        sort = savedStateHandle.get<String>("sort") ?: "082001"
        // Paging is read as Int, matching how both writers store pageNo and pageSize without
        // converting them to strings.
        pageNo = savedStateHandle.get<Int>("pageNo") ?: 1
        pageSize = savedStateHandle.get<Int>("pageSize") ?: 10
    }

    /**
     * A null tag list stays null in the Bundle rather than becoming "", so the reader's ?.split
     * keeps it null instead of producing a list.
     */
    fun _toBundle(body: FilterRequestBody) = bundleOf(
        "cityId" to body.cityId,
        "areaId" to body.areaId,
        "streetTag" to body.streetTag?.joinToString(),
        "communityId" to body.communityId,
        "type" to body.type,
        "minPrice" to body.minPrice,
        "maxPrice" to body.maxPrice,
        "priceTag" to body.priceTag?.joinToString(),
        "bedTag" to body.bedTag?.joinToString(),
        "livingTag" to body.livingTag?.joinToString(),
        "toiletTag" to body.toiletTag?.joinToString(),
        "originTag" to body.originTag?.joinToString(),
        "buildTag" to body.buildTag?.joinToString(),
        "towardTag" to body.towardTag?.joinToString(),
        "elevatorTag" to body.elevatorTag?.joinToString(),
        "decorateTag" to body.decorateTag?.joinToString(),
        "heatingTag" to body.heatingTag?.joinToString(),
        "sort" to body.sort,
        "pageNo" to body.pageNo,
        "pageSize" to body.pageSize
    )

    /**
     * Reads the array form written by toBundle, so string-joined values from _toBundle do not fit
     * the Array<String> reads here.
     */
    fun toFilterRequestBody(savedStateHandle: SavedStateHandle) = FilterRequestBody().apply {
        cityId = savedStateHandle.get<String>("cityId") ?: "110000"
        areaId = savedStateHandle.get<String>("areaId")
        // toList turns the stored array into a List, so an empty array comes back as an empty
        // list, unlike the string form.
        streetTag = savedStateHandle.get<Array<String>>("streetTag")?.toList()
        communityId = savedStateHandle.get<String>("communityId") ?: ""
        type = savedStateHandle.get<String>("type") ?: "0"
        minPrice = savedStateHandle.get<String>("minPrice")
        maxPrice = savedStateHandle.get<String>("maxPrice")
        priceTag = savedStateHandle.get<Array<String>>("priceTag")?.toList()
        bedTag = savedStateHandle.get<Array<String>>("bedTag")?.toList()
        livingTag = savedStateHandle.get<Array<String>>("livingTag")?.toList()
        toiletTag = savedStateHandle.get<Array<String>>("toiletTag")?.toList()
        originTag = savedStateHandle.get<Array<String>>("originTag")?.toList()
        buildTag = savedStateHandle.get<Array<String>>("buildTag")?.toList()
        towardTag = savedStateHandle.get<Array<String>>("towardTag")?.toList()
        elevatorTag = savedStateHandle.get<Array<String>>("elevatorTag")?.toList()
        decorateTag = savedStateHandle.get<Array<String>>("decorateTag")?.toList()
        heatingTag = savedStateHandle.get<Array<String>>("heatingTag")?.toList()
        sort = savedStateHandle.get<String>("sort") ?: "082001"
        pageNo = savedStateHandle.get<Int>("pageNo") ?: 1
        pageSize = savedStateHandle.get<Int>("pageSize") ?: 10
    }

    /**
     * toTypedArray turns each tag list into an Array<String>, which a Bundle holds directly and
     * toFilterRequestBody reads back.
     */
    fun toBundle(body: FilterRequestBody) = bundleOf(
        "cityId" to body.cityId,
        "areaId" to body.areaId,
        "streetTag" to body.streetTag?.toTypedArray(),
        "communityId" to body.communityId,
        "type" to body.type,
        "minPrice" to body.minPrice,
        "maxPrice" to body.maxPrice,
        "priceTag" to body.priceTag?.toTypedArray(),
        "bedTag" to body.bedTag?.toTypedArray(),
        "livingTag" to body.livingTag?.toTypedArray(),
        "toiletTag" to body.toiletTag?.toTypedArray(),
        "originTag" to body.originTag?.toTypedArray(),
        "buildTag" to body.buildTag?.toTypedArray(),
        "towardTag" to body.towardTag?.toTypedArray(),
        "elevatorTag" to body.elevatorTag?.toTypedArray(),
        "decorateTag" to body.decorateTag?.toTypedArray(),
        "heatingTag" to body.heatingTag?.toTypedArray(),
        "sort" to body.sort,
        "pageNo" to body.pageNo,
        "pageSize" to body.pageSize
    )

}
