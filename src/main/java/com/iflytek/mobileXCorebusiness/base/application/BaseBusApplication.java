/*
 * Application that, on start, opens the shared DbHelper db with the database name saved in
 * preferences under "dataBase", falling back to "mobilex", at version 1.
 */
package com.iflytek.mobileXCorebusiness.base.application;

import com.iflytek.android.framework.base.BaseApplication;
import com.iflytek.android.framework.db.DbHelper;
import com.iflytek.android.framework.util.PreferencesUtils;

public class BaseBusApplication extends BaseApplication {
	private final static String DATABASE = "mobilex";
	private final static Integer DATABASEVERSION = 1;
	public DbHelper db;

	public void onCreate() {
		super.onCreate();
		db = new DbHelper(this.getApplicationContext());
		db.init(PreferencesUtils.getString(this, "dataBase", DATABASE),
				DATABASEVERSION);
	}

}
