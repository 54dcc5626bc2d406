/*
 * Read-only record of one authorized service: id, name, icon and authorization time, all kept as
 * strings with getters only and no parsing.
 */
package com.iflytek.cip.bean;

/**
 * 用户已授权的服务
 */
public class ServiceAuthorizeListInfo {

    private String id;// 服务ID
    private String serviceName;// 服务名称
    private String icon;// 服务图标
    private String createTime;// 授权时间

    public String getId() {
        return id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getIcon() {
        return icon;
    }

    public String getCreateTime() {
        return createTime;
    }
}
