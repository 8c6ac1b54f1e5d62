/*
 * Describes one welcome screen record: server fields are nullable strings defaulting to null,
 * followed by two mutable flags.
 */
package jetpack.aac.remote_data_source.bean

data class CrowCodeInfo(val infoId: String? = null,//主键ID
                        val setId: String? = null,//公寓设置主键ID
                        val infoCode: String? = null,//迎宾屏编码数
                        var infoName: String? = null,//迎宾屏名
                        val infoState: String? = null,//迎宾屏状态
                        val infoLevel: String? = null,//迎宾屏层级
                        val infoFcode: String? = null,//迎宾屏前缀
                        val infoCreatetime: String? = null,//迎宾屏创建时间
                        val infoCreateuserid: String? = null,//迎宾屏创建人ID
                        val infoCreateusername: String? = null,//迎宾屏创建人名称
                        val infoOrder: String? = null,//迎宾屏排序
                        var selected: Boolean = false,
                        var isActivated: Boolean = false)//是否注册
