/*
 * Lists a house's images from HouseResViewModel in a RecyclerView and lets the user add, view and
 * delete them. onViewCreated attaches the adapter and loads the list, and a trailing null entry
 * serves as the add tile while fewer than nine images exist. Tapping that tile opens the picker
 * with the remaining quota. The picker's result arrives in onActivityResult and is uploaded.
 * Tapping an image opens the zoom viewer with all image URLs. Upload and delete each reload the
 * list on success, and every observer is tied to viewLifecycleOwner, so these calls need a live
 * view.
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
class ToiletFragment : Hilt_ToiletFragment() {
    companion object {
        private const val MAX_SELECTABLE = 9
        private const val REQUEST_CODE = 128
    }

    /**
     * Read on each access; an absent argument yields an empty id, which is still passed on to the
     * view model.
     */
    private val houseId: String
        get() {
            return arguments?.getString("house_id") ?: ""
        }
    private val viewModel: HouseResViewModel by viewModels()

    /**
     * Shared click handler: the clicked view is mapped back to its holder, and clicks on holders
     * that are no longer bound to a position are ignored.
     */
    private val imageAdapter = ImageAdapter {
        val holder = binding.recyclerView.findContainingViewHolder(it) ?: return@ImageAdapter
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return@ImageAdapter

        val position = holder.bindingAdapterPosition
        val adapter = holder.bindingAdapter as ImageAdapter
        val assets = adapter.currentList[position]

        when (it.id) {
            R.id.iv_add -> {
                if (assets == null) {
                    val currentSize = adapter.currentList.filterNotNull().size
                    // Limits the picker to the free slots; for example, with 4 images shown it
                    // allows 9 - 4 = 5 more.
                    forImageResult(MAX_SELECTABLE - currentSize, REQUEST_CODE)
                } else {
                    val imageUrls = adapter.currentList.filterNotNull().map { assets ->
                        assets.httpUrl
                    }
                    // The null add tile is only ever last, so the adapter position also indexes
                    // the non-null URL list.
                    ZoomHelper.start(it.context, imageUrls, holder.bindingAdapterPosition)
                }
            }

            R.id.iv_delete -> {
                val id = assets?.id
                if (id != null) {
                    deleteToilet(id)
                }
            }
        }

    }

    private var _binding: FragmentHouseEditImageListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that span throws.
     */
    private val binding: FragmentHouseEditImageListBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHouseEditImageListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = imageAdapter

        getToilet(houseId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that outlives the view, so it is detached before the binding is
        // dropped.
        binding.recyclerView.adapter = null
        _binding = null
    }

    /**
     * 拍照选择图片
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE -> {
                data ?: return

                obtainResult(data)
                val paths: List<String> = obtainPathResult(data)

                uploadToilet(houseId, paths)
            }
        }
    }

    private fun getToilet(houseId: String) {
        viewModel.getHouseImageList(houseId, "1", "007004")
            .observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    val list = (it.getOrNull() ?: emptyList()).toMutableList<HouseAssets?>()
                    // Example: 4 images become a list of 5 ending in null, which is the add tile;
                    // with 9 or more images no tile is added.
                    if (list.size < MAX_SELECTABLE) list.add(null)
                    imageAdapter.submitList(list)
                }
            }
    }

    private fun uploadToilet(houseId: String, imagePaths: List<String>) {
        viewModel.uploadHouseImageList(houseId, "1", "007004", imagePaths)
            .observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    // Reloading after success makes the list reflect the server's state instead of
                    // editing it locally.
                    getToilet(this.houseId)
                }
            }
    }

    private fun deleteToilet(imageId: String) {
        viewModel.deleteHouseImage(imageId)
            .observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    getToilet(this.houseId)
                }
            }
    }
}
