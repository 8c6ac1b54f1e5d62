/*
 * Lays out house tags in a single row that does not wrap, and rebuilds that row on each
 * updateHouseTags call. Tag views are cached by their text in a small LRU cache, so a tag that was
 * shown recently reuses its styled view instead of creating a new one.
 */
package com.obvitra.house.components

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.collection.LruCache
import com.obvitra.house.util.dpToPx
import com.obvitra.house.util.dpToPxInt
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.google.android.material.textview.MaterialTextView

@SuppressLint("ViewConstructor")
internal class HouseTagLayout(context: Context) : FlexboxLayout(context) {
    /**
     * Holds at most four entries. With more distinct tags than that, the least recently used views
     * are evicted and created again the next time they are needed.
     */
    private val lruCache = LruCache<String, TextView>(4)

    init {
        flexDirection = FlexDirection.ROW
        flexWrap = FlexWrap.NOWRAP
        justifyContent = JustifyContent.FLEX_START
        alignItems = AlignItems.FLEX_START
        alignContent = AlignContent.FLEX_START
    }

    fun updateHouseTags(list: List<String>?) {
        // Detaching every child first clears the parent of the views shown before, and that is
        // what lets the cache lookup below hand them out again.
        removeAllViews()
        list?.forEach {
            // The same text twice in one list would return a cached view that already has a parent,
            // so a fresh view is created for the repeated tag instead.
            val tv = lruCache[it]?.takeIf { v -> v.parent == null }
                ?: createTagView().apply { lruCache.put(it, this) }
            tv.text = it
            addView(tv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // Every tag, the last one included, gets a 4dp right margin.
                rightMargin = dpToPxInt(4f)
            })
        }
    }

    private fun createTagView(): MaterialTextView {
        return MaterialTextView(context).apply {
            includeFontPadding = false
            textSize = 10f
            setTextColor(Color.parseColor("#FF515A6B"))
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FFEDEFF2"))
                cornerRadius = dpToPx(1f)
            }
            setPadding(dpToPxInt(4f), dpToPxInt(2f), dpToPxInt(4f), dpToPxInt(2f))
        }
    }
}
