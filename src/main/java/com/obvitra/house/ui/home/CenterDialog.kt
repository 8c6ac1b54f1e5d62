/*
 * A full-screen translucent dialog, opened by route through navigate, with two entries that hand
 * navigation to WebRouter: one to buy and one to rent. When the view is created it pads the root
 * by the system-bar bottom inset, wires three click handlers and, only for logged-in users, starts
 * watching whether a buy-house card exists. The value it sees sets hasBuyHouseCard, which the buy
 * handler reads at click time to choose between two routes. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.home

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.data.repository.old.UserHelper
import com.obvitra.house.databinding.DialogNavCenterBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.ui.viewmodel.H1228ViewModel
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class CenterDialog : Hilt_CenterDialog() {

    private var _binding: DialogNavCenterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private val navController: NavController get() = findNavController()
    private val viewModel: H1228ViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog, so the theme passed to FSHDialog there is this translucent
        // no-title style.
        setStyle(
            STYLE_NORMAL,
            android.R.style.Theme_Translucent_NoTitleBar
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogNavCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding

        // Only the bottom padding follows the insets, so the content sits above the navigation
        // bar; the insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
            )
            binding.root.updatePadding(
                bottom = systemInsets.bottom
            )
            insets
        }

        binding.ivWymf.setOnClickListener {
            // A logged-out user, a user without a card, or a click before the check returns (flag
            // still false) goes to the card page instead of the buy page.
            if (UserHelper.isLogged() && hasBuyHouseCard) {
                WebRouter.start1228BuyHouse(navController)
            } else {
                WebRouter.start1228BuyHouseCard(navController)
            }
        }

        binding.ivWyzf.setOnClickListener {
            WebRouter.start1228Rent(navController)
        }

        binding.ivDismiss.setOnClickListener {
            // Closing is done by popping the back stack, not by dismiss(), so the navigation state
            // stays in step with the dialog.
            navController.popBackStack()
        }

        // Logged-out users skip the query, so hasBuyHouseCard keeps its false default.
        if (UserHelper.isLogged()) {
            has1228BuyHouseCard()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private var hasBuyHouseCard = false
    private fun has1228BuyHouseCard() {
        viewModel.has1228BuyHouseCard().observe(viewLifecycleOwner) {
            // Any value other than "0" counts as having a card, including null from a failed
            // result: "1" gives true, "0" gives false.
            hasBuyHouseCard = it.getOrNull() != "0"
        }
    }

    companion object {
        fun navigate(navController: NavController) {
            navController.navigate("center_1228_dialog")
        }
    }

}
