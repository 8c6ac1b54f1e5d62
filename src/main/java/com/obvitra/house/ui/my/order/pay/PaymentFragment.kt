/*
 * Shows a list of payment methods, selects one by default and loads its payment details from
 * OrderViewModel, then starts payment for whichever method is active when the pay-now button is
 * tapped. Each selection change calls getPayInfo, which stores the returned Pay and refreshes the
 * total, the itemized lines in PayListView and the button label. pay() later reads that stored
 * Pay. Payment success comes either from the Alipay result in aliPay or from a broadcast sent
 * through the companion's sendBroadcast, and both lead to navigateToPaySuccess. The receiver lives
 * from onCreate to onDestroy, while the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.obvitra.house.ui.my.order.pay

import android.content.BroadcastReceiver
import androidx.fragment.app.Fragment
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.R
import com.obvitra.house.databinding.FragmentPayBinding
import com.obvitra.house.route.WebRouter
import com.obvitra.house.route.navOptions
import com.obvitra.house.ui.my.order.PayDataGenerator
import com.obvitra.house.ui.my.order.PaymentAdapter
import com.obvitra.house.ui.my.order.VHPayment
import com.obvitra.house.ui.my.order.pay.component.PayListView
import com.obvitra.house.ui.viewmodel.OrderViewModel
import com.obvitra.house.wxapi.pay.PayApi
import dagger.hilt.android.AndroidEntryPoint
import jetpack.aac.remote_data_source.bean.Pay
import java.util.concurrent.Executors

@AndroidEntryPoint(Fragment::class)
class PaymentFragment : Hilt_PaymentFragment() {
    private val viewModel: OrderViewModel by viewModels()

    /**
     * These arguments are read from the query that the companion's navigate builds, and they are
     * read again on each access; an absent key gives null.
     */
    private val serviceId get() = arguments?.getString("goods_id")
    private val orderId get() = arguments?.getString("order_id")
    /**
     * This is true only when the argument is exactly "11"; a null or absent argument gives false.
     */
    private val isPrePay get() = arguments?.getString("is_pre_pay") == "11"
    private var _binding: FragmentPayBinding? = null
    /**
     * This throws IllegalStateException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    private val navController get() = findNavController()

    /**
     * These fields are filled from the last successful getPayInfo response, and pay() pays with
     * that response.
     */
    private var payPrice: String? = null
    private var payAmount: String? = null
    private var deductPrice: String? = null
    private var deductionId: String? = null
    private var pay: Pay? = null

    /**
     * A click on the hint icon of a row opens the Sesame web route. A click elsewhere on a row
     * that is not already active selects that row and fetches pay info for its key. Clicking the
     * active row does nothing, so it never triggers a repeat request.
     */
    private val paymentAdapter: PaymentAdapter = PaymentAdapter {
        val vh = binding.recyclerView.findContainingViewHolder(it)
        if (vh is VHPayment) {
            if (it === vh.binding.ivHint) {
                WebRouter.startSesame(navController)
            } else {
                val position = vh.bindingAdapterPosition
                // A view holder that is being removed or rebound has no adapter position, so the
                // click is ignored.
                if (position == RecyclerView.NO_POSITION) return@PaymentAdapter
                val item = (vh.bindingAdapter as PaymentAdapter).currentList[position]
                if (!item.isActivated) {
                    select(item.key)
                    getPayInfo(serviceId, orderId, item.key)
                }
            }
        }
    }

    /**
     * A new PayListView is created every time the view is created, and it holds the itemized price
     * lines.
     */
    private var payListView: PayListView? = null

    // Payment completion signalled from elsewhere via sendBroadcast
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any exception from navigation is caught and ignored, so a broadcast that arrives
            // while the fragment has no usable NavController does nothing.
            try {
                navigateToPaySuccess()
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            // The action is this class's name and the receiver is not exported, so only the app's
            // own sendBroadcast reaches it. It is unregistered in onDestroy.
            ContextCompat.registerReceiver(
                it,
                receiver,
                IntentFilter(action),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPayBinding.inflate(inflater, container, false).apply {
            // The container is cleared first so that exactly one fresh PayListView fills it.
            payItemListLayout.removeAllViews()
            payListView = PayListView(inflater.context)
            payItemListLayout.addView(payListView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // The top inset pads the app bar and the bottom inset pads the root. The insets are
            // returned unconsumed, so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                appBarLayout.updatePadding(top = bars.top)
                root.updatePadding(bottom = bars.bottom)
                insets
            }

            toolbar.setupWithNavController(navController)
            recyclerView.adapter = paymentAdapter
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)
            tvPayNow.text = "立即支付"

            // Payment needs one active row; with none, only a toast is shown.
            tvPayNow.setOnClickListener {
                val isOK = paymentAdapter.currentList.any { it.isActivated }
                if (isOK) {
                    pay()
                } else {
                    ToastUtils.showShort("请选择支付方式")
                }
            }

            getPayList()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(receiver)
    }

    /**
     * This keeps a single selection: rows whose key matches are activated and all others are
     * deactivated, and only rows that actually change are notified. Example: with keys A (active)
     * and B, select(B) turns off index 0 and turns on index 1.
     */
    private fun select(key: String) {
        paymentAdapter.currentList.forEachIndexed { index, item ->
            if (item.key == key) {
                if (!item.isActivated) {
                    item.isActivated = true
                    paymentAdapter.notifyItemChanged(index)
                }
            } else {
                if (item.isActivated) {
                    item.isActivated = false
                    paymentAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * For serviceId "11" or "1" the row with key "066005" is dropped; otherwise the full list is
     * used.
     */
    private fun getPayList() {
        val payList = when (serviceId) {
            "11", "1" -> {
                PayDataGenerator.payList
                    .filter { it.key != "066005" }
            }

            else -> PayDataGenerator.payList
        }
        // Selection runs in the commit callback, so select() sees the newly submitted currentList.
        // Both branches choose "066002".
        paymentAdapter.submitList(payList) {
            when (serviceId) {
                "11", "1" -> {
                    select("066002")
                    getPayInfo(serviceId, orderId, "066002")
                }

                else -> {
                    select("066002")
                    getPayInfo(serviceId, orderId, "066002")
                }
            }
        }
    }

    /**
     * Each call observes a new LiveData tied to the view lifecycle. A failure leaves the previous
     * Pay and UI untouched, and a success with a null Pay clears the stored fields without
     * changing the UI.
     */
    private fun getPayInfo(serviceId: String?, orderId: String?, type: String) {
        val result = viewModel.getPayInfo(serviceId, orderId, type)
        result.observe(viewLifecycleOwner) { value ->
            when {
                value.isSuccess -> {
                    val pay = value.getOrNull()
                    payAmount = pay?.payAmount
                    this.pay = pay

                    binding.apply {
                        deductionId = this@PaymentFragment.pay?.id
                        deductPrice = this@PaymentFragment.pay?.price
                        pay?.apply {
                            this@PaymentFragment.payPrice = realPayAmount
                            // A null realPayAmount shows a fixed placeholder text.
                            tvRealPay.text = realPayAmount ?: "无"
                            // Each pay item becomes a (serviceName, price) pair, with null parts
                            // turned into empty strings and a null list turned into an empty list.
                            payListView?.updateUiState(
                                payItemList?.map {
                                    Pair(
                                        it.serviceName ?: "",
                                        it.price ?: ""
                                    )
                                } ?: emptyList()
                            )
                            tvPayNow.text = "立即支付 $realPayAmount"
                        }

                    }
                }

                value.isFailure -> {

                }
            }
        }
    }

    /**
     * Keys "066002" and "066005" both send the stored payInfo to aliPay, and "066004" sends the
     * whole Pay to wxPay. Any other key, or no active row, does nothing.
     */
    private fun pay() {
        val payType = paymentAdapter.currentList
            .firstOrNull { it.isActivated }
            ?.key
        when (payType) {
            "066002" -> aliPay(pay?.payInfo)
            "066004" -> wxPay(pay)
            "066005" -> aliPay(pay?.payInfo)
        }
    }


    private fun wxPay(pay: Pay?) {
        // Nothing happens when no Pay has been loaded.
        pay?.run {
            PayApi.pay(
                appid,
                partnerid,
                prepayid,
                packageValue,
                noncestr,
                timestamp,
                sign
            )
        }
    }

    /**
     * payV2 blocks, so it runs on a new single-thread executor instead of the main thread.
     */
    private fun aliPay(orderInfo: String?) {
        val single = Executors.newSingleThreadExecutor()

        val runnable = Runnable {
            val alipay = PayTask(requireActivity())
            val result = alipay.payV2(orderInfo, true)
            val resultStatus = result["resultStatus"]
            val resultInfo = result["result"]
            val memo = result["memo"]

            when {
                // Only resultStatus "9000" counts as success. Navigation is posted to the root
                // view's thread, and it is skipped if the view is already gone.
                resultStatus == "9000" -> {
                    _binding?.root?.post {
                        navigateToPaySuccess()
                    }
                    ToastUtils.showLong("支付成功")
                }

                else -> ToastUtils.showLong("支付失败")
            }
        }

        single.submit(runnable)
    }

    private fun navigateToPaySuccess() {
        // This screen is popped before the success screen opens, so going back from the success
        // screen skips payment.
        navController.popBackStack()
        PaySuccessFragment.navigate(navController, serviceId)
    }

    /**
     * This pops this screen, publishes payPrice and the active key under requestKey for a
     * listener, and then opens the web success route with the same values.
     */
    private fun onPaySuccess() {
        val payType = paymentAdapter.currentList
            .firstOrNull { it.isActivated }
            ?.key
        navController.popBackStack()
        val result = bundleOf("payPrice" to payPrice, "payType" to payType)

        setFragmentResult(requestKey, result)
        WebRouter.start1228PaySuccess(navController, payPrice, payType)
    }

    companion object {
        /**
         * This one name serves as the broadcast action for both the registration and
         * sendBroadcast.
         */
        private val action = PaymentFragment::class.java.name
        val requestKey: String = "PaymentFragment"
        fun navigate(
            navController: NavController,
            serviceId: String?,
            orderId: String?,
            isPrePay: String?
        ) {
            // Null arguments become the text "null", which is then removed. For example, ("1",
            // null, null) gives "goods_id=1&order_id=&is_pre_pay=".
            val queryArguments = "goods_id=$serviceId&order_id=$orderId&is_pre_pay=$isPrePay"
                .replace("null", "")
            val routerString = navController.context.resources.getString(R.string.route_user_order_payment)
            val routerUri = Uri.parse(NavDestination.createRoute(routerString))
            val navUri = routerUri.buildUpon()
                .encodedQuery(queryArguments)
                .build()
            // Navigation happens only when the graph has a matching deep link; otherwise the call
            // does nothing. The query is set as already encoded.
            navController.takeIf { it.graph.hasDeepLink(navUri) }?.navigate(
                navUri, navOptions,
            )
        }

        fun sendBroadcast(context: Context) {
            // setPackage limits delivery to this app, which matches the non-exported receiver.
            context.sendBroadcast(Intent(action).setPackage(context.packageName))
        }
    }
}
