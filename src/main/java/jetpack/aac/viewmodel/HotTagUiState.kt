/*
 * Hot tag state; selectedIndex -1 lies outside any valid index.
 */
package jetpack.aac.viewmodel

data class HotTagUiState(
    val selectedIndex:Int = -1,
    val hotTagList:List<Pair<String,String>> = emptyList()
)
