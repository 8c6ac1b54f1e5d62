/*
 * Builds the mall page as a vertical scroll view with a placeholder header, a banner and a column
 * of goods cards, inset by 12 dp at the sides and bottom. The owner pushes data in through
 * dispatchBannerUiState and dispatchUiState. The constructor callbacks report back banner page
 * changes, banner clicks, item clicks (by index) and the scroll offset. MallListView keeps the
 * last list it drew in its tag and rebuilds its cards only when a different list arrives.
 */
package com.obvitra.house.ui.mall.list

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.widget.NestedScrollView
import com.obvitra.house.ui.component.PlaceHolderView
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Goods

private class MallListView(
    context: Context,
    private val onItemClick: (Int) -> Unit
) : LinearLayout(context) {

    fun updateUiState(list: List<Goods>) {
        // tag holds the last list drawn, and != compares with equals. An equal list leaves the
        // existing cards and their listeners untouched, while any difference discards every card
        // and creates new ones.
        if (tag != list) {
            tag = list
            removeAllViews()
            list.forEachIndexed { index, goods ->
                addView(GoodsItemView(context).also {
                    it.setOnClickListener {
                        // Each listener captures its own index, so a click reports the goods'
                        // position in the list the card was built from.
                        onItemClick(index)
                    }
                    // A null title, depict, price or allPicture becomes an empty string because
                    // the card only takes non-null values. The unit text is the same for every
                    // card.
                    it.updateUiState(
                        title = goods.title ?: "",
                        subtitle = goods.depict ?: "",
                        price = goods.price ?: "",
                        unit = "元",
                        coverUrl = goods.allPicture ?: ""
                    )
                }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
                    // Only cards after the first get a 12 dp top margin, so the gaps fall between
                    // cards and not above the list.
                    if (index > 0) {
                        it.topMargin = dpToPxInt(12F)
                    }
                })
            }
        }
    }

    init {
        orientation = VERTICAL
    }

}

@SuppressLint("ViewConstructor")
class MallContentView(
    context: Context,
    onBannerPageSelected: (Int) -> Unit,
    onBannerClick: (Int) -> Unit,
    onItemClick: (Int) -> Unit,
    onScrollChange: (Int) -> Unit
) : NestedScrollView(context) {

    private val bannerView = BannerView(context, onBannerPageSelected, onBannerClick)
    private val mallListView = MallListView(context, onItemClick)

    fun dispatchBannerUiState(selectedIndex: Int, list: List<BannerInfo>) {
        // The banner is updated first and then set to GONE for an empty list, so neither it nor
        // its 12 dp top margin takes space. Any non-empty list shows it again.
        bannerView.updateUiState(selectedIndex, list)
        bannerView.isGone = list.isEmpty()
    }

    fun dispatchUiState(list: List<Goods>) {
        mallListView.updateUiState(list)
    }

    init {
        addView(
            LinearLayout(context).apply {
                addView(
                    PlaceHolderView(context, "H,375:88"),
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                )
                addView(
                    bannerView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = dpToPxInt(12F)
                    }
                )
                addView(
                    mallListView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = dpToPxInt(12F)
                    }
                )
                orientation = LinearLayout.VERTICAL
            },
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                leftMargin = dpToPxInt(12F)
                rightMargin = dpToPxInt(12F)
                bottomMargin = dpToPxInt(12F)
            }
        )
        // Forwards only the new vertical offset in pixels; the horizontal and previous values are
        // dropped.
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onScrollChange(scrollY)
        })
    }

}
