/*
 * Runs the question-publishing form. It builds a PublishScreen in code, routes every user action
 * on it to QAPublishViewModel, and redraws the screen from the view model's flows. Choices made on
 * other screens come back as fragment results registered in onCreate, so a result delivered while
 * this fragment sits on the back stack reaches the view model before the view is rebuilt.
 * onViewCreated restores the typed question once, then collects the community, the tags with the
 * selected tag, and the topic for as long as the view exists.
 */
package com.obvitra.house.ui.qa.publish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.ui.my.house.publish.search.HouseSearchFragment
import com.obvitra.house.ui.viewmodel.QAPublishViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The question form: the community the question is about (fixed when the screen is opened for one
 * community), a tag, a topic and the question itself. The community is picked on the house search
 * screen and the topic on QATopicFragment; both answer through fragment results.
 */
@AndroidEntryPoint(Fragment::class)
class QAPublishFragment : Hilt_QAPublishFragment() {

    companion object {
        /**
         * A null id opens the form with no community chosen; the query only names an id that
         * exists, so the view model never reads the text "null" as a community id.
         */
        fun navigate(navController: NavController, id: String? = null) {
            // Example: id "42" navigates to the route "qa_publish?id=42", and null navigates to
            // the bare "qa_publish".
            navController.navigate(if (id == null) "qa_publish" else "qa_publish?id=$id")
        }

        /** City whose communities are searched; the app's default city. */
        private const val CITY_ID = "110000"
    }

    /**
     * Scoped to this fragment, so the form state survives configuration changes but is dropped
     * once the fragment leaves the back stack.
     */
    private val viewModel: QAPublishViewModel by viewModels()

    /**
     * A getter, so the controller is looked up each time it is used rather than when the fragment
     * is constructed, before it has a host.
     */
    private val navController get() = findNavController()

    /**
     * Valid only while the view exists, since requireView throws otherwise; the cast holds because
     * onCreateView always returns a PublishScreen.
     */
    private val root get() = requireView() as PublishScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A result without community_id is ignored, while a missing name becomes the empty string.
        setFragmentResultListener(HouseSearchFragment.requestKey) { _, bundle ->
            val communityId = bundle.getString("community_id") ?: return@setFragmentResultListener
            viewModel.onCommunitySelected(communityId, bundle.getString("community_name").orEmpty())
        }
        // The topic arrives as the two halves of a pair; a missing "first" drops the result, and a
        // missing "second" becomes empty.
        setFragmentResultListener(QATopicFragment.requestKey) { _, bundle ->
            val topicId = bundle.getString("first") ?: return@setFragmentResultListener
            viewModel.onTopicSelected(topicId, bundle.getString("second").orEmpty())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PublishScreen(
        inflater.context,
        onBackClick = { navController.popBackStack() },
        onCommunityClick = {
            // A form opened for one community keeps it.
            if (viewModel.communityEnable) HouseSearchFragment.navigate(navController, CITY_ID)
        },
        onItemClick = viewModel::onTagClick,
        onTopicClick = { QATopicFragment.navigate(navController) },
        onTextChanged = viewModel::onTextChanged,
        onPublishClick = {
            if (viewModel.changedQuestion.value.isNullOrBlank()) {
                // isNullOrBlank rejects null, empty and whitespace-only questions before any
                // publish request is made.
                ToastUtils.showShort("请输入问题")
            } else {
                // The callback gets one success flag; only true leaves the screen, while false
                // keeps the form filled so it can be sent again.
                viewModel.onPublishClick { success ->
                    if (success) {
                        ToastUtils.showShort("发布成功")
                        navController.popBackStack()
                    } else {
                        ToastUtils.showShort("发布失败")
                    }
                }
            }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The typed question is put back once (after the view is rebuilt); while typing, the
        // field is the source and is not rewritten.
        viewModel.changedQuestion.value?.let(root::updateQuestion)
        // CREATED keeps the three collectors running from view creation until the view is
        // destroyed, and they are cancelled together with it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.selectedCommunity.collectLatest {
                        // A null selection, or one without a name, shows an empty community field.
                        root.updateCommunity(it?.second.orEmpty())
                    }
                }
                launch {
                    // combine draws nothing until both flows have emitted once, then re-emits when
                    // either changes, so the picker always gets the current list with the current
                    // selection.
                    viewModel.tagUiState.combine(viewModel.selectedTag) { tags, tag -> tags to tag }
                        .collectLatest { (tags, tag) -> root.updateTag(tags, tag) }
                }
                launch {
                    viewModel.selectedTopic.collectLatest {
                        root.updateTopic(it?.second.orEmpty())
                    }
                }
            }
        }
    }
}
