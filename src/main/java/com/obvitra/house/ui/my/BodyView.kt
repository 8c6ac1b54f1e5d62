/*
 * Builds a vertical column that stacks a header, commonToolView, a banner, two SmallCardView tool
 * sections and a tail, each full width. The click callbacks given to the constructor are passed
 * straight into the child views. updateUI later pushes view-model state into every child, turning
 * both card lists into icon and label pairs, and it hides the banner when no banner data is given.
 */
package com.obvitra.house.ui.my

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.obvitra.house.util.dpToPxInt
import jetpack.aac.remote_data_source.bean.BannerInfo

@SuppressLint("ViewConstructor")
internal class BodyView(
    context: Context,

    onNicknameClick: () -> Unit,
    onVipClick: () -> Unit,
    onDescClick: () -> Unit,
    onItemClick: (Int) -> Unit,

    onChangYongClick: (Int) -> Unit,
    onGouFangClick: (Int) -> Unit,
    onQiTaClick: (Int) -> Unit,

    onBannerClick: () -> Unit,
) : LinearLayout(context) {

    private val headerView = HeaderView(context, onNicknameClick, onVipClick, onDescClick, onItemClick)
    private val commonToolView = ChangYongGongJu(context, onChangYongClick)
    private val buyHouseToolView = SmallCardView(context,onGouFangClick)
    private val myBanner = MyBanner(context,onBannerClick)
    private val otherToolView = SmallCardView(context,onQiTaClick)
    private val tailView = TailView(context)

    /**
     * Children are attached in a different order from their declaration. myBanner sits above
     * buyHouseToolView, so the field order does not match the on-screen order.
     */
    init {
        addView(this.headerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(this.commonToolView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        this.myBanner.apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
                it.topMargin = dpToPxInt(12f)
            }
        }.also { addView(it) }
        this.buyHouseToolView.apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
                it.topMargin = dpToPxInt(12f)
            }
        }.also { addView(it) }
        this.otherToolView.apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
                it.topMargin = dpToPxInt(12f)
            }
        }.also { addView(it) }
        addView(tailView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).also {
            it.topMargin = dpToPxInt(24f)
            it.bottomMargin = dpToPxInt(6f)
        })
        // A 16dp padding on all four sides insets every child from the column's edges. The tail's
        // 6dp bottom margin adds to this padding.
        dpToPxInt(16f).let {
            setPadding(it, it, it, it)
        }
        orientation = VERTICAL
    }

    /**
     * Each call replaces the children's content with the given states. Until it is called, the
     * children show nothing from the view model.
     */
    fun updateUI(headerUiState: MyViewModel.HeaderUiState,
                 changYongGongJuUiState: MyViewModel.ChangYongGongJuUiState,
                 gouFangGongJuUiState: MyViewModel.GouFangGongJuUiState,
                 qiTaGongJuUiState: MyViewModel.QiTaGongJuUiState,
                 bannerInfo: BannerInfo?) {

        headerView.updateUI(headerUiState.avatar, headerUiState.nickname, headerUiState.vipResId, headerUiState.desc, headerUiState.list)

        // SmallCardView takes (iconResId, label) pairs, so each item is reduced to those two
        // fields.
        val gouFangList = gouFangGongJuUiState.list.map {
            Pair(it.iconResId, it.label)
        }

        val qiTaList = qiTaGongJuUiState.list.map {
            Pair(it.iconResId, it.label)
        }

        commonToolView.updateUiState(changYongGongJuUiState.title, changYongGongJuUiState.list)
        buyHouseToolView.updateUI(gouFangGongJuUiState.title, gouFangList)
        otherToolView.updateUI(qiTaGongJuUiState.title, qiTaList)
        // A missing title becomes an empty string, and picSrc is passed as it is. When bannerInfo
        // is null, setUiState is skipped, so the banner keeps its previous content but is hidden
        // by the next line.
        bannerInfo?.let {
            val picSrc = it.picSrc
            val title = it.title ?: ""
            val secondTitle = it.secondTitle ?: ""
            val thirdTitle = it.thirdTitle ?: ""
            myBanner.setUiState(picSrc, title, secondTitle, thirdTitle)
        }
        myBanner.visibility = if (bannerInfo == null) GONE else VISIBLE
    }
}
