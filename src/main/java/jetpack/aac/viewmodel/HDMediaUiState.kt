/*
 * Media group state; selectedIndex starts at -1, matching no entry.
 */
package jetpack.aac.viewmodel

data class HDMediaUiState(
    val selectedIndex:Int = -1,
    val list:List<Triple<String,String,String>> = emptyList(),//图标地址，分组名，组id
    val groupList:List<String> = emptyList(),//分组id
)
