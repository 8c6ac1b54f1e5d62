/*
 * Shows the privacy consent screen as a full-screen translucent dialog that is reached by
 * navigation route. Agreeing stores consent on the App, starts third-party SDK setup, closes the
 * dialog and signals the MainViewModel it shares with its activity. Cancelling does not dismiss
 * the dialog but sends the whole task to the background.
 */
package com.obvitra.house.ui.app.privacy

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.app.App
import com.obvitra.house.app.putAgreed
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.viewmodel.MainViewModel
import com.obvitra.house.ui.web.WebActivity

class PrivacyPolicyDialog : DialogFragment() {
    /**
     * Scoped to the host activity, so the semaphore value posted here reaches observers outside
     * this dialog.
     */
    private val viewModel: MainViewModel by activityViewModels()
    private val navController get() = findNavController()
    companion object {
        fun navigate(navController: NavController) {
            navController.navigate("app/privacy/policy", navOptions)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resolved once while the fragment is attached, and the click lambdas reuse this value
        // because requireContext throws after detach.
        val context = requireContext()
        return PrivacyPolicyScreen(
            context = inflater.context,
            onUserAgreeClick = {
                WebActivity.start(context, WebRouter.userAgree)
            },
            onPrivacyAgreeClick = {
                WebActivity.start(context, WebRouter.privacyAgree)
            },
            onAgreeClick = {
                (context.applicationContext as App).apply {
                    // Consent is recorded before initThirdSDK runs, so SDK setup follows the
                    // stored agreement.
                    putAgreed(this, true)
                    initThirdSDK()
                }
                navController.popBackStack()
                viewModel.semaphore.postValue(3)
            },
            onCancelClick = {
                activity?.moveTaskToBack(true)
            }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // theme is the one set by setStyle in onCreate, which runs before onCreateDialog.
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set here, before the dialog is created, for this style to apply.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }
}
