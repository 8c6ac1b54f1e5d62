/*
 * Exposes home-screen data as LiveData, each built with the liveData builder, which runs a suspend
 * repository call once it is first observed and emits the result. homeLiveData combines several
 * repository calls into one ordered list of UiModel rows for the home screen, while houseFlow
 * provides paged house data.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import javax.inject.Inject
import jetpack.aac.repository.HomeRepository
import jetpack.aac.repository.PAGING_INITIAL_KEY
import jetpack.aac.repository.PAGING_PAGE_SIZE

@HiltViewModel
class HomeViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle, private val repository: HomeRepository):ViewModel() {
    val bannerLiveData = liveData {
        emit(repository.getBannerList())
    }

    val adLiveData = liveData {
        emit(repository.getAd())
    }
    val kkdLiveData = liveData {
        emit(repository.getKKD())
    }
    val otherLiveData = liveData {
        emit(repository.getBannerList("040019"))
    }

    val recommendLiveData = liveData {
        emit(repository.getRecommend())
    }

    val newsLiveData = liveData {
        emit(repository.getNewsList())
    }

    val squareLiveData = liveData {
        emit(repository.getSquareList())
    }

    val recommendList = liveData {
        emit(repository.getRecommendList())
    }

    /**
     * These are functions rather than properties, so every call builds a new LiveData that runs
     * the repository query again.
     */
    fun has1228PropertyList() = liveData {
        emit(repository.has1228PropertyList())
    }

    fun getNotifyNum() = liveData {
        emit(repository.getNotifyNum())
    }

    /**
     * The four header requests run one after another before the recommend list is fetched, so the
     * first emission waits for all of them.
     */
    val homeLiveData: LiveData<List<UiModel>?> = liveData {
        val bannerResult = repository.getBannerList("040004")
        val shortcutResult = repository.getBannerList("040013")
        val otherResult = repository.getBannerList("040019")
        val squareResult = repository.getSquareList()
        var localSquare = squareResult
        if (squareResult.isSuccess){
            // the header only shows the first eight circles
            val paging = squareResult.getOrThrow()
            // For example, twelve square items become the first eight (indices 0–7); a failed
            // result is passed on unchanged.
            val list = paging.data?.filterIndexed { index, _ -> index < 8 }
            localSquare = kotlin.Result.success(paging.copy(data = list))
        }
        val header = UiModel.HeaderModel(bannerResult, shortcutResult,otherResult,localSquare)
        val footer = UiModel.FooterModel(Uri.EMPTY)

        // The filter keeps only the three handled types, so the else branch cannot be reached.
        val result = repository.getRecommendList().getOrNull()?.filter {
            it.type == "house" || it.type == "advert"||it.type == "news"
        }?.map {
            when (it.type) {
                "house" -> UiModel.HouseModel(it.house)
                "news" -> UiModel.NewsModel(it.news)
                "advert" -> UiModel.BannerModel(it.bannerList)
                else -> throw IllegalArgumentException()
            }
        }?.toMutableList()

        // If the recommend request fails, result is null and null is emitted, dropping the header
        // and footer even when they loaded.
        result?.apply {
            add(0, header)
            add(footer)
        }

        emit(result)
    }

    /**
     * cachedIn keeps loaded pages in viewModelScope so new collectors reuse them, and the lambda
     * supplies a fresh PagingSource on each invalidation.
     */
    val houseFlow = Pager(PagingConfig(pageSize = PAGING_PAGE_SIZE),PAGING_INITIAL_KEY){
        repository.getHousePagingSource()
    }.flow.cachedIn(viewModelScope)
}
