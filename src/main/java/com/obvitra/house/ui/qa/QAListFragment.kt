/*
 * Shows a paged question-and-answer list in a custom QAListScreen view and connects its clicks to
 * navigation and to QAListViewModel. The companion builds a "qa_list" deep link whose query
 * parameters become the type, id and name arguments read below. A thumbs-up needs a logged-in user
 * and otherwise opens login. The list reloads after a successful thumbs-up, a result posted under
 * requestKey, or a true thumbs-up state from the view model, while paging data streams from
 * viewModel.flow into the screen.
 */
package com.obvitra.house.ui.qa

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.ui.login.LoginActivity
import com.obvitra.house.ui.viewmodel.QAListViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Question
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class QAListFragment : Hilt_QAListFragment() {
    internal val viewModel: QAListViewModel by viewModels()
    private val navController: NavController inline get() = findNavController()
    /**
     * These getters re-read the arguments bundle on every access and yield null when a parameter
     * was not appended to the link.
     */
    private val communityId: String? inline get() = arguments?.getString("id")
    private val communityName: String? inline get() = arguments?.getString("name")
    private val type: String? inline get() = arguments?.getString("type")

    /**
     * Usable only while the view exists, since requireView throws otherwise; the cast holds
     * because onCreateView returns a QAListScreen.
     */
    internal val root: QAListScreen
        get() = requireView() as QAListScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new events object is built for each view, holding the navController found at creation
        // time.
        val events = QAListUiEvents(navController, viewModel)
        return QAListScreen(
            inflater.context,
            events::onBackClick,
            events::onCommunityClick,
            events::onConsultClick,
            { question: Question ->
                if (UserHelper.isLogged()){
                    // The callback receives whether the thumbs-up succeeded; only success reloads
                    // the list.
                    viewModel.onThumbsUpClick(question){
                        if (it){
                            ToastUtils.showShort("操作成功")
                            root.refresh()
                        } else {
                            ToastUtils.showShort("操作失败")
                        }
                    }
                } else {
                    LoginHelper.login(navController)
                }
            },
            events::onQuestionClick
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any result posted under requestKey reloads the list, whatever its bundle holds.
        setFragmentResultListener(requestKey) { _, _ ->
            root.refresh()
        }

        root.setRvId(viewModel.getRvId())

        root.showBottomBar(type == "community")
        root.showBottomBar(true)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection keeps running while the view lifecycle is at least CREATED, so stopped
            // views still react.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.thumbsUpUiState.collectLatest {
                    // Null means no thumbs-up outcome yet, so no toast is shown.
                    if (it == null) return@collectLatest
                    if (it){
                        root.refresh()
                        ToastUtils.showShort("操作成功")
                    } else {
                        ToastUtils.showShort("操作失败")
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // This collection is not tied to repeatOnLifecycle and runs until the view lifecycle
            // scope is cancelled.
            viewModel.flow.collectLatest {
                root.submitData(it)
            }
        }
    }

    companion object {
        /** The key the login pages post their result under for this list (LoginActivity's is the auth page's own). */
        val requestKey: String = QAListFragment::class.java.name

        fun navigateToQA(navController: NavController) {
            navigate(navController, "other")
        }

        fun navigateToMyQA(navController: NavController) {
            navigate(navController, "user")
        }

        fun navigateToCommunityQA(navController: NavController, id: String?, name: String?) {
            navigate(navController, "community", id, name)
        }

        /**
         * For example, navigateToCommunityQA(nc, "12", "A") yields
         * "qa_list?type=community&id=12&name=A"; null arguments add no parameter.
         */
        private fun navigate(navController: NavController, type: String? = null, id: String? = null, name: String? = null) {
            navController.navigate(Uri.Builder().apply {
                path("qa_list")
                type?.let { appendQueryParameter("type", it) }
                id?.let { appendQueryParameter("id", it) }
                name?.let { appendQueryParameter("name", it) }
            }.toString())
        }
    }
}
