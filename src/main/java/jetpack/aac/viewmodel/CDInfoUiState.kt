/*
 * UI state holding expanded and collapsed string-pair lists and a property id.
 */
package jetpack.aac.viewmodel

data class CDInfoUiState(
    val expandList: List<Pair<String, String>> = listOf(),
    val collapseList: List<Pair<String, String>> = listOf(),
    val propertyId: String = "",
)
