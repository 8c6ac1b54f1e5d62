/*
 * Shows one user row in a RecyclerView: avatar, badge, name, introduction, an ID line, a composed
 * info line, and chat and follow labels. The init block gives the two labels outlined rounded
 * backgrounds once per holder. bind then fills the row from a User, hides both labels for the
 * user's own row and picks the follow label's text from the relation type.
 */
package com.obvitra.house.ui.home.square.friend

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.obvitra.house.R

import jetpack.aac.remote_data_source.bean.User

class VHFriendCircle(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_friend_circle, parent, false)
) {
    val ivAvatar: ImageView = itemView.findViewById<ImageView>(R.id.iv_avatar)
    val ivVState: ImageView = itemView.findViewById<ImageView>(R.id.iv_v_state)
    val tvChat: TextView = itemView.findViewById<TextView>(R.id.tv_chat)
    val tvFollow: TextView = itemView.findViewById<TextView>(R.id.tv_follow)
    val tvName: TextView = itemView.findViewById<TextView>(R.id.tv_name)
    val tvDescribe: TextView = itemView.findViewById<TextView>(R.id.tv_describe)
    val tvIp: TextView = itemView.findViewById<TextView>(R.id.tv_ip)
    val tvInfo: TextView = itemView.findViewById<TextView>(R.id.tv_info)


    /**
     * Each label gets its own GradientDrawable so the two can carry different stroke colors; both
     * have 5 dp corners and a 0.5 dp outline.
     */
    init {
        GradientDrawable().run {
            cornerRadius = SizeUtils.dp2px(5F).toFloat()
            setStroke(SizeUtils.dp2px(0.5F), Color.parseColor("#0170C6"))
            tvChat.background = this
        }

        GradientDrawable().run {
            cornerRadius = SizeUtils.dp2px(5F).toFloat()
            setStroke(SizeUtils.dp2px(0.5F), Color.parseColor("#999999"))
            tvFollow.background = this
        }
    }

    fun bind(user: User?) {
        itemView.tag = user
        user?.run {
            Glide.with(ivAvatar).load(imageUrl).circleCrop().into(ivAvatar)
            // Unlike the feed rows, a hidden badge here uses GONE, so it takes no space.
            ivVState.visibility = if ("1" == vstate) View.VISIBLE else View.GONE
            tvName.text = nickName ?: ""
            tvDescribe.text = introduction
            tvIp.text = "ID:${userIp}"
            // Only fields that are present are joined, and sex and age each end with a space. With
            // sex and focusNum null and age 20, the text is "20", then the age suffix, then a
            // trailing space.
            val builder = StringBuilder()
            if (user.sex != null) {
                builder.append(user.sex).append(" ")
            }
            if (user.age != null) {
                builder.append(user.age).append("\u5c81").append(" ")
            }
            if (user.focusNum != null) {
                builder.append(user.focusNum).append("\u4eba\u5173\u6ce8")
            }

            tvInfo.text = builder

            // isSelf must be exactly "1" to hide the labels; null or any other value shows them.
            if ("1" == user.isSelf) {
                tvChat.visibility = View.GONE
                tvFollow.visibility = View.GONE
            } else {
                tvChat.visibility = View.VISIBLE
                tvFollow.visibility = View.VISIBLE
                // Only relationType "0" gets the first label text; every other value, null
                // included, gets the second.
                if ("0" == relationType) {
                    tvFollow.text = "\u5173\u6ce8"
                } else {
                    tvFollow.text = "\u53d6\u6d88\u5173\u6ce8"
                }

            }
        }
        // This runs after the user block on every call, null user included, so the chat label
        // always ends hidden, whatever the branch above set.
        tvChat.visibility = View.GONE
    }
}
