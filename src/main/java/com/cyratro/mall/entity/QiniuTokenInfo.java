/*
 * Pairs an upload host path with a token string; both are plain mutable fields with no validation
 * and stay null until set.
 */
package com.cyratro.mall.entity;

import com.cyratro.mall.base.BaseData;

public class QiniuTokenInfo extends BaseData {
    private String uploadHostPath;
    private String token;

    public String getUploadHostPath() {
        return uploadHostPath;
    }

    public void setUploadHostPath(String uploadHostPath) {
        this.uploadHostPath = uploadHostPath;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
