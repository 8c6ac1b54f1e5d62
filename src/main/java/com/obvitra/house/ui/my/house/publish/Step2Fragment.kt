/*
 * Runs the second step of publishing a house: four fixed property-certificate rows and four free
 * "other" image slots, each filled from the house's stored images. onViewCreated gives both
 * adapters empty slots, asks for storage and camera permissions, then refresh loads every slot
 * from HouseResViewModel, keeping the first image of each certificate kind and the first four
 * other images and deleting the rest. A tap in either list records the row in isOther and
 * bindingAdapterPosition and opens the image picker. onActivityResult then routes the picked path
 * to that row's upload, which deletes the image it replaces. The next-step button checks the first
 * two certificate rows, then commits the house before moving to step 3.
 */
package com.obvitra.house.ui.my.house.publish

import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHousePublish2Binding
import com.obvitra.house.old.ZoomHelper
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import com.obvitra.media.matisse.forImageResult
import com.obvitra.media.matisse.obtainPathResult
import com.obvitra.media.matisse.obtainResult
import dagger.hilt.android.AndroidEntryPoint

/**
 * 类描述： 第 2 步 发布房产
 */
@AndroidEntryPoint(Fragment::class)
class Step2Fragment : Hilt_Step2Fragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view binding never outlives the
     * view it was inflated for.
     */
    private var _binding: FragmentHousePublish2Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; callbacks that touch it are all
     * tied to viewLifecycleOwner or to views of the current binding.
     */
    private val binding get() = checkNotNull(_binding)

    // 范例图片集
    private lateinit var exampleList: List<Uri>

    /**
     * Scoped to this fragment, so every load, upload, delete and commit below goes through the
     * same instance.
     */
    private val viewModel by viewModels<HouseResViewModel>()
    /**
     * Stays -1 until the first tap; permit taps hold 0 to 3, which also index exampleList and the
     * four upload branches.
     */
    private var bindingAdapterPosition = -1 // 当前 ViewHolder 的 bindingAdapterPosition

    // 申请权限结果
    private var isGranted = false

    // true: 其他页
    private var isOther = false

    /**
     * Read from the "city_id" argument that navigate puts in the deep-link query; a missing
     * argument gives an empty string instead of null.
     */
    private val cityId: String get() = arguments?.getString("city_id").orEmpty()
    /**
     * Read from the "house_id" query argument that navigate always supplies, since navigate
     * returns early when houseId is null.
     */
    private val houseId: String get() = arguments?.getString("house_id").orEmpty()
    /**
     * Constructed in onViewCreated with this fragment, so it is only usable after the view exists.
     */
    private lateinit var permitAdapter: PermitAdapter // 房产证
    private lateinit var otherAdapter: OtherAdapter // 其他页

    private val navController get() = findNavController()

    /**
     * Example URIs are built here, before any view exists, because they depend only on the
     * context's resources.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: entry n is the example shown for permit row n, so the four drawables line
        // up with the four permit titles below.
        exampleList = listOf(
            R.drawable.ic_example_1,
            R.drawable.ic_example_2,
            R.drawable.ic_example_3,
            R.drawable.ic_example_4
        ).map { id ->
            val resources = requireContext().resources
            Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(id))
                .appendPath(resources.getResourceTypeName(id))
                .appendPath(resources.getResourceEntryName(id))
                .build()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHousePublish2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both adapters are rebuilt on every new view, so slot contents always come from the
        // refresh at the end of this method.
        permitAdapter = PermitAdapter(this)
        otherAdapter = OtherAdapter(this)

        val list = listOf(
            "*房产证首页，确保证照片清晰",
            "*房产证内容页，确保证照片清晰",
            "房产证户型页，确保证照片清晰",
            "房产证登记页，确保证照片清晰"
        ).map { title ->
            SpannableString.valueOf(title).apply {
                // Only titles containing an asterisk get the span, and it colours just index 0,
                // which in these titles is the asterisk marking a required page.
                if (title.contains("*"))
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF3888")),
                        0,
                        1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
            }
        }
        // Each row starts with no image; refresh fills houseAssets later by index, so this list
        // must keep exactly four entries in this order.
        permitAdapter.submitList(list.map { title -> Step2Model(houseAssets = null, text = title) })
        // Four null slots mean four empty "other" pictures; getOtherPage and uploadOtherPage
        // overwrite them by index 0 to 3.
        otherAdapter.submitList(listOf(null, null, null, null))

        // 适配沉浸式状态栏
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top inset pads the app bar under the status bar and the bottom inset pads the root
            // above the navigation bar; the insets are returned unconsumed so child views still
            // receive them.
            binding.appBarLayout.updatePadding(top = insets.top)
            binding.root.updatePadding(bottom = insets.bottom)
            windowInsets
        }

        // Lets the toolbar's up button use the same NavController as the previous-step button.
        binding.toolbar.setupWithNavController(navController)

        binding.rvPermit.adapter = permitAdapter
        binding.rvOther.adapter = otherAdapter

        // 监听
        binding.tvPreStep.setOnClickListener {
            // Goes back to the previous step without committing anything; uploads already done
            // stay on the server.
            navController.navigateUp()
        }
        // Only the first two permit rows are required, matching the asterisked titles; rows 2 and
        // 3 may stay empty.
        binding.tvNextStep.setOnClickListener {
            // 校验房产证是否都填了
            val holder0 = binding.rvPermit.findViewHolderForAdapterPosition(0)
            // If a row is not currently bound to a view, findViewHolderForAdapterPosition gives
            // null and the check for that row is skipped.
            if (holder0 is VHPermit) {
                // Reads the model from the item view's tag; a tag that is not a Step2Model counts
                // as a missing image and blocks the next step.
                val item = holder0.itemView.tag as? Step2Model
                if (item?.houseAssets == null) {
                    ToastUtils.showShort("请选择房产证首页")
                    return@setOnClickListener
                }
            }
            val holder1 = binding.rvPermit.findViewHolderForAdapterPosition(1)
            if (holder1 is VHPermit) {
                val item = holder1.itemView.tag as? Step2Model
                if (item?.houseAssets == null) {
                    ToastUtils.showShort("请选择房产证内容页")
                    return@setOnClickListener
                }
            }
            // 提交发布信息
            commitHouseInfo(houseId)
        }

        // Registers and launches the permission request in the same call, so it runs each time the
        // view is created.
        awarePermissions() // 动态申请权限
        // Runs after both adapters have their slot lists, because every load callback indexes
        // currentList by slot.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Handles the picker started by forImageResult; only results carrying REQUEST_CODE and
     * non-null data are used, and only the first returned path is uploaded since MAX_SELECTABLE is
     * 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE && data != null) {
            obtainResult(data)
            val pathList = obtainPathResult(data)
            val imagePath = pathList[0]

            // isOther and bindingAdapterPosition are the values onClick stored when the picker was
            // opened; permit positions outside 0 to 3 match no branch and upload nothing.
            if (!isOther) {
                // 上传新图片，成功后再删除旧图片
                when (bindingAdapterPosition) {
                    0 -> uploadHomePage(houseId, imagePath) // 房产首页
                    1 -> uploadContentPage(houseId, imagePath) // 房产内容页
                    2 -> uploadTypePage(houseId, imagePath) // 房产户型页
                    3 -> uploadRegisterPage(houseId, imagePath) // 房产登记页
                }
            } else {
                uploadOtherPage(houseId, imagePath)
            }
        }
    }

    /**
     * Both adapters are built with this fragment, and the tapped view is matched against both
     * lists; a view sits in at most one of them, so at most one branch runs.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        val context = v.context ?: return

        // 获取房产证 Holder
        val permitHolder = binding.rvPermit.findContainingViewHolder(v)
        if (permitHolder is VHPermit) {
            // isOther and bindingAdapterPosition remember which row started the picker.
            // onActivityResult and the uploads it starts read them later.
            isOther = false
            bindingAdapterPosition = permitHolder.bindingAdapterPosition

            // Only the add button opens the picker; any other view in a permit row besides the
            // example button just updates isOther and the position.
            if (permitHolder.ivAdd == v) { // 上传按钮
                forImageResult(MAX_SELECTABLE, REQUEST_CODE)
            } else if (permitHolder.ivExample == v) {  // 范例按钮
                // Uses the row position as the index, so the example shown for row 2 is
                // ic_example_3.
                val imagePath = exampleList[bindingAdapterPosition].toString()
                ZoomHelper.start(context, listOf(imagePath), bindingAdapterPosition)
            }
        }

        // 获取其他页 Holder
        val otherHolder = binding.rvOther.findContainingViewHolder(v)
        // Any tap inside an "other" row opens the picker, with the row index recorded for
        // uploadOtherPage.
        if (otherHolder is VHOther) {
            isOther = true
            bindingAdapterPosition = otherHolder.bindingAdapterPosition
            forImageResult(MAX_SELECTABLE, REQUEST_CODE)
        }
    }

    /**
     * Fires five independent requests; each callback updates only its own slot, so their
     * completion order does not matter.
     */
    private fun refresh() {
        getHomePage(houseId) // 房产首页
        getContentPage(houseId) // 房产内容页
        getTypePage(houseId) // 房产户型页
        getRegisterPage(houseId) // 房产登记页
        getOtherPage(houseId) // 其他页
    }

    // 申请权限
    private fun awarePermissions() {
        // The callback only keeps whether every permission was granted in isGranted.
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            val granted = result.filter { it.value }.mapNotNull { it.key } // 同意授权的权限
            // Worked case: storage granted but camera denied with no rationale gives allGranted
            // false, partDenied empty and deniedPermanently holding CAMERA.
            val allGranted = granted.size == result.size // 全部同意
            val denied = (result - granted).keys.toList() // 拒绝授权的权限
            val partDenied = denied.filter { shouldShowRequestPermissionRationale(it) } // 部分拒绝
            val deniedPermanently = denied - partDenied // 永久拒绝
            isGranted = allGranted
        }.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        )
    }

    // 获取房产证首页
    private fun getHomePage(houseId: String) {
        // 提前加载查看房产证首页
        viewModel.getHouseImageList(houseId, TYPE, KEY_HOME_PAGE).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // The model is changed in place rather than replaced, so notifyItemChanged is what
                // makes the row redraw.
                val model = permitAdapter.currentList[0]
                model.houseAssets = result.getOrNull()?.firstOrNull()
                permitAdapter.notifyItemChanged(0)

                // Keeps only the first returned image for this page and deletes the others of the
                // same kind that have an id; for results [A, B, C] row 0 shows A and B and C are
                // deleted. An empty result clears the row.
                result.getOrNull()
                    ?.filterIndexed { index, item -> index != 0 && item.id != null && item.detailType == KEY_HOME_PAGE }
                    ?.forEach {
                        deleteById(it.id!!)
                    }
            }
        }
    }

    // 获取房产证内容页
    private fun getContentPage(houseId: String) {
        // 提前加载查看房产证内容页
        viewModel.getHouseImageList(houseId, TYPE, KEY_CONTENT_PAGE).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val model = permitAdapter.currentList[1]
                model.houseAssets = result.getOrNull()?.firstOrNull()
                permitAdapter.notifyItemChanged(1)

                result.getOrNull()
                    ?.filterIndexed { index, item -> index != 0 && item.id != null && item.detailType == KEY_CONTENT_PAGE }
                    ?.forEach {
                        deleteById(it.id!!)
                    }
            }
        }
    }

    // 获取房产证户型页
    private fun getTypePage(houseId: String) {
        // 提前加载查看房产证户型页
        viewModel.getHouseImageList(houseId, TYPE, KEY_TYPE_PAGE).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val model = permitAdapter.currentList[2]
                model.houseAssets = result.getOrNull()?.firstOrNull()
                permitAdapter.notifyItemChanged(2)

                result.getOrNull()
                    ?.filterIndexed { index, item -> index != 0 && item.id != null && item.detailType == KEY_TYPE_PAGE }
                    ?.forEach {
                        deleteById(it.id!!)
                    }
            }
        }
    }

    // 获取房产证登记页
    private fun getRegisterPage(houseId: String) {
        // 提前加载查看房产证登记页
        viewModel.getHouseImageList(houseId, TYPE, KEY_REGISTER_PAGE).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                val model = permitAdapter.currentList[3]
                model.houseAssets = result.getOrNull()?.firstOrNull()
                permitAdapter.notifyItemChanged(3)

                result.getOrNull()
                    ?.filterIndexed { index, item -> index != 0 && item.id != null && item.detailType == KEY_REGISTER_PAGE }
                    ?.forEach {
                        deleteById(it.id!!)
                    }
            }
        }
    }

    // 获取房产证其他页
    private fun getOtherPage(houseId: String) {
        // 提前加载其他页
        viewModel.getHouseImageList(houseId, TYPE, KEY_OTHER_PAGE).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // A copy is edited and submitted, so the adapter receives a new list object
                // instead of a changed currentList.
                val list = otherAdapter.currentList.toMutableList()
                result.getOrNull()?.forEachIndexed { index, assets ->
                    if (index < 4) {
                        // Only slots 0 to 3 are filled; with two results, slots 2 and 3 keep their
                        // previous values, null on first load.
                        list[index] = assets
                    }
                }
                otherAdapter.submitList(list)

                // 删除多余的图片，最多只保留 4 张
                result.getOrNull()?.filterIndexed { index, item ->
                    index > 3 && item.id != null && item.detailType == KEY_OTHER_PAGE
                }?.forEach {
                    // With six results, the fifth and sixth images (index 4 and 5) are deleted
                    // when they have an id and the other-page key.
                    deleteById(it.id!!)
                }
            }
        }
    }

    /**
     * 上传房产证首页
     *
     * @param houseId 房产编号
     * @param imagePath 路径
     */
    private fun uploadHomePage(houseId: String, imagePath: String) {
        // The slot is read from bindingAdapterPosition when the upload starts, so a tap on another
        // row before the result arrives does not move the result.
        val i = bindingAdapterPosition
        // The old image is deleted only after the upload succeeds; on failure the row keeps its
        // previous image and nothing is deleted.
        viewModel.uploadHouseImageList(houseId, TYPE, KEY_HOME_PAGE, listOf(imagePath))
            .observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    val model = permitAdapter.currentList[i]
                    model.houseAssets?.id?.let { deleteById(it) }
                    // Takes the first asset the upload returns; an empty result leaves the row
                    // with no image even though the old one was deleted.
                    model.houseAssets = result.getOrNull()?.firstOrNull()
                    permitAdapter.notifyItemChanged(i)
                }
            }
    }

    /**
     * 上传房产证内容页
     *
     * @param houseId 房产编号
     * @param imagePath 路径
     */
    private fun uploadContentPage(houseId: String, imagePath: String) {
        // Same flow as uploadHomePage, under the content-page key.
        val i = bindingAdapterPosition
        viewModel.uploadHouseImageList(houseId, TYPE, KEY_CONTENT_PAGE, listOf(imagePath))
            .observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    val model = permitAdapter.currentList[i]
                    model.houseAssets?.id?.let { deleteById(it) }
                    model.houseAssets = result.getOrNull()?.firstOrNull()
                    permitAdapter.notifyItemChanged(i)
                }
            }
    }

    /**
     * 上传房产证户型页
     *
     * @param houseId 房产编号
     * @param imagePath 路径
     */
    private fun uploadTypePage(houseId: String, imagePath: String) {
        // Same flow as uploadHomePage, under the floor-plan key.
        val i = bindingAdapterPosition
        viewModel.uploadHouseImageList(houseId, TYPE, KEY_TYPE_PAGE, listOf(imagePath))
            .observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    val model = permitAdapter.currentList[i]
                    model.houseAssets?.id?.let { deleteById(it) }
                    model.houseAssets = result.getOrNull()?.firstOrNull()
                    permitAdapter.notifyItemChanged(i)
                }
            }
    }

    /**
     * 上传房产证登记页
     *
     * @param houseId 房产编号
     * @param imagePath 路径
     */
    private fun uploadRegisterPage(houseId: String, imagePath: String) {
        // Same flow as uploadHomePage, under the registration key.
        val i = bindingAdapterPosition
        viewModel.uploadHouseImageList(houseId, TYPE, KEY_REGISTER_PAGE, listOf(imagePath))
            .observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    val model = permitAdapter.currentList[i]
                    model.houseAssets?.id?.let { deleteById(it) }
                    model.houseAssets = result.getOrNull()?.firstOrNull()
                    permitAdapter.notifyItemChanged(i)
                }
            }
    }

    /**
     * 上传房产证其他页
     *
     * @param houseId 房产编号
     * @param imagePath 路径
     */
    private fun uploadOtherPage(houseId: String, imagePath: String) {
        // Same as the permit uploads: the target slot is whatever
        // bindingAdapterPosition holds when the upload starts.
        val i = bindingAdapterPosition
        viewModel.uploadHouseImageList(houseId, TYPE, KEY_OTHER_PAGE, listOf(imagePath))
            .observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    val list = otherAdapter.currentList.toMutableList()
                    // The previous occupant of slot i is deleted first, then replaced; a null slot
                    // deletes nothing.
                    list[i]?.id?.let { deleteById(it) }
                    list[i] = result.getOrNull()?.firstOrNull()
                    otherAdapter.submitList(list)
                }
            }
    }

    // 根据 ID 删除房产证图片
    private fun deleteById(id: String) {
        // The result is observed but ignored, so a failed delete is not reported and the rows keep
        // what the caller already set.
        viewModel.deleteHouseImage(id).observe(viewLifecycleOwner) { }
    }

    // 提交发布
    private fun commitHouseInfo(houseId: String) {
        // Moves on to step 3 only on success; a failed commit leaves the user on this page with no
        // message from here.
        viewModel.commitHouseInfo(houseId).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // 进入房产发布第 3 步
                Step3Fragment.navigate(navController)
            }
        }
    }

    /**
     * TYPE and the KEY values are sent as-is to the image list, upload and delete calls.
     * KEY_CONTENT_PAGE is 013001 and KEY_HOME_PAGE 013002, so the codes do not follow slot order.
     */
    companion object {
        /**
         * These keys also filter which returned items the load methods may delete, through each
         * item's detailType.
         */
        private const val TYPE = "2"
        private const val KEY_CONTENT_PAGE = "013001" // 内容页/房产证内页
        private const val KEY_HOME_PAGE = "013002" // 首页/房产证首页
        private const val KEY_TYPE_PAGE = "013003" // 户型页/房产证户型页
        private const val KEY_REGISTER_PAGE = "013004" // 登记页/房产证登记页
        private const val KEY_OTHER_PAGE = "013005" // 其他页

        private const val MAX_SELECTABLE = 1
        /**
         * Evaluates to 128; the same constant is passed to forImageResult and checked in
         * onActivityResult.
         */
        private const val REQUEST_CODE = 1 shl 7

        fun navigate(navController: NavController, cityId: String?, houseId: String?) {
            // 没有房屋ID时不跳转
            if (houseId == null) {
                // Without a house id nothing happens, so every page this fragment loads has a
                // house id in its arguments.
                return
            }

            val destination = navController.context
                .resources.getString(R.string.route_user_house_publish_2)
            // For cityId "7" and houseId "42" the query is city_id=7&house_id=42; encodedQuery
            // sets it without percent-encoding, so the ids go in as written.
            val query = "city_id=$cityId&house_id=$houseId"
            val deepLink = Uri.parse(NavDestination.createRoute(destination))
                .buildUpon().encodedQuery(query).build()
            // Navigation happens only if the graph declares a matching deep link; otherwise the
            // call returns silently.
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions())
            }
        }
    }
}
