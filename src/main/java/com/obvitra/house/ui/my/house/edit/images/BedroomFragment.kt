/*
 * Manages a house's bedroom photos as an editable grid. It loads the list through
 * HouseResViewModel, shows it with a trailing add slot, and on taps opens either the picker or a
 * zoom viewer; deletes and uploads also go through the view model. Every successful upload or
 * delete reloads the list, so the grid always shows the server's latest answer. The house comes
 * from the house_id argument, which is empty when missing.
 */
package com.obvitra.house.ui.my.house.edit.images

import android.content.Intent
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHouseEditImageListBinding
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import com.obvitra.media.matisse.forImageResult
import com.obvitra.media.matisse.obtainPathResult
import com.obvitra.media.matisse.obtainResult
import jetpack.aac.remote_data_source.bean.HouseAssets

@AndroidEntryPoint(Fragment::class)
class BedroomFragment : Hilt_BedroomFragment() {

    companion object {
        /**
         * Upper bound on photos, used both for the picker's quota and for deciding whether the add
         * slot is shown.
         */
        private const val MAX_SELECTABLE = 9

        /**
         * Matches the picker's result in onActivityResult.
         */
        private const val REQUEST_CODE = 128
    }

    private val viewModel: HouseResViewModel by viewModels()

    private val houseId: String
        get() = arguments?.getString("house_id").orEmpty()

    /*------------------------------- 界面部分 ----------------------------------*/

    private var _binding: FragmentHouseEditImageListBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView, where _binding is cleared.
     */
    private val binding: FragmentHouseEditImageListBinding get() = _binding!!

    /**
     * One click handler serves the add or image view and the delete button of every cell, telling
     * them apart by view id.
     */
    private val imageAdapter = ImageAdapter { view ->
        val holder = binding.recyclerView.findContainingViewHolder(view)?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }

        // Holders with NO_POSITION were filtered out above, so a tap during a list update does
        // nothing.
        holder?.run {
            val position = bindingAdapterPosition
            val adapter = bindingAdapter as ImageAdapter

            // A null entry is the add slot; any other entry is a real photo.
            val data = adapter.currentList[position]

            when (view.id) {
                R.id.iv_add -> {
                    if (data == null) {
                        // 空位：选择剩余数量的图片
                        val selected = adapter.currentList.filterNotNull().size
                        // The null slot is excluded from the count, so with 3 images the picker
                        // allows up to 6 more.
                        forImageResult(MAX_SELECTABLE - selected, REQUEST_CODE)
                    } else {
                        // The add slot is always last, so an image's adapter position matches its
                        // index in the filtered URL list.
                        ZoomHelper.start(view.context, adapter.currentList.filterNotNull().map {
                            it.httpUrl
                        }, bindingAdapterPosition)
                    }
                }
                R.id.iv_delete -> {
                    // Only real images carry an id; the add slot has none and cannot be deleted.
                    data?.id?.let {
                        deleteBedroom(it)
                    }
                }
            }
        }
    }

    /*------------------------------- 生命周期 ----------------------------------*/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the fragment returns the root, and the container
        // attaches it.
        _binding = FragmentHouseEditImageListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created with the fragment and attached again to each new view's list.
        binding.recyclerView.adapter = imageAdapter
        // The list is loaded on every new view, so coming back to this fragment refreshes it.
        getBedroom(houseId)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter releases the old RecyclerView, since the adapter outlives the
        // view.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            REQUEST_CODE -> {
                // Null data means nothing to upload.
                if (data != null) {
                    val uriList = obtainResult(data)
                    // The picked files' paths are what gets uploaded.
                    val map = obtainPathResult(data)
                    uploadBedroom(houseId, map)
                }
            }
        }
    }

    /**
     * 获取卧室照片列表
     */
    private fun getBedroom(houseId: String) {
        // The same two string arguments are used by this load and by the upload.
        viewModel.getHouseImageList(houseId, "1", "007002").observe(viewLifecycleOwner) {
            // A failed load leaves the previous list on screen.
            if (it.isSuccess) {
                // A success with no value shows only the add slot.
                val list = it.getOrNull() ?: emptyList()
                // A trailing null is the add slot, appended only while fewer than 9 images exist.
                // So 3 images give 4 entries, and 9 images give 9 entries with no slot.
                imageAdapter.submitList(list.toMutableList<HouseAssets?>().also {
                    if (it.size < MAX_SELECTABLE) {
                        it.add(null)
                    }
                })
            }
        }
    }

    private fun uploadBedroom(houseId: String, imagePaths: List<String>) {
        viewModel.uploadHouseImageList(houseId, "1", "007002", imagePaths).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // Reloading rebuilds the list, including the add slot, so the slot reflects the
                // new count.
                getBedroom(this@BedroomFragment.houseId)
            }
        }
    }

    private fun deleteBedroom(imageId: String) {
        viewModel.deleteHouseImage(imageId).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                getBedroom(houseId)
            }
        }
    }
}
