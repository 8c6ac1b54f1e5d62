/*
 * Hosts the subscription form screen by building its view with createFormScreen and passing each
 * UI callback to SubscribeFormViewModel, which holds the form state. Submitting hands
 * viewModel.submit a callback that pops the back stack. The picker opens TuiFangSearchFragment
 * with the current echo list. The result listener registered in onViewCreated turns the JSON that
 * screen sends back into a new echo list. navigate opens this screen by route with a title
 * argument.
 */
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

    /**
     * The getter looks up the controller on each access, so callbacks use whatever controller the
     * fragment has at the time they run.
     */
    private val navController: NavController
        get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createFormScreen(
            inflater.context,
            viewModel,
            onGoFirst = { viewModel.setPopBack(true) },
            onTabClick = { viewModel.setSelectedTabIndex(it) },
            onItemClick = { viewModel.setSelectedItems(it) },
            onBedClick = { viewModel.setSelectedBedTags(it) },
            onTowardClick = { viewModel.setSelectedTowardTags(it) },
            onMinPriceChange = { viewModel.setMinPrice(it) },
            onMaxPriceChange = { viewModel.setMaxPrice(it) },
            onSubmit = { viewModel.submit { navController.popBackStack() } },
            onPopBack = { navController.popBackStack() },
            onWhichClick = { viewModel.setSelectedWhich(it) },
            onXClick = {
                viewModel.setEchoList(it)
            },
            onPickerClick = {
                TuiFangSearchFragment.navigate(navController, viewModel.getEchoList())
            },
            onNextClick = { viewModel.setPopBack(false) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered again on each view creation and only receives results sent
        // under TuiFangSearchFragment's request key.
        setFragmentResultListener(TuiFangSearchFragment.requestKey) { _, bundle ->
            val result = bundle.getString("selected_index")
            // The anonymous TypeToken subclass keeps the generic List<SearchListItemState> type,
            // so Gson can build SearchListItemState elements.
            val type = object : TypeToken<List<SearchListItemState>>() {}.type
            val searchListBeanList: List<SearchListItemState> =
                GsonUtils.fromJson(result, type)
            viewModel.setEchoList(searchListBeanList)
        }
    }

    companion object {
        /**
         * The title is added to the route as a query argument, and "订阅" is used when the caller
         * passes no title.
         */
        fun navigate(navController: NavController, title: String = "订阅") {
            navController.navigate(
                route = "SubscribeFormFragment?title=$title",
                navOptions = getNavOptions()
            )
        }
    }
}
