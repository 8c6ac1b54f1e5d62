/*
 * Shows the question-and-answer results of the search screen in a QAListPage and feeds it paged
 * data from the SearchViewModel that it shares with its parent fragment. Community and consult
 * clicks go to SearchUiEvents. A thumbs-up reaches the ViewModel only for a logged-in user;
 * otherwise it opens login.
 */
package com.obvitra.house.ui.search.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.ui.search.SearchUiEvents
import com.obvitra.house.ui.viewmodel.SearchViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class QAListPageFragment : Fragment() {

    /**
     * The parent fragment is the ViewModel owner, so this page and its parent use the same
     * SearchViewModel instance.
     */
    private val viewModel: SearchViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private val navController: NavController
        get() = findNavController()

    /**
     * requireView throws outside the span from onCreateView to onDestroyView, so use this only
     * while the view exists.
     */
    internal val root: QAListPage
        get() = requireView() as QAListPage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val uiEvents = SearchUiEvents(navController, viewModel)

        return QAListPage(
            requireContext(),
            uiEvents::onCommunityClick,
            uiEvents::onConsultClick,
            { question ->
                if (!UserHelper.isLogged()) {
                    LoginHelper.login(navController)
                } else {
                    viewModel.onThumbsUpClick(question)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fixed id from the ViewModel lets the RecyclerView's saved state, such as scroll
        // position, be matched back when the view is restored.
        root.recyclerView.id = viewModel.qaRvId

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest runs in the view lifecycle scope, so collection stops when the view is
            // destroyed, and a new PagingData cancels the previous submitData.
            viewModel.qaUiState.collectLatest { pagingData ->
                root.submitData(pagingData)
            }
        }
    }
}
