/*
 * Serializable community name type that declares no fields, only a fixed serial version.
 */
package com.iflytek.cip.domain;

import java.io.Serializable;

/**
 * 社区(小区)名称。地图选点页只声明了这类字段，尚未使用其中的数据。
 */
public class ZoneNameBean implements Serializable {

	private static final long serialVersionUID = 1L;
}
