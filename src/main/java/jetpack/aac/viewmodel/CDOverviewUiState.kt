/*
 * Immutable UI state with a title, a subtitle and two string triples, all empty by default.
 */
package jetpack.aac.viewmodel

data class CDOverviewUiState(
    val title: String = "",
    val subTitle: String = "",
    val left: Triple<String, String, String> = Triple("", "", ""),
    val right: Triple<String, String, String> = Triple("", "", "")
)
