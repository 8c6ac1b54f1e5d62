/*
 * Builds a screen where the user writes a post and attaches either images or a video, then submits
 * it through CircleViewModel. The adapter's list of Uris holds the shared state: selected media
 * first, then, while more may be added, a single Uri.EMPTY slot. Item taps, the picker result in
 * onActivityResult and the publish button all read or rebuild that list. Publishing picks a text,
 * video or image upload from what the list holds, blocks repeat taps with isLoading, and on
 * success pops this screen and opens the square screen. Media permissions are requested once the
 * view is set up, and isGranted gates item taps.
 */
package com.obvitra.house.ui.home.square.publish

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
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
import com.obvitra.house.databinding.FragmentSquarePublishBinding
import com.obvitra.house.old.ExoPlayerHelper
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.square.SquareFragment
import com.calteza.matisse.forImageResult
import com.calteza.matisse.forResult
import com.calteza.matisse.obtainPathResult
import com.calteza.matisse.obtainResult
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.old.CircleViewModel

@AndroidEntryPoint(Fragment::class)
class SquarePublishFragment : Hilt_SquarePublishFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; the binding getter throws outside
     * that span, so adapter and observer callbacks depend on the view still existing.
     */
    private var _binding: FragmentSquarePublishBinding? = null
    private val binding: FragmentSquarePublishBinding
        get() = _binding!!

    private val navController: NavController
        get() = findNavController()

    private val viewModel by viewModels<CircleViewModel>()

    // Uri.EMPTY marks the trailing "add" slot in the list
    private val publishAdapter = PublishAdapter { view ->
        if (!isGranted) {
            // isGranted starts false and is set only by the permission callback, so every tap on a
            // row or its close button is refused until all requested permissions are granted.
            ToastUtils.showShort("系统权限被禁用，请手动开启")
            return@PublishAdapter
        }
        // A holder that is being removed reports NO_POSITION and is skipped, so position below is
        // always a valid index into currentList.
        binding.recyclerView.findContainingViewHolder(view)
            ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
            ?.let { vh ->
                val position = vh.bindingAdapterPosition
                val adapter = vh.bindingAdapter as PublishAdapter
                // Can be Uri.EMPTY when the add slot itself was tapped.
                val file = adapter.currentList[position]
                vh as VHPublish
                view.context.apply {
                    // The close button rebuilds the list without the tapped entry and without the
                    // old slot. Example: [img1, img2, EMPTY] with index 0 closed gives [img2]; no
                    // video and 1 < 9, so it becomes [img2, EMPTY]. No slot is added back while a
                    // video remains.
                    if (view == vh.binding.ivClose) {
                        val filter = adapter.currentList.filterIndexed { index, uri ->
                            uri != Uri.EMPTY && index != position
                        }.toMutableList()

                        val video = filter.firstOrNull {
                            contentResolver.getType(it)?.startsWith("video") == true
                        }

                        when {
                            // when takes only the first matching branch, so removing the last item
                            // leaves exactly one slot.
                            filter.isEmpty() -> filter.add(Uri.EMPTY)
                            video == null && filter.size < MAX_IMAGE_SELECTABLE -> filter.add(Uri.EMPTY)
                        }

                        adapter.submitList(filter)

                    } else if (view == vh.itemView) {
                        // With nothing chosen yet, the picker is opened with both the image and
                        // the video limits; after that, only images can be added, capped so the
                        // total stays at nine. For example, 4 chosen gives maxSelectable 5.
                        if (file == Uri.EMPTY) {
                            val size = adapter.currentList.filter { item -> item != Uri.EMPTY }.size
                            if (size <= 0) {
                                this@SquarePublishFragment.forResult(
                                    MAX_IMAGE_SELECTABLE,
                                    MAX_VIDEO_SELECTABLE,
                                    REQUEST_CODE
                                )
                            } else {
                                this@SquarePublishFragment.forImageResult(
                                    maxSelectable = MAX_IMAGE_SELECTABLE - size,
                                    requestCode = REQUEST_CODE
                                )
                            }
                        } else {
                            // The MIME type decides the preview. A video gets only its own Uri
                            // string. Images get every real Uri plus the tapped position. That
                            // position is still correct in the filtered list because the slot is
                            // only ever placed last.
                            val type = contentResolver.getType(file)
                            if (type?.startsWith("video") == true) {
                                ExoPlayerHelper.start(this, file.toString())
                            } else {
                                val toList = adapter.currentList
                                    .filter { item -> item != Uri.EMPTY }
                                    .map { it.toString() }

                                ZoomHelper.start(this, toList, position)
                            }
                        }
                    }
                }
            }
    }

    /**
     * True from the start of a publish call until its LiveData first emits.
     */
    private var isLoading: Boolean = false

    /**
     * Stays false until every requested permission is granted in the callback in awarePermissions.
     */
    private var isGranted: Boolean = false

    companion object {

        private const val MAX_VIDEO_SELECTABLE = 1

        /**
         * Caps the number of images, both in the add-slot rule and in the picker limit.
         */
        private const val MAX_IMAGE_SELECTABLE = 9

        /**
         * Passed to both picker calls.
         */
        private const val REQUEST_CODE = 128


        /**
         * Builds a deep link from the route string with an empty encoded query. It navigates only
         * when the graph has a matching deep link; otherwise the call does nothing.
         */
        fun navigate(navController: NavController) {
            val route = navController.context.resources.getString(R.string.route_square_publish)
            val build = Uri.parse(NavDestination.createRoute(route))
                .buildUpon()
                .encodedQuery("")
                .build()
            if (navController.graph.hasDeepLink(build)) {
                navController.navigate(build, navOptions, null)
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquarePublishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the app bar by the top system-bar inset so the toolbar sits below the status bar.
        // The insets are returned unchanged so dispatch continues.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { _view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            _view.setPadding(
                _view.paddingLeft,
                statusBars,
                _view.paddingRight,
                _view.paddingBottom
            )
            insets
        }

        // Applies the bottom system-bar inset as a bottom margin. The cast requires the root's
        // layout params to be MarginLayoutParams, or it throws.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _view, insets ->
            val _layoutParams: ViewGroup.MarginLayoutParams =
                _view.layoutParams as ViewGroup.MarginLayoutParams
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            _layoutParams.bottomMargin = navigationBars
            _view.layoutParams = _layoutParams
            insets
        }

        binding.toolbar.setupWithNavController(navController)

        // Starts with only the add slot, so the first tap opens the picker with both image and
        // video limits.
        publishAdapter.submitList(List(1) { Uri.EMPTY })
        binding.recyclerView.adapter = publishAdapter

        binding.etContent.apply {
            // Light grey background with a 5dp corner radius.
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#f0f0f0"))
                cornerRadius = SizeUtils.dp2px(5f).toFloat()
            }

            val watcher = ContentTextWatcher(binding)
            addTextChangedListener(watcher)
        }

        binding.tvPublish.setOnClickListener { view ->
            if (isLoading) {
                ToastUtils.showShort("正在发布中，请稍候")
                return@setOnClickListener
            }

            val files = publishAdapter.currentList

            // all() is true for a list holding only the slot, so such a post is sent as text and
            // must have non-empty text.
            val isFileEmpty = files.all { it == Uri.EMPTY }

            if (isFileEmpty) {
                if (binding.etContent.length() == 0) {
                    ToastUtils.showShort("请输入发布内容")
                    return@setOnClickListener
                }

                publishText(binding.etContent.text.toString())

            } else {
                val filter = files.filter { it != Uri.EMPTY }

                val video = filter.firstOrNull {
                    view.context.contentResolver.getType(it)?.startsWith("video") == true
                }

                // If any entry is a video, only the first video's path is sent. Any images in the
                // list are not sent.
                if (video != null) {
                    val content = binding.etContent.text.toString()
                    // Each Uri is turned into a file path before it reaches the view model.
                    val videoPath = UriUtils.uri2File(video).absolutePath

                    publishVideo(content, videoPath)

                } else {
                    val content = binding.etContent.text.toString()
                    val imagePaths = filter.map { UriUtils.uri2File(it).absolutePath }

                    publishImage(content, imagePaths)
                }
            }
        }

        awarePermissions()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no data intent, the list is left as it is.
        data ?: return

        val obtainResult = obtainResult(data)
        obtainPathResult(data)

        // New picks are appended after the existing media, and the slot is re-added unless there
        // is a video or nine items. Example: 3 images plus 2 picks gives 5 items plus a slot; 4
        // plus 5 gives 9 with no slot.
        val list = publishAdapter.currentList
            .filter { it != Uri.EMPTY }
            .toMutableList()
            .apply {
                addAll(obtainResult)
            }

        val video = list.firstOrNull {
            requireContext().contentResolver.getType(it)?.startsWith("video") == true
        }

        if (video == null && list.size < MAX_IMAGE_SELECTABLE) {
            list.add(Uri.EMPTY)
        }

        publishAdapter.submitList(list)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Shows the progress indicator and sets isLoading, then observes the view model's LiveData for
     * the view's lifetime. Each emission hides the indicator and clears isLoading. A null or
     * failed result stops there, so the user can tap publish again. Success shows a toast, pops
     * this screen and opens SquareFragment.
     */
    private fun publishVideo(content: String, videoPath: String) {
        binding.circularProgressIndicator.show()
        isLoading = true

        viewModel.publishVideo(content, videoPath).observe(viewLifecycleOwner) {
            binding.circularProgressIndicator.hide()
            isLoading = false
            if (it?.isSuccess != true) return@observe

            ToastUtils.showShort("发布成功")
            navController.popBackStack()
            SquareFragment.navigate(navController)
        }
    }

    /**
     * Follows the same loading and success flow as publishVideo, with the list of image paths.
     */
    private fun publishImage(content: String, imagePaths: List<String>) {
        binding.circularProgressIndicator.show()
        isLoading = true

        viewModel.publishImage(content, imagePaths).observe(viewLifecycleOwner) {
            binding.circularProgressIndicator.hide()
            isLoading = false
            if (it?.isSuccess != true) return@observe

            ToastUtils.showShort("发布成功")
            navController.popBackStack()
            SquareFragment.navigate(navController)
        }
    }

    /**
     * Follows the same loading and success flow as publishVideo, with text only.
     */
    private fun publishText(content: String) {
        binding.circularProgressIndicator.show()
        isLoading = true

        viewModel.publishText(content).observe(viewLifecycleOwner) {
            binding.circularProgressIndicator.hide()
            isLoading = false
            if (it?.isSuccess != true) return@observe

            ToastUtils.showShort("发布成功")
            navController.popBackStack()
            SquareFragment.navigate(navController)
        }
    }

    /**
     * Registers the permission launcher and launches it right away. Android 13 and later asks for
     * the image and video media permissions; Android 11 and 12 ask for storage read; older
     * versions also ask for storage write. Camera is requested on all versions.
     */
    private fun awarePermissions() {
        val requestPermissions =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
                val isAllGranted = map.filter { it.value }.keys.toList().size == map.size
                val deniedList = map.minus(map.filter { it.value }.keys)
                val isDeniedWithRequest = deniedList.keys.toList().filter { name ->
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        name
                    )
                }
                val isDeniedWithoutRequest = deniedList.keys.toList().minus(isDeniedWithRequest)

                // This is the only place isGranted changes, so a single denial leaves item taps
                // blocked.
                isGranted = isAllGranted
            }

        requestPermissions.launch(
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.CAMERA
                )
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                else -> arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            }
        )
    }

}
