/*
 * Lays out the state house list in code: a white app bar with a centered title and back arrow sits
 * above a full-size house list, with an empty placeholder centered over the list. The list's
 * Boolean callback toggles the placeholder, and system bar insets pad the app bar top and the
 * screen bottom. The owner sets the title and feeds PagingData through the two public methods.
 */
package com.obvitra.house.ui.house.state

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.paging.PagingData
import com.obvitra.house.R
import com.obvitra.house.components.EmptyView
import com.obvitra.house.ui.house.HouseListView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import jetpack.aac.remote_data_source.bean.House

class StateHouseScreen(context: Context, onBack: () -> Unit, onHouseClick: (House) -> Unit) : FrameLayout(context) {
	private val emptyView = EmptyView(context)
	private val toolbar = MaterialToolbar(context).apply {
		setTitleCentered(true)
		setNavigationIcon(R.drawable.ic_hd_b_arrow)
		setNavigationOnClickListener { onBack() }
	}
	/**
	 * A null result from peek is ignored, so onHouseClick only receives an actual House; the
	 * second callback sets the empty view's visibility from its Boolean, and the third does
	 * nothing.
	 */
	private val houseListView = HouseListView(context, { view, i ->
		view.peek(i)?.let(onHouseClick)
	}, { emptyView.isVisible = it }, { })

	init {
		val appBarLayout = AppBarLayout(context).apply {
			addView(toolbar, AppBarLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
			elevation = 0F
			setBackgroundColor(Color.WHITE)
		}
		val contentLayout = FrameLayout(context).apply {
			addView(houseListView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
			// Added after the list so it draws on top of it when shown.
			addView(emptyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
		}
		val rootLayout = LinearLayout(context).apply {
			addView(appBarLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
			addView(contentLayout, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
			orientation = LinearLayout.VERTICAL
		}
		addView(rootLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
		setBackgroundColor(Color.parseColor("#FFF3F4F5"))
		// The top inset pads only the app bar, so its white background fills behind the status bar
		// while the toolbar stays below it; the bottom inset pads the whole screen so the list
		// ends above the navigation bar.
		ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
			val padding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			appBarLayout.updatePadding(top = padding.top)
			this@StateHouseScreen.updatePadding(bottom = padding.bottom)
			insets
		}
	}
	
	fun setTitle(title: String) {
		toolbar.title = title
	}
	
	/**
	 * Suspends, so it must be called from a coroutine, such as the fragment's collector; the data
	 * is passed straight to the list view.
	 */
	suspend fun submitData(pagingData: PagingData<House>) {
		houseListView.submitData(pagingData)
	}
}
