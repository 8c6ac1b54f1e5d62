/*
 * UI state with a selected index, tab categories and paged Circle flows, starting at index 0 with
 * empty lists.
 */
package jetpack.aac.viewmodel

import androidx.paging.PagingData
import jetpack.aac.remote_data_source.bean.Circle
import kotlinx.coroutines.flow.Flow

data class CircleUiState(
    val selectedIndex: Int = 0,
    val tabs: List<CircleCategory> = listOf(),
    val pages: List<Flow<PagingData<Circle>>> = listOf()
)
