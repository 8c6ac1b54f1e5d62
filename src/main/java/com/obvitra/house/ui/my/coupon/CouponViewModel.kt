/*
 * Exposes a paged list of coupons mapped into display rows, plus actions to redeem a code and to
 * use a coupon. Pages come from the repository through an invalidating factory. After exchange
 * succeeds, or after useCoupon's repository call returns, the code invalidates that factory, so
 * the pager builds a fresh source and reloads. updateCode must store the code before exchange
 * reads it.
 */
package com.obvitra.house.ui.my.coupon

import androidx.fragment.app.DialogFragment
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.obvitra.house.data.repository.CouponRepository
import java.lang.ref.WeakReference
import javax.inject.Inject
import jetpack.aac.remote_data_source.bean.CouponApiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class CouponViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: CouponRepository
) : ViewModel() {

    /**
     * state is useState plus one, so a missing useState gives 1.
     */
    data class ItemUiState(
        val id:Long,
        val title : String,
        val dates : String,
        val rule : String,
        val ruleDetail:String,
        val state:Int
    )

    /**
     * exchange sends whatever this holds when it is called; it stays empty until updateCode runs.
     */
    var redemptionCode:String =""
    private set
    /**
     * Each invalidate drops the current source, and the pager calls this lambda for a new one.
     */
    private val pagingSourceFactory = InvalidatingPagingSourceFactory<Int,CouponApiModel>{repository.getHousePagingSource()}

    /**
     * Loading starts at key 1 with 10 items per page; cachedIn keeps the mapped pages in
     * viewModelScope so new collectors reuse them.
     */
    val flow: Flow<PagingData<ItemUiState>> = Pager(
        PagingConfig(pageSize = 10),
        1,
        pagingSourceFactory,
    ).flow.map { pagingData ->
        pagingData.map {
            // A null id becomes -1, and a null name or instruction becomes empty.
            ItemUiState(
                it.id?:-1,
                it.name?:"",
                it.availableStartTime+"-"+it.availableEndTime,
                "规则",
                it.useInstruction?:"",
                (it.useState?:0)+1

            )
        }
    }.cachedIn(viewModelScope)


    fun refresh() {
        pagingSourceFactory.invalidate()
    }

    fun exchange(dialog : DialogFragment) {
        // Held weakly so the coroutine does not keep the dialog alive; a failed exchange leaves
        // the dialog open and the list unchanged.
        val dialogRef = WeakReference(dialog)
        viewModelScope.launch {
           val result = repository.exchangeCoupon(redemptionCode)
            if (result.isSuccess) {
                // Dismisses only while the fragment is still added.
                dialogRef.get()?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
                refresh()
            }
        }
    }

    fun useCoupon(id: Long) {
        viewModelScope.launch {
            repository.useCoupon(id)
            // The list reloads once the repository call returns.
            refresh()
        }
    }

    fun updateCode(code: String) {
        redemptionCode = code
    }


}
