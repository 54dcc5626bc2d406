/*
 * Stand-in for the maker's ORM query holder (com.iflytek.android.framework, not served by any
 * registry): a bean class, a where clause (":field" names a bean field) and its parameters, run by
 * DbHelper.queryFrist(SqlProxy).
 */
package com.iflytek.android.framework.db;

public class SqlProxy {

	final Class<?> clazz;
	final String where;
	final Object[] args;

	private SqlProxy(Class<?> clazz, String where, Object[] args) {
		this.clazz = clazz;
		this.where = where;
		this.args = args;
	}

	public static SqlProxy select(Class<?> clazz, String where, Object... args) {
		return new SqlProxy(clazz, where, args);
	}
}
