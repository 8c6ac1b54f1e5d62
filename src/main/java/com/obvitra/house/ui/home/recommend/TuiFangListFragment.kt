/*
 * Builds a recommended-house list screen in code and backs it with a Hilt-provided view model. The
 * screen gets three callbacks: back pops the navigation stack, an item tap opens that house's
 * detail page, and the service action asks the view model to make contact and toasts the message
 * it returns. Once the view exists, each list from the view model's state is pushed into the
 * screen. The companion's navigate builds the route that opens this fragment.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class TuiFangListFragment : Hilt_TuiFangListFragment() {
    private val viewModel: TuiFangListViewModel by viewModels()

    private val navController: NavController get() = findNavController()

    /**
     * Valid only while the view exists, from onCreateView until onDestroyView; requireView throws
     * outside that window.
     */
    internal val root: TuiFangListScreen get() = requireView() as TuiFangListScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val ctx: Context = inflater.context
        val nav: NavController = navController
        return TuiFangListScreen(
            ctx,
            arguments?.getString("title"),
            onPopBack = { nav.popBackStack() },
            onItemClick = { position: Int ->
                if (position == RecyclerView.NO_POSITION) return@TuiFangListScreen
                val item = viewModel.getItem(position)
                HouseDetailFragment.navigate(
                    navController,
                    item.houseId,
                    item.origin
                )
            },
            onService = {
                viewModel.contactMe {
                    ToastUtils.showShort(it)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view is destroyed, and a newer state cancels unfinished
            // handling of the older one.
            viewModel.uiState.collectLatest {
                root.submitList(it.list)
            }
        }
    }

    companion object {
        fun navigate(
            navController: NavController,
            id: Long,
            title: String = "房源推荐列表",
        ) {
            // For example, id 5 and title "A" give the route "TuiFangListFragment/5?title=A".
            val route = "TuiFangListFragment/$id?title=$title"
            navController.navigate(route, navOptions)
        }
    }

}
