/*
 * Shows a poster image in a fixed, fully expanded bottom sheet and reports which of three share
 * options the user tapped back to the caller as a fragment result. A caller opens it through
 * navigate, which puts the encoded poster address into the route, and listens under requestKey.
 * Each option button closes the sheet and posts a bundle whose text entry names the choice, while
 * cancel closes it with no result.
 */
package com.obvitra.house.wxapi.share

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.obvitra.house.databinding.DialogPosterShareBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PosterShareDialog: BottomSheetDialogFragment() {
    companion object {
        fun navigate(navController: NavController, url: String) {
            navController.navigate("poster_share_dialog/${Uri.encode(url)}")
        }

        /**
         * The class name serves as a key that both sides can reach without sharing a literal.
         */
        val requestKey: String = PosterShareDialog::class.java.name
    }

    private var _binding: DialogPosterShareBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, since _binding is only set
     * between them.
     */
    private val binding: DialogPosterShareBinding get() = _binding!!
    private val navController: NavController get() = findNavController()
    private val posterUrl: String? get() = arguments?.getString("url")

    /**
     * The sheet opens expanded and can be neither dragged nor hidden, so its buttons are the only
     * way to close it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setStyle(DialogFragment.STYLE_NO_FRAME, theme)
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            (dialog as? BottomSheetDialog)?.apply {
                behavior?.apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isHideable = false
                    isDraggable = false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPosterShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            Glide.with(ivPoster)
                .load(posterUrl)
                .into(ivPoster)
            tvSession.setOnClickListener {
                navController.popBackStack()
                setFragmentResult(requestKey, bundleOf("text" to "微信"))
            }
            tvTimeline.setOnClickListener {
                navController.popBackStack()
                setFragmentResult(requestKey, bundleOf("text" to "朋友圈"))
            }
            tvPoster.setOnClickListener {
                navController.popBackStack()
                setFragmentResult(requestKey, bundleOf("text" to "保存本地"))
            }
            tvCancel.setOnClickListener {
                navController.popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no view references once its view is destroyed.
        _binding = null
    }

}
