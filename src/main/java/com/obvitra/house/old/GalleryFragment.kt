/*
 * Shows a swipeable, zoomable image gallery from arguments holding a URL array under
 * "string_array" and a start position under "index", the keys ZoomHelper writes. onCreate reads
 * both once. onViewCreated then feeds the list to a non-looping banner through ZoomAdapter, adds a
 * numeric indicator on the right and jumps to the start position. The view binding lives only
 * between onCreateView and onDestroyView.
 */
package com.obvitra.house.old

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvitra.house.databinding.LayoutGalleryBinding
import com.obvitra.house.util.NumIndicator
import com.youth.banner.config.IndicatorConfig
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 图片查看
 */
@AndroidEntryPoint(Fragment::class)
class GalleryFragment : Hilt_GalleryFragment() {
    private var _binding: LayoutGalleryBinding? = null
    /**
     * This throws if it is read outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!
    private lateinit var list: List<String>
    private var index = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = requireArguments()
        // A missing array yields an empty gallery rather than a crash.
        list = bundle.getStringArray("string_array")?.toList() ?: emptyList()
        // Without an index, the banner opens on the first image.
        index = bundle.getInt("index", 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.banner.setAdapter(ZoomAdapter(list), false)
            .isAutoLoop(false)
            .setIndicator(NumIndicator(binding.banner.context))
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .setCurrentItem(index)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
