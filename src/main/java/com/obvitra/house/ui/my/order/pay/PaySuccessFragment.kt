/*
 * Shows the payment-success screen, reached through the companion navigate with a route that
 * carries the service id. The binding exists only between onCreateView and onDestroyView, so
 * binding may be read only in that span. onViewCreated pads the app bar and root for the system
 * bars, ties the toolbar to the nav controller and wires the order button to
 * Order1228Fragment.navigate.
 */
package com.obvitra.house.ui.my.order.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.obvitra.house.databinding.FragmentPaySuccessBinding
import com.obvitra.house.ui.my.order.Order1228Fragment

class PaySuccessFragment : Fragment() {
    private var _binding: FragmentPaySuccessBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding: FragmentPaySuccessBinding
        get() = _binding!!

    private val navController: NavController
        get() = findNavController()

    private val serviceId: String?
        get() = arguments?.getString("id")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaySuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // The app bar takes the top system bar height and the root takes the bottom one; the
            // insets are returned unchanged so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                appBarLayout.updatePadding(top = insets.top)
                root.updatePadding(bottom = insets.bottom)
                windowInsets
            }

            toolbar.setupWithNavController(navController)

            tvGoOrder.setOnClickListener {
                // Popping first removes this screen, so going back from the next screen does not
                // land here again.
                navController.popBackStack()
                Order1228Fragment.navigate(navController)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to destroyed views.
        _binding = null
    }

    companion object {
        fun navigate(navController: NavController, serviceId: String?) {
            // A null id returns without navigating; an id of "42" builds the route
            // user/order/payment/success/42.
            serviceId ?: return
            navController.navigate("user/order/payment/success/$serviceId")
        }
    }
}
