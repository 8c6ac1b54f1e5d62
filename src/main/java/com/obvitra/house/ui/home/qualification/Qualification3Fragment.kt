/*
 * Shows the review-in-progress step as a static layout inflated through view binding. It registers
 * no listeners and holds no state besides the binding, which exists only between onCreateView and
 * onDestroyView.
 */
package com.obvitra.house.ui.home.qualification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.obvitra.house.databinding.FragmentQualification3Binding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Step 3 of QualificationFragment, shown once Qualification2Fragment's family information has been
 * submitted: the application is under review. Its state is followed from the parent's status
 * button (QualificationStateFragment).
 */
@AndroidEntryPoint(Fragment::class)
class Qualification3Fragment : Hilt_Qualification3Fragment() {

    private var _binding: FragmentQualification3Binding? = null
    /**
     * Non-null accessor for _binding; it throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQualification3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be collected while the fragment object itself
        // may still be kept on the back stack.
        _binding = null
    }
}
