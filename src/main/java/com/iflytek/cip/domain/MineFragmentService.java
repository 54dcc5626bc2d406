/*
 * Carries one service entry as sixteen String fields with plain getters and setters and no logic.
 * Twelve of the fields share names with ServiceAndroidDetail: serviceId, serviceName, iconUrl,
 * serviceAddrType, serviceAddr, packageName, serviceJoinType, serviceVersion, installPackageName,
 * startPage, versionName and authType. The other four, method, serviceCode, serviceInterfaceUrl
 * and usedMarkId, have no counterpart there, while ServiceAndroidDetail's id and isAddHeader have
 * none here. Values are held exactly as set, so unset fields read as null.
 */
package com.iflytek.cip.domain;

public class MineFragmentService {

    /**
     * authType : string
     * iconUrl : string
     * installPackageName : string
     * method : string
     * packageName : string
     * serviceAddr : string
     * serviceAddrType : string
     * serviceCode : string
     * serviceId : string
     * serviceInterfaceUrl : string
     * serviceJoinType : string
     * serviceName : string
     * serviceVersion : string
     * startPage : string
     * usedMarkId : string
     * versionName : string
     */
    private String authType;
    /**
     * Every field is a String, including ones that hold type codes or flags, so any number or
     * yes/no meaning is up to the caller.
     */
    private String iconUrl;
    private String installPackageName;
    /**
     * method has no counterpart in ServiceAndroidDetail, so it has to be copied by hand if the two
     * are mapped onto each other.
     */
    private String method;
    private String packageName;
    private String serviceAddr;
    /**
     * ServiceAndroidDetail documents 0 for a URL address and 1 for a service name; nothing here
     * enforces either value.
     */
    private String serviceAddrType;
    /**
     * serviceCode is kept separate from serviceId, and neither one is checked for uniqueness.
     */
    private String serviceCode;
    private String serviceId;
    /**
     * Another field found only in this class alongside method, serviceCode and usedMarkId.
     */
    private String serviceInterfaceUrl;
    /**
     * ServiceAndroidDetail documents 0 as embedded and 2 as not joined; here any string is
     * accepted.
     */
    private String serviceJoinType;
    private String serviceName;
    private String serviceVersion;
    private String startPage;
    /**
     * usedMarkId exists only in this class.
     */
    private String usedMarkId;
    private String versionName;


    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getInstallPackageName() {
        return installPackageName;
    }

    public void setInstallPackageName(String installPackageName) {
        this.installPackageName = installPackageName;
    }

    /**
     * The one-line accessors behave the same as the multi-line ones: they store or return the
     * field with no validation.
     */
    public String getMethod() { return method; }

    public void setMethod(String method) { this.method = method; }

    public String getPackageName() { return packageName; }

    public void setPackageName(String packageName) { this.packageName = packageName; }

    public String getServiceAddr() {
        return serviceAddr;
    }

    public void setServiceAddr(String serviceAddr) { this.serviceAddr = serviceAddr; }

    public String getServiceAddrType() { return serviceAddrType; }

    public void setServiceAddrType(String serviceAddrType) {
        this.serviceAddrType = serviceAddrType;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceInterfaceUrl() {
        return serviceInterfaceUrl;
    }

    public void setServiceInterfaceUrl(String serviceInterfaceUrl) {
        this.serviceInterfaceUrl = serviceInterfaceUrl;
    }

    public String getServiceJoinType() { return serviceJoinType; }

    public void setServiceJoinType(String serviceJoinType) {
        this.serviceJoinType = serviceJoinType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceVersion() {
        return serviceVersion;
    }

    public void setServiceVersion(String serviceVersion) {
        this.serviceVersion = serviceVersion;
    }

    public String getStartPage() { return startPage; }

    public void setStartPage(String startPage) { this.startPage = startPage; }

    public String getUsedMarkId() { return usedMarkId; }

    public void setUsedMarkId(String usedMarkId) { this.usedMarkId = usedMarkId; }

    public String getVersionName() { return versionName; }

    public void setVersionName(String versionName) { this.versionName = versionName; }

}
