/*
 * Shows a project-updates list: the fragment supplies a DongTaiScreen whose back action pops the
 * navigation stack, titles it, and passes each list from the view model's uiState flow to the
 * screen. The companion helper opens this screen by id.
 */
package com.obvitra.house.ui.house.firsthand.detail

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.route.getNavOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class DongTaiFragment: Hilt_DongTaiFragment() {

    private val viewModel by viewModels<DongTaiViewModel>()

    /**
     * The cast holds only while the view from onCreateView exists.
     */
    private val root: DongTaiScreen
        get() = requireView() as DongTaiScreen

    private val navController: NavController
        get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The bound reference calls findNavController() here, once per view creation.
        return DongTaiScreen(inflater.context, navController::popBackStack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        root.setToolbarTitle("项目动态")

        // Tying observation to viewLifecycleOwner stops updates when the view is destroyed.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.submitList(it.list)
        }
    }

    companion object {

        fun navigate(navController: NavController, id:String?) {
            // Null or blank ids return early, so a route like "DongTaiFragment/" is never built.
            if (id.isNullOrBlank()) return
            navController.navigate(route = "DongTaiFragment/$id", navOptions = getNavOptions())
        }
    }
}
