/*
 * Loads the rent company once when the view model is created and exposes it as one immutable
 * state. The init block starts a coroutine that asks the repository, maps the result into
 * EnterpriseUiState and writes it to the private MutableStateFlow, which the public StateFlow
 * mirrors.
 */
package jetpack.aac.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import jetpack.aac.repository.EnterpriseRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// MVI 模式下的 ViewModel
// 界面状态合并为一个不可变的 State 对象
@HiltViewModel
class EnterpriseViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: EnterpriseRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(EnterpriseUiState())

    /**
     * stateIn with Eagerly starts collecting at once in viewModelScope, so uiState begins at the
     * empty state and follows each later write.
     */
    val uiState: StateFlow<EnterpriseUiState> = _uiState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = _uiState.value
        )

    /**
     * Runs after both flows above are initialised, so the launched write has a target.
     */
    init {
        refreshEnterprise()
    }

    private fun refreshEnterprise() {
        // A success carrying a null enterprise also gives empty strings for each field.
        viewModelScope.launch {
            // 请求失败时回到空状态
            _uiState.value = repository.getRentCompany().map { enterprise ->
                EnterpriseUiState(
                    title = enterprise?.name ?: "",
                    bindNum = enterprise?.usedNum ?: "",
                    inviteCode = enterprise?.code ?: ""
                )
            }.getOrNull() ?: EnterpriseUiState()
        }
    }
}
