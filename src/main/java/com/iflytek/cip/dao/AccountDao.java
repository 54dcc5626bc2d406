/*
 * Stores Account rows in the local "CIP" database through a DbHelper that the constructor connects
 * to a writable SQLite connection. saveOrUpdateAccount first looks the account up by userId, so
 * each userId keeps a single row, and it reuses that row's id when updating.
 */
package com.iflytek.cip.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.cip.application.CIPApplication;
import com.iflytek.cip.domain.Account;

import java.util.List;

public class AccountDao {

	DbHelper db;

	/**
	 * The context argument is not used; the application instance opens the connection, and any
	 * exception is caught and dropped.
	 */
	public AccountDao(Context context) {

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
	 * When a row with the same userId exists, its id is copied so update hits it. Otherwise the id
	 * is cleared before save and then read back from CIP_ACCOUNT's last insert id. The method
	 * returns the userId, not the row id.
	 */
	public String saveOrUpdateAccount(final Account vo) {

		Account userInfo = getAccountByUserId(vo.getUserId());
		if (userInfo != null) {
			vo.setId(userInfo.getId());
			db.update(vo);
		} else {
			vo.setId(null);
			db.save(vo);
			vo.setId(db.getLastInsertId("CIP_ACCOUNT"));
		}
		return vo.getUserId();
	}

	public Account getAccountByUserId(String id) {
		return db.queryFrist(Account.class, ":userId = ?", id);
	}

	public Account getAccountByLoginName(String loginName) {
		return db.queryFrist(Account.class, ":loginName = ?", loginName);
	}

	public List<Account> getAccountList() {

		// 1=1 stands in for a filter, so the whole table is read, ordered by orderNum ascending.
		return db.queryList(Account.class, "1=1 order by orderNum");

	}

}
