/*
 * One page of the square pager. It builds a SquarePageView, restores that page's saved position
 * and offset from the SquareViewModel it shares with its parent fragment, and streams the page's
 * paging data into the view. Scroll and refresh callbacks go to SquareUiEvents, tagged with the
 * page index taken from the "position" argument.
 */
package com.obvitra.house.ui.square

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.viewmodel.SquareViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SquarePageFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so every page shares one instance; the fragment must be
     * hosted inside a parent fragment.
     */
    private val viewModel by viewModels<SquareViewModel>(ownerProducer = { requireParentFragment() })

    private val navController get() = findNavController()

    private val uiEvents by lazy { SquareUiEvents(navController, viewModel) }

    private val root get() = requireView() as SquarePageView

    /**
     * Falls back to -1 when no arguments are set, and that value is still passed to the view
     * model.
     */
    private val page get() = arguments?.getInt("position") ?: -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SquarePageView(inflater.context, uiEvents::onSquareClick, { position, delta ->
        uiEvents.onScrolled(page, position, delta)
    }, {
        uiEvents.onRefresh(page)
    })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved position and offset are applied before any data is collected.
        root.pair = viewModel.positionOf(page) to viewModel.offsetOf(page)
        // Collection is tied to the view's lifecycle. collectLatest cancels an unfinished submit
        // when newer data arrives, and a null flow means nothing is collected.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .pagerFlow(page)
                ?.collectLatest { root.submitData(it) }
        }
    }
}
