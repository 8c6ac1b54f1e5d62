/*
 * Turns a Community into 18 rows of label, value and propertyId for a detail list. Labels and
 * fields are paired by array position, and a missing value shows as "暂无".
 */
package com.obvitra.house.ui.house.community

import jetpack.aac.remote_data_source.bean.Community

object CommunityDetailHelper {

    fun communityInfoList(community: Community): List<Triple<String, String, String>> {
        val communityInfoTitles = arrayOf(
            "楼栋总数：",
            "房产总数：",
            "建筑年代：",
            "建筑类型：",
            "物业费用：",
            "物业公司：",
            "开发商　：",
            "交易权属：",
            "供暖类型：",
            "供暖费用：",
            "用水类型：",
            "用电类型：",
            "固定车位：",
            "停车费用：",
            "燃气费用：",
            "容积率　：",
            "绿化率　：",
            "物业电话：",
        )
        // These fields must stay in the same order as the titles. zip stops at the shorter array,
        // so a missing entry would drop the rows after it or shift the pairings.
        val communityInfo = arrayOf(
            community.buildNum,
            community.houseNum,
            community.buildYear,
            community.buildType,
            community.propertyFee,
            community.propertyCompany,
            community.developers,
            community.tradeType,
            community.heatingType,
            community.heatingFee,
            community.waterType,
            community.electricityType,
            community.parkNum,
            community.parkFee,
            community.gasFee,
            community.plotRatio,
            community.greeningRate,
            community.propertyPhone
        ).map {
            // Null, blank, or any text containing "null" anywhere is shown as "暂无".
            if (it.isNullOrBlank() || it.contains("null")) {
                "暂无"
            } else {
                it
            }
        }
        // Every row carries the same propertyId, which is empty when the community has none.
        return communityInfoTitles.zip(communityInfo) { title, value ->
            Triple(title, value, community.propertyId.orEmpty())
        }
    }
}
