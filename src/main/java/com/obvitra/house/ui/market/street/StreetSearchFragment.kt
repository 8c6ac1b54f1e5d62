/*
 * Wires the street search screen to its view model. The screen's callbacks send keywords in and
 * navigation out, and paging data flows back from the view model's flow into the screen once the
 * view exists. onViewCreated casts the returned view back to StreetSearchScreen, so onCreateView
 * must keep returning that type.
 */
package com.obvitra.house.ui.market.street

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.route.navOptions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The trading-area (street) search page: every change of the typed keyword searches again, and a
 * tapped result opens that street's market detail.
 */
@AndroidEntryPoint(Fragment::class)
class StreetSearchFragment : Hilt_StreetSearchFragment() {

    private val viewModel: StreetSearchViewModel by viewModels()

    /**
     * Resolved on each access rather than stored.
     */
    private val navController: NavController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = StreetSearchScreen(
        inflater.context,
        onPopBack = { navController.popBackStack() },
        onTextChange = {
            viewModel.updateKeyword(it)
            viewModel.search(it)
        },
        onItemClick = { StreetDetailFragment.navigate(navController, it.id, it.name) },
        keyword = viewModel.keyword.value,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view as StreetSearchScreen
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest abandons work on an older PagingData when a newer one arrives, and the
            // collection ends with the view's lifecycle.
            viewModel.flow.collectLatest { root.submitData(it) }
        }
    }

    companion object {
        fun navigate(navController: NavController) {
            navController.navigate("StreetSearchFragment", navOptions)
        }
    }
}
