/*
 * Supplies share data for a web page opened through navigation. The "encoded_url" argument in
 * SavedStateHandle is decoded into a Uri, and its query parameters and path decide which
 * repository share call runs. share() is started from init and writes its Result into _uiState,
 * which uiState republishes. isVisibleShare is computed once at construction from the same
 * parameters, and the remaining methods each wrap one repository call in its own LiveData.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.repository.ShareRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.Result

@HiltViewModel
class WebViewModel @Inject constructor(
    /** [SavedStateHandle]可以接收来自导航时传过来的参数  */
    private val savedStateHandle: SavedStateHandle,
    private val repository: ShareRepository
) : ViewModel() {

    /**
     * Starts as a failure, so observers see nothing to share until share() replaces the value.
     */
    private val _uiState = MutableStateFlow(Result.failure<Share>(Exception()))
    /**
     * With SharingStarted.Eagerly, collection starts at once in viewModelScope and the current
     * value is the initial one, so uiState follows every write to _uiState.
     */
    val uiState: StateFlow<Result<Share>> = _uiState.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        _uiState.value
    )

    init {
        share()
    }

    /**
     * Holds a Boolean: true when showShare is "1", or shareId or id is non-blank, so "?id=7" gives
     * true. It is evaluated once, so later changes to the handle do not affect it.
     */
    private val isVisibleShare: Comparable<*> =
        /**获得导航传进来的参数 */
        (savedStateHandle.get<String>("encoded_url")?.let { Uri.decode(it)?.toUri() } ?: Uri.EMPTY).run{
            getQueryParameter("showShare") == "1" ||
                    !getQueryParameter("shareId").isNullOrBlank() ||
                    !getQueryParameter("id").isNullOrBlank()
        }

    fun isVisibleShare(): Comparable<*> {
        return isVisibleShare
    }

    /**
     * Checks run in priority order: showShare "1" beats shareId, which beats id. For example,
     * "/pages/mall/detail?shareId=3&id=9" calls shareStandardInfo("3") and not shareGoods.
     */
    fun share() {
        viewModelScope.launch {
            /**获得导航传进来的参数 */
            val uri =
                savedStateHandle.get<String>("encoded_url")
                    ?.let { Uri.decode(it)?.toUri() } ?: Uri.EMPTY
            //show-share: 任何页面都不分享
            val show_share = uri.getQueryParameter("showShare") == "1"
            //share-id: 分享标准info接口数据
            val share_id = uri.getQueryParameter("shareId")
            //id: 商品/新闻/招聘分享
            val id = uri.getQueryParameter("id")
            if (show_share) {
                _uiState.value = Result.failure(Exception())
            } else if (!share_id.isNullOrBlank()) {
                _uiState.value = repository.shareStandardInfo(share_id)
            } else if (!id.isNullOrBlank()) {
                // Once id is present, the path picks the call: the recruitment path ignores id,
                // and any other path yields a failure.
                when (uri.path) {
                    "/pages/mall/detail" -> {
                        _uiState.value = repository.shareGoods(id)
                    }
                    "/pages/xinwen/detail" -> {
                        _uiState.value = repository.shareNews(id)
                    }
                    "/pages/my/recruitment" -> {
                        _uiState.value =
                            repository.shareRecruitment()
                    }
                    else -> {
                        _uiState.value = Result.failure(Exception())
                    }
                }
            } else {
                // A Uri with none of the three parameters, including Uri.EMPTY when no argument
                // was passed, ends as a failure.
                _uiState.value = Result.failure(Exception())
            }
        }
    }

    /**
     * Each call builds a new LiveData that runs its repository call once it has an active
     * observer, so calling the method again repeats the request.
     */
    fun shareHouse(houseId: String): LiveData<Result<Share>> {
        return liveData {
            emit(repository.shareHouse(houseId))
        }
    }

    fun shareGoods(id: String): LiveData<Result<Share>> {
        return liveData {
            emit(repository.shareGoods(id))
        }
    }

    fun shareNews(id: String): LiveData<Result<Share>> {
        return liveData {
            emit(repository.shareNews(id))
        }
    }

    /**
     * These methods emit the repository's String result as-is rather than a Share.
     */
    fun getWxInfoFromWy(code: String): LiveData<Result<String>> {
        return liveData {
            emit(repository.getWxInfoFromWy(code))
        }
    }

    fun getAliInfoFromH5(code: String): LiveData<Result<String>> {
        return liveData {
            emit(repository.getAliInfoFromH5(code))
        }
    }

    fun getAliAuthInfo(): LiveData<Result<String>> {
        return liveData {
            emit(repository.getAliAuthInfo())
        }
    }

    fun shareStandardInfo(id: String): LiveData<Result<Share>> {
        return liveData {
            emit(repository.shareStandardInfo(id))
        }
    }
}
