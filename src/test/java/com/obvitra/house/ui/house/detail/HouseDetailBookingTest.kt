package com.obvitra.house.ui.house.detail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.obvitra.house.data.repository.BookingRepository
import com.obvitra.house.data.repository.HouseDetailRepository
import com.obvitra.house.ui.house.viewmodel.HouseDetailViewModel
import com.obvitra.house.ui.my.MyStandIn
import com.obvitra.house.ui.my.awaitMain
import jetpack.aac.repository.ShareRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A house's detail page: its gallery, and booking a viewing (ApplyDialog) that 我的 → 看房预约 → 申请中 lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HouseDetailBookingTest {
    private val standIn = MyStandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun theDetailShowsTheHousesPictures() {
        val viewModel = HouseDetailViewModel(SavedStateHandle(mapOf("house_id" to "h1002")),
            HouseDetailRepository(standIn.webservice), ShareRepository(standIn.webservice))
        awaitMain { viewModel.uiState.value.hdMediaUiState.list.isNotEmpty() }
        val media = viewModel.uiState.value.hdMediaUiState.list
        assertEquals(3, media.count { it.first == "图片" })
        assertEquals(1, media.count { it.first == "户型图" })
    }

    @Test
    fun aViewingBookedWithinTheHoursIsListedAsApplied() = runBlocking {
        standIn.login("13800000001")
        val repository = BookingRepository(standIn.webservice)
        val range = repository.getBookingTimeRange("h1002").getOrThrow()
        // ApplyDialog compares the picked hour with the hours of startTime and endTime.
        val hours = range.startTime!!.split(":").first().toInt()..range.endTime!!.split(":").first().toInt()
        val pick = Calendar.getInstance().apply { add(Calendar.DATE, 2); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 30) }
        assertTrue(pick.get(Calendar.HOUR_OF_DAY) in hours)
        repository.applyBooking("h1002", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(pick.time)).getOrThrow()

        // 申请中 of 看房预约 (BookingViewModel's defaults: type 121001, status 047001)
        val applied = repository.getBookingList("047001", "121001").getOrThrow()
        assertEquals(listOf("h1002"), applied.map { it.houseId })
    }
}
