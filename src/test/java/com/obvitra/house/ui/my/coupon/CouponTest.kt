/*
 * Each test clears the stored preferences and logs in a number of its own, then works through
 * CouponRepository and CouponViewModel. The coupons helper reads the first page of up to ten from
 * the paging source and casts it to a Page, so a failed load fails the test. One case submits a
 * wrong code and then a right one, and checks that a code can be redeemed only once. The other
 * case uses a coupon through the view model and checks that a second use is refused.
 */
package com.obvitra.house.ui.my.coupon

import android.app.Application
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import com.blankj.utilcode.util.SPUtils
import com.obvitra.house.data.repository.CouponRepository
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.house.ui.my.awaitMain
import jetpack.aac.remote_data_source.bean.CouponApiModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** 卡券中心: redeeming a code, the list, and using a coupon once, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponTest {
    private val standIn = MyStandIn()
    private val repository = CouponRepository(standIn.webservice)

    @Before
    fun login() {
        SPUtils.getInstance("fsh_user_info").clear()
        standIn.login("13800000002")
    }

    @After
    fun stop() = standIn.stop()

    private fun coupons(): List<CouponApiModel> = runBlocking {
        (repository.getHousePagingSource().load(PagingSource.LoadParams.Refresh(1, 10, false))
            as PagingSource.LoadResult.Page).data
    }

    @Test
    fun aWrongCodeKeepsTheDialogAndARightOneAddsAnUnusedCouponOnce() {
        val viewModel = CouponViewModel(SavedStateHandle(), repository)
        // A refused code leaves the exchange dialog open (dismiss is only called on success, and
        // this dialog, never shown, would throw if it were).
        viewModel.updateCode("NOSUCHCODE")
        viewModel.exchange(DialogFragment())
        awaitMain { true }
        // Gives the refused exchange time to finish before the list is read.
        Thread.sleep(500)
        awaitMain { true }
        // The refused code must not have added anything to the list.
        assertTrue(coupons().isEmpty())

        // Redeems the code directly through the repository; getOrThrow fails the test if the right
        // code is refused.
        val coupon = runBlocking { repository.exchangeCoupon("FSH50OFF").getOrThrow() }
        assertEquals("看房服务50元代金券", coupon.name)
        assertEquals(0, coupon.useState)
        // The list now holds exactly the newly redeemed coupon.
        assertEquals(listOf(coupon.id), coupons().map { it.id })
        // A code is redeemed only once.
        assertTrue(runBlocking { repository.exchangeCoupon("FSH50OFF") }.isFailure)
    }

    @Test
    fun aCouponIsUsedOnlyOnce() {
        val id = runBlocking { repository.exchangeCoupon("FSHVIP30").getOrThrow() }.id!!
        val viewModel = CouponViewModel(SavedStateHandle(), repository)
        // useCoupon returns before the server answers, so the wait re-reads the list until its
        // single coupon has useState 1.
        viewModel.useCoupon(id)
        awaitMain { coupons().single().useState == 1 }
        // A second use of the same id must come back as a failure.
        assertTrue(runBlocking { repository.useCoupon(id) }.isFailure)
    }
}
