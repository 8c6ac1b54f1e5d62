/*
 * Shows the mall screen: builds a MallScreen view in code, sends its tab clicks to MallUiEvents
 * and feeds it state from a fragment-scoped MallViewModel. Each non-empty state goes first to a
 * MallFragmentStateAdapter, then to the screen with the selected tab. Bottom padding follows the
 * activity-scoped bottom navigation height.
 */
package com.obvitra.house.ui.mall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.mall.detail.MallScreen
import com.obvitra.house.ui.viewmodel.MainViewModel
import com.obvitra.house.ui.viewmodel.MallViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class MallFragment : Hilt_MallFragment() {
  /**
   * Shared with the host activity, unlike viewModel below, which belongs to this fragment alone.
   */
  private val mainViewModel: MainViewModel by activityViewModels()
  private val viewModel: MallViewModel by viewModels()
  private val navController: NavController
    get() = findNavController()
  /**
   * Works only while the view exists, since it casts the view made in onCreateView.
   */
  private val root: MallScreen
    get() = requireView() as MallScreen

  /**
   * Lazy, so findNavController runs at the first tab click, not at construction.
   */
  val uiEvents by lazy {
    MallUiEvents(
      navController,
      viewModel,
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val context = inflater.context
    return MallScreen(context).apply {
      onTabClick = { index, selected ->
        if (selected) {
          uiEvents.onTabSelected(index)
        } else {
          uiEvents.onTabUnselected(index)
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val adapter = MallFragmentStateAdapter(this)
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        launch {
          viewModel.uiState
            .filter { it.isNotEmpty() }
            .collectLatest { uiState ->
              adapter.submitList(uiState)

              root.dispatchUiState(uiState, adapter, viewModel.selectedTab)
            }
        }
      }
    }

    mainViewModel.bottomNavHeight.observe(viewLifecycleOwner) {
      view.updatePadding(
        bottom = it!!,
      )
    }
  }
}
