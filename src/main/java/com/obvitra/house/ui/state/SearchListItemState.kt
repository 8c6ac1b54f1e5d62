/*
 * Immutable value holding the text fields shown for one search result entry.
 */
package com.obvitra.house.ui.state

data class SearchListItemState(
    val id: Long,
    val type: String,
    val typeName: String,
    val title: String,
    val subtitle: String,
    val keyword: String
)
