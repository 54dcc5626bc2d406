/*
 * Callback through which a chosen AreaBean is passed to refresh.
 */
package com.iflytek.cip.util;

import com.iflytek.cip.domain.AreaBean;

/**
 * 选中区域后的回调
 */
public interface OnItemListener {

	void refresh(AreaBean areaBean);
}
