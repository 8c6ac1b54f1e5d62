/*
 * Binds onMapClick as a three-argument callback taking two doubles and a string, matching the
 * descriptor (DDLjava/lang/String;)V.
 */
package com.obvitra.house.ui.house.detail

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView24(receiver: Any) :
    FunctionReferenceImpl(3, receiver, HouseDetailUiEvents::class.java, "onMapClick", "onMapClick(DDLjava/lang/String;)V", 0), Function3<Double, Double, String, Unit> {
    /**
     * Arguments are forwarded in the same order they are received, with no conversion.
     */
    override fun invoke(
        p0: Double,
        p1: Double,
        p2: String
    ) = (receiver as HouseDetailUiEvents).onMapClick(p0, p1, p2)
}
