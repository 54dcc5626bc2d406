/*
 * Generic SQLite helper that stores rows of a subclass-defined type T, with the subclass
 * converting each object to ContentValues (obtainContentValues) and each cursor row back to an
 * object (obtainDBObject). The class keeps one SQLiteDatabase handle in mDatabase, opened by open
 * and shared by every other method. Call open successfully first: apart from createTable, the
 * insert, update, delete and query methods use mDatabase without checking it, so before open their
 * call throws inside their try block and they return their failure value (0, -1 or null). Every
 * data method is synchronized on the instance, so calls on one object run one at a time.
 */
package com.iflytek.mobileXCorebusiness.pluginFramework.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.mobileXCorebusiness.base.log.Logging;

import java.util.ArrayList;

/**
 * <p>
 *     通用的数据库操作类
 *     <ul>
 *         <li>供子类使用，定义表创建，增删改查的操作示例</li>
 *     </ul>
 * </p>
 */
public abstract class CommonDatabase<T> {
    private static final String TAG = "CommonDatabase";

    /**
     * Each fragment carries its own spaces so they can be joined directly, e.g. SQL_CREATE + table
     * + SQL_LEFT_KUO + COLUMN_ID + SQL_INTEGERID + SQL_SEP + column + SQL_TEXT + SQL_RIGHT_KUO,
     * and the result passed to createTable.
     */
    public static final String SQL_CREATE = " CREATE TABLE IF NOT EXISTS ";
    public static final String SQL_LEFT_KUO = " ( ";
    public static final String SQL_RIGHT_KUO = " ) ";
    public static final String SQL_SEP = " , ";
    /**
     * Column definition for the COLUMN_ID key: an integer primary key that SQLite assigns by
     * autoincrement.
     */
    public static final String SQL_INTEGERID = " INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT ";
    public static final String SQL_TEXT = " TEXT ";

    /**
     * 主键的键名（业务表的列名）
     */
    public static final String COLUMN_ID = "id";

    /** 数据库名字 */
    protected String mDatabaseName = null;

    /** 当前的上下文环境 */
    protected Context mContext = null;

    /**
     * Null until open succeeds. close leaves the reference in place, so a later open sees isOpen()
     * false and opens a new handle.
     */
    protected SQLiteDatabase mDatabase = null;

    /**
     * Only stores its arguments; no database is opened until open is called.
     */
    public CommonDatabase(Context context, String databaseName) {
        mContext = context;
        mDatabaseName = databaseName;
    }

