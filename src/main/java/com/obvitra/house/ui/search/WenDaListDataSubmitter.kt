/*
 * Passes each PagingData of Question items unchanged to the WenDaListView it was built with.
 */
package com.obvitra.house.ui.search

import androidx.paging.PagingData
import jetpack.aac.remote_data_source.bean.Question

internal class WenDaListDataSubmitter(private val wenDaListView: WenDaListView) :
    suspend (PagingData<Question>) -> Unit {
    public override suspend fun invoke(data: PagingData<Question>) {
        wenDaListView.submitData(data)
    }
}
