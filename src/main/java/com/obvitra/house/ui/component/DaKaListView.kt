/*
 * Shows a paged, two-column staggered grid of items with a centered empty view behind it. Data
 * flows from submitData through the inner list into its paging adapter; after every page update
 * the adapter reports whether it holds zero items, and that flag alone toggles the empty view.
 * Each row holder owns both a card view and a text view and picks one by the item's viewType on
 * every bind. Clicks report the adapter position, which callers can resolve with peek.
 */
package com.obvitra.house.ui.component

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obvitra.house.components.SquareItemCardView
import com.obvitra.house.components.SquareTextItemView
import com.obvitra.house.ui.state.DaKaItemUiState
import com.obvitra.house.util.dpToPxInt

/**
 * 带有空状态视图和瀑布流列表的协调容器。
 *
 * 封装了 StaggeredGridLayoutManager(2列) 的 DaKaRecyclerView 以及一个居中的 EmptyView，
 * 内部监听分页数据更新：当数据为空时显示空视图，否则隐藏空视图。
 *
 * @param onItemClick 列表项点击回调，参数为点击位置的索引
 */
class DaKaListView(
    context: Context,
    onItemClick: (Int) -> Unit
) : FrameLayout(context) {
    /**
     * Starts hidden, so nothing shows before the first page update reports an empty list.
     */
    private val emptyView = EmptyView(context).apply {
        visibility = View.GONE
    }
    /**
     * Only the pages-updated callback has an effect here: it shows the empty view when the adapter
     * holds no items and hides it otherwise.
     */
    private val _recyclerView: DaKaRecyclerView =
        DaKaRecyclerView(
            context = context, onItemClick, { hasNoData ->
                emptyView.isVisible = hasNoData
            }, {

            })

    val recyclerView: RecyclerView
        get() = _recyclerView

    init {
        // Added first so that the list, added next, is drawn on top of it, since a FrameLayout
        // draws later children above earlier ones.
        addView(emptyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(_recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * 提交分页数据以更新列表。适配器使用 DiffUtil 计算差异并局部刷新。
     */
    suspend fun submitData(pagingData: PagingData<DaKaItemUiState>) {
        // Delegates to the adapter, whose submitData suspends while this PagingData stays current,
        // so it must be called from a coroutine that lives as long as the list.
        _recyclerView.submitData(pagingData)
    }

    /**
     * 根据位置索引窥视当前列表中的项。
     */
    fun peek(index: Int): DaKaItemUiState? {
        // Unlike getItem, peek reads the loaded item without triggering further page loads, and
        // returns null for placeholders or unloaded positions.
        return _recyclerView.peek(index)
    }

    /**
     * 内部列表封装。
     *
     * 自动管理 [StaggeredGridLayoutManager]（2列）、项点击回调以及加载状态监听。
     *
     * @param onItemClick 列表项点击回调，参数为位置索引
     * @param onPagesUpdated 数据更新回调，参数为当前是否为空数据
     * @param onLoadStateChange 加载状态变更回调
     */
    private class DaKaRecyclerView(
        context: Context,
        onItemClick: (Int) -> Unit,
        onPagesUpdated: (Boolean) -> Unit,
        onLoadStateChange: (CombinedLoadStates) -> Unit
    ) : RecyclerView(context) {

        private val pagingDataAdapter = DaKaListAdapter(onItemClick).apply {
            addOnPagesUpdatedListener {
                // Evaluated after each page update, e.g. a refresh that returns zero items gives
                // itemCount 0 and passes true.
                onPagesUpdated(itemCount == 0)
            }
            addLoadStateListener { loadState ->
                onLoadStateChange.invoke(loadState)
            }
        }

        init {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            this.adapter = pagingDataAdapter
            // A fixed id lets the view take part in saving and restoring hierarchy state, such as
            // its scroll position.
            id = android.R.id.list
        }

        suspend fun submitData(pagingData: PagingData<DaKaItemUiState>) {
            pagingDataAdapter.submitData(pagingData)
        }

        fun peek(index: Int): DaKaItemUiState? {
            return pagingDataAdapter.peek(index)
        }

        private class DaKaListAdapter(
            private val onItemClick: (Int) -> Unit
        ) : PagingDataAdapter<DaKaItemUiState, VHSquare>(DiffCallback) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHSquare {
                return VHSquare(parent.context).apply {
                    itemView.layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
                    )
                    itemView.setOnClickListener {
                        // The position is read when the click happens rather than when the holder
                        // was bound, so it reflects inserts and removals made since binding.
                        onItemClick(bindingAdapterPosition)
                    }
                }
            }

            override fun onBindViewHolder(holder: VHSquare, position: Int) {
                // getItem also marks the position as accessed, which lets paging load nearby
                // pages; it returns null for placeholders.
                holder.bind(getItem(position))
            }
        }

        /**
         * Both checks use equals, so an item whose fields changed is treated as a different item
         * and is removed and reinserted instead of being updated in place.
         */
        private object DiffCallback : DiffUtil.ItemCallback<DaKaItemUiState>() {
            override fun areItemsTheSame(
                oldItem: DaKaItemUiState,
                newItem: DaKaItemUiState
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: DaKaItemUiState,
                newItem: DaKaItemUiState
            ): Boolean  = oldItem == newItem
        }

        /**
         * The root is a plain FrameLayout holding both the card view and the text view stacked;
         * bind decides which one is visible.
         */
        private class VHSquare(context: Context) : RecyclerView.ViewHolder(
            FrameLayout(context)
        ) {

            private val root = itemView as FrameLayout
            private val itemCardView = SquareItemCardView(root.context)
            private val textItemView = SquareTextItemView(root.context)

            init {
                // A 4dp padding on each side leaves 8dp between neighbouring cells.
                val p = dpToPxInt(itemView, 4f)
                itemView.setPadding(p, p, p, p)
                root.addView(itemCardView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ))
                root.addView(textItemView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ))
            }

            /**
             * Video and image states feed the same fields into the card view, the text state feeds
             * the text view, and a null item updates neither, leaving whatever the recycled holder
             * showed last.
             */
            fun bind(daKaItemUiState: DaKaItemUiState?) {
                if (daKaItemUiState is DaKaItemUiState.VideoUiState){
                    itemCardView.updateUI(
                        daKaItemUiState.thumbnail,
                        daKaItemUiState.width,
                        daKaItemUiState.height,
                        daKaItemUiState.type,
                        daKaItemUiState.text,
                        daKaItemUiState.title,
                        daKaItemUiState.avatar,
                        daKaItemUiState.vip,
                        daKaItemUiState.name,
                        daKaItemUiState.viewNum
                    )
                }
                if (daKaItemUiState is DaKaItemUiState.ImageUiState){
                    itemCardView.updateUI(
                        daKaItemUiState.thumbnail,
                        daKaItemUiState.width,
                        daKaItemUiState.height,
                        daKaItemUiState.type,
                        daKaItemUiState.text,
                        daKaItemUiState.title,
                        daKaItemUiState.avatar,
                        daKaItemUiState.vip,
                        daKaItemUiState.name,
                        daKaItemUiState.viewNum
                    )
                }
                if (daKaItemUiState is DaKaItemUiState.TextUiState){
                    textItemView.updateUI(
                        daKaItemUiState.title,
                        daKaItemUiState.avatar,
                        daKaItemUiState.vip,
                        daKaItemUiState.name,
                        daKaItemUiState.viewNum
                    )
                }

                // Visibility follows viewType, not the state subclass: 0 or 1 shows the card, 2
                // shows the text view, and null or any other value hides both.
                itemCardView.isVisible = daKaItemUiState?.viewType == 0 || daKaItemUiState?.viewType == 1
                textItemView.isVisible = daKaItemUiState?.viewType == 2
            }
        }

    }

}
