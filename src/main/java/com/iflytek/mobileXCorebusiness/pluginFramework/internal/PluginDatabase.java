/*
 * Persists one row per plugin in the plugincache table of plugin.db, holding plugin id, install
 * path, state, version, package name and minimum host version. Plugins and plugin infos are first
 * converted to PluginSqlInfo, then written or queried through the CommonDatabase helpers, with
 * plugin_id as the key for updates and deletes. Each read or write that reaches the database takes
 * mSqlLock and reopens the database first, so such calls on this instance run one at a time.
 * checkSqlData only compares a stored row with a plugin's summary and does not touch the database.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.iflytek.mobileXCorebusiness.base.log.Logging;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginSqlInfo;
import com.iflytek.mobileXCorebusiness.pluginFramework.entities.PluginSummary;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPlugin;
import com.iflytek.mobileXCorebusiness.pluginFramework.interfaces.IPluginInfo;
import com.iflytek.mobileXCorebusiness.pluginFramework.plugin.IPluginBundle;

import java.util.List;

/** 管理db  */
final class PluginDatabase extends CommonDatabase<PluginSqlInfo> {
	private static final String TAG = "PluginDatabase";
	private static final String DATABASE_NAME = "plugin.db";
	/**
	 * id autoincrements, but plugin_id is not declared unique, so the id-keyed update and delete
	 * below act on every row carrying that plugin id.
	 */
	private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS plugincache ( "
			+ "id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, " // id
			+ "plugin_id TEXT, "// 插件id
			+ "plugin_path TEXT, "// 路径
			+ "plugin_state INTEGER, "// 状态
			+ "plugin_version INTEGER, "// 版本号
			+ "package_name TEXT, "
			+ "require_min_app INTEGER"
			+ // 要求最小宿主版本
			")";

	public static final String DBVERSION = "1.0";

	private static final String TABLE_NAME = "plugincache";

	private static final String SELECTION = "plugin_id = ?";
	
	/**
	 * Instance lock shared by the database methods below, so an open followed by a query or write
	 * is not interleaved with another thread's.
	 */
	private Object mSqlLock = new Object();

	/**
	 * Opens the database and creates the table immediately; IF NOT EXISTS makes this repeatable on
	 * every later construction.
	 */
	protected PluginDatabase(Context context) {
		super(context, DATABASE_NAME);
		open(context);
		createTable(CREATE_TABLE);
	}

	@Override
	protected ContentValues obtainContentValues(PluginSqlInfo entity) {
		// Column names here must match CREATE_TABLE and obtainDBObject; the id column is left out
		// so SQLite assigns it.
		if (entity != null) {
			ContentValues values = new ContentValues();
			values.put("plugin_id", entity.getPluginId());
			values.put("plugin_state", entity.getPluignState());
			values.put("plugin_path", entity.getPluginPath());
			values.put("plugin_version", entity.getPluginVersion());
			values.put("package_name", entity.getPackageName());
			values.put("require_min_app", entity.getPluingMinApp());
			return values;
		}
		return null;
	}

	@Override
	protected PluginSqlInfo obtainDBObject(Cursor cursor) {
		if (cursor != null) {
			PluginSqlInfo info = new PluginSqlInfo();
			info.setPluginId(cursor.getString(cursor
					.getColumnIndexOrThrow("plugin_id")));
			info.setPluginPath(cursor.getString(cursor
					.getColumnIndexOrThrow("plugin_path")));
			info.setPluignState(cursor.getInt(cursor
					.getColumnIndexOrThrow("plugin_state")));
			info.setPluingMinApp(cursor.getInt(cursor
					.getColumnIndexOrThrow("require_min_app")));
			info.setPluginVersion(cursor.getInt(cursor
					.getColumnIndexOrThrow("plugin_version")));
			info.setPackageName(cursor.getString(cursor
					.getColumnIndexOrThrow("package_name")));
			return info;
		}
		return null;
	}

	/** 插入数据 */
	protected long insert(IPlugin plugin) {
		// Returns -1 for a null plugin or a failed conversion; otherwise whatever the base insert
		// returns for the new row.
		if (plugin == null) {
			Logging.i(TAG, "insert plugin is null");
			return -1;
		}
		
		synchronized (mSqlLock) {
			open(mContext);
			PluginSqlInfo entity = convertPluginInfo(plugin);
			if (entity != null) {
				return insert(entity, TABLE_NAME);
			}	
		}
		return -1;
	}

	/** 删除 */
	protected int delete(IPlugin plugin) {
		if (plugin == null) {
			Logging.i(TAG, "delete plugin is null");
			return -1;
		}
		
		synchronized (mSqlLock) {
			open(mContext);
			PluginSqlInfo entity = convertPluginInfo(plugin);
			if (entity != null) {
				// Rows are matched by plugin id only, so every row with this id is removed.
				String[] args = new String[] { entity.getPluginId() };
				return delete(SELECTION, args, TABLE_NAME);
			}	
		}
		return -1;
	}

	/** 删除 */
	protected int delete(String pluginId) {
		if (pluginId == null) {
			Logging.i(TAG, "delete id is null");
			return -1;
		}
		
		synchronized (mSqlLock) {
			open(mContext);
			String[] args = new String[] { pluginId };
			return delete(SELECTION, args, TABLE_NAME);
		}
	}

	/** 更新数据 */
	protected int update(IPlugin plugin) {
		if (plugin == null) {
			Logging.i(TAG, "update plugin is null");
			return -1;
		}
		
		synchronized (mSqlLock) {
			open(mContext);
			PluginSqlInfo entity = convertPluginInfo(plugin);
			if (entity != null) {
				return update(entity, SELECTION,new String[] { entity.getPluginId() }, TABLE_NAME);
			}
		}
		return -1;
	}

	/** 更新离线包状态的数据 */
	protected int update(IPluginInfo pluginInfo, int state) {
		if (pluginInfo == null) {
			Logging.i(TAG, "update pluginInfo is null");
			return -1;
		}
		
		synchronized (mSqlLock) {
			open(mContext);
			PluginSqlInfo entity = convertPluginInfo(pluginInfo);
			if (entity != null) {
				// Conversion from IPluginInfo leaves the state unset, so the state passed in is
				// what gets stored; the other columns are rewritten from the summary as well.
				entity.setPluignState(state);
				return update(entity, SELECTION,new String[] { entity.getPluginId() }, TABLE_NAME);
			}
		}
		return -1;
	}

	protected List<PluginSqlInfo> queryAllPlugins() {	
		synchronized (mSqlLock) {
			open(mContext);
			return queryAll(TABLE_NAME);
		}
	}

	protected List<PluginSqlInfo> queryPlugin(String packageName) {	
		synchronized (mSqlLock) {
			open(mContext);			
			// Matches on package_name, which can return several rows.
			return query("package_name = ?", new String[] { packageName },
					TABLE_NAME);
		}
	}
	
	protected List<PluginSqlInfo> queryPluginById(String pluginId) {	
		synchronized (mSqlLock) {
			open(mContext);			
			return query(SELECTION, new String[] { pluginId },TABLE_NAME);
		}
	}

	/**
	 * True only when version, minimum host version and a non-empty id all equal the stored row;
	 * e.g. summary version 3 against a stored version 2 gives false, as does a null summary. Path,
	 * package name and state are not compared.
	 */
	protected boolean checkSqlData(IPluginInfo pluginInfo, PluginSqlInfo sqlData) {
		if (pluginInfo != null && sqlData != null) {
			PluginSummary info = pluginInfo.getPluginSummary();
			if(info != null){
				String id = info.getId();
				int version = info.getVersion();
				int requireapp = info.getRequireAppMinVersion();
				if (version == sqlData.getPluginVersion()
						&& requireapp == sqlData.getPluingMinApp()
						&& !TextUtils.isEmpty(id) && id.equals(sqlData.getPluginId())) {
					return true;
				}
			}
		} else {
			Logging.i(TAG, "checkSqlData info is null");
		}
		return false;
	}

	protected boolean contains(IPlugin plugin) {
		if (plugin == null) {
			Logging.i(TAG, "contains plugin is null");
			return false;
		}
		
		synchronized (mSqlLock) {
			open(mContext);
			PluginSqlInfo entity = convertPluginInfo(plugin);
			if (entity != null) {
				List<PluginSqlInfo> items = query(SELECTION, new String[] {entity.getPluginId()}, TABLE_NAME);
				if(items != null)
					return true;
			}
		}
		return false;
	}

	/** 转化data对象为实体info类 */
	private PluginSqlInfo convertPluginInfo(IPlugin plugin) {
		if (plugin == null) {
			Logging.i(TAG, "convertPluginInfo plugin is null");
			return null;
		}
		
		try {
			PluginSqlInfo info = new PluginSqlInfo();
			PluginSummary o = plugin.getPluginInfo().getPluginSummary();
			IPluginBundle pluginBundle = plugin.getPluginBundle();
			if (o != null && pluginBundle!=null) {
				info.setPluginId(o.getId());
				info.setPluignState(pluginBundle.getPluginState());
				info.setPluginVersion(o.getVersion());
				info.setPluingMinApp(o.getRequireAppMinVersion());
				info.setPluginPath(o.getInstallPath());
				info.setPackageName(o.getPackageName());
			}
			return info;
		} catch (Exception e) {
			Logging.e(TAG, "", e);
		}
		return null;
	}

	/**
	 * Same mapping as the IPlugin version but without a bundle, so the plugin state is never set
	 * here.
	 */
	private PluginSqlInfo convertPluginInfo(IPluginInfo pluginInfo) {
		if (pluginInfo == null) {
			Logging.i(TAG, "convertPluginInfo pluginInfo is null");
			return null;
		}
		
		try {
			PluginSqlInfo info = new PluginSqlInfo();
			PluginSummary o = pluginInfo.getPluginSummary();
			if (o != null) {
				info.setPluginId(o.getId());
				info.setPluginVersion(o.getVersion());
				info.setPluingMinApp(o.getRequireAppMinVersion());
				info.setPluginPath(o.getInstallPath());
				info.setPackageName(o.getPackageName());
			}
			return info;
		} catch (Exception e) {
			Logging.e(TAG, "", e);
		}
		return null;
	}

}
