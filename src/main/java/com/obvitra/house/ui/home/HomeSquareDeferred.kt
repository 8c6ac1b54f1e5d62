package com.obvitra.house.ui.home

import jetpack.aac.remote_data_source.bean.PostsApiModel

suspend fun HomeViewModel.fetchSquareList(): List<PostsApiModel> {

    // Requests page 1 with 8 posts; a failure or missing data gives null.
    val posts = homeRepository.getSquareList(1, 8).getOrNull()?.data?.toMutableList()

    return if (posts != null) {
        // An empty entry is appended after the fetched posts
        posts.add(PostsApiModel())
        posts.toList()
    } else {
        listOf()
    }
}
