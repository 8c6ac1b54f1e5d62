/*
 * Runs a search screen built as a custom SearchScreen view, whose callbacks feed
 * TuiFangSearchViewModel. The companion opens it by route, passing a title and the current
 * selection as JSON. Observers turn keyword changes into searches and redraw the screen from the
 * view model's flows. Confirming publishes the view model's bundle under requestKey and goes back.
 */
package com.obvitra.house.ui.home.recommend

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.GsonUtils
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.state.SearchListItemState
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class TuiFangSearchFragment : Hilt_TuiFangSearchFragment() {

    companion object {
        fun navigate(
            navController: NavController,
            selectedIndex: List<SearchListItemState>,
            title: String = "添加意向区域"
        ) {
            // The selection is turned into Gson JSON and passed through Uri.encode so that JSON
            // characters survive as a query parameter value.
            navController.navigate(
                "TuiFangSearchFragment?title=$title&selected_index=" + Uri.encode(GsonUtils.toJson(selectedIndex)),
                navOptions
            )
        }

        /**
         * Any listener registered under this key receives the bundle set in the confirm callback.
         */
        val requestKey = "TuiFangSearchFragment"
    }

    private val viewModel by viewModels<TuiFangSearchViewModel>()
    private val navController get() = findNavController()
    /**
     * The cast holds because onCreateView returns a SearchScreen. requireView throws if there is
     * no view yet or it has been destroyed.
     */
    private val root get() = requireView() as SearchScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The keyword is read from the flow's current value only once here. Later changes reach
        // the view model through the updateKeyword callback.
        return SearchScreen(
            inflater.context,
            navController::popBackStack,
            viewModel::updateKeyword,
            viewModel::updateSelectedIndex,
            viewModel.searchKeyword.value,
            viewModel::updateSelectedIndex,
            {
                // Submit runs first so the bundle reflects it. The result is then set before the
                // pop leaves this screen.
                viewModel.submit()
                setFragmentResult(requestKey, viewModel.bundle)
                navController.popBackStack()
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 自动搜索
        viewModel.searchKeyword.asLiveData().observe(viewLifecycleOwner) { keyword ->
            viewModel.search(keyword)
        }

        // Observing with viewLifecycleOwner keeps root valid inside the callbacks. Null states are
        // skipped.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            it?.let {
                root.submitEchoList(it.echoList)
                root.updateSelectedIndex(it.selectedIndex)
            }
        }
        // 搜索列表
        viewModel.searchUiState.asLiveData().observe(viewLifecycleOwner) { searchList ->
            root.submitList(searchList)
        }

    }

}
