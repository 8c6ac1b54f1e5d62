package com.obvitra.house.wxapi.share

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.obvitra.house.R
import com.obvitra.house.route.MainDriver
import com.obvitra.house.ui.home.anxin328.AnXinPeiGouFragment
import com.obvitra.house.ui.home.anxin328.AnXinPeiGouViewModel
import com.obvitra.house.ui.house.firsthand.detail.XinFangDetailViewModel
import com.obvitra.house.ui.square.detail.SquareDetailFragment
import com.obvitra.house.ui.viewmodel.SquareDetailViewModel
import com.obvitra.house.wxapi.IWXAPIInitializer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import jetpack.aac.remote_data_source.bean.Share
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.lang.reflect.Proxy

/**
 * From MainActivity: the share buttons of the new-home detail, of 安心陪购 and of a square post open
 * the app's share sheet over the stand-in's card (operationShareH5/shareStandardInfo 107/195/184).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareCardsTest {
    private val driver = MainDriver()

    @After
    fun stop() = driver.stop()

    /**
     * Matches a shown ImageView whose drawable was created from res. An ImageView with no drawable
     * returns false from the lambda rather than failing.
     */
    private fun icon(root: View, res: Int) =
        driver.find(root) { it is ImageView && it.isShown && shadowOf(it.drawable ?: return@find false).createdFromResId == res }

    /**
     * The open sheet is the last DialogFragment whose dialog is still showing, so a dismissed one
     * still held by the manager is ignored.
     */
    private fun FragmentManager.sheet() = fragments.filterIsInstance<DialogFragment>().lastOrNull { it.dialog?.isShowing == true }

    @Test
    fun eachShareButtonOpensTheSheetOverTheStandInsCard(): Unit = with(driver) {
        start()
        main.navController.popBackStack()
        val host = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        fun page(): Fragment = host.fragments.last { it !is DialogFragment }
        // The expected card URLs are built from this base, so they hold whatever base the server
        // was started with.
        val base = standIn.server.baseUrl()

        // 新房 detail: the top bar's share icon, its sheet (ShareDialogCopy) and the card it sends.
        main.navController.navigate("FirstHandHouseDetailScreen/1001")
        standIn.awaitMain(15_000) { page().view?.let { icon(it, R.drawable.ic_hd_w_share) } != null }
        val xinFang = page()
        // Read through the fragment's ViewModelProvider; the card is asserted only after it
        // becomes non-null.
        val xinFangCard = ViewModelProvider(xinFang)[XinFangDetailViewModel::class.java].shareUiState
        icon(xinFang.requireView(), R.drawable.ic_hd_w_share)!!.performClick()
        // The sheet and the card are awaited together because either may appear first.
        standIn.awaitMain { xinFang.childFragmentManager.sheet() != null && xinFangCard.value != null }
        xinFangCard.value!!.let { assertEquals(listOf("星河湾·云境｜新房详情", "${base}img/share-xinfang.png", "${base}h5/xinfang?id=1001"), listOf(it.title, it.thumbUrl, it.webpageUrl)) }
        xinFang.childFragmentManager.sheet()!!.requireView().findViewById<View>(R.id.tv_session).performClick() // WeChat is outside
        // Clicking a target must dismiss the sheet.
        standIn.awaitMain { xinFang.childFragmentManager.sheet() == null }
        // Pops the detail destination itself as well (inclusive), so the next page opens from
        // below it.
        main.navController.popBackStack("FirstHandHouseDetailScreen/{id}", true)

        // 安心陪购: its title bar's share icon.
        AnXinPeiGouFragment.navigate(main.navController, null)
        // Both conditions are needed: the page must be AnXinPeiGouFragment and its share icon must
        // be loaded.
        standIn.awaitMain(15_000) { page() is AnXinPeiGouFragment && icon(page().requireView(), R.drawable.ic_hd_share) != null }
        val anXin = page()
        val anXinCard = ViewModelProvider(anXin)[AnXinPeiGouViewModel::class.java].shareUiState
        icon(anXin.requireView(), R.drawable.ic_hd_share)!!.performClick()
        standIn.awaitMain { anXin.childFragmentManager.sheet() != null && anXinCard.value != null }
        anXinCard.value!!.let { assertEquals(listOf("安心陪购328｜专业顾问全程陪您买房", "${base}img/share-anxin328.png", "${base}h5/anxin328?id=195"), listOf(it.title, it.thumbUrl, it.webpageUrl)) }
        anXin.childFragmentManager.sheet()!!.requireView().findViewById<View>(R.id.tv_timeline).performClick()
        standIn.awaitMain { anXin.childFragmentManager.sheet() == null }
        main.navController.popBackStack()

        // A square post: the toolbar's 分享 opens share_dialog; 微信 hands the post's card to WeChat.
        main.navController.navigate("square/detail/0/p201")
        standIn.awaitMain(15_000) { page() is SquareDetailFragment }
        val square = page()
        val squareState = ViewModelProvider(square)[SquareDetailViewModel::class.java].uiState
        // The menu action is performed only after the state is no longer loading.
        standIn.awaitMain(15_000) { !squareState.value.loading }
        // The share item is invoked through the toolbar's menu rather than by clicking a view.
        square.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_square_share, 0)
        // This sheet is shown from the host's fragment manager, not the page's child manager, and
        // it must be a ShareDialog.
        standIn.awaitMain { host.sheet() is ShareDialog }
        squareState.value.share.let { assertEquals(listOf("周末去看了清河湾，采光和户型都不错，分享几张照片。", "${base}img/share-square.png", "${base}h5/square?id=p201"), listOf(it.title, it.thumbUrl, it.webpageUrl)) }
        host.sheet()!!.requireView().findViewById<View>(R.id.tv_session).performClick()
        standIn.awaitMain { host.sheet() == null }
    }

    /** 分享到朋友圈 of a mini-program card asks WeChat for the timeline scene. */
    @Test
    fun theMiniProgramTimelineShareTargetsTheTimeline() {
        val sent = mutableListOf<Any>()
        // WeChat is outside: a stand-in API takes the request in place of the app's one.
        val api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "sendReq") sent += args[0]
            // The handler returns true for every call it receives and keeps only the sendReq
            // arguments.
            true
        } as IWXAPI
        // The private static field is opened by reflection, and its current value is kept so it
        // can be restored.
        val field = IWXAPIInitializer::class.java.getDeclaredField("instance").apply { isAccessible = true }
        val app = field.get(null)
        field.set(null, api)
        try {
            WXMiniProgramObjectSharer(RuntimeEnvironment.getApplication(), Share(title = "清河湾"), ByteArray(0)).shareToTimeline()
        } finally {
            // Restored in finally so that later code sees the original instance even if the share
            // throws.
            field.set(null, app)
        }
        // Exactly one request must have been sent, and its scene must be the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, (sent.single() as SendMessageToWX.Req).scene)
    }
}
