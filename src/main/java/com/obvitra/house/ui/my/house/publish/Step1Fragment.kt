/*
 * First step of publishing a house: it collects a price, a community and a description, then
 * uploads them through HouseResViewModel and moves on to Step2Fragment with the upload's result.
 * The community comes from HouseSearchFragment, which sends it back as a fragment result. When a
 * house_id argument is present, the existing house is loaded to prefill the form. The binding is
 * only valid between onCreateView and onDestroyView, so all view work happens inside that window.
 */
package com.obvitra.house.ui.my.house.publish

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHousePublish1Binding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.my.house.publish.search.HouseSearchFragment
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.House

@AndroidEntryPoint(Fragment::class)
class Step1Fragment: Hilt_Step1Fragment() {
    private var _binding: FragmentHousePublish1Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModels<HouseResViewModel>()
    /**
     * A missing city_id becomes an empty string, while houseId and relateHouseId stay nullable.
     */
    private val cityId
        get() = arguments?.getString("city_id") ?: ""
    private val houseId
        get() = arguments?.getString("house_id")
    private val relateHouseId
        get() = arguments?.getString("relate_house_id")
    private val navController get() = findNavController()

    /**
     * Set either by a search result or by a loaded house; the upload passes both, and
     * communityName is forced non-null there.
     */
    private var communityId: String? = null
    private var communityName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentHousePublish1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on each view creation; the result arrives once this fragment is started again
        // after the search screen closes.
        setFragmentResultListener(HouseSearchFragment.requestKey) {_, bundle ->
            communityId = bundle.getString("community_id")
            communityName = bundle.getString("community_name")
            binding.tvCommunityName.text = communityName
        }
        // The top system-bar inset pads the app bar and the bottom inset pads the root; the insets
        // are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.appBarLayout.updatePadding(top = inset.top)
            binding.root.updatePadding(bottom = inset.bottom)
            insets
        }
        binding.toolbar.setupWithNavController(navController)
        binding.tvCommunityName.setOnClickListener {
            HouseSearchFragment.navigate(navController, cityId)
        }
        binding.tvNextStep.setOnClickListener {
            // Price is checked first, so when both fields are empty only the price prompt shows;
            // the community check reads the label's text length, not communityId.
            when {
                binding.etPrice.length() == 0 -> ToastUtils.showShort("请输入您想出售的价格")
                binding.tvCommunityName.length() == 0 -> ToastUtils.showShort("请输入小区名称")
                else -> uploadHouseInfo(houseId, binding.etPrice.text.toString(), cityId, "北京", "", "", communityId, communityName!!, binding.etDescribe.text.toString(), relateHouseId)
            }
        }
        houseId?.let {
            // navigate() interpolates a null houseId into the query as the text "null", so that
            // value must be treated as absent. Once a community is set (loaded or picked), a view
            // remade on return from the search keeps it instead of loading the house over it.
            if (it.isNotBlank() && it != "null" && communityId == null) {
                getHouseInfo(it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun updateUI(house: House?) {
        // A failed load (house null) keeps the community already picked, as the field keeps its text.
        binding.apply {
            house?.let {
                communityId = it.communityId
                communityName = it.communityName
                etPrice.setText(it.price)
                tvCommunityName.setText(it.communityName)
                etDescribe.setText(it.businessHouseExtInfo?.evaluate)
            }
        }
    }

    private fun getHouseInfo(id: String) {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; a failed
        // result reaches updateUI as null.
        viewModel.getHouse(id).observe(viewLifecycleOwner) {
            updateUI(it.getOrNull())
        }
    }

    private fun uploadHouseInfo(
        id: String?,
        price: String,
        searchCityId: String,
        city: String,
        countyId: String,
        streetId: String,
        communityId: String?,
        communityName: String,
        evaluate: String,
        sourceHouseId: String?
    ) {
        viewModel.uploadHouseInfo(
            id,
            price,
            searchCityId,
            city,
            countyId,
            streetId,
            communityId,
            communityName,
            evaluate,
            sourceHouseId
        ).observe(viewLifecycleOwner) {
            // A failed upload is ignored with no message, and the user stays on this step.
            if (it.isSuccess) {
                Step2Fragment.navigate(navController, cityId, it.getOrNull())
            }
        }
    }

    companion object {
        fun navigate(navController: NavController, cityId: String?, houseId: String?) {
            // Values are interpolated without encoding, so cityId "11" with a null houseId gives
            // "city_id=11&house_id=null", the text that onViewCreated filters out.
            val alternativeArgs = "city_id=${cityId}&house_id=${houseId}"
            val alternativePath = navController.context.resources.getString(R.string.route_user_house_publish_1)
            // createRoute turns the route string into a deep-link URI, and encodedQuery attaches
            // the query exactly as built.
            val alternative = Uri.parse(NavDestination.createRoute(alternativePath)).buildUpon().encodedQuery(alternativeArgs).build()

            // Navigate only when the graph has a deep link matching the route
            if (navController.graph.hasDeepLink(alternative)) {
                navController.navigate(alternative, getNavOptions())
            }
        }
    }
}
