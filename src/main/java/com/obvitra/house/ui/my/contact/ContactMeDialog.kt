/*
 * Translucent dialog with three contact actions. It fetches a phone number from HouseResViewModel
 * under the key "csPhone". The confirm and call buttons open the dialer with that number, and the
 * third button forwards its click to the listener given to the constructor. Every action, and a
 * tap on the background, dismisses the dialog.
 */
package com.obvitra.house.ui.my.contact

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.obvitra.house.app.FSHDialog
import com.obvitra.house.databinding.DialogContactMeBinding
import com.obvitra.house.ui.viewmodel.HouseResViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class ContactMeDialog(private val onClickListener: View.OnClickListener) : Hilt_ContactMeDialog() {

    /**
     * Used when the system re-creates the fragment without arguments. The listener is then a
     * no-op, so the third button only dismisses.
     */
    constructor() : this({})

    private var _binding: DialogContactMeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private val navController: NavController
        get() = findNavController()

    /**
     * Stays null until the view model reports success. A tap before that dismisses without
     * dialing.
     */
    private var phoneNum: String? = null

    private val viewModel by viewModels<HouseResViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return FSHDialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before onCreateDialog reads theme, so the dialog gets the
        // translucent no-title style.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogContactMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = "联系客服"
        binding.tvContent.text = "周一至周六 9:00-18:00"
        binding.tvConfirm.text = "联系客服"

        binding.root.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            if (phoneNum != null) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call
                // itself.
                val phoneIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:${phoneNum}")
                )
                startActivity(phoneIntent)
            }
            dismiss()
        }
        binding.ivCall.setOnClickListener {
            if (phoneNum != null) {
                val phoneIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:${phoneNum}")
                )
                startActivity(phoneIntent)
            }
            dismiss()
        }
        binding.ivSobot.setOnClickListener {
            onClickListener.onClick(it)
            dismiss()
        }
        // The number arrives asynchronously, after the listeners are already live.
        getPhoneNum()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private fun getPhoneNum() {
        // Observing with viewLifecycleOwner stops updates after onDestroyView. Failed results
        // leave phoneNum as it was.
        viewModel.contactMe("csPhone").observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                phoneNum = it.getOrNull()
            }
        }
    }
}
