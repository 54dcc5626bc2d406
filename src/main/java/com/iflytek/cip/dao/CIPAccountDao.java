package com.iflytek.cip.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.cip.activity.squser.squserbean.NewUserBean;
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
		// the stored row decides, not the signed-in person laid over it
		CIPAccount userInfo = db.queryFrist(CIPAccount.class, "id = ?", vo.getId());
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
		return withSignedInUser(cipAccount, id);
	}

	/**
	 * The person signed in on NewLoginActivity, NewMsgLoginActivity or GestureActivity is kept in
	 * new_user_bean and user_token (which a token refresh replaces), read as UserPlugin reads them. Read by that id,
	 * those values are laid over the stored row (a new account where there is none); the nickname
	 * only where the row has none. Signing out clears both, so nothing is laid over then.
	 */
	private CIPAccount withSignedInUser(CIPAccount cipAccount, String id) {
		NewUserBean bean = new Gson().fromJson(CIPApplication.sApp.getString("new_user_bean"), NewUserBean.class);
		if (TextUtils.isEmpty(id) || bean == null || bean.getBaseInfo() == null
				|| !id.equals(bean.getBaseInfo().getUserId())) {
			return cipAccount;
		}
		if (cipAccount == null) {
			cipAccount = new CIPAccount();
		}
		cipAccount.setId(id);
		cipAccount.setLoginName(bean.getBaseInfo().getAccount());
		cipAccount.setName(bean.getBaseInfo().getRealName());
		if (TextUtils.isEmpty(cipAccount.getNickName())) {
			cipAccount.setNickName(bean.getBaseInfo().getAccount());
		}
		cipAccount.setUSER_TYPE(bean.getBaseInfo().getUserType());
		cipAccount.setToken(CIPApplication.sApp.getString("user_token"));
		cipAccount.setMOBILE_PHONE(bean.getBaseInfo().getMobile());
		cipAccount.setSfzh(bean.getBaseInfo().getIdCode());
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
