/*
 * Builds the whole topic picker in code: a white vertical layout with an app bar holding a centred
 * toolbar, and below it a RecyclerView that fills the remaining height. The list is a ListAdapter
 * of (id, name) pairs that callers fill through topicListAdapter, and DiffUtil matches rows by id
 * when the list changes. A tap on a row sends that row's pair to onTopicConfirm, and the back
 * arrow calls onBack. Window insets are applied as padding, so the bar clears the status bar and
 * the last rows clear the navigation bar.
 */
package com.obvitra.house.ui.qa.publish

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.obvitra.house.R

/**
 * Topic picker of the question form: a toolbar over the list of topics that can be added to a
 * question. Each row is (topic id, topic name); tapping one confirms it.
 */
@SuppressLint("ViewConstructor")
class TopicScreen(
    context: Context,
    onBack: () -> Unit,
    onTopicConfirm: (Pair<String, String>) -> Unit,
) : LinearLayout(context) {
    private val toolbar = MaterialToolbar(context)
    private val appBarLayout = AppBarLayout(context)
    private val recyclerView = RecyclerView(context)

    /**
     * Internal so the owning screen can hand it the topics; until then the adapter holds no items
     * and the list is empty.
     */
    internal val topicListAdapter = TopicListAdapter(onTopicConfirm)

    init {
        appBarLayout.addView(toolbar, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(appBarLayout, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        // A height of 0 with weight 1 makes the list take whatever height the app bar leaves.
        addView(recyclerView, LayoutParams(MATCH_PARENT, 0, 1f))
        orientation = VERTICAL

        toolbar.isTitleCentered = true
        toolbar.title = "选择话题"
        toolbar.setNavigationIcon(R.drawable.ic_hd_b_arrow)
        toolbar.setNavigationOnClickListener { onBack() }
        appBarLayout.background = ColorDrawable(Color.WHITE)
        // Elevation 0 keeps any shadow off the white bar, so it blends with the white list below.
        appBarLayout.elevation = 0f

        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = topicListAdapter
        background = ColorDrawable(Color.WHITE)

        // The status-bar inset pads the app bar, the navigation-bar inset the list.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top padding is replaced, and the other sides keep what the bar already had;
            // the insets are returned as received rather than consumed.
            appBarLayout.setPadding(appBarLayout.paddingLeft, bars.top, appBarLayout.paddingRight, appBarLayout.paddingBottom)
            setPadding(paddingLeft, paddingTop, paddingRight, bars.bottom)
            insets
        }
    }

    internal class TopicListAdapter(
        private val onTopicConfirm: (Pair<String, String>) -> Unit
    ) : ListAdapter<Pair<String, String>, TopicListAdapter.VHTopic>(DiffCallback) {

        /**
         * The click listener is set once per holder here rather than in onBindViewHolder, and it
         * reads the position at tap time, so a row moved by a list update still confirms its
         * current item.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHTopic =
            VHTopic(TopicItemView(parent.context)).also { vh ->
                vh.itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                vh.itemView.setOnClickListener {
                    // A holder being removed has NO_POSITION and confirms nothing.
                    val position = vh.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onTopicConfirm(getItem(position))
                }
            }

        override fun onBindViewHolder(holder: VHTopic, position: Int) {
            holder.bind(getItem(position))
        }

        class VHTopic(private val topicItemView: TopicItemView) : RecyclerView.ViewHolder(topicItemView) {
            fun bind(topic: Pair<String, String>) {
                // Only the name is shown; the id serves for diffing and is passed on with the pair
                // when the row is tapped.
                topicItemView.tvTopic.text = topic.second
            }
        }

        private object DiffCallback : DiffUtil.ItemCallback<Pair<String, String>>() {
            /**
             * A matching id means the same row, so ("7", "A") becoming ("7", "B") is rebound in
             * place rather than removed and inserted.
             */
            override fun areItemsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) =
                oldItem.first == newItem.first

            /**
             * Pair equality compares both id and name, so any rename triggers a rebind.
             */
            override fun areContentsTheSame(oldItem: Pair<String, String>, newItem: Pair<String, String>) =
                oldItem == newItem
        }
    }
}
