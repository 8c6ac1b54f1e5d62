/*
 * Gives a lazy list the key for an index by passing that index and its element to key.
 */
package com.obvitra.house.ui.home.subcribe

class SubscribeListItemsIndexedKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
