/*
 * Shows a bottom sheet with a poster image and three actions (send to a WeChat chat, send to the
 * timeline, save), plus cancel; every action runs its callback and then dismisses the sheet. The
 * callbacks come from one of two sources. show() passes them in directly along with an image_url
 * argument. The public no-argument constructor instead routes them through ArgumentsPoster, which
 * reads imagePath and the other share fields from the fragment's arguments when a button is
 * pressed. The preview loads image_url if present, otherwise imagePath.
 */
package com.obvitra.house.ui.house.detail.share

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.obvitra.house.databinding.LayoutPosterShareBinding
import com.obvitra.house.wxapi.share.WXImageObjectSharer
import com.obvitra.house.wxapi.share.sendWXImageObjectToSession
import com.obvitra.house.wxapi.share.sendWXImageObjectToTimeline
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import jetpack.aac.remote_data_source.bean.Share
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HDImageShareDialog private constructor(
    private val onSessionClick: () -> Unit,
    private val onTimelineClick: () -> Unit,
    private val onDownloadClick: () -> Unit
) : BottomSheetDialogFragment() {

    /**
     * The older detail pages' form: the poster comes in arguments, HDImageShareHelper's bundle
     * (title, description, thumbData and imagePath, a FileProvider uri WeChat may read); download
     * saves that image to the album.
     */
    constructor() : this(ArgumentsPoster())

    /**
     * Builds the three callbacks around one ArgumentsPoster, so session and timeline differ only
     * in the scene constant passed to share, and download maps to save.
     */
    private constructor(poster: ArgumentsPoster) : this(
        { poster.share(SendMessageToWX.Req.WXSceneSession) },
        { poster.share(SendMessageToWX.Req.WXSceneTimeline) },
        { poster.save() }
    ) {
        // The lambdas were created before this instance existed; without this back-reference share
        // and save would find dialog null and return without doing anything.
        poster.dialog = this
    }

    private class ArgumentsPoster {
        var dialog: HDImageShareDialog? = null

        fun share(scene: Int) {
            val d = dialog ?: return
            val args = d.requireArguments()
            // No imagePath in the arguments means nothing is sent; missing title and description
            // become empty strings and missing thumbData an empty array.
            val imagePath = args.getString("imagePath") ?: return
            val title = args.getString("title").orEmpty()
            val description = args.getString("description").orEmpty()
            val thumbData = args.getByteArray("thumbData") ?: byteArrayOf()
            d.requireContext().run {
                // Only WXSceneSession goes to a chat; any other scene value, WXSceneTimeline
                // included, goes to the timeline.
                if (scene == SendMessageToWX.Req.WXSceneSession)
                    sendWXImageObjectToSession(imagePath, title, description, thumbData)
                else sendWXImageObjectToTimeline(imagePath, title, description, thumbData)
            }
        }

        fun save() {
            val d = dialog ?: return
            // The click handler dismisses the sheet right after save returns, so the application
            // context is used rather than the fragment's.
            val context = d.requireContext().applicationContext
            val share = Share(title = d.requireArguments().getString("title"))
            // The sharer is given only the title and an empty thumbnail; savePoster receives
            // imagePath, which is null if the key is absent.
            WXImageObjectSharer(context, share, byteArrayOf())
                .savePoster(context, d.requireArguments().getString("imagePath"))
        }
    }

    private var _binding: LayoutPosterShareBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; only the view callbacks below use
     * it.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set before super.onCreateDialog, because the base class builds the dialog from the
        // current style and theme.
        setStyle(STYLE_NO_FRAME, theme)
        return super.onCreateDialog(savedInstanceState).apply {
            (this as? BottomSheetDialog)?.behavior?.run {
                // Opens fully expanded and cannot be dragged or swiped to hidden, so the sheet is
                // never dismissed by a swipe.
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = false
                isDraggable = false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LayoutPosterShareBinding.inflate(inflater, container, false)
            .also {
                _binding = it
            }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // show() sets image_url while the arguments form supplies imagePath, so whichever key is
        // present is loaded, with image_url taking precedence.
        Glide.with(binding.ivPoster)
            .load(arguments?.getString("image_url") ?: arguments?.getString("imagePath"))
            .into(binding.ivPoster)
        // Each action runs its callback before calling dismiss, so the callback still sees an
        // attached fragment with its arguments and context.
        binding.tvSession.setOnClickListener {
            onSessionClick()
            dismiss()
        }
        binding.tvTimeline.setOnClickListener {
            onTimelineClick()
            dismiss()
        }
        binding.tvPoster.setOnClickListener {
            onDownloadClick()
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
            onSessionClick: () -> Unit,
            onTimelineClick: () -> Unit,
            onDownloadClick: () -> Unit,
            imageUrl: String,
            fm: FragmentManager
        ) {
            // This form bypasses ArgumentsPoster: the callbacks are the caller's own, and the
            // bundle carries only image_url.
            HDImageShareDialog(
                onSessionClick, onTimelineClick, onDownloadClick
            ).apply {
                arguments = bundleOf("image_url" to imageUrl)
            }.show(fm, null)
        }
    }

}
