/*
 * Lets the user search places within a city and hand the chosen one back to the previous screen.
 * The search box drives the list. A blank query shows saved history as wrapping chips, and any
 * other text shows search hits for cityId in a vertical list. Tapping a hit saves it through the
 * view model and then returns it, while tapping a history chip only returns it. pop packs the
 * item's ids and names into a fragment result under requestKey and navigates up, so the caller
 * must listen on that key. navigate opens this screen by a deep link that carries city_id.
 */
package com.obvitra.house.ui.house.map

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentSearchListBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.house.search.SearchHistoryAdapter
import com.obvitra.house.ui.house.search.SearchListAdapter
import com.obvitra.house.ui.viewmodel.SearchViewModel
import com.obvitra.house.util.SearchUtil
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.model.room.entity.SearchHistoryEntity
import jetpack.aac.remote_data_source.bean.Community

@AndroidEntryPoint(Fragment::class)
class QueryFragment : Hilt_QueryFragment() {

    private var _binding: FragmentSearchListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentSearchListBinding get() = _binding!!
    private val viewModel: SearchViewModel by viewModels()

    /**
     * Read from the city_id query argument that navigate puts in the deep link.
     */
    internal val cityId: String
        get() = arguments?.getString("city_id") ?: "110000" //默认北京


    /**
     * A history click turns the tapped view into its adapter position and returns that item
     * without saving it again.
     */
    internal val historyAdapter: SearchHistoryAdapter =
        SearchHistoryAdapter { view ->
            val recyclerView: RecyclerView = view.parent as RecyclerView
            val viewHolder = recyclerView.findContainingViewHolder(view)
            // NO_POSITION means the holder is being removed or rebound, so the click is ignored.
            viewHolder?.bindingAdapterPosition?.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { position ->
                    val community = (viewHolder.bindingAdapter as SearchHistoryAdapter).currentList[position]
                    pop(community)
                }
        }

    internal val searchListAdapter: SearchListAdapter =
        SearchListAdapter { view ->
            binding.etSearch.clearFocus()
            val recyclerView: RecyclerView = view.parent as RecyclerView
            val viewHolder = recyclerView.findContainingViewHolder(view)
            viewHolder?.bindingAdapterPosition?.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { position ->
                    //保存到数据库
                    val community = (viewHolder.bindingAdapter as SearchListAdapter).currentList[position]
                    // Only items picked from search results are written to history; history picks
                    // go straight to pop.
                    saveCommunity(community)
                    pop(community)
                }
        }

