/*
 * Declares the account operations as suspend functions that return Result, so callers handle
 * failure without catching exceptions. It covers avatar upload, profile edits and reads, blacklist
 * reads and removal, feedback, logout, account removal and do-not-disturb settings. Most write
 * operations return an Int, and every parameter is nullable.
 */
package com.obvitra.house.data.repository

import jetpack.aac.remote_data_source.bean.BlacklistApiModel
import jetpack.aac.remote_data_source.bean.UserApiModel

interface UserRepository {

    /**
     * 上传用户头像
     */
    suspend fun updateAvatar(path: String?): Result<String>

    /**
     * 修改用户信息
     */
    suspend fun updateUser(
        imageUrl: String?,
        nickName: String?,
        sex: String?,
        age: String?,
        remark: String?
    ): Result<Int>

    /**
     * 读取用户信息
     */
    suspend fun readUser(): Result<UserApiModel>

    /**
     * 修改黑名单
     */
    suspend fun removeBlackList(userId: String?): Result<Int>

    /**
     * 读取黑名单
     */
    suspend fun readBlackList(): Result<List<BlacklistApiModel>>

    /**
     * 用户反馈
     */
    suspend fun feedback(content: String?): Result<Int>

    /**
     * 退出登录
     */
    suspend fun logout(): Result<Int>

    /**
     * 注销用户
     */
    suspend fun logOff(): Result<Int>

    /**
     * 设置免打扰
     */
    suspend fun noDisturb(isDisturb: String?,startTime:String?,endTime:String?): Result<Int>
}
