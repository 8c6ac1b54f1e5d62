/*
 * Shows a dialog whose content view is an XinFangH5DialogScreen over a transparent window. Each
 * value emitted by XinFangH5ViewModel.uiState goes to the screen's loadUrl, and the screen's close
 * callback pops the navigation back stack.
 */
package com.obvitra.house.ui.house.firsthand.detail

import androidx.fragment.app.DialogFragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class XinFangH5Dialog : Hilt_XinFangH5Dialog() {

    companion object {
        fun navigate(navController: NavController, id: String?) {
            // A null or blank id means no navigation happens.
            if (id.isNullOrBlank()) return
            navController.navigate("XinFangH5Dialog/$id", null, null)
        }
    }

    private val viewModel by viewModels<XinFangH5ViewModel>()

    /**
     * Readable only while the view exists; the cast holds because onCreateView returns this screen
     * type.
     */
    private val root: XinFangH5DialogScreen
        get() = requireView() as XinFangH5DialogScreen

    private val navController: NavController
        get() = findNavController()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen receives popBackStack as its close action, so closing it leaves the dialog's
        // destination.
        return XinFangH5DialogScreen(inflater.context, navController::popBackStack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so delivery stops once the view is destroyed and root is
        // never read without a view.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.loadUrl(it)
        }
    }

}
