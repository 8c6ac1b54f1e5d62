package com.obvitra.house.ui.home.qualification

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.paging.PagingSource
import com.obvitra.house.R
import com.obvitra.house.app.MainActivity
import com.obvitra.house.app.putAgreed
import com.obvitra.house.data.repository.QualificationRepository
import com.obvitra.house.dataStore
import com.obvitra.house.route.Router
import com.obvitra.house.ui.app.intention.Intention1Fragment
import com.obvitra.house.ui.app.onboarding.OnboardingFragment
import com.obvitra.house.ui.square.P7StandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** 购房资格核验 from MainActivity through its screens: steps 1-3 with a family member, then the states and the e-mail dialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QualificationTest {
    private val standIn = P7StandIn()
    private lateinit var root: View

    @After
    fun stop() = standIn.stop()

    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /** The shown view with this id (waiting for it), or the shown text. */
    private fun shown(id: Int = 0, text: String? = null): View {
        val test = { v: View -> v.isShown && (if (text == null) v.id == id else v is TextView && v.text.toString().trim() == text) }
        runCatching { standIn.awaitMain(15_000) { find(root, test) != null } }.onFailure { throw AssertionError("not shown: ${text ?: root.resources.getResourceName(id)}") }
        return find(root, test)!!
    }

    private fun tap(view: View) {
        var v: View = view
        while (!v.isClickable && v.parent is View) v = v.parent as View
        v.performClick()
    }

    private fun type(id: Int, text: String) = (shown(id) as EditText).setText(text)

    /** Opens the row's picker, turns its wheel to [option] and taps 确定, as a user does. */
    private fun pick(row: Int, option: String) {
        standIn.awaitMain(15_000) { shown(row).performClick(); find(root) { it is NumberPicker && it.isShown } != null }
        val wheel = find(root) { it is NumberPicker && it.isShown } as NumberPicker
        wheel.value = wheel.displayedValues.indexOf(option).also { check(it >= 0) { "no $option in ${wheel.displayedValues.toList()}" } }
        tap(find(wheel.parent.parent as View) { it is TextView && it.text == "确定" }!!)
    }

    private fun submit(id: Int) = shown(id).also { assertTrue(it.isEnabled) }.performClick()

    @Test
    fun aFamilyOfTwoIsSubmittedForReview() {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250))
        putAgreed(standIn.app, true)
        runBlocking { standIn.app.dataStore.edit { it[OnboardingFragment.key] = false; it[Intention1Fragment.key] = false } }
        standIn.login("13800000001")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        root = main.window.decorView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the 启动页's countdown
        standIn.awaitMain(15_000) { main.navController.currentDestination?.route == "app/update/check" }
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        Router.navigate(main.navController, "009050", "") // 新版资质筛查, as a menu entry opens it
        // Step 1: the applicant; 本市户籍家庭 needs no residence permit.
        type(R.id.et_full_name, "林小北")
        type(R.id.et_id_card_number, "110101199801011234")
        type(R.id.et_family_size, "2")
        pick(R.id.layout_family_type, "本市户籍家庭")
        pick(R.id.layout_domicile_place, "东城区")
        pick(R.id.layout_id_card_type, "居民身份证")
        pick(R.id.layout_marital_status, "已婚")
        submit(R.id.iv_next_step)
        // Step 2: the housing and the one family member, added on its own screen.
        type(R.id.et_family_house_count, "0")
        type(R.id.et_name, "林小北")
        type(R.id.et_phone, "13800000001")
        type(R.id.et_address, "东城区清河湾3号楼")
        type(R.id.et_post, "100010")
        pick(R.id.layout_district, "东城区")
        tap(shown(R.id.layout_add_item))
        type(R.id.et_full_name, "周小南")
        type(R.id.et_id_card_number, "110105199702023456")
        pick(R.id.layout_relation, "配偶")
        pick(R.id.layout_domicile_place, "朝阳区")
        pick(R.id.layout_id_card_type, "居民身份证")
        submit(R.id.tv_confirm)
        shown(text = "周小南")
        submit(R.id.iv_submit)
        // Step 3, then the states: the new application is under review, with what the stand-in stored.
        standIn.awaitMain(15_000) { find(root) { it.id == R.id.et_family_house_count && it.isShown } == null } // step 3 replaces step 2
        tap(shown(R.id.iv_view_status))
        shown(text = "ZG2024052001")
        val repository = QualificationRepository(standIn.webservice)
        val applyId = runBlocking { (repository.createQualificationPagingSource().load(PagingSource.LoadParams.Refresh(1, 10, false)) as PagingSource.LoadResult.Page) }
            .data.single { it.id != "qa1" }.id!!
        val user = runBlocking { repository.getQualificationInfo(applyId) }.getOrThrow()
        assertEquals(listOf("本市户籍家庭", "东城区", "已婚", "117002"), listOf(user.familyTypeStr, user.register, user.marriageStr, user.status))
        val family = runBlocking { repository.getFamilyInfo(applyId) }.getOrThrow()
        assertEquals(listOf("周小南 配偶 朝阳区 居民身份证"), family.familyList!!.map { "${it.name} ${it.relationStr} ${it.register} ${it.cardTypeStr}" })
        assertTrue(runBlocking { repository.deleteQualification(applyId) }.isFailure) // a submitted application stays
        // The passed application (qa1) gets its form by e-mail through the dialog.
        tap(shown(R.id.tv_send_to_email))
        standIn.awaitMain(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        root = ShadowDialog.getLatestDialog().window!!.decorView
        type(R.id.et_email, "lin@example.com")
        tap(shown(R.id.tv_submit))
        standIn.awaitMain(15_000) { ShadowToast.getLatestToast()?.view?.let { v -> find(v) { it is TextView && it.text.toString() == "发送成功" } } != null }
        assertEquals("lin@example.com", runBlocking { repository.getReceivingEmail() }.getOrThrow().email)
    }
}
