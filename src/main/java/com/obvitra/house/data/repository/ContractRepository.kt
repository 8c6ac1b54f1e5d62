/*
 * Declares suspend operations for contracts, a pending-message banner, contract email, e-sign file
 * URLs and contract parts, each reporting success or failure through Result.
 */
package com.obvitra.house.data.repository

import jetpack.aac.remote_data_source.bean.BannerInfo
import jetpack.aac.remote_data_source.bean.ContractApiModel

interface ContractRepository {
    suspend fun readContractList(): Result<List<ContractApiModel>>

    suspend fun readMyPendingMsg(): Result<BannerInfo>

    suspend fun readEmail(): Result<ContractApiModel>

    suspend fun sendEmail(
        email: String,
        subject: String,
        attachFile: String
    ): Result<ContractApiModel>

    suspend fun readESignFileUrl(flowId: String): Result<String>

    suspend fun readPart(partId: String): Result<ContractApiModel>
}
