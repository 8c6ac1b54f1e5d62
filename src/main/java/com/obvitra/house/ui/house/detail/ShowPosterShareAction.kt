/*
 * Callback that calls showShareDialogForPoster on the given fragment.
 */
package com.obvitra.house.ui.house.detail

internal class ShowPosterShareAction(
    private val fragment: HouseDetailFragment
) : (() -> Unit) {

    override fun invoke() {
        fragment.showShareDialogForPoster()
    }
}
