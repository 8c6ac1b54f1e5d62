/*
 * Turns an (index, item) key function into an index-only one by looking the item up in items.
 */
package com.obvitra.house.ui.home.street

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class StreetIndexedItemKey(
    private val key: Function2<Int, Any?, Any?>,
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    /**
     * An out-of-range index throws from the list lookup before key runs.
     */
    override fun invoke(p1: Int): Any? = key(p1, items[p1])
}
