/*
 * Holds one coupon record as plain fields; every property is nullable and defaults to null, so an
 * instance can be built naming any subset.
 */
package jetpack.aac.remote_data_source.bean

data class CouponApiModel(val id: Long? = null,
                          val couponId: Long? = null,
                          val name: String? = null,
                          val useInstruction: String? = null,
                          val cardNo: String? = null,
                          val userPhone: String? = null,
                          val useState: Int? = null,
                          val availableStartTime: String? = null,

                          val availableEndTime: String? = null,
                          val useTime: String? = null,
                          val receiveTime: String? = null)
