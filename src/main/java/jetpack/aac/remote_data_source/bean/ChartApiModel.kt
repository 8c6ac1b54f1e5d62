/*
 * Holds chart data: legend labels, x-axis labels and three integer price series, all nullable.
 */
package jetpack.aac.remote_data_source.bean

data class ChartApiModel(
    val legends: List<String>? = null,
    val xaxis: List<String>? = null,
    val yaxis4Price: List<Int>? = null,
    val yaxis4PriceTwo: List<Int>? = null,
    val yaxis4PriceThree: List<Int>? = null
)
