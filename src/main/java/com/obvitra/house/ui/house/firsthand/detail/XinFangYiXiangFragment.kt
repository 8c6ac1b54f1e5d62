/*
 * Builds its screen view in code, passes user taps to the view model or to navigation, and redraws
 * the screen from the view model's state. State flows from the view model's uiState stream,
 * through LiveData scoped to the view's lifecycle, into the screen's dispatchUiState. Submitting
 * first checks login and, on completion, shows a toast and leaves the screen.
 */
package com.obvitra.house.ui.house.firsthand.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.LoginHelper
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.getNavOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class XinFangYiXiangFragment : Hilt_XinFangYiXiangFragment() {

    /**
     * The cast only works once onCreateView has returned the screen; requireView throws before
     * then and after the view is destroyed.
     */
    private val root: XinFangYiXiangScreen
        get() = requireView() as XinFangYiXiangScreen

    private val viewModel: XinFangYiXiangViewModel by viewModels()
    private val navController: NavController
        get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return XinFangYiXiangScreen(
            context = inflater.context,
            onItemClick = viewModel::updateItem,
            onAnXinPeiGouClick = {
                navigateToAnXinPeiGouDetail()
            },
            onSubmitClick = { submit() },
            onBack = navController::popBackStack
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates when the view is torn down, so root is
        // never read without a view.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchUiState(it)
        }
    }

    private fun navigateToAnXinPeiGouDetail() {
        WebRouter.startAnXinPeiGou(navController)
    }

    private fun submit() {
        // A user who is not logged in is sent to login and nothing is submitted; they must tap
        // submit again afterwards.
        if (!UserHelper.isLogged()) {
            LoginHelper.login(navController)
            return
        }
        // The screen is popped after both success and failure; only the toast text differs.
        viewModel.submit { isSuccess ->
            ToastUtils.showShort(if (isSuccess) "提交成功" else "提交失败")
            navController.popBackStack()
        }
    }

    companion object {

        fun navigate(navController: NavController) {
            // The route string must match a destination registered under this name in the
            // navigation graph.
            navController.navigate("XinFangYiXiangFragment", getNavOptions(), null)
        }
    }
}
