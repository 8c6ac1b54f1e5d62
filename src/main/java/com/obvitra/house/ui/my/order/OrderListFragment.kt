/*
 * Shows the user's orders as a paged list and turns taps on each row's buttons into order actions.
 * Paged data comes from OrderViewModel's flow, is reduced to plain Order items and goes to
 * OrderListAdapter. One click handler on the adapter finds the tapped row and button and runs the
 * matching action. Some actions first open a dialog or picker. Payment actions navigate to
 * PaymentFragment once the view model reports success. The view binding exists only between
 * onCreateView and onDestroyView, and all row handlers rely on it.
 */
package com.obvitra.house.ui.my.order

import android.app.Activity
import androidx.fragment.app.Fragment
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.paging.flatMap
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentOrderListBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.my.order.pay.PaymentFragment
import com.obvitra.house.ui.viewmodel.OrderViewModel
import com.obvitra.house.util.SimpleOptionsPicker
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.Order
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint(Fragment::class)
class OrderListFragment : Hilt_OrderListFragment() {

    companion object {
        /**
         * Resolves the route string resource into a destination URI. Navigation happens only when
         * the graph has a matching deep link; otherwise the call does nothing.
         */
        fun navigate(navController: NavController) {
            val uri = Uri.parse(
                NavDestination.createRoute(
                    navController.context.resources.getString(R.string.route_user_order_list)
                )
            )
            // 清空查询参数
            val destinationUri = uri.buildUpon().encodedQuery("").build()
            if (navController.graph.hasDeepLink(destinationUri)) {
                navController.navigate(destinationUri, getNavOptions())
            }
        }
    }

    private var _binding: FragmentOrderListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!
    private val navController: NavController get() = findNavController()
    private val viewModel: OrderViewModel by viewModels()

