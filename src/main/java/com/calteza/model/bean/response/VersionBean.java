/*
 * Plain response holder; versionCode and both update flags are text, so versionCode must be parsed
 * before versions are compared as numbers.
 */
package com.calteza.model.bean.response;

/**
 * The newest app version the server offers (business/operationAppVersion/updateList): where to
 * get it and whether the update is mandatory or advised.
 */
public class VersionBean {
    public String versionCode;
    public String version;
    public String url;
    public String httpUrl;
    public String mandatoryUpdate;
    public String adviceUpdate;
    public String type;
    public String content;
}
