/*
 * Persistence entity for a card row keyed by cardId. Yes/no flags are stored as the strings 1 and
 * 0 rather than booleans, and fields default to the empty string; only the card id has a getter.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.domain;

import com.iflytek.android.framework.db.Column;
import com.iflytek.android.framework.db.Entity;

/**
 * 卡片信息实体，存于MOBILE_CARD表
 */
@Entity(table = "MOBILE_CARD")
public class CardInfo {

	public CardInfo() {
	}

	@Column(pk = true)
	private String cardId = "";// 卡片ID

	@Column
	private String cardType = "";// 卡片类型

	@Column
	private String pageId = "";// 所在页面ID

	@Column
	private String isAdd = "";// 是否已添加(1 是，0 否)

	@Column
	private String isUserConfigure = "";// 用户是否可配置(1 是)

	@Column
	private String cardSort = "";// 排序

	public String getCardId() {
		return cardId;
	}
}
