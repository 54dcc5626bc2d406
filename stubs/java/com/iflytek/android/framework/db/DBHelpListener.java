/*
 * Stand-in for the maker's database open listener (com.iflytek.android.framework, not served by any
 * registry): DbHelper.init calls it when the database file is created and around a version upgrade.
 */
package com.iflytek.android.framework.db;

public interface DBHelpListener {

	/** 数据库首次创建 */
	void onCreate();

	/** 版本升级开始 */
	void onUpGradeBefore();

	/** 版本升级结束 */
	void onUpGradeOver();
}
