/*
 * Exposes property-listing and operation-log data to the UI, mostly by wrapping single repository
 * calls in LiveData builders. Two paged flows come from Pager instances that are cached in
 * viewModelScope. The log flow also rewrites every Log1228 item. Each parsed operation time fills
 * a display title and the year, month, day and hour fields. Those fields are read through a
 * calendar that all mappings share. A separator pass then flags each item that begins a new year.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import com.obvitra.house.data.repository.H1228Repository
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.H1228
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.Log1228
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@HiltViewModel
@Suppress("unused", "SpellCheckingInspection")
class H1228ViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: H1228Repository
) : ViewModel() {
    /**数据初始化*/
    var isInitialize = false

    /**
     * srcFormat parses opTime strings and dstFormat builds the display title. calendar carries the
     * most recently parsed time, which the mapping in logFlow reads back.
     */
    val srcFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val dstFormat = SimpleDateFormat("MM月dd日 HH:mm")
    val calendar = Calendar.getInstance()

    /**
     * Each call returns a new LiveData that runs the repository call once it is observed and emits
     * that single result. Every method through create1228Copy follows this same pattern.
     */
    fun getSaleHouseId(assetsId: String) = liveData {
        emit(repository.getSaleHouseId(assetsId))
    }

    fun getRentHouseId(assetsId: String) = liveData {
        emit(repository.getRentHouseId(assetsId))
    }

    fun has1228BuyHouseCard() = liveData {
        emit(repository.has1228BuyHouseCard())
    }

    fun create1228(body: Map<String, String>) = liveData {
        emit(repository.create1228(body))
    }

    fun retrieve1228(id: String) = liveData {
        emit(repository.retrieve1228(id))
    }

    fun update1228(body: Map<String, String>) = liveData {
        emit(repository.update1228(body))
    }

    fun delete1228(id: String) = liveData {
        emit(repository.delete1228(id))
    }

    fun cancelSale(id: String, reason: String) = liveData {
        emit(repository.cancelSale(id, reason))
    }

    fun cancelRent(id: String, reason: String) = liveData {
        emit(repository.cancelRent(id, reason))
    }

    fun create1228Copy(body: Map<String, String>) = liveData {
        emit(repository.create1228Copy(body))
    }

    /**
     * Each call builds a new Pager that starts at key 1 with 10 items per page. cachedIn keeps
     * loaded pages for every collector until the ViewModel is cleared.
     */
    fun propertyFlow(id: String): Flow<PagingData<H1228>> {
        return Pager(
            config = PagingConfig(pageSize = 10),
            initialKey = 1
        ) {
            repository.createPropertyPagingSource(id)
        }.flow.cachedIn(viewModelScope)
    }

    fun logFlow(assetsId: String): Flow<PagingData<Log1228>> {
        return Pager(
            config = PagingConfig(pageSize = 10),
            initialKey = 1
        ) {
            repository.createLogPagingSource(assetsId)
        }.flow.map {
            // The title is null when opTime is null or cannot be parsed, and in that case calendar
            // is not set from this item.
            it.map { data ->
                data.title = data.opTime?.let { opTime ->
                    (try { srcFormat.parse(opTime) } catch (e: ParseException) { null })
                        ?.also { calendar.time = it }
                        ?.let { date -> dstFormat.format(date) }
                }
                data.subTitle = data.opDesc
                // Calendar.MONTH is zero-based, so March is stored as 2. The hour comes from the
                // 24-hour field.
                data.year = calendar.get(Calendar.YEAR)
                data.month = calendar.get(Calendar.MONTH)
                data.day = calendar.get(Calendar.DATE)
                data.hour = calendar.get(Calendar.HOUR_OF_DAY)
                data
            }.insertSeparators { before, after ->
                // Mark the first entry of a new year so a year header gets drawn
                if (before != null && before.year != after?.year) {
                    // before is null at the head of the list, so the first item is never flagged
                    // here.
                    after?.isDrawTitle = true
                }
                // Returning null inserts no separator item, so this pass only sets flags.
                null
            }
        }.cachedIn(viewModelScope)
    }
}
