/*
 * Builds and updates the state of a profile screen as one UiState held in a StateFlow: a header,
 * three tool sections, an optional banner and a footer text. Construction fills it with logged-out
 * defaults through refreshAll. refresh then does one of two things: it resets to those defaults,
 * or, when UserHelper reports a login, it fetches the banner, user info and recruit state and
 * rewrites the header, badges, the "其他工具" list and the banner together. setAvatar and setNickname
 * patch the header in place, and two callback helpers each run one repository call on
 * viewModelScope and hand the result back.
 */
package com.obvitra.house.ui.viewmodel

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.R
import com.obvitra.house.data.repository.ContractRepository
import com.obvitra.house.data.repository.EnterpriseRepository
import com.obvitra.house.data.repository.MyRepository
import com.obvitra.house.data.repository.old.UserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import jetpack.aac.remote_data_source.gson
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.UserApiModel
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Gets all remote data from the repositories and uses the application context only at
 * construction, to resolve the two default avatar URIs; the context is not kept as a property.
 */
@HiltViewModel
class MyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val myRepository: MyRepository,
    private val enterpriseRepository: EnterpriseRepository,
    internal val contractRepository: ContractRepository,
    @ApplicationContext context: Context,
) : ViewModel() {

    /**
     * Whole screen state; every field has a default, so UiState() is a valid empty screen, and
     * banner stays null unless a logged-in refresh got a non-empty pending message.
     */
    data class UiState(
        val headerUiState: HeaderUiState = HeaderUiState(),
        val changYongGongJuUiState: ChangYongGongJuUiState = ChangYongGongJuUiState(),
        val banner: BannerInfo? = null,
        val gouFangGongJuUiState: GouFangGongJuUiState = GouFangGongJuUiState(),
        val qiTaGongJuUiState: QiTaGongJuUiState = QiTaGongJuUiState(),
        val desc: String = "",
    )

    /**
     * One tool tile; badgeResId is set by every builder but only matters when showBadge is true,
     * which refresh turns on for "我的文件" alone.
     */
    data class ItemUiState(
        @DrawableRes
        val iconResId: Int = 0,
        @DrawableRes
        val badgeResId: Int = 0,
        val showBadge: Boolean = false,
        val label: String = "",
    )

    /**
     * list holds count-to-label pairs, e.g. "0" to "看房预约"; vip is null only in this default, since
     * toHeaderUiState and refresh always set it to true or false.
     */
    data class HeaderUiState(
        @DrawableRes
        val qrCodeResId: Int = 0,
        @DrawableRes
        val settingsRedId: Int = 0,
        val showQrCode: Boolean = false,
        val avatar: Uri = Uri.EMPTY,
        val nickname: String = "",
        val desc: String = "",
        val vip: Boolean? = null,
        @DrawableRes
        val vipResId: Int = 0,
        val list: List<Pair<String, String>> = emptyList(),
    )

    data class ChangYongGongJuUiState(
        val title: String = "",
        val list: List<ItemUiState> = emptyList(),
    )

    data class GouFangGongJuUiState(
        val title: String = "",
        val list: List<ItemUiState> = emptyList(),
    )

    data class QiTaGongJuUiState(
        val title: String = "",
        val list: List<ItemUiState> = emptyList(),
    )

    /**
     * Resolves the drawable by name at runtime, then turns its ID into an android.resource URI so
     * both avatar kinds fit the Uri-typed avatar field.
     */
    private val defaultLogoutAvatar: Uri = context.resources.run {
        toResId(context, "ic_my_avatar_logout").toUri(this)
    }
    private val defaultLoginAvatar: Uri = context.resources.run {
        toResId(context, "ic_my_avatar_login").toUri(this)
    }

    /**
     * Only this class writes the state; the UI reads the read-only uiState.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Snapshot of the current banner, not a stream; it is null until a logged-in refresh loads a
     * non-empty one.
     */
    val bannerInfo get() = uiState.value.banner

    /**
     * Runs synchronously, so the first value any collector sees is already the logged-out layout
     * rather than the empty UiState.
     */
    init {
        refreshAll()
    }

    fun setAvatar(avatar: String?) {
        val headerUiState = uiState.value.headerUiState
        // A null argument yields the logged-in placeholder, not the logged-out one.
        val uri: Uri = if (avatar != null) {
            Uri.parse(avatar) ?: defaultLoginAvatar
        } else {
            defaultLoginAvatar
        }
        // Read-copy-write on the current value; only headerUiState.avatar changes and every other
        // field carries over.
        _uiState.value = uiState.value.copy(
            headerUiState = headerUiState.copy(
                avatar = uri,
            )
        )
    }

    fun setNickname(nickname: String?) {
        val headerUiState = uiState.value.headerUiState
        // A null nickname becomes an empty string, not the "登录/注册" default.
        _uiState.value = uiState.value.copy(
            headerUiState = headerUiState.copy(
                nickname = nickname ?: "",
            )
        )
    }

    fun has1228PropertyList(block: (Boolean) -> Unit) {
        viewModelScope.launch {
            // Only the exact string "1" counts as true; a failed call yields null and thus false.
            // The block runs inside viewModelScope, so it is skipped if the ViewModel is cleared
            // first.
            val has1228PropertyList =
                myRepository.has1228PropertyList().getOrNull() == "1"
            block(has1228PropertyList)
        }
    }

    fun getRentCompany(block: (String?) -> Unit) {
        viewModelScope.launch {
            // Passes null to block both when the call fails and when it succeeds without a
            // company.
            val rentCompany = enterpriseRepository.getRentCompany().getOrNull()
            block(rentCompany?.id)
        }
    }

    fun refresh() {
        // When logged out, refresh discards any loaded data and rebuilds the defaults without a
        // network call.
        if (!UserHelper.isLogged) {
            refreshAll()
            return
        }
        viewModelScope.launch {
            // Started concurrently so the banner request overlaps the two sequential user requests
            // below; it is awaited only just before publishing.
            val banner = async {
                contractRepository.readMyPendingMsg()
                    .getOrDefault(BannerInfo())
            }
            // userInfo 要放在 banner 下面
            val userApiModel = myRepository.fetchUserInfo().getOrDefault(
                UserApiModel()
            )
            // A failed call gives a null partnerFlag, which hides the QR code and the "社区合伙人"
            // tile.
            val partnerFlag = myRepository.fetchRecruitState().getOrNull()?.partnerFlag
            // The merged model, with the partner flag added, is saved through UserHelper both as
            // JSON and via putLogin.
            userApiModel?.copy(partnerFlag = partnerFlag)?.let {
                UserHelper.setUserJson(gson.toJson(it))
                UserHelper.putLogin(userApiModel)
            }
            val headerUiState = uiState.value.headerUiState
            // Built from the current header so qrCodeResId and settingsRedId from the defaults
            // carry over; missing counts show as "0".
            val header = headerUiState.copy(
                showQrCode = partnerFlag == "1",
                avatar = userApiModel?.imageUrl?.let { Uri.parse(it) } ?: defaultLoginAvatar,
                nickname = userApiModel?.nickName ?: "",
                desc = "查看并编辑个人资料",
                vip = userApiModel?.vip == "1",
                vipResId = if (userApiModel?.vip == "1") {
                    // A vip value of "1" picks the _s icon; any other value, including null, picks
                    // the plain one.
                    R.drawable.ic_my_1228_vip_s
                } else {
                    R.drawable.ic_my_1228_vip
                },
                list = listOf(
                    (userApiModel?.reserveNum ?: "0") to "看房预约",
                    (userApiModel?.collectNum ?: "0") to "我的收藏",
                    (userApiModel?.browseNum ?: "0") to "浏览记录",
                ),
            )

            // A missing or non-numeric unread count becomes 0, so "5" shows the badge on "我的文件"
            // and "abc" hides it.
            val unreadNum = userApiModel?.unreadNum?.toIntOrNull() ?: 0
            val list = uiState.value.changYongGongJuUiState.list.toMutableList()
            // The label is present because refreshAll built this list and refresh only ever copies
            // it with changed badges.
            val index = list.indexOfFirst { it.label == "我的文件" }
            list[index] = list[index].copy(showBadge = unreadNum > 0)
            val changYongGongJu = uiState.value.changYongGongJuUiState.copy(list = list.toList())

            // Starts from the full default list, not the current state, so tiles hidden by an
            // earlier refresh come back when the flags change.
            val qiTaGongJu = toQiTaGongJuUiState().list.toMutableList()
            if (partnerFlag != "1") {
                qiTaGongJu.removeAll { it.label == "社区合伙人" }
            }
            if (userApiModel?.release != "1") {
                qiTaGongJu.removeAll { it.label == "发布内容" }
            }
            // "我的企业" is removed on every logged-in refresh, whatever the flags say.
            qiTaGongJu.removeAll { it.label == "我的企业" }
            val qiTaGongJuState = uiState.value.qiTaGongJuUiState.copy(list = qiTaGongJu.toList())
            val pendingBanner = banner.await()
            // All changes land in one assignment, so collectors never see a new header with old
            // tool lists; gouFangGongJuUiState and desc are kept from the last refreshAll.
            _uiState.value = uiState.value.copy(
                headerUiState = header,
                changYongGongJuUiState = changYongGongJu,
                banner = pendingBanner.takeIf { it != BannerInfo() },
                qiTaGongJuUiState = qiTaGongJuState,
            )
        }
    }

    private fun refreshAll() {
        // The logged-out "其他工具" section keeps only "联系客服", "我的问答" and "资料下载", in their default
        // order.
        val qiTaGongJu = toQiTaGongJuUiState()
        val qiTaGongJuList = qiTaGongJu.list.filter {
            it.label == "联系客服" || it.label == "我的问答" || it.label == "资料下载"
        }
        // Replaces the whole state, so banner goes back to null and any badge set by refresh is
        // cleared.
        _uiState.value = UiState(
            headerUiState = toHeaderUiState(),
            changYongGongJuUiState = toChangYongGongJuUiState(),
            gouFangGongJuUiState = toGouFangGongJuUiState(),
            qiTaGongJuUiState = qiTaGongJu.copy(list = qiTaGongJuList),
            desc = "选择反手猴，做您一生的房守候",
        )
    }

    /**
     * Logged-out header: QR code hidden, logout avatar and zero counts; vipResId stays 0.
     */
    private fun toHeaderUiState() = HeaderUiState(
        qrCodeResId = R.drawable.ic_my_1228_qr_code,
        settingsRedId = R.drawable.ic_my_1228_settings,
        showQrCode = false,
        avatar = defaultLogoutAvatar,
        nickname = "登录/注册",
        desc = "登录/注册后可体验更多服务",
        vip = false,
        list = listOf("0" to "看房预约", "0" to "我的收藏", "0" to "浏览记录"),
    )

    /**
     * Tiles are matched by label elsewhere, so renaming "我的文件" here breaks the badge lookup in
     * refresh.
     */
    private fun toChangYongGongJuUiState() = ChangYongGongJuUiState(
        title = "常用工具",
        list = listOf(
            ItemUiState(
                R.drawable.ic_my_1228_c1,
                R.drawable.ic_badge_dot,
                label = "选房卡"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_c2,
                R.drawable.ic_badge_dot,
                label = "我的服务"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_c3,
                R.drawable.ic_badge_dot,
                label = "我的资产"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_c4,
                R.drawable.ic_badge_dot,
                label = "我的钱包"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_c5,
                R.drawable.ic_badge_dot,
                label = "我的会员"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_c6,
                R.drawable.ic_badge_dot,
                label = "我的订单"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_c7,
                R.drawable.ic_badge_dot,
                label = "我的文件"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_c8,
                R.drawable.ic_badge_dot,
                label = "我的合同"
            ),
        )
    )

    private fun toGouFangGongJuUiState() = GouFangGongJuUiState(
        title = "购房工具",
        list = listOf(
            ItemUiState(
                R.drawable.ic_my_1228_h1,
                R.drawable.ic_badge_dot,
                label = "房贷计算"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_h2,
                R.drawable.ic_badge_dot,
                label = "税费计算"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_h3,
                R.drawable.ic_badge_dot,
                label = "购房资质"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_h4,
                R.drawable.ic_badge_dot,
                label = "贷款成数"
            ),
        )
    )

    /**
     * refresh and refreshAll filter this list by label, so each label must match those checks
     * exactly.
     */
    private fun toQiTaGongJuUiState() = QiTaGongJuUiState(
        title = "其他工具",
        list = listOf(
            ItemUiState(
                R.drawable.ic_my_1228_o1,
                R.drawable.ic_badge_dot,
                label = "联系客服"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_o2,
                R.drawable.ic_badge_dot,
                label = "社区合伙人"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_o4,
                R.drawable.ic_badge_dot,
                label = "我的企业"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_o5,
                R.drawable.ic_badge_dot,
                label = "我的问答"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_o3,
                R.drawable.ic_badge_dot,
                label = "发布内容"
            ),
            ItemUiState(
                R.drawable.ic_my_1228_o6,
                R.drawable.ic_badge_dot,
                label = "资料下载"
            ),
        )
    )

    @SuppressLint("DiscouragedApi")
    @DrawableRes
    private fun toResId(context: Context, name: String): Int {
        // getIdentifier looks the name up as a drawable in this app's package and returns 0 when
        // no such drawable exists.
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    private fun Int.toUri(resources: Resources): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(this))
        .appendPath(resources.getResourceTypeName(this))
        .appendPath(resources.getResourceEntryName(this))
        .build()
}
