package jetpack.aac.remote_data_source.bean

/**
 * H1228 学区 房东评审表
 */
data class H1228(
        val userId: String? = null, // 用户id
        val id: String? = null, // 发布房屋id
        val cityCode: String? = null,
        val cityName: String? = null,
        val countyCode: String? = null,
        val countyName: String? = null,
        val streetId: String? = null,
        val streetName: String? = null,
        val communityId: String? = null,
        val communityName: String? = null,

        val reviewItem: String? = null, // 评审结果  "reviewItem": "属实,（原因）|或非属实,（原因）|或无法评审,（原因）"
        val state: String? = null, //审核状态（evaluationStatus）10 待审核 20待审核（未提交资料） 30 已审核属实 40 审核的不真实 50无法审核
        val stateStr: String? = null, // evaluationStatusStr
        val rentState: String? = null, // rentStatus 房东 发布的房源状态 9-已删除, 10-出租中，20-已租出，21-已预定
        val sellState: String? = null, // sellStatus 房东 发布的房源状态 9-已删除, 10-出售中，21-已预定，30-已完成

        val location: String? = null, // 楼栋楼层户型
        val ownerName: String? = null, // 房东 姓名
        val ownerPhone: String? = null, // 房东手机号

        val sellPrice: String? = null, // 售卖价格
        val rentPrice: String? = null, // 出租价格

        val httpCoverUrl: String? = null, // 封面图
        val rentType: String? = null,// 出租类型(1整租2独租3维修)
        val rentTypeName: String? = null, // "rentTypeStr":"整租", ,
)
