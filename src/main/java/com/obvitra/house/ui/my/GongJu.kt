/*
 * Builds a vertical column of tool sections. From top to bottom it holds the common tools, a
 * banner, the home-buying tools, the other tools and a tail view, with 12dp between sections and
 * 24dp before the tail. Each click callback from the constructor goes to its own section.
 * updateState is the single entry point that pushes view-model state into every section. It also
 * decides whether the banner is shown.
 */
package com.obvitra.house.ui.my

import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo

class GongJu(
    context: Context,
    onChangYongClick: (Int) -> Unit,
    onGouFangClick: (Int) -> Unit,
    onQiTaClick: (Int) -> Unit,
    onBannerClick: () -> Unit
) : LinearLayout(context) {
    private val changYongGongJu = ChangYongGongJu(context, onChangYongClick)
    private val gouFangGongJu = GouFangGongJu(context, onGouFangClick)
    private val myBanner = MyBanner(context, onBannerClick)
    /**
     * The other-tools section reuses the home-buying card type with its own callback, so both
     * sections look and behave the same.
     */
    private val qiTaGongJu = GouFangGongJu(context, onQiTaClick)
    private val tailView = TailView(context)

    init {
        addView(changYongGongJu, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(myBanner, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dpToPxInt(12f)
        })
        addView(gouFangGongJu, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dpToPxInt(12f)
        })

        addView(qiTaGongJu, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dpToPxInt(12f)
        })

        addView(tailView, LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = dpToPxInt(24f)
        })

        orientation = VERTICAL
    }

    fun updateState(
        changYongGongJuUiState: MyViewModel.ChangYongGongJuUiState,
        gouFangGongJuUiState: MyViewModel.GouFangGongJuUiState,
        qiTaGongJuUiState: MyViewModel.QiTaGongJuUiState,
        bannerInfo: BannerInfo?
    ) {
        // The card's updateState takes (icon resource, label) pairs, so each item is reduced to
        // just those two fields. For example, an item with iconResId R and label "A" becomes R to
        // "A".
        val gouFangList = gouFangGongJuUiState.list.map { it.iconResId to it.label }
        val qiTaList = qiTaGongJuUiState.list.map { it.iconResId to it.label }
        changYongGongJu.updateUiState(changYongGongJuUiState.title, changYongGongJuUiState.list)
        gouFangGongJu.updateState(gouFangGongJuUiState.title, gouFangList)
        qiTaGongJu.updateState(qiTaGongJuUiState.title, qiTaList)

        // Missing banner titles become empty strings. When bannerInfo is null, setUiState is
        // skipped, so the banner keeps its earlier image and text and is only hidden by the line
        // below.
        if (bannerInfo != null) {
            myBanner.setUiState(
                bannerInfo.picSrc,
                bannerInfo.title ?: "",
                bannerInfo.secondTitle ?: "",
                bannerInfo.thirdTitle ?: ""
            )
        }
        myBanner.isVisible = bannerInfo != null
    }
}
