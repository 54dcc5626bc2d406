/*
 * Update-check result combining an optional new app version, the resource packages to refresh and
 * the update time. There are no setters here, so unset fields stay null or -1.
 */
package com.iflytek.croods.cross.update.vo;

import java.util.List;

/**
 * 升级检查结果: 应用新版本(无则为null)、需更新的资源包与本次更新时间
 */
public class UpgradeVO {

    private AppVO appVO;

    private List<ResourceVO> resVOs;

    /** 未返回时为-1 */
    private long latestUpdateTime = -1L;

    public AppVO getAppVO() {
        return appVO;
    }

    public List<ResourceVO> getResVOs() {
        return resVOs;
    }

    public long getLatestUpdateTime() {
        return latestUpdateTime;
    }
}
