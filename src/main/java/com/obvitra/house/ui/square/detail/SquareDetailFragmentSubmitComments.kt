/*
 * Forwards paged comment data to the fragment's comment list adapter, suspending while submitData
 * runs.
 */
package com.obvitra.house.ui.square.detail

import androidx.paging.PagingData
import jetpack.aac.remote_data_source.bean.CommentApiModel

internal suspend fun SquareDetailFragment.submitComments(data: PagingData<CommentApiModel>) {
    commentListAdapter.submitData(data)
}
