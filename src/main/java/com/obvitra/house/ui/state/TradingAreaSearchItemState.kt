/*
 * Holds display strings for one trading area search entry together with the StreetApiModel they
 * describe, so equality covers that model too.
 */
package com.obvitra.house.ui.state

import jetpack.aac.remote_data_source.bean.StreetApiModel

data class TradingAreaSearchItemState(
    val id: String,
    val name: String,
    val price: String,
    val unit: String,
    val trend: String,
    val percentage: String,
    val apiModel: StreetApiModel
)
