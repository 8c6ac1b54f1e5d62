/*
 * Shows a confirm dialog for cancelling a refund through view binding; the positive button runs
 * the caller's listener and then closes, and the negative one only closes.
 */
package com.obvitra.house.ui.my.order

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvitra.house.databinding.DialogCancelRefundBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(DialogFragment::class)
class CancelRefundDialog(private val onClickListener: View.OnClickListener) : Hilt_CancelRefundDialog() {

    /**
     * Lets the framework recreate the fragment without arguments; such an instance gets a no-op
     * listener, so its positive button only dismisses.
     */
    constructor() : this({})

    private var _binding: DialogCancelRefundBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is only set
     * between them.
     */
    private val binding: DialogCancelRefundBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogCancelRefundBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvNegative.setOnClickListener { dismiss() }
        binding.tvPositive.setOnClickListener {
            onClickListener.onClick(it)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views are not held while the fragment object lives
        // on.
        _binding = null
    }
}
