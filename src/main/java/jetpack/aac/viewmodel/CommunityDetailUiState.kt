package jetpack.aac.viewmodel

import jetpack.aac.remote_data_source.bean.House
import jetpack.aac.remote_data_source.bean.Question

// 详情页的聚合状态
data class CommunityDetailUiState(
    // 视频模块
    val hdMediaUiState: HDMediaUiState = HDMediaUiState(),
    // 概览模块
    val cdOverviewUiState: CDOverviewUiState = CDOverviewUiState(),
    // 资料模块
    val cdInfoUiState: CDInfoUiState = CDInfoUiState(),
    // 问答模块
    val qaList: List<Question> = listOf(),
    // 地图模块
    val hdMapUiState: HDMapUiState = HDMapUiState(),
    // 户型图模块
    val houseList: List<House> = listOf(),
    // 分享数据
    val share: Triple<String, String, String> = Triple("", "", ""),
    val communityId: String = "",
    val communityName: String = "",
    // 底部组件数据
    val bottomBar: Pair<String, String> = Pair("", ""),
    // 数据是否加载完成
    val initialize: Boolean = false,
)
