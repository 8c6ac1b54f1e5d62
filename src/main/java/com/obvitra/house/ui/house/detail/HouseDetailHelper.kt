/*
 * Builds the label and value rows for the house detail sections. Each function zips a fixed array
 * of labels with an equally long array of values read from a House or Community, and turns each
 * pair into a Triple whose third slot is null except in the community rows. Values that are blank
 * or render as "null" become "暂无", and the loan rows also compute a monthly payment.
 */
package com.obvitra.house.ui.house.detail

import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.House
import java.text.DecimalFormat
import kotlin.math.pow

object HouseDetailHelper {

    fun houseInfoListFromNet(house: House): List<Triple<String, String, String?>> {
        val keys = arrayOf("房屋户型：", "建筑面积：", "房屋朝向：", "装修情况：")
        val values = arrayOf(
            "${house.bedNum}室${house.sittingNum}厅${house.toiletNum}卫",
            "${house.construction}m²",
            house.toward,
            house.decorate,
        ).map {
            // A null field inside a string template prints as "null". For example, a null bedNum
            // gives "null室2厅1卫", and the whole value becomes "暂无". Unlike the other builders, this
            // one lets values that already contain "暂无" through unchanged.
            if (it.isNullOrBlank() || it.contains("null")) "暂无" else it
        }
        return keys.zip(values).map { Triple(it.first, it.second, null) }
    }

    fun houseInfoList(house: House): List<Triple<String, String, String?>> {
        val keys = arrayOf(
            "房屋户型：",
            "所在楼层：",
            "建筑面积：",
            "户型结构：",
            "套内面积：",
            "建筑类型：",
            "房屋朝向：",
            "建筑结构：",
            "装修情况：",
            "配备电梯：",
            "供暖方式：",
            "梯户比例："
        )
        val values = arrayOf(
            "${house.bedNum}室${house.sittingNum}厅${house.toiletNum}卫",
            "第${house.selfFloor}层(共${house.totalFloor}层)",
            "${house.construction}m²",
            house.structureType,
            house.insideArea,
            house.buildingType,
            house.toward,
            house.houseStructure,
            house.decorate,
            house.elevator,
            house.heating,
            "${house.elevatorNum}梯${house.familyNum}户"
        ).map {
            if (it.isNullOrBlank() || it.contains("null") || it.contains("暂无")) "暂无" else it
        }
        return keys.zip(values).map { Triple(it.first, it.second, null) }
    }

    fun houseExtInfoList(house: House): List<Triple<String, String, String?>> {

        val keys = arrayOf(
            "建成年份：",
            "交易权属：",
            "房屋用途：",
            "购房年限：",
            "产权所属：",
            "抵押情况：",
            "房本备件："
        )
        val values = arrayOf(
            "${house.builtYear}年建成",
            house.houseProperty,
            house.houseType,
            house.year,
            house.rightsProperty,
            house.mortgage,
            house.permit
        ).map {
            if (it.isNullOrBlank() || it.contains("null") || it.contains("暂无")) "暂无" else it
        }
        return keys.zip(values).map { Triple(it.first, it.second, null) }
    }

    fun communityInfoList(community: Community): List<Triple<String, String, String?>> {

        val keys = arrayOf(
            "小区均价：",
            "建筑类型：",
            "挂牌房源：",
            "物业公司：",
        )
        val values = arrayOf(

            community.averagePrice,
            community.buildType,
            community.total + "套在售",
            community.propertyCompany,

            ).map {
            if (it.isNullOrBlank() || it.contains("null") || it.contains("暂无")) "暂无" else it
        }
        // Every community row carries community.propertyId in the third slot.
        return keys.zip(values).map { Triple(it.first, it.second, community.propertyId) }
    }

    fun calculatorList(house: House): List<Triple<String, String, String?>> {

        val keys = arrayOf(
            "房产总价：",
            "贷款方式：",
            "首付比例：",
            "贷款利率：",
            "贷款年限：",
            "还款方式：",
            "每月应还：",
        )
        // The loan terms are fixed text, not read from the house. Only the price and the computed
        // payment vary, and the payment is formatted to two decimals.
        val values = arrayOf(
            """${house.price}万""",
            "商业贷款",
            "35%",
            "4.65%",
            "20年",
            "等额本息",
            "${DecimalFormat( "##0.00" ).format(monthlyPayment(house))}元"
        ).map {
            if (it.isNullOrBlank() || it.contains("null") || it.contains("暂无")) "暂无" else it
        }
        return keys.zip(values).map { Triple(it.first, it.second, null) }
    }

    // Equal-installment payment: 65% loan at 4.65% yearly over 20 years, price given in units of 10,000
    private fun monthlyPayment(house: House): Double {
        val price = house.price
        // Worked example: a price of 100 gives a loan of 65, a monthly rate of 0.003875 and 240
        // payments. That makes about 0.4165 × 10000 ≈ 4165 per month. A null price yields 0.0,
        // shown as "0.00元".
        return if (price == null) 0.0 else price.toDouble() * 0.65 * 0.0465 / 12 *
                (1 + 0.0465 / 12).pow(20 * 12) / (
                (1 + 0.0465 / 12).pow(20 * 12) - 1) * 10000
    }
}
