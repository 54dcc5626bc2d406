/*
 * Holds one advertising record, mapped by the db framework's annotations to table
 * CIP_ADVERTISING_INFO with one column per @Column field and id as the primary key. Every value,
 * dates and flags included, is kept as a String. Every field except tag starts as an empty string.
 * The picture URL is reachable through two accessor pairs that share one field.
 */
package com.iflytek.cip.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * 注：广告实体类
 */
@Entity(table = "CIP_ADVERTISING_INFO")
public class AdvInfo {
	
	public AdvInfo(){}

	@Column
	private String tag;//类型
	
	@Column
	private String effectiveDtae ="";//有效时间

	@Column
	private String endDate ="";//停止时间

	@Column
	private String guidePageName ="" ;//引导页名称
	
	@Column(pk = true)
	private String id ="";//广告ID
	
	@Column
	private String isDelete ="";//是否删除(1 删除，0未删除)
	
	@Column
	private String operationDate ="";//操作时间
	
	@Column
	private String pUrl ="";//图片URL
	
	@Column
	private String publicationStatus ="";//发布状态(1 发布，0未发布)
	
	@Column
	private String publicationStatusText ="";//发布状态文字描述
	
	/**
	 * Kept as a String, so ordering by it is by text; for example "10" sorts before "9".
	 */
	@Column
	private String sort ="";//排序
	
	
	@Column
	private String startDate ="";//开始时间
	/**
	 * A column with no comment; like most others it defaults to an empty string.
	 */
	@Column
	private String advBitmapAddress="";
	
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getEffectiveDtae() {
		return effectiveDtae;
	}



	public void setEffectiveDtae(String effectiveDtae) {
		this.effectiveDtae = effectiveDtae;
	}



	public String getEndDate() {
		return endDate;
	}



	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}



	public String getGuidePageName() {
		return guidePageName;
	}



	public void setGuidePageName(String guidePageName) {
		this.guidePageName = guidePageName;
	}



	public String getId() {
		return id;
	}



	public void setId(String id) {
		this.id = id;
	}



	public String getIsDelete() {
		return isDelete;
	}



	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
	}



	public String getOperationDate() {
		return operationDate;
	}



	public void setOperationDate(String operationDate) {
		this.operationDate = operationDate;
	}



	public String getPUrl() {
		return pUrl;
	}



	public void setPUrl(String pUrl) {
		this.pUrl = pUrl;
	}



	public String getPublicationStatus() {
		return publicationStatus;
	}



	public void setPublicationStatus(String publicationStatus) {
		this.publicationStatus = publicationStatus;
	}



	public String getPublicationStatusText() {
		return publicationStatusText;
	}



	public void setPublicationStatusText(String publicationStatusText) {
		this.publicationStatusText = publicationStatusText;
	}



	public String getSort() {
		return sort;
	}



	public void setSort(String sort) {
		this.sort = sort;
	}



	/**
	 * A second getter/setter pair for pUrl; a value set through setPUrl is returned here too, and
	 * the reverse.
	 */
	public String getpUrl() {
		return pUrl;
	}



	public void setpUrl(String pUrl) {
		this.pUrl = pUrl;
	}

	public String getAdvBitmapAddress() {
		return advBitmapAddress;
	}

	public void setAdvBitmapAddress(String advBitmapAddress) {
		this.advBitmapAddress = advBitmapAddress;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
}
