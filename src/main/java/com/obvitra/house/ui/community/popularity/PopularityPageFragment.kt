/*
 * Shows one page of a community list inside a parent screen, using a PopFrameLayout as its whole
 * view. Tapping an item opens that community's detail screen. While the view is at least STARTED,
 * the fragment takes the entry at its "position" argument from the shared view model's ui state
 * list. It collects that entry's paged flow and hands each value to the layout.
 */
package com.obvitra.house.ui.community.popularity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.community.detail.CommunityDetailFragment
import com.obvitra.house.ui.community.viewmodel.HotCommunityListViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PopularityPageFragment : Fragment() {
    private val navController: NavController
        get() = findNavController()

    /**
     * Scoped to the parent fragment, so every page fragment under the same parent shares one view
     * model and its list.
     */
    private val viewModel: HotCommunityListViewModel by viewModels(
        ownerProducer = { requireParentFragment() })

    private val root: PopFrameLayout
        get() = requireView() as PopFrameLayout

    private val position: Int
        get() = arguments?.getInt("position") ?: -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return PopFrameLayout(inflater.context) {
            CommunityDetailFragment.navigate(navController, it.communityId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The list is read once each time the view reaches STARTED, so the entry chosen is
                // the one present then. collectLatest cancels an unfinished submitData when a
                // newer page value arrives.
                viewModel.uiState.value.getOrNull(position)?.page?.collectLatest {
                    root.submitData(it)
                }
            }
        }
    }
}
