/*
 * Stand-in for the maker's small SQLite ORM (com.iflytek.android.framework, not served by any
 * registry). A bean class maps to a table: @Entity(table) names it (default: the class name) and
 * every @Column field is a column of the same name; @Column(pk = true) is the key that update()
 * matches on, and an integer key is AUTOINCREMENT. Tables are created, and missing columns added, by
 * checkOrCreateTable (also run before the first use of a class on a connection). Where clauses are
 * SQL over column names in which ":field" stands for the field's column; values are bound as
 * parameters.
 */
package com.iflytek.android.framework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQuery;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbHelper {

	private static final String TAG = "DbHelper";

	private static final Map<Class<?>, TableInfo> TABLES = new HashMap<Class<?>, TableInfo>();
	private static final Map<String, TableInfo> TABLES_BY_NAME = new HashMap<String, TableInfo>();

	private final Context context;
	private SQLiteDatabase db;
	/** 当前连接上已检查过的表 */
	private final Set<Class<?>> checkedTables = Collections.synchronizedSet(new HashSet<Class<?>>());

	public DbHelper(Context context) {
		this.context = context;
	}

	/**
	 * 打开（必要时创建）数据库
	 */
	public void init(String name, int version) {
		init(name, version, null);
	}

	/**
	 * 打开（必要时创建）数据库，创建与升级时回调 listener
	 */
	public void init(String name, int version, DBHelpListener listener) {
		OpenHelper helper = new OpenHelper(context, name, version, listener);
		setDb(helper.getWritableDatabase());
	}

	public SQLiteDatabase getDb() {
		return db;
	}

	public void setDb(SQLiteDatabase db) {
		this.db = db;
		checkedTables.clear();
	}

	/**
	 * 表不存在则建表；表已存在则补上新增的列
	 */
	public void checkOrCreateTable(Class<?> clazz) {
		TableInfo table = tableOf(clazz);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.name)).append(" (");
		for (int i = 0; i < table.columns.size(); i++) {
			ColumnInfo column = table.columns.get(i);
			if (i > 0) {
				sql.append(", ");
			}
			sql.append(columnDef(table, column));
		}
		sql.append(")");
		db.execSQL(sql.toString());

		Set<String> existing = new HashSet<String>();
		Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table.name) + ")", null);
		try {
			int nameIndex = cursor.getColumnIndex("name");
			while (cursor.moveToNext()) {
				existing.add(cursor.getString(nameIndex).toLowerCase());
			}
		} finally {
			cursor.close();
		}
		for (ColumnInfo column : table.columns) {
			if (!existing.contains(column.name.toLowerCase())) {
				db.execSQL("ALTER TABLE " + quote(table.name) + " ADD COLUMN " + quote(column.name) + " "
						+ column.sqlType);
			}
		}
		checkedTables.add(clazz);
	}

	/**
	 * 插入一条记录；整型主键为空（或 0）时由数据库生成
	 */
	public void save(Object bean) {
		TableInfo table = tableOf(bean.getClass());
		ensureTable(bean.getClass());
		ContentValues values = new ContentValues();
		for (ColumnInfo column : table.columns) {
			Object value = column.get(bean);
			if (column == table.pk && table.autoIncrement
					&& (value == null || ((Number) value).longValue() == 0)) {
				continue;
			}
			put(values, column.name, value);
		}
		db.insert(quote(table.name), table.columns.get(0).name, values);
	}

	/**
	 * 按主键更新一条记录的全部列
	 */
	public void update(Object bean) {
		TableInfo table = tableOf(bean.getClass());
		if (table.pk == null) {
			Log.w(TAG, "update: " + table.name + " has no key column");
			return;
		}
		ensureTable(bean.getClass());
		ContentValues values = new ContentValues();
		for (ColumnInfo column : table.columns) {
			if (column != table.pk) {
				put(values, column.name, column.get(bean));
			}
		}
		Object key = table.pk.get(bean);
		if (key == null) {
			// 主键为空：没有可更新的记录
			return;
		}
		db.update(quote(table.name), values, quote(table.pk.name) + " = ?", new String[] { toArg(key) });
	}

	/**
	 * 查询满足条件的第一条记录，没有则返回 null
	 */
	public <T> T queryFrist(Class<T> clazz, String where, Object... args) {
		List<T> list = query(clazz, where, args, true);
		return list.isEmpty() ? null : list.get(0);
	}

	@SuppressWarnings("unchecked")
	public <T> T queryFrist(SqlProxy proxy) {
		return (T) queryFrist(proxy.clazz, proxy.where, proxy.args);
	}

	/**
	 * 查询满足条件的全部记录，没有则返回空列表
	 */
	public <T> List<T> queryList(Class<T> clazz, String where, Object... args) {
		return query(clazz, where, args, false);
	}

	/**
	 * 当前连接上最近一次插入的行号，即该表整型主键的值；按该表主键的类型返回 Integer 或 Long
	 */
	@SuppressWarnings("unchecked")
	public <T> T getLastInsertId(String tableName) {
		Cursor cursor = db.rawQuery("SELECT last_insert_rowid()", null);
		long rowId;
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			rowId = cursor.getLong(0);
		} finally {
			cursor.close();
		}
		TableInfo table;
		synchronized (DbHelper.class) {
			table = TABLES_BY_NAME.get(tableName);
		}
		if (table != null && table.pk != null) {
			Class<?> type = table.pk.field.getType();
			if (type == long.class || type == Long.class) {
				return (T) Long.valueOf(rowId);
			}
		}
		return (T) Integer.valueOf((int) rowId);
	}

	private <T> List<T> query(Class<T> clazz, String where, final Object[] args, boolean firstOnly) {
		TableInfo table = tableOf(clazz);
		ensureTable(clazz);
		StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(table.name));
		String clause = where == null ? "" : columnNames(where).trim();
		if (clause.length() > 0) {
			sql.append(" WHERE ").append(clause);
		}
		Cursor cursor = db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
			@Override
			public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable,
					SQLiteQuery query) {
				if (args != null) {
					for (int i = 0; i < args.length; i++) {
						if (args[i] == null) {
							query.bindNull(i + 1);
						} else {
							query.bindString(i + 1, toArg(args[i]));
						}
					}
				}
				return new SQLiteCursor(driver, editTable, query);
			}
		}, sql.toString(), null, null);
		List<T> list = new ArrayList<T>();
		try {
			while (cursor.moveToNext()) {
				list.add(read(table, clazz, cursor));
				if (firstOnly) {
					break;
				}
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	private void ensureTable(Class<?> clazz) {
		if (!checkedTables.contains(clazz)) {
			checkOrCreateTable(clazz);
		}
	}

	private static <T> T read(TableInfo table, Class<T> clazz, Cursor cursor) {
		T bean;
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			bean = constructor.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + clazz.getName(), e);
		}
		for (ColumnInfo column : table.columns) {
			int index = cursor.getColumnIndex(column.name);
			if (index < 0) {
				continue;
			}
			if (cursor.isNull(index)) {
				if (!column.field.getType().isPrimitive()) {
					column.set(bean, null);
				}
				continue;
			}
			Class<?> type = column.field.getType();
			Object value;
			if (type == String.class) {
				value = cursor.getString(index);
			} else if (type == int.class || type == Integer.class) {
				value = cursor.getInt(index);
			} else {
				value = cursor.getLong(index);
			}
			column.set(bean, value);
		}
		return bean;
	}

	private static void put(ContentValues values, String name, Object value) {
		if (value == null) {
			values.putNull(name);
		} else if (value instanceof String) {
			values.put(name, (String) value);
		} else {
			values.put(name, ((Number) value).longValue());
		}
	}

	private static String toArg(Object value) {
		return String.valueOf(value);
	}

	/**
	 * 把条件中引号外的 ":field" 换成列名（列名即字段名）
	 */
	private static String columnNames(String where) {
		StringBuilder out = new StringBuilder(where.length());
		boolean quoted = false;
		for (int i = 0; i < where.length(); i++) {
			char c = where.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			} else if (c == ':' && !quoted && i + 1 < where.length()
					&& Character.isJavaIdentifierStart(where.charAt(i + 1))) {
				continue;
			}
			out.append(c);
		}
		return out.toString();
	}

	private static String columnDef(TableInfo table, ColumnInfo column) {
		String def = quote(column.name) + " " + column.sqlType;
		if (column == table.pk) {
			def += table.autoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
		}
		return def;
	}

	private static String quote(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	private static synchronized TableInfo tableOf(Class<?> clazz) {
		TableInfo info = TABLES.get(clazz);
		if (info == null) {
			info = new TableInfo(clazz);
			TABLES.put(clazz, info);
			TABLES_BY_NAME.put(info.name, info);
		}
		return info;
	}

	/**
	 * 支持的字段类型：String、int/Integer、long/Long
	 */
	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
			return "INTEGER";
		}
		return null;
	}

	private static final class TableInfo {
		final String name;
		final List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
		ColumnInfo pk;
		boolean autoIncrement;

		TableInfo(Class<?> clazz) {
			Entity entity = clazz.getAnnotation(Entity.class);
			name = entity != null && entity.table().length() > 0 ? entity.table() : clazz.getSimpleName();

			List<Class<?>> hierarchy = new ArrayList<Class<?>>();
			for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
				hierarchy.add(0, c);
			}
			for (Class<?> c : hierarchy) {
				for (Field field : c.getDeclaredFields()) {
					Column column = field.getAnnotation(Column.class);
					if (column == null || Modifier.isStatic(field.getModifiers())) {
						continue;
					}
					String type = sqlType(field.getType());
					if (type == null) {
						Log.w(TAG, clazz.getSimpleName() + "." + field.getName() + ": type not stored");
						continue;
					}
					ColumnInfo info = new ColumnInfo(field, type);
					columns.add(info);
					if (column.pk() && pk == null) {
						pk = info;
					}
				}
			}
			if (columns.isEmpty()) {
				throw new IllegalArgumentException(clazz.getName() + " has no @Column fields");
			}
			if (pk != null) {
				Class<?> t = pk.field.getType();
				autoIncrement = t == int.class || t == Integer.class || t == long.class || t == Long.class;
			}
		}
	}

	private static final class ColumnInfo {
		final Field field;
		final String name;
		final String sqlType;

		ColumnInfo(Field field, String sqlType) {
			this.field = field;
			this.name = field.getName();
			this.sqlType = sqlType;
			field.setAccessible(true);
		}

		Object get(Object bean) {
			try {
				return field.get(bean);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}

		void set(Object bean, Object value) {
			try {
				field.set(bean, value);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static final class OpenHelper extends SQLiteOpenHelper {

		private final DBHelpListener listener;

		OpenHelper(Context context, String name, int version, DBHelpListener listener) {
			super(context, name, null, version);
			this.listener = listener;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			if (listener != null) {
				listener.onCreate();
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// 表结构由 checkOrCreateTable 按实体补齐，升级时不删除已有数据
			if (listener != null) {
				listener.onUpGradeBefore();
				listener.onUpGradeOver();
			}
		}
	}
}
