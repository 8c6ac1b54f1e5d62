/*
 * Shows the user's service orders in a MyServicesScreen view and turns each per-order action into
 * a ServiceViewModel call, a dialog, an option picker or a navigation step. Orders reach the
 * screen from viewModel.flow, which onViewCreated collects for as long as the view lives and
 * passes to root.submitData. Refund and payment actions run in two steps: each asks the view model
 * for a result, observes it on viewLifecycleOwner, and only on success shows the reason picker or
 * opens PaymentFragment. The listShown flag outlives each view, so a rebuilt view reloads instead
 * of showing stale data. Anything touching root works only between onCreateView and the view's
 * destruction.
 */
package com.obvitra.house.ui.service

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController

import com.obvitra.house.R
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.getNavOptions
import com.obvitra.house.ui.my.order.CancelRefundDialog
import com.obvitra.house.ui.my.order.ContactOwnerDialog
import com.obvitra.house.ui.my.order.DeleteDialog
import com.obvitra.house.ui.my.order.HelpMeContactOwnerDialog
import com.obvitra.house.ui.my.order.pay.PaymentFragment
import com.obvitra.house.ui.viewmodel.ServiceViewModel
import com.obvitra.house.util.SimpleOptionsPicker

import dagger.hilt.android.AndroidEntryPoint

import jetpack.aac.remote_data_source.bean.CrowCodeInfo
import jetpack.aac.remote_data_source.bean.Order

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt injects this fragment's dependencies, including the ServiceViewModel, through the named
 * base class.
 */
@AndroidEntryPoint(Fragment::class)
class MyServicesFragment: Hilt_MyServicesFragment() {

    /**
     * viewModels() scopes the model to the fragment, not its view, so the cached list survives
     * when the view is destroyed and rebuilt on back navigation.
     */
    private val viewModel: ServiceViewModel by viewModels()

    /**
     * Looked up on every access, so it needs the fragment to be attached to a navigation host at
     * that moment.
     */
    private val navController
    inline get() = findNavController()

    /**
     * The cast holds because onCreateView returns a MyServicesScreen. requireView throws if no
     * view exists yet or the view has been destroyed.
     */
    private val root
    inline get() = requireView() as MyServicesScreen

    /** Set once this fragment has shown the list; a later view is made on the way back from another page. */
    private var listShown = false

