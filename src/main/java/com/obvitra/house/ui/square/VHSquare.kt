/*
 * Hosts two alternative item views in one FrameLayout per row and shows one of them, or neither,
 * depending on the post's type code. The constructor builds and attaches both views once. bind
 * then toggles their visibility and pushes fields from the PostsApiModel into both views.
 */
package com.obvitra.house.ui.square

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.obvitra.house.components.SquareItemCardView
import com.obvitra.house.components.SquareTextItemView
import jetpack.aac.remote_data_source.bean.PostsApiModel

/**
 * The FrameLayout passed to the superclass becomes itemView, so the cast in root always succeeds.
 */
class VHSquare(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {

    private val root = itemView as FrameLayout
    private val itemCardView = SquareItemCardView(root.context)
    private val textItemView = SquareTextItemView(root.context)

    init {
        root.addView(
            itemCardView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        root.addView(
            textItemView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * With null input, both views are hidden and keep whatever content an earlier bind gave them.
     */
    fun bind(postsApiModel: PostsApiModel?) {
        val type = postsApiModel?.type

        // Types "0" and "1" use the card and "2" uses the text view; null or any other code leaves
        // both GONE.
        val isCard = (type == "0" || type == "1")
        itemCardView.visibility = if (isCard) View.VISIBLE else View.GONE

        val isText = (type == "2")
        textItemView.visibility = if (isText) View.VISIBLE else View.GONE

        postsApiModel?.let {
            // The cover URL is preferred, and the plain url is used only when coverUrl is null.
            val url: String? = it.coverUrl ?: it.url
            // Missing or non-numeric sizes fall back to 1; for example, width "abc" gives 1, and
            // so does a null width.
            val width: Int = it.width?.toIntOrNull() ?: 1
            val height: Int = it.height?.toIntOrNull() ?: 1

            // Type "0" shows the duration and "1" shows the image count, or "0" when it is absent.
            val leftTopText: String? = when (type) {
                "0" -> it.duration
                "1" -> it.imageNum ?: "0"
                else -> null
            }

            itemCardView.updateUI(
                thumbnail = url,
                width = width,
                height = height,
                type =type,
                text = leftTopText,
                title = it.content,
                avatar = it.imageUrl,
                vip = it.vstate == "1",
                name = it.masterName,
                viewNum = it.browseNum
            )

            // Both views receive data on every bind, including the one that is currently hidden.
            textItemView.updateUI(
                title = it.content,
                avatar = it.imageUrl,
                vip = it.vstate == "1",
                name = it.masterName,
                viewNum = it.browseNum
            )
        }
    }
}
