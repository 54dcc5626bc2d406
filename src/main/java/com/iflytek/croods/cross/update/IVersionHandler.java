package com.iflytek.croods.cross.update;

import com.iflytek.croods.cross.update.vo.UpgradeVO;

/**
 * 升级检查结果的处理
 */
public interface IVersionHandler {

    /**
     * @param vo 服务端返回的升级信息; 检查失败时为null
     */
    void handleVersion(UpgradeVO vo);
}
