package jetpack.aac.remote_data_source.bean

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "package" is a Kotlin keyword, so it maps to packageValue; sourceType and price are
 * non-null, so a response missing them breaks deserialization.
 */
data class Pay(
    val id:String?,
    val orderId:String?,
    val paySerial:String?,
    val payItem:String?,
    val payAmount:String?,
    val applyTime:String?,
    val payAmountDeduction:String?,
    val realPayAmount:String?,
    val sourceType:String,
    val price:String, // 下单时所要支付的金额
    val appid:String?,
    val partnerid:String?,
    val prepayid:String?,
    @SerializedName("package")
    val packageValue:String?,
    val noncestr:String?,
    val timestamp:String?,
    val sign:String?,
    val payInfo:String?,
    var deductionId:String?,
    var deductionPrice:String?,
   var payItemList: List<PayItem>?
){
    /**
     * 单项服务名称及金额
     */
    data class PayItem(
        val price: String?,
        val serviceName: String?
    )
}
