package com.obvitra.house.ui.viewmodel

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import com.obvitra.house.data.repository.QARepository
import com.obvitra.house.data.repository.SearchRepository
import com.obvitra.house.ui.search.SearchListAdapter
import com.obvitra.house.ui.square.ApiStandIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The search screen's tabs, paged from the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    private val standIn = ApiStandIn()

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun aRefreshedTabLoadsAgain() {
        val viewModel = SearchViewModel(
            SavedStateHandle(mapOf("keyword" to "")),
            SearchRepository(standIn.webservice),
            QARepository(standIn.webservice)
        )
        val adapter = SearchListAdapter {}
        var refresh: LoadState? = null
        var reloads = 0
        adapter.addLoadStateListener { if (it.refresh is LoadState.Loading) reloads++; refresh = it.refresh }
        viewModel.viewModelScope.launch {
            viewModel.uiState.first { it.isNotEmpty() }[0].third.collectLatest { adapter.submitData(it) }
        }
        standIn.awaitMain { adapter.itemCount > 0 && refresh is LoadState.NotLoading }
        // Zeroed after the first load, so only the reload started by refresh() is counted.
        reloads = 0
        adapter.refresh()
        standIn.awaitMain { reloads > 0 && refresh is LoadState.NotLoading && adapter.itemCount > 0 }
    }
}
