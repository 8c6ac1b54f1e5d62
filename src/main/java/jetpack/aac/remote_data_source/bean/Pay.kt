package jetpack.aac.remote_data_source.bean

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "package" is a Kotlin keyword, so it maps to packageValue; sourceType and price are
 * non-null and default to "" when the response lacks them. Pay() is an empty payment.
 */
data class Pay(
    val id:String? = null,
    val orderId:String? = null,
    val paySerial:String? = null,
    val payItem:String? = null,
    val payAmount:String? = null,
    val applyTime:String? = null,
    val payAmountDeduction:String? = null,
    val realPayAmount:String? = null,
    val sourceType:String = "",
    val price:String = "", // 下单时所要支付的金额
    val appid:String? = null,
    val partnerid:String? = null,
    val prepayid:String? = null,
    @SerializedName("package")
    val packageValue:String? = null,
    val noncestr:String? = null,
    val timestamp:String? = null,
    val sign:String? = null,
    val payInfo:String? = null,
    var deductionId:String? = null,
    var deductionPrice:String? = null,
   var payItemList: List<PayItem>? = null
){
    /**
     * 单项服务名称及金额
     */
    data class PayItem(
        val price: String? = null,
        val serviceName: String?
    )
}
