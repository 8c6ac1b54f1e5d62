/*
 * Immutable filter state holding the selected category index, the category pairs and the community
 * cover items.
 */
package jetpack.aac.viewmodel

/**
 * selectedIndex starts at -1, which is not an index of any category.
 */
data class CommunityFilterUiState(
    val selectedIndex: Int = -1,
    val categories: List<Pair<String, String>> = emptyList(),
    val payload: List<CommunityCoverUiState> = emptyList())
