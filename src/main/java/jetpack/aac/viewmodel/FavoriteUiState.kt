/*
 * Favourites screen state: selectedIndex picks the tab, and pages holds one paging stream per tab.
 */
package jetpack.aac.viewmodel

import androidx.paging.PagingData
import jetpack.aac.remote_data_source.bean.House
import kotlinx.coroutines.flow.Flow

data class FavoriteUiState(
    val selectedIndex: Int = 0,
    val tabs: List<String> = emptyList(),
    val pages: List<Flow<PagingData<House>>> = emptyList()
)
