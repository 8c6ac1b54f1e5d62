/*
 * Models the kinds of list item as a sealed hierarchy, and each subclass passes the base class its
 * own fixed integer view type.
 */
package com.obvitra.house.ui.state

/**
 * Each subclass fixes viewType at a value from 1 to 5, with tips at 4 and more at 5, so the codes
 * do not follow the order of declaration.
 */
sealed class ZiXunItemUiState(val viewType: Int) {

    data class TipsUiState(
        val id: String,
        val title: String,
        val subTitle: String,
        val expanded: Boolean
    ) : ZiXunItemUiState(4)

    data class FirstUiState(
        val id: String,
        val title: String,
        val viewNum: Pair<Int, String>,
        val time: Pair<Int, String>,
        val thumbnail: String
    ) : ZiXunItemUiState(1)

    data class SecondUiState(
        val id: String,
        val title: String,
        val thumbnail: String,
        val viewNum: Pair<Int, String>,
        val time: Pair<Int, String>
    ) : ZiXunItemUiState(2)

    /**
     * The thumbnail holds three image strings, where First and Second hold one.
     */
    data class ThirdUiState(
        val id: String,
        val title: String,
        val thumbnail: Triple<String, String, String>,
        val viewNum: Pair<Int, String>,
        val time: Pair<Int, String>
    ) : ZiXunItemUiState(3)

    /**
     * This is the only kind with no id.
     */
    data class MoreUiState(
        val title: String,
    ) : ZiXunItemUiState(5)
}
