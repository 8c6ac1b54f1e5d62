/*
 * Adapts a list of HomeViewModel.HomeItemUiState into a staggered grid of header, house, banner,
 * news and footer holders. getItemViewType maps each state class to an int, onCreateViewHolder
 * builds the matching holder with its callbacks and span setting, and onBindViewHolder casts the
 * item back to that holder's state class. The many lambdas pass straight through to the holders,
 * and every item view also reports clicks through onItemClick with its current item.
 */
package com.obvitra.house.ui.home

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import jetpack.aac.remote_data_source.bean.BannerInfo

class HomeListAdapter(
    private val selectedBannerPage: Int,
    private val onBannerPageSelected: (Int) -> Unit,
    private val onBannerClick: (Int) -> Unit,
    private val onJinGangQuItemClick: (Int) -> Unit,
    private val onMarketClick: () -> Unit,
    private val onDaKaClick: () -> Unit,
    private val onDaKaItemClick: (Int) -> Unit,
    private val onTabClick: (Int) -> Unit,
    private val onLeftClick: () -> Unit,
    private val onRightTopClick: () -> Unit,
    private val onRightBottomClick: () -> Unit,
    private val onItemClick: (HomeViewModel.HomeItemUiState) -> Unit,
    private val onBannerClick_: (BannerInfo) -> Unit,
    private val navigateToHouse: () -> Unit,
    private val navigateToNews: () -> Unit,
) : ListAdapter<HomeViewModel.HomeItemUiState, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        /**
         * Both checks use equality, so an item whose content changes counts as a removal plus an
         * insertion rather than an in-place change; areContentsTheSame only runs on items that are
         * already equal, so it always returns true.
         */
        val diffCallback: DiffUtil.ItemCallback<HomeViewModel.HomeItemUiState> =
            object : DiffUtil.ItemCallback<HomeViewModel.HomeItemUiState>() {
                override fun areItemsTheSame(
                    oldItem: HomeViewModel.HomeItemUiState,
                    newItem: HomeViewModel.HomeItemUiState
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: HomeViewModel.HomeItemUiState,
                    newItem: HomeViewModel.HomeItemUiState
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    // 创建 ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 只创建 ViewHolder 实例不会去管 item 内容
        // 对 ItemView 的宽高进行赋值，一般调整 ItemView 无非就是要改变其宽高
        val vh: RecyclerView.ViewHolder = when (viewType) {
            // The header receives selectedBannerPage once, at creation, and the adapter holds it
            // as a val fixed when the adapter is built.
            1 -> VHHeader(
                context = parent.context,
                selectedBannerPage = selectedBannerPage,
                onBannerPageSelected = onBannerPageSelected,
                onBannerClick = onBannerClick,
                onJinGangQuItemClick = onJinGangQuItemClick,
                onMarketClick = onMarketClick,
                onDaKaClick = onDaKaClick,
                onDaKaItemClick = onDaKaItemClick,
                onTabClick = onTabClick,
                onLeftClick = onLeftClick,
                onRightTopClick = onRightTopClick,
                onRightBottomClick = onRightBottomClick,
                navigateToHouse = navigateToHouse,
                navigateToNews = navigateToNews,
            )
            // Types 2 to 4 are the grid cards; any other value, including 5, builds a footer.
            2 -> VHHouse(parent)
            3 -> VHBanner(parent, onBannerClick_)
            4 -> VHNews(parent)
            else -> VHFooter(parent, navigateToHouse, navigateToNews)
        }
        val lp = StaggeredGridLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The header and footer take the whole row, while cards occupy a single column.
            isFullSpan = vh is VHHeader || vh is VHFooter
        }
        vh.itemView.layoutParams = lp
        // The position is read at click time rather than bind time because holders are reused; it
        // is NO_POSITION while the item is being removed or its update is still pending.
        vh.itemView.setOnClickListener { view ->
            val position = vh.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) onItemClick(getItem(position))
        }
        return vh
    }

    // 绑定 ItemView 数据
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having chosen this holder's type from the same
        // item's class, so the holder and the state match.
        when (holder) {
            is VHHeader -> {
                holder.bind(getItem(position) as HomeViewModel.HomeItemUiState.HeaderUiState)
            }
            is VHHouse -> {
                holder.bind(getItem(position) as HomeViewModel.HomeItemUiState.HouseUiState)
            }
            is VHBanner -> {
                holder.bind(getItem(position) as HomeViewModel.HomeItemUiState.BannerInfoUiState)
            }
            is VHNews -> {
                holder.bind(getItem(position) as HomeViewModel.HomeItemUiState.NewsUiState)
            }
            is VHFooter -> {
                holder.bind(getItem(position) as HomeViewModel.HomeItemUiState.FooterUiState)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is HomeViewModel.HomeItemUiState.HeaderUiState -> {
                1
            }
            is HomeViewModel.HomeItemUiState.HouseUiState -> {
                2
            }
            is HomeViewModel.HomeItemUiState.BannerInfoUiState -> {
                3
            }
            is HomeViewModel.HomeItemUiState.NewsUiState -> {
                4
            }
            else -> {
                // Every other state, FooterUiState included, maps to 5, which onCreateViewHolder
                // turns into a footer and onBindViewHolder casts to FooterUiState.
                5
            }
        }
    }
}
