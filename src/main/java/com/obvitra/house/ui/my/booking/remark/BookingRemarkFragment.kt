/*
 * Lets the user attach tags, a text note and up to four images to one booking, then submit them as
 * a remark. When the view is created it asks for permissions and loads the tag list, adding one
 * styled checkbox per tag inside the Flow. Only after that does it load the booking list and use
 * the entry at `position` to prefill tags, text and images. The image adapter holds a list of URIs
 * in which Uri.EMPTY is an "add" slot, kept at the end while fewer than MAX_SELECTABLE images
 * exist. Submitting runs in order: remote images are downloaded, then those files and local ones
 * are uploaded, then the remark is saved, which sets a fragment result and pops back.
 */
package com.obvitra.house.ui.my.booking.remark

import android.Manifest
import androidx.fragment.app.Fragment
import android.content.ContentResolver
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentBookingRemarkBinding
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.BookingViewModel
import com.obvitra.media.matisse.forImageResult
import com.obvitra.media.matisse.obtainPathResult
import com.obvitra.media.matisse.obtainResult
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.House
import java.io.File

@AndroidEntryPoint(Fragment::class)
class BookingRemarkFragment : Hilt_BookingRemarkFragment() {
    companion object {
        /**
         * Upper bound on images in the grid; the picker is asked only for the slots still free.
         */
        private const val MAX_SELECTABLE = 4
        /**
         * Matched in onActivityResult to recognise the picker's result.
         */
        private const val REQUEST_CODE = 128
        /**
         * Key under which an empty result is sent after a successful save, so the previous screen
         * can react.
         */
        val requestKey = BookingRemarkFragment::class.java.name
        /**
         * `position` indexes the list fetched again here with the same `status` and `type`; if it
         * is out of range nothing is prefilled and submitting does nothing.
         */
        fun navigate(navController: NavController, type: String, status: String, position: Int) {
            navController.navigate(
                "user/house/booking/remark?type=$type&status=$status&position=$position",
                getNavOptions()
            )
        }
    }

    private var _binding: FragmentBookingRemarkBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModels<BookingViewModel>()

    /**
     * Read from the arguments on every access; a missing argument falls back to the literal
     * default.
     */
    private val position: Int get() = arguments?.getInt("position") ?: 0
    private val type: String get() = arguments?.getString("type") ?: "121001"
    private val status get() = arguments?.getString("status") ?: "047001"

    private val navController get() = findNavController()

