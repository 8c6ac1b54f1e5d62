package com.obvitra.house.ui.home.subcribe.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.GsonUtils
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.home.recommend.TuiFangSearchFragment
import com.obvitra.house.ui.state.SearchListItemState
import com.google.gson.reflect.TypeToken
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SubscribeFormFragment : Hilt_SubscribeFormFragment() {

    private val viewModel by viewModels<SubscribeFormViewModel>()

    private val navController: NavController
        get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen is built in code from the context, and every callback only writes its value
        // into the view model, so the form state survives recreation of this view.
        return inflater.context.createFormScreen(
            viewModel,
            onBackClick = { viewModel.popBack = true },
            tabIndexCallback = { viewModel.selectedTabIndex = it },
            togglePurposeCallback = { viewModel.selectedItems = it },
            toggleBedClick = { viewModel.selectedBedTags = it },
            toggleTowardClick = { viewModel.selectedTowardTags = it },
            minPriceCallback = { viewModel.minPrice = it },
            maxPriceCallback = { viewModel.maxPrice = it },
            submitCallback = { viewModel.submit { navController.popBackStack() } },
            saveCallback = { navController.popBackStack() },
            whichCallback = { viewModel.selectedWhich = it },
            echoCallback = {
                viewModel.echoList = it
            },
            searchCallback = {
                TuiFangSearchFragment.navigate(navController, viewModel.echoList)
            },
            popBackStack = { viewModel.popBack = false }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Results from the search screen arrive under TuiFangSearchFragment.requestKey, with the
        // selected items serialized as JSON in "selected_index"; they replace echoList so the form
        // shows the picked entries.
        setFragmentResultListener(TuiFangSearchFragment.requestKey) { _, bundle ->
            val result = bundle.getString("selected_index")
            // An anonymous TypeToken subclass keeps the generic List<SearchListItemState> type for
            // Gson at runtime.
            val type = object : TypeToken<List<SearchListItemState>>() {}.type
            val searchListBeanList: List<SearchListItemState> =
                GsonUtils.fromJson(result, type)
            viewModel.echoList = searchListBeanList
        }
    }

    companion object {
        /**
         * The title travels as a query argument in the route string, so the route must match the
         * pattern the destination was registered with.
         */
        fun navigate(navController: NavController, title: String = "订阅") {
            navController.navigate(
                route = "SubscribeFormFragment?title=$title",
                navOptions = getNavOptions()
            )
        }
    }
}
