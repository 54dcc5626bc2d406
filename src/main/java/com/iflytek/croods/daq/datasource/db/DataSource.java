/*
 * Stores crash logs in SQLite through DBHelper. store turns one ExpLog into a row, writing the
 * stack list as JSON array text and the extras map as JSON object text. getAllPendingLog reads
 * every row back into ExpLogs, parsing those texts in reverse. removeLog deletes rows by the id
 * each read-back log carries. Each operation opens the database from the helper and closes it in a
 * finally block, so no connection stays open between calls.
 */
package com.iflytek.croods.daq.datasource.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.croods.daq.IDataSource;
import com.iflytek.croods.daq.model.ExpLog;
import com.iflytek.logger.UnicLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataSource implements IDataSource {

    private static final String TAG = "DB_DATASOURCE";

    private DBHelper mDBHelper;

    public DataSource(DBHelper helper) {
        mDBHelper = helper;
    }

    @Override
    public void store(final ExpLog log) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (db == null) {
            UnicLog.w(TAG, "SQLiteDatabase get null.");
            return;
        }
        ContentValues values = buildContentValues(log);
        try {
            // If the values ever held no columns, naming extra as the null-column hack would let
            // SQLite insert a row with extra set to NULL. SQLiteDatabase.insert reports failure by
            // returning -1 rather than throwing, and that result is ignored here.
            db.insert(DBHelper.TABLE_NAME, DBHelper.EXTRA_COL, values);
        } finally {
            close(null, db);
        }

    }

    private ContentValues buildContentValues(ExpLog log) {
        ContentValues values = new ContentValues();
        values.put(DBHelper.NAME_COL, log.getExpName());
        values.put(DBHelper.MSG_COL, log.getExpMsg());
        // The stack list becomes JSON array text, which assembleStacks parses back into strings.
        values.put(DBHelper.STACK_COL, new JSONArray(log.getExpStack()).toString());
        values.put(DBHelper.TIMESTAMP_COL, log.getExpTime());
        values.put(DBHelper.APP_VER_COL, log.getAppVersion());
        values.put(DBHelper.PACKAGE_NAME_COL, log.getPackageName());
        values.put(DBHelper.EXTRA_COL, new JSONObject(log.getExtraData()).toString());
        return values;
    }

    @Override
    public void store(List<ExpLog> logs) {

    }

    @Override
    public List getAllPendingLog() {
        SQLiteDatabase db = mDBHelper.getReadableDatabase();
        if (db == null) {
            UnicLog.w(TAG, "SQLiteDatabase get null.");
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(DBHelper.TABLE_NAME, null, null, null, null, null, null);
            List<ExpLog> result = new ArrayList<>();
            // On an empty cursor, moveToFirst fails and isAfterLast is already true, so the loop
            // body never runs.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                result.add(assembleExpLog(cursor));
            }
            return result;
        } finally {
            // The cursor and database are closed even if assembling a row throws; the list built
            // so far is not returned in that case.
            close(cursor, db);
        }
    }

    private static ExpLog assembleExpLog(Cursor cursor) {
        // The row id goes into the constructor so that removeLog can later delete exactly this
        // row.
        ExpLog expLog = new ExpLog(cursor.getLong(cursor.getColumnIndex(DBHelper.ID_COL)));
        expLog.setExpTime(cursor.getLong(cursor.getColumnIndex(DBHelper.TIMESTAMP_COL)));
        expLog.setExpMsg(cursor.getString(cursor.getColumnIndex(DBHelper.MSG_COL)));
        expLog.setExpName(cursor.getString(cursor.getColumnIndex(DBHelper.NAME_COL)));
        expLog.setExpStack(assembleStacks(cursor));
        expLog.setPackageName(cursor.getString(cursor.getColumnIndex(DBHelper.PACKAGE_NAME_COL)));
        expLog.setAppVersion(cursor.getString(cursor.getColumnIndex(DBHelper.APP_VER_COL)));
        expLog.setExtraData(assembleExtra(cursor));
        return expLog;
    }

    /**
     * Parses the extra column as a JSON object and turns each value into its string form. Text
     * that is not a valid JSON object leaves the map empty instead of raising an error.
     */
    private static HashMap<String, String> assembleExtra(Cursor cursor) {
        String stacks = cursor.getString(cursor.getColumnIndex(DBHelper.EXTRA_COL));
        HashMap<String, String> extras = new HashMap<>();
        try {
            JSONObject object = new JSONObject(stacks);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (key == null) continue;
                extras.put(key, object.get(key).toString());
            }
        } catch (JSONException e) {
            //do nothing.
        }
        return extras;
    }

    /**
     * Parses the stack column as a JSON array of strings. Text that is not a valid array gives an
     * empty list instead of raising an error.
     */
    private static List assembleStacks(Cursor cursor) {
        String stacks = cursor.getString(cursor.getColumnIndex(DBHelper.STACK_COL));
        List<String> stacksList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(stacks);
            for (int i = 0; i < array.length(); ++i) {
                stacksList.add(array.getString(i));
            }
        } catch (JSONException e) {
            //do nothing.
        }
        return stacksList;
    }

    @Override
    public List getPendingLog(int count) {
        return null;
    }

    @Override
    public List getPendingLogB4Time(long timestamp, int count) {
        return null;
    }

    @Override
    public long getPendingLogCount() {
        return 0;
    }

    @Override
    public void removeLog(List<ExpLog> logList) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (db == null) {
            UnicLog.w(TAG, "SQLiteDatabase get null.");
            return;
        }
        // The database was already opened above, so it is closed before this early return.
        if (logList == null || logList.isEmpty()) {
            UnicLog.w(TAG, "No value need to be delete.");
            close(null, db);
            return;
        }
        // Builds a quoted, comma-separated id list: ids 3 and 7 give "'3','7'", and the delete
        // clause becomes "id in ('3','7')".
        String whereCau = "";
        for (ExpLog log : logList) {
            whereCau += "'" + log.getId() + "',";
        }
        // Drops the trailing comma; the list is non-empty here, so the string always ends with
        // one.
        whereCau = whereCau.substring(0, whereCau.length() - 1);

        try {
            db.delete(DBHelper.TABLE_NAME, DBHelper.ID_COL + " in (" + whereCau + ")", null);
        } finally {
            close(null, db);
        }
    }

    @Override
    public void removeLog(ExpLog log) {
        SQLiteDatabase db = mDBHelper.getWritableDatabase();
        if (db == null) {
            UnicLog.w(TAG, "SQLiteDatabase get null.");
            return;
        }
        if (log == null) {
            UnicLog.w(TAG, "No value need to be delete.");
            close(null, db);
            return;
        }
        try {
            // Deletes the single row whose id matches the log. A log never read back from the
            // table has id 0.
            db.delete(DBHelper.TABLE_NAME, DBHelper.ID_COL + "=" + log.getId(), null);
        } finally {
            close(null, db);
        }
    }

    @Override
    public void removeLog() {

    }

    @Override
    public void removeLogB4Time(long timestamp) {

    }

    @Override
    public void clearLog() {

    }

    /**
     * Either argument may be null. Closing the database after every call means the next call
     * reopens it through the helper.
     */
    private static void close(Cursor cursor, SQLiteDatabase db) {
        if (cursor != null) cursor.close();
        if (db != null) db.close();
    }


}
