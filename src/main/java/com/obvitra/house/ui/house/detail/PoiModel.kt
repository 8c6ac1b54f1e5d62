/*
 * Holds one list row's icon and text, compared by value.
 */
package com.obvitra.house.ui.house.detail

data class PoiModel(val icon: Int, val text: CharSequence)
