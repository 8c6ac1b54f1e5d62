/*
 * Keeps the contract screen's state: contracts are read from ContractRepository when the view
 * model is created and again on refresh, then mapped into item records and published through
 * uiState. The other public calls each run one repository request in viewModelScope and hand the
 * result to a callback instead of the state flow. Callbacks are invoked from the launched
 * coroutine, after the request finishes.
 */
package com.obvitra.house.ui.contract

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvitra.house.data.repository.ContractRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import jetpack.aac.remote_data_source.bean.ContractApiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ContractViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,

    private val contractRepository: ContractRepository
) : ViewModel() {

    /**
     * Starts with selectedIndex at -1, and no code in this class changes it.
     */
    data class UiState(
        val selectedIndex: Int = -1,
        val list: List<ContractItemUiState> = listOf()
    )

    /**
     * Each triple in list is one detail row as label, value and an extra field, such as the
     * trader's phone.
     */
    data class ContractItemUiState(
        val id: String = "", val createTime: String = "",
        val houseAddress: String = "",
        val phoneNumber: String = "",

        val list: List<Triple<String, String, String>> = listOf(),
        val partList: List<PartItemUiState> = listOf()
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        refreshAll()
    }

    fun refresh() {
        refreshAll()
    }

    /**
     * Only list is replaced, so selectedIndex survives a refresh; a failed read yields an empty
     * list and clears the rows already shown.
     */
    private fun refreshAll() {
        viewModelScope.launch {
            val list = contractRepository.readContractList()
                .map { it.toContractList() }.getOrNull() ?: listOf()
            _uiState.value = _uiState.value.copy(list = list)
        }
    }

    /**
     * index and partIndex are looked up in the current state with get, so both must lie in range
     * or the launched coroutine throws.
     */
    fun readFileUrl(
        index: Int, partIndex: Int, block: (fileName: String, fileURL: String, id: String, apiUrl: Boolean) -> Unit
    ) {
        viewModelScope.launch {
            val partItemUiState = _uiState.value.list.get(index).partList.get(partIndex)
            val fileName = partItemUiState.fileName
            val id = partItemUiState.id
            // apiUrl records whether the URL came straight from the part's fileSrc rather than
            // from the e-sign lookup below.
            val apiUrl = partItemUiState.fileUrl.isNotBlank()
            // With a blank fileUrl the URL is fetched by flowId; a blank flowId or a failed
            // request leaves it empty.
            val fileURL: String = partItemUiState.fileUrl.takeIf { it.isNotBlank() } ?: let {
                val flowId = partItemUiState.flowId
                if (flowId.isNotBlank()) {
                    contractRepository.readESignFileUrl(flowId).getOrNull() ?: ""
                } else {
                    ""
                }
            }
            // When no URL was found the callback is skipped, so the caller gets no signal at all.
            if (fileURL.isNotBlank()) {
                block.invoke(fileName, fileURL, id, apiUrl)
            }
        }
    }

    fun readEmail(block: (email: String) -> Unit) {
        viewModelScope.launch {
            // A failed request or a null model both pass an empty string to the callback.
            block.invoke(contractRepository.readEmail().getOrNull()?.email ?: "")
        }
    }

    fun sendEmail(
        email: String, subject: String, attachFile: String, block: (isSuccess: Boolean) -> Unit
    ) {
        viewModelScope.launch {
            val result = contractRepository.sendEmail(email, subject, attachFile)
            block.invoke(result.isSuccess)
        }
    }

    fun readPart(partId: String, block: (list: List<Triple<String, String, String>>) -> Unit) {
        viewModelScope.launch {
            val part =
                contractRepository.readPart(partId).getOrNull() ?: ContractApiModel()
            // Relation rows come first from part.relations; when signStartTime is present a
            // progress row is put in front, so two relations give three rows.
            val list = (part.relations?.map {
                Triple(
                    "${it.typeName}：${it.name}",
                    (it.updateTime?.let { "签署时间：${it}" } ?: ""),
                    (it.signStateStr ?: "")
                )
            } ?: listOf()).let { relationList ->
                part.signStartTime?.let { signStartTime ->
                    listOf(
                        Triple(
                            "签约进展",
                            "发起时间：${signStartTime}",
                            ""
                        )
                    ) + relationList
                } ?: relationList
            }
            block(list)
        }
    }

    /**
     * The deal price is parsed as a float and cut to an integer, so "120.5" is shown as "120万".
     */
    private fun List<ContractApiModel>.toContractList(): List<ContractItemUiState> {
        return this.map {
            ContractItemUiState(it.id ?: "",
                "成交日期：${it.createTime}",
                it.houseAddress ?: "",
                it.createUserPhone ?: "",
                listOf(
                    Triple("买受人", it.buyUserName ?: "", ""),
                    Triple("出卖人", it.sellUserName ?: "", ""),
                    Triple(
                        "成交价",
                        "${it.dealPriceWan?.toFloatOrNull()?.toInt().toString()}万",
                        ""
                    ),
                    Triple("交易师", it.createUserName ?: "", it.createUserPhone ?: ""),
                ),
                it.parts?.toPartList() ?: listOf()
            )
        }
    }

    /**
     * partTypeName fills both partTypeName and fileName, and fileSrc becomes fileUrl; the
     * arguments are positional, so their order must follow PartItemUiState.
     */
    private fun List<ContractApiModel>.toPartList(): List<PartItemUiState> {
        return (this.map {
            PartItemUiState(
                it.partId ?: "",
                it.flowId ?: "",
                it.signStateStr ?: "",
                it.partTypeName ?: "",
                it.createUserPhone ?: "",
                it.partTypeName ?: "",
                it.fileSrc ?: ""
            )
        })
    }

    /**
     * A blank fileUrl makes readFileUrl fall back to the flowId lookup.
     */
    data class PartItemUiState(
        val id: String = "",
        val flowId: String = "",
        val signStateStr: String = "",

        val partTypeName: String = "",
        val phoneNumber: String = "",

        val fileName: String = "",
        val fileUrl: String = ""
    )
}
