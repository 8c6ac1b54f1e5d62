/*
 * Renders one Qualification row whose look is driven mostly by its status code. The code picks the
 * status icon, whether the reason row and its key label show, the reason text colour and selected
 * state, and which of the seven action buttons are visible, while name and serial are copied as
 * given. A null item changes nothing.
 */
package com.obvitra.house.ui.home.qualification

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemQualificationStateBinding
import jetpack.aac.remote_data_source.bean.Qualification

class VHState(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_qualification_state, parent, false)
    ) {
    /**
     * Bound once per holder, while bind only updates views, so every status-driven property is set
     * both ways on each call or recycled rows would keep stale state.
     */
    val binding = ItemQualificationStateBinding.bind(itemView)
    fun bind(obj: Qualification?) {
        obj?.run {
            binding.run {
                // Unknown codes fall back to the last icon listed.
                ivStatus.setImageResource(
                    when (status) {
                        "117001" -> R.drawable.ic_qualification_status_117001
                        "117002" -> R.drawable.ic_qualification_status_117002
                        "117003" -> R.drawable.ic_qualification_status_117003
                        "117004" -> R.drawable.ic_qualification_status_117004
                        "117005" -> R.drawable.ic_qualification_status_117005
                        "117006" -> R.drawable.ic_qualification_status_117006
                        "117007" -> R.drawable.ic_qualification_status_117008
                        "117008" -> R.drawable.ic_qualification_status_117008
                        else -> R.drawable.ic_qualification_status_117008
                    }
                )
                tvName.text = name
                tvIdCardNumber.text = serial
                // Example: 117003 shows the reason row with its key label and the default text
                // colour, while 117007 shows it without the label and with the alternate colour.
                val check = status == "117003"
                layoutReason.visibility = if (
                    check
                    || status == "117006"
                    || status == "117007"
                    || status == "117008"
                )
                    View.VISIBLE
                else View.GONE
                tvReasonKey.visibility = if (
                    status == "117003" || status == "117006"
                ) View.VISIBLE
                else View.GONE
                // Both colours are parsed from hex strings on every bind.
                tvReasonValue.setTextColor(
                    if (status == "117007" || status == "117008")
                        Color.parseColor("#3780FF")
                    else Color.parseColor("#333333")
                )
                tvReasonValue.text = reviewResultDesc
                // Has a visible effect only if the row's drawables react to the selected state.
                layoutReason.isSelected = status == "117008"
                // The action row shows only for statuses that have at least one visible button
                // below; "117007" shows the photo button in this row.
                layoutTails.visibility = if (
                    status == "117001"
                    || status == "117003"
                    || status == "117004"
                    || status == "117006"
                    || status == "117007"
                    || status == "117008"
                ) View.VISIBLE else View.GONE
                // Each button maps to exactly one status except the photo button, which serves
                // two. For example, 117004 shows send-to-email and upload, and 117002 or 117005
                // show no button at all.
                tvDelete.visibility = if (status == "117001")
                    View.VISIBLE else View.GONE
                tvPerfect.visibility = if (status == "117001")
                    View.VISIBLE else View.GONE
                tvModify.visibility = if (status == "117003")
                    View.VISIBLE else View.GONE
                tvSendToEmail.visibility = if (status == "117004")
                    View.VISIBLE else View.GONE
                tvUpload.visibility = if (status == "117004")
                    View.VISIBLE else View.GONE
                tvReUpload.visibility = if (status == "117006")
                    View.VISIBLE else View.GONE
                tvViewPhoto.visibility = if (
                    status == "117007" || status == "117008"
                )
                    View.VISIBLE else View.GONE
            }
        }
    }
}
