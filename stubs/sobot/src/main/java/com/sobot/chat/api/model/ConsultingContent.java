// Stand-in for Sobot's api.model.ConsultingContent (the project's own replacement, not Sobot's code).
package com.sobot.chat.api.model;

import java.io.Serializable;

/**
 * A goods card shown at the top of the chat page. With autoSend it is sent as the first message
 * when the page opens: once per goods URL, or on every opening with everyTimeAutoSend.
 */
public class ConsultingContent implements Serializable {
    private String sobotGoodsTitle;
    private String sobotGoodsImgUrl;
    private String sobotGoodsFromUrl;
    private String sobotGoodsDescribe;
    private String sobotGoodsLable;
    private boolean autoSend;
    private boolean everyTimeAutoSend;

    public String getSobotGoodsTitle() { return sobotGoodsTitle; }

    public void setSobotGoodsTitle(String v) { sobotGoodsTitle = v; }

    public String getSobotGoodsImgUrl() { return sobotGoodsImgUrl; }

    public void setSobotGoodsImgUrl(String v) { sobotGoodsImgUrl = v; }

    public String getSobotGoodsFromUrl() { return sobotGoodsFromUrl; }

    public void setSobotGoodsFromUrl(String v) { sobotGoodsFromUrl = v; }

    public String getSobotGoodsDescribe() { return sobotGoodsDescribe; }

    public void setSobotGoodsDescribe(String v) { sobotGoodsDescribe = v; }

    public String getSobotGoodsLable() { return sobotGoodsLable; }

    public void setSobotGoodsLable(String v) { sobotGoodsLable = v; }

    public boolean isAutoSend() { return autoSend; }

    public void setAutoSend(boolean v) { autoSend = v; }

    public boolean isEveryTimeAutoSend() { return everyTimeAutoSend; }

    public void setEveryTimeAutoSend(boolean v) { everyTimeAutoSend = v; }
}
