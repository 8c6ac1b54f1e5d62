/*
 * Holds the home list's footer row and exposes its two text views through getters that read the
 * binding, so outside code can attach their handling.
 */
package com.obvitra.house.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemHomeFooterBinding
import jetpack.aac.viewmodel.UiModel

class VHHomeFooter(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_home_footer, parent, false
    )
) {
    private val binding = ItemHomeFooterBinding.bind(itemView)
    val tvNavigateToHouse: TextView get() = binding.tvNavigateToHouse
    val tvNavigateToNews: TextView get() = binding.tvNavigateToNews
    /**
     * The model is ignored, so the row holds no bound data.
     */
    fun bind(model: UiModel.FooterModel) {}
}
