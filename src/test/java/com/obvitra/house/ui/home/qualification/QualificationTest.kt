package com.obvitra.house.ui.home.qualification

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.QualificationRepository
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.house.ui.my.awaitMain
import com.obvitra.house.ui.viewmodel.QualificationViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 购房资格核验 (QualificationViewModel): steps 1-3 with a family member, then the states list, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QualificationTest {
    private val standIn = MyStandIn()
    private val repository = QualificationRepository(standIn.webservice)

    @Before
    fun login() {
        SPUtils.getInstance("fsh_user_info").clear()
        standIn.login("13800000001")
    }

    @After
    fun stop() = standIn.stop()

    private fun <T> LiveData<Result<T>>.await(): T {
        var value: Result<T>? = null
        observeForever { value = it }
        awaitMain { value != null }
        return value!!.getOrThrow()
    }

    private fun states() = runBlocking {
        (repository.createQualificationPagingSource().load(PagingSource.LoadParams.Refresh(1, 10, false)) as PagingSource.LoadResult.Page)
            .data.associate { it.id to it.status }
    }

    @Test
    fun aFamilyOfTwoIsSubmittedForReview() {
        val viewModel = QualificationViewModel(SavedStateHandle(), repository)
        // Step 1: the applicant, as Qualification1Fragment sends it.
        val applyId = viewModel.submitQualificationInfo(mutableMapOf("familyType" to "058001", "name" to "林小北",
            "register" to "北京市东城区", "cardType" to "137001", "card" to "110101199801011234", "marriage" to "138002",
            "familyNum" to "2", "liveCardType" to "", "liveCard" to "", "liveCardPeriod" to ",")).await()
        assertEquals("117001", states()[applyId])
        assertEquals("已婚", viewModel.getQualificationInfo(applyId).await().marriageStr)
        // Step 2: the housing and the one family member.
        val spouse = mapOf("name" to "周小南", "relation" to "140002", "register" to "北京市朝阳区", "cardType" to "137001", "card" to "110105199702023456")
        val body = mutableMapOf<String, Any>("houseNum" to "0", "countyCode" to "110101", "countyName" to "东城区", "ownerName" to "",
            "ownerPhone" to "", "houseAddress" to "", "housePost" to "", "familyList" to listOf(spouse), "applyId" to applyId)
        viewModel.submitFamilyInfo(body).await()
        // Step 3: under review; the family member comes back with its relation named.
        assertEquals("117002", states()[applyId])
        assertEquals(listOf("配偶"), viewModel.getFamilyInfo(applyId).await().familyList!!.map { it.relationStr })
        // A submitted application can't be deleted; the passed one gets its form by e-mail.
        assertTrue(runBlocking { repository.deleteQualification(applyId) }.isFailure)
        assertEquals("lin@example.com", viewModel.sendToEmail("qa1", "lin@example.com").await().email)
        assertEquals("lin@example.com", viewModel.getReceivingEmail().await().email)
    }
}
