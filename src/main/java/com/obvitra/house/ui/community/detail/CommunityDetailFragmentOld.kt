/*
 * Shows a community's detail screen: a media banner, name and location, average price, an
 * expandable info list, a map, and up to two on-sale houses. The fragment-scoped view model drives
 * it through two LiveData streams, each observed with the view lifecycle. The detail stream feeds
 * updateUI, which fills every section, rebuilds the share helper and stores the community name
 * back into the arguments for the more-houses link. The house stream fills the short house list.
 * The embedded map view gets lifecycle calls forwarded from the fragment, and the companion
 * navigate opens this screen through a deep link carrying community_id.
 */
package com.obvitra.house.ui.community.detail

import androidx.fragment.app.Fragment

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentCommunityDetailBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.house.HouseAdapter
import com.obvitra.house.ui.house.IDHouse
import com.obvitra.house.ui.house.community.CommunityBannerHelper
import com.obvitra.house.ui.house.community.CommunityDetailHelper
import com.obvitra.house.ui.house.community.CommunityShareHelper
import com.obvitra.house.ui.house.community.house.CommunityHousesOnSaleFragment
import com.obvitra.house.ui.house.detail.HouseDetailAdapter
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.detail.UIHdMap
import com.obvitra.house.wxapi.share.ShareDialogOld
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.viewmodel.CommunityDetailViewModel

/**
 * Hilt entry point; the view model below is obtained through the Hilt-enabled base class.
 */
