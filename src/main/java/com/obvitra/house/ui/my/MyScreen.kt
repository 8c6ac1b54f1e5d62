/*
 * Lays out the profile page as a frame with two layers: a nested scroll view holding BodyView, and
 * SettingsView added after it. The constructor only hands the click callbacks down to these two
 * children. dispatchUiState later splits one state object between them: the QR flag goes to the
 * icons, and everything else goes to the body.
 */
package com.obvitra.house.ui.my

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.obvitra.house.util.dpToPxInt

/**
 * The "my" page, built in code: a scrolling [BodyView] (header, tool cards, banner, tail) with the
 * QR-code and settings icons pinned over its top end. MyFragment returns it from onCreateView and
 * feeds it [MyViewModel.UiState] through [dispatchUiState].
 */
@SuppressLint("ViewConstructor")
class MyScreen(
    context: Context,
    onQRCodeClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onNicknameClick: () -> Unit,
    onVipClick: () -> Unit,
    onDescClick: () -> Unit,
    onItemClick: (Int) -> Unit,
    onChangYongClick: (Int) -> Unit,
    onGouFangClick: (Int) -> Unit,
    onQiTaClick: (Int) -> Unit,
    onBannerClick: () -> Unit,
) : FrameLayout(context) {
    /**
     * Receives every click callback except the QR-code and settings ones, which go to
     * settingsView.
     */
    private val bodyView = BodyView(
        context,
        onNicknameClick,
        onVipClick,
        onDescClick,
        onItemClick,
        onChangYongClick,
        onGouFangClick,
        onQiTaClick,
        onBannerClick,
    )
    /**
     * Added last in init, so it is above the scroll view in both drawing and touch order.
     */
    private val settingsView = SettingsView(context, onQRCodeClick, onSettingsClick)

    init {
        addView(NestedScrollView(context).apply {
            // Wrap-content height lets the body grow taller than the screen, which gives the
            // scroll view something to scroll.
            addView(bodyView, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // The icons stay put while the body scrolls under them.
        addView(settingsView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END).apply {
            topMargin = dpToPxInt(16f)
            rightMargin = dpToPxInt(16f)
        })
        setBackgroundColor(Color.parseColor("#FFF3F4F5"))
    }

    fun dispatchUiState(uiState: MyViewModel.UiState) {
        // The QR-code icon shows only for partners (showQrCode follows partnerFlag).
        settingsView.setQRCodeVisible(uiState.headerUiState.showQrCode)
        // The rest of the state goes to the body in one call: the header, the three tool groups
        // and the banner.
        bodyView.updateUI(
            uiState.headerUiState,
            uiState.changYongGongJuUiState,
            uiState.gouFangGongJuUiState,
            uiState.qiTaGongJuUiState,
            uiState.banner,
        )
    }
}
