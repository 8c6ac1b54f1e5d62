/*
 * Shows a menu of edit sections for one house, along with the completion percentage of its
 * information. Three text rows each open another edit screen through that screen's companion
 * navigate, passing on the house id from this fragment's arguments. On every resume it asks
 * HouseResViewModel for the house and writes the percentage into tvPerfect when the call succeeds.
 * Its own navigate opens it by deep link with the same house_id query.
 */
package com.obvitra.house.ui.my.house.edit

import android.net.Uri
import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentHouseEditListBinding
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class HouseEditListFragment : Hilt_HouseEditListFragment() {
    /**
     * View binding backing field, valid only between onCreateView and onDestroyView. binding
     * throws outside that window.
     */
    private var _binding: FragmentHouseEditListBinding? = null
    private val binding get() = _binding!!

    private val viewModel: HouseResViewModel by viewModels()

    /**
     * Empty when the house_id argument is missing. This same value goes to the view model and to
     * every edit screen.
     */
    private val houseId: String get() = arguments?.getString("house_id").orEmpty()
    /**
     * Looked up on each access from the hosting navigation graph.
     */
    private val navController: NavController get() = findNavController()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHouseEditListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pad the app bar below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.appBarLayout) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            // Only the top padding takes the system-bar inset. The insets are returned unconsumed
            // for child views.
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            insets
        }
        binding.toolbar.setupWithNavController(navController)

        // Every row forwards the same house id, which each target screen reads back from
        // "house_id".
        binding.tvImages.setOnClickListener {
            HouseEditImageCategoryFragment.navigate(navController, houseId)
        }
        binding.tvBill.setOnClickListener {
            HouseEditBillFragment.navigate(navController, houseId)
        }
        binding.tvOther.setOnClickListener {
            HouseEditExtraInfoFragment.navigate(navController, houseId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the percentage after the user comes back from an edit
        // screen.
        getHouse(houseId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun getHouse(houseId: String) {
        // Observation is bound to the view lifecycle, so updates stop once the view is destroyed.
        viewModel.getHouse(houseId).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val house = it.getOrNull()
                // An informationPerfection of 80 shows "80%". A failed result leaves the text
                // unchanged.
                binding.tvPerfect.text = "${house?.informationPerfection}%"
            }
        }
    }


    companion object {
        fun navigate(navController: NavController, houseId: String?) {
            val uri: Uri =
                NavDestination.createRoute(navController.context.resources.getString(R.string.route_user_house_edit_index)).toUri()
            // The house id is appended as an already-encoded query and is not escaped.
            val deepLink = uri.buildUpon()
                .encodedQuery("house_id=$houseId")
                .build()
            // If the graph has no matching deep link, nothing happens.
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink, getNavOptions(), null)
            }
        }
    }
}
