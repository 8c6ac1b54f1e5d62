/*
 * Builds the soul-selection screen by handing createSoulScreen the SoulViewModel and callbacks
 * that write the user's choices back into it. The soul choice is capped at two: a larger set only
 * shows a short toast, and the view model keeps its previous selection. Skip leaves the screen at
 * once, while submit leaves only when the view model calls back.
 */
package com.obvitra.house.ui.home.soul

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.route.getNavOptions
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SoulFragment : Hilt_SoulFragment() {
    /**
     * A getter runs findNavController on each use, when a callback fires, not when the fragment is
     * constructed.
     */
    private val navController get() = findNavController()

    companion object {
        // With the default title the route is "SoulFragment?title=", an empty query value.
        fun navigate(navController: NavController, title: String = "") {
            navController.navigate("SoulFragment?title=$title", getNavOptions(), null)
        }
    }

    private val viewModel by viewModels<SoulViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createSoulScreen(
            inflater.context,
            viewModel,
            onSoulChange = { ids ->
                if (ids.size > 2) {
                    // The rejected set is never stored: tapping a third id leaves selectedSoulIds
                    // at its earlier two-item value.
                    ToastUtils.showShort("最多可以选择2个")
                } else {
                    viewModel.setSelectedSoulIds(ids)
                }
            },
            onCheckChange = { viewModel.setSelectedCheckId(it) },
            onSkipClick = { navController.popBackStack() },
            onSubmitClick = {
                viewModel.submit {
                    // Runs only if submit invokes the block, so navigation waits on the view
                    // model.
                    navController.popBackStack()
                }
            }
        )
    }
}
