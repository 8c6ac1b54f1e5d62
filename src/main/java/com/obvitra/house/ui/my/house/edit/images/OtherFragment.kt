/*
 * Shows a house's images of one fixed category in a grid and lets the user add, preview and delete
 * them. The view model answers each request with an observable result, watched for as long as the
 * view exists. A successful upload or delete refetches the whole list, so the adapter only ever
 * shows what the view model last returned. After the real images the list carries one trailing
 * null item that acts as the add button while fewer than MAX_SELECTABLE images exist.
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
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHouseEditImageListBinding
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import com.obvitra.media.matisse.forImageResult
import com.obvitra.media.matisse.obtainPathResult
import com.obvitra.media.matisse.obtainResult
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.HouseAssets

@AndroidEntryPoint(Fragment::class)
class OtherFragment : Hilt_OtherFragment() {

    private var _binding: FragmentHouseEditImageListBinding? = null
    private val viewModel by viewModels<HouseResViewModel>()

    /**
     * Clicks whose holder has no adapter position (NO_POSITION) are dropped. On the add slot the
     * picker is asked for only the remaining capacity: with 3 images it allows 6 more. On an image
     * the zoom view gets the non-null URLs and the tapped position; these line up because the null
     * slot is always last.
     */
    private val imageAdapter = ImageAdapter { view ->
        val holder = binding.recyclerView.findContainingViewHolder(view)
        holder?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }?.apply {
            val position = bindingAdapterPosition
            val adapter = bindingAdapter as ImageAdapter
            val item = adapter.currentList[position]
            when (view.id) {
                R.id.iv_add -> {
                    if (item == null) {
                        val alreadyList = adapter.currentList.filterNotNull()
                        this@OtherFragment.forImageResult(
                            MAX_SELECTABLE - alreadyList.size,
                            REQUEST_CODE
                        )
                    } else {
                        ZoomHelper.start(
                            view.context,
                            adapter.currentList.filterNotNull().map { it.httpUrl },
                            bindingAdapterPosition
                        )
                    }
                }
                // Works only on an item that has an id, which leaves out the null add slot; the
                // list refreshes only after the delete succeeds.
                R.id.iv_delete -> {
                    item?.id?.let {
                        deleteOther(it)
                    }
                }
            }
        }
    }

    /**
     * Without a "house_id" argument, requests go out with an empty id.
     */
    private val houseId: String
        get() = arguments?.getString("house_id").orEmpty()


    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding: FragmentHouseEditImageListBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHouseEditImageListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = imageAdapter
        getOther(houseId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter and binding are released here because the fragment can outlive its view.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result with no data, is ignored.
        if (requestCode == REQUEST_CODE && data != null) {
            obtainResult(data)
            val imagePaths: List<String> = obtainPathResult(data)
            uploadOther(houseId, imagePaths)
        }
    }

    private fun getOther(houseId: String) {
        viewModel.getHouseImageList(houseId, "1", "007006").observe(viewLifecycleOwner) {
            it.onSuccess {
                // With 9 images no slot is added, so the add control disappears; 4 images become 5
                // items.
                val list = it.orEmpty().toMutableList<HouseAssets?>()
                // A trailing null item is the slot for adding more images
                if (list.size < MAX_SELECTABLE) {
                    list.add(null)
                }
                imageAdapter.submitList(list)
            }
        }
    }

    private fun uploadOther(houseId: String, imageFiles: List<String>) {
        viewModel.uploadHouseImageList(houseId, "1", "007006", imageFiles)
            .observe(viewLifecycleOwner) {
                it.onSuccess {
                    // On success the list is fetched again rather than patched locally.
                    getOther(this@OtherFragment.houseId)
                }
            }
    }

    private fun deleteOther(fileId: String) {
        viewModel.deleteHouseImage(fileId).observe(viewLifecycleOwner) {
            it.onSuccess {
                getOther(this@OtherFragment.houseId)
            }
        }
    }

    companion object {
        /**
         * Caps both the picker's selection count and when the add slot is shown.
         */
        private const val MAX_SELECTABLE = 9
        private const val REQUEST_CODE = 128
    }
}
