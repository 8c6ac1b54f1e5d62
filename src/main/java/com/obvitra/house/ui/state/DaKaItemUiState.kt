/*
 * Models each list row as one of three variants that carry display strings plus their source
 * PostsApiModel. Every variant passes a constant view type to the base constructor.
 */
package com.obvitra.house.ui.state

import jetpack.aac.remote_data_source.bean.PostsApiModel

/**
 * Each subclass passes a constant view type (video 0, image 1, text 2), so all instances of one
 * variant report the same value.
 */
sealed class DaKaItemUiState(val viewType: Int) {
    /**
     * Unlike the other variants, this one has no thumbnail, size, type or text fields.
     */
    data class TextUiState(
        val title: String,
        val avatar: String,
        val vip: Boolean,
        val name: String,
        val viewNum: String,
        val postsApiModel: PostsApiModel
    ) : DaKaItemUiState(2)

    data class VideoUiState(
        val thumbnail: String,
        val width: Int,
        val height: Int,
        val type: String,
        val text: String,
        val title: String,
        val avatar: String,
        val vip: Boolean,
        val name: String,
        val viewNum: String,
        val postsApiModel: PostsApiModel
    ) : DaKaItemUiState(0)

    /**
     * Has the same fields as VideoUiState, so only the class and view type 1 tell them apart.
     */
    data class ImageUiState(
        val thumbnail: String,
        val width: Int,
        val height: Int,
        val type: String,
        val text: String,
        val title: String,
        val avatar: String,
        val vip: Boolean,
        val name: String,
        val viewNum: String,
        val postsApiModel: PostsApiModel
    ) : DaKaItemUiState(1)
}
