/*
 * Filters and tags square posts for the list adapter. Each PagingData from the wrapped flow is
 * filtered to types "0" to "2", then mapped so viewType mirrors type, and re-emitted in the same
 * order.
 */
package jetpack.aac.viewmodel

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import jetpack.aac.remote_data_source.bean.Circle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps another paging flow, so every PagingData it emits shows only items whose type is "0", "1"
 * or "2", each with viewType set.
 */
class CircleViewTypePageFlow(private val flow: Flow<PagingData<Circle>>) :
    Flow<PagingData<Circle>> {
    /**
     * Collecting this flow collects the wrapped one. Nothing runs until a collector arrives, and
     * each collector gets its own pass.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<Circle>>) {
        flow.collect{ pagingData: PagingData<Circle> ->
            val data =pagingData.filter {
                // Items of any other type are dropped here, so the else branch below is never
                // reached for them.
                it.type== "0" || it.type == "1" || it.type == "2"
            }.map {
                it.viewType = when(it.type){
                    "0"->0
                    "1"->1
                    "2"->2
                    else->3
                }
                // Sets viewType on the same Circle instance and passes it on, rather than building
                // a new one.
                it
            }

            // filter and map are lazy transforms on PagingData, applied as its pages load.
            collector.emit(data)
        }
    }
}
