/*
 * Stores CardInfo rows keyed by cardId through the shared DbHelper and makes sure the table exists
 * on construction. The list queries filter on pageId, isAdd, cardType and isUserConfigure, and all
 * sort by cardSort. The updataCardByID overloads change isAdd directly in MOBILE_CARD. The
 * no-argument form clears it for every user-configurable card on page 1, and the cardId form sets
 * it to '1' for one card; getHomeCardList2 filters on this flag.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.mobileXCorebusiness.base.application.BaseBusApplication;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.CardInfo;

import java.util.List;

public class CardDao {
	private BaseBusApplication app;
	DbHelper db;// db工具类

	public CardDao(Context context) {
		app = (BaseBusApplication) context.getApplicationContext();
		db = app.db;
		db.checkOrCreateTable(CardInfo.class);
	}

	/**
	 * Updates when a card with the same cardId exists, otherwise saves; returns the cardId either
	 * way.
	 */
	public String saveOrUpdateCard(CardInfo cardInfo) {
		if (getCardByID(cardInfo.getCardId()) != null) {
			db.update(cardInfo);
		} else {
			db.save(cardInfo);
		}
		return cardInfo.getCardId();
	}

	public CardInfo getCardByID(String cardId) {
		return db.queryFrist(CardInfo.class, ":cardId = ?", cardId);
	}

	public List<CardInfo> getCardList() {
		return db.queryList(CardInfo.class, "1=1  order by cardSort ");
	}

	/**
	 * param is placed as it is inside quotes in the where clause, so "1" gives isAdd = '1' and
	 * pageId='1'.
	 */
	public List<CardInfo> getHomeCardList(String param) {
		return db.queryList(CardInfo.class, "1=1  and isAdd = '" + param
				+ "' and pageId='1' order by cardSort ");
	}

	public List<CardInfo> getCardByPage(String param) {
		return db.queryList(CardInfo.class, "1=1  and pageId = '" + param
				+ "'  order by cardSort ");
	}

	public List<CardInfo> getHomeCardList2() {

		return db
				.queryList(CardInfo.class,
						"pageId='1'and isUserConfigure ='1' and isAdd = '1' order by cardSort ");
	}

	/**
	 * Only cardType '0' cards whose isAdd equals param.
	 */
	public List<CardInfo> getCardList(String param) {
		return db.queryList(CardInfo.class,
				"1=1 and cardType ='0' and isAdd = '" + param
						+ "' order by cardSort ");
	}

	/**
	 * type is matched against isAdd and pageId against pageId, for user-configurable cards only.
	 */
	public List<CardInfo> getCardList(String type, String pageId) {

		return db
				.queryList(CardInfo.class, "1=1 and pageId ='" + pageId
						+ "' and isUserConfigure ='1' and isAdd = '" + type
						+ "' order by cardSort ");
	}

	/**
	 * Any SQL failure gives false; true only means the delete ran.
	 */
	public boolean deleteCardByID(String cardId) {
		Boolean result = false;
		try {
			SQLiteDatabase sq = db.getDb();
			String dosSql = "delete from MOBILE_CARD where cardId = ?";
			sq.execSQL(dosSql, new Object[] { cardId });
			result = true;
		} catch (Exception e) {
			return false;
		}
		return result;
	}

	public boolean updataCardByID() {
		Boolean result = false;
		try {
			SQLiteDatabase sq = db.getDb();
			String dosSql = "UPDATE MOBILE_CARD SET isAdd='0' where   pageId ='1' and isUserConfigure ='1' ";
			sq.execSQL(dosSql);
			result = true;
		} catch (Exception e) {
			return false;
		}
		return result;
	}

	public boolean updataCardByID(String cardId) {
		Boolean result = false;
		try {
			SQLiteDatabase sq = db.getDb();
			String dosSql = "UPDATE MOBILE_CARD SET isAdd='1' where cardId = ?";
			sq.execSQL(dosSql, new Object[] { cardId });
			result = true;
		} catch (Exception e) {
			return false;
		}
		return result;
	}

	public int countNum() {

		Cursor cursor = db.getDb().rawQuery("select count(*) from MOBILE_CARD ",
				null);
		Integer counter = 0;
		while (cursor.moveToNext()) {
			counter = cursor.getInt(0);
		}
		cursor.close();
		return counter.intValue();
	}
}
