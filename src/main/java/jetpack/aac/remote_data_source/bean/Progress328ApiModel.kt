/*
 * Describes an order's progress as nullable string fields plus two optional lists of nested Item
 * records, each carrying one node's state, description and timestamps. Every property defaults to
 * null, so any subset can be constructed by name.
 */
package jetpack.aac.remote_data_source.bean

/**
 * 功能：328订单进度
 */
data class Progress328ApiModel(val orderId: String? = null,
                               val relateCustomerPhone: String? = null,
                               val relateTradeBuyId: String? = null,
                               val orderNo: String? = null,
                               val userId: String? = null,
                               val userPhone: String? = null,
                               val createTime: String? = null,
                               val orderState: String? = null,
                               val orderStateStr: String? = null,
                               val nodesFor328: List<Item>? = null,
                               val nodesFor158: List<Item>? = null) {
    /**
     * Both node lists share this type. Because it is nested, outside code refers to it as
     * Progress328ApiModel.Item, and a null list stays distinct from an empty one.
     */
    data class Item(val id: String? = null,
                    val orderId: String? = null,
                    val buyId: String? = null,
                    val name: String? = null,
                    val nodeType: String? = null,
                    val state: String? = null,
                    val stateStr: String? = null,
                    val stateContentDesc: String? = null,
                    val createTime: String? = null,
                    val updateTime: String? = null)
}
