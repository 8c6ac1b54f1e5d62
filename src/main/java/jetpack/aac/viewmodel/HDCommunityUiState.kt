/*
 * Immutable state for one community view; every field defaults to empty.
 */
package jetpack.aac.viewmodel

data class HDCommunityUiState(
    val communityId: String = "",
    val communityName: String = "",
    val list: List<Pair<String, String>> = emptyList(),//户型名，面积
    val propertyId: String = "",
    val cover: String = "",
    val popularity: String = "",
)
