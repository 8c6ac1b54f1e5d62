/*
 * Shows one house listing. It reads the house id from its arguments, subscribes to the
 * HouseViewModel's house detail, community detail and share streams, and turns each result into
 * views, a map pin, share bundles and a chat card. The results arrive independently, so they meet
 * through fields and view tags: the house detail is stored on the share icon's tag, where the
 * community handler later reads coordinates, and the share result fills the bundles that the share
 * button needs. Scrolling past the title block switches the top bar from transparent to white. The
 * embedded map view is driven by the fragment's own lifecycle callbacks, from view creation to
 * view destruction.
 */
package com.obvitra.house.ui.house.detail

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.baidu.mapapi.model.LatLng
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHouseDetailFromPlatformBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.setup
import com.obvitra.house.route.WebRouter
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.track.Track
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.house.detail.share.HDImageShareDialog
import com.obvitra.house.ui.house.detail.share.HDImageShareHelper
import com.obvitra.house.ui.house.detail.share.HDMiniProgramShareHelper
import com.obvitra.house.ui.house.detail.share.HDShareDialog
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.util.PromiseDialog
import com.sobot.chat.api.model.ConsultingContent
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.HouseDetails
import jetpack.aac.remote_data_source.bean.HouseTag
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.HouseViewModel

@Deprecated("")
@AndroidEntryPoint(Fragment::class)
class HouseDetailFromPlatformFragment : Hilt_HouseDetailFromPlatformFragment() {
    private val viewModel: HouseViewModel by viewModels()

    private var _binding: FragmentHouseDetailFromPlatformBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!

    /**
     * Each adapter is filled by submitList with rows from HouseDetailHelper once the matching data
     * arrives; until then its list is empty.
     */
    private val houseInfoAdapter = HouseDetailAdapter {
    }
    private val houseExtInfoAdapter = HouseDetailAdapter {
    }
    private val communityInfoAdapter = HouseDetailAdapter {
    }

    private val calculatorAdapter = HouseDetailAdapter {
    }

    /**
     * Falls back to an empty string when there are no arguments or no house_id entry, so every use
     * below gets a non-null id.
     */
    private val houseId get() = arguments?.getString("house_id") ?: ""
    /**
     * Stays null until a community result arrives, so a tap on the more link before then passes
     * null to CommunityDetailFragment.navigate.
     */
    private var communityId: String? = null

    private fun getNavController() = findNavController()

    /**
     * Decides both the collect icon artwork and whether a tap runs collect or unCollect. It is set
     * from the house detail and from successful collect results.
     */
    private var isCollected: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 绑定小程序卡片：app房源目录
        Track.app_house_cata(houseId = houseId, opType = "1")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHouseDetailFromPlatformBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wall-clock marks used to report how long the view was on screen.
     */
    private var startMillis = 0L
    private var endMillis = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startMillis = System.currentTimeMillis()

