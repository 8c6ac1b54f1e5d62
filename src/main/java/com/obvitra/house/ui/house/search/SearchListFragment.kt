/*
 * Runs the search screen as one RecyclerView that switches between two modes on every text change.
 * Blank text shows saved history as wrapping flexbox chips, and any other text shows search
 * results in a vertical list. Both modes load through LiveData from the jetpack view model.
 * Answers that no longer match the box are dropped, since earlier requests are not cancelled. A
 * pick from either list goes through navigateToDetail, and only a pick from the results is saved
 * to history first. The companion navigate builds the deep link that opens this page with its
 * city, module and unit arguments.
 */
package com.obvitra.house.ui.house.search

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSearchListBinding
import com.obvitra.house.route.navOptions
import com.obvitra.house.route.setup
import com.obvitra.house.track.Track
import com.obvitra.house.ui.house.BannerAdapter
import com.obvitra.house.ui.house.search.detail.SearchDetailFragment
import com.youth.banner.Banner
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.model.room.entity.SearchHistoryEntity
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Community

/**
 * 搜索页面: an empty search box shows the search history as chips; typed text lists the matching
 * districts (type "0"), streets ("1") and communities ("2") of the city. Picking one keeps it in the
 * history and opens the second-hand houses of that place (SearchDetailFragment). The banner above
 * comes from [SearchViewModel]. module/unit name the page that opened the search, for tracking.
 */
