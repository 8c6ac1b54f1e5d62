package com.obvitra.house.ui.contract

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.DefaultContractRepository
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.house.ui.my.awaitMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * 合同详情 (ui.contract.ContractViewModel): the signed contracts, how a part's file is found, the
 * signing progress and mailing a contract, against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContractTest {
    private val standIn = MyStandIn()

    @Before
    fun login() {
        // Clears any stored user so the login below is the only one.
        SPUtils.getInstance("fsh_user_info").clear()
        standIn.login("13800000001")
    }

    @After
    fun stop() = standIn.stop()

    /**
     * A new view model per call, returned only after its list is non-empty, so tests can read the
     * list at once.
     */
    private fun viewModel() = ContractViewModel(
        SavedStateHandle(),
        DefaultContractRepository(standIn.webservice, CoroutineScope(Dispatchers.IO)),
    ).also { vm -> awaitMain { vm.uiState.value.list.isNotEmpty() } }

    @Test
    fun aContractShowsItsPartiesPriceInWanAndItsParts() {
        val contract = viewModel().uiState.value.list.single()
        assertEquals("成交日期：2024-05-20 10:00:00", contract.createTime)
        assertEquals("13900001111", contract.phoneNumber)
        // The third row holds the deal price, shown in 万 with an empty third field.
        assertEquals(Triple("成交价", "568万", ""), contract.list[2])
        assertEquals(listOf("pt1", "pt2"), contract.partList.map { it.id })
    }

    @Test
    fun aPartWithItsOwnFileOpensItAndOneWithoutIsLookedUpByItsSigningFlow() {
        val viewModel = viewModel()
        var own: Pair<String, Boolean>? = null
        // The callback gives the part's url, its id and a flag; the first argument is not used
        // here.
        viewModel.readFileUrl(0, 0) { _, url, id, apiUrl -> own = url to apiUrl; assertEquals("pt1", id) }
        awaitMain { own != null }
        assertTrue(own!!.first.endsWith("h5/file?id=contract-pt1"))
        // The flag is true when the part carries its own file, and false below when the file was
        // found through its signing flow.
        assertTrue(own!!.second)

        var looked: Pair<String, Boolean>? = null
        viewModel.readFileUrl(0, 1) { _, url, _, apiUrl -> looked = url to apiUrl }
        awaitMain { looked != null }
        assertTrue(looked!!.first.endsWith("h5/file?id=contract-pt2"))
        assertFalse(looked!!.second)
    }

    @Test
    fun theProgressStartsWithWhenSigningBeganThenEachSigner() {
        var rows: List<Triple<String, String, String>>? = null
        viewModel().readPart("pt1") { rows = it }
        awaitMain { rows != null }
        assertEquals(Triple("签约进展", "发起时间：2024-05-20 10:30:00", ""), rows!![0])
        assertEquals(Triple("买受人：林小北", "签署时间：2024-05-20 11:02:00", "已签署"), rows!![1])
        // Three rows in all: the header with the start time, then one per signer.
        assertEquals(3, rows!!.size)
    }

    @Test
    fun aContractIsMailedOnlyToAValidAddressWhichIsThenOfferedNextTime() {
        val viewModel = viewModel()
        var bad: Boolean? = null
        viewModel.sendEmail("not-an-address", "买卖合同", "contract-pt1") { bad = it }
        awaitMain { bad != null }
        // An invalid address is rejected with false.
        assertFalse(bad!!)

        var good: Boolean? = null
        viewModel.sendEmail("lin@example.com", "买卖合同", "contract-pt1") { good = it }
        awaitMain { good != null }
        assertTrue(good!!)

        var offered: String? = null
        // readEmail offers the last address a contract was mailed to.
        viewModel.readEmail { offered = it }
        awaitMain { offered != null }
        assertEquals("lin@example.com", offered)
    }
}
