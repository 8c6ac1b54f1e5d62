package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.Goods
import jetpack.aac.repository.MallRepository

@HiltViewModel
class MallViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: MallRepository
) : ViewModel() {

    /**
     * The liveData builder runs its block once, when first observed, and emits the repository
     * Result as is.
     */
    val bannerLiveData: LiveData<Result<List<BannerInfo>>> = liveData {
        emit(repository.getBannerList())
    }

    /**
     * Goods load independently of the banner; one failing does not stop the other.
     */
    val goodsLiveData: LiveData<Result<List<Goods>>> = liveData {
        emit(repository.getGoodsList())
    }

}
