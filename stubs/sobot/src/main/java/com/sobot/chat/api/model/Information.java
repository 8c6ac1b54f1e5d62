// Stand-in for Sobot's api.model.Information (the project's own replacement, not Sobot's code).
package com.sobot.chat.api.model;

import java.io.Serializable;

/** Who is chatting, and the goods the chat is about; passed to the chat page in its arguments. */
public class Information implements Serializable {
    private String partnerid;
    private String app_key;
    private String user_nick;
    private String user_tels;
    private String face;
    private ConsultingContent content;

    public String getPartnerid() { return partnerid; }

    public void setPartnerid(String partnerid) { this.partnerid = partnerid; }

    public String getApp_key() { return app_key; }

    public void setApp_key(String app_key) { this.app_key = app_key; }

    public String getUser_nick() { return user_nick; }

    public void setUser_nick(String user_nick) { this.user_nick = user_nick; }

    public String getUser_tels() { return user_tels; }

    public void setUser_tels(String user_tels) { this.user_tels = user_tels; }

    public String getFace() { return face; }

    public void setFace(String face) { this.face = face; }

    public ConsultingContent getContent() { return content; }

    public void setContent(ConsultingContent content) { this.content = content; }
}