    /**
     * Each call adds a new observer to the value getTransferCrowList returns. That observer goes
     * away with the view. A failed result is ignored, and no picker appears.
     */
    private fun getTransferCrowList(order: Order) {
        viewModel.getTransferCrowList().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                showRefundPicker(
                    requireActivity(),
                    it.getOrThrow(),
                    order
                )
            }
        }
    }

    /**
     * Works like getTransferCrowList but loads the other reason list. onRefundClick uses it for
     * serviceId "12" and for every serviceId except "11".
     */
    private fun getHelpMeCrowList(order: Order) {
        viewModel.getHelpMeCrowList().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                showRefundPicker(
                    requireActivity(),
                    it.getOrThrow(),
                    order
                )
            }
        }
    }

    /**
     * An order without an id shows no picker. The chosen item's infoCode becomes the refund
     * reason, and a missing infoCode or serviceId is sent as an empty string.
     */
    private fun showRefundPicker(
        context: Activity,
        items: List<CrowCodeInfo>,
        order: Order,
    ) {
        val orderId = order.id ?: return
        val picker = SimpleOptionsPicker(
            activity = context,
            list = items
        ) { item, _ ->
            viewModel.refund(
                orderId = orderId,
                reason = item.infoCode ?: "",
                serviceId = order.serviceId ?: ""
            )
        }
        picker.show()
    }

    /**
     * If the order, its serviceId or its id is null, no request is made. On success the fragment
     * navigates with the id of the returned order, which may itself be null, and passes isPrePay
     * "11".
     */
    private fun prePay(order: Order?) {
        order ?: return
        val serviceId = order.serviceId ?: return
        val orderId = order.id ?: return
        val stateFlow = viewModel.waitPay(orderId, serviceId)
        stateFlow.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                PaymentFragment.navigate(
                    navController = navController,
                    serviceId = serviceId,
                    orderId = it.getOrThrow()?.id,
                    isPrePay = "11",
                )
            }
        }
    }

    /**
     * Works like prePay but calls viewModel.postPay and passes isPrePay "-1" to the payment page.
     */
    private fun postPay(order: Order?) {
        order ?: return
        val serviceId = order.serviceId ?: return
        val orderId = order.id ?: return
        val stateFlow = viewModel.postPay(orderId, serviceId)
        stateFlow.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                PaymentFragment.navigate(
                    navController = navController,
                    serviceId = serviceId,
                    orderId = it.getOrThrow()?.id,
                    isPrePay = "-1",
                )
            }
        }
    }

    /**
     * The dialog offers two paths. The help-me button opens a second dialog, and the positive
     * button calls contactOwner straight away. Orders without an id open neither.
     */
    private fun showContactOwnerDialog(order: Order) {
        val orderId = order.id ?: return
        ContactOwnerDialog(
            context = requireContext(),
            onHelpMeClickListener = {
                showHelpMeContactOwnerDialog(order)
            },
            onPositiveClickListener = {
                viewModel.contactOwner(
                    orderId = orderId,
                    serviceId = order.serviceId ?: "",
                )
            }
        ).show()
    }

    /**
     * The dialog is shown on childFragmentManager, so it belongs to this fragment. Its two chosen
     * times are passed on as bookTime and bookTimeToCenter.
     */
    private fun showHelpMeContactOwnerDialog(order: Order) {
        val orderId = order.id ?: return
        HelpMeContactOwnerDialog { timeThatYouContact, timeHouseOwnerContactCustomerService ->
            viewModel.helpMeContactOwner(
                orderId = orderId,
                bookTime = timeThatYouContact,
                bookTimeToCenter = timeHouseOwnerContactCustomerService,
                serviceId = order.serviceId ?: "",
            )
        }.show(childFragmentManager, null)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The screen draws the rows and buttons. Each callback receives the Order of the row that
        // was tapped.
        return MyServicesScreen(
            context = inflater.context,
            onItemClick = { order ->
                order.serviceId
                order.id
                order.orderDetail?.id
            },
            onCancelOrderClick = { order ->
                // 通知viewModel取消订单
                val serviceId = order.serviceId ?: ""
                val orderId = order.id ?: ""
                val engineerId = order.orderDetail?.id
                viewModel.cancelOrder(orderId, serviceId)
            },
            onPayAdvanceClick = {
                // 预付
                it.serviceId
                it.id
                it.orderDetail?.id
                prePay(it)
            },
            onPayBalanceClick = {
                // 后付
                it.serviceId
                it.id
                it.orderDetail?.id
                postPay(it)
            },
            // 申请退款
            onRefundClick = {
                // 获取退款原因
                val serviceId = it.serviceId ?: ""
                val orderId = it.id
                val engineerId = it.orderDetail?.id
                when(serviceId) {
                    "11" -> getTransferCrowList(it)
                    "12" -> getHelpMeCrowList(it)
                    else -> getHelpMeCrowList(it)
                }
            },
            // 申请取消退款
            onCancelRefundClick = {
                val serviceId = it.serviceId ?: ""
                val orderId = it.id ?: ""
                val engineerId = it.orderDetail?.id
                CancelRefundDialog { _ ->
                    // 取消退款
                    viewModel.cancelRefund(
                        orderId = orderId,
                        serviceId = serviceId
                    )
                }.showNow(childFragmentManager, null)
            },
            onDeleteClick = {
                val serviceId = it.serviceId ?: ""
                val orderId = it.id ?: ""
                val engineerId = it.orderDetail?.id
                // 删除订单
                DeleteDialog(requireContext(), onClickListener = {
                    viewModel.deleteOrder(
                        id = orderId,
                        serviceId = serviceId
                    )
                }).show()
            },
            onProgressClick = {
                val serviceId = it.serviceId ?: ""
                val orderId = it.id
                val engineerId = it.orderDetail?.id ?: ""
                when(serviceId) {
                    "35" -> {
                        // A serviceId of exactly "35" opens Progress328Fragment, and any other
                        // value, including a missing one, goes to the web order detail. Both
                        // receive orderDetail's id, or "" when it is missing.
                        Progress328Fragment.navigate(
                            navController = navController,
                            id = engineerId,
                        )
                    }
                    else -> {
                        // Gets the same id as the "35" branch, but the web router decides how it
                        // is shown.
                        WebRouter.startOrderDetail(
                            navController = navController,
                            id = engineerId
                        )
                    }
                }
            },
            onContactYourselfClick = {
                val serviceId = it.serviceId ?: ""
                val orderId = it.id
                val engineerId = it.orderDetail?.id
                showContactOwnerDialog(it)
            },
            onContactHelpMeClick = {
                val serviceId = it.serviceId ?: ""
                val orderId = it.id
                val engineerId = it.orderDetail?.id
                showHelpMeContactOwnerDialog(it)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model keeps one cached list; back from another page (payment, progress, detail)
        // it loads again, as the orders may have changed there.
        if (listShown) viewModel.refresh() else listShown = true
        // The collection runs in the view's lifecycle scope, so it stops when the view is
        // destroyed and restarts with the next one. collectLatest cancels a pending submitData
        // when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.flow.collectLatest {
                root.submitData(it)
            }
        }
    }

    companion object {
        /**
         * Builds a URI from the route string resource and navigates to it with the shared nav
         * options. If the graph has no matching deep link, the call does nothing.
         */
        fun navigate(
            navController: NavController
        ) {
            val route = navController.context.resources.run {
                NavDestination.createRoute(getString(R.string.route_user_order_list))
            }
            // Sets the URI's query to an empty one before the deep-link check.
            val uri =
                route.toUri().buildUpon().encodedQuery("").build()
            // navigate(Uri) throws when the graph has no matching deep link, and this check
            // prevents that.
            if (navController.graph.hasDeepLink(
                    uri
                )) {
                navController.navigate(
                    uri,
                    getNavOptions()
                )
            }
        }
    }
}
