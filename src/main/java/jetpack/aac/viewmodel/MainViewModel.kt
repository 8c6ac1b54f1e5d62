/*
 * Exposes startup state to the UI: inset and bar-height values that callers set, one-shot
 * repository calls wrapped as LiveData, and flags derived from those results. Each repository call
 * runs inside a liveData builder, so it starts when that LiveData first gets an active observer
 * rather than when the ViewModel is built. The rCache result is split into four lists by set id,
 * and the version and ad results feed the update and ad flags. Version parameters are read from
 * the SavedStateHandle, so they must be stored there before versionLiveData is observed.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import javax.inject.Inject
import jetpack.aac.repository.MainRepository

@HiltViewModel
class MainViewModel @Inject constructor(
        private val savedStateHandle: SavedStateHandle,
        private val repository: MainRepository
) : ViewModel() {
    val insets = MutableLiveData<WindowInsetsCompat>()

    val statusBarHeight = MutableLiveData<Int>()

    val navigationBarHeight = MutableLiveData<Int>()

    val bottomNavHeight = MutableLiveData<Int>()

    val checkTokenValidLiveData = liveData {
        emit(repository.checkTokenValid())
    }

    val adLiveData = liveData {
        emit(repository.getAD())
    }

    val versionLiveData = liveData {
        // Missing keys fall back to version code 1 and empty strings.
        val versionCode = savedStateHandle.get<Int>("version") ?: 1
        val versionName = savedStateHandle.get<String>("versionName") ?: ""
        val type = savedStateHandle.get<String>("type") ?: ""
        emit(repository.getVersion(versionCode, versionName, type))
    }

    val districtLiveData = liveData {
        emit(repository.getDistrictList())
    }

    val rCacheLiveData = liveData {
        emit(repository.getRCacheList())
    }

    // The following lists are subsets of the cached entries, selected by their set id
    val priceLiveData = rCacheLiveData.map {
        // Recomputed whenever rCacheLiveData emits while observed; a null list stays null, and
        // null entries never match because r?.setId is then null.
        it.map { list -> list?.filter {
            r -> r?.setId == "3034"
        } }
    }

    val typeLiveData = rCacheLiveData.map {
        it.map { list -> list?.filter {
            // An entry is kept when its setId equals any of the listed ids.
            r -> r?.setId in listOf("3037", "3038", "3039")
        } }
    }

    val moreLiveData = rCacheLiveData.map {
        it.map { list -> list?.filter {
            r -> r?.setId in listOf("3xxx", "3035", "3020", "3031", "3030", "3032")
        } }
    }

    val sortLiveData = rCacheLiveData.map {
        it.map { list -> list?.filter {
            r -> r?.setId == "3112"
        } }
    }

    /**
     * These flags start true and change only when a caller sets them.
     */
    val isShowLaunching = MutableLiveData(true)

    val isShowOnboarding = MutableLiveData(true)

    val isShowPrivacyPolicyAgreement = MutableLiveData(true)

    val isShowIntention = MutableLiveData(true)

    /**
     * True when either field equals "018002"; a failed result or null body yields false.
     */
    val isShowUpdate = versionLiveData.map {
        it.getOrNull()?.run {
            mandatoryUpdate == "018002" || adviceUpdate == "018002"
        } ?: false
    }

    /**
     * Only an isExist of exactly "1" shows the ad; anything else, including failure, gives false.
     */
    val isShowAd = adLiveData.map { it.getOrNull()?.run {
        isExist == "1"
    } ?: false }

    val semaphore = MutableLiveData<Int>()

    // Loads all startup data one after another and combines it into a single MainModel
    private suspend fun loadMainModel() {
        liveData {
            val districtList = repository.getDistrictList().getOrNull()
            val rCacheList = repository.getRCacheList().getOrNull()

            val versionCode = savedStateHandle.get<Int>("version") ?: 1
            val versionName = savedStateHandle.get<String>("versionName") ?: ""
            val type = savedStateHandle.get<String>("type") ?: ""
            val version = repository.getVersion(versionCode, versionName, type).getOrNull()
            val info = repository.getAD().getOrNull()
            val user = repository.checkTokenValid().getOrNull()
            // Login counts only when a user was returned and retCode is exactly "0"; a failed
            // token check leaves user null and isLogin false.
            val isLogin = user?.retCode != null && user.retCode == "0"
            emit(MainModel(districtList, rCacheList, version, info, isLogin))
        }
    }

    /**
     * Each call builds a new LiveData, so every returned instance sends its own shareTrace request
     * once observed.
     */
    fun shareTrace(paramsData: String?, channel: String?, unionToken: String?) =
            liveData {
                emit(repository.shareTrace(paramsData, channel, unionToken))
            }
}
