/*
 * Shows the details of one house that come from the network, using the id passed as the "house_id"
 * argument. onViewCreated sets up the views and click handlers, then subscribes to the
 * houseDetail, communityDetail and share LiveData streams of HouseViewModel, using
 * viewLifecycleOwner. Each emission fills the views. It also stores state that later clicks read:
 * the current House, communityId, isCollected and the share bundles. updateTitleUI is the shared
 * point that redraws the app bar from scrollY, titleHeight and isCollected, so any change to those
 * values is followed by a call to it.
 */
package com.obvitra.house.ui.house.detail

import android.graphics.Color
import androidx.fragment.app.Fragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHouseDetailFromNetworkBinding
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.house.detail.share.HDImageShareDialog
import com.obvitra.house.ui.house.detail.share.HDImageShareHelper
import com.obvitra.house.ui.house.detail.share.HDMiniProgramShareHelper
import com.obvitra.house.ui.house.detail.share.HDShareDialog
import com.obvitra.house.ui.my.contact.ContactMeDialog
import com.obvitra.house.ui.publish.HFormSaleFragment
import com.sobot.chat.api.model.ConsultingContent
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.HouseDetails
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.repository.old.UserHelper
import jetpack.aac.viewmodel.HouseViewModel

@Deprecated("")
@AndroidEntryPoint(Fragment::class)
class HouseDetailFromNetworkFragment : Hilt_HouseDetailFromNetworkFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws on the !! in the getter.
     */
    private var _binding: FragmentHouseDetailFromNetworkBinding? = null
    private val binding get() = _binding!!
    private val viewModel: HouseViewModel by viewModels()

    /**
     * Falls back to an empty string when the argument is missing, and that value then reaches the
     * banner, share helpers, third-platform dialog and consulting URL.
     */
    private val houseId get() = arguments?.getString("house_id").orEmpty()

    private val navController get() = findNavController()

    private val houseInfoAdapter = HouseDetailAdapter { }
    private val communityInfoAdapter = HouseDetailAdapter { }

    /**
     * Both values are updated from layout and scroll listeners and compared in updateTitleUI.
     */
    private var titleHeight = 0
    private var scrollY = 0

    /**
     * Stays null until a community arrives, and layoutMore passes whatever value it holds at click
     * time, null included.
     */
    private var communityId: String? = null
    private var house: House? = null

    private var isCollected = false

    /**
     * Both bundles start empty and are replaced only by shareToMiniProgram, so the share button
     * does nothing until share data has arrived.
     */
    private var bundle = bundleOf()
    private var imageBundle = bundleOf()

    private var consultingContent = ConsultingContent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHouseDetailFromNetworkBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Each insets listener only pads its own view and returns the insets unchanged, so the
            // system-bar height is applied to the top of the app bar and the bottom of the bottom
            // bar.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, compat ->
                val top = compat.getInsets(WindowInsetsCompat.Type.systemBars()).top
                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
                compat
            }
            ViewCompat.setOnApplyWindowInsetsListener(layoutBottomBar) { v, compat ->
                val bottom = compat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                compat
            }
            // Sets the scroll view's bottom padding to the bottom bar's height on every layout of
            // the bar, so the last content can scroll clear of the bar.
            layoutBottomBar.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                nestedScrollView.setPadding(
                    nestedScrollView.paddingLeft,
                    nestedScrollView.paddingTop,
                    nestedScrollView.paddingRight,
                    v.height
                )
            }

            ivBack.setOnClickListener { navController.navigateUp() }
            ivCollect.setOnClickListener {
                if (!isCollected) collect() else unCollect()
            }
            ivShare.setOnClickListener {
                if (bundle.isEmpty) return@setOnClickListener
                // The share dialog receives a callback that opens the image-share dialog, which
                // carries imageBundle, while the share dialog itself carries bundle.
                HDShareDialog {
                    HDImageShareDialog().apply { arguments = imageBundle }
                        .showNow(childFragmentManager, null)
                }.apply { arguments = bundle }.showNow(childFragmentManager, null)
            }
            layoutMore.setOnClickListener { CommunityDetailFragment.navigate(navController, communityId) }
            tvContactMe.setOnClickListener {
                ContactMeDialog { }.show(childFragmentManager, null)
            }
            // Users who are not logged in are sent to login, and only logged-in users reach
            // relateCheck.
            tvOwner.setOnClickListener {
                if (!UserHelper.isLogged()) {
                    LoginHelper.login(navController)
                } else {
                    relateCheck()
                }
            }
            tvDetail.setOnClickListener {
                if (!UserHelper.isLogged()) {
                    LoginHelper.login(navController)
                } else {
                    // Uses the House cached by getHouseDetail, and sends an empty string if no
                    // detail has arrived yet.
                    val originUrl = house?.originUrl.orEmpty()
                    HDThirdPlatformDialog()
                        .apply { arguments = bundleOf("originUrl" to originUrl, "houseId" to houseId) }
                        .show(childFragmentManager, null)
                }
            }
            layoutTitle.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> titleHeight = v.height }
            nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                this@HouseDetailFromNetworkFragment.scrollY = scrollY
                updateTitleUI()
            })

            rvHouseInfo.adapter = houseInfoAdapter
            rvCommunityInfo.adapter = communityInfoAdapter

            // These subscriptions are made once per view creation, and each one fills the views as
            // data is delivered.
            getHouseDetail()
            getCommunityDetail()
            share()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The switch uses a strict greater-than, so with titleHeight 120 a scrollY of 120 keeps the
     * transparent bar with mask icons, and 121 switches to a white bar with the title shown.
     */
    private fun updateTitleUI() = with(binding) {
        if (scrollY > titleHeight) {
            tvTitle.visibility = View.VISIBLE
            appBarLayout.setBackgroundColor(Color.WHITE)
            ivBack.setImageResource(R.drawable.ic_on_back_pressed)
            ivCollect.setImageLevel(if (isCollected) 2 else 3)
            if (isCollected) {
                ivCollect.setImageResource(R.drawable.ic_hd_collect_s)
            } else {
                ivCollect.setImageResource(R.drawable.ic_hd_collect)
            }
            ivShare.setImageResource(R.drawable.ic_hd_share)
        } else {
            tvTitle.visibility = View.GONE
            appBarLayout.setBackgroundColor(Color.TRANSPARENT)
            ivBack.setImageResource(R.drawable.ic_house_detail_back)
            if (isCollected) {
                ivCollect.setImageResource(R.drawable.ic_hd_collect_s_mask)
            } else {
                ivCollect.setImageResource(R.drawable.ic_hd_collect_mask)
            }
            ivShare.setImageResource(R.drawable.ic_hd_share_mask)
        }
    }

    private fun updateCommunity(community: Community?) {
        // communityId is assigned before the null check, so a null community clears the previous
        // id but leaves the old name and list on screen.
        communityId = community?.communityId
        community ?: return
        binding.tvCommunityName.text = community.communityName
        communityInfoAdapter.submitList(HouseDetailHelper.communityInfoList(community))
    }

    /**
     * A null result returns early and changes nothing on screen.
     */
    private fun updateUI(houseDetails: HouseDetails?): Unit = with(binding) {
        houseDetails ?: return
        // Only the exact string "1" counts as collected, and any other value, null included, gives
        // false.
        isCollected = houseDetails.isCollect == "1"
        updateTitleUI()
        houseDetails.pictureList?.let { HDBannerHelper(it, houseId, banner, bannerNavigator) }
        houseDetails.houseDetail?.run {
            tvHouseState.text = stateString
            // For these two state codes the state text replaces the tail bar; otherwise the tail
            // bar is hidden only when isSelf is "1".
            val isRelate = state == "002005" || state == "002006"
            if (isRelate) {
                layoutTail.visibility = View.GONE
                tvHouseState.visibility = View.VISIBLE
            } else {
                layoutTail.visibility = if (houseDetails.isSelf == "1") View.GONE else View.VISIBLE
                tvHouseState.visibility = View.GONE
            }
            // Uses mainTitle when it is non-null, and subTitle otherwise.
            tvSubTitle.text = mainTitle ?: subTitle
            tvViewsNum.text = "${browseNum}人浏览"
            tvUnitPrice.text = unitPrice
            tvConstruction.text = "${construction}m²"
            tvPrice.text = "${price}万"
            tvUnitPrice.text = "${unitPrice}元"
            tvConstruction.text = "${construction}m²"
            tvPrice.text = "${price}万"
            houseInfoAdapter.submitList(HouseDetailHelper.houseInfoListFromNet(this))
            tvDisclaimer.text = statement
        }
    }

    private fun relateCheck() {
        // Acts on "0" with a toast and on "1" by opening the sale form; any other value, including
        // a failed result read as null, does nothing.
        viewModel.relateCheck.observe(viewLifecycleOwner) {
            val relateCheck = it.getOrNull()
            when (relateCheck) {
                "0" -> ToastUtils.showShort("已认领")
                "1" -> HFormSaleFragment.navigate(navController, UserHelper.getUserId(), "110000")
            }
        }
    }

    private fun getHouseDetail() {
        viewModel.houseDetail.observe(viewLifecycleOwner) {
            // The House and the tag both become null when the result is a failure, so later
            // tvDetail clicks send an empty originUrl.
            house = it.getOrNull()?.houseDetail
            updateUI(it.getOrNull())
            binding.ivShare.tag = it.getOrNull()
        }
    }

    private fun getCommunityDetail() {
        viewModel.communityDetail.observe(viewLifecycleOwner) { updateCommunity(it.getOrNull()) }
    }

    private fun collect() {
        // Only a successful result changes isCollected and the icon; a failure leaves both
        // unchanged and shows no message.
        viewModel.collect.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                isCollected = true
                updateTitleUI()
                ToastUtils.showShort("收藏成功")
            }
        }
    }

    private fun unCollect() {
        viewModel.unCollect.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                isCollected = false
                updateTitleUI()
                ToastUtils.showShort("取消收藏成功")
            }
        }
    }

    private fun shareToMiniProgram(houseId: String, share: Share?) {
        // A null share returns early and leaves both bundles as they were, which is empty if no
        // share data has arrived yet.
        share ?: return
        HDMiniProgramShareHelper(requireContext(), share, houseId, "1").bundle.let { bundle = it }
        HDImageShareHelper(requireContext(), share).bundle.let { imageBundle = it }
    }

    private fun share() {
        viewModel.share.observe(viewLifecycleOwner) {
            shareToMiniProgram(houseId, it.getOrNull())
            consultingContent = consultingContent(it.getOrNull())
        }
    }

    /**
     * Builds the customer-service consulting card from the share data, so a null share leaves the
     * title, image and description null. The source URL is built from a fixed scheme, host and
     * path, with houseId and origin=1 as query parameters. Uri.decode then turns any
     * percent-escapes back into raw characters, so an id such as "a b" appears with a literal
     * space.
     */
    private fun consultingContent(share: Share?): ConsultingContent {
        return ConsultingContent().apply {
            sobotGoodsTitle = share?.mainTitle
            sobotGoodsImgUrl = share?.thumbUrl
            sobotGoodsFromUrl = Uri.decode(Uri.Builder()
                .scheme("https")
                .authority("wap.estate.example")
                .path("/pages/housemanage/networkdetails")
                .appendQueryParameter("id", houseId)
                .appendQueryParameter("origin", "1")
                .build().toString())
            sobotGoodsDescribe = share?.desc
            isAutoSend = false
        }
    }
}
