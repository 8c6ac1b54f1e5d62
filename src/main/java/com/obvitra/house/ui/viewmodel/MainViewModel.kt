package com.obvitra.house.ui.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.obvitra.house.data.repository.MainRepository
import com.obvitra.house.util.ChannelUtil
import com.obvitra.house.util.SearchUtil
import java.util.UUID
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.DingPanItemApiModel
import jetpack.aac.remote_data_source.bean.District
import jetpack.aac.remote_data_source.bean.RCache
import jetpack.aac.remote_data_source.bean.UserApiModel
import jetpack.aac.remote_data_source.bean.Version
import kotlin.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    internal val repository: MainRepository,
) : ViewModel() {

    /**
     * Init blocks and property initializers run in text order, so this block runs before every
     * property declared below; its coroutines must not touch them.
     */
    init {
        // 搜索框提示词
        viewModelScope.launch {
            val storeId = "3204"
            // Passes null when the request fails or either list is empty.
            SearchUtil.setHint(
                repository.getRCaches(setIds = arrayOf(storeId)).getOrNull()?.firstOrNull()?.listCrowCodeInfo?.firstOrNull()?.infoName
            )
        }

        // 应用启动上报接口
        val uuId: String = getAppId(Utils.getApp())
        viewModelScope.launch {
            val map: MutableMap<String, String> = mutableMapOf()
            map["uuid"] = uuId
            map["downloadClient"] = ChannelUtil.toChannel()
            map["appType"] = "012003"
            map["sysVersion"] = Build.VERSION.RELEASE
            map["phoneModel"] = Build.MODEL
            map["versionName"] = AppUtils.getAppVersionName()
            repository._business_businessAppBoot_update(map = map)
        }
    }

    data class AppBootParams(
        val uuid: String,

        /** 下载客户端 */
        val downloadClient: String,

        /** 012003 */
        val appType: String,

        /** 设备Token */
        val deviceToken: String,

        val advertType: String,

        /** 系统版本 */
        val sysVersion: String,

        val phoneModel: String,

        val versionName: String
    )

    /**
     * Until a model passes the check in showDingPanDialog, this reads the default
     * DingPanItemApiModel().
     */
    val staringId: Long?
        get() = showDingPanDialog.value.staringId

    fun showDingPanDialog(block: (DingPanItemApiModel) -> Unit) {
        viewModelScope.launch {
            val model: DingPanItemApiModel? = repository.isShowDingPanDialog().getOrNull()
            // A failed request, or a model missing name or staringId, leaves the flow unchanged
            // and never calls block.
            if (model?.name != null && model.staringId != null) {
                _dialogShowFlow.value = model
                block(model)
            }
        }
    }

    private val _dialogShowFlow: MutableStateFlow<DingPanItemApiModel> = MutableStateFlow<DingPanItemApiModel>(value = DingPanItemApiModel())

    /** 弹窗展示 */
    val showDingPanDialog: StateFlow<DingPanItemApiModel> = _dialogShowFlow.asStateFlow()

    /** 底部导航高度 */
    val bottomNavHeight: MutableLiveData<Int> = MutableLiveData()
    val insets: MutableLiveData<WindowInsetsCompat> = MutableLiveData()
    val navigationBarHeight: MutableLiveData<Int> = MutableLiveData()
    val statusBarHeight: MutableLiveData<Int> = MutableLiveData()

    /** token是否有效 */
    val checkTokenValidLiveData: LiveData<Result<UserApiModel>> = liveData {
        emit(repository.checkTokenValid())
    }

    /** 广告 */
    val adLiveData: LiveData<Result<BannerInfo>> = liveData {
        emit(repository.getAD())
    }

    /** 版本信息 */
    val versionLiveData: LiveData<Result<Version>> = liveData {
        // Missing saved-state keys fall back to version 1 and empty strings.
        emit(
            repository.getVersion(
                version = savedStateHandle.get<Int>("version") ?: 1,
                versionName = savedStateHandle.get<String>("versionName") ?: "",
                type = savedStateHandle.get<String>("type") ?: ""
            )
        )
    }

    /** 城区列表 */
    val districtLiveData: LiveData<Result<List<District>>> = liveData {
        emit(repository.getDistrictList())
    }

    /** 关键字列表 */
    val rCacheLiveData: LiveData<Result<List<RCache>>> = liveData {
        emit(repository.getRCacheList())
    }

    /**
     * These derived lists share the single rCache request. A failed Result passes through map
     * unchanged, and a successful one keeps only items with matching setIds, possibly none.
     */
    val priceLiveData: LiveData<Result<List<RCache>>> = rCacheLiveData.map { result: Result<List<RCache>> ->
        result.map { list: List<RCache> ->
            list.filter { item: RCache ->
                item.setId == "3034"
            }
        }
    }
    val typeLiveData: LiveData<Result<List<RCache>>> = rCacheLiveData.map { result: Result<List<RCache>> ->
        result.map { list: List<RCache> ->
            list.filter { item: RCache ->
                item.setId in listOf("3037", "3038", "3039")
            }
        }
    }
    val moreLiveData: LiveData<Result<List<RCache>>> = rCacheLiveData.map { result: Result<List<RCache>> ->
        result.map { list: List<RCache> ->
            list.filter { item: RCache ->
                item.setId in listOf("3xxx", "3035", "3020", "3031", "3030", "3032")
            }
        }
    }
    val sortLiveData: LiveData<Result<List<RCache>>> = rCacheLiveData.map { result: Result<List<RCache>> ->
        result.map { list: List<RCache> ->
            list.filter { item: RCache ->
                item.setId == "3112"
            }
        }
    }

    /**
     * Every flag starts true until the UI clears it.
     */
    val isShowLaunching: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val isShowOnboarding: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val isShowPrivacyPolicyAgreement: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    val isShowIntention: MutableLiveData<Boolean> = MutableLiveData<Boolean>(true)
    /**
     * True if either field equals "018002"; a failed or null result gives false.
     */
    val isShowUpdate: LiveData<Boolean> = versionLiveData.map { result ->
        result.getOrNull()?.let {
            it.mandatoryUpdate == "018002" || it.adviceUpdate == "018002"
        } ?: false
    }
    /**
     * Only the exact string "1" shows the ad; failure gives false.
     */
    val isShowAd: LiveData<Boolean> = adLiveData.map { result ->
        result.getOrNull()?.let {
            it.isExist == "1"
        } ?: false
    }

    val semaphore: MutableLiveData<Int> = MutableLiveData<Int>()

    private suspend fun aa() {
        liveData<MainModel> {
            val districtList: List<District>? =
                repository.getDistrictList().getOrNull()
            val rCacheList: List<RCache>? = repository.getRCacheList().getOrNull()
            val version: Version? = repository.getVersion(
                version = savedStateHandle.get<Int>("version") ?: 1,
                versionName = savedStateHandle.get<String>("versionName") ?: "",
                type = savedStateHandle.get<String>("type") ?: ""
            ).getOrNull()
            val ad: BannerInfo? = repository.getAD().getOrNull()
            val tokenInvalid: Boolean = repository.checkTokenValid().getOrNull()?.retCode == "0"
            emit(
                MainModel(
                    districtList,
                    rCacheList,
                    version,
                    ad,
                    tokenInvalid,
                )
            )
        }
    }

    private data class MainModel(
        val districtList: List<District>?,
        val rCacheList: List<RCache>?,
        val version: Version?,
        val ad: BannerInfo?,
        val tokenInvalid: Boolean,
    )

    /**
     * Each call builds a new LiveData, and the request runs only once it is observed.
     */
    fun shareTrace(paramsData: String?, channel: String?, unionToken: String?): LiveData<Result<Any>> =
        liveData {
            emit(
                repository.shareTrace(
                    paramsData = paramsData,
                    channel = channel,
                    unionToken = unionToken
                )
            )
        }

    /**
     * The id is created once and persisted, so every call and every launch return the same value
     * until app data is cleared. Mode 0 is Context.MODE_PRIVATE.
     */
    fun getAppId(context: Context): String {
        val sp: SharedPreferences = context.getSharedPreferences("business_app_boot", 0)
        if (sp.getString("uuid", null) == null) {
            val uuid = UUID.randomUUID().toString()
            // commit() writes synchronously, so the read below sees the value just stored.
            sp.edit().putString("uuid", uuid).commit()
        }
        return sp.getString("uuid", null)!!
    }
}
