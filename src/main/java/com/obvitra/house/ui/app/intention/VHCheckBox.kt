/*
 * Binds a CrowCodeInfo to a checkbox-style row, using a smaller text size when the row belongs to
 * a street list.
 */
package com.obvitra.house.ui.app.intention

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.databinding.ItemCheckboxBinding
import jetpack.aac.remote_data_source.bean.CrowCodeInfo

class VHCheckBox(private val binding: ItemCheckboxBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(item: CrowCodeInfo?, isStreet: Boolean) {
        binding.run {
            if (isStreet)
                // Both branches set the size, so a recycled holder never keeps a stale one: 11dp
                // for streets, 13dp otherwise.
                tvInfoName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            else
                tvInfoName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            tvInfoName.text = item?.infoName
            tvInfoName.isActivated = item?.selected ?: false
        }
    }
}
