/*
 * Database entity mapped by the framework annotations to the OSHALL_SERVICE_AUTHORITY_LIST table;
 * a user's authorized service IDs are kept as one JSON array string rather than one row per
 * service.
 */
package com.iflytek.cip.bean;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * 用户已授权服务的ID列表，每个用户一行
 */
@Entity(table = "OSHALL_SERVICE_AUTHORITY_LIST")
public class ServiceAuthorityList {

    /**
     * Boxed Integer, so an entity can carry a null id.
     */
    @Column(pk = true)
    private Integer id;// 自增主键

    @Column
    private String userId;// 用户 token

    @Column
    private String serviceId;// 服务ID

    @Column
    private String serviceIdList;// 已授权服务ID的 JSON 数组

    /**
     * No-argument constructor, so the entity can be created empty and filled through its setters.
     */
    public ServiceAuthorityList() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServiceIdList() {
        return serviceIdList;
    }

    public void setServiceIdList(String serviceIdList) {
        this.serviceIdList = serviceIdList;
    }
}
