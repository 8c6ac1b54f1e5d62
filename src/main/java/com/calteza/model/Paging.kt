/*
 * Generic page wrapper with four Int counters and that page's items.
 */
package com.calteza.model

data class Paging<T>(val pageNo: Int, val pageSize: Int, val pageCount: Int, val recordsTotal: Int, val data: List<T>)
