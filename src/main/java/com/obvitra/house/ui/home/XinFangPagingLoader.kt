/*
 * Loads one page of XinFang listings through the view model's repository, given a page number and
 * page size.
 */
package com.obvitra.house.ui.home

import com.obvitra.house.data.dto.XinFangParams
import com.obvitra.house.data.model.XinFang

private class XinFangPagingLoader(private val model: HomeViewModel) {

    suspend operator fun invoke(page: Int, pageSize: Int): List<XinFang> {
        val xinFangParams = XinFangParams(page, pageSize)
        val listResult = model.xinFangRepository.getXinFangList(xinFangParams)
        // A failed load returns an empty list, so callers cannot tell a failure from a page with
        // no items.
        return listResult.getOrElse { emptyList() }
    }

}
