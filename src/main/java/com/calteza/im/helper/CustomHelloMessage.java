/*
 * The JSON payload of the custom message, written and parsed with Gson in ChatLayoutHelper; field
 * names become the JSON keys.
 */
package com.calteza.im.helper;

// 这个类作为自定义消息的例子，业务方可参考
// 更复杂的数据格式，业务方可以自定义比如protobuf等方式
public class CustomHelloMessage {
    String businessID = "text_link";
    String text = "欢迎加入云通信IM大家庭！";
    String link = "https://cloud.tencent.com/document/product/269/3794";
    int version = 0;
}
