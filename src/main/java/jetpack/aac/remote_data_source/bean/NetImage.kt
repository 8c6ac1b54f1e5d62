/*
 * Holds one image's addresses: two URL fields and a QR URL, all optional.
 */
package jetpack.aac.remote_data_source.bean

data class NetImage(
    val httpUrl: String? = null,
    val url: String? = null,
    val httpQrUrl:String? = null,
)
