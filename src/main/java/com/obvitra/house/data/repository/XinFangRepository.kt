/*
 * Declares new-property (XinFang) lookups on top of Repository, each a suspend function returning
 * Result. It covers project, floor-plan and building detail by id, dynamics and project lists,
 * keyword recommendations, search, HTML detail and form submission.
 */
package com.obvitra.house.data.repository

import com.obvitra.house.data.dto.XinFangDongTaiParams
import com.obvitra.house.data.dto.XinFangFormParams
import com.obvitra.house.data.dto.XinFangParams
import com.obvitra.house.data.model.XinFang

interface XinFangRepository : Repository {

    suspend fun getXinFangDetail(id: Long): Result<XinFang>

    suspend fun getHuXingDetail(id: Long): Result<XinFang.HuXingDetail>

    suspend fun getLouDongDetail(id: Long): Result<XinFang.LouDongDetail>

    suspend fun findRecommendXinFangList(keyword: String): Result<List<XinFang>>

    suspend fun getDongTaiList(params: XinFangDongTaiParams): Result<List<XinFang.Dynamics>>

    suspend fun isRecommendXinFang(keyword: String): Result<Boolean>

    /**
     * This returns the detail as a String, while getXinFangDetail returns a parsed XinFang.
     */
    suspend fun getXinFangDetailH5(id: Long): Result<String>

    suspend fun submitXinFangForm(params: XinFangFormParams):Result<Boolean>

    suspend fun getXinFangList(params:XinFangParams):Result<List<XinFang>>

    suspend fun searchXinFangList(params: XinFangParams):Result<List<XinFang>>
}
