/*
 * Builds one recycler row that holds all four news cards at once, stacked in a FrameLayout, and
 * shows exactly one of them per bind. bind picks the card from the template, fills it, then hides
 * every other child, so only the filled card takes up space. The three card views take a News copy
 * of the model, while the tips holder takes the model itself. The four views are created once per
 * holder and reused, so a recycled row changes cards only through visibility, never by adding or
 * removing views.
 */
package com.obvitra.house.ui.news

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import jetpack.aac.remote_data_source.bean.News
import jetpack.aac.remote_data_source.bean.NewsApiModel

/**
 * One holder for every kind of news row: the item's template picks the card. Template "1" is the
 * small card with one thumbnail, "2" the big cover card, "3" the three-image card; an item without
 * a template is a tip that expands in place (see NewsListAdapter), drawn by the tip card.
 */
class VHNews(parent: ViewGroup) : RecyclerView.ViewHolder(FrameLayout(parent.context)) {
    /**
     * The cast always succeeds because the superclass constructor is given a FrameLayout as
     * itemView.
     */
    private val root = itemView as FrameLayout
    private val smallItemView = SmallItemView(parent.context)
    private val bigItemView = BigItemView(parent.context)
    private val threeImageItemView = ItemView(parent.context)
    /**
     * Receives root as its parent argument; its itemView is attached to root in init alongside the
     * three cards.
     */
    private val vhTips = VHTips(root)

    /**
     * All four children are attached up front, each full width and wrapping its height; bind only
     * toggles their visibility.
     */
    init {
        root.addView(smallItemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        root.addView(bigItemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        root.addView(threeImageItemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        root.addView(vhTips.itemView, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    fun bind(newsApiModel: NewsApiModel?) {
        // A null placeholder leaves the recycled row as it was.
        newsApiModel ?: return
        // Any template other than "1", "2" or "3", null included, goes to the tips holder; for
        // example "2" fills bigItemView and "4" fills vhTips. toNews runs only for the branch
        // taken.
        val shown: View = when (newsApiModel.template) {
            "1" -> smallItemView.also { it.updateUI(newsApiModel.toNews()) }
            "2" -> bigItemView.also { it.updateUI(newsApiModel.toNews()) }
            "3" -> threeImageItemView.also { it.updateUI(newsApiModel.toNews()) }
            else -> vhTips.itemView.also { vhTips.bind(newsApiModel) }
        }
        // Children are compared by identity, so only the chosen one stays VISIBLE; GONE, unlike
        // INVISIBLE, keeps hidden cards from adding their height to the wrap-content row.
        for (i in 0 until root.childCount) {
            root.getChildAt(i).let { it.visibility = if (it === shown) View.VISIBLE else View.GONE }
        }
    }

    /**
     * Builds a new News from the model field by field, carrying expanded and viewType along, so
     * the cards receive the same values the tips holder would.
     */
    private fun NewsApiModel.toNews() = News(
        id = id,
        title = title,
        subTitle = subTitle,
        state = state,
        recommendState = recommendState,
        createTime = createTime,
        topFlag = topFlag,
        coverUrl = coverUrl,
        httpCoverUrl = httpCoverUrl,
        httpCoverUrlList = httpCoverUrlList,
        browseNum = browseNum,
        browseNumStr = browseNumStr,
        template = template,
        content = content,
        sort = sort,
        expanded = expanded,
        viewType = viewType
    )
}
