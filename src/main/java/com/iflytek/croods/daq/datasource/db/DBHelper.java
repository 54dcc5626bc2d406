/*
 * Opens the SQLite file "croods_logger.db" at schema version 1, which holds a single table of
 * stored exception logs. Column names are package-visible constants, so DataSource builds its
 * queries and reads rows by the same names. A version increase wipes the table rather than
 * migrating it.
 */
package com.iflytek.croods.daq.datasource.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "croods_logger.db";
    private static final int DB_VERSION = 1;

    static final String TABLE_NAME = "crasher";

    /**
     * The id column is declared INTEGER PRIMARY KEY, so SQLite fills it in on insert; DataSource
     * never sets it and reads it back for deletes.
     */
    static final String ID_COL = "id";
    static final String NAME_COL = "expName";
    static final String MSG_COL = "expMsg";
    static final String APP_VER_COL = "appVersion";
    static final String PACKAGE_NAME_COL = "packageName";
    /**
     * Holds the stack as JSON array text and the extra column holds a JSON object, both written
     * and parsed by DataSource.
     */
    static final String STACK_COL = "expStack";
    /**
     * Milliseconds since the epoch, taken from ExpLog's expTime.
     */
    static final String TIMESTAMP_COL = "expTime";
    static final String EXTRA_COL = "extra";

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ")
                .append(TABLE_NAME)
                .append(" (")
                .append(ID_COL).append(" INTEGER PRIMARY KEY, ")
                .append(NAME_COL).append(" TEXT, ")
                .append(MSG_COL).append(" TEXT, ")
                .append(APP_VER_COL).append(" TEXT, ")
                .append(PACKAGE_NAME_COL).append(" TEXT, ")
                .append(STACK_COL).append(" TEXT, ")
                .append(TIMESTAMP_COL).append(" INTEGER, ")
                .append(EXTRA_COL).append(" TEXT")
                .append(");");
        db.execSQL(builder.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops every stored log before recreating the empty table, so raising DB_VERSION loses
        // all pending rows.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
