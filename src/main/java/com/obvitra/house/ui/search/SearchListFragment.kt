/*
 * Shows one search-result tab whose content depends on the "category" argument, backed by a
 * SearchViewModel shared with the parent fragment. onCreateView builds the page view for that
 * category, or an empty Space when the value matches none, and hands it item-click and refresh
 * callbacks. onViewCreated then starts the matching collector, which runs while the view lifecycle
 * is at least CREATED. Click handlers cast requireView() back to the page type built for the
 * category, look up the clicked item by adapter position and navigate with the NavController, so
 * both when blocks must keep the same category-to-page pairing.
 */
package com.obvitra.house.ui.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailFragment
import com.obvitra.house.ui.search.component.DaKaPage
import com.obvitra.house.ui.search.component.ErShouFangPage
import com.obvitra.house.ui.search.component.XiaoQuPage
import com.obvitra.house.ui.search.component.XinFangPage
import com.obvitra.house.ui.search.component.ZiXunPage
import com.obvitra.house.ui.square.detail.SquareDetailFragment
import com.obvitra.house.ui.state.DaKaItemUiState
import com.obvitra.house.ui.state.ZiXunItemUiState
import jetpack.aac.remote_data_source.bean.Question
import kotlinx.coroutines.launch

class SearchListFragment : Fragment() {
    /**
     * Read again on each access; null when there are no arguments or no such key, which yields a
     * Space and starts no collection.
     */
    private val category: String? get() = arguments?.getString("category")
    private val navController: NavController get() = findNavController()
    /**
     * Scoping to the parent fragment lets every tab share one ViewModel; requireParentFragment
     * throws if this fragment is not nested in another.
     */
    internal val viewModel: SearchViewModel by viewModels(ownerProducer = {requireParentFragment()})

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each page gets an item-click callback and a refresh callback that reloads this category
        // through the ViewModel.
        return when (category) {
            "二手房" -> ErShouFangPage(inflater.context, { navigateToHouseDetail(it) }, { refresh() })
            "大咖说房" -> DaKaPage(inflater.context, { navigateToDaKa(it) }, { refresh() })

            "小区" -> XiaoQuPage(inflater.context, { navigateToCommunityDetail(it) }, { refresh() })
            "新房" -> XinFangPage(inflater.context, { navigateToXinFangDetail(it) }, { refresh() })
            "资讯" -> ZiXunPage(inflater.context, { navigateToNews(it) }, { refresh() })
            "问答" -> WenDaListView(inflater.context, { navigateToCommunityDetail(it) }, { onConsultClick(it) }) { item ->
                if (!UserHelper.isLogged()) {
                    // A thumbs-up from a user who is not logged in opens the login flow and leaves
                    // the ViewModel untouched.
                    LoginHelper.login(navController)
                } else {
                    viewModel.onThumbsUpClick(item)
                }
            }.apply { recyclerView.id = R.id.wen_da_list }
            else -> Space(inflater.context)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (category) {
            "二手房" -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Collection starts when the view lifecycle reaches CREATED and is cancelled
                    // when the view is destroyed, so it never outlives the page view.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        observeErShouFangFlow()
                    }
                }
            }
            "大咖说房" -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        // The collector is given this fragment and is invoked with the
                        // repeatOnLifecycle scope, which it runs in.
                        DaKaFlowCollector(this@SearchListFragment)(this)
                    }
                }
            }
            "小区" -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        observeXiaoQuFlow()
                    }
                }
            }
            "新房" -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        XinFangFlowCollector(this@SearchListFragment)(this)
                    }
                }
                // A second, LiveData-based observer bound to the view lifecycle feeds the
                // recommendation state; null values are skipped.
                viewModel.xinFangTuiJianUiState.asLiveData().observe(viewLifecycleOwner, Observer {
                    it ?: return@Observer
                    // The cast holds only because onCreateView built a XinFangPage for this same
                    // category.
                    val page = requireView() as XinFangPage
                    page.updateUiState(viewLifecycleOwner.lifecycle, it)
                })
            }
            "资讯" -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        ZiXunFlowCollector(this@SearchListFragment)(this)
                    }
                }
            }
            "问答" -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        WenDaFlowCollector(this@SearchListFragment)(this)
                    }
                }
            }
        }
    }

    /**
     * Passes the category as is, including null.
     */
    internal fun refresh() {
        viewModel.refresh(category)
    }

    private fun navigateToCommunityDetail(index: Int) {
        // NO_POSITION is -1, used when the clicked row is no longer bound; returning early keeps
        // -1 away from peek.
        if (index == RecyclerView.NO_POSITION) return
        // A missing item or community ends without navigating; communityId is used and id is the
        // fallback when it is null.
        val community = (requireView() as XiaoQuPage).peek(index)?.community ?: return
        CommunityDetailFragment.navigate(navController, community.communityId ?: community.id)
    }

    /**
     * This overload serves the question list and takes the community id straight from the
     * question.
     */
    private fun navigateToCommunityDetail(item: Question) {
        CommunityDetailFragment.navigate(navController, item.communityId)
    }

    internal fun onConsultClick(item: Question) {
        // ACTION_DIAL opens the dialer filled with the number of the first answer's user; nothing
        // is dialled automatically.
        navController.context.startActivity(
            Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.answers?.getOrNull(0)?.userPhone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    internal fun navigateToNews(index: Int) {
        if (index == RecyclerView.NO_POSITION) return
        // Only the three listed item types carry an id; any other item or a null peek gives null,
        // so no page opens.
        val id = when (val item = (requireView() as ZiXunPage).peek(index)) {
            is ZiXunItemUiState.FirstUiState -> item.id
            is ZiXunItemUiState.SecondUiState -> item.id
            is ZiXunItemUiState.ThirdUiState -> item.id
            else -> null
        }
        if (id != null) {
            WebRouter.startNewsDetail(navController, id)
        }
    }

    internal fun navigateToHouseDetail(index: Int) {
        if (index == RecyclerView.NO_POSITION) return
        // Both houseId and origin go to the detail screen.
        val item = (requireView() as ErShouFangPage).peek(index)?.house ?: return
        HouseDetailFragment.navigate(navController, item.houseId, item.origin)
    }

    internal fun navigateToXinFangDetail(index: Int) {
        if (index == RecyclerView.NO_POSITION) return
        // A null item or id stops navigation.
        val id = (requireView() as XinFangPage).peek(index)?.id ?: return
        XinFangDetailFragment.navigate(navController, id)
    }

    internal fun navigateToDaKa(index: Int) {
        if (index == RecyclerView.NO_POSITION) return
        val dakaItem = (requireView() as DaKaPage).peek(index)
        // As in navigateToNews, the three post variants yield their post model; anything else
        // returns early, and the post's id and type select the detail screen.
        val post = when (dakaItem) {
            is DaKaItemUiState.VideoUiState -> dakaItem.postsApiModel
            is DaKaItemUiState.ImageUiState -> dakaItem.postsApiModel
            is DaKaItemUiState.TextUiState -> dakaItem.postsApiModel
            else -> null
        } ?: return
        SquareDetailFragment.navigate(navController, post.id, post.type)
    }
}
