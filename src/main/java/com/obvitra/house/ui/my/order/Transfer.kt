package com.obvitra.house.ui.my.order

/**
 * 转账状态
 * Description	Status	Code
 * 未告知	I	059001
 * 未转账	II	059002
 * 未核实	III	059003
 * 未实收	IV	059004
 * 已核实	V	059005
 * 已实收	VI	059006
 * 现金	VII	059007
 * 转账	VIII	059008
 * 支票	IX	059009
 * 转信用	X	059010
 * 其他	XI	059011
 */
enum class Transfer(val status: String) {
    /**
     * Codes 059001 to 059011 follow declaration order. VII to XI are payment methods rather than
     * transfer states.
     */
    I("059001"), II("059002"), III("059003"), IV("059004"), V("059005"), VI("059006"), VII("059007"), VIII("059008"), IX("059009"), X("059010"), XI("059011");
}
