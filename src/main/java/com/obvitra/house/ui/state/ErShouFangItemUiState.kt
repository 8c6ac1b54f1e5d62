/*
 * Pairs the display strings for one list row with the House object that they sit beside.
 */
package com.obvitra.house.ui.state

import jetpack.aac.remote_data_source.bean.House

/**
 * As a data class, its equality covers every field, including house.
 */
data class ErShouFangItemUiState(
    val id: String,
    val origin: String,
    val thumbnail: String,
    val location: String,
    val title: String,
    val subTitle: String,
    val totalPrice: Pair<String, String>,
    val unitPrice: Pair<String, String>,
    val priceType: String,
    val house: House
)
