/*
 * Builds the community detail screen in code, wires its callbacks to a CommunityDetailUiEvents
 * helper and the view model, and keeps the screen in step with two view-model streams. The main UI
 * state is collected as a flow and pushed into CommunityDetailScreen.updateUI, while chart state
 * is observed as LiveData and reshaped before dispatch. Share and customer-chat actions read the
 * current share triple from the latest UI state. The companion navigate builds a deep-link URI
 * whose query carries the id that communityId later reads back.
 */
package com.obvitra.house.ui.community.detail

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.WebPaths
import com.obvitra.house.route.navOptions
import com.obvitra.house.sobot.SobotChatFragment
import com.obvitra.house.ui.community.viewmodel.CommunityDetailViewModel
import com.obvitra.house.ui.market.viewmodel.StreetDetailViewModel
import com.obvitra.house.ui.publish.HFormSaleFragment
import com.obvitra.house.wxapi.share.ShareDialogCopy
import com.obvitra.house.wxapi.share.miniProgramThumbData
import com.obvitra.house.wxapi.share.sendWXMiniProgramObjectToSession
import com.obvitra.house.wxapi.share.sendWXWebpageObjectToTimeline
import com.obvitra.house.wxapi.share.thumbData
import com.sobot.chat.api.model.ConsultingContent
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Share
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class CommunityDetailFragment : Hilt_CommunityDetailFragment() {
    /**
     * A getter rather than a stored value, so the controller is looked up on each access while the
     * fragment is attached.
     */
    private val navController get() = findNavController()
    private val viewModel: CommunityDetailViewModel by viewModels()
    /**
     * Valid only while a view exists; the cast holds because onCreateView always returns a
     * CommunityDetailScreen.
     */
    private val root get() = requireView() as CommunityDetailScreen
    /**
     * Reads the same key that navigate writes into the deep-link query, and yields an empty string
     * when the argument is absent.
     */
    private val communityId get() = arguments?.getString("community_id") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new events helper is made for each view creation and holds this fragment's nav
        // controller and view model.
        val uiEvents = CommunityDetailUiEvents(navController, viewModel)
        return CommunityDetailScreen(
            context = requireContext(),
            onBackClick = uiEvents::onBackClick,
            onShareClick = this::showShareDialog,
            onLeftClick = {
                if (!UserHelper.isLogged()) LoginHelper.login(navController)
                else HFormSaleFragment.navigate(navController, UserHelper.getUserId(), "110000")
            },
            onRightClick = { SobotChatFragment.navigate(navController, consultingContent()) },
            onMediaPageSelected = uiEvents::onMediaPageSelected,
            onMediaClick = uiEvents::onMediaClick,
            onPropertyClick = uiEvents::onPropertyClick,
            onExpandChanged = uiEvents::onExpandChanged,
            onQAListClick = uiEvents::onQAListClick,
            onQAPublishClick = uiEvents::onQAPublishClick,
            onMapClick = uiEvents::onMapClick,
            onTabSelected = uiEvents::onTabSelected,
            onItemClick = uiEvents::onHouseClick,
            onScroll = uiEvents::onScroll,
            onSaleHouseList = uiEvents::navigateToOnSale,
            onSaleRentClick = uiEvents::navigateToOnRent,
            onFindHouseClick = uiEvents::onFindHouseClick,
            onChartTabClick = viewModel::setValue
        )
    }

    /**
     * Both subscriptions are tied to the view lifecycle, so they stop when the view is destroyed
     * and start again on recreation.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts the collection each time the view lifecycle reaches
            // CREATED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest drops an unfinished update when a newer state arrives.
                viewModel.uiState.collectLatest { uiState ->
                    if (!uiState.initialize) return@collectLatest
                    // Selection, scroll and expand values are read from the view model on each
                    // emission, so they survive view recreation.
                    root.updateUI(
                        communityDetailUiState = uiState,
                        selectedMediaIndex = viewModel.selectedMediaIndex,
                        selectedPoiIndex = viewModel.selectedPoiIndex,
                        scrollY = viewModel.scrollY,
                        expand = viewModel.expand
                    )
                }
            }
        }
        // Each triple keeps its first two parts and maps every inner item list into
        // StreetDetailViewModel.ChartItemUiState, which is the type dispatchUiState receives.
        val chartUiLiveData = viewModel.chartUiState.asLiveData()
        chartUiLiveData.observe(viewLifecycleOwner) { uiState ->
            val uiDataList = uiState.list.map { triple ->
                Triple(triple.first, triple.second, triple.third.map { ci ->
                    ci.map {
                        StreetDetailViewModel.ChartItemUiState(
                            x = it.x,
                            y = it.y,
                            icon = it.icon,
                            label = it.label
                        )
                    }
                })
            }
            // Passes a fixed title with the selected chart index and the converted lists.
            root.dispatchUiState("小区挂牌价格", uiState.selectedIndex, uiDataList)
        }
    }

    /**
     * Uses the share triple from the current state at call time; before data loads, this is
     * whatever the initial state holds.
     */
    private fun consultingContent(): ConsultingContent {
        return ConsultingContent().apply {
            // In-app deep-link URI that points back at this community by id.
            sobotGoodsFromUrl =
                "android-app://androidx.navigation/community/detail?id=$communityId"
            sobotGoodsTitle = "小区分析报告"
            sobotGoodsImgUrl = viewModel.uiState.value.share.third
            sobotGoodsDescribe = viewModel.uiState.value.share.second
            sobotGoodsLable = null
            isAutoSend = true
        }
    }

    /**
     * Both dialog actions rebuild the Share item when they are clicked, not when the dialog is
     * created. They differ only in the thumbnail helper and the send target: a mini-program to a
     * chat session, or a webpage to the timeline.
     */
    private fun showShareDialog() {
        val shareDialog = ShareDialogCopy({
            // The first component of the share triple is ignored; the detail text is used as both
            // title and description.
            val (_, detail, image) = viewModel.uiState.value.share
            val shareItem = Share(
                title = detail,
                description = detail,
                thumbUrl = image,
                webpageUrl = Uri.decode(WebPaths.getCommunityDetailsShareUri(communityId).toString()),
                path = "/pages/index/index?action=community&id=$communityId"
            )
            // The context is captured before launch, then the thumbnail is fetched in the
            // coroutine and the send runs after it.
            val ctx = requireContext()
            viewLifecycleOwner.lifecycleScope.launch {
                // Falls back to a fixed image URL when the state has no thumbnail.
                val thumb = ctx.miniProgramThumbData(
                    shareItem.thumbUrl ?: "https://cdn.example/front/wap/articleDetail.png"
                )
                ctx.sendWXMiniProgramObjectToSession(
                    shareItem.path ?: "",
                    shareItem.webpageUrl ?: "",
                    shareItem.title ?: "",
                    shareItem.description ?: "",
                    thumb
                )
            }
        }, {
            val (_, detail, image) = viewModel.uiState.value.share
            val shareItem = Share(
                title = detail,
                description = detail,
                thumbUrl = image,
                webpageUrl = Uri.decode(WebPaths.getCommunityDetailsShareUri(communityId).toString()),
                path = "/pages/index/index?action=community&id=$communityId"
            )
            val ctx = requireContext()
            viewLifecycleOwner.lifecycleScope.launch {
                val thumb = ctx.thumbData(
                    shareItem.thumbUrl ?: "https://cdn.example/front/wap/articleDetail.png"
                )
                ctx.sendWXWebpageObjectToTimeline(
                    shareItem.webpageUrl ?: "",
                    shareItem.title ?: "",
                    shareItem.description ?: "",
                    thumb
                )
            }
        })
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        shareDialog.show(childFragmentManager, null)
    }

    companion object {
        /**
         * A null id returns silently. Otherwise the route path comes from a string resource and
         * gets the query as given, for example id 42 gives "community_id=42". Navigation happens
         * only if the graph declares a matching deep link; otherwise nothing happens.
         */
        fun navigate(navController: NavController, communityId: String?) {
            if (communityId == null) return
            val query = "community_id=$communityId"
            val path = navController.context.resources.getString(R.string.route_community_detail)
            val uri = Uri.parse(NavDestination.createRoute(path))
            val route = uri.buildUpon().encodedQuery(query).build()
            if (navController.graph.hasDeepLink(route)) {
                navController.navigate(route, navOptions)
            }
        }
    }
}
