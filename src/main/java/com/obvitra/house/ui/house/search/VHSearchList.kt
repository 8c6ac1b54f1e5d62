/*
 * Binds one community search result: a type label, the name with the search key highlighted, the
 * alias, the count on sale, and an area and street line. getTitle scans the name for the first
 * case-sensitive match of searchKey and colors that range.
 */
package com.obvitra.house.ui.house.search

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemSearchListBinding

import jetpack.aac.remote_data_source.bean.Community

class VHSearchList(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_list, parent, false)) {

    private val binding = ItemSearchListBinding.bind(itemView)

    fun bind(community: Community?) {
        itemView.tag = community
        // A null community only updates the tag; the other views keep whatever the recycled holder
        // showed last.
        community?.let {
            // Type codes "0", "1" and "2" map to fixed labels; any other code clears the label.
            binding.tvType.text = when (it.type) {
                "0" -> "城区"
                "1" -> "商圈"
                "2" -> "社区"
                else -> null
            }
            binding.tvTypeMock.text = binding.tvType.text
            binding.tvName.text = getTitle(it)
            binding.tvSubTitle.text = it.nameAlias
            binding.tvSaleNum.text = "${it.sellHouseNum}套在售"
            // The area comes first, then " | " and the street. For example, "A" and "B" give "A |
            // B", but a street with no area gives " | B".
            val stringBuilder = StringBuilder()
            if (!it.areaName.isNullOrEmpty()) {
                stringBuilder.append(it.areaName)
            }
            if (!it.streetName.isNullOrEmpty()) {
                stringBuilder.append(" | ")
                stringBuilder.append(it.streetName)
            }
            binding.tvLocation.text = stringBuilder
            // The line is hidden only when both the area and the street are empty.
            binding.tvLocation.visibility = if (stringBuilder.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun getTitle(community: Community?): SpannableStringBuilder {
        // 高亮名称中首个匹配的搜索关键字
        val key: String = community?.searchKey ?: ""
        // A null or blank name skips highlighting and falls through to the plain builder on the
        // last line.
        val title: String? = community?.name?.takeIf { it.isNotBlank() }
        title?.let {
            var exist = false
            var matchIndex = 0
            val ssb = SpannableStringBuilder(it)
            // Tries each start index i in turn. For name "Oak Garden" and key "Garden", the first
            // match is at i=4, so the span covers 4..10.
            for (i in title.indices) {
                val target: String = title.substring(i, title.length)
                // The length check keeps substring(i, i + key.length) inside the name; the match
                // itself is case-sensitive.
                if (target.length >= key.length && title.substring(i, key.length + i) == key) {
                    exist = true
                    matchIndex = i
                    break
                }
            }
            if (exist) {
                val colorSpan = ForegroundColorSpan(Color.parseColor("#256DBE"))
                // An exact match already exists at matchIndex, so searching from there finds that
                // same index, and the span starts there.
                val indexOfKey = it.indexOf(key, matchIndex, ignoreCase = true)
                ssb.setSpan(colorSpan, indexOfKey, indexOfKey + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return ssb
        } ?: return SpannableStringBuilder(community?.name ?: "")
    }
}