        // The top system bar inset becomes the app bar's top padding, which keeps the back,
        // collect and share icons below the status bar. Returning the insets unchanged lets other
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(
                v.paddingLeft,
                topInset,
                v.paddingRight,
                v.paddingBottom
            )
            insets
        }

        // The bottom bar pads itself by the bottom system bar height, keeping its buttons above
        // the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.layoutBottomBar) { v, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                bottomInset
            )
            insets
        }

        // 底部栏高度变化时同步滚动区域的底部留白
        binding.layoutBottomBar.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            binding.nestedScrollView.setPadding(
                binding.nestedScrollView.paddingLeft,
                binding.nestedScrollView.paddingTop,
                binding.nestedScrollView.paddingRight,
                v.height
            )
        }

        // The map view must receive onCreate before the resume and pause calls forwarded below.
        initHdMapView(savedInstanceState)

        binding.ivBack.setOnClickListener {
            getNavController().navigateUp()
        }
        binding.ivCollect.setOnClickListener {
            if (!isCollected) {
                collect()
                // 绑定小程序卡片：app房源目录
                Track.app_house_cata(houseId = houseId, opType = "3")
            } else
                unCollect()
        }
        binding.ivShare.setOnClickListener {
            // The bundle stays empty until a non-null share result has been processed, so taps
            // before that do nothing.
            if (bundle.isEmpty) {
                return@setOnClickListener
            }
            // The share dialog's callback opens the image share dialog, which reads the image
            // bundle built together with the main bundle.
            val dialog = HDShareDialog {
                val imageDialog = HDImageShareDialog()
                imageDialog.arguments = imageBundle
                imageDialog.showNow(childFragmentManager, null)
            }
            dialog.arguments = bundle
            dialog.showNow(childFragmentManager, null)
        }
        binding.layoutHdInfo.layoutMore.setOnClickListener {
            CommunityDetailFragment.navigate(getNavController(), communityId)
        }
        binding.layoutHdCalculator.tvCustomCalculator.setOnClickListener {
            // The tag holds the latest house detail set by the house detail observer; before it
            // arrives the price falls back to an empty string.
            val hd = it.tag as? HouseDetails
            WebRouter.startMortgageCalculation(getNavController(), hd?.houseDetail?.price ?: "")
        }
        binding.tvContactMe.setOnClickListener {
            ContactMeDialog {
                SobotChatFragment.navigate(getNavController(), consultingContent)
            }.show(childFragmentManager, null)
            Track.app_house_cata(houseId = houseId, opType = "4")
        }
        binding.tvBooking.setOnClickListener {
            // A user who is not logged in is sent to login and the handler stops here, so the
            // booking event is not tracked in that case.
            if (!UserHelper.isLogged()) {
                LoginHelper.login(getNavController())
                return@setOnClickListener
            }
            // The promise dialog appears only the first time, after which the apply dialog opens
            // directly. The flag is written as soon as the dialog is shown, not when its callback
            // runs.
            if (!SPUtils.getInstance().getBoolean("is_show_hd_promise")) {
                PromiseDialog(it.context) {
                    ApplyDialog.newInstance(houseId).show(childFragmentManager, null)
                }.show()
                SPUtils.getInstance().put("is_show_hd_promise", true)
            } else {
                ApplyDialog.newInstance(houseId).show(childFragmentManager, null)
            }

            // 绑定小程序卡片：app房源目录
            Track.app_house_cata(houseId = houseId, opType = "2")
        }
        // The height of the title block is the scroll threshold that updateTitleUI compares
        // against.
        binding.layoutTitle.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            titleHeight = v.height
        }
        // Stores the offset first so that updateTitleUI compares the current position.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            this.scrollY = scrollY
            updateTitleUI()
        })
        // House Info
        binding.layoutHdInfo.rvHouseInfo.adapter = houseInfoAdapter
        binding.layoutHdInfo.rvHouseExtInfo.adapter = houseExtInfoAdapter
        binding.layoutHdInfo.rvCommunityInfo.adapter = communityInfoAdapter
        binding.layoutHdCalculator.rvCalculator.adapter = calculatorAdapter
        // 房屋详情
        getHouseDetail()
        // 小区信息
        getCommunityDetail()
        // ShareModel
        share()
    }

    override fun onResume() {
        super.onResume()
        binding.layoutHdMap.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.layoutHdMap.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses safe calls because state may be saved after onDestroyView has cleared the binding.
        _binding?.layoutHdMap?.mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed with the view rather than the fragment, matching the onCreate call
        // made in onViewCreated.
        binding.layoutHdMap.mapView.onDestroy()

        // 记录页面停留时长（秒）
        endMillis = System.currentTimeMillis()
        // Duration uses integer division, so 95,400 ms is reported as "95" and anything under a
        // second as "0". The param is null only when the id text is literally null.
        Track.app_page_duration(
            module = "007",
            unit = "007001",
            url = javaClass.name,
            param = if ("$houseId" == "null") null else "$houseId",
            duration = ((endMillis - startMillis) / 1000).toString()
        )
        // Cleared last because the map call above still reads the binding.
        _binding = null
    }

    private var scrollY = 0
    private var titleHeight = 0

    /**
     * Example: with titleHeight 120, a scrollY of 121 shows the title on a white bar with the dark
     * icon set, while a scrollY of 120 or less keeps the transparent bar with the masked icons.
     * Called on every scroll and whenever isCollected changes, so the collect icon stays in sync.
     */
    private fun updateTitleUI() = binding.run {
        if (scrollY > titleHeight) {
            tvTitle.visibility = View.VISIBLE
            appBarLayout.setBackgroundColor(Color.WHITE)
            ivBack.setImageResource(R.drawable.ic_on_back_pressed)

            ivCollect.setImageLevel(if (isCollected) 2 else 3)
            if (isCollected)
                ivCollect.setImageResource(R.drawable.ic_hd_collect_s)
            else
                ivCollect.setImageResource(R.drawable.ic_hd_collect)

            ivShare.setImageResource(R.drawable.ic_hd_share)
        } else {
            tvTitle.visibility = View.GONE
            appBarLayout.setBackgroundColor(Color.TRANSPARENT)
            ivBack.setImageResource(R.drawable.ic_house_detail_back)
            if (isCollected)
                ivCollect.setImageResource(R.drawable.ic_hd_collect_s_mask)
            else
                ivCollect.setImageResource(R.drawable.ic_hd_collect_mask)

            ivShare.setImageResource(R.drawable.ic_hd_share_mask)
        }
    }

    /**
     * A null list leaves the current tags untouched; an empty list clears them and adds none.
     */
    private fun updateHouseTags(houseTagList: List<HouseTag>?) {
        if (houseTagList == null) {
            return
        }
        val flowTagList = mutableListOf<HouseTag>().apply { addAll(houseTagList) }
        val llcUserTags = binding.layoutHdInfo.flowHouseTag
        val constraintLayout = llcUserTags.parent as ConstraintLayout
        val metrics = constraintLayout.context.resources.displayMetrics
        // Old tag views are removed from both the flow helper and its parent; without this,
        // repeated updates would stack duplicate tags.
        llcUserTags.referencedIds.map { constraintLayout.findViewById<View>(it) }.forEach {
            llcUserTags.removeView(it)
            constraintLayout.removeView(it)
        }
        flowTagList.map {
            AppCompatTextView(constraintLayout.context).run {
                val paddingStart = SizeUtils.dp2px(6f)
                val paddingVertical = SizeUtils.dp2px(3f)
                // A freshly generated id is needed because the flow helper tracks its members by
                // view id.
                id = ViewCompat.generateViewId()
                includeFontPadding = false
                setPadding(paddingStart, paddingVertical, paddingStart, paddingVertical)
                setTextColor(it.textColor)
                setTextColor(Color.parseColor("#666666"))
                textSize = 9f
                text = it.value
                background = GradientDrawable().apply {
                    setColor(it.backgroundColor)
                    setColor(Color.parseColor("#EEEEEE"))
                    cornerRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 2f, metrics
                    )
                }
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                this
            }
        }.forEach {
            // The view joins the ConstraintLayout first, so the flow helper then references a
            // child of its own parent.
            constraintLayout.addView(it)
            llcUserTags.addView(it)
        }
    }

    private fun updateCommunity(community: Community?) {
        // Assigned even when community is null, so a failed result clears any earlier id.
        communityId = community?.communityId
        if (community != null) {
            binding.layoutHdInfo.tvCommunityName.text = community.communityName
            communityInfoAdapter.submitList(HouseDetailHelper.communityInfoList(community))

            // Coordinates come from the house detail stored on the share icon's tag. If the
            // community result is handled first, the tag is still null and both coordinates become
            // 0.0; the same happens for values that do not parse as numbers.
            val hd = binding.ivShare.tag as? HouseDetails

            // LatLng takes latitude first, so dimension is used as the latitude here.
            val latLng = LatLng(
                hd?.houseDetail?.dimension?.toDoubleOrNull() ?: 0.0,
                hd?.houseDetail?.longitude?.toDoubleOrNull() ?: 0.0
            )

            val newLatLng = latLng
            UIHdMap(
                binding.layoutHdMap,
                community.communityName ?: "",
                newLatLng
            )
        }
    }

    private fun updateUI(houseDetails: HouseDetails?) {
        val layoutHdBanner = binding.layoutHdBanner
        val layoutHdInfo = binding.layoutHdInfo

        houseDetails?.apply {
            // Flags arrive as strings and only "1" counts as collected; updateTitleUI then redraws
            // the icon to match.
            isCollected = isCollect == "1"
            updateTitleUI()

            // Booking is disabled only when isReserve is "1", and the button text falls back to
            // the default label when no status string is given.
            binding.tvBooking.isEnabled = "1" != isReserve
            binding.tvBooking.text = reserveStatusString ?: "预约看房"

            pictureList?.let {
                HDBannerHelper(
                    it,
                    houseId,
                    layoutHdBanner.banner,
                    layoutHdBanner.bannerNavigator
                )
            }

            houseDetail?.apply {
                binding.tvHouseState.text = stateString
                // For the two listed state codes, the bottom action bar is hidden and the state
                // label is shown. Every other state hides the label and shows the bar unless
                // isSelf is "1".
                when (state) {
                    "002005", "002006" -> {
                        binding.layoutTail.visibility = View.GONE
                        binding.tvHouseState.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.layoutTail.visibility =
                            if (isSelf == "1") View.GONE else View.VISIBLE
                        binding.tvHouseState.visibility = View.GONE
                    }
                }

                updateHouseTags(houseTagList)
                layoutHdInfo.run {
                    // mainTitle wins when present; subTitle is only a fallback.
                    tvSubTitle.text = mainTitle ?: subTitle
                    tvViewsNum.text = "${browseNum}人浏览"
                    tvUnitPrice.text = unitPrice
                    tvConstruction.text = "${construction}m²"
                    tvPrice.text = "${price}万"
                    tvUnitPrice.text = "${unitPrice}元"
                    tvConstruction.text = "${construction}m²"
                    tvPrice.text = "${price}万"
                }
            }
            houseDetail?.run {
                houseInfoAdapter.submitList(HouseDetailHelper.houseInfoList(this))
                houseExtInfoAdapter.submitList(HouseDetailHelper.houseExtInfoList(this))
                calculatorAdapter.submitList(HouseDetailHelper.calculatorList(this))
            }
        }
        // Uses plain let rather than ?.let, so the block also runs for a missing detail and then
        // hides the description section.
        houseDetails?.houseDetail?.evaluate.let {
            this@HouseDetailFromPlatformFragment.binding.tvDescribe.text = it
            this@HouseDetailFromPlatformFragment.binding.layoutDescribe.visibility =
                if (it.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    fun getHouseDetail() {
        viewModel.houseDetail.observe(
            viewLifecycleOwner,
            {
                // When the detail or its banner info is missing, a null list is passed straight to
                // the adapter.
                val list = it.getOrNull()?.houseDetail?.bannerInfos
                val adapter = object : BannerImageAdapter<BannerInfo>(list) {
                    override fun onBindView(
                        holder: BannerImageHolder?,
                        data: BannerInfo?,
                        position: Int,
                        size: Int
                    ) {
                        // Each banner image is loaded by Glide from the item's httpUrl into the
                        // holder's own image view.
                        if (holder == null)
                            return
                        Glide
                            .with(holder.imageView)
                            .load(data?.httpUrl)
                            .into(holder.imageView)
                    }
                }
                // The cast gives setup the concrete generic Banner type and is unchecked at
                // runtime.
                @Suppress("UNCHECKED_CAST")
                (binding.layoutHdInfo.bannerDiscount as com.youth.banner.Banner<BannerInfo, BannerImageAdapter<BannerInfo>>).setup(adapter)
                // The UI is updated before the tags are set, so both tags hold the same result
                // that was just rendered.
                updateUI(it.getOrNull())
                // Read later by updateCommunity for coordinates and by the calculator link for the
                // price.
                binding.ivShare.tag = it.getOrNull()
                binding.layoutHdCalculator.tvCustomCalculator.tag = it.getOrNull()
            }
        )
    }

    private fun getCommunityDetail() {
        viewModel.communityDetail.observe(
            viewLifecycleOwner,
            {
                updateCommunity(it.getOrNull())
            }
        )
    }

    private fun collect() {
        // Each tap adds an observer on the view model's collect stream. On a success result the
        // flag flips, the top bar is redrawn and a toast confirms; failure results change nothing.
        viewModel.collect.observe(
            viewLifecycleOwner,
            Observer {
                if (it.isSuccess) {
                    isCollected = true
                    updateTitleUI()
                    ToastUtils.showShort("收藏成功")
                }
            }
        )
    }

    private fun unCollect() {
        // Mirrors collect: a success result clears the flag and redraws the icons.
        viewModel.unCollect.observe(
            viewLifecycleOwner,
            Observer {
                if (it.isSuccess) {
                    isCollected = false
                    updateTitleUI()
                    ToastUtils.showShort("取消收藏成功")
                }
            }
        )
    }

    /**
     * Stays empty until shareToMiniProgram runs; the share button checks it to decide whether to
     * open its dialog.
     */
    private var bundle = bundleOf()

    private var imageBundle = bundleOf()

    private fun shareToMiniProgram(houseId: String, share: Share?) {
        // A null share keeps the previous bundles, so the share button stays inert if no share
        // result was ever received.
        if (share == null) {
            return
        }
        val ctx = requireContext()
        bundle = HDMiniProgramShareHelper(ctx, share, houseId, "0").bundle
        imageBundle = HDImageShareHelper(ctx, share).bundle
    }

    private fun share() {
        viewModel.share.observe(viewLifecycleOwner, Observer {
            shareToMiniProgram(houseId, it.getOrNull())
            // The chat card is rebuilt from every share result, including a null one, which leaves
            // the title, image and description empty but keeps the link.
            consultingContent = consultingContent(it.getOrNull())
        })
    }

    /**
     * Starts as an empty card so that the contact dialog can open the chat before any share result
     * has arrived.
     */
    private var consultingContent: ConsultingContent = ConsultingContent()
    private fun consultingContent(share: Share?): ConsultingContent {
        return ConsultingContent().apply {
            sobotGoodsTitle = share?.mainTitle
            sobotGoodsImgUrl = share?.thumbUrl
            // The link is built with Uri.Builder, which percent-encodes the path and query values;
            // Uri.decode then turns those escapes back into plain characters.
            sobotGoodsFromUrl = Uri.decode(
                Uri.Builder()
                    .scheme("https")
                    .authority("wap.estate-site.example")
                    .path("/pages/ershoufang/detail")
                    .appendQueryParameter("id", houseId)
                    .appendQueryParameter("origin", "0")
                    .build()
                    .toString()
            )
            sobotGoodsDescribe = share?.desc
            // The card carries no label and is set not to send automatically.
            sobotGoodsLable = null
            isAutoSend = false
        }
    }

    private fun initHdMapView(savedInstanceState: Bundle?) {
        // Uses the root view's context and the fragment's saved state, which lets the map restore
        // what onSaveInstanceState stored.
        binding.layoutHdMap.mapView.onCreate(binding.root.context, savedInstanceState)
    }
}
