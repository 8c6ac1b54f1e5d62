/*
 * Holds the state of a question-publishing form, with the community, tag, topic and question text
 * each kept in its own state flow and set by the on* handlers. On creation, refresh loads the tag
 * and topic choice lists. When an "id" argument is present, refresh also presets the community
 * with that id and its fetched name. onPublishClick reads the current selections, fetches the
 * user's image URL, passes everything to publishQuestion and reports success through its callback.
 */
package com.obvitra.house.ui.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.HouseDetailRepository
import com.obvitra.house.data.repository.MyRepository
import com.obvitra.house.data.repository.QARepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class QAPublishViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: QARepository,
    private val houseDetailRepository: HouseDetailRepository,
    private val myRepository: MyRepository
) : ViewModel() {
    /**
     * Read once from the navigation arguments; when present it fixes the community, as used by
     * communityEnable and refresh.
     */
    private val id = savedStateHandle.get<String>("id")

    private val _tagUiState = MutableStateFlow<List<Pair<String, String>>>(emptyList())
    private val _selectedCommunity = MutableStateFlow<Pair<String, String>?>(null) // id -> name
    private val _selectedTag = MutableStateFlow<String?>(null)
    private val _selectedTopic = MutableStateFlow<Pair<String, String>?>(null)
    private val _changedQuestion = MutableStateFlow<String?>(null)
    val tagUiState = _tagUiState.asStateFlow()
    /**
     * False when the screen was opened with an id, because refresh then presets the community.
     */
    val communityEnable: Boolean
        get() = id == null
    val selectedCommunity = _selectedCommunity.asStateFlow()
    val selectedTag = _selectedTag.asStateFlow()
    val selectedTopic = _selectedTopic.asStateFlow()
    val changedQuestion = _changedQuestion.asStateFlow()


    fun onCommunitySelected(communityId: String, communityName: String) {
        _selectedCommunity.value = communityId to communityName
    }

    fun onTagClick(tag: String?) {
        _selectedTag.value = tag
    }

    fun onTopicSelected(topicId: String, topicName: String) {
        _selectedTopic.value = topicId to topicName
    }

    fun onTextChanged(question: String?) {
        _changedQuestion.value = question
    }

    /**
     * No selection is required here, since each unset value goes out as an empty string. A failed
     * user-info fetch only empties the image URL, and publishing still proceeds. block runs inside
     * the coroutine once the request returns, and receives true only if publishQuestion succeeded.
     */
    fun onPublishClick(block: (Boolean) -> Unit) {
        viewModelScope.launch {
            val selectedCommunity = _selectedCommunity.value
            val selectedTopic = _selectedTopic.value

            val selectedCommunityId = selectedCommunity?.first ?: ""
            val selectedCommunityName = selectedCommunity?.second ?: ""
            val selectedTopicId = selectedTopic?.first ?: ""
            val selectedTopicName = selectedTopic?.second ?: ""
            val selectedTag = _selectedTag.value ?: ""
            val changedQuestion = _changedQuestion.value ?: ""
            val userImageUrl = myRepository.fetchUserInfo().getOrNull()?.imageUrl ?: ""
            val result = repository.publishQuestion(
                selectedCommunityId,
                selectedCommunityName,
                selectedTag,
                selectedTopicId,
                selectedTopicName,
                changedQuestion,
                userImageUrl
            )
            block(result.isSuccess)
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this must stay above
     * init; otherwise refresh's coroutine could touch it before it is assigned.
     */
    private val _topicUiState = MutableStateFlow<List<Pair<String, String>>>(emptyList())
    val topicUiState = _topicUiState.asStateFlow()

    init {
        refresh()
    }

    private fun refresh() {
        viewModelScope.launch {
            // If the detail fetch fails, the id is still selected, paired with an empty name.
            if (id != null) {
                val communityName = houseDetailRepository.fetchCommunityDetail(id).getOrNull()?.communityName ?: ""
                _selectedCommunity.value = id to communityName
            }
            // A failed fetch yields an empty list, and null fields become empty strings, e.g.
            // infoCode null with infoName "A" gives "" to "A". Tags and topics load one after the
            // other, so topics appear only after the tag request completes.
            val tags = repository.fetchQATags()
                .map { list ->
                    list.map {
                        (it.infoCode ?: "") to (it.infoName ?: "")
                    }
                }.getOrNull() ?: emptyList()
            _tagUiState.value = tags
            val topics = repository.list4Enable()
                .getOrNull()?.map {
                    (it.id ?: "") to (it.name ?: "")
                } ?: emptyList()
            _topicUiState.value = topics
        }

    }
}
