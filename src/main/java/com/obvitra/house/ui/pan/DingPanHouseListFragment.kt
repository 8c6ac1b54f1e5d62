/*
 * Shows a list screen for one id, fills it from the view model's flow and sends item taps to the
 * house detail screen. Callers enter through the companion's route, which carries the id and a
 * title. onCreateView builds a DingPanHouseListScreen, and root casts the fragment's view back to
 * that type, so root works only once the view exists. onViewCreated then collects viewModel.flow
 * and hands each value to the screen.
 */
package com.obvitra.house.ui.pan

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.house.detail.HouseDetailFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class DingPanHouseListFragment  : Hilt_DingPanHouseListFragment() {
    private val viewModel: DingPanHouseViewModel by viewModels()
    private val navController
        get() = findNavController()
    /**
     * Throws if read before onCreateView has returned a view or after it is destroyed.
     */
    private val root get() = requireView() as DingPanHouseListScreen

    /**
     * 跳转
     */
    companion object {
        fun navigate(navController: NavController, id: Long?,title: String="盯盘推荐列表") {
            // A null id makes navigation a no-op.
            if (id==null){
                return
            }
            // For example, id 5 with the default title builds
            // "DingPanHouseListFragment/5?title=盯盘推荐列表".
            navController.navigate("DingPanHouseListFragment/$id?title=$title", getNavOptions())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return DingPanHouseListScreen(
            inflater.context,
            onPopBack = { navController.popBackStack() },
            onItemClick = { pos ->
                if (pos == RecyclerView.NO_POSITION) return@DingPanHouseListScreen
                val house = root.peek(pos)?.house!!
                HouseDetailFragment.navigate(navController, house.houseId,house.origin)
            },
            onService = { viewModel.contactMe{ToastUtils.showShort(it)} },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting while the view exists, including when it is stopped, and
            // cancels when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels an unfinished submit when a newer value arrives.
                viewModel.flow.collectLatest { root.submitData(it) }
            }
        }
    }
}
