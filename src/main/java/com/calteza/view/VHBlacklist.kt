/*
 * Holds one blacklist row built in code: a 50dp avatar, a nickname that fills the leftover width,
 * and a fixed 75x30dp remove button. create builds the horizontal LinearLayout root, init adds the
 * three children to it, and bind fills in the avatar and nickname. tvRemove is public and has no
 * listener here, so any remove action must be attached elsewhere.
 */
package com.calteza.view

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils.dp2px
import com.bumptech.glide.Glide
import com.calteza.model.Blacklist

class VHBlacklist(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivAvatar: ImageView = ImageView(itemView.context).apply {
        background = GradientDrawable().apply {
            // A 25dp radius is half of the 50dp avatar size, so the grey placeholder is a circle
            // that matches Glide's circleCrop result.
            cornerRadius = dp2px(25f).toFloat()
            setColor(Color.parseColor("#f0f0f0"))
        }
    }
    val tvNickname: TextView = TextView(itemView.context).apply {
        includeFontPadding = false
        setTextColor(Color.parseColor("#333330"))
        textSize = 14f
    }
    val tvRemove: TextView = TextView(itemView.context).apply {
        includeFontPadding = false
        setTextColor(Color.parseColor("#999999"))
        textSize = 14f
        text = "移出"

        gravity = Gravity.CENTER

        background = GradientDrawable().apply {
            cornerRadius = dp2px(5f).toFloat()
            setStroke(dp2px(0.5f), Color.parseColor("#E0E0E0"))
        }
    }

    init {
        // Requires a LinearLayout root; any other view type throws ClassCastException. create
        // provides a LinearLayout.
        with(itemView as LinearLayout) {
            val anWidth = dp2px(50f)
            val tvWidth = dp2px(75f)
            val anHeight = dp2px(30f)
            addView(ivAvatar, LinearLayout.LayoutParams(anWidth, anWidth))
            // Width 0 with weight 1 gives the nickname all the space left after the 50dp avatar
            // and the 75dp button.
            addView(tvNickname, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
                leftMargin = dp2px(10f)
            })
            addView(tvRemove, LinearLayout.LayoutParams(tvWidth, anHeight))
        }
    }

    fun bind(blacklist: Blacklist) {
        // Loading into the same ImageView replaces any earlier request for it, so a recycled row
        // does not show a previous user's avatar.
        Glide.with(ivAvatar)
            .load(blacklist.imageUrl)
            .circleCrop()
            .into(ivAvatar)

        tvNickname.text = blacklist.nickName
    }

    companion object {
        fun create(parent: ViewGroup): VHBlacklist {
            // LinearLayout is horizontal by default. RecyclerView.LayoutParams is used because
            // RecyclerView is the parent.
            val root = LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                gravity = Gravity.CENTER_VERTICAL
            }

            return VHBlacklist(root)
        }
    }
}
