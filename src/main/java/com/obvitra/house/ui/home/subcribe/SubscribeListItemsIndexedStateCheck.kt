package com.obvitra.house.ui.home.subcribe

class SubscribeListItemsIndexedStateCheck(
    private val items: List<Any>,
) : (Int) -> Unit {
    /**
     * Only the cast matters here, so a wrong element type fails at this check.
     */
    override operator fun invoke(index: Int) {
        // Every element is expected to be an ItemUiState; anything else fails here.
        items[index] as SubscribeViewModel.ItemUiState
    }
}
