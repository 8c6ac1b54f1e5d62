/*
 * Shows a paged list of orders in a RecyclerView and routes each row's buttons to payment or
 * deletion. OrderViewModel supplies a paging flow that is collected into Order1228Adapter, and the
 * adapter's click callback maps a clicked view back to its Order. The two pay actions each ask the
 * view model for a result and, on success, open PaymentFragment with a different isPrePay value.
 * The view binding lives only from onCreateView to onDestroyView, and both the click callback and
 * the page listener reach it through binding.
 */
package com.obvitra.house.ui.my.order

import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentMy1228OrderBinding
import com.obvitra.house.ui.my.order.pay.PaymentFragment
import com.obvitra.house.ui.viewmodel.OrderViewModel
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Order
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class Order1228Fragment : Hilt_Order1228Fragment() {

    companion object {
        fun navigate(navController: NavController) {
            navController.navigate("h_1228_my_order")
        }
    }

    private var _binding: FragmentMy1228OrderBinding? = null

    private val viewModel: OrderViewModel by viewModels()

    /**
     * Finds the row that holds the clicked view and skips it if its position is no longer valid.
     * It then peeks the item, which reads it without loading more pages, and the clicked button's
     * id picks the action.
     */
    private val orderAdapter = Order1228Adapter { clickView ->

        val model = binding.recyclerView.findContainingViewHolder(clickView)
            ?.takeIf { it.bindingAdapterPosition != RecyclerView.NO_POSITION }
            ?: return@Order1228Adapter
        val position = model.bindingAdapterPosition
        val adapter = model.bindingAdapter as Order1228Adapter
        val orderModel = adapter.peek(position) ?: return@Order1228Adapter
        val order = orderModel.order ?: return@Order1228Adapter
        when (clickView.id) {
            R.id.tv_pay -> {
                waitPay(order)
            }
            R.id.tv_pay2 -> {
                postPay(order)
            }
            R.id.tv_delete -> {
                // Uses orderId, then id, then an empty string, so deleteOrder is still called when
                // both ids are null; serviceId also defaults to empty.
                val orderId = order.orderId ?: order.id ?: ""
                val id = order.serviceId ?: ""
                viewModel.deleteOrder(orderId, id)
            }
        }
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val navController get() = findNavController()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMy1228OrderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pads the app bar by the top system-bar inset and the root by the bottom inset, then
        // returns the insets unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() )
            binding.appBarLayout.updatePadding(top = bars.top)
            binding.root.updatePadding(bottom = bars.bottom)
            insets
        }

        binding.toolbar.setupWithNavController(navController)

        binding.recyclerView.adapter = orderAdapter

        getOrderList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getOrderList() {
        // Runs after every page update and shows the empty label when the adapter holds zero
        // items, such as when the first page is empty.
        orderAdapter.addOnPagesUpdatedListener {
            binding.tvEmpty.isVisible = orderAdapter.itemCount <= 0
        }
        // Tied to the view lifecycle, so collection stops with the view. collectLatest cancels an
        // unfinished submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getFlow().collectLatest { pagingData ->
                orderAdapter.submitData(pagingData)
            }
        }
    }

    private fun waitPay(order: Order) {
        // Unlike delete, this returns without any request when either id is missing.
        val orderId = order.orderId ?: order.id ?: return
        val serviceId = order.serviceId ?: return

        // Navigates only on success, passing the returned id, which may be null; failures are
        // ignored here.
        viewModel.waitPay(orderId, serviceId).observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                PaymentFragment.navigate(
                    navController,
                    serviceId = serviceId,
                    orderId = it?.id,
                    isPrePay = "11"
                )
            }
        }
    }

    private fun postPay(order: Order) {
        val orderId = order.orderId ?: order.id ?: return
        val serviceId = order.serviceId ?: return

        // Same flow as waitPay, but it calls postPay and passes a different isPrePay value.
        viewModel.postPay(orderId, serviceId).observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                PaymentFragment.navigate(
                    navController,
                    serviceId = serviceId,
                    orderId = it?.id,
                    isPrePay = "-1"
                )
            }
        }
    }

}
