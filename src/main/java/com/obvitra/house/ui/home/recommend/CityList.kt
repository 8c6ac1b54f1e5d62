/*
 * Shows a vertically scrolling list of district rows in which at most one row is highlighted.
 * CityList holds a vertical LinearLayout with a hidden single row above a RecyclerView, and its
 * updateState hands the selected index and list down to the adapter. Each row shows the second
 * string of its pair, and its styling depends only on whether its position equals selectedIndex. A
 * tap on an unselected row only reports that row's position through onValueChange, so the
 * highlight moves only when the caller calls updateState again with the new index.
 */
package com.obvitra.house.ui.home.recommend

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.textview.MaterialTextView

// CityList类，继承自NestedScrollView
internal class CityList(context: Context, onValueChange: (Int) -> Unit) : NestedScrollView(context) {
    // CityListItem类，继承自FrameLayout
    private class CityListItem(context: Context) : FrameLayout(context) {
        // MaterialTextView类，继承自TextView
        private val tvLabel = MaterialTextView(context)

        // 添加标签并设置内边距
        init {
            addView(tvLabel, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            updatePadding(left = dpToPxInt(16f), top = dpToPxInt(12f), right = dpToPxInt(16f), bottom = dpToPxInt(12f))
        }

        // 更新CityListItem的状态
        fun updateState(district: String, selected: Boolean) {
            // 设置CityListItem为选中状态
            isSelected = selected
            // Every style property is set for both the selected and unselected case, because
            // holders are reused and a recycled row must not keep the previous row's look.
            tvLabel.apply {
                includeFontPadding = false
                text = district
                textSize = 14f
                typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                setTextColor(if (selected) Color.parseColor("#FF3780FF") else Color.parseColor("#FF111C34"))
            }
            // The unselected grey matches the container background, so only the selected row
            // stands out in white.
            background = ColorDrawable(if (selected) Color.WHITE else Color.parseColor("#FFEDEFF2"))
        }

    }

    // CityRecyclerView类，继承自RecyclerView
    private class CityRecyclerView(context: Context, onValueChange: (Int) -> Unit) : RecyclerView(context) {
        // cityListAdapter属性，表示城市列表适配器
        private val cityListAdapter = CityListAdapter(-1, onValueChange)

        // 设置布局管理器和适配器
        init {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = cityListAdapter
            // Lets the enclosing NestedScrollView do all the scrolling, so the RecyclerView lays
            // out at its full height inside it.
            isNestedScrollingEnabled = false
        }

        // 更新城市列表的状态
        fun updateState(selectedIndex: Int, list: List<Pair<String, String>>) {
            // The index is stored before the list is submitted, so every bind that follows
            // compares positions against the new selection.
            cityListAdapter.selectedIndex = selectedIndex
            cityListAdapter.submitList(list)
            // The diff compares only the pairs, not the selection, so without this a new index on
            // an unchanged list would rebind nothing. For example, moving from index 0 to 2 on the
            // same list would leave row 0 highlighted.
            cityListAdapter.notifyDataSetChanged()
        }

        // 定义CityHolder类，继承自RecyclerView.ViewHolder
        private class CityHolder(parent: ViewGroup) :
            RecyclerView.ViewHolder(CityListItem(parent.context)) {

            // 更新CityHolder的状态
            fun updateState(district: String, selected: Boolean) {
                (itemView as CityListItem).updateState(district, selected)
            }
        }

        // 定义CityListAdapter类，继承自ListAdapter
        private class CityListAdapter(var selectedIndex: Int, private val onValueChange: (Int) -> Unit) :
            ListAdapter<Pair<String, String>, CityHolder>(diffCallback) {

            companion object {
                val diffCallback: DiffUtil.ItemCallback<Pair<String, String>> =
                    object : DiffUtil.ItemCallback<Pair<String, String>>() {
                        // Both checks use plain pair equality, so a pair whose label changes is
                        // handled as a removal plus an insertion.
                        override fun areItemsTheSame(
                            oldItem: Pair<String, String>,
                            newItem: Pair<String, String>
                        ): Boolean = oldItem == newItem

                        override fun areContentsTheSame(
                            oldItem: Pair<String, String>,
                            newItem: Pair<String, String>
                        ): Boolean = oldItem == newItem
                    }

            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ) = CityHolder(parent).apply {
                itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                itemView.setOnClickListener {
                    // The position is read at tap time, so it reflects the row's current place in
                    // the list, and a tap on the already-selected row is ignored.
                    if (bindingAdapterPosition != selectedIndex) {
                        onValueChange(bindingAdapterPosition)
                    }
                }
            }

            override fun onBindViewHolder(holder: CityHolder, position: Int) {
                // Only the second string of the pair is shown, and the row is bold and blue only
                // when its position equals selectedIndex (-1 at start, so no row is highlighted).
                holder.updateState(getItem(position).second, position == selectedIndex)
            }
        }

    }

    // cityListItem属性，表示城市列表项
    private val cityListItem = CityListItem(context)
    // cityRecyclerView属性，表示城市列表
    private val cityRecyclerView = CityRecyclerView(context, onValueChange)

    // 定义初始化块
    init {
        // 添加内容布局并设置背景
        addView(LinearLayout(context).apply {
            addView(cityListItem, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            addView(cityRecyclerView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            orientation = LinearLayout.VERTICAL
        }, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        setBackgroundColor(Color.parseColor("#FFEDEFF2"))
        // The single row above the list is hidden, so only the RecyclerView's rows are visible.
        cityListItem.visibility = GONE
    }

    // 更新CityList的状态
    fun updateState(selectedIndex: Int, list: List<Pair<String, String>>) {
        cityRecyclerView.updateState(selectedIndex, list)
    }

}
