package jetpack.aac.repository

import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.Notice
import jetpack.aac.remote_data_source.retrofit.Webservice
import jetpack.aac.remote_data_source.toResult

class NotifyRepository @Inject constructor(
    private val webservice: Webservice
) {
    suspend fun getNotifyNum(): Result<String> {
        return toResult {
            webservice.getNotifyNum()
        }
    }

    suspend fun getNotifyList(): Result<List<Notice>> {
        return toResult {
            webservice.getNotifyList()
        }
    }

    suspend fun insert(toUser: String): Result<Any> {
        return toResult {
            webservice.insert(mapOf("toUser" to toUser))
        }
    }

    suspend fun clickNotice(id: String): Result<Any> {
        return toResult {
            webservice.clickNotice(id)
        }
    }

    fun getOfficialList() = IntPagingSource { pageNo, pageSize ->
        webservice.getOfficialList(mapOf("pageNo" to pageNo, "pageSize" to pageSize)).data!!
    }

    fun getSocialList() = IntPagingSource { pageNo, pageSize ->
        webservice.getSocialList(mutableMapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "type" to "1"
        )).data!!
    }

    fun getBusinessList() = IntPagingSource { pageNo, pageSize ->
        webservice.getBusinessList(mutableMapOf(
            "pageNo" to pageNo,
            "pageSize" to pageSize,
            "type" to "2"
        )).data!!
    }

    suspend fun getSocialUnReadNum(): Result<Int> {
        return toResult {
            webservice.getSocialUnReadNum("1")
        }
    }

    suspend fun getBusinessUnReadNum(): Result<Int> {
        return toResult {
            webservice.getBusinessUnReadNum("2")
        }
    }

    suspend fun hasReadFull(tag: String): Result<Any> {
        return toResult {
            webservice.hasReadFull(tag)
        }
    }
}
