/*
 * Loads the question tags when created and publishes a user's question for one community. Tags
 * reach uiState as code-name pairs. The screen sets question and selectedIndex, then calls
 * onPublishClick, which looks up the community name and the user's image URL before sending the
 * question. The result lands in publishState.
 */
package jetpack.aac.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import jetpack.aac.repository.HouseDetailRepository
import jetpack.aac.repository.MyRepository
import jetpack.aac.repository.QARepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class QAPublishViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: QARepository,
    private val houseDetailRepository: HouseDetailRepository,
    private val myRepository: MyRepository
) : ViewModel() {

    val communityId: String = savedStateHandle["id"] ?: ""

    var selectedIndex: String? = null
    private val _uiState = MutableStateFlow<List<Pair<String, String>>>(emptyList())
    val uiState: StateFlow<List<Pair<String, String>>> = _uiState

    var question: String = ""

    /**
     * Stays null until a publish call finishes, then holds true or false from the result's
     * isSuccess.
     */
    private val _publishState = MutableStateFlow<Boolean?>(null)
    val publishState: StateFlow<Boolean?> = _publishState

    init {
        refresh()
    }

    fun onPublishClick() {
        viewModelScope.launch {
            // A failed lookup of either value falls back to an empty string rather than stopping
            // the publish.
            val name = houseDetailRepository.fetchCommunityDetail(communityId)
                .getOrNull()?.communityName ?: ""
            val imageUrl = myRepository.getUserInfo()
                .getOrNull()?.imageUrl ?: ""

            _publishState.value = repository.publishQuestion(
                communityId, name, imageUrl, question, selectedIndex ?: ""
            ).isSuccess
        }
    }

    private fun refresh() {
        viewModelScope.launch {
            // A failed fetch leaves an empty list, and a null code or name becomes an empty
            // string.
            _uiState.value = repository.fetchQATags()
                .getOrNull()
                ?.map { Pair(it.infoCode ?: "", it.infoName ?: "") }
                ?: emptyList()
        }
    }

}
