/*
 * Describes one app release: a version name and a numeric code, two flag strings, a message and a
 * url, all plain fields with no checks.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

/**
 * 应用版本
 */
public class VersionData extends BaseData {
    private String version;
    /**
     * Compare releases by this int: comparing version strings with compareTo puts "1.10" before
     * "1.9".
     */
    private int versionCode;
    /**
     * Both flags are strings, so they are tested with equals and read null when unset.
     */
    private String deleteFlg;
    private String forceFlg;
    private String message;
    private String url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDeleteFlg() {
        return deleteFlg;
    }

    public void setDeleteFlg(String deleteFlg) {
        this.deleteFlg = deleteFlg;
    }

    public String getForceFlg() {
        return forceFlg;
    }

    public void setForceFlg(String forceFlg) {
        this.forceFlg = forceFlg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
