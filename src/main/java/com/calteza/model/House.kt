/*
 * Holds one house listing as an immutable value. It carries the cover and title text, location,
 * building and room numbers, the owner agent's contact details, review and reservation status,
 * evaluation details and coordinates. Every property is a non-null String or List, so prices,
 * floors, room counts and coordinates must be parsed before any arithmetic.
 */
package com.calteza.model

import com.calteza.model.bean.response.HouseTag

/**
 * As a data class, its equality, hashCode, toString and copy use every constructor property, so
 * two listings with the same houseId but any other differing field compare unequal. No parameter
 * has a default, so all must be supplied. Status is held twice, as a code in state and as text in
 * stateString.
 */
data class House (
    val imageUrl: String,//小程序封面图
    val subTitle: String,//小程序副标题
    val countyName: String,//区县名称
    val communityName: String,//小程序标题
    val construction: String,//建筑面积
    val houseTagWeb: String,//发布平台
    val price: String,//出售金额
    val discount: String,//降价次数
    val houseTagList: List<HouseTag>,//概述标签
    val houseId: String,//房源ID
    val serial: String,//房源serial
    val buildingNum: String,//楼号
    val unitNum: String,//单元
    val roomNum: String,//门牌
    val totalFloor: String,//总楼层
    val selfFloor: String,//楼层
    val userId: String,//业主经纪人ID
    val ownerName: String,//业主经纪人名称
    val ownerPhone: String,//业主经纪人电话
    val toward: String,//朝向
    val bedNum: String,//卧
    val sittingNum: String,//厅
    val toiletNum: String,//厕
    val structureType: String,//结构
    val state: String,//状态code
    val stateString: String,//状态
    val createTime: String,
    val reviewTime: String,
    val reviewUserId: String,
    val businessHouseExtInfo: String,


    val number: String,
    val location: String,
    val towards: List<String>,//多个朝向

    val cityCode: String,
    val cityName: String,
    val countyCode: String,
    val streetId: String,
    val communityId: String,
    val houseTag: String,
    val resourseList: String,
    val baseState: String,
    val extState: String,
    val houseState: String,
    val permitState: String,
    val billState: String,
    val videoState: String,
    val transFlag: String,

    val unitPrice: String,
    val mainTitle: String,
    val streetName: String,

    val id: String,
    val reason: String,
    val sellerRefuseReason: String,
    val commentRemark: String,
    val isRefuse: String,
    val userName: String,
    val commentTag: String,
    val commentTagString: String,//评价标签
    val commentImage: String,
    val sellerCancelReason: String,
    val reserveTime: String,
    val isDeal: String,
    val countryName: String,
    val buyerCancelReason: String,
    val reserveDate: String,
    val isSelf: String,
    val reserveStatus: String,
    val isComment: String,
    val dimension: String,//维度
    val longitude: String,//经度
    val remarkTagList: List<String>,
    val remarkImgList: List<String>
)
