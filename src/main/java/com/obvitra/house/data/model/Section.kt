/*
 * Holds an id, a name and a Cell list; equality also compares the list.
 */
package com.obvitra.house.data.model

data class Section(
    val id: String,
    val name: String,
    val list: List<Cell>
)
