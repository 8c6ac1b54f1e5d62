/*
 * Wraps onBannerClick as a one-argument callback that receives a BannerInfo and passes it straight
 * to the bound receiver.
 */
package com.obvitra.house.ui.house.detail

import jetpack.aac.remote_data_source.bean.BannerInfo
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HouseDetailFragmentOnCreateView20(receiver: Any) :
    FunctionReferenceImpl(1, receiver, HouseDetailUiEvents::class.java, "onBannerClick", "onBannerClick(Ljetpack/aac/remote_data_source/bean/BannerInfo;)V", 0), Function1<BannerInfo, Unit> {
    /**
     * The BannerInfo is forwarded unchanged, and the receiver must be a HouseDetailUiEvents for
     * the cast.
     */
    override fun invoke(p0: BannerInfo) = (receiver as HouseDetailUiEvents).onBannerClick(p0)
}
