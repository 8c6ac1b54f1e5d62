/*
 * Fragment that forwards house image upload, delete and list requests to its view model, using the
 * same fixed arguments for uploads and lookups.
 */
package com.obvitra.house.ui.my.house.edit.images

import androidx.fragment.app.viewModels
import androidx.fragment.app.Fragment
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class NoShowFragment : Hilt_NoShowFragment() {

    /**
     * Scoped to this fragment and created lazily on first use.
     */
    private val viewModel: HouseResViewModel by viewModels()

    private fun uploadHide(id: String, imagePath: String) {
        // The single path goes in a one-element list.
        viewModel.uploadHouseImageList(id, "1", "007007", listOf(imagePath))
    }

    private fun deleteHide(id: String) {
        viewModel.deleteHouseImage(id)
    }

    private fun getHide(houseId: String) {
        viewModel.getHouseImageList(houseId, "1", "007007")
    }
}
