/*
 * Describes one share target as an icon resource, a display name, a mark string, a target package
 * and an app name. The fields are public and also have getters and setters. getLsShare builds a
 * fresh list of four fixed targets on each call: SinaWeibo, Wechat, WechatMoments and PhoneBook,
 * in that order.
 */
package com.iflytek.cip.domain;

import com.iflytek.cip.R;

import java.util.ArrayList;
import java.util.List;

public class ShareItem {
	public int iconId;
	public String name;
	/**
	 * markStr is what tells entries apart: Wechat and WechatMoments share the package
	 * com.tencent.mm.
	 */
	public String markStr;
	/**
	 * Not unique per entry, so it cannot be used as a key.
	 */
	public String sharePackage;
	public String appName;




	public ShareItem(int iconId, String name, String markStr,String sharePackage,String appName) {
		super();
		this.iconId = iconId;
		this.name = name;
		this.markStr = markStr;
		this.sharePackage = sharePackage;
		this.appName = appName;
	}
	/**
	 * Returns a new ArrayList each call, so callers may reorder or edit it without changing later
	 * results.
	 */
	public static List<ShareItem> getLsShare() {
		List<ShareItem> lsShare = new ArrayList<ShareItem>();
		ShareItem item2 = new ShareItem(R.drawable.logo_sinaweibo, "新浪微博","SinaWeibo","com.sina.weibo","新浪微博");
		ShareItem item3 = new ShareItem(R.drawable.share_icon_weixin, "微信","Wechat","com.tencent.mm","微信");
		// Same package and app name as the Wechat entry; only the icon, name and markStr differ.
		ShareItem item4 = new ShareItem(R.drawable.share_icon_friend, "朋友圈", "WechatMoments","com.tencent.mm","微信");
		ShareItem item5 = new ShareItem(R.drawable.mobile_phone,"通讯录","PhoneBook","com.iflytek.phone","通讯录");


		lsShare.add(item2);
		lsShare.add(item3);
		lsShare.add(item4);
		lsShare.add(item5);
		return lsShare;

	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public int getIconId() {
		return iconId;
	}
	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMarkStr() {
		return markStr;
	}
	public void setMarkStr(String markStr) {
		this.markStr = markStr;
	}
	public String getSharePackage() {
		return sharePackage;
	}
	public void setSharePackage(String sharePackage) {
		this.sharePackage = sharePackage;
	}
}
