/*
 * Connects the filter tab bar to its five panel fragments. replace shows the panel for a tab in a
 * container and passes the current FilterRequestBody to it as a bundle. Each panel's fragment
 * result writes its choices back into that same body. The matching entry in categoryList then
 * takes the returned title as its infoName and is deselected, and block receives that entry's
 * index. Because body and categoryList are shared objects changed in place, the caller sees every
 * update without any return value.
 */
package com.obvitra.house.ui.house.filter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.obvitra.house.ui.house.filter.district.DistrictFragment
import com.obvitra.house.ui.house.filter.more.MoreFragment
import com.obvitra.house.ui.house.filter.price.PriceFragment
import com.obvitra.house.ui.house.filter.sort.SortFragment
import com.obvitra.house.ui.house.filter.type.TypeFragment
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.FilterRequestBody
import jetpack.aac.viewmodel.FilterConverter

/**
 * block receives the position of the changed tab, or -1 when no entry in categoryList has the
 * matching infoCode.
 */
class FilterHelper constructor(
    private val childFragmentManager: FragmentManager,
    private val viewLifecycleOwner: LifecycleOwner,
    private val categoryList: List<CrowCodeInfo>,
    private val body: FilterRequestBody,
    private val block: (index: Int) -> Unit,
) {

    companion object {
        /**
         * These values must equal the infoCode of entries in categoryList, since they serve both
         * as the keys given to replace and as the lookup when a result arrives.
         */
        const val CATEGORY_DISTRICT = "区域"
        const val CATEGORY_PRICE = "价格"
        const val CATEGORY_TYPE = "房型"
        const val CATEGORY_SORT = "排序"
        const val CATEGORY_MORE = "更多"
    }

    init {
        // The listeners are bound to viewLifecycleOwner, so they are removed when that lifecycle
        // is destroyed, and results are delivered only while it is at least started.
        childFragmentManager.setFragmentResultListener(DistrictFragment.requestKey, viewLifecycleOwner) { requestKey, result ->
            val cityId = result.getString("cityId")
            val areaId = result.getString("areaId")
            val streetTag = result.getStringArray("streetTag")?.toList()
            val communityId = result.getString("communityId")
            val type = result.getString("type")
            // A missing city, community or type becomes an empty string, while areaId and
            // streetTag stay null when absent.
            body.cityId = cityId ?: ""
            body.areaId = areaId
            body.streetTag = streetTag
            body.communityId = communityId ?: ""
            body.type = type ?: ""

            val title = result.getString("title")
            val posCategory = categoryList.firstOrNull { it.infoCode == CATEGORY_DISTRICT }
            posCategory?.let {
                it.infoName = title
                it.selected = false
            }
            // If no tab has the district code, posCategory is null and indexOf returns -1, which
            // is passed to block unchanged.
            val index = categoryList.indexOf(posCategory)
            block.invoke(index)
        }

        childFragmentManager.setFragmentResultListener(PriceFragment.requestKey, viewLifecycleOwner) { requestKey, result ->
            val minPrice = result.getString("minPrice")
            val maxPrice = result.getString("maxPrice")
            val priceTag = result.getStringArray("priceTag")?.toList()
            // Every field is overwritten, so a key missing from the result sets the earlier value
            // to null instead of keeping it.
            body.minPrice = minPrice
            body.maxPrice = maxPrice
            body.priceTag = priceTag

            val title = result.getString("title")
            val posCategory = categoryList.firstOrNull { it.infoCode == CATEGORY_PRICE }
            posCategory?.let {
                it.infoName = title
                it.selected = false
            }
            val index = categoryList.indexOf(posCategory)
            block.invoke(index)
        }

        childFragmentManager.setFragmentResultListener(TypeFragment.requestKey, viewLifecycleOwner) { requestKey, result ->
            val bedTag = result.getStringArray("bedTag")?.toList()
            val livingTag = result.getStringArray("livingTag")?.toList()
            val toiletTag = result.getStringArray("toiletTag")?.toList()
            body.bedTag = bedTag
            body.livingTag = livingTag
            body.toiletTag = toiletTag

            val title = result.getString("title")
            val posCategory = categoryList.firstOrNull { it.infoCode == CATEGORY_TYPE }
            posCategory?.let {
                it.infoName = title
                it.selected = false
            }
            val index = categoryList.indexOf(posCategory)
            block.invoke(index)
        }

        childFragmentManager.setFragmentResultListener(MoreFragment.requestKey, viewLifecycleOwner) { requestKey, result ->
            val originTag = result.getStringArray("originTag")?.toList()
            val buildTag = result.getStringArray("buildTag")?.toList()
            val towardTag = result.getStringArray("towardTag")?.toList()
            val elevatorTag = result.getStringArray("elevatorTag")?.toList()
            val decorateTag = result.getStringArray("decorateTag")?.toList()
            val heatingTag = result.getStringArray("heatingTag")?.toList()
            body.originTag = originTag
            body.buildTag = buildTag
            body.towardTag = towardTag
            body.elevatorTag = elevatorTag
            body.decorateTag = decorateTag
            body.heatingTag = heatingTag

            val title = result.getString("title")
            val posCategory = categoryList.firstOrNull { it.infoCode == CATEGORY_MORE }
            posCategory?.let {
                it.infoName = title
                it.selected = false
            }
            val index = categoryList.indexOf(posCategory)
            block.invoke(index)
        }

        childFragmentManager.setFragmentResultListener(SortFragment.requestKey, viewLifecycleOwner) { requestKey, result ->
            val sort = result.getString("sort")
            // Only the sort field of body changes, so filters written by earlier results are kept.
            body.sort = sort

            val title = result.getString("title")
            val posCategory = categoryList.firstOrNull { it.infoCode == CATEGORY_SORT }
            posCategory?.let {
                it.infoName = title
                it.selected = false
            }
            val index = categoryList.indexOf(posCategory)
            block.invoke(index)
        }


    }

    private fun getBundle(): Bundle {
        // The bundle is built fresh on each call, so a panel opened after a result starts from the
        // values that result wrote into body.
        return FilterConverter.toBundle(body)
    }

    fun replace(key: String?, containerViewId: Int) {
        // A null key does nothing, but an unrecognised non-null key still commits an empty
        // transaction.
        if (key == null) return
        val transaction = childFragmentManager.beginTransaction()
        when (key) {
            // Each panel is instantiated from its class with the bundle as its arguments,
            // replacing whatever fragment the container holds.
            CATEGORY_PRICE -> transaction.replace(containerViewId, PriceFragment::class.java, getBundle())
            CATEGORY_DISTRICT -> transaction.replace(containerViewId, DistrictFragment::class.java, getBundle())
            CATEGORY_SORT -> transaction.replace(containerViewId, SortFragment::class.java, getBundle())
            CATEGORY_TYPE -> transaction.replace(containerViewId, TypeFragment::class.java, getBundle())
            CATEGORY_MORE -> transaction.replace(containerViewId, MoreFragment::class.java, getBundle())
            else -> {}
        }
        transaction.setReorderingAllowed(true)
        // commitNow runs the transaction synchronously, so the new panel is attached before
        // replace returns; it cannot be combined with addToBackStack, so these panels never go on
        // the back stack.
        transaction.commitNow()
    }
}