    /**
     * One click handler serves every item view; it finds the clicked view's holder to learn which
     * URI was tapped.
     */
    private val remarkAdapter =
        RemarkAdapter { v: View ->
            val holder = binding.recyclerView.findContainingViewHolder(v)?.let {
                // NO_POSITION shows up while an item is being removed or is not yet bound, so the
                // click is ignored.
                if (it.bindingAdapterPosition == RecyclerView.NO_POSITION) null else it
            } ?: return@RemarkAdapter
            val bindingAdapterPosition = holder.bindingAdapterPosition
            val adapter = holder.bindingAdapter as RemarkAdapter
            val uri = adapter.currentList[bindingAdapterPosition]
            if (v.id == R.id.iv_close) {
                // The filter drops every entry equal to the tapped URI, so duplicates go together.
                // With 4 images and no slot, removing one leaves 3 and the add slot comes back.
                var list = adapter.currentList.filter { it != uri }.toMutableList()
                if (list.size < MAX_SELECTABLE && !list.contains(Uri.EMPTY)) {
                    list.add(Uri.EMPTY)
                }
                adapter.submitList(list)
            } else if (uri == Uri.EMPTY) {
                // The picker limit is the free space: with 1 image chosen it may return up to 3
                // more.
                val size = adapter.currentList.filter { it != Uri.EMPTY }.size
                forImageResult(
                    MAX_SELECTABLE - size,
                    REQUEST_CODE
                )
            } else {
                // The add slot is always last, so the holder position equals the image's index in
                // this slot-free list and can serve as the zoom start index.
                val list = adapter.currentList.filter { it != Uri.EMPTY }.map { it.toString() }
                ZoomHelper.start(v.context, list, holder.bindingAdapterPosition)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingRemarkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The top system-bar inset pads the app bar and the bottom inset pads the root; the
            // insets are returned unconsumed so children still get them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                appBarLayout.setPadding(
                    appBarLayout.paddingLeft,
                    systemBars.top,
                    appBarLayout.paddingRight,
                    appBarLayout.paddingBottom
                )
                root.setPadding(
                    root.paddingLeft,
                    root.paddingTop,
                    root.paddingRight,
                    systemBars.bottom
                )
                windowInsets
            }
            recyclerView.adapter = remarkAdapter
            toolbar.setupWithNavController(navController)
            tvMore.setOnClickListener { v ->
                val layout = (flow.parent as ConstraintLayout)
                val ids = flow.referencedIds
                val checkBoxes = ids.map { layout.findViewById<CheckBox>(it) }
                val checkedCheckBoxes = checkBoxes.filter { it.isChecked }
                val currentList = remarkAdapter.currentList.filter { it != Uri.EMPTY }
                // The submission is rejected only when tags, text and images are all empty; any
                // single one is enough.
                if (checkedCheckBoxes.isEmpty() && etRemark.length() == 0 && currentList.isEmpty()) {
                    if (checkedCheckBoxes.isEmpty()) {
                        ToastUtils.showShort("请选择标签备注")
                    } else if (etRemark.length() == 0) {
                        ToastUtils.showShort("请输入文字备注")
                    } else if (currentList.isEmpty()) {
                        ToastUtils.showShort("请至少选择一张图片")
                    }
                } else if (checkedCheckBoxes.size > 3) {
                    ToastUtils.showShort("最多选择3个标签")
                } else if (v.tag is House) {
                    val reserveId = (v.tag as House).id!!
                    // Each checkbox's tag is the CrowCodeInfo it was built from; a null name is
                    // sent as an empty string.
                    val commentTagList = checkedCheckBoxes.map {
                        (it.tag as CrowCodeInfo).infoName ?: ""
                    }
                    val commentRemark = etRemark.text.toString()
                    // Remote images are paired with a local cache file to download them into
                    val urls = currentList.filter { it.scheme?.startsWith("http") ?: false }.map {
                        Pair(
                            it.toString(),
                            File(v.context.cacheDir, it.pathSegments.last()).absolutePath
                        )
                    }
                    // Any image at all goes through download, even when `urls` is empty, because
                    // download also gathers the local content files. With no images, the remark is
                    // sent without an image list.
                    if (remarkAdapter.currentList.any { it != Uri.EMPTY }) {
                        download(reserveId, commentTagList, commentRemark, urls)
                    } else {
                        addBookingRemark(reserveId, commentTagList, commentRemark, null)
                    }
                }
            }
            awarePermissions()
            // Tags must exist before the booking loads, because prefilling checks boxes by
            // matching their tags.
            getTagList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When data is non-null, the picked URIs are appended after the existing images and the
        // slot is re-added only if room remains. For example, 2 existing plus 2 picked gives 4 and
        // no slot.
        if (requestCode == REQUEST_CODE) {
            data.apply {
                if (this != null) {
                    val result = obtainResult(this)
                    obtainPathResult(this)
                    var list = remarkAdapter.currentList.filter { it != Uri.EMPTY }.toMutableList()
                    list.addAll(result)
                    if (list.size < MAX_SELECTABLE) list.add(Uri.EMPTY)
                    remarkAdapter.submitList(list)
                }
            }
        }
    }

    private fun addBookingRemark(
        reserveId: String,
        commentTagList: List<String>?,
        commentRemark: String?,
        commentImageList: List<String>?
    ) {
        // Observed against the view lifecycle; only success is acted on, and a failure leaves the
        // screen as it is.
        viewModel.addBookingRemark(
            reserveId,
            commentTagList,
            commentRemark,
            commentImageList
        ).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                ToastUtils.showShort("备注成功")
                // The bundle is empty; the result only signals that a remark was saved.
                setFragmentResult(requestKey, bundleOf())
                navController.popBackStack()
            }
        }
    }

    /**
     * Local file paths are uploaded first, and the returned URLs (null ones become empty strings)
     * become the remark's image list.
     */
    private fun upload(reserveId: String, commentTagList: List<String>? = null, commentRemark: String? = null, paths: List<String>) {
        viewModel.uploadBookingRemarkFile(paths)
            .observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    result.getOrNull()?.also {
                        val commentImageList = it.map { it.url ?: "" }
                        addBookingRemark(reserveId, commentTagList, commentRemark, commentImageList)
                    }
                }
            }
    }

    private fun download(reserveId: String, commentTagList: List<String>? = null, commentRemark: String? = null, urls: List<Pair<String, String>>) {
        // `urlPaths` are the downloaded copies of remote images, placed before the content-URI
        // images converted to files. Images whose scheme is neither http-like nor content are not
        // uploaded.
        viewModel.download(urls).observe(viewLifecycleOwner) { urlPaths ->
            val filePaths = remarkAdapter.currentList
                .filter { it != Uri.EMPTY }
                .filter { it.scheme == ContentResolver.SCHEME_CONTENT }
                .map { UriUtils.uri2File(it).absolutePath }
            upload(reserveId, commentTagList, commentRemark, urlPaths + filePaths)
        }
    }

    private fun getBookingList() {
        viewModel.getBookingList(status, type).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                binding.apply {
                    // A missing list or an out-of-range position leaves the form empty and the
                    // submit button without a House.
                    result.getOrNull()?.getOrNull(position)?.also { house ->
                        tvMore.tag = house
                        tvMainTitle.text = house.mainTitle
                        val layout = (flow.parent as ConstraintLayout)
                        val ids = flow.referencedIds
                        val checkBoxes = ids.map { layout.findViewById<CheckBox>(it) }
                        checkBoxes.forEach {
                            val crowCodeInfo = it.tag as CrowCodeInfo
                            // A box is checked when the booking's saved tags contain its name;
                            // saved tags that match no box are ignored.
                            if (house.commentTag?.contains(crowCodeInfo.infoName) ?: false) {
                                it.isChecked = true
                            }
                        }
                        etRemark.setText(house.commentRemark)
                        // Saved image URLs become URIs. Fewer than four get an add slot; more than
                        // four are cut to the first four with no slot, so 5 gives 4.
                        var list = house.commentImage?.map { it.toUri() } ?: listOf()
                        list = if (list.size < MAX_SELECTABLE) {
                            list.toMutableList().apply { add(Uri.EMPTY) }
                        } else list.subList(0, MAX_SELECTABLE)
                        remarkAdapter.submitList(list)
                    }
                }
            }
        }
    }

    private fun getTagList() {
        // Each successful emission rebuilds the checkboxes and then reloads the booking, keeping
        // the order tags-then-prefill.
        viewModel.getTagList().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                it.getOrNull()?.apply {
                    updateTagUI(this)
                    getBookingList()
                }
            }
        }
    }

    private fun updateTagUI(list: List<CrowCodeInfo>) {
        binding.apply {
            val layout = (flow.parent as ConstraintLayout)
            val dm = layout.context.getResources().getDisplayMetrics()
            // Old checkboxes are removed from both the Flow and the layout, so calling this again
            // does not duplicate them.
            flow.referencedIds.forEach {
                val checkBox = layout.findViewById<View>(it)
                flow.removeView(checkBox)
                layout.removeView(checkBox)
            }
            list.forEach {
                val checkBox = AppCompatCheckBox(layout.context).apply {
                    // The checkbox gets 5dp of padding at the sides and 2dp at the top and bottom,
                    // converted to pixels for the current display.
                    val padding =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5F, dm).toInt()
                    val block =
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, dm).toInt()
                    setPadding(padding, block, padding, block)
                    tag = it
                    // A generated id lets the Flow reference the view and lets findViewById find
                    // it again later.
                    id = ViewCompat.generateViewId()
                    // With no check mark shown, the checked state is visible only through the text
                    // colour and background.
                    buttonDrawable = null
                    includeFontPadding = false
                    text = it.infoName
                    textSize = 14F
                    // A ColorStateList uses the first state that matches; the empty set matches
                    // anything, so checked boxes get white text and all others dark grey.
                    setTextColor(
                        ColorStateList(
                            arrayOf(
                                intArrayOf(android.R.attr.state_checked),
                                intArrayOf()
                            ),
                            intArrayOf(
                                Color.WHITE,
                                Color.parseColor("#333333")
                            )
                        )
                    )
                    // This works the same way: checked boxes get a left-to-right gradient and
                    // others a flat light fill, both with 5dp corners.
                    background = StateListDrawable().apply {
                        val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5F, dm)
                        addState(intArrayOf(android.R.attr.state_checked), GradientDrawable().apply {
                            orientation = GradientDrawable.Orientation.LEFT_RIGHT
                            colors = listOf("#256DBE", "#00C7C4").map { Color.parseColor(it) }.toIntArray()
                            setCornerRadius(cornerRadius)
                        })
                        addState(intArrayOf(), GradientDrawable().apply {
                            setColor(Color.parseColor("#F6F7F8"))
                            setCornerRadius(cornerRadius)
                        })
                    }
                }
                val layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The view must be a child of the ConstraintLayout before the Flow can reference
                // it.
                layout.addView(checkBox, -1, layoutParams)
                flow.addView(checkBox)
            }
        }
    }

    /**
     * Set only by the permission callback below.
     */
    private var isGranted = false
    private fun awarePermissions() {
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = result.filter { it.value }.keys
            // True only when every requested permission was granted.
            val allGranted = granted.size == result.size
            val denied = result.keys.minus(granted)
            denied.minus(denied.filter {
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
            })
            isGranted = allGranted
        }.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        )
    }
}
