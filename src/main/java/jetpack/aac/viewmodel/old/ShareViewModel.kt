/*
 * Sends four kinds of share request through the repository and hands each Share result to the UI
 * as LiveData. Each call builds a fresh LiveData whose block runs once that LiveData gains an
 * active observer.
 */
package jetpack.aac.viewmodel.old

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import jetpack.aac.remote_data_source.bean.Share
import jetpack.aac.repository.ShareRepository
import javax.inject.Inject

/**
 * Hilt supplies the constructor arguments, so get this instance from a Hilt-aware ViewModel
 * factory.
 */
@HiltViewModel
class ShareViewModel @Inject
constructor(@Suppress("UNUSED_PARAMETER") private val savedStateHandle: SavedStateHandle, private val repository: ShareRepository) : ViewModel() {

    /**
     * 户型分享
     *
     * @param houseId 户型Id
     */
    fun shareHouse(houseId: String): LiveData<Result<Share>> = liveData {
        // Emits the repository's Result unchanged, failures included, and the block then ends.
        emit(repository.shareHouse(houseId))
    }

    /**
     * 分享商品
     *
     * @param id 商品ID
     */
    fun shareGoods(id: String): LiveData<Result<Share>> = liveData {
        emit(repository.shareGoods(id))
    }

    /**
     * 分享新闻
     *
     * @param id 新闻编号
     */
    fun shareNews(id: String): LiveData<Result<Share>> = liveData {
        emit(repository.shareNews(id))
    }

    /**
     * 分享资讯(公共分享)
     *
     * @param id 资讯编号
     */
    fun shareStandardInfo(id: String): LiveData<Result<Share>> = liveData {
        emit(repository.shareStandardInfo(id))
    }

}
