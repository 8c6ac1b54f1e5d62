/*
 * Shows a coupon list whose rows come from a view model flow, and turns user actions into dialogs.
 * The screen view is built in code, with callbacks pointing at this fragment's private methods;
 * those methods look up a row by adapter position and open the exchange, confirm or rule dialog on
 * the child fragment manager, and the dialogs pass choices back to the view model. A companion
 * helper navigates here by route, with a title argument.
 */
package com.obvitra.house.ui.my.coupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.route.getNavOptions
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class CouponFragment : Hilt_CouponFragment() {

    private val viewModel by viewModels<CouponViewModel>()
    /**
     * Usable only while the view exists, since requireView throws otherwise; the cast holds
     * because onCreateView returns a CouponScreen.
     */
    private val root get() = requireView() as CouponScreen
    private val navController
        get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CouponScreen(
        context = inflater.context,
        onBack = navController::popBackStack,
        onExchange = ::showMoreDialog,
        onClickState = ::showConfirmDialog,
        onClickRule = ::showRuleDialog,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no title, setTitle receives null.
        arguments?.getString("title").also(root::setTitle)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view is destroyed, and collectLatest cancels an unfinished
            // submitData when a newer value arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.flow.collectLatest { root.submitData(it) }
            }
        }
    }

    private fun showMoreDialog() {
        CouponExchangeDialog.show(
            fm = childFragmentManager,
            onExchangeClick = viewModel::exchange,
            onTextChange = viewModel::updateCode,
        )
    }

    private fun showConfirmDialog(position: Int) {
        // A click reporting NO_POSITION (-1) has no row to peek, so it is ignored.
        if (position == RecyclerView.NO_POSITION) return
        val state = root.peek(position)
        // Only coupons whose state is 1 get the confirm dialog
        if (state?.state == 1) {
            CouponConfirmDialog.show(
                fm = childFragmentManager,
                onConfirmClick = {
                    viewModel.useCoupon(state.id)
                }
            )
        }
    }

    private fun showRuleDialog(position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val state = root.peek(position)
        // A null row opens no dialog.
        if (state != null) {
            CouponRuleDialog.show(
                fragmentManager = childFragmentManager,
                rule = state.ruleDetail,
            )
        }
    }

    companion object {
        /**
         * The title is sent as the route's title argument, which onViewCreated reads back.
         */
        fun navigate(navController: NavController, title: String = "卡券中心") {
            navController.navigate("CouponFragment?title=$title", getNavOptions())
        }
    }
}
