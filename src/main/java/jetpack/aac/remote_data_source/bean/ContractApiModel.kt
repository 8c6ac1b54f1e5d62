/*
 * Holds one contract record, or a nested part or relation of one, as plain values; the parts and
 * relations lists hold further instances of this class, so records can nest to any depth.
 */
package jetpack.aac.remote_data_source.bean

/**
 * Every property is nullable and defaults to null, so any subset can be given and the rest read as
 * null. Prices, times and states stay strings that callers must parse. Equality and copy cover
 * every property, nested lists included.
 */
data class ContractApiModel(
    val name: String? = null,
    val status: String? = null,
    val httpDownloadUrl: String? = null,
    val email: String? = null,
    val httpAttUrlList: List<String>? = null,
    val fileName: String? = null,
    val readed: String? = null,
    val id: String? = null,
    val serial: String? = null,
    val houseId: String? = null,
    val houseAddress: String? = null,
    val sellUserName: String? = null,
    val sellUserPhone: String? = null,
    val buyUserName: String? = null,
    val buyUserPhone: String? = null,
    val state: String? = null,
    val createTime: String? = null,
    val createName: String? = null,
    val createUserName: String? = null,
    val createUserPhone: String? = null,
    val dealPrice: String? = null,
    val dealPriceWan: String? = null,
    val parts: List<ContractApiModel>? = null,
    val partId: String? = null,
    val contractId: String? = null,
    val flowId: String? = null,
    val partType: String? = null,
    val partTypeName: String? = null,
    val fileSrc: String? = null,
    val signState: String? = null,
    val signStateStr: String? = null,
    val suffixType: String? = null,
    val signStartTime: String? = null,
    val typeName: String? = null,
    val updateTime: String? = null,
    val relations: List<ContractApiModel>? = null
)
