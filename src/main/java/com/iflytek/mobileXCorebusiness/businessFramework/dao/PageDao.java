/*
 * Stores PageInfo rows through the shared DbHelper and makes sure the table exists on
 * construction; lists are ordered by the ort column. saveOrUpdateCard checks getPageByID first and
 * then updates or saves. Delete and count run raw SQL against MOBILE_PAGE.
 */
package com.iflytek.mobileXCorebusiness.businessFramework.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.mobileXCorebusiness.base.application.BaseBusApplication;
import com.iflytek.mobileXCorebusiness.businessFramework.domain.PageInfo;

import java.util.List;

/**
 * 页面数据DAO层
 */
public class PageDao {
	private BaseBusApplication app;
	DbHelper db;// db工具类

	/**
	 * The application context must be a BaseBusApplication, or the cast throws.
	 */
	public PageDao(Context context) {
		app = (BaseBusApplication) context.getApplicationContext();
		db = app.db;
		db.checkOrCreateTable(PageInfo.class);
	}

	public String saveOrUpdateCard(PageInfo pageInfo) {
		if (getPageByID(pageInfo.getPageId()) != null) {
			db.update(pageInfo);
		} else {
			db.save(pageInfo);
		}
		return pageInfo.getPageId();
	}

	public PageInfo getPageByID(String pageId) {
		return db.queryFrist(PageInfo.class, ":id = ?", pageId);
	}

	public List<PageInfo> getPageList() {
		return db.queryList(PageInfo.class, "1=1 order by ort");
	}

	/**
	 * Returns false on any SQL exception; true does not mean a row matched.
	 */
	public boolean deletePageByID(String pageId) {
		Boolean result = false;
		try {
			SQLiteDatabase sq = db.getDb();
			String dosSql = "delete from MOBILE_PAGE where id = ?";
			sq.execSQL(dosSql, new Object[] { pageId });
			result = true;
		} catch (Exception e) {
			return false;
		}
		return result;
	}

	public int countNum() {
		Cursor cursor = db.getDb().rawQuery(
				"select count(*) from MOBILE_PAGE ", null);
		Integer counter = 0;
		// The single count row is read.
		while (cursor.moveToNext()) {
			counter = cursor.getInt(0);
		}
		cursor.close();
		return counter.intValue();
	}
}
