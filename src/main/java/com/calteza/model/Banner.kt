package com.calteza.model

/**
 * 轮播
 *
 * */
data class Banner(
    val id: String,
    val name: String,
    val type: String,
    val appType: String,
    val status: String,
    val startTime: String,
    val endTime: String,
    val url: String,
    val httpUrl: String,
    val towordType: String,
    val towordUrl: String,
    val createTime: String,
    val createUserId: String,
    val createUserName: String,
    val upTime: String,
    val upUserId: String,
    val upUserName: String
)
