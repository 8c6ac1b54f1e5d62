package com.obvitra.house.ui.my.order

/**
 * Stage	Status	Code	Content
 * 开启合同	I	060001	合同开始
 * 签署合同	II	060002	合同已签署
 * 启动装修	III	060003	正在计划预算
 * 制定预算	IV	060004	预算已完成
 * 预算提交	V	060005	业主审批大概预算中
 * 预算确认	VI	060006	业主已确认预算
 * 预算	VII	060007	正在制定预算
 * 提交详细预算	VIII	060008	详细预算已完成，业主审批中
 * 预算确认	IX	060009	业主已确认，准备货品
 * 施工	X	060010	施工开始
 * 施工	XI	060011	施工完结
 * 交付	XII	060012	物业交接完成，客户收货
 * 完结	XIII	060013	客户已确认
 */
enum class HelpMe(val status: String) {
    /**
     * Codes run in stage order from 060001 to 060013, so ordinal n matches code 0600(n+1). A code
     * outside this range matches no constant.
     */
    I("060001"), II("060002"), III("060003"), IV("060004"), V("060005"), VI("060006"), VII("060007"), VIII("060008"), IX("060009"), X("060010"), XI("060011"), XII("060012"), XIII("060013");
}
