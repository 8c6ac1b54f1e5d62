/*
 * Callback that calls save2Album on the given HouseDetailFragment when invoked.
 */
package com.obvitra.house.ui.house.detail

internal class Save2AlbumAction(
    private val fragment: HouseDetailFragment
) : (() -> Unit) {

    override fun invoke() {
        fragment.save2Album()
    }
}
