/*
 * Shows the contract list screen, whose view is a ContractScreen built in code and wired to
 * callbacks, not inflated from a layout. The view model's uiState flow is observed for the view's
 * lifetime, and each emission's list is pushed into the screen. The list is reloaded on every
 * resume. A click on a contract part asks the view model for the file's details, then opens either
 * the PDF screen or H5Activity.
 */
package com.obvitra.house.ui.contract

import android.content.Context
import androidx.fragment.app.Fragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.ui.web.H5Activity
import com.obvitra.house.route.navOptions
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class ContractFragment : Hilt_ContractFragment() {

    companion object {
        /**
         * Navigates by the route string "contract_list_real", using the shared navOptions.
         */
        fun navigate(navController: NavController) {
            navController.navigate("contract_list_real", navOptions)
        }
    }

    private val viewModel by viewModels<ContractViewModel>()
    /**
     * requireView throws outside the view's lifetime, so this getter is only usable between
     * onCreateView and onDestroyView.
     */
    private val root get() = requireView() as ContractScreen
    private val navController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ContractScreen(
            inflater.context,
            onPopBack = {
                navController.popBackStack()
            },
            onPhoneClick = {
                context?.dialPhoneNumber(it)
            },
            onPartClick = { position, partIndex ->
                if (position == RecyclerView.NO_POSITION) return@ContractScreen
                viewModel.readFileUrl(position, partIndex) { fileName, url, partId, downloadable ->
                    // Downloadable files open in the PDF screen, others in the web view
                    if (downloadable) {
                        PdfFragment.navigate(navController, fileName, url, partId)
                    } else {
                        context?.startH5Activity(fileName, url, partId, downloadable)
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and root is
        // never read without a view.
        viewModel.uiState.asLiveData().observe(viewLifecycleOwner) {
            root.dispatchUiState(it.list)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the PDF or web screen reloads the list.
        viewModel.refresh()
    }

    private fun Context.dialPhoneNumber(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNumber")
        // With no app to handle ACTION_DIAL, the click is ignored instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun Context.startH5Activity(
        fileName: String,
        fileUrl: String,
        partId: String,
        downloadable: Boolean
    ) {
        val intent = Intent(this, H5Activity::class.java)
        intent.putExtra("fileName", fileName)
        intent.putExtra("fileUrl", fileUrl)
        intent.putExtra("partId", partId)
        intent.putExtra("downloadable", downloadable)
        // The same address is sent under both "fileUrl" and "url".
        intent.putExtra("url", fileUrl)
        intent.putExtra("view_file", true)
        startActivity(intent)
    }
}
