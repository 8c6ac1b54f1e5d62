/*
 * Binds one partner task row: a state label with icon and color, the date, a description and a
 * nested list of clue pictures. Each holder builds its own lookup tables keyed by state code and
 * by state name, and bind tries the code first and falls back to the name. The nested ImageAdapter
 * is attached once in init. Tapping a picture opens ZoomHelper over all of the row's pictures,
 * starting at the tapped one.
 */
package com.obvitra.house.ui.my.partner

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.obvitra.house.R
import com.obvitra.house.databinding.ItemPartnerTaskBinding
import com.obvitra.house.old.ZoomHelper

import jetpack.aac.remote_data_source.bean.PartnerTask

class VHTask(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_partner_task, parent, false)
) {
    private val binding = ItemPartnerTaskBinding.bind(itemView)
    /**
     * Bounds are set here because setCompoundDrawables only draws drawables that have bounds, and
     * the intrinsic size keeps each icon at its natural dimensions.
     */
    private val stateCodeIcons =
        arrayOf(
            "093001" to R.drawable.ic_partner_task_state_1,
            "093002" to R.drawable.ic_partner_task_state_2,
            "093003" to R.drawable.ic_partner_task_state_3
        ).map {
            it.first to ContextCompat.getDrawable(itemView.context, it.second)?.also { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
        }.toMap()
    /**
     * These are the same icons keyed by state name, used when stateCode is missing or not in
     * stateCodeIcons.
     */
    private val stateIcons =
        arrayOf(
            "未处理" to R.drawable.ic_partner_task_state_1,
            "有效线索" to R.drawable.ic_partner_task_state_2,
            "无效线索" to R.drawable.ic_partner_task_state_3
        ).map {
            it.first to ContextCompat.getDrawable(itemView.context, it.second)?.also { drawable ->
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
        }.toMap()
    private val stateCodeColors = mapOf(
        "093001" to Color.parseColor("#FB8737"),
        "093002" to Color.parseColor("#256DBE"),
        "093003" to Color.parseColor("#EB5942")
    )
    private val stateColors = mapOf(
        "未处理" to Color.parseColor("#FB8737"),
        "有效线索" to Color.parseColor("#256DBE"),
        "无效线索" to Color.parseColor("#EB5942")
    )
    /**
     * The click handler reads the position from the nested RecyclerView at click time instead of
     * capturing it, so it stays current after list changes. It casts v.parent to RecyclerView, so
     * the clicked view must be a direct child item.
     */
    private val imageAdapter: ImageAdapter = ImageAdapter { v ->
        val recyclerView = v.parent as RecyclerView
        recyclerView.findContainingViewHolder(v)?.also { vh ->
            if (vh.bindingAdapterPosition == RecyclerView.NO_POSITION) return@also
            val initPos = vh.bindingAdapterPosition
            val adapter = vh.bindingAdapter as ImageAdapter
            val uri = adapter.currentList[initPos]
            // Every URI is passed as a string along with the tapped index, so tapping the third of
            // four images opens the viewer at index 2.
            ZoomHelper.start(v.context, adapter.currentList.map { it.toString() }, initPos)
        }
    }

    init {
        binding.recyclerView.adapter = imageAdapter
    }

    fun bind(task: PartnerTask?) {
        binding.apply {
            // A null task leaves every view as it was last bound.
            task?.let {
                // State code takes precedence over the state name
                val stateIcon = stateCodeIcons[it.stateCode] ?: stateIcons[it.state]
                // When neither map matches, stateIcon is null and the left drawable is cleared.
                tvState.setCompoundDrawables(stateIcon, null, null, null)
                // The color below changes only on a match, so an unmatched state keeps the color
                // from the holder's previous binding.
                tvState.text = it.state
                (stateCodeColors[it.stateCode] ?: stateColors[it.state])?.let { color ->
                    tvState.setTextColor(color)
                }
                tvDate.text = it.createTime
                tvDescribe.text = it.clueDescription
                // Null entries become Uri.EMPTY instead of being dropped, which keeps indices
                // aligned with httpCluePicture. If httpCluePicture itself is null, uris is null
                // and is submitted as is.
                val uris = it.httpCluePicture?.map { imageStr ->
                    if (imageStr == null) Uri.EMPTY else Uri.parse(imageStr)
                }
                imageAdapter.submitList(uris)
            }
        }
    }
}
