/*
 * Shows one pager page's paged news list. The NewsViewModel is scoped to the parent fragment, so
 * all pages share one instance. The "position" argument identifies the page to the scroll and
 * refresh callbacks, and to the lookups that restore its saved position and offset when the view
 * is created. The fragment then collects that page's pager flow for as long as the view exists.
 */
package com.obvitra.house.ui.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.viewmodel.NewsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NewsPageFragment : Fragment() {
    private val viewModel: NewsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private val navController: NavController
        get() = findNavController()
    private val uiEvents by lazy {
        NewsUiEvents(navController, viewModel)
    }
    internal val root get() = requireView() as NewsPageView
    private val page get() = arguments?.getInt("position") ?: -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return NewsPageView(
            inflater.context,
            uiEvents::onNewsClick,
            { x, y -> uiEvents.onScrolled(page, x, y) },
            { uiEvents.onRefresh(page) },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root.setPair(viewModel.positionOf(page) to viewModel.offsetOf(page))
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest abandons an unfinished submitData when newer PagingData arrives, and a
            // null flow means nothing is collected.
            viewModel.pagerFlow(page)?.collectLatest {
                root.submitData(it)
            }
        }
    }
}
