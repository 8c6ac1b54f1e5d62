/*
 * Hosts the mall screen. onCreateView builds a MallScreen tied to a fragment-scoped MallViewModel,
 * and onViewCreated forwards that view model's banner and list states to the screen. The
 * activity-scoped MainViewModel supplies the bottom navigation height, which is applied as bottom
 * padding. All observers use viewLifecycleOwner, so they stop with the view.
 */
package com.obvitra.house.ui.mall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.obvitra.house.ui.mall.list.MallScreen
import com.obvitra.house.ui.viewmodel.MainViewModel
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class MallFragmentNew : Hilt_MallFragmentNew() {
    /**
     * Usable only while the view exists, since requireView throws otherwise. The cast holds
     * because onCreateView returns a MallScreen.
     */
    private val root get() = requireView() as MallScreen

    private val mainViewModel: MainViewModel by activityViewModels()
    private val viewModel: MallViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MallScreen(inflater.context, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.bannerUiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchBannerUiState(it.selectedIndex, it.list)
        }

        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchUiState(it.list)
        }

        mainViewModel.bottomNavHeight.observe(viewLifecycleOwner) {
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, it!!)
        }
    }
}
