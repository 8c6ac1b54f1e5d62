/*
 * Exposes Webservice endpoints for sale and rent house lookups and the 1228 records as suspend
 * calls, each wrapped by toResult so callers get a Result rather than the raw response. The two
 * paging factories instead give IntPagingSource a loader lambda that takes a page number and size,
 * fetches that page and returns its data. The only state is the injected Webservice, so calls need
 * no particular order.
 */
package jetpack.aac.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.H1228
import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.Log1228
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toResult

class H1228Repository @Inject constructor(private val webservice: Webservice) {

    suspend fun getSaleHouseId(assetsId:String): Result<House> {
        return toResult { webservice.getSaleHouseId(assetsId) }
    }

    suspend fun getRentHouseId(assetsId: String): Result<House> {
        return toResult { webservice.getRentHouseId(assetsId) }
    }

    suspend fun has1228BuyHouseCard(): Result<String> {
        return toResult { webservice.has1228BuyHouseCard() }
    }

    suspend fun create1228(body: Map<String, String>): Result<H1228> {
        return toResult { webservice.create1228(body) }
    }

    suspend fun retrieve1228(id: String): Result<H1228> {
        return toResult { webservice.retrieve1228(id) }
    }

    suspend fun update1228(body: Map<String, String>): Result<H1228> {
        return toResult { webservice.update1228(body) }
    }

    suspend fun delete1228(id: String): Result<H1228> {
        return toResult { webservice.delete1228(id) }
    }

    suspend fun cancelSale(id: String, reason: String): Result<Any> {
        return toResult { webservice.cancelSale(id, reason) }
    }

    suspend fun cancelRent(id: String, reason: String): Result<Any> {
        return toResult { webservice.cancelRent(id, reason) }
    }

    suspend fun create1228Copy(body: Map<String, String>): Result<H1228> {
        return toResult { webservice.create1228Copy(body) }
    }

    fun createPropertyPagingSource(id: String): IntPagingSource<H1228> {
        return IntPagingSource { pageNo, pageSize ->
            val bean = webservice.get1228PropertyList(pageNo, pageSize, id).takeIf {
                it.code == 200
            }
            // A null response or null data makes !! throw rather than return a page.
            bean?.data!!
        }
    }

    fun createLogPagingSource(assetsId: String): IntPagingSource<Log1228> {
        return IntPagingSource { pageNo, pageSize ->
            val map = mapOf(
                "pageNo" to pageNo.toString(),
                "pageSize" to pageSize.toString(),
                "assetsId" to assetsId
            )
            // This uses the same 200 check as the property loader, and on any other code the next
            // line throws.
            val bean = webservice.get1228LogList(map).takeIf { it.code == 200 }
            bean?.data!!
        }
    }


}
