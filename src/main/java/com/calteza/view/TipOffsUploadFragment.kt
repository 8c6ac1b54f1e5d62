/*
 * Report form: start() packs the report target and reason into the arguments. The image grid adds
 * screenshots through the picker and removes them with the close button. The send button passes
 * the text and file paths to VMTipOffs, whose answer either finishes the activity or re-enables
 * the button. The grid's list keeps a Uri.EMPTY add cell last while fewer than four images are
 * picked.
 */
package com.calteza.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils.dp2px
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.calteza.common.activity.UIController
import com.calteza.matisse.forImageResult
import com.calteza.matisse.obtainResult
import com.calteza.model.bean.response.CrowCodeBean
import com.calteza.viewmodel.VMTipOffs

/**
 * Second step of a report: shows the chosen reason, takes a description and up to four screenshots,
 * and sends them. On success it closes with RESULT_OK, which TipOffsFragment passes on.
 */
class TipOffsUploadFragment : Fragment() {
    companion object {
        /**
         * Cap on picked images; the picker is only ever asked for the room left under it.
         */
        const val MAX_IMAGE_SELECTABLE = 4

        /**
         * Picker request of this screen; the caller's request code is the one in [start].
         */
        const val REQUEST_CODE_IMAGE = 129

        @JvmStatic
        fun start(fragment: Fragment, reportId: String, reportSource: String, reason: CrowCodeBean, requestCode: Int) {
            // The argument getters below read these keys back; the reason is stored as its
            // infoCode and its infoName.
            val bundle = Bundle()
            bundle.putString("report_id", reportId)
            bundle.putString("report_source", reportSource)
            bundle.putString("report_reason", reason.infoCode)
            bundle.putString("info_name", reason.infoName)
            UIController.startForResult(fragment, bundle, TipOffsUploadFragment::class.java, "举报", requestCode)
        }
    }

    /**
     * Computed on every read, with empty text when the arguments or the key are missing.
     */
    private val reportId: String get() = arguments?.getString("report_id") ?: ""
    private val reportSource: String get() = arguments?.getString("report_source") ?: ""
    private val reportReason: String get() = arguments?.getString("report_reason") ?: ""
    private val infoName: String get() = arguments?.getString("info_name") ?: ""

    private lateinit var tipOffsLayout: TipOffsLayout

    private val imageAdapter = ImageAdapter(View.OnClickListener {
        // A click can come from the cell or from its close button, so the holder is found from the
        // clicked view. A view that is no longer in the list gives no holder and is ignored.
        val viewHolder = tipOffsLayout.rvImage.findContainingViewHolder(it) ?: return@OnClickListener
        val position = viewHolder.bindingAdapterPosition
        if (RecyclerView.NO_POSITION == position) return@OnClickListener
        val adapter = viewHolder.bindingAdapter as ImageAdapter
        val dataSet = adapter.dataSet
        if (it.id == R.id.iv_close) {
            dataSet.removeAt(position)
            adapter.notifyItemRemoved(position)
            // The "add" cell (Uri.EMPTY) comes back as the last cell once there is room again.
            if (dataSet.isEmpty() || Uri.EMPTY != dataSet.last()) {
                dataSet.add(Uri.EMPTY)
                adapter.notifyItemInserted(dataSet.lastIndex)
            }
        } else if (viewHolder.itemView === it && Uri.EMPTY == dataSet[position]) {
            // The add cell stands after the picked images, so its position is the count picked.
            forImageResult(MAX_IMAGE_SELECTABLE - position, REQUEST_CODE_IMAGE)
        }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        tipOffsLayout = TipOffsLayout(context)
        return NestedScrollView(context).apply {
            addView(tipOffsLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // There is no top padding. The 16dp at the sides and bottom keeps the form off the
            // screen edges, and the scroll view lets it grow past the screen height.
            setPadding(dp2px(16f), 0, dp2px(16f), dp2px(16f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(tipOffsLayout) {
            tvLabel.text = "举报原因：$infoName"
            // After each edit the counter shows the current length against 200, such as 37/200.
            etContent.doAfterTextChanged { tvContentHint.text = "${it?.length ?: 0}/200" }
            rvImage.adapter = imageAdapter
        }

        val viewModel = ViewModelProvider(this)[VMTipOffs::class.java]
        // Observed with the view's lifecycle, so answers arrive only while this view exists.
        viewModel.getUploadData().observe(viewLifecycleOwner) {
            if (200 == it.code) {
                ToastUtils.showShort("举报成功")
                activity?.let { activity ->
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            } else {
                // The button was disabled on send; enabling it again here lets the user retry
                // after a failure.
                tipOffsLayout.tvTipOffs.isEnabled = true
                ToastUtils.showShort(it.message.ifEmpty { "举报失败，请稍后再试" })
            }
        }

        tipOffsLayout.tvTipOffs.setOnClickListener {
            // The add cell is no file; only picked images are uploaded.
            val paths = imageAdapter.dataSet
                .filter { uri -> uri != Uri.EMPTY }
                .map { uri -> UriUtils.uri2File(uri).toString() }
            // Keeping the button disabled until the answer arrives stops a second tap from sending
            // the report twice.
            it.isEnabled = false
            viewModel.uploadTipOffs(reportId, reportSource, reportReason, tipOffsLayout.etContent.text.toString(), paths)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this screen's picker request with an OK result and data is handled; a cancelled
        // pick leaves the grid unchanged.
        if (REQUEST_CODE_IMAGE != requestCode || Activity.RESULT_OK != resultCode || null == data) return
        val uris = obtainResult(data)
        val dataSet = imageAdapter.dataSet
        // New images go before the add cell, which stays last.
        val index = dataSet.lastIndex
        // Inserting at the add cell's index keeps it last: with [a, b, add] and two new images,
        // the list becomes [a, b, c, d, add].
        dataSet.addAll(index, uris)
        imageAdapter.notifyItemRangeInserted(index, uris.size)
        // With four images the add cell goes.
        while (dataSet.size > MAX_IMAGE_SELECTABLE) {
            dataSet.removeAt(dataSet.lastIndex)
            imageAdapter.notifyItemRemoved(dataSet.size)
        }
    }
}
