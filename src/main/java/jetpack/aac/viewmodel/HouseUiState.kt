/*
 * Immutable display state for one house listing; every field defaults to empty, so a no-argument
 * instance is a blank placeholder.
 */
package jetpack.aac.viewmodel

data class HouseUiState(
    val id: String = "",
    val thumbnail: String = "",
    val title: String = "",
    val subTitle: String = "",
    val tags: List<String> = listOf(),
    val totalPrice: String = "",
    val unitPrice: String = "",
    val priceType: String = "",
    val priceContent: String = ""
)
