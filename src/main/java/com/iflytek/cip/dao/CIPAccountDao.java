package com.iflytek.cip.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.CIPAccount;

import java.util.List;

public class CIPAccountDao {

	DbHelper db;

	public CIPAccountDao(Context context) {

		try {
			db = new DbHelper(CIPApplication.sApp);
			MySQLiteOpenHelper dbHelper = new MySQLiteOpenHelper(
					CIPApplication.sApp, "CIP", 3);
			SQLiteDatabase dbConn = dbHelper.getWritableDatabase();
			db.setDb(dbConn);
		} catch (Exception e) {
		}
	}

	/**
	 * vo is encoded in place before writing, so the caller's object holds encoded values
	 * afterwards. The id decides between insert and update.
	 */
	public void saveOrUpdateAccount(final CIPAccount vo) {

		if (vo != null)
			vo.enCode();
		CIPAccount userInfo = getAccountByUserId(vo.getId());
		if (userInfo == null) {
			db.save(vo);
		} else {
			db.update(vo);
		}
	}

	/**
	 * Rows read by id come back decoded. getAccountByLoginName returns them as stored.
	 */
	public CIPAccount getAccountByUserId(String id) {
		CIPAccount cipAccount = db.queryFrist(CIPAccount.class,
				"id = ?", id);
		if (cipAccount != null)
			cipAccount.deCode();
		return cipAccount;
	}

	public CIPAccount getAccountByLoginName(String loginName) {
		return db.queryFrist(CIPAccount.class,
				":loginName = ?", loginName);
	}

	/**
	 * Every non-null row is decoded before the list is returned.
	 */
	public List<CIPAccount> getAccountList() {
		List<CIPAccount> accountList = db.queryList(
				CIPAccount.class, "1=1 ");
		for (CIPAccount cipAccount : accountList) {
			if (cipAccount != null)
				cipAccount.deCode();
		}
		return accountList;
	}

}
