/*
 * Drives the 购房资格核验 flow through the real MainActivity via MainDriver, typing and tapping as a
 * user would, then checks what reached the server through QualificationRepository on the same
 * webservice. The helpers build on each other. shown waits for a view under the current screen
 * root. type, submit and pick all go through shown. awaitAnswers waits until OkHttp has no running
 * calls and the main looper is idle. screen must be set by toStep2 before any helper runs, since
 * each helper searches under it.
 */
package com.obvitra.house.ui.home.qualification

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.paging.PagingSource
import com.obvitra.house.R
import com.obvitra.house.app.App
import com.obvitra.house.data.repository.QualificationRepository
import com.obvitra.house.route.MainDriver
import com.obvitra.house.route.Router
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** 购房资格核验 from MainActivity through its screens: steps 1-3 with a family member, then the states and the e-mail dialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QualificationTest {
    private val driver = MainDriver()
    /**
     * The root every helper searches under; lateinit, so toStep2 must assign it before the first
     * lookup, and it is switched to the dialog's decor view for the e-mail step.
     */
    private lateinit var screen: View

    @After
    fun stop() = driver.stop()

    /** The shown view with this id (waiting for it), or the shown text. */
    private fun shown(id: Int = 0, text: String? = null): View {
        // Matches by id when no text is given, otherwise by a TextView's trimmed text, so the
        // default id 0 plays no part in text lookups; only shown views count.
        val test = { v: View -> v.isShown && (if (text == null) v.id == id else v is TextView && v.text.toString().trim() == text) }
        // A failed wait is replaced by an AssertionError naming the text or the id's resource
        // name, which is what the test report then shows.
        runCatching { driver.standIn.awaitMain(15_000) { driver.find(screen, test) != null } }.onFailure { throw AssertionError("not shown: ${text ?: screen.resources.getResourceName(id)}") }
        return driver.find(screen, test)!!
    }

    /**
     * The cast fails the test if the view is not an EditText; setText fills the field directly,
     * without key events.
     */
    private fun type(id: Int, text: String) = (shown(id) as EditText).setText(text)

    /** Opens the row's picker, turns its wheel to [option] and taps 确定, as a user does. */
    private fun pick(row: Int, option: String) = with(driver) {
        // The click is repeated inside the wait until a shown NumberPicker appears, so a click
        // made before the row is ready is retried rather than lost.
        standIn.awaitMain(15_000) { shown(row).performClick(); find(screen) { it is NumberPicker && it.isShown } != null }
        val wheel = find(screen) { it is NumberPicker && it.isShown } as NumberPicker
        // The wheel is set by the option's position in displayedValues; check makes a missing
        // option fail with the offered values listed instead of setting -1.
        wheel.value = wheel.displayedValues.indexOf(option).also { check(it >= 0) { "no $option in ${wheel.displayedValues.toList()}" } }
        // 确定 is searched for two levels above the wheel, within the picker's own layout rather
        // than the whole screen.
        tap(find(wheel.parent.parent as View) { it is TextView && it.text == "确定" }!!)
    }

    /** Waits until the app's calls are answered and their answers taken (a screen's own loads done). */
    private fun awaitAnswers() {
        // The app's own OkHttpClient, obtained from Hilt through App.AppEntryPoint, so its
        // dispatcher counts the calls the screens make.
        val client = EntryPointAccessors.fromApplication(driver.standIn.app, App.AppEntryPoint::class.java).okHttpClient()
        // Both must hold at once: no call in flight and nothing queued on the main looper, so
        // replies have been delivered and handled.
        driver.standIn.awaitMain(15_000) { client.dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle }
    }

    /**
     * Asserts the button is enabled first, so a form the screen still treats as incomplete fails
     * here instead of the click silently doing nothing.
     */
    private fun submit(id: Int) = shown(id).also { assertTrue(it.isEnabled) }.performClick()

    /** From the app's start to step 2, step 1 filled in for a family of [familySize]. */
    private fun toStep2(familySize: String) = with(driver) {
        start()
        screen = root
        main.navController.popBackStack() // the update offer (a newer version is seeded)
        Router.navigate(main.navController, "009050", "") // 新版资质筛查, as a menu entry opens it
        // Step 1: the applicant; 本市户籍家庭 needs no residence permit.
        type(R.id.et_full_name, "林小北")
        type(R.id.et_id_card_number, "110101199801011234")
        type(R.id.et_family_size, familySize)
        pick(R.id.layout_family_type, "本市户籍家庭")
        pick(R.id.layout_domicile_place, "东城区")
        pick(R.id.layout_id_card_type, "居民身份证")
        pick(R.id.layout_marital_status, "已婚")
        submit(R.id.iv_next_step)
        // Waiting for step 2's first field shows step 1 was accepted before awaitAnswers runs.
        shown(R.id.et_family_house_count)
        awaitAnswers() // step 2's own load (what step 1 stored) would replace what is typed before it
    }

    @Test
    fun aFamilyOfTwoIsSubmittedForReview(): Unit = with(driver) {
        toStep2("2")
        // Step 2: the housing and the one family member, added on its own screen.
        type(R.id.et_family_house_count, "0")
        type(R.id.et_name, "林小北")
        type(R.id.et_phone, "13800000001")
        type(R.id.et_address, "东城区清河湾3号楼")
        type(R.id.et_post, "100010")
        pick(R.id.layout_district, "东城区")
        // The member screen reuses step 1's ids (et_full_name, layout_domicile_place,
        // layout_id_card_type), so the lookups that follow hit the member form.
        tap(shown(R.id.layout_add_item))
        type(R.id.et_full_name, "周小南")
        type(R.id.et_id_card_number, "110105199702023456")
        pick(R.id.layout_relation, "配偶")
        pick(R.id.layout_domicile_place, "朝阳区")
        pick(R.id.layout_id_card_type, "居民身份证")
        submit(R.id.tv_confirm)
        // The new member's name showing proves the member screen closed and its row was added on
        // step 2.
        shown(text = "周小南")
        submit(R.id.iv_submit)
        // Step 3, then the states: the new application is under review, with what the stand-in stored.
        standIn.awaitMain(15_000) { find(root) { it.id == R.id.et_family_house_count && it.isShown } == null } // step 3 replaces step 2
        tap(shown(R.id.iv_view_status))
        // The status screen counts as open once this application number is shown.
        shown(text = "ZG2024052001")
        val repository = QualificationRepository(standIn.webservice)
        // A Refresh with key 1 and load size 10 reads the first page straight from the server;
        // single fails unless exactly one application other than qa1 is listed.
        val applyId = runBlocking { (repository.createQualificationPagingSource().load(PagingSource.LoadParams.Refresh(1, 10, false)) as PagingSource.LoadResult.Page) }
            .data.single { it.id != "qa1" }.id!!
        val user = runBlocking { repository.getQualificationInfo(applyId) }.getOrThrow()
        // What step 1 picked comes back as stored text, and the status is compared as the raw code
        // the server returns.
        assertEquals(listOf("本市户籍家庭", "东城区", "已婚", "117002"), listOf(user.familyTypeStr, user.register, user.marriageStr, user.status))
        val family = runBlocking { repository.getFamilyInfo(applyId) }.getOrThrow()
        // Exactly one family member is stored, with the relation, place and card type picked on
        // its screen.
        assertEquals(listOf("周小南 配偶 朝阳区 居民身份证"), family.familyList!!.map { "${it.name} ${it.relationStr} ${it.register} ${it.cardTypeStr}" })
        // Deleting a submitted application must fail through the repository's Result, not by
        // throwing.
        assertTrue(runBlocking { repository.deleteQualification(applyId) }.isFailure) // a submitted application stays
        // The passed application (qa1) gets its form by e-mail through the dialog; its buttons show their words.
        shown(text = "上传")
        tap(shown(text = "发送至邮箱"))
        standIn.awaitMain(15_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // From here the helpers search the dialog's window instead of the activity.
        screen = ShadowDialog.getLatestDialog().window!!.decorView
        type(R.id.et_email, "lin@example.com")
        tap(shown(R.id.tv_submit))
        // Success is read from the latest toast's view, which must contain a TextView reading
        // 发送成功.
        standIn.awaitMain(15_000) { ShadowToast.getLatestToast()?.view?.let { v -> find(v) { it is TextView && it.text.toString() == "发送成功" } } != null }
        // The address typed into the dialog must be the one the server now returns.
        assertEquals("lin@example.com", runBlocking { repository.getReceivingEmail() }.getOrThrow().email)
    }

    @Test
    fun anEditedFamilyMemberIsChangedInItsOwnRow(): Unit = with(driver) {
        toStep2("3")
        // Submits the member screen and waits until its name field is gone, so the next tap lands
        // on step 2 and not on the closing screen.
        fun confirm() {
            submit(R.id.tv_confirm)
            standIn.awaitMain(15_000) { find(root) { it.id == R.id.et_full_name && it.isShown } == null } // back on step 2
        }
        // Two new members, then the second one renamed on its own screen: the first stays as it was.
        for ((name, card, relation) in listOf(Triple("周小南", "110105199702023456", "配偶"), Triple("林小西", "110101201501013456", "未成年子女"))) {
            tap(shown(R.id.layout_add_item))
            type(R.id.et_full_name, name)
            type(R.id.et_id_card_number, card)
            pick(R.id.layout_relation, relation)
            pick(R.id.layout_domicile_place, "朝阳区")
            pick(R.id.layout_id_card_type, "居民身份证")
            confirm()
        }
        // Tapping the second member's row by its name opens that member on its own screen for
        // editing.
        tap(shown(text = "林小西"))
        type(R.id.et_full_name, "林小东")
        confirm()
        // Both names must show: the edit replaced the second row's name without adding a row.
        shown(text = "林小东")
        shown(text = "周小南")
    }
}
