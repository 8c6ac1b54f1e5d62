/*
 * Adapts onHouseClick into a Function1 that accepts a House and hands it directly to the bound
 * receiver.
 */
package com.obvitra.house.ui.house.detail

import jetpack.aac.remote_data_source.bean.House
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView27(receiver: Any) :
    FunctionReferenceImpl(1, receiver, HouseDetailUiEvents::class.java, "onHouseClick", "onHouseClick(Ljetpack/aac/remote_data_source/bean/House;)V", 0), Function1<House, Unit> {
    /**
     * The House argument is forwarded as is, and the receiver must be a HouseDetailUiEvents for
     * the cast.
     */
    override fun invoke(p0: House) = (receiver as HouseDetailUiEvents).onHouseClick(p0)
}
