/*
 * Collects a report's text and images and submits them through the view model, returning to the
 * previous screen on success. The companion's navigate encodes the report fields into a deep link,
 * and the fragment reads them back from its arguments. Picked images are kept in the adapter's Uri
 * list, where Uri.EMPTY marks a trailing add-image item. Tapping an item opens the picker through
 * forImageResult, and onActivityResult inserts the picks and trims the list to four. Submitting
 * drops the placeholder, turns each Uri into a file path and passes everything to uploadTipOffs,
 * which posts a fragment result under requestKey once the upload succeeds.
 */
package com.obvitra.house.ui.square.report

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentTipOffsUploadBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.old.CircleViewModel
import com.obvitra.media.matisse.MatisseSDK
import com.obvitra.media.matisse.forImageResult
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class TipOffsUploadFragment : Hilt_TipOffsUploadFragment() {
    private val viewModel: CircleViewModel by viewModels()

    private var _binding: FragmentTipOffsUploadBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentTipOffsUploadBinding get() = _binding!!

    private val navController get() = findNavController()

    /**
     * A missing argument yields an empty string, so the upload still runs with blank fields.
     */
    private val reportId: String get() = arguments?.getString("report_id") ?: ""

    private val reportSource: String get() = arguments?.getString("report_source") ?: ""

    private val reportReason: String get() = arguments?.getString("report_reason") ?: ""

    private val infoName: String get() = arguments?.getString("info_name") ?: ""

    companion object {
        const val MAX_IMAGE_SELECTABLE = 4
        const val MAX_VIDEO_SELECTABLE = 1

        const val REQUEST_CODE = 128

        /**
         * The class's fully qualified name, used as the key of the fragment result sent after a
         * successful upload.
         */
        val requestKey: String = TipOffsUploadFragment::class.java.name

        fun navigate(
            navController: NavController,
            reportId: String?,
            reportSource: String?,
            reportReason: String?,
            infoName: String?,
        ) {
            // A null id or source ends the call without navigating, while a null reason or info
            // name is still written into the query.
            reportId ?: return
            reportSource ?: return

            // encodedQuery takes this string as already encoded, so the values go into the link
            // unchanged.
            val query =
                "report_id=$reportId&report_source=$reportSource&report_reason=$reportReason&info_name=$infoName"
            val deepLink =
                Uri
                    .parse(
                        NavDestination.createRoute(
                            navController.context.resources.getString(R.string.route_square_report_upload),
                        ),
                    ).buildUpon()
                    .encodedQuery(query)
                    .build()
            // Navigation happens only if the graph declares a deep link matching this route;
            // otherwise nothing happens.
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions())
            }
        }
    }

    private val imageAdapter =
        ImageAdapter {
            val viewHolder = binding.recyclerView.findContainingViewHolder(it) ?: return@ImageAdapter
            val bindingAdapterPosition = viewHolder.bindingAdapterPosition
            // A holder with no adapter position cannot be mapped to a list entry, so the click is
            // ignored.
            if (RecyclerView.NO_POSITION == bindingAdapterPosition) return@ImageAdapter

            val adapter = viewHolder.bindingAdapter as ImageAdapter
            val uri = adapter.dataSet[bindingAdapterPosition]
            when {
                it.id == R.id.iv_close -> {
                    adapter.dataSet.apply {
                        removeAt(bindingAdapterPosition)
                        adapter.notifyItemRemoved(bindingAdapterPosition)
                        // Keep the trailing "add image" placeholder
                        if (isEmpty() || Uri.EMPTY != last()) {
                            add(Uri.EMPTY)
                            adapter.notifyItemInserted(lastIndex)
                        }
                    }
                }
                viewHolder.itemView == it -> {
                    // Requests 4 minus the tapped position, so a placeholder at index 1, after one
                    // image, allows three more picks.
                    forImageResult(MAX_IMAGE_SELECTABLE - bindingAdapterPosition, REQUEST_CODE)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentTipOffsUploadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val statusBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, statusBar.top, v.paddingRight, v.paddingBottom)
            // Insets are returned unconsumed so the root listener below also receives them.
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val navigationBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navigationBar.bottom)
            insets
        }

        with(binding) {
            toolbar.setupWithNavController(findNavController())

            tvLabel.text = "举报原因：$infoName"

            // Draws a 0.5dp light grey border with 5dp rounded corners behind the text field.
            etContent.background =
                GradientDrawable().apply {
                    setStroke(SizeUtils.dp2px(0.5F), Color.parseColor("#e6e6e6"))
                    cornerRadius = SizeUtils.dp2px(5F).toFloat()
                }

            etContent.doAfterTextChanged {
                // Shows the current length against 200.
                binding.tvContentHint.text = "${it?.length}/200"
            }

            recyclerView.adapter = imageAdapter

            tvTipOffs.setOnClickListener {
                val reportId = reportId
                val reportSource = reportSource
                val reportReason = reportReason
                val reportContent = etContent.text.toString()
                // The placeholder is filtered out, and each remaining Uri is resolved to a File
                // whose path string is sent.
                val paths =
                    imageAdapter
                        .dataSet
                        .filter { it != Uri.EMPTY }
                        .map { UriUtils.uri2File(it).toString() }
                uploadTipOffs(reportId, reportSource, reportReason, reportContent, paths)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it does not hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores results from other requests, cancelled picks and results without data.
        if (REQUEST_CODE != requestCode ||
            Activity.RESULT_OK != resultCode ||
            null == data
        ) {
            return
        }
        val uris = MatisseSDK.obtainResult(data)
        with(imageAdapter) {
            val dataSet = this.dataSet
            // lastIndex is the placeholder's position, so new picks are inserted before it.
            val index = dataSet.lastIndex
            val count = uris.size
            dataSet.addAll(index, uris)
            notifyItemRangeInserted(index, count)

            // Example: [a, b, c, EMPTY] plus one pick becomes [a, b, c, d, EMPTY], which has size
            // 5. Clearing from index 4 removes one entry, leaving [a, b, c, d] with no
            // placeholder.
            if (dataSet.size > MAX_IMAGE_SELECTABLE) {
                val removeIndex = MAX_IMAGE_SELECTABLE
                val removeCount = dataSet.size - MAX_IMAGE_SELECTABLE
                // Entries are removed by position, so an equal Uri in the kept range stays.
                dataSet.subList(removeIndex, dataSet.size).clear()
                notifyItemRangeRemoved(removeIndex, removeCount)
            }
        }
    }

    private fun uploadTipOffs(
        reportId: String,
        reportSource: String,
        reportReason: String,
        reportContent: String,
        fileNames: List<String>,
    ) {
        // Each tap starts a new call, and its observer is tied to the view lifecycle. A result
        // that is not a success gives no feedback here.
        viewModel
            .uploadTipOffs(
                reportId,
                reportSource,
                reportReason,
                reportContent,
                fileNames,
            ).observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    ToastUtils.showShort("举报成功")
                    // The empty bundle only signals completion to whoever listens on requestKey,
                    // before this screen is popped.
                    setFragmentResult(requestKey, bundleOf())
                    navController.navigateUp()
                }
            }
    }
}
