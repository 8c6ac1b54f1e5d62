/*
 * Shows EnterpriseBindingScreen in a translucent dialog with no title bar, reached through the
 * navigation route "enterprise_dialog", with Hilt injection set up through the generated base
 * class. The close action pops this entry off the back stack. The binding action passes the same
 * NavController to WebRouter.
 */
package com.obvitra.house.ui.my.enterprise

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.route.WebRouter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class EnterpriseBindingDialog : Hilt_EnterpriseBindingDialog() {

    companion object {
        fun navigate(navController: NavController) {
            navController.navigate("enterprise_dialog")
        }
    }

    /**
     * The getter calls findNavController on every access, so the controller is looked up when a
     * click happens, not while the fragment is being built.
     */
    private val navController: NavController
        get() = findNavController()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called here, before onCreateDialog reads theme, so that FSHDialog
        // gets the translucent, untitled theme.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return EnterpriseBindingScreen(
            context = requireContext(),
            onClickClose = {
                navController.popBackStack()
            },
            onClickBinding = {
                WebRouter.startEnterpriseBinding(navController)
            }
        )
    }
}
