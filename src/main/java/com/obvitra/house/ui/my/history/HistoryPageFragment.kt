/*
 * Shows one history page, which is a HistoryPageView filled from a HistoryViewModel shared with
 * the parent fragment. The page index from the arguments picks both the item type code and the
 * slice of uiState this page shows.
 */
package com.obvitra.house.ui.my.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.obvitra.house.ui.viewmodel.HistoryViewModel

import jetpack.aac.remote_data_source.bean.House

import kotlinx.coroutines.flow.collectLatest

class HistoryPageFragment(
  private val rvId: Int,
  private val onItemClick: (House) -> Unit
) : Fragment() {

  /**
   * The framework recreates fragments through this constructor, which gives View.NO_ID and a click
   * handler that does nothing.
   */
  constructor() : this(View.NO_ID, {})

  /**
   * The view model is scoped to the parent fragment, so every page reads the same uiState.
   */
  val viewModel by viewModels<HistoryViewModel>(
    ownerProducer = { requireParentFragment() }
  )

  private val root: HistoryPageView
    get() = view as HistoryPageView

  private val position
    get() = arguments?.getInt("position") ?: -1


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // For example, positions 0 and 2, and -1 when there are no arguments, all get "121001".
    return HistoryPageView(
      inflater.context,
      rvId,
      onItemClick,
      // the page at position 1 uses its own item type code
      if (position == 1) "121002" else "121001"
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.uiState.collectLatest { state ->
          if (position != -1) {
            root.updateUI(
              state[position].list,
            )
          }
        }
      }
    }
  }
}
