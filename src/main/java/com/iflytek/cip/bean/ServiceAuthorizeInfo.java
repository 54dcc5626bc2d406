/*
 * Holds three authorization strings plus an integer type that a multi-item list adapter reads
 * through getItemType to choose how each row is laid out.
 */
package com.iflytek.cip.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ServiceAuthorizeInfo implements MultiItemEntity {

    private String authorizeName ;
    private String secretName ;
    private String authorizeParam;
    /**
     * Defaults to 0 until setType runs; it has no plain getter and is read back only through
     * getItemType.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public String getAuthorizeName() {
        return authorizeName;
    }

    public void setAuthorizeName(String authorizeName) {
        this.authorizeName = authorizeName;
    }

    public String getSecretName() {
        return secretName;
    }

    public void setSecretName(String secretName) {
        this.secretName = secretName;
    }

    public String getAuthorizeParam() {
        return authorizeParam;
    }

    public void setAuthorizeParam(String authorizeParam) {
        this.authorizeParam = authorizeParam;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