    /**
     * 打开数据库
     * @param context - 当前的上下文对象
     * @return true- 打开数据库成功<br>
     *         false-打开数据库失败或者已关闭
     */
    protected synchronized boolean open(Context context) {
        // Returns early while a handle is already open, so repeated open calls reuse it rather
        // than replacing it.
        if(null != mDatabase && mDatabase.isOpen()) {
            return true;
        }

        try {
            // A null context skips the open and falls through to return false.
            if(null != context) {
                // Creates the database file if it does not exist yet, private to the app, with the
                // default cursor factory.
                mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null);
                return true;
            }
        } catch(Exception e) {
            // Open failures are logged only when debug logging is on, but false is returned either
            // way.
            if(Logging.isDebugLogging()) {
                Logging.e(TAG,"", e);
            }
            return false;
        }
        return false;
    }

    /** 关闭数据库 */
    public synchronized void close() {
        // Safe to call repeatedly or before open, because it does nothing unless a handle is
        // currently open.
        if(null != mDatabase && mDatabase.isOpen()) {
            mDatabase.close();
        }
    }

    /**
     * The id is inlined as a literal, e.g. id 5 gives the clause "id=5", so no where arguments are
     * needed.
     */
    protected synchronized int delete(long id ,String tableName){
        return delete(COLUMN_ID + "=" + id ,null, tableName);
    }

    /**
     * 从数据库中删除
     * @param where 数据匹配条件
     * @param args 删除条件参数
     *     <br>如果需要删除的条件，如果有3个需要删除的条件参数，args的元素个数为3
     *     <br>参数的顺序要跟where字符串的参数的顺序一致
     * @param tableName 表名
     * @return
     *     <br>删除成功则返回删除记录条数,删除失败则返回0
     */
    protected synchronized int delete(String where ,String[] args, String tableName){
        int deleteNum = 0;
        try{
            // Any exception, including one from a missing handle, is logged and leaves deleteNum
            // at 0.
            deleteNum = mDatabase.delete(tableName, where, args);
        }catch(Exception ex){
            Logging.e(TAG, "",ex);
        }
        return deleteNum;
    }

    /**
     * 删除指定表中的全部记录
     * @param tableName 表名
     * @return
     *  删除成功则返回删除记录条数,删除失败则返回0
     */
    protected synchronized int deleteAll(String tableName){
        int deleteNum = 0 ;
        try{
            // A null where clause removes every row of the table.
            deleteNum = mDatabase.delete(tableName, null ,null);
        }catch(Exception ex){
            Logging.e(TAG, "",ex);
        }
        return deleteNum;
    }

    /**
     * Releases the handle if the object is garbage collected while still open. Callers should
     * still call close themselves, since finalization timing is not guaranteed.
     */
    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

    /**
     * 创建表
     * @param sql 创表语句
     * @return
     *     <br>true 创建成功
     *     <br>false 创建失败
     */
    protected synchronized boolean createTable(String sql) {
        // Unlike the other operations, this one checks for an open handle and returns false rather
        // than throwing when there is none.
        if ((null != mDatabase) && (mDatabase.isOpen())) {
            try {
                mDatabase.execSQL(sql);
                return true;
            } catch (Exception e) {
                if(Logging.isDebugLogging()) {
                    Logging.e(TAG,"", e);
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 插入数据
     * @param t 相应的数据对象
     * @param tableName 表名
     * @return
     *    <br>如果返回-1,则插入失败
     */
    protected synchronized long insert(T t , String tableName){
        // Stays -1 when obtainContentValues returns null or an exception occurs. Otherwise it
        // holds what SQLiteDatabase.insert returns, which is the new row id, or -1 on its own
        // failure.
        long rst = -1;
        try{
            ContentValues contValue = obtainContentValues(t);
            if (contValue != null) {
                rst = mDatabase.insert(tableName, null, contValue);
            }
        }catch(Exception ex){
            Logging.e(TAG, "",ex);
        }
        return rst;

    }

    /**
     * 根据主键更新数据
     * @param t 相应的数据对象
     * @param id 主键
     * @param tableName 表名
     * @return 更新成功返回更新的大小，否则返回-1
     */
    protected synchronized int update(T t , long id, String tableName){
        return update(t, COLUMN_ID + "=" + id , null, tableName);
    }

    /**
     * 根据相关的条件更新数据
     * @param t 相应的数据对象
     * @param whereClause 表相应的条件
     * @param whereArgs  相应的条件参数
     *     <br>如果需要更新的条件字段，有3个，那么相应的whereArgs对象数组的长度为3
     *     <br>在whereArgs对象数组中每个参数的顺序都要跟whereClause中的条件字段相对应
     * @param tableName 表名
     * @return 更新成功返回更新的大小，否则返回-1
     */
    protected synchronized int update(T t ,String whereClause ,String[] whereArgs,
                                      String tableName){
        // Stays -1 when the conversion yields null or an exception occurs. Otherwise it holds the
        // number of rows changed, which is 0 when nothing matches the clause.
        int rst = -1;
        try{
            ContentValues contValue = obtainContentValues(t);
            if (contValue != null) {
                // Every column present in the ContentValues is written to all matching rows.
                rst = mDatabase.update(tableName, contValue, whereClause, whereArgs);
            }
        }catch(Exception ex){
            Logging.e(TAG, "",ex);
        }
        return rst;
    }

    /**
     * 查询该表中全部数据列
     * @param tableName 表名
     * @return 全部数据对像集合
     */
    protected synchronized ArrayList<T> queryAll(String tableName){
        ArrayList<T> queryList = null;
        try{
            // An empty table gives null here, not an empty list, because query only creates its
            // list once a first row exists.
            queryList = query(null, null, tableName);
        }catch (Exception ex){
            Logging.e(TAG, "",ex);
        }
        return queryList ;
    }

    /**
     * 根据相关的条件查询特定的数据列
     * @param selection 表条件
     * @param selectionArgs 表条件参数
     *     <br>如果需要查询的条件字段，有3个，那么相应的selectionArgs对象数组的长度为3
     *     <br>在selectionArgs对象数组中每个参数的顺序都要跟selection中的条件字段相对应
     * @param tableName 表名
     * @return 返回查询结果list
     */
    protected synchronized ArrayList<T> query(String selection ,String[] selectionArgs ,
                                              String tableName){
        ArrayList<T> list = null;
        Cursor cursor = null;
        try{
            // Selects all columns, with no ordering, grouping or limit.
            cursor  = mDatabase.query(tableName, null, selection, selectionArgs, null,null,null);
            // moveToFirst is false for an empty result, so list stays null. Callers must handle
            // null as "no rows".
            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<T>();
                do{
                    T t = obtainDBObject(cursor);
                    // Rows that the subclass maps to null are silently skipped.
                    if(t != null){
                        list.add(t);
                    }
                }while(cursor.moveToNext());
            }
        }catch(Exception ex){
            Logging.e(TAG, "",ex);
        }finally{
            // The cursor is closed on every path, including after an exception.
            if(cursor != null){
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 根据主键查询数据
     * @param id 主键id
     * @param tableName 表名
     * @return 返回查询结果
     */
    protected synchronized T queryById(long id ,String tableName){
        T t = null;
        Cursor cursor = null;
        try{
            // If several rows share the id, only the first one returned is converted.
            cursor = mDatabase.query(tableName ,null ,COLUMN_ID + "=" + id, null,null,null,null);
            if (cursor != null && cursor.moveToFirst()) {
                t = obtainDBObject(cursor);
            }
        }catch(Exception ex){
            Logging.e(TAG, "",ex);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return t ;
    }

    /**
     * 按排序条件从前往后查询该表中最多指定个数的数据
     * @param tableName 表名
     * @param num 期望查询个数
     * @param orderByStr 排序条件
     * @return 限制条件查询结果集list
     */
    protected synchronized ArrayList<T> queryOldestByCnt(String tableName,
                                                         int num, String orderByStr){
        ArrayList<T> list = null;
        Cursor cursor = null;
        try{
            // The whole table is read in orderByStr order, and the loop stops early once num
            // objects are collected.
            cursor  = mDatabase.query(tableName, null, null, null, null,null,orderByStr);
            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<T> ();
                int count =0;
                do{
                    T t = obtainDBObject(cursor);
                    if(t != null){
                        list.add(t);
                        count++ ;
                        // Only non-null objects count toward num. Because the check runs after
                        // adding, a num of 0 or less still returns one object, e.g. num 0 gives
                        // count 1 ≥ 0 and the loop stops.
                        if (count >= num ) {
                            break;
                        }
                    }
                }while(cursor.moveToNext());
            }
        }catch(Exception ex){
            Logging.e(TAG, "",ex);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return list ;
    }

    /**
     * 按排序条件从后往前查询该表中最多指定个数的数据
     * @param tableName 表名
     * @param num 期望查询个数
     * @param orderByStr 排序条件
     * @return 限制条件查询结果集list
     */
    protected synchronized ArrayList<T> queryLatestByCnt(String tableName ,
                                                         int num,String orderByStr){

        ArrayList<T> list = null;
        Cursor cursor = null;
        try{

            cursor  = mDatabase.query(tableName, null, null, null, null,null,orderByStr);
            // Walking from the last row backwards returns results in reverse of orderByStr, e.g.
            // rows ordered ids 1..5 with num 2 give [5, 4].
            if (cursor != null && cursor.moveToLast()) {
                list = new ArrayList<T> ();
                int count =0;
                do{
                    T t = obtainDBObject(cursor);
                    if(t != null){
                        list.add(t);
                        count++ ;
                        if (count >= num ) {
                            break;
                        }
                    }
                }while(cursor.moveToPrevious());
            }
        }catch(Exception ex){
            Logging.e(TAG, "",ex);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return list ;
    }

    protected synchronized int getTableSize(String tableName){
        // The count comes from a cursor over every row of the table. 0 is returned both for an
        // empty table and on failure.
        int size = 0 ;
        Cursor cursor = null;
        try{
            cursor  = mDatabase.query(tableName, null, null, null, null,null,null);
            if (cursor != null) {
                size = cursor.getCount();
            }
        }catch(Exception ex){
            Logging.e(TAG, "",ex);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return size ;
    }

    /**
     * 根据数据库的数据查询的结果来获取对应的数据对象
     * @param cursor 数据库的查询结果集
     * @return  对应的数据对象
     */
    protected abstract T obtainDBObject(Cursor cursor);

    /**
     *  将数据对象转化成相应的ContentValues
     * @param t 对应的数据对象
     * @return 对应的ContentValues
     */
    protected abstract ContentValues obtainContentValues(T t);

}
