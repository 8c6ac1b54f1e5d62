/*
 * Reacts to a posted comment by toasting the message, hiding the keyboard and marking the previous
 * back stack entry with "refresh". When asked to scroll, it adds a one-shot adapter observer that
 * jumps the list to the top.
 */
package com.obvitra.house.ui.square.detail

import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.obvitra.house.databinding.FragmentSquareDetailBinding

internal class CommentPostedHandler(
    private val fragment: SquareDetailFragment,
    private val binding: FragmentSquareDetailBinding
) : (String, Boolean) -> Unit {
    override fun invoke(message: String, scrollToTop: Boolean) {
        ToastUtils.showShort(message)
        fragment.hideKeyboard()
        if (scrollToTop) {
            // Scroll to the top once the new comment has been inserted, then stop listening
            val observer = object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    binding.recyclerView.scrollToPosition(0)
                    // Removing itself means only the first insertion after posting scrolls the
                    // list.
                    fragment.commentListAdapter.unregisterAdapterDataObserver(this)
                }
            }
            // This must be registered before the new item reaches the adapter, or that insertion
            // is missed.
            fragment.commentListAdapter.registerAdapterDataObserver(observer)

        }
        fragment.navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
    }
}
