/*
 * Shows one community's summary and its paged house list inside a bottom sheet over a map screen.
 * A full-size view sits behind the sheet, and tapping it hides the sheet. The sheet holds the
 * community header above a list that shows an empty view once a page update leaves it with no
 * items. State changes and slide offsets are passed straight to the constructor callbacks. After
 * the first layout, the peek height becomes half of this layout's height. updateBehavior should be
 * called once the app bar and header are measured, so the expanded sheet lines up with the app
 * bar.
 */
package com.obvitra.house.ui.map

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.components.EmptyView
import com.obvitra.house.databinding.ItemMapCommunityBinding
import com.obvitra.house.ui.house.HouseItemDecoration
import com.obvitra.house.ui.house.HouseListAdapter
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jetpack.aac.remote_data_source.bean.Community
import jetpack.aac.remote_data_source.bean.House

class CommunityHouseListCoordinatorLayout(
    context: Context,
    onCommunityClick: () -> Unit,
    onItemClick: (House) -> Unit,
    state: Int,
    onStateChange: (Int) -> Unit,
    onSlide: (Float) -> Unit
) : CoordinatorLayout(context) {

    private val houseListAdapter = HouseListAdapter(onItemClick)
    private val recyclerView = RecyclerView(context)
    /**
     * Starts hidden and is shown only after a page update leaves the adapter with zero items.
     */
    private val emptyView = EmptyView(context)

    private val communityView: View
    private val binding: ItemMapCommunityBinding

    private val bottomSheetBehavior: BottomSheetBehavior<View>

    init {
        communityView = LayoutInflater.from(context)
            .inflate(R.layout.item_map_community, this, false).apply {
                setOnClickListener { onCommunityClick() }
            }
        binding = ItemMapCommunityBinding.bind(communityView)

        bottomSheetBehavior = BottomSheetBehavior<View>(context, null).apply {
            isHideable = true
            // With fit-to-contents off, the sheet also has a half-expanded position, and the
            // expandedOffset set in updateBehavior takes effect.
            isFitToContents = false
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    onStateChange(newState)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    onSlide.invoke(slideOffset)
                }
            })
            // Applied after the callback is added, so the initial state is also reported through
            // onStateChange.
            this.state = state
        }

        emptyView.isVisible = false
        houseListAdapter.addOnPagesUpdatedListener { emptyView.isVisible = houseListAdapter.itemCount <= 0 }
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = houseListAdapter
        // Together with the 8 dp padding, list items scroll through the padded edge instead of
        // being clipped at it.
        recyclerView.clipToPadding = false
        recyclerView.setPadding(recyclerView.dpToPxInt(8f))
        recyclerView.addItemDecoration(HouseItemDecoration())
        // Views need an id for their saved state to be restored, which for this list includes its
        // scroll position.
        recyclerView.id = android.R.id.list

        // Fills the area behind the sheet as a silent tap-outside target. It takes no focus, has
        // no accessibility node and plays no click sound.
        val fakeShadow = View(context).apply {
            isFocusable = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            isSoundEffectsEnabled = false
            setOnClickListener { bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN }
        }
        val recyclerViewContainer = FrameLayout(context).apply {
            addView(recyclerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            addView(emptyView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        val customChild = LinearLayout(context).apply {
            addView(communityView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(recyclerViewContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            orientation = LinearLayout.VERTICAL
            val radius = dpToPx(6f)
            background = GradientDrawable().apply {
                // The eight values are x/y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left, so only the top corners are rounded.
                setCornerRadii(floatArrayOf(
                    radius,
                    radius,
                    radius,
                    radius,
                    0f,
                    0f,
                    0f,
                    0f
                ))
                color = ColorStateList.valueOf(Color.WHITE)
            }
            // CoordinatorLayout saves a child's behavior state only when the child has an id, so
            // this lets the sheet state survive recreation.
            id = android.R.id.custom
        }

        addView(
            fakeShadow,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        addView(
            customChild,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).also { it.behavior = bottomSheetBehavior })

        id = android.R.id.list_container
        // Peek height is half of this layout's height, set once after the first layout.
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                bottomSheetBehavior.peekHeight = height / 2
            }
        })
    }

    fun updateBehavior(appbar: View) {
        // The expanded sheet top sits above the app bar's bottom by the header's height, so the
        // header is tucked under the app bar. For example, a 120 px app bar and an 80 px header
        // give an offset of 40.
        bottomSheetBehavior.expandedOffset = appbar.height - communityView.height
    }

    fun dispatchCommunityUiState(community: Community) {
        // Missing name and price are shown as empty text.
        binding.tvMainTitle.text = community.communityName.orEmpty()
        binding.tvSubTitle.text =
            "${community.countyName} ${community.streetName} | ${community.total}套在售"
        binding.tvAveragePrice.text = community.averagePrice.orEmpty()
    }

    /**
     * Paging's submitData keeps suspending while this PagingData is collected, so callers usually
     * launch it in its own coroutine.
     */
    suspend fun submitData(pagingData: PagingData<House>) {
        houseListAdapter.submitData(pagingData)
    }
}
