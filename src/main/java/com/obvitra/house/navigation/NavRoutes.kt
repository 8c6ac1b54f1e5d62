/*
 * Route strings for booking and payment screens, shared as compile-time constants.
 */
package com.obvitra.house.navigation

object NavRoutes {
    const val BOOKING = "user/house/booking"
    const val BOOKING_REMARK = "user/house/booking/remark"
    const val PAYMENT_SUCCESS = "user/order/payment/success"
}
