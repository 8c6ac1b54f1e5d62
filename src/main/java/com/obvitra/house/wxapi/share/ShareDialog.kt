/*
 * Shows a bottom sheet of share targets, opened by a navigation route that carries a size
 * argument, and reports the user's pick through a fragment result keyed by requestKey.
 * onCreateDialog fixes the sheet open and undraggable, onCreateView inflates the layout, and
 * onViewCreated wires the buttons. Picking a target pops the dialog and sends a bundle whose
 * "text" entry names that target, while cancel only pops, so no result is sent. The poster row
 * shows only when size is 3.
 */
package com.obvitra.house.wxapi.share

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.R
import com.obvitra.house.databinding.DialogShareBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ShareDialog : Hilt_ShareDialog() {

    private var _binding: DialogShareBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; reading it earlier throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {

        /**
         * The fully qualified class name, so a caller listening for the result must register under
         * this same key.
         */
        val requestKey: String = ShareDialog::class.java.name

        /**
         * Size defaults to 2, which leaves the poster row hidden; only 3 shows it.
         */
        fun navigate(navController: NavController, size: Int = 2) {
            navController.navigate("share_dialog?size=${size}")
        }
    }

    private val navController: NavController
        get() = findNavController()

    /**
     * Bundle.getInt yields 0 when the key is missing, and this is null only when there are no
     * arguments; either case hides the poster row.
     */
    private val size: Int?
        get() = arguments?.getInt("size")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super.onCreateDialog so the created dialog picks up the no-frame style.
        setStyle(STYLE_NO_FRAME, theme)
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = false
            isDraggable = false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val iconSession: Int = R.drawable.ic_share_to_wx_session
        val iconTimeline: Int = R.drawable.ic_share_to_wx_timeline
        val iconPoster: Int = R.drawable.ic_poster_share

        binding.apply {
            // Closes the dialog and hands the chosen target back to the caller
            fun pop(text: String) {
                navController.popBackStack()
                setFragmentResult(requestKey, bundleOf("text" to text))
            }
            tvSession.setOnClickListener {
                pop("微信")
            }
            tvTimeline.setOnClickListener {
                pop("朋友圈")
            }
            tvPoster.setOnClickListener {
                pop("生成图片")
            }
            tvCancel.setOnClickListener {
                navController.popBackStack()
            }

            // With the default size 2, size != 3 is true, so the poster row is gone.
            tvPoster.isGone = size != 3
        }
    }
}
