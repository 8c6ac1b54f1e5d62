/*
 * Keeps the state of a profile screen in one UiState inside a StateFlow, covering the header,
 * three tool sections, a banner and a description line. On construction, refreshAll fills a
 * logged-out layout from hard-coded item lists. refresh either repeats that layout when no user is
 * logged in, or fetches user info, recruit state and a pending-message banner and rebuilds the
 * header, the badges and the item lists from them. setAvatar and setNickname change only the
 * header, and two callback helpers run single repository calls in viewModelScope.
 */
package com.obvitra.house.ui.my

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.net.toUri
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
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.UserApiModel
import jetpack.aac.remote_data_source.gson
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val myRepository: MyRepository,
    private val enterpriseRepository: EnterpriseRepository,
    internal val contractRepository: ContractRepository,
    @ApplicationContext context: Context,
) : ViewModel() {

    /**
     * Looks up a drawable by name inside the app's own package at runtime; the id is then handed
     * to toUri.
     */
    private fun toResId(context: Context, name: String) =
        context.resources.getIdentifier(name, "drawable", context.packageName)

    private fun toUri(resources: Resources, resId: Int) = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(resId))
        .appendPath(resources.getResourceTypeName(resId))
        .appendPath(resources.getResourceEntryName(resId))
        .build()

    /**
     * Resolved once from the application context and shown as the avatar only in the logged-out
     * header.
     */
    private val defaultLogoutAvatar = toUri(context.resources, toResId(context, "ic_my_avatar_logout"))

    /**
     * Fallback avatar for a logged-in user, used by setAvatar and refresh when no image address is
     * available.
     */
    private val defaultLoginAvatar = toUri(context.resources, toResId(context, "ic_my_avatar_login"))

    /**
     * A snapshot of the whole screen; every update replaces it through copy, so collectors of
     * uiState receive a new value.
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
     * Starts with empty defaults, which init overwrites at once with the logged-out layout.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Kotlin runs initializers in source order, so this block runs after _uiState and both avatar
     * URIs are set. If it moved above them, refreshAll would read those fields before they exist.
     */
    init {
        refreshAll()
    }

    /**
     * Returns null until a logged-in refresh produces a banner that is not all-default.
     */
    val bannerInfo: BannerInfo?
        get() = uiState.value.banner

    /**
     * One tool entry. The builders always give it the dot badge drawable and only flip showBadge.
     * The label also serves as the key refresh uses to find or drop entries.
     */
    data class ItemUiState(
        @DrawableRes val iconResId: Int = 0,
        @DrawableRes val badgeResId: Int = 0,
        val showBadge: Boolean = false,
        val label: String = ""
    )

    /**
     * vip stays null only in this default; the logged-out builder sets false and refresh sets true
     * or false. Each pair in list holds a count text and its label.
     */
    data class HeaderUiState(
        @DrawableRes val qrCodeResId: Int = 0,
        @DrawableRes val settingsRedId: Int = 0,
        val showQrCode: Boolean = false,
        val avatar: Uri = Uri.EMPTY,
        val nickname: String = "",
        val desc: String = "",
        val vip: Boolean? = null,
        @DrawableRes val vipResId: Int = 0,
        val list: List<Pair<String, String>> = emptyList(),
    )

    /**
     * A null avatar falls back to the logged-in default, never to the logged-out one.
     */
    fun setAvatar(avatar: String?) {
        val headerUiState = uiState.value.headerUiState
        val displayAvatar = avatar?.toUri() ?: defaultLoginAvatar
        _uiState.value = uiState.value.copy(
            headerUiState = headerUiState.copy(
                avatar = displayAvatar,
            )
        )
    }

    /**
     * A null nickname is stored as an empty string.
     */
    fun setNickname(nickname: String?) {
        val headerUiState = uiState.value.headerUiState

        _uiState.value = uiState.value.copy(
            headerUiState = headerUiState.copy(
                nickname = nickname.orEmpty(),
            )
        )
    }

    /**
     * The three section types share one shape: a title plus entries shown in list order.
     */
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
     * The callback gets true only when the repository returns exactly "1"; a failed call gives
     * null and so false. The callback runs inside viewModelScope and is skipped if the ViewModel
     * is cleared first.
     */
    fun has1228PropertyList(block: (Boolean) -> Unit) {
        viewModelScope.launch {
            val ret = myRepository.has1228PropertyList().getOrNull()
            block(ret == "1")
        }
    }

    /**
     * The callback receives the company id, or null when the call fails or returns nothing.
     */
    fun getRentCompany(block: (String?) -> Unit) {
        viewModelScope.launch {
            val ret = enterpriseRepository.getRentCompany().getOrNull()
            block(ret?.id)
        }
    }

    fun refresh() {
        // With no logged-in user, the state is reset to the logged-out layout synchronously and
        // nothing is fetched.
        if (!UserHelper.isLogged()) {
            refreshAll()
            return
        }
        viewModelScope.launch {
            // The banner request runs concurrently with the two sequential user calls and is
            // awaited only at the end. A failure becomes a default BannerInfo, which is later
            // treated as no banner.
            val bannerDeferred = async {
                contractRepository.readMyPendingMsg().getOrElse { BannerInfo() }
            }

            // A failed fetch becomes an empty UserApiModel; the null-safe reads below also cover a
            // null success value.
            val userInfo = myRepository.fetchUserInfo().getOrElse { UserApiModel() }
            val data = myRepository.fetchRecruitState().getOrNull()
            val partnerFlag = data?.partnerFlag

            // Runs for any non-null value, including the empty default from a failed fetch. The
            // stored JSON carries partnerFlag from the recruit state, while putLogin receives
            // userInfo without that merge.
            userInfo?.copy(partnerFlag = partnerFlag).also {
                if (it != null) {
                    UserHelper.setUserJson(gson.toJson(it))
                    UserHelper.putLogin(userInfo)
                }
            }

            val headerUiState = uiState.value.headerUiState

            // For example, partnerFlag "1" shows the QR code, vip "1" selects ic_my_1228_vip_s,
            // and any missing count is shown as "0". The QR and settings ids are kept from the
            // current header.
            val newHeaderUiState = headerUiState.copy(
                showQrCode = partnerFlag == "1",
                avatar = userInfo?.imageUrl?.toUri() ?: defaultLoginAvatar,
                nickname = userInfo?.nickName.orEmpty(),
                desc = "查看并编辑个人资料",
                vip = userInfo?.vip == "1",
                vipResId = if (userInfo?.vip == "1") R.drawable.ic_my_1228_vip_s else R.drawable.ic_my_1228_vip,
                list = listOf(
                    (userInfo?.reserveNum ?: "0") to "看房预约",
                    (userInfo?.collectNum ?: "0") to "我的收藏",
                    (userInfo?.browseNum ?: "0") to "浏览记录",
                )
            )

            val changYongGongJuUiState = uiState.value.changYongGongJuUiState
            val newChangYongGongJuUiState = changYongGongJuUiState.copy(
                list = changYongGongJuUiState.list.toMutableList().apply {
                    // Example: unreadNum "3" shows the badge, while "abc" or null parse to 0 and
                    // hide it. The lookup relies on the current list containing "我的文件", which
                    // toChangYongGongJuUiState always supplies.
                    val unreadNum = userInfo?.unreadNum?.toIntOrNull() ?: 0
                    val index = indexOfFirst { it.label == "我的文件" }
                    this[index] = this[index].copy(showBadge = unreadNum > 0)
                }.toList()
            )

            // Starts from the full seven-item list rather than the current state, so items hidden
            // while logged out come back. Example: partnerFlag null and release "1" drop "社区合伙人"
            // and "我的企业", leaving five entries.
            val qiTaGongJuUiState = toQiTaGongJuUiState()
            val newQiTaGongJuUiState = uiState.value.qiTaGongJuUiState.copy(
                list = qiTaGongJuUiState.list.toMutableList().apply {
                    if (partnerFlag != "1") {
                        removeAll { it.label == "社区合伙人" }
                    }
                    if (userInfo?.release != "1") {
                        removeAll { it.label == "发布内容" }
                    }
                    removeAll { it.label == "我的企业" }
                }.toList()
            )

            // An all-default banner counts as no banner
            val banner = bannerDeferred.await().takeIf {
                it != BannerInfo()
            }
            // A single write after every fetch, so collectors see the header, badges, lists and
            // banner change together; the purchase tools and desc keep their current values.
            _uiState.value = uiState.value.copy(
                headerUiState = newHeaderUiState,
                changYongGongJuUiState = newChangYongGongJuUiState,
                banner = banner,
                qiTaGongJuUiState = newQiTaGongJuUiState
            )
        }
    }

    /**
     * Replaces the entire state rather than copying it, so the banner and any login-derived badges
     * are cleared. Only four of the seven other-tool entries stay, in their original order.
     */
    private fun refreshAll() {
        val qiTaGongJuUiState = toQiTaGongJuUiState()
        _uiState.value = UiState(
            headerUiState = toHeaderUiState(),
            changYongGongJuUiState = toChangYongGongJuUiState(),
            banner = null,
            gouFangGongJuUiState = toGouFangGongJuUiState(),
            qiTaGongJuUiState = qiTaGongJuUiState.copy(
                list = qiTaGongJuUiState.list.filter {
                    it.label == "联系客服" || it.label == "我的问答" || it.label == "资料下载" || it.label == "我的钱包"
                }
            ),
            desc = "选择反手猴，做您一生的房守候",
        )
    }

    /**
     * The QR and settings ids are set only here; refresh copies them forward. Both showQrCode and
     * vip start false.
     */
    private fun toHeaderUiState(): HeaderUiState {
        @DrawableRes
        val qrCodeResId: Int = R.drawable.ic_my_1228_qr_code
        @DrawableRes
        val settingsRedId: Int = R.drawable.ic_my_1228_settings
        val avatar: Uri = defaultLogoutAvatar
        val nickname = "登录/注册"
        val desc = "登录/注册后可体验更多服务"
        val list = listOf(
            "0" to "看房预约",
            "0" to "我的收藏",
            "0" to "浏览记录",
        )
        return HeaderUiState(
            qrCodeResId = qrCodeResId,
            settingsRedId = settingsRedId,
            showQrCode = false,
            avatar = avatar,
            nickname = nickname,
            desc = desc,
            vip = false,
            list = list,
        )
    }

    /**
     * The array order is the display order; every badge starts hidden until refresh checks the
     * unread count.
     */
    private fun toChangYongGongJuUiState(): ChangYongGongJuUiState {
        return arrayOf(
            "选房卡" to R.drawable.ic_my_1228_c1,
            "我的服务" to R.drawable.ic_my_1228_c2,
            "我的资产" to R.drawable.ic_my_1228_c3,
            "卡券中心" to R.drawable.ic_my_ka_quan_zhong_xin,
            "我的会员" to R.drawable.ic_my_1228_c5,
            "我的订单" to R.drawable.ic_my_1228_c6,
            "我的文件" to R.drawable.ic_my_1228_c7,
            "我的合同" to R.drawable.ic_my_1228_c8,
        ).let { items ->
            ChangYongGongJuUiState(
                title = "常用工具",
                list = items.map { item ->
                    ItemUiState(
                        iconResId = item.second,
                        badgeResId = R.drawable.ic_badge_dot,
                        showBadge = false,
                        label = item.first
                    )
                },
            )
        }
    }

    /**
     * These four entries come only from here, and refresh never changes them.
     */
    private fun toGouFangGongJuUiState(): GouFangGongJuUiState {
        return arrayOf(
            "房贷计算" to R.drawable.ic_my_1228_h1,
            "税费计算" to R.drawable.ic_my_1228_h2,
            "购房资质" to R.drawable.ic_my_1228_h3,
            "贷款成数" to R.drawable.ic_my_1228_h4,
        ).let { items ->
            GouFangGongJuUiState(
                title = "购房工具",
                list = items.map { item ->
                    ItemUiState(
                        iconResId = item.second,
                        badgeResId = R.drawable.ic_badge_dot,
                        showBadge = false,
                        label = item.first
                    )
                },
            )
        }
    }

    /**
     * The full list of seven; refreshAll's filter and refresh's removals both keep the remaining
     * entries in this order.
     */
    private fun toQiTaGongJuUiState(): QiTaGongJuUiState {
        return arrayOf(
            "联系客服" to R.drawable.ic_my_1228_o1,
            "社区合伙人" to R.drawable.ic_my_1228_o2,
            "我的企业" to R.drawable.ic_my_1228_o4,
            "我的问答" to R.drawable.ic_my_1228_o5,
            "发布内容" to R.drawable.ic_my_1228_o3,
            "资料下载" to R.drawable.ic_my_1228_o6,
            "我的钱包" to R.drawable.ic_my_wallet,
        ).let { items ->
            QiTaGongJuUiState(
                title = "其他工具",
                list = items.map { item ->
                    ItemUiState(
                        iconResId = item.second,
                        badgeResId = R.drawable.ic_badge_dot,
                        showBadge = false,
                        label = item.first
                    )
                },
            )
        }
    }
}
