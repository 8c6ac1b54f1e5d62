/*
 * Immutable enterprise screen state; every field defaults to an empty string.
 */
package jetpack.aac.viewmodel

data class EnterpriseUiState(
    val title: String = "",
    val bindNum: String = "",
    val inviteCode: String = ""
)
