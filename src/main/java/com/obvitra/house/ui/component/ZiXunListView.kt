/*
 * Builds a scrolling feed view: a FrameLayout that holds an empty-state view behind a vertical
 * RecyclerView, whose PagingDataAdapter picks a row layout from each item's viewType. Data comes
 * in through submitData, which passes it to the adapter. After every page update the adapter
 * reports whether it holds zero items, and only then is the empty view shown. Row clicks go back
 * to the caller as adapter positions. Tips rows keep an expanded flag keyed by position, which the
 * adapter reads on each bind. Rows are built in code from shared title, thumbnail and
 * view-count/time pieces, and thumbnails are loaded with Glide.
 */
package com.obvitra.house.ui.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.obvitra.house.R
import com.obvitra.house.databinding.ItemNewsTipsBinding
import com.obvitra.house.ui.state.ZiXunItemUiState
import com.obvitra.house.ui.state.ZiXunItemUiState.FirstUiState
import com.obvitra.house.ui.state.ZiXunItemUiState.MoreUiState
import com.obvitra.house.ui.state.ZiXunItemUiState.SecondUiState
import com.obvitra.house.ui.state.ZiXunItemUiState.ThirdUiState
import com.obvitra.house.ui.state.ZiXunItemUiState.TipsUiState
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * onItemClick receives the row's adapter position as read at the moment of the click, and peek can
 * turn that position into its item.
 */