@AndroidEntryPoint(Fragment::class)
class SearchListFragment : Hilt_SearchListFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. binding throws outside that window, which
     * is why the async observers check _binding first.
     */
    private var _binding: FragmentSearchListBinding? = null
    private val binding: FragmentSearchListBinding get() = _binding!!

    /**
     * Two different view models share the SearchViewModel name: this package's one feeds the
     * banner, and the jetpack one handles searching and history.
     */
    private val bannerViewModel: SearchViewModel by viewModels()
    private val viewModel: jetpack.aac.viewmodel.SearchViewModel by viewModels()

    private val navController: NavController get() = findNavController()

    /**
     * Read from the arguments on each access. A missing city_id falls back to a fixed city id.
     */
    private val cityId: String get() = arguments?.getString("city_id") ?: "110000" //默认北京
    private val module: String? get() = arguments?.getString("module")
    private val unit: String? get() = arguments?.getString("unit")

    private val bannerAdapter = BannerAdapter()

    /**
     * The callback gets the clicked item view, whose parent must be the RecyclerView for the cast
     * to work. A holder without an adapter position, as during a layout change, is ignored.
     */
    private val historyAdapter = SearchHistoryAdapter { view ->
        val recyclerView = view.parent as RecyclerView
        val viewHolder = recyclerView.findContainingViewHolder(view) ?: return@SearchHistoryAdapter
        val position = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            ?: return@SearchHistoryAdapter
        // The item is read from the adapter's current list, so it is the one shown at tap time.
        // History picks are not saved again.
        navigateToDetail((viewHolder.bindingAdapter as SearchHistoryAdapter).currentList[position])
    }

    private val searchListAdapter = SearchListAdapter { view ->
        binding.etSearch.clearFocus()
        val recyclerView = view.parent as RecyclerView
        val viewHolder = recyclerView.findContainingViewHolder(view) ?: return@SearchListAdapter
        val position = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
            ?: return@SearchListAdapter
        val community = (viewHolder.bindingAdapter as SearchListAdapter).currentList[position]
        //保存到数据库
        viewModel.saveCommunity(community).observe(viewLifecycleOwner) { }
        // The save is started just before this line with an empty observer. Navigation does not
        // wait for it, and its result is not used.
        navigateToDetail(community)
    }

    /**
     * Both layout managers are made once and reused across mode switches and recreated views.
     * onDestroyView detaches the current one so that it can be attached to the next view's
     * RecyclerView.
     */
    private val flexboxLayoutManager by lazy {
        FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
    }
    private val linearLayoutManager by lazy { LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching; the fragment returns the root and the framework adds it.
        _binding = FragmentSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.navigationIcon = null
            // The app bar takes the top system bar inset as top padding, and the root takes the
            // bottom inset as bottom padding. Returning the insets unchanged lets other views
            // receive them too.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, windowInsets ->
                v.updatePadding(top = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
                windowInsets
            }
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, windowInsets ->
                v.updatePadding(bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
                windowInsets
            }
            // The binding holds the banner as a raw Banner.
            @Suppress("UNCHECKED_CAST")
            val typedBanner = banner as Banner<BannerInfo, BannerAdapter>
            typedBanner.setup(bannerAdapter, viewLifecycleOwner)
            bannerViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
                bannerAdapter.setDatas(it)
                // The banner is hidden whenever the banner list is empty.
                banner.isVisible = it.isNotEmpty()
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // The clear button shows for any text, even spaces, but the mode test below
                    // uses blankness. With only spaces typed, the button shows while the history
                    // is listed.
                    ivClear.isVisible = !s.isNullOrEmpty()
                    if (s.isNullOrBlank()) {
                        //历史纪录
                        recyclerView.layoutManager = flexboxLayoutManager
                        recyclerView.adapter = historyAdapter
                        getHistoryList()
                    } else {
                        //搜索
                        recyclerView.layoutManager = linearLayoutManager
                        recyclerView.adapter = searchListAdapter
                        // Every change starts a new request, and getSearchList ignores answers for
                        // text that has since changed.
                        getSearchList(s.toString())
                    }
                }
            })
            // Clearing the text triggers afterTextChanged, which switches back to history.
            ivClear.setOnClickListener { etSearch.text?.clear() }
            tvCancel.setOnClickListener {
                // The keyboard is hidden before leaving so that it does not stay open on the
                // previous screen.
                KeyboardUtils.hideSoftInput(etSearch)
                navController.navigateUp()
            }
            tvClearHistory.setOnClickListener {
                // After the clear finishes, the history is reloaded, which shows an empty list and
                // hides the clear button.
                viewModel.clearSearchHistoryList().observe(viewLifecycleOwner) { getHistoryList() }
            }
            // Empty text fires afterTextChanged, which shows the history.
            etSearch.setText("")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the reused layout manager here lets the next onCreateView attach it again.
        binding.recyclerView.layoutManager = null
        _binding = null
    }

    private fun getSearchList(searchName: String) {
        viewModel.getSearchList(cityId, searchName).observe(viewLifecycleOwner) {
            // Results of a keyword that is no longer in the box are dropped.
            if (_binding == null || binding.etSearch.text.toString() != searchName) return@observe
            // A failed search gives null, which clears the list and shows the empty text.
            val result = it.getOrNull()
            searchListAdapter.submitList(result)
            binding.tvEmpty.isVisible = result.isNullOrEmpty()
            binding.tvClearHistory.isVisible = false
            // Copied to locals so that the null checks can smart-cast the getter values.
            val module = module
            val unit = unit
            if (module != null && unit != null && !result.isNullOrEmpty()) {
                // The browse is tracked only when both module and unit were given and at least one
                // result came back. The count is sent as text.
                Track.app_data_browse(module, unit, result.size.toString())
            }
        }
    }

    private fun getHistoryList() {
        viewModel.getSearchHistoryList().observe(viewLifecycleOwner) {
            // History answers are dropped once the box holds non-blank text.
            if (_binding == null || binding.etSearch.text.isNotBlank()) return@observe
            // Entries are turned into Community so that both lists hand navigateToDetail the same
            // type.
            val models = it.map(::toCommunity)
            historyAdapter.submitList(models)
            binding.tvClearHistory.isVisible = models.isNotEmpty()
            binding.tvEmpty.isVisible = false
        }
    }

    private fun navigateToDetail(item: Community) {
        KeyboardUtils.hideSoftInput(binding.etSearch)
        // The item's own city wins over the page's city. A blank or null streetId passes null;
        // otherwise it passes a one-element array, so "12" becomes arrayOf("12").
        SearchDetailFragment.navigate(
            navController,
            item.type,
            item.cityId ?: cityId,
            item.districtId,
            item.streetId?.takeIf { it.isNotBlank() }?.let { arrayOf(it) },
            item.communityId,
            item.name
        )
    }

    /**
     * Copies each stored field one to one, with latitude going into dimension.
     */
    private fun toCommunity(it: SearchHistoryEntity) = Community(
        id = it.id,
        type = it.type,
        name = it.name,
        sellHouseNum = it.sellHouseNum,
        areaName = it.areaName,
        streetName = it.streetName,
        countryId = it.countryId,
        provinceId = it.provinceId,
        cityId = it.cityId,
        districtId = it.districtId,
        streetId = it.streetId,
        communityId = it.communityId,
        houseId = it.houseId,
        countyId = it.countyId,
        dimension = it.latitude,
        longitude = it.longitude,
    )

    companion object {
        /**
         * Opens the search page of the city [token] (a city id); [searchFromType]/[searchFromId] are
         * the module and unit of the page it is opened from. Nothing happens without a city id or
         * when the graph has no search page.
         */
        fun navigate(
            navController: NavController,
            token: String?,
            searchFromType: String? = null,
            searchFromId: String? = null,
        ) {
            token ?: return
            // Each value is URI-encoded, and only the values given are added. For example, token
            // "abc" with searchFromType "home" and no id gives "city_id=abc&module=home".
            val query = buildList {
                add("city_id=${Uri.encode(token)}")
                searchFromType?.let { add("module=${Uri.encode(it)}") }
                searchFromId?.let { add("unit=${Uri.encode(it)}") }
            }.joinToString("&")
            // The route text comes from a string resource. createRoute turns it into the deep link
            // form that the query is appended to, and encodedQuery is used because the parts are
            // already encoded.
            val route = navController.context.resources.getString(R.string.route_search_index)
            val uri = Uri.parse(NavDestination.createRoute(route)).buildUpon().encodedQuery(query).build()
            // navigate with a Uri throws when no destination matches, so the link is checked
            // first.
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, navOptions, null)
            }
        }
    }
}
