/*
 * Holds one order as a flat set of nullable strings, each defaulting to null so any subset can be
 * filled in. It can nest another Order through orderDetail and carries a list of PayType entries.
 * Amounts, times and leftSeconds stay strings, so callers must parse them.
 */
package jetpack.aac.remote_data_source.bean

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including
 * orderDetail and payList, so two orders differ when any single field differs.
 */
data class Order(
    val id: String? = null,
    val state: String? = null,
    val stateStr: String? = null,
    val stateDescp: String? = null,
    val houseSource: String? = null,
    val houseDetail: String? = null,
    val signCenterName: String? = null,
    val prePayDeduction: String? = null,
    val prePayAmount: String? = null,
    val aftPayAmount: String? = null,
    val payAmount: String? = null,
    val bookTime: String? = null,
    val createTime: String? = null,
    val serviceId: String? = null,
    val serviceName: String? = null,
    val orderSerial: String? = null,
    val orderDetail: Order?=null,
    val houseId: String? = null,
    val houseSerial: String? = null,
    val location: String? = null,
    val address: String? = null,
    val remark: String? = null,
    val findHouseInfo: String? = null,
    val type: String? = null,
    val leftTime: String? = null,
    val payList: List<PayType>? = null,
    val orderId: String? = null,
    val orderNo: String? = null,
    val orderState: String? = null,
    val orderStateStr: String? = null,
    val effectBeginDate: String? = null,
    val effectEndDate: String? = null,
    val payTime: String? = null,
    val leftSeconds: String? = null,
    val refundTime: String? = null,
    val price: String? = null,
    val payPrice: String? = null
)
