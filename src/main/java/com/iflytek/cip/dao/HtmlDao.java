/*
 * Caches HtmlBean rows in the local "CIP" database, one per area code: saving looks the code up
 * and then updates the stored row or inserts a new one.
 */
package com.iflytek.cip.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.HtmlBean;

public class HtmlDao {

	DbHelper db;

	public HtmlDao(Context context) {

		try {
			db = new DbHelper(CIPApplication.sApp);
			MySQLiteOpenHelper dbHelper = new MySQLiteOpenHelper(
					CIPApplication.sApp, "CIP", 3);
			SQLiteDatabase dbConn = dbHelper.getWritableDatabase();
			db.setDb(dbConn);
		} catch (Exception e) {
		}
	}

	public void saveOrUpdateAccount(final HtmlBean vo) {

		// The match is on the areacode column, so two beans with the same area code share one row.
		HtmlBean userInfo = getByAreaCode(vo.getAreaCode());
		if (userInfo == null) {
			db.save(vo);
		} else {
			db.update(vo);
		}
	}

	public HtmlBean getByAreaCode(String code) {
		return db.queryFrist(HtmlBean.class, "areacode = ?", code);
	}

}
