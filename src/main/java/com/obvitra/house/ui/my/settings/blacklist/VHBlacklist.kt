/*
 * Builds one row of the blacklist list in code, with no XML: a horizontal LinearLayout holding a
 * 50dp avatar, a nickname that fills the leftover width, and a fixed-size "移出" button. The views
 * are created as fields when the holder is constructed and added to the row in init, and bind
 * fills the avatar and name from a BlacklistApiModel each time the row is reused.
 */
package com.obvitra.house.ui.my.settings.blacklist

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide

import jetpack.aac.remote_data_source.bean.BlacklistApiModel

class VHBlacklist(parent: ViewGroup) : RecyclerView.ViewHolder(
    LinearLayout(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER_VERTICAL
    }
) {
    // The radius of 25dp is half the 50dp width, so the gray background shows as a circle until
    // Glide's circle-cropped image loads.
    val ivAvatar: ImageView = ImageView(itemView.context).apply {
        val gd: GradientDrawable = GradientDrawable()
        gd.cornerRadius = SizeUtils.dp2px(25f).toFloat()
        gd.setColor(Color.parseColor("#f0f0f0"))
        background = gd
    }
    val tvNickname = TextView(itemView.context).apply {
        includeFontPadding = false
        setTextColor(Color.parseColor("#333330"))
        textSize = 14f
    }
    val tvRemove = TextView(itemView.context).apply {
        includeFontPadding = false
        setTextColor(Color.parseColor("#999999"))
        textSize = 14f
        text = "移出"
        gravity = Gravity.CENTER
        val gd: GradientDrawable = GradientDrawable()
        gd.cornerRadius = SizeUtils.dp2px(5f).toFloat()
        gd.setStroke(SizeUtils.dp2px(0.5f), Color.parseColor("#E0E0E0"))
        background = gd
    }

    init {
        val ivW = SizeUtils.dp2px(50f)
        val ivM = SizeUtils.dp2px(10f)
        val tvRW = SizeUtils.dp2px(75f)
        val tvRH = SizeUtils.dp2px(30f)

        val layout = itemView as LinearLayout
        layout.addView(ivAvatar, LinearLayout.LayoutParams(ivW, ivW))
        // Width 0 with weight 1 gives the nickname whatever width is left after the avatar and the
        // 75dp button.
        layout.addView(tvNickname, LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1f
        ).also {
            it.leftMargin = ivM
        })
        layout.addView(tvRemove, LinearLayout.LayoutParams(
            tvRW,
            tvRH
        ))
    }

    fun bind(blacklist: BlacklistApiModel) {
        // Calling into on the same ImageView replaces that view's earlier Glide request, so a
        // recycled row loads only the current user's avatar.
        Glide.with(ivAvatar).load(blacklist.imageUrl).circleCrop().into(ivAvatar)
        tvNickname.text = blacklist.nickName
    }
}
