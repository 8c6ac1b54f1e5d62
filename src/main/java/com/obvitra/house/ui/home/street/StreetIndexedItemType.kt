package com.obvitra.house.ui.home.street

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Gives every item the same null content type.
 */
class StreetIndexedItemType(
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(p1: Int): Any? {
        // The item is only looked up; every item has the null content type.
        items[p1]
        return null
    }
}
