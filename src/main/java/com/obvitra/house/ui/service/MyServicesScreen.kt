/*
 * Builds in code a full-screen list of service orders, made of a centred-title toolbar over a
 * frame that stacks the order list and an empty placeholder. Every order-action callback passed to
 * the constructor is handed straight to ServiceList, and the only logic kept here is showing or
 * hiding the placeholder when ServiceList reports through its trailing callback. Paging data
 * reaches the list only through submitData. Window insets are split so that the app bar pads for
 * the top system bar and the whole screen pads for the bottom one.
 */
package com.obvitra.house.ui.service

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.paging.PagingData
import com.obvitra.house.R
import com.obvitra.house.components.EmptyView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import jetpack.aac.remote_data_source.bean.Order

/**
 * There is no (Context, AttributeSet) constructor, so this view cannot be inflated from XML and
 * must be created in code.
 */
@SuppressLint("ViewConstructor")
class MyServicesScreen(
    context: Context,
    onItemClick: (Order) -> Unit,
    onCancelOrderClick: (Order) -> Unit,
    onPayAdvanceClick: (Order) -> Unit,
    onPayBalanceClick: (Order) -> Unit,
    onRefundClick: (Order) -> Unit,
    onCancelRefundClick: (Order) -> Unit,
    onDeleteClick: (Order) -> Unit,
    onProgressClick: (Order) -> Unit,
    onContactYourselfClick: (Order) -> Unit,
    onContactHelpMeClick: (Order) -> Unit
) : LinearLayout(context) {
    /**
     * Looked up again on each access, so it only works once the view is attached inside a
     * navigation host, as it is when the back button is tapped.
     */
    private val navController: NavController get() = findNavController()
    private val emptyView: EmptyView

    private val serviceList: ServiceList

    init {

        val toolbar = MaterialToolbar(context).apply {
            isTitleCentered = true
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
            setNavigationOnClickListener { navController.popBackStack() }
            title = "我的服务"
        }
        val appBar = AppBarLayout(context).apply {
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            addView(toolbar, params)
            orientation = VERTICAL
            elevation = 0f
            setBackgroundColor(Color.WHITE)
        }
        emptyView = EmptyView(context).apply {
            visibility = View.GONE
        }
        serviceList = ServiceList(
            context,
            onItemClick,
            onCancelOrderClick,
            onPayAdvanceClick,
            onPayBalanceClick,
            onRefundClick,
            onCancelRefundClick,
            onDeleteClick,
            onProgressClick,
            onContactYourselfClick,
            onContactHelpMeClick
        ) {
            // The trailing callback receives a flag; true shows the placeholder over the list,
            // false hides it.
            emptyView.visibility = if (it) View.VISIBLE else View.GONE
        }
        val content = FrameLayout(context).apply {
            addView(serviceList, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            // Added after the list so that it draws on top of it, centred in the frame.
            addView(emptyView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(appBar, params)
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))

        // Status bar inset goes to the app bar, navigation bar inset to the whole screen
        ViewCompat.setOnApplyWindowInsetsListener(appBar) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBar.setPadding(appBar.paddingLeft, systemBars.top, appBar.paddingRight, appBar.paddingBottom)
            // Only the bottom padding is replaced; the other sides keep their current values, so
            // this stays correct when insets are dispatched again.
            setPadding(paddingLeft, paddingTop, paddingRight, systemBars.bottom)
            insets
        }
    }

    /**
     * Suspends for as long as serviceList.submitData does, so it must be called from a coroutine.
     */
    suspend fun submitData(pagingData: PagingData<Order>) = serviceList.submitData(pagingData)


}
