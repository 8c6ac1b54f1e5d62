package jetpack.aac.remote_data_source.bean

/**
 * @Description: 支持的支付方式
 */
data class PayType (
    /**
     *  支持的支付方式
     */
    val type: String? = null,
    // 费用单项描述
    val payItem:String?=null,
    // 支付金额
    val realPayAmount:String?=null
)
