/*
 * Shows a titled, horizontally scrolling strip of post cards: tapping the header row fires one
 * callback, and tapping an item reports its adapter position. Callers push data through
 * updateUiState, which passes the title texts to the header and hands the post list to a
 * ListAdapter that matches items by id. Each row wraps a rounded card that stacks two children and
 * shows only one of them: a fixed image for a post with no id, or a cover, title and view-count
 * layout for any other post. Card width and strip minimum height are both fractions of screen
 * width, so tiles keep the same proportions on any device.
 */
package com.obvitra.house.ui.home.component

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.obvitra.house.R
import com.obvitra.house.ui.home.DaKaShuoFangLayoutManager
import com.obvitra.house.ui.home.TitleLayout
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

import jetpack.aac.remote_data_source.bean.PostsApiModel

class DaKaShuoFangView(
    context: Context,
    onDaKaClick: () -> Unit,
    onDaKaItemClick: (Int) -> Unit
) : LinearLayout(context) {
    private val listAdapter = CircleListAdapter(onDaKaItemClick)
    private val titleLayout: TitleLayout
    private val recyclerView: RecyclerView = RecyclerView(context)

    init {
        titleLayout = TitleLayout(context)
        addView(titleLayout, LayoutParams(-1, -2))
        addView(recyclerView, LayoutParams(-1, -2))
        // Reassigning the same params object through the layoutParams setter requests a new
        // layout, so the margins set inside take effect.
        titleLayout.layoutParams = titleLayout.layoutParams.also {
            (it as MarginLayoutParams).leftMargin = dpToPxInt(titleLayout, 12.0f)
            it.rightMargin = dpToPxInt(titleLayout, 12.0f)
        }
        titleLayout.setOnClickListener {
            onDaKaClick()
        }
        recyclerView.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        recyclerView.layoutManager =  DaKaShuoFangLayoutManager()
        recyclerView.adapter = listAdapter
        recyclerView.layoutParams = recyclerView.layoutParams.also {
            (it as MarginLayoutParams).topMargin = dpToPxInt(recyclerView, 12.0f)
            it.leftMargin = dpToPxInt(recyclerView, 12.0f)
            // Minimum height is 114/375 of screen width, which matches one card: on a 1080px
            // screen 1080*114/375 gives 328px, and a 368px-wide card at the 128:114 ratio is also
            // about 328px tall.
            recyclerView.minimumHeight =
                (context.resources.displayMetrics.widthPixels * 114.0f / 375.0f).toInt()

        }
        // Orientation is read at measure time, so setting it after the children were added still
        // stacks the header above the list.
        orientation = LinearLayout.VERTICAL
    }

    /**
     * The defaults apply only when an argument is omitted; an explicit null is passed on to
     * TitleLayout as is. ListAdapter diffs the new list off the main thread, so rows can change
     * after this returns.
     */
    fun updateUiState(
        title: String? = "大咖说房",
        subTitle: String? = "发现更多",
        list: List<PostsApiModel>
    ) {
        titleLayout.updateUI(title = title, subTitle = subTitle)
        listAdapter.submitList(list)
    }

    /**
     * The root is a bare RelativeLayout so the adapter can give it a fixed-width
     * RecyclerView.LayoutParams while the card inside fills that width.
     */
    private class VHDaKaShuoFang(parent: ViewGroup) : RecyclerView.ViewHolder(RelativeLayout(parent.context)) {
        private val daKaShuoFangItemCardView: DaKaShuoFangItemCardView

        init {
            daKaShuoFangItemCardView = DaKaShuoFangItemCardView(itemView.context)
            (itemView as RelativeLayout).addView(
                daKaShuoFangItemCardView,
                RelativeLayout.LayoutParams(-1, -2)
            )
        }

        fun bind(postsApiModel: PostsApiModel?) {
            // A null model binds nothing, so the card keeps whatever it showed last.
            postsApiModel?.let {
                // an item without id is shown as the "more" tile
                daKaShuoFangItemCardView.updateUI(coverUrl = it.coverUrl, desc = it.content, viewNum = it.browseNum, more = it.id == null)
            }
        }
    }

    /**
     * Rounded white card with no stroke; both children are added at full width and overlap, and
     * updateUI keeps only one of them visible.
     */
    internal class DaKaShuoFangItemCardView(context: Context) : MaterialCardView(context) {
        private val ivMore: ImageView
        private val daKaShuoFangItemView: DaKaShuoFangItemView

        init {
            ivMore = ImageView(context)
            daKaShuoFangItemView = DaKaShuoFangItemView(context)
            addView(ivMore, LayoutParams(-1, -2))
            addView(daKaShuoFangItemView, LayoutParams(-1, -2))
            ivMore.setBackgroundResource(R.drawable.ic_1228_release_more)
            setCardBackgroundColor(Color.WHITE)
            radius = dpToPx(this, 6.0f)
            strokeWidth = 0
        }

        /**
         * The inner view is still updated when more is true, so its cover load runs even while
         * that view is GONE.
         */
        fun updateUI(coverUrl: String?, desc: String?, viewNum: String?, more: Boolean) {
            daKaShuoFangItemView.updateUI(coverUrl, desc, viewNum)
            ivMore.visibility = if (more) {
                View.VISIBLE
            } else {
                View.GONE
            }
            daKaShuoFangItemView.visibility = if (more) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    private class DaKaShuoFangItemView(context: Context) : ConstraintLayout(context) {
        private val ivMore: Space
        private val ivCover: ImageView
        private val ivMask: ImageView
        private val tvViewNum: MaterialTextView
        private val tvTitle: MaterialTextView

        init {
            // The Space draws nothing and only fixes the tile's size, and the other children are
            // placed against it; every child gets a generated id because ConstraintLayout
            // constraints refer to siblings by id.
            ivMore = Space(context).also { it.id = View.generateViewId() }
            ivCover = ImageView(context).also { it.id = View.generateViewId() }
            ivMask = ImageView(context).also { it.id = View.generateViewId() }
            tvViewNum = MaterialTextView(context).also { it.id = View.generateViewId() }
            tvTitle = MaterialTextView(context).also { it.id = View.generateViewId() }
            // A size of 0 means match constraint, so width and height come from the constraints
            // and ratios set below; only tvViewNum wraps its text.
            addView(ivMore, LayoutParams(0, 0))
            addView(ivCover, LayoutParams(0, 0))
            addView(tvTitle, LayoutParams(0, 0))
            // Children draw in the order they are added, so the mask covers the cover image and
            // tvViewNum, added last, draws over the mask.
            addView(ivMask, LayoutParams(0, 0))
            addView(tvViewNum, LayoutParams(-2, -2))

            ivMore.layoutParams = ivMore.layoutParams.also {
                (it as LayoutParams).apply {
                    // The "H," prefix makes height the derived side, height = width * 114 / 128,
                    // which fixes the shape of the whole tile.
                    dimensionRatio = "H,${128}:${114}"
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    leftToLeft = LayoutParams.PARENT_ID
                    rightToRight = LayoutParams.PARENT_ID
                }
            }
            ivCover.layoutParams = ivCover.layoutParams.also {
                (it as LayoutParams).apply {
                    // The cover takes the top 72 of the 114 units and the title the bottom 42, so
                    // together they fill the tile with no gap or overlap.
                    dimensionRatio = "H,${128}:${72}"
                    topToTop = ivMore.id
                    leftToLeft = ivMore.id
                    rightToRight = ivMore.id
                }
            }

            tvTitle.includeFontPadding = false
            tvTitle.textSize = 11.0f
            tvTitle.typeface = Typeface.DEFAULT
            tvTitle.maxLines = 2
            tvTitle.ellipsize = TextUtils.TruncateAt.END
            tvTitle.gravity = Gravity.CENTER_VERTICAL
            tvTitle.setTextColor(Color.parseColor("#FF111C34"))
            tvTitle.apply {

                setPadding(
                    dpToPxInt(tvTitle, 6.0f),
                    dpToPxInt(tvTitle, 4.0f),
                    dpToPxInt(tvTitle, 6.0f),
                    dpToPxInt(tvTitle, 4.0f)
                )
            }
            tvTitle.layoutParams = tvTitle.layoutParams.also {
                (it as LayoutParams).apply {
                    dimensionRatio = "H,${128}:${42}"
                    bottomToBottom = ivMore.id
                    leftToLeft = ivMore.id
                    rightToRight = ivMore.id
                }
            }
            ivMask.setBackgroundResource(R.drawable.ic_item_home_square_mask)
            ivMask.layoutParams = ivMask.layoutParams.also {
                (it as LayoutParams).apply {
                    // The mask strip is 17/72 of the cover height and lines the cover's bottom
                    // edge behind the view count.
                    dimensionRatio = "H,${128}:${17}"
                    bottomToBottom = ivCover.id
                    leftToLeft = ivCover.id
                    rightToRight = ivCover.id
                }
            }
            tvViewNum.includeFontPadding = false
            tvViewNum.textSize = 10.0f
            tvViewNum.typeface = Typeface.DEFAULT
            tvViewNum.setTextColor(Color.WHITE)
            val likesDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.ic_home_square_likes_new
            )?.also {
                // setCompoundDrawables uses the drawable's current bounds, so without this call
                // the icon would have empty bounds and would not be drawn.
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            }
            tvViewNum.setCompoundDrawables(
                likesDrawable, null, null, null
            )
            tvViewNum.compoundDrawablePadding = dpToPxInt(tvViewNum, 2.0f)
            tvViewNum.gravity = Gravity.CENTER_VERTICAL
            tvViewNum.layoutParams = tvViewNum.layoutParams.also {
                (it as LayoutParams).apply {
                    bottomToBottom = ivCover.id
                    leftToLeft = ivCover.id
                    leftMargin = dpToPxInt(tvViewNum, 6.0f)
                    bottomMargin = dpToPxInt(tvViewNum, 4.0f)
                }
            }
        }

        fun updateUI(coverUrl: String?, desc: String?, viewNum: String?) {
            // Glide cancels any earlier request on the same ImageView, so a recycled card does not
            // end up with a previous item's cover.
            Glide.with(ivCover)
                .asDrawable()
                .load(coverUrl)
                .centerCrop()
                .into(ivCover)
            tvTitle.text = desc
            tvViewNum.text = viewNum
        }
    }

    /**
     * The click callback gets the adapter position, not the model, so the caller must index into
     * the same list it last submitted.
     */
    private class CircleListAdapter(
        private val onItemClick: (Int) -> Unit
    ) :
        ListAdapter<PostsApiModel, VHDaKaShuoFang>(diffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHDaKaShuoFang {
            val vhDaKaShuoFang = VHDaKaShuoFang(parent)
            // Width is 128/375 of screen width, for example 1080*128/375 gives 368px on a 1080px
            // screen; height is left to the card's ratio.
            val width = (parent.context.resources.displayMetrics.widthPixels * 128.0f / 375.0f).toInt()
            vhDaKaShuoFang.itemView.layoutParams =
                RecyclerView.LayoutParams(width, -2).also {
                    // The right margin spaces the tiles 8dp apart.
                    it.rightMargin = dpToPxInt(vhDaKaShuoFang.itemView, 8.0f)
                }
            vhDaKaShuoFang.itemView.setOnClickListener {
                // bindingAdapterPosition is read at click time, not captured at bind, so it
                // follows later list updates; a tap on an item being removed (NO_POSITION) is
                // dropped.
                val position = vhDaKaShuoFang.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick(position)
            }
            return vhDaKaShuoFang
        }

        override fun onBindViewHolder(holder: VHDaKaShuoFang, position: Int) {
            holder.bind(getItem(position))
        }

        companion object {
            val diffCallback: DiffUtil.ItemCallback<PostsApiModel> = object : DiffUtil.ItemCallback<PostsApiModel>() {
                // Two items with a null id count as the same item, so "more" tiles are matched to
                // each other.
                override fun areItemsTheSame(oldItem: PostsApiModel, newItem: PostsApiModel): Boolean {
                    return oldItem.id == newItem.id
                }

                /**
                 * Checks whether two items have the same data.
                 *
                 * @param oldItem The previous representation of the object.
                 * @param newItem The new object that replaces the previous one.
                 * @return True if the contents of the items are the same or false if they are
                 * different.
                 */
                override fun areContentsTheSame(oldItem: PostsApiModel, newItem: PostsApiModel): Boolean {
                    // This relies on PostsApiModel's equals; when it returns false, the row is
                    // bound again.
                    return oldItem == newItem
                }
            }
        }
    }

}
