/*
 * Holds the data for one resource update: the packages to fetch, the update time they belong to, a
 * working directory for downloads, and the directory to unpack into. Fields are set once in the
 * constructor, and no method here changes them.
 */
package com.iflytek.croods.cross.update.resource;

import com.iflytek.croods.cross.update.vo.ResourceVO;

import java.util.List;

/**
 * 资源下载信息: 待下载的资源包、本次更新时间、下载工作目录与解压目标目录.
 */
public class ResourceDownloadInfo {

	private List<ResourceVO> resVos;

	private long lastUpdateTime;

	/** 下载工作目录, 处理完成后删除 */
	private String resourceDir;

	/** 解压目标目录 */
	private String destinationDir;

	public ResourceDownloadInfo(List<ResourceVO> resVos, long lastUpdateTime, String resourceDir, String destinationDir) {
		this.resVos = resVos;
		this.lastUpdateTime = lastUpdateTime;
		this.resourceDir = resourceDir;
		this.destinationDir = destinationDir;
	}

	public List<ResourceVO> getResVos() {
		return resVos;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public String getResourceDir() {
		return resourceDir;
	}

	public String getDestinationDir() {
		return destinationDir;
	}
}
