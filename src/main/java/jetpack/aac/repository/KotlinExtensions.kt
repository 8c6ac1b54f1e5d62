package jetpack.aac.repository

const val PAGING_INITIAL_KEY = 1
/**
 * Unit divisor in IntPagingSource nextKey; loadSize below 10 yields a step of zero.
 */
const val PAGING_PAGE_SIZE = 10
