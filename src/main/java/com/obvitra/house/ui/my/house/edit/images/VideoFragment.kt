/*
 * Manages the one video of the house being edited. It loads the house's video assets, adds an add
 * slot when there is room, and turns taps into picking, playing or deleting a video. A picked
 * video returns through onActivityResult and is uploaded at once. Each successful upload or delete
 * reloads the list through getVideo, which submits it to the adapter. The binding exists only
 * between onCreateView and onDestroyView.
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
import com.obvitra.house.databinding.FragmentHouseEditVideoListBinding
import com.obvitra.house.old.ExoPlayerHelper
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import com.obvitra.media.matisse.forVideoResult
import com.obvitra.media.matisse.obtainPathResult
import com.obvitra.media.matisse.obtainResult
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.HouseAssets

@AndroidEntryPoint(Fragment::class)
class VideoFragment : Hilt_VideoFragment() {

    companion object {
        /**
         * One video per house: the add slot disappears once one asset exists, and the picker
         * allows one selection.
         */
        private const val MAX_SELECTABLE = 1
        private const val REQUEST_CODE = 128
    }

    private var _binding: FragmentHouseEditVideoListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; access at any other time throws.
     */
    private val binding get() = _binding!!

    private val viewModel: HouseResViewModel by viewModels()

    private val videoAdapter =
        VideoAdapter(View.OnClickListener { view ->
            binding.recyclerView.findContainingViewHolder(view)?.also { vh ->
                if (vh.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val item =
                        (vh.bindingAdapter as VideoAdapter).currentList[vh.bindingAdapterPosition]
                    val id = item?.id
                    when (view.id) {
                        R.id.iv_add -> {
                            // A null item is the add slot and opens the picker; a real asset plays
                            // its videoUrl, and nothing happens if that url is null.
                            if (item == null) {
                                forVideoResult(MAX_SELECTABLE, REQUEST_CODE)
                            } else {
                                item.videoUrl?.also {
                                    ExoPlayerHelper.start(view.context, it)
                                }
                            }
                        }
                        R.id.iv_delete -> {
                            if (id != null) {
                                deleteVideo(id)
                            }
                        }
                    }
                }
            }
        })

    /**
     * Read from the "house_id" argument on every access; a missing argument gives an empty string.
     */
    private val houseId: String
        get() = arguments?.getString("house_id") ?: ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHouseEditVideoListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = videoAdapter
        getVideo(houseId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the RecyclerView and its holders be released while the
        // fragment keeps videoAdapter.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && data != null) {
            obtainResult(data)
            val filePaths = obtainPathResult(data)
            // Only the first picked path is uploaded, matching MAX_SELECTABLE.
            uploadVideo(houseId, filePaths[0])
        }
    }

    private fun getVideo(houseId: String) {
        viewModel.getHouseImageList(houseId, "3", null)
            .observe(viewLifecycleOwner) { res ->
                if (res.isSuccess) {
                    (res.getOrNull() ?: emptyList()).toMutableList<HouseAssets?>()
                        .apply {
                            // A null item shows the slot for adding a video
                            val needAdd = size < MAX_SELECTABLE
                            // An empty result has size 0 < 1, so the list becomes [null] and only
                            // the add slot shows. One returned asset keeps size 1, so no slot is
                            // added.
                            if (needAdd) {
                                add(null)
                            }
                        }
                        .also {
                            // Each load builds a new list, so ListAdapter diffs it against the
                            // previous one.
                            videoAdapter.submitList(it)
                        }
                }
            }
    }

    private fun uploadVideo(houseId: String, imagePath: String) {
        viewModel.uploadHouseImageList(
            houseId,
            "3",
            null,
            listOf(imagePath)
        ).observe(viewLifecycleOwner) { res ->
            if (res.isSuccess) {
                // Refetches so the uploaded asset replaces the add slot.
                getVideo(this@VideoFragment.houseId)
            }
        }
    }

    private fun deleteVideo(houseAssetsId: String) {
        viewModel.deleteHouseImage(houseAssetsId).observe(viewLifecycleOwner) { res ->
            if (res.isSuccess) {
                // Refetching restores the add slot once the list comes back empty.
                getVideo(houseId)
            }
        }
    }
}
