package jetpack.aac.viewmodel

/**
 * One square tab: id is the channel the tab's posts are requested by (the category's towordUrl),
 * label the name the tab shows.
 */
data class CircleCategory(
    val id: String,
    val label: String
)
