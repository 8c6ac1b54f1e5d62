package com.obvitra.house.ui.viewmodel

import androidx.paging.PagingSource
import com.obvitra.house.data.repository.IntPagingSource

/**
 * Adapts a typed IntPagingSource to the Pager factory signature, which needs PagingSource<Int,
 * Any>.
 */
internal class IntPagingSourceFactory(
    private val source: IntPagingSource<out Any>
) : () -> PagingSource<Int, Any> {
    /**
     * The cast cannot fail at runtime because of erasure. Items are only read as Any and typed
     * later by ToSearchItemUiState.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): PagingSource<Int, Any> = source as PagingSource<Int, Any>
}
