/*
 * Hosts a bottom-sheet share dialog whose buttons run caller-supplied listeners. It also holds a
 * thumbnail pipeline: shareStandardInfo observes the parent fragment's ShareViewModel for the
 * share record, downloadThumb fetches that record's thumbUrl through Glide, and compress shrinks
 * the file with Luban. The compressed bytes are kept in thumbData and the record in share, both
 * filled asynchronously. The view binding exists only between onCreateView and the view's
 * teardown.
 */
package com.obvitra.house.wxapi.share

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.obvitra.house.databinding.DialogShareOldBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.viewmodel.old.ShareViewModel
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Bottom-sheet style dialog whose two share actions are passed in by the caller; every button
 * closes the dialog after running its action. The actions live only in the constructor, so a
 * dialog the system recreates has none and its buttons just close it.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ShareDialogOld(
    private val shareToSession: View.OnClickListener,
    private val shareToTimeline: View.OnClickListener,
) : Hilt_ShareDialogOld() {

    /**
     * Kotlin turns the two empty lambdas into View.OnClickListener, so this is the form the
     * fragment framework can instantiate by reflection.
     */
    constructor() : this({}, {})

    private var _binding: DialogShareOldBinding? = null
    /**
     * Reading binding before onCreateView has set _binding throws IllegalStateException from
     * checkNotNull.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Missing arguments or a missing "share_id" key both give an empty string, not null.
     */
    private val shareId get() = arguments?.getString("share_id").orEmpty()

    /**
     * The ViewModel is owned by the parent fragment and shared with it; requireParentFragment
     * throws if this dialog was not added from inside a fragment.
     */
    private val viewModel by viewModels<ShareViewModel>({ requireParentFragment() })

    /**
     * Stays null until a compression succeeds, and remains null if any step of the download or
     * compression fails.
     */
    private var thumbData: ByteArray? = null
    private var share: Share? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogShareOldBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSession.setOnClickListener {
            shareToSession.onClick(it)
            dismiss()
        }
        binding.tvTimeline.setOnClickListener {
            shareToTimeline.onClick(it)
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun compress(share: Share?, resource: File) {
        // A null share ends the chain here, so no compression starts.
        share ?: return
        val context = requireContext()
        // With ignoreBy(32), Luban passes images of 32 KB or less through unchanged; other output
        // goes to the app cache dir.
        Luban.with(context)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                }

                override fun onSuccess(file: File?) {
                    // The whole compressed file is read into memory; a null file sets thumbData to
                    // null.
                    thumbData = file?.readBytes()

                }

                override fun onError(e: Throwable?) {
                }
            })
            .ignoreBy(32)
            .setTargetDir(context.getCacheDir().absolutePath)
            .load(resource)
            .launch()
    }

    private fun downloadThumb(share: Share?) {
        share ?: return
        val context = requireContext()
        // downloadOnly makes Glide hand back the cached source file rather than a decoded image,
        // and that file is what Luban compresses.
        Glide.with(context)
            .downloadOnly()
            .load(share.thumbUrl)
            .into(object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    compress(share, resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    private fun shareStandardInfo() {
        // Observing with viewLifecycleOwner requires the view to exist, so this must run after
        // onCreateView; a failed result yields null, which downloadThumb ignores and which also
        // clears share.
        viewModel.shareStandardInfo(shareId).observe(viewLifecycleOwner) { result ->
            downloadThumb(result.getOrNull())
            share = result.getOrNull()
        }
    }
}
