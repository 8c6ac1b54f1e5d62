/*
 * Wraps Webservice booking calls, most inside toResult, and sends request fields as maps keyed by
 * the server's parameter names. Booking lists gain a tag list built from each house's tag names
 * before they are returned. Remark images go up in one multipart request, and download writes each
 * fetched body to a local file.
 */
package jetpack.aac.repository

import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import jetpack.aac.remote_data_source.toHouseTagList
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toCrowList
import jetpack.aac.remote_data_source.toResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class BookingRepository @Inject constructor(private val webservice: Webservice) {
    /**
     * apply changes the response in place, so callers get the same object back; a null data list
     * leaves it untouched.
     */
    suspend fun getBookingList(reserveStatus: String, type: String) = toResult {
        webservice.getBookingList(reserveStatus, type).apply {
            data?.forEach { house ->
                house.houseTagList = house.houseTagNames.toHouseTagList()
            }
        }
    }

    suspend fun applyBooking(houseId: String, reserveDate: String) = toResult {
        webservice.applyBooking(
            mapOf(
                "houseId" to houseId,
                "reserveDate" to reserveDate,
            )
        )
    }

    suspend fun cancelBooking(id: String, buyerCancelReason: String) = toResult {
        webservice.cancelBooking(
            mapOf(
                "id" to id,
                "buyerCancelReason" to buyerCancelReason,
            )
        )
    }

    suspend fun deleteBooking(id: String) = toResult {
        webservice.deleteBooking(id)
    }

    suspend fun uploadBookingRemarkFile(paths: List<String>) = toResult {
        val list = mutableListOf<MultipartBody.Part>()
        paths.forEach {
            val file = File(it)
            val requestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData(
                "files",
                file.name,
                requestBody
            )
            list.add(part)
        }
        webservice.uploadBookingRemarkFile(list)
    }

    suspend fun addBookingRemark(
        reserveId: String,
        commentTagList: List<String>,
        commentRemark: String,
        commentImageList: List<String>
    ) = toResult {
        // The map holds both String and List values, so tags and image entries are sent as lists
        // under their keys.
        webservice.addBookingRemark(
            mutableMapOf(
                "reserveId" to reserveId,
                "commentTagList" to commentTagList,
                "commentRemark" to commentRemark,
                "commentImageList" to commentImageList
            )
        )
    }

    suspend fun deleteBookingRemark(commentId: String) = toResult {
        webservice.deleteBookingRemark(commentId)
    }

    suspend fun getBookingTimeRange(houseId: String) = toResult {
        webservice.getBookingTimeRange(houseId)
    }

    // Each pair is (remote url, local file path)
    suspend fun download(list: List<Pair<String, String>>) {
        // Pairs are fetched one after another, without toResult; a failed response or null body
        // skips that pair silently, a success overwrites the target file, and use closes both
        // streams.
        list.forEach {
            webservice.download(it.first).run {
                if (this.isSuccessful) {
                    this.body()?.byteStream()?.use { input ->
                        FileOutputStream(File(it.second)).use { output -> input.copyTo(output) }
                    }
                }
            }
        }

    }

    /**
     * The array is spread into toCrowList's varargs, and this call is not wrapped in toResult.
     */
    suspend fun getCrowList(setIds: Array<String>) = webservice.toCrowList(*setIds)
}
