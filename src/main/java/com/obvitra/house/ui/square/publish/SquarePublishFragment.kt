/*
 * Lets the user compose a post from text plus up to nine images or a single video, shown as tiles
 * in a grid. The adapter list holds the chosen media Uris, with Uri.EMPTY used as the trailing
 * "add" tile. Picker results arrive in onActivityResult and are merged into that list. The publish
 * button picks the video, image or text path, calls the view model and observes the returned
 * LiveData, then leaves for the square screen on success. Two flags are shared between callbacks:
 * isLoading blocks a second publish, and isGranted, set by the permission request started in
 * onViewCreated, gates tile taps.
 */
package com.obvitra.house.ui.square.publish

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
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
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.square.SquareFragment
import com.obvitra.house.ui.viewmodel.old.CircleViewModel
import com.obvitra.media.matisse.forImageResult
import com.obvitra.media.matisse.forResult
import com.obvitra.media.matisse.obtainPathResult
import com.obvitra.media.matisse.obtainResult
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SquarePublishFragment : Hilt_SquarePublishFragment() {
    private val viewModel: CircleViewModel by viewModels()
    private var _binding: FragmentSquarePublishBinding? = null
    /**
     * Only non-null between onCreateView and onDestroyView; reading it outside that window throws
     * IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)
    private val navController get() = findNavController()
    /**
     * Stays false until the permission callback reports that every requested permission was
     * granted.
     */
    private var isGranted: Boolean = false
    /**
     * Set true when a publish starts and cleared when its result LiveData emits, whether or not it
     * succeeded.
     */
    private var isLoading: Boolean = false
    /**
     * The adapter calls this for taps on either a tile's close button or the tile itself; the
     * clicked view decides which branch runs.
     */
    private val publishAdapter = PublishAdapter { childView ->
        if (!isGranted) {
            ToastUtils.showShort("系统权限被禁用，请手动开启")
            return@PublishAdapter
        }

        // adapterPosition 为条目显示位置，bindingAdapterPosition 为条目数据源位置
        val holder = binding.recyclerView.findContainingViewHolder(childView) ?: return@PublishAdapter
        val adapterPosition = holder.bindingAdapterPosition
        // NO_POSITION means the holder is being removed or its data is not bound yet, so the tap
        // is ignored.
        if (adapterPosition == RecyclerView.NO_POSITION) return@PublishAdapter
        val adapter = holder.bindingAdapter as PublishAdapter
        val item = adapter.currentList[adapterPosition]
        holder as VHPublish

        val context = childView.context
        if (childView == holder.binding.ivClose) {
            // Rebuilds the list without the removed entry and without the placeholder, then
            // re-adds the placeholder if needed. For example, closing img1 in [img1, img2, EMPTY]
            // gives [img2]; there is no video and 1 < 9, so the result is [img2, EMPTY].
            val list = adapter.currentList.filterIndexed { index, uri -> uri != Uri.EMPTY && index != adapterPosition }.toMutableList()
            if (list.isNotEmpty()) {
                val videoItem = list.firstOrNull { uri ->
                    val mimeType = context.contentResolver.getType(uri) ?: return@firstOrNull false
                    mimeType.startsWith("video")
                }

                // 没有视频且图片数量在允许范围内，需要添加一个添加按钮
                if (videoItem == null && list.size < MAX_IMAGE_SELECTABLE) list.add(Uri.EMPTY)
            } else {
                // Removing the last media item leaves only the placeholder tile.
                list.add(Uri.EMPTY)
            }
            adapter.submitList(list)
        } else if (childView == holder.itemView) {
            if (item == Uri.EMPTY) {
                // With no media yet, the picker allows 9 images or 1 video; otherwise it allows
                // only images, up to the remaining count. With 3 images chosen, it calls
                // forImageResult(6, …).
                val size = adapter.currentList.filterNot { it == Uri.EMPTY }.size
                if (size <= 0) forResult(MAX_IMAGE_SELECTABLE, MAX_VIDEO_SELECTABLE, REQUEST_CODE)
                else forImageResult(MAX_IMAGE_SELECTABLE - size, REQUEST_CODE)
            } else {
                val mimeType = context.contentResolver.getType(item)
                if (mimeType?.startsWith("video") == true) {
                    ExoPlayerHelper.start(context, item.toString())
                } else {
                    // The placeholder is only ever appended last, so an image tile's position
                    // matches its index in this filtered list.
                    val list = adapter.currentList.filterNot { uri -> uri == Uri.EMPTY }.map(Uri::toString)
                    // 不能使用“占位”的索引值
                    ZoomHelper.start(context, list, adapterPosition)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSquarePublishBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the app bar by the status bar height so the toolbar sits below it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.updatePadding(top = statusBarHeight)
            insets
        }

        // Gives the root a bottom margin equal to the bottom system bar inset, keeping content
        // above the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.layoutParams = layoutParams
            insets
        }
        binding.toolbar.setupWithNavController(navController)

        // The grid starts with only the placeholder tile.
        val list: MutableList<Uri> = mutableListOf(Uri.EMPTY)
        publishAdapter.submitList(list)
        binding.recyclerView.adapter = publishAdapter

        val drawable = GradientDrawable().apply {
            setColor(Color.parseColor("#f0f0f0"))
            cornerRadius = SizeUtils.dp2px(5f).toFloat()
        }
        binding.etContent.background = drawable

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Shows the typed length against 140.
                binding.tvHint.text = "${s?.length}/140"
            }
        })

        // The order of checks is video, then images, then text only. Only a text-only post
        // requires non-empty text; a media post may go out with an empty caption.
        binding.tvPublish.setOnClickListener {
            if (isLoading) {
                ToastUtils.showShort("正在发布中，请稍候")
                return@setOnClickListener
            }

            if (publishAdapter.currentList.any { uri -> uri != Uri.EMPTY }) {
                val video = publishAdapter.currentList.filterNot { it == Uri.EMPTY }.firstOrNull { uri ->
                    val mimeType = it.context.contentResolver.getType(uri) ?: return@firstOrNull false
                    mimeType.startsWith("video")
                }
                if (video != null) {
                    val content = binding.etContent.text.toString()
                    // The content Uri is turned into a file path because the view model takes
                    // paths.
                    val videoPath = UriUtils.uri2File(video).absolutePath
                    publishVideo(content, videoPath)
                    return@setOnClickListener
                }

                val content = binding.etContent.text.toString()
                val imagePaths = publishAdapter.currentList.filterNot { it == Uri.EMPTY }.map { uri -> UriUtils.uri2File(uri).absolutePath }
                publishImage(content, imagePaths)
                return@setOnClickListener
            }

            if (publishAdapter.currentList.any { it != Uri.EMPTY }) return@setOnClickListener

            // Empty text with no media is rejected with a toast.
            if (binding.etContent.length() == 0) {
                ToastUtils.showShort("请输入发布内容")
                return@setOnClickListener
            }
            val content = binding.etContent.text.toString()
            publishText(content)
        }
        awarePermissions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result, such as a cancelled picker, leaves the list unchanged.
        if (data == null) return

        val list = obtainResult(data)
        obtainPathResult(data)

        // Keeps the existing media without the placeholder, appends the new picks, and re-adds the
        // placeholder only if there is no video and fewer than 9 items. For example, 4 images plus
        // 5 picked makes 9, so no add tile remains.
        val originList = publishAdapter.currentList.filterNot { it == Uri.EMPTY }.toMutableList()
        originList.addAll(list)

        val mimeType = originList.firstOrNull { uri ->
            val mimeType = requireContext().contentResolver.getType(uri) ?: return@firstOrNull false
            mimeType.startsWith("video")
        }
        if (mimeType == null && originList.size < MAX_IMAGE_SELECTABLE) originList.add(Uri.EMPTY)
        publishAdapter.submitList(originList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it does not hold views past the view lifecycle.
        _binding = null
    }

    /**
     * Shows the progress indicator and sets isLoading before the call. The observer is tied to
     * viewLifecycleOwner, so it is removed when the view is destroyed. On failure the user stays
     * on this screen with loading cleared; on success this screen is popped and the square screen
     * is opened.
     */
    private fun publishVideo(content: String, videoPath: String) {
        binding.circularProgressIndicator.show()
        isLoading = true
        val result = viewModel.publishVideo(content, videoPath)
        result.observe(viewLifecycleOwner) {
            binding.circularProgressIndicator.hide()
            isLoading = false
            if (!it.isSuccess) return@observe

            ToastUtils.showShort("发布成功")
            navController.popBackStack()
            SquareFragment.navigate(navController)
        }
    }

    /**
     * Follows the same progress, loading and navigation steps as publishVideo, but passes the
     * image paths.
     */
    private fun publishImage(content: String, imagePaths: List<String>) {
        binding.circularProgressIndicator.show()
        isLoading = true
        val result = viewModel.publishImage(content, imagePaths)
        result.observe(viewLifecycleOwner) {
            binding.circularProgressIndicator.hide()
            isLoading = false
            if (!it.isSuccess) return@observe

            ToastUtils.showShort("发布成功")
            navController.popBackStack()
            SquareFragment.navigate(navController)
        }
    }

    /**
     * Follows the same progress, loading and navigation steps as publishVideo, sending text only.
     */
    private fun publishText(content: String) {
        binding.circularProgressIndicator.show()
        isLoading = true
        val result = viewModel.publishText(content)
        result.observe(viewLifecycleOwner) {
            binding.circularProgressIndicator.hide()
            isLoading = false
            if (!it.isSuccess) return@observe

            ToastUtils.showShort("发布成功")
            navController.popBackStack()
            SquareFragment.navigate(navController)
        }
    }

    /**
     * Registers the launcher and launches it at once. Registration happens in onViewCreated, which
     * runs before the fragment is started, as registerForActivityResult requires. If any one
     * permission is denied, such as the camera, isGranted stays false and every tile tap only
     * shows a toast.
     */
    private fun awarePermissions() {
        // 定义请求权限
        val permissionsLauncher = this.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ActivityResultCallback {
            // 同意过的权限
            val grantedList = it.filterValues { isGranted -> isGranted }.keys.toList()
            // 已拥有所有的权限
            isGranted = grantedList.size == it.size
            // 被拒绝的权限
            val deniedList = it.minus(grantedList).keys.toList()
            // 被拒绝后可以再申请的权限
            val canReapplyList = deniedList.filter { ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it) }
            // 被拒绝后不能再申请的权限
            val cannotReapplyList = deniedList.minus(canReapplyList)
        })

        // All three must be granted for isGranted to become true.
        val permissions = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
        )
        // 启动权限申请
        permissionsLauncher.launch(permissions)
    }

    companion object {
        /**
         * Builds a deep link from the route string with an empty query. It navigates only when the
         * graph has a matching deep link and otherwise does nothing.
         */
        fun navigate(navController: NavController) {
            val routeUri = navController.context.resources.getString(R.string.route_square_publish)
            val uri = NavDestination.createRoute(routeUri).toUri().buildUpon().encodedQuery("").build()
            val navDestination = navController.graph
            if (navDestination.hasDeepLink(uri)) {
                navController.navigate(uri, getNavOptions(), null)
            }
        }
        /**
         * Sets both the picker's image limit and the point at which no add tile is appended.
         */
        private const val MAX_IMAGE_SELECTABLE = 9
        private const val MAX_VIDEO_SELECTABLE = 1
        /**
         * Passed to the picker calls; onActivityResult does not compare it.
         */
        private const val REQUEST_CODE = 128
    }
}
