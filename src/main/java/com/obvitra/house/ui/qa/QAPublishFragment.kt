/*
 * Hosts a question-publishing screen whose view is built entirely in code as a QAPublishScreen.
 * The screen's callbacks write the chosen index and question text into the view model, navigate
 * back, or start publishing once the question is non-blank. After the view exists, the community
 * name from the arguments is shown first. Then UI state and the publish result are collected for
 * the view's lifetime.
 */
package com.obvitra.house.ui.qa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.viewmodel.QAPublishViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class QAPublishFragment: Hilt_QAPublishFragment() {

    companion object {
        fun navigate(navController: NavController, id: String? = null, name: String? = null) {
            // The route carries id and name as query arguments; the name is read back through the
            // "name" argument key.
            navController.navigate("qa_publish?id=$id&name=$name")
        }
    }

    private val viewModel by viewModels<QAPublishViewModel>()

    private val navController get() = findNavController()

    private val communityName: String?
        get() = arguments?.getString("name")

    /**
     * Casts the fragment's view, so it only works between onCreateView and view destruction.
     */
    val root: QAPublishScreen get() = requireView() as QAPublishScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = QAPublishScreen(
        requireContext(),
        { navController.popBackStack() },
        { viewModel.selectedIndex = it },
        { viewModel.question = it },
        {
            // Blank input, including whitespace-only text, shows a toast and never reaches the
            // view model.
            if (viewModel.question.isBlank()) {
                ToastUtils.showShort("请输入问题")
            } else {
                viewModel.onPublishClick()
            }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root.updateUI(communityName)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.uiState.collectLatest {
                        // The stored index is passed with each state so the screen keeps the
                        // user's selection on re-render.
                        root.updateUI(it, viewModel.selectedIndex)
                    }
                }
                launch {
                    viewModel.publishState.collectLatest {
                        // Null means no publish result yet; only true shows the success toast and
                        // pops back.
                        if (it == null) return@collectLatest
                        if (it) {
                            ToastUtils.showShort("发布成功")
                            navController.popBackStack()
                        }
                    }
                }
            }
        }
    }
}
