/*
 * Plain mutable holder of nine string fields, each with a getter and setter that store and return
 * values unchanged, with no validation or conversion.
 */
package com.iflytek.cip.bean;

public class JudgeSign {

    private String phone;
    /**
     * Dates are kept as raw strings, so no format is checked here; signDate and validDate hold
     * whatever text the setter was given.
     */
    private String signDate;
    private String signLevel;
    /**
     * Flag values are strings rather than booleans, so callers compare them with equals; every
     * field stays null until its setter runs.
     */
    private String signFlag;
    private String signNo;
    private String aab301;
    private String transFlag;
    private String validDate;
    private String regionName;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSignDate() {
        return signDate;
    }

    public void setSignDate(String signDate) {
        this.signDate = signDate;
    }

    public String getSignLevel() {
        return signLevel;
    }

    public void setSignLevel(String signLevel) {
        this.signLevel = signLevel;
    }

    public String getSignFlag() {
        return signFlag;
    }

    public void setSignFlag(String signFlag) {
        this.signFlag = signFlag;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getAab301() {
        return aab301;
    }

    public void setAab301(String aab301) {
        this.aab301 = aab301;
    }

    public String getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
