/*
 * Wraps an upstream flow of paged Circle items and re-emits each page with a filter and a map
 * applied to its items as they load.
 */
package jetpack.aac.viewmodel

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import jetpack.aac.remote_data_source.bean.Circle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same transform as CircleViewTypePageFlow: keeps only type "0", "1" or "2" and sets viewType to
 * that number.
 */
class TransformedPageFlow2(private val flow: Flow<PagingData<Circle>>) :
    Flow<PagingData<Circle>> {
    override suspend fun collect(collector: FlowCollector<PagingData<Circle>>) {
        // Each PagingData from upstream is transformed and then emitted downstream in the same
        // order, inside the collector's coroutine.
        flow.collect{ pagingData: PagingData<Circle> ->
            val data =pagingData.filter {
                it.type== "0" || it.type == "1" || it.type == "2"
            }.map {
                it.viewType = when(it.type){
                    "0"->0
                    "1"->1
                    "2"->2
                    else->3
                }
                // The same Circle object is returned with its viewType changed in place, so no
                // copy is made.
                it
            }

            collector.emit(data)
        }
    }
}