    /**
     * One listener serves every button in every row. It finds the ViewHolder that contains the
     * clicked view and reads the Order stored in its itemView tag. It then picks the action by
     * comparing the clicked view's identity with each button in that holder's binding.
     */
    val orderListAdapter = OrderListAdapter { v ->
        val position = binding.recyclerView.findContainingViewHolder(v)
        if (position is VHOrder) {
            // A row whose tag is not an Order ignores the click.
            val orderData = position.itemView.tag as? Order ?: return@OrderListAdapter
            // Null ids become empty strings here, so the actions below still receive a value.
            val serviceId = orderData.serviceId.orEmpty()
            val orderId = orderData.id.orEmpty()
            val houseId = orderData.orderDetail?.id.orEmpty()
            with(position.binding) {
                when {
                    tvCancelOrder == v -> {
                        cancelOrder(orderId, serviceId)
                    }
                    tvPayAdvance == v -> {
                        prePay(orderData)
                    }
                    tvPayBalance == v -> {
                        postPay(orderData)
                    }
                    tvRefund == v -> {
                        // Only serviceId "11" loads the transfer list. Every other value,
                        // including "12" and empty, loads the help-me list.
                        if (serviceId == "11") {
                            getTransferCrowList(orderData)
                        } else if (serviceId == "12") {
                            getHelpMeCrowList(orderData)
                        } else {
                            getHelpMeCrowList(orderData)
                        }
                    }
                    tvCancelRefund == v -> {
                        // The refund cancel runs only from the dialog's confirm callback, not when
                        // the dialog opens.
                        CancelRefundDialog {
                            cancelRefund(orderId, serviceId)
                        }.showNow(childFragmentManager, null)
                    }
                    tvDelete == v -> {
                        // The delete likewise waits for confirmation in the dialog.
                        DeleteDialog(v.context) {
                            deleteOrder(orderId, serviceId)
                        }.show()
                    }
                    tvProgress == v -> {
                        // Progress opens the web order detail with the id from orderDetail, not
                        // the order's own id.
                        WebRouter.startOrderDetail(findNavController(), houseId)
                    }
                    tvContactYourself == v -> {
                        showContactOwnerDialog(orderData)
                    }
                    tvContactHelpMe == v -> {
                        showHelpMeContactOwnerDialog(orderData)
                    }
                }
            }
        }
    }

    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOrderListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The app bar takes the status bar height as top padding, and the root takes the
            // navigation bar height as bottom padding. Both listeners return the insets unchanged,
            // so child views still get them.
            ViewCompat.setOnApplyWindowInsetsListener(appBarLayout) { v: View, insets: WindowInsetsCompat ->
                val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                v.updatePadding(top = top)
                insets
            }
            ViewCompat.setOnApplyWindowInsetsListener(root) { v: View, insets: WindowInsetsCompat ->
                v.updatePadding(
                    bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                )
                insets
            }
            toolbar.setupWithNavController(navController)
            recyclerView.adapter = orderListAdapter
        }
        // Called after the adapter is attached, so the first page lands in a RecyclerView that is
        // already wired up.
        getOrderList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun getOrderList() {
        // Runs after each page update. With zero items the empty text shows; otherwise it hides.
        orderListAdapter.addOnPagesUpdatedListener {
            binding.tvEmpty.visibility = if (orderListAdapter.itemCount > 0) View.GONE else View.VISIBLE
        }
        // Collection is tied to the view lifecycle and stops when the view is destroyed.
        // collectLatest drops an unfinished submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getFlow().collectLatest {
                // Each model maps to its order. Models with a null order are dropped, so the
                // adapter sees only Order items.
                orderListAdapter.submitData(it.flatMap { model -> listOfNotNull(model.order) })
            }
        }
    }

    private fun cancelOrder(orderId: String, serviceId: String) {
        // Each action runs in the view model, which toasts on success and invalidates its pager,
        // so the list reloads to show the new order state.
        viewModel.cancelOrder(orderId, serviceId)
    }

    private fun refund(orderId: String, crowId: String, serviceId: String) {
        viewModel.refund(orderId, crowId, serviceId)
    }

    private fun cancelRefund(orderId: String, serviceId: String) {
        viewModel.cancelRefund(orderId, serviceId)
    }

    private fun deleteOrder(orderId: String, serviceId: String) {
        viewModel.deleteOrder(orderId, serviceId)
    }

    /**
     * These helpers pass their arguments to the view model with the same names and order.
     */
    private fun contactOwner(orderId: String, serviceId: String) {
        viewModel.contactOwner(orderId, serviceId)
    }

    private fun helpMeContactOwner(orderId: String, bookTime: String, bookTimeToCenter: String, serviceId: String) {
        viewModel.helpMeContactOwner(orderId, bookTime, bookTimeToCenter, serviceId)
    }

    private fun viewOrderProgress(orderId: String) {
        viewModel.viewOrderProgress(orderId)
    }

    private fun showRefundPicker(context: Activity, list: List<CrowCodeInfo>, order: Order) {
        // An order without an id opens no picker.
        val orderId = order.id ?: return
        // The chosen entry's infoCode is sent as the crowId. A null code becomes an empty string.
        SimpleOptionsPicker(context, list) { info, _ ->
            refund(orderId, info.infoCode.orEmpty(), order.serviceId.orEmpty())
        }.show()
    }

    private fun showContactOwnerDialog(order: Order) {
        val orderId = order.id ?: return
        // The first listener opens the help-me dialog for the same order. The second calls
        // contactOwner right away.
        ContactOwnerDialog(
            requireContext(),
            View.OnClickListener {
                showHelpMeContactOwnerDialog(order)
            },
            View.OnClickListener {
                contactOwner(orderId, order.serviceId.orEmpty())
            }
        ).show()
    }

    private fun showHelpMeContactOwnerDialog(order: Order) {
        val orderId = order.id ?: return
        // The dialog returns both booking times, which go to the view model unchanged.
        HelpMeContactOwnerDialog { bookTime, bookTimeToCenter ->
            helpMeContactOwner(orderId, bookTime, bookTimeToCenter, order.serviceId.orEmpty())
        }.show(childFragmentManager, null)
    }

    private fun getTransferCrowList(order: Order) {
        // Each tap observes a new LiveData tied to the view lifecycle. Only a success opens the
        // picker, and a failure does nothing here. A success must carry a non-null list, because
        // !! throws otherwise.
        viewModel.getTransferCrowList().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                showRefundPicker(requireActivity(), it.getOrNull()!!, order)
            }
        }
    }

    private fun getHelpMeCrowList(order: Order) {
        viewModel.getHelpMeCrowList().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                showRefundPicker(requireActivity(), it.getOrNull()!!, order)
            }
        }
    }

    /**
     * Returns silently when the order, its serviceId or its id is null.
     */
    private fun prePay(order: Order?) {
        order ?: return
        val serviceId = order.serviceId ?: return
        val orderId = order.id ?: return
        viewModel.waitPay(orderId, serviceId).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // On success, navigates to payment with the id returned by the view model and the
                // literal "11". A null returned id is passed through as null.
                PaymentFragment.navigate(navController, serviceId, it.getOrNull()?.id, "11")
            }
        }
    }

    private fun postPay(order: Order?) {
        order ?: return
        val serviceId = order.serviceId ?: return
        val orderId = order.id ?: return
        viewModel.postPay(orderId, serviceId).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // Same flow as prePay, but uses postPay in the view model and passes "-1" instead.
                PaymentFragment.navigate(navController, serviceId, it.getOrNull()?.id, "-1")
            }
        }
    }
}
