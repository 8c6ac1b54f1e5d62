/*
 * Converts filter criteria between SavedStateHandle entries, a FilterRequestBody and a Bundle that
 * uses the same keys. Multi-choice tag fields are stored in the Bundle as String arrays and turned
 * back into lists when read. Reading fills defaults for cityId, communityId, type, sort, pageNo
 * and pageSize; every other field stays null when its key is absent.
 */
package com.obvitra.house.ui.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import jetpack.aac.remote_data_source.bean.FilterRequestBody

object FilterConverter {

    /**
     * For an empty handle the result has cityId "110000", communityId "", type "0", sort "082001",
     * pageNo 1 and pageSize 10, with all tags and prices null.
     */
    fun toFilterRequestBody(savedStateHandle: SavedStateHandle): FilterRequestBody {
        return FilterRequestBody().apply {
            cityId = savedStateHandle.get("cityId") ?: "110000"
            areaId = savedStateHandle["areaId"]
            // Read as Array<String> because toBundle writes lists as arrays; a missing key stays
            // null rather than becoming an empty list.
            streetTag = savedStateHandle.get<Array<String>>("streetTag")?.toList()
            // Unlike areaId, a missing communityId becomes an empty string, not null.
            communityId = savedStateHandle.get("communityId") ?: ""
            type = savedStateHandle.get("type") ?: "0"
            minPrice = savedStateHandle["minPrice"]
            maxPrice = savedStateHandle["maxPrice"]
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
            sort = savedStateHandle.get("sort") ?: "082001"
            pageNo = savedStateHandle["pageNo"] ?: 1
            pageSize = savedStateHandle["pageSize"] ?: 10
        }
    }

    /**
     * Null fields are still written as keys with null values, which read back as null, so
     * toFilterRequestBody applies its defaults again. A body with communityId null therefore
     * returns as communityId "".
     */
    fun toBundle(body: FilterRequestBody): Bundle {
        return bundleOf(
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

}
