/*
 * A bottom sheet with the same layout that takes its session and timeline actions as constructor
 * lambdas instead of sending a fragment result. Those two buttons run their lambda and then
 * dismiss, poster and cancel just dismiss, and the poster row is always hidden.
 */
package com.obvitra.house.wxapi.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import com.obvitra.house.databinding.DialogShareBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ShareDialogCopy(
    private val onSessionClick: () -> Unit,
    private val onTimelineClick: () -> Unit,
) : BottomSheetDialogFragment() {

    /**
     * Fragments are recreated through the no-argument constructor, so a restored instance gets
     * these empty lambdas and only dismisses on every tap.
     */
    constructor() : this({}, {})

    private var _binding: DialogShareBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            tvSession.setOnClickListener {
                onSessionClick()
                dismiss()
            }
            tvTimeline.setOnClickListener {
                onTimelineClick()
                dismiss()
            }
            tvPoster.setOnClickListener {
                dismiss()
            }
            tvCancel.setOnClickListener {
                dismiss()
            }
            tvPoster.isGone = true
        }
    }
}
