/*
 * Builds a CommunityHouseListScreen view, hands it one CommunityHouseListUiEvents bundle wrapping
 * five view models and the nav controller, then feeds it their state while the view lives. The
 * screen's state, alpha and translationY start from the list view model and are written back to
 * it, so they outlast a recreated view. State changes also go out as a fragment result through the
 * parent fragment. Observation starts in onViewCreated, after onCreateView has returned the screen
 * that root casts.
 */
package com.obvitra.house.ui.map

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.house.viewmodel.MoreViewModel
import com.obvitra.house.ui.house.viewmodel.PriceViewModel
import com.obvitra.house.ui.house.viewmodel.SortViewModel
import com.obvitra.house.ui.house.viewmodel.TypeViewModel
import com.obvitra.house.ui.map.viewmodel.CommunityHouseListViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class CommunityHouseListFragment : Hilt_CommunityHouseListFragment() {
  companion object {
    /**
     * The result key is this class's full name; the bundle sent under it holds the screen state at
     * "state".
     */
    val requestKey: String = CommunityHouseListFragment::class.java.name
  }

  private val communityHouseListViewModel by viewModels<CommunityHouseListViewModel>()

  /**
   * With viewModels() and no owner given, each filter view model is scoped to this fragment.
   */
  private val priceViewModel by viewModels<PriceViewModel>()
  private val typeViewModel by viewModels<TypeViewModel>()
  private val moreViewModel by viewModels<MoreViewModel>()
  private val sortViewModel by viewModels<SortViewModel>()
  private val navController
    get() = findNavController()

  /**
   * requireView throws before onCreateView returns or after the view is destroyed, and the cast
   * holds only because onCreateView returns the screen.
   */
  private val root
    get() = requireView() as CommunityHouseListScreen

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ) = CommunityHouseListScreen(
    context = inflater.context,
    uiEvents =
      CommunityHouseListUiEvents(
        communityHouseListViewModel = communityHouseListViewModel,
        priceViewModel = priceViewModel,
        typeViewModel = typeViewModel,
        moreViewModel = moreViewModel,
        sortViewModel = sortViewModel,
        navController = navController,
      ),
    state = communityHouseListViewModel.state,
    onStateChange = {
      communityHouseListViewModel.state = it
      parentFragment?.setFragmentResult(requestKey, bundleOf("state" to it))
    },
    alpha = communityHouseListViewModel.alpha,
    onAlphaChange = { communityHouseListViewModel.alpha = it },
    translationY = communityHouseListViewModel.translationY,
    onTranslationYChange = { communityHouseListViewModel.translationY = it },
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // collectLatest cancels an unfinished submitData when a newer value arrives, and the view
    // lifecycle scope stops collecting once the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
      communityHouseListViewModel.flow.collectLatest {
        root.submitData(it)
      }
    }
    // Observing with viewLifecycleOwner delivers updates only while the view is active and drops
    // them after it is destroyed.
    communityHouseListViewModel.communityUiState.asLiveData()
      .observe(viewLifecycleOwner) {
        root.dispatchCommunityUiState(it)
      }
    communityHouseListViewModel.filterUiState.asLiveData()
      .observe(viewLifecycleOwner) {
        root.dispatchFilterUiState(it.selectedIndex, it.list)
      }
    priceViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
      root.dispatchPriceUiState(it.minPrice, it.maxPrice, it.selectedIndex, it.triple)
    }
    typeViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
      root.dispatchTypeUiState(it.selectedIndex, it.list)
    }
    moreViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
      root.dispatchMoreUiState(it.selectedIndex, it.list)
    }
    sortViewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
      root.dispatchSortUiState(it.selectedIndex, it.triple)
    }
  }
}
