/*
 * Builds a MyScreen view in code and sends its click callbacks to a MyUiEvents helper, except the
 * banner, which is routed here. Once the view exists, the view model's UI state is pushed into the
 * screen and the bottom navigation height becomes bottom padding. Each resume asks the view model
 * to refresh.
 */
package com.obvitra.house.ui.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.route.Router
import com.obvitra.house.ui.main.BottomNavigationViewModel
import com.obvitra.house.ui.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class MyFragment : Hilt_MyFragment() {

    private val navController get() = findNavController()
    /**
     * The cast holds because onCreateView returns a MyScreen; requireView throws outside the
     * view's lifetime.
     */
    private val root get() = requireView() as MyScreen
    private val userId get() = UserHelper.getUserId()
    private val userIp get() = UserHelper.getUserIp()

    // Falls back to the default city code when no argument is given
    private val cityId get() = arguments?.getString("city_id") ?: "110000"

    private val bottomNavigationViewModel by activityViewModels<BottomNavigationViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val viewModel by viewModels<MyViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new MyUiEvents is made each time the view is created, so it never keeps an old nav
        // controller.
        val event = MyUiEvents(navController, viewModel, childFragmentManager)
        return MyScreen(
            context = inflater.context,
            onQRCodeClick = event::onQRCodeClick,
            onSettingsClick = event::onSettingsClick,
            onNicknameClick = event::onNicknameClick,
            onVipClick = event::onVipClick,
            onDescClick = event::onDescClick,
            onItemClick = event::onItemClick,
            onChangYongClick = event::onChangYongClick,
            onGouFangClick = event::onGouFangClick,
            onQiTaClick = event::onQiTaClick,
            onBannerClick = {
                viewModel.bannerInfo?.let {
                    // bannerInfo is read at click time, so a click before banner data arrives does
                    // nothing.
                    Router.navigate(navController, it.jumpType, it.jumpUrl)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so root is
        // read only while it exists.
        viewModel.uiState
            .asLiveData()
            .observe(viewLifecycleOwner) {
                root.dispatchUiState(it)
            }

        mainViewModel.bottomNavHeight.observe(viewLifecycleOwner) { height ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, height)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including returning from screens opened here.
        viewModel.refresh()
    }
}
