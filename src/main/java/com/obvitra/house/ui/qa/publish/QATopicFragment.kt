/*
 * Shows a topic-picking screen built in code as a TopicScreen, fills its list from the view
 * model's topic state, and returns the chosen value through a fragment result before popping back.
 * The caller reads the "first" and "second" entries of that bundle under requestKey.
 */
package com.obvitra.house.ui.qa.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.ui.viewmodel.QAPublishViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class QATopicFragment : Hilt_QATopicFragment() {
    companion object {
        /**
         * Any listener must register under this same key to receive the chosen topic.
         */
        val requestKey = QATopicFragment::class.java.name
        fun navigate(navController: NavController) {
            navController.navigate("qa_topic")
        }
    }

    private val navController get() = findNavController()
    private val viewModel: QAPublishViewModel by viewModels()
    /**
     * Valid only while the view exists, since requireView throws otherwise; the cast holds because
     * onCreateView returns a TopicScreen.
     */
    private val root get() = requireView() as TopicScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.context.run {
        TopicScreen(this, onBack = {
            navController.popBackStack()
        }, onTopicConfirm = {
            setFragmentResult(
                requestKey, bundleOf(
                    "first" to it.first,
                    "second" to it.second,
                )
            )
            navController.popBackStack()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {

            // Collection stops when the view is destroyed, so root is never read without a view;
            // collectLatest drops an unfinished submission when a newer list arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.topicUiState.collectLatest {
                    root.topicListAdapter.submitList(it)
                }
            }

        }
    }
}
