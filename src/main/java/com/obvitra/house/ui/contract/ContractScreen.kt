/*
 * Builds a full contract-details screen in code: a white app bar with a centred title and a back
 * button sits above a frame where the contract list and an empty-state view share the same space.
 * dispatchUiState hands the items to the list and shows the empty view, centred over the list
 * area, only when there are no items. Back taps go straight to onPopBack, while phone and part
 * taps are handed to ContractList along with their callbacks.
 */
package com.obvitra.house.ui.contract

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import com.obvitra.house.R
import com.obvitra.house.components.EmptyView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

class ContractScreen(
    context: Context,
    onPopBack: () -> Unit,
    onPhoneClick: (String) -> Unit,
    onPartClick: (Int, Int) -> Unit,
) : LinearLayout(context) {

    private val contractList: ContractList
    private val emptyView: EmptyView

    init {
        val toolbar = MaterialToolbar(context).apply {
            isTitleCentered = true
            setNavigationIcon(R.drawable.ic_hd_b_arrow)
            setNavigationOnClickListener { onPopBack() }
            title = "合同详情"
        }
        val appbar = AppBarLayout(context).apply {
            addView(toolbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            orientation = VERTICAL
            elevation = 0f
            setBackgroundColor(Color.WHITE)
        }
        contractList = ContractList(context, onPhoneClick, onPartClick)
        emptyView = EmptyView(context).apply {
            visibility = View.GONE
        }
        val frameLayout = FrameLayout(context).apply {
            addView(contractList, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(emptyView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        addView(appbar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(frameLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        orientation = VERTICAL
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
        // The listener is set on the app bar but pads two views. It pads the bar's top by the
        // system-bar top inset, so the toolbar sits below the status bar, and it pads this whole
        // screen's bottom by the bottom inset, so content ends above the navigation bar. It
        // returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(appbar) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = inset.top)
            setPadding(paddingLeft, paddingTop, paddingRight, inset.bottom)
            insets
        }
    }

    /**
     * The empty view's visibility depends only on whether the list given here is empty, not on
     * anything ContractList does with it.
     */
    fun dispatchUiState(list: List<ContractViewModel.ContractItemUiState>) {
        contractList.submitList(list)
        emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }
}
