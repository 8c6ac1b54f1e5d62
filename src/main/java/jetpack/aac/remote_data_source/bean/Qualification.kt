package jetpack.aac.remote_data_source.bean

/**
 * Every field is nullable and defaults to null, so an instance can be built from a partial payload
 * and any absent key just stays null. Callers must null-check each value, familyList included,
 * before use. Code fields such as cardType, marriage and status come paired with a matching *Str
 * description field.
 */
data class Qualification(
    val id: String ?= null,                //id标识
    val applyId: String ?= null,           //流程号
    val cardType: String ?= null,          //证件类型
    val cardTypeStr: String ?= null,       //证件类型描述
    val card: String ?= null,              //证件号
    val familyType: String ?= null,        //家庭类型
    val familyTypeStr: String ?= null,     //家庭类型描述
    val register: String ?= null,          //户籍
    val marriage: String ?= null,          //婚姻状态代码
    val marriageStr: String ?= null,        //婚姻状态描述
    val liveCardType: String ?= null,      //居住证证件类型
    val liveCardTypeStr: String ?= null,   //居住证证件类型描述
    val liveCard: String ?= null,          //居住证号码
    val liveCardPeriod: String ?= null,    //居住证有效期
    val familyNum: String ?= null,         //家庭人数
    val name: String ?= null,              //姓名
    val retCode: String ?= null,           //返回码
    val httpFormUrl: String ?= null,       //表单回显地址
    val email: String ?= null,             //电邮
    val houseNum: String ?= null,          //住房数量
    val ownerName: String ?= null,         //房东姓名
    val ownerPhone: String ?= null,        //房东电话
    val houseAddress: String ?= null,      //住房地址
    val housePost: String ?= null,         //住房邮编
    val countyCode: String ?= null,        //住房（居住区县）区县
    val countyName: String ?= null,        //住房（居住区县）区县 名称
    val familyList: List<Family> ?= null,  //家庭构成
    val serial: String ?= null,            //请求发起方流水号
    val status: String ?= null,            //状态
    val statusStr: String ?= null,         //状态描述
    val reviewResultDesc: String ?= null,  //审核内容
    val httpFormNotifyUrl: String ?= null  //表单异步通知地址
)
