/*
 * UI state holding a selected index (default -1), category pairs and a cover payload.
 */
package jetpack.aac.viewmodel

data class FilterUiState(
    val selectedIndex: Int = -1,
    val categories: List<Pair<String, String>> = listOf(),
    val payload: List<CoverUiState> = listOf()
)
