package com.obvitra.house.ui.viewmodel

import androidx.paging.PagingSource
import com.obvitra.house.data.repository.IntPagingSource

/**
 * Adapts a typed IntPagingSource to the Pager factory signature, which needs PagingSource<Int,
 * Any>. Each call creates a fresh source, as the Pager asks for one after every invalidation.
 */
internal class IntPagingSourceFactory(
    private val create: () -> IntPagingSource<out Any>
) : () -> PagingSource<Int, Any> {
    /**
     * The cast cannot fail at runtime because of erasure. Items are only read as Any and typed
     * later by ToSearchItemUiState.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): PagingSource<Int, Any> = create() as PagingSource<Int, Any>
}
