package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import java.io.Serializable;

/**
 * 网络插件实体
 *
 */
public class NetPlugin implements Serializable {

	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable while the fields
	 * stay compatible. Changing it makes those stored objects fail to deserialize.
	 */
	private static final long serialVersionUID = 3616446047906793138L;

	/** 数据库中主键  */
	private String mId;
	/** 插件id */
	private String mPluginId;
	/** 版本 */
	private String mVersion;
	/** 名称 */
	private String mName;
	/** 作者 */
	private String mAuthor;
	/** 插件大小 */
	private String mSize;
	/** 下载链接 */
	private String mLinkUrl;
	/** 预览链接 */
	private String mPreUrl;
	/** 缩略图链接 */
	private String mImageUrl;
	/** 插件评分 */
	private String mScore;
	/** 下载次数 */
	private int mDownloadCount;
	/** 分享信息 */
	private String mShareText;
	/** 其他描述 */
	private String mDesc;
	/** 包名 */
	private String mPkgName;

	/** 是否可以自动下载 0-否 1-是 */
	private String mIsAutoDownload;

	/** 是否自动安装 0-否 1-是 */
	private String mIsAutoInstall;

	/**
	 * @return the mId
	 */
	public String getId() {
		return mId;
	}

	/**
	 * @return the mPluginId
	 */
	public String getPluginId() {
		return mPluginId;
	}

	/**
	 * @return the mVersion
	 */
	public String getVersion() {
		return mVersion;
	}

	/**
	 * @return the mName
	 */
	public String getName() {
		return mName;
	}

	/**
	 * @return the mAuthor
	 */
	public String getAuthor() {
		return mAuthor;
	}

	/**
	 * @return the mSize
	 */
	public String getSize() {
		return mSize;
	}

	/**
	 * @return the mLinkUrl
	 */
	public String getLinkUrl() {
		return mLinkUrl;
	}

	/**
	 * @return the mPreUrl
	 */
	public String getPreUrl() {
		return mPreUrl;
	}

	/**
	 * @return the mImageUrl
	 */
	public String getImageUrl() {
		return mImageUrl;
	}

	/**
	 * @return the mScore
	 */
	public String getScore() {
		return mScore;
	}

	/**
	 * @return the mDownloadCount
	 */
	public int getDownloadCount() {
		return mDownloadCount;
	}

	/**
	 * @return the mShareText
	 */
	public String getShareText() {
		return mShareText;
	}

	/**
	 * @return the mDesc
	 */
	public String getDesc() {
		return mDesc;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.mId = id;
	}

	/**
	 * @param pluginId
	 *            the pluginId to set
	 */
	public void setPluginId(String pluginId) {
		this.mPluginId = pluginId;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.mVersion = version;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.mName = name;
	}

	/**
	 * @param author
	 *            the author to set
	 */
	public void setAuthor(String author) {
		this.mAuthor = author;
	}

	/**
	 * @param size
	 *            the size to set
	 */
	public void setSize(String size) {
		this.mSize = size;
	}

	/**
	 * @param linkUrl
	 *            the linkUrl to set
	 */
	public void setLinkUrl(String linkUrl) {
		this.mLinkUrl = linkUrl;
	}

	/**
	 * @param preUrl
	 *            the preUrl to set
	 */
	public void setPreUrl(String preUrl) {
		this.mPreUrl = preUrl;
	}

	/**
	 * @param imageUrl
	 *            the imageUrl to set
	 */
	public void setImageUrl(String imageUrl) {
		this.mImageUrl = imageUrl;
	}

	/**
	 * @param score
	 *            the score to set
	 */
	public void setScore(String score) {
		this.mScore = score;
	}

	/**
	 * @param downloadCount
	 *            the downloadCount to set
	 */
	public void setDownloadCount(int downloadCount) {
		this.mDownloadCount = downloadCount;
	}

	/**
	 * @param shareText
	 *            the shareText to set
	 */
	public void setShareText(String shareText) {
		this.mShareText = shareText;
	}

	/**
	 * @param desc
	 *            the desc to set
	 */
	public void setDesc(String desc) {
		this.mDesc = desc;
	}

	/**
	 * @return the mPkgName
	 */
	public String getPkgName() {
		return mPkgName;
	}

	/**
	 * @param pkgName
	 *            the mPkgName to set
	 */
	public void setPkgName(String pkgName) {
		this.mPkgName = pkgName;
	}

	public boolean isAutoDownload() {
		// Only the exact string "1" means true; null, "0", " 1" and "true" all read as false.
		return "1".equals(mIsAutoDownload)?true:false;
	}
	
	/**
	 * The raw flag string is stored unchanged and only interpreted by isAutoDownload.
	 */
	public void setAutoDownload(String isAutoDonload) {
		this.mIsAutoDownload = isAutoDonload;
	}

	public boolean isAutoInstall() {
		// This follows the same rule as isAutoDownload: only the exact string "1" is true.
		return "1".equals(mIsAutoInstall)?true:false;
	}
	
	public void setAutoInstall(String isAutoInstall) {
		this.mIsAutoInstall = isAutoInstall;
	}
	
	@Override
	public String toString() {
		// The output shows the raw flag strings, not the boolean values derived from them.
		return "NetPlugin [mId=" + mId + ", mPluginId=" + mPluginId
				+ ", mVersion=" + mVersion + ", mName=" + mName + ", mAuthor="
				+ mAuthor + ", mSize=" + mSize + ", mLinkUrl=" + mLinkUrl
				+ ", mPreUrl=" + mPreUrl + ", mImageUrl=" + mImageUrl
				+ ", mScore=" + mScore + ", mDownloadCount=" + mDownloadCount
				+ ", mShareText=" + mShareText + ", mDesc=" + mDesc
				+ ", mPkgName=" + mPkgName + ", mIsAutoDownload=" +
				mIsAutoDownload + ", mIsAutoInstall=" + mIsAutoInstall + "]";
	} 
	
	

}
