/*
 * A dialog that the user cannot cancel, shown from a parent fragment whose HouseViewModel it
 * shares. The negative button only dismisses it. The positive button asks the view model for a
 * burying-point result, and on success it routes with the "originUrl" argument and closes. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.obvitra.house.ui.house.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvitra.house.databinding.LayoutThirdPartyPlatformBinding
import com.obvitra.house.route.Router
import com.obvitra.house.ui.house.viewmodel.HouseViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseDialogFragment::class)
class HDThirdPlatformDialog : Hilt_HDThirdPlatformDialog() {

    private var _binding: LayoutThirdPartyPlatformBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the parent fragment, so the host and this dialog use one HouseViewModel instance.
     * requireParentFragment throws if the dialog has no parent fragment.
     */
    private val viewModel: HouseViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutThirdPartyPlatformBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        binding.run {
            tvNegative.setOnClickListener { dismiss() }
            tvPositive.setOnClickListener { buryingPointFromNetworkHouse() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun buryingPointFromNetworkHouse() {
        // Each tap adds another observer tied to the view lifecycle. A result that is not a
        // success leaves the dialog open with no feedback.
        viewModel.getBuryingPointFromNetworkHouse().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // A missing argument becomes an empty string, which is still passed to Router.
                val url = arguments?.getString("originUrl") ?: ""
                Router.navigate(findNavController(), "009009", url)
                dismiss()
            }
        }
    }
}
