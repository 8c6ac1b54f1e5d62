package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Goods
import jetpack.aac.repository.MallRepository

@HiltViewModel
class MallViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: MallRepository
) : ViewModel() {

    /** Set again by refresh, so both lists below load anew. */
    private val reload = MutableLiveData(Unit)

    /**
     * Each load's liveData builder runs its block once, when observed, and emits the repository
     * Result as is.
     */
    val bannerLiveData: LiveData<Result<List<BannerInfo>>> = reload.switchMap {
        liveData { emit(repository.getBannerList()) }
    }

    /**
     * Goods load independently of the banner; one failing does not stop the other.
     */
    val goodsLiveData: LiveData<Result<List<Goods>>> = reload.switchMap {
        liveData { emit(repository.getGoodsList()) }
    }

    fun refresh() {
        reload.value = Unit
    }

}
