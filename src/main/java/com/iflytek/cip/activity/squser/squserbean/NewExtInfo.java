/*
 * Plain data holder for six string fields about a user, covering status, phone, type, level,
 * organisation code and a representative name. Each getter and setter reads or writes its field
 * exactly as given, with no checks or conversion.
 */
package com.iflytek.cip.activity.squser.squserbean;

public class NewExtInfo {
    public String getAUTH_STATUS() {
        return AUTH_STATUS;
    }

    public void setAUTH_STATUS(String AUTH_STATUS) {
        this.AUTH_STATUS = AUTH_STATUS;
    }
    public String getMOBILE_PHONE() {
        return MOBILE_PHONE;
    }

    public void setMOBILE_PHONE(String MOBILE_PHONE) {
        this.MOBILE_PHONE = MOBILE_PHONE;
    }

    public String getUSER_TYPE() {
        return USER_TYPE;
    }

    public void setUSER_TYPE(String USER_TYPE) {
        this.USER_TYPE = USER_TYPE;
    }
    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }
    public String getORG_CODE() {
        return ORG_CODE;
    }

    public void setORG_CODE(String ORG_CODE) {
        this.ORG_CODE = ORG_CODE;
    }
    public String getLEGAL_REPRESENTATIVE_NAME() {
        return LEGAL_REPRESENTATIVE_NAME;
    }

    public void setLEGAL_REPRESENTATIVE_NAME(String LEGAL_REPRESENTATIVE_NAME) {
        this.LEGAL_REPRESENTATIVE_NAME = LEGAL_REPRESENTATIVE_NAME;
    }
    /**
     * Fields are declared after the accessors and all start as null until a setter runs.
     */
    private String AUTH_STATUS;
    private String MOBILE_PHONE;
    private String USER_TYPE;
    private String authLevel;

    private String ORG_CODE;
    private String LEGAL_REPRESENTATIVE_NAME;

}