class ZiXunListView(context: Context, onItemClick: (itemPosition: Int) -> Unit) :
    FrameLayout(context) {

    /**
     * Starts GONE and is changed only by the pages-updated callback, so it stays hidden until the
     * first page update arrives.
     */
    private val emptyView: EmptyView = EmptyView(context).apply { visibility = GONE }

    /**
     * The pages-updated callback flips the empty view on each update. For example, a refresh that
     * returns no rows shows it, and a later update with rows hides it again.
     */
    private val _recyclerView =
        ZiXunRecyclerView(
            context = context,
            onItemClick = onItemClick,
            onPagesUpdated = {
                emptyView.visibility = if (it) VISIBLE else GONE
            },
            onLoadStateChange = {
            }
        )

    /**
     * Exposed as a plain RecyclerView, so callers can scroll it or add listeners but cannot reach
     * the private subclass's methods.
     */
    val recyclerView: RecyclerView get() = _recyclerView

    init {
        // The empty view is added first, so the RecyclerView, added after it, is drawn above it in
        // this FrameLayout.
        addView(emptyView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        addView(_recyclerView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    /**
     * Each side defaults to the current padding, so setRecyclerViewPadding(bottom = 80) changes
     * only the bottom. clipToPadding is reset to false on every call unless true is passed, which
     * lets rows scroll into the padded area.
     */
    fun setRecyclerViewPadding(
        left: Int = _recyclerView.paddingLeft,
        top: Int = _recyclerView.paddingTop,
        right: Int = _recyclerView.paddingRight,
        bottom: Int = _recyclerView.paddingBottom,
        clipToPadding: Boolean = false
    ) {
        _recyclerView.setPadding(left, top, right, bottom)
        _recyclerView.clipToPadding = clipToPadding
    }

    /**
     * Forwards to the adapter's suspending submitData. That call keeps suspending while this
     * PagingData is presented, so it belongs inside a coroutine, typically one collecting a paging
     * Flow.
     */
    suspend fun submitData(pagingData: PagingData<ZiXunItemUiState>) {
        _recyclerView.submitData(pagingData)
    }

    /**
     * Non-suspending form: the adapter runs the collection itself, scoped to the given Lifecycle.
     */
    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<ZiXunItemUiState>) {
        _recyclerView.submitData(lifecycle, pagingData)
    }

    /**
     * Reads the item at index without asking Paging to load more. It returns null where no item is
     * loaded yet.
     */
    fun peek(index: Int): ZiXunItemUiState? = _recyclerView.peek(index)

    /**
     * Owns the paging adapter and wires in the layout manager, the spacing decoration and the two
     * outward callbacks.
     */
    private class ZiXunRecyclerView(
        context: Context,
        onItemClick: (itemPosition: Int) -> Unit,
        onPagesUpdated: (isEmpty: Boolean) -> Unit,
        onLoadStateChange: (loadStates: CombinedLoadStates) -> Unit
    ) : RecyclerView(context) {

        private val pagingDataAdapter = ZiXunPagingDataAdapter(onItemClick).apply {
            // itemCount is checked after every page update, so the emptiness report always
            // reflects the latest list and not just the first load.
            addOnPagesUpdatedListener { onPagesUpdated(itemCount == 0) }
            addLoadStateListener(onLoadStateChange)
        }

        init {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = pagingDataAdapter
            addItemDecoration(ZiXunItemDecoration())
            // A fixed id lets the framework save and restore this view's state, such as the scroll
            // position, across recreation.
            id = android.R.id.list
        }

        suspend fun submitData(pagingData: PagingData<ZiXunItemUiState>) {
            pagingDataAdapter.submitData(pagingData)
        }

        fun submitData(lifecycle: Lifecycle, pagingData: PagingData<ZiXunItemUiState>) {
            pagingDataAdapter.submitData(lifecycle, pagingData)
        }

        fun notifyItemChanged(position: Int) {
            pagingDataAdapter.notifyItemChanged(position)
        }

        fun peek(index: Int): ZiXunItemUiState? {
            return pagingDataAdapter.peek(index)
        }

        // Adds vertical space between rows but none above the first row.
        private class ZiXunItemDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // For adapter positions 0, 1 and 2 the top offsets are 0, 8dp and 8dp. A view with
                // no adapter position returns -1 here and also gets no gap.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = view.dpToPxInt(8f)
                }
            }
        }

        // Both checks use ==, so identity and content are one test. An item whose data changes
        // counts as a different item and is removed and inserted, not rebound in place.
        private object DiffCallback : DiffUtil.ItemCallback<ZiXunItemUiState>() {
            override fun areItemsTheSame(
                oldItem: ZiXunItemUiState,
                newItem: ZiXunItemUiState
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ZiXunItemUiState,
                newItem: ZiXunItemUiState
            ): Boolean {
                return oldItem == newItem
            }
        }

        internal class ZiXunPagingDataAdapter(private val onItemClick: (itemPosition: Int) -> Unit) :
            PagingDataAdapter<ZiXunItemUiState, RecyclerView.ViewHolder>(DiffCallback) {

            // A tips item whose position is a key here is shown expanded.
            private val _cache = mutableMapOf<Int, Boolean>()
            /**
             * A read-only view of the same map, used by onBindViewHolder to pick the expanded or
             * collapsed layout.
             */
            val cache: Map<Int, Boolean> get() = _cache

            override fun getItemViewType(position: Int): Int {
                // When peek returns null, the base class gives 0. View type 0 then falls to the
                // else branch in onCreateViewHolder and gets a MoreViewHolder.
                return peek(position)?.viewType ?: super.getItemViewType(position)
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                // View types map 1 to the side-thumbnail card, 2 to the large-thumbnail card, 3 to
                // the three-thumbnail card and 4 to tips. Any other value gets the "more" button
                // row.
                return when (viewType) {
                    1 ->
                        ZiXunAViewHolder(parent).apply {
                            // The item view was built without a parent, so row layout params are
                            // set here to make each card fill the row's width.
                            itemView.layoutParams =
                                RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            itemView.setOnClickListener {
                                // The position is read when the click happens, not when the holder
                                // is created, so it stays correct after the holder is reused for
                                // another row.
                                onItemClick(bindingAdapterPosition)
                            }
                        }
                    2 ->
                        ZiXunBViewHolder(parent).apply {
                            itemView.layoutParams =
                                RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            itemView.setOnClickListener {
                                onItemClick(bindingAdapterPosition)
                            }
                        }
                    3 ->
                        ZiXunCViewHolder(parent).apply {
                            itemView.layoutParams =
                                RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            itemView.setOnClickListener {
                                onItemClick(bindingAdapterPosition)
                            }
                        }
                    4 ->
                        TipsViewHolder(parent).apply {
                            // Each tap flips the row's flag. remove returns null when no entry
                            // existed, so an absent row gets true (expanded) and a present one
                            // loses its entry (collapsed).
                            setOnToggleListener {
                                val position = bindingAdapterPosition
                                // Taps are ignored while the holder has no adapter position, for
                                // example while its row is being removed.
                                if (position != RecyclerView.NO_POSITION) {
                                    if (_cache.remove(position) == null) _cache[position] = true
                                    // Rebinding the row makes onBindViewHolder read the new flag
                                    // from the cache.
                                    notifyItemChanged(position)
                                }
                            }
                            itemView.layoutParams =
                                RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            itemView.setOnClickListener {
                                onItemClick(bindingAdapterPosition)
                            }
                        }
                    else ->
                        MoreViewHolder(parent.context).apply {
                            itemView.layoutParams =
                                RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                            itemView.setOnClickListener {
                                onItemClick(bindingAdapterPosition)
                            }
                        }
                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // getItem may return null for an item that is not loaded yet. In that case each
                // bind method returns at once and the holder keeps its old contents.
                val uiState = getItem(position)
                // Each cast matches its holder, because the holder class was chosen from the same
                // item's viewType. Tips rows also get their expanded flag from the position cache.
                when (holder) {
                    is ZiXunAViewHolder -> holder.bind(uiState as FirstUiState?)
                    is ZiXunBViewHolder -> holder.bind(uiState as SecondUiState?)
                    is ZiXunCViewHolder -> holder.bind(uiState as ThirdUiState?)
                    is TipsViewHolder ->
                        holder.bind(uiState as TipsUiState?, cache.containsKey(position))
                    is MoreViewHolder -> holder.bind(uiState as MoreUiState?)
                }
            }
        }
    }

    /**
     * A white card with 6dp corners, 8dp content padding and no stroke, holding one row view with
     * the title and view/time on the left and a thumbnail on the right.
     */
    private class ZiXunAViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(MaterialCardView(parent.context)) {

        init {
            (itemView as MaterialCardView).apply {
                addView(
                    ZiXunAItemView(context),
                    FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
                setContentPadding(
                    dpToPxInt(8f),
                    dpToPxInt(8f),
                    dpToPxInt(8f),
                    dpToPxInt(8f)
                )
                setCardBackgroundColor(Color.WHITE)
                radius = dpToPx(6f)
                strokeWidth = 0
                strokeColor = Color.TRANSPARENT
            }
        }

        /**
         * Looked up on each access. It relies on init adding the row view as the card's first
         * child.
         */
        private val ziXunAItemView get() = (itemView as ViewGroup).getChildAt(0) as ZiXunAItemView

        fun bind(firstUiState: FirstUiState?) {
            // A null state leaves the card showing what it showed before.
            if (firstUiState == null) return
            ziXunAItemView.updateUiState(
                firstUiState.title,
                firstUiState.viewNum,
                firstUiState.time,
                firstUiState.thumbnail
            )
        }

        /**
         * The three weighted children share the whole width as 210:12:113. On a 335px-wide row,
         * the text column gets 210px, the gap 12px and the thumbnail 113px, so with the default
         * 4:3 ratio the thumbnail is about 85px tall.
         */
        private class ZiXunAItemView(context: Context) : LinearLayout(context) {

            private val tvTitle = TitleView(context)
            private val viewTimeLayout = ViewAndTimeView(context)
            private val ivThumbnail = ThumbnailView(context)

            init {
                // The column is MATCH_PARENT tall, so it stretches to the row's height. The
                // weighted Space then pushes the view/time line down to the bottom edge.
                val leftLayout = LinearLayout(context).apply {
                    addView(tvTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                    addView(Space(context), LayoutParams(0, 0, 1f))
                    addView(
                        viewTimeLayout,
                        LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    )
                    orientation = VERTICAL
                }
                addView(leftLayout, LayoutParams(0, MATCH_PARENT, 210f))
                addView(Space(context), LayoutParams(0, 0, 12f))
                addView(
                    ivThumbnail,
                    LayoutParams(0, WRAP_CONTENT, 113f)
                )
                // Raises TitleView's default limit of 2 lines to 3 for this layout, where the
                // title sits beside the thumbnail.
                tvTitle.maxLines = 3
                orientation = HORIZONTAL
            }

            fun updateUiState(
                title: String?,
                viewNum: Pair<Int, String>,
                time: Pair<Int, String>,
                thumbnail: String?
            ) {
                tvTitle.text = title
                viewTimeLayout.updateUiState(viewNum, time)
                // No ratio is passed, so this thumbnail uses ThumbnailView's default of H,4:3.
                ivThumbnail.updateUiState(thumbnail)
            }
        }
    }

    /**
     * The same card style, with the title, a full-width thumbnail and the view/time line stacked
     * vertically.
     */
    private class ZiXunBViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(MaterialCardView(parent.context)) {

        init {
            (itemView as MaterialCardView).apply {
                addView(
                    ZiXunBItemView(context),
                    FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
                setContentPadding(
                    dpToPxInt(8f),
                    dpToPxInt(8f),
                    dpToPxInt(8f),
                    dpToPxInt(8f)
                )
                setCardBackgroundColor(Color.WHITE)
                radius = dpToPx(6f)
                strokeWidth = 0
                strokeColor = Color.TRANSPARENT
            }
        }

        private val ziXunBItemView get() = (itemView as ViewGroup).getChildAt(0) as ZiXunBItemView

        fun bind(secondUiState: SecondUiState?) {
            if (secondUiState == null) return
            ziXunBItemView.updateUiState(
                secondUiState.title,
                secondUiState.thumbnail,
                secondUiState.viewNum,
                secondUiState.time
            )
        }

        private class ZiXunBItemView(context: Context) : LinearLayout(context) {

            private val tvTitle = TitleView(context)
            private val ivThumbnail = ThumbnailView(context)
            private val viewTimeLayout = ViewAndTimeView(context)

            init {
                addView(tvTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(ivThumbnail, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(
                    viewTimeLayout,
                    LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
                (ivThumbnail.layoutParams as MarginLayoutParams).apply {
                    // The params object is written back through layoutParams = it, so the view
                    // takes the 12dp gap above the thumbnail into its layout.
                    topMargin = dpToPxInt(12f)
                }.also { ivThumbnail.layoutParams = it }
                (viewTimeLayout.layoutParams as MarginLayoutParams).apply {
                    topMargin = dpToPxInt(12f)
                }.also { viewTimeLayout.layoutParams = it }
                orientation = VERTICAL
            }

            fun updateUiState(
                title: String?,
                thumbnail: String?,
                viewNum: Pair<Int, String>,
                time: Pair<Int, String>
            ) {
                tvTitle.text = title
                // H,16:9 derives the height from the width, so a 320px-wide image is laid out
                // 180px tall.
                ivThumbnail.updateUiState(thumbnail, "H,16:9")
                viewTimeLayout.updateUiState(viewNum, time)
            }
        }
    }

    /**
     * The same card style, with the title above a row of three thumbnails and the view/time line
     * below.
     */
    private class ZiXunCViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(MaterialCardView(parent.context)) {

        init {
            (itemView as MaterialCardView).apply {
                addView(
                    ZiXunCItemView(context),
                    FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
                setContentPadding(
                    dpToPxInt(8f),
                    dpToPxInt(8f),
                    dpToPxInt(8f),
                    dpToPxInt(8f)
                )
                setCardBackgroundColor(Color.WHITE)
                radius = dpToPx(6f)
                strokeWidth = 0
                strokeColor = Color.TRANSPARENT
            }
        }

        private val ziXunCItemView get() = (itemView as ViewGroup).getChildAt(0) as ZiXunCItemView

        fun bind(thirdUiState: ThirdUiState?) {
            if (thirdUiState == null) return
            ziXunCItemView.updateUiState(
                thirdUiState.title,
                thirdUiState.thumbnail,
                thirdUiState.viewNum,
                thirdUiState.time
            )
        }

        private class ZiXunCItemView(context: Context) : LinearLayout(context) {

            private val tvTitle = TitleView(context)
            private val ivLeft = ThumbnailView(context)
            private val ivCenter = ThumbnailView(context)
            private val ivRight = ThumbnailView(context)
            private val viewTimeLayout = ViewAndTimeView(context)

            init {
                val thumbnailLayout = LinearLayout(context).apply {
                    // The weights 107:7:107:7:107 add up to 335. On a 335px row, each image is
                    // 107px wide with 7px gaps, and about 80px tall at 4:3.
                    addView(ivLeft, LayoutParams(0, WRAP_CONTENT, 107f))
                    addView(Space(context), LayoutParams(0, 0, 7f))
                    addView(ivCenter, LayoutParams(0, WRAP_CONTENT, 107f))
                    addView(Space(context), LayoutParams(0, 0, 7f))
                    addView(ivRight, LayoutParams(0, WRAP_CONTENT, 107f))
                    orientation = HORIZONTAL
                    gravity = Gravity.CENTER_VERTICAL
                }

                addView(tvTitle, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(thumbnailLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                addView(
                    viewTimeLayout,
                    LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
                (thumbnailLayout.layoutParams as MarginLayoutParams).apply {
                    topMargin = dpToPxInt(12f)
                }.also { thumbnailLayout.layoutParams = it }
                (viewTimeLayout.layoutParams as MarginLayoutParams).apply {
                    topMargin = dpToPxInt(12f)
                }.also { viewTimeLayout.layoutParams = it }
                orientation = VERTICAL
            }

            /**
             * The three strings in tripe go to the left, center and right thumbnails in that
             * order.
             */
            fun updateUiState(
                title: String?,
                tripe: Triple<String, String, String>,
                viewNum: Pair<Int, String>,
                time: Pair<Int, String>
            ) {
                tvTitle.text = title
                ivLeft.updateUiState(tripe.first)
                ivCenter.updateUiState(tripe.second)
                ivRight.updateUiState(tripe.third)
                viewTimeLayout.updateUiState(viewNum, time)
            }
        }
    }

    /**
     * The same card style around an inflated tips layout with a title, a subtitle and an
     * expand/collapse label.
     */
    private class TipsViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(MaterialCardView(parent.context)) {

        init {
            val context = itemView.context

            val tipsItemView = TipsItemView(context)

            (itemView as MaterialCardView).apply {
                addView(
                    tipsItemView,
                    FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                )
                setContentPadding(
                    dpToPxInt(8f),
                    dpToPxInt(8f),
                    dpToPxInt(8f),
                    dpToPxInt(8f)
                )
                setCardBackgroundColor(Color.WHITE)
                radius = dpToPx(6f)
                strokeWidth = 0
                strokeColor = Color.TRANSPARENT
            }
        }

        /**
         * Relies on init adding the TipsItemView as the card's first child.
         */
        private val tipsItemView get() = (itemView as ViewGroup).getChildAt(0) as TipsItemView

        /**
         * The adapter sets this once, when it creates the holder. The stored lambda then runs on
         * every tap of the toggle label.
         */
        fun setOnToggleListener(listener: () -> Unit) {
            tipsItemView.onToggle = listener
        }

        /**
         * expanded comes from the adapter's position cache, so the same subtitle can render with
         * two lines or with no line limit.
         */
        fun bind(tipsUiState: TipsUiState?, expanded: Boolean) {
            if (tipsUiState == null) return
            tipsItemView.updateUiState(tipsUiState.title, tipsUiState.subTitle, expanded)
        }

        private class TipsItemView(context: Context) : FrameLayout(context) {

            /**
             * Inflated without attaching, then added in init with explicit MATCH_PARENT by
             * WRAP_CONTENT params.
             */
            private val binding = ItemNewsTipsBinding
                .bind(LayoutInflater.from(context).inflate(R.layout.item_news_tips, this, false))

            var onToggle: (() -> Unit)? = null

            init {
                addView(binding.root, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                // If onToggle has not been set yet, a tap does nothing.
                binding.tvCollapsedExpanded.setOnClickListener { onToggle?.invoke() }
                // Replaces any background from the layout file with a white drawable with 6dp
                // corners.
                binding.root.background = GradientDrawable().apply {
                    cornerRadius = this@TipsItemView.dpToPx(6f)
                    setColor(Color.WHITE)
                }
            }

            /**
             * Index 0 is the collapsed arrow and index 1 the expanded one. Bounds are set because
             * setCompoundDrawables draws with each drawable's own bounds. This property is
             * initialized after init, which works because only updateUiState reads it, and that
             * runs after construction.
             */
            private val arrows =
                listOf(R.drawable.ic_news_tip_collapsed, R.drawable.ic_news_tip_expanded)
                    .map { id ->
                        ContextCompat.getDrawable(context, id)?.apply {
                            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                        }
                    }

            @SuppressLint("SetTextI18n")
            fun updateUiState(
                title: String?,
                subTitle: String?,
                expanded: Boolean
            ) {
                binding.tvTitle.text = title
                binding.tvSubTitle.text = subTitle

                // Expanded removes the line limit, and collapsed caps the subtitle at two lines.
                // The label text and arrow change to match.
                if (expanded) {
                    binding.tvCollapsedExpanded.text = "收  起"
                    binding.tvCollapsedExpanded.setCompoundDrawables(
                        null,
                        null,
                        arrows[1],
                        null
                    )
                    binding.tvSubTitle.maxLines = Int.MAX_VALUE
                    binding.tvSubTitle.minLines = 0
                } else {
                    binding.tvCollapsedExpanded.text = "查看全部"
                    binding.tvCollapsedExpanded.setCompoundDrawables(
                        null,
                        null,
                        arrows[0],
                        null
                    )
                    binding.tvSubTitle.maxLines = 2
                    binding.tvSubTitle.minLines = 0
                }

                // The toggle is hidden first, so a reused view never shows the previous row's
                // toggle before the length check runs.
                binding.tvCollapsedExpanded.visibility = GONE

                // The subtitle width is needed to decide, so wait for layout if it is not known yet.
                if (binding.tvSubTitle.width > 0) {
                    // The subtitle already has a width, as on a rebind of a laid-out row, so the
                    // check runs at once.
                    isVisible()
                } else {
                    // A new holder's subtitle has zero width before layout, so the check waits for
                    // the root's next layout.
                    binding.root.addOnLayoutChangeListener(onLayoutChangeListener)
                }
            }

            /**
             * One shared instance: it runs the check and then removes itself, so each registration
             * fires only once.
             */
            private val onLayoutChangeListener =
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        this@TipsItemView.isVisible()
                        v?.removeOnLayoutChangeListener(this)
                    }
                }

            // Shows the toggle only when the subtitle would take more than two lines.
            private fun isVisible() {
                // The toggle appears only when the text is longer than two estimated lines. If 20
                // characters fit on a line, a 41-character subtitle shows it and a 40-character
                // one does not.
                val lineMaxNumber = getLineMaxNumber(
                    binding.tvSubTitle.text.toString(),
                    binding.tvSubTitle.textSize,
                    binding.tvSubTitle.width
                )

                binding.tvCollapsedExpanded.visibility =
                    if (binding.tvSubTitle.text.length > lineMaxNumber * 2) {
                        VISIBLE
                    } else {
                        GONE
                    }

                binding.tvCollapsedExpanded.requestLayout()
            }

            /**
             * Reused by every length estimate. Like arrows, it is initialized after init and is
             * read only after construction.
             */
            private val paint = Paint()

            // Estimates how many characters fit on one line from the average character width.
            private fun getLineMaxNumber(text: String, textSize: Float, maxWidth: Int): Int {
                // Example: a 600px width and a 30-character text measuring 900px give 30px per
                // character, so 20 characters per line. Empty text gives 0/0 = NaN, NaN.toInt() is
                // 0, and the toggle stays hidden.
                paint.textSize = textSize
                val textWidth = paint.measureText(text) / text.length
                return (maxWidth / textWidth).toInt()
            }
        }
    }

    /**
     * A full-width row holding one bordered, bold, centered text button. Clicks on it are handled
     * by the adapter's listener on the item view.
     */
    private class MoreViewHolder(context: Context) :
        RecyclerView.ViewHolder(FrameLayout(context)) {

        init {
            val tvBtn = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 12f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(Color.parseColor("#858C9C"))
                background = GradientDrawable().apply {
                    cornerRadius = dpToPx(3f)
                    setStroke(dpToPxInt(0.5f), Color.parseColor("#858C9C"))
                }
                // 8dp of padding on the top and bottom and 24dp on the sides set the button's size
                // around its text.
                val vMargin = dpToPxInt(8f)
                setPadding(
                    dpToPxInt(24f),
                    vMargin,
                    dpToPxInt(24f),
                    vMargin
                )
                gravity = Gravity.CENTER
            }

            (itemView as FrameLayout).addView(tvBtn, RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }

        /**
         * Relies on init adding the button as the FrameLayout's first child.
         */
        private val tvBtn get() = (itemView as ViewGroup).getChildAt(0) as MaterialTextView

        fun bind(moreUiState: MoreUiState?) {
            if (moreUiState == null) return
            // Only the button text changes per item, and a null state keeps the previous text.
            tvBtn.text = moreUiState.title
        }
    }

    /**
     * The shared bold title style for all three card types: two lines with an ellipsis at the end
     * by default.
     */
    private class TitleView(context: Context) : MaterialTextView(context) {

        init {
            includeFontPadding = false
            textSize = 15f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.parseColor("#FF111C34"))
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            // Adds 2dp between lines and keeps the normal line-height multiplier.
            setLineSpacing(dpToPx(2f), 1f)
        }
    }

    /**
     * Wraps the image in a ConstraintLayout so its height can be derived from its width through
     * dimensionRatio. Its 0-by-0 size means it is sized by its constraints.
     */
    private class ThumbnailView(context: Context) :
        ConstraintLayout(context) {

        private val ivThumbnail = ImageView(context)

        init {
            addView(
                ivThumbnail,
                LayoutParams(0, 0)
            )

            (ivThumbnail.layoutParams as LayoutParams).apply {
                // The image is pinned to all four parent edges and starts at a 4:3 ratio, which
                // updateUiState can change on each bind.
                dimensionRatio = "H,4:3"
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
            }.also { ivThumbnail.layoutParams = it }
        }

        /**
         * One rounded drawable serves as the placeholder, the fallback and the error image. A null
         * thumbnail, a load in progress and a failed load all show the same box.
         */
        private val drawable = GradientDrawable().apply {
            setColor(Color.parseColor("#F8F8F8"))
            cornerRadius = dpToPx(4f)
        }

        private val requestOptions = RequestOptions()
            .placeholder(drawable)
            .fallback(drawable)
            .error(drawable)

        private val transitionOptions = DrawableTransitionOptions.withCrossFade()

        /**
         * Applied in order: CenterCrop first fills the view's shape, then RoundedCorners rounds
         * the corners of that cropped area.
         */
        private val transformations =
            arrayOf<BitmapTransformation>(CenterCrop(), RoundedCorners(dpToPxInt(4f)))

        /**
         * The ratio is set on every bind because holders are reused. Glide's into() on the same
         * ImageView replaces that view's earlier request, so a reused row does not keep showing
         * its old image.
         */
        fun updateUiState(thumbnail: String?, dimensionRatio: String = "H,4:3") {
            (ivThumbnail.layoutParams as LayoutParams).apply {
                this.dimensionRatio = dimensionRatio
            }.also { ivThumbnail.layoutParams = it }

            Glide.with(ivThumbnail)
                .asDrawable()
                .load(thumbnail)
                .apply(requestOptions)
                .transition(transitionOptions)
                .transform(*transformations)
                .into(ivThumbnail)
        }
    }

    /**
     * Places the view-count pair and the time pair side by side, 13dp apart, both vertically
     * centered.
     */
    private class ViewAndTimeView(context: Context) : LinearLayout(context) {

        private val viewNumLayout = PairView(context)
        private val timeLayout = PairView(context)

        init {
            addView(
                viewNumLayout,
                LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            )
            addView(
                timeLayout,
                LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    leftMargin = dpToPxInt(13f)
                }
            )

            orientation = HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }

        fun updateUiState(viewNum: Pair<Int, String>, time: Pair<Int, String>) {
            viewNumLayout.updateUiState(viewNum)
            timeLayout.updateUiState(time)
        }

        /**
         * One icon followed by text, 4dp apart. The icon is a resource id, not a URL.
         */
        private class PairView(context: Context) : LinearLayout(context) {

            private val ivLogo = ImageView(context)
            private val tvViewNum = MaterialTextView(context).apply {
                includeFontPadding = false
                textSize = 12f
                typeface = Typeface.DEFAULT
                setTextColor(Color.parseColor("#FF858C9C"))
            }

            init {
                addView(ivLogo, LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
                addView(
                    tvViewNum,
                    LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        leftMargin = dpToPxInt(4f)
                    }
                )

                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }

            fun updateUiState(pair: Pair<Int, String>) {
                // pair.first must be a drawable resource id, which setImageResource loads
                // directly, and pair.second is the text shown beside it.
                ivLogo.setImageResource(pair.first)
                tvViewNum.text = pair.second
            }
        }
    }
}
