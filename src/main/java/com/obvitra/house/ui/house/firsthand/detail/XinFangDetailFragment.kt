/*
 * Shows a new-home detail page by returning a custom XinFangDetailScreen view wired to a
 * Hilt-provided view model and a back callback. Once the view exists, it turns each view-model
 * flow into LiveData bound to the view lifecycle and passes every value to the matching screen
 * dispatch method. The first non-blank web content opens an H5 dialog.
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
import com.obvitra.house.route.navOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class XinFangDetailFragment : Hilt_XinFangDetailFragment() {
    private val viewModel: XinFangDetailViewModel by viewModels()

    /**
     * The cast holds because onCreateView returns this screen type. requireView throws outside the
     * view's lifetime, so only the lifecycle-bound observers use it.
     */
    private val root get() = requireView() as XinFangDetailScreen
    private val navController get() = findNavController()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return XinFangDetailScreen(
            context = inflater.context,
            viewModel = viewModel,
            onBack = navController::popBackStack
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The counter lives in the view model, so it outlives view recreation, and a value
        // delivered again to a new observer does not reopen the dialog.
        viewModel.webUiState.asLiveData().observe(viewLifecycleOwner) {
            if (it.isNotBlank()) {
                // The H5 dialog is only opened the first time content arrives
                viewModel.showDialogTimes++
                if (viewModel.showDialogTimes == 1) {
                    XinFangH5Dialog.navigate(navController,viewModel.id)
                }
            }
        }
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) { root.dispatchUiState(it) }
        viewModel.favoriteUiState.asLiveData().observe(viewLifecycleOwner) { root.dispatchFavoriteUiState(it) }
        viewModel.topTabUiState.asLiveData().observe(viewLifecycleOwner) { root.dispatchTopBarUiState(it) }
        viewModel.shareUiState.asLiveData().observe(viewLifecycleOwner) {
        }

    }
    companion object{
        fun navigate(navController: NavController,id: String?){
            // A null or blank id does nothing. An id of "123" navigates to the route
            // "FirstHandHouseDetailScreen/123".
            if (!id.isNullOrBlank()) {
                navController.navigate("FirstHandHouseDetailScreen/$id", navOptions)
            }
        }
    }
}
