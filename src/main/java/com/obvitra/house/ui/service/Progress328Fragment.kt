/*
 * Fragment that creates a Progress328Screen in code, gives it the Hilt-provided view model and
 * forwards each uiState value to the screen while the view exists. The companion navigate builds
 * the route from an order id.
 */
package com.obvitra.house.ui.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.route.getNavOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class Progress328Fragment : Hilt_Progress328Fragment() {
    companion object {
        fun navigate(navController: NavController, id: String?) {
            // A null id means no navigation takes place.
            if (id == null) return
            navController.navigate("progress_328/$id", getNavOptions())
        }

    }

    private val viewModel: Progress328ViewModel by viewModels()
    private val navController get() = findNavController()
    /**
     * requireView throws outside the span from onCreateView to onDestroyView, so this may only be
     * used while the view exists.
     */
    private val root get() = requireView() as Progress328Screen
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return Progress328Screen(inflater.context,viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, which keeps
        // the root cast valid.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchUiState(it)
        }
    }
}
