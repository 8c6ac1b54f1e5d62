/*
 * Lets the user search for a community within a city and pick one. Typing into the search field
 * starts a paging query through the view model, and each community name gets a highlighted span
 * before the list is shown. Tapping a row sends that community's location fields back under
 * requestKey and returns to the previous screen. The navigate helper opens this screen by deep
 * link, and cityId later reads the city id from it. Only one search job runs at a time, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.my.house.publish.search

import android.content.Intent
import androidx.fragment.app.Fragment
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.LayoutHouseSearchListBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Community
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

@AndroidEntryPoint(Fragment::class)
class HouseSearchFragment : Hilt_HouseSearchFragment() {

    private var _binding: LayoutHouseSearchListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any callback that uses it must
     * only fire while the views exist.
     */
    private val binding get() = _binding!!

    private val viewModel: HouseResViewModel by viewModels()
    /**
     * Kept so that the next keystroke, or a blank field, can cancel the search that is still
     * running.
     */
    private var searchJob: Job? = null
    /**
     * Read from the city_id query that navigate puts into the deep link, and empty when the
     * argument is missing.
     */
    private val cityId: String get() = arguments?.getString("city_id") ?: ""

    companion object {
        /**
         * Callers listen for the picked community under this key, which is the fully qualified
         * class name.
         */
        val requestKey: String = HouseSearchFragment::class.java.name
        fun navigate(navController: NavController, cityId: String?) {
            // A string template turns a null cityId into the text null.
            val deepLink = "city_id=$cityId"
            val fragmentName = navController.context.run {
                getString(R.string.route_user_house_search)
            }
            // The destination route becomes a URI, and the city id is then added as its encoded
            // query.
            val route: String = NavDestination.createRoute(fragmentName)
            val uri = Uri.parse(route).buildUpon().encodedQuery(deepLink).build()
            // Navigation only happens when some destination in the graph matches the URI;
            // otherwise the call does nothing.
            if (navController.graph.hasDeepLink(uri)) {
                navController.navigate(uri, getNavOptions(), null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutHouseSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pads the bottom of the root by the system bar inset, so the last rows stay clear of the
        // navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(bottom = systemBar.bottom)
            insets
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The running search is cancelled before the list is emptied, so a late result
                // cannot fill the list again.
                if (s.isNullOrBlank()) {
                    searchJob?.cancel()
                    searchHouseAdapter.submitData(lifecycle, PagingData.empty())
                } else {
                    getHouseList(s.toString())
                }
            }
        })
        // Clearing the text fires afterTextChanged with empty input, which resets the list.
        binding.ivClear.setOnClickListener { binding.etSearch.text?.clear() }
        binding.tvCancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.etSearch)
            findNavController().navigateUp()
        }
        binding.recyclerView.adapter = searchHouseAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Created as a property initializer, so it already exists when onViewCreated attaches it; the
     * lambda receives the clicked view.
     */
    private val searchHouseAdapter = SearchHouseAdapter {
        KeyboardUtils.hideSoftInput(binding.etSearch)
        val holder = binding.recyclerView.findContainingViewHolder(it)
        // The position is NO_POSITION while a row is being removed or laid out again, and such
        // clicks are ignored.
        holder?.bindingAdapterPosition?.takeIf { p -> p != RecyclerView.NO_POSITION }?.let { p ->
            (holder.bindingAdapter as SearchHouseAdapter).peek(p)?.let { community ->
                Intent()
                    .putExtra("community_id", community.communityId)
                    .putExtra("community_name", community.communityName)
                // Only the text before the first space is kept; for example, "Garden Court" gives
                // "Garden".
                val communityName =
                    community.communityName?.split(" ")?.firstOrNull()
                val resultBundle = bundleOf(
                    "city_id" to community.cityId,
                    "city_name" to "北京",
                    "county_id" to community.countyId,
                    "county_name" to community.countyName,
                    "street_id" to community.streetId,
                    "street_name" to community.streetName,
                    "community_id" to community.communityId,
                    "community_name" to communityName
                )

                // The result is set before popping, so the listener registered under requestKey
                // gets it.
                setFragmentResult(requestKey, resultBundle)
                findNavController().navigateUp()
            }
        }
    }

    private fun getHouseList(searchName: String) {
        searchJob?.cancel()
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed.
        searchJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Each PagingData emitted by the flow goes through map, where every community gets its
            // spannable name, and is then passed to the adapter.
            viewModel
                .getCommunityList(cityId, searchName)
                .map {
                    // Keeps every item; the filter is only used to highlight each name.
                    it.filter { community ->
                        applyCommunity(searchName, community)
                        true
                    }
                }
                .collectLatest {
                    // submitData suspends, and collectLatest cancels it when newer paging data
                    // arrives.
                    searchHouseAdapter.submitData(it)
                }
        }
    }

    // Highlights every occurrence of searchName in the community name.
    fun applyCommunity(searchName: String, community: Community) {
        // Null or blank names are skipped, and their spannableName is left as it was.
        community.communityName?.takeUnless { it.isBlank() }?.also {
            val spannableString = SpannableStringBuilder(it)
            // Every index is tried as a start. A match needs at least searchName.length characters
            // left and an exact, case-sensitive match. For example, "abab" with "ab" matches at 0
            // and 2, which gives spans [0,2) and [2,4).
            it.indices.forEach { start ->
                val substring = (it.substring(start, it.length))
                if (substring.length >= searchName.length && it.substring(
                        start,
                        start + searchName.length
                    ) == searchName
                ) {
                    // The bounds come from searching again from start, and for a case-sensitive
                    // match that search lands on start itself.
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#256DBE")),
                        it.indexOf(
                            searchName, start,
                            ignoreCase = true
                        ), it.indexOf(
                            searchName, start, ignoreCase = true
                        ) + searchName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // communityName itself is not changed; only this separate field carries the colouring.
            community.spannableName = spannableString
        }
    }

}