@AndroidEntryPoint(Fragment::class)
@Deprecated("")
class CommunityDetailFragmentOld : Hilt_CommunityDetailFragmentOld() {
    companion object {
        /**
         * Builds the route URI as the deep-link string from resources plus the query
         * community_id=<id>. A null id returns without navigating, and so does a URI the graph has
         * no matching deep link for, so an unknown route is silently ignored.
         */
        fun navigate(navController: NavController, communityId: String?) {
            if (communityId == null) return

            val arguments = "community_id=$communityId"
            val deepLink =
                navController.context.resources.getString(R.string.route_community_detail)
            val deepLinkUri =
                Uri.parse(NavDestination.createRoute(deepLink)).buildUpon()
                    .encodedQuery(arguments).build()
            with(navController) {
                if (graph.hasDeepLink(deepLinkUri)) {
                    navigate(deepLinkUri, getNavOptions())
                }
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentCommunityDetailBinding? = null
    /**
     * Replaced on every updateUI call. It stays null until the first detail result arrives, so
     * share taps before then do nothing.
     */
    private var communityShareHelper: CommunityShareHelper? = null
    private val binding get() = _binding!!
    private val navController get() = findNavController()
    private val viewModel: CommunityDetailViewModel by viewModels()
    /**
     * Read from the deep-link query argument; missing arguments give an empty string, which is
     * then passed on to the share helper and the on-sale houses screen.
     */
    private val communityId
        get() = arguments?.getString("community_id") ?: ""
    /**
     * Two adapters hold the short and full info lists; the expand toggle swaps which one is
     * attached instead of resubmitting data.
     */
    private val closedCommunityInfoAdapter = HouseDetailAdapter {}
    private val openedCommunityInfoAdapter = HouseDetailAdapter {}
    /**
     * Maps a tapped item view back to its holder and skips holders whose position is NO_POSITION,
     * as happens while an item is being removed or re-laid out. peek reads the item without
     * triggering a paging load.
     */
    private val houseAdapter = HouseAdapter { v ->
        binding.rvHouseList.findContainingViewHolder(v)
            ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
            ?.let { holder ->
                val adapter = holder.bindingAdapter as HouseAdapter
                adapter.peek(holder.bindingAdapterPosition)?.let {
                    HouseDetailFragment.navigate(navController, houseId = it.houseId, origin = it.origin)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCommunityDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The app bar takes the status-bar inset as top padding and the root takes the
            // navigation-bar inset as bottom padding. Returning insets unconsumed lets other views
            // see them too.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, insets ->
                val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
                insets
            }
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
                insets
            }
            toolbar.setupWithNavController(findNavController())
            ivShare.setOnClickListener {
                ShareDialogOld(
                    shareToSession = {
                        communityShareHelper?.shareToSession()
                    },
                    shareToTimeline = {
                        communityShareHelper?.shareToTimeline()
                    }
                ).show(childFragmentManager, null)
            }
            // Starts collapsed; the click handler below decides the current state by comparing the
            // attached adapter against closedCommunityInfoAdapter, so the label and adapter must
            // always change together.
            rvCommunityInfo.adapter = closedCommunityInfoAdapter
            tvCloseOpen.text = "查看全部信息"
            layoutCloseOpen.setOnClickListener {
                if (rvCommunityInfo.adapter == closedCommunityInfoAdapter) {
                    rvCommunityInfo.adapter = openedCommunityInfoAdapter
                    tvCloseOpen.text = "收起"
                } else {
                    rvCommunityInfo.adapter = closedCommunityInfoAdapter
                    tvCloseOpen.text = "查看全部信息"
                }
            }
            rvHouseList.adapter = houseAdapter
            rvHouseList.addItemDecoration(IDHouse())
            // The community name is read at click time because updateUI only writes it into the
            // arguments after the detail loads; a tap before that passes null.
            layoutMoreHouse.setOnClickListener {
                val communityName = arguments?.getString("communityName")
                CommunityHousesOnSaleFragment.navigate(navController, communityId, communityName)
            }
        }
        // Both calls register observers on viewLifecycleOwner, so they must run after the binding
        // exists and are removed automatically when the view is destroyed.
        getCommunityDetail()
        getHouseList()
    }

    override fun onResume() {
        super.onResume()
        // The map view needs the fragment's lifecycle events forwarded by hand.
        binding.layoutHdMap.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.layoutHdMap.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses safe calls because this can run after onDestroyView has cleared the binding.
        _binding?.layoutHdMap?.mapView?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The map is destroyed before the binding is released, while the view reference is still
        // reachable.
        binding.layoutHdMap.mapView.onDestroy()
        _binding = null
    }

    /**
     * A null result still rebuilds the share helper, with an empty name and no thumbnail, but
     * leaves every view unchanged.
     */
    private fun updateUI(data: Community?) {
        share(communityId, data?.name ?: "", data?.resourseList?.firstOrNull()?.httpUrl)
        val binding = binding
        binding.apply {
            if (data != null) {
                CommunityBannerHelper(data.videoUrl, data.resourseList, banner, bannerNavigator)
                // The placeholder shows only when there is neither a video nor any resource. The
                // banner and its navigator take the opposite visibility, so exactly one of the two
                // areas is shown.
                placeHolder.visibility =
                    if (data.videoUrl == null && data.resourseList.isNullOrEmpty()) View.VISIBLE else View.GONE
                banner.visibility =
                    if (placeHolder.visibility == View.GONE) View.VISIBLE else View.GONE
                bannerNavigator.visibility =
                    if (placeHolder.visibility == View.GONE) View.VISIBLE else View.GONE
                if (data.resourseList.isNullOrEmpty()) {
                    ivShare.setImageResource(R.drawable.ic_hd_share)
                } else {
                    toolbar.setNavigationIcon(R.drawable.ic_house_detail_back)
                    ivShare.setImageResource(R.drawable.ic_hd_share_mask)
                    toolbar.title = null
                    appBarLayout.setBackgroundColor(Color.TRANSPARENT)
                    nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                        if (scrollY > appBarLayout.height) {
                            appBarLayout.setBackgroundColor(Color.WHITE)
                            toolbar.setNavigationIcon(R.drawable.ic_on_back_pressed)
                            toolbar.title = "小区详情"
                            ivShare.setImageResource(R.drawable.ic_hd_share)
                        } else {
                            appBarLayout.setBackgroundColor(Color.TRANSPARENT)
                            toolbar.setNavigationIcon(R.drawable.ic_house_detail_back)
                            toolbar.title = null
                            ivShare.setImageResource(R.drawable.ic_hd_share_mask)
                        }
                    })
                }
                // Two lines: the name keeps the view's default style, while the county and street
                // line is grey, 12 dip and normal weight. A null county or street becomes the text
                // "null" through the string template.
                tvLocation.text = SpannableStringBuilder(data.name)
                    .append(System.lineSeparator())
                    .append(SpannableString("${data.countyName} ${data.streetName}").apply {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#999999")),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(12, true),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(StyleSpan(Typeface.NORMAL), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    })
                // Price on the first line; the caption under it is grey at 10 dip.
                tvAveragePrice.text = SpannableStringBuilder(data.averagePrice)
                    .append(System.lineSeparator())
                    .append(SpannableString("小区均价").apply {
                        setSpan(
                            ForegroundColorSpan(Color.parseColor("#999999")),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(10, true),
                            0,
                            length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    })
                val list = CommunityDetailHelper.communityInfoList(data)
                // The collapsed view shows the first six entries and relies on the helper
                // returning at least six; the expanded view shows them all.
                closedCommunityInfoAdapter.submitList(list.subList(0, 6))
                openedCommunityInfoAdapter.submitList(list)

                // dimension is used as latitude and longitude as longitude. A missing or
                // unparsable value becomes 0.0, e.g. "31.23" gives 31.23 and "abc" gives 0.0.
                val latLng =
                    LatLng((data.dimension ?: "0").toDoubleOrNull() ?: 0.0,
                        (data.longitude ?: "0").toDoubleOrNull() ?: 0.0)
                UIHdMap(layoutHdMap, data.communityName ?: "", latLng)
                // Stored so the more-houses click handler can pass the name on without another
                // lookup.
                arguments?.putString("communityName", data.communityName)
            }
        }
    }

    private fun getCommunityDetail() {
        viewModel.communityDetail.observe(viewLifecycleOwner) { result ->
            updateUI(result.getOrNull())
        }

        // Shows at most two houses. The section is hidden when the list is empty, and the more
        // link appears only when there are more than two, e.g. five results show two plus the
        // link, two results show both without it.
        viewModel.housePaging.observe(viewLifecycleOwner) { result ->
            val list = result.getOrNull()?.data ?: emptyList()
            val firstTwo = if (list.size > 2) list.subList(0, 2) else list
            with(binding) {
                layoutOnSaleHouse.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                layoutMoreHouse.visibility = if (list.size > 2) View.VISIBLE else View.GONE
                // PagingData.from wraps the fixed slice; passing the fragment lifecycle lets the
                // adapter stop collecting when the fragment is destroyed.
                houseAdapter.submitData(lifecycle, PagingData.from(firstTwo))
            }
        }
    }

    private fun getHouseList() {
        // Applies the same two-house rule: hide the section on an empty or failed result, and show
        // the more link only above two houses.
        viewModel.housePaging.observe(viewLifecycleOwner) { result ->
            val list = result.getOrNull()?.data ?: emptyList()
            val firstTwo = if (list.size > 2) list.subList(0, 2) else list
            with(binding) {
                layoutOnSaleHouse.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                layoutMoreHouse.visibility = if (list.size > 2) View.VISIBLE else View.GONE
                houseAdapter.submitData(lifecycle, PagingData.from(firstTwo))
            }
        }
    }

    /**
     * Needs a context, so it must only run while the fragment is attached; updateUI is only
     * reached from a view-lifecycle observer.
     */
    private fun share(communityId: String, communityName: String, thumnailUrl: String?) {
        communityShareHelper = CommunityShareHelper(requireContext(), communityId, communityName, thumnailUrl)
    }
}