    /**
     * Both layout managers are lazy and reused, so switching between history and results on each
     * edit does not recreate them; they read context, so first access must come while attached.
     */
    internal val flexboxLayoutManager by lazy {
        FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
        }
    }
    internal val linearLayoutManager by lazy {
        LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.navigationIcon = null
            tvCancel.text = "取消"
            // The top system-bar inset pads the app bar and the bottom inset pads the root, so
            // content sits between the status and navigation bars; the insets are passed on
            // unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(top = insets.top)
                windowInsets
            }
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updatePadding(bottom = insets.bottom)
                windowInsets
            }
            etSearch.hint = SearchUtil.getHint()
            etSearch.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Each edit swaps the layout manager and adapter: clearing "ab" to "" shows the
                // history chips, while typing "a" shows the result list queried for cityId.
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrBlank()){
                        //历史纪录
                        recyclerView.layoutManager = flexboxLayoutManager
                        recyclerView.adapter = historyAdapter
                        getHistoryList()
                    }else{
                        //搜索model
                        recyclerView.layoutManager = linearLayoutManager
                        recyclerView.adapter = searchListAdapter
                        getSearchList(cityId, s.toString())
                    }
                }
            })

            ivClear.setOnClickListener {
                // Clearing fires afterTextChanged with empty text, which switches the list back to
                // history.
                etSearch.text?.clear()
            }

            tvCancel.setOnClickListener {
                // The keyboard is hidden before leaving so it does not stay open over the previous
                // screen.
                KeyboardUtils.hideSoftInput(binding.etSearch)
                findNavController().navigateUp()
            }

            tvClearHistory.setOnClickListener {
                clearHistoryList()
            }

            // Setting empty text fires afterTextChanged once, which loads the initial history
            // view.
            etSearch.setText("")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views, since the fragment can outlive its view on the
        // back stack.
        _binding = null
    }

    private fun pop(item: Community) {
        // The type decides which name levels are filled. For example, type "1" is a street:
        // item.name becomes streetName under its areaName, and communityName stays null. Unknown
        // types add no names.
        val nameBundle = when (item.type) {
            "0" -> {
                bundleOf(
                    "areaName" to item.name,
                    "streetName" to null,
                    "communityName" to null
                )
            }
            "1" -> {
                bundleOf(
                    "areaName" to item.areaName,
                    "streetName" to item.name,
                    "communityName" to null
                )
            }
            "2" -> {
                bundleOf(
                    "areaName" to item.areaName,
                    "streetName" to item.streetName,
                    "communityName" to item.name
                )
            }
            else -> {
                bundleOf()
            }
        }
        val bundle =
            bundleOf(
                "type" to item.type,
                "cityId" to item.cityId,
                "areaId" to item.districtId,
                "streetTag" to item.streetId?.takeIf { it.isNotBlank() }?.let { arrayOf(it) },
                "communityId" to item.communityId
            ).apply {
                putAll(nameBundle)
            }

        // The result goes to whichever listener is registered for requestKey, and it is set before
        // leaving so it is waiting when the caller resumes.
        setFragmentResult(requestKey = requestKey, result = bundle)
        findNavController().navigateUp()
    }

    internal fun getSearchList(cityId: String, searchName: String) {
        viewModel.getSearchList(cityId, searchName).observe(viewLifecycleOwner) {
            // A failed Result becomes null, which empties the list and shows the empty label.
            val result = it.getOrNull()
            searchListAdapter.submitList(result)
            with(binding) {
                tvEmpty.isVisible = result.isNullOrEmpty()
                // The clear-history button is hidden while search results are shown.
                tvClearHistory.isVisible = false
            }
        }
    }

    internal fun getHistoryList() {
        viewModel.getSearchHistoryList().observe(viewLifecycleOwner) {
            val models = entityToModel(it)
            historyAdapter.submitList(models)
            with(binding) {
                // The clear button appears only when at least one history item exists, and the
                // empty label is never used for history.
                tvClearHistory.isVisible = models.isNotEmpty()
                tvEmpty.isVisible = false
            }
        }
    }

    private fun clearHistoryList() {
        // History is reloaded once the clear completes so the chips and clear button update.
        viewModel.clearSearchHistoryList().observe(viewLifecycleOwner) {
            getHistoryList()
        }
    }

    private fun saveCommunity(community: Community) {
        viewModel.saveCommunity(community).observe(viewLifecycleOwner) {
            getHistoryList()
        }
    }

    private fun entityToModel(entity: List<SearchHistoryEntity>): List<Community> {
        // Each stored history row becomes a Community so both adapters work with the same model;
        // note that latitude is passed as dimension.
        return entity.map {
            Community(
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
        }

    }

    companion object {
        fun navigate(
            navController: NavController,
            cityId: String?
        ) {
            // A null city id ends the call without navigating.
            cityId?: return
            val query = "city_id=$cityId"
            val pathTemplate = navController.context.resources
                .getString(R.string.route_map_house_search)
            val uriTemplate = Uri.parse(NavDestination.createRoute(pathTemplate))
            // encodedQuery inserts city_id without escaping, so cityId must already be URL-safe.
            val uri = uriTemplate.buildUpon().encodedQuery(query).build()
            // Navigation happens only when the current graph has a deep link matching the uri;
            // otherwise nothing happens.
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, getNavOptions())
            }
        }

        /**
         * The class name serves as the result key, so callers register their listener with this
         * same value.
         */
        val requestKey: String = QueryFragment::class.java.name
    }


}
