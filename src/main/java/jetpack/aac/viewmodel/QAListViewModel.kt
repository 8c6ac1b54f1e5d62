/*
 * Supplies a question-and-answer list screen with a cached paged stream of questions. The "type"
 * and "id" navigation arguments read from SavedStateHandle choose the stream's source. It also
 * sends thumbs-up requests for a question's first answer and reports the outcome through a
 * caller-supplied callback.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import jetpack.aac.remote_data_source.bean.Question
import jetpack.aac.repository.PAGING_INITIAL_KEY
import jetpack.aac.repository.PAGING_PAGE_SIZE
import jetpack.aac.repository.QARepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class QAListViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: QARepository
) : ViewModel() {
    /**
     * Both values are null when the arguments are absent; a null type falls to the else branch
     * below.
     */
    private val id = savedStateHandle.get<String>("id")
    private val type = savedStateHandle.get<String>("type")
    private var _uiState = MutableStateFlow(HouseCenterUiState())
    val uiState: StateFlow<HouseCenterUiState> = _uiState

    /**
     * The lambda runs whenever Pager needs a fresh PagingSource, for example after invalidation.
     * cachedIn keeps loaded pages in viewModelScope, so a recreated screen resumes without
     * reloading.
     */
    val flow: Flow<PagingData<Question>> = Pager(PagingConfig(PAGING_PAGE_SIZE), initialKey = PAGING_INITIAL_KEY) {
        when (type) {
            "community" -> {
                // For "community", id may still be null and is passed on unchanged.
                repository.createQAPagingSource(id)
            }
            "user" -> {
                repository.createMyQAPagingSource()
            }
            else -> {
                repository.createQAPagingSource()
            }
        }
    }.flow.cachedIn(viewModelScope)

    // 点赞状态
    private var _thumbsUpUiState = MutableStateFlow<Boolean?>(null)
    val thumbsUpUiState: StateFlow<Boolean?> = _thumbsUpUiState

    init {
        refresh()
    }

    //点赞
    fun onThumbsUpClick(question: Question, block: (Boolean) -> Unit) {
        viewModelScope.launch {
            val communityId = question.communityId
            val questionId = question.questionId
            // Only the first answer is targeted; with null or empty answers, answerId and avatar
            // are both null and still sent.
            val answerId = question.answers?.firstOrNull()?.id
            val avatar = question.answers?.firstOrNull()?.avatar
            repository.likeQA(communityId, questionId, answerId, avatar).run {
                // block receives isSuccess of the returned Result and runs on viewModelScope's
                // main-thread dispatcher.
                block(isSuccess)
            }
        }
    }

    private fun refresh() {
        viewModelScope.launch {

        }
    }

    /**
     * The generated id stays fixed for this ViewModel's lifetime, so it survives configuration
     * changes.
     */
    val rvId = View.generateViewId()
}
