/*
 * Stacks a toolbar over a CouponListView in a vertical layout, passing the screen's callbacks to
 * the parts that raise them. The title is set later through setTitle. Paging data is forwarded
 * through submitData, and peek reads an item back from the list by position.
 */
package com.obvitra.house.ui.my.coupon

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.MenuItem
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.paging.PagingData
import com.google.android.material.appbar.MaterialToolbar
import com.obvitra.house.R
import com.obvitra.house.util.dpToPxInt

/**
 * 卡券中心, built in code: a toolbar (back, title, 兑换 for a redemption code) over the coupon list.
 * Taps on a coupon's use button and on its rule link report the adapter position; the fragment
 * reads the item back through [peek].
 */
@SuppressLint("ViewConstructor")
class CouponScreen(
    context: Context,
    onBack: () -> Unit,
    onExchange: () -> Unit,
    onClickState: (position: Int) -> Unit,
    onClickRule: (position: Int) -> Unit,
) : LinearLayout(context) {
    private val toolbar = MaterialToolbar(context).apply {
        isTitleCentered = true
        setNavigationIcon(R.drawable.ic_hd_b_arrow)
        setNavigationOnClickListener { onBack() }
        // This is the toolbar's only menu item, so the click listener below need not check which
        // item was tapped; it returns true to mark the click as handled.
        menu.add("兑换").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        setOnMenuItemClickListener {
            onExchange()
            true
        }
        setBackgroundColor(Color.WHITE)
    }
    private val couponListView = CouponListView(context, onClickState, onClickRule).apply {
        // The padding goes on the inner recycler, leaving a 12dp border around the coupons.
        setRecyclerViewPadding(left = dpToPxInt(12F), top = dpToPxInt(12F), right = dpToPxInt(12F), bottom = dpToPxInt(12F))
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        addView(toolbar, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // Zero height with weight 1 gives the list all the height below the toolbar.
        addView(couponListView, LayoutParams(MATCH_PARENT, 0, 1f))
    }

    fun setTitle(title: String?) {
        toolbar.title = title
    }

    suspend fun submitData(pagingData: PagingData<CouponViewModel.ItemUiState>) {
        couponListView.submitData(pagingData)
    }

    fun peek(position: Int): CouponViewModel.ItemUiState? = couponListView.peek(position)
}
