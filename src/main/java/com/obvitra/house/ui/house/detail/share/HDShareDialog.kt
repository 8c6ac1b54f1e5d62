/*
 * Shows a bottom sheet of share actions (cash, WeChat chat, timeline, poster) plus cancel, where
 * each action runs its callback and then dismisses. The cash entry is set to GONE in
 * onViewCreated, so in every form only session, timeline, poster and cancel are visible. show()
 * supplies all four callbacks. The one-argument constructor takes only the poster callback and
 * builds session and timeline from ArgumentsShare, which reads the share fields from the
 * fragment's arguments at click time. With the no-argument constructor, every button only
 * dismisses.
 */
package com.obvitra.house.ui.house.detail.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.obvitra.house.databinding.DialogHdShareBinding
import com.obvitra.house.wxapi.share.sendWXMiniProgramObjectToSession
import com.obvitra.house.wxapi.share.sendWXWebpageObjectToTimeline
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HDShareDialog private constructor(
    private val onCashClick: () -> Unit,
    private val onSessionClick: () -> Unit,
    private val onTimelineClick: () -> Unit,
    private val onPosterClick: () -> Unit
) : BottomSheetDialogFragment() {

    constructor() : this({}, {}, {}, {})

    /**
     * The older detail pages' form (HouseDetailFromNetwork/FromPlatformFragment): the share data
     * comes in arguments, HDMiniProgramShareHelper's bundle; session gets the mini program,
     * timeline the web page, and the poster entry runs [onPosterClick].
     */
    constructor(onPosterClick: () -> Unit) : this(ArgumentsShare(), onPosterClick)

    /**
     * Cash stays a no-op; session and timeline delegate to the ArgumentsShare instance, and poster
     * goes to the caller's callback.
     */
    private constructor(share: ArgumentsShare, onPosterClick: () -> Unit) : this(
        {}, { share.toSession() }, { share.toTimeline() }, onPosterClick
    ) {
        // Gives ArgumentsShare the fragment so its methods can read arguments and context; while
        // dialog is unset, both methods return without sending anything.
        share.dialog = this
    }

    /** Sends what the arguments bundle holds (title, description, thumbData, webPageUrl, path). */
    private class ArgumentsShare {
        var dialog: HDShareDialog? = null

        /**
         * Sends a mini program carrying path and webPageUrl; absent strings become empty and
         * absent thumbData an empty array, so a missing key never stops the send.
         */
        fun toSession() {
            val d = dialog ?: return
            val args = d.requireArguments()
            d.requireContext().sendWXMiniProgramObjectToSession(
                args.getString("path").orEmpty(),
                args.getString("webPageUrl").orEmpty(),
                args.getString("title").orEmpty(),
                args.getString("description").orEmpty(),
                args.getByteArray("thumbData") ?: byteArrayOf()
            )
        }

        /**
         * The timeline gets a web page instead, built from the same fields minus path.
         */
        fun toTimeline() {
            val d = dialog ?: return
            val args = d.requireArguments()
            d.requireContext().sendWXWebpageObjectToTimeline(
                args.getString("webPageUrl").orEmpty(),
                args.getString("title").orEmpty(),
                args.getString("description").orEmpty(),
                args.getByteArray("thumbData") ?: byteArrayOf()
            )
        }
    }

    private var _binding: DialogHdShareBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it elsewhere throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DialogHdShareBinding.inflate(inflater, container, false).also {
            _binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCash.visibility = View.GONE
        binding.tvCash.setOnClickListener {
            onCashClick()
            dismiss()
        }
        binding.tvSession.setOnClickListener {
            onSessionClick()
            dismiss()
        }
        binding.tvTimeline.setOnClickListener {
            onTimelineClick()
            dismiss()
        }
        binding.tvPoster.setOnClickListener {
            onPosterClick()
            dismiss()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        fun show(
            onCashClick: () -> Unit,
            onSessionClick: () -> Unit,
            onTimelineClick: () -> Unit,
            onPosterClick: () -> Unit,
            fm: FragmentManager
        ) {
            // Unlike the constructor forms, this sets no arguments, so ArgumentsShare plays no
            // part and the callbacks alone decide what happens.
            HDShareDialog(
                onCashClick, onSessionClick, onTimelineClick, onPosterClick
            ).also {
                it.show(fm, null)
            }
        }
    }

}
