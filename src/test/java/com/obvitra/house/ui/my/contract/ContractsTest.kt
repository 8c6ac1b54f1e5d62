/*
 * Logs in before each test with cleared preferences, then reads templates straight from
 * DataDownloadRepository: one page from contractPagingSource and one template by id from
 * getContract. The server is stopped after each test.
 */
package com.obvitra.house.ui.my.contract

import android.app.Application
import androidx.paging.PagingSource
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.DataDownloadRepository
import com.obvitra.house.ui.my.MyStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 资料下载 (contract_list): the templates, paged as the list asks, and one read by its id, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContractsTest {
    private val standIn = MyStandIn()
    private val repository = DataDownloadRepository(standIn.webservice)

    @Before
    fun login() {
        SPUtils.getInstance("fsh_user_info").clear()
        standIn.login("13800000001")
    }

    @After
    fun stop() = standIn.stop()

    @Test
    fun theTemplatesArePagedAndEachOpensItsFile() = runBlocking {
        // A Refresh with key 2 and load size 2 asks for the second page of two; the seeded list
        // leaves a single template on it.
        val page = repository.contractPagingSource().load(PagingSource.LoadParams.Refresh(2, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("购房资格核验家庭成员申报表"), page.data.map { it.name })
        val one = repository.getContract("tpl1").getOrThrow()
        assertEquals("北京市存量房屋买卖合同（经纪成交版）", one.name)
        // The download URL is the server's base URL followed by the file path and the template id.
        assertEquals(standIn.server.baseUrl() + "h5/file?id=tpl1", one.httpDownloadUrl)
    }
}
