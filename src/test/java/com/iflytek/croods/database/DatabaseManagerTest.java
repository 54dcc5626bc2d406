/*
 * Exercises DatabaseManager against Robolectric's SQLite. One test creates a table, then inserts,
 * updates and queries at version 1. It then reopens the same file at version 2 and checks that the
 * upgrade callback ran once with (1, 2) and that the column it added can be used. Another test
 * checks that a batch with one failing statement keeps none of its rows. A third checks that work
 * after closeDatabase throws CroodsDBException. Each test calls init itself, and tearDown closes
 * the database afterwards.
 */
package com.iflytek.croods.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The generic croods database: open with a version, write and read through DatabaseManager, and
 * migrate through the DBUpgradeCallback when the version rises.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    /**
     * The instance from getInstance is shared by all tests. Each test opens its own file with
     * init, and tearDown closes it.
     */
    private final DatabaseManager manager = DatabaseManager.getInstance();

    @After
    public void tearDown() {
        manager.closeDatabase();
    }

    @Test
    public void storesReadsAndUpgrades() {
        Application app = RuntimeEnvironment.getApplication();
        List<int[]> upgrades = new ArrayList<>();
        // Records every (oldVersion, newVersion) pair it is called with and adds the tag column;
        // the later UPDATE of tag depends on this ALTER having run during the second init.
        DBUpgradeCallback callback = (db, oldVersion, newVersion) -> {
            upgrades.add(new int[] {oldVersion, newVersion});
            db.execSQL("ALTER TABLE note ADD COLUMN tag TEXT");
        };

        manager.init(app, "croods_test.db", 1, callback);
        manager.execSQL("CREATE TABLE note (id INTEGER PRIMARY KEY, body TEXT)");
        ContentValues values = new ContentValues();
        values.put("body", "first");
        long id = manager.insert("note", values);
        values.put("body", "changed");
        // The same ContentValues is reused with body now set to changed, and it must touch exactly
        // the one row inserted above.
        assertEquals(1, manager.update("note", values, "id = ?", new String[] {String.valueOf(id)}));
        try (Cursor c = manager.query("SELECT body FROM note WHERE id = ?", new String[] {String.valueOf(id)})) {
            assertTrue(c.moveToFirst());
            assertEquals("changed", c.getString(0));
        }
        // A new file opened at version 1 must not trigger the upgrade callback.
        assertTrue(upgrades.isEmpty());
        // Closed so that the second init reopens the same file with a higher version.
        manager.closeDatabase();

        manager.init(app, "croods_test.db", 2, callback);
        assertEquals(1, upgrades.size());
        assertEquals(1, upgrades.get(0)[0]);
        assertEquals(2, upgrades.get(0)[1]);
        // The Object[] arguments are bound to the placeholders in order; id is the long rowid that
        // insert returned.
        manager.execSQL("UPDATE note SET tag = ? WHERE id = ?", new Object[] {"kept", id});
        try (Cursor c = manager.query("note", new String[] {"body", "tag"}, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("changed", c.getString(0));
            assertEquals("kept", c.getString(1));
        }
        assertEquals(1, manager.delete("note", "id = ?", new String[] {String.valueOf(id)}));
    }

    @Test
    public void batchRollsBackWhenOneStatementFails() {
        manager.init(RuntimeEnvironment.getApplication(), "croods_batch.db", 1, null);
        manager.execSQL("CREATE TABLE item (name TEXT)");
        // The second statement names a table that does not exist, so the batch reports false; the
        // count query then shows that the first insert was not kept either.
        assertFalse(manager.execSQL(Arrays.asList(
                "INSERT INTO item VALUES ('a')", "INSERT INTO missing VALUES ('b')")));
        try (Cursor c = manager.query("SELECT count(*) FROM item", null)) {
            c.moveToFirst();
            assertEquals(0, c.getInt(0));
        }
    }

    @Test(expected = CroodsDBException.class)
    public void closedDatabaseRefusesWork() {
        manager.init(RuntimeEnvironment.getApplication(), "croods_closed.db", 1, null);
        manager.closeDatabase();
        // Any statement after closeDatabase is expected to throw CroodsDBException, as the @Test
        // annotation declares.
        manager.execSQL("SELECT 1");
    }
}
